/*
 * Drives the catalog screens end to end under Robolectric through the AppHost rule: each test
 * launches the app, taps rows and buttons, lets queued work run with settle or advance, and
 * asserts on what lists, pagers, dialogs and toasts show. The stub backend is stopped and
 * restarted between steps to reach the connection-error and retry paths, and startBackendWithShop
 * replaces it with one serving an edited copy of the shop JSON. The helpers at the end turn views
 * into strings. row scrolls an adapter position into view and lays the list out before returning
 * it, and titles calls row for every position, so reading titles also runs the list's scroll
 * listeners.
 */
package com.brarovo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.brarovo.ui.activity.FilterActivity;
import com.brarovo.ui.activity.HomeActivity;
import com.brarovo.ui.activity.ProductsPagerActivity;
import com.brarovo.ui.activity.SearchActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import shopbackend.ShopBackend;

/**
 * From the launcher: showcase, category tree, text page, product list with sort and paging,
 * filters, product pager. Category 7 "Bandanas" holds 25 products, 01 dearest (16.50) to 25 (4.50).
 */
@RunWith(RobolectricTestRunner.class)
public class CatalogJobsTest {

    /**
     * JUnit needs a rule field to be public; startBackendWithShop also assigns host.backend
     * directly when it swaps in an edited shop.
     */
    @Rule
    public final AppHost host = new AppHost();

    /**
     * Holds the edited shop.json that startBackendWithShop writes; JUnit removes the folder after
     * each test.
     */
    @Rule
    public final TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void showcaseShowsBannerAndProductsWhichOpenTheirCategoryAndThePager() {
        HomeActivity home = (HomeActivity) host.launch();
        RecyclerView grid = list(home);
        // The leading empty string is the banner, because titles gives "" for a row that is
        // neither a TextView nor holds an R.id.title child.
        assertEquals(Arrays.asList("", "Canvas Sneaker", "Trail Boot", "Daypack 20L", "Sneaker Socks 3-pack"), titles(grid));

        // the banner points at the "Featured" category, a leaf: its product list
        host.click(row(grid, 0));
        assertEquals("Featured", home.getTitle().toString());
        // A leaf category opens straight into its product list inside HomeActivity, so the same
        // list id now holds its 4 products.
        assertEquals(4, list(home).getAdapter().getItemCount());
        host.pressBack();

        // Grid position 2 is the second product, because position 0 is the banner.
        host.click(row(list(home), 2));
        ProductsPagerActivity pager = (ProductsPagerActivity) host.foreground();
        ViewPager pages = pager.findViewById(R.id.pager);
        // The pager opens on page 1, the clicked product's index among the products, not its grid
        // position 2.
        assertEquals(1, pages.getCurrentItem());
        // The pager page shows the brand before the name ("Kestrel Trail Boot"), while the grid
        // row showed only "Trail Boot".
        assertEquals("Kestrel Trail Boot", pageTitle(pages));
    }

    @Test
    public void showcaseLoadsTheNextPageOnScrollingAndItsBannerOpensAProduct() throws Exception {
        // showcase = the 25 bandanas, banner = product 225 (not on the first page)
        startBackendWithShop(shop -> {
            // The edits change the parsed shop object before it is written, so the backend started
            // afterwards serves them; the settings lose their category id and gain a product id.
            shop.addProperty("etalage_category_id", "7");
            shop.getAsJsonObject("settings").remove("etalage_category_id");
            shop.getAsJsonObject("settings").addProperty("etalage_product_id", "225");
        });
        HomeActivity home = (HomeActivity) host.launch();
        // One banner row plus the first page of 20 of the 25 bandanas.
        assertEquals(1 + 20, list(home).getAdapter().getItemCount());

        host.click(row(list(home), 0));
        // This banner opens the product in HomeActivity itself, so its title is read from the home
        // window.
        assertEquals("Bandana 25", ((TextView) home.findViewById(R.id.title_textview)).getText().toString());
        host.pressBack();

        RecyclerView grid = list(home);
        // Position 20 is the last of the 21 loaded rows; laying it out runs the scroll listener
        // that asks for the next page, and settle lets that load finish.
        row(grid, 20);
        host.settle();
        assertEquals(1 + 25, grid.getAdapter().getItemCount());
        // Index 25 is the last of 26 rows: the 5 products of the second page were appended after
        // the first 20.
        assertEquals("Bandana 25", titles(grid).get(25));
    }

    @Test
    public void categoryTreeDrillsDownOpensALeafAndGoesBackToAllCategories() {
        HomeActivity home = openProducts();
        // Seven top categories; a text page and the Bandanas category sit beside the product
        // categories.
        assertEquals(Arrays.asList("Shoes", "Bags", "Accessories", "Featured", "Sale", "Shipping and returns", "Bandanas"),
                titles(list(home)));

        host.click(row(list(home), 0));
        // A category with children shows an "All categories" row, then a row for the category
        // itself, then its children.
        assertEquals(Arrays.asList("All categories", "Shoes", "Sneakers", "Boots"), titles(list(home)));

        host.click(row(list(home), 2));
        // Sneakers has no children, so tapping it replaces the list with its products and takes
        // its title.
        assertEquals("Sneakers", home.getTitle().toString());
        assertEquals(Arrays.asList("Canvas Sneaker", "Leather Runner"), titles(list(home)));

        host.pressBack();
        // Back returns to the Shoes level, where row 0 is "All categories"; tapping it pops the
        // whole back stack and shows the 7 top categories again.
        host.click(row(list(home), 0));
        assertEquals(0, home.getSupportFragmentManager().getBackStackEntryCount());
        assertEquals(7, list(home).getAdapter().getItemCount());
    }

    @Test
    public void textPageCategoryShowsItsTitleAndHtmlDescription() {
        HomeActivity home = openProducts();
        // Row 5 is "Shipping and returns", a category that shows a page of text instead of
        // products.
        host.click(row(list(home), 5));

        assertEquals("Shipping and returns", ((TextView) home.findViewById(R.id.title)).getText().toString());
        // Reads the HTML from the shadow of the WebView's last loadDataWithBaseURL call; the
        // message argument below prints it if the check fails.
        String html = shadowOf((WebView) home.findViewById(R.id.description)).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("<p>We ship within one working day. Orders from €50 ship free.</p>"));
    }

    @Test
    public void productListCountsSortsAndLoadsTheNextPage() {
        HomeActivity home = openProducts();
        host.click(row(list(home), 6));
        // The toast reports the backend's total of 25 while the list holds only the first page of
        // 20.
        assertEquals("25 products", toastText());
        assertEquals(20, list(home).getAdapter().getItemCount());

        // Position 19 is the last loaded row; laying it out asks for the second page, which holds
        // the remaining 5 of 25.
        row(list(home), 19);
        host.settle();
        assertEquals(25, list(home).getAdapter().getItemCount());
        // a refresh starts again from the first page instead of appending to the loaded ones
        host.pullToRefresh(home);
        assertEquals(20, list(home).getAdapter().getItemCount());

        host.click(home.findViewById(R.id.sort_button));
        // The sort choices come up in an AlertDialog; option 1 is price ascending.
        ListView options = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        assertEquals("Price (low to high)", ((TextView) options.getChildAt(1)).getText().toString());
        options.performItemClick(options.getChildAt(1), 1, 1);
        host.settle();
        List<String> sorted = titles(list(home));
        // Bandana 25 costs 4.50 and is the cheapest, so ascending price reverses the default
        // order; a new sort starts again from a first page of 20.
        assertEquals(Arrays.asList("Bandana 25", "Bandana 24"), sorted.subList(0, 2));
        assertEquals(20, sorted.size());
        // A sort is not a filter: the button still shows no active count.
        assertEquals("Filters", ((TextView) home.findViewById(R.id.filter_button)).getText().toString());
    }

    @Test
    public void categoryTreeAndProductListShowRetryWhileTheBackendIsDownAndLoadOnRetry() throws Exception {
        HomeActivity home = openProducts();
        host.stopBackend();
        host.pullToRefresh(home);
        // With the backend stopped, a refresh of the category tree swaps the list for the
        // connection error container.
        assertEquals(View.VISIBLE, home.findViewById(R.id.connection_error_message_container).getVisibility());
        host.startBackend();
        host.click(home.findViewById(R.id.retry));
        // Retry reloads the tree once the backend is back: 7 top categories.
        assertEquals(7, list(home).getAdapter().getItemCount());

        host.stopBackend();
        host.click(row(list(home), 6));
        // Opening Bandanas while the backend is down shows the same error container in the product
        // list.
        assertEquals(View.VISIBLE, home.findViewById(R.id.connection_error_message_container).getVisibility());
        host.startBackend();
        host.click(home.findViewById(R.id.retry));
        assertEquals(View.GONE, home.findViewById(R.id.connection_error_message_container).getVisibility());
        assertEquals(20, list(home).getAdapter().getItemCount());
    }

    @Test
    public void filtersNarrowTheCategoryListWhichThePagerFollowsAndResetWidensIt() {
        HomeActivity home = openProducts();
        host.click(row(list(home), 0));
        host.click(row(list(home), 1)); // the "Shoes" row itself: all its products
        // The Shoes row itself lists every product beneath it: 2 sneakers and 2 boots.
        assertEquals(4, list(home).getAdapter().getItemCount());

        FilterActivity filters = openFilters(home);
        // The filter screen's count starts at the size of the list it was opened from.
        assertEquals("4 results", count(filters));
        // Brand buttons come first, then the dynamic filter buttons, because buttons walks the
        // brand layout before the dynamic one.
        assertEquals(Arrays.asList("Northway", "Urban Fox", "Kestrel", "Black", "White", "Red", "40", "42", "44", "Vegan", "Waterproof"),
                buttons(filters));
        host.click(button(filters, "Black"));
        assertEquals("3 results", count(filters));
        ((TextView) filters.findViewById(R.id.max_price_edittext)).setText("100");
        // Advancing the virtual clock lets any work scheduled by the price field run before the
        // count is read.
        host.advance(Duration.ofMillis(900));
        assertEquals("2 results", count(filters));
        host.click(filters.findViewById(R.id.apply_filters_button));

        assertEquals(Arrays.asList("Canvas Sneaker", "Leather Runner"), titles(list(home)));
        // Two filters are active: the colour Black and the maximum price.
        assertEquals("Filters - 2 active", ((TextView) home.findViewById(R.id.filter_button)).getText().toString());
        host.click(row(list(home), 1));
        ViewPager pages = host.foreground().findViewById(R.id.pager);
        // The pager follows the filtered list: only the 2 remaining products become pages.
        assertEquals(2, pages.getAdapter().getCount());
        assertEquals("Northway Leather Runner", pageTitle(pages));
        host.pressBack();

        filters = openFilters(home);
        host.click(filters.findViewById(R.id.reset_filters_button));
        // Reset clears both filters, so the count returns to all 4 Shoes products.
        assertEquals("4 results", count(filters));
        host.click(filters.findViewById(R.id.apply_filters_button));
        assertEquals(4, list(home).getAdapter().getItemCount());
        assertEquals("Filters", ((TextView) home.findViewById(R.id.filter_button)).getText().toString());

        // Bags → Backpacks spans €69.95 to €99.00: the untouched range neither counts nor drops the dearest
        host.pressBack();
        // The two backs leave the Sneakers product list and then the Shoes level, back to the top
        // categories; row 1 is Bags and row 2 its first child.
        host.pressBack();
        host.click(row(list(home), 1));
        host.click(row(list(home), 2));
        filters = openFilters(home);
        host.click(button(filters, "Blue"));
        assertEquals("2 results", count(filters));
        host.click(filters.findViewById(R.id.apply_filters_button));
        assertEquals(Arrays.asList("Daypack 20L", "Roll-top Backpack"), titles(list(home)));
        // Only the colour counts as active; the price fields left at the category's own range add
        // no filter.
        assertEquals("Filters - 1 active", ((TextView) home.findViewById(R.id.filter_button)).getText().toString());
    }

    @Test
    public void filtersForASearchNarrowItsResults() {
        HomeActivity home = (HomeActivity) host.launch();
        host.click(home.findViewById(R.id.action_search));
        SearchActivity search = (SearchActivity) host.foreground();
        ((SearchView) search.findViewById(R.id.action_search)).setQuery("boot", true);
        // setQuery with submit true runs the search; settle lets its results arrive.
        host.settle();
        ListView results = search.findViewById(android.R.id.list);
        assertEquals(2, results.getAdapter().getCount());

        FilterActivity filters = openFilters(search);
        assertEquals("2 results", count(filters));
        host.click(button(filters, "Kestrel"));
        // The count text is singular for a single result.
        assertEquals("1 result", count(filters));
        host.click(filters.findViewById(R.id.apply_filters_button));

        // The same results ListView shows the narrowed list once the filters are applied.
        assertEquals(1, results.getAdapter().getCount());
    }

    @Test
    public void pagerLoadsThePageAfterTheLastLoadedProductAndRetriesAfterAnError() throws Exception {
        HomeActivity home = openProducts();
        host.click(row(list(home), 6));
        host.click(row(list(home), 0));
        ViewPager pages = host.foreground().findViewById(R.id.pager);
        // Row 0 is the dearest bandana, opened on page 0.
        assertEquals(21, pages.getAdapter().getCount()); // 20 products and the loading page
        swipeTo(pages, 19);
        assertEquals("Bandana 20", pageTitle(pages));
        // Reaching the last loaded product leaves the count at 21: no products were appended.
        assertEquals(21, pages.getAdapter().getCount());

        // offline the page after the last loaded product turns into the retry page
        NetworkInfo network = setNetwork(null);
        host.stopBackend();
        swipeTo(pages, 20);
        // Page 20, the loading page, shows the retry text while offline and the backend is
        // stopped.
        assertEquals(1, withText(pages, "No connection. Please try again.").size());

        setNetwork(network);
        host.startBackend();
        host.click(pages.findViewById(R.id.retry));
        // Retry loads the last 5 products: 25 pages, with no loading page left.
        assertEquals(25, pages.getAdapter().getCount());
        // Index 20 now holds product 21 where the loading page was.
        assertEquals("Bandana 21", pageTitle(pages));
    }

    // ---- steps ----

    private HomeActivity openProducts() {
        // Launches the app and opens the products entry in the drawer, leaving the top category
        // list on screen.
        HomeActivity home = (HomeActivity) host.launch();
        host.openDrawerItem(home, R.id.drawer_products);
        return home;
    }

    /** Moves the pager to a page, letting the frames of the move be drawn. */
    private void swipeTo(ViewPager pages, int page) {
        // No smooth scroll; the 100 ms advance lets the pager create and draw the target page.
        pages.setCurrentItem(page, false);
        host.advance(Duration.ofMillis(100));
    }

    private static NetworkInfo setNetwork(NetworkInfo network) {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network info from before the change is returned so the caller can put it
        // back.
        NetworkInfo before = connectivity.getActiveNetworkInfo();
        // A null argument leaves the app with no active network.
        shadowOf(connectivity).setActiveNetworkInfo(network);
        return before;
    }

    private FilterActivity openFilters(Activity list) {
        host.click(list.findViewById(R.id.filter_button));
        // Whatever activity is now in front is cast, so this throws if the filter screen did not
        // open.
        return (FilterActivity) host.foreground();
    }

    /**
     * Callback that changes the parsed "shop" object in place before it is written out.
     */
    private interface ShopEdit {
        void edit(JsonObject shop);
    }

    private void startBackendWithShop(ShopEdit edit) throws Exception {
        // The stub data is read from a path relative to the working directory.
        JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/backend/shop.json")),
                StandardCharsets.UTF_8)).getAsJsonObject();
        edit.edit(data.getAsJsonObject("shop"));
        Path dir = tmp.newFolder().toPath();
        // The edited copy gets a link named images beside it, as the original sits beside
        // stubs/backend/images.
        Files.createSymbolicLink(dir.resolve("images"), Paths.get("stubs/backend/images").toAbsolutePath());
        Path file = dir.resolve("shop.json");
        Files.write(file, data.toString().getBytes(StandardCharsets.UTF_8));
        // The running backend is stopped first because the new one binds the same AppHost.PORT.
        host.stopBackend();
        host.backend = ShopBackend.start(AppHost.PORT, file);
    }

    // ---- what is on screen ----

    private static RecyclerView list(Activity activity) {
        // The same id serves the RecyclerView of whichever fragment HomeActivity is showing.
        return activity.findViewById(android.R.id.list);
    }

    /** The row at an adapter position, scrolled into view and laid out (its scroll listeners run). */
    private static View row(RecyclerView list, int position) {
        // Scrolling, then measuring at the list's current size and laying it out, binds a view
        // holder for the position and runs the scroll listeners; without the layout the holder
        // would be missing.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        // findViewHolderForAdapterPosition returns null if the position is still not bound, and
        // this line then throws.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Each row's title ("" for the banner); a row that is a text view itself gives its text. */
    private static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        // The item count is read again on each pass, so rows added while reading are included.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = row(list, i);
            // A row that is a TextView gives its own text; any other row gives its R.id.title
            // child, or "" when it has none.
            TextView title = row instanceof TextView ? (TextView) row : row.findViewById(R.id.title);
            titles.add(title == null ? "" : title.getText().toString());
        }
        return titles;
    }

    private static String pageTitle(ViewPager pages) {
        // Asks the adapter for the item at the current position and reads the title from that
        // fragment's view.
        android.support.v4.app.Fragment page = (android.support.v4.app.Fragment) pages.getAdapter()
                .instantiateItem(pages, pages.getCurrentItem());
        return ((TextView) page.getView().findViewById(R.id.title_textview)).getText().toString();
    }

    private static String toastText() {
        // The toast uses a custom view, so its text is read from the R.id.text view inside it.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.text)).getText().toString();
    }

    private static String count(Activity filters) {
        return ((TextView) filters.findViewById(R.id.filter_count_textview)).getText().toString();
    }

    private static List<String> buttons(Activity filters) {
        List<String> texts = new ArrayList<>();
        // The brand layout is walked before the dynamic one, and that order is the order the
        // filter test expects.
        collectButtons(filters.findViewById(R.id.brand_filter_layout), texts);
        collectButtons(filters.findViewById(R.id.dynamic_filters_layout), texts);
        return texts;
    }

    private static void collectButtons(View view, List<String> texts) {
        // Only visible buttons count; any other view group is searched depth first, in child
        // order.
        if (view instanceof android.widget.Button && view.getVisibility() == View.VISIBLE) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectButtons(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    private static View button(Activity filters, String text) {
        // The first view anywhere in the window whose text matches; this throws if none does.
        return withText(filters.getWindow().getDecorView(), text).get(0);
    }

    private static ArrayList<View> withText(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches case-insensitively on text containing the given string, not
        // only on equal text.
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found;
    }
}
