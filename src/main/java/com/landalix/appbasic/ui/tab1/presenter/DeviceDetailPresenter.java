/*
 * Presenter bound to IContract.IDeviceDetail.View that defines no requests; its constructor only
 * hands the injected DataManager to MyPresent.
 */
package com.landalix.appbasic.ui.tab1.presenter;

import com.landalix.appbasic.contract.IContract;
import com.landalix.appbasic.contract.MyPresent;
import com.landalix.appbasic.dagger.DataManager;

import javax.inject.Inject;

public class DeviceDetailPresenter extends MyPresent<IContract.IDeviceDetail.View> {

    @Inject
    public DeviceDetailPresenter(DataManager mDataManager) {
        super(mDataManager);
    }
}
