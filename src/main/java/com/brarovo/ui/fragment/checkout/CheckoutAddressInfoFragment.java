/*
 * Shows the checkout step for the payment and shipping addresses and reports when both are
 * complete. updateUI is the single render path. It reads the payment address from StorageHelper,
 * the shipping address and switch flags from CheckoutControlHelper, and the shop from ShopManager.
 * It validates each address against its country's regions, then sets view visibility, switch
 * states and summary text. Missing region lists are requested from CountryRegionControl, and the
 * @Subscribe handler re-renders when a region result event arrives. Taps and switch changes go to
 * an optional host listener, and completeness changes go to a second listener through
 * updateAddressState.
 */
package com.brarovo.ui.fragment.checkout;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.brarovo.R;
import com.brarovo.app.StorageHelper;
import com.brarovo.domain.CountryRegion;
import com.brarovo.domain.Shop;
import com.brarovo.domain.checkout.AddressInfo;
import com.brarovo.event.CountryRegionsRequestResultEvent;
import com.brarovo.inject.module.BraroVoComponent;
import com.brarovo.manager.CheckoutAddressInfoFieldManager;
import com.brarovo.manager.CheckoutControlHelper;
import com.brarovo.manager.CountryRegionControl;
import com.brarovo.manager.ShopManager;
import com.brarovo.ui.fragment.BaseFragment;
import com.brarovo.ui.fragment.checkout.CheckoutStepOverviewFragment.EditMode;
import com.brarovo.utils.Utils;
import com.squareup.otto.Subscribe;

import java.util.List;

import javax.inject.Inject;

public class CheckoutAddressInfoFragment extends BaseFragment {

	/**
	 * Implemented by the host to open address editing. The add control and the change control of
	 * an address both call the same ...ChangeClick method, so there is no separate add callback.
	 */
	public interface OnAddressInfoButtonClickListener {

		void onPaymentButtonChangeClick();

		void onShipmentButtonChangeClick();

		/**
		 * Called after the new switch value has been stored and the view re-rendered, with the
		 * switch's checked state.
		 */
		void onUsePaymentForShipmentCheckboxChanged(boolean useAddressInfo);

	}

	/**
	 * Fires only when completeness flips, not on every render; see updateAddressState.
	 */
	public interface OnAddressStateChangeListener {

		void onAddressStateChange(boolean isComplete);

	}

	private enum State {

		INCOMPLETE, COMPLETE

	}

	@Inject ShopManager mShopManager;
	@Inject CountryRegionControl mCountryRegionControl;
	@Inject CheckoutAddressInfoFieldManager mCheckoutAddressInfoFieldManager;

	@BindView(R.id.checkout_address_info_payment_button_add) Button mPaymentAddressAddButton;
	@BindView(R.id.checkout_address_info_payment_button_change) TextView mPaymentAddressChangeTextView;
	@BindView(R.id.checkout_address_info_payment_summary) TextView mPaymentAddressSummaryTextView;
	@BindView(R.id.checkout_address_info_shipment_row) View mShipmentAddressRowView;
	@BindView(R.id.checkout_address_info_shipment_button_add) Button mShipmentAddressAddButton;
	@BindView(R.id.checkout_address_info_shipment_button_change) TextView mShipmentAddressChangeTextView;
	@BindView(R.id.checkout_address_info_shipment_summary) TextView mShipmentAddressSummaryTextView;
	@BindView(R.id.checkout_address_info_use_payment_for_shipment_switch) SwitchCompat mUsePaymentAddressForShipmentSwitch;
	@BindView(R.id.checkout_address_info_newsletter_switch) SwitchCompat mNewsletterSwitch;

	@Nullable private OnAddressInfoButtonClickListener mOnAddressInfoButtonClickListener;
	@Nullable private OnAddressStateChangeListener mOnAddressStateChangeListener;
	/**
	 * Starts INCOMPLETE, so an incomplete first render does not notify the state listener; only
	 * the first change to COMPLETE does.
	 */
	private State mState = State.INCOMPLETE;
	/**
	 * NORMAL shows add/change controls and the use-payment switch. READ_ONLY hides every control
	 * and shows only the summaries. A mode other than these two hides the change links and the
	 * switch but still shows add buttons for invalid addresses.
	 */
	@NonNull private EditMode mEditMode = EditMode.NORMAL;

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
	                         @Nullable Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_checkout_address_info, container, false);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Re-reads stored address data on every resume, so edits saved while the fragment was in
		// the background appear.
		updateUI();
	}

	@Override
	public void inject(BraroVoComponent component) {
		component.inject(this);
	}

	@Override
	public String getTrackerScreenName() {
		return null;
	}

	public void setOnAddressInfoButtonClickListener(@Nullable OnAddressInfoButtonClickListener listener) {
		mOnAddressInfoButtonClickListener = listener;
	}

	public void setOnAddressStateChangeListener(@Nullable OnAddressStateChangeListener listener) {
		mOnAddressStateChangeListener = listener;
	}

	@OnClick(R.id.checkout_address_info_payment_button_add)
	public void onPaymentButtonAddClick() {
		if (mOnAddressInfoButtonClickListener != null) {
			mOnAddressInfoButtonClickListener.onPaymentButtonChangeClick();
		}
	}

	@OnClick(R.id.checkout_address_info_payment_button_change)
	public void onPaymentButtonChangeClick() {
		if (mOnAddressInfoButtonClickListener != null) {
			mOnAddressInfoButtonClickListener.onPaymentButtonChangeClick();
		}
	}

	@OnClick(R.id.checkout_address_info_shipment_button_add)
	public void onShipmentButtonAddClick() {
		if (mOnAddressInfoButtonClickListener != null) {
			mOnAddressInfoButtonClickListener.onShipmentButtonChangeClick();
		}
	}

	@OnClick(R.id.checkout_address_info_shipment_button_change)
	public void onShipmentButtonChangeClick() {
		if (mOnAddressInfoButtonClickListener != null) {
			mOnAddressInfoButtonClickListener.onShipmentButtonChangeClick();
		}
	}

	@OnCheckedChanged(R.id.checkout_address_info_use_payment_for_shipment_switch)
	public void onUsePaymentForShipmentSwitchChanged() {
		// Reads the switch itself because the binding passes no checked value to this method.
		boolean checked = mUsePaymentAddressForShipmentSwitch.isChecked();
		// Stored before updateUI so the re-render reads the new value. If the helper returns what
		// was just stored, updateUI's own setChecked matches the switch and does not call back
		// here again.
		CheckoutControlHelper.setUsePaymentAddressInfoForShipping(checked);
		updateUI();
		if (mOnAddressInfoButtonClickListener != null) {
			mOnAddressInfoButtonClickListener.onUsePaymentForShipmentCheckboxChanged(checked);
		}
	}

	@OnCheckedChanged(R.id.checkout_address_info_newsletter_switch)
	public void onNewsletterSwitchChanged() {
		boolean checked = mNewsletterSwitch.isChecked();
		CheckoutControlHelper.subscribeToNewsletter(checked);
		// Value 1 for subscribed, 0 for unsubscribed.
		trackEvent("checkout", "newsletter", "toggle", checked ? 1L : 0L);
	}

	/**
	 * Any region result re-renders, whichever country it was for, so regions that were missing
	 * when validation first ran are picked up.
	 */
	@Subscribe
	public void onCountryRegionsRequestResultEvent(@NonNull CountryRegionsRequestResultEvent event) {
		updateUI();
	}

	private void updateUI() {

		// Bus events and setEditMode can arrive while the fragment is not attached, when
		// getContext returns null; rendering is skipped then.
		if (!isAdded()) {
			return;
		}

		Context context = getContext();

		AddressInfo addressInfo = StorageHelper.getAddressInfo(context);
		AddressInfo shipmentAddressInfo = CheckoutControlHelper.getShippingAddressInfo();
		Shop shop = mShopManager.getShop();

		// Starts fetching regions for a country that has none cached yet. Validation below still
		// runs now with null regions and is repeated when the result event arrives.
		preloadCountryRegionsIfNecessary(addressInfo);

		// Avoids a second identical request when both addresses are equal.
		if (!shipmentAddressInfo.equals(addressInfo)) {
			preloadCountryRegionsIfNecessary(shipmentAddressInfo);
		}

		// A null country code yields null regions, which are passed to isValidAddressInfo as they
		// are.
		List<CountryRegion> paymentCountryRegions;
		String paymentCountryCode = addressInfo.getCountryCode();
		if (paymentCountryCode == null) {
			paymentCountryRegions = null;
		} else {
			paymentCountryRegions = mCountryRegionControl.getRegions(paymentCountryCode);
		}

		// Passes false here and true in the shipping call below; otherwise both addresses are
		// validated the same way.
		boolean addressInfoValid = mCheckoutAddressInfoFieldManager
				.isValidAddressInfo(shop, paymentCountryRegions, false, addressInfo);

		List<CountryRegion> shipmentCountryRegions;
		String shipmentCountryCode = shipmentAddressInfo.getCountryCode();
		if (shipmentCountryCode == null) {
			shipmentCountryRegions = null;
		} else {
			shipmentCountryRegions = mCountryRegionControl.getRegions(shipmentCountryCode);
		}

		boolean shipmentAddressInfoValid = mCheckoutAddressInfoFieldManager
				.isValidAddressInfo(shop, shipmentCountryRegions, true, shipmentAddressInfo);

		// Add buttons become INVISIBLE rather than GONE, so they keep their space, while change
		// links and summaries collapse with GONE. Example: NORMAL mode with a valid payment
		// address gives add INVISIBLE, change VISIBLE, summary VISIBLE. READ_ONLY with an invalid
		// one gives add INVISIBLE, change GONE, summary VISIBLE with whatever text it last held.
		mPaymentAddressAddButton.setVisibility(
				(mEditMode != EditMode.READ_ONLY && !addressInfoValid) ? View.VISIBLE : View.INVISIBLE);
		mPaymentAddressChangeTextView.setVisibility(
				(mEditMode == EditMode.NORMAL && addressInfoValid) ? View.VISIBLE : View.GONE);
		mPaymentAddressSummaryTextView.setVisibility(
				(mEditMode == EditMode.READ_ONLY || addressInfoValid) ? View.VISIBLE : View.GONE);

		mShipmentAddressAddButton.setVisibility(
				(mEditMode != EditMode.READ_ONLY && !shipmentAddressInfoValid) ? View.VISIBLE : View.INVISIBLE);
		mShipmentAddressChangeTextView.setVisibility(
				(mEditMode == EditMode.NORMAL && shipmentAddressInfoValid) ? View.VISIBLE : View.GONE);
		mShipmentAddressSummaryTextView.setVisibility(
				(mEditMode == EditMode.READ_ONLY || shipmentAddressInfoValid) ? View.VISIBLE : View.GONE);

		mUsePaymentAddressForShipmentSwitch.setVisibility(
				(mEditMode == EditMode.NORMAL) ? View.VISIBLE : View.GONE);

		// setChecked calls the bound listener only if the state actually changes. A stored value
		// that differs from the switch therefore runs onUsePaymentForShipmentSwitchChanged, which
		// stores it again and re-enters updateUI.
		boolean usePaymentAddressForShipment = CheckoutControlHelper.isUsePaymentAddressInfoForShipping();
		mUsePaymentAddressForShipmentSwitch.setChecked(usePaymentAddressForShipment);

		// In NORMAL mode with the switch on, the shipping row is hidden. In every other mode the
		// row is shown, even when the switch is on.
		mShipmentAddressRowView.setVisibility(
				(mEditMode == EditMode.NORMAL) && usePaymentAddressForShipment ? View.GONE : View.VISIBLE);

		boolean subscribedToNewsletter = CheckoutControlHelper.isSubscribedToNewsletter();
		// As with the other switch, a change here fires onNewsletterSwitchChanged, which writes
		// the value back and sends a tracking event.
		mNewsletterSwitch.setChecked(subscribedToNewsletter);
		// Only ever made VISIBLE here; if the shop is null or newsletters are off, the switch
		// keeps its existing visibility.
		if (shop != null && shop.isNewsletterEnabled()) {
			mNewsletterSwitch.setVisibility(View.VISIBLE);
		}

		// Summaries are rewritten only for valid addresses; an invalid one leaves the previous
		// text in place.
		if (addressInfoValid) {
			updateSummaryTextViewWithAddressInfo(mPaymentAddressSummaryTextView, addressInfo, false);
		}

		// With the switch on, the shipping summary shows the payment address, formatted as
		// shipping (company instead of email).
		if (addressInfoValid && usePaymentAddressForShipment) {
			updateSummaryTextViewWithAddressInfo(mShipmentAddressSummaryTextView, addressInfo, true);
		} else if (shipmentAddressInfoValid && !usePaymentAddressForShipment) {
			updateSummaryTextViewWithAddressInfo(mShipmentAddressSummaryTextView, shipmentAddressInfo, true);
		}

		// Complete needs a valid payment address plus either the switch on or a valid shipping
		// address. For example, a valid payment address with the switch off and an invalid
		// shipping address gives INCOMPLETE.
		updateAddressState(addressInfoValid && (usePaymentAddressForShipment || shipmentAddressInfoValid));
	}

	public boolean isAddressComplete() {
		return mState == State.COMPLETE;
	}

	/**
	 * Re-renders only when the mode changes; setting the same mode again does nothing.
	 */
	public void setEditMode(@NonNull EditMode editMode) {
		if (mEditMode != editMode) {
			mEditMode = editMode;
			updateUI();
		}
	}

	/**
	 * Builds the summary from a format resource. Each null field becomes an empty string, so the
	 * format never prints null.
	 */
	private void updateSummaryTextViewWithAddressInfo(@NonNull TextView textView, @NonNull AddressInfo addressInfo,
	                                                  boolean isShippingAddress) {

		CountryRegion countryRegion = addressInfo.getCountryRegion();
		// The region appears only when the region object exists and reports itself valid.
		String region = countryRegion != null && countryRegion.isValid() ? countryRegion.getName() : "";

		String firstName = addressInfo.getFirstName() == null ? "" : addressInfo.getFirstName();
		String middleName = addressInfo.getMiddleName() == null ? "" : addressInfo.getMiddleName();
		String lastName = addressInfo.getLastName() == null ? "" : addressInfo.getLastName();
		// Joins middle and last name with a space only when a middle name exists: "van" and "Berg"
		// give "van Berg", while an empty middle and "Berg" give "Berg". The first name goes to
		// the format separately.
		String fullName = middleName + (middleName.length() > 0 ? " " : "") + lastName;

		String email = addressInfo.getEmail() == null ? "" : addressInfo.getEmail();
		String company = addressInfo.getCompany() == null ? "" : addressInfo.getCompany();
		// Shipping summaries show the company, payment summaries the email.
		String contact = isShippingAddress ? company : email;

		String streetName = Utils.getStreetName(addressInfo);
		String houseNumber = addressInfo.getHouseNumber() == null ? "" : addressInfo.getHouseNumber();
		String houseNumberSuffix =
				addressInfo.getHouseNumberSuffix() == null ? "" : addressInfo.getHouseNumberSuffix();
		String postalCode = addressInfo.getPostalCode() == null ? "" : addressInfo.getPostalCode();
		String city = addressInfo.getCity() == null ? "" : addressInfo.getCity();
		String country = addressInfo.getCountry() == null ? "" : addressInfo.getCountry();

		String content =
				getString(R.string.checkout_step_1_address_info_text_format, firstName, fullName, contact,
						streetName, houseNumber, houseNumberSuffix, postalCode, city, region, country);

		// In multiline mode ^\s+ strips leading whitespace on each line. Because \s also matches
		// line breaks, lines left blank by empty fields are dropped too: "Name\n  \nStreet"
		// becomes "Name\nStreet".
		content = content.replaceAll("(?m)^\\s+", "");

		textView.setText(content);
	}

	/**
	 * Notifies the listener only on a transition between INCOMPLETE and COMPLETE; the new state is
	 * stored even when no listener is set.
	 */
	private void updateAddressState(boolean isDataValid) {
		State oldState = mState;

		mState = isDataValid ? State.COMPLETE : State.INCOMPLETE;

		if (oldState != mState && mOnAddressStateChangeListener != null) {
			mOnAddressStateChangeListener.onAddressStateChange(mState == State.COMPLETE);
		}
	}

	/**
	 * Requests regions only when a country code exists and getRegions returns null for it; an
	 * empty list counts as already loaded.
	 */
	private void preloadCountryRegionsIfNecessary(@NonNull AddressInfo addressInfo) {
		String countryCode = addressInfo.getCountryCode();

		List<CountryRegion> countryRegions = countryCode == null ? null
				: mCountryRegionControl.getRegions(countryCode);

		if (countryRegions == null && countryCode != null) {
			mCountryRegionControl.requestRegions(getContext(), countryCode);
		}
	}

}
