/*
 * Presenter for the IForgotPassword view contract. Its injectable constructor lets Dagger build it
 * and hands the DataManager to MyPresent.
 */
package com.landalix.appbasic.ui.main.presenter;

import com.landalix.appbasic.contract.IContract;
import com.landalix.appbasic.contract.MyPresent;
import com.landalix.appbasic.dagger.DataManager;

import javax.inject.Inject;

public class ForgotPasswordPresenter extends MyPresent<IContract.IForgotPassword.View> {

    @Inject
    public ForgotPasswordPresenter(DataManager dataManager) {
        super(dataManager);
    }


}
