/*
 * Builds a centered XPopup dialog for one cloud device. onCreate looks up the views, fills in the
 * name, ID and icon held in the fields, and wires the copy button, the three resolution buttons
 * and seven image buttons. The resolution buttons keep one highlighted choice, which is saved in
 * SharedPreferences and reported through XPopupInterface.resolution. The image buttons go through
 * onClick to the matching interface method. The setters write their field first and touch views
 * only once onCreate has found them, so values given before showing are applied at creation and
 * later ones update the open dialog.
 */
package com.landalix.appbasic.ui.tab1.xpopup;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.landalix.appbasic.R;
import com.landalix.appbasic.ui.listener.OnThrottleClickListener;
import com.lxj.xpopup.core.CenterPopupView;
import com.orhanobut.logger.Logger;

public class XPopupCloudView extends CenterPopupView implements View.OnClickListener {

    private int is_root;
    /**
     * Receives every button callback; it may be null, and each handler checks it when the click
     * happens rather than when the listener is wired.
     */
    XPopupInterface xPopupInterface;
    /**
     * Device name, ID and icon path; onCreate copies them into the views, and the copy button
     * reads deviceId at click time.
     */
    private String deviceName;
    private String deviceId;
    private String goodsIconUrl;

    /**
     * Null until onCreate looks them up, which is how the setters tell whether the dialog has been
     * built yet.
     */
    TextView tvCloudPhoneId;
    TextView tvCloudPhoneName;

    ImageView ivDeviceIcon;

    /**
     * Leaves the callback and device fields null, so onCreate keeps the layout's own texts and
     * hides the icon. The copy button then does nothing, and the resolution buttons only save
     * their choice until setXPopupInterface is called.
     */
    public XPopupCloudView(@NonNull Context context) {
        super(context);
    }

    public XPopupCloudView(@NonNull Context context, int is_root, XPopupInterface xPopupInterface) {
        super(context);
        this.is_root = is_root;
        this.xPopupInterface = xPopupInterface;
    }
    
    public XPopupCloudView(@NonNull Context context, int is_root, String deviceName, XPopupInterface xPopupInterface) {
        super(context);
        this.is_root = is_root;
        this.deviceName = deviceName;
        this.xPopupInterface = xPopupInterface;
    }
    
    public XPopupCloudView(@NonNull Context context, int is_root, String deviceName, String deviceId, XPopupInterface xPopupInterface) {
        super(context);
        this.is_root = is_root;
        this.deviceName = deviceName;
        this.deviceId = deviceId;
        this.xPopupInterface = xPopupInterface;
    }
    
    /**
     * The fullest constructor; the shorter ones leave the omitted fields null, which onCreate
     * treats as not given.
     */
    public XPopupCloudView(@NonNull Context context, int is_root, String deviceName, String deviceId, String goodsIconUrl, XPopupInterface xPopupInterface) {
        super(context);
        this.is_root = is_root;
        this.deviceName = deviceName;
        this.deviceId = deviceId;
        this.goodsIconUrl = goodsIconUrl;
        this.xPopupInterface = xPopupInterface;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.zhio_xpopup_cloudview;
    }

    @Override
    protected int getMaxWidth() {
        // Caps the dialog at 320 dp converted to pixels for this screen; for example, at density
        // 2.75 that is 880 pixels, and the int cast drops any fraction.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 320, getContext().getResources().getDisplayMetrics());
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        tvCloudPhoneId = findViewById(R.id.tvCloudPhoneId);
        tvCloudPhoneName = findViewById(R.id.tvCloudPhoneName);
        ivDeviceIcon = findViewById(R.id.ivDeviceIcon);
        
        // 设置设备名称
        if(tvCloudPhoneName != null && deviceName != null && !deviceName.isEmpty()) {
            tvCloudPhoneName.setText(deviceName);
        }
        
        // 设置设备ID
        if(tvCloudPhoneId != null && deviceId != null && !deviceId.isEmpty()) {
            tvCloudPhoneId.setText(deviceId);
        }
        
        // 设置设备图标
        if(ivDeviceIcon != null) {
            // isTrimEmpty is true for null, empty or whitespace-only paths, which hide the icon
            // instead of loading it, so the startsWith calls below never see null.
            if(!StringUtils.isTrimEmpty(goodsIconUrl)) {
                ivDeviceIcon.setVisibility(View.VISIBLE);
            // 拼接完整URL（如果URL不是完整的HTTP/HTTPS链接，则添加域名前缀）
            String fullIconUrl = goodsIconUrl;
            if(!goodsIconUrl.startsWith("http://") && !goodsIconUrl.startsWith("https://")) {
                fullIconUrl = "https://assets.example//" + goodsIconUrl;
            }
            
            // 使用Glide加载图片，采用先缓存策略（优先使用缓存，如果缓存不存在再从网络加载）
            RequestOptions requestOptions = new RequestOptions()
                    .centerCrop()  // 居中裁剪，填充满ImageView，避免拉伸
                    .diskCacheStrategy(DiskCacheStrategy.ALL);  // 先缓存策略：先从缓存读取，如果缓存不存在再从网络加载，并缓存下来
            
                // Glide loads asynchronously into this ImageView, and a later load into the same
                // view replaces this one.
                Glide.with(getContext())
                .load(fullIconUrl)
                .apply(requestOptions)
                .into(ivDeviceIcon);
            } else {
                ivDeviceIcon.setVisibility(View.GONE);
            }
        }
        
        // 复制按钮点击事件
        TextView tvCopyDeviceId = findViewById(R.id.tvCopyDeviceId);
        if (tvCopyDeviceId != null) {
            // deviceId is read when tapped, not when wired, so a later setDeviceId changes what is
            // copied; nothing happens while it is null or empty.
            tvCopyDeviceId.setOnClickListener(v -> {
                if(deviceId != null && !deviceId.isEmpty()) {
                    // 复制到剪贴板
                    ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("设备ID", deviceId);
                    clipboard.setPrimaryClip(clip);
                    ToastUtils.showShort("设备ID已复制");
                }
            });
        }

        // 处理清晰度选择
        RadioButton rb540 = findViewById(R.id.rb540);
        RadioButton rb720 = findViewById(R.id.rb720);
        RadioButton rb1080 = findViewById(R.id.rb1080);
        
        // 读取保存的清晰度设置
        int savedResolution = 540; // 默认值
        try {
            SharedPreferences sharedPreferences = getContext().getSharedPreferences("zhio_phone", Context.MODE_PRIVATE);
            savedResolution = sharedPreferences.getInt("key_resolution", 540);
        } catch (Exception e) {
            Logger.e("读取清晰度设置失败: " + e.getMessage());
        }
        
        // 根据保存的设置更新按钮背景
        rb540.setBackgroundResource(savedResolution == 540 ? R.drawable.zhio_bg_ffc107_9 : R.drawable.zhio_bg_374151_9);
        rb720.setBackgroundResource(savedResolution == 720 ? R.drawable.zhio_bg_ffc107_9 : R.drawable.zhio_bg_374151_9);
        rb1080.setBackgroundResource(savedResolution == 1080 ? R.drawable.zhio_bg_ffc107_9 : R.drawable.zhio_bg_374151_9);

        // Each handler recolors all three buttons so only the tapped one is highlighted, saves the
        // value, then reports it to the callback if one is set.
        rb540.setOnClickListener(new OnThrottleClickListener() {
            @Override
            protected void onThrottleClick(View view) {
                rb540.setBackgroundResource(R.drawable.zhio_bg_ffc107_9);
                rb720.setBackgroundResource(R.drawable.zhio_bg_374151_9);
                rb1080.setBackgroundResource(R.drawable.zhio_bg_374151_9);
                // 保存清晰度设置
                saveResolution(540);
                if(xPopupInterface != null){
                    xPopupInterface.resolution(540);
                }
            }
        });

        // Same steps as the 540 handler, with 720 as the value.
        rb720.setOnClickListener(new OnThrottleClickListener() {
            @Override
            protected void onThrottleClick(View view) {
                rb540.setBackgroundResource(R.drawable.zhio_bg_374151_9);
                rb720.setBackgroundResource(R.drawable.zhio_bg_ffc107_9);
                rb1080.setBackgroundResource(R.drawable.zhio_bg_374151_9);
                // 保存清晰度设置
                saveResolution(720);
                if(xPopupInterface != null){
                    xPopupInterface.resolution(720);
                }
            }
        });

        // Same steps as the 540 handler, with 1080 as the value.
        rb1080.setOnClickListener(new OnThrottleClickListener() {
            @Override
            protected void onThrottleClick(View view) {
                rb540.setBackgroundResource(R.drawable.zhio_bg_374151_9);
                rb720.setBackgroundResource(R.drawable.zhio_bg_374151_9);
                rb1080.setBackgroundResource(R.drawable.zhio_bg_ffc107_9);
                // 保存清晰度设置
                saveResolution(1080);
                if(xPopupInterface != null){
                    xPopupInterface.resolution(1080);
                }
            }
        });


        // Each of these seven image views uses this popup as its listener, and onClick tells them
        // apart by view ID; a view missing from the layout is skipped.
        ImageView ivSwitch = findViewById(R.id.ivSwitch);
        if(ivSwitch != null) {
            ivSwitch.setOnClickListener(this);
        }

        ImageView ivClipboard = findViewById(R.id.ivClipboard);
        if(ivClipboard != null) {
            ivClipboard.setOnClickListener(this);
        }

        ImageView ivUpload = findViewById(R.id.ivUpload);
        if(ivUpload != null) {
            ivUpload.setOnClickListener(this);
        }

        ImageView ivClear = findViewById(R.id.ivClear);
        if(ivClear != null) {
            ivClear.setOnClickListener(this);
        }

        ImageView ivExit = findViewById(R.id.ivExit);
        if(ivExit != null) {
            ivExit.setOnClickListener(this);
        }

        ImageView ivPrevious = findViewById(R.id.ivPrevious);
        if(ivPrevious != null) {
            ivPrevious.setOnClickListener(this);
        }

        ImageView ivNext = findViewById(R.id.ivNext);
        if(ivNext != null) {
            ivNext.setOnClickListener(this);
        }
    }

    /**
     * 设置设备名称
     * @param deviceName 设备名称
     */
    public void setDeviceName(String deviceName) {
        // The field is set even before the view is found, so onCreate applies it later; null or
        // empty is stored but leaves the shown text as it was.
        this.deviceName = deviceName;
        if(tvCloudPhoneName != null && deviceName != null && !deviceName.isEmpty()) {
            tvCloudPhoneName.setText(deviceName);
        }
    }

    /**
     * 设置设备ID
     * @param deviceId 设备ID
     */
    public void setDeviceId(String deviceId) {
        // Same rule as setDeviceName; the stored value is also what the copy button puts on the
        // clipboard.
        this.deviceId = deviceId;
        if(tvCloudPhoneId != null && deviceId !=  null && !deviceId.isEmpty()) {
            tvCloudPhoneId.setText(deviceId);
        }
    }

    /**
     * Uses the same logic as the icon block in onCreate: stores the path, then, once the dialog
     * exists, hides the icon for a blank path or loads it, adding the host prefix to relative
     * paths.
     */
    public void setGoodsIcon(String goodsIconUrl){
        this.goodsIconUrl = goodsIconUrl;
        // 设置设备图标
        if(ivDeviceIcon != null) {
            if(!StringUtils.isTrimEmpty(goodsIconUrl)) {
                ivDeviceIcon.setVisibility(View.VISIBLE);
                // 拼接完整URL（如果URL不是完整的HTTP/HTTPS链接，则添加域名前缀）
                String fullIconUrl = goodsIconUrl;
                if(!goodsIconUrl.startsWith("http://") && !goodsIconUrl.startsWith("https://")) {
                    fullIconUrl = "https://assets.example//" + goodsIconUrl;
                }
                
                // 使用Glide加载图片，采用先缓存策略（优先使用缓存，如果缓存不存在再从网络加载）
                RequestOptions requestOptions = new RequestOptions()
                        .centerCrop()  // 居中裁剪，填充满ImageView，避免拉伸
                        .diskCacheStrategy(DiskCacheStrategy.ALL);  // 先缓存策略：先从缓存读取，如果缓存不存在再从网络加载，并缓存下来
                
                Glide.with(getContext())
                        .load(fullIconUrl)
                        .apply(requestOptions)
                        .into(ivDeviceIcon);
            } else {
                ivDeviceIcon.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 保存清晰度设置
     * @param resolution 清晰度值 (540/720/1080)
     */
    private void saveResolution(int resolution) {
        // apply writes to memory at once and to disk in the background, so the next getInt in
        // onCreate sees the value; failures are only logged, and the click still reports the
        // resolution.
        try {
            SharedPreferences sharedPreferences = getContext().getSharedPreferences("zhio_phone", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putInt("key_resolution", resolution);
            editor.apply();
            Logger.d("保存清晰度设置: " + resolution);
        } catch (Exception e) {
            Logger.e("保存清晰度设置失败: " + e.getMessage());
        }
    }

    @Override
    public void onClick(View view) {

        // The ID checks are separate ifs, but a view has one ID, so at most one branch runs per
        // click; each branch does nothing when no callback is set.
        if(view.getId() == R.id.ivSwitch) {
            if(xPopupInterface != null){
                xPopupInterface.ivSwitch();
            }
        }

        if(view.getId() == R.id.ivClipboard) {
            if(xPopupInterface != null){
                xPopupInterface.ivClipboard();
            }
        }

        if(view.getId() == R.id.ivUpload) {
            if(xPopupInterface != null){
                xPopupInterface.ivUpload();
            }
        }

        if(view.getId() == R.id.ivClear) {
            if(xPopupInterface != null){
                xPopupInterface.ivClear();
            }
        }

        if(view.getId() == R.id.ivExit) {
            if(xPopupInterface != null){
                xPopupInterface.ivExit();
            }
        }

        if(view.getId() == R.id.ivPrevious) {
            if(xPopupInterface != null){
                xPopupInterface.ivPrevious();
            }
        }

        if(view.getId() == R.id.ivNext) {
            if(xPopupInterface != null){
                xPopupInterface.ivNext();
            }
        }
    }

    @Override
    protected void onShow() {
        super.onShow();
        Logger.t("显示弹窗---");
    }

    /**
     * 设置回调接口
     * @param xPopupInterface 回调接口
     */
    public void setXPopupInterface(XPopupInterface xPopupInterface){
        // Replacing the callback takes effect on the next click, because every handler reads this
        // field when it runs.
        this.xPopupInterface = xPopupInterface;
    }

    /**
     * Implemented by the caller; each of the seven no-argument methods matches one image button,
     * and resolution receives 540, 720 or 1080 after the choice is saved.
     */
    public interface XPopupInterface{
        public void ivSwitch();
        public void ivClipboard();
        public void ivUpload();
        public void ivClear();
        public void ivExit();
        public void ivPrevious();
        public void ivNext();
        /**
         * 清晰度回调
         * @param resolution 清晰度值 (540/720/1080)
         */
        public void resolution(int resolution);
    }
}
