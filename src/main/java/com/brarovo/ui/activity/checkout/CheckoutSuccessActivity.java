/*
 * Shows the order confirmation screen after checkout: it displays the payer's email, offers a
 * share action for a message supplied by the shop, and shows or hides a suggested-products
 * fragment depending on whether the shop has a suggestion category. onCreate finds the fragment in
 * the layout and builds a close-style navigation icon. onPostCreate then wires the share button
 * and toolbar and calls updateContent, which reads the injected ShopManager and CheckoutControl.
 * Picking a suggested product opens its details and closes this screen.
 */
package com.brarovo.ui.activity.checkout;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.balysv.materialmenu.MaterialMenuDrawable;
import com.brarovo.R;
import com.brarovo.app.ActivityLauncherHelper;
import com.brarovo.domain.BasketType;
import com.brarovo.domain.Product;
import com.brarovo.domain.Shop;
import com.brarovo.domain.checkout.AddressInfo;
import com.brarovo.domain.checkout.Checkout;
import com.brarovo.inject.module.BraroVoComponent;
import com.brarovo.manager.CheckoutControl;
import com.brarovo.manager.CheckoutControlHelper;
import com.brarovo.manager.ShopManager;
import com.brarovo.ui.activity.BraroVoBaseActivity;
import com.brarovo.ui.activity.ProductDetailsActivity;
import com.brarovo.ui.fragment.SuggestedProductsFragment;

import javax.inject.Inject;

public class CheckoutSuccessActivity extends BraroVoBaseActivity implements View.OnClickListener,
        SuggestedProductsFragment.FragmentListener {

    @Inject
    CheckoutControl checkoutControl;

    @Inject
    ShopManager shopManager;

    @BindView(R.id.share_button)
    Button shareButton;

    @BindView(R.id.email)
    TextView email;

    /**
     * Set from the shop in updateContent; it stays null when no shop is available and is passed as
     * is to the share intent.
     */
    private String orderShareMessage;

    private MaterialMenuDrawable mNavigationIcon;
    
    private SuggestedProductsFragment mSuggestedProductsFragment;
    
    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.suggestions_container)
    View mSuggestionsContainer;

    @Override
    public void inject(BraroVoComponent component) {
        component.inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_checkout_success);

        // The fragment is taken from the inflated layout rather than created here, and
        // setSuggestionsVisibility shows or hides this same instance.
        mSuggestedProductsFragment = (SuggestedProductsFragment) getSupportFragmentManager().findFragmentById(R.id.suggested_products_fragment);

        int navIconColor = ResourcesCompat.getColor(getResources(), R.color.NavbarTitleColor, getTheme());
        mNavigationIcon = new MaterialMenuDrawable(this, navIconColor, MaterialMenuDrawable.Stroke.THIN);
        // The X state makes the icon read as close, and its click goes through onBackPressed like
        // the system back key.
        mNavigationIcon.setIconState(MaterialMenuDrawable.IconState.X);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        shareButton.setOnClickListener(this);

        mToolbar.setNavigationIcon(mNavigationIcon);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Runs after the listeners are attached and needs checkoutControl, shopManager and the
        // bound views to be set by this point.
        updateContent();

        setTitle(getString(R.string.checkout_thank_you_title));
    }

    @Nullable
    @Override
    public Toolbar getToolbar() {
        return mToolbar;
    }

    @Override
    public String getTrackerScreenName() {
        return "checkout/completed";
    }

    @Override
    public void onClick(View v) {
        // Only the share button is handled; a click from any other view matches no case and does
        // nothing.
        switch(v.getId()) {
            case R.id.share_button:
                ActivityLauncherHelper.launchShareIntent(this, orderShareMessage);
                break;
        }
    }

    /**
     * Fills the screen from the current shop and checkout; a null shop hides the suggestions and
     * leaves the share message null.
     */
    private void updateContent() {
        Shop shop = shopManager.getShop();
        boolean hasSuggestions = false;
        if (shop != null) {
            orderShareMessage = shop.getOrderShareMessage();
            // Both a null and an empty category id count as no suggestions, so an id of "" gives
            // false and the section is hidden.
            hasSuggestions = !TextUtils.isEmpty(shop.getSuggestionCategoryId());
        }

        setSuggestionsVisibility(hasSuggestions);

        Checkout checkout = checkoutControl.getCheckoutObject();
        // Without a checkout object the email view keeps whatever text the layout gave it.
        if(checkout != null) {
            AddressInfo addressInfo = CheckoutControlHelper.getPaymentAddressInfo(this);
            email.setText(addressInfo.getEmail());
        }
    }

    /**
     * The fragment and its surrounding container are switched together so that the fragment's
     * state and the container's visibility always agree.
     */
    private void setSuggestionsVisibility(boolean visible) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (visible) {
            transaction.show(mSuggestedProductsFragment);
        } else {
            transaction.hide(mSuggestedProductsFragment);
        }
        transaction.commit();

        mSuggestionsContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onSuggestedProductClick(@NonNull Product product) {
        ProductDetailsActivity.startActivity(this, BasketType.NONE,
                product.getProductTitle(), product, false, null, null);
        // Finishing removes the confirmation screen, so going back from the product details does
        // not return to it.
        finish();
    }
}
