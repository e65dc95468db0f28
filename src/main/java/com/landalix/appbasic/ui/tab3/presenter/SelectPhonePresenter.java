/*
 * Presenter for the ISelectPhone view; it inherits all behaviour from MyPresent and only hands the
 * injected DataManager to it.
 */
package com.landalix.appbasic.ui.tab3.presenter;

import com.landalix.appbasic.contract.IContract;
import com.landalix.appbasic.contract.MyPresent;
import com.landalix.appbasic.dagger.DataManager;

import javax.inject.Inject;

public class SelectPhonePresenter extends MyPresent<IContract.ISelectPhone.View> {
    @Inject
    public SelectPhonePresenter(DataManager mDataManager) {
        super(mDataManager);
    }
}
