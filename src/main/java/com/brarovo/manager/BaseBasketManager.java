/*
 * Keeps one shopping basket in memory, restored at construction only when its stored shop and
 * language still match. Callers add, merge, update and remove items under the manager's lock, and
 * each change ends in persistAndBroadcastToListeners. That method saves the basket on a new thread
 * through the subclass's storage method, then passes the item list to listeners on the injected
 * handler's thread. Product updates reported by ProductsManager come back through updateProducts.
 */
package com.brarovo.manager;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.brarovo.domain.PriceVariant;
import com.brarovo.domain.Product;
import com.brarovo.domain.ProductCustomField;
import com.brarovo.domain.ProductCustomFieldSelectedValue;
import com.brarovo.domain.Shop;
import com.brarovo.domain.ShopLanguage;
import com.brarovo.domain.checkout.Discount;
import com.brarovo.domain.shoppingcart.Basket;
import com.brarovo.domain.shoppingcart.BasketItem;
import com.brarovo.inject.DaggerManager;
import com.brarovo.utils.log.Ln;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import javax.inject.Inject;

public abstract class BaseBasketManager extends DaggerManager {

    public interface OnShoppingItemsChangedListener {
        void onShoppingItemsChanged(List<BasketItem> shoppingItems);
    }

    /**
     * Guarded by the manager lock. Duplicates are kept and removeListener drops only one
     * occurrence, so a listener added twice is called twice.
     */
    private final List<OnShoppingItemsChangedListener> listeners = new ArrayList<>();

    @Inject
    Context mContext;
    @Inject
    Handler mRunOnUiThread;
    @Inject
    ShopManager mShopManager;
    @Inject
    ShopLanguageManager mShopLanguageManager;
    @Inject
    ProductsManager mProductsManager;
    @Inject
    SearchControl mSearchControl;

    /**
     * Never replaced. It is also the inner lock, taken after the manager lock both in getItems and
     * on the save thread.
     */
    private final Basket currentBasket;
    private Discount discount;

    /**
     * The body reads the injected managers and calls the abstract getShoppingBasketFromStorage, so
     * those fields must already be set. A subclass override of that method runs before the
     * subclass's own field initializers.
     */
    public BaseBasketManager() {
        // stored shopping basket in storage or create a new one.
        Basket shoppingBasket = getShoppingBasketFromStorageOrCreateNewOne();
        currentBasket = shoppingBasket != null ? shoppingBasket : new Basket();

        mProductsManager.addOnProductsUpdateListener(new ProductsManager.OnProductsUpdateListener() {
            @Override
            public void onProductsUpdated(@NonNull Set<String> productIds) {
                updateProducts(productIds);
            }
        });

        // Asks for a refresh of every basket product that ProductsManager cannot find, once the
        // update listener above is in place.
        validateItems();
    }

    /**
     * An existing entry grows by at most stock minus its amount: with stock 5 and amount 3, adding
     * 4 gives 5. If the passed variant is out of stock or no stock is left, only an error is
     * logged. A new entry is capped at the variant's stock: with stock 3, adding 5 stores 3. When
     * canAddOutOfStockItems is false and the variant is out of stock, nothing happens at all, not
     * even a save.
     */
    public synchronized void addItem(final BasketItem basketItem) {

        final PriceVariant priceVariant = basketItem.getPriceVariant();
        final boolean isProductInStock = priceVariant.isInStock();

        if (canAddOutOfStockItems() || isProductInStock) {

            int amountToAdd = basketItem.getAmount();

            BasketItem existingItemInBasket = findItemInBasket(basketItem);

            if (existingItemInBasket != null) {
                int totalAmountInStock = existingItemInBasket.getPriceVariant().getStock();
                int existingAmountInBasket = existingItemInBasket.getAmount();

                int leftOverInStock = totalAmountInStock - existingAmountInBasket;

                if (!isProductInStock || leftOverInStock <= 0) {
                    Ln.e("ATTENTION: Developer error! We were about to add an item to the list that is not available in stock!!!");
                } else {

                    if (amountToAdd > leftOverInStock) {
                        amountToAdd = leftOverInStock;
                    }
                    existingItemInBasket.setAmount(existingAmountInBasket + amountToAdd);
                }
            } else {

                int leftOverInStock = priceVariant.getStock();

                if ((!canAddOutOfStockItems() && !isProductInStock) || leftOverInStock < 0) {
                    Ln.e("ATTENTION: Developer error! We were about to add an item to the list that is not available in stock!!!");
                } else {
                    if (amountToAdd > leftOverInStock) {
                        amountToAdd = leftOverInStock;
                    }
                    // This writes the capped amount into the caller's object before it is cloned.
                    basketItem.setAmount(amountToAdd);
                }

                // A clone is stored rather than the caller's instance. If cloning fails nothing is
                // added, yet the save and broadcast below still run.
                try {
                    currentBasket.addToBasket(basketItem.clone());
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }
            }

            // Shop id and language are set only while they are unset. On the next start
            // getShoppingBasketFromStorageOrCreateNewOne compares them to decide whether the
            // stored basket is kept.
            if (currentBasket.getShopId() == null) {
                Shop shop = mShopManager.getShop();
                String shopId = shop == null ? null : shop.getShopId();
                currentBasket.setShopId(shopId);
            }

            if (currentBasket.getShopLanguage() == null) {
                ShopLanguage shopLanguage = mShopLanguageManager.getSelectedShopLanguage();
                currentBasket.setShopLanguage(shopLanguage);
            }

            persistAndBroadcastToListeners();
        }
    }

    public synchronized void removeAllItems() {
        currentBasket.removeAllItems();
        persistAndBroadcastToListeners();
    }

    /**
     * List.remove matches by equals and drops only the first equal item. The save and broadcast
     * run even when nothing matched.
     */
    public synchronized void removeItem(BasketItem item) {
        List<BasketItem> basketItems = getItems();
        basketItems.remove(item);
        persistAndBroadcastToListeners();
    }

    public synchronized void removeItems(List<BasketItem> items) {
        List<BasketItem> basketItems = getItems();
        basketItems.removeAll(items);
        persistAndBroadcastToListeners();
    }

    /**
     * The amount is set as given, without the stock cap that addItem applies, and the save runs
     * even when no item matched.
     */
    public synchronized void updateItemAmount(BasketItem item, int amount) {
        BasketItem basketItem = findItemInBasket(item);
        if (basketItem != null) {
            basketItem.setAmount(amount);
        }
        persistAndBroadcastToListeners();
    }

    /**
     * Builds a copy with the new variant and the old product, custom-field values and amount.
     * updateBasketWithFutureItem then merges it into an equal entry or writes it into the found
     * one. Nothing is saved when the item is not found.
     */
    public synchronized void updateItemPriceVariant(@NonNull BasketItem item, @NonNull PriceVariant priceVariant) {
        BasketItem basketItem = findItemInBasket(item);
        if (basketItem != null) {
            BasketItem futureItem = new BasketItem(
                    basketItem.getProduct(),
                    priceVariant,
                    basketItem.getSelectedValuesForProductCustomFields()
            );
            futureItem.setAmount(basketItem.getAmount());
            updateBasketWithFutureItem(basketItem, futureItem);
            persistAndBroadcastToListeners();
        }
    }

    /**
     * Same path as updateItemPriceVariant, but the copy keeps the variant and puts one field's
     * value, possibly null, into its map.
     */
    public synchronized void updateItemSelectedValue(
            @NonNull BasketItem item,
            @NonNull ProductCustomField field,
            @Nullable ProductCustomFieldSelectedValue selectedValue
    ) {
        BasketItem basketItem = findItemInBasket(item);
        if (basketItem != null) {
            BasketItem futureItem = new BasketItem(
                    basketItem.getProduct(),
                    basketItem.getPriceVariant(),
                    basketItem.getSelectedValuesForProductCustomFields()
            );
            futureItem.setAmount(basketItem.getAmount());
            futureItem.getSelectedValuesForProductCustomFields().put(field, selectedValue);
            updateBasketWithFutureItem(basketItem, futureItem);
            persistAndBroadcastToListeners();
        }
    }

    /**
     * The count of different items in the basket
     * Only considers items that are in stock
     */
    public synchronized int getCount() {
        // Goes through getInStockItems, so an isItemInStock override changes this count.
        List<BasketItem> inStockItems = getInStockItems();
        return inStockItems.size();
    }

    /**
     * The count of total number of items in the basket.
     * So one item can have different amounts
     * Only considers items that are in stock
     */
    public synchronized int getTotalCount() {
        int count = 0;
        List<BasketItem> basketItems = getInStockItems();
        for (BasketItem item : basketItems) {
            count += item.getAmount();
        }
        return count;
    }

    /**
     * Starts at zero and reassigns because BigDecimal.add returns a new value. It calls
     * item.isInStock directly, so an isItemInStock override does not apply here. Example: in-stock
     * totals of 10.00 and 5.50 plus an out-of-stock 3.00 give 15.50.
     */
    public synchronized BigDecimal getTotalPrice(boolean excludeTaxes) {
        BigDecimal totalPrice = BigDecimal.ZERO;
        List<BasketItem> basketItems = getItems();
        for (BasketItem item : basketItems) {
            if (item.isInStock()) {
                BigDecimal total = excludeTaxes ? item.getTotalPriceExcludingTax() : item.getTotalPrice();
                totalPrice = totalPrice.add(total);
            }
        }

        return totalPrice;
    }

    /**
     * @return The basket items, both only in stock and out of stock
     */
    public synchronized List<BasketItem> getItems() {
        // Both locks cover only the read. Callers such as getInStockItems iterate the returned
        // list after the locks are released.
        synchronized (currentBasket) {
            return currentBasket.getBasketItems();
        }
    }

    /**
     * Both stock filters route through isItemInStock and return a new list, so callers can change
     * the list without touching the basket.
     */
    public List<BasketItem> getOutOfStockItems() {
        List<BasketItem> itemsList = new ArrayList<>();
        List<BasketItem> basketItems = getItems();
        for (BasketItem item : basketItems) {
            if (!isItemInStock(item)) {
                itemsList.add(item);
            }
        }
        return itemsList;
    }

    public List<BasketItem> getInStockItems() {
        List<BasketItem> itemsList = new ArrayList<>();
        List<BasketItem> basketItems = getItems();
        for (BasketItem item : basketItems) {
            if (isItemInStock(item)) {
                itemsList.add(item);
            }
        }
        return itemsList;
    }

    public boolean isItemInStock(@NonNull BasketItem basketItem) {
        return basketItem.isInStock();
    }

    /**
     * Returns the first entry equal to the argument by BasketItem.equals, or null. Callers in this
     * class change the returned entry's amount and variant directly.
     */
    @Nullable
    public synchronized BasketItem findItemInBasket(@NonNull BasketItem item) {
        List<BasketItem> basketItems = getItems();
        Iterator<BasketItem> iterator = basketItems.iterator();
        while (iterator.hasNext()) {
            BasketItem basketItem = iterator.next();
            if (basketItem.equals(item)) {
                return basketItem;
            }
        }
        return null;
    }

    @Nullable
    public synchronized BasketItem findItemInBasketIgnoreSelectedValuesForCustomFields(@NonNull BasketItem item) {
        List<BasketItem> basketItems = getItems();
        Iterator<BasketItem> iterator = basketItems.iterator();
        while (iterator.hasNext()) {
            BasketItem basketItem = iterator.next();
            if (basketItem.equalsIgnoreSelectedValuesForCustomFields(item)) {
                return basketItem;
            }
        }
        return null;
    }

    /**
     * Each call starts its own thread. Saving holds the manager and basket locks. Listeners then
     * run on the handler's thread and receive the list read on the background thread.
     */
    private synchronized void persistAndBroadcastToListeners() {
        // The thread takes the manager lock, then the basket lock, in the same order as getItems,
        // so the save cannot interleave with the synchronized edits.
        new Thread(new Runnable() {
            @Override
            public void run() {
                synchronized (BaseBasketManager.this) {
                    synchronized (currentBasket) {
                        storeShoppingBasketInStorage(currentBasket);
                    }
                }

                final List<BasketItem> items = getItems();
                mRunOnUiThread.post(new Runnable() {
                    @Override
                    public void run() {
                        // Copying under the manager lock lets a listener call addListener or
                        // removeListener inside its callback without disturbing this loop.
                        final List<OnShoppingItemsChangedListener> listenersCopy;
                        synchronized (BaseBasketManager.this) {
                            listenersCopy = new ArrayList<>(listeners);
                        }
                        for (OnShoppingItemsChangedListener listener : listenersCopy) {
                            listener.onShoppingItemsChanged(items);
                        }
                    }
                });
            }
        }).start();
    }

    public synchronized boolean addListener(OnShoppingItemsChangedListener listener) {
        return listeners.add(listener);
    }

    public synchronized boolean removeListener(OnShoppingItemsChangedListener listener) {
        return listeners.remove(listener);
    }

    /**
     * Collects into a sorted, duplicate-free set the ids of basket products that findProductById
     * cannot return, then requests a refresh even when the set is empty. It is not synchronized,
     * so it reads the items without the manager lock.
     */
    public void validateItems() {
        Set<String> productIdsToBeRefreshed = new TreeSet<>();
        List<BasketItem> basketItems = getItems();
        for (BasketItem basketItem : basketItems) {
            Product product = basketItem.getProduct();
            String productId = product.getProductId();

            Product foundProduct = mProductsManager.findProductById(productId);
            if(foundProduct == null) {
                productIdsToBeRefreshed.add(productId);
            }
        }

        mProductsManager.requestProductRefreshForIds(productIdsToBeRefreshed);
    }

    /**
     * Merge case: futureItem equals another entry, which takes both amounts capped at the new
     * variant's stock, and the old entry is removed. Example: moving 3 onto an entry of 2 with
     * stock 4 leaves 4. removeItem saves and broadcasts on its own, so together with the caller's
     * call a merge broadcasts twice.
     */
    private void updateBasketWithFutureItem(@NonNull BasketItem basketItem, @NonNull BasketItem futureItem) {
        BasketItem alreadyExistingItem = findItemInBasket(futureItem);
        if (alreadyExistingItem != null && alreadyExistingItem != basketItem) {
            int alreadyExistingFutureAmount = alreadyExistingItem.getAmount();
            int alreadyExistingAmount = alreadyExistingFutureAmount + basketItem.getAmount();
            PriceVariant priceVariant = futureItem.getPriceVariant();
            int priceVariantStock = priceVariant.getStock();
            alreadyExistingItem.setAmount(alreadyExistingAmount > priceVariantStock ? priceVariantStock : alreadyExistingAmount);
            removeItem(basketItem);
        } else {
            basketItem.setAmount(futureItem.getAmount());
            basketItem.setPriceVariant(futureItem.getPriceVariant());
            basketItem.setSelectedValuesForProductCustomFields(futureItem.getSelectedValuesForProductCustomFields());
            // setProduct recomputes the prices, so it comes after the variant and values.
            basketItem.setProduct(futureItem.getProduct());
        }
    }

    /**
     * For each item whose product id was reported and is found, swaps in the variant from the
     * updated list that equals the current one, then the product. A null variant list leaves the
     * item unchanged. If no variant is equal, the old one stays but the product is still replaced.
     * Saves even when nothing matched.
     */
    private void updateProducts(@NonNull Set<String> productIds) {
        List<BasketItem> basketItems = getItems();
        for (BasketItem basketItem : basketItems) {
            Product product = basketItem.getProduct();
            String productId = product.getProductId();
            if (productIds.contains(productId)) {
                Product updatedProduct = mProductsManager.findProductById(productId);
                if (updatedProduct != null) {
                    List<PriceVariant> priceVariantList = updatedProduct.getPriceVariants();
                    PriceVariant basketItemPriceVariant = basketItem.getPriceVariant();
                    if (priceVariantList != null) {
                        for (PriceVariant priceVariant : priceVariantList) {
                            if (priceVariant.equals(basketItemPriceVariant)) {
                                basketItem.setPriceVariant(priceVariant);
                                break;
                            }
                        }
                        basketItem.setProduct(updatedProduct);
                    }
                }
            }
        }

        persistAndBroadcastToListeners();
    }

    /**
     * Keeps the stored basket only if its shop id equals the current shop's and either no language
     * is selected or the selected one equals the stored one. Otherwise it returns null and the
     * constructor starts a new Basket. A basket without a shop id, or with no current shop, is
     * dropped.
     */
    @Nullable
    private Basket getShoppingBasketFromStorageOrCreateNewOne() {

        Basket basket = getShoppingBasketFromStorage();

        if (basket != null && basket.getShopId() != null) {
            Shop shop = mShopManager.getShop();
            String shopId = shop != null ? shop.getShopId() : null;
            if (basket.getShopId().equals(shopId)) {

                ShopLanguage currentShopLanguage = mShopLanguageManager.getSelectedShopLanguage();
                if (currentShopLanguage == null || currentShopLanguage.equals(basket.getShopLanguage())) {
                    return basket;
                }
            }
        }
        return null;
    }

    @Nullable
    protected abstract Basket getShoppingBasketFromStorage();

    /**
     * Runs on a background thread with both the manager lock and the basket lock held.
     */
    protected abstract void storeShoppingBasketInStorage(@NonNull Basket basket);

    /**
     * When false, addItem ignores items whose variant is out of stock.
     */
    protected abstract boolean canAddOutOfStockItems();

}
