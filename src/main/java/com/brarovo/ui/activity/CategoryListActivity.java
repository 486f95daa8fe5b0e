/*
 * Hosts a stack of category list fragments in one container. The root level is added on first
 * creation. Each deeper level replaces it and is pushed on the back stack under a tag made from
 * its category, and the title follows whichever fragment is on top. Leaf categories are sent to
 * other screens through the fragment listener callbacks.
 */
package com.brarovo.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;

import com.brarovo.R;
import com.brarovo.domain.Category;
import com.brarovo.inject.module.BraroVoComponent;
import com.brarovo.ui.fragment.BaseFragment;
import com.brarovo.ui.fragment.CategoryListFragment;

/**
 * Standalone category tree. Sub-categories open in this screen on the back stack; a text page
 * opens CategoryDetailsActivity and any other leaf its ProductListActivity.
 */
public class CategoryListActivity extends BraroVoBaseActivity
        implements CategoryListFragment.FragmentListener, FragmentManager.OnBackStackChangedListener {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @Override
    public void inject(BraroVoComponent component) {
        component.inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_container);

        FragmentManager fragmentManager = getSupportFragmentManager();
        if (savedInstanceState == null) {
            // The root is added without a back stack entry, under the tag generated for a null
            // category, and titled with the products tab string.
            fragmentManager.beginTransaction()
                    .add(R.id.content,
                            CategoryListFragment.newInstance(getString(R.string.tab_title_products), null, true, false),
                            CategoryListFragment.generateTag(null))
                    .commit();
        }
        // Registered on every creation, including recreation, so that back navigation keeps
        // updating the title.
        fragmentManager.addOnBackStackChangedListener(this);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The first fragment has been added by now (onStart runs pending transactions).
        updateTitle();
    }

    @Nullable
    @Override
    protected Toolbar getToolbar() {
        return mToolbar;
    }

    /**
     * Screen tracking is done by the fragment.
     */
    @Override
    public String getTrackerScreenName() {
        return null;
    }

    @Override
    public void onBackStackChanged() {
        updateTitle();
    }

    /**
     * The title is the one of the category level shown.
     */
    private void updateTitle() {
        // Reads the fragment currently in the container; anything that is not a BaseFragment
        // leaves the title as it was.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.content);
        if (fragment instanceof BaseFragment) {
            setTitle(((BaseFragment) fragment).getTitle());
        }
    }

    @Override
    public void onShowSubCategories(Category category) {
        String tag = CategoryListFragment.generateTag(category);
        FragmentManager fragmentManager = getSupportFragmentManager();
        // A level already on the back stack is returned to instead of being pushed again.
        if (fragmentManager.findFragmentByTag(tag) != null) {
            // Flag 0 pops down to the entry with this tag but keeps it: with entries B, C and D
            // above the root, showing B again pops C and D and leaves B on top.
            fragmentManager.popBackStack(tag, 0);
        } else {
            // Replace plus addToBackStack under the same tag lets the back button return to the
            // previous level and lets the tag lookup above find this one later.
            fragmentManager.beginTransaction()
                    .replace(R.id.content,
                            CategoryListFragment.newInstance(category.getTitle(), category.getId(), false, false), tag)
                    .addToBackStack(tag)
                    .commit();
        }
    }

    @Override
    public void onShowCategoryDetails(Category category) {
        CategoryDetailsActivity.startActivity(this, category);
    }

    @Override
    public void onShowProductList(Category category) {
        ProductListActivity.startActivity(this, category.getTitle(), category.getId());
    }

    @Override
    public void onShowMainCategories() {
        // Popping from null with the inclusive flag empties the whole back stack, leaving only the
        // root fragment.
        getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }
}
