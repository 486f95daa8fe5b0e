/*
 * Feeds a RecyclerView with a category navigator. When a current category is set, row 0 is a back
 * row, then come its parents, then the current category again as an ordinary row, then its
 * children. updateCategories replaces these three inputs and redraws. getItem maps each adapter
 * position onto them, and the id, view type, binding and click code all go through it. Row clicks
 * reach one OnItemClickListener, split into back, current and other-category callbacks. When
 * enabled, thumbnails load through the shared Picasso instance from backend URLs sized by
 * dimension resources.
 */
package com.brarovo.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brarovo.R;
import com.brarovo.app.Application;
import com.brarovo.domain.Category;
import com.brarovo.domain.Image;
import com.brarovo.network.BackendSettings;

import java.util.ArrayList;
import java.util.List;

public class CategoriesRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Thumbnail size in pixels, read once from dimension resources and passed into every image URL
     * built while binding.
     */
    private final int categoryThumbnailWidth;
    private final int categoryThumbnailHeight;
    private final String shopId;
    /**
     * Optional; row clicks are ignored while it is null.
     */
    private OnItemClickListener mOnItemClickListener;
    /**
     * Fixed for the adapter's life: it sets the image view's visibility in each new holder and
     * decides whether binding loads images at all.
     */
    private final boolean mShowThumbnails;

    /**
     * A null argument leaves that part empty. A null current category also drops the back row and
     * the repeated current row, which lowers getItemCount by two. The lists are copied into the
     * adapter's own lists, so later changes to the caller's lists don't show until the next call.
     */
    public void updateCategories(@Nullable Category current, @Nullable List<Category> parents, @Nullable List<Category> children) {
        mCurrent = current;
        this.mChildren.clear();
        this.mParents.clear();

        if (parents != null) {
            this.mParents.addAll(parents);
        }
        if (children != null) {
            this.mChildren.addAll(children);
        }
        // Every position can shift, so a full rebind is used rather than targeted change
        // notifications.
        this.notifyDataSetChanged();
    }

    /**
     * Holder for the back row at position 0; its layout is fixed and onBindViewHolder never binds
     * it.
     */
    class BackViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public BackViewHolder(View row) {
            super(row);
            row.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (CategoriesRecyclerAdapter.this.mOnItemClickListener != null) {
                CategoriesRecyclerAdapter.this.mOnItemClickListener.onBackToAllCategoriesClick(v);
            }
        }
    }

    /**
     * Holder for every category row, including the repeated current category.
     */
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final TextView title;
        private final ImageView imageView;

        public ViewHolder(View row) {
            super(row);
            row.setOnClickListener(this);

            title = ButterKnife.findById(row, R.id.title);
            imageView = ButterKnife.findById(row, R.id.image);
            imageView.setVisibility(mShowThumbnails ? View.VISIBLE : View.GONE);
        }

        @Override
        public void onClick(View v) {
            if (CategoriesRecyclerAdapter.this.mOnItemClickListener != null) {
                final int adapterPosition = getAdapterPosition();
                // NO_POSITION means the row was removed or its layout is pending, so the click is
                // dropped.
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    final Category category = getItem(adapterPosition);
                    // Only the repeated current row can match here, because position 0 is served
                    // by BackViewHolder.
                    if (isCurrentCategory(category)) {
                        CategoriesRecyclerAdapter.this.mOnItemClickListener.onCurrentCategoryClick(v, category);
                    } else {
                        CategoriesRecyclerAdapter.this.mOnItemClickListener.onCategoryClick(v, category, adapterPosition);
                    }
                }
            }
        }
    }

    /**
     * Set only by updateCategories; getItem and getItemCount derive the whole row list from these
     * three fields.
     */
    private final List<Category> mParents = new ArrayList<>();
    private final List<Category> mChildren = new ArrayList<>();
    private Category mCurrent;

    public CategoriesRecyclerAdapter(Context context, String shopId, boolean showThumbnails) {
        super();

        this.shopId = shopId;
        categoryThumbnailWidth = context.getResources().getDimensionPixelSize(R.dimen.category_thumbnail_width);
        categoryThumbnailHeight = context.getResources().getDimensionPixelSize(R.dimen.category_thumbnail_height);

        mShowThumbnails = showThumbnails;
    }
    /**
     * Walks the sections in order, stepping past each one. Example with current C, parents [P1,
     * P2] and children [K1]: 0→C (back row), 1→P1, 2→P2, 3→C, 4→K1, and position 5 or beyond
     * throws IndexOutOfBoundsException. Without a current category the list is just the parents
     * followed by the children.
     */
    @NonNull
    private Category getItem(int position) {
        final int parentCount = mParents.size();
        final int childCount = mChildren.size();

        int newPosition = position;
        if (mCurrent != null) {
            if (newPosition == 0) {
                return mCurrent;
            }
            newPosition--;
        }

        if (newPosition < parentCount) {
            return mParents.get(newPosition);
        }
        newPosition -= parentCount;

        if (mCurrent != null) {
            if (newPosition == 0) {
                return mCurrent;
            }
            newPosition--;
        }

        if (newPosition < childCount) {
            return mChildren.get(newPosition);
        }

        throw new IndexOutOfBoundsException();
    }

    /**
     * Compares by reference, so only the exact object passed to updateCategories counts as
     * current.
     */
    private boolean isCurrentCategory(Category category) {
        return mCurrent == category;
    }

    /**
     * Uses equals through contains, unlike the reference check for the current category.
     */
    private boolean isParentCategory(Category category) {
        return mParents != null && mParents.contains(category);
    }

    private boolean isLeafCategory(Category category) {
        return !category.hasChildren();
    }

    @Override
    public long getItemId(int position) {
        final Category category = getItem(position);
        long id;
        // Both position 0 and the repeated current row return mCurrent, so the position test is
        // what picks out the back row. The back row gets Long.MIN_VALUE; other rows parse their
        // id, which throws NumberFormatException if the id is not numeric.
        if (isCurrentCategory(category) && position == 0) {
            id = Long.MIN_VALUE;
        } else {
            id = Long.parseLong(category.getId());
        }
        return id;
    }

    @Override
    public int getItemViewType(int position) {
        final Category category = getItem(position);

        int viewType;
        // The layout id doubles as the view type, so onCreateViewHolder can inflate it directly.
        if (isCurrentCategory(category) && position == 0) {
            viewType = R.layout.list_item_main_categories;
        } else {
            viewType = R.layout.list_item_category;
        }
        return viewType;
    }

    @Override
    public int getItemCount() {
        final int parentCount = mParents.size();
        final int childCount = mChildren.size();
        int size = parentCount + childCount;
        // Two extra rows: the back row and the repeated current category.
        if (mCurrent != null) {
            size += 2;
        }
        return size;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View row = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);

        RecyclerView.ViewHolder viewHolder;

        switch (viewType) {
            case R.layout.list_item_category:
                viewHolder = new ViewHolder(row);
                break;
            case R.layout.list_item_main_categories:
                viewHolder = new BackViewHolder(row);
                break;
            default:
                // Reached by any view type other than the two layouts that getItemViewType
                // returns.
                throw new IllegalStateException("Unknown viewType: " + viewType);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The back row shows no data, so only category rows are bound.
        if (holder instanceof ViewHolder) {
            onBindCategoryViewHolder((ViewHolder) holder, position);
        }
    }

    private void onBindCategoryViewHolder(ViewHolder holder, int position) {
        final Context context = holder.itemView.getContext();
        final Category category = getItem(position);
        final boolean currentCategory = isCurrentCategory(category);
        final boolean parentCategory = isParentCategory(category);
        final boolean leafCategory = isLeafCategory(category);

        int icon;
        // Leaves and the current category point right, parents point up and other children point
        // down. A parent without children also points right, because the leaf test comes first.
        if (leafCategory || currentCategory) {
            icon = R.drawable.navigation_indicator_right;
        } else if (parentCategory) {
            icon = R.drawable.navigation_indicator_up;
        } else {
            icon = R.drawable.navigation_indicator_down;
        }

        holder.title.setText(category.getTitle());
        holder.title.setCompoundDrawablesWithIntrinsicBounds(0, 0, icon, 0);

        if (mShowThumbnails) {
            // Stays null when the category has no image. Picasso then makes no request and shows
            // the placeholder, which also replaces any image left over from a recycled row.
            String categoryImageUrl = null;

            final Image image = category.getImage();
            if (image != null) {
                final String imageId = image.getImageId();
                categoryImageUrl = BackendSettings.getImageUrl(
                        context,
                        shopId,
                        imageId,
                        categoryThumbnailWidth,
                        categoryThumbnailHeight,
                        BackendSettings.ImageCropType.NONE);
            }

            Application.getInstance()
                    .getPicasso()
                    .load(categoryImageUrl)
                    .placeholder(R.drawable.product_placeholder)
                    .into(holder.imageView);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /**
     * Back-row clicks; clicks on other categories, with their adapter position; and clicks on the
     * repeated current row.
     */
    public interface OnItemClickListener {
        void onBackToAllCategoriesClick(View v);

        void onCategoryClick(View v, Category category, int position);

        void onCurrentCategoryClick(View v, Category category);
    }
}
