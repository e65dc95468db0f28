/*
 * Lets the user enter a redemption code and submit it, and also opens card renewal. On confirm it
 * hides the keyboard and rejects blank input. It then sends card_no and type "new" to the
 * presenter. The apiGoodsExchange callback shows the server message and posts an event tagged
 * "HomeFragment" on the default EventBus.
 */
package com.landalix.appbasic.ui.tab3.activity;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.StringUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.landalix.appbasic.R;
import com.landalix.appbasic.R2;
import com.landalix.appbasic.base.mvp.BaseMvpActivity;
import com.landalix.appbasic.contract.IContract;
import com.landalix.appbasic.http.response.CommonResponse;
import com.landalix.appbasic.ui.tab3.presenter.BatchExchangePresenter;
import com.landalix.appbasic.utils.ActivityUtils;

import java.util.HashMap;

import org.simple.eventbus.EventBus;

public class BatchExchangeActivity extends BaseMvpActivity<BatchExchangePresenter>
    implements IContract.IBatchExchange.View {


    @BindView(R2.id.iv_header_bg)
    ImageView ivHeaderBg;

    /**
     * Same header sizing as the batch change screen: status bar height plus 55dp converted to
     * pixels, applied through RelativeLayout.LayoutParams.
     */
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar
                .titleBar(R.id.toolbar)
                .statusBarDarkFont(false)
                .init();
        //动态计算高度：状态栏高度 + Toolbar高度（dp_55）
        if (ivHeaderBg != null) {
            int statusBarHeight = ImmersionBar.getStatusBarHeight(this);
            int toolbarHeightDp = 55;
            int toolbarHeightPx = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 
                toolbarHeightDp, 
                getResources().getDisplayMetrics()
            );
            int totalHeight = statusBarHeight + toolbarHeightPx;
            
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivHeaderBg.getLayoutParams();
            layoutParams.height = totalHeight;
            ivHeaderBg.setLayoutParams(layoutParams);
        }
    }

  @Override
  public int getLayoutResId() {
      return R.layout.zhio_activity_batch_exchange;
  }

  @Override
  protected void initInject() {
    getActivityComponent().inject(this);
  }

    /**
     * Left empty; the views come from binding and clicks from onViewClicked.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
    }


    /**
     * Uses separate ifs rather than else-if; the three ids are distinct, so only one branch runs
     * per click.
     */
    @OnClick({R2.id.iv_back, R2.id.tvConfirm, R2.id.tvCardRenew})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        }
        if (view.getId() == R.id.tvCardRenew) {
            //跳转卡片续费
            ActivityUtils.startActivityFade(this, CardRenewActivity.class);
        }
        if (view.getId() == R.id.tvConfirm) {
            KeyboardUtils.hideSoftInput(this);
            // The blank check trims the text, but the value sent below is the untrimmed text read
            // again at send time.
            if (StringUtils.isTrimEmpty(etRedemptionCode.getText().toString())) {
                onShowToast("请输入兑换码");
                return;
            }
            // Builds the request map with an anonymous HashMap subclass whose initializer block
            // puts both keys.
            mPresenter.apiGoodsExchange(new HashMap<String, Object>() {
                {
                    put("card_no", etRedemptionCode.getText().toString());
                    put("type", "new");
                }
            });
        }
    }

    @BindView(R2.id.etRedemptionCode)
    EditText etRedemptionCode;
    @BindView(R2.id.tvCardRenew)
    TextView tvCardRenew;


    /**
     * The empty-string event with tag "HomeFragment" reaches any subscriber registered under that
     * tag.
     */
    @Override
    public void apiGoodsExchange(HashMap<String, Object> params, CommonResponse<Object> response) {
        onShowToast(response.getMsg());
        EventBus.getDefault().post("", "HomeFragment");
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    /**
     * Returns false; the post above still goes through EventBus.getDefault() directly.
     */
    @Override
    public boolean isEventBusEnable() {
        return false;
    }

}
