package com.brarovo.adapter.pager;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brarovo.R;
import com.brarovo.domain.BasketType;
import com.brarovo.domain.Product;
import com.brarovo.domain.RequestError;
import com.brarovo.inject.DaggerFragment;
import com.brarovo.inject.module.BraroVoComponent;
import com.brarovo.ui.fragment.ProductDetailsFragment;

import java.util.Collections;
import java.util.List;

/**
 * One ProductDetailsFragment page per loaded product. While fewer products are loaded than the
 * total, one more page follows them: a LoadingErrorFragment showing a spinner, or the error with a
 * retry button after a failed request.
 */
public class ProductsPagerAdapter extends FragmentStatePagerAdapter {

    private final int mTotalCount;
    private List<Product> mProducts;
    private RequestError mRequestError = new RequestError();

    public ProductsPagerAdapter(Context context, FragmentManager fragmentManager, List<Product> products, int totalCount) {
        super(fragmentManager);
        mProducts = products != null ? products : Collections.<Product>emptyList();
        mTotalCount = totalCount;
    }

    public void updateProducts(RequestError requestError, List<Product> products) {
        mRequestError = requestError;
        mProducts = products != null ? products : Collections.<Product>emptyList();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        int size = mProducts.size();
        return size < mTotalCount ? size + 1 : size;
    }

    @Override
    public Fragment getItem(int position) {
        if (position < mProducts.size()) {
            Product product = mProducts.get(position);
            // A catalog product: no basket type, editable, default variant, no custom values.
            return ProductDetailsFragment.newInstance(product.getProductTitle(), BasketType.NONE, product, false, null, null);
        }
        boolean showError = mRequestError != null && mRequestError.getException() != null;
        return LoadingErrorFragment.newInstance(showError);
    }

    /**
     * The loading/error page is rebuilt on every update: it turns into a product page once that
     * product is loaded, and into the other state when a request fails or is retried.
     */
    @Override
    public int getItemPosition(Object object) {
        return object instanceof LoadingErrorFragment ? POSITION_NONE : POSITION_UNCHANGED;
    }

    public static class LoadingErrorFragment extends DaggerFragment {

        private static final String ARG_SHOW_ERROR = "ARG_SHOW_ERROR";

        public interface FragmentListener {
            void onRetryClicked();
        }

        static LoadingErrorFragment newInstance(boolean showError) {
            Bundle args = new Bundle();
            args.putBoolean(ARG_SHOW_ERROR, showError);
            LoadingErrorFragment fragment = new LoadingErrorFragment();
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public void inject(BraroVoComponent component) {
            component.inject(this);
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            Context context = inflater.getContext();
            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setGravity(Gravity.CENTER);

            if (getArguments().getBoolean(ARG_SHOW_ERROR)) {
                TextView messageView = new TextView(context);
                messageView.setGravity(Gravity.CENTER);
                messageView.setText(R.string.error_no_connection);
                layout.addView(messageView);

                View retryView = inflater.inflate(R.layout.list_item_footer_retry, layout, false);
                // The adapter hands this page's saved state to the product page that replaces it,
                // so the retry views (which have ids) keep theirs out of it.
                retryView.setSaveFromParentEnabled(false);
                retryView.findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Activity activity = getActivity();
                        if (activity instanceof FragmentListener) {
                            ((FragmentListener) activity).onRetryClicked();
                        }
                    }
                });
                layout.addView(retryView);
            } else {
                layout.addView(new ProgressBar(context));
            }
            return layout;
        }
    }
}
