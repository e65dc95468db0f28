package com.landalix.appbasic.ui.tab3;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.landalix.appbasic.R;
import com.landalix.appbasic.base.mvp.BaseMvpFragment;
import com.landalix.appbasic.bean.ApiIndexConfigBean;
import com.landalix.appbasic.bean.ApiIndexPolicyBean;
import com.landalix.appbasic.bean.ApiUserCenterBean;
import com.landalix.appbasic.bean.IndexNoticeBean;
import com.landalix.appbasic.contract.IContract;
import com.landalix.appbasic.ui.main.AgentwebActivity;
import com.landalix.appbasic.ui.tab1.activity.DeviceBatchActivity;
import com.landalix.appbasic.ui.tab3.activity.AccreditRecordActivity;
import com.landalix.appbasic.ui.tab3.activity.ActivateCodeActivity;
import com.landalix.appbasic.ui.tab3.activity.AgentCenterActivity;
import com.landalix.appbasic.ui.tab3.activity.BatchChangeDeviceActivity;
import com.landalix.appbasic.ui.tab3.activity.CloudDriveActivity;
import com.landalix.appbasic.ui.tab3.activity.CloudPhoneSettingsActivity;
import com.landalix.appbasic.ui.tab3.activity.DeviceModelSettingsActivity;
import com.landalix.appbasic.ui.tab3.activity.InviteActivity;
import com.landalix.appbasic.ui.tab3.activity.MyOrderActivity;
import com.landalix.appbasic.ui.tab3.activity.MyWalletActivity;
import com.landalix.appbasic.ui.tab3.activity.NoticeListActivity;
import com.landalix.appbasic.ui.tab3.activity.SettingActivity;
import com.landalix.appbasic.ui.tab3.activity.Sk5ProxyActivity;
import com.landalix.appbasic.ui.tab3.activity.ToRechargeActivity;
import com.landalix.appbasic.ui.tab3.activity.TransferDeviceRecordActivity;
import com.landalix.appbasic.ui.tab3.presenter.MinePresenter;
import com.landalix.appbasic.utils.ActivityUtils;
import com.landalix.appbasic.utils.CommonUtil;
import com.landalix.appbasic.utils.SPUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Set;

/**
 * 我的：用户信息，以及各功能页面的入口
 */
public class MineFragment extends BaseMvpFragment<MinePresenter> implements IContract.IMainMineF.View, View.OnClickListener {

    private static final int[] ROW_IDS = {R.id.tvSetting, R.id.llNotice, R.id.tvInvite, R.id.tvAgentCenter,
            R.id.tvActivateCode, R.id.tvMyWallet, R.id.tvMyOrder, R.id.tvToRecharge, R.id.tvAccreditRecord,
            R.id.tvTransferDeviceRecord, R.id.tvCloudDrive, R.id.tvSk5Proxy, R.id.tvDeviceModelSettings,
            R.id.tvBatchChangeDevice, R.id.tvBatchReboot, R.id.tvBatchReset, R.id.tvCloudPhoneSettings,
            R.id.tvCustomerService, R.id.tvUserAgreement, R.id.tvPrivacyPolicy};

    private TextView tvNickname;
    private TextView tvAccount;
    private TextView tvNoticeCount;
    private TextView tvCustomerService;
    private String customerUrl;

    public static MineFragment newInstance() {
        Bundle args = new Bundle();
        MineFragment fragment = new MineFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar
                .titleBar(rootView.findViewById(R.id.toolbar))
                .statusBarDarkFont(false)
                .init();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.zhio_fragment_mine;
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tvNickname = rootView.findViewById(R.id.tvNickname);
        tvAccount = rootView.findViewById(R.id.tvAccount);
        tvNoticeCount = rootView.findViewById(R.id.tvNoticeCount);
        tvCustomerService = rootView.findViewById(R.id.tvCustomerService);
        for (int id : ROW_IDS) {
            rootView.findViewById(id).setOnClickListener(this);
        }
        mIsViewLoaded = true;
        mPresenter.apiIndexConfig();
    }

    /**
     * 每次回到本页都刷新用户信息和公告（昵称、已读状态可能在其它页面改过）
     */
    @Override
    public void onResume() {
        super.onResume();
        mPresenter.apiUserCenter();
        mPresenter.apiIndexNotice();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tvSetting) {
            ActivityUtils.startActivityFade(getActivity(), SettingActivity.class);
        } else if (id == R.id.llNotice) {
            ActivityUtils.startActivityFade(getActivity(), NoticeListActivity.class);
        } else if (id == R.id.tvInvite) {
            ActivityUtils.startActivityFade(getActivity(), InviteActivity.class);
        } else if (id == R.id.tvAgentCenter) {
            ActivityUtils.startActivityFade(getActivity(), AgentCenterActivity.class);
        } else if (id == R.id.tvActivateCode) {
            ActivityUtils.startActivityFade(getActivity(), ActivateCodeActivity.class);
        } else if (id == R.id.tvMyWallet) {
            ActivityUtils.startActivityFade(getActivity(), MyWalletActivity.class);
        } else if (id == R.id.tvMyOrder) {
            ActivityUtils.startActivityFade(getActivity(), MyOrderActivity.class);
        } else if (id == R.id.tvToRecharge) {
            ActivityUtils.startActivityFade(getActivity(), ToRechargeActivity.class);
        } else if (id == R.id.tvAccreditRecord) {
            Bundle bundle = new Bundle();
            bundle.putInt("tabIndex", 0);
            ActivityUtils.startActivityFadeWithBundle(getActivity(), AccreditRecordActivity.class, bundle);
        } else if (id == R.id.tvTransferDeviceRecord) {
            Bundle bundle = new Bundle();
            bundle.putInt("tabIndex", 0);
            ActivityUtils.startActivityFadeWithBundle(getActivity(), TransferDeviceRecordActivity.class, bundle);
        } else if (id == R.id.tvCloudDrive) {
            ActivityUtils.startActivityFade(getActivity(), CloudDriveActivity.class);
        } else if (id == R.id.tvSk5Proxy) {
            ActivityUtils.startActivityFade(getActivity(), Sk5ProxyActivity.class);
        } else if (id == R.id.tvDeviceModelSettings) {
            ActivityUtils.startActivityFade(getActivity(), DeviceModelSettingsActivity.class);
        } else if (id == R.id.tvBatchChangeDevice) {
            ActivityUtils.startActivityFade(getActivity(), BatchChangeDeviceActivity.class);
        } else if (id == R.id.tvBatchReboot || id == R.id.tvBatchReset) {
            // DeviceBatchActivity: type 1 批量重启，2 批量重置
            Bundle bundle = new Bundle();
            bundle.putInt("type", id == R.id.tvBatchReboot ? 1 : 2);
            ActivityUtils.startActivityFadeWithBundle(getActivity(), DeviceBatchActivity.class, bundle);
        } else if (id == R.id.tvCloudPhoneSettings) {
            ActivityUtils.startActivityFade(getActivity(), CloudPhoneSettingsActivity.class);
        } else if (id == R.id.tvCustomerService) {
            Bundle bundle = new Bundle();
            bundle.putString("title", "在线客服");
            bundle.putString("webUrl", customerUrl);
            ActivityUtils.startActivityFadeWithBundle(getActivity(), AgentwebActivity.class, bundle);
        } else if (id == R.id.tvUserAgreement || id == R.id.tvPrivacyPolicy) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("type", id == R.id.tvUserAgreement ? "service" : "privacy");
            mPresenter.apiIndexPolicy(params);
        }
    }

    @Override
    public void apiUserCenter(ApiUserCenterBean bean) {
        if (bean == null) {
            return;
        }
        String nickname = bean.getNickname();
        tvNickname.setText(nickname == null || nickname.trim().isEmpty() ? "未设置昵称" : nickname);
        String account = bean.getAccount();
        tvAccount.setText(account == null || account.trim().isEmpty() ? "未绑定" : "账号：" + CommonUtil.hideMiddleFourDigits(account));
    }

    @Override
    public void apiIndexPolicy(HashMap<String, Object> params, ApiIndexPolicyBean bean) {
        Bundle bundle = new Bundle();
        // 协议内容（content）即页面地址
        bundle.putString("title", bean.getTitle());
        bundle.putString("webUrl", bean.getContent());
        ActivityUtils.startActivityFadeWithBundle(getActivity(), AgentwebActivity.class, bundle);
    }

    /**
     * 未读公告数：已读的id由公告列表页存在 key_read_notice_ids（JSON数组）
     */
    @Override
    public void apiIndexNotice(List<IndexNoticeBean> indexNoticeBeans) {
        int unread = 0;
        if (!CommonUtil.isListEmpty(indexNoticeBeans)) {
            Set<String> readIds = null;
            try {
                readIds = new Gson().fromJson((String) SPUtils.get("key_read_notice_ids", ""), new TypeToken<Set<String>>() {}.getType());
            } catch (Exception e) {
                e.printStackTrace();
            }
            for (IndexNoticeBean notice : indexNoticeBeans) {
                if (readIds == null || !readIds.contains(String.valueOf(notice.getId()))) {
                    unread++;
                }
            }
        }
        tvNoticeCount.setText(unread > 0 ? unread + "条未读" : "");
    }

    /**
     * 有客服地址才显示“在线客服”
     */
    @Override
    public void apiIndexConfig(ApiIndexConfigBean bean) {
        if (bean != null && bean.getSysSet() != null) {
            customerUrl = bean.getSysSet().getCustomer_url();
        }
        tvCustomerService.setVisibility(customerUrl == null || customerUrl.trim().isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public boolean isEventBusEnable() {
        return false;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }
}
