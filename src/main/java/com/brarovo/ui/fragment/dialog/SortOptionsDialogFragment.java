/*
 * Shows a single-choice list of SortOption names and reports the tapped option to the host
 * activity, which must implement FragmentListener. newInstance stores the options and the checked
 * position in the fragment arguments, and onCreateDialog reads them back. onAttach binds the
 * listener and onDetach clears it. onClick recovers the tapped SortOption from the dialog's list
 * view.
 */
package com.brarovo.ui.fragment.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.ralnetra.android.commons.widget.adapter.PINArrayAdapter;
import com.ralnetra.android.commons.widget.adapter.PINViewHolder;
import com.brarovo.R;
import com.brarovo.domain.SortOption;
import com.brarovo.utils.ListUtil;

import java.util.List;

public class SortOptionsDialogFragment extends DialogFragment implements DialogInterface.OnClickListener {

	public static final String TAG = SortOptionsDialogFragment.class.getSimpleName();
	private static final String EXTRA_SORT_OPTIONS = "extra_sort_options";
	private static final String EXTRA_CHECKED_POSITION = "extra_checked_position";
	private FragmentListener mFragmentListener;

	public static SortOptionsDialogFragment newInstance(@NonNull List<SortOption> sortOptions) {
		// Defaults to checking the first row.
		return newInstance(sortOptions, 0);
	}

	public static SortOptionsDialogFragment newInstance(@NonNull List<SortOption> sortOptions, @Nullable SortOption checkedItem) {
		// indexOf gives -1 when checkedItem is null or not in the list, and the dialog then starts
		// with no row checked.
		return newInstance(sortOptions, sortOptions.indexOf(checkedItem));
	}

	public static SortOptionsDialogFragment newInstance(@NonNull List<SortOption> sortOptions, int checkedItemPosition) {
		final Bundle args = new Bundle();
		// putParcelableArrayList needs an ArrayList, so the list is converted, and each SortOption
		// must be Parcelable.
		args.putParcelableArrayList(EXTRA_SORT_OPTIONS, ListUtil.toArrayList(sortOptions));
		args.putInt(EXTRA_CHECKED_POSITION, checkedItemPosition);

		final SortOptionsDialogFragment dialogFragment = new SortOptionsDialogFragment();
		dialogFragment.setArguments(args);
		return dialogFragment;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Fails as soon as the fragment is attached, rather than later at the first tap, when the
		// host cannot receive the selection.
		if (!(activity instanceof SortOptionsDialogFragment.FragmentListener)) {
			throw new ClassCastException(activity.toString() + " must implement " + SortOptionsDialogFragment.FragmentListener.class.getSimpleName());
		}
		this.mFragmentListener = ((SortOptionsDialogFragment.FragmentListener) activity);
	}

	@Override
	public void onDetach() {
		super.onDetach();
		// Releases the activity so the fragment does not hold it after detach.
		this.mFragmentListener = null;
	}

	@NonNull
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {

		// Requires the arguments set by newInstance; a fragment built any other way has none.
		final List<SortOption> sortOptions = getArguments().getParcelableArrayList(EXTRA_SORT_OPTIONS);
		final int checkedItemPosition = getArguments().getInt(EXTRA_CHECKED_POSITION, 0);

		final SortOptionListAdapter adapter = new SortOptionListAdapter(getActivity(), sortOptions);

		final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
			.setTitle(R.string.sort)
			.setSingleChoiceItems(adapter, checkedItemPosition, this);
		return builder.create();
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Only an AlertDialog exposes the list view used to look up the tapped item.
		if (!(dialog instanceof AlertDialog)) {
			throw new IllegalStateException();
		}
		final AlertDialog alertDialog = ((AlertDialog) dialog);
		// getItemAtPosition reads from the adapter, so it returns the SortOption object rather
		// than its label.
		final SortOption sortOption = (SortOption) alertDialog.getListView().getItemAtPosition(which);
		this.mFragmentListener.onSortOptionSelected(sortOption);
	}

	/**
	 * Binds each SortOption to a row of the platform single-choice layout by showing its name.
	 */
	private static class SortOptionListAdapter extends PINArrayAdapter<SortOption, ViewHolder> {

		public SortOptionListAdapter(Activity context, List<SortOption> sortOptions) {
			super(ViewHolder.class, context, android.R.layout.simple_list_item_single_choice, sortOptions);
		}

		@Override
		protected void updateRow(ViewHolder holder, SortOption item, int position) {
			holder.mTextView.setText(item.getName());
		}
	}

	/**
	 * Holds the row's text1 view, where the option name is written.
	 */
	static class ViewHolder extends PINViewHolder {
		private final TextView mTextView;

		public ViewHolder(View row) {
			super(row);
			this.mTextView = ((TextView) row.findViewById(android.R.id.text1));
		}
	}

	/**
	 * Implemented by the host activity to receive the chosen option.
	 */
	public interface FragmentListener {
		void onSortOptionSelected(SortOption sortOption);
	}
}
