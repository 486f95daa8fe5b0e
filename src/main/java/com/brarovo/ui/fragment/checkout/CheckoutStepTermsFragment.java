/*
 * Fills the terms text from ShopManager's current shop when the view is created and again on each
 * ShopDetailEvent, so text that was unavailable at first appears once shop details are delivered.
 */
package com.brarovo.ui.fragment.checkout;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.brarovo.R;
import com.brarovo.domain.Shop;
import com.brarovo.event.ShopDetailEvent;
import com.brarovo.inject.module.BraroVoComponent;
import com.brarovo.manager.ShopManager;
import com.brarovo.ui.fragment.BaseFragment;
import com.squareup.otto.Subscribe;

import javax.inject.Inject;

/**
 * Shows the shop's terms (its disclaimer text) as HTML during checkout, in the disclaimer layout.
 */
public class CheckoutStepTermsFragment extends BaseFragment {

    /**
     * Class name, usable as a fragment tag.
     */
    public static final String TAG = CheckoutStepTermsFragment.class.getName();

    @BindView(R.id.disclaimer_text)
    TextView textView;

    /**
     * Set by inject through the component; updateContent reads the shop from it.
     */
    @Inject
    ShopManager shopManager;

    public CheckoutStepTermsFragment() {
        super();
    }

    @Override
    public void inject(BraroVoComponent component) {
        component.inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_disclaimer, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        updateContent();
    }

    @Override
    public void onResume() {
        super.onResume();
        trackScreenView();
    }

    @Override
    public String getTrackerScreenName() {
        return "checkout/terms";
    }

    @Subscribe
    public void onShopDetailEvent(ShopDetailEvent event) {
        // Otto calls this only while the fragment is registered on a bus; it simply repeats the
        // lookup, so several events in a row just rewrite the same text.
        updateContent();
    }

    private void updateContent() {
        Shop shop = shopManager.getShop();
        // With no shop yet the text keeps its layout default until a later ShopDetailEvent.
        if (shop != null) {
            textView.setText(Html.fromHtml(shop.getDisclaimer()));
        }
    }
}
