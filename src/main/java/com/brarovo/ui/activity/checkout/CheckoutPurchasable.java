package com.brarovo.ui.activity.checkout;

/**
 * A purchase flow: one callback per payment status, so every implementer must handle all five
 * outcomes.
 */
public interface CheckoutPurchasable {

	public void requestPurchase(); // start purchase process

	/** Retrieve the payment status */
	public void requestStatus();

	/** Payment status returns unknown */
	public void paymentStatusUnknown();

	/** Payment status returns unpaid */
	public void paymentStatusUnpaid();

	/** Payment status returns partial */
	public void paymentStatusPartial();

	/** Payment status returns paid */
	public void paymentStatusPaid();

	/** Payment status returns cancelled */
	public void paymentStatusCancelled();

}
