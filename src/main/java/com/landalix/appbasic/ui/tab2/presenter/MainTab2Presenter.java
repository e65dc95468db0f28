package com.landalix.appbasic.ui.tab2.presenter;

import com.landalix.appbasic.contract.IContract;
import com.landalix.appbasic.contract.MyPresent;
import com.landalix.appbasic.dagger.DataManager;

import javax.inject.Inject;

/**
 * Presenter for IMainTab2.View (BuyActivity and MainTab2Fragment). It defines no requests of its
 * own and relies on MyPresent.
 */
public class MainTab2Presenter extends MyPresent<IContract.IMainTab2.View> {

    @Inject
    public MainTab2Presenter(DataManager dataManager) {
        super(dataManager);
    }
}
