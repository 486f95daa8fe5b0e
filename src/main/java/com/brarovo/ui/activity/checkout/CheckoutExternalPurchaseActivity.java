/*
 * Runs the payment step of checkout in an external browser and then shows its outcome. On the
 * first resume it builds a payment URL from the current shop and checkout and opens it. On later
 * resumes it asks CheckoutControl for the order status. That answer arrives as a
 * CheckoutStatusUpdateEvent in onStatusReceived, which maps the payment string through the nested
 * PurchaseStatus enum to one of five paymentStatus* handlers. Those handlers either finish the
 * screen (paid, cancelled) or show a state panel with a title, text and an optional button.
 * mPurchaseStatus is the shared state that tells onResume whether a purchase was already started.
 */
package com.brarovo.ui.activity.checkout;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.balysv.materialmenu.MaterialMenuDrawable;
import com.google.android.gms.analytics.HitBuilders;
import com.brarovo.R;
import com.brarovo.app.ActivityLauncherHelper;
import com.brarovo.domain.Shop;
import com.brarovo.domain.checkout.Checkout;
import com.brarovo.domain.checkout.CheckoutProduct;
import com.brarovo.domain.checkout.CheckoutStatus;
import com.brarovo.event.checkout.CheckoutStatusUpdateEvent;
import com.brarovo.inject.module.BraroVoComponent;
import com.brarovo.manager.CheckoutBasketManager;
import com.brarovo.manager.CheckoutControl;
import com.brarovo.manager.ShopManager;
import com.brarovo.ui.activity.BraroVoBaseActivity;
import com.brarovo.ui.fragment.dialog.ProgressDialogFragment;
import com.brarovo.utils.CheckoutUtils;
import com.brarovo.utils.ToastUtil;
import com.squareup.otto.Subscribe;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class CheckoutExternalPurchaseActivity extends BraroVoBaseActivity implements CheckoutPurchasable {

    @BindView(R.id.state_wrapper)
    View mStateWrapper;
    @BindView(R.id.state_title)
    TextView mStateTitle;
    @BindView(R.id.state_text)
    TextView mStateText;
    @BindView(R.id.state_button)
    Button mStateBtn;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @Inject CheckoutControl checkoutControl;
    @Inject CheckoutBasketManager mCheckoutBasketManager;
    @Inject ShopManager mShopManager;

    @BindString(R.string.checkout_status_title) String mCheckoutStatusTitleStr;
    @BindString(R.string.checkout_status_text) String mCheckoutStatusTextStr;
    @BindString(R.string.checkout_status_unknown_title) String mCheckoutUnknownTitleStr;
    @BindString(R.string.checkout_status_unknown_text) String mCheckoutUnknownTextStr;
    @BindString(R.string.checkout_status_unknown_btn) String mCheckoutUnknownBtnStr;
    @BindString(R.string.checkout_external_unpaid_title) String mCheckoutUnpaidTitleStr;
    @BindString(R.string.checkout_external_unpaid_text) String mCheckoutUnpaidTextStr;
    @BindString(R.string.checkout_external_partial_title) String mCheckoutPartialTitleStr;
    @BindString(R.string.checkout_external_partial_text) String mCheckoutPartialTextStr;
    @BindString(R.string.checkout_external_pay_btn) String mCheckoutPayBtnStr;
    @BindString(R.string.checkout_payment_cancelled) String mCheckoutCancelStr;

    /**
     * Null until the first requestPurchase. Any non-null value makes onResume query the status
     * instead of opening the browser again. It also records the last outcome shown.
     */
    private PurchaseStatus mPurchaseStatus;
    /**
     * Built in onCreate and attached in onPostCreate, which the activity lifecycle always calls
     * after onCreate.
     */
    private MaterialMenuDrawable mNavigationIcon;

    @Nullable
    @Override
    public Toolbar getToolbar() {
        return mToolbar;
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Relies on mNavigationIcon from onCreate. Tapping the cross closes the screen without
        // asking for a status.
        mToolbar.setNavigationIcon(mNavigationIcon);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setTitle(mCheckoutStatusTitleStr);
    }

    @Override
    public void inject(BraroVoComponent component) { component.inject(this); }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_checkout_purchase_external);

        int navIconColor = ResourcesCompat.getColor(getResources(),R.color.NavbarTitleColor, getTheme());
        mNavigationIcon = new MaterialMenuDrawable(this, navIconColor, MaterialMenuDrawable.Stroke.THIN);
        // The X state draws a close cross rather than a menu or back arrow.
        mNavigationIcon.setIconState(MaterialMenuDrawable.IconState.X);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A purchase was already started (e.g. returning from the browser): query its status
        if (mPurchaseStatus != null) {
            // Every later resume asks again, including after an unpaid, partial or unknown result,
            // so the panel is refreshed whenever the user comes back.
            requestStatus();
        } else {
            requestPurchase();
        }
    }

    @OnClick(R.id.state_button)
    public void onClick(View view) {
        // Reached from the unpaid "pay" button and from the unknown-state button. The partial
        // state hides the button, so it cannot trigger this.
        requestPurchase();
    }
    private void showLoading(boolean load) {
        if (load) {
            ProgressDialogFragment.showDialog(getSupportFragmentManager(), mCheckoutStatusTextStr);
        } else {
            ProgressDialogFragment.dismissDialog(getSupportFragmentManager());
        }
    }

    /**
     * This and the next three helpers only write when the visibility actually changes. Hiding uses
     * GONE, so the view takes no layout space.
     */
    private void setStateWrapperVisible(boolean visible) {
        if (visible && mStateWrapper.getVisibility() != View.VISIBLE) {
            mStateWrapper.setVisibility(View.VISIBLE);
        } else if (!visible && mStateWrapper.getVisibility() == View.VISIBLE ) {
            mStateWrapper.setVisibility(View.GONE);
        }
    }

    private void setTitleVisible(boolean visible) {
        if (visible && mStateTitle.getVisibility() != View.VISIBLE) {
            mStateTitle.setVisibility(View.VISIBLE);
        } else if (!visible && mStateTitle.getVisibility() == View.VISIBLE ) {
            mStateTitle.setVisibility(View.GONE);
        }
    }

    private void setTextVisible(boolean visible) {
        if (visible && mStateText.getVisibility() != View.VISIBLE) {
            mStateText.setVisibility(View.VISIBLE);
        } else if (!visible && mStateText.getVisibility() == View.VISIBLE ) {
            mStateText.setVisibility(View.GONE);
        }
    }

    private void setButtonVisible(boolean visible) {
        if (visible && mStateBtn.getVisibility() != View.VISIBLE) {
            mStateBtn.setVisibility(View.VISIBLE);
        } else if (!visible && mStateBtn.getVisibility() == View.VISIBLE ) {
            mStateBtn.setVisibility(View.GONE);
        }
    }

    @Override
    public void paymentStatusPaid() {
        showLoading(false);
        mPurchaseStatus = PurchaseStatus.PURCHASE_STATUS_PAID;
        setStateWrapperVisible(false);
        trackECommerce();
        mCheckoutBasketManager.removeAllItems();
        ActivityLauncherHelper.launchCheckoutSuccessActivity(this);
        finish();
    }

    @Override
    public void paymentStatusCancelled() {
        showLoading(false);
        mPurchaseStatus = PurchaseStatus.PURCHASE_STATUS_CANCELLED;
        setStateWrapperVisible(false);
        ToastUtil.showCenterToast(this, mCheckoutCancelStr, Toast.LENGTH_LONG).show();
        finish();
    }

    @Override
    public void paymentStatusUnknown() {
        showLoading(false);
        mPurchaseStatus = PurchaseStatus.PURCHASE_STATUS_UNKNOWN;
        setStateWrapperVisible(true);
        mStateTitle.setText(mCheckoutUnknownTitleStr);
        setTitleVisible(true);
        mStateText.setText(mCheckoutUnknownTextStr);
        setTextVisible(true);
        mStateBtn.setText(mCheckoutUnknownBtnStr);
        setButtonVisible(true);
    }

    @Override
    public void paymentStatusPartial() {
        showLoading(false);
        mPurchaseStatus = PurchaseStatus.PURCHASE_STATUS_PARTIAL;
        setStateWrapperVisible(true);
        mStateTitle.setText(mCheckoutPartialTitleStr);
        setTitleVisible(true);
        mStateText.setText(mCheckoutPartialTextStr);
        setTextVisible(true);
        mStateBtn.setText(null);
        setButtonVisible(false);
    }

    @Override
    public void paymentStatusUnpaid() {
        showLoading(false);
        mPurchaseStatus = PurchaseStatus.PURCHASE_STATUS_INCOMPLETE;
        setStateWrapperVisible(true);
        mStateTitle.setText(mCheckoutUnpaidTitleStr);
        setTitleVisible(true);
        mStateText.setText(mCheckoutUnpaidTextStr);
        setTextVisible(true);
        mStateBtn.setText(mCheckoutPayBtnStr);
        setButtonVisible(true);
    }

    @Override
    public void requestStatus() {
        showLoading(true);
        setStateWrapperVisible(false);
        if (checkoutControl != null) {
            checkoutControl.requestOrderStatus(getApplicationContext());
        } else {
            paymentStatusUnknown();
        }
    }

    @Override
    public void requestPurchase() {
        // Setting a non-null status here is what makes the next onResume query the status instead
        // of opening the browser again.
        mPurchaseStatus = PurchaseStatus.PURCHASE_STATUS_DEFAULT;
        showLoading(false);
        setStateWrapperVisible(false);
        Shop shop = mShopManager.getShop();
        Context appContext = getApplicationContext();
        Checkout checkout = checkoutControl.getCheckoutObject();
        String url = CheckoutUtils.getCheckoutPaymentUrlWithCookie(appContext, shop, checkout);
        // When no URL is built, no browser opens. mPurchaseStatus is already DEFAULT, though, so
        // the next resume asks for the status rather than retrying.
        if (url != null) {
            ActivityLauncherHelper.launchWebBrowser(this, url);
        }
    }

    /**
     * Dismisses the dialog first, then converts the payment string. For example, "not_paid"
     * becomes PURCHASE_STATUS_INCOMPLETE, which calls paymentStatusUnpaid. A null event, a null
     * status, an empty string, "default" or an unlisted code all end in paymentStatusUnknown at
     * the bottom.
     */
    @Subscribe
    public void onStatusReceived(CheckoutStatusUpdateEvent event) {
        showLoading(false);
        if (event != null) {
            CheckoutStatus s = event.getCheckoutStatus();
            if (s != null && !TextUtils.isEmpty(s.getPaymentStatus())) {
                String status = s.getPaymentStatus();
                PurchaseStatus paymentStatus = PurchaseStatus.get(status);
                // Each handled case returns, so only DEFAULT and UNKNOWN fall through to the
                // fallback below.
                switch (paymentStatus) {
                    case PURCHASE_STATUS_PAID:
                        paymentStatusPaid();
                        return;
                    case PURCHASE_STATUS_CANCELLED:
                        paymentStatusCancelled();
                        return;
                    case PURCHASE_STATUS_INCOMPLETE:
                        paymentStatusUnpaid();
                        return;
                    case PURCHASE_STATUS_PARTIAL:
                        paymentStatusPartial();
                        return;
                }
            }
        }
        paymentStatusUnknown();
    }

    @Override
    public String getTrackerScreenName() {
        return "checkout/external";
    }

    /**
     * Sends one transaction hit for the order, then one item hit per product carrying the same
     * order id so the hits belong together. Revenue and tax come from the payment method's price,
     * and shipping comes from the shipping method's base price, all in euros.
     */
    private void trackECommerce() {
        Checkout order = checkoutControl.getCheckoutObject();
        Map<String, String> ecommerce = new HitBuilders.TransactionBuilder()
                .setTransactionId(order.getOrderId())
                .setAffiliation("BraroVo")
                .setRevenue(order.getPaymentMethod().getPriceIncl().doubleValue())
                .setTax(order.getPaymentMethod().getTax().doubleValue())
                .setShipping(order.getShippingMethod().getBasePriceIncl().doubleValue())
                .setCurrencyCode("EUR")
                .build();
        sendDataToTracker(ecommerce);

        // An order with no products sends only the transaction hit.
        for (CheckoutProduct product : order.getProducts()) {
            Map<String, String> productLvl = new HitBuilders.ItemBuilder()
                    .setTransactionId(order.getOrderId())
                    .setName(product.getTitle())
                    .setSku(product.getProductId())
                    .setCategory("")
                    .setPrice(product.getPriceIncl().doubleValue())
                    .setQuantity(product.getQuantity())
                    .setCurrencyCode("EUR")
                    .build();
            sendDataToTracker(productLvl);
        }
    }

    /**
     * mTracker is set by the base activity's injector; when it is null, the hits are dropped
     * without notice.
     */
    private void sendDataToTracker(Map<String, String> data) {
        if (mTracker != null) {
            mTracker.send(data);
        }
    }

    /**
     * Maps payment status codes to outcomes. DEFAULT is only set locally when a purchase starts,
     * and UNKNOWN doubles as the fallback in get.
     */
    private enum PurchaseStatus {

        PURCHASE_STATUS_DEFAULT("default"),
        PURCHASE_STATUS_PAID("paid"),
        PURCHASE_STATUS_PARTIAL("partially_paid"),
        PURCHASE_STATUS_INCOMPLETE("not_paid"),
        PURCHASE_STATUS_CANCELLED("cancelled"),
        PURCHASE_STATUS_UNKNOWN("unknown");

        private String mStatusCode;
        private static final Map<String, PurchaseStatus> lookup = new HashMap<>();

        /**
         * Runs after all constants exist and fills lookup from each code. The codes are distinct,
         * so no entry overwrites another.
         */
        static
        {
            for (PurchaseStatus s : values()) {
                lookup.put(s.getStatusCode(), s);
            }
        }

        PurchaseStatus(String code)
        {
            mStatusCode = code;
        }

        public String getStatusCode()
        {
            return mStatusCode;
        }

        /**
         * Matches the code exactly and case-sensitively. For example, "paid" gives
         * PURCHASE_STATUS_PAID, while "Paid" or null gives PURCHASE_STATUS_UNKNOWN.
         */
        public static PurchaseStatus get(String code)
        {
            PurchaseStatus status = lookup.get(code);
            if (status == null){
                status =  PURCHASE_STATUS_UNKNOWN;
            }
            return status;
        }
    }
}
