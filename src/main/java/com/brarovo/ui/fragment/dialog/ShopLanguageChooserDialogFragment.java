/*
 * Shows a titled AlertDialog listing the languages that the injected ShopLanguageManager reports
 * as supported, and hands the tapped ShopLanguage to an optional listener. The manager must be
 * injected through inject before onCreateDialog reads it. mItems keeps the language objects in the
 * same order as the visible labels, so the click handler can turn a row index back into a
 * language.
 */
package com.brarovo.ui.fragment.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;

import com.brarovo.R;
import com.brarovo.domain.ShopLanguage;
import com.brarovo.inject.DaggerDialogFragment;
import com.brarovo.inject.module.BraroVoComponent;
import com.brarovo.manager.ShopLanguageManager;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ShopLanguageChooserDialogFragment extends DaggerDialogFragment {

	/**
	 * May stay null; taps are then ignored.
	 */
	@Nullable
	private ShopLanguageChooserDialogFragment.OnClickListener mListener;
	@Inject
	ShopLanguageManager mShopLanguageManager;
	/**
	 * Indexed in step with the dialog rows, so row position which maps to mItems.get(which).
	 */
	@NonNull
	private List<ShopLanguage> mItems = new ArrayList<>();

	@Override
	public void inject(@NonNull BraroVoComponent component) {
		// The component assigns mShopLanguageManager, which onCreateDialog needs.
		component.inject(this);
	}

	@NonNull
	public static ShopLanguageChooserDialogFragment newInstance() {
		return new ShopLanguageChooserDialogFragment();
	}

	@Override
	@NonNull
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		FragmentActivity activity = getActivity();
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle(getString(R.string.settings_language_chooser_dialog_title));

		List<CharSequence> items = new ArrayList<>();
		List<ShopLanguage> languages = this.mShopLanguageManager.getSupportedShopLanguages();
		this.mItems.addAll(languages);
		for (ShopLanguage language : languages) {
			String name = language.getTitle();
			// A language with no title is labelled by its code instead, so the row is never null.
			if (name == null) {
				name = language.getCode();
			}
			items.add(name);
		}

		// The builder takes a fixed array, so the label list is copied into one of matching size.
		CharSequence[] itemArray = new CharSequence[items.size()];
		items.toArray(itemArray);
		builder.setItems(itemArray, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				if (ShopLanguageChooserDialogFragment.this.mListener != null) {
					// The row index is also the index into mItems, because labels and languages
					// were filled from the same list in one order.
					ShopLanguageChooserDialogFragment.this.mListener.onClick(dialog, which, ShopLanguageChooserDialogFragment.this.mItems.get(which));
				}

			}
		});
		return builder.create();
	}

	public void setListener(@Nullable ShopLanguageChooserDialogFragment.OnClickListener listener) {
		this.mListener = listener;
	}

	/**
	 * Unlike the platform listener, this callback also passes the chosen language object.
	 */
	public interface OnClickListener {
		void onClick(@NonNull DialogInterface dialog, int which, @NonNull ShopLanguage language);
	}
}
