/*
 * Shows a membership purchase screen. It loads goods from the presenter, fills a horizontal list
 * of membership types and a vertical list of price packages, and keeps a quantity and a total
 * price in step with the selection. Buying runs a chain of presenter callbacks: a created order
 * leads to a payment-method request, and the method chosen in a popup leads to a prepay request.
 * The prepay result starts either a WeChat pay request or an Alipay task on a worker thread. The
 * current selection lives only in the choose flags of the adapters' data, which the price,
 * quantity and buy handlers scan. The quantity lives only in tvNum's text.
 */
package com.landalix.appbasic.ui.tab2;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.landalix.appbasic.R;
import com.landalix.appbasic.base.BaseRecyclerAdapter;
import com.landalix.appbasic.base.mvp.BaseMvpFragment;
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

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * 会员权益
 */
public class MainTab2Fragment extends BaseMvpFragment<MainTab2Presenter> implements IContract.IMainTab2.View {

    /**
     * Kept so onDestroy can clear the rich text rendered into tvHtml; it stays null until goods
     * data arrives.
     */
    private RichText richText;
    @BindView(R.id.toolbar)
    RelativeLayout toolbar;
    @BindView(R.id.rvVipType)
    RecyclerView rvVipType;
    @BindView(R.id.ivImage)
    ImageView ivImage;
    @BindView(R.id.tvHtml)
    TextView tvHtml;
    @BindView(R.id.rvPrice)
    RecyclerView rvPrice;
    @BindView(R.id.tvReduce)
    TextView tvReduce;
    @BindView(R.id.tvNum)
    TextView tvNum;
    @BindView(R.id.tvAdd)
    TextView tvAdd;
    @BindView(R.id.tvTotal)
    TextView tvTotal;
    /**
     * Their datas lists carry the selection flags; after each click handler runs, one type and one
     * package of that type are flagged chosen.
     */
    private VipTypeAdapter vipTypeAdapter;
    private VipPriceAdapter vipPriceAdapter;
    private XPopupPayList xPopupPayList;

    /**
     * The arguments bundle is empty; it only gives the fragment a non-null arguments object.
     */
    public static MainTab2Fragment newInstance() {
        MainTab2Fragment fragment = new MainTab2Fragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar
                .statusBarDarkFont(false)//深色主题，true--深，false--浅
                .init();
    }

    @Override
    protected void initInject() {
        // Dagger fills mPresenter and the data manager here through
        // MainTab2Fragment_MembersInjector.
        getFragmentComponent().inject(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.app_fragment_main_tab2;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Pads the toolbar by the status bar height so it sits below the immersive status bar.
        ImmersionBar.setTitleBar(getActivity(), toolbar);
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        //初始化RichText的缓存目录
        RichText.initCacheDir(mContext);

        vipTypeAdapter = new VipTypeAdapter(mContext);
        // Clearing every flag before setting the tapped one keeps a single type chosen;
        // selectVipType then swaps the price list to that type's packages.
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
        rvVipType.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        rvVipType.setAdapter(vipTypeAdapter);

        vipPriceAdapter = new VipPriceAdapter(mContext);
        // Uses the same single-choice pattern for packages, then reprices the tapped package at
        // the current quantity.
        vipPriceAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                for (int i = 0; i < vipPriceAdapter.datas.size(); i++) {
                    vipPriceAdapter.datas.get(i).setChoose(false);
                }
                vipPriceAdapter.datas.get(position).setChoose(true);
                vipPriceAdapter.notifyDataSetChanged();
                totalPrice(position);
            }
        });
        rvPrice.setLayoutManager(new LinearLayoutManager(mContext));
        rvPrice.setAdapter(vipPriceAdapter);
        // Starts loading goods; the result comes back through apiGoodsIndex, which fills both
        // lists.
        mPresenter.apiGoodsIndex();
    }

    /**
     * Resets the chosen type's packages so that the first one is chosen, shows them in the price
     * list and prices that first package. setItems must come before totalPrice(0), because
     * totalPrice reads from vipPriceAdapter.
     */
    private void selectVipType(int position) {
        for (int i = 0; i < vipTypeAdapter.datas.get(position).getGoods_package().size(); i++) {
            vipTypeAdapter.datas.get(position).getGoods_package().get(i).setChoose(false);
        }
        vipTypeAdapter.datas.get(position).getGoods_package().get(0).setChoose(true);
        vipPriceAdapter.setItems(vipTypeAdapter.datas.get(position).getGoods_package());
        totalPrice(0);
    }

    /**
     * Multiplies the package price string by the quantity text in tvNum, formats the product with
     * CommonUtil.keepTwoDecimalUseBigDecimal and appends the yuan sign. For example, price "20"
     * and quantity 3 give 60.0. The index points into vipPriceAdapter.datas, so it must refer to
     * the list currently shown. Non-numeric text makes the parse throw NumberFormatException.
     */
    private void totalPrice(int pricePosition) {
        double total = Double.parseDouble(vipPriceAdapter.datas.get(pricePosition).getPrice()) * Integer.parseInt(tvNum.getText().toString());
        tvTotal.setText(CommonUtil.keepTwoDecimalUseBigDecimal(total) + "元");
    }

    /**
     * Finds the chosen type, then the chosen package inside it, and reprices using that package's
     * index. The index is valid in vipPriceAdapter because the price list shows the chosen type's
     * packages. If nothing is flagged, the total is left as it was.
     */
    private void changeNumber() {
        for (int k = 0; k < vipTypeAdapter.datas.size(); k++) {
            if (vipTypeAdapter.datas.get(k).isChoose()) {
                for (int i = 0; i < vipTypeAdapter.datas.get(k).getGoods_package().size(); i++) {
                    if (vipTypeAdapter.datas.get(k).getGoods_package().get(i).isChoose()) {
                        totalPrice(i);
                    }
                }
            }
        }
    }

    /**
     * One handler serves the three bound buttons and dispatches by view id.
     */
    @OnClick({R.id.tvReduce, R.id.tvAdd, R.id.tvBuy})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tvReduce) {
            // The quantity stops at 1; a reduce tap at 1 leaves the number unchanged but still
            // reprices.
            if (!tvNum.getText().toString().equals("1")) {
                tvNum.setText(String.valueOf(Integer.parseInt(tvNum.getText().toString()) - 1));
            }
            changeNumber();
        }
        if (view.getId() == R.id.tvAdd) {
            // Add has no upper limit.
            tvNum.setText(String.valueOf(Integer.parseInt(tvNum.getText().toString()) + 1));
            changeNumber();
        }
        if (view.getId() == R.id.tvBuy) {
            // Shows loading, then sends a create-order request for the flagged type and package
            // with the current quantity; the created order comes back in apiGoodsCreateOrder.
            onShowLoadingContent();
            for (int k = 0; k < vipTypeAdapter.datas.size(); k++) {
                if (vipTypeAdapter.datas.get(k).isChoose()) {
                    for (int i = 0; i < vipTypeAdapter.datas.get(k).getGoods_package().size(); i++) {
                        if (vipTypeAdapter.datas.get(k).getGoods_package().get(i).isChoose()) {
                            // The loop indexes are copied because the anonymous map initializer
                            // can only capture effectively final locals.
                            int finalK = k;
                            int finalI = i;
                            mPresenter.apiGoodsCreateOrder(new HashMap<String, Object>() {
                                {
                                    put("goods_id", vipTypeAdapter.datas.get(finalK).getId());
                                    put("num", tvNum.getText().toString());
                                    put("day", vipTypeAdapter.datas.get(finalK).getGoods_package().get(finalI).getDay());
                                    put("price", vipTypeAdapter.datas.get(finalK).getGoods_package().get(finalI).getPrice());
                                }
                            });
                        }
                    }
                }
            }
        }
    }

    @Override
    public void apiGoodsIndex(List<ApiGoodsIndexBean> resultData) {
        // Only the first item supplies the banner image and the rich-text content; nothing changes
        // when CommonUtil.isListEmpty reports the list empty.
        if (!CommonUtil.isListEmpty(resultData)) {
            GlideUtils.getInstance().load(mContext, ivImage, resultData.get(0).getImage(), GlideUtils.RequestOptionsCode.CenterCrop.name());
            //创建RichText对象
            richText = RichText.from(CommonUtil.getStringToNullOrLength0(resultData.get(0).getContent())).
                    imageClick(new OnImageClickListener() {
                        @Override
                        public void imageClicked(List<String> list, int position) {
                            //这里是点击图片的回掉
                            Logger.e("点击图片---》" + list.get(position));
                        }
                    }).into(tvHtml);
            // Preselects the first type and its first package before handing the lists to the
            // adapters. This gives the buy and quantity handlers a selection, and totalPrice(0)
            // prices that package.
            resultData.get(0).setChoose(true);
            resultData.get(0).getGoods_package().get(0).setChoose(true);
            vipTypeAdapter.setItems(resultData);
            vipPriceAdapter.setItems(resultData.get(0).getGoods_package());
            totalPrice(0);
        }
    }

    @Override
    public void apiGoodsCreateOrder(HashMap<String, Object> parameterMap, ApiGoodsCreateOrderBean resultData) {
        // Chains the order into a payment-method request; apiPayPayWay reads order_id and from
        // back out of this same map.
        mPresenter.apiPayPayWay(new HashMap<String, Object>() {
            {
                put("order_id", resultData.getOrder_id());
                put("from", resultData.getFrom());
            }
        });
    }

    @Override
    public void apiPayPayWay(HashMap<String, Object> parameterMap, ApiPayPayWayBean resultData) {
        // The first payment method is preselected in the popup when the list has entries.
        if (resultData != null && resultData.getLists() != null && resultData.getLists().size() > 0) {
            resultData.getLists().get(0).setChoose(true);
        }
        xPopupPayList = new XPopupPayList(mContext, resultData.getLists());
        // The popup's pay button sends a prepay for this order with the chosen pay_way, reusing
        // the order fields from parameterMap.
        xPopupPayList.setXPopupInterface(new XPopupPayList.XPopupInterface() {
            @Override
            public void tvPay(ApiPayPayWayBean.Lists bean) {
                mPresenter.apiPayPrepay(new HashMap<String, Object>() {
                    {
                        put("order_id", parameterMap.get("order_id"));
                        put("from", parameterMap.get("from"));
                        put("pay_way", bean.getPay_way());
                    }
                });
            }
        });
        // The popup is shown over a dimmed background.
        new XPopup.Builder(getContext())
                .hasShadowBg(true)
                .asCustom(xPopupPayList)
                .show();
    }

    /**
     * 支付宝支付 微信支付
     */
    @Override
    public void apiPayPrepay(HashMap<String, Object> parameterMap, HashMap<String, Object> resultData) {
        // The result map is converted through Gson into a JSONObject so that pay_way can be read
        // as an int. JSON errors are rethrown as unchecked exceptions.
        try {
            JSONObject jsonObject = new JSONObject(new Gson().toJson(resultData));
            // pay_way 2 builds a WeChat PayReq from the config object; paySuccWX listens for the
            // outcome on the event bus.
            if (jsonObject.getInt("pay_way") == 2) {
                //微信
                ApiPayPrepayBean.ConfigBean bean = new Gson().fromJson(new Gson().toJson(resultData.get("config")), ApiPayPrepayBean.ConfigBean.class);
                IWXAPI wxapi = WXAPIFactory.createWXAPI(mContext, null);
                wxapi.registerApp("YOUR_WECHAT_APP_ID");
                PayReq req = new PayReq();
                req.appId = bean.getAppid();
                req.partnerId = bean.getPartnerid();
                req.prepayId = bean.getPrepayid();
                req.packageValue = bean.getPackageX();
                req.nonceStr = bean.getNoncestr();
                // PayReq.timeStamp is a String field, hence the conversion.
                req.timeStamp = bean.getTimestamp() + "";
                req.sign = bean.getSign();
                wxapi.sendReq(req);
            } else if (jsonObject.getInt("pay_way") == 3) {
                // payV2 blocks until the user finishes, so it runs on a new thread and posts its
                // result map to mHandler with what set to 1.
                payRunnable = new Runnable() {
                    @Override
                    public void run() {
                        PayTask alipay = new PayTask(getActivity());
                        Map<String, String> result = null;
                        try {
                            result = alipay.payV2(jsonObject.getString("config"), true);
                        } catch (JSONException e) {
                            throw new RuntimeException(e);
                        }
                        Message msg = new Message();
                        msg.what = 1;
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

    /**
     * Opts the fragment into the event bus that delivers paySuccWX.
     */
    @Override
    public boolean isEventBusEnable() {
        return true;
    }

    /**
     * Receives the WeChat pay result code on the main thread and only logs it.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "WXPayEntryActivity")
    public void paySuccWX(int bg) {
        Logger.e("微信支付结果--MainTab2Fragment--" + bg);
    }

    /**
     * Replaced each time an Alipay payment starts.
     */
    private Runnable payRunnable;
    /**
     * Bound to the Looper of the thread that constructs the fragment, so handleMessage runs there
     * rather than on the pay thread.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Logger.e("支付宝支付成功");
                    } else {
                        Logger.e("支付宝支付失败");
                    }
                    break;
                }
            }
        }
    };

    /**
     * Releases RichText when the fragment is destroyed; the null check covers the case where goods
     * never loaded.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (richText != null) {
            richText.clear();
            richText = null;
        }
    }

}
