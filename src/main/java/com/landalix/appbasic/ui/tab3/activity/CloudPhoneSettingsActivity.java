/*
 * Settings screen that restores a volume percentage and a full-screen flag from SPUtils, shows
 * them on a seek bar, a percent label and a switch, and writes each change straight back under the
 * same keys. initView restores both values before it attaches the listeners, so setting the
 * initial progress and checked state does not trigger a save. The back icon closes the screen, and
 * initInject is left empty because nothing is injected here.
 */
package com.landalix.appbasic.ui.tab3.activity;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.landalix.appbasic.R;
import com.landalix.appbasic.R2;
import com.landalix.appbasic.base.mvp.BaseMvpActivity;
import com.landalix.appbasic.utils.SPUtils;

/**
 * 云手机设置页面
 */
public class CloudPhoneSettingsActivity extends BaseMvpActivity {

    @BindView(R2.id.toolbar)
    RelativeLayout toolbar;
    @BindView(R2.id.seekBarVolume)
    SeekBar seekBarVolume;
    @BindView(R2.id.tvVolumePercent)
    TextView tvVolumePercent;
    @BindView(R2.id.switchFullScreen)
    SwitchCompat switchFullScreen;

    // 当前选中的音量百分比（0-100）
    private int currentVolumePercent = 50;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // The title bar offset is applied to the toolbar view so it sits below the status bar,
        // with the status bar's dark font turned off.
        mImmersionBar.titleBar(R.id.toolbar);
        mImmersionBar.statusBarDarkFont(false).init();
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
        return R.layout.zhio_activity_cloud_phone_settings;
    }

    @Override
    protected void initInject() {
    }

    @Override
    public void initView(Bundle bundle) {
        // 从本地存储中读取音量设置（0-100）
        currentVolumePercent = (int) SPUtils.get("key_cloud_phone_volume", 50);
        // Progress and label are set before the listener exists, so this restore is not written
        // back; a first launch with nothing stored shows 50%.
        seekBarVolume.setProgress(currentVolumePercent);
        updateVolumePercentText(currentVolumePercent);

        // 设置拖动监听器
        seekBarVolume.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags update state and storage, because programmatic setProgress calls
                // arrive with fromUser false.
                if (fromUser) {
                    currentVolumePercent = progress;
                    updateVolumePercentText(progress);
                    // 实时保存音量设置
                    SPUtils.save("key_cloud_phone_volume", progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            // Lifting the finger writes the last dragged value once more, the same value
            // onProgressChanged last saved.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // 停止拖动时保存音量设置
                SPUtils.save("key_cloud_phone_volume", currentVolumePercent);
            }
        });

        // 设置SwitchCompat滑块颜色
        ColorStateList thumbColor = ColorStateList.valueOf(Color.parseColor("#FFA500")); // 橙色
        // One tint color is used for every state, so the thumb color does not change with the
        // checked state.
        switchFullScreen.setThumbTintList(thumbColor);

        // 从本地存储中读取全屏显示设置
        boolean isFullScreen = (boolean) SPUtils.get("key_cloud_phone_full_screen", false);
        // Restored before the listener is attached, so the initial value is not saved again.
        switchFullScreen.setChecked(isFullScreen);

        // 设置开关状态改变监听器
        switchFullScreen.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // 实时保存全屏显示设置
                SPUtils.save("key_cloud_phone_full_screen", isChecked);
            }
        });
    }

    /**
     * 更新音量百分比文字显示
     */
    private void updateVolumePercentText(int percent) {
        // Example: a percent of 35 shows "35%".
        tvVolumePercent.setText(percent + "%");
    }

    @OnClick(R2.id.iv_back)
    public void onViewClicked(View view) {
        int id = view.getId();
        // Only the back icon is bound to this method, so any other id does nothing.
        if (id == R.id.iv_back) {
            finish();
        }
    }
}
