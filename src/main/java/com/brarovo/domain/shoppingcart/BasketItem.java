package com.brarovo.domain.shoppingcart;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.brarovo.domain.PriceVariant;
import com.brarovo.domain.Product;
import com.brarovo.domain.ProductCustomField;
import com.brarovo.domain.ProductCustomFieldSelectedValue;
import com.brarovo.domain.ProductCustomFieldValue;
import com.brarovo.domain.ProductQuantityDiscount;
import com.brarovo.utils.GsonUtil;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One basket line: a product, the chosen price variant, the selected custom field values and an
 * amount. All prices are cached in transient fields that are never serialized or parceled; a
 * getter recomputes them when its cache is null.
 */
public class BasketItem implements Parcelable, Cloneable {

    /**
     * The product that is to be added to the user's basket
     */
    @SerializedName("product")
    private Product product;

    /**
     * The price(variant) that the user has selected.
     */
    @SerializedName("price_variant")
    private PriceVariant priceVariant;

    /**
     * Mapping of product selected values to the product values of product
     * custom fields.
     */
    @JsonAdapter(GsonUtil.ProductCustomFieldsMapTypeAdapter.class)
    @SerializedName("custom_fields")
    private Map<ProductCustomField, ProductCustomFieldSelectedValue> selectedValuesForProductCustomFields =
            new HashMap<>();

    /**
     * The amount of products the user wishes to buy
     */
    @SerializedName("amount")
    private int amount;

    /**
     * The price of a single item in the basket. The price contains the price of the product itself
     * and all additional costs induced by the product custom field values.
     */
    private transient BigDecimal mSingleItemPrice;

    /**
     * The price of a single item in the basket excluding tax. The price contains the price of the
     * product itself and all additional costs induced by the product custom field values.
     */
    private transient BigDecimal mSingleItemPriceExcludingTax;

    /**
     * The price of a single item in the basket, without applied quantity discounts . The price
     * contains the price of the product itself and all additional costs induced by the product
     * custom field values.
     */
    private transient BigDecimal mSingleItemPriceWithoutQuantityDiscount;

    /**
     * The price of a single item in the basket, without quantity discounts and excluding tax. The
     * price contains the price of the product itself and all additional costs induced by the product
     * custom field values.
     */
    private transient BigDecimal mSingleItemPriceWithoutQuantityDiscountExcludingTax;

    /**
     * The old price of a single item in the basket. The price should only differ from the actual
     * price (mSingleItemPrice) when the price is actually discounted otherwise it can be used as
     * "before" price in showing price differences.
     */
    private transient BigDecimal mSingleItemOldPrice;

    /**
     * The old price of a single item in the basket, excluding tax. The price should only differ
     * from the actual price (mSingleItemPrice) when the price is actually discounted otherwise it
     * can be used as "before" price in showing price differences.
     */
    private transient BigDecimal mSingleItemOldPriceExcludingTax;

    /**
     * The total price of all single items of this {@link BasketItem}. It contains the price of the
     * product itself and all additional costs induced by the product custom field values. Further
     * it shows the total price of this basket item, meaning the price of all single items times
     * the amount of this product in the basket
     */
    private transient BigDecimal mTotalPrice;

    /**
     * The total price of all single items of this {@link BasketItem}, excluding tax. It contains
     * the price of the product itself and all additional costs induced by the product custom field
     * values. Further it shows the total price of this basket item, meaning the price of all single
     * items times the amount of this product in the basket
     */
    private transient BigDecimal mTotalPriceExcludingTax;

    /**
     * The total price of all single items of this {@link BasketItem}, without any applied quantity
     * discounts. It contains the price of the product itself and all additional costs induced by
     * the product custom field values. Further it shows the total price of this basket item,
     * meaning the price of all single items times the amount of this product in the basket
     */
    private transient BigDecimal mTotalPriceWithoutQuantityDiscount;

    /**
     * The total price of all single items of this {@link BasketItem}, without any applied quantity
     * discounts and excluding tax. It contains the price of the product itself and all additional
     * costs induced by the product custom field values. Further it shows the total price of this
     * basket item, meaning the price of all single items times the amount of this product in the
     * basket
     */
    private transient BigDecimal mTotalPriceWithoutQuantityDiscountExcludingTax;

    /**
     * The total old price of all single items in the basket. In this context the old price is the
     * "before" price of the total price in case the price is discounted.
     */
    private transient BigDecimal mTotalOldPrice;

    /**
     * The total old price of all single items in the basket, excluding tax. In this context the old
     * price is the "before" price of the total price in case the price is discounted.
     */
    private transient BigDecimal mTotalOldPriceExcludingTax;

    /**
     * Creates new basket item with standard amount of 1.
     *
     * @param product the product to be added to the basket
     */
    public BasketItem(@NonNull Product product, @NonNull PriceVariant priceVariant,
            @NonNull Map<ProductCustomField, ProductCustomFieldSelectedValue> selectedValuesForProductCustomFields) {
        // product and priceVariant must be assigned before setAmount(1), because that call
        // computes all prices from them.
        this.product = product;
        this.priceVariant = priceVariant;
        // Copies the entries, so later changes to the caller's map do not reach this item.
        this.selectedValuesForProductCustomFields.putAll(selectedValuesForProductCustomFields);
        setAmount(1);
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. The price caches stay null and
     * are filled by the first getter call.
     */
    protected BasketItem(Parcel in) {
        product = in.readParcelable(Product.class.getClassLoader());
        priceVariant = in.readParcelable(PriceVariant.class.getClassLoader());

        int selectedValuesForProductCustomFieldsSize = in.readInt();
        selectedValuesForProductCustomFields = new HashMap<>(selectedValuesForProductCustomFieldsSize);

        for (int i = 0; i < selectedValuesForProductCustomFieldsSize; i++) {
            ProductCustomField key = in.readParcelable(ProductCustomField.class.getClassLoader());
            ProductCustomFieldSelectedValue value =
                    in.readParcelable(ProductCustomFieldSelectedValue.class.getClassLoader());
            selectedValuesForProductCustomFields.put(key, value);
        }

        // Assigned directly rather than through setAmount, so no prices are computed while
        // unparceling.
        amount = in.readInt();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public BasketItem clone() throws CloneNotSupportedException {
        // Shallow copy: the clone shares the custom field map with this item, so putting into
        // either map changes both. Cached prices are copied as they are.
        return (BasketItem) super.clone();
    }

    public int getAmount() {
        return amount;
    }

    /**
     * Recomputes all prices because the matching quantity discount depends on the amount.
     */
    public void setAmount(int amount) {
        this.amount = amount;
        updatePrices();
    }

    public Product getProduct() {
        return product;
    }

    /**
     * Recomputes because the quantity discounts are read from the product.
     */
    public void setProduct(Product product) {
        this.product = product;
        updatePrices();
    }

    /**
     * Returns the {@link PriceVariant} of the product.
     *
     * @return the {@link PriceVariant} of the product.
     */
    public PriceVariant getPriceVariant() {
        return priceVariant;
    }

    /**
     * Sets or changes the price variant of a basket item. This function is not intended for usage in
     * normal cases.
     *
     * @param priceVariant the price variant that should be set.
     */
    public void setPriceVariant(PriceVariant priceVariant) {
        // Does not recompute prices. Cached values keep reflecting the previous variant until
        // setAmount or setProduct is called.
        this.priceVariant = priceVariant;
    }

    public Map<ProductCustomField, ProductCustomFieldSelectedValue> getSelectedValuesForProductCustomFields() {
        return selectedValuesForProductCustomFields;
    }

    public void setSelectedValuesForProductCustomFields(Map<ProductCustomField, ProductCustomFieldSelectedValue> selectedValuesForProductCustomFields) {
        // Stores the given map itself, unlike the constructor which copies it, and does not
        // recompute cached prices.
        this.selectedValuesForProductCustomFields = selectedValuesForProductCustomFields;
    }

    /**
     * Returns the price of a single item in the basket. The price contains the price of the product
     * itself and all additional costs induced by the product custom field values.
     *
     * @return the price of a single item in the basket.
     */
    public BigDecimal getSingleItemPrice() {
        if (mSingleItemPrice == null) {
            updateSingleItemPrice();
        }
        return mSingleItemPrice;
    }

    /**
     * Returns the price of a single item in the basket, excluding tax. The price contains the price
     * of the product itself and all additional costs induced by the product custom field values.
     *
     * @return the price of a single item in the basket, excluding tax.
     */
    public BigDecimal getSingleItemPriceExcludingTax() {
        if (mSingleItemPriceExcludingTax == null) {
            updateSingleItemPrice();
        }
        return mSingleItemPriceExcludingTax;
    }

    /**
     * Returns the price of a single item in the basket , without applied quantity discounts . The
     * price contains the price of the product itself and all additional costs induced by the
     * product custom field values.
     *
     * @return the price of a single item in the basket , without applied quantity discounts .
     */
    public BigDecimal getSingleItemPriceWithoutQuantityDiscount() {
        if (mSingleItemPriceWithoutQuantityDiscount == null) {
            updateSingleItemPrice();
        }
        return mSingleItemPriceWithoutQuantityDiscount;
    }

    /**
     * Returns the price of a single item in the basket, without quantity discounts and excluding
     * tax. The price contains the price of the product itself and all additional costs induced by
     * the product custom field values.
     *
     * @return the price of a single item in the basket, without quantity discounts and excluding
     * tax.
     */
    public BigDecimal getSingleItemPriceWithoutQuantityDiscountExcludingTax() {
        if (mSingleItemPriceWithoutQuantityDiscountExcludingTax == null) {
            updateSingleItemPrice();
        }
        return mSingleItemPriceWithoutQuantityDiscountExcludingTax;
    }

    /**
     * Returns the old price of a single item in the basket. The price should only differ from the
     * actual price (mSingleItemPrice) when the price is actually discounted otherwise it can be
     * used as "before" price in showing price differences.
     *
     * @return the old price of a single item in the basket.
     */
    public BigDecimal getSingleItemOldPrice() {
        if (mSingleItemOldPrice == null) {
            updateSingleItemPrice();
        }
        return mSingleItemOldPrice;
    }

    /**
     * Returns the old price of a single item in the basket, excluding tax. The price should only
     * differ from the actual price (mSingleItemPrice) when the price is actually discounted
     * otherwise it can be used as "before" price in showing price differences.
     *
     * @return the old price of a single item in the basket, excluding tax.
     */
    public BigDecimal getSingleItemOldPriceExcludingTax() {
        if (mSingleItemOldPriceExcludingTax == null) {
            updateSingleItemPrice();
        }
        return mSingleItemOldPriceExcludingTax;
    }

    /**
     * Returns the total price of all single items of this {@link BasketItem}. It contains the price
     * of the product itself and all additional costs induced by the product custom field values.
     * Further it shows the total price of this basket item, meaning the price of all single items
     * times the amount of this product in the basket
     *
     * @return the total price of all single items of this {@link BasketItem}.
     */
    public BigDecimal getTotalPrice() {
        // updateTotalPrice reads the single item getters, so single prices still null are computed
        // first.
        if (mTotalPrice == null) {
            updateTotalPrice();
        }
        return mTotalPrice;
    }

    /**
     * Returns the total price of all single items of this {@link BasketItem}, excluding tax. It
     * contains the price of the product itself and all additional costs induced by the product
     * custom field values. Further it shows the total price of this basket item, meaning the price
     * of all single items times the amount of this product in the basket
     *
     * @return the total price of all single items of this {@link BasketItem}, excluding tax.
     */
    public BigDecimal getTotalPriceExcludingTax() {
        if (mTotalPriceExcludingTax == null) {
            updateTotalPrice();
        }
        return mTotalPriceExcludingTax;
    }

    /**
     * Returns the total price of all single items of this {@link BasketItem}, without any applied
     * quantity discounts. It contains the price of the product itself and all additional costs
     * induced by the product custom field values. Further it shows the total price of this basket
     * item, meaning the price of all single items times the amount of this product in the basket
     *
     * @return the total price of all single items of this {@link BasketItem}, without any applied
     * quantity discounts.
     */
    public BigDecimal getTotalPriceWithoutQuantityDiscount() {
        if (mTotalPriceWithoutQuantityDiscount == null) {
            updateTotalPrice();
        }
        return mTotalPriceWithoutQuantityDiscount;
    }

    /**
     * Returns the total price of all single items of this {@link BasketItem}, without any applied
     * quantity discounts and excluding tax. It contains the price of the product itself and all
     * additional costs induced by the product custom field values. Further it shows the total price
     * of this basket item, meaning the price of all single items times the amount of this product
     * in the basket
     *
     * @return the total price of all single items of this {@link BasketItem}, without any applied
     * quantity discounts and excluding tax.
     */
    public BigDecimal getTotalPriceWithoutQuantityDiscountExcludingTax() {
        if (mTotalPriceWithoutQuantityDiscountExcludingTax == null) {
            updateTotalPrice();
        }
        return mTotalPriceWithoutQuantityDiscountExcludingTax;
    }

    /**
     * Returns the total old price of all single items in the basket. In this context the old price
     * is the "before" price of the total price in case the price is discounted.
     *
     * @return the total old price of all single items in the basket.
     */
    public BigDecimal getTotalOldPrice() {
        if (mTotalOldPrice == null) {
            updateTotalPrice();
        }
        return mTotalOldPrice;
    }

    /**
     * Returns the total old price of all single items in the basket, excluding tax. In this context
     * the old price is the "before" price of the total price in case the price is discounted.
     *
     * @return the total old price of all single items in the basket, excluding tax.
     */
    public BigDecimal getTotalOldPriceExcludingTax() {
        if (mTotalOldPriceExcludingTax == null) {
            updateTotalPrice();
        }
        return mTotalOldPriceExcludingTax;
    }

    /**
     * Checks whether a matching quantity discount is applied to the basket item, or not.
     *
     * @return {@code true} if a matching quantity discount is applied. Otherwise {@code false} is
     * returned.
     */
    public boolean hasMatchingQuantityDiscountApplied() {
        BigDecimal priceWithoutQuantityDiscount = getTotalPriceWithoutQuantityDiscount();
        BigDecimal price = getTotalPrice();

        // BigDecimal.equals also compares scale, so 10.00 and 10.0000 count as different prices
        // here, and only a zero of scale 0 matches BigDecimal.ZERO.
        return !(price.equals(BigDecimal.ZERO) ||
                priceWithoutQuantityDiscount.equals(BigDecimal.ZERO) ||
                price.equals(priceWithoutQuantityDiscount));
    }

    /**
     * Checks whether the product that the user wishes to buy is in stock or not
     */
    public boolean isInStock() {
        // Stock depends only on the price variant, not on the amount or the custom field values.
        return priceVariant.isInStock();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        BasketItem that = (BasketItem) o;

        // amount is not part of equality, so two items that differ only in amount are equal.
        return (product != null ? product.equals(that.product) : that.product == null)
                && (priceVariant != null ? priceVariant.equals(that.priceVariant) : that.priceVariant == null)
                && (selectedValuesForProductCustomFields != null ?
                        selectedValuesForProductCustomFields.equals(that.selectedValuesForProductCustomFields) :
                        that.selectedValuesForProductCustomFields == null);
    }

    /**
     * Checks whether the supplied basket item equals this one, but ignoring
     * selected values for product custom fields.
     *
     * @param that the basket item that should be checked for equality.
     *
     * @return {@code true} if the supplied basket item equals this one. Otherwise {@code false}
     * will be returned.
     */
    public boolean equalsIgnoreSelectedValuesForCustomFields(BasketItem that) {

        if (this == that) return true;
        if (that == null)
            return false;

        // Skips the class check made in equals, so any BasketItem instance, including a subclass,
        // is compared.
        return (product != null ? product.equals(that.product) : that.product == null)
                && (priceVariant != null ?
                        priceVariant.equals(that.priceVariant) : that.priceVariant == null);
    }

    @Override
    public int hashCode() {
        // Uses the same three fields as equals and leaves out amount. Because the map is exposed
        // and mutable, changing it changes the hash.
        int result = product != null ? product.hashCode() : 0;
        result = 31 * result + (priceVariant != null ? priceVariant.hashCode() : 0);
        result = 31 * result + (selectedValuesForProductCustomFields != null ?
                selectedValuesForProductCustomFields.hashCode() : 0);
        return result;
    }

    private void updatePrices() {
        // Single prices must be computed first because the totals multiply them.
        updateSingleItemPrice();
        updateTotalPrice();
    }

    private void updateSingleItemPrice() {
        // priceVariant must be non-null here, otherwise this throws.
        BigDecimal itemPrice = priceVariant.getPrice();
        BigDecimal itemOldPrice = priceVariant.getOldPriceOrPrice();
        BigDecimal itemPriceExTax = priceVariant.getPriceExTax();
        BigDecimal itemOldPriceExTax = priceVariant.getOldPriceExTaxOrPriceExTax();

        // Apply quantity discount.
        BigDecimal priceWithQuantityDiscount = getAppliedQuantityDiscountToPrice(itemPrice);
        // The quantity discount applies to the base price only; old prices are never discounted.
        BigDecimal priceExTaxWithQuantityDiscount = getAppliedQuantityDiscountToPrice(itemPriceExTax);

        mSingleItemOldPrice = calculateSingleItemPriceWithPrice(itemOldPrice);
        mSingleItemOldPriceExcludingTax = calculateSingleItemPriceWithPrice(itemOldPriceExTax);
        // The discounted base is passed on, so percentage surcharges for custom fields are taken
        // from the discounted price.
        mSingleItemPrice = calculateSingleItemPriceWithPrice(priceWithQuantityDiscount);
        mSingleItemPriceExcludingTax = calculateSingleItemPriceWithPrice(priceExTaxWithQuantityDiscount);

        // Single item price without quantity discount.
        mSingleItemPriceWithoutQuantityDiscount = calculateSingleItemPriceWithPrice(itemPrice);
        mSingleItemPriceWithoutQuantityDiscountExcludingTax = calculateSingleItemPriceWithPrice(itemPriceExTax);
    }

    private void updateTotalPrice() {
        // No range check: amount 0 gives zero totals, and a negative amount gives negative totals.
        BigDecimal amount = BigDecimal.valueOf(this.amount);
        mTotalOldPrice = getSingleItemOldPrice().multiply(amount);
        mTotalOldPriceExcludingTax = getSingleItemOldPriceExcludingTax().multiply(amount);

        mTotalPrice = getSingleItemPrice().multiply(amount);
        mTotalPriceExcludingTax = getSingleItemPriceExcludingTax().multiply(amount);

        mTotalPriceWithoutQuantityDiscount = getSingleItemPriceWithoutQuantityDiscount().multiply(amount);
        mTotalPriceWithoutQuantityDiscountExcludingTax = getSingleItemPriceWithoutQuantityDiscountExcludingTax().multiply(amount);
    }

    /**
     * Adds, for every selected value, its fixed price plus getPercent() times the base price. The
     * percentage is used as a factor and always applies to the base, so surcharges do not
     * compound. Example: base 10, fixed 2, percent 0.1 gives 10 + 2 + 1 = 13.
     */
    private BigDecimal calculateSingleItemPriceWithPrice(@NonNull BigDecimal price) {
        BigDecimal result = price;

        for (ProductCustomFieldSelectedValue productCustomFieldSelectedValue :
                selectedValuesForProductCustomFields.values()) {
            // Selections mapped to null are skipped.
            if (productCustomFieldSelectedValue != null) {
                List<ProductCustomFieldValue> productCustomFieldValues =
                        productCustomFieldSelectedValue.getProductCustomFieldValues();

                // getProductCustomFieldValues() must not return null, otherwise this throws.
                if (!productCustomFieldValues.isEmpty()) {
                     for (ProductCustomFieldValue productCustomFieldValue : productCustomFieldValues) {

                        BigDecimal priceTmp = productCustomFieldValue.getPrice();
                        if (priceTmp != null) {
                            result = result.add(priceTmp);
                        }

                        BigDecimal percentage = productCustomFieldValue.getPercent();
                        if (percentage != null) {
                            priceTmp = price.multiply(percentage);
                            result = result.add(priceTmp);
                        }
                    }
                }
            }
        }
        return result;
    }

    @NonNull
    private BigDecimal getAppliedQuantityDiscountToPrice(@NonNull BigDecimal price) {
        ProductQuantityDiscount matchingQuantityDiscount = findMatchingQuantityDiscount();

        BigDecimal result = price;

        if(matchingQuantityDiscount != null) {
            ProductQuantityDiscount.Type type = matchingQuantityDiscount.getType();

            // A null type throws when switched on. Any other type leaves the price unchanged.
            switch(type) {
                case AMOUNT:
                    // The tier price includes tax and replaces the gross price. The ex-tax call
                    // gets the same share of its own price, at a scale of 5.
                    result = matchingQuantityDiscount.getPrice();
                    if (price.compareTo(priceVariant.getPrice()) != 0) {
                        result = result.multiply(price).divide(priceVariant.getPrice(), 5, RoundingMode.HALF_UP);
                    }
                    break;
                case PERCENTAGE:
                    BigDecimal percentage = matchingQuantityDiscount.getPercentage();
                    // Two extra digits of scale keep the division by 100 exact.
                    percentage = percentage.divide(
                            new BigDecimal(100),
                            percentage.scale() + 2,
                            RoundingMode.HALF_DOWN);
                    // Subtracts the percentage share. Example: 20.00 with 15 gives 0.15, then
                    // 20.00 minus 3.0000 leaves 17.0000.
                    price = price.multiply(percentage);
                    result = result.subtract(price);
                    break;
            }
        }
        return result;
    }

    @Nullable
    private ProductQuantityDiscount findMatchingQuantityDiscount() {
        // product must be non-null here. A null discount list means no discount.
        List<ProductQuantityDiscount> quantityDiscounts = product.getProductQuantityDiscounts();

        if (quantityDiscounts != null) {
            ProductQuantityDiscount result = null;

            // Relies on the discounts for this variant being in ascending quantity. It keeps the
            // last tier reached and stops at the first tier above the amount. Example: tiers 5, 10
            // and 20 with amount 12 select 10. A lower tier listed after a higher one would never
            // be reached.
            for (ProductQuantityDiscount quantityDiscount : quantityDiscounts) {
                // Discounts for other variants are skipped and never end the loop.
                if (quantityDiscount.isDiscountFor(priceVariant)) {
                    int quantity = quantityDiscount.getQuantity();
                    if (quantity > amount) {
                        break;
                    }
                    result = quantityDiscount;
                }
            }

            return result;
        }

        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the Parcel constructor. The amount goes last and the cached
        // prices are not written.
        dest.writeParcelable(product, flags);
        dest.writeParcelable(priceVariant, flags);
        dest.writeInt(selectedValuesForProductCustomFields.size());
        for(Map.Entry<ProductCustomField, ProductCustomFieldSelectedValue> entry :
                selectedValuesForProductCustomFields.entrySet()) {
            dest.writeParcelable(entry.getKey(), flags);
            dest.writeParcelable(entry.getValue(), flags);
        }
        dest.writeInt(amount);
    }

    public static final Parcelable.Creator<BasketItem> CREATOR = new Parcelable.Creator<BasketItem>() {
        @Override
        public BasketItem createFromParcel(Parcel source) {
            return new BasketItem(source);
        }

        @Override
        public BasketItem[] newArray(int size) {
            return new BasketItem[size];
        }
    };
}
