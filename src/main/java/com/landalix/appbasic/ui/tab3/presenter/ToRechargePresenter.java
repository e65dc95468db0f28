/*
 * Presenter for an IContract.IToRecharge.View that adds no requests of its own; its injectable
 * constructor only passes DataManager to MyPresent.
 */
package com.landalix.appbasic.ui.tab3.presenter;

import com.landalix.appbasic.contract.IContract;
import com.landalix.appbasic.contract.MyPresent;
import com.landalix.appbasic.dagger.DataManager;

import javax.inject.Inject;

public class ToRechargePresenter extends MyPresent<IContract.IToRecharge.View> {

    @Inject
    public ToRechargePresenter(DataManager dataManager) {
        super(dataManager);
    }

}
