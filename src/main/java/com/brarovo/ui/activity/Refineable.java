/*
 * Contract for screens whose refinement view, sorting and filtering can be triggered.
 */
package com.brarovo.ui.activity;

public interface Refineable
{
    void updateRefinableView();

    interface ClickListener
    {
        void onSortClicked();

        void onFilterClicked(String query);
    }
}
