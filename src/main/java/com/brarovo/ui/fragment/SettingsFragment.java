/*
 * Shows the currently selected shop currency and shop language as read-only text rows and lets the
 * user change either through a chooser dialog. The injected currency and language managers hold
 * the selections; updateUI reads them on every resume and after every dialog pick, and also turns
 * each row on or off from the manager's selection-enabled flag. Taps land on overlay views laid
 * over the text fields, and each opens its chooser as a child fragment. Picking a language also
 * recreates the hosting activity, while a currency pick only refreshes the rows.
 */
package com.brarovo.ui.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.brarovo.R;
import com.brarovo.domain.ShopCurrency;
import com.brarovo.domain.ShopLanguage;
import com.brarovo.inject.module.BraroVoComponent;
import com.brarovo.manager.ShopCurrencyManager;
import com.brarovo.manager.ShopLanguageManager;
import com.brarovo.ui.fragment.dialog.ShopCurrencyChooserDialogFragment;
import com.brarovo.ui.fragment.dialog.ShopLanguageChooserDialogFragment;

import javax.inject.Inject;

public class SettingsFragment extends BaseFragment {

    /**
     * Class simple name, available to callers as an identifier for this fragment.
     */
    public static final String TAG = SettingsFragment.class.getSimpleName();

    @Inject
    ShopCurrencyManager mShopCurrencyManager;
    @Inject
    ShopLanguageManager mShopLanguageManager;
    @BindView(R.id.settings_currency_value)
    EditText mCurrencyEditText;
    @BindView(R.id.settings_currency_click_overlay)
    View mCurrencyClickOverlayView;
    @BindView(R.id.settings_language_value)
    EditText mLanguageEditText;
    @BindView(R.id.settings_language_click_overlay)
    View mLanguageClickOverlayView;

    /**
     * Constant screen name this fragment reports for tracking.
     */
    @Override
    public String getTrackerScreenName() {
        return "settings";
    }

    @Override
    public void inject(BraroVoComponent component) {
        component.inject(this);
    }

    /**
     * The title is stored through setTitle on the new instance; no arguments bundle is built here.
     */
    public static SettingsFragment newInstance(@NonNull String title) {
        SettingsFragment settingsFragment = new SettingsFragment();
        settingsFragment.setTitle(title);
        return settingsFragment;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself;
        // the @BindView fields are assigned by SettingsFragment_ViewBinding, not here.
        return inflater.inflate(R.layout.fragment_settings, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Removing the key listeners stops the keyboard from editing the values, so the text can
        // change only through the chooser dialogs and updateUI.
        mCurrencyEditText.setKeyListener(null);
        mLanguageEditText.setKeyListener(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing on every resume picks up selections changed elsewhere while this screen was
        // hidden.
        updateUI();
    }

    @OnClick(R.id.settings_currency_click_overlay)
    void onSettingsCurrencyRowClick(View view) {
        // A new dialog instance is built on each tap, so the listener set below applies only to
        // that instance.
        final ShopCurrencyChooserDialogFragment shopCurrencyChooserDialogFragment = ShopCurrencyChooserDialogFragment.newInstance();
        shopCurrencyChooserDialogFragment.setListener(new ShopCurrencyChooserDialogFragment.OnClickListener() {
            @Override
            public void onClick(@NonNull DialogInterface dialog, int which, @NonNull ShopCurrency item) {
                // The manager is updated first so that updateUI reads back the value just chosen.
                mShopCurrencyManager.setSelectedShopCurrency(item);
                updateUI();
            }
        });
        // Shown through the child fragment manager, so the dialog is tied to this fragment's
        // lifecycle; the tag names it within that manager.
        shopCurrencyChooserDialogFragment.show(getChildFragmentManager(), "settings_currency_chooser_dialog_fragment");
    }

    @OnClick(R.id.settings_language_click_overlay)
    void onSettingsLanguageRowClick(View view) {
        final ShopLanguageChooserDialogFragment shopLanguageChooserDialogFragment = ShopLanguageChooserDialogFragment.newInstance();
        shopLanguageChooserDialogFragment.setListener(new ShopLanguageChooserDialogFragment.OnClickListener() {
            @Override
            public void onClick(@NonNull DialogInterface dialog, int which, @NonNull ShopLanguage item) {
                mShopLanguageManager.setSelectedShopLanguage(item);
                updateUI();

                // Recreate the activity from a posted runnable so the new language is applied
                final FragmentActivity activity = getActivity();
                // getActivity() returns null once the fragment is detached, in which case nothing
                // is recreated.
                if (activity != null) {
                    final Handler handler = new Handler();
                    // The Handler is created on the thread running the click callback; the posted
                    // run happens only after the dialog's click handling has returned, and it uses
                    // the activity captured above rather than calling getActivity() again.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            activity.recreate();
                        }
                    });
                }
            }
        });
        shopLanguageChooserDialogFragment.show(getChildFragmentManager(), "settings_language_chooser_dialog_fragment");
    }

    /**
     * A null selection yields null text, which leaves the row empty; a disabled row's overlay also
     * stops taps from opening its chooser.
     */
    private void updateUI() {
        final ShopCurrency selectedShopCurrency = mShopCurrencyManager.getSelectedShopCurrency();
        final String shopCurrencyTitle = selectedShopCurrency == null ? null : selectedShopCurrency.getTitle();
        mCurrencyEditText.setText(shopCurrencyTitle);
        final boolean shopCurrencySelectionEnabled = mShopCurrencyManager.isShopCurrencySelectionEnabled();
        mCurrencyEditText.setEnabled(shopCurrencySelectionEnabled);
        mCurrencyClickOverlayView.setEnabled(shopCurrencySelectionEnabled);

        final ShopLanguage selectedShopLanguage = mShopLanguageManager.getSelectedShopLanguage();
        final String shopLanguageTitle = selectedShopLanguage == null ? null : selectedShopLanguage.getTitle();
        mLanguageEditText.setText(shopLanguageTitle);
        final boolean shopLanguageSelectionEnabled = mShopLanguageManager.isShopLanguageSelectionEnabled();
        mLanguageEditText.setEnabled(shopLanguageSelectionEnabled);
        mLanguageClickOverlayView.setEnabled(shopLanguageSelectionEnabled);
    }

}
