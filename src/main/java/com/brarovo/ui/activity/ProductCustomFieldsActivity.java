/*
 * Shows a ProductCustomFieldsFragment for one custom field of a basket item and returns the chosen
 * value to the caller. onCreate reads the basket item, the field and its current selected value
 * from the intent extras, passes them to the fragment and keeps a reference to it. Both the
 * toolbar up button and the back key end in onBackPressed. There the activity asks the fragment
 * for its result and sets RESULT_OK. It puts the basket item, the field and that value under the
 * same three extra keys it reads on input, so a caller reads the answer with these constants.
 */
package com.brarovo.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import butterknife.BindView;

import com.brarovo.R;
import com.brarovo.domain.ProductCustomField;
import com.brarovo.domain.ProductCustomFieldSelectedValue;
import com.brarovo.domain.shoppingcart.BasketItem;
import com.brarovo.inject.module.BraroVoComponent;
import com.brarovo.ui.fragment.ProductCustomFieldsFragment;

public class ProductCustomFieldsActivity extends BraroVoBaseActivity {

    /**
     * These keys name both the input extras and the result extras, so any change affects the
     * starting code and the result handling alike.
     */
    public static final String EXTRA_SHOPPING_BASKET_ITEM = "EXTRA_SHOPPING_BASKET_ITEM";
    public static final String EXTRA_PRODUCT_CUSTOM_FIELD = "EXTRA_PRODUCT_CUSTOM_FIELD";
    public static final String EXTRA_PRODUCT_CUSTOM_FIELD_SELECTED_VALUE = "EXTRA_PRODUCT_CUSTOM_FIELD_SELECTED_VALUE";

    private BasketItem mBasketItem;
    private ProductCustomField productCustomField;

    private ProductCustomFieldsFragment productCustomFieldsFragment;

    @BindView(R.id.toolbar) Toolbar mToolbar;

    @Override
    public void inject(BraroVoComponent component) {
        component.inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_container);

        Bundle extras = getIntent().getExtras();
        // Without extras, nothing is read and no fragment is created or looked up. The title stays
        // unchanged, and onBackPressed later skips setResult.
        if (extras != null) {
            mBasketItem = (BasketItem) extras.get(EXTRA_SHOPPING_BASKET_ITEM);
            productCustomField = (ProductCustomField) extras.get(EXTRA_PRODUCT_CUSTOM_FIELD);
            // A missing key gives null, which is passed to the fragment as is. A value of another
            // type fails this cast with a ClassCastException.
            ProductCustomFieldSelectedValue selectedValue = (ProductCustomFieldSelectedValue) extras.get(
                    EXTRA_PRODUCT_CUSTOM_FIELD_SELECTED_VALUE);

            // The fragment is added only on first creation, because after recreation the fragment
            // manager restores it itself. After recreation the field reference is looked up again.
            if (savedInstanceState == null) {

                productCustomFieldsFragment = ProductCustomFieldsFragment.newInstance(productCustomField, selectedValue, mBasketItem);
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.content, productCustomFieldsFragment)
                        .commit();
            } else {
                productCustomFieldsFragment = (ProductCustomFieldsFragment) getSupportFragmentManager()
                        .findFragmentById(R.id.content);
            }

            // The title is taken from the field extra, so whenever extras exist that extra must be
            // present; otherwise this call throws.
            setTitle(productCustomField.getTitle());
        }
    }

    @Override
    protected void onPostCreate(final Bundle savedInstanceState) {
        // The base onPostCreate installs the toolbar from getToolbar as the support action bar.
        // This call must come after it, or getSupportActionBar would have no bar to configure.
        super.onPostCreate(savedInstanceState);
        //Reset the global toolbar configuration applied in the base class
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Nullable
    @Override
    protected Toolbar getToolbar() {
        // Returning the bound toolbar rather than null makes the base class call
        // setSupportActionBar with it.
        return mToolbar;
    }

    @Override
    public String getTrackerScreenName() {
        return null;
    }

    /**
     * Handles a click on the menu option to get to the Home screen.
     *
     * @param item The menu item that was clicked
     * @return True if the event was consumed here
     */
    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // Routing home through onBackPressed means the up button also sets the result before the
        // activity closes.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        // The fragment is null only when the intent had no extras. In that case no result is set,
        // and the caller receives the default RESULT_CANCELED.
        if (productCustomFieldsFragment != null) {
            ProductCustomFieldSelectedValue result = productCustomFieldsFragment.getResult();
            Intent intent = new Intent();
            intent.putExtra(EXTRA_SHOPPING_BASKET_ITEM, mBasketItem);
            intent.putExtra(EXTRA_PRODUCT_CUSTOM_FIELD, productCustomField);
            intent.putExtra(EXTRA_PRODUCT_CUSTOM_FIELD_SELECTED_VALUE, result);
            setResult(Activity.RESULT_OK, intent);
        }
        // setResult runs before super so the result is in place when the activity finishes.
        super.onBackPressed();
    }

}
