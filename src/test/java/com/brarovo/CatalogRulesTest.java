/*
 * Checks the rules beneath the catalog screens without driving any screen: how product list URLs
 * are built, how SelectedFilterOptions builders merge, copy and drop filter values, how
 * ProductListCacheKey compares, how the category tree finds nodes and parents, and how search
 * highlighting stops. Robolectric supplies the application context for resources, and Gson builds
 * domain objects from inline JSON.
 */
package com.brarovo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.brarovo.domain.BrandOption;
import com.brarovo.domain.Category;
import com.brarovo.domain.FilterOption;
import com.brarovo.domain.ProductListCacheKey;
import com.brarovo.domain.SelectedFilterOptions;
import com.brarovo.domain.ShopCurrency;
import com.brarovo.domain.SortOption;
import com.brarovo.network.BackendSettings;
import com.brarovo.utils.CategoryTreeUtil;
import com.brarovo.utils.CategoryTreeUtil.TreeNode;
import com.brarovo.utils.SearchUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules the catalog jobs rest on: list URLs, filter selections as cache keys, the category tree. */
@RunWith(RobolectricTestRunner.class)
public class CatalogRulesTest {

    /**
     * Builds SortOption, ShopCurrency and Category values from JSON strings in the tests below.
     */
    private static final Gson GSON = new Gson();
    /**
     * Two colour options shared by the tests, so equality can be checked against the same
     * instances.
     */
    private static final FilterOption RED = new FilterOption("c-red", "Red");
    private static final FilterOption BLUE = new FilterOption("c-blue", "Blue");

    @Test
    public void productListUrlsCarryPagingSortAndOnlyTheFiltersThatAreSet() {
        Context context = RuntimeEnvironment.getApplication();
        // The base URL comes from resources, with the "?&" and delete_tier_html parameter written
        // out as the builder produces them.
        String products = context.getString(R.string.server_url) + "/shop/demo/categories/7/products?&delete_tier_html=1";

        SelectedFilterOptions all = new SelectedFilterOptions.Builder()
                .setMinimumPrice(new BigDecimal("9.95")).setMaximumPrice(new BigDecimal("20"))
                .setBrandOption(new BrandOption("2", "Urban Fox"))
                .addFilter("color", "Colour", RED).addFilter("color", "Colour", BLUE)
                .addFilter(null, "Features", new FilterOption("f-vegan", "Vegan"))
                .addFilter(null, "Features", new FilterOption("f-water", "Waterproof"))
                .build();
        // Parameter order: limit, offset, sort, price range, brand, then filters: a coded filter
        // joins its values with commas, uncoded ones repeat filters[], and the currency comes
        // last. Limit 20 with offset 40 asks for items 41 to 60.
        assertEquals(products + "&limit=20&offset=40&sort=price_asc&price_min=9.95&price_max=20&brand_id=2"
                        + "&filters[color]=c-red,c-blue&filters[]=f-vegan&filters[]=f-water&currency_code=USD",
                BackendSettings.getShopProductsForCategoryUrl(context, "demo", "7", 20, 40,
                        sort("price_asc"), all, GSON.fromJson("{\"code\": \"USD\"}", ShopCurrency.class)));

        // no offset, no sort, an empty selection (its price range is no range): paging only
        assertEquals(products + "&limit=20", BackendSettings.getShopProductsForCategoryUrl(context, "demo", "7",
                20, -1, null, new SelectedFilterOptions.Builder().build(), null));
    }

    @Test
    public void filterSelectionsGroupValuesPerFilterAndKeyTheCacheWithTheSort() {
        SelectedFilterOptions red = new SelectedFilterOptions.Builder().addFilter("color", "Colour", RED).build();
        // The added value has no code but the same name "Colour", so it joins the existing filter,
        // which keeps the code "color".
        SelectedFilterOptions redBlue = new SelectedFilterOptions.Builder(red).addFilter(null, "Colour", BLUE).build();

        // one "Colour" filter with both values; the selection it was built from keeps its one value
        assertEquals(1, redBlue.getFilters().size());
        assertEquals("color", redBlue.getFilters().get(0).getCode());
        assertEquals(Arrays.asList(RED, BLUE), redBlue.getFilters().get(0).getValues());
        // Builder(red) works on a copy: the selection it started from still holds only RED.
        assertEquals(Collections.singletonList(RED), red.getFilters().get(0).getValues());
        // removing the last value of a filter drops the filter
        assertTrue(new SelectedFilterOptions.Builder(red).removeFilter("Colour", RED).build().getFilters().isEmpty());

        // equal selections and sort give one cache entry; another sort or no selection another
        SelectedFilterOptions sameAsRed = new SelectedFilterOptions.Builder().addFilter("color", "Colour", RED).build();
        // Key equality covers the category id, the sort key and the selection's contents, not the
        // selection instance.
        ProductListCacheKey key = new ProductListCacheKey("7", sort("price_asc"), red);
        assertEquals(key, new ProductListCacheKey("7", sort("price_asc"), sameAsRed));
        assertEquals(key.hashCode(), new ProductListCacheKey("7", sort("price_asc"), sameAsRed).hashCode());
        assertNotEquals(key, new ProductListCacheKey("7", sort("title_asc"), red));
        // A null selection gives a different key from a selection with a filter.
        assertNotEquals(key, new ProductListCacheKey("7", sort("price_asc"), null));
    }

    @Test
    public void categoryTreeFindsACategoryWithItsParentsAtAnyDepth() {
        // "Winter boots" has no categories field, so the tree must cope with a null child list.
        List<Category> categories = GSON.fromJson("[{\"id\": \"1\", \"title\": \"Shoes\", \"categories\": ["
                        + "{\"id\": \"11\", \"title\": \"Sneakers\", \"categories\": []},"
                        + "{\"id\": \"12\", \"title\": \"Boots\", \"categories\": [{\"id\": \"121\", \"title\": \"Winter boots\"}]}]},"
                        + "{\"id\": \"2\", \"title\": \"Bags\", \"categories\": []}]",
                new TypeToken<List<Category>>() { }.getType());
        TreeNode<Category> root = CategoryTreeUtil.createCategoryTree(categories);

        assertEquals(Arrays.asList("Shoes", "Bags"), titles(CategoryTreeUtil.unwrapNodes(root.getChildren())));
        TreeNode<Category> winter = CategoryTreeUtil.findCategoryTreeNode(root, "121");
        assertEquals("Winter boots", winter.getData().getTitle());
        // Parents come back from the top down, without the root and without the node itself.
        assertEquals(Arrays.asList("Shoes", "Boots"),
                titles(CategoryTreeUtil.unwrapNodes(CategoryTreeUtil.findParentCategoryTreeNodes(winter))));
        // a top category has no parents but the root; an unknown id has no node
        assertTrue(CategoryTreeUtil.findParentCategoryTreeNodes(CategoryTreeUtil.findCategoryTreeNode(root, "2")).isEmpty());
        assertNull(CategoryTreeUtil.findCategoryTreeNode(root, "99"));
        // A null category list still gives a root, with no children.
        assertTrue(CategoryTreeUtil.createCategoryTree(null).getChildren().isEmpty());
        // the categories service leaves out an entry without a title
        assertFalse(GSON.fromJson("{\"id\": \"3\"}", Category.class).isValid());
    }

    /** A match found past the end of the shown text (Hangul grows when decomposed) ends the highlighting. */
    @Test
    public void searchHighlightEndsWhenTheMatchLiesPastTheShownText() throws InterruptedException {
        Context context = RuntimeEnvironment.getApplication();
        CharSequence[] shown = new CharSequence[1];
        // The highlighting runs on a daemon thread joined for at most 10 seconds, so a call that
        // never returns fails the check instead of hanging the run.
        Thread highlighting = new Thread(() -> shown[0] = SearchUtil.highlightSearchQueryMatch(context, "bag", "\ud55c\uad6d bag"));
        highlighting.setDaemon(true);
        highlighting.start();
        highlighting.join(10_000);
        // If the thread has not finished, shown[0] is still null and String.valueOf gives "null",
        // failing the check; otherwise only the plain text is compared.
        assertEquals("\ud55c\uad6d bag", String.valueOf(shown[0]));
    }

    private static SortOption sort(String key) {
        // The key doubles as the display name; only the key matters to URLs and cache keys.
        return GSON.fromJson("{\"key\": \"" + key + "\", \"name\": \"" + key + "\"}", SortOption.class);
    }

    private static List<String> titles(List<Category> categories) {
        String[] titles = new String[categories.size()];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = categories.get(i).getTitle();
        }
        // Keeps the categories' order, so the checks test order as well as content.
        return Arrays.asList(titles);
    }
}
