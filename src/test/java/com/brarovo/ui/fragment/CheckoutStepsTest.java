/*
 * Drives the checkout screens through Robolectric, one test per step or rule. Each test starts a
 * checkout through the inherited helpers, then types into forms, picks list rows and dialog
 * entries, and checks titles, visible text, field errors and whether the next button is enabled.
 * The field steps holds the current checkout screen. It is reassigned whenever the activity is
 * recreated or reopened, so later lookups hit the live screen. One test stops and restarts the
 * host's backend to cause a failed create and then a successful one.
 */
package com.brarovo.ui.fragment;

import static com.brarovo.AppHost.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.Spinner;

import com.brarovo.R;
import com.brarovo.ui.activity.ShoppingBasketActivity;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Checkout steps 0-3: log in or guest, addresses, shipping method, payment method. */
@RunWith(RobolectricTestRunner.class)
public class CheckoutStepsTest extends CheckoutFlow {

    /** A failed and a good login at step 0; logged in, the checkout starts at the overview and goes on to a payment method. */
    @Test
    public void loginAtStepZeroFillsTheAddressAndSkipsTheLoginNextTime() {
        checkout("110");
        assertEquals("Log in", String.valueOf(steps.getTitle()));
        assertShows(steps, "Continue as guest");
        type(steps, R.id.account_login_email, "jan@example.com");
        type(steps, R.id.account_login_password, "wrong");
        host.click(steps.findViewById(R.id.account_action_button));
        // A wrong password keeps the screen at step 0 and puts the combination error on the
        // password field, not on the e-mail field.
        assertEquals(steps.getString(R.string.error_invalid_email_password_combination), error(steps, R.id.account_login_password));

        type(steps, R.id.account_login_password, "secret123");
        host.click(steps.findViewById(R.id.account_action_button));
        // After a good login the addresses come from the account, so the overview is filled and
        // next is enabled without any address form.
        assertShows(steps, "Overview", "Jan Jansen\njan@example.com\nDamstraat 12 B\n1012 JM Amsterdam\nNetherlands");
        assertTrue(nextButton().isEnabled());

        // Going back to the basket and continuing again checks that the login is kept: the steps
        // screen reopens at the overview, step 1, not at the login.
        host.pressBack();
        Activity basketScreen = host.foreground();
        assertTrue(basketScreen instanceof ShoppingBasketActivity);
        host.click(basketScreen.findViewById(R.id.continue_button));
        // Continue opens a new steps activity, so steps must be reassigned before further lookups,
        // because the old reference belongs to the previous screen.
        steps = host.foreground();
        assertShows(steps, "Overview", "Step 1 of 4");
        next();
        pick("Standard delivery");
        next();
        pick("PayPal");
        next();
        // The fourth step shows the chosen method together with the pay action.
        assertShows(steps, "Step 4 of 4", "PayPal", "Pay");
    }

    /** Field errors, the country chooser and a US region from the stand-in, then "next" creates the checkout. */
    @Test
    public void guestAddressWithUsRegionCreatesTheCheckout() {
        checkout("110");
        // The continue button is looked up inside the steps container, so a continue button
        // elsewhere in the activity is not matched.
        host.click(steps.findViewById(R.id.fragment_checkout_steps_container).findViewById(R.id.continue_button));
        assertShows(steps, "Overview", "Step 1 of 4");
        // A guest has no address yet, so next stays disabled until a billing address is saved.
        assertFalse(nextButton().isEnabled());

        host.click(steps.findViewById(R.id.checkout_address_info_payment_button_add));
        Activity form = host.foreground();
        assertShows(form, "Billing address", "Netherlands");
        // The form opens with errors already shown on empty required fields; the first name stands
        // for them here.
        assertEquals(form.getString(R.string.error_empty_first_name_field), error(form, R.id.value_first_name));
        type(form, R.id.value_email, "anna@");
        type(form, R.id.value_phone, "call me");
        // leaving a field checks it
        form.findViewById(R.id.value_email).requestFocus();
        form.findViewById(R.id.value_phone).requestFocus();
        // Focus moves on to the city so that the phone field also loses focus and gets checked.
        form.findViewById(R.id.value_city).requestFocus();
        assertEquals(form.getString(R.string.error_invalid_email_address_field), error(form, R.id.value_email));
        assertEquals(form.getString(R.string.error_invalid_phone_number_field), error(form, R.id.value_phone));

        host.click(form.findViewById(R.id.country_click_overlay));
        // Picking the United States opens a second chooser, which is answered with the region.
        chooseInDialog("United States");
        chooseInDialog("New York");
        // the US layout asks for address lines instead of street and house number
        assertEquals(View.GONE, form.findViewById(R.id.value_street).getVisibility());
        assertEquals(View.VISIBLE, form.findViewById(R.id.value_address1).getVisibility());
        type(form, R.id.value_first_name, "Anna");
        type(form, R.id.value_last_name, "de Vries");
        type(form, R.id.value_email, "anna@example.com");
        type(form, R.id.value_phone, "+1 212 555 0100");
        type(form, R.id.value_address1, "350 Fifth Avenue");
        type(form, R.id.value_postal_code, "10118");
        type(form, R.id.value_city, "New York");
        host.click(form.findViewById(R.id.save_button));

        String summary = text(steps, R.id.checkout_address_info_payment_summary);
        // The summary ends with postal code and city, then region, then country, each on its own
        // line, so the region chosen in the dialog must reach the saved address.
        assertTrue(summary, summary.contains("350 Fifth Avenue") && summary.endsWith("10118 New York\nNew York\nUnited States"));
        // Next creates the checkout with the US address and moves on to shipping.
        next();
        // the stand-in offers only standard delivery to the US, so it is checked already
        assertShows(steps, "Shipping", "Standard delivery", "€4.95");
        // The list holds one row more than the methods it offers (as in the payment test's 1 + 4),
        // so exactly one delivery method is shown.
        assertEquals(1 + 1, ((ListView) steps.findViewById(android.R.id.list)).getCount());
        // With the only method already checked, next is enabled without a pick.
        assertTrue(nextButton().isEnabled());
    }

    /** The stand-in's shipping methods with their prices; the chosen one is set on the checkout, also after a rotation. */
    @Test
    public void chosenShippingMethodIsSetOnTheCheckout() {
        guestWithAddress("110");
        // Recreating the activity, as on a rotation, must keep the step and its methods; steps is
        // reassigned to the new activity.
        steps = host.recreate();
        assertShows(steps, "Shipping", "Step 2 of 4", "Standard delivery", "€4.95", "Express delivery", "€9.95");
        // With two methods and none preselected, next stays disabled until one is picked.
        assertFalse(nextButton().isEnabled());

        pick("Express delivery");
        next();

        assertShows(steps, "Payment", "Step 3 of 4");
    }

    /** The payment methods; iDEAL needs its issuer option, which the stand-in checks. */
    @Test
    public void paymentMethodWithIssuerIsChosen() {
        guestWithAddress("110");
        pick("Standard delivery");
        next();
        ListView list = steps.findViewById(android.R.id.list);
        // Four payment methods plus the one extra row.
        assertEquals(1 + 4, list.getCount());
        assertShows(steps, "iDEAL", "PayPal", "€0.35", "Credit card");

        pick("iDEAL");
        // Cancelling the issuer dialog leaves iDEAL picked without a bank, so next is refused with
        // a toast and the screen stays on payment.
        ShadowDialog.getLatestDialog().cancel();
        next();
        assertEquals("Please choose your bank.", ShadowToast.getTextOfLatestToast());
        assertShows(steps, "Payment");

        pick("iDEAL");
        // The second pick answers the issuer dialog, after which next reaches step 4.
        chooseInDialog("ING");
        next();
        assertShows(steps, "Overview", "iDEAL", "Step 4 of 4");
    }

    /** The card input checks number and CVC against the method's card patterns. */
    @Test
    public void creditCardInputChecksTheCardPatterns() {
        guestWithAddress("110");
        pick("Standard delivery");
        next();
        pick("Credit card");
        Activity card = host.foreground();
        View cardContinue = card.findViewById(R.id.continue_button);
        type(card, R.id.value_credit_card_name, "Anna de Vries");
        type(card, R.id.value_credit_card_number, "4111 1111");
        // A number cut short keeps continue disabled.
        assertFalse(cardContinue.isEnabled());
        type(card, R.id.value_credit_card_number, "378282246310005");
        type(card, R.id.value_credit_card_cvc, "123");
        // The 15-digit number is accepted, but a 3-digit CVC still blocks continue, while 4 digits
        // let it through.
        assertFalse(cardContinue.isEnabled());
        type(card, R.id.value_credit_card_cvc, "1234");
        ((Spinner) card.findViewById(R.id.value_credit_card_expiration_year)).setSelection(2);
        // The year is chosen by spinner position, and settle runs before the check so the
        // selection has been handled.
        host.settle();
        assertTrue(cardContinue.isEnabled());
        host.click(cardContinue);

        // Saving the card returns to the steps screen with next enabled.
        assertTrue(nextButton().isEnabled());
        next();
        assertShows(steps, "Overview", "Credit card");
    }

    /** The after-pay input needs terms, gender, a birthday within the option's bounds and a phone. */
    @Test
    public void afterPayInputNeedsTermsGenderBirthdayAndPhone() {
        guestWithAddress("110");
        pick("Standard delivery");
        next();
        pick("AfterPay");
        Activity input = host.foreground();
        View inputContinue = input.findViewById(R.id.continue_button);
        ((CompoundButton) input.findViewById(R.id.value_gender_woman)).setChecked(true);
        type(input, R.id.value_phone, "0612345678");
        host.click(input.findViewById(R.id.value_birthday_overlay));
        // The birthday overlay opens a date dialog, whose min and max dates are read back as years
        // to check the option's bounds.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar bound = Calendar.getInstance();
        bound.setTimeInMillis(picker.getDatePicker().getMinDate());
        assertEquals(1920, bound.get(Calendar.YEAR));
        bound.setTimeInMillis(picker.getDatePicker().getMaxDate());
        assertEquals(2008, bound.get(Calendar.YEAR));
        picker.updateDate(1985, Calendar.APRIL, 12);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        host.settle();
        // Gender, phone and a date inside the bounds are not enough: continue stays disabled until
        // the terms box is checked.
        assertFalse(inputContinue.isEnabled());
        ((CompoundButton) input.findViewById(R.id.value_accept)).setChecked(true);
        assertTrue(inputContinue.isEnabled());
        host.click(inputContinue);

        next();
        // The overview lists the chosen method with its amount.
        assertShows(steps, "Overview", "AfterPay", "€1.95");
    }

    /** Step states: "next" waits for complete addresses, a failed create stays with a toast, back steps back. */
    @Test
    public void stepStatesGateNextAndBackStepsBack() throws Exception {
        checkout("110");
        // Before leaving step 0 the info panel is hidden.
        assertEquals(View.GONE, steps.findViewById(R.id.fragment_checkout_step_info_panel_container).getVisibility());
        host.click(steps.findViewById(R.id.fragment_checkout_steps_container).findViewById(R.id.continue_button));
        assertFalse(nextButton().isEnabled());
        addDutchBillingAddress();
        // Saving a billing address is what enables next.
        assertTrue(nextButton().isEnabled());

        host.stopBackend();
        next();
        // With the backend stopped the create fails: the screen stays on the overview, a toast
        // appears and next remains enabled for a retry.
        assertShows(steps, "Overview");
        assertTrue(ShadowToast.getTextOfLatestToast() != null);
        assertTrue(nextButton().isEnabled());

        // the switch off asks for a shipping address of its own, here in Germany
        host.startBackend();
        ((CompoundButton) steps.findViewById(R.id.checkout_address_info_use_payment_for_shipment_switch)).setChecked(false);
        // Turning the switch off disables next until the separate shipping address is saved.
        assertFalse(nextButton().isEnabled());
        host.click(steps.findViewById(R.id.checkout_address_info_shipment_button_add));
        Activity shippingForm = host.foreground();
        assertEquals("Shipping address", String.valueOf(shippingForm.getTitle()));
        // The shipping form leaves out the e-mail field.
        assertEquals(View.GONE, shippingForm.findViewById(R.id.value_email).getVisibility());
        type(shippingForm, R.id.value_first_name, "Anna");
        type(shippingForm, R.id.value_last_name, "de Vries");
        type(shippingForm, R.id.value_street, "Unter den Linden");
        type(shippingForm, R.id.value_house_number, "5");
        type(shippingForm, R.id.value_postal_code, "10117");
        type(shippingForm, R.id.value_city, "Berlin");
        host.click(shippingForm.findViewById(R.id.country_click_overlay));
        chooseInDialog("Germany");
        host.click(shippingForm.findViewById(R.id.save_button));
        assertTrue(nextButton().isEnabled());
        next();
        // created with the German shipping address: no express delivery there
        assertShows(steps, "Shipping", "Step 2 of 4", "Standard delivery");
        // One row beyond the single method, so express delivery is absent.
        assertEquals(1 + 1, ((ListView) steps.findViewById(android.R.id.list)).getCount());

        host.pressBack();
        // Back steps one screen at a time: from shipping to the overview, then to step 0 with the
        // panel hidden again, then out to the basket.
        assertShows(steps, "Overview", "Step 1 of 4");
        host.pressBack();
        assertEquals(View.GONE, steps.findViewById(R.id.fragment_checkout_step_info_panel_container).getVisibility());
        host.pressBack();
        assertTrue(host.foreground() instanceof ShoppingBasketActivity);
    }
}
