/*
 * Shows a spinning progress dialog with an optional message. The user cannot cancel it. showDialog
 * and dismissDialog work as a pair through the shared TAG: showDialog adds the fragment under that
 * tag, and dismissDialog looks it up by the same tag to close it. The message lives in the
 * arguments, so a recreated fragment shows the same text.
 */
package com.brarovo.ui.fragment.dialog;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;

public class ProgressDialogFragment extends DialogFragment {
    public static final String TAG = ProgressDialogFragment.class.getName();

    /**
     * This is the arguments key for the message text, which may be null.
     */
    private static final String EXTRA_MESSAGE = "extra_message";

    /**
     * Resource IDs are positive, so 0 or less means no message. newInstance(null) then stores a
     * null message.
     */
    public static ProgressDialogFragment newInstance(Context context, @StringRes int message) {
        return (message > 0) ? newInstance(context.getString(message)) : newInstance(null);
    }

    public static ProgressDialogFragment newInstance(@Nullable String message) {
        Bundle args = new Bundle();
        args.putString(EXTRA_MESSAGE, message);

        ProgressDialogFragment dialog = new ProgressDialogFragment();
        dialog.setArguments(args);

        return dialog;
    }

    /**
     * Uses TAG so dismissDialog can find this fragment later.
     */
    public static void showDialog(FragmentManager fragmentManager, String message) {
        ProgressDialogFragment progressDialogFragment = ProgressDialogFragment.newInstance(message);
        progressDialogFragment.show(fragmentManager, ProgressDialogFragment.TAG);
    }

    /**
     * If no fragment is found, or it is not added, nothing happens. dismissAllowingStateLoss lets
     * this run after the activity state is saved without throwing IllegalStateException.
     */
    public static void dismissDialog(FragmentManager fragmentManager) {
        ProgressDialogFragment fragment = (ProgressDialogFragment) fragmentManager.findFragmentByTag(
                ProgressDialogFragment.TAG);
        if (fragment != null && fragment.isAdded()) {
            fragment.dismissAllowingStateLoss();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The message is null when newInstance got null or a resource ID of 0 or less.
        String message = getArguments().getString(EXTRA_MESSAGE);

        ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setMessage(message);
        // Indeterminate mode shows a spinner with no progress value.
        dialog.setIndeterminate(true);
        // Neither back nor an outside touch closes it. Only dismissDialog or dismiss does.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        return dialog;
    }
}
