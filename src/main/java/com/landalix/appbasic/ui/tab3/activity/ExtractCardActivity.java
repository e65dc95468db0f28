/*
 * Screen for extracting card codes: it loads the user's cards, counts the ones with status 0 as
 * available, lists their distinct goods names in a horizontal row, and lets the user request a
 * quantity guarded by a six-digit security code. Two presenters feed it: the injected
 * ExtractCardPresenter sends the extraction and calls back apiExtractCard, while an
 * AgentCenterPresenter built in initInject fetches the card list and calls back apiMyCards.
 * handleConfirm checks the input against availableCardCount, which only apiMyCards sets, and a
 * non-empty extraction result opens a popup.
 */
package com.landalix.appbasic.ui.tab3.activity;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.landalix.appbasic.R;
import com.landalix.appbasic.R2;
import com.landalix.appbasic.base.mvp.BaseMvpActivity;
import com.landalix.appbasic.bean.ApiExtractCardBean;
import com.landalix.appbasic.bean.ApiGoodsIndexBean;
import com.landalix.appbasic.bean.ApiMyCardsBean;
import com.landalix.appbasic.contract.IContract;
import com.landalix.appbasic.ui.tab2.adapter.VipTypeAdapter;
import com.landalix.appbasic.ui.tab3.presenter.AgentCenterPresenter;
import com.landalix.appbasic.ui.tab3.presenter.ExtractCardPresenter;
import com.landalix.appbasic.ui.xpopup.XPopupExtractCardResult;
import com.landalix.appbasic.utils.CommonUtil;
import com.lxj.xpopup.XPopup;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * 提取卡密页面
 */
public class ExtractCardActivity extends BaseMvpActivity<ExtractCardPresenter> implements IContract.IExtractCard.View, IContract.IAgentCenter.View {

    @BindView(R2.id.iv_header_bg)
    ImageView ivHeaderBg;
    @BindView(R2.id.iv_back)
    ImageView ivBack;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.rvGoodsName)
    RecyclerView rvGoodsName;
    @BindView(R2.id.etQuantity)
    EditText etQuantity;
    @BindView(R2.id.etSecureCode)
    EditText etSecureCode;
    @BindView(R2.id.tvConfirm)
    TextView tvConfirm;

    /**
     * Holds ApiGoodsIndexBean rows built only from card names, with the first row marked chosen.
     */
    private VipTypeAdapter goodsNameAdapter;  // 复用VipTypeAdapter来显示商品名称
    /**
     * Stays 0 until apiMyCards runs, so until then handleConfirm rejects every positive quantity.
     */
    private int availableCardCount = 0;  // 可用卡密数量（status=0的卡密）
    /**
     * Created and attached by hand rather than injected, so onDestroy detaches it.
     */
    private AgentCenterPresenter agentCenterPresenter;  // 用于获取卡密列表

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(R.id.toolbar);
        mImmersionBar.statusBarDarkFont(false).init();
        
        // 顶部背景图高度 = 状态栏高度 + TitleBar高度(55dp)
        if (ivHeaderBg != null) {
            // Example: a 72 px status bar at density 3.0 gives 72 + 165 = 237 px, so the header
            // image covers the status bar and the 55 dp title bar together.
            int statusBarHeight = ImmersionBar.getStatusBarHeight(this);
            int toolbarHeight = (int) TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 55, getResources().getDisplayMetrics());
            int headerHeight = statusBarHeight + toolbarHeight;
            
            // 设置顶部背景图高度
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivHeaderBg.getLayoutParams();
            params.height = headerHeight;
            ivHeaderBg.setLayoutParams(params);
        }
    }

    @Override
    public boolean isEventBusEnable() {
        return false;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.zhio_activity_extract_card;
    }

    @Override
    protected void initInject() {
        // Injection must come first, because the AgentCenterPresenter below is built from
        // mDataManager, which injection fills.
        getActivityComponent().inject(this);
        agentCenterPresenter = new AgentCenterPresenter(mDataManager);
        agentCenterPresenter.attachView(this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tvTitle.setText("提取卡密");

        // 初始化商品名称RecyclerView（横向滚动）
        goodsNameAdapter = new VipTypeAdapter(mContext);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        rvGoodsName.setLayoutManager(layoutManager);
        // The adapter starts empty, and apiMyCards fills it once the request below returns.
        rvGoodsName.setAdapter(goodsNameAdapter);

        // 加载卡密列表（统计可用（status=0）的卡密）
        agentCenterPresenter.apiMyCards();
    }

    @OnClick({R2.id.iv_back, R2.id.tvConfirm})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.tvConfirm) {
            handleConfirm();
        }
    }

    /**
     * 处理确认提取
     */
    private void handleConfirm() {

        // The checks run in order and stop at the first failure, each with its own toast.
        if (StringUtils.isTrimEmpty(etQuantity.getText().toString())) {
            onShowToast("请输入数量");
            return;
        }

        int quantity;
        try {
            // Non-digit text and values past int range, such as 99999999999, both throw here and
            // get the same toast; "-3" parses and is caught by the next check.
            quantity = Integer.parseInt(etQuantity.getText().toString().trim());
        } catch (NumberFormatException e) {
            onShowToast("请输入有效的数量");
            return;
        }
        
        if (quantity <= 0) {
            onShowToast("数量必须大于0");
            return;
        }
        
        // Example: with 5 available cards, 6 is rejected and 5 passes.
        if (quantity > availableCardCount) {
            onShowToast("提取数量不能超过可用卡密数量（" + availableCardCount + "）");
            return;
        }

        if (StringUtils.isTrimEmpty(etSecureCode.getText().toString())) {
            onShowToast("请输入6位数字的安全码");
            return;
        }
        
        String secureCode = etSecureCode.getText().toString().trim();
        // Example: "12345a" and "1234567" fail, while "123456" passes.
        if (secureCode.length() != 6 || !secureCode.matches("^\\d{6}$")) {
            onShowToast("安全码必须为6位数字");
            return;
        }

        // Only quantity and code are sent, and the reply arrives in apiExtractCard.
        mPresenter.apiExtractCard(quantity, secureCode);
    }

    @Override
    public void apiExtractCard(ApiExtractCardBean bean) {
        // A null bean, a null list and an empty list are all treated as failure.
        if (bean != null && bean.getLists() != null && !bean.getLists().isEmpty()) {
            // 显示提取结果弹窗
            XPopup.Builder builder = new XPopup.Builder(this).hasShadowBg(true)
                    .dismissOnBackPressed(false).dismissOnTouchOutside(false);
            // The builder disables back press and outside touches, so neither closes this popup.
            XPopupExtractCardResult xPopupExtractCardResult = new XPopupExtractCardResult(this, bean.getLists());
            builder.asCustom(xPopupExtractCardResult).show();
        } else {
            onShowToast("提取失败，请重试");
        }
    }

    @Override
    public void apiMyCards(ApiMyCardsBean bean) {
        // A null bean or list leaves the previous count and goods row unchanged.
        if (bean != null && bean.getLists() != null) {
            // 统计status=0的卡密数量
            availableCardCount = 0;
            // The LinkedHashSet drops repeated names but keeps first-seen order; for example,
            // cards A(0), B(1), A(0), C(0) give a count of 3 and the rows A and C, with A chosen.
            Set<String> skuNamesSet = new LinkedHashSet<>();
            
            for (ApiMyCardsBean.CardBean card : bean.getLists()) {
                if (card.getStatus() == 0) {  // 可用状态
                    availableCardCount++;
                    String name = CommonUtil.getStringToNullOrLength0(card.getGoodsName());
                    // A card with an empty name is still counted as available, but it gets no row.
                    if (!name.isEmpty()) {
                        skuNamesSet.add(name);
                    }
                }
            }

            // 转换为ApiGoodsIndexBean列表用于显示
            if (!skuNamesSet.isEmpty()) {
                List<ApiGoodsIndexBean> goodsIndexList = new ArrayList<>();
                for (String name : skuNamesSet) {
                    ApiGoodsIndexBean goodsBean = new ApiGoodsIndexBean();
                    goodsBean.setName(name);
                    goodsBean.setChoose(false);  // 默认不选中
                    goodsIndexList.add(goodsBean);
                }
                
                // 默认选中第一个
                if (!goodsIndexList.isEmpty()) {
                    goodsIndexList.get(0).setChoose(true);
                }
                
                // Each load replaces the adapter's items with a new list.
                goodsNameAdapter.setItems(goodsIndexList);
            } else {
                // When no available card has a name, the row is cleared.
                goodsNameAdapter.setItems(new ArrayList<>());
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 解绑Presenter
        if (agentCenterPresenter != null) {
            // Only the presenter attached by hand is detached here.
            agentCenterPresenter.detachView();
        }
    }
}
