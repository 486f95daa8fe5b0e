/*
 * Shows a checkout panel with a step counter and a continue button. In expanded mode it also shows
 * a price summary built from the checkout held by the injected CheckoutControl. Callers store the
 * display mode and step counts through the setters, then call updateUI; onStart also repaints, and
 * both paths go through updateView, which does nothing until the fragment is added. The shop
 * system is read once in onViewCreated and later decides whether the subtotal row shows. Continue
 * clicks are forwarded to an optional listener, and updateContinueButton sets the button's enabled
 * state and label from the checkout step.
 */
package com.brarovo.ui.fragment.checkout;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.brarovo.R;
import com.brarovo.domain.Shop;
import com.brarovo.domain.ShopCurrency;
import com.brarovo.domain.ShopSystem;
import com.brarovo.domain.checkout.Checkout;
import com.brarovo.domain.checkout.CheckoutProduct;
import com.brarovo.domain.checkout.CheckoutShippingMethod;
import com.brarovo.domain.checkout.CheckoutStep;
import com.brarovo.domain.checkout.CheckoutTax;
import com.brarovo.domain.checkout.CheckoutTotals;
import com.brarovo.domain.checkout.DiscountCode;
import com.brarovo.domain.checkout.paymentmethod.CheckoutPaymentMethod;
import com.brarovo.inject.module.BraroVoComponent;
import com.brarovo.manager.CheckoutControl;
import com.brarovo.manager.ShopCurrencyManager;
import com.brarovo.manager.ShopManager;
import com.brarovo.ui.fragment.BaseFragment;
import com.brarovo.utils.Utils;

import java.math.BigDecimal;
import java.util.List;

import javax.inject.Inject;

public class CheckoutStepInfoPanelFragment extends BaseFragment {
	/**
	 * Receives continue button clicks; the fragment holds at most one such listener and drops
	 * clicks when none is set.
	 */
	public interface OnCheckoutStepContinueButtonClickListener {

		void onContinueButtonClick();
	}

	/**
	 * COLLAPSED shows only the step counter and button area; EXPANDED also fills and shows the
	 * summary container.
	 */
	public enum DisplayMode {
		COLLAPSED, EXPANDED
	}

	@BindView(R.id.continue_button)
	Button mContinueButton;

	@BindView(R.id.discount_info_wrapper)
	View mDiscountWrapper;

	/**
	 * Each of these seven views gets the current currency symbol on every expanded refresh; five
	 * of them are also bound singly below so their rows can be hidden.
	 */
	@BindViews({ R.id.product_total_incl_tax_currency,
			R.id.vat_currency,
			R.id.discount_currency,
			R.id.shipping_cost_currency,
			R.id.total_price_currency,
			R.id.subtotal_price_excl_currency,
			R.id.payment_cost_currency })
	TextView[] mCurrencyTextViews;

	@Inject
	CheckoutControl mCheckoutControl;

	@Nullable
	private OnCheckoutStepContinueButtonClickListener mOnCheckoutStepContinueButtonClickListener;

	@BindView(R.id.product_total_incl_tax)
	TextView mProductTotalInclTaxTextView;

	private ShopSystem mShopSystem;

	@BindView(R.id.shipping_cost_text)
	TextView mShippingCostTextView;

	@BindView(R.id.payment_cost_text)
	TextView mPaymentCostTextView;

	@BindView(R.id.discount_text)
	TextView mDiscountTextView;

	@BindView(R.id.subtotal_price_excl_text)
	TextView mSubtotalExclTaxTextView;

	@BindView(R.id.vat_text)
	TextView mTaxTextView;

	@BindView(R.id.total_price_text)
	TextView mTotalPriceTextView;

	@BindView(R.id.step_counter_text)
	TextView mStepCounterTextView;

	@BindView(R.id.shipping_cost_currency)
	TextView mShippingCostCurrencyTextView;

	@BindView(R.id.payment_cost_currency)
	TextView mPaymentCostCurrencyTextView;

	@BindView(R.id.discount_label)
	TextView mDiscountLabelTextView;

	@BindView(R.id.discount_currency)
	TextView mDiscountCurrencyTextView;

	@BindView(R.id.vat_label)
	TextView mTaxLabelTextView;

	@BindView(R.id.vat_currency)
	TextView mTaxCurrencyTextView;

	@BindView(R.id.subtotal_price_excl_currency)
	TextView mSubtotalExclTaxCurrencyTextView;

	@BindView(R.id.subtotal_price_excl_label)
	TextView mSubtotalExclTaxLabelTextView;

	@BindView(R.id.payment_cost_label)
	TextView mPaymentCostLabelTextView;

	@BindView(R.id.shipping_cost_label)
	TextView mShippingCostLabelTextView;

	@BindView(R.id.alternate_currency_text)
	TextView mAlternateCurrencyTextView;

	@BindView(R.id.alternate_currency_calculated_text)
	TextView mAlternateCurrencyCalculatedTextView;

	@BindView(R.id.cooling_off_text)
	TextView mCoolingOffTextView;

	@BindView(R.id.cooling_off_spacer)
	View mCoolingOffSpacer;

	@Inject
	ShopCurrencyManager mShopCurrencyManager;

	@Inject
	ShopManager mShopManager;

	@BindView(R.id.summary_container)
	View mSummaryContainer;

	/**
	 * Used both as the number shown in the step counter text and, in setDiscountInfo, as the value
	 * compared with CheckoutStep.OVERVIEW.
	 */
	private int mCurrentStepCount;

	private int mTotalStepCount;

	/**
	 * Defaults to COLLAPSED, so the summary stays hidden until a caller sets EXPANDED and
	 * refreshes.
	 */
	@NonNull
	private DisplayMode mDisplayMode = DisplayMode.COLLAPSED;

	@Override
	public String getTrackerScreenName() {
		return null;
	}

	@Override
	public void inject(BraroVoComponent component) {
		component.inject(this);
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_checkout_info_panel, container, false);
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// Cached here and read in updateView; onStart runs after this in the fragment lifecycle,
		// so the value is set before the first repaint.
		mShopSystem = Utils.getShopSystem(getContext());
	}

	/**
	 * The setters only store values; nothing is redrawn until updateUI or onStart runs updateView.
	 */
	public void setDisplayMode(@NonNull DisplayMode displayMode) {
		mDisplayMode = displayMode;
	}

	public void setCurrentStepCount(int currentStepCount) {
		mCurrentStepCount = currentStepCount;
	}

	public void setTotalStepCount(int totalStepCount) {
		mTotalStepCount = totalStepCount;
	}

	/**
	 * Public entry for callers after they change the mode or step counts; it does the same work as
	 * onStart.
	 */
	public void updateUI() {
		updateView();
	}

	@Override
	public void onStart() {
		super.onStart();
		updateView();
	}

	/**
	 * Rebuilds the panel from the current checkout; the isAdded guard matters because getString
	 * needs the fragment to be attached.
	 */
	private void updateView() {
		if (isAdded()) {
			Checkout checkoutObject = mCheckoutControl.getCheckoutObject();

			mStepCounterTextView.setText(getString(R.string.checkout_step_info_panel_step_counter, mCurrentStepCount,
					mTotalStepCount));

			setDiscountInfo();

			final boolean isExpandedMode = mDisplayMode == DisplayMode.EXPANDED;
			// In collapsed mode the method stops after this, so the hidden summary views keep
			// whatever they showed last.
			mSummaryContainer.setVisibility(isExpandedMode ? View.VISIBLE : View.GONE);

			if (isExpandedMode) {
				// Cooling off period
				Shop shop = mShopManager.getShop();
				mCoolingOffTextView.setText(
						shop != null ? shop.getCheckoutCoolingOffPeriod()
								: getString(R.string.checkout_step_info_panel_product_cooling_off_period));
				// Empty text, whether from the shop or from the fallback string, hides both the
				// text and its spacer, because the spacer copies the text's visibility.
				mCoolingOffTextView.setVisibility(TextUtils.isEmpty(mCoolingOffTextView.getText()) ? View.GONE : View.VISIBLE);
				mCoolingOffSpacer.setVisibility(mCoolingOffTextView.getVisibility());

				final String currencySymbol = mPriceManager.getCurrencySymbol();
				for (TextView textView : mCurrencyTextViews) {
					textView.setText(currencySymbol);
				}

				// Every amount starts as the formatted zero, so a null checkout or a missing part
				// shows zero, and the visibility checks below compare against this same string.
				final String zero = mPriceManager.getPriceTagNoSymbol(BigDecimal.ZERO);
				String totalProductPrice = zero;
				String shippingCost = zero;
				String paymentCost = zero;
				String discountPrice = zero;
				String subtotalExclTax = zero;
				String totalTax = zero;
				String total = zero;
				String totalBase = zero;

				if (checkoutObject != null) {
					List<CheckoutProduct> products = checkoutObject.getProducts();
					CheckoutShippingMethod shippingMethod = checkoutObject.getShippingMethod();
					CheckoutPaymentMethod paymentMethod = checkoutObject.getPaymentMethod();
					DiscountCode discountCode = checkoutObject.getDiscountCode();
					// A missing quote leaves totals null, so the subtotal, the grand total and the
					// base total keep the zero text.
					CheckoutTotals totals = checkoutObject.getQuote() == null ? null : checkoutObject
							.getQuote()
							.getTotals();

					BigDecimal shippingPrice = shippingMethod == null ? null : shippingMethod.getBasePriceIncl();
					BigDecimal paymentPrice = paymentMethod == null ? null : paymentMethod.getPriceIncl();
					BigDecimal discountPriceInclTax = discountCode == null ? null : discountCode.getPriceIncl();

					BigDecimal subTotalPrice = totals == null ? null : totals.getSubTotal();
					BigDecimal totalPrice = totals == null ? null : totals.getGrandTotal();
					BigDecimal totalBasePrice = totals == null ? null : totals.getBaseGrandTotal();

					BigDecimal totalAmountProductsIncl = BigDecimal.ZERO;
					// Sums price incl. tax times quantity; for example 2 × 9.95 plus 1 × 5.00
					// gives 24.90, and an empty product list gives zero.
					for (CheckoutProduct product : products) {
						BigDecimal productPriceIncl = product.getPriceIncl()
								.multiply(BigDecimal.valueOf(product.getQuantity()));
						totalAmountProductsIncl = totalAmountProductsIncl.add(productPriceIncl);
					}

					// Adds each tax entry's amount and then the overall tax figure when present;
					// for example entries of 1.50 and 0.50 with a tax of 2.00 give 4.00.
					BigDecimal sumTaxes = BigDecimal.ZERO;
					if (totals != null) {
						CheckoutTax[] taxes = totals.getTaxes();
						if (taxes != null) {
							for (CheckoutTax tax : taxes) {
								sumTaxes = sumTaxes.add(tax.getAmount());
							}
						}

						BigDecimal tax = totals.getTax();
						if (tax != null) {
							sumTaxes = sumTaxes.add(tax);
						}
					}

					totalProductPrice = mPriceManager.getPriceTagNoSymbol(totalAmountProductsIncl);
					if (shippingPrice != null) {
						shippingCost = mPriceManager.getPriceTagNoSymbol(shippingPrice);
					}

					if (paymentPrice != null) {
						paymentCost = mPriceManager.getPriceTagNoSymbol(paymentPrice);
					}

					if (discountPriceInclTax != null) {
						discountPrice = mPriceManager.getPriceTagNoSymbol(discountPriceInclTax);
					}

					if (subTotalPrice != null) {
						subtotalExclTax = mPriceManager.getPriceTagNoSymbol(subTotalPrice);
					}
					totalTax = mPriceManager.getPriceTagNoSymbol(sumTaxes);

					if (totalPrice != null) {
						total = mPriceManager.getPriceTagNoSymbol(totalPrice);
					}

					if (totalBasePrice != null) {
						totalBase = mPriceManager.getPriceTagNoSymbol(totalBasePrice);
					}
				}

				mProductTotalInclTaxTextView.setText(totalProductPrice);
				mShippingCostTextView.setText(shippingCost);
				mPaymentCostTextView.setText(paymentCost);
				// The discount is shown with a leading minus sign; the zero check below uses the
				// unsigned text.
				mDiscountTextView.setText(discountPrice == null ? null : "-" + discountPrice);
				mSubtotalExclTaxTextView.setText(subtotalExclTax);
				mTaxTextView.setText(totalTax);
				mTotalPriceTextView.setText(total);

				// Rows for shipping, payment, discount and tax are hidden when their amount is zero

				boolean isNoShippingCostAvailable = zero.equals(shippingCost);
				// A row is hidden when its formatted amount equals the formatted zero, so any
				// amount that formats to the same text also counts as zero.
				final int shippingCostRowVisibility = isNoShippingCostAvailable ? View.GONE : View.VISIBLE;
				mShippingCostLabelTextView.setVisibility(shippingCostRowVisibility);
				mShippingCostCurrencyTextView.setVisibility(shippingCostRowVisibility);
				mShippingCostTextView.setVisibility(shippingCostRowVisibility);

				boolean isNoPaymentCostAvailable = zero.equals(paymentCost);
				final int paymentCostRowVisibility = isNoPaymentCostAvailable ? View.GONE : View.VISIBLE;
				mPaymentCostLabelTextView.setVisibility(paymentCostRowVisibility);
				mPaymentCostCurrencyTextView.setVisibility(paymentCostRowVisibility);
				mPaymentCostTextView.setVisibility(paymentCostRowVisibility);

				boolean isNoDiscountAvailable = zero.equals(discountPrice);
				final int discountRowVisibility = isNoDiscountAvailable ? View.GONE : View.VISIBLE;
				mDiscountLabelTextView.setVisibility(discountRowVisibility);
				mDiscountCurrencyTextView.setVisibility(discountRowVisibility);
				mDiscountTextView.setVisibility(discountRowVisibility);

				boolean isNoTaxAvailable = zero.equals(totalTax);
				final int taxRowVisibility = isNoTaxAvailable ? View.GONE : View.VISIBLE;
				mTaxLabelTextView.setVisibility(taxRowVisibility);
				mTaxCurrencyTextView.setVisibility(taxRowVisibility);
				mTaxTextView.setVisibility(taxRowVisibility);

				// Hide the subtotal excl. tax line for Magento shops
				final int subtotalExclTaxRowVisibility = mShopSystem == ShopSystem.Magento ? View.GONE : View.VISIBLE;
				mSubtotalExclTaxLabelTextView.setVisibility(subtotalExclTaxRowVisibility);
				mSubtotalExclTaxCurrencyTextView.setVisibility(subtotalExclTaxRowVisibility);
				mSubtotalExclTaxTextView.setVisibility(subtotalExclTaxRowVisibility);

				// Only show the alternate currency notice if the base currency has a title
				// and is not the same as the currently selected shop currency
				ShopCurrency baseShopCurrency = mShopCurrencyManager.getBaseShopCurrency();
				ShopCurrency selectedShopCurrency = mShopCurrencyManager.getSelectedShopCurrency();
				String alternateCurrencySubtitle =
						baseShopCurrency == null ? null : baseShopCurrency.getTitle();

				// The equals check runs only once the title is non-null, which also means
				// baseShopCurrency is non-null at that point.
				boolean showAlternateCurrencyText = alternateCurrencySubtitle != null
						&& !baseShopCurrency.equals(selectedShopCurrency);

				// The calculated notice inserts the base title and totalBase, the formatted base
				// grand total, which is still the zero text when no totals exist.
				String alternateCurrencyCalculatedText = showAlternateCurrencyText
						? getString(R.string.checkout_step_info_panel_product_alternate_currency_calculated_text,
								alternateCurrencySubtitle, totalBase)
						: null;

				mAlternateCurrencyCalculatedTextView.setText(alternateCurrencyCalculatedText);
				mAlternateCurrencyTextView.setText(showAlternateCurrencyText
						? getString(R.string.checkout_step_info_panel_product_alternate_currency_text,
								alternateCurrencySubtitle)
						: null);

				// When the condition fails, both notice views are cleared and hidden together, so
				// no earlier notice remains on screen.
				mAlternateCurrencyCalculatedTextView.setVisibility(showAlternateCurrencyText
						? View.VISIBLE : View.GONE);

				mAlternateCurrencyTextView.setVisibility(showAlternateCurrencyText ? View.VISIBLE : View.GONE);
			}
		}
	}

	private void setDiscountInfo() {
		// Compares the current step count, not a step id, with CheckoutStep.OVERVIEW, and runs in
		// both display modes.
		mDiscountWrapper.setVisibility(mCurrentStepCount == CheckoutStep.OVERVIEW ? View.VISIBLE : View.GONE);
	}

	@OnClick(R.id.continue_button)
	void onContinueButtonClick() {
		// Without a listener the click has no effect.
		if (mOnCheckoutStepContinueButtonClickListener != null) {
			mOnCheckoutStepContinueButtonClickListener.onContinueButtonClick();
		}
	}

	public void setOnCheckoutStepContinueButtonClickListener(
			@Nullable OnCheckoutStepContinueButtonClickListener onCheckoutStepContinueButtonClickListener) {
		mOnCheckoutStepContinueButtonClickListener = onCheckoutStepContinueButtonClickListener;
	}

	/**
	 * OVERVIEW_FULL gets the pay label and every other step gets the next label; unlike the
	 * summary, this writes to the button at once rather than waiting for the next updateView.
	 */
	public void updateContinueButton(boolean enabled, int checkoutStep) {
		final int textId = checkoutStep == CheckoutStep.OVERVIEW_FULL
				? R.string.checkout_step_pay_button
				: R.string.checkout_step_next_button;
		mContinueButton.setEnabled(enabled);
		mContinueButton.setText(textId);
	}
}
