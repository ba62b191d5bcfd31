/*
 * Dagger Android injector for NotificationSettingsFragment; Builder is the factory that creates
 * it.
 */
package com.brirevio.di;

import com.brirevio.ui.settings.NotificationSettingsFragment;
import dagger.android.AndroidInjector;

public interface NotificationSettingsSubcomponent extends AndroidInjector<NotificationSettingsFragment> {
  interface Builder extends AndroidInjector.Factory<NotificationSettingsFragment> {
  }
}
