package com.landalix.appbasic;

import android.app.Application;
import android.content.Context;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.multidex.MultiDex;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.landalix.appbasic.utils.SPUtils;
import com.landalix.appbasic.utils.Utils;
import com.landalix.appbasic.widget.smartrefresh.BasicsHeader;
import com.just.agentweb.AgentWebCompat;
import com.zallazo.business.webrtcsdk.api.ICloudPhone;
import com.zallazo.business.webrtcsdk.manager.CloudPhoneManager;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshInitializer;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;

import java.util.ArrayList;

/**
 * Application entry point that keeps static references to itself and the context, and starts the
 * SDKs.
 */
public class LandaLixApplication extends Application {

    /**
     * Stays null until onCreate runs.
     */
    public static LandaLixApplication instance;
    private Boolean isDebug;
    public static Context mContext;//全局Context上下文

    public ICloudPhone cloudPhone;


    public static LandaLixApplication getInstance() {
        return instance;
    }


    static {
        // This static block runs when the class loads, before any layout is inflated, so these
        // defaults reach every SmartRefreshLayout.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        SmartRefreshLayout.setDefaultRefreshInitializer(new DefaultRefreshInitializer() {
            @Override
            public void initialize(Context context, RefreshLayout layout) {
                //全局设置（优先级最低）
                layout.setEnableAutoLoadMore(false) // 自动加载更多
                        .setEnableOverScrollBounce(false) // 关闭越界回弹
                        .setEnableLoadMoreWhenContentNotFull(true)
                        .setEnableScrollContentWhenRefreshed(true); // 滚动内容
            }
        });

        //设置默认头部刷新器
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                // Every default header uses the theme color as its primary color with white as its
                // accent.
                layout.setPrimaryColorsId(R.color.theme_color, android.R.color.white);
                return new BasicsHeader(context);
            }
        });

    }


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed here, before onCreate, so that classes from secondary dex files can load
        // during startup.
        MultiDex.install(base);
        AgentWebCompat.setDataDirectorySuffix(base);
    }

    public ICloudPhone getCloudPhone() {
        return cloudPhone;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Both statics are set before any other setup so that code run later, such as
        // initThirdPartySDK, can use them.
        mContext = this;
        instance = this;

        cloudPhone = CloudPhoneManager.Companion.getInstance();
        cloudPhone.initSdk(this);

        UMConfigure.preInit(this, "YOUR_UMENG_APP_KEY", "Umeng");

        //工具类初始化
        Utils.initApplication(this);
        //工具类初始化
        Utils.initContext(this);
        com.blankj.utilcode.util.Utils.init(this);
        //日志工具初始化
        initLog();
        initLogger();
        // SPUtils must be initialised before the first_launch lookup below.
        SPUtils.init(this, "zhio_phone");
        // The flag defaults to true, so while it is unset the full third-party setup is skipped
        // and only preInit has run.
        if (!(boolean)SPUtils.get("first_launch",true)) {
            initThirdPartySDK();
        }
        CloudPhoneManager.Companion.getInstance().initSdk(this);
        //bugly初始化
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
    }

    /**
     * 判断是否为debug模式
     *
     */
    private boolean isDebug() {
        // The result is computed once and cached in the Boolean field.
        if (isDebug == null) {
            isDebug = AppUtils.isAppDebug();
        }
        return isDebug;
    }

    /**
     * 初始化LOG工具(Blankj)
     */
    public void initLog() {
        // Both the main switch and console output follow the debug check, so release builds print
        // nothing through LogUtils.
        LogUtils.i(LogUtils.getConfig()
                .setLogSwitch(isDebug())// 设置 log 总开关，包括输出到控制台和文件
                .setConsoleSwitch(isDebug())// 设置是否输出到控制台开关
                .setGlobalTag("blankj_log")// 设置 log 全局标签
                .setLogHeadSwitch(true)// 设置 log 头信息开关
                .setLog2FileSwitch(false)// 打印 log 时是否存到文件的开关
                .setDir("")// 日志文件目录
                .setFilePrefix("")// 日志文件前缀
                .setFileExtension(".log")// 设置日志文件后缀
                .setBorderSwitch(true)// 输出日志是否带边框开关
                .setSingleTagSwitch(true)// 一条日志仅输出一条
                .setConsoleFilter(LogUtils.V)// log 的控制台过滤器
                .setFileFilter(LogUtils.V)// log 文件过滤器
                .setStackDeep(1)// log 栈深度
                .setStackOffset(0)// 设置栈偏移
                .setSaveDays(3)// 设置日志可保留天数
                // 新增 ArrayList 格式化器
                .addFormatter(new LogUtils.IFormatter<ArrayList>() {
                    @Override
                    public String format(ArrayList list) {
                        return "LogUtils Formatter ArrayList { " + list.toString() + " }";
                    }
                })
                .addFileExtraHead("ExtraKey", "ExtraValue")
                .toString());
    }

    private void initLogger() {
        PrettyFormatStrategy formatStrategy = PrettyFormatStrategy.newBuilder()
                .showThreadInfo(false)  // 隐藏线程信息
                .tag("APPDEBUG_LOG_")  // 全局的标记
                .build();
        // This adapter rejects every priority and tag, so nothing routed through it is printed.
        Logger.addLogAdapter(new AndroidLogAdapter(formatStrategy) {
            @Override
            public boolean isLoggable(int priority, String tag) {
               return false; // 关闭log
            }
        });
    }

    public void initThirdPartySDK() {
        // Uses the static mContext, which onCreate sets before this can run.
        UMConfigure.init(mContext, "YOUR_UMENG_APP_KEY", "Umeng", UMConfigure.DEVICE_TYPE_PHONE, "YOUR_UMENG_MESSAGE_SECRET");

        PlatformConfig.setWeixin("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET");
        PlatformConfig.setWXFileProvider("com.benben.willspenduser.fileprovider");
    }
}
