package com.brarovo.inject;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.brarovo.app.Application;
import com.brarovo.inject.module.Injectable;

public abstract class DaggerFragment extends Fragment implements Injectable {

    private Unbinder mUnbinder;

    @Override
    public void onAttach(Context context) {
        // Injected before super.onAttach, which calls the onAttach(Activity) that subclasses
        // override, so fields are set for every later callback.
        inject(Application.getInstance().getComponent());
        super.onAttach(context);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Subclasses use their bound views right after calling super.
        mUnbinder = ButterKnife.bind(this, view);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }
}
