/*
 * Dagger Android injector for AlarmFragment; Builder is the factory that creates it.
 */
package com.brirevio.di;

import com.brirevio.ui.settings.AlarmFragment;
import dagger.android.AndroidInjector;

public interface AlarmSubcomponent extends AndroidInjector<AlarmFragment> {
  interface Builder extends AndroidInjector.Factory<AlarmFragment> {
  }
}
