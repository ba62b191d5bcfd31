/*
 * Declares one method that builds a T from an androidx.lifecycle.e0 argument.
 */
package com.brirevio.di;

///    com.brirevio.di.ViewModelCreator
public interface ViewModelCreator<T extends androidx.lifecycle.h0> {
  T create(androidx.lifecycle.e0 state);
}
