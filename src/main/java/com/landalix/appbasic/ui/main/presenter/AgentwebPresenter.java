/*
 * Presenter for the IAgentweb view contract. Its injectable constructor lets Dagger build it and
 * passes the DataManager on to MyPresent.
 */
package com.landalix.appbasic.ui.main.presenter;

import com.landalix.appbasic.contract.IContract;
import com.landalix.appbasic.contract.MyPresent;
import com.landalix.appbasic.dagger.DataManager;

import javax.inject.Inject;

public class AgentwebPresenter extends MyPresent<IContract.IAgentweb.View> {

    @Inject
    public AgentwebPresenter(DataManager dataManager) {
        super(dataManager);
    }
}
