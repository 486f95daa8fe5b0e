/*
 * Represents one selectable option of a custom field, keeping id, title, price and percentage as
 * raw strings mapped by Gson. Price and percentage become BigDecimal only on request, and
 * compareTo orders options by percentage so ProductCustomFieldSelectedValue can keep its
 * selections sorted. The Parcel constructor reads the four strings in the order writeToParcel
 * writes them.
 */
package com.brarovo.domain;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

public class ProductCustomFieldValue implements Parcelable, Comparable<ProductCustomFieldValue> {

    @SerializedName("id")
    private String id;

    @SerializedName("title")
    private String title;

    @SerializedName("price")
    private String price;

    @SerializedName("percentage")
    private String percent;

    public ProductCustomFieldValue(Parcel in) {
        id = in.readString();
        title = in.readString();
        price = in.readString();
        percent = in.readString();
    }

    @Override public int describeContents() {
        return 0;
    }

    @Override public void writeToParcel(Parcel out, int flags) {
        out.writeString(id);
        out.writeString(title);
        out.writeString(price);
        out.writeString(percent);
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    /**
     * A null price gives null; otherwise the string is parsed as it stands, so "4.50" keeps scale
     * 2 and non-numeric text throws NumberFormatException.
     */
    public @Nullable BigDecimal getPrice() {
        BigDecimal result = null;

        if (price != null) {
            result = new BigDecimal(price);
        }

        return result;
    }

    public @Nullable BigDecimal getPercent() {
        BigDecimal result = null;

        if (percent != null) {
            result = new BigDecimal(percent);
        }

        return result;
    }

    public static final Creator<ProductCustomFieldValue> CREATOR =
            new Creator<ProductCustomFieldValue>() {
        @Override public ProductCustomFieldValue createFromParcel(Parcel in) {
            return new ProductCustomFieldValue(in);
        }

        @Override public ProductCustomFieldValue[] newArray(int size) {
            return new ProductCustomFieldValue[size];
        }

    };

    /**
     * Equality compares the raw strings, so prices "5" and "5.0" differ here.
     */
    @Override public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ProductCustomFieldValue that = (ProductCustomFieldValue) o;

        if (id != null ? !id.equals(that.id) : that.id != null) return false;
        if (percent != null ? !percent.equals(that.percent) : that.percent != null) return false;
        if (price != null ? !price.equals(that.price) : that.price != null) return false;
        if (title != null ? !title.equals(that.title) : that.title != null) return false;

        return true;
    }

    @Override public int hashCode() {
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + (price != null ? price.hashCode() : 0);
        result = 31 * result + (percent != null ? percent.hashCode() : 0);
        return result;
    }

    /**
     * Orders by percentage ascending with BigDecimal.compareTo, which ignores scale; an option
     * with a percentage sorts before one without and two without compare as 0, giving for example
     * 5, 10, then none. Each call parses the strings again.
     */
    @Override public int compareTo(ProductCustomFieldValue o) {
        int result;
        if (this.getPercent() != null && o.getPercent() != null) {
            result = this.getPercent().compareTo(o.getPercent());
        } else if (this.getPercent() != null) {
            result = -1;
        } else if (o.getPercent() != null) {
            result = 1;
        } else {
            result = 0;
        }
        return result;
    }

}
