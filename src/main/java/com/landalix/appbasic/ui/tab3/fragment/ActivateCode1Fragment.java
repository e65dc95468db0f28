/*
 * Shows a screen with two tappable rows: one opens the batch exchange screen, the other opens the
 * renew screen, each started with a fade transition through ActivityUtils. It loads no data:
 * initView is empty and the injected presenter is not called here. The matching view binding
 * routes clicks on both rows to onViewClicked.
 */
package com.landalix.appbasic.ui.tab3.fragment;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.landalix.appbasic.R;
import com.landalix.appbasic.base.mvp.BaseMvpFragment;
import com.landalix.appbasic.contract.IContract;
import com.landalix.appbasic.ui.tab3.activity.BatchExchangeActivity;
import com.landalix.appbasic.ui.tab3.activity.RenewActivity;
import com.landalix.appbasic.ui.tab3.presenter.ActivateCode1FPresenter;
import com.landalix.appbasic.utils.ActivityUtils;

public class ActivateCode1Fragment extends BaseMvpFragment<ActivateCode1FPresenter> implements IContract.IActivateCode1F.View {

    public static ActivateCode1Fragment newInstance() {
        ActivateCode1Fragment fragment = new ActivateCode1Fragment();
        Bundle args = new Bundle();

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public boolean isEventBusEnable() {
        return false;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return false;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.zhio_fragment_activate_1;
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {

    }

    /**
     * The two ids are checked separately, so a view with neither id does nothing.
     */
    @OnClick({R.id.llAddCloudPhone, R.id.llCloudPhoneRenew})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.llAddCloudPhone) {
            ActivityUtils.startActivityFade(getActivity(), BatchExchangeActivity.class);
        }
        if (view.getId() == R.id.llCloudPhoneRenew) {
            ActivityUtils.startActivityFade(getActivity(), RenewActivity.class);
        }
    }
}
