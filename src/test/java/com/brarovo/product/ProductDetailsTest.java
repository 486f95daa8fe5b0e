/*
 * Robolectric tests that drive the product details screen through the AppHost rule, which launches
 * activities, clicks views and settles pending work before each check. Most tests enter through
 * openShowcaseProduct, which taps a home grid cell and then uses shownDetails to find the visible
 * details fragment in whichever activity is in front. Dialog lists are reached by fragment tag
 * through list, and pick clicks an item and then settles, so the page reflects the choice before
 * the next assertion. The custom field editor is reached in two ways: by navigating the UI, or
 * through edit, which starts the editor directly with a field that field parses from compact JSON.
 */
package com.brarovo.product;

import static com.brarovo.AppHost.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Spanned;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Checkable;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TimePicker;

import com.brarovo.AppHost;
import com.brarovo.R;
import com.brarovo.domain.ProductCustomField;
import com.brarovo.domain.ProductCustomFieldSelectedValue;
import com.brarovo.domain.ProductCustomFieldValue;
import com.brarovo.ui.activity.HomeActivity;
import com.brarovo.ui.activity.ProductCustomFieldsActivity;
import com.brarovo.ui.activity.ProductImageGalleryActivity;
import com.brarovo.ui.activity.ShoppingBasketActivity;
import com.brarovo.ui.fragment.ProductDetailsFragment;
import com.brarovo.ui.fragment.dialog.ProductPriceVariantChooserDialogFragment;
import com.brarovo.ui.fragment.dialog.ShoppingBasketItemQuantityChooserDialogFragment;
import com.google.gson.Gson;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.function.Consumer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Product details, the image gallery and custom field input, reached from the home showcase. */
@RunWith(RobolectricTestRunner.class)
public class ProductDetailsTest {

    /**
     * JUnit builds a new instance of this class for every test method, so each test gets its own
     * AppHost.
     */
    @Rule
    public final AppHost host = new AppHost();

    /** Showcase tap → details; a chosen quantity gets its tier price; added → "View basket". */
    @Test
    public void showcaseProductAddsChosenQuantityAtItsTierPrice() {
        // Index 0 is the first product after the banner row; the details page's own view is what
        // the text lookups below search.
        View page = openShowcaseProduct(0).getView();

        assertEquals("Urban Fox Canvas Sneaker", text(page, R.id.title_textview));
        assertEquals("€59.95", text(page, R.id.price_textview));
        assertEquals("White / 42", text(page, R.id.variant_title));
        // The dumped view tree is both searched and passed as the failure message, so a missing
        // phrase prints the whole page.
        String tree = AppHost.dump(page, "");
        assertTrue(tree, tree.contains("Buy 2 or more for €54.95 each (save 8%)")
                && tree.contains("Delivery time: 1-2 days") && tree.contains("Name on the tongue"));
        // isShown is true only when the view and all its ancestors are visible.
        assertTrue(page.findViewById(R.id.circle_indicator).isShown()); // two images
        // The description reaches the WebView through loadDataWithBaseURL, so the Robolectric
        // shadow's record of that call is what holds the text.
        assertTrue(shadowOf((WebView) page.findViewById(R.id.description_web)).getLastLoadDataWithBaseURL().data
                .contains("Vegan canvas sneaker with a natural rubber sole."));

        // The quantity chooser is a dialog fragment in the details fragment's child manager, not
        // the activity's, so it is looked up there by its tag.
        host.click(page.findViewById(R.id.quantity_row));
        ListView quantities = list(shownDetails().getChildFragmentManager(),
                ShoppingBasketItemQuantityChooserDialogFragment.TAG);
        // Eight rows are asserted, matching the comment's range of 1 to stock, so the selected
        // variant has stock 8.
        assertEquals(8, quantities.getCount()); // 1..stock
        // Positions start at quantity 1, so position 1 picks quantity 2, which reaches the "2 or
        // more" tier.
        pick(quantities, 1);
        assertEquals("Quantity: 2", text(page, R.id.quantity_title));
        CharSequence price = ((TextView) page.findViewById(R.id.price_textview)).getText();
        // With the tier applied, the label holds the old price, a space and the tier price.
        assertEquals("€59.95 €54.95", price.toString());
        StrikethroughSpan[] struck = ((Spanned) price).getSpans(0, price.length(), StrikethroughSpan.class);
        // The strike ends at 6, the length of "€59.95", so only the old price is struck and the
        // tier price is not.
        assertEquals(6, ((Spanned) price).getSpanEnd(struck[0]));

        // Adding shows a message with a "View basket" action; shownText finds it in the foreground
        // window and fails if it is absent.
        host.click(page.findViewById(R.id.add_floating_action_button));
        host.click(shownText("View basket"));

        Activity basket = host.foreground();
        assertTrue(basket instanceof ShoppingBasketActivity);
        // The basket title counts units, so the two added units give 2.
        assertEquals("Shopping basket (2)", basket.getTitle().toString());
    }

    /** Variant chooser: a sold-out variant, or one whose stock is all in the basket, can't be added. */
    @Test
    public void variantWithoutStockLeftIsMarkedAndCannotBeAdded() {
        View page = openShowcaseProduct(0).getView();

        // chooseVariant opens the variant dialog and clicks the row whose text equals the title;
        // it fails if no row matches.
        chooseVariant(page, "Black / 42");
        assertEquals("Black / 42 (out of stock)", text(page, R.id.variant_title));
        // Each variant carries its own price, so switching also changes the price label.
        assertEquals("€62.95", text(page, R.id.price_textview));
        assertFalse(page.findViewById(R.id.add_floating_action_button).isEnabled());

        chooseVariant(page, "White / 44");
        assertTrue(page.findViewById(R.id.add_floating_action_button).isEnabled());
        host.click(page.findViewById(R.id.quantity_row));
        ListView quantities = list(shownDetails().getChildFragmentManager(),
                ShoppingBasketItemQuantityChooserDialogFragment.TAG);
        // The last position is the highest quantity, so this adds every unit of the variant's
        // stock.
        pick(quantities, quantities.getCount() - 1);
        host.click(page.findViewById(R.id.add_floating_action_button));

        // The variant still exists in the catalog, but with all its stock in the basket it is
        // marked out of stock and can't be added again.
        assertEquals("White / 44 (out of stock)", text(page, R.id.variant_title));
        assertFalse(page.findViewById(R.id.add_floating_action_button).isEnabled());
    }

    /** A required choice is asked for before adding, priced once chosen, and editable in the basket. */
    @Test
    public void requiredChoiceIsAskedForAndReturnedToDetailsAndBasketItem() {
        // The second showcase product has a required custom field and no choice yet.
        ProductDetailsFragment details = openShowcaseProduct(1);
        View page = details.getView();
        assertEquals("€129.00", text(page, R.id.price_textview));

        // Adding without the required choice shows an alert under this tag instead of adding.
        host.click(page.findViewById(R.id.add_floating_action_button));
        DialogFragment alert = (DialogFragment) details.getChildFragmentManager()
                .findFragmentByTag("product_details_custom_fields_mandatory_field_alert_dialog");
        // The positive button opens the custom field editor; chooseInEditor asserts that the
        // editor is in front.
        host.click(((AlertDialog) alert.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        chooseInEditor("Red laces");

        assertEquals("Red laces", text(page, R.id.description));
        // The chosen value carries a surcharge: 129.00 + 4.50 = 133.50.
        assertEquals("€133.50", text(page, R.id.price_textview));
        host.click(page.findViewById(R.id.add_floating_action_button));
        host.click(shownText("View basket"));

        Activity basket = host.foreground();
        // The change button is looked up in the row that holds the "Red laces" text, reached
        // through that text view's parent.
        host.click(((ViewGroup) shownText("Red laces").getParent()).findViewById(R.id.change));
        chooseInEditor("Black laces");
        String tree = AppHost.dump(basket.getWindow().getDecorView(), "");
        // Quoting "Black laces" matches the exact text in the dump; the return to 129.00 shows
        // that the new choice adds nothing to the price.
        assertTrue(tree, tree.contains("\"Black laces\"") && !tree.contains("Red laces")
                && tree.contains("€129.00") && !tree.contains("€133.50"));

        // the basket item opens read-only details with its choice
        host.click(((RecyclerView) basket.findViewById(android.R.id.list)).getChildAt(0));
        // Tapping a basket row opens details in read-only mode with the item's stored choice.
        View readOnly = shownDetails().getView();
        assertEquals("Black laces", text(readOnly, R.id.description));
        assertEquals("€129.00", text(readOnly, R.id.price_textview));
        // In read-only mode the quantity change control and the add button are hidden.
        assertFalse(readOnly.findViewById(R.id.quantity_change).isShown());
        assertFalse(readOnly.findViewById(R.id.add_floating_action_button).isShown());
    }

    /** The tapped image opens the gallery at that image, with the page indicator. */
    @Test
    public void tappedImageOpensGalleryAtThatImage() {
        ViewPager thumbnails = openShowcaseProduct(0).getView().findViewById(R.id.thumbnails_pager);
        // Settling after the page change lets the pager lay out its children before one of them is
        // tapped.
        thumbnails.setCurrentItem(1);
        host.settle();
        host.click(thumbnails.getChildAt(1));

        Activity gallery = host.foreground();
        assertTrue(gallery instanceof ProductImageGalleryActivity);
        ViewPager pager = gallery.findViewById(R.id.pager);
        assertEquals(2, pager.getAdapter().getCount());
        // The gallery opens at the tapped image's index, 1, out of the product's two images.
        assertEquals(1, pager.getCurrentItem());
        CirclePageIndicator indicator = gallery.findViewById(R.id.circle_indicator);
        assertEquals(View.VISIBLE, indicator.getVisibility());
    }

    /**
     * Each toggle shows its own message; shownText throws when the text is not shown, so those
     * calls act as assertions.
     */
    @Test
    public void wishListButtonTogglesTheProduct() {
        Checkable wishList = openShowcaseProduct(0).getView().findViewById(R.id.wish_list_button);

        host.click((View) wishList);
        assertTrue(wishList.isChecked());
        shownText("Added to your wish list");

        host.click((View) wishList);
        assertFalse(wishList.isChecked());
        shownText("Removed from your wish list");
    }

    /** Toolbar: share sends the product's URL; the basket item is enabled once the basket has items. */
    @Test
    public void toolbarSharesProductUrlAndOpensFilledBasket() {
        View page = openShowcaseProduct(0).getView();
        Toolbar toolbar = host.foreground().findViewById(R.id.toolbar);

        View share = MenuItemCompat.getActionView(toolbar.getMenu().findItem(R.id.share_options));
        host.click(share.findViewById(R.id.share_other_button));
        // The most recently recorded external intent is the share chooser, which wraps the actual
        // share intent in EXTRA_INTENT.
        Intent chooser = host.externalIntents.get(host.externalIntents.size() - 1);
        Intent sent = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text is the backend's base URL plus "/product/" and the product id 101.
        assertEquals(host.backend.getBaseUrl() + "/product/101", sent.getStringExtra(Intent.EXTRA_TEXT));

        // The basket menu item stays disabled while the basket is empty.
        assertFalse(toolbar.getMenu().findItem(R.id.action_shopping_basket).isEnabled());
        host.click(page.findViewById(R.id.add_floating_action_button));
        assertTrue(toolbar.getMenu().findItem(R.id.action_shopping_basket).isEnabled());
        // performIdentifierAction runs the menu handler directly, and settling lets the basket
        // activity come to the front before the title check.
        toolbar.getMenu().performIdentifierAction(R.id.action_shopping_basket, 0);
        host.settle();
        assertEquals("Shopping basket (1)", host.foreground().getTitle().toString());
    }

    /** A date field filled in on a details page; the editor per field type: choice lists, text within its max chars, date and time pickers. */
    @Test
    public void editorReturnsTheValueOfEachFieldType() {
        // through the launcher: Products → Bags → Totes → Market Tote, a date for its date field
        HomeActivity home = (HomeActivity) host.launch();
        // Each tap opens the next level of the list, so the row indices 1, 3, 0 apply to
        // successive levels.
        host.openDrawerItem(home, R.id.drawer_products);
        for (int row : new int[] {1, 3, 0}) {
            host.click(((RecyclerView) home.findViewById(android.R.id.list)).getChildAt(row));
        }
        // The field's label sits inside its clickable row, so the row is the label's parent.
        View dateRow = (View) shownText("Gift delivery date").getParent();
        host.click(dateRow);
        ((DatePicker) host.foreground().findViewById(R.id.date_picker)).updateDate(2030, 4, 17);
        // Back closes the date editor and hands the chosen date to the row.
        host.pressBack();
        // Once a value is set, the row's prompt reads "Change" and its description shows the
        // formatted date.
        assertEquals("Change", text(dateRow, R.id.no_selection));
        assertEquals("May 17, 2030", text(dateRow, R.id.description));

        // In the radio value, the percentage 0.10 is shown to the user as "10%".
        ProductCustomField radio = field("{'id':'cf-warranty','title':'Warranty','type':'radio','values':"
                + "[{'id':'61','title':'2 years'},{'id':'62','title':'5 years','percentage':'0.10'}]}");
        // A radio field's result is the id of the single picked value, here 62 for position 1.
        assertEquals("62", edit(radio, editor -> {
            shownText("10%");
            pick(editor.findViewById(android.R.id.list), 1);
        }).getObjectForJson(radio));

        ProductCustomField checkbox = field("{'id':'cf-extras','title':'Extras','type':'checkbox','values':"
                + "[{'id':'51','title':'Rain cover','price':'7.95'},{'id':'52','title':'Name tag','price':'2.50'}]}");
        // A checkbox field collects the ids of every picked value, in list order, as a JSON array.
        assertEquals("[\"51\",\"52\"]", edit(checkbox, editor -> {
            pick(editor.findViewById(android.R.id.list), 0);
            pick(editor.findViewById(android.R.id.list), 1);
        }).getObjectForJson(checkbox).toString());

        ProductCustomField text = field("{'id':'cf-monogram','title':'Monogram','type':'text','max_chars':'3'}");
        // Input is cut to max_chars, so the six-letter text keeps its first three letters and the
        // counter shows none left.
        assertEquals("JAN", edit(text, editor -> {
            ((TextView) editor.findViewById(R.id.text_input_field)).setText("JANSEN");
            assertEquals("0 characters left", text(editor.getWindow().getDecorView(), R.id.text_max_limit));
        }).getObjectForJson(text));

        ProductCustomField dateTime = field("{'id':'cf-pickup','title':'Pick-up','type':'datetime'}");
        // DatePicker months count from zero, so the 4 set in the picker comes back as month 5 in
        // the JSON.
        assertEquals("{\"year\":2030,\"month\":5,\"day\":17,\"hour\":14,\"minute\":30}", edit(dateTime, editor -> {
            ((DatePicker) editor.findViewById(R.id.date_picker)).updateDate(2030, 4, 17);
            ((TimePicker) editor.findViewById(R.id.time_picker)).setCurrentHour(14);
            ((TimePicker) editor.findViewById(R.id.time_picker)).setCurrentMinute(30);
        }).getObjectForJson(dateTime).toString());
    }

    /**
     * Every single quote becomes a double quote, so the JSON given here can't contain an
     * apostrophe inside a value.
     */
    private static ProductCustomField field(String json) {
        return new Gson().fromJson(json.replace('\'', '"'), ProductCustomField.class);
    }

    /** Opens the editor for a field without a value yet, as a details page does, and returns its result. */
    private ProductCustomFieldSelectedValue edit(ProductCustomField field, Consumer<Activity> input) {
        // The editor starts with an empty selected value, as it does for a field that has not been
        // filled in yet.
        Activity editor = host.start(new Intent(RuntimeEnvironment.getApplication(), ProductCustomFieldsActivity.class)
                .putExtra(ProductCustomFieldsActivity.EXTRA_PRODUCT_CUSTOM_FIELD, field)
                .putExtra(ProductCustomFieldsActivity.EXTRA_PRODUCT_CUSTOM_FIELD_SELECTED_VALUE,
                        new ProductCustomFieldSelectedValue()));
        // The input callback works on the live editor activity before it is closed.
        input.accept(editor);
        // Back finishes the editor with its result intent, which the Robolectric shadow keeps for
        // the read below.
        host.pressBack();
        return shadowOf(editor).getResultIntent().getParcelableExtra(
                ProductCustomFieldsActivity.EXTRA_PRODUCT_CUSTOM_FIELD_SELECTED_VALUE);
    }

    /**
     * The home grid's first child is the banner row, so product index n is child n + 1.
     */
    private ProductDetailsFragment openShowcaseProduct(int index) {
        Activity home = host.launch();
        RecyclerView grid = home.findViewById(android.R.id.list);
        host.click(grid.getChildAt(1 + index)); // after the banner row
        return shownDetails();
    }

    /**
     * Several details fragments can sit in one manager; only the one with a true user-visible hint
     * is the page on screen.
     */
    private ProductDetailsFragment shownDetails() {
        for (Fragment f : ((FragmentActivity) host.foreground()).getSupportFragmentManager().getFragments()) {
            if (f instanceof ProductDetailsFragment && f.getUserVisibleHint()) {
                return (ProductDetailsFragment) f;
            }
        }
        // Failing here names the foreground activity, so a navigation that landed elsewhere is
        // visible in the test report.
        throw new AssertionError("no product page in " + host.foreground());
    }

    /**
     * Unlike the quantity chooser, the variant chooser is looked up in the activity's fragment
     * manager, and rows are matched by their toString text.
     */
    private void chooseVariant(View page, String title) {
        host.click(page.findViewById(R.id.variants_row));
        ListView variants = list(((FragmentActivity) host.foreground()).getSupportFragmentManager(),
                ProductPriceVariantChooserDialogFragment.TAG);
        for (int i = 0; i < variants.getCount(); i++) {
            if (title.equals(variants.getItemAtPosition(i).toString())) {
                pick(variants, i);
                return;
            }
        }
        throw new AssertionError(title);
    }

    /** Picks a value in the custom field editor and leaves it with Back. */
    private void chooseInEditor(String title) {
        Activity editor = host.foreground();
        assertTrue(editor instanceof ProductCustomFieldsActivity);
        ListView values = editor.findViewById(android.R.id.list);
        for (int i = 0; i < values.getCount(); i++) {
            if (title.equals(((ProductCustomFieldValue) values.getItemAtPosition(i)).getTitle())) {
                pick(values, i);
            }
        }
        host.pressBack();
    }

    /**
     * The tag must name a shown DialogFragment whose dialog is an AlertDialog; otherwise the casts
     * or the lookup fail.
     */
    private static ListView list(FragmentManager fragmentManager, String tag) {
        return ((AlertDialog) ((DialogFragment) fragmentManager.findFragmentByTag(tag)).getDialog()).getListView();
    }

    /**
     * Clicking through the shadow and then settling runs the queued work, so views are updated
     * before the caller asserts.
     */
    private void pick(ListView list, int position) {
        shadowOf(list).performItemClick(position);
        host.settle();
    }

    /** The shown text view (in the foreground activity's window) with exactly this text. */
    private View shownText(String text) {
        // The search starts at the foreground window's decor view, so it also covers messages and
        // dialogs attached there.
        View found = find(host.foreground().getWindow().getDecorView(), text);
        if (found == null) {
            throw new AssertionError("\"" + text + "\" not shown");
        }
        return found;
    }

    /**
     * Depth-first search for the first shown TextView whose characters equal the text;
     * contentEquals ignores spans, and null means no match.
     */
    private static View find(View v, String text) {
        if (v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
