/*
 * Shows an alert with the platform alert icon, a title, a message and two buttons, all taken from
 * string resource IDs. newInstance stores the four IDs in the fragment arguments, and
 * onCreateDialog reads them back to build an AlertDialog. Each button has a fixed inner listener.
 * When the button is clicked, that listener forwards to whichever positive or negative listener is
 * set at that moment, so the setters can be called before or after the dialog is shown.
 */
package com.brarovo.ui.fragment.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

public class AlertDialogFragment extends DialogFragment {

    private static final String ARG_TITLE = "ARG_TITLE";
    private static final String ARG_MESSAGE = "ARG_MESSAGE";
    private static final String ARG_BUTTON_POSITIVE = "ARG_BUTTON_POSITIVE";
    private static final String ARG_BUTTON_NEGATIVE = "ARG_BUTTON_NEGATIVE";

    /**
     * These are kept only in fields, not in the arguments. A fragment rebuilt from its arguments
     * therefore starts with both set to null.
     */
    private DialogInterface.OnClickListener negativeButtonListener;
    private DialogInterface.OnClickListener positiveButtonListener;

    /**
     * The IDs go into the arguments so they are still there if the system recreates the fragment.
     * Each must be a real string resource, because onCreateDialog passes them to the builder
     * unchecked.
     */
    public static AlertDialogFragment newInstance(@StringRes int title, @StringRes int message, @StringRes int positiveButton, @StringRes int negativeButton) {
        AlertDialogFragment fragment = new AlertDialogFragment();

        Bundle args = new Bundle();
        args.putInt(ARG_TITLE, title);
        args.putInt(ARG_MESSAGE, message);
        args.putInt(ARG_BUTTON_POSITIVE, positiveButton);
        args.putInt(ARG_BUTTON_NEGATIVE, negativeButton);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // This assumes the fragment came from newInstance. A key that is missing reads as 0.
        int title = getArguments().getInt(ARG_TITLE);
        int message = getArguments().getInt(ARG_MESSAGE);
        int positiveButton = getArguments().getInt(ARG_BUTTON_POSITIVE);
        int negativeButton = getArguments().getInt(ARG_BUTTON_NEGATIVE);

        return new AlertDialog.Builder(getActivity())
                .setIconAttribute(android.R.attr.alertDialogIcon)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positiveButton, new DialogInterface.OnClickListener() {
                    // The null check means a click with no listener set has no effect beyond the
                    // dialog's own handling.
                    public void onClick(DialogInterface dialog, int whichButton) {
                        if (positiveButtonListener != null) {
                            positiveButtonListener.onClick(dialog, whichButton);
                        }
                    }
                })
                .setNegativeButton(negativeButton, new DialogInterface.OnClickListener()  {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        if (negativeButtonListener != null) {
                            negativeButtonListener.onClick(dialog, whichButton);
                        }
                    }
                })
                .create();
    }

    public void setPositiveButtonListener(DialogInterface.OnClickListener listener) {
        positiveButtonListener = listener;
    }

    public void setNegativeButtonListener(DialogInterface.OnClickListener listener) {
        negativeButtonListener = listener;
    }
}
