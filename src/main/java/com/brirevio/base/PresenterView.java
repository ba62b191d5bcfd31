/*
 * Empty marker type that presenters hold as their view and receive through setView().
 */
package com.brirevio.base;

public interface PresenterView {

}
