/*
 * Presenter bound to the IAboutUs view; it declares no methods of its own and only hands the
 * injected DataManager to the MyPresent constructor.
 */
package com.landalix.appbasic.ui.tab3.presenter;

import com.landalix.appbasic.contract.IContract;
import com.landalix.appbasic.contract.MyPresent;
import com.landalix.appbasic.dagger.DataManager;

import javax.inject.Inject;

public class AboutUsPersenter extends MyPresent<IContract.IAboutUs.View> {

    @Inject
    public AboutUsPersenter(DataManager dataManager) {
        super(dataManager);
    }
}
