/*
 * Screen for writing or clearing the note of the current checkout held by CheckoutControl.
 * mComment starts from the checkout's comment and then follows the trimmed text of the note field,
 * and continue sends it through updateCheckoutObjectWithComment. The reply arrives on the Otto bus
 * as a CheckoutObjectUpdatedEvent. It decides between a confirmation toast with leaving the
 * screen, or a network toast when offline. The swipe layout takes no gestures and only shows
 * progress.
 */
package com.brarovo.ui.fragment.checkout;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.brarovo.R;
import com.brarovo.domain.checkout.Checkout;
import com.brarovo.event.checkout.CheckoutObjectUpdatedEvent;
import com.brarovo.inject.module.BraroVoComponent;
import com.brarovo.manager.CheckoutControl;
import com.brarovo.ui.fragment.BaseFragment;
import com.brarovo.utils.EditTextUtil;
import com.brarovo.utils.ToastUtil;
import com.brarovo.utils.Utils;
import com.squareup.otto.Subscribe;

import javax.inject.Inject;

public class CheckoutNoteFragment extends BaseFragment {

    public static final String TAG = CheckoutNoteFragment.class.getName();

    @BindView(R.id.swipe_container) SwipeRefreshLayout swipeLayout;

    @BindView(R.id.note_edittext) EditText mNoteEditText;

    @BindView(R.id.continue_button) Button continueButton;

    @Inject CheckoutControl mCheckoutControl;

    /**
     * Stays null until the checkout supplies a comment or the field text changes; the text watcher
     * overwrites it with the trimmed text.
     */
    private String mComment;

    @Override
    public void inject(BraroVoComponent pComponent) {
        pComponent.inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_checkout_note, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Checkout checkout = mCheckoutControl.getCheckoutObject();
        if(checkout != null) {
            mComment = checkout.getComment();
        }

        // Pull gestures are turned off; the layout is only driven through setRefreshing.
        swipeLayout.setEnabled(false);

        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestCheckoutUpdate(mComment);
            }
        });

        mNoteEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if(continueButton.isEnabled()) {
                    continueButton.performClick();
                }
                return false;
            }
        });
        mNoteEditText.addTextChangedListener(new EditTextUtil.SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                mComment = editable.toString().trim();
                updateContinueButton();
            }
        });

        updateContent();
    }

    @Override
    public void onResume() {
        super.onResume();

        trackScreenView();

        mNoteEditText.requestFocus();
        updateKeyboardVisibility();
    }

    @Override
    public void onPause() {
        Utils.hideKeyboard(getContext(), mNoteEditText);

        super.onPause();
    }

    @Override
    public String getTrackerScreenName() {
        return "checkout/note";
    }

    protected void updateContent() {
        // setText(null) shows an empty field, and the text watcher then sets mComment to the
        // trimmed field text, so after this call it is no longer null.
        mNoteEditText.setText(mComment);

        updateCommentInputField();
        updateContinueButton();
    }

    private void updateCommentInputField() {
        // mComment equals the field text here, so its length puts the caret at the end; an empty
        // note needs no move.
        if(!TextUtils.isEmpty(mComment)) {
            mNoteEditText.setSelection(mComment.length());
        }
        updateKeyboardVisibility();
    }

    private void updateContinueButton() {
        // Only null disables continue, so an empty note can be sent; the reply handler reports
        // that as a removal.
        boolean enabled = mComment != null;
        continueButton.setEnabled(enabled);
    }

    private void updateKeyboardVisibility() {
        // The keyboard is shown unconditionally, also while a request has the field disabled.
        Utils.showKeyboard(getContext(), mNoteEditText);
    }

    private void requestCheckoutUpdate(String pComment) {
        setRefreshing(swipeLayout, true);

        // Field and button stay locked until onCheckoutUpdated runs.
        mNoteEditText.setEnabled(false);
        continueButton.setEnabled(false);

        mCheckoutControl.updateCheckoutObjectWithComment(getContext(), pComment);
    }

    @Subscribe
    public void onCheckoutUpdated(CheckoutObjectUpdatedEvent pEvent) {
        CheckoutStepBaseFragment.onHandleCheckoutError(getActivity(), pEvent);

        if(pEvent != null) {
            Checkout checkout = pEvent.getCheckout();
            // This counts as failure when no checkout came back, or when it has no comment but a
            // non-empty one was sent; for example, a local "ring twice" against null fails. A
            // local empty note against null falls through to success.
            if(checkout == null || (checkout.getComment() == null && !isEqualsEmpty(mComment, checkout.getComment()))) {
                if(!Utils.isNetworkAvailable(getContext())) {
                    ToastUtil.showCenterToast(getActivity(), R.string.error_no_network_available, Toast.LENGTH_SHORT);
                }
            }
            else {
                // True when both sides are null or empty; for example, "" and null give the
                // removed toast, while "hi" and "hi" give the okay toast.
                boolean noteRemoved = isEqualsEmpty(mComment, checkout.getComment());

                int toastResId = noteRemoved ?
                        R.string.checkout_note_validation_message_removed :
                        R.string.checkout_note_validation_message_okay;

                ToastUtil.showCenterToast(getActivity(), toastResId, Toast.LENGTH_SHORT);
                getActivity().onBackPressed();
            }
        }

        updateContent();

        // updateContent does not re-enable the field, so this is needed after every reply; the
        // button is re-enabled there through updateContinueButton.
        mNoteEditText.setEnabled(true);

        setRefreshing(swipeLayout, false);
    }

    private static boolean isEqualsEmpty(String pStr1, String pStr2) {
        return TextUtils.isEmpty(pStr1) && TextUtils.isEmpty(pStr2);
    }
}
