/*
 * Offers a list of quantities from 1 up to a stock amount and reports the chosen number to a
 * listener. The amount is stored in the fragment arguments by newInstance and read back in
 * onCreate. onCreateDialog then builds the quantity list with generateItemValues, formats each
 * value with the current locale, and maps a tapped row back to its quantity.
 */
package com.brarovo.ui.fragment.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;

import com.brarovo.R;
import com.brarovo.utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ShoppingBasketItemQuantityChooserDialogFragment extends DialogFragment {

	public static final String TAG = ShoppingBasketItemQuantityChooserDialogFragment.class.getName();
	private final List<Integer> mItemsValues = new ArrayList<>();
	private ShoppingBasketItemQuantityChooserDialogFragment.OnClickListener mListener;
	private static final String ARG_AMOUNT = "ARG_AMOUNT";
	/**
	 * Stays 0 when no arguments were set, which yields an empty list.
	 */
	private int mTotalStockAmount;
	private static final int MAX_TOTAL_AMOUNT = 2500;

	public static ShoppingBasketItemQuantityChooserDialogFragment newInstance(int totalStockAmount) {
		ShoppingBasketItemQuantityChooserDialogFragment fragment = new ShoppingBasketItemQuantityChooserDialogFragment();
		Bundle args = new Bundle();
		args.putInt(ARG_AMOUNT, totalStockAmount);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Bundle arguments = getArguments();
		if (arguments != null) {
			this.mTotalStockAmount = arguments.getInt(ARG_AMOUNT);
		}
	}

	@NonNull
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		FragmentActivity activity = getActivity();
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle(getString(R.string.shopping_basket_menu_change_quantity));

		// Rebuilt on every dialog creation, so it reflects the current mTotalStockAmount.
		generateItemValues();
		final Locale currentLocale = Utils.getCurrentLocale(activity);
		List<CharSequence> items = new ArrayList<>();
		for (final int value : mItemsValues) {
			// The resource is used as a format string with the quantity as its one argument.
			final CharSequence item = String.format(currentLocale, getString(R.string.shopping_basket_item_amount), value);
			items.add(item);
		}

		CharSequence[] itemArray = new CharSequence[items.size()];
		items.toArray(itemArray);
		builder.setItems(itemArray, new OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				if (mListener != null) {
					// Converts the row position into the quantity shown on that row before calling
					// back.
					final int value = mItemsValues.get(which);
					mListener.onClick(dialog, value);
				}
			}
		});
		return builder.create();
	}

	/**
	 * Steps by 1 up to 50, then by 50 up to 500, then by 100, and finally appends the exact total
	 * if the steps miss it. For a total of 730 this gives 1..50, then 100, 150, ..., 500, then
	 * 600, 700, and then 730. A total of 0 or less leaves the list empty.
	 */
	private void generateItemValues() {
		// Clearing avoids duplicate entries when the dialog is created again.
		mItemsValues.clear();
		int countStep = 1;
		for (int i = 1; i <= mTotalStockAmount; i+=countStep) {
			mItemsValues.add(i);

			// The step is changed after adding i, so 50 is followed by 100 and 500 by 600.
			if (i >= 50) {
				if (i >= 500) {
					countStep = 100;
				} else {
					countStep = 50;
				}
			}
		}

		// Guards the lookup of the last element when the total is below 1.
		if (mItemsValues.size() != 0) {
			// add last item value
			final int lastValue = mItemsValues.get(mItemsValues.size() - 1);
			if (lastValue != mTotalStockAmount) {
				mItemsValues.add(mTotalStockAmount);
			}
		}
	}

	public void setListener(ShoppingBasketItemQuantityChooserDialogFragment.OnClickListener listener) {
		this.mListener = listener;
	}

	/**
	 * The redeclared method has the same signature as the inherited one, so here the second
	 * argument carries the chosen quantity rather than a row index.
	 */
	public interface OnClickListener extends DialogInterface.OnClickListener {
		void onClick(DialogInterface dialog, int value);
	}
}
