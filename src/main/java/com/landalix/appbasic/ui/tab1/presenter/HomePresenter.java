/*
 * A presenter for the home view with no requests of its own; it only passes the DataManager to its
 * base class.
 */
package com.landalix.appbasic.ui.tab1.presenter;

import com.landalix.appbasic.contract.IContract;
import com.landalix.appbasic.contract.MyPresent;
import com.landalix.appbasic.dagger.DataManager;

import javax.inject.Inject;

public class HomePresenter extends MyPresent<IContract.IMainHomeF.View> {
    @Inject
    public HomePresenter(DataManager dataManager) {
        super(dataManager);
    }
}
