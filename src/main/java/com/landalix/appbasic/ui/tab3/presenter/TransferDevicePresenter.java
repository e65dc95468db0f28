/*
 * Presenter for an IContract.ITransferDevice.View with no request methods; it only receives
 * DataManager by injection and passes it to MyPresent.
 */
package com.landalix.appbasic.ui.tab3.presenter;

import com.landalix.appbasic.contract.IContract;
import com.landalix.appbasic.contract.MyPresent;
import com.landalix.appbasic.dagger.DataManager;

import javax.inject.Inject;

public class TransferDevicePresenter extends MyPresent<IContract.ITransferDevice.View> {

    @Inject
    public TransferDevicePresenter(DataManager dataManager) {
        super(dataManager);
    }
}
