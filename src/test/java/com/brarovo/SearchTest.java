/*
 * Drives the search screen through the AppHost rule. Each test launches the app, opens search from
 * the home toolbar's search action and types into the toolbar's SearchView. After each step it
 * calls host.settle() so the queued work has finished before the asserts run. The backend's
 * request log is filtered down to product searches, so tests can count those requests and read the
 * paging and sort parameters of the latest one. Results are read from the list adapter, the
 * empty-state text, the suggestions view and the results pager's ViewPager. The last test calls
 * SearchUtil's highlighting directly, with no screen.
 */
package com.brarovo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Typeface;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.brarovo.ui.activity.SearchActivity;
import com.brarovo.ui.activity.SearchResultsPagerActivity;
import com.brarovo.utils.SearchUtil;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Search while typing and paging through the results, on the stand-in's catalog. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    /**
     * JUnit makes a new test-class instance, and so a new rule, for every test method.
     */
    @Rule
    public final AppHost host = new AppHost();

    @Test
    public void typingShowsHighlightedResultsAndSuggestionsWhenNothingMatches() {
        Activity search = openSearchAndType("sock");

        ListView list = search.findViewById(android.R.id.list);
        // "sock" matches two products.
        assertEquals(2, list.getAdapter().getCount());
        TextView title = list.getChildAt(0).findViewById(R.id.title);
        assertEquals("Merino Socks", title.getText().toString());
        // The match covers characters 7 to 11 of "Merino Socks", the "Sock" after "Merino ", so
        // matching ignores case.
        assertHighlighted((Spanned) title.getText(), 7, 11);
        assertEquals(View.VISIBLE, ((View) search.findViewById(R.id.sort_button).getParent()).getVisibility());

        // Typing replaces the whole query; "zzz" matches nothing, and the same list's adapter
        // drops to zero rows.
        type(search, "zzz");

        assertEquals(0, list.getAdapter().getCount());
        assertEquals("No products found", ((TextView) search.findViewById(android.R.id.empty)).getText().toString());
        // the three products of the shop's suggestions category "Sale"
        ViewGroup suggestions = search.findViewById(R.id.suggested_products_fragment);
        assertEquals(View.VISIBLE, suggestions.getVisibility());
        // The view dump is passed as the failure message, so a failing count prints what the
        // suggestions actually show.
        assertEquals(texts(suggestions), 3, suggestions.getChildCount());
        // Old price, a space, then the sale price: the text PriceManager's styled price builds for
        // a sale.
        assertTrue(texts(suggestions), texts(suggestions).contains("€109.95 €89.95"));

        host.click(suggestions.getChildAt(0));
        // The product opened from the suggestion is recognised by the foreground activity's title.
        assertEquals("Leather Runner", host.foreground().getTitle().toString());
    }

    @Test
    public void emptyOrRepeatedQueriesSendNoRequest() {
        Activity search = openSearchAndType("sock");
        // This differs from "sock" only in case and a trailing space.
        type(search, "Sock ");
        type(search, "");

        // Only the first "sock" sends a search; the variant and the empty query send nothing.
        assertEquals(1, searchRequests().size());
        assertEquals("Type to search for products", ((TextView) search.findViewById(android.R.id.empty)).getText().toString());
        // Clearing the query also empties the list and brings back the prompt text.
        assertEquals(0, ((ListView) search.findViewById(android.R.id.list)).getAdapter().getCount());
    }

    @Test
    public void unreachableBackendShowsNoConnectionWithRetryWhichSearchesOnceItAnswers() throws Exception {
        // An empty query sends no search, so the first search request only happens after the
        // backend is stopped.
        Activity search = openSearchAndType("");
        host.stopBackend();
        type(search, "boot");

        assertEquals("No connection. Please try again.", ((TextView) search.findViewById(android.R.id.empty)).getText().toString());
        View retry = search.findViewById(R.id.retry);
        assertEquals(View.VISIBLE, retry.getVisibility());

        // Restarting the backend alone doesn't refresh the screen; the retry click re-runs the
        // last query "boot".
        host.startBackend();
        host.click(retry);

        ListView list = search.findViewById(android.R.id.list);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals(View.GONE, retry.getVisibility());
    }

    @Test
    public void sortingRequeriesAndScrollingToTheLastResultLoadsTheNextPage() {
        Activity search = openSearchAndType("bandana");
        ListView list = search.findViewById(android.R.id.list);
        // The first page holds 20 rows, the limit sent in the request.
        assertEquals(20, list.getAdapter().getCount());

        host.click(search.findViewById(R.id.sort_button));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        host.settle();

        // A new sort starts again at offset 0.
        assertTrue(last(searchRequests()), last(searchRequests()).contains("&limit=20&offset=0&search_term=bandana&sort=price_asc"));
        assertEquals("Bandana 25", ((TextView) list.getChildAt(0).findViewById(R.id.title)).getText().toString());

        // Selecting row 19, the last loaded one, triggers the next page at offset 20; it adds 5
        // rows, so the total is 25.
        list.setSelection(19);
        host.settle();

        assertEquals(25, list.getAdapter().getCount());
        assertTrue(last(searchRequests()), last(searchRequests()).contains("&limit=20&offset=20&search_term=bandana&sort=price_asc"));
    }

    @Test
    public void tappingAResultPagesThroughTheResultsLoadingTheNextPage() {
        Activity search = openSearchAndType("bandana");
        ListView list = search.findViewById(android.R.id.list);
        // Position 18 is the 19th result; the pager opens on the same index.
        list.performItemClick(list.getChildAt(0), 18, 18);
        host.settle();

        SearchResultsPagerActivity pager = (SearchResultsPagerActivity) host.foreground();
        ViewPager pages = pager.findViewById(R.id.pager);
        assertEquals(18, pages.getCurrentItem());
        // One page per loaded result plus one extra page beyond them.
        assertEquals(20 + 1, pages.getAdapter().getCount());

        // Moving onto the extra page (index 20) loads the next page. Once all 25 are loaded the
        // count is 25, with no extra page.
        pages.setCurrentItem(20, false);
        host.settle();

        assertEquals(25, pages.getAdapter().getCount());
        assertTrue(last(searchRequests()), last(searchRequests()).contains("&limit=20&offset=20&search_term=bandana"));
        // "Bandana 21" is the first result of the second page.
        assertTrue(texts(pages), texts(pages).contains("Bandana 21"));
    }

    @Test
    public void highlightingIgnoresCaseAndAccentsAndMarksEveryMatch() {
        android.content.Context context = RuntimeEnvironment.getApplication();
        Spanned text = (Spanned) SearchUtil.highlightSearchQueryMatch(context, "CREME", "Crème brûlée crème");
        assertEquals("Crème brûlée crème", text.toString());
        // "Crème brûlée " is 13 characters long, so the second match spans 13 to 18.
        assertHighlighted(text, 0, 5);
        assertHighlighted(text, 13, 18);
        // Exactly two bold spans, one per match, with no others.
        assertEquals(2, text.getSpans(0, text.length(), StyleSpan.class).length);

        String plain = "Walking Guide";
        // With no match, or an empty query, the very same String instance comes back rather than a
        // styled copy.
        assertSame(plain, SearchUtil.highlightSearchQueryMatch(context, "boot", plain));
        assertSame(plain, SearchUtil.highlightSearchQueryMatch(context, "", plain));
    }

    private Activity openSearchAndType(String query) {
        Activity home = host.launch();
        ((Toolbar) home.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_search, 0);
        // The new activity only reaches the foreground after the queued work has run.
        host.settle();
        Activity search = host.foreground();
        assertTrue(search instanceof SearchActivity);
        type(search, query);
        return search;
    }

    private void type(Activity search, String text) {
        Toolbar toolbar = search.findViewById(R.id.toolbar);
        ((SearchView) toolbar.getMenu().findItem(R.id.action_search).getActionView()).setQuery(text, false);
        host.settle();
    }

    private List<String> searchRequests() {
        List<String> result = new ArrayList<>();
        for (String request : host.backend.getRequests()) {
            // Only product GETs that carry search_term count, so the other product listing
            // requests are left out.
            if (request.startsWith("GET /api/shop/demo/products?") && request.contains("search_term")) {
                result.add(request);
            }
        }
        return result;
    }

    private static String last(List<String> list) {
        // Throws IndexOutOfBoundsException when no search has been recorded.
        return list.get(list.size() - 1);
    }

    private static void assertHighlighted(Spanned text, int start, int end) {
        StyleSpan[] bold = text.getSpans(start, end, StyleSpan.class);
        UnderlineSpan[] underline = text.getSpans(start, end, UnderlineSpan.class);
        // Requires exactly one bold span overlapping the range, ending exactly at its bounds, and
        // one underline span ending at end. The underline's start isn't checked.
        assertEquals(1, bold.length);
        assertEquals(Typeface.BOLD, bold[0].getStyle());
        assertEquals(start, text.getSpanStart(bold[0]));
        assertEquals(end, text.getSpanEnd(bold[0]));
        assertEquals(1, underline.length);
        assertEquals(end, text.getSpanEnd(underline[0]));
    }

    private static String texts(View view) {
        // The dump without indentation, used both as a failure message and for contains checks.
        return AppHost.dump(view, "");
    }
}
