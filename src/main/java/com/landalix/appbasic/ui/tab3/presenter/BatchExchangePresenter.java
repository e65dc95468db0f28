/*
 * Presenter for the batch exchange screen; it declares no requests and only hands the injected
 * DataManager to MyPresent.
 */
package com.landalix.appbasic.ui.tab3.presenter;

import com.landalix.appbasic.contract.IContract;
import com.landalix.appbasic.contract.MyPresent;
import com.landalix.appbasic.dagger.DataManager;

import javax.inject.Inject;

public class BatchExchangePresenter extends MyPresent<IContract.IBatchExchange.View> {
    @Inject
    public BatchExchangePresenter(DataManager mDataManager) {
        super(mDataManager);
    }

}
