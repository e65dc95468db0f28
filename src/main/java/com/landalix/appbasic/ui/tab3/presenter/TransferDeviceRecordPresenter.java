/*
 * Presenter for an IContract.ITransferDeviceRecord.View that defines no requests; its injectable
 * constructor just forwards DataManager to MyPresent.
 */
package com.landalix.appbasic.ui.tab3.presenter;

import com.landalix.appbasic.contract.IContract;
import com.landalix.appbasic.contract.MyPresent;
import com.landalix.appbasic.dagger.DataManager;

import javax.inject.Inject;

public class TransferDeviceRecordPresenter extends MyPresent<IContract.ITransferDeviceRecord.View> {

    @Inject
    public TransferDeviceRecordPresenter(DataManager dataManager) {
        super(dataManager);
    }
}
