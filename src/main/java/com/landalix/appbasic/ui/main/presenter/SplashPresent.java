/*
 * Presenter for the ISplash view contract. Its injectable constructor lets Dagger create it and
 * hands the DataManager to MyPresent.
 */
package com.landalix.appbasic.ui.main.presenter;

import com.landalix.appbasic.contract.IContract;
import com.landalix.appbasic.contract.MyPresent;
import com.landalix.appbasic.dagger.DataManager;

import javax.inject.Inject;

public class SplashPresent extends MyPresent<IContract.ISplash.View> {

    @Inject
    public SplashPresent(DataManager dataManager) {
        super(dataManager);
    }

}
