/*
 * Presenter typed to the IActivateCode.View contract; it declares nothing beyond a constructor
 * that forwards the injected DataManager to MyPresent.
 */
package com.landalix.appbasic.ui.tab3.presenter;

import com.landalix.appbasic.contract.IContract;
import com.landalix.appbasic.contract.MyPresent;
import com.landalix.appbasic.dagger.DataManager;

import javax.inject.Inject;

/**
 * 激活码
 */
public class ActivatioCodePresenter extends MyPresent<IContract.IActivateCode.View> {

    @Inject
    public ActivatioCodePresenter(DataManager dataManager) {
        super(dataManager);
    }
}
