/*
 * Declares one callback through which a fragment is handed a FloatingActionButton.
 */
package com.brarovo.ui.fragment;

import android.support.design.widget.FloatingActionButton;

public interface FabFragment {

    void onUpdateFloatingActionButton(FloatingActionButton floatingActionButton);
}
