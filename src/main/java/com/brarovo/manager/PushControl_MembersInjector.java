/*
 * Sets the mNotificationControl field of PushControl from a provider, fetching a value from it on
 * every injectMembers call.
 */
package com.brarovo.manager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PushControl_MembersInjector implements MembersInjector<PushControl> {
  private final Provider<NotificationControl> mNotificationControlProvider;

  public PushControl_MembersInjector(Provider<NotificationControl> mNotificationControlProvider) {
    // The assert runs only when Java assertions are enabled, so without them a null provider is
    // accepted here and fails at injection time.
    assert mNotificationControlProvider != null;
    this.mNotificationControlProvider = mNotificationControlProvider;
  }

  public static MembersInjector<PushControl> create(Provider<NotificationControl> mNotificationControlProvider) {
    return new PushControl_MembersInjector(mNotificationControlProvider);
  }

  @Override
  public void injectMembers(PushControl instance) {
    // A null instance is rejected with NullPointerException before the provider is consulted.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mNotificationControl = mNotificationControlProvider.get();
  }

  /**
   * Static form that skips the null check on the instance.
   */
  public static void injectMNotificationControl(PushControl instance, Provider<NotificationControl> mNotificationControlProvider) {
    instance.mNotificationControl = mNotificationControlProvider.get();
  }
}
