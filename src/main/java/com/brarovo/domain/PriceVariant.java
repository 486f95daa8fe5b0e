/*
 * Holds one purchasable variant of a product: prices with and without tax, old prices, tax rate,
 * stock, a default flag and article identifiers. All fields are final and are filled only by Gson
 * or by the Parcel constructor. Getters turn the price strings into BigDecimal on each call. The
 * old-price getters map a missing value to zero, and the "OrPrice" getters then fall back to the
 * current price. equals and hashCode cover all fourteen fields.
 */
package com.brarovo.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

/**
 * Represents prices for different variations of the same product.
 */
public class PriceVariant implements Parcelable {

  @SerializedName("id")
  private final String variantId;

  @SerializedName("title")
  private final String title;

  @SerializedName("price")
  private final String price;

  @SerializedName("price_without_tax")
  private final String priceExTax;

  @SerializedName("old_price")
  private final String oldPrice;

  @SerializedName("old_price_without_tax")
  private final String oldPriceExTax;

  @SerializedName("tax")
  private final String taxRate;

  /**
   * May be negative as received; getStock clamps it, while equals and hashCode use the raw value.
   */
  @SerializedName("stock")
  private final int stock;

  /**
   * Kept as text; isDefault() treats only the exact string "1" as true.
   */
  @SerializedName("default")
  private final String isDefault;

  @SerializedName("article_code")
  private final String mArticleCode;

  @SerializedName("ean")
  private final String mEAN;

  @SerializedName("sku")
  private final String mSKU;

  @SerializedName("stock_status")
  private final String mStockStatus;

  @SerializedName("stock_message")
  private final String mStockMessage;

  /**
   * Reads the fields in exactly the order writeToParcel writes them, with stock read as an int
   * between taxRate and isDefault. Moving any line on one side only shifts every later field.
   */
  private PriceVariant(Parcel in) {
    this.variantId = in.readString();
    this.title = in.readString();
    this.price = in.readString();
    this.priceExTax = in.readString();
    this.oldPrice = in.readString();
    this.oldPriceExTax = in.readString();
    this.taxRate = in.readString();
    this.stock = in.readInt();
    this.isDefault = in.readString();
    mArticleCode = in.readString();
    mEAN = in.readString();
    mSKU = in.readString();
    mStockStatus = in.readString();
    mStockMessage = in.readString();
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel out, int flags) {
    out.writeString(this.variantId);
    out.writeString(this.title);
    out.writeString(this.price);
    out.writeString(this.priceExTax);
    out.writeString(this.oldPrice);
    out.writeString(this.oldPriceExTax);
    out.writeString(this.taxRate);
    out.writeInt(this.stock);
    out.writeString(this.isDefault);
    out.writeString(mArticleCode);
    out.writeString(mEAN);
    out.writeString(mSKU);
    out.writeString(mStockStatus);
    out.writeString(mStockMessage);
  }

  public static final Parcelable.Creator<PriceVariant> CREATOR = new Parcelable.Creator<PriceVariant>() {
    public PriceVariant createFromParcel(Parcel in) {
      return new PriceVariant(in);
    }

    public PriceVariant[] newArray(int size) {
      return new PriceVariant[size];
    }
  };

  public String getVariantId() {
    return variantId;
  }

  public String getTitle() {
    return title;
  }

  public BigDecimal getPrice() {
    // Has no null fallback, unlike the old-price getters, so price must be present and numeric or
    // the BigDecimal constructor throws.
    return new BigDecimal(price);
  }

  public BigDecimal getPriceExTax() {
    return new BigDecimal(priceExTax);
  }

  public BigDecimal getOldPrice() {
    // Zero stands for "no old price", which getOldPriceOrPrice relies on.
    return this.oldPrice != null ? new BigDecimal(this.oldPrice) : BigDecimal.ZERO;
  }

  public BigDecimal getOldPriceExTax() {
    return this.oldPriceExTax != null ? new BigDecimal(this.oldPriceExTax) : BigDecimal.ZERO;
  }

  /**
   * With old "24.99" and price "19.99" this returns 24.99. With old missing or "0.00" it returns
   * 19.99, since compareTo ignores scale.
   */
  public BigDecimal getOldPriceOrPrice() {
    BigDecimal oldPrice = getOldPrice();
    if (oldPrice.compareTo(BigDecimal.ZERO) == 0) {
      oldPrice = getPrice();
    }
    return oldPrice;
  }

  /**
   * Same fallback as getOldPriceOrPrice, applied to the prices without tax.
   */
  public BigDecimal getOldPriceExTaxOrPriceExTax() {
    BigDecimal oldPriceExTax = getOldPriceExTax();
    if (oldPriceExTax.compareTo(BigDecimal.ZERO) == 0) {
      oldPriceExTax = getPriceExTax();
    }
    return oldPriceExTax;
  }

  public BigDecimal getTaxRate() {
    // Like getPrice, requires a present numeric tax rate.
    return new BigDecimal(taxRate);
  }

  public int getStock() {
    // Clamps negative stock to zero: -3 gives 0 and 4 gives 4.
    return stock < 0 ? 0 : stock;
  }

  public boolean isDefault() {
    // Only "1" is true; "true", "0" and null all give false.
    return "1".equals(isDefault);
  }

  public String getArticleCode() {
    return mArticleCode;
  }

  public String getEAN() {
    return mEAN;
  }

  public String getSKU() {
    return mSKU;
  }

  public String getStockStatus() {
    return mStockStatus;
  }

  public String getStockMessage() {
    return mStockMessage;
  }

  public boolean isInStock() {
    // Uses the raw value; any count above zero means in stock, which agrees with getStock() > 0.
    return stock > 0;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    PriceVariant that = (PriceVariant) o;

    if (stock != that.stock) return false;
    if (variantId != null ? !variantId.equals(that.variantId) : that.variantId != null) return false;
    if (title != null ? !title.equals(that.title) : that.title != null) return false;
    if (price != null ? !price.equals(that.price) : that.price != null) return false;
    if (priceExTax != null ? !priceExTax.equals(that.priceExTax) : that.priceExTax != null) return false;
    if (oldPrice != null ? !oldPrice.equals(that.oldPrice) : that.oldPrice != null) return false;
    if (oldPriceExTax != null ? !oldPriceExTax.equals(that.oldPriceExTax) : that.oldPriceExTax != null)
      return false;
    if (taxRate != null ? !taxRate.equals(that.taxRate) : that.taxRate != null) return false;
    if (isDefault != null ? !isDefault.equals(that.isDefault) : that.isDefault != null) return false;
    if (mArticleCode != null ? !mArticleCode.equals(that.mArticleCode) : that.mArticleCode != null)
      return false;
    if (mEAN != null ? !mEAN.equals(that.mEAN) : that.mEAN != null) return false;
    if (mSKU != null ? !mSKU.equals(that.mSKU) : that.mSKU != null) return false;
    if (mStockStatus != null ? !mStockStatus.equals(that.mStockStatus) : that.mStockStatus != null)
      return false;
    return mStockMessage != null ? mStockMessage.equals(that.mStockMessage) : that.mStockMessage == null;
  }

  @Override
  public int hashCode() {
    // Folds in every field that equals compares, in the same set, so equal variants always hash
    // alike.
    int result = variantId != null ? variantId.hashCode() : 0;
    result = 31 * result + (title != null ? title.hashCode() : 0);
    result = 31 * result + (price != null ? price.hashCode() : 0);
    result = 31 * result + (priceExTax != null ? priceExTax.hashCode() : 0);
    result = 31 * result + (oldPrice != null ? oldPrice.hashCode() : 0);
    result = 31 * result + (oldPriceExTax != null ? oldPriceExTax.hashCode() : 0);
    result = 31 * result + (taxRate != null ? taxRate.hashCode() : 0);
    result = 31 * result + stock;
    result = 31 * result + (isDefault != null ? isDefault.hashCode() : 0);
    result = 31 * result + (mArticleCode != null ? mArticleCode.hashCode() : 0);
    result = 31 * result + (mEAN != null ? mEAN.hashCode() : 0);
    result = 31 * result + (mSKU != null ? mSKU.hashCode() : 0);
    result = 31 * result + (mStockStatus != null ? mStockStatus.hashCode() : 0);
    result = 31 * result + (mStockMessage != null ? mStockMessage.hashCode() : 0);
    return result;
  }
}
