/*
 * Holds one node of a category tree parsed by Gson from JSON, including its nested child
 * categories, and passes it between Android components as a Parcelable. The raw type string is
 * kept as read and mapped to the Type enum only when getCategoryType is called, falling back to
 * DEFAULT. findCategoryById walks the whole tree recursively to find a node by id.
 */
package com.brarovo.domain;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Category implements Parcelable {

    /**
     * Each constant carries the exact string used in the data's type field.
     */
    public enum Type {
        DEFAULT("category"),
        TEXT_PAGE("textpage"),

        INDEX("index");

        private final String value;

        Type(String value) {
            this.value = value;
        }

        /**
         * Linear scan over the three constants; any other string, null included, ends in
         * IllegalArgumentException rather than a null return.
         */
        public static Type findByValue(String v) throws IllegalArgumentException {
            for (Type value : values()) {
                if (value.value.equals(v)) {
                    return value;
                }
            }
            throw new IllegalArgumentException();
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * All fields are final and only the private parcel constructor assigns them, so instances come
     * from Gson parsing or from a parcel, not from a public constructor.
     */
    @SerializedName("id")
    private final String id;

    @SerializedName("parent_id")
    private final String parentId;

    @SerializedName("shop_id")
    private final String shopId;

    @SerializedName("title")
    private final String title;

    @SerializedName("full_title")
    private final String fullTitle;

    @SerializedName("description")
    private final String description;

    @SerializedName("full_description")
    private final String fullDescription;

    @SerializedName("depth")
    private final String depth;

    @SerializedName("image_thumb")
    private final String imageThumbnail;

    @SerializedName("image_thumb_id")
    private final String imageThumbnailId;

    /**
     * Kept as the raw string; getCategoryType converts it on each call.
     */
    @SerializedName("type")
    private final String categoryType;

    @SerializedName("sort_order")
    private final String sortOrder;

    @SerializedName("image")
    private final Image image;

    /**
     * Children have the same shape, so the tree can be of any depth.
     */
    @SerializedName("categories")
    private final List<Category> subcategories;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order, with depth right after id, must match the read order in the parcel
     * constructor exactly, or every later field shifts.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.depth);
        dest.writeString(this.parentId);
        dest.writeString(this.shopId);
        dest.writeString(this.title);
        dest.writeString(this.fullTitle);
        dest.writeString(this.description);
        dest.writeString(this.fullDescription);
        dest.writeString(this.imageThumbnail);
        dest.writeString(this.imageThumbnailId);
        dest.writeString(this.sortOrder);
        dest.writeString(this.categoryType);
        // writeList sends each subcategory as a Parcelable, recursing through the whole subtree.
        dest.writeParcelable(this.image, 0);
        dest.writeList(this.subcategories);
    }

    private Category(Parcel in) {
        this.id = in.readString();
        this.depth = in.readString();
        this.parentId = in.readString();
        this.shopId = in.readString();
        this.title = in.readString();
        this.fullTitle = in.readString();
        this.description = in.readString();
        this.fullDescription = in.readString();
        this.imageThumbnail = in.readString();
        this.imageThumbnailId = in.readString();
        this.sortOrder = in.readString();
        this.categoryType = in.readString();
        this.image = in.readParcelable(Image.class.getClassLoader());
        // A fresh list is created before readList fills it, so a parceled copy always has a list
        // object.
        this.subcategories = new ArrayList<>();
        // Category's class loader is needed to rebuild the nested Category elements.
        in.readList(this.subcategories, Category.class.getClassLoader());
    }

    public static final Creator<Category> CREATOR = new Creator<Category>() {
        @Override
        public Category createFromParcel(Parcel source) {
            return new Category(source);
        }

        @Override
        public Category[] newArray(int size) {
            return new Category[size];
        }
    };

    public String getId() {
        return id;
    }

    public String getDepth() {
        return depth;
    }

    public String getParentId() {
        return parentId;
    }

    public String getShopId() {
        return shopId;
    }

    public String getTitle() {
        return title;
    }

    public String getFullTitle() {
        return fullTitle;
    }

    public String getDescription() {
        return description;
    }

    public String getFullDescription() {
        return fullDescription;
    }

    public String getImageThumbnail() {
        return imageThumbnail;
    }

    public String getImageThumbnailId() {
        return imageThumbnailId;
    }

    public String getSortOrder() {
        return sortOrder;
    }

    public Image getImage() {
        return image;
    }

    @NonNull
    public Type getCategoryType() {
        // Example: "textpage" gives TEXT_PAGE, and an empty or null string gives DEFAULT. An
        // unrecognised value such as "promo" also gives DEFAULT, because the exception is
        // swallowed.
        Type result = Type.DEFAULT;
        if (!TextUtils.isEmpty(categoryType)) {
            try {
                result = Type.findByValue(categoryType);
            } catch (IllegalArgumentException e) {
                // unknown type, keep the default
            }
        }
        return result;
    }

    public List<Category> getSubcategories() {
        return subcategories;
    }

    /**
     * A category counts as usable only with both a non-empty id and a non-empty title; the other
     * fields may be missing.
     */
    public boolean isValid() {
        return !TextUtils.isEmpty(id)
                && !TextUtils.isEmpty(title);
    }

    public boolean hasChildren() {
        return subcategories != null && !subcategories.isEmpty();
    }

    @Nullable
    public static Category findCategoryById(@Nullable List<Category> categories, String id) {
        // A null or empty list, or an empty id, returns null without searching.
        if (categories == null || categories.isEmpty() || TextUtils.isEmpty(id)) return null;
        // Depth-first search in list order: a node is checked before its children, and its whole
        // subtree is searched before the next sibling. Example: for [A(id 1, child B id 5), C(id
        // 5)], searching 5 returns B, not C.
        for (Category subcategory : categories) {
            if (subcategory.id.equals(id)) return subcategory;
            // Nodes without a subcategory list are skipped for recursion.
            if (subcategory.subcategories == null) continue;
            Category category = findCategoryById(subcategory.subcategories, id);
            // A miss in this subtree moves on to the next sibling instead of ending the search.
            if (category == null) continue;
            return category;
        }
        return null;
    }
}
