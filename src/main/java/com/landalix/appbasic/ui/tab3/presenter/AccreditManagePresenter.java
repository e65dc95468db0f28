/*
 * Presenter bound to the IAccreditManage view that declares no methods, passing the injected
 * DataManager straight up to the MyPresent constructor.
 */
package com.landalix.appbasic.ui.tab3.presenter;

import com.landalix.appbasic.contract.IContract;
import com.landalix.appbasic.contract.MyPresent;
import com.landalix.appbasic.dagger.DataManager;

import javax.inject.Inject;

/**
 * 授权管理
 */
public class AccreditManagePresenter extends MyPresent<IContract.IAccreditManage.View> {

    @Inject
    public AccreditManagePresenter(DataManager dataManager) {
        super(dataManager);
    }
}
