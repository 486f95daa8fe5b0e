package com.brarovo.ui.fragment;

import static com.brarovo.AppHost.text;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;

import com.brarovo.AppHost;
import com.brarovo.R;
import com.brarovo.domain.Product;
import com.brarovo.domain.shoppingcart.BasketItem;
import com.brarovo.manager.CheckoutControlHelper;

import java.util.Arrays;
import java.util.Collections;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Rule;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The checkout as a user walks it, shared by the checkout tests: the basket, the steps and the
 * input screens, through the app's own views.
 */
abstract class CheckoutFlow {

    @Rule
    public final AppHost host = new AppHost();

    /** The basket screen's fragment and the checkout steps screen its "continue" opened. */
    ShoppingBasketFragment basket;
    Activity steps;

    /** Each test is a fresh app process: the checkout's address state lives in static fields. */
    @Before
    public void freshProcess() {
        CheckoutControlHelper.removeUserAddressInfo(RuntimeEnvironment.getApplication());
    }

    /**
     * Launches the app (unless a test did), puts showcase products into the basket (as product
     * details does) and presses the basket's "continue".
     */
    void checkout(String... productIds) {
        Activity home = host.foreground() == null ? host.launch() : host.foreground();
        ShowcaseFragment showcase = (ShowcaseFragment) ((FragmentActivity) home).getSupportFragmentManager().findFragmentById(R.id.content);
        host.click(home.findViewById(R.id.basket_floating_action_button));
        Activity basketActivity = host.foreground();
        basket = (ShoppingBasketFragment) ((FragmentActivity) basketActivity).getSupportFragmentManager().getFragments().get(0);
        for (Product p : showcase.searchControl.getProductsForCategory(showcase.searchControl.getShowcaseCategoryId())) {
            if (Arrays.asList(productIds).contains(p.getProductId())) {
                basket.getManager().addItem(new BasketItem(p, p.getPriceVariants().get(0), Collections.emptyMap()));
            }
        }
        host.settle();
        host.click(basketActivity.findViewById(R.id.continue_button));
        steps = host.foreground();
    }

    /** Step 0 "continue as guest", then a Dutch billing address, then "next" on the overview. */
    void guestWithAddress(String... productIds) {
        checkout(productIds);
        host.click(steps.findViewById(R.id.fragment_checkout_steps_container).findViewById(R.id.continue_button));
        addDutchBillingAddress();
        next();
    }

    /** Opens the billing address form from the overview, types a Dutch address and saves it. */
    void addDutchBillingAddress() {
        host.click(steps.findViewById(R.id.checkout_address_info_payment_button_add));
        Activity form = host.foreground();
        type(form, R.id.value_first_name, "Anna");
        type(form, R.id.value_last_name, "de Vries");
        type(form, R.id.value_email, "anna@example.com");
        type(form, R.id.value_street, "Keizersgracht");
        type(form, R.id.value_house_number, "100");
        type(form, R.id.value_postal_code, "1015 AA");
        type(form, R.id.value_city, "Amsterdam");
        host.click(form.findViewById(R.id.save_button));
    }

    /** From the basket to the final overview with the given shipping and payment method (issuer ING for iDEAL). */
    void toFinalOverview(String shipping, String payment, String... productIds) {
        guestWithAddress(productIds);
        pick(shipping);
        next();
        pick(payment);
        if (payment.equals("iDEAL")) {
            chooseInDialog("ING");
        }
        next();
    }

    /** Accepts the terms on the final overview and presses "Pay". */
    void pay() {
        ((CompoundButton) steps.findViewById(R.id.checkout_overview_terms_agreement_switch)).setChecked(true);
        host.settle();
        next();
    }

    /** The continue button of the steps' info panel ("Next" / "Pay"). */
    View nextButton() {
        return steps.findViewById(R.id.fragment_checkout_step_info_panel_container).findViewById(R.id.continue_button);
    }

    void next() {
        host.click(nextButton());
    }

    /** Taps the row of the current step's list that shows the text. */
    void pick(String text) {
        ListView list = steps.findViewById(android.R.id.list);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (AppHost.dump(row, "").contains("\"" + text + "\"")) {
                list.performItemClick(row, i, list.getAdapter().getItemId(i));
                host.settle();
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** Taps the item of the dialog (chooser or context menu) shown last. */
    void chooseInDialog(String item) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView list = dialog instanceof android.support.v7.app.AlertDialog
                ? ((android.support.v7.app.AlertDialog) dialog).getListView() : ((android.app.AlertDialog) dialog).getListView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (item.equals(String.valueOf(list.getAdapter().getItem(i)))) {
                list.performItemClick(null, i, i);
                host.settle();
                return;
            }
        }
        throw new AssertionError("no dialog item " + item);
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static CharSequence error(Activity activity, int id) {
        return ((EditText) activity.findViewById(id)).getError();
    }

    /** Asserts that the screen shows each text as the whole text of a laid-out, visible view. */
    static void assertShows(Activity activity, String... texts) {
        String tree = AppHost.dump(activity.getWindow().getDecorView(), "");
        for (String t : texts) {
            assertTrue(t + " not shown in\n" + tree, Pattern.compile("\"" + Pattern.quote(t) + "\" [1-9]").matcher(tree).find());
        }
    }
}
