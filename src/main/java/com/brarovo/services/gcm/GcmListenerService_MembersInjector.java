/*
 * Sets GcmListenerService's pushControl from a provider and calls get once per injection.
 * injectMembers rejects a null instance; the static single-field helper does no such check.
 */
package com.brarovo.services.gcm;

import com.brarovo.manager.PushControl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GcmListenerService_MembersInjector implements MembersInjector<GcmListenerService> {
  private final Provider<PushControl> pushControlProvider;

  public GcmListenerService_MembersInjector(Provider<PushControl> pushControlProvider) {
    assert pushControlProvider != null;
    this.pushControlProvider = pushControlProvider;
  }

  public static MembersInjector<GcmListenerService> create(Provider<PushControl> pushControlProvider) {
    return new GcmListenerService_MembersInjector(pushControlProvider);
  }

  @Override
  public void injectMembers(GcmListenerService instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The direct write works because the field is package-private and this class shares the
    // service's package.
    instance.pushControl = pushControlProvider.get();
  }

  public static void injectPushControl(GcmListenerService instance, Provider<PushControl> pushControlProvider) {
    instance.pushControl = pushControlProvider.get();
  }
}
