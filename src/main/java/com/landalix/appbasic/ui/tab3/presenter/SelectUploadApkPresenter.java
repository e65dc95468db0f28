/*
 * Presenter for the ISelectUploadApk view that declares nothing beyond its constructor, which
 * passes the DataManager to MyPresent.
 */
package com.landalix.appbasic.ui.tab3.presenter;

import com.landalix.appbasic.contract.IContract;
import com.landalix.appbasic.contract.MyPresent;
import com.landalix.appbasic.dagger.DataManager;

import javax.inject.Inject;

public class SelectUploadApkPresenter extends MyPresent<IContract.ISelectUploadApk.View> {
    @Inject
    public SelectUploadApkPresenter(DataManager mDataManager) {
        super(mDataManager);
    }
}
