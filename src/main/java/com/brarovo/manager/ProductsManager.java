/*
 * Keeps an in-memory cache of products keyed by product id, plus a separate map of detailed
 * products, and tracks which ids have a refresh request in flight. Lists passed to updateProducts
 * overwrite cached entries, remove those ids from the refresh queue and notify registered
 * listeners with the set of changed ids. requestProductRefreshForIds queues ids that are not
 * already queued and starts ShopProductsRequestService with them. Those ids stay queued until a
 * later updateProducts call carries them back. Each collection is guarded by locking on itself,
 * and listeners are called outside any lock.
 */
package com.brarovo.manager;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.brarovo.domain.Product;
import com.brarovo.domain.ProductList;
import com.brarovo.inject.DaggerManager;
import com.brarovo.inject.module.BraroVoComponent;
import com.brarovo.services.ShopProductsRequestService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

public class ProductsManager extends DaggerManager {

    /**
     * Latest product per id; a later update for the same id replaces the earlier object.
     */
    protected final Map<String, Product> mProductMap = new HashMap<>();
    /**
     * Filled only by updateProductDetailsForProductId, so an id can be cached in mProductMap
     * without having details here.
     */
    protected final Map<String, Product> mProductDetailsMap = new HashMap<>();
    /**
     * Ids sent to ShopProductsRequestService whose products have not come back yet;
     * getProductState reports these as LOADING.
     */
    protected final Set<String> mProductRefreshQueue = new HashSet<>();
    /**
     * A set, so registering the same listener twice still gives one callback per update.
     */
    protected final Set<OnProductsUpdateListener> mOnProductsUpdateListeners = new HashSet<>();

    public enum ProductState {
        NOT_FOUND, LOADING, READY
    }

    /**
     * Set through inject and used to start the refresh service, so injection must happen before
     * any refresh request.
     */
    @Inject
    Context mContext;

    @Override
    public void inject(BraroVoComponent injector) {
        injector.inject(this);
    }

    public void updateProducts(@NonNull ProductList productList) {
        List<Product> products = productList.getProducts();
        // A null product list is ignored entirely: nothing is stored and no listener is called.
        if (products != null) {
            updateProducts(products);
        }
    }

    public void updateProducts(@NonNull List<Product> products) {
        Set<String> updatedProductIds = new HashSet<>();
        synchronized (mProductMap) {
            for (Product product : products) {
                String id = product.getProductId();
                // Products without an id are skipped, so they are neither cached nor reported to
                // listeners.
                if (id != null) {
                    updatedProductIds.add(id);
                    mProductMap.put(id, product);
                }
            }
        }
        // Runs after the map lock is released, so the two locks are never held together; a reader
        // may briefly see an id as LOADING even though its product is already cached.
        synchronized (mProductRefreshQueue) {
            mProductRefreshQueue.removeAll(updatedProductIds);
        }
        notifyProductsUpdated(updatedProductIds);
    }

    public List<Product> getProducts(@NonNull ProductList productList) {
        List<Product> products = productList.getProducts();
        if (products == null) {
            return new ArrayList<>();
        }
        return getProducts(products);
    }

    /**
     * Maps each incoming product to the cached object with the same id and drops any id with no
     * cached entry; for example, input [a, x] with only a cached returns [cached a].
     */
    public List<Product> getProducts(@NonNull List<Product> products) {
        List<Product> result = new ArrayList<>();
        for (Product product: products) {
            Product existingProduct = findProductById(product.getProductId());
            if (existingProduct != null) {
                result.add(existingProduct);
            }
        }
        return result;
    }

    @Nullable
    public Product findProductById(@NonNull String id) {
        synchronized (mProductMap) {
            return mProductMap.get(id);
        }
    }

    public void updateProductDetailsForProductId(@NonNull String productId, @NonNull Product product) {
        Product productReference;
        Set<String> updatedProductIds = new HashSet<>();
        synchronized (mProductMap) {
            updatedProductIds.add(productId);
            mProductMap.put(productId, product);
            // Reads back the object just stored, so the details map holds the same instance as the
            // main map.
            productReference = mProductMap.get(productId);
        }
        synchronized (mProductDetailsMap) {
            mProductDetailsMap.put(productId, productReference);
        }
        notifyProductsUpdated(updatedProductIds);
    }

    public Product findProductDetailsByProductId(@NonNull String productId) {
        synchronized (mProductDetailsMap) {
            return mProductDetailsMap.get(productId);
        }
    }

    @NonNull
    public ProductState getProductState(@NonNull String productId) {
        // The queue is checked first, so a queued id is LOADING whether or not it is cached;
        // otherwise a missing cache entry gives NOT_FOUND and a present one gives READY.
        synchronized (mProductRefreshQueue) {
            boolean isInQueue = mProductRefreshQueue.contains(productId);
            if (isInQueue) {
                return ProductState.LOADING;
            }
        }
        synchronized (mProductMap) {
            Product product = mProductMap.get(productId);
            if (product == null) {
                return ProductState.NOT_FOUND;
            }
        }
        return ProductState.READY;
    }

    public void requestProductRefreshForIds(@NonNull Set<String> productIds) {
        // An empty set starts no service.
        if (productIds.size() != 0) {
            Intent intent = new Intent(mContext, ShopProductsRequestService.class);
            // Only ids not already queued are sent; for example, {a, b} with a already queued
            // sends [b] with a result limit of 1.
            String[] productIdsArray = getProductIdsForRefreshRequest(productIds);
            intent.putExtra("EXTRA_PRODUCT_ID_ARRAY", productIdsArray);
            intent.putExtra("EXTRA_RESULT_LIMIT", productIdsArray.length);
            mContext.startService(intent);
        }
    }

    /**
     * Clears both product maps but leaves the refresh queue and the listeners as they are.
     */
    void resetCachedData() {
        synchronized (mProductMap) {
            mProductMap.clear();
        }
        synchronized (mProductDetailsMap) {
            mProductDetailsMap.clear();
        }
    }

    public void addOnProductsUpdateListener(@NonNull OnProductsUpdateListener listener) {
        synchronized (mOnProductsUpdateListeners) {
            mOnProductsUpdateListeners.add(listener);
        }
    }

    public void removeOnProductsUpdateListener(@NonNull OnProductsUpdateListener listener) {
        synchronized (mOnProductsUpdateListeners) {
            mOnProductsUpdateListeners.remove(listener);
        }
    }

    private void notifyProductsUpdated(@NonNull Set<String> productIds) {
        if (productIds.size() != 0) {
            List<OnProductsUpdateListener> listeners;
            synchronized (mOnProductsUpdateListeners) {
                // Listeners are copied under the lock and called after it is released, so a
                // listener can add or remove listeners without a ConcurrentModificationException.
                listeners = new ArrayList<>(mOnProductsUpdateListeners);
            }
            for (OnProductsUpdateListener listener: listeners) {
                listener.onProductsUpdated(productIds);
            }
        }
    }

    /**
     * Marks the given ids as being refreshed and returns only those not already queued.
     */
    @NonNull
    private String[] getProductIdsForRefreshRequest(@NonNull Set<String> productIds) {
        Set<String> ids = new HashSet<>();
        synchronized (mProductRefreshQueue) {
            for (String id : productIds) {
                // The check and the add happen in one locked loop, so two concurrent requests for
                // the same id send it only once.
                if (!mProductRefreshQueue.contains(id)) {
                    mProductRefreshQueue.add(id);
                    ids.add(id);
                }
            }
        }
        return ids.toArray(new String[ids.size()]);
    }

    /**
     * Called on the thread that stored the products, with the ids that changed; never called with
     * an empty set.
     */
    public interface OnProductsUpdateListener {
        void onProductsUpdated(@NonNull Set<String> productIds);
    }

}
