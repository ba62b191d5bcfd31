/*
 * Contract for presenters: reload when refresh() is called and accept a replacement PresenterView
 * through setView().
 */
package com.brirevio.base;

public interface Presenter {


    void refresh();

    void setView(PresenterView view);

}
