/*
 * Builds an in-memory tree from nested Category lists and searches it. createCategoryTree places
 * the top-level categories under a root node with no data, then recurses through each category's
 * subcategories. findCategoryTreeNode looks a category up by id in breadth-first order, and
 * findParentCategoryTreeNodes walks parent links back up to collect its ancestors. unwrapNodes
 * turns such a node list back into the data it holds. The root is recognised by having neither
 * data nor a parent, and the ancestor walk relies on this to leave it out.
 */
package com.brarovo.utils;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.brarovo.domain.Category;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class CategoryTreeUtil {

    /**
     * Always returns a root node, even for a null or empty list; in that case the root simply has
     * no children.
     */
    @NonNull
    public static TreeNode<Category> createCategoryTree(final List<Category> categoryList) {
        // root -> children (subcategories)
        final TreeNode<Category> root = new TreeNode<>(null);
        if (null != categoryList && !categoryList.isEmpty()) {
            fillCategoryTree(root, categoryList);
        }
        return root;
    }

    /**
     * Depth-first: each category becomes a child of parentNode in list order, and its whole
     * subtree is attached before the next sibling is added.
     */
    private static void fillCategoryTree(final TreeNode<Category> parentNode, final List<Category> subcategoryList) {
        for (final Category category : subcategoryList) {
            final TreeNode<Category> newNode = parentNode.addChild(category);
            if (category.hasChildren()) {
                fillCategoryTree(newNode, category.getSubcategories());
            }
        }
    }

    @Nullable
    public static TreeNode<Category> findCategoryTreeNode(@Nullable final TreeNode<Category> tree, @Nullable final String id) {
        if (null == tree || null == id) {
            return null;
        }

        // The ArrayList acts as a FIFO queue: removing index 0 and appending children gives
        // breadth-first order, so if an id occurs more than once the shallowest match wins.
        final List<TreeNode<Category>> queue = new ArrayList<>();
        queue.add(tree);

        while (!queue.isEmpty()) {
            final TreeNode<Category> treeNode = queue.remove(0);
            // The data null check skips the root, whose data is null.
            if (treeNode.getData() != null && TextUtils.equals(id, treeNode.getData().getId())) {
                return treeNode;
            }

            if (treeNode.hasChildren()) {
                queue.addAll(treeNode.getChildren());
            }
        }
        return null;
    }

    @Nullable
    public static List<TreeNode<Category>> findParentCategoryTreeNodes(@Nullable final TreeNode<Category> node) {
        List<TreeNode<Category>> ancestors = null;
        // A node without a parent gives null rather than an empty list. A top-level category gives
        // an empty list, because its only ancestor is the root, which is excluded.
        if (null != node && node.hasParent()) {
            ancestors = new LinkedList<>();
            for (TreeNode<Category> current = node; current.hasParent(); ) {
                current = current.getParent();
                if (!current.isRoot()) {
                    // Inserting at the front orders the result from the topmost category down to
                    // the direct parent; for A > B > C, asking about C gives [A, B].
                    ancestors.add(0, current);
                }
            }
        }
        return ancestors;
    }


    /**
     * Null in gives null out, and an empty list gives Collections.emptyList(), which cannot be
     * added to. Otherwise the data is copied in node order, including null for a node without
     * data.
     */
    @Nullable
    public static <T> List<T> unwrapNodes(final List<TreeNode<T>> nodeList) {
        List<T> result = null;
        if (nodeList == null) {
            result = null;
        } else if (nodeList.isEmpty()) {
            result = Collections.<T>emptyList();
        } else {
            result = new ArrayList<>(nodeList.size());
            for (final TreeNode<T> node : nodeList) {
                result.add(node.getData());
            }
        }

        return result;
    }

    /**
     * Doubly linked: each child keeps a reference to its parent. Only addChild sets that
     * reference, and the ancestor walk follows it upward.
     */
    public static class TreeNode<T> {
        @Nullable
        private TreeNode<T> mParent = null;
        @NonNull
        private final List<TreeNode<T>> mChildren = new LinkedList<>();
        @Nullable
        private final T mData;

        public TreeNode(@Nullable final T data) {
            mData = data;
        }

        /**
         * Creates the child node, links it back to this node and appends it. The child is returned
         * so the caller can attach grandchildren under it.
         */
        public TreeNode<T> addChild(@Nullable final T data) {
            final TreeNode<T> child = new TreeNode<>(data);
            child.mParent = this;
            mChildren.add(child);

            return child;
        }

        @NonNull
        public List<TreeNode<T>> getChildren() {
            // Returns the live list, so any change a caller makes alters the tree itself.
            return mChildren;
        }

        @Nullable
        public T getData() {
            return mData;
        }

        @Nullable
        public TreeNode<T> getParent() {
            return mParent;
        }

        public boolean hasChildren() {
            return !mChildren.isEmpty();
        }

        public boolean hasParent() {
            return mParent != null;
        }

        /**
         * Only a node built directly with null data counts as a root; a child added with null data
         * has a parent, so it is not a root.
         */
        public boolean isRoot() {
            return mData == null && mParent == null;
        }
    }

}
