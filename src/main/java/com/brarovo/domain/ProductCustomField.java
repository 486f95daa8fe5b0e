/*
 * Describes one configurable product field as raw strings mapped by Gson, with getters that turn
 * them into a required flag, a character limit and a Type constant. The Parcel constructor reads
 * the five strings and then the value list in the order writeToParcel writes them, so a change to
 * one must be mirrored in the other. equals and hashCode treat a null value list and an empty one
 * alike, so a field whose list was never set matches one whose list is empty.
 */
package com.brarovo.domain;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ProductCustomField implements Parcelable {

    @SerializedName("id")
    private String id;

    @SerializedName("title")
    private String title;

    @SerializedName("is_required")
    private String required;

    @SerializedName("max_chars")
    private String maxChars;

    @SerializedName("type")
    private String type;

    @SerializedName("values")
    private List<ProductCustomFieldValue> values;

    public ProductCustomField(Parcel in) {
        id = in.readString();
        title = in.readString();
        required = in.readString();
        maxChars = in.readString();
        type = in.readString();

        // readList fills a list passed in rather than returning one, so the list must exist before
        // the call.
        values = new ArrayList<>();
        in.readList(values, ProductCustomFieldValue.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(id);
        out.writeString(title);
        out.writeString(required);
        out.writeString(maxChars);
        out.writeString(type);

        out.writeList(values);
    }

    public static final Creator<ProductCustomField> CREATOR = new Creator<ProductCustomField>() {
        @Override public ProductCustomField createFromParcel(Parcel in) {
            return new ProductCustomField(in);
        }

        @Override public ProductCustomField[] newArray(int size) {
            return new ProductCustomField[size];
        }
    };

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public boolean isRequired() {
        // Null or empty counts as not required; otherwise the string is parsed as an integer and
        // any non-zero value, such as "1" or "-1", means required, while non-numeric text makes
        // Integer.valueOf throw NumberFormatException.
        if (TextUtils.isEmpty(required)) {
            return false;
        } else {
            int requiredInt = Integer.valueOf(required);
            return requiredInt != 0;
        }
    }

    public int getMaxChars() {
        // Null or empty yields 0 and "255" yields 255; non-numeric text throws
        // NumberFormatException.
        int maxCharsInt = 0;
        if (!TextUtils.isEmpty(maxChars)) {
            maxCharsInt = Integer.valueOf(maxChars);
        }
        return maxCharsInt;
    }

    public Type getType() {
        // Null and empty strings skip the lookup and keep NONE, while a non-empty string not in
        // the enum makes findByValue throw.
        Type result = Type.NONE;
        if (!TextUtils.isEmpty(type)) {
            try {
                result = Type.findByValue(type);
            } catch (IllegalArgumentException e) {
                // unknown type values fall back to NONE
            }
        }
        return result;
    }

    public List<ProductCustomFieldValue> getValues() {
        return values;
    }

    @Override public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ProductCustomField that = (ProductCustomField) o;

        // Fields are compared as strings, so maxChars values "10" and "010" differ even though
        // getMaxChars returns 10 for both.
        if (id != null ? !id.equals(that.id) : that.id != null) return false;
        if (maxChars != null ? !maxChars.equals(that.maxChars) : that.maxChars != null)
            return false;
        if (required != null ? !required.equals(that.required) : that.required != null)
            return false;
        if (title != null ? !title.equals(that.title) : that.title != null) return false;
        if (type != null ? !type.equals(that.type) : that.type != null) return false;
        // null and empty value lists are treated as equal
        if ((values != null && values.size() != 0 || that.values != null && that.values.size() != 0)
                && (values != null ? !values.equals(that.values) : that.values != null)) return false;

        return true;
    }

    @Override public int hashCode() {
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + (required != null ? required.hashCode() : 0);
        result = 31 * result + (maxChars != null ? maxChars.hashCode() : 0);
        result = 31 * result + (type != null ? type.hashCode() : 0);
        // An empty list hashes to 0 like a null one, which keeps hashCode consistent with equals.
        result = 31 * result + ((values != null && values.size() > 0) ? values.hashCode() : 0);
        return result;
    }

    public enum Type {
        CHECKBOX("checkbox"),
        DATE("date"),
        DATE_TIME("datetime"),
        MULTI_SELECT("multipleselect"),
        /**
         * NONE carries the empty string; getType returns it directly as the fallback rather than
         * finding it by value.
         */
        NONE(""),
        RADIO("radio"),
        SINGLE_SELECT("select"),
        TEXT("text"),
        TEXT_AREA("textarea"),
        TIME("time");

        private final String value;
        Type(String value) {
            this.value = value;
        }

        /**
         * Linear scan over the constants; a null argument matches none and throws, as does any
         * string not listed, such as "file".
         */
        public static Type findByValue(String value) throws IllegalArgumentException {
            for (Type t : values()) {
                if (t.value.equals(value)) {
                    return t;
                }
            }
            throw new IllegalArgumentException();
        }

        public String getValue() {
            return value;
        }
    }
}
