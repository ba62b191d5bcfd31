/*
 * Presenter base that holds its view and turns refresh() into a call to the subclass's loadData().
 */
package com.brirevio.base;

import com.brirevio.util.NetworkStateUtils;

public abstract class BasePresenter implements Presenter {

    private PresenterView view;

    public BasePresenter(PresenterView view) {
        this.view = view;
    }

    public abstract void loadData();

    /**
     * Delegates to NetworkStateUtils, so subclasses can check connectivity before they load.
     */
    public boolean isNetworkAvailable(){
        return NetworkStateUtils.companion.isConnected();
    }

    @Override
    public void setView(PresenterView view){
        this.view = view;
    }

    @Override
    public void refresh() {
        loadData();
    }


}
