/*
 * View contract for the home screen that adds nothing to PageModuleView; HomePresenter takes it as
 * its view.
 */
package com.brirevio.home.contract;

import com.brirevio.browse.PageModuleView;

public interface HomeBaseContract extends PageModuleView {}
