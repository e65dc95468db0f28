/*
 * Presenter for the INoticeList view; its only addition, apiIndexNotice, forwards straight to the
 * MyPresent version, so notice loading behaves exactly as inherited.
 */
package com.landalix.appbasic.ui.tab3.presenter;

import com.landalix.appbasic.contract.IContract;
import com.landalix.appbasic.contract.MyPresent;
import com.landalix.appbasic.dagger.DataManager;

import javax.inject.Inject;

public class NoticeListPresenter extends MyPresent<IContract.INoticeList.View> {

    @Inject
    public NoticeListPresenter(DataManager mDataManager) {
        super(mDataManager);
    }

    @Override
    public void apiIndexNotice() {
        super.apiIndexNotice();
    }
}
