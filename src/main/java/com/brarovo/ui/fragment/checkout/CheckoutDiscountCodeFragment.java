/*
 * Screen for entering, validating and removing the discount code of the current checkout held by
 * CheckoutControl. The field discountCode mirrors the trimmed input text. Together with the
 * checkout's applied code, it drives the enabled state of the input, the continue button and the
 * remove button through updateContent. Continue asks CheckoutControl to validate the code, and the
 * answer arrives on the Otto bus as a CheckoutDiscountValidationEvent. That event either requests
 * a checkout update with the code or shows an error on the input. The following
 * CheckoutObjectUpdatedEvent closes the screen when the checkout carries a discount code, and
 * while a code is applied the input is locked, so removal goes through a confirmation dialog.
 */
package com.brarovo.ui.fragment.checkout;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.brarovo.R;
import com.brarovo.domain.checkout.Checkout;
import com.brarovo.domain.checkout.Discount;
import com.brarovo.domain.checkout.DiscountCode;
import com.brarovo.domain.shoppingcart.BasketItem;
import com.brarovo.event.checkout.CheckoutDiscountValidationEvent;
import com.brarovo.event.checkout.CheckoutObjectUpdatedEvent;
import com.brarovo.inject.module.BraroVoComponent;
import com.brarovo.manager.CheckoutBasketManager;
import com.brarovo.manager.CheckoutControl;
import com.brarovo.ui.fragment.BaseFragment;
import com.brarovo.ui.fragment.dialog.AlertDialogFragment;
import com.brarovo.utils.EditTextUtil;
import com.brarovo.utils.ToastUtil;
import com.brarovo.utils.Utils;
import com.brarovo.utils.log.Ln;
import com.squareup.otto.Subscribe;

import java.util.List;

import javax.inject.Inject;

public class CheckoutDiscountCodeFragment extends BaseFragment {

    public static final String TAG = CheckoutDiscountCodeFragment.class.getName();

    /**
     * Trimmed text of the input; it starts empty rather than null, so the length checks below
     * never need a null test.
     */
    private String discountCode = "";

    @Inject CheckoutControl mCheckoutControl;
    /**
     * Only used to fetch the in-stock basket items that a valid code must apply to.
     */
    @Inject CheckoutBasketManager mCheckoutBasketManager;

    @BindView(R.id.swipe_container) SwipeRefreshLayout swipeLayout;

    @BindView(R.id.value_discount_code) EditText discountCodeInput;

    @BindView(R.id.remove_button) View removeButton;
    @BindView(R.id.continue_button) View continueButton;

    @Override
    public void inject(BraroVoComponent pComponent) {
        pComponent.inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_checkout_discount_code, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        // Seed the local code from the code already on the checkout; any missing link in the chain
        // leaves it empty.
        Checkout checkout = mCheckoutControl.getCheckoutObject();
        if(checkout != null) {
            DiscountCode discountCodeObj = checkout.getDiscountCode();
            if(discountCodeObj != null) {
                String code = discountCodeObj.getCode();
                if(code != null) {
                    this.discountCode = code;
                }
            }
        }

        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestValidateDiscountCode();
            }
        });
        discountCodeInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if(continueButton.isEnabled()) {
                    continueButton.performClick();
                }
                // Returning false leaves the editor action unconsumed, so default handling still
                // runs after the click.
                return false;
            }
        });
        // Fires on every change, including the setText in updateContent, so discountCode always
        // follows the field.
        discountCodeInput.addTextChangedListener(new EditTextUtil.SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable)
            {
                discountCode = editable.toString().trim();
                updateContinueButton();
                updateRemoveButton();
            }
        });
        removeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRemoveButtonClick();
            }
        });

        // Runs after the listeners are attached, so its setText also goes through the text
        // watcher.
        updateContent();
    }

    @Override
    public void onResume()
    {
        super.onResume();

        trackScreenView();

        // The keyboard opens only if the input is editable, that is while no code is applied yet.
        discountCodeInput.requestFocus();
        updateKeyboardVisibility();
    }

    @Override
    public void onPause()
    {
        Utils.hideKeyboard(getContext(), discountCodeInput);

        super.onPause();
    }

    @Override
    public String getTrackerScreenName() {
        return "checkout/discount";
    }

    protected void updateContent()
    {
        // setText triggers the watcher, which updates the buttons against the old enabled state of
        // the input. The calls below repeat them after updateDiscountInputField has set the state
        // for the current checkout.
        discountCodeInput.setText(this.discountCode);

        updateDiscountInputField();
        updateContinueButton();
        updateRemoveButton();
    }

    private void onRemoveButtonClick()
    {
        Checkout checkoutObject = mCheckoutControl.getCheckoutObject();

        if(checkoutObject != null)
        {
            DiscountCode discountCodeObj =  checkoutObject.getDiscountCode();
            // A null or empty code counts as none applied, so the button only clears the typed
            // text and its error without asking.
            if(discountCodeObj  == null || discountCodeObj.getCode() == null || discountCodeObj.getCode().length() <= 0)
            {
                discountCodeInput.setText("");
                discountCodeInput.setError(null);

                return;
            }

            AlertDialogFragment alertDialogFragment = AlertDialogFragment.newInstance(R.string.checkout_discount_code_remove_dialog_title, R.string.checkout_discount_code_remove_dialog_message, R.string.yes, R.string.no);
            alertDialogFragment.setPositiveButtonListener(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    discountCode = "";
                    // Removal is sent as a checkout update with the empty code; the reply comes
                    // back through onCheckoutUpdated.
                    requestCheckoutUpdate(discountCode);
                }
            });
            alertDialogFragment.show(getChildFragmentManager(), "dialog_remove_discount_confirmation");
        }
        else
        {
            // Without a checkout there is no applied code, so only the local entry and any error
            // are cleared.
            discountCodeInput.setText("");
            discountCodeInput.setError(null);
        }
    }

    private void updateDiscountInputField()
    {
        // The input stays editable when there is no checkout. Otherwise it is locked while the
        // checkout carries a non-empty code; for example, an applied "SAVE10" disables it and
        // hides the keyboard.
        boolean enabled = true;

        Checkout checkoutObject = mCheckoutControl.getCheckoutObject();
        if(checkoutObject != null) {
            DiscountCode discountCodeObj = checkoutObject.getDiscountCode();
            enabled = discountCodeObj == null || discountCodeObj.getCode() == null || discountCodeObj.getCode().length() == 0;
        }

        discountCodeInput.setEnabled(enabled);
        // Moves the caret to the end of whatever text the field now holds.
        discountCodeInput.setSelection(discountCodeInput.getText().length());

        updateKeyboardVisibility();
    }

    private void updateContinueButton()
    {
        // Continue needs an editable input and non-empty text, so it is off whenever a code is
        // already applied.
        boolean enabled = discountCodeInput.isEnabled();
        if(enabled) {
            enabled = discountCode.length() > 0;
        }

        continueButton.setEnabled(enabled);
    }

    private void updateRemoveButton()
    {
        // Remove is hidden only when the input is editable and empty; typed text such as "abc", or
        // an applied code with the input locked, both show it.
        boolean enabled = !(discountCodeInput.isEnabled() && discountCode.length() <= 0);

        removeButton.setEnabled(enabled);
        removeButton.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    private void updateKeyboardVisibility()
    {
        boolean shouldShow = discountCodeInput.isEnabled();

        if(shouldShow) {
            Utils.showKeyboard(getContext(), discountCodeInput);
        }
        else {
            Utils.hideKeyboard(getContext(), discountCodeInput);
        }
    }

    private void requestValidateDiscountCode()
    {
        // Locks the input and both buttons until the validation event arrives; onDiscountValidated
        // then restores them through updateContent or passes on to requestCheckoutUpdate.
        setRefreshing(swipeLayout, true);

        discountCodeInput.setEnabled(false);

        continueButton.setEnabled(false);
        removeButton.setEnabled(false);

        mCheckoutControl.validateCheckoutDiscountCode(getContext(), discountCode);
    }

    private void requestCheckoutUpdate(final String discountCode)
    {
        setRefreshing(swipeLayout, true);

        discountCodeInput.setEnabled(false);
        // Clears any earlier validation error before the update is sent; the reply is a
        // CheckoutObjectUpdatedEvent.
        discountCodeInput.setError(null);

        continueButton.setEnabled(false);
        removeButton.setEnabled(false);

        mCheckoutControl.updateCheckoutObjectWithDiscountCode(getContext(), discountCode);
    }

    /**
     * Turns a validation result into either a checkout update or an error on the input. A VALID
     * status still fails if the discount does not apply to the in-stock basket items for this shop
     * id. A null discount sets neither flag and just refreshes the screen.
     */
    @Subscribe
    public void onDiscountValidated(CheckoutDiscountValidationEvent event)
    {
        boolean updateCheckout = false;
        // 0 means no error message; each failing status case below replaces it with its own
        // string.
        int errorMessageResId = 0;

        Discount discount = event.getDiscount();
        if(discount != null) {
            switch(discount.getValidationStatus(getString(R.string.shop_id)))
            {
                case VALID:
                    List<BasketItem> items = mCheckoutBasketManager.getInStockItems();
                    if (discount.isApplicableFor(getString(R.string.shop_id), items)) {
                        updateCheckout = true;
                    }
                    else {
                        errorMessageResId = R.string.checkout_discount_code_validation_message_not_applicable_for_current_basket;
                    }
                    break;
                case INVALID:
                    errorMessageResId = R.string.checkout_discount_code_validation_message_incorrect;
                    break;
                case INVALID_SHOP:
                    errorMessageResId = R.string.checkout_discount_code_validation_message_incorrect_shop;
                    break;
                case EXPIRED:
                    errorMessageResId = R.string.checkout_discount_code_validation_message_time_past;
                    break;
                case INACTIVE:
                    errorMessageResId = R.string.checkout_discount_code_validation_message_inactive;
                    break;
                case NOT_STARTED:
                    errorMessageResId = R.string.checkout_discount_code_validation_message_time_future;
                    break;
                case OVERUSED:
                    errorMessageResId = R.string.checkout_discount_code_validation_message_used;
                    break;
                default:
                    Ln.e("Unhandled discount validation state!!!");
                    break;
            }
        }

        if(errorMessageResId > 0) {
            CharSequence message = getString(errorMessageResId);
            discountCodeInput.setError(message);
        }

        // updateCheckout is only set in the VALID case, where discount is known to be non-null.
        if(updateCheckout) {
            requestCheckoutUpdate(discount.getCode());
        }
        else {
            // On every path without an update, updateContent re-enables the controls from the
            // checkout state and the spinner stops.
            updateContent();
            setRefreshing(swipeLayout, false);
        }
    }

    /**
     * Handles the reply to any checkout update from this screen. The event goes to
     * CheckoutStepBaseFragment.onHandleCheckoutError first. A checkout with a discount code object
     * counts as success, shows a toast and leaves via back; a missing one with no network shows
     * the network toast instead.
     */
    @Subscribe
    public void onCheckoutUpdated(CheckoutObjectUpdatedEvent event) {
        CheckoutStepBaseFragment.onHandleCheckoutError(getActivity(), event);

        if(event != null) {
            Checkout checkout = event.getCheckout();
            if(checkout != null && checkout.getDiscountCode() != null) {
                ToastUtil.showCenterToast(getActivity(), R.string.checkout_discount_code_validation_message_okay, Toast.LENGTH_SHORT);
                getActivity().onBackPressed();
            }
            else if(!Utils.isNetworkAvailable(getContext())) {
                ToastUtil.showCenterToast(getActivity(), R.string.error_no_network_available, Toast.LENGTH_SHORT);
            }
        }

        // Runs on every path, restoring the controls that requestCheckoutUpdate locked.
        updateContent();
        setRefreshing(swipeLayout, false);
    }
}
