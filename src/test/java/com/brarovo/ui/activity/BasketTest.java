/*
 * Robolectric tests of the basket and wish list screens and the manager rules behind them. Items
 * go straight into the managers through add, with products fetched from the backend's product API
 * by products and parsed with the app's Gson, so the details UI is not needed. Screens are then
 * opened from the drawer or the floating button and read through row, which takes the view holder
 * at an adapter position. Edit-mode deletion goes through deleteRows, and dialog choices go
 * through choose. Storage tests write a basket and settings through StorageHelper, then
 * restartProcess and launch show what a new start keeps.
 */
package com.brarovo.ui.activity;

import static com.brarovo.AppHost.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;

import com.brarovo.AppHost;
import com.brarovo.R;
import com.brarovo.app.Application;
import com.brarovo.app.StorageHelper;
import com.brarovo.domain.AppSettings;
import com.brarovo.domain.Product;
import com.brarovo.domain.ProductCustomField;
import com.brarovo.domain.ProductCustomFieldSelectedValue;
import com.brarovo.domain.ProductList;
import com.brarovo.domain.ShopLanguage;
import com.brarovo.domain.shoppingcart.Basket;
import com.brarovo.domain.shoppingcart.BasketItem;
import com.brarovo.manager.BaseBasketManager;
import com.brarovo.manager.CheckoutBasketManager;
import com.brarovo.manager.WishListBasketManager;
import com.brarovo.ui.activity.checkout.CheckoutStepsActivity;
import com.brarovo.ui.fragment.ShoppingBasketFragment;
import com.brarovo.ui.widget.SuggestionsLayout;

import java.io.InputStream;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The basket and the wish list, filled as product details fills them, and the basket managers' rules. */
@RunWith(RobolectricTestRunner.class)
public class BasketTest {

    @Rule
    public final AppHost host = new AppHost();

    @Test
    public void storedBasketIsRefreshedAtStartAndShownWithItsTotal() throws Exception {
        HomeActivity home = (HomeActivity) host.launch();
        List<Product> p = products("101", "103");
        add(home.mCheckoutBasketManager, p.get(0), 0, 2, typed(p.get(0), "JAN"));
        add(home.mCheckoutBasketManager, p.get(1), 0, 1, choice(p.get(1), 1));
        // Requests are counted first, so only those made after the restart are searched.
        int before = host.backend.getRequests().size();

        host.restartProcess();
        home = (HomeActivity) host.launch();

        assertTrue(host.backend.getRequests().subList(before, host.backend.getRequests().size())
                .contains("GET /api/shop/demo/products?&id[]=101&id[]=103&currency_code=EUR"));
        View content = host.openDrawerItem(home, R.id.drawer_basket);
        // The title counts units: 2 + 1 = 3.
        assertEquals("Shopping basket (3)", home.getTitle().toString());
        String row0 = AppHost.dump(row(content, 0), "");
        // Each expected text is wrapped in quotes, so it has to match a whole text in the dump.
        for (String shown : new String[]{"Canvas Sneaker", "White / 42", "JAN", "Quantity discount of 8% applied", "€59.95 €54.95", "2"}) {
            assertTrue(row0, row0.contains("\"" + shown + "\""));
        }
        String row1 = AppHost.dump(row(content, 1), "");
        for (String shown : new String[]{"Trail Boot", "42", "Red laces", "€133.50", "1"}) {
            assertTrue(row1, row1.contains("\"" + shown + "\""));
        }
        // The total is 2 × 54.95 + 133.50 = 109.90 + 133.50 = 243.40.
        assertEquals("€243.40", text(content, R.id.bottom_bar_total_price));

        host.click(content.findViewById(R.id.continue_button));
        assertTrue(host.foreground() instanceof CheckoutStepsActivity);
    }

    @Test
    public void choosersRepriceMergeAndTakeSoldOutItemsOutOfTheTotal() throws Exception {
        HomeActivity home = (HomeActivity) host.launch();
        Product sneaker = products("101").get(0);
        add(home.mCheckoutBasketManager, sneaker, 0, 1, null);
        add(home.mCheckoutBasketManager, sneaker, 1, 2, null);
        View content = host.openDrawerItem(home, R.id.drawer_basket);

        // quantity 1..stock 8: five of the first row reach the 5+ tier (49.95)
        host.click(row(content, 0).findViewById(R.id.amount));
        // The quantity list starts at 1, so position 4 is quantity 5.
        choose(4);
        assertEquals("5", text(row(content, 0), R.id.amount));
        // The message spells out the sum: 5 × 49.95 = 249.75, plus 109.90 for the second row.
        assertEquals("€249.75 + €109.90", "€359.65", text(content, R.id.bottom_bar_total_price));

        // the second row (White / 44, stock 3) switched to White / 42 merges into the first, capped at its stock 8
        host.click(row(content, 1).findViewById(R.id.extras).findViewById(R.id.change));
        // Position 0 in the variant chooser is White / 42; the two rows merge to 5 + 2 = 7, which
        // is below stock 8.
        choose(0);
        assertEquals(1, list(content).getAdapter().getItemCount());
        assertEquals("7", text(row(content, 0), R.id.amount));

        // switched to the sold-out Black / 42: left out of the total, notice shown, checkout off
        host.click(row(content, 0).findViewById(R.id.extras).findViewById(R.id.change));
        // Position 2 is the sold-out Black / 42, so the only row drops out of the total, leaving
        // €0.00.
        choose(2);
        assertEquals(View.VISIBLE, row(content, 0).findViewById(R.id.out_of_stock).getVisibility());
        assertEquals(View.VISIBLE, soldOutNotice(content).getVisibility());
        assertEquals("€0.00", text(content, R.id.bottom_bar_total_price));
        assertFalse(content.findViewById(R.id.continue_button).isEnabled());
    }

    @Test
    public void editModeDeletesTheCheckedItemsAndAnEmptyBasketSuggestsProducts() throws Exception {
        HomeActivity home = (HomeActivity) host.launch();
        List<Product> p = products("102", "109");
        add(home.mCheckoutBasketManager, p.get(0), 0, 1, null);
        add(home.mCheckoutBasketManager, p.get(1), 0, 3, null);
        // The floating button opens the basket in its own activity.
        host.click(home.findViewById(R.id.basket_floating_action_button));
        ShoppingBasketActivity basket = (ShoppingBasketActivity) host.foreground();
        View content = basket.findViewById(R.id.content);
        // The title counts units: 1 + 3 = 4.
        assertEquals("Shopping basket (4)", basket.getTitle().toString());

        // a row checked before a rotation is not checked on the new screen, so it isn't deleted
        ((Toolbar) basket.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_edit, 0);
        host.settle();
        host.click(row(content, 0));
        basket = (ShoppingBasketActivity) host.recreate();
        content = basket.findViewById(R.id.content);
        // Deleting row 1, which holds 3 units, leaves 1 unit.
        deleteRows(basket, content, 1);
        assertEquals("Shopping basket (1)", basket.getTitle().toString());
        deleteRows(basket, content, 0);

        assertEquals(0, home.mCheckoutBasketManager.getItems().size());
        assertEquals("Shopping basket", basket.getTitle().toString());
        assertEquals(View.VISIBLE, content.findViewById(android.R.id.empty).getVisibility());
        ViewGroup suggestions = content.findViewById(R.id.suggestions_layout);
        assertEquals(View.VISIBLE, suggestions.getVisibility());
        // An empty basket shows three suggestion tiles.
        assertEquals(AppHost.dump(suggestions, ""), 3, suggestions.getChildCount());
        // a second list given before the first one's tiles are added replaces it
        ((SuggestionsLayout) suggestions).setData(products("101", "103", "104"));
        ((SuggestionsLayout) suggestions).setData(p);
        // Settling runs the pending tile additions, which use only the second list given.
        host.settle();
        // The second list holds two products, so two tiles remain.
        assertEquals(AppHost.dump(suggestions, ""), 2, suggestions.getChildCount());
    }

    @Test
    public void wishListItemMovesIntoTheBasketAndIsDeletedInEditMode() throws Exception {
        HomeActivity home = (HomeActivity) host.launch();
        List<Product> p = products("102", "104");
        add(home.mWishListBasketManager, p.get(0), 0, 1, null);
        add(home.mWishListBasketManager, p.get(1), 0, 1, null);
        View content = host.openDrawerItem(home, R.id.drawer_wish_list);
        assertEquals("Wish list", home.getTitle().toString());
        assertEquals(View.VISIBLE, row(content, 0).findViewById(R.id.add_to_cart_button).getVisibility());
        // The second wish item is sold out, so it has no add button and is marked out of stock.
        assertEquals(View.GONE, row(content, 1).findViewById(R.id.add_to_cart_button).getVisibility());
        assertEquals(View.VISIBLE, row(content, 1).findViewById(R.id.out_of_stock).getVisibility());
        assertEquals(View.VISIBLE, soldOutNotice(content).getVisibility());
        // The wish list hides the bottom bar that carries the basket's total.
        assertEquals(View.GONE, content.findViewById(R.id.bottom_bar).getVisibility());

        // Moving an item into the basket removes it from the wish list, so one row remains and the
        // drawer badge shows 1.
        host.click(row(content, 0).findViewById(R.id.add_to_cart_button));

        assertEquals("Leather Runner", home.mCheckoutBasketManager.getItems().get(0).getProduct().getProductTitle());
        assertEquals("1", text(home.findViewById(R.id.navigation_view), R.id.badge));
        assertEquals(1, list(content).getAdapter().getItemCount());
        assertEquals("Chelsea Boot", text(row(content, 0), R.id.title));

        deleteRows(home, content, 0);
        assertEquals(0, home.mWishListBasketManager.getItems().size());
        // Unlike the empty basket, an empty wish list shows no suggestions.
        assertEquals(View.GONE, content.findViewById(R.id.suggestions_layout).getVisibility());
    }

    @Test
    public void basketTakesStockOnlyAndWishListCountsWhatTheBasketHolds() throws Exception {
        HomeActivity home = (HomeActivity) host.launch();
        Product sneaker = products("101").get(0);
        CheckoutBasketManager basket = home.mCheckoutBasketManager;
        WishListBasketManager wishes = home.mWishListBasketManager;

        // Traced: two units of variant 1, then two more that merge and are capped at its stock 3;
        // ten of variant 0 capped at 8; variant 2 refused; one unit of variant 0 with a typed
        // value as its own line, giving 3 + 8 + 1 = 12.
        add(basket, sneaker, 1, 2, null);
        add(basket, sneaker, 1, 2, null);
        add(basket, sneaker, 0, 10, null);
        add(basket, sneaker, 2, 1, null);
        add(basket, sneaker, 0, 1, typed(sneaker, "JAN"));

        // same variant merges up to its stock 3; a new line is capped at stock 8; sold out is refused;
        // other custom values make their own line
        assertEquals(3, basket.getItems().size());
        assertEquals(3, basket.getItems().get(0).getAmount());
        assertEquals(8, basket.getItems().get(1).getAmount());
        assertEquals(1, basket.getItems().get(2).getAmount());
        assertEquals(12, basket.getTotalCount());

        // Added in the order sold-out variant, variant 1, then variant 0; the following assertions
        // show all three are out of stock against what the basket holds.
        add(wishes, sneaker, 2, 1, null);
        add(wishes, sneaker, 1, 1, null);
        add(wishes, sneaker, 0, 1, null);
        // the sold-out one, and both whose whole stock the basket holds, are out of stock in the wish list
        assertEquals(3, wishes.getItems().size());
        assertEquals(3, wishes.getOutOfStockItems().size());

        // After the line is lowered from 8 to 7, the wish list finds White / 42 in stock again.
        basket.updateItemAmount(basket.getItems().get(1), 7);
        assertEquals(2, wishes.getOutOfStockItems().size());
        assertEquals("White / 42", wishes.getInStockItems().get(0).getPriceVariant().getTitle());
    }

    @Test
    public void storedBasketIsReusedOnlyForTheSameShopAndLanguage() throws Exception {
        HomeActivity home = (HomeActivity) host.launch();
        add(home.mCheckoutBasketManager, products("102").get(0), 0, 1, null);
        host.settle();
        Basket stored = StorageHelper.getShoppingBasket(RuntimeEnvironment.getApplication());
        // The stored basket is stamped with the shop id it was filled for.
        assertEquals("demo", stored.getShopId());

        // The same shop with no language stamp on either side keeps the item.
        assertEquals(1, restartWith(stored, "demo", null, null).mCheckoutBasketManager.getItems().size());
        assertEquals(0, restartWith(stored, "other", null, null).mCheckoutBasketManager.getItems().size());
        ShopLanguage english = home.mShopManager.getShop().getLanguages().get(0);
        ShopLanguage dutch = home.mShopManager.getShop().getLanguages().get(1);
        assertEquals(1, restartWith(stored, "demo", english, english).mCheckoutBasketManager.getItems().size());
        // A basket language that differs from the selected language drops the stored items.
        assertEquals(0, restartWith(stored, "demo", dutch, english).mCheckoutBasketManager.getItems().size());
    }

    /** A new start of the app over a stored basket stamped with shop and language, the app's language selected. */
    private HomeActivity restartWith(Basket stored, String shopId, ShopLanguage basketLanguage, ShopLanguage selected) {
        // The stored basket object itself is changed and rewritten, and the app settings get the
        // selected language before the restart.
        stored.setShopId(shopId);
        stored.setShopLanguage(basketLanguage);
        StorageHelper.storeShoppingBasket(RuntimeEnvironment.getApplication(), stored);
        AppSettings settings = StorageHelper.getAppSettings(RuntimeEnvironment.getApplication());
        settings.setSelectedShopLanguage(selected);
        StorageHelper.storeAppSettings(RuntimeEnvironment.getApplication(), settings);
        host.restartProcess();
        return (HomeActivity) host.launch();
    }

    /**
     * Edit mode opens from the toolbar; tapping rows checks them, and delete runs from the
     * fragment's action mode.
     */
    private void deleteRows(FragmentActivity activity, View content, int... positions) {
        ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_edit, 0);
        host.settle();
        // Positions are adapter positions at the time of each tap, checked before anything is
        // deleted.
        for (int position : positions) {
            host.click(row(content, position));
        }
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.content);
        ((ShoppingBasketFragment) fragment).getActionMode().getMenu().performIdentifierAction(R.id.action_delete, 0);
        host.settle();
    }

    /**
     * The list item is clicked on the latest dialog's ListView with a null view, using the
     * position as the id.
     */
    private void choose(int which) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getListView().performItemClick(null, which, which);
        host.settle();
    }

    /** The notice under the list (the rows have a view with the same id). */
    private static View soldOutNotice(View content) {
        return (View) content.findViewById(R.id.sold_out_description_text_view).getParent();
    }

    private static RecyclerView list(View content) {
        return content.findViewById(android.R.id.list);
    }

    private static View row(View content, int position) {
        // The view holder is null for a position that has not been laid out, so such a call fails.
        return list(content).findViewHolderForAdapterPosition(position).itemView;
    }


    /**
     * The item takes the variant at the given index and its amount before the manager sees it; a
     * null map becomes an empty one.
     */
    private void add(BaseBasketManager manager, Product product, int variant, int amount,
                     Map<ProductCustomField, ProductCustomFieldSelectedValue> values) {
        BasketItem item = new BasketItem(product, product.getPriceVariants().get(variant),
                values == null ? new HashMap<ProductCustomField, ProductCustomFieldSelectedValue>() : values);
        item.setAmount(amount);
        manager.addItem(item);
        // Settling lets views and counts catch up with the manager.
        host.settle();
    }

    /**
     * The typed text goes into the product's first custom field.
     */
    private static Map<ProductCustomField, ProductCustomFieldSelectedValue> typed(Product product, String text) {
        ProductCustomFieldSelectedValue value = new ProductCustomFieldSelectedValue();
        value.setText(text);
        Map<ProductCustomField, ProductCustomFieldSelectedValue> values = new HashMap<>();
        values.put(product.getProductCustomFields().get(0), value);
        return values;
    }

    /**
     * The chosen value is the first field's value at the index, wrapped as a one-element list.
     */
    private static Map<ProductCustomField, ProductCustomFieldSelectedValue> choice(Product product, int index) {
        ProductCustomField field = product.getProductCustomFields().get(0);
        ProductCustomFieldSelectedValue value = new ProductCustomFieldSelectedValue();
        value.setProductCustomFieldValues(Collections.singletonList(field.getValues().get(index)));
        Map<ProductCustomField, ProductCustomFieldSelectedValue> values = new HashMap<>();
        values.put(field, value);
        return values;
    }

    /** The products as the stand-in serves them, read with the app's Gson. */
    private List<Product> products(String... ids) throws Exception {
        StringBuilder query = new StringBuilder();
        for (String id : ids) {
            query.append("&id[]=").append(id);
        }
        // The query keeps its leading '&', the same form as the request checked at start.
        try (InputStream in = new URL(host.backend.getBaseUrl() + "/api/shop/demo/products?" + query).openStream()) {
            // The "\A" delimiter makes the Scanner return the whole stream as a single token.
            String json = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
            return Application.getInstance().getGson().fromJson(json, ProductList.class).getProducts();
        }
    }
}
