/*
 * Static helpers that expand one general PaymentMethod into a list of selectable instances, either
 * one per entry of its methods map or one per service, choosing the subclass by the kind of
 * method. Each call builds a new list, whose order follows the iteration order of the source map
 * or list.
 */
package com.brarovo.domain.checkout.paymentmethod;

import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PaymentMethodFactory {

    /**
     * Create the payment methods from a general payment method.
     *
     * Use this to create the appropriate payment methods from a general payment method.
     */
    public static List<PaymentMethod> createPaymentMethods(PaymentMethod paymentMethod) {
        List<PaymentMethod> paymentMethods = new ArrayList<>();
        Map<String, PaymentMethod.Method> methods = paymentMethod.getMethods();
        // The methods map takes priority over services; when neither is present, the list holds
        // the original object itself, not a copy.
        if (methods != null) {
            for (PaymentMethod.Method method : methods.values()) {
                paymentMethods.add(new PaymentMethod(method, paymentMethod));
            }
        } else {
            List<PaymentMethodService> services = paymentMethod.getServices();
            if (services == null) {
                paymentMethods.add(paymentMethod);
            } else {
                for (PaymentMethodService service : services) {
                    paymentMethods.add(new PaymentMethod(paymentMethod, service));
                }
            }
        }
        return paymentMethods;
    }

    /**
     * The services list must be non-null or the loop throws; null services and services without a
     * pos_method_id are skipped, so the result can be empty.
     */
    public static List<MultiSafePayPaymentMethod> createMultiSafePayPaymentMethods(PaymentMethod paymentMethod) {
        List<MultiSafePayPaymentMethod> msPaymentMethods = new ArrayList<>();

        List<PaymentMethodService> services = paymentMethod.getServices();
        for (PaymentMethodService service : services) {
            if (service == null || service.getMethodId() == null) {
                continue;
            }
            MultiSafePayPaymentMethod msPaymentMethod = new MultiSafePayPaymentMethod(paymentMethod, service);
            msPaymentMethods.add(msPaymentMethod);
        }
        return msPaymentMethods;
    }

    /**
     * The services list must be non-null; entries with a null id are skipped, and the one
     * direct-debit id gets its own subclass instead of the plain one.
     */
    public static List<AfterPayPaymentMethod> createAfterPayPaymentMethods(PaymentMethod paymentMethod) {
        List<AfterPayPaymentMethod> afterpayPaymentMethods = new ArrayList<AfterPayPaymentMethod>();
        List<PaymentMethodService> obvoPaymentMethods = paymentMethod.getServices();
        for (PaymentMethodService obvoPaymentMethod : obvoPaymentMethods) {
            if (obvoPaymentMethod == null || obvoPaymentMethod.getId() == null) {
                continue;
            }

            AfterPayPaymentMethod afterPayPaymentMethod;
            if (!"afterpay_nl_b2c_direct_debit".equals(obvoPaymentMethod.getId())) {
                afterPayPaymentMethod = new AfterPayPaymentMethod(paymentMethod, obvoPaymentMethod);
            } else { //Special case
                afterPayPaymentMethod = new AfterPayDirectDebitPaymentMethod(paymentMethod, obvoPaymentMethod);
            }
            afterpayPaymentMethods.add(afterPayPaymentMethod);
        }
        return afterpayPaymentMethods;
    }

    /**
     * Services are ignored here, so a method without a methods map yields an empty list.
     */
    public static List<CreditCardPaymentMethod> createCreditCardPaymentMethods(@NonNull PaymentMethod paymentMethod) {
        List<CreditCardPaymentMethod> paymentMethods = new ArrayList<>();
        Map<String, PaymentMethod.Method> methods = paymentMethod.getMethods();

        if (methods != null) {
            for (PaymentMethod.Method method : methods.values()) {
                CreditCardPaymentMethod paymentMethodObject = new CreditCardPaymentMethod(method, paymentMethod);
                paymentMethods.add(paymentMethodObject);
            }
        }

        return paymentMethods;
    }

    /**
     * The same zip-code flag is passed to every created instance.
     */
    public static List<KlarnaPaymentMethod> createKlarnaPaymentMethods(@NonNull PaymentMethod paymentMethod, boolean isZipCodeNeeded) {
        List<KlarnaPaymentMethod> paymentMethods = new ArrayList<>();
        Map<String, PaymentMethod.Method> methods = paymentMethod.getMethods();

        if (methods != null) {
            for (PaymentMethod.Method method : methods.values()) {
                KlarnaPaymentMethod paymentMethodObject = new KlarnaPaymentMethod(method, paymentMethod, isZipCodeNeeded);
                paymentMethods.add(paymentMethodObject);
            }
        }

        return paymentMethods;
    }

    /**
     * Entries without an id are skipped, and unlike the other helpers the parent method is not
     * passed on, so each instance is built from the entry alone.
     */
    public static List<MagentoAdyenHppPaymentMethod> createMagentoAdyenHppPaymentMethods(@NonNull PaymentMethod paymentMethod) {
        List<MagentoAdyenHppPaymentMethod> adyenMethods = new ArrayList<>();
        Map<String, PaymentMethod.Method> methods = paymentMethod.getMethods();

        if (methods != null) {
            for (PaymentMethod.Method m : methods.values()) {
                if (m.getId() != null) {
                    MagentoAdyenHppPaymentMethod magentoAdyenPaymentMethod = new MagentoAdyenHppPaymentMethod(m);
                    adyenMethods.add(magentoAdyenPaymentMethod);
                }
            }
        }

        return adyenMethods;
    }
}
