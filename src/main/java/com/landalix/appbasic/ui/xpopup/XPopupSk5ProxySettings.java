/*
 * Shows a centered dialog that collects a proxy username, password, IPv4 address and port, checks
 * them on confirm, and hands them to an XPopupInterface callback. getImplLayoutId supplies the
 * layout, getMaxWidth caps the width, and onCreate wires the cancel and confirm buttons once the
 * views exist. Confirm stops at the first failing check and shows a short toast, so the dialog
 * stays open until every field passes. Only then is the callback called and the dialog dismissed.
 */
package com.landalix.appbasic.ui.xpopup;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ToastUtils;
import com.landalix.appbasic.R;
import com.landalix.appbasic.ui.listener.OnThrottleClickListener;
import com.lxj.xpopup.core.CenterPopupView;

public class XPopupSk5ProxySettings extends CenterPopupView {
    /**
     * Optional; when null, confirm still validates and dismisses but reports the values to no one.
     */
    private XPopupInterface xPopupInterface;
    public XPopupSk5ProxySettings(@NonNull Context context) {
        super(context);
    }
    public XPopupSk5ProxySettings(@NonNull Context context, XPopupInterface xPopupInterface) {
        super(context);
        this.xPopupInterface = xPopupInterface;
    }
    @Override
    protected int getImplLayoutId() {
        return R.layout.zhio_xpopup_sk5_proxy_settings;
    }
    @Override
    protected int getMaxWidth() {
        // Caps the dialog at 80% of the screen width; on a 1080-pixel-wide screen that is 864
        // pixels.
        return (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.8f);
    }
    @Override
    protected void onCreate() {
        super.onCreate();
        final EditText etUsername = findViewById(R.id.etUsername);
        final EditText etPassword = findViewById(R.id.etPassword);
        final EditText etIp = findViewById(R.id.etIp);
        final EditText etPort = findViewById(R.id.etPort);
        final TextView tvCancel = findViewById(R.id.tvCancel);
        final TextView tvConfirm = findViewById(R.id.tvConfirm);

        tvCancel.setOnClickListener(new OnThrottleClickListener() {
            @Override
            protected void onThrottleClick(View v) {
                dismiss();
            }
        });
        tvConfirm.setOnClickListener(new OnThrottleClickListener() {
            @Override
            protected void onThrottleClick(View v) {
                // Every field is trimmed first, so input made only of spaces counts as empty and
                // hits the matching toast.
                String strUsername = etUsername.getText().toString().trim();
                String strPassword = etPassword.getText().toString().trim();
                String strIp = etIp.getText().toString().trim();
                String strPort = etPort.getText().toString().trim();
                if (strUsername.isEmpty()){
                    ToastUtils.showShort("请输入代理用户名");
                    return;
                }
                if (strPassword.isEmpty()){
                    ToastUtils.showShort("请输入代理密码");
                    return;
                }
                if (strIp.isEmpty()){
                    ToastUtils.showShort("请输入代理IP地址");
                    return;
                }
                if (!isValidIpAddress(strIp)){
                    ToastUtils.showShort("请输入有效的IP地址");
                    return;
                }
                if (strPort.isEmpty()){
                    ToastUtils.showShort("请输入代理端口号");
                    return;
                }

                try {
                    // Digits beyond the int range throw NumberFormatException and get the
                    // not-a-number toast, while values such as 0 or 70000 parse but fail the range
                    // check.
                    int port = Integer.parseInt(strPort);
                    if (port < 1 || port > 65535) {
                        ToastUtils.showShort("端口号必须是1-65535之间的数字");
                        return;
                    }
                } catch (NumberFormatException e) {
                    ToastUtils.showShort("端口号必须是数字");
                    return;
                }
                if (xPopupInterface != null) {
                    // Parsing again cannot throw here, because the block above returned on any
                    // value that fails to parse or lies outside 1-65535.
                    xPopupInterface.onConfirm(strUsername, strPassword, strIp, Integer.parseInt(strPort));
                }
                dismiss();
            }
        });
    }

    private boolean isValidIpAddress(String ip) {
        String ipRegex = "^((25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)\\.){3}(25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)$";
        return ip.matches(ipRegex);
    }

    public interface XPopupInterface {
        /**
         * The port is a number in 1-65535.
         */
        void onConfirm(String username, String password, String ip, int port);
    }
}
