/*
 * Lets a payment method record the option and value the user picked.
 */
package com.brarovo.domain.checkout.paymentmethod;

public interface PromptUserSelectionPaymentMethod {
    void setSelectedOption(PaymentMethodOption option, String value);
}
