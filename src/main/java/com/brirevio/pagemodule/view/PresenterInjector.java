/*
 * Sets a page module fragment's public presenter field; it must run before the fragment's view is
 * created.
 */
package com.brirevio.pagemodule.view;

public final class PresenterInjector {
    public static void inject(PageModuleFragment fragment, PageModulePresenter presenter) {
        fragment.presenter = presenter;
    }
}
