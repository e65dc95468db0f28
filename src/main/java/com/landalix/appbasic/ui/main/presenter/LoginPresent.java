/*
 * Presenter for the ILogin view contract. Its injectable constructor lets Dagger create it and
 * passes the DataManager to MyPresent.
 */
package com.landalix.appbasic.ui.main.presenter;

import com.landalix.appbasic.contract.IContract;
import com.landalix.appbasic.contract.MyPresent;
import com.landalix.appbasic.dagger.DataManager;

import javax.inject.Inject;

public class LoginPresent extends MyPresent<IContract.ILogin.View> {

    @Inject
    public LoginPresent(DataManager dataManager) {
        super(dataManager);
    }

}
