/*
 * Presenter bound to IContract.IDeviceBatch.View that defines no requests; its constructor only
 * hands the injected DataManager to MyPresent.
 */
package com.landalix.appbasic.ui.tab1.presenter;

import com.landalix.appbasic.contract.IContract;
import com.landalix.appbasic.contract.MyPresent;
import com.landalix.appbasic.dagger.DataManager;

import javax.inject.Inject;

public class DeviceBatchPresenter extends MyPresent<IContract.IDeviceBatch.View> {

    @Inject
    public DeviceBatchPresenter(DataManager mDataManager) {
        super(mDataManager);
    }
}
