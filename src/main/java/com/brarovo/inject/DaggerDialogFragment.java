/*
 * Base for dialog fragments that inject themselves from the application's component when attached,
 * before the superclass attach callback runs.
 */
package com.brarovo.inject;

import android.content.Context;
import android.support.v4.app.DialogFragment;

import com.brarovo.app.Application;
import com.brarovo.inject.module.Injectable;

public abstract class DaggerDialogFragment extends DialogFragment implements Injectable {

    @Override
    public void onAttach(Context context) {
        // Runs before onCreateDialog, which reads the injected managers.
        inject(Application.getInstance().getComponent());
        super.onAttach(context);
    }
}
