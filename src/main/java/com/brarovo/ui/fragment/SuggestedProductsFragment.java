/*
 * Shows suggested products in a SuggestionsLayout and forwards taps on them to the host activity.
 * The layout is loaded from SearchControl when the view is created and on each change of
 * visibility. If SearchControl holds no suggestions yet, a request is sent and the layout gets
 * null until a ShopSuggestedProductsEvent supplies the list. The host must implement
 * FragmentListener, or attaching fails.
 */
package com.brarovo.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.brarovo.R;
import com.brarovo.domain.Product;
import com.brarovo.event.ShopSuggestedProductsEvent;
import com.brarovo.inject.module.BraroVoComponent;
import com.brarovo.manager.SearchControl;
import com.brarovo.ui.widget.SuggestionsLayout;
import com.squareup.otto.Subscribe;

import java.util.List;

import javax.inject.Inject;

public class SuggestedProductsFragment extends BaseFragment implements SuggestionsLayout.OnSuggestedProductClickListener {
    @Inject
    SearchControl mSearchControl;

    /**
     * Filled by SuggestedProductsFragment_ViewBinding, using the suggestions_layout id.
     */
    @BindView(R.id.suggestions_layout)
    SuggestionsLayout mSuggestionsLayout;

    private FragmentListener mFragmentListener;

    @Override
    public void inject(BraroVoComponent component) {
        component.inject(this);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Unlike ShowcaseFragment, a missing interface is an error here. onSuggestedProductClick
        // calls the listener without a null check.
        if (activity instanceof FragmentListener) {
            mFragmentListener = (FragmentListener) activity;
        } else {
            throw new ClassCastException(
                    activity.toString() + " must implement " + FragmentListener.class.getSimpleName());
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that the detached fragment holds no reference to the activity.
        mFragmentListener = null;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_suggested_products, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mSuggestionsLayout.setOnSuggestedProductClickListener(this);

        // Reuses the visibility handler with the current hidden state, so the first display loads
        // or requests data in the same way as later visibility changes.
        onHiddenChanged(isHidden());
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        List<Product> suggestedProducts = mSearchControl.getSuggestedProducts();
        // The null list is still passed to the layout below; the event handler replaces it when
        // the request completes.
        if (suggestedProducts == null) { // on first use we must trigger an update
            mSearchControl.requestShopSuggestedProducts(true);
        }
        mSuggestionsLayout.setData(suggestedProducts);
    }

    @Override
    public String getTrackerScreenName() {
        return "suggestions";
    }

    @Subscribe
    public void onSuggestedProductsUpdated(ShopSuggestedProductsEvent event) {
        // Each event replaces the layout's data with the event's suggestions.
        mSuggestionsLayout.setData(event.getSuggestions());
    }

    @Override
    public void onSuggestedProductClick(@NonNull Product product) {
        // The listener is set in onAttach and nulled in onDetach.
        mFragmentListener.onSuggestedProductClick(product);
    }

    public interface FragmentListener {
        void onSuggestedProductClick(@NonNull Product product);
    }
}
