/*
 * Holds a product as received from JSON or a Parcel: text fields, price strings, a base stock
 * count, and lists of variants, custom fields, images and quantity discounts. Getters supply
 * fallbacks. Full title and description fall back to the short ones, a missing price becomes zero,
 * and a missing default variant falls back to the first variant. Identity rests on the product id
 * alone. The Parcel constructor and writeToParcel must keep the same field order.
 */
package com.brarovo.domain;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Represents a single product.
 */
public class Product implements Parcelable {

  @SerializedName("id")
  private final String productId;

  @SerializedName("title")
  private final String productTitle;

  @SerializedName("full_title")
  private final String productFullTitle;

  @SerializedName("description")
  private final String productDescription;

  @SerializedName("full_description")
  private final String productFullDescription;

  @SerializedName("url")
  private final String url;

  @SerializedName("in_stock_message")
  private final String mInStockMessage;

  @SerializedName("out_stock_message")
  private final String mOutOfStockMessage;

  @SerializedName("discount_label")
  private final String discountLabel;

  @SerializedName("price")
  private final String mPrice;

  @SerializedName("price_without_tax")
  private final String mPriceExTax;

  @SerializedName("old_price")
  private final String mOldPrice;

  @SerializedName("old_price_without_tax")
  private final String mOldPriceExTax;

  @SerializedName("variants")
  private final List<PriceVariant> priceVariants;

  @SerializedName("custom_fields")
  private final List<ProductCustomField> productCustomFields;

  @SerializedName("images")
  private final List<Image> images;

  @SerializedName("stock")
  private final int mStock;

  /**
   * Package-private, unlike the other fields, so classes in this package can read it directly.
   */
  @SerializedName("quantity_discounts")
  final List<ProductQuantityDiscount> mProductQuantityDiscounts;

  /**
   * Reads stock first because writeToParcel writes it first; every later read depends on that
   * shared order.
   */
  public Product(Parcel in) {
    this.mStock = in.readInt();
    this.productId = in.readString();
    this.productTitle = in.readString();
    this.productFullTitle = in.readString();
    this.productDescription = in.readString();
    this.productFullDescription = in.readString();
    this.url = in.readString();
    this.mInStockMessage = in.readString();
    this.mOutOfStockMessage = in.readString();
    this.discountLabel = in.readString();
    this.mPrice = in.readString();
    this.mPriceExTax = in.readString();
    this.mOldPrice = in.readString();
    this.mOldPriceExTax = in.readString();
    // Each list is created here and then filled by readList, which uses the given class loader to
    // resolve the element types written by writeList.
    this.priceVariants = new ArrayList<>();
    in.readList(priceVariants, PriceVariant.class.getClassLoader());
    this.productCustomFields = new ArrayList<>();
    in.readList(productCustomFields, PriceVariant.class.getClassLoader());
    this.images = new ArrayList<>();
    in.readList(images, Image.class.getClassLoader());
    this.mProductQuantityDiscounts = new ArrayList<>();
    in.readList(mProductQuantityDiscounts, ProductQuantityDiscount.class.getClassLoader());
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel out, int flags) {
    out.writeInt(this.mStock);
    out.writeString(this.productId);
    out.writeString(this.productTitle);
    out.writeString(this.productFullTitle);
    out.writeString(this.productDescription);
    out.writeString(this.productFullDescription);
    out.writeString(this.url);
    out.writeString(this.mInStockMessage);
    out.writeString(this.mOutOfStockMessage);
    out.writeString(this.discountLabel);
    out.writeString(this.mPrice);
    out.writeString(this.mPriceExTax);
    out.writeString(this.mOldPrice);
    out.writeString(this.mOldPriceExTax);
    out.writeList(this.priceVariants);
    out.writeList(this.productCustomFields);
    out.writeList(this.images);
    out.writeList(mProductQuantityDiscounts);
  }

  public static final Parcelable.Creator<Product> CREATOR = new Parcelable.Creator<Product>() {
    public Product createFromParcel(Parcel in) {
      return new Product(in);
    }

    public Product[] newArray(int size) {
      return new Product[size];
    }
  };

  public String getProductId() {
    return productId;
  }

  public String getProductTitle() {
    return productTitle;
  }

  public String getProductFullTitle() {
    // TextUtils.isEmpty treats null and "" alike: full title "" with title "Shoe" returns "Shoe".
    return !TextUtils.isEmpty(productFullTitle) ? productFullTitle : productTitle;
  }

  public String getProductDescription() {
    return productDescription;
  }

  public String getProductFullDescription() {
    // Same fallback as the title: an empty or null full description yields the short one.
    return !TextUtils.isEmpty(productFullDescription) ? productFullDescription : productDescription;
  }

  public String getUrl() {
    return url;
  }

  public String getInStockMessage() {
    return mInStockMessage;
  }

  public String getOutOfStockMessage() {
    return mOutOfStockMessage;
  }

  public String getDiscountLabel() {
    return discountLabel;
  }

  @NonNull
  public BigDecimal getPrice() {
    // A missing price becomes zero; a non-numeric one makes the BigDecimal constructor throw.
    return mPrice == null ? BigDecimal.ZERO : new BigDecimal(mPrice);
  }

  @NonNull
  public BigDecimal getPriceExTax() {
    return mPriceExTax == null ? BigDecimal.ZERO : new BigDecimal(mPriceExTax);
  }

  @NonNull
  public BigDecimal getOldPrice() {
    return mOldPrice == null ? BigDecimal.ZERO : new BigDecimal(mOldPrice);
  }

  @NonNull
  public BigDecimal getOldPriceExTax() {
    return mOldPriceExTax == null ? BigDecimal.ZERO : new BigDecimal(mOldPriceExTax);
  }

  @Nullable
  public List<PriceVariant> getPriceVariants() {
    return priceVariants;
  }

  @Nullable
  public List<ProductCustomField> getProductCustomFields() {
    return productCustomFields;
  }

  public List<Image> getImages() {
    return images;
  }

  @Nullable
  public List<ProductQuantityDiscount> getProductQuantityDiscounts() {
    return mProductQuantityDiscounts;
  }

  @Nullable
  public PriceVariant getDefaultPriceVariant() {
    // The first variant whose flag is "1" wins. If none is flagged, the first variant is used. An
    // empty or missing list gives null.
    if (priceVariants != null) {
      for (PriceVariant priceVariant : priceVariants) {
        if (priceVariant.isDefault()) {
          return priceVariant;
        }
      }

      // Still did not find default object, so we just return the first price variant.
      return priceVariants.size() > 0 ? priceVariants.get(0) : null;
    }
    return null;
  }

  @Nullable
  public PriceVariant getPriceVariantWithId(String variantId) {
    // Returns null for a null id or an empty or missing list; otherwise the first variant whose id
    // equals the one given.
    if (variantId != null && priceVariants != null && !priceVariants.isEmpty()) {
      for (PriceVariant priceVariant : priceVariants) {
        if (variantId.equals(priceVariant.getVariantId())) {
          return priceVariant;
        }
      }
    }
    return null;
  }

  public Image getImage() {
    // The first image serves as the main image; null when the list is missing or empty.
    return images != null && images.size() > 0 ? images.get(0) : null;
  }

  public boolean isValid() {
    // Id and title must be non-empty. A missing variant list is accepted, but a present empty one
    // is not: variants [] gives false, null gives true.
    return !TextUtils.isEmpty(productId) && !TextUtils.isEmpty(productTitle) &&
        (priceVariants == null || priceVariants.size() != 0);
  }

  public int getTotalStockCount() {
    // Starts from the base stock, which is not clamped, and adds each variant's clamped stock:
    // base 2 with variants -1 and 5 gives 2 + 0 + 5 = 7.
    int stock = mStock;
    if (priceVariants != null) {
      for (PriceVariant priceVariant : priceVariants) {
        stock += priceVariant.getStock();
      }
    }
    return stock;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    Product product = (Product) o;

    // Only the id counts, so two products with the same id but different prices are equal;
    // hashCode uses the same field.
    return productId != null ? productId.equals(product.productId) : product.productId == null;
  }

  @Override
  public int hashCode() {
    return productId != null ? productId.hashCode() : 0;
  }
}
