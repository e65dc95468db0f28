/*
 * Presenter for the cloud drive screen; it declares no requests and only passes the injected
 * DataManager to MyPresent.
 */
package com.landalix.appbasic.ui.tab3.presenter;

import com.landalix.appbasic.contract.IContract;
import com.landalix.appbasic.contract.MyPresent;
import com.landalix.appbasic.dagger.DataManager;

import javax.inject.Inject;

/**
 * 云盘
 */
public class CloudDrivePresenter extends MyPresent<IContract.ICloudDrive.View> {
    @Inject
    public CloudDrivePresenter(DataManager mDataManager) {
        super(mDataManager);
    }

}
