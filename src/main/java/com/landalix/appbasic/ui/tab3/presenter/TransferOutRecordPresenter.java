/*
 * Presenter for an IContract.ITransferOutRecord.View that declares no requests; its injectable
 * constructor only hands DataManager to MyPresent.
 */
package com.landalix.appbasic.ui.tab3.presenter;

import com.landalix.appbasic.contract.IContract;
import com.landalix.appbasic.contract.MyPresent;
import com.landalix.appbasic.dagger.DataManager;

import javax.inject.Inject;

public class TransferOutRecordPresenter extends MyPresent<IContract.ITransferOutRecord.View> {

    @Inject
    public TransferOutRecordPresenter(DataManager dataManager) {
        super(dataManager);
    }

}
