/*
 * Drives the checkout overview step in two display modes. NORMAL embeds a basket summary and an
 * address summary as child fragments, and its primary action asks the checkout control to create
 * the checkout object. FULL also shows discount, note, shipment, payment and terms rows, and its
 * primary action converts the checkout. updateContent is the single refresh path: it pushes the
 * edit mode to the children, sets row visibility and reports READY or INCOMPLETE. The bus
 * subscriber onCheckoutUpdated turns the reply into a success or failure state, shows toasts and
 * refreshes again.
 */
package com.brarovo.ui.fragment.checkout;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.SwitchCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.brarovo.R;
import com.brarovo.domain.BasketType;
import com.brarovo.domain.PriceVariant;
import com.brarovo.domain.Product;
import com.brarovo.domain.Shop;
import com.brarovo.domain.checkout.Checkout;
import com.brarovo.domain.checkout.CheckoutShippingMethod;
import com.brarovo.domain.checkout.CheckoutStep;
import com.brarovo.domain.checkout.CheckoutStepState;
import com.brarovo.domain.checkout.DiscountCode;
import com.brarovo.domain.checkout.Validation;
import com.brarovo.domain.checkout.paymentmethod.CheckoutPaymentMethod;
import com.brarovo.domain.shoppingcart.BasketItem;
import com.brarovo.event.checkout.CheckoutObjectUpdatedEvent;
import com.brarovo.inject.module.BraroVoComponent;
import com.brarovo.manager.CheckoutControlHelper;
import com.brarovo.ui.activity.ProductDetailsActivity;
import com.brarovo.ui.activity.checkout.CheckoutTermsActivity;
import com.brarovo.utils.ToastUtil;
import com.brarovo.utils.Utils;
import com.squareup.otto.Subscribe;

import java.util.List;

public class CheckoutStepOverviewFragment extends CheckoutStepBaseFragment {

    /**
     * Compared with a strict greater-than in the non-full branch of onCheckoutUpdated, so an error
     * list can only block that step once its size exceeds this value.
     */
    private static final int OVERVIEW_NORMAL_ERROR_THRESHOLD = 2;

    @BindView(R.id.checkout_step_overview_discount_subtitle)
    TextView mDiscountSubtitleTextView;

    @BindView(R.id.checkout_step_overview_note_subtitle)
    TextView mNoteSubtitleTextView;

    @BindView(R.id.checkout_step_overview_add_note_button)
    TextView mAddNoteButton;

    @BindView(R.id.checkout_step_overview_change_note_button)
    TextView mChangeNoteButton;

    @BindView(R.id.checkout_step_overview_add_discount_button)
    TextView mAddDiscountButton;

    @BindView(R.id.checkout_step_overview_change_discount_button)
    TextView mChangeDiscountButton;

    @BindView(R.id.checkout_step_overview_shipment_option)
    TextView mShipmentOption;

    @BindView(R.id.checkout_step_overview_payment_option)
    TextView mPaymentOption;

    @BindView(R.id.checkout_step_overview_shipment_price)
    TextView mShipmentPriceTextView;

    @BindView(R.id.checkout_step_overview_payment_price)
    TextView mPaymentPriceTextView;

    @BindView(R.id.checkout_step_overview_discount_row)
    View mDiscountRow;

    @BindView(R.id.checkout_step_overview_note_row)
    View mNoteRow;

    @BindView(R.id.checkout_step_overview_shipment_row)
    View mShipmentRow;

    @BindView(R.id.checkout_step_overview_payment_row)
    View mPaymentRow;

    @BindView(R.id.checkout_overview_terms_agreement_row)
    View mTermsAgreementRow;

    @BindView(R.id.checkout_overview_terms_agreement_switch)
    SwitchCompat mTermsAgreementSwitch;

    @BindView(R.id.checkout_overview_terms_agreement_text)
    TextView mTermsAgreementTextView;

    @BindView(R.id.checkout_step_overview_account_create_row)
    View mAccountCreateRow;

    @BindView(R.id.checkout_step_overview_account_create_switch)
    SwitchCompat mAccountCreateSwitch;

    /**
     * Created or looked up in onCreateView and used by updateContent; they stay null until the
     * view exists.
     */
    private CheckoutBasketOverviewFragment mCheckoutBasketOverviewFragment;
    private CheckoutAddressInfoFragment mCheckoutAddressInfoFragment;

    /**
     * The defaults match NORMAL/NORMAL, so newInstance with those values makes setMode skip its
     * refresh entirely.
     */
    @NonNull
    private DisplayMode mDisplayMode = DisplayMode.NORMAL;
    @NonNull
    private EditMode mEditMode = EditMode.NORMAL;
    /**
     * Read only in onCreateView, where it is handed to the address child; a listener set after the
     * view exists does not reach the child.
     */
    @Nullable
    private CheckoutAddressInfoFragment.OnAddressInfoButtonClickListener mOnAddressInfoButtonClickListener;
    private OnNoteButtonClickListener mOnNoteButtonClickListener;
    private OnDiscountButtonClickListener mOnDiscountButtonClickListener;

    /**
     * setMode runs here before the fragment is attached, so any updateContent it triggers stops at
     * the isAdded check and the modes just wait in the fields.
     */
    public static CheckoutStepOverviewFragment newInstance(@NonNull DisplayMode displayMode, @NonNull EditMode editMode) {
        CheckoutStepOverviewFragment checkoutStepOverviewFragment = new CheckoutStepOverviewFragment();
        checkoutStepOverviewFragment.setMode(displayMode, editMode);
        return checkoutStepOverviewFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // On a fresh start the children are created and attached. On a restore the fragment
        // manager has already re-added them, so they are looked up in their containers rather than
        // added twice.
        if (savedInstanceState == null) {
            mCheckoutBasketOverviewFragment = new CheckoutBasketOverviewFragment();
            mCheckoutAddressInfoFragment = new CheckoutAddressInfoFragment();

            loadFragmentIntoContainerWithId(mCheckoutBasketOverviewFragment, R.id.checkout_basket_overview_fragment_container);
            loadFragmentIntoContainerWithId(mCheckoutAddressInfoFragment, R.id.checkout_address_info_fragment_container);
        } else {
            mCheckoutBasketOverviewFragment = findFragmentInContainerWithId(R.id.checkout_basket_overview_fragment_container);
            mCheckoutAddressInfoFragment = findFragmentInContainerWithId(R.id.checkout_address_info_fragment_container);
        }

        // Listeners are attached in both branches because restored children are new objects that
        // carry no listeners from before.
        mCheckoutBasketOverviewFragment.setOnShoppingBasketItemClickListener(new CheckoutBasketOverviewFragment.OnShoppingBasketItemClickListener() {
            @Override
            public void onShoppingBasketItemClick(@NonNull BasketItem item) {
                Product product = item.getProduct();
                PriceVariant priceVariant = item.getPriceVariant();
                // Opens product details for the tapped item's product and chosen price variant, in
                // the shopping-basket context.
                ProductDetailsActivity.startActivity(getActivity(), BasketType.SHOPPING_BASKET, product.getProductTitle(), product, true, priceVariant, null);
            }
        });
        mCheckoutAddressInfoFragment.setOnAddressInfoButtonClickListener(mOnAddressInfoButtonClickListener);
        mCheckoutAddressInfoFragment.setOnAddressStateChangeListener(new CheckoutAddressInfoFragment.OnAddressStateChangeListener() {
            @Override
            public void onAddressStateChange(boolean isComplete) {
                // Any change in address completeness reruns updateContent, which in NORMAL mode
                // recomputes readiness from the address and the basket.
                updateContent();
            }
        });

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final String checkoutTermsLinkText = getString(R.string.checkout_overview_terms_link_text);
        SpannableString checkoutTermsText = new SpannableString(getString(R.string.checkout_overview_terms_agreement, checkoutTermsLinkText));
        // The formatted agreement string must contain the link text verbatim; otherwise indexOf
        // returns -1 and setSpan rejects the range.
        int checkoutTermsLinkPosition = TextUtils.indexOf(checkoutTermsText, checkoutTermsLinkText);
        checkoutTermsText.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                CheckoutTermsActivity.startActivity(getActivity());
            }
        }, checkoutTermsLinkPosition, checkoutTermsLinkPosition + checkoutTermsLinkText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTermsAgreementTextView.setText(checkoutTermsText);
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan, so the
        // terms screen could not be opened.
        mTermsAgreementTextView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public int getCheckoutStep() {
        // Only FULL with READ_ONLY reports OVERVIEW_FULL. FULL with NORMAL editing reports
        // OVERVIEW, which also sends onCheckoutUpdated down its error-tolerant branch.
        return mDisplayMode == DisplayMode.FULL && mEditMode == EditMode.READ_ONLY ? CheckoutStep.OVERVIEW_FULL : CheckoutStep.OVERVIEW;
    }

    @Override
    protected int getCheckoutStepTitle() {
        return R.string.checkout_step_overview_title;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_checkout_step_overview;
    }

    /**
     * Shows or hides rows for the current mode and reports readiness as READY or INCOMPLETE.
     */
    @Override
    protected void updateContent() {
        // setMode can call this before attachment, when the bound views and child fragments do not
        // exist yet.
        if (!isAdded()) {
            return;
        }

        // Children follow the same edit mode as this step, so READ_ONLY applies to the basket and
        // address summaries as well.
        mCheckoutBasketOverviewFragment.setEditMode(mEditMode);
        mCheckoutAddressInfoFragment.setEditMode(mEditMode);

        mTermsAgreementRow.setVisibility(mDisplayMode == DisplayMode.FULL ? View.VISIBLE : View.GONE);
        mDiscountRow.setVisibility(mDisplayMode == DisplayMode.FULL ? View.VISIBLE : View.GONE);

        Shop shop = shopManager.getShop();
        // A missing shop hides the note row just as disabled comments do.
        boolean isNoteEnabled = shop != null && shop.isCommentsEnabled();

        mNoteRow.setVisibility(mDisplayMode == DisplayMode.FULL && isNoteEnabled ? View.VISIBLE : View.GONE);
        mShipmentRow.setVisibility(mDisplayMode == DisplayMode.FULL ? View.VISIBLE : View.GONE);
        mPaymentRow.setVisibility(mDisplayMode == DisplayMode.FULL ? View.VISIBLE : View.GONE);
        // The account row is always hidden, though its switch state is still synced from the
        // helper in FULL mode below.
        mAccountCreateRow.setVisibility(View.GONE);

        boolean isOverviewReady;
        if (mDisplayMode == DisplayMode.NORMAL) {
            // NORMAL mode is ready only with at least one basket item and a complete address; the
            // terms switch plays no part here.
            isOverviewReady = mCheckoutBasketOverviewFragment.hasItemsInBasket() && mCheckoutAddressInfoFragment.isAddressComplete();
        } else {
            // The row contents are refreshed only in FULL, the one mode where those rows are
            // visible.
            updateDiscountRowContent();
            updateNoteRowContent();
            updateShipmentRowContent();
            updatePaymentRowContent();

            mAccountCreateSwitch.setChecked(CheckoutControlHelper.isCreateAccountInCheckout());
            // In FULL mode readiness depends only on the terms switch.
            isOverviewReady = mTermsAgreementSwitch.isChecked();
        }
        setCheckoutStepState(isOverviewReady ? CheckoutStepState.READY : CheckoutStepState.INCOMPLETE);
    }

    @Override
    public void performPrimaryAction() {
        // Both branches mark the step in progress before the checkout control call. The outcome
        // state is set later in onCheckoutUpdated.
        if (mDisplayMode == DisplayMode.NORMAL) {
            setCheckoutStepState(CheckoutStepState.ACTION_IN_PROGRESS);
            getCheckoutControl().createCheckoutObject(getContext());
        } else {
            setCheckoutStepState(CheckoutStepState.ACTION_IN_PROGRESS);
            getCheckoutControl().convertCheckOut(getContext());
        }
    }

    @Override
    public String getTrackerScreenName() {
        // Screen name reported for analytics tracking, chosen by display mode.
        return mDisplayMode == DisplayMode.NORMAL ? "checkout/payment_shipping_overview" : "checkout/final_overview";
    }

    @Override
    public void inject(BraroVoComponent braroVoComponent) {
        braroVoComponent.inject(this);
    }

    /**
     * The add and change buttons share one handler; with no listener set, the click does nothing.
     */
    @OnClick({R.id.checkout_step_overview_change_discount_button, R.id.checkout_step_overview_add_discount_button})
    public void onDiscountButtonClick() {
        if (mOnDiscountButtonClickListener != null) {
            mOnDiscountButtonClickListener.onDiscountButtonClick();
        }
    }

    /**
     * The add and change note buttons share one handler and call the host listener when one is
     * set.
     */
    @OnClick({R.id.checkout_step_overview_add_note_button, R.id.checkout_step_overview_change_note_button})
    public void onAddNoteButtonClick() {
        if (mOnNoteButtonClickListener != null) {
            mOnNoteButtonClickListener.onAddOrChangeNoteButtonClick();
        }
    }

    /**
     * Toggling the terms switch reruns updateContent, so readiness in FULL mode follows the
     * switch.
     */
    @OnCheckedChanged(R.id.checkout_overview_terms_agreement_switch)
    public void onTermsAgreementSwitchChanged() {
        updateContent();
    }

    @OnCheckedChanged(R.id.checkout_step_overview_account_create_switch)
    public void onAccountCreateSwitchChanged() {
        // The choice is stored before the refresh because updateContent resets the switch from
        // this helper; refreshing first would flip it back.
        CheckoutControlHelper.setCreateAccountInCheckout(mAccountCreateSwitch.isChecked());
        updateContent();
    }

    @NonNull
    public DisplayMode getDisplayMode() {
        return mDisplayMode;
    }

    public void setMode(@NonNull DisplayMode displayMode, @NonNull EditMode editMode) {
        // Only a real change of either mode triggers a refresh.
        if (mDisplayMode != displayMode || mEditMode != editMode) {
            mDisplayMode = displayMode;
            mEditMode = editMode;
            updateContent();
        }
    }

    @NonNull
    public EditMode getEditMode() {
        return mEditMode;
    }

    /**
     * Must be called before the view is created, because onCreateView is the only place the
     * listener is given to the address child.
     */
    public void setOnAddressInfoButtonClickListener(@Nullable CheckoutAddressInfoFragment.OnAddressInfoButtonClickListener addressInfoButtonClickListener) {
        mOnAddressInfoButtonClickListener = addressInfoButtonClickListener;
    }

    public void setOnDiscountButtonClickListener(@Nullable OnDiscountButtonClickListener onDiscountButtonClickListener) {
        mOnDiscountButtonClickListener = onDiscountButtonClickListener;
    }

    public void setOnNoteButtonClickListener(@Nullable OnNoteButtonClickListener onNoteButtonClickListener) {
        mOnNoteButtonClickListener = onNoteButtonClickListener;
    }

    @Subscribe
    public void onCheckoutUpdated(CheckoutObjectUpdatedEvent checkoutObjectUpdatedEvent) {
        // The shared error handler runs first, even for a null event. A handled error or a null
        // event ends the action as ACTION_FAILED.
        boolean isHandled = onHandleCheckoutError(getActivity(), checkoutObjectUpdatedEvent);
        if (isHandled || checkoutObjectUpdatedEvent == null) {
            setCheckoutStepState(CheckoutStepState.ACTION_FAILED);
        } else {
            Checkout checkout = checkoutObjectUpdatedEvent.getCheckout();
            Validation validation = checkoutObjectUpdatedEvent.getValidation();
            if (checkout != null) {
                if (getCheckoutStep() == CheckoutStep.OVERVIEW_FULL) {
                    // In OVERVIEW_FULL only an order id counts as success; a checkout without one
                    // means the conversion was refused.
                    if (checkout.getOrderId() != null) {
                        setCheckoutStepState(CheckoutStepState.ACTION_SUCCESSFUL);
                    } else {
                        List<String> errors = validation != null ? validation.getErrors() : null;
                        // An absent or empty error list falls back to the generic message, so with
                        // errors [] the toast shows the generic title.
                        String errorMessage = errors != null && !errors.isEmpty() ? errors.get(0) : getString(R.string.error_checkout_generic_title);
                        ToastUtil.showCenterToast(getActivity(), errorMessage, Toast.LENGTH_LONG).show();
                        setCheckoutStepState(CheckoutStepState.ACTION_FAILED);
                    }
                } else {
                    List<String> errors = validation != null ? validation.getErrors() : null;

                    // In NORMAL mode up to two errors are tolerated. For example, 2 errors go on
                    // to ACTION_SUCCESSFUL, while 3 errors with validation not passed show the
                    // first error and set ACTION_FAILED. A non-null list implies validation is
                    // non-null here.
                    if (errors != null && errors.size() > OVERVIEW_NORMAL_ERROR_THRESHOLD && !validation.isValidated()) {
                        ToastUtil.showCenterToast(getActivity(), errors.get(0), Toast.LENGTH_LONG).show();
                        setCheckoutStepState(CheckoutStepState.ACTION_FAILED);
                    } else {
                        setCheckoutStepState(CheckoutStepState.ACTION_SUCCESSFUL);
                    }
                }
            } else {
                // With no checkout and network available, no state is set here, so only the
                // refresh below changes it.
                if (!Utils.isNetworkAvailable(getContext())) {
                    ToastUtil.showCenterToast(getActivity(), getString(R.string.error_no_network_available), Toast.LENGTH_SHORT).show();
                    setCheckoutStepState(CheckoutStepState.ACTION_FAILED);
                }
            }
        }
        // The refresh runs for every outcome. When the fragment is added, it then sets READY or
        // INCOMPLETE, after whichever state was set above.
        updateContent();
    }

    private void updateDiscountRowContent() {
        // A missing checkout object or discount code both lead to the no-discount layout.
        Checkout checkoutObject = checkoutControl.getCheckoutObject();
        String discountString = null;
        if (checkoutObject != null) {
            DiscountCode discountCode = checkoutObject.getDiscountCode();
            discountString = discountCode == null ? null : discountCode.getCode();
        }
        mDiscountSubtitleTextView.setText(discountString);
        // TextUtils.isEmpty treats null and "" alike, so an empty code shows the add button.
        boolean hasDiscount = !TextUtils.isEmpty(discountString);
        // INVISIBLE keeps the space of the swapped-out button, while GONE removes the empty
        // subtitle entirely.
        mAddDiscountButton.setVisibility(hasDiscount ? View.INVISIBLE : View.VISIBLE);
        mChangeDiscountButton.setVisibility(hasDiscount ? View.VISIBLE : View.INVISIBLE);
        mDiscountSubtitleTextView.setVisibility(hasDiscount ? View.VISIBLE : View.GONE);
    }

    private void updateNoteRowContent() {
        Checkout checkoutObject = checkoutControl.getCheckoutObject();
        // The note is the checkout's comment; null or empty shows the add button and hides the
        // subtitle.
        String note = checkoutObject != null ? checkoutObject.getComment() : null;
        mNoteSubtitleTextView.setText(note);
        boolean hasNote = !TextUtils.isEmpty(note);
        mAddNoteButton.setVisibility(hasNote ? View.INVISIBLE : View.VISIBLE);
        mChangeNoteButton.setVisibility(hasNote ? View.VISIBLE : View.INVISIBLE);
        mNoteSubtitleTextView.setVisibility(hasNote ? View.VISIBLE : View.GONE);
    }

    private void updateShipmentRowContent() {
        Checkout checkoutObject = checkoutControl.getCheckoutObject();
        // A missing checkout or shipping method clears both the title and the price text.
        CheckoutShippingMethod shippingMethod = checkoutObject == null ? null : checkoutObject.getShippingMethod();
        mShipmentOption.setText(shippingMethod == null ? null : shippingMethod.getTitle());
        // Shipping shows its base price including tax, formatted through the injected price
        // manager.
        mShipmentPriceTextView.setText(shippingMethod == null ? null : mPriceManager.getPriceTag(shippingMethod.getBasePriceIncl()));
    }

    private void updatePaymentRowContent() {
        Checkout checkoutObject = checkoutControl.getCheckoutObject();
        CheckoutPaymentMethod paymentMethod = checkoutObject == null ? null : checkoutObject.getPaymentMethod();
        mPaymentOption.setText(paymentMethod == null ? null : paymentMethod.getTitle());
        // Payment uses its including-tax price, formatted the same way as shipping.
        mPaymentPriceTextView.setText(paymentMethod == null ? null : mPriceManager.getPriceTag(paymentMethod.getPriceIncl()));
    }

    /**
     * NORMAL is the basket-and-address summary before the checkout object exists; FULL is the
     * final review before conversion.
     */
    public enum DisplayMode {
        NORMAL, FULL
    }

    public enum EditMode {
        NORMAL,
        READ_ONLY
    }

    public interface OnDiscountButtonClickListener {
        void onDiscountButtonClick();
    }

    public interface OnNoteButtonClickListener {
        void onAddOrChangeNoteButtonClick();
    }
}
