/*
 * Connects SettingsFragment's annotated fields and click handlers to the views of an inflated
 * layout, and undoes that link in unbind. The constructor looks up the two text fields and the two
 * overlay views, stores them in the fragment, and gives each overlay a click listener that calls
 * the fragment's matching handler. The overlays are also kept here so that unbind can detach their
 * listeners. unbind may run only once per binding.
 */
package com.brarovo.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brarovo.R;

public class SettingsFragment_ViewBinding implements Unbinder {
  private SettingsFragment target;

  /**
   * Kept only so unbind can clear the click listener on the currency overlay; the next field does
   * the same for the language overlay.
   */
  private View view2131624293;

  private View view2131624295;

  @UiThread
  public SettingsFragment_ViewBinding(final SettingsFragment target, View source) {
    this.target = target;

    View view;
    // ButterKnife's findRequiredView calls throw if the id is absent, using the description string
    // in the error; the AsType variant also checks the view's class.
    target.mCurrencyEditText = Utils.findRequiredViewAsType(source, R.id.settings_currency_value, "field 'mCurrencyEditText'", EditText.class);
    // One lookup serves both the overlay field and its click binding, so the field and the
    // listener refer to the same view.
    view = Utils.findRequiredView(source, R.id.settings_currency_click_overlay, "field 'mCurrencyClickOverlayView' and method 'onSettingsCurrencyRowClick'");
    target.mCurrencyClickOverlayView = view;
    view2131624293 = view;
    // DebouncingOnClickListener filters rapid repeat clicks, so a double tap does not open two
    // chooser dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSettingsCurrencyRowClick(p0);
      }
    });
    target.mLanguageEditText = Utils.findRequiredViewAsType(source, R.id.settings_language_value, "field 'mLanguageEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.settings_language_click_overlay, "field 'mLanguageClickOverlayView' and method 'onSettingsLanguageRowClick'");
    target.mLanguageClickOverlayView = view;
    view2131624295 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSettingsLanguageRowClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingsFragment target = this.target;
    // A null target means unbind already ran; clearing target before the views makes any second
    // call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCurrencyEditText = null;
    target.mCurrencyClickOverlayView = null;
    target.mLanguageEditText = null;
    target.mLanguageClickOverlayView = null;

    // Detaching the listeners drops the views' references to the fragment through the anonymous
    // click classes.
    view2131624293.setOnClickListener(null);
    view2131624293 = null;
    view2131624295.setOnClickListener(null);
    view2131624295 = null;
  }
}
