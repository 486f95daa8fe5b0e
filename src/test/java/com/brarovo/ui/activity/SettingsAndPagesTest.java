/*
 * Tests the home screen's drawer pages: the currency setting, an info page and the terms screen.
 * The currency tests check what a change does to the basket, the shown prices and the
 * currency_code sent to the backend. They also check how a stored currency the shop does not list
 * is replaced on restart. Views are read with AppHost.text and AppHost.dump, and
 * host.backend.getRequests() shows what the app asked for. sneaker() fetches product 101's JSON
 * from the backend and parses it with the app's Gson, so the basket item is built from the same
 * data the app uses.
 */
package com.brarovo.ui.activity;

import static com.brarovo.AppHost.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.design.widget.NavigationView;
import android.support.v7.app.AlertDialog;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import com.brarovo.AppHost;
import com.brarovo.R;
import com.brarovo.app.Application;
import com.brarovo.app.StorageHelper;
import com.brarovo.domain.AppSettings;
import com.brarovo.domain.Product;
import com.brarovo.domain.ProductCustomField;
import com.brarovo.domain.ProductCustomFieldSelectedValue;
import com.brarovo.domain.ProductList;
import com.brarovo.domain.ShopCurrency;
import com.brarovo.domain.shoppingcart.BasketItem;
import com.brarovo.ui.activity.checkout.CheckoutTermsActivity;

import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.util.HashMap;
import java.util.Scanner;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The currency setting, the info pages and the terms text, from the home screen. */
@RunWith(RobolectricTestRunner.class)
public class SettingsAndPagesTest {

    /**
     * Provides launch, drawer navigation, clicks, the clock, process restart and the recorded
     * backend requests.
     */
    @Rule
    public final AppHost host = new AppHost();

    @Test
    public void choosingAnotherCurrencyEmptiesTheBasketAndLaterPricesComeInIt() throws Exception {
        // The basket is filled before the change so the test can show that choosing a currency
        // empties it.
        HomeActivity home = (HomeActivity) host.launch();
        Product sneaker = sneaker();
        home.mCheckoutBasketManager.addItem(new BasketItem(sneaker, sneaker.getDefaultPriceVariant(),
                new HashMap<ProductCustomField, ProductCustomFieldSelectedValue>()));
        View settings = host.openDrawerItem(home, R.id.drawer_settings);
        // Euro is what the screen shows before any choice is made.
        assertEquals("Euro", text(settings, R.id.settings_currency_value));

        // each tap area covers just its own field; a tap on the disabled language row opens no chooser
        View currency = settings.findViewById(R.id.settings_currency_value);
        View language = settings.findViewById(R.id.settings_language_value);
        // Each overlay must be exactly as tall as its field; a taller one would catch taps meant
        // for the row next to it.
        assertEquals(currency.getHeight(), settings.findViewById(R.id.settings_currency_click_overlay).getHeight());
        assertEquals(language.getHeight(), settings.findViewById(R.id.settings_language_click_overlay).getHeight());
        // getLocationInWindow writes x into index 0 and y into index 1.
        int[] above = new int[2];
        int[] at = new int[2];
        currency.getLocationInWindow(above);
        language.getLocationInWindow(at);
        // The language field must start at or below the currency field's bottom. For example, with
        // the currency field at y 100 and 48 pixels tall, the language field must start at 148 or
        // lower.
        assertTrue(language.getHeight() > 0 && at[1] >= above[1] + currency.getHeight());
        // A down and then an up at the language field's centre, dispatched through the decor view
        // so that whatever view lies on top receives them, as with a real tap.
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            home.getWindow().getDecorView().dispatchTouchEvent(
                    MotionEvent.obtain(0, 0, action, at[0] + language.getWidth() / 2, at[1] + language.getHeight() / 2, 0));
        }
        host.settle();
        // No dialog means the tap reached neither the currency overlay nor a language chooser.
        assertNull(ShadowDialog.getLatestDialog());

        // This time the currency overlay itself is clicked, which opens the chooser; list position
        // 1 is the currency that the next assertion expects.
        host.click(settings.findViewById(R.id.settings_currency_click_overlay));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        host.settle();

        assertEquals("US Dollar", text(settings, R.id.settings_currency_value));
        // The basket is emptied by the change.
        assertEquals(0, home.mCheckoutBasketManager.getItems().size());
        String showcase = AppHost.dump(host.openDrawerItem(home, R.id.drawer_home), "");
        // 59.95 EUR at 1.10
        assertTrue(showcase, showcase.contains("\"Canvas Sneaker\"") && showcase.contains("\"$65.95\""));
        // The loop keeps the last showcase request, which is the one made after the change, not
        // the first one made in euros.
        String showcaseRequest = null;
        for (String request : host.backend.getRequests()) {
            showcaseRequest = request.contains("/categories/4/products?") ? request : showcaseRequest;
        }
        assertTrue(showcaseRequest, showcaseRequest.endsWith("&currency_code=USD"));
    }

    @Test
    public void aStoredCurrencyTheShopDoesNotOfferFallsBackToTheBaseCurrency() {
        // The app is launched first so stored settings exist, and then GBP is written into them;
        // the shop does not list that currency.
        host.launch();
        AppSettings stored = StorageHelper.getAppSettings(RuntimeEnvironment.getApplication());
        stored.setSelectedShopCurrency(Application.getInstance().getGson().fromJson(
                "{\"code\": \"GBP\", \"symbol\": \"£\", \"title\": \"Pound\"}", ShopCurrency.class));
        StorageHelper.storeAppSettings(RuntimeEnvironment.getApplication(), stored);
        // This count marks where the requests made after the restart begin.
        int before = host.backend.getRequests().size();

        // The restart makes the app read the stored settings again at startup.
        host.restartProcess();
        HomeActivity home = (HomeActivity) host.launch();

        assertEquals("Euro", text(host.openDrawerItem(home, R.id.drawer_settings), R.id.settings_currency_value));
        // Only requests after the restart are checked: EUR is sent and GBP never is.
        String requests = host.backend.getRequests().subList(before, host.backend.getRequests().size()).toString();
        assertTrue(requests, requests.contains("currency_code=EUR") && !requests.contains("currency_code=GBP"));
        // The fallback is also written back, so the stored currency is EUR from now on.
        assertEquals("EUR", StorageHelper.getAppSettings(RuntimeEnvironment.getApplication()).getSelectedShopCurrency().getCode());
    }

    @Test
    public void infoPageItemOpensThePageInTheAppsBrowser() {
        HomeActivity home = (HomeActivity) host.launch();
        NavigationView drawer = home.findViewById(R.id.navigation_view);
        MenuItem about = null;
        // The item is found by its title; if several items match, the last one wins.
        for (int i = 0; i < drawer.getMenu().size(); i++) {
            if ("About us".contentEquals(drawer.getMenu().getItem(i).getTitle())) {
                about = drawer.getMenu().getItem(i);
            }
        }
        // performIdentifierAction runs the item's action the way a tap in the drawer would.
        drawer.getMenu().performIdentifierAction(about.getItemId(), 0);
        // One second of clock lets the delayed start run before the foreground is read.
        host.advance(Duration.ofSeconds(1));

        WebActivity web = (WebActivity) host.foreground();
        assertEquals("About us", web.getTitle().toString());
        WebView page = web.findViewById(R.id.webview);
        // The page loads inside the app's WebView from the backend's /page/about, not in an
        // outside browser.
        assertEquals(host.backend.getBaseUrl() + "/page/about", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void termsScreenShowsTheShopsDisclaimer() {
        HomeActivity home = (HomeActivity) host.launch();
        // The terms screen is opened straight from home through its static starter.
        CheckoutTermsActivity.startActivity(home);
        host.settle();

        CheckoutTermsActivity terms = (CheckoutTermsActivity) host.foreground();
        assertEquals("Terms and conditions", terms.getTitle().toString());
        // Whitespace around the disclaimer text is ignored.
        assertEquals("All prices include VAT.", text(terms.findViewById(R.id.content), R.id.disclaimer_text).trim());
    }

    /** Product 101 as the stand-in serves it, read with the app's Gson (product details adds such a product). */
    private Product sneaker() throws Exception {
        // The query asks for id 101 only.
        try (InputStream in = new URL(host.backend.getBaseUrl() + "/api/shop/demo/products?&id[]=101").openStream()) {
            // With \A as the delimiter, the whole stream is read as one token; an empty body would
            // make next() throw.
            String json = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
            // The list holds the single requested product.
            return Application.getInstance().getGson().fromJson(json, ProductList.class).getProducts().get(0);
        }
    }
}
