/*
 * Sells the goods catalog: the user picks a goods type, a package and a quantity, then the
 * purchase runs through order creation, choice of pay method and payment. The presenter callback
 * apiGoodsIndex filters the goods and fills both lists with the first entry selected. The current
 * selection lives in the choose flags on the adapters' data, and the quantity lives only as the
 * text of tvNum. Buying calls apiGoodsCreateOrder, whose callback asks for pay methods; the
 * popup's pay button calls apiPayPrepay, which either sends a WeChat PayReq or runs the Alipay
 * task on a worker thread that posts its result to mHandler.
 */
package com.landalix.appbasic.ui.tab2.activity;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.landalix.appbasic.R;
import com.landalix.appbasic.R2;
import com.landalix.appbasic.base.BaseRecyclerAdapter;
import com.landalix.appbasic.base.mvp.BaseMvpActivity;
import com.landalix.appbasic.bean.ApiGoodsCreateOrderBean;
import com.landalix.appbasic.bean.ApiGoodsIndexBean;
import com.landalix.appbasic.bean.ApiPayPayWayBean;
import com.landalix.appbasic.bean.ApiPayPrepayBean;
import com.landalix.appbasic.contract.IContract;
import com.landalix.appbasic.ui.pay.PayResult;
import com.landalix.appbasic.ui.tab2.adapter.VipPriceAdapter;
import com.landalix.appbasic.ui.tab2.adapter.VipTypeAdapter;
import com.landalix.appbasic.ui.tab2.presenter.MainTab2Presenter;
import com.landalix.appbasic.ui.tab2.xpopup.XPopupPayList;
import com.landalix.appbasic.utils.CommonUtil;
import com.landalix.appbasic.utils.glide.GlideUtils;
import com.lxj.xpopup.XPopup;
import com.orhanobut.logger.Logger;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zzhoujay.richtext.RichText;
import com.zzhoujay.richtext.callback.OnImageClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * Acts as the MainTab2 view, so the presenter answers each request by calling the matching api
 * method below.
 */
public class BuyActivity extends BaseMvpActivity<MainTab2Presenter> implements IContract.IMainTab2.View {
    /**
     * Message code that marks the Alipay result handed to mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Pay_way values that apiPayPrepay compares against the prepay response.
     */
    private static final int WECHAT_PAY = 2;
    private static final int ALI_PAY = 3;

    @BindView(R2.id.toolbar)
    RelativeLayout toolbar;
    @BindView(R2.id.iv_header_bg)
    ImageView ivHeaderBg;
    @BindView(R2.id.rvVipType)
    RecyclerView rvVipType;
    @BindView(R2.id.rvPrice)
    RecyclerView rvPrice;
    @BindView(R2.id.tvTotal)
    TextView tvTotal;
    @BindView(R2.id.tvReduce)
    TextView tvReduce;
    @BindView(R2.id.tvAdd)
    TextView tvAdd;
    @BindView(R2.id.tvNum)
    TextView tvNum;
    @BindView(R2.id.iv_image)
    ImageView ivImage;
    @BindView(R2.id.tv_html)
    TextView tvHtml;

    private VipTypeAdapter vipTypeAdapter;
    private VipPriceAdapter vipPriceAdapter;
    private RichText richText;
    private XPopupPayList xPopupPayList;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar
                .statusBarDarkFont(false)
                .titleBar(R.id.toolbar)
                .init();

        if (ivHeaderBg!=null) {
            // Status bar height plus 55dp converted to pixels and truncated; for example, a 72px
            // status bar at density 3 gives 72 + 165 = 237px.
            int height = ImmersionBar.getStatusBarHeight(this) + (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 55, getResources().getDisplayMetrics());
            RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) ivHeaderBg.getLayoutParams(); //取控件当前的布局参数
            linearParams.height = height;// 高度设为状态栏高度加55dp
            ivHeaderBg.setLayoutParams(linearParams); //应用设置好的布局参数
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.app_fragment_main_tab2;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Must run before RichText.from in apiGoodsIndex so the rich text has a cache directory.
        RichText.initCacheDir(mContext);
        //VIP类型
        vipTypeAdapter=new VipTypeAdapter(mContext);
        // Single choice: every type is cleared before the tapped one is marked, so
        // getPurchaseLimit, changeNumber and the buy loop each find exactly one chosen type.
        vipTypeAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                for (int i = 0; i < vipTypeAdapter.datas.size(); i++) {
                    vipTypeAdapter.datas.get(i).setChoose(false);
                }
                vipTypeAdapter.datas.get(position).setChoose(true);
                vipTypeAdapter.notifyDataSetChanged();
                selectVipType(position);
            }
        });
        rvVipType.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        rvVipType.setAdapter(vipTypeAdapter);

        //价格
        vipPriceAdapter = new VipPriceAdapter(mContext);
        // Same single-choice rule for packages; the tapped position indexes vipPriceAdapter.datas,
        // which holds the chosen type's package list.
        vipPriceAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                for (int i = 0; i < vipPriceAdapter.datas.size(); i++) {
                    vipPriceAdapter.datas.get(i).setChoose(false);
                }
                vipPriceAdapter.datas.get(position).setChoose(true);
                vipPriceAdapter.notifyDataSetChanged();
                totalPrice(position);
                // 监听套餐变化，检查数量是否超过限购
                checkAndAdjustQuantityForPackage();
            }
        });
        rvPrice.setLayoutManager(new LinearLayoutManager(mContext));
        rvPrice.setAdapter(vipPriceAdapter);

        //请求数据
        mPresenter.apiGoodsIndex();
    }
    //选择Vip类型
    private void selectVipType(int position) {
        // The type's first package is reselected each time it is chosen. get(0) cannot fail
        // because apiGoodsIndex keeps only goods that have at least one package.
        List<ApiGoodsIndexBean.Goods_package> packages = vipTypeAdapter.datas.get(position).getGoods_package();
        for (int i = 0; i < packages.size(); i++) {
            packages.get(i).setChoose(false);
        }
        packages.get(0).setChoose(true);
        // The price adapter must hold the new list before totalPrice(0) reads
        // vipPriceAdapter.datas.
        vipPriceAdapter.setItems(vipTypeAdapter.datas.get(position).getGoods_package());
        totalPrice(0);
        // 选择新套餐后，检查数量是否超过新套餐的限购
        checkAndAdjustQuantityForPackage();
    }

    // 获取当前选中套餐的限购数量
    private Integer getPurchaseLimit() {
        // Walks the chosen type to its chosen package. Only a positive limit counts:
        // purchase_limit 3 returns 3, while 0 or null returns null, which means no limit.
        for (int i = 0; i < vipTypeAdapter.datas.size(); i++) {
            if (vipTypeAdapter.datas.get(i).isChoose()) {
                List<ApiGoodsIndexBean.Goods_package> packages = vipTypeAdapter.datas.get(i).getGoods_package();
                for (int j = 0; j < packages.size(); j++) {
                    if (packages.get(j).isChoose()) {
                        Integer purchaseLimit = packages.get(j).getPurchase_limit();
                        // 如果purchase_limit不为null且大于0，则有限购
                        if (purchaseLimit != null && purchaseLimit > 0) {
                            return purchaseLimit;
                        }
                    }
                }
            }
        }
        return null; // 无限购
    }

    // 检查并自动调整数量（如果超过限购）
    private void checkAndAdjustQuantityForPackage() {
        Integer purchaseLimit = getPurchaseLimit();

        if (purchaseLimit != null) {
            // parseInt works because tvNum only ever holds integers written by this class,
            // starting from the layout's initial text.
            int currentNum = Integer.parseInt(tvNum.getText().toString());
            if (currentNum > purchaseLimit) {
                // 自动调整到限购数量
                tvNum.setText(String.valueOf(purchaseLimit));
                // Recomputes the total at the clamped quantity; with limit 2 and quantity 5, tvNum
                // becomes "2" and the total is repriced for 2.
                changeNumber();
                onShowToast("该套餐限购" + purchaseLimit + "台，已自动调整数量");
            }
        }
    }
    // 总价算账
    private void totalPrice(int position) {
        // Price string times quantity, passed through keepTwoDecimalUseBigDecimal, with "元"
        // appended; 19.9 × 3 gives 59.699999999999996 as a double, which needs rounding to show as
        // 59.70. apiPayPayWay later strips this suffix.
        tvTotal.setText(CommonUtil.keepTwoDecimalUseBigDecimal(Double.parseDouble(vipPriceAdapter.datas.get(position).getPrice()) * Integer.parseInt(tvNum.getText().toString())) + "元");
    }
    // 改变数字重新算账
    private void changeNumber() {
        // Finds the index of the chosen package and reprices with it; that index is valid in
        // vipPriceAdapter.datas because the price list mirrors the chosen type's packages.
        for (int i = 0; i < vipTypeAdapter.datas.size(); i++) {
            if(vipTypeAdapter.datas.get(i).isChoose()){
                for (int j = 0; j < vipTypeAdapter.datas.get(i).getGoods_package().size(); j++) {
                    if (vipTypeAdapter.datas.get(i).getGoods_package().get(j).isChoose()) {
                        totalPrice(j);
                    }
                }
            }

        }
    }

    @OnClick({R2.id.tvReduce, R2.id.tvAdd, R2.id.tvBuy, R2.id.iv_back})
    public void onViewClicked(View view) {
        if (view.getId()==R.id.iv_back){
            finish();
        }
        if (view.getId()==R.id.tvReduce){
            // The quantity never drops below 1; at "1" the text stays, but the total is still
            // recomputed.
            if (!tvNum.getText().toString().equals("1")) {
                tvNum.setText(String.valueOf(Integer.parseInt(tvNum.getText().toString())-1));
            }
            changeNumber();
        }
        if (view.getId()==R.id.tvAdd){
            int currentNum = Integer.parseInt(tvNum.getText().toString());
            Integer purchaseLimit = getPurchaseLimit();

            // 检查是否超过限购数量
            if (purchaseLimit != null && currentNum >= purchaseLimit) {
                onShowToast("该套餐限购" + purchaseLimit + "台");
                return;
            }

            tvNum.setText(String.valueOf(currentNum + 1));
            changeNumber();
        }
        if (view.getId()==R.id.tvBuy){
            int currentNum = Integer.parseInt(tvNum.getText().toString());
            Integer purchaseLimit = getPurchaseLimit();

            // 再次检查限购
            if (purchaseLimit != null && currentNum > purchaseLimit) {
                onShowToast("该套餐限购" + purchaseLimit + "台，当前选择" + currentNum + "台，请调整数量后重试");
                return;
            }


            onShowLoadingContent();

            // Finds the chosen type and package and sends its goods id, the tvNum text as num, and
            // the package's day and price. finalI and finalJ exist because the anonymous map
            // initializer can only capture effectively final locals.
            for (int i = 0; i < vipTypeAdapter.datas.size(); i++) {
                if(vipTypeAdapter.datas.get(i).isChoose()){
                    for (int j = 0; j < vipTypeAdapter.datas.get(i).getGoods_package().size(); j++) {
                        if (vipTypeAdapter.datas.get(i).getGoods_package().get(j).isChoose()) {
                            int finalI = i;
                            int finalJ = j;
                            mPresenter.apiGoodsCreateOrder(new HashMap<String, Object>() {{
                                put("goods_id", vipTypeAdapter.datas.get(finalI).getId());
                                put("num", tvNum.getText().toString());
                                put("day", vipTypeAdapter.datas.get(finalI).getGoods_package().get(finalJ).getDay());
                                put("price", vipTypeAdapter.datas.get(finalI).getGoods_package().get(finalJ).getPrice());
                            }});

                        }
                    }
                }
            }
        }
    }

    //获得产品列表
    @Override
    public void apiGoodsIndex(List<ApiGoodsIndexBean> result) {
        // Keeps a goods item only if it has packages with status "1" and renew_only 2. Its package
        // list is replaced by those packages, so no other package reaches the adapters; if no
        // goods remain, nothing is shown.
        if (!CommonUtil.isListEmpty(result)) {
            // 筛选出有可用套餐的服务
            List<ApiGoodsIndexBean> validGoods = new ArrayList<>();
            for (ApiGoodsIndexBean goods : result) {
                if (goods.getGoods_package() != null && !goods.getGoods_package().isEmpty()) {
                    // 过滤出 status=1 且 renew_only=2 的套餐
                    List<ApiGoodsIndexBean.Goods_package> availablePackages = new ArrayList<>();
                    for (ApiGoodsIndexBean.Goods_package pkg : goods.getGoods_package()) {
                        // Calling equals on the literal avoids a NullPointerException when status
                        // is null.
                        if ("1".equals(pkg.getStatus()) && pkg.getRenew_only() == 2) {
                            availablePackages.add(pkg);
                        }
                    }
                    // 如果有可用套餐，则保留这个服务，并更新其套餐列表
                    if (!availablePackages.isEmpty()) {
                        goods.setGoods_package(availablePackages);
                        validGoods.add(goods);
                    }
                }
            }
            // 如果没有有效服务，直接返回
            if (validGoods.isEmpty()) {
                return;
            }
            // The header image and the HTML content come only from the first valid goods item;
            // selectVipType does not change them.
            String image = validGoods.get(0).getImage();
            Glide.with(mContext)
                    .asBitmap()
                    .load(image)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            //获取手机屏幕宽度
                            int screenWidth = getResources().getDisplayMetrics().widthPixels;
                            //两边padding 36dp 减去一下
                            int leftPaddingDp = 36;
                            // Width available to the image is screen width minus 36dp. The height
                            // keeps the aspect ratio: at 1080px and density 3 the width is 972,
                            // and a 750×1500 image gets 972 × 2.0 = 1944px. The float cast stops
                            // integer division from turning 500/750 into 0.
                            screenWidth -= (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftPaddingDp, getResources().getDisplayMetrics());
                            //获取图片宽高
                            int imageWidth = resource.getWidth();
                            int imageHeight = resource.getHeight();
                            //计算图片高度
                            int targetHeight = (int) (screenWidth * ((float)imageHeight / imageWidth));
                            //设置图片的宽度和高度
                            ViewGroup.LayoutParams lp = ivImage.getLayoutParams();
                            lp.width = screenWidth;
                            lp.height = targetHeight;
                            ivImage.setLayoutParams(lp);
                            //加载图片
                            ivImage.setImageBitmap(resource);
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            // On load failure the image goes through GlideUtils with center crop
                            // and keeps its existing layout size.
                            GlideUtils.getInstance().load(mContext, ivImage, image, GlideUtils.RequestOptionsCode.CenterCrop.name());
                        }
                    });
            String content = validGoods.get(0).getContent();
            content = CommonUtil.getStringToNullOrLength0(content);
            // The RichText handle is kept so onDestroy can clear it.
            richText = RichText.from(content)
                    .imageClick(new OnImageClickListener() {
                        @Override
                        public void imageClicked(List<String> imageUrls, int position) {
                            // 点击图片的点击逻辑
                            Logger.e("点击图片---》"+imageUrls.get(position));
                        }
                    }).into(tvHtml);
            // The first type and its first package are flagged before setItems, so the adapters
            // draw the selection and totalPrice(0) prices that package at the current quantity.
            validGoods.get(0).setChoose(true);
            validGoods.get(0).getGoods_package().get(0).setChoose(true);
            vipTypeAdapter.setItems(validGoods);
            vipPriceAdapter.setItems(validGoods.get(0).getGoods_package());
            totalPrice(0);
        }
    }
    //创建订单
    @Override
    public void apiGoodsCreateOrder(HashMap<String, Object> parameterMap, ApiGoodsCreateOrderBean resultData) {
        // Passes the order's id and from to the pay-method request; the popup callback reads these
        // same keys back from parameterMap.
        mPresenter.apiPayPayWay(new HashMap<String, Object>() {{
            put("order_id", resultData.getOrder_id());
            put("from", resultData.getFrom());
        }});
    }
    //获得支付方式
    @Override
    public void apiPayPayWay(HashMap<String, Object> parameterMap, ApiPayPayWayBean resultData) {
        //若支持列表》0，默认选择第一个方式，弹窗显示
        if (resultData!=null){
            // The first pay method, if any, starts selected in the popup.
            if (resultData.getLists()!=null&&resultData.getLists().size()>0){
                resultData.getLists().get(0).setChoose(true);
            }
        }
        // Turns the total text into the popup's amount: "59.70元" becomes "¥59.70", text without
        // the suffix just gets "¥" in front, and empty text becomes "¥0.01".
        String totalPrice = tvTotal.getText().toString();
        if (totalPrice == null || totalPrice.isEmpty()) {
            totalPrice = "¥0.01";
        } else if (totalPrice.contains("元")) {
            totalPrice = totalPrice.replace("元", "");
            totalPrice = "¥" + totalPrice;
        }else {
            totalPrice = "¥" + totalPrice;
        }
        xPopupPayList = new XPopupPayList(mContext, resultData.getLists(),totalPrice);
        xPopupPayList.setXPopupInterface(new XPopupPayList.XPopupInterface() {
            @Override
            public void tvPay(ApiPayPayWayBean.Lists bean) {
                // Prepays the same order with the pay_way the user chose in the popup.
                mPresenter.apiPayPrepay(new HashMap<String, Object>() {{
                    put("order_id", parameterMap.get("order_id"));
                    put("from", parameterMap.get("from"));
                    put("pay_way", bean.getPay_way());
                }});
            }
        });
        new XPopup.Builder(mContext)
                .hasShadowBg(true)
                .asCustom(xPopupPayList)
                .show();
    }
    //发起支付
    @Override
    public void apiPayPrepay(HashMap<String, Object> parameterMap, HashMap<String, Object> resultData) {
        try {
            // The result map goes through Gson into a JSONObject so pay_way can be read as an int
            // and config as a string. A missing or non-numeric pay_way throws JSONException, which
            // is rethrown unchecked; any other pay_way value does nothing.
            JSONObject jsonObject=new JSONObject(new Gson().toJson(resultData));
            if (jsonObject.getInt("pay_way")==WECHAT_PAY){
                // The config sub-map is serialized again and parsed into ConfigBean to fill the
                // PayReq fields; the numeric timestamp is turned into a string.
                ApiPayPrepayBean.ConfigBean configBean = new Gson().fromJson(new Gson().toJson(resultData.get("config")), ApiPayPrepayBean.ConfigBean.class);
                IWXAPI api = WXAPIFactory.createWXAPI(mContext, null);
                api.registerApp("YOUR_WECHAT_APP_ID");
                PayReq request = new PayReq();
                request.appId = configBean.getAppid();//服务器获取
                request.partnerId = configBean.getPartnerid();//服务器获取
                request.prepayId= configBean.getPrepayid();//服务器获取
                request.packageValue = configBean.getPackageX();
                request.nonceStr= configBean.getNoncestr();//服务器获取
                request.timeStamp= configBean.getTimestamp()+"";//服务器获取
                request.sign= configBean.getSign();//服务器获取
                api.sendReq(request);
            }else if (jsonObject.getInt("pay_way")==ALI_PAY){
                // payV2 runs on a new thread instead of the main thread, and its result map
                // returns to the main thread as an SDK_PAY_FLAG message to mHandler.
                payRunnable = new Runnable() {
                    @Override
                    public void run() {
                        PayTask alipay = new PayTask(BuyActivity.this);
                        Map<String, String> result;
                        try {
                            result = alipay.payV2(jsonObject.getString("config"), true);
                        } catch (JSONException e) {
                            // A JSONException from reading config ends the worker thread with an
                            // unchecked exception, so no message is sent.
                            throw new RuntimeException(e);
                        }

                        Message msg = new Message();
                        msg.what = SDK_PAY_FLAG;
                        msg.obj = result;
                        mHandler.sendMessage(msg);
                    }
                };
                // 在子线程中调起支付宝支付
                Thread payThread = new Thread(payRunnable);
                payThread.start();
            }

        } catch (JSONException e) {
            throw new RuntimeException(e);
        }



    }

    @Override
    public boolean isEventBusEnable() {
        // Opts in to event-bus handling, which paySuccWX needs in order to receive events.
        return true;
    }

    /**
     * Receives events posted under the "WXPayEntryActivity" tag on the main thread and only logs
     * the value.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "WXPayEntryActivity")
    public void paySuccWX(int iType) {
        Logger.e("微信支付结果--BuyActivity--"+iType);
    }

    private Runnable payRunnable;
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == SDK_PAY_FLAG) {
                @SuppressWarnings("unchecked")
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                payResult.getResult();
                String resultStatus = payResult.getResultStatus();
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    Logger.e("支付宝支付成功");
                } else {
                    Logger.e("支付宝支付失败");

                }
            }
        }
    };

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // richText stays null when no valid goods were loaded, hence the check before clearing.
        if (richText!=null){
            richText.clear();
            richText = null;
        }
    }
}
