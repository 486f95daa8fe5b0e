/*
 * Describes one quantity-based discount tier, with fields kept as raw strings from Gson and parsed
 * by getters into BigDecimal, int and a Type constant. The two calculation methods derive a
 * percentage from this tier's fixed price or a price from its percentage, and isDiscountFor tests
 * whether the tier price is at most a variant's price. Missing strings map to zero or UNKNOWN. The
 * Parcel constructor reads the six strings in the order writeToParcel writes them.
 */
package com.brarovo.domain;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

public class ProductQuantityDiscount implements Parcelable {

    @SerializedName("customer_group_id")
    private String mCustomerGroupId;

    @SerializedName("percentage")
    private String mPercentage;

    @SerializedName("price")
    private String mPrice;

    @SerializedName("quantity")
    private String mQuantity;

    @SerializedName("type")
    private String mType;

    @SerializedName("variant_id")
    private String mVariantId;

    /**
     * Returns the discount from productPrice down to this tier's price, as a percentage. The
     * quotient has a scale of 5 whatever the prices' scale. For example, 20 and 15 give 5 / 20 =
     * 0.25000, and 0.25000 times 100 = 25.00000.
     */
    public @NonNull BigDecimal getCalculatedDiscountPercentageOfProductPrice(@NonNull BigDecimal productPrice) {
        BigDecimal result;

        // compareTo ignores scale, so both 0 and 0.00 take this branch, which avoids dividing by a
        // zero price.
        if (productPrice.compareTo(BigDecimal.ZERO) == 0) {
            result = BigDecimal.ZERO;
        } else {
            BigDecimal price = getPrice();
            // A null tier price counts as 0, giving (p - 0) / p = 1.00000 and so a result of
            // 100.00000.
            BigDecimal divide = productPrice.subtract(price).divide(productPrice, 5, BigDecimal.ROUND_HALF_UP);
            result = divide.multiply(new BigDecimal(100));
        }

        return result;
    }
    
    /**
     * Returns the price left after taking this tier's percentage off productPrice, with the
     * percentage share at a scale of 5. For example, 15 percent of 25 gives 375 / 100 = 3.75000,
     * leaving 21.25000.
     */
    public BigDecimal getCalculatedDiscountPriceOfProductPrice(@NonNull BigDecimal productPrice) {
        BigDecimal result;
        
        // equals also checks scale, so a price of 0.00 skips this branch; the else path still ends
        // at zero because it divides by 100, not by the price.
        if (productPrice.equals(BigDecimal.ZERO)) {
            result = BigDecimal.ZERO;
        } else {
            BigDecimal percentage = getPercentage();
            BigDecimal multiply = percentage.multiply(productPrice);
            BigDecimal divide = multiply.divide(new BigDecimal(100), 5, BigDecimal.ROUND_HALF_UP);
            result = productPrice.subtract(divide);
        }
        
        return result;
    }
    
    public String getCustomerGroupId() {
        return mCustomerGroupId;
    }

    public @NonNull BigDecimal getPercentage() {
        // A null string gives 0; otherwise it is parsed as it stands, so non-numeric text throws
        // NumberFormatException.
        return mPercentage == null ? BigDecimal.ZERO : new BigDecimal(mPercentage);
    }

    public @NonNull BigDecimal getPrice() {
        return mPrice == null ? BigDecimal.ZERO : new BigDecimal(mPrice);
    }

    public int getQuantity() {
        // Parsed as a float and then truncated, so "5" gives 5 and "2.9" gives 2; null or empty
        // gives 0.
        return TextUtils.isEmpty(mQuantity) ? 0 : Float.valueOf(mQuantity).intValue();
    }

    public Type getType() {
        // Null, empty or unrecognised strings all give UNKNOWN.
        return Type.fromValue(mType);
    }

    public String getVariantId() {
        return mVariantId;
    }

    /**
     * A quantity discount is applicable to a certain product variant if this discount's price tier
     * is not higher than that of the product variant
     * @param productVariant the product variant to check
     * @return boolean value indicating if this discount applies to product variant or not
     */
    public boolean isDiscountFor(PriceVariant productVariant) {
        BigDecimal productPrice = productVariant.getPrice();
        // compareTo ignores scale, so a tier price of 10.00 applies to a variant priced at 10.
        return getPrice().compareTo(productPrice) <= 0;
    }

    @Override public int describeContents() {
        return 0;
    }

    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mCustomerGroupId);
        dest.writeString(this.mPercentage);
        dest.writeString(this.mPrice);
        dest.writeString(this.mQuantity);
        dest.writeString(this.mType);
        dest.writeString(this.mVariantId);
    }

    /**
     * All fields start null, so getPrice, getPercentage and getQuantity return 0 and getType
     * returns UNKNOWN.
     */
    public ProductQuantityDiscount() {
    }

    protected ProductQuantityDiscount(Parcel in) {
        this.mCustomerGroupId = in.readString();
        this.mPercentage = in.readString();
        this.mPrice = in.readString();
        this.mQuantity = in.readString();
        this.mType = in.readString();
        this.mVariantId = in.readString();
    }

    @Override public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ProductQuantityDiscount that = (ProductQuantityDiscount) o;

        if (mCustomerGroupId != null ? !mCustomerGroupId.equals(that.mCustomerGroupId)
                : that.mCustomerGroupId != null) {
            return false;
        }
        if (mPercentage != null ? !mPercentage.equals(that.mPercentage)
                : that.mPercentage != null) {
            return false;
        }
        // Prices are compared as strings, so "10" and "10.0" differ here though getPrice values
        // compare equal.
        if (mPrice != null ? !mPrice.equals(that.mPrice) : that.mPrice != null) {
            return false;
        }
        if (mQuantity != null ? !mQuantity.equals(that.mQuantity) : that.mQuantity != null) {
            return false;
        }
        if (mType != null ? !mType.equals(that.mType) : that.mType != null) return false;

        return mVariantId != null ? mVariantId.equals(that.mVariantId) : that.mVariantId == null;
    }

    @Override public int hashCode() {
        int result = mCustomerGroupId != null ? mCustomerGroupId.hashCode() : 0;
        result = 31 * result + (mPercentage != null ? mPercentage.hashCode() : 0);
        result = 31 * result + (mPrice != null ? mPrice.hashCode() : 0);
        result = 31 * result + (mQuantity != null ? mQuantity.hashCode() : 0);
        result = 31 * result + (mType != null ? mType.hashCode() : 0);
        result = 31 * result + (mVariantId != null ? mVariantId.hashCode() : 0);
        return result;
    }

    public static final Parcelable.Creator<ProductQuantityDiscount> CREATOR =
            new Parcelable.Creator<ProductQuantityDiscount>() {
                @Override public ProductQuantityDiscount createFromParcel(Parcel source) {
                    return new ProductQuantityDiscount(source);
                }

                @Override public ProductQuantityDiscount[] newArray(int size) {
                    return new ProductQuantityDiscount[size];
                }
            };

    public enum Type {
        AMOUNT("amount"),
        PERCENTAGE("percentage"),
        UNKNOWN("");

        private String mValue;

        private Type(String value) {
            mValue = value;
        }

        public String getValue() {
            return mValue;
        }

        public static Type fromValue(String value) {
            // UNKNOWN is the fallback for anything else, including null and the empty string.
            return
                    AMOUNT.getValue().equals(value) ? AMOUNT :
                            PERCENTAGE.getValue().equals(value) ? PERCENTAGE : UNKNOWN;
        }

    }
}
