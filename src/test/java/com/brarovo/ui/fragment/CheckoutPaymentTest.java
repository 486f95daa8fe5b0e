/*
 * Tests the checkout after the payment method is chosen: discount code, note, totals and terms,
 * then payment in the outside browser and in the app's web view, and the confirmation screen. The
 * shared CheckoutFlow helpers walk the basket, steps and forms through the app's views. For
 * browser payment, the last entry of host.externalIntents carries the start address; browse()
 * plays the browser against the backend with the session cookies, and switchAwayAndBack() makes
 * the purchase screen check the order status on return. For in-app payment, PostRecordingWebView,
 * installed for the whole class, keeps what the app posts, and the tests call the view's
 * WebViewClient with the addresses the page would navigate to.
 */
package com.brarovo.ui.fragment;

import static com.brarovo.AppHost.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.brarovo.R;
import com.brarovo.ui.activity.HomeActivity;
import com.brarovo.ui.activity.ProductDetailsActivity;
import com.brarovo.ui.activity.ShoppingBasketActivity;
import com.brarovo.ui.activity.checkout.CheckoutExternalPurchaseActivity;
import com.brarovo.ui.activity.checkout.CheckoutSuccessActivity;
import com.brarovo.ui.activity.checkout.CheckoutTermsActivity;
import com.brarovo.ui.activity.checkout.CheckoutWebViewActivity;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/** Checkout after the payment method: discount, note, overview and pay, both payment ways, confirmation. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CheckoutPaymentTest.PostRecordingWebView.class)
public class CheckoutPaymentTest extends CheckoutFlow {

    /** Robolectric's WebView loads nothing; this one also records what the app posts to it. */
    @Implements(WebView.class)
    public static class PostRecordingWebView extends ShadowWebView {
        /**
         * Only the last post is kept; both fields stay null until the app posts.
         */
        String postedUrl;
        String postedBody;

        @Implementation
        protected void postUrl(String url, byte[] postData) {
            postedUrl = url;
            // Decoded with the platform default charset, which is enough for the ASCII JSON body
            // asserted below.
            postedBody = new String(postData);
        }
    }

    /** The lookup and the client-side checks, a valid code applied with its amount, removal after confirmation. */
    @Test
    public void discountCodeIsCheckedAppliedAndRemoved() {
        // One product with standard delivery and the browser payment method, so the total can be
        // checked against fixed amounts.
        toFinalOverview("Standard delivery", "PayPal", "110");
        host.click(steps.findViewById(R.id.checkout_step_overview_add_discount_button));
        Activity code = host.foreground();
        type(code, R.id.value_discount_code, "SUMMER2020");
        host.click(code.findViewById(R.id.continue_button));
        // An expired code is rejected on its field with the past-time message, and the screen
        // stays open.
        assertEquals(code.getString(R.string.checkout_discount_code_validation_message_time_past), error(code, R.id.value_discount_code));

        type(code, R.id.value_discount_code, "WELCOME10");
        host.click(code.findViewById(R.id.continue_button));
        assertEquals("Discount code applied", ShadowToast.getTextOfLatestToast());
        // 10 % of 12.50, computed by the stand-in: 12.50 + 4.95 + 0.35 - 1.25
        assertShows(steps, "WELCOME10", "-1.25", "16.55");

        // Once a code is applied, the change button reopens the screen with the field disabled, so
        // the code can only be removed.
        host.click(steps.findViewById(R.id.checkout_step_overview_change_discount_button));
        code = host.foreground();
        assertFalse(code.findViewById(R.id.value_discount_code).isEnabled());
        host.click(code.findViewById(R.id.remove_button));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming in the dialog removes the code, and settle lets the removal finish before the
        // field is read.
        host.settle();
        assertEquals("", text(code, R.id.value_discount_code));
        host.pressBack();
        assertEquals(View.VISIBLE, steps.findViewById(R.id.checkout_step_overview_add_discount_button).getVisibility());
        assertEquals(View.GONE, steps.findViewById(R.id.discount_text).getVisibility());
        // Without the discount the total is back to 12.50 + 4.95 + 0.35 = 17.80.
        assertShows(steps, "17.80");
    }

    /** The note is saved to the checkout, and removed when emptied. */
    @Test
    public void noteIsSavedAndRemovedWhenEmptied() {
        // Same order as the discount test, so the note screen opens from the same overview.
        toFinalOverview("Standard delivery", "PayPal", "110");
        host.click(steps.findViewById(R.id.checkout_step_overview_add_note_button));
        type(host.foreground(), R.id.note_edittext, "Please ring twice");
        host.click(host.foreground().findViewById(R.id.continue_button));
        assertEquals("Note saved", ShadowToast.getTextOfLatestToast());
        assertShows(steps, "Please ring twice");

        host.click(steps.findViewById(R.id.checkout_step_overview_change_note_button));
        assertEquals("Please ring twice", text(host.foreground(), R.id.note_edittext));
        // A lone space counts as empty, so saving removes the note instead of storing a blank one.
        type(host.foreground(), R.id.note_edittext, " ");
        host.click(host.foreground().findViewById(R.id.continue_button));
        assertEquals("Note removed", ShadowToast.getTextOfLatestToast());
        // With the note removed, the add button takes the place of the change button again.
        assertEquals(View.VISIBLE, steps.findViewById(R.id.checkout_step_overview_add_note_button).getVisibility());
    }

    /** The totals panel in another currency than the shop's, the terms link, "Pay" only with the terms accepted. */
    @Test
    public void overviewShowsTotalsAndPaysOnceTermsAreAccepted() {
        // The currency is switched to dollars through settings before checkout, so the checkout
        // amounts are in dollars. In the totals below, 13.75 + 10.95 + 0.39 = 25.09, which
        // includes 4.35 VAT, and 25.09 - 4.35 = 20.74.
        HomeActivity home = (HomeActivity) host.launch();
        host.openDrawerItem(home, R.id.drawer_settings);
        host.click(home.findViewById(R.id.settings_currency_click_overlay));
        chooseInDialog("US Dollar");
        host.openDrawerItem(home, R.id.drawer_home);
        toFinalOverview("Express delivery", "PayPal", "110");

        // the stand-in's amounts in dollars: 13.75 + 10.95 + 0.39, of which 4.35 VAT; 22.81 in euros
        assertShows(steps, "$", "13.75", "10.95", "0.39", "20.74", "4.35", "25.09", "Total in Euro: 22.81",
                "You may return your order within 30 days.");
        // "Pay" stays disabled until the terms switch is on.
        assertFalse(nextButton().isEnabled());
        TextView terms = steps.findViewById(R.id.checkout_overview_terms_agreement_text);
        ((Spanned) terms.getText()).getSpans(0, terms.length(), ClickableSpan.class)[0].onClick(terms);
        // Clicking the link span starts the terms screen, and settle brings it to the front.
        host.settle();
        assertTrue(host.foreground() instanceof CheckoutTermsActivity);
        assertEquals("All prices include VAT.", text(host.foreground(), R.id.disclaimer_text).trim());
        // Back returns to the overview so that pay() can accept the terms there.
        host.pressBack();

        pay();
        assertTrue(host.foreground() instanceof CheckoutExternalPurchaseActivity);
        // The external purchase screen opens the browser with the payment page address in the url
        // parameter.
        assertEquals(host.backend.getBaseUrl() + "/pay/10001", browserUri().getQueryParameter("url"));
    }

    /** The browser gets the payment start URL; paid there, the return shows the confirmation and empties the basket. */
    @Test
    public void externalBrowserPaymentIsConfirmedOnReturn() throws IOException {
        toFinalOverview("Standard delivery", "PayPal", "110");
        pay();
        Uri start = browserUri();
        // Before its '?' the browser address is the payment start endpoint; the url, body and
        // cookies travel as query parameters.
        assertEquals(host.backend.getBaseUrl() + "/api/payment/start", start.toString().substring(0, start.toString().indexOf('?')));
        assertTrue(start.getQueryParameter("body"), start.getQueryParameter("body").startsWith("method=paypal&paypal[terms]=1"));
        // Exactly one session cookie, followed by a semicolon.
        assertTrue(start.getQueryParameter("cookies"), start.getQueryParameter("cookies").matches("shop_session=\\w+;"));

        // The backend marks the order paid and answers with a redirect to the shop's success path.
        String paid = browse(start.getQueryParameter("url") + "?result=paid", start.getQueryParameter("cookies"));
        assertTrue(paid, paid.endsWith("/checkout/payment/paypal/success"));
        // Coming back to the app makes the purchase screen check the order status.
        host.switchAwayAndBack();

        assertTrue(host.foreground() instanceof CheckoutSuccessActivity);
        // A confirmed payment empties the basket.
        assertEquals(0, basket.getManager().getCount());
    }

    /** Back from the browser the order status decides: not paid (pay again), partially paid, unknown (retry). */
    @Test
    public void externalBrowserStatusesOfferPayingAgainOrRetrying() throws IOException {
        toFinalOverview("Standard delivery", "PayPal", "110");
        pay();
        Activity purchase = host.foreground();
        Uri start = browserUri();
        // The count before returning lets the test show that "Pay now" opens exactly one new
        // outside intent.
        int opened = host.externalIntents.size();

        // Nothing has been paid yet, so the screen offers paying again.
        host.switchAwayAndBack();
        assertShows(purchase, "Not paid", "Your order has not been paid yet.", "Pay now");
        host.click(purchase.findViewById(R.id.state_button));
        assertEquals(opened + 1, host.externalIntents.size());

        // For a partly paid order no action is offered, so the state button is hidden.
        browse(start.getQueryParameter("url") + "?result=partially_paid", start.getQueryParameter("cookies"));
        host.switchAwayAndBack();
        assertShows(purchase, "Partly paid");
        assertEquals(View.GONE, purchase.findViewById(R.id.state_button).getVisibility());

        // With the backend down the status check fails: the screen shows a retry, stays in front
        // and keeps the basket's one item.
        host.stopBackend();
        host.switchAwayAndBack();
        assertShows(purchase, "Payment status unknown", "Try again");
        assertSame(purchase, host.foreground());
        assertEquals(1, basket.getManager().getCount());
    }

    /** The app posts the method to the payment page with the session cookie; the success URL confirms. */
    @Test
    public void inAppPaymentPostsToThePaymentPageAndSuccessConfirms() throws IOException {
        WebView web = payInApp();
        String paymentUrl = host.backend.getBaseUrl() + "/pay/10001";
        // Shadow.extract returns this web view's shadow, which holds the recorded post.
        PostRecordingWebView posted = Shadow.extract(web);
        assertEquals(paymentUrl, posted.postedUrl);
        assertEquals("{\"method\": \"ideal\"}", posted.postedBody);
        // The session cookie is set for the payment address before loading, here without the
        // trailing semicolon that the browser case carries.
        String cookie = CookieManager.getInstance().getCookie(paymentUrl);
        assertTrue(cookie, cookie.matches("shop_session=\\w+"));

        // the user pays on the page: its link leads to the shop's success address
        WebViewClient client = shadowOf(web).getWebViewClient();
        // The payment page's own addresses return false, so the web view loads them itself.
        assertFalse(client.shouldOverrideUrlLoading(web, paymentUrl + "?result=paid"));
        // The Location the backend redirects to is handed to the client as the page's next
        // navigation.
        client.shouldOverrideUrlLoading(web, browse(paymentUrl + "?result=paid", cookie));
        host.settle();

        assertTrue(host.foreground() instanceof CheckoutSuccessActivity);
        assertEquals(0, basket.getManager().getCount());
    }

    /** Which addresses the payment view acts on: failure stays with a toast, other hosts and apps, cancel closes. */
    @Test
    public void inAppPaymentWatchesTheShopsResultUrls() {
        WebView web = payInApp();
        Activity payment = host.foreground();
        WebViewClient client = shadowOf(web).getWebViewClient();
        String shop = host.backend.getBaseUrl();

        // The shop's error address keeps the payment screen open and shows a toast.
        client.shouldOverrideUrlLoading(web, shop + "/checkout/payment/ideal/error");
        host.settle();
        assertEquals("Payment failed. Please try again.", ShadowToast.getTextOfLatestToast());
        assertSame(payment, host.foreground());

        // a success address on a host that is not the shop's is not the shop's answer
        assertFalse(client.shouldOverrideUrlLoading(web, "https://psp.example/checkout/payment/ideal/success"));
        // links for other apps (a bank app) go to them
        assertTrue(client.shouldOverrideUrlLoading(web, "bankapp://pay?id=1"));
        // Settle lets the outside intent for the bank link be recorded.
        host.settle();
        assertEquals("bankapp://pay?id=1", host.externalIntents.get(host.externalIntents.size() - 1).getDataString());
        assertSame(payment, host.foreground());

        // A cancelled notify address closes the payment screen back to the basket with its item
        // kept.
        client.shouldOverrideUrlLoading(web, shop + "/checkout/payment/notify?status=cancelled&type=notify");
        host.settle();
        assertEquals("Payment cancelled", ShadowToast.getTextOfLatestToast());
        assertTrue(host.foreground() instanceof ShoppingBasketActivity);
        assertEquals(1, basket.getManager().getCount());
    }

    /** Thank-you screen with the billing e-mail, sharing the order text, suggested products. */
    @Test
    public void confirmationShowsEmailShareAndSuggestions() throws IOException {
        WebView web = payInApp();
        // Navigating straight to the shop's success address is enough to reach the confirmation.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, host.backend.getBaseUrl() + "/checkout/payment/ideal/success");
        host.settle();
        Activity success = host.foreground();

        assertEquals("Thank you", String.valueOf(success.getTitle()));
        // The e-mail shown is the one typed into the billing address form.
        assertShows(success, "A confirmation of your order was sent to:", "anna@example.com");
        host.click(success.findViewById(R.id.share_button));
        // Sharing goes through a chooser, and EXTRA_INTENT holds the actual share intent.
        Intent share = host.externalIntents.get(host.externalIntents.size() - 1).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("I just ordered at Trailhead Outfitters", share.getStringExtra(Intent.EXTRA_TEXT));

        ViewGroup suggestions = success.findViewById(R.id.suggested_products_fragment);
        assertEquals(3, suggestions.getChildCount());
        host.click(suggestions.getChildAt(0));
        // Opening a suggestion shows product details and closes the confirmation screen.
        assertTrue(host.foreground() instanceof ProductDetailsActivity);
        assertTrue(success.isDestroyed());
    }

    /** Pays with iDEAL up to the payment web view. */
    private WebView payInApp() {
        // This payment method needs an issuer chosen in a dialog, which toFinalOverview handles.
        toFinalOverview("Standard delivery", "iDEAL", "110");
        pay();
        assertTrue(host.foreground() instanceof CheckoutWebViewActivity);
        return host.foreground().findViewById(R.id.web_view);
    }

    /** The address the app opened in the browser. */
    private Uri browserUri() {
        // The browser address is the data of the most recent outside intent.
        return host.externalIntents.get(host.externalIntents.size() - 1).getData();
    }

    /** Opens an address as a browser holding the cookies would and returns where the page redirects to. */
    private static String browse(String url, String cookies) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // Redirects are not followed, so the 303 and its Location header can be read.
        connection.setInstanceFollowRedirects(false);
        connection.setRequestProperty("Cookie", cookies);
        // Any status other than 303 fails the test.
        assertEquals(303, connection.getResponseCode());
        return connection.getHeaderField("Location");
    }
}
