/*
 * Base for fragments whose content can be scrolled back to the top.
 */
package com.brarovo.ui.fragment;

public abstract class ScrollableFragment extends BaseFragment {

    public abstract boolean scrollUp();
}
