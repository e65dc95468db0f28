/*
 * Presenter typed to the IActivateCode2F.View contract with no behaviour of its own; its
 * constructor hands the injected DataManager to MyPresent.
 */
package com.landalix.appbasic.ui.tab3.presenter;

import com.landalix.appbasic.contract.IContract;
import com.landalix.appbasic.contract.MyPresent;
import com.landalix.appbasic.dagger.DataManager;

import javax.inject.Inject;

/**
 * 激活码列表
 */
public class ActivateCode2FPresenter extends MyPresent<IContract.IActivateCode2F.View> {

    @Inject
    public ActivateCode2FPresenter(DataManager dataManager) {
        super(dataManager);
    }
}
