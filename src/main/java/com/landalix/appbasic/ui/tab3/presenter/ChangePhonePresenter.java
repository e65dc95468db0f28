/*
 * Presenter for the phone-number change screen; it adds no requests and only hands the injected
 * DataManager to MyPresent.
 */
package com.landalix.appbasic.ui.tab3.presenter;

import com.landalix.appbasic.contract.IContract;
import com.landalix.appbasic.contract.MyPresent;
import com.landalix.appbasic.dagger.DataManager;

import javax.inject.Inject;

/**
 * 修改手机号
 */
public class ChangePhonePresenter extends MyPresent<IContract.IChangePhone.View> {
    @Inject
    public ChangePhonePresenter(DataManager mDataManager) {
        super(mDataManager);
    }

}
