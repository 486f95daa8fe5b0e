/*
 * Gathers screen starts into static methods, each of which builds an explicit Intent, puts the
 * extras under the key constants the target activity declares, and starts it. Callers never fill
 * these extras themselves, so only the launcher and the target must agree on them. Most launches
 * are plain startActivity calls from an Activity. The gallery adds a scale-up animation, the
 * custom-fields screen is started from a Fragment for a result, and the last two methods hand off
 * to other apps through ACTION_VIEW and ACTION_SEND.
 */
package com.brarovo.app;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.app.Fragment;
import android.view.View;

import com.brarovo.domain.Image;
import com.brarovo.domain.ProductCustomField;
import com.brarovo.domain.ProductCustomFieldSelectedValue;
import com.brarovo.domain.shoppingcart.BasketItem;
import com.brarovo.ui.activity.FilterActivity;
import com.brarovo.ui.activity.HomeActivity;
import com.brarovo.ui.activity.ProductCustomFieldsActivity;
import com.brarovo.ui.activity.ProductImageGalleryActivity;
import com.brarovo.ui.activity.ProductsPagerActivity;
import com.brarovo.ui.activity.SearchActivity;
import com.brarovo.ui.activity.SearchResultsPagerActivity;
import com.brarovo.ui.activity.account.AccountActivity;
import com.brarovo.ui.activity.checkout.CheckoutDiscountCodeActivity;
import com.brarovo.ui.activity.checkout.CheckoutExternalPurchaseActivity;
import com.brarovo.ui.activity.checkout.CheckoutStepsActivity;
import com.brarovo.ui.activity.checkout.CheckoutSuccessActivity;
import com.brarovo.ui.activity.checkout.CheckoutWebViewActivity;
import com.brarovo.ui.fragment.FilterFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app's screens with the extras each of them reads.
 */
public final class ActivityLauncherHelper {

    /**
     * Only static methods; the private constructor keeps the class from being instantiated.
     */
    private ActivityLauncherHelper() {
    }

    /**
     * A running HomeActivity is brought to the front (and gets onNewIntent) instead of being
     * stacked again, for example when a notification reopens the app.
     */
    public static void launchHomeActivity(Activity activity) {
        Intent intent = new Intent(activity, HomeActivity.class);
        // CLEAR_TOP also finishes any activities stacked above the existing HomeActivity, so the
        // user lands on it directly.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
    }

    public static void launchAccountActivity(Activity activity) {
        activity.startActivity(new Intent(activity, AccountActivity.class));
    }

    public static void launchSearchActivity(Activity activity) {
        activity.startActivity(new Intent(activity, SearchActivity.class));
    }

    public static void launchSearchResultsActivity(Activity activity, String query, int position) {
        Intent intent = new Intent(activity, SearchResultsPagerActivity.class);
        intent.putExtra(SearchResultsPagerActivity.EXTRA_SEARCH_QUERY, query);
        intent.putExtra(SearchResultsPagerActivity.EXTRA_POSITION, position);
        activity.startActivity(intent);
    }

    public static void launchFilterActivityForSearch(Activity activity, String query) {
        // Search and category filtering share FilterActivity; the KeyMode passed alongside tells
        // it whether the key is a query or a category id.
        launchFilterActivity(activity, query, FilterFragment.KeyMode.SEARCH);
    }

    public static void launchFilterActivityForCategory(Activity activity, String categoryId) {
        launchFilterActivity(activity, categoryId, FilterFragment.KeyMode.CATEGORY);
    }

    private static void launchFilterActivity(Activity activity, String key, FilterFragment.KeyMode keyMode) {
        Intent intent = new Intent(activity, FilterActivity.class);
        intent.putExtra(FilterActivity.EXTRA_KEY, key);
        intent.putExtra(FilterActivity.EXTRA_KEY_MODE, keyMode);
        activity.startActivity(intent);
    }

    public static void launchProductsPagerActivity(Activity activity, String categoryId, int position) {
        Intent intent = new Intent(activity, ProductsPagerActivity.class);
        intent.putExtra(ProductsPagerActivity.EXTRA_CATEGORY_ID, categoryId);
        intent.putExtra(ProductsPagerActivity.EXTRA_POSITION, position);
        activity.startActivity(intent);
    }

    /**
     * The gallery scales up from the tapped view.
     */
    public static void launchProductImageGalleryActivity(Activity activity, View sharedView, String title,
                                                         List<Image> images, int index) {
        Intent intent = new Intent(activity, ProductImageGalleryActivity.class);
        intent.putExtra(ProductImageGalleryActivity.EXTRA_TITLE, title);
        intent.putParcelableArrayListExtra(ProductImageGalleryActivity.EXTRA_IMAGES,
                images == null ? null : new ArrayList<>(images));
        intent.putExtra(ProductImageGalleryActivity.EXTRA_IMAGE_INDEX, index);
        // The animation starts from the shared view's current bounds (offset 0,0 with its width
        // and height), so the view should already be laid out; a view of size 0 scales up from a
        // single point.
        ActivityOptionsCompat options = ActivityOptionsCompat.makeScaleUpAnimation(sharedView, 0, 0,
                sharedView.getWidth(), sharedView.getHeight());
        // ActivityCompat applies the options bundle where the platform supports it and otherwise
        // starts the activity without the animation.
        ActivityCompat.startActivity(activity, intent, options.toBundle());
    }

    /**
     * Started from the fragment, so the result comes back to its onActivityResult. basketItem may
     * be null when the field belongs to a product that is not in a basket yet.
     */
    public static void launchProductCustomFieldsActivity(Fragment fragment, ProductCustomField productCustomField,
                                                         ProductCustomFieldSelectedValue selectedValue,
                                                         BasketItem basketItem, int requestCode) {
        // getActivity() must be non-null here, so the fragment has to be attached when this is
        // called.
        Intent intent = new Intent(fragment.getActivity(), ProductCustomFieldsActivity.class);
        intent.putExtra(ProductCustomFieldsActivity.EXTRA_PRODUCT_CUSTOM_FIELD, productCustomField);
        intent.putExtra(ProductCustomFieldsActivity.EXTRA_PRODUCT_CUSTOM_FIELD_SELECTED_VALUE, selectedValue);
        intent.putExtra(ProductCustomFieldsActivity.EXTRA_SHOPPING_BASKET_ITEM, basketItem);
        fragment.startActivityForResult(intent, requestCode);
    }

    public static void launchCheckoutStepsActivity(Activity activity) {
        activity.startActivity(new Intent(activity, CheckoutStepsActivity.class));
    }

    public static void launchCheckoutDiscountActivity(Activity activity) {
        activity.startActivity(new Intent(activity, CheckoutDiscountCodeActivity.class));
    }

    public static void launchExternalPurchaseActivity(Activity activity) {
        activity.startActivity(new Intent(activity, CheckoutExternalPurchaseActivity.class));
    }

    public static void launchCheckoutWebViewActivity(Activity activity) {
        activity.startActivity(new Intent(activity, CheckoutWebViewActivity.class));
    }

    public static void launchCheckoutSuccessActivity(Activity activity) {
        activity.startActivity(new Intent(activity, CheckoutSuccessActivity.class));
    }

    public static void launchWebBrowser(Activity activity, String url) {
        // Uri.parse needs a non-null url, and startActivity throws ActivityNotFoundException when
        // no installed app handles ACTION_VIEW for it.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public static void launchShareIntent(Activity activity, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        // The text/plain type limits the chooser to apps that accept plain text; passing null
        // gives the chooser no title.
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        activity.startActivity(Intent.createChooser(intent, null));
    }
}
