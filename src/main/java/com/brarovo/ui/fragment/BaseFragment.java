/*
 * Base class for the app's fragments. It holds an injected analytics tracker, event bus and price
 * manager, and keeps a title that survives recreation through the saved-state bundle. Between
 * onResume and onPause the fragment is registered on the bus, so @Subscribe methods in subclasses
 * get events only while the fragment is resumed. Subclasses supply a screen name for screen-view
 * tracking. Shared helpers post refresh-indicator changes and swap child fragments into
 * containers.
 */
package com.brarovo.ui.fragment;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.SwipeRefreshLayout;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.brarovo.inject.DaggerFragment;
import com.brarovo.manager.PriceManager;
import com.brarovo.utils.ChildFragmentManagerUtil;
import com.squareup.otto.Bus;

import java.util.Map;

import javax.inject.Inject;

public abstract class BaseFragment extends DaggerFragment {
    /**
     * Bundle key that onSaveInstanceState writes the title under and onActivityCreated reads back.
     */
    private static final String SAVED_FRAGMENT_TITLE = "s-title";

    @Inject Tracker mTracker;
    @Inject Bus eventBus;
    @Inject protected PriceManager mPriceManager;
    /**
     * Usually set by a subclass factory before the fragment is attached. It may be null.
     */
    private String title;

    public BaseFragment() {
        super();
    }

    public abstract String getTrackerScreenName();

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Default screen-view hit with no extra fields. Subclasses can override this to send a richer
     * map from trackScreenView.
     */
    public Map<String, String> getTrackingDetails() {
        return new HitBuilders.AppViewBuilder().build();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Only runs on recreation. A title that was null when saved was never written, so
        // getString gives back null and the title stays null.
        if (savedInstanceState != null) {
            setTitle(savedInstanceState.getString(SAVED_FRAGMENT_TITLE));
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        if (outState != null && title != null) {
            outState.putString(SAVED_FRAGMENT_TITLE, title);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Paired with the unregister in onPause, so a fragment is registered at most once at a
        // time and gets no bus events while paused.
        eventBus.register(this);

        // Need to update callback for menu options
        getActivity().supportInvalidateOptionsMenu();
    }

    @Override
    public void onPause() {
        super.onPause();

        eventBus.unregister(this);
    }

    /**
     * The change is posted to the layout's queue, so it runs after any pending layout of that
     * view. Nothing happens when the fragment currently has no view.
     */
    protected void setRefreshing(final SwipeRefreshLayout layout, final boolean refreshing) {
        if (getView() != null) {
            layout.post(new Runnable() {
                @Override
                public void run() {
                    layout.setRefreshing(refreshing);
                }
            });
        }
    }

    /**
     * A null screen name means no hit is sent. The screen name is set on the tracker before
     * sending, so the hit built by getTrackingDetails is attributed to it.
     */
    public void trackScreenView() {
        String screenName = getTrackerScreenName();
        if (screenName != null) {
            mTracker.setScreenName(screenName);
            mTracker.send(getTrackingDetails());
        }
    }

    public void trackEvent(String category, String action, String label, long value) {
        mTracker.send(new HitBuilders.EventBuilder()
                .setAction(action)
                .setCategory(category)
                .setLabel(label)
                .setValue(value)
                .build());
    }

    /**
     * replace removes whatever child fragment is in the container. commit is asynchronous, so a
     * lookup right after may still find the old fragment.
     */
    protected void loadFragmentIntoContainerWithId(@NonNull BaseFragment fragment,
            @IdRes int fragmentContainerId) {
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(fragmentContainerId, fragment);
        transaction.commit();
    }

    /**
     * The caller picks T. A fragment of another type causes a ClassCastException at the caller's
     * assignment. An empty container gives null.
     */
    @SuppressWarnings("unchecked")
    protected <T extends BaseFragment> T findFragmentInContainerWithId(@IdRes int fragmentContainerId) {
        return (T) getChildFragmentManager().findFragmentById(fragmentContainerId);
    }

    @Override
    public void onDetach() {
        super.onDetach();

        ChildFragmentManagerUtil.onDetach(this);
    }
}
