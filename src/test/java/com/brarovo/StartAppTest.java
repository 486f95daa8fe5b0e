/*
 * Checks the app's start. host.launch() goes from the launcher to HomeActivity, and the test then
 * reads the home grid, the drawer menu and the push tokens the backend recorded for shop "demo".
 * The second test stops the backend and pulls to refresh, which brings up the connection error. It
 * then restarts the backend, taps retry and expects the grid to load again.
 */
package com.brarovo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.brarovo.ui.activity.HomeActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** From the launcher through the splash to the home screen with the stand-in's shop. */
@RunWith(RobolectricTestRunner.class)
public class StartAppTest {

    @Rule
    public final AppHost host = new AppHost();

    @Test
    public void launcherOpensHomeWithShopAndShowcase() {
        Activity home = host.launch();

        assertTrue(home instanceof HomeActivity);
        // The whole view tree as text; the contains checks look for quoted texts, the form the
        // dump prints.
        String tree = AppHost.dump(home.getWindow().getDecorView(), "");
        // the showcase category's products, in the stand-in's order, after the banner row
        RecyclerView grid = home.findViewById(android.R.id.list);
        // The item count includes the banner row, so four showcase products.
        assertEquals(1 + 4, grid.getAdapter().getItemCount());
        assertTrue(tree, tree.contains("\"Canvas Sneaker\"") && tree.contains("\"€59.95\""));
        // one drawer item per info page of the shop
        NavigationView drawer = home.findViewById(R.id.navigation_view);
        assertNotNull(findMenuItem(drawer, "About us"));
        assertNotNull(findMenuItem(drawer, "Shipping and returns"));
        // push registration reached the stand-in
        assertEquals(1, host.backend.getPushTokens("demo").size());
    }

    @Test
    public void unreachableBackendShowsRetryWhichLoadsOnceItAnswers() throws Exception {
        HomeActivity home = (HomeActivity) host.launch();
        // The launch already loaded with the backend up, so only the refresh fails.
        host.stopBackend();
        host.pullToRefresh(home);
        View error = home.findViewById(R.id.connection_error_message_container);
        assertEquals(View.VISIBLE, error.getVisibility());

        host.startBackend();
        // The retry is clicked only after the backend answers again.
        host.click(home.findViewById(R.id.retry));

        assertEquals(View.GONE, error.getVisibility());
        RecyclerView grid = home.findViewById(android.R.id.list);
        assertEquals(1 + 4, grid.getAdapter().getItemCount());
    }

    private static android.view.MenuItem findMenuItem(NavigationView drawer, String title) {
        // Only top-level items of the drawer menu are searched.
        for (int i = 0; i < drawer.getMenu().size(); i++) {
            // contentEquals compares against the title as a CharSequence, which may be styled
            // text.
            if (title.contentEquals(drawer.getMenu().getItem(i).getTitle())) {
                return drawer.getMenu().getItem(i);
            }
        }
        // Null when no item has the title, so assertNotNull fails.
        return null;
    }
}
