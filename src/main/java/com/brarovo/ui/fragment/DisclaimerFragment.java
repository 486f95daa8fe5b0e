/*
 * Shows the shop's disclaimer, read from ShopManager, as HTML-formatted text in one TextView. The
 * text is filled when the view is created and again each time a ShopDetailEvent arrives, both
 * through updateContent. Fields are set by injection through inject(BraroVoComponent) and by view
 * binding, and updateContent needs both in place.
 */
package com.brarovo.ui.fragment;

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
import com.squareup.otto.Subscribe;

import javax.inject.Inject;

public class DisclaimerFragment extends BaseFragment {

    public static final String TAG = DisclaimerFragment.class.getName();

    @BindView(R.id.disclaimer_text)
    TextView disclaimer;

    @Inject
    ShopManager shopManager;

    /**
     * Creates the fragment with only its title; the disclaimer itself is read later from
     * ShopManager.
     */
    public static DisclaimerFragment newInstance(String title) {
        DisclaimerFragment fragment = new DisclaimerFragment();
        fragment.setTitle(title);
        return fragment;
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
    public String getTrackerScreenName() {
        return "info/disclaimer";
    }

    /**
     * Otto calls this for each ShopDetailEvent posted on a bus this fragment is registered with.
     */
    @Subscribe
    public void onShopDetailEvent(ShopDetailEvent event) {
        updateContent();
    }

    /**
     * When no shop is available, the view is left as it is until a later ShopDetailEvent calls
     * this again.
     */
    private void updateContent() {
        Shop shop = shopManager.getShop();
        if (shop != null) {
            String disclaimerText = shop.getDisclaimer();
            disclaimer.setText(Html.fromHtml(disclaimerText));
        }
    }

}
