/*
 * Base class whose constructor fills each subclass's fields from the shared application component.
 */
package com.brarovo.inject;

import com.brarovo.app.Application;
import com.brarovo.inject.module.Injectable;

public abstract class DaggerControl implements Injectable{

    public DaggerControl() {
        inject(Application.getInstance().getComponent());
    }
}
