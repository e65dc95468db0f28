/*
 * Presenter for the password-change screen; it defines no requests and only forwards the injected
 * DataManager to MyPresent.
 */
package com.landalix.appbasic.ui.tab3.presenter;

import com.landalix.appbasic.contract.IContract;
import com.landalix.appbasic.contract.MyPresent;
import com.landalix.appbasic.dagger.DataManager;

import javax.inject.Inject;

/**
 * 修改密码
 */
public class ChangePasswordPresenter extends MyPresent<IContract.IChangePassword.View> {
    @Inject
    public ChangePasswordPresenter(DataManager mDataManager) {
        super(mDataManager);
    }

}
