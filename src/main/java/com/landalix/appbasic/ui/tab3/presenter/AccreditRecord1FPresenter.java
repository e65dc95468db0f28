/*
 * Presenter for the IAccreditRecord1F view with no methods of its own; construction only forwards
 * the injected DataManager to MyPresent.
 */
package com.landalix.appbasic.ui.tab3.presenter;

import com.landalix.appbasic.contract.IContract;
import com.landalix.appbasic.contract.MyPresent;
import com.landalix.appbasic.dagger.DataManager;

import javax.inject.Inject;

public class AccreditRecord1FPresenter extends MyPresent<IContract.IAccreditRecord1F.View> {

    @Inject
    public AccreditRecord1FPresenter(DataManager dataManager) {
        super(dataManager);
    }
}
