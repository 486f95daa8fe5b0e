/*
 * Binds the fragment's view fields to the views of its inflated layout with Butter Knife and wires
 * taps and switch changes to the fragment's handler methods. The constructor looks up each view,
 * checks its type, stores it on the fragment and, where there is a handler, attaches a listener.
 * Every view that got a listener is also kept in a field of its own. unbind reverses this by
 * clearing the fragment's view fields and detaching each stored listener, and it may run only once
 * per binding.
 */
package com.brarovo.ui.fragment.checkout;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brarovo.R;

public class CheckoutAddressInfoFragment_ViewBinding implements Unbinder {
	/**
	 * The fragment whose fields are filled; it is set to null by unbind, which is how a second
	 * unbind is detected.
	 */
	private CheckoutAddressInfoFragment target;

	/**
	 * Views that received a listener, kept so unbind can detach it. The summary views and the
	 * shipping row get no listener and are not kept.
	 */
	private View view2131624149;
	private View view2131624150;
	private View view2131624155;
	private View view2131624156;
	private View view2131624152;
	private View view2131624158;

	@UiThread
	public CheckoutAddressInfoFragment_ViewBinding(final CheckoutAddressInfoFragment target, View source) {
		this.target = target;

		View view;
		// findRequiredView throws if the layout lacks the id, and the quoted text names the field
		// and method in that error. castView then fails if the view is not of the declared type.
		view = Utils.findRequiredView(source, R.id.checkout_address_info_payment_button_add, "field 'mPaymentAddressAddButton' and method 'onPaymentButtonAddClick'");
		target.mPaymentAddressAddButton = Utils.castView(view, R.id.checkout_address_info_payment_button_add, "field 'mPaymentAddressAddButton'", Button.class);
		view2131624149 = view;
		// DebouncingOnClickListener drops further debounced clicks until it re-enables itself on
		// the next main-thread pass, so a quick double tap calls the handler once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onPaymentButtonAddClick();
			}
		});
		view = Utils.findRequiredView(source, R.id.checkout_address_info_payment_button_change, "field 'mPaymentAddressChangeTextView' and method 'onPaymentButtonChangeClick'");
		target.mPaymentAddressChangeTextView = Utils.castView(view, R.id.checkout_address_info_payment_button_change, "field 'mPaymentAddressChangeTextView'", TextView.class);
		view2131624150 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onPaymentButtonChangeClick();
			}
		});
		// No handler is bound to this view, so the typed lookup is enough and no view reference is
		// kept.
		target.mPaymentAddressSummaryTextView = Utils.findRequiredViewAsType(source, R.id.checkout_address_info_payment_summary, "field 'mPaymentAddressSummaryTextView'", TextView.class);
		target.mShipmentAddressRowView = Utils.findRequiredView(source, R.id.checkout_address_info_shipment_row, "field 'mShipmentAddressRowView'");
		view = Utils.findRequiredView(source, R.id.checkout_address_info_shipment_button_add, "field 'mShipmentAddressAddButton' and method 'onShipmentButtonAddClick'");
		target.mShipmentAddressAddButton = Utils.castView(view, R.id.checkout_address_info_shipment_button_add, "field 'mShipmentAddressAddButton'", Button.class);
		view2131624155 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onShipmentButtonAddClick();
			}
		});
		view = Utils.findRequiredView(source, R.id.checkout_address_info_shipment_button_change, "field 'mShipmentAddressChangeTextView' and method 'onShipmentButtonChangeClick'");
		target.mShipmentAddressChangeTextView = Utils.castView(view, R.id.checkout_address_info_shipment_button_change, "field 'mShipmentAddressChangeTextView'", TextView.class);
		view2131624156 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onShipmentButtonChangeClick();
			}
		});
		target.mShipmentAddressSummaryTextView = Utils.findRequiredViewAsType(source, R.id.checkout_address_info_shipment_summary, "field 'mShipmentAddressSummaryTextView'", TextView.class);
		view = Utils.findRequiredView(source, R.id.checkout_address_info_use_payment_for_shipment_switch, "field 'mUsePaymentAddressForShipmentSwitch' and method 'onUsePaymentForShipmentSwitchChanged'");
		target.mUsePaymentAddressForShipmentSwitch = Utils.castView(view, R.id.checkout_address_info_use_payment_for_shipment_switch, "field 'mUsePaymentAddressForShipmentSwitch'", SwitchCompat.class);
		view2131624152 = view;
		((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton p0, boolean p1) {
				target.onUsePaymentForShipmentSwitchChanged();
			}
		});
		view = Utils.findRequiredView(source, R.id.checkout_address_info_newsletter_switch, "field 'mNewsletterSwitch' and method 'onNewsletterSwitchChanged'");
		target.mNewsletterSwitch = Utils.castView(view, R.id.checkout_address_info_newsletter_switch, "field 'mNewsletterSwitch'", SwitchCompat.class);
		view2131624158 = view;
		((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton p0, boolean p1) {
				target.onNewsletterSwitchChanged();
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		CheckoutAddressInfoFragment target = this.target;
		// A second unbind is an error rather than a no-op.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// Cleared before the fields so the binding drops its reference to the fragment.
		this.target = null;

		// Nulls every bound field so the fragment holds no views after this; until a new binding
		// is made, those fields read as null.
		target.mPaymentAddressAddButton = null;
		target.mPaymentAddressChangeTextView = null;
		target.mPaymentAddressSummaryTextView = null;
		target.mShipmentAddressRowView = null;
		target.mShipmentAddressAddButton = null;
		target.mShipmentAddressChangeTextView = null;
		target.mShipmentAddressSummaryTextView = null;
		target.mUsePaymentAddressForShipmentSwitch = null;
		target.mNewsletterSwitch = null;

		// Detaches each listener, since the listeners reach the fragment through target and would
		// otherwise keep it reachable from the views.
		view2131624149.setOnClickListener(null);
		view2131624149 = null;
		view2131624150.setOnClickListener(null);
		view2131624150 = null;
		view2131624155.setOnClickListener(null);
		view2131624155 = null;
		view2131624156.setOnClickListener(null);
		view2131624156 = null;
		((CompoundButton)view2131624152).setOnCheckedChangeListener(null);
		view2131624152 = null;
		((CompoundButton)view2131624158).setOnCheckedChangeListener(null);
		view2131624158 = null;
	}
}
