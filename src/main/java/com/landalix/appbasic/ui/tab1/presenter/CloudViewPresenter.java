/*
 * Presenter bound to IContract.ICloudView.View that defines no requests; its constructor only
 * hands the injected DataManager to MyPresent.
 */
package com.landalix.appbasic.ui.tab1.presenter;

import com.landalix.appbasic.contract.IContract;
import com.landalix.appbasic.contract.MyPresent;
import com.landalix.appbasic.dagger.DataManager;

import javax.inject.Inject;

public class CloudViewPresenter extends MyPresent<IContract.ICloudView.View> {

    @Inject
    public CloudViewPresenter(DataManager mDataManager) {
        super(mDataManager);
    }
}
