/*
 * Presenter for the IMainMineF view that adds nothing beyond the injected constructor, which hands
 * DataManager to MyPresent.
 */
package com.landalix.appbasic.ui.tab3.presenter;

import com.landalix.appbasic.contract.IContract;
import com.landalix.appbasic.contract.MyPresent;
import com.landalix.appbasic.dagger.DataManager;

import javax.inject.Inject;

public class MinePresenter extends MyPresent<IContract.IMainMineF.View> {

    @Inject
    public MinePresenter(DataManager dataManager) {
        super(dataManager);
    }
}
