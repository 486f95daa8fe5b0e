/*
 * Base class for managers; its constructor injects the subclass from the application component.
 */
package com.brarovo.inject;

import com.brarovo.app.Application;
import com.brarovo.inject.module.Injectable;

public abstract class DaggerManager implements Injectable{

    public DaggerManager() {
        inject(Application.getInstance().getComponent());
    }
}
