/*
 * Lets the user renew one device with an activation code. Verifying the code asks the presenter
 * for the code's goods id; on success it fetches two device lists and combines them to show only
 * devices tied to that goods id. The owner device list is the candidate set. A device matches when
 * its own goods id equals the code's, or else when the second list maps its id to that goods id.
 * The two fetch callbacks may arrive in either order, so each sets a loaded flag. Choosing a row
 * enables confirm, which submits the verified code and device id; a successful exchange posts a
 * refresh event and closes the screen.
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

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.StringUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.landalix.appbasic.R;
import com.landalix.appbasic.base.BaseRecyclerAdapter;
import com.landalix.appbasic.base.mvp.BaseMvpActivity;
import com.landalix.appbasic.bean.ApiGoodsIsActiveCardBean;
import com.landalix.appbasic.bean.ApiGroupListsBean;
import com.landalix.appbasic.bean.ApiIndexDeviceListBean;
import com.landalix.appbasic.bean.ApiIndexOwnerDeviceListBean;
import com.landalix.appbasic.contract.IContract;
import com.landalix.appbasic.http.response.CommonResponse;
import com.landalix.appbasic.ui.tab3.adapter.CardRenewDeviceAdapter;
import com.landalix.appbasic.ui.tab3.presenter.CardRenewPresenter;
import com.landalix.appbasic.utils.CommonUtil;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.simple.eventbus.EventBus;

public class CardRenewActivity extends BaseMvpActivity<CardRenewPresenter> implements IContract.IRenew.View, IContract.IDeviceBatch.View {

    @BindView(R.id.iv_header_bg)
    ImageView ivHeaderBg;

    @BindView(R.id.etCardNo)
    EditText etCardNo;

    @BindView(R.id.tvVerifyBtn)
    TextView tvVerifyBtn;

    @BindView(R.id.llCardInputSection)
    View llCardInputSection;

    @BindView(R.id.llDeviceSection)
    View llDeviceSection;

    @BindView(R.id.rvDeviceList)
    RecyclerView rvDeviceList;

    @BindView(R.id.tvNoDevice)
    TextView tvNoDevice;

    @BindView(R.id.tvConfirmRenew)
    TextView tvConfirmRenew;

    private String currentCardNo;

    /**
     * Goods id from the latest verification response. Zero or less means the code was rejected,
     * and filterDevicesByGoodsId then does nothing.
     */
    private int cardGoodsId;


    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(R.id.toolbar);
        mImmersionBar.statusBarDarkFont(false).init();
        // Sizes the header image to cover the status bar plus the 55dp toolbar. For example, a
        // 72px status bar at density 3.0 gives 72 + 165 = 237px. The cast requires ivHeaderBg's
        // parent to be a RelativeLayout.
        if (ivHeaderBg != null) {
            int statusBarHeight = ImmersionBar.getStatusBarHeight(this);
            int toolbarHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 55, getResources().getDisplayMetrics());
            int totalHeight = statusBarHeight + toolbarHeight;
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivHeaderBg.getLayoutParams();
            params.height = totalHeight;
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

    private CardRenewDeviceAdapter deviceAdapter;


  
    /**
     * Rows currently shown by deviceAdapter, rebuilt on each filter pass. Item clicks index into
     * this list by adapter position.
     */
    private List<ApiGoodsIsActiveCardBean.DeviceList> deviceList;
  
    /**
     * Id of the chosen row, or null when none is chosen. Null keeps confirm disabled and blocks
     * submission.
     */
    private Long selectedDeviceId;
  
    
    /**
     * Owner devices from the latest apiIndexOwnerDeviceList response, replaced in full on each
     * response.
     */
    private List<ApiIndexOwnerDeviceListBean> allOwnerDeviceList = new ArrayList<>();
    
    /**
     * Maps device id to goods id from apiIndexDeviceList. It is never cleared, so entries from
     * earlier verifications remain and later responses overwrite matching keys.
     */
    private HashMap<Long, Integer> deviceGoodsIdMap = new HashMap<>();
    
    /**
     * Each flag is set when its response arrives and is never reset. After the first verification,
     * either callback can therefore trigger filtering against the other list's earlier contents.
     */
    private boolean ownerDeviceListLoaded = false;
    private boolean deviceGoodsIdMapLoaded = false;

    @Override
    public int getLayoutResId() {
        return R.layout.zhio_activity_card_renew;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        deviceAdapter = new CardRenewDeviceAdapter(mContext);

        deviceAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {

                // The bounds check guards against a click that arrives after deviceList was
                // replaced by a shorter list.
                if (deviceList != null && position < deviceList.size()) {
                    ApiGoodsIsActiveCardBean.DeviceList selectedDevice = deviceList.get(position);
                   
                    // Single selection: clears choose on every row except the clicked one, then
                    // redraws all rows.
                    for (int i = 0; i < deviceList.size(); i++) {
                        deviceList.get(i).setChoose(i == position);
                    }
                    deviceAdapter.notifyDataSetChanged();
                   
                    selectedDeviceId = selectedDevice.getId();
                   
                    updateConfirmButtonState();
                }
            }
        });
        rvDeviceList.setLayoutManager(new LinearLayoutManager(mContext));
        rvDeviceList.setAdapter(deviceAdapter);
    }

    /**
     * 点击事件
     */
    @OnClick({R.id.iv_back, R.id.tvVerifyBtn, R.id.tvConfirmRenew})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        }
        else if (view.getId() == R.id.tvVerifyBtn) {
     
            KeyboardUtils.hideSoftInput(this);
            // The verified code is kept in currentCardNo once verification succeeds. Confirm
            // submits that stored value, so edits made after verifying take effect only after
            // verifying again.
            String code = etCardNo.getText().toString().trim();
            if (StringUtils.isTrimEmpty(code)) {
                onShowToast("请输入激活码");
                return;
            }
            // Resetting before the request means a failed or rejected verification leaves nothing
            // from an earlier code that could still be confirmed.
            currentCardNo = null;
            selectedDeviceId = null;
            llDeviceSection.setVisibility(View.GONE);
            tvConfirmRenew.setVisibility(View.GONE);
     
            HashMap<String, Object> params = new HashMap<>();
            params.put("card_no", code);
            mPresenter.apiGoodsIsActiveCard(params);
        }
        else if (view.getId() == R.id.tvConfirmRenew) {
          
            KeyboardUtils.hideSoftInput(this);
            // Confirm needs both a chosen device and a code that passed verification.
            // currentCardNo is set only in apiGoodsIsActiveCard when goods_id is positive.
            if (selectedDeviceId == null) {
                onShowToast("请选择要续费的设备");
                return;
            }
            if (StringUtils.isTrimEmpty(currentCardNo)) {
                onShowToast("激活码不能为空");
                return;
            }
           
            // Sends the stored verified code, not the text box's current contents, together with
            // the chosen device id.
            HashMap<String, Object> params = new HashMap<>();
            params.put("type", "renew");
            params.put("card_no", currentCardNo);
            params.put("device_id", selectedDeviceId);
            mPresenter.apiGoodsExchange(params);
        }
    }

    @Override
    public void apiGoodsIsActiveCard(HashMap<String, Object> params, ApiGoodsIsActiveCardBean respBean) {
  
        // Handles three outcomes: a null response, a non-positive goods_id, or a usable goods id.
        // Only the last stores the code and starts the two device fetches.
        if (respBean != null) {
            cardGoodsId = respBean.getGoods_id();
            if (cardGoodsId > 0) {
                // Reads the code back from the request params, so the stored value is exactly the
                // one that was verified.
                currentCardNo = (String) params.get("card_no");
          
                // Both requests start together and their responses may arrive in either order; the
                // loaded flags reconcile them.
                mPresenter.apiIndexOwnerDeviceList();
                mPresenter.apiIndexDeviceList(new HashMap<>());
            } else {
                llDeviceSection.setVisibility(View.GONE);
                tvConfirmRenew.setVisibility(View.GONE);
                onShowToast("激活码信息错误");
            }
        } else {
            llDeviceSection.setVisibility(View.GONE);
            tvConfirmRenew.setVisibility(View.GONE);
            onShowToast("未找到可用设备，请检查激活码是否正确");
        }
    }
    
    @Override
    public void apiIndexOwnerDeviceList(List<ApiIndexOwnerDeviceListBean> respBeans) {
      
        // Clears first, so an empty or null response leaves an empty candidate list.
        // filterDevicesByGoodsId then returns early, and the device section stays hidden from the
        // verify click.
        allOwnerDeviceList.clear();
        if (!CommonUtil.isListEmpty(respBeans)) {
            allOwnerDeviceList.addAll(respBeans);
            Logger.d("CardRenew", "获取到设备总数: " + allOwnerDeviceList.size());
        } else {
            Logger.d("CardRenew", "设备列表为空");
        }
        ownerDeviceListLoaded = true;
      
        // Filters unconditionally, even before the goods-id map arrives. Matching then relies only
        // on each device's goods object, and the map callback filters again when its response
        // lands.
        filterDevicesByGoodsId();
    }

    @Override
    public void apiIndexDeviceList(HashMap<String, Object> params, List<ApiIndexDeviceListBean> respBeans) {
      
        int mapCount = 0;
        int totalCount = 0;
        if (!CommonUtil.isListEmpty(respBeans)) {
            Logger.d("CardRenew", "apiIndexDeviceList返回设备数量: " + respBeans.size());
            for (ApiIndexDeviceListBean bean : respBeans) {
                try {
                   
                    // Ids arrive as strings here but as longs in the owner list; parsing lets the
                    // two be joined. Unparseable ids are logged and skipped.
                    long bizId = Long.parseLong(bean.getId());
                  
                    int goodsId = bean.getGoods_id();
                    // Entries whose goods_id is zero or less are not stored, so they can never
                    // produce a map match.
                    if (goodsId > 0) {
                        // mapCount counts keys that were already present and get replaced.
                        // totalCount counts every stored entry, new or replaced.
                        if (deviceGoodsIdMap.containsKey(bizId)) {
                            mapCount++;
                        }
                        deviceGoodsIdMap.put(bizId, goodsId);
                        totalCount++;
                        Logger.d("CardRenew", "设备ID映射: deviceId=" + bizId + ", goodsId=" + goodsId);
                    }
                } catch (NumberFormatException e) {
                    Logger.e("CardRenew", "设备ID格式错误: " + bean.getId());
                }
            }
        }
        Logger.d("CardRenew", "商品ID映射数量: " + deviceGoodsIdMap.size() + ", 本次新增: " + totalCount + ", 更新: " + mapCount);
        deviceGoodsIdMapLoaded = true;
      
        // If the owner list hasn't arrived yet, its own callback will run the filter and see this
        // map.
        if (ownerDeviceListLoaded) {
            filterDevicesByGoodsId();
        }
    }
    
 
    private void filterDevicesByGoodsId() {
        // Returns without touching the views, leaving them as the verify click or the previous
        // pass left them.
        if (allOwnerDeviceList.isEmpty() || cardGoodsId <= 0) {
            Logger.d("CardRenew", "过滤条件不满足: 设备列表为空=" + allOwnerDeviceList.isEmpty() + ", 商品ID=" + cardGoodsId);
            return;
        }
        
        Logger.d("CardRenew", "开始过滤设备，激活码商品ID=" + cardGoodsId + ", 设备总数=" + allOwnerDeviceList.size());
        
        List<ApiGoodsIsActiveCardBean.DeviceList> filteredDevices = new ArrayList<>();
        int matchCountFromGoods = 0;
        int matchCountFromMap = 0;
        int notMatchCount = 0;
        
        for (ApiIndexOwnerDeviceListBean ownerDevice : allOwnerDeviceList) {
            boolean isMatch = false;
            int deviceGoodsId = 0;
            long deviceId = ownerDevice.getId();
            
           
            // Example with cardGoodsId 7: a device whose goods id is 7 matches here. One with no
            // goods object but a map entry of 7 matches in the next step. One with goods id 3 and
            // no map entry is logged as unmatched.
            if (ownerDevice.getGoods() != null && ownerDevice.getGoods().getId() > 0) {
                deviceGoodsId = ownerDevice.getGoods().getId();
                if (deviceGoodsId == cardGoodsId) {
                    isMatch = true;
                    matchCountFromGoods++;
                }
            }
            
          
            if (!isMatch) {
                Integer mappedGoodsId = deviceGoodsIdMap.get(deviceId);
                // cardGoodsId is an int, so mappedGoodsId is unboxed and compared by value. The
                // null check before it prevents a NullPointerException during unboxing.
                if (mappedGoodsId != null && mappedGoodsId == cardGoodsId) {
                    isMatch = true;
                    deviceGoodsId = mappedGoodsId;
                    matchCountFromMap++;
                }
            }
            
            if (!isMatch) {
                notMatchCount++;
                int goodsIdFromObj = 0;
                if (ownerDevice.getGoods() != null && ownerDevice.getGoods().getId() > 0) {
                    goodsIdFromObj = ownerDevice.getGoods().getId();
                }
                Integer mappedGoodsId = deviceGoodsIdMap.get(ownerDevice.getId());
                Logger.d("CardRenew", "设备未匹配: ID=" + ownerDevice.getId() + 
                         ", 设备名=" + ownerDevice.getDevice_name() +
                         ", goods.id=" + goodsIdFromObj + 
                         ", map中的goodsId=" + mappedGoodsId);
            }
            
            if (isMatch) {
              
                // Copies the owner fields into the DeviceList shape the adapter renders, with each
                // row starting unchosen.
                ApiGoodsIsActiveCardBean.DeviceList device = new ApiGoodsIsActiveCardBean.DeviceList();
                device.setId(ownerDevice.getId());
                device.setDevice_name(ownerDevice.getDevice_name());
                device.setOver_time(ownerDevice.getOver_time());
                device.setGoods_id(deviceGoodsId > 0 ? deviceGoodsId : cardGoodsId);
                device.setChoose(false);
                filteredDevices.add(device);
            }
        }
        
        Logger.d("CardRenew", "过滤完成: 匹配设备数=" + filteredDevices.size() + 
                 " (从goods对象匹配=" + matchCountFromGoods + 
                 ", 从map匹配=" + matchCountFromMap + 
                 ", 未匹配=" + notMatchCount + ")");
        
        this.deviceList = filteredDevices;
        
        if (!filteredDevices.isEmpty()) {
            llDeviceSection.setVisibility(View.VISIBLE);
            tvConfirmRenew.setVisibility(View.VISIBLE);
           
            // A new list invalidates the previous choice. The selection is cleared, and
            // updateConfirmButtonState disables confirm until a row is clicked.
            this.selectedDeviceId = null;
          
            deviceAdapter.setItems(this.deviceList);
            updateConfirmButtonState();
            tvNoDevice.setVisibility(View.GONE);
            rvDeviceList.setVisibility(View.VISIBLE);
           
            deviceAdapter.notifyDataSetChanged();
            Logger.d("CardRenew", "设备列表已更新，设备数量: " + this.deviceList.size() + ", 适配器项目数: " + deviceAdapter.getItemCount());
            onShowToast("验证成功，请选择要续费的设备（共" + this.deviceList.size() + "台）");
        } else {
            llDeviceSection.setVisibility(View.GONE);
            tvConfirmRenew.setVisibility(View.GONE);
            onShowToast("未找到与激活码商品匹配的设备");
        }
    }

    @Override
    public void apiGoodsExchange(HashMap<String, Object> params, CommonResponse<Object> baseResp) {
   
   
        // The server message is shown on success and failure alike. On failure the screen stays
        // open so the user can retry.
        onShowToast(baseResp.getMsg());
        if (baseResp.isOk()) {
          
            // Posts an empty string under the HomeFragment tag through the default simple EventBus
            // instance, which notifies subscribers registered for that tag.
            EventBus.getDefault().post("", "HomeFragment");
           
            finish();
        }
    }

    /**
     * 更新确认按钮状态
     */
    private void updateConfirmButtonState() {
        // Dims the button to half opacity while it is disabled, so the missing selection is
        // visible.
        if (selectedDeviceId != null) {
            tvConfirmRenew.setEnabled(true);
            tvConfirmRenew.setAlpha(1.0f);
        } else {
            tvConfirmRenew.setEnabled(false);
            tvConfirmRenew.setAlpha(0.5f);
        }
    }

    @Override
    public void apiUploadInstallApk(CommonResponse<Object> baseResp) {

    }

    @Override
    public void apiGoodsResetDevice(HashMap<String, Object> params, CommonResponse<Object> baseResp) {

    }

    @Override
    public void apiGoodsRebootDevice(String ids, CommonResponse<List<Object>> baseResp) {

    }

    @Override
    public void apiGroupLists(List<ApiGroupListsBean> respBeans) {

    }

}
