/*
 * Presenter for the IRegister view contract. Its injectable constructor lets Dagger build it and
 * passes the DataManager to MyPresent.
 */
package com.landalix.appbasic.ui.main.presenter;

import com.landalix.appbasic.contract.IContract;
import com.landalix.appbasic.contract.MyPresent;
import com.landalix.appbasic.dagger.DataManager;

import javax.inject.Inject;

public class RegisterPresent extends MyPresent<IContract.IRegister.View> {

    @Inject
    public RegisterPresent(DataManager dataManager) {
        super(dataManager);
    }

}
