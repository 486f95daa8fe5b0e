/*
 * Implemented by classes that fill their own dependencies from the given component.
 */
package com.brarovo.inject.module;

public interface Injectable {
    void inject(BraroVoComponent component);
}
