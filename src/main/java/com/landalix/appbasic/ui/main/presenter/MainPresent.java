/*
 * Presenter for the IMain view contract. Its injectable constructor lets Dagger build it and hands
 * the DataManager to MyPresent.
 */
package com.landalix.appbasic.ui.main.presenter;

import com.landalix.appbasic.contract.IContract;
import com.landalix.appbasic.contract.MyPresent;
import com.landalix.appbasic.dagger.DataManager;

import javax.inject.Inject;

public class MainPresent extends MyPresent<IContract.IMain.View> {

    @Inject
    public MainPresent(DataManager dataManager) {
        super(dataManager);
    }
}
