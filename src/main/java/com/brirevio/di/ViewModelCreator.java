/*
 * Declares one method that builds a T from a SavedStateHandle argument.
 */
package com.brirevio.di;

///    com.brirevio.di.ViewModelCreator
public interface ViewModelCreator<T extends androidx.lifecycle.ViewModel> {
  T create(androidx.lifecycle.SavedStateHandle state);
}
