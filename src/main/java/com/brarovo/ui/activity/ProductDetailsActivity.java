/*
 * Opens a product details screen. The static starter packs the title, basket type, product,
 * read-only flag, chosen price variant and any earlier custom-field choices into intent extras. On
 * first creation onCreate rebuilds those values and hands them to a ProductDetailsFragment added
 * under its TAG. Custom-field choices travel as one extra per field and are read back by looping
 * over the product's own fields. As the fragment's listener, the activity opens the shopping
 * basket or the wish list screen on request and ignores badge updates.
 */
package com.brarovo.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;

import com.brarovo.R;
import com.brarovo.domain.BasketType;
import com.brarovo.domain.PriceVariant;
import com.brarovo.domain.Product;
import com.brarovo.domain.ProductCustomField;
import com.brarovo.domain.ProductCustomFieldSelectedValue;
import com.brarovo.inject.module.BraroVoComponent;
import com.brarovo.ui.fragment.ProductDetailsFragment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductDetailsActivity extends BraroVoBaseActivity implements
        ProductDetailsFragment.FragmentListener {

    private static final String EXTRA_TITLE = "extra_title";
    private static final String ARG_BASKET_TYPE = "ARG_BASKET_TYPE";
    private static final String ARG_PRODUCT = "ARG_PRODUCT";
    private static final String ARG_READ_ONLY = "ARG_READ_ONLY";
    private static final String ARG_SELECTED_VARIANT = "ARG_SELECTED_VARIANT";
    private static final String ARG_SELECTED_VALUES_PREFIX = "ARG_SELECTED_VALUES_";

    /**
     * selectedValuesForProductCustomFields may be null, in which case no choice extras are written
     * and every field later starts with an empty selected value.
     */
    public static void startActivity(Activity context, int basketType, String title, Product product,
            boolean readOnly, PriceVariant selectedVariant,
            @Nullable Map<ProductCustomField, ProductCustomFieldSelectedValue> selectedValuesForProductCustomFields) {
        Intent i = new Intent(context, ProductDetailsActivity.class);
        i.putExtra(EXTRA_TITLE, title);
        i.putExtra(ARG_BASKET_TYPE, basketType);
        i.putExtra(ARG_PRODUCT, product);
        i.putExtra(ARG_READ_ONLY, readOnly);
        i.putExtra(ARG_SELECTED_VARIANT, selectedVariant);
        if (selectedValuesForProductCustomFields != null) {
            for (Map.Entry<ProductCustomField, ProductCustomFieldSelectedValue> entry : selectedValuesForProductCustomFields.entrySet()) {
                // The key is the prefix plus the field's toString text. For example, a field whose
                // text is Size is stored under ARG_SELECTED_VALUES_Size. onCreate must rebuild the
                // same text from the product's own fields for the value to be found again.
                i.putExtra(ARG_SELECTED_VALUES_PREFIX + entry.getKey(), entry.getValue());
            }
        }
        context.startActivity(i);
    }

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @Override
    public void inject(final BraroVoComponent component) {
        component.inject(this);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_container);

        Bundle extras = getIntent().getExtras();
        // Extras are assumed present. The title is read on every creation because setTitle below
        // also runs after recreation.
        String title = extras.getString(EXTRA_TITLE);
        // After recreation the fragment manager restores the fragment itself, so the product and
        // choices are only unpacked the first time.
        if (savedInstanceState == null) {
            int basketType = extras.getInt(ARG_BASKET_TYPE);
            Product product = extras.getParcelable(ARG_PRODUCT);
            boolean readOnly = extras.getBoolean(ARG_READ_ONLY);
            PriceVariant selectedVariant = extras.getParcelable(ARG_SELECTED_VARIANT);



            // Every field of the product first gets an empty ProductCustomFieldSelectedValue. A
            // field therefore has an entry even if the caller passed no choice for it, and choices
            // for fields the product lacks are ignored.
            Map<ProductCustomField, ProductCustomFieldSelectedValue> selectedValuesForProductCustomFields = new HashMap<>();
            List<ProductCustomField> productCustomFields = product.getProductCustomFields();
            if(productCustomFields != null) {
                for(ProductCustomField productCustomField : productCustomFields) {
                    selectedValuesForProductCustomFields.put(productCustomField, new ProductCustomFieldSelectedValue());
                }
            }

            // Replacing the value of a key that is already present is not a structural change to a
            // HashMap, so calling put inside this keySet loop does not throw
            // ConcurrentModificationException.
            for(ProductCustomField productCustomField : selectedValuesForProductCustomFields.keySet()) {
                ProductCustomFieldSelectedValue selectedValue = extras.getParcelable(ARG_SELECTED_VALUES_PREFIX+productCustomField);
                if(selectedValue != null) {
                    selectedValuesForProductCustomFields.put(productCustomField, selectedValue);
                }
            }
            ProductDetailsFragment fragment;
            fragment = ProductDetailsFragment.newInstance(title, basketType, product, readOnly, selectedVariant, selectedValuesForProductCustomFields);
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.content, fragment, ProductDetailsFragment.TAG)
                    .commit();
        }

        setTitle(title);
    }

    @Override
    protected void onPostCreate(final Bundle savedInstanceState) {
        // This must follow super.onPostCreate, which installs the toolbar returned by getToolbar
        // as the support action bar.
        super.onPostCreate(savedInstanceState);
        //Reset the global toolbar configuration applied in the base class
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void updateShoppingBasketBadge() {
        //Not required in this case
    }

    @Override
    public void onViewShoppingBasket() {
        // Both buttons open the same ShoppingBasketActivity, differing only in the title string
        // and the basket type passed.
        ShoppingBasketActivity.startActivity(this, this.getString(R.string.tab_title_shopping_basket), true, false, BasketType.SHOPPING_BASKET);
    }

    @Override
    public void onViewWishList() {
        ShoppingBasketActivity.startActivity(this, this.getString(R.string.tab_title_wish_list), true, false, BasketType.WISH_LIST);
    }

    @Nullable
    @Override
    protected Toolbar getToolbar() {
        return mToolbar;
    }

    @Override
    public String getTrackerScreenName() {
        return null;
    }
}
