/*
 * Runs the device renewal screen: the user picks a product tag, chooses owned devices that belong
 * to that product, picks a renewal package, creates an order and pays through WeChat or Alipay.
 * Loading is a chain: initView asks for the goods list, and its reply asks for two device lists
 * whose replies can arrive in either order, so each reply re-runs the product filter.
 * currentGoodsIndex, selectedDeviceIds and selectedPackageIndex are shared by every helper, and
 * the package index always points into a renewal-only list that each method rebuilds from the
 * current product. Payment runs create order, then pay methods, then prepay, and the result comes
 * back through mHandler for Alipay or the paySuccWX event for WeChat.
 */
package com.landalix.appbasic.ui.tab3.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.landalix.appbasic.base.mvp.BaseMvpActivity;
import com.landalix.appbasic.bean.ApiGoodsCreateOrderBean;
import com.landalix.appbasic.bean.ApiGoodsIndexBean;
import com.landalix.appbasic.bean.ApiGoodsIsActiveCardBean;
import com.landalix.appbasic.bean.ApiGroupListsBean;
import com.landalix.appbasic.bean.ApiIndexDeviceListBean;
import com.landalix.appbasic.bean.ApiIndexOwnerDeviceListBean;
import com.landalix.appbasic.bean.ApiPayPayWayBean;
import com.landalix.appbasic.bean.ApiPayPrepayBean;
import com.landalix.appbasic.contract.IContract;
import com.landalix.appbasic.http.response.CommonResponse;
import com.landalix.appbasic.ui.pay.PayResult;
import com.landalix.appbasic.ui.tab2.adapter.VipPriceAdapter;
import com.landalix.appbasic.ui.tab2.adapter.VipTypeAdapter;
import com.landalix.appbasic.ui.tab2.xpopup.XPopupPayList;
import com.landalix.appbasic.ui.tab3.presenter.RenewPresenter;
import com.landalix.appbasic.ui.tab3.xpopup.XPopupRenewDeviceSelect;
import com.landalix.appbasic.utils.CommonUtil;
import com.lxj.xpopup.XPopup;
import com.orhanobut.logger.Logger;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class RenewActivity extends BaseMvpActivity<RenewPresenter> implements IContract.IRenew.View, IContract.IMainTab2.View, IContract.ISelectPhone.View {

    @BindView(R.id.ivHeaderBg)
    ImageView ivHeaderBg;
    @BindView(R.id.llDeviceSelectBtn)
    LinearLayout llDeviceSelectBtn;
    @BindView(R.id.tvDeviceSelectText)
    TextView tvDeviceSelectText;
    @BindView(R.id.rvGoodsTags)
    RecyclerView rvGoodsTags;
    @BindView(R.id.llPackageSection)
    LinearLayout llPackageSection;
    @BindView(R.id.rvPackageList)
    RecyclerView rvPackageList;
    @BindView(R.id.tvTotalPrice)
    TextView tvTotalPrice;
    @BindView(R.id.tvTotalCount)
    TextView tvTotalCount;
    @BindView(R.id.tvRenewBtn)
    TextView tvRenewBtn;
    @BindView(R.id.llDeviceSection)
    LinearLayout llDeviceSection;

    /**
     * Replaced as a whole by apiGoodsIndex, and currentGoodsIndex indexes into it, so every reader
     * first checks that the list is not empty and the index is below its size.
     */
    private List<ApiGoodsIndexBean> goodsList = new ArrayList<>();
    private VipTypeAdapter goodsTypeAdapter;
    private VipPriceAdapter packageAdapter;
    // 当前选中的商品索引
    private int currentGoodsIndex = 0;
    // 所有拥有者的设备列表
    private List<ApiIndexOwnerDeviceListBean> allDeviceList = new ArrayList<>();
    // 所有设备列表（包含 goods_id）
    private List<ApiIndexDeviceListBean> allDeviceListWithGoodsId = new ArrayList<>();
    // 已选中的设备ID集合（用Set避免重复）
    private Set<Long> selectedDeviceIds = new HashSet<>();
    // 选中的套餐索引（从续费套餐列表中）
    private Integer selectedPackageIndex = null;
    // 设备图标映射 Map<deviceId, goods_icon>
    private HashMap<Long, String> deviceGoodsIconMap = new HashMap<>();
    // 设备商品ID映射 Map<deviceId, goods_id>
    private HashMap<Long, Integer> deviceGoodsIdMap = new HashMap<>();

    /**
     * Built anew on each open, so it only ever holds the devices that matched the product selected
     * at that time.
     */
    private XPopupRenewDeviceSelect deviceSelectPopup;
    /**
     * Built anew for each order, with the pay methods returned for that order.
     */
    private XPopupPayList xPopupPayList;

    @Override
    public int getLayoutResId() {
        return R.layout.zhio_activity_renew;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    protected void initInject() {
        // Injection fills mPresenter, which initView and the click and callback handlers call.
        getActivityComponent().inject(this);
    }

    @Override
    public boolean isEventBusEnable() {
        return true;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // titleBar pads the toolbar below the status bar, and the light status bar icons suit the
        // header image drawn behind it.
        mImmersionBar.titleBar(R.id.toolbar);
        mImmersionBar.statusBarDarkFont(false).init();

        // 设置背景图高度为状态栏高度 + 55dp
        if (ivHeaderBg != null) {
            int statusBarHeight = ImmersionBar.getStatusBarHeight(this);
            // Converts 55dp to pixels for this screen's density, so the header covers both the
            // status bar and the toolbar: at density 3.0 that is 165px, and with a 72px status bar
            // the image becomes 237px tall.
            int dimensionPixelSize46 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 55, getResources().getDisplayMetrics());
            int finalHeight = statusBarHeight + dimensionPixelSize46;

            // The cast assumes the header image sits directly inside a RelativeLayout in the
            // layout file.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivHeaderBg.getLayoutParams();
            layoutParams.height = finalHeight;
            ivHeaderBg.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // 设置商品标签列表
        goodsTypeAdapter = new VipTypeAdapter(mContext);
        // Switching products clears every tag's choose flag before setting the clicked one, so
        // only one tag stays highlighted.
        goodsTypeAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                for (int i = 0; i < goodsTypeAdapter.datas.size(); i++) {
                    goodsTypeAdapter.datas.get(i).setChoose(false);
                }
                goodsTypeAdapter.datas.get(position).setChoose(true);
                goodsTypeAdapter.notifyDataSetChanged();

                // The package index is dropped because it pointed into the previous product's
                // renewal list, and the same number could name a different package under the new
                // product.
                currentGoodsIndex = position;
                selectedPackageIndex = null;

                // 重新更新设备列表和套餐列表
                loadDeviceListForCurrentGoods();
                // With selectedPackageIndex now null, this shows the new product's packages with
                // none ticked, and updateTotalPrice then shows zero.
                updatePackageList();
                updateTotalPrice();
            }
        });
        rvGoodsTags.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        rvGoodsTags.setAdapter(goodsTypeAdapter);

        // 设置套餐列表
        packageAdapter = new VipPriceAdapter(mContext);
        // Package clicks work like tag clicks: only the clicked row keeps its choose flag.
        packageAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                for (int i = 0; i < packageAdapter.datas.size(); i++) {
                    packageAdapter.datas.get(i).setChoose(false);
                }
                packageAdapter.datas.get(position).setChoose(true);
                packageAdapter.notifyDataSetChanged();

                // The position is taken from the adapter, whose items are the filtered renewal
                // list built by updatePackageList, not the raw goods_package list.
                selectedPackageIndex = position;
                updateTotalPrice();
            }
        });
        rvPackageList.setLayoutManager(new LinearLayoutManager(mContext));
        rvPackageList.setAdapter(packageAdapter);

        // Starts the loading chain; device lists are only requested once apiGoodsIndex has the
        // products.
        mPresenter.apiGoodsIndex();

    }

    @OnClick({R.id.iv_back, R.id.llDeviceSelectBtn, R.id.tvRenewBtn})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        } else if (view.getId() == R.id.llDeviceSelectBtn) {
            openDeviceSelectPopup();
        } else if (view.getId() == R.id.tvRenewBtn) {
            handleRenew();
        }
    }

    /**
     * 获取当前续费套餐列表中的限购数量
     * @return 限购数量，如果无限购返回 null
     */
    private Integer getRenewPurchaseLimit() {
        // Rebuilds the same renewal-only list the adapter shows, so that selectedPackageIndex
        // resolves to the package the user ticked, then returns that package's purchase_limit. A
        // limit of 0 or less, a missing limit, or no package selected all count as no limit and
        // give null.
        if (goodsList.isEmpty() || currentGoodsIndex >= goodsList.size()) {
            return null;
        }

        ApiGoodsIndexBean currentGoods = goodsList.get(currentGoodsIndex);
        if (currentGoods == null || currentGoods.getGoods_package() == null) {
            return null;
        }

        // 过滤出可用于续费的套餐（status = "1" && renew_only = 1）
        List<ApiGoodsIndexBean.Goods_package> renewPackages = new ArrayList<>();
        for (ApiGoodsIndexBean.Goods_package pkg : currentGoods.getGoods_package()) {
            // The filter status "1" with renew_only 1 appears in four methods and must stay the
            // same in all of them, or the index would point at different packages in different
            // places.
            if ("1".equals(pkg.getStatus()) && pkg.getRenew_only() == 1) {
                renewPackages.add(pkg);
            }
        }

        // 如果已选择套餐，使用该套餐的限购数量
        if (selectedPackageIndex != null && selectedPackageIndex < renewPackages.size()) {
            ApiGoodsIndexBean.Goods_package selectedPackage = renewPackages.get(selectedPackageIndex);
            if (selectedPackage == null) {
                return null;
            }
            Integer limit = selectedPackage.getPurchase_limit();
            // Example: a limit of 3 with 4 devices selected makes the callers refuse the choice,
            // while a limit of 0 allows any count.
            return (limit != null && limit > 0) ? limit : null;
        }

        // 未选择套餐，返回 null
        return null;
    }

    /**
     * 打开设备选择弹窗
     */
    private void openDeviceSelectPopup() {
        // Guards against a tap on the device button before the goods list has loaded.
        if (goodsList.isEmpty() || currentGoodsIndex >= goodsList.size()) {
            onShowToast("请先选择商品");
            return;
        }

        ApiGoodsIndexBean currentGoods = goodsList.get(currentGoodsIndex);
        if (currentGoods == null) {
            onShowToast("商品信息错误");
            return;
        }

        // 获取当前商品匹配的设备列表（用于弹窗显示）- 使用 deviceGoodsIdMap 进行匹配
        List<ApiIndexOwnerDeviceListBean> matchedDevices = new ArrayList<>();
        int currentGoodsId = currentGoods.getId();
        for (ApiIndexOwnerDeviceListBean device : allDeviceList) {
            boolean matches = false;
            // A device matches when the goods id from apiIndexDeviceList equals the current
            // product id; if that map has no entry yet, the goods object on the owner device list
            // entry is checked instead. The Integer is unboxed, so this compares the numbers.
            Integer deviceGoodsId = deviceGoodsIdMap.get(device.getId());
            if (deviceGoodsId != null && deviceGoodsId == currentGoodsId) {
                matches = true;
            } else if (device.getGoods() != null && device.getGoods().getId() == currentGoodsId) {
                matches = true;
            }

            if (matches) {
                matchedDevices.add(device);
            }
        }

        // Stops here instead of opening an empty popup.
        if (matchedDevices.isEmpty()) {
            onShowToast("该商品下暂无设备");
            return;
        }

        // 标记已选中的设备
        for (ApiIndexOwnerDeviceListBean device : matchedDevices) {
            // The choose flags are written onto the shared device objects, so the popup opens with
            // the current selection already ticked.
            device.setChoose(selectedDeviceIds.contains(device.getId()));
        }

        // 打开弹窗 - 只传递当前商品匹配的设备列表
        deviceSelectPopup = new XPopupRenewDeviceSelect(mContext, matchedDevices, selectedDeviceIds);
        deviceSelectPopup.setXPopupInterface(new XPopupRenewDeviceSelect.XPopupInterface() {
            @Override
            public void onConfirm(Set<Long> selectedIds) {
                // 获取当前套餐列表中的限购数量
                Integer purchaseLimit = getRenewPurchaseLimit();

                // 验证设备数量是否超过限购（前端提示）
                if (purchaseLimit != null && selectedIds.size() > purchaseLimit) {
                    // A selection over the limit is refused and selectedDeviceIds keeps its
                    // previous contents.
                    onShowToast("该套餐限购" + purchaseLimit + "台");
                    return;
                }

                // 验证通过，更新已选设备
                selectedDeviceIds = new HashSet<>(selectedIds);
                // The accepted ids have just been copied into a new set, so later changes inside
                // the popup do not alter the activity's selection until the next confirm.
                updateDeviceSelectText();

                // 未选任何设备时，重置套餐选择
                if (selectedDeviceIds.isEmpty()) {
                    // With no devices chosen, the package choice is cleared and the package list
                    // is redrawn with nothing ticked.
                    selectedPackageIndex = null;
                    updatePackageList();
                }

                // Recomputed on each confirm, because the total is unit price times the number of
                // selected devices.
                updateTotalPrice();
            }
        });

        // Shows the popup over a dimmed background; onConfirm runs only when the popup reports a
        // confirm.
        new XPopup.Builder(mContext)
                .hasShadowBg(true)
                .asCustom(deviceSelectPopup)
                .show();
    }

    /**
     * 更新设备选择按钮文字
     */
    private void updateDeviceSelectText() {
        // The grey prompt shows with no selection, and the darker count text shows once at least
        // one device is chosen.
        if (selectedDeviceIds.isEmpty()) {
            tvDeviceSelectText.setText("请选择需要续费的设备");
            tvDeviceSelectText.setTextColor(0xFF999999);
        } else {
            int selectedCount = selectedDeviceIds.size();
            tvDeviceSelectText.setText("已选中 " + selectedCount + " 台设备");
            tvDeviceSelectText.setTextColor(0xFF333333);
        }
    }

    /**
     * 加载当前选中商品的设备列表
     */
    private void loadDeviceListForCurrentGoods() {
        // Hides the device area when no products are loaded or the index is past the end of the
        // list.
        if (goodsList.isEmpty() || currentGoodsIndex >= goodsList.size()) {
            llDeviceSection.setVisibility(View.GONE);
            return;
        }

        // 获取当前选中的商品
        llDeviceSection.setVisibility(View.VISIBLE);
        ApiGoodsIndexBean currentGoods = goodsList.get(currentGoodsIndex);
        // A null product returns with the section still visible and the selection untouched.
        if (currentGoods == null) return;

        // 从所有设备列表中筛选出当前商品的设备
        List<ApiIndexOwnerDeviceListBean> deviceListForCurrentGoods = new ArrayList<>();
        // 优先使用 deviceGoodsIdMap 中保存的 goods_id 进行匹配，其次使用 device.getGoods().getId()
        int currentGoodsId = currentGoods.getId();
        for (ApiIndexOwnerDeviceListBean device : allDeviceList) {
            boolean matches = false;
            // Uses the same two-step match as openDeviceSelectPopup, so the popup and this filter
            // agree on which devices belong to the product.
            Integer deviceGoodsId = deviceGoodsIdMap.get(device.getId());
            if (deviceGoodsId != null && deviceGoodsId == currentGoodsId) {
                matches = true;
            } else if (device.getGoods() != null && device.getGoods().getId() == currentGoodsId) {
                matches = true;
            }

            if (matches) {
                deviceListForCurrentGoods.add(device);
            }
        }


        // 检查已选中的设备是否属于当前商品，如果不属于则移除
        Set<Long> invalidSelectedIds = new HashSet<>();
        // Drops selected devices that are not in the current product's list. For example, with
        // devices 5 and 9 selected under product A, switching to product B that owns only device 9
        // leaves {9}, so devices from another product never reach the order.
        for (Long selectedId : selectedDeviceIds) {
            boolean belongsToCurrentGoods = false;
            for (ApiIndexOwnerDeviceListBean device : deviceListForCurrentGoods) {
                if (device.getId() == selectedId) {
                    belongsToCurrentGoods = true;
                    break;
                }
            }
            if (!belongsToCurrentGoods) {
                invalidSelectedIds.add(selectedId);
            }
        }
        // The ids are gathered in a separate set first, because removing from selectedDeviceIds
        // while looping over it would throw ConcurrentModificationException.
        selectedDeviceIds.removeAll(invalidSelectedIds);

        // 更新设备选择文字
        updateDeviceSelectText();
    }

    /**
     * 更新套餐列表（根据当前商品信息）
     */
    private void updatePackageList() {
        // The package area hides when there is no product, no package list, or no package passing
        // the renewal filter.
        if (goodsList.isEmpty() || currentGoodsIndex >= goodsList.size()) {
            llPackageSection.setVisibility(View.GONE);
            return;
        }

        ApiGoodsIndexBean currentGoods = goodsList.get(currentGoodsIndex);
        if (currentGoods == null || currentGoods.getGoods_package() == null || currentGoods.getGoods_package().isEmpty()) {
            llPackageSection.setVisibility(View.GONE);
            return;
        }

        // 只显示可用于续费的套餐（status = "1" && renew_only = 1）
        List<ApiGoodsIndexBean.Goods_package> renewPackages = new ArrayList<>();
        for (ApiGoodsIndexBean.Goods_package pkg : currentGoods.getGoods_package()) {
            if ("1".equals(pkg.getStatus()) && pkg.getRenew_only() == 1) {
                renewPackages.add(pkg);
            }
        }

        if (renewPackages.isEmpty()) {
            llPackageSection.setVisibility(View.GONE);
            return;
        }

        llPackageSection.setVisibility(View.VISIBLE);
        // 不默认勾选第一个套餐，等待用户手动选择
        packageAdapter.setItems(renewPackages);

        // 如果之前已选择套餐，保持选择状态；否则重置
        if (selectedPackageIndex != null && selectedPackageIndex < renewPackages.size()) {
            // 恢复之前的选择状态
            for (int i = 0; i < renewPackages.size(); i++) {
                // Keeps the earlier choice only while it is still in range; the flags are
                // rewritten on the package objects the adapter now holds.
                renewPackages.get(i).setChoose(i == selectedPackageIndex);
            }
            // Redraws the list after its choose flags have been rewritten.
            packageAdapter.notifyDataSetChanged();
        } else {
            // 首次显示或套餐列表变化，重置选择状态
            selectedPackageIndex = null;
            // An out-of-range or missing index is cleared, and every flag is set to false so no
            // stale tick remains from an earlier visit to this product.
            for (int i = 0; i < renewPackages.size(); i++) {
                renewPackages.get(i).setChoose(false);
            }
            // Redraws the list with all ticks cleared.
            packageAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 更新总价和总台数
     */
    private void updateTotalPrice() {
        // A total needs both at least one device and a package; otherwise the zero display is
        // shown, and the same display is used on every early return below.
        if (selectedDeviceIds.isEmpty() || selectedPackageIndex == null) {
            tvTotalPrice.setText("¥0.00");
            tvTotalCount.setText("共计:0台");
            return;
        }

        if (goodsList.isEmpty() || currentGoodsIndex >= goodsList.size()) {
            tvTotalPrice.setText("¥0.00");
            tvTotalCount.setText("共计:0台");
            return;
        }

        ApiGoodsIndexBean currentGoods = goodsList.get(currentGoodsIndex);
        if (currentGoods == null || currentGoods.getGoods_package() == null) {
            tvTotalPrice.setText("¥0.00");
            tvTotalCount.setText("共计:0台");
            return;
        }

        // 获取续费套餐列表
        List<ApiGoodsIndexBean.Goods_package> renewPackages = new ArrayList<>();
        for (ApiGoodsIndexBean.Goods_package pkg : currentGoods.getGoods_package()) {
            if ("1".equals(pkg.getStatus()) && pkg.getRenew_only() == 1) {
                renewPackages.add(pkg);
            }
        }

        // 使用数组索引获取套餐数据
        if (selectedPackageIndex >= renewPackages.size()) {
            tvTotalPrice.setText("¥0.00");
            tvTotalCount.setText("共计:0台");
            return;
        }

        // Resolves the index against the freshly filtered list, matching how the adapter positions
        // were numbered.
        ApiGoodsIndexBean.Goods_package selectedPackage = renewPackages.get(selectedPackageIndex);
        if (selectedPackage == null) {
            tvTotalPrice.setText("¥0.00");
            tvTotalCount.setText("共计:0台");
            return;
        }

        // 计算总价
        try {
            // The price arrives as a string: for "19.9" with 3 devices the product is about 59.7,
            // which CommonUtil.keepTwoDecimalUseBigDecimal then formats for display.
            double unitPrice = Double.parseDouble(selectedPackage.getPrice());
            int deviceCount = selectedDeviceIds.size();
            double totalPrice = unitPrice * deviceCount;

            tvTotalPrice.setText("¥" + CommonUtil.keepTwoDecimalUseBigDecimal(totalPrice));
            tvTotalCount.setText("共计:" + deviceCount + "台");
        } catch (Exception e) {
            tvTotalPrice.setText("¥0.00");
            tvTotalCount.setText("共计:0台");
        }
    }

    /**
     * 处理续费
     */
    private void handleRenew() {
        // Checks run in the order the user fills the screen, so the toast names the first missing
        // step: devices, then package, then product.
        if (selectedDeviceIds.isEmpty()) {
            onShowToast("请选择设备");
            return;
        }

        if (selectedPackageIndex == null) {
            onShowToast("请选择续费套餐");
            return;
        }

        if (goodsList.isEmpty() || currentGoodsIndex >= goodsList.size()) {
            onShowToast("请选择商品");
            return;
        }

        ApiGoodsIndexBean currentGoods = goodsList.get(currentGoodsIndex);
        if (currentGoods == null || currentGoods.getGoods_package() == null) {
            onShowToast("商品信息错误");
            return;
        }

        // 获取续费套餐列表
        List<ApiGoodsIndexBean.Goods_package> renewPackages = new ArrayList<>();
        for (ApiGoodsIndexBean.Goods_package pkg : currentGoods.getGoods_package()) {
            if ("1".equals(pkg.getStatus()) && pkg.getRenew_only() == 1) {
                renewPackages.add(pkg);
            }
        }

        // 使用数组索引获取套餐数据
        if (selectedPackageIndex >= renewPackages.size()) {
            onShowToast("套餐信息错误");
            return;
        }

        ApiGoodsIndexBean.Goods_package selectedPackage = renewPackages.get(selectedPackageIndex);
        if (selectedPackage == null) {
            onShowToast("套餐信息错误");
            return;
        }

        // 检查限购（前端提示）
        Integer purchaseLimit = getRenewPurchaseLimit();
        // Repeats the popup's limit check because the package can change after the devices were
        // confirmed.
        if (purchaseLimit != null && selectedDeviceIds.size() > purchaseLimit) {
            onShowToast("该套餐限购" + purchaseLimit + "台，当前选择" + selectedDeviceIds.size() + "台，请调整数量后重试");
            return;
        }

        // 调用创建订单接口
        try {
            // 显示loading状态
            onShowLoadingContent();

            // The order carries the product, the device count as num, the package's day and price,
            // and the device ids in a list, because the set itself is unordered.
            HashMap<String, Object> map = new HashMap<>();
            map.put("goods_id", currentGoods.getId());
            map.put("type", 1); // type传1表示续费
            map.put("num", selectedDeviceIds.size());
            // A non-numeric day or price throws NumberFormatException before any request is sent;
            // it is caught below.
            map.put("day", Integer.parseInt(selectedPackage.getDay()));
            map.put("price", Double.parseDouble(selectedPackage.getPrice()));
            // 添加 device_ids 参数（转换为列表）
            List<Long> deviceIdsList = new ArrayList<>(selectedDeviceIds);
            map.put("device_ids", deviceIdsList);

            // The loading state stays up until apiPayPayWay hides it after the order is created.
            mPresenter.apiGoodsCreateOrder(map);
        } catch (NumberFormatException e) {
            // No request went out on this path, so the loading state is hidden here.
            onHideLoadingContent();
            onShowToast("套餐信息格式错误");
            Logger.e("续费订单参数转换失败", e);
        }
    }

    @Override
    public void apiGoodsIndex(List<ApiGoodsIndexBean> dataBean) {
        // An empty or null reply shows the empty state and hides devices; no device lists are
        // requested then.
        if (CommonUtil.isListEmpty(dataBean)) {
            onShowEmpty();
            llDeviceSection.setVisibility(View.GONE);
            return;
        }
        // Keeps the reply list itself, marks the first product chosen and resets the index to 0,
        // so the tag row and currentGoodsIndex agree.
        goodsList = dataBean;
        if (goodsList.get(0) != null) {
            goodsList.get(0).setChoose(true);
        }
        // Hands the adapter the same list, so choose flags set in the click listener show through
        // goodsList too.
        goodsTypeAdapter.setItems(goodsList);

        // 设置当前选中的商品为第一个
        currentGoodsIndex = 0;
        // 显示整个设备选择区域
        llDeviceSection.setVisibility(View.VISIBLE);
        // 更新设备选择文字
        updateDeviceSelectText();

        // 拿新的数据都重新刷新列表
        mPresenter.apiIndexOwnerDeviceList();

        // 获取设备图标及商品ID
        HashMap<String, Object> indexDeviceListMap = new HashMap<>();
        // Sends an empty parameter map. This reply and the owner device list reply can arrive in
        // either order, so both callbacks re-run the product filter.
        mPresenter.apiIndexDeviceList(indexDeviceListMap);
    }

    @Override
    public void apiGoodsCreateOrder(HashMap<String, Object> map, ApiGoodsCreateOrderBean resultData) {
        // Passes the new order's order_id and from to the pay-method request; the same two values
        // return in parameterMap and are reused for prepay.
        mPresenter.apiPayPayWay(new HashMap<String, Object>() {{
            put("order_id", resultData.getOrder_id());
            put("from", resultData.getFrom());
        }});
    }

    @Override
    public void apiPayPayWay(HashMap<String, Object> parameterMap, ApiPayPayWayBean resultData) {
        // Ends the loading state started in handleRenew.
        onHideLoadingContent(); // 隐藏加载中状态
        //----- 默认选中第一个支付方式 -----
        if (resultData != null && resultData.getLists() != null && resultData.getLists().size() > 0) {
            // Ticks the first pay method so the popup opens with one already chosen.
            resultData.getLists().get(0).setChoose(true);
        }
        // Takes the amount from the total already shown, which updateTotalPrice writes with the ¥
        // sign, so the prefix branch only adds one when it is missing, and "¥0.01" is shown only
        // when the text is empty.
        String paymentAmount = tvTotalPrice.getText().toString();
        // 确保金额字符串不为空，并且包含人民币符号
        if (paymentAmount != null && !paymentAmount.isEmpty()) {
            if (!paymentAmount.contains("¥")) {
                paymentAmount = "¥" + paymentAmount;
            }
        } else {
            // 如果金额为空，使用默认值
            paymentAmount = "¥0.01";
        }
        // The popup lists the pay methods and the amount; the pay button reports the chosen method
        // through tvPay.
        xPopupPayList = new XPopupPayList(mContext, resultData.getLists(), paymentAmount);
        xPopupPayList.setXPopupInterface(new XPopupPayList.XPopupInterface() {
            @Override
            public void tvPay(ApiPayPayWayBean.Lists normalBean) {
                // Prepay reuses the order_id and from sent to the pay-method call and adds the
                // chosen method's pay_way.
                mPresenter.apiPayPrepay(new HashMap<String, Object>() {{
                    put("order_id", parameterMap.get("order_id"));
                    put("from", parameterMap.get("from"));
                    put("pay_way", normalBean.getPay_way());
                }});
            }
        });
        // Shows the pay method popup over a dimmed background.
        new XPopup.Builder(mContext).hasShadowBg(true)
                .asCustom(xPopupPayList).show();
    }

    /**
     * 支付宝支付结果  Handle 定义
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            // Created as an activity field, this Handler runs on the main thread, so the toast and
            // finish are safe to call here; what 1 is the code set by payRunnable.
            switch (msg.what) {
                case 1:
                    //支付结果
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        Logger.e("支付宝支付成功");
                        // Only status "9000" shows success and closes the screen; any other status
                        // only shows a failure toast.
                        onShowToast("支付成功");
                        finish();
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        Logger.e("支付宝支付失败");
                        onShowToast("支付失败");
                    }
                    break;
            }
        }
    };

    /**
     * Holds the Alipay task started from apiPayPrepay.
     */
    private Runnable payRunnable;

    @Override
    public void apiPayPrepay(HashMap<String, Object> map, HashMap<String, Object> resultData) {
        try {
            // The reply map is turned into JSON again so its pay_way can be read as an int; a
            // missing or non-numeric pay_way ends in the RuntimeException below.
            JSONObject jsonObject = new JSONObject(new Gson().toJson(resultData));
            // pay_way 2 starts WeChat and 3 starts Alipay; any other value does nothing.
            if (jsonObject.getInt("pay_way") == 2) {
                //微信支付
                ApiPayPrepayBean.ConfigBean configBean = new Gson().fromJson(new Gson().toJson(resultData.get("config")), ApiPayPrepayBean.ConfigBean.class);

                // 1、 创建IWXAPI实例
                IWXAPI api = WXAPIFactory.createWXAPI(mContext, null);
                // 2、 需要强制提前 将app_id注册到微信
                String APP_ID = "YOUR_WECHAT_APP_ID";
                api.registerApp(APP_ID);
                // 3、 使用IWXAPI实例调用sendReq()，该传递的都放到PayReq中了，返回结果还是通过IWXAPIEventHandler
                PayReq payReq = new PayReq();
                // Each PayReq field is copied from the server's config object, and the numeric
                // timestamp is turned into a string because PayReq expects strings.
                payReq.appId = configBean.getAppid();
                payReq.partnerId = configBean.getPartnerid();
                payReq.prepayId = configBean.getPrepayid();
                payReq.packageValue = configBean.getPackageX();
                payReq.nonceStr = configBean.getNoncestr();
                payReq.timeStamp = configBean.getTimestamp() + "";
                payReq.sign = configBean.getSign();
                // 将PayReq传递到微信
                api.sendReq(payReq);
            } else if (jsonObject.getInt("pay_way") == 3) {
                //支付宝支付
                payRunnable = new Runnable() {
                    // Runs on the worker thread started below.
                    @Override
                    public void run() {
                        // 构造PayTask 对象
                        PayTask alipay = new PayTask(RenewActivity.this);
                        Map<String, String> result = null;
                        try {
                            // payV2 takes the server's config string, shows the SDK's own loading
                            // view because of true, and blocks until the user finishes, which is
                            // why it runs off the main thread.
                            result = alipay.payV2(jsonObject.getString("config"), true);
                        } catch (JSONException e) {
                            // A JSON error here is rethrown on the worker thread, so no message
                            // reaches mHandler.
                            throw new RuntimeException(e);
                        }

                        // 将支付结果发送到主线程处理
                        Message msg = new Message();
                        // The code 1 matches the only case in mHandler, and the result map is
                        // passed as the message object.
                        msg.what = 1;
                        msg.obj = result;
                        mHandler.sendMessage(msg);
                    }
                };
                // 必须异步调用
                Thread payThread = new Thread(payRunnable);
                // A new thread is started for each Alipay payment.
                payThread.start();
            }
        } catch (JSONException e) {
            // A JSON error while reading the reply is rethrown unchecked, so neither payment path
            // starts.
            throw new RuntimeException(e);
        }
    }

    /**
     * Required by the implemented view contracts; the exchange, active-card and group-list replies
     * are ignored on this screen.
     */
    @Override
    public void apiGoodsExchange(HashMap<String, Object> map, CommonResponse<Object> resultData) {

    }

    @Override
    public void apiGoodsIsActiveCard(HashMap<String, Object> map, ApiGoodsIsActiveCardBean resultData) {

    }

    @Override
    public void apiGroupLists(List<ApiGroupListsBean> dataListBean) {

    }

    /**
     * A null reply becomes an empty list, so the filter loops always have a list to walk; the
     * filter then runs and the package list is drawn for the current product.
     */
    @Override
    public void apiIndexOwnerDeviceList(List<ApiIndexOwnerDeviceListBean> dataListBean) {
        // 保存所有设备列表（用于当前商品的设备筛选）
        allDeviceList = dataListBean != null ? dataListBean : new ArrayList<>();

        // 加载当前商品的设备列表
        loadDeviceListForCurrentGoods();

        // 更新套餐列表
        updatePackageList();
    }

    /**
     * Both maps are cleared first, so ids from an earlier reply never survive a reload.
     */
    @Override
    public void apiIndexDeviceList(HashMap<String, Object> map, List<ApiIndexDeviceListBean> dataListBean) {
        // 清空之前的映射
        deviceGoodsIconMap.clear();
        deviceGoodsIdMap.clear();
        allDeviceListWithGoodsId = dataListBean != null ? dataListBean : new ArrayList<>();

        // 解析 dataListBean，提取 id 和 goods_icon，并保存设备ID到商品ID的映射
        if (!CommonUtil.isListEmpty(dataListBean)) {
            for (ApiIndexDeviceListBean device : dataListBean) {
                // Device ids come as strings and are parsed to long to match the Long ids used in
                // selectedDeviceIds; blank or non-numeric ids are skipped.
                if (device.getId() != null && !device.getId().isEmpty()) {
                    try {
                        long deviceId = Long.parseLong(device.getId());

                        // 保存设备ID到 goods_icon 的映射
                        if (device.getGoods() != null && device.getGoods().getGoods_icon() != null
                                && !device.getGoods().getGoods_icon().isEmpty()) {
                            deviceGoodsIconMap.put(deviceId, device.getGoods().getGoods_icon());
                        }

                        // 保存设备ID到 goods_id 的映射
                        int goodsId = device.getGoods_id();
                        // goods_id is preferred and the embedded goods id is the fallback: for id
                        // "42" with goods_id 0 and goods.id 7, the map gets 42 → 7, and with
                        // neither above zero no entry is made.
                        if (goodsId > 0) {
                            deviceGoodsIdMap.put(deviceId, goodsId);
                        } else if (device.getGoods() != null && device.getGoods().getId() > 0) {
                            // 如果 goods_id 不存在，尝试从 goods.id 获取
                            deviceGoodsIdMap.put(deviceId, device.getGoods().getId());
                        }
                    } catch (NumberFormatException e) {
                        // id 格式错误，跳过
                    }
                }
            }
        }

        // 如果 apiGoodsIndex 已经返回，重新加载设备列表（现在 deviceGoodsIdMap 已经填充）
        if (!goodsList.isEmpty() && currentGoodsIndex < goodsList.size()) {
            // Re-filters now that the map is filled, in case the owner device list arrived first
            // and had to rely on the goods field fallback.
            loadDeviceListForCurrentGoods();
        }
    }

    /**
     * The WeChat result does not return to apiPayPrepay; it arrives here on the main thread under
     * tag WXPayEntryActivity. Type 0 (success) closes the screen, and any other value only shows a
     * failure toast.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "WXPayEntryActivity")
    public void paySuccWX(int type) {//微信支付结果回调
        Logger.e("微信支付结果--RenewActivity--" + type);
        // Any non-zero type, including a user cancel, is treated as failure and keeps the screen
        // open.
        if (type == 0) {
            onShowToast("支付成功");
            finish();
        } else {
            // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
            onShowToast("支付失败");
        }
    }

}
