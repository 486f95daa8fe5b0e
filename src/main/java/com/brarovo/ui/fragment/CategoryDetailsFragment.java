/*
 * Shows one category's full title and its HTML description in a WebView. newInstance puts the
 * Category into the arguments and sets the title. onCreateView reads the Category back, and
 * onViewCreated prepares the WebView. On each resume, after BaseFragment registers the fragment on
 * the bus, the screen view is tracked and the content is filled in. onStop clears the WebView, so
 * the next resume reloads it. The description loads only once ShopManager has a shop, and a
 * ShopDetailEvent triggers another attempt.
 */
package com.brarovo.ui.fragment;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.FloatingActionButton;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;

import com.brarovo.R;
import com.brarovo.domain.Category;
import com.brarovo.domain.Shop;
import com.brarovo.event.ShopDetailEvent;
import com.brarovo.inject.module.BraroVoComponent;
import com.brarovo.manager.ShopManager;
import com.brarovo.utils.HtmlUtils;
import com.squareup.otto.Subscribe;

import javax.inject.Inject;

public class CategoryDetailsFragment extends BaseFragment implements FabFragment {
    public static final String TAG = CategoryDetailsFragment.class.getName();

    private static final String ARG_CATEGORY = "ARG_CATEGORY";

    @BindView(R.id.title) TextView categoryTitle;

    @BindView(R.id.description) WebView descriptionWebView;

    @Inject ShopManager shopManager;

    /**
     * Read from the arguments in onCreateView. It must be non-null by onResume, because
     * updateContent dereferences it.
     */
    private Category category;

    public CategoryDetailsFragment() {
        super();

    }

    /**
     * The title is set at creation, so getTitle, and with it the tracker screen name, works before
     * any view exists.
     */
    public static CategoryDetailsFragment newInstance(@NonNull Category category) {
        CategoryDetailsFragment fragment = new CategoryDetailsFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_CATEGORY, category);
        fragment.setArguments(args);
        fragment.setTitle(category.getTitle());
        return fragment;
    }

    @Override
    public void inject(BraroVoComponent component) {
        component.inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_category_details, container, false);


        Bundle args = getArguments();
        if (args != null) {
            // Read again every time the view is created. The arguments survive recreation, so the
            // same Category comes back.
            category = args.getParcelable(ARG_CATEGORY);
        }

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // On recreation the WebView's own saved state is restored, and configureWebView is
        // called again. onResume then reloads the content either way.
        if (savedInstanceState != null) {
            configureWebView();
            // Restores the WebView's saved state from the same bundle that holds BaseFragment's
            // title key.
            descriptionWebView.restoreState(savedInstanceState);
        } else {
            configureWebView();
            HtmlUtils.cleanupWebViewContent(descriptionWebView);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Called after super, so the bundle holds both the title and the WebView's state.
        descriptionWebView.saveState(outState);
    }

    @Override
    public void onResume() {
        super.onResume();

        trackScreenView();

        updateContent();
    }

    @Override
    public void onPause() {
        super.onPause();


    }

    @Override
    public void onStop() {
        // Runs before super.onStop, while the WebView is still part of the fragment's view.
        HtmlUtils.cleanupWebViewContent(descriptionWebView);

        super.onStop();
    }

    @Override
    public String getTrackerScreenName() {
        // For example, the title "Shoes" gives "category/detail/Shoes", and a null title gives
        // "category/detail/null".
        return String.format("category/detail/%s", getTitle());
    }

    private void updateContent() {
        categoryTitle.setText(category.getFullTitle());

        updateDescription();
    }

    @Override
    public void onUpdateFloatingActionButton(FloatingActionButton fab) {
        // No FAB
    }

    private void updateDescription() {
        String content = category.getFullDescription();

        String htmlData = null;
        Resources res = getResources();
        float fontSizeInDP = res.getDimension(R.dimen.product_detail_description_text_size);
        int color = res.getColor(R.color.ProductDetailsTextColor);
        Shop shop = shopManager.getShop();

        // With no shop yet, nothing is loaded and the WebView keeps its current content until a
        // later ShopDetailEvent or resume.
        if (shop != null) {
            String baseUrl = shop.getSeoShopUrl();
            // The shop URL serves as the base URL, so relative links and images in the description
            // resolve against it.
            htmlData = HtmlUtils.wrapDataWithHtmlTag(content, baseUrl, fontSizeInDP, color);
            HtmlUtils.loadDataIntoWebView(descriptionWebView, htmlData);
        }
    }

    /**
     * Each call installs fresh clients. The WebViewClient removes itself after the first page
     * finishes, so later loads run with no client set.
     */
    private void configureWebView() {
        descriptionWebView.getSettings().setJavaScriptEnabled(true);

        descriptionWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
            }
        });

        descriptionWebView.setWebViewClient(new WebViewClient() {
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                // Clear listener on page finished
                view.setWebViewClient(null);
            }
        });
    }

    /**
     * Rebuilds title and description when shop details arrive. This is how the description appears
     * when no shop was available at resume.
     */
    @Subscribe
    public void onShopDetailEvent(ShopDetailEvent event) {
        updateContent();
    }
}
