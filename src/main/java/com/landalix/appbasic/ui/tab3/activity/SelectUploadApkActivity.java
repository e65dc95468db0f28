/*
 * Lists the user-installed apps on the device in a four-column grid, filters them by name as the
 * user types, keeps at most one app selected, and on the upload button opens a separate progress
 * screen with the selected app's details as Intent extras. appList holds every loaded app and
 * filteredList is the subset handed to the adapter; selection lives as a flag on the shared bean
 * objects, so it survives refiltering and adapter rebuilds. onResume must create the adapter
 * before the asynchronous load finishes, because filterData does nothing while the adapter is
 * null. The file also holds a direct upload path: a multipart APK POST whose bytes are counted by
 * ProgressRequestBody, a JSON reply from which an id is pulled, then an icon upload that ends by
 * finishing the screen.
 */
package com.landalix.appbasic.ui.tab3.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.landalix.appbasic.R;
import com.landalix.appbasic.base.BaseRecyclerAdapter;
import com.landalix.appbasic.base.mvp.BaseMvpActivity;
import com.landalix.appbasic.bean.AppInfoInPhoneBean;
import com.landalix.appbasic.contract.IContract;
import com.landalix.appbasic.ui.tab3.adapter.SelectUploadApkAdapter;
import com.landalix.appbasic.ui.tab3.presenter.SelectUploadApkPresenter;
import com.landalix.appbasic.utils.AccountManger;
import com.landalix.appbasic.utils.CommonUtil;
import com.landalix.appbasic.utils.ThreadManager;
import com.landalix.appbasic.widget.recyclerview.GridItemDivider;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;

/**
 * Implements the view side of the select-upload contract; the list loading, filtering, selection
 * and upload handling in the methods below all run on the activity itself.
 */
public class SelectUploadApkActivity extends BaseMvpActivity<SelectUploadApkPresenter> implements IContract.ISelectUploadApk.View {

    @BindView(R.id.et_search)
    EditText etSearch;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private SelectUploadApkAdapter adapter;
    /**
     * Master list of every loaded app, replaced as a whole on each load; filterData reads from it
     * and the single-select loop clears flags across it, including apps the current filter hides.
     */
    private List<AppInfoInPhoneBean> appList = new ArrayList<>();  // 全部应用列表
    /**
     * One reused list instance: filterData clears and refills it on each pass, then passes it to
     * the adapter.
     */
    private List<AppInfoInPhoneBean> filteredList = new ArrayList<>(); // 过滤后的应用列表

    /**
     * Recreated on every onResume; the upload progress listener sets its value and dismisses it
     * once the value reaches its maximum.
     */
    private ProgressDialog progressDialog;
   
    /**
     * Status text under the list: emptied in initView, hidden once the app list loads, and shown
     * again with a message when upload progress completes.
     */
    @BindView(R.id.tv_loaddingshow)
    TextView tv_loaddingshow;

    @BindView(R.id.iv_headerBg)
    ImageView ivHeaderBg;
   /**
    * Bound to the main looper so the delayed finish() calls after a successful upload run on the
    * UI thread.
    */
   private Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Pads the toolbar below the status bar; statusBarDarkFont(false) keeps the status bar
        // icons light over the header image.
        mImmersionBar.titleBar(R.id.toolbar);
        mImmersionBar.statusBarDarkFont(false).init();
        // 动态设置背景图片高度
        if (ivHeaderBg != null) {
            // 使用 ImmersionBar 获取状态栏高度
            int statusBarHeight = ImmersionBar.getStatusBarHeight(this);

            // Header image height is the status bar height plus 55dp; on a density-3 screen with a
            // 72px status bar, 55dp is 165px, so the header is 237px tall.
            int headerHeight = statusBarHeight + (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 55, getResources().getDisplayMetrics());
            // The cast requires the header image to sit inside a RelativeLayout; any other parent
            // layout would throw ClassCastException here.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivHeaderBg.getLayoutParams();
            layoutParams.height = headerHeight;
            ivHeaderBg.setLayoutParams(layoutParams);
        }

    }

    @Override
    public int getLayoutResId() {
        return R.layout.zhio_activity_select_upload_apk;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void initView(Bundle bundle) {
        // Clears the status text and shows the loading content; both are reset in the load
        // callback's onSuccess.
        tv_loaddingshow.setText("");
        onShowLoadingContent();
        
        // 初始化搜索功能
        initSearch();

    }
    
    /**
     * 初始化搜索功能
     */
    private void initSearch() {
        // Filtering is triggered from onTextChanged, so the grid is refiltered on every keystroke,
        // deletion and paste.
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                filterData();
            }
            
            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }
    
    /**
     * 根据搜索关键词过滤数据
     */
    private void filterData() {
        // The adapter only exists after onResume; text typed before that is not lost, because
        // onResume and the load callback both call filterData again with the current query.
        if (adapter == null) {
            return;
        }
        
        // The same list object is cleared and rebuilt rather than replaced, so the adapter always
        // receives this one instance.
        filteredList.clear();
        String searchText = "";
        if (etSearch != null) {
            // The query is lowercased and trimmed so matching ignores case and surrounding spaces:
            // typing "  CaL " becomes "cal" and matches "Calculator".
            searchText = etSearch.getText().toString().toLowerCase().trim();
        }
        
        // 根据应用名称过滤
        for (AppInfoInPhoneBean app : appList) {
            // An empty query keeps every app; otherwise the lowercased query may match anywhere
            // inside the lowercased name, not only at its start.
            if (searchText.isEmpty() || app.getName().toLowerCase().contains(searchText)) {
                filteredList.add(app);
            }
        }
        
        // 更新列表
        adapter.setItems(filteredList);
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        // A fresh adapter is built on every resume and the old one is dropped; selection flags are
        // stored on the beans, so they carry over when filterData refills the new adapter.
        adapter = new SelectUploadApkAdapter(mContext);
        // Single-select toggle: clicking the selected app clears it, and clicking any other app
        // moves the selection to it.
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // 使用adapter.datas获取当前显示的数据
                AppInfoInPhoneBean clickedApp = adapter.datas.get(position);
                // position indexes the adapter's current (filtered) data, so clickedApp is the
                // bean shown in that grid cell.
                if (clickedApp.isSelected()) {
                    // 如果点击的是已选中的item，取消选中
                    clickedApp.setSelected(false);
                    adapter.notifyItemChanged(position);
                } else {
                    // 单选模式：取消其他item的选中状态
                    for (AppInfoInPhoneBean app : appList) {
                        // Scans the full appList rather than only visible rows, so a selection
                        // hidden by the current filter is also cleared and single selection holds
                        // across filters.
                        if (app.isSelected()) {
                            app.setSelected(false);
                            // indexOf returns -1 for an app filtered out of the grid; only rows
                            // actually shown are refreshed.
                            int i = adapter.datas.indexOf(app);
                            if (i >= 0) {
                                adapter.notifyItemChanged(i);
                            }
                        }
                    }
                    // 选中当前点击的item
                    clickedApp.setSelected(true);
                    // The clicked row is redrawn after its flag flips so its selected look appears
                    // at once.
                    adapter.notifyItemChanged(position);
                }
            }
        });

        // Four apps per row.
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 4);
        recyclerView.setLayoutManager(layoutManager);

        // 添加网格分割线，间距 4dp（每次恢复页面时只添加一次）
        if (recyclerView.getItemDecorationCount() == 0) {
            // Converts 4dp to pixels, e.g. 4 × 2.75 density = 11px; the surrounding count check
            // keeps repeated onResume calls from stacking more dividers and widening the gaps each
            // time.
            float space = 4f * getResources().getDisplayMetrics().density;

            float mHorizontalSpan=space;
            float mVerticalSpan=space;
            // The divider is transparent, so its horizontal and vertical spans show only as gaps
            // between icons.
            GridItemDivider divider = new GridItemDivider.Builder(mContext)
                    .setHorizontalSpan(mHorizontalSpan)
                    .setVerticalSpan(mVerticalSpan)
                    .setColor(Color.TRANSPARENT)
                    .setShowLastLine(false)
                    .build();
            recyclerView.addItemDecoration(divider);
        }

        // The adapter is attached before filterData runs, so the refill below lands in the grid
        // being shown.
        recyclerView.setAdapter(adapter);

        // 如果数据已经加载，更新适配器
        if (!appList.isEmpty()) {
            // When returning to the screen with a list already loaded, the grid is refilled at
            // once instead of staying empty until the background reload finishes.
            filterData();
        }

        // 初始化进度对话框
        progressDialog = new ProgressDialog(this);
        // Horizontal style shows a bar whose default maximum is 100, matching the 0–100 percent
        // values the upload progress listener sets.
        progressDialog.setTitle("上传中");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);

        // 异步加载应用列表，避免卡顿
        loadAppListAsync();


    }

    @Override
    public boolean isEventBusEnable() {
        return false;
    }

    @OnClick({R.id.iv_back, R.id.uploadBtn})
    public void onViewClicked(View view) {
        // The two checks are independent, but each view has its own id, so a click matches at most
        // one branch.
        if (view.getId() == R.id.iv_back) {
            finish();
        }
        if (view.getId() == R.id.uploadBtn) {
            List<AppInfoInPhoneBean> selectedAppList = new ArrayList<>();
            // 使用 Stream 获取所有已选中的数据（单选模式，最多一个）
            List<AppInfoInPhoneBean> selectedList = adapter.datas.stream().filter(app -> app.isSelected()).collect(Collectors.toList());

            // The selection is read from adapter.datas, i.e. only visible rows; if the selected
            // app is hidden by the search text, this counts as nothing selected.
            if (CommonUtil.isListEmpty(selectedList)) {
                onShowToast("请先选择应用");
                return;
            }

            // The single-select rule leaves at most one selected item, so the first element is the
            // chosen app.
            AppInfoInPhoneBean selectedApp = selectedList.get(0);
            
            // 跳转到上传进度页面
            Intent intent = new Intent(this, com.landalix.appbasic.ui.tab3.activity.UploadProgressActivity.class);
            // These extra keys are what the progress screen has to read; fileSize is passed as a
            // long, so it must be read back as a long.
            intent.putExtra("appName", selectedApp.getName());
            intent.putExtra("apkPath", selectedApp.getApkPath());
            intent.putExtra("packageName", selectedApp.getPackageName());
            intent.putExtra("versionName", selectedApp.getVersionName());
            intent.putExtra("fileSize", selectedApp.getFileSize());
            startActivity(intent);
            // Replaces the default transition with a fade for the jump to the progress screen.
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        }
    }

    /**
     * 异步加载应用列表，避免阻塞主线程
     */
    private void loadAppListAsync() {
        // loadInstalledApps runs inside the task lambda and its list is passed to onSuccess, which
        // updates views and the shared lists.
        ThreadManager.execute(
                () -> {
                    // 在后台线程加载应用列表
                    return loadInstalledApps();
                },
                new ThreadManager.UiCallback<List<AppInfoInPhoneBean>>() {
                    @Override
                    public void onSuccess(List<AppInfoInPhoneBean> result) {
                        // Loading indicators are hidden before the list is filled, even when
                        // result is null.
                        tv_loaddingshow.setVisibility(View.GONE);
                        onHideLoadingContent();
                        // 在主线程替换全部应用列表，避免重复加载时出现重复项
                        if (result != null) {
                            // Clearing first matters because onResume starts a new load on each
                            // visit; appending alone would add each app again every time.
                            appList.clear();
                            appList.addAll(result);
                        }
                        // Re-applies whatever search text is already typed to the freshly loaded
                        // list.
                        filterData();
                    }

                    @Override
                    public void onError(Exception e) {

                    }
                }
        );
    }

    /**
     * 获取本机应用列表（在后台线程执行）
     */
    private List<AppInfoInPhoneBean> loadInstalledApps() {
        // Flag 0 asks only for basic package data; the label, icon and source path come from
        // applicationInfo below.
        PackageManager pm = getPackageManager();
        // Each returned PackageInfo is checked below, and only non-system apps are kept.
        List<PackageInfo> packageInfos = pm.getInstalledPackages(0);
        List<AppInfoInPhoneBean> apps = new ArrayList<>();

        for (PackageInfo info : packageInfos) {
            // Keeps only packages without the FLAG_SYSTEM bit; preinstalled apps that were later
            // updated still carry that bit and are left out too.
            if ((info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                // 获取应用名
                String name = info.applicationInfo.loadLabel(pm).toString();
                // 获取应用图标
                Drawable icon = info.applicationInfo.loadIcon(pm);
                // 获取APK路径
                String apkPath = info.applicationInfo.sourceDir;
                //包名
                String packageName = info.packageName;
                // Label and icon are loaded here, off the UI thread, so grid binding can use the
                // ready Drawable.
                AppInfoInPhoneBean app = new AppInfoInPhoneBean(name, icon, apkPath, packageName);
                // 获取版本名称
                String versionName = info.versionName != null ? info.versionName : "1.0";
                // A package with no versionName is reported as "1.0".
                app.setVersionName(versionName);
                // 获取文件大小
                File apkFile = new File(apkPath);
                // A missing APK file gives size 0 instead of an error.
                long fileSize = apkFile.exists() ? apkFile.length() : 0;
                app.setFileSize(fileSize);
                apps.add(app);
            }
        }
        return apps;
    }

    /**
     * 上传单个应用
     */
    private void uploadSingleApp(AppInfoInPhoneBean app) {
        // Checks the APK first, then posts it through a progress-counting client, then hands a
        // returned id to uploadAppIcon; every UI change goes through runOnUiThread.
        File apkFile = new File(app.getApkPath());
        Logger.e("--文件路径---" + app.getApkPath());
        Logger.e("--文件名称---" + apkFile.getName());
        Logger.e("--文件是否存在---" + apkFile.exists());
        Logger.e("--文件大小---" + (apkFile.exists() ? apkFile.length() : 0));

        // A missing file stops here with a toast and reset loading UI, before any request is
        // built.
        if (!apkFile.exists()) {
            runOnUiThread(() -> {
                onShowToast("文件不存在：" + app.getApkPath());
                progressDialog.dismiss();
                tv_loaddingshow.setVisibility(View.GONE);
                onHideLoadingContent();
            });
            return;
        }

        // 检查文件大小
        if (apkFile.length() == 0) {
            // An empty file is also rejected before upload, with the same UI reset as a missing
            // file.
            runOnUiThread(() -> {
                onShowToast("文件大小为0，无法上传");
                progressDialog.dismiss();
                tv_loaddingshow.setVisibility(View.GONE);
                onHideLoadingContent();
            });
            return;
        }


        // A single multipart form part named "file"; the uploaded file name is the app label plus
        // ".apk", e.g. "Notes" becomes "Notes.apk".
        RequestBody fileBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", app.getName() + ".apk", RequestBody.create(MediaType.parse("application/vnd.android.package-archive"), apkFile))
                .build();

        // 打印请求信息
        MediaType contentType = fileBody.contentType();
        Logger.e("请求体ContentType: " + (contentType != null ? contentType.toString() : "null"));
        try {
            // contentLength can throw IOException; failure here is only logged and the upload goes
            // on.
            long contentLength = fileBody.contentLength();
            Logger.e("请求体ContentLength: " + contentLength);
        } catch (IOException e) {
            Logger.e("获取ContentLength失败: " + e.getMessage());
        }


        // 创建带进度监听的 OkHttpClient
        OkHttpClient client = new OkHttpClient.Builder().connectTimeout(5, TimeUnit.MINUTES)
                .readTimeout(1200, TimeUnit.SECONDS)  // 20分钟超时
                .writeTimeout(1200, TimeUnit.SECONDS)
                .addInterceptor(chain -> {
                    // 定义进度监听器
                    ProgressRequestBody.ProgressListener progressListener = progress -> {
                        // Called from OkHttp's writing thread for each chunk written, so the
                        // dialog update is posted to the UI thread.
                        Logger.e("上传进度: " + progress + "%");
                        runOnUiThread(() -> {
                            // Once the value reaches the dialog maximum of 100 the dialog closes
                            // and the status text switches to the server-processing message; e.g.
                            // with 2,000,000 bytes, 1,990,000 written gives 99 and the last chunk
                            // gives 100.
                            progressDialog.setProgress(progress);
                            if (progressDialog.getProgress() == progressDialog.getMax()) {
                                progressDialog.dismiss();
                                Logger.e("上传进度完成");
                                tv_loaddingshow.setText("上传完成\n正在读取apk数据");
                                tv_loaddingshow.setVisibility(View.VISIBLE);
                                onShowLoadingContent();
                            }
                        });
                    };
                    // Wraps the same multipart body that the request below posts, so the bytes
                    // sent on the wire are the ones being counted.
                    ProgressRequestBody progressRequestBody = new ProgressRequestBody(fileBody, progressListener);

                    // 打印拦截器中处理前的请求信息
                    Request originalRequest = chain.request();
                    MediaType originalContentType = originalRequest.body() != null ? originalRequest.body().contentType() : null;
                    Logger.e("原始请求ContentType: " + (originalContentType != null ? originalContentType.toString() : "null"));

                    // newBuilder keeps the URL, method and headers (including the token) and swaps
                    // only the body for the counting wrapper.
                    Request newRequest = originalRequest.newBuilder()
                            .method(originalRequest.method(), progressRequestBody)
                            .build();

                    // 打印新请求信息
                    MediaType newContentType = newRequest.body() != null ? newRequest.body().contentType() : null;
                    Logger.e("新请求ContentType: " + (newContentType != null ? newContentType.toString() : "null"));

                    // A new wrapper and listener are made each time the interceptor runs, so a
                    // repeated attempt counts from zero again.
                    return chain.proceed(newRequest);
                })
                .build();


        // The base address comes from the app.api.url system property, falling back to the
        // built-in default, with the upload path appended.
        String url = System.getProperty("app.api.url", "https://api.example/") + "/api/upload/apk";
        Logger.e("上传URL: " + url);


        // The user token from AccountManger goes in a "token" header; the body posted here is
        // swapped for the progress wrapper by the interceptor.
        Request request = new Request.Builder().url(url).addHeader("token", AccountManger.getInstance().getUser_token()).post(fileBody).build();

        // enqueue returns at once; both callbacks arrive on an OkHttp background thread, which is
        // why each hops to the UI thread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Network or timeout failure only resets the loading UI and shows a toast; the
                // screen stays open.
                runOnUiThread(() -> {
                    tv_loaddingshow.setVisibility(View.GONE);
                    onHideLoadingContent();
                    Toast.makeText(SelectUploadApkActivity.this, "上传失败", Toast.LENGTH_SHORT).show();
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                // All response handling, including reading the body, runs inside this UI-thread
                // block so views and toasts can be touched directly.
                runOnUiThread(() -> {
                    try {
                        if (response.isSuccessful()) {
                            // string() consumes the body, so it can be read only once.
                            String responseString = response.body().string();
                            Logger.e("===== APK上传响应解析 =====");
                            Logger.e("响应JSON: " + responseString);
                            
                            JSONObject jsonObject = new JSONObject(responseString);
                            // optInt returns -1 when "code" is missing or not a number, which then
                            // falls into the failure branch.
                            int code = jsonObject.optInt("code", -1);
                            String msg = jsonObject.optString("msg", "");

                            Logger.e("响应码: " + code + ", 消息: " + msg);

                            // Both 1 and 200 count as a successful upload.
                            if (code == 1 || code == 200) {
                                // 上传成功
                                Object dataObj = jsonObject.opt("data");
                                Logger.e("data对象类型: " + (dataObj != null ? dataObj.getClass().getName() : "null"));
                                
                                String apkId = null;
                                if (dataObj instanceof JSONObject) {
                                    JSONObject data = (JSONObject) dataObj;
                                    // When "id" is absent, optInt gives Integer 0, which the check
                                    // below treats as no id.
                                    Object idObj = data.has("id") ? data.opt("id") : data.optInt("id", 0);
                                    // Numbers are cut to int text, e.g. 42.0 becomes "42"; a
                                    // string id is kept as is, and a JSON null becomes the text
                                    // "null".
                                    if (idObj instanceof Number) {
                                        apkId = String.valueOf(((Number) idObj).intValue());
                                    } else {
                                        apkId = String.valueOf(idObj);
                                    }
                                    Logger.e("从JSONObject获取ID: " + apkId);
                                } else if (dataObj instanceof JSONArray) {
                                    // 数组格式时取第一项的ID
                                    JSONArray dataArray = (JSONArray) dataObj;
                                    Logger.e("data是数组，长度: " + dataArray.length());
                                    // An empty array leaves apkId null, so the icon upload is
                                    // skipped.
                                    if (dataArray.length() > 0) {
                                        // getJSONObject throws JSONException if the first element
                                        // isn't an object; the catch below turns that into the
                                        // parse-failure toast.
                                        JSONObject firstItem = dataArray.getJSONObject(0);
                                        Object idObj = firstItem.opt("id");
                                        if (idObj instanceof Number) {
                                            apkId = String.valueOf(((Number) idObj).intValue());
                                        } else {
                                            apkId = String.valueOf(idObj);
                                        }
                                        Logger.e("从JSONArray获取ID: " + apkId);
                                    }
                                } else {
                                    Logger.e("data类型未知或为null");
                                }
                                
                                Logger.e("最终获取的APK ID: " + apkId);
                                
                                // Null, empty and "0" all mean no usable id; only a real id leads
                                // to the icon upload, and that call finishes the screen itself.
                                if (apkId != null && !apkId.isEmpty() && !apkId.equals("0")) {
                                    // 上传图标
                                    Logger.e("开始调用上传图标方法");
                                    // From here uploadAppIcon owns the rest: it posts the refresh
                                    // event, shows success and closes the page.
                                    uploadAppIcon(app, apkId);
                                } else {
                                    // 如果没有ID，仍然显示成功
                                    Logger.e("无法获取APK文件ID，跳过图标上传. apkId=" + apkId);
                                    // Posts an empty payload under the "SelectUploadApkActivity"
                                    // tag for any subscriber listening on that tag.
                                    EventBus.getDefault().post("", "SelectUploadApkActivity");
                                    onShowToast(msg.isEmpty() ? "上传成功" : msg);
                                    onHideLoadingContent();
                                    tv_loaddingshow.setVisibility(View.GONE);
                                    // 延迟关闭页面
                                    handler.postDelayed(() -> {
                                        // finish() runs 500 ms later through the main-thread
                                        // handler, after the toast and UI reset above.
                                        SelectUploadApkActivity.this.finish();
                                    }, 500);
                                }
                            } else {
                                // 上传失败，优先显示服务接口返回的msg
                                Logger.e("上传失败，code=" + code + ", msg=" + msg);
                                // Derives the toast text from msg: a parse failure that mentions a
                                // missing package name becomes a fixed message, other parse and
                                // non-timeout messages over 100 characters are cut to 100 plus
                                // "...", giving 103 characters from a 150-character msg.
                                String errorMsg = msg.isEmpty() ? "上传失败" : msg;
                                
                                // 如果是解析相关的错误，尝试更详细的提示
                                if (errorMsg.contains("APK解析失败") || errorMsg.contains("解析失败")) {
                                    // 保留服务器返回的详细错误信息
                                    if (errorMsg.contains("无法获取包名")) {
                                        // Replaces the server wording with a fixed short message
                                        // when the package name could not be read.
                                        errorMsg = "APK解析失败，无法获取包名";
                                    } else if (errorMsg.length() > 100) {
                                        // 如果错误信息太长，截取前100个字符
                                        errorMsg = errorMsg.substring(0, 100) + "...";
                                    }
                                } else if (errorMsg.contains("timeout") || errorMsg.contains("超时")) {
                                    // 超时错误提示
                                    if (!errorMsg.contains("请检查")) {
                                        // A timeout message that doesn't already tell the user
                                        // what to check is replaced with a generic network hint;
                                        // one that does is kept.
                                        errorMsg = "上传超时，请检查网络连接或稍后重试";
                                    }
                                    // 如果msg中已经有详细提示，直接使用
                                } else if (errorMsg.length() > 100) {
                                    // 其他错误：如果错误信息太长，截取前100个字符
                                    errorMsg = errorMsg.substring(0, 100) + "...";
                                }
                                // 其他错误：直接显示服务器返回的msg
                                
                                onShowToast(errorMsg);
                                onHideLoadingContent();
                                tv_loaddingshow.setVisibility(View.GONE);
                            }
                        } else {
                            // Non-2xx replies: the body is read only for logging, and the toast
                            // shows just the HTTP status, e.g. 500.
                            String errorBody = response.body() != null ? response.body().string() : "null";
                            Logger.e("===== APK上传失败（HTTP错误）=====");
                            Logger.e("响应码: " + response.code());
                            Logger.e("响应消息: " + response.message());
                            Logger.e("响应体: " + errorBody);
                            onShowToast("服务器错误：" + response.code());
                            onHideLoadingContent();
                            tv_loaddingshow.setVisibility(View.GONE);
                        }
                    } catch (JSONException e) {
                        // Each catch resets the loading UI so the screen never stays stuck on the
                        // loading state after a bad reply.
                        Logger.e("解析JSON失败: " + e.getMessage());
                        e.printStackTrace();
                        onShowToast("解析响应失败");
                        onHideLoadingContent();
                        tv_loaddingshow.setVisibility(View.GONE);
                    } catch (IOException e) {
                        Logger.e("读取响应失败: " + e.getMessage());
                        e.printStackTrace();
                        onShowToast("读取响应失败");
                        onHideLoadingContent();
                        tv_loaddingshow.setVisibility(View.GONE);
                    } catch (Exception e) {
                        Logger.e("处理响应异常: " + e.getMessage());
                        e.printStackTrace();
                        onShowToast("处理响应异常");
                        onHideLoadingContent();
                        tv_loaddingshow.setVisibility(View.GONE);
                    }
                });
            }
        });
    }


    /**
     * 将 Drawable 转换为 Bitmap
     */
    private Bitmap drawableToBitmap(Drawable drawable) {
        // A BitmapDrawable's own bitmap is returned directly, not copied, so the result is shared
        // with the drawable.
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            if (bitmapDrawable.getBitmap() != null) {
                return bitmapDrawable.getBitmap();
            }
        }

        // 创建 Bitmap，无固有尺寸时使用 512x512
        int width = drawable.getIntrinsicWidth();
        // Drawables without an intrinsic size report -1, which is replaced by 512 on that side.
        int height = drawable.getIntrinsicHeight();
        if (width <= 0) width = 512;
        if (height <= 0) height = 512;

        // ARGB_8888 keeps icon transparency; a 512×512 bitmap takes 512 × 512 × 4 = 1,048,576
        // bytes.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Bounds cover the whole canvas, so the drawable is scaled to fill the bitmap.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * 保存 Bitmap 到文件
     */
    private File saveIconToFile(Bitmap bitmap, String packageName) {
        // Writes to cache/icons/<packageName>_icon.png, so a second save for the same package
        // replaces the earlier file.
        try {
            File cacheDir = getCacheDir();
            File iconDir = new File(cacheDir, "icons");
            if (!iconDir.exists()) {
                iconDir.mkdirs();
            }

            File iconFile = new File(iconDir, packageName + "_icon.png");
            FileOutputStream fos = new FileOutputStream(iconFile);
            // PNG is lossless, so Android ignores the quality value 100 for this format.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();

            return iconFile;
        } catch (IOException e) {
            Logger.e("保存图标失败: " + e.getMessage());
            // null tells uploadAppIcon the save failed, and it then skips straight to the success
            // path.
            return null;
        }
    }

    /**
     * 上传应用图标
     */
    private void uploadAppIcon(AppInfoInPhoneBean app, String apkId) {
        // The APK is already on the server when this runs, so each handled outcome here, even a
        // failed icon upload, ends with the refresh event, a success toast and a delayed finish.
        try {
            Logger.e("===== 开始上传图标 =====");
            Logger.e("APK ID: " + apkId + ", 包名: " + app.getPackageName());
            
            // 获取图标Drawable
            Drawable iconDrawable = app.getIcon();
            // Without an icon there is nothing to send, so the method takes the success exit at
            // once.
            if (iconDrawable == null) {
                Logger.e("错误：图标Drawable为null，跳过上传");
                // 图标上传失败，但APK已上传成功，仍然显示成功
                EventBus.getDefault().post("", "SelectUploadApkActivity");
                runOnUiThread(() -> {
                    onShowToast("上传成功");
                    onHideLoadingContent();
                    tv_loaddingshow.setVisibility(View.GONE);
                    // 延迟关闭页面
                    handler.postDelayed(() -> {
                        SelectUploadApkActivity.this.finish();
                    }, 500);
                });
                return;
            }
            Logger.e("图标Drawable提取成功");

            // 转换为Bitmap
            Bitmap iconBitmap = drawableToBitmap(iconDrawable);
            // drawableToBitmap always yields positive dimensions, 512 on any side with no
            // intrinsic size.
            Logger.e("图标转换为Bitmap成功，尺寸: " + iconBitmap.getWidth() + "x" + iconBitmap.getHeight());

            // 保存到临时文件
            File iconFile = saveIconToFile(iconBitmap, app.getPackageName());
            // Both a null return and a file missing after the save lead to the same success exit
            // with no icon sent.
            if (iconFile == null || !iconFile.exists()) {
                Logger.e("图标文件保存失败");
                // 图标上传失败，但APK已上传成功，仍然显示成功
                EventBus.getDefault().post("", "SelectUploadApkActivity");
                runOnUiThread(() -> {
                    onShowToast("上传成功");
                    onHideLoadingContent();
                    tv_loaddingshow.setVisibility(View.GONE);
                    // 延迟关闭页面
                    handler.postDelayed(() -> {
                        SelectUploadApkActivity.this.finish();
                    }, 500);
                });
                return;
            }
            Logger.e("图标文件保存成功: " + iconFile.getAbsolutePath() + ", 大小: " + iconFile.length());

            // 构建请求
            Logger.e("构建上传请求体，apk_id: " + apkId);
            // The "apk_id" text field ties this icon to the APK uploaded earlier; the image part
            // is always named "icon.png".
            RequestBody iconRequestBody = new MultipartBody.Builder().setType(MultipartBody.FORM)
                    .addFormDataPart("file", "icon.png", RequestBody.create(MediaType.parse("image/png"), iconFile))
                    .addFormDataPart("apk_id", apkId)
                    .build();

            // A plain client with 30-second limits and no progress interceptor, since the icon
            // file is small.
            OkHttpClient client = new OkHttpClient.Builder().connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .build();

            String uploadUrl = System.getProperty("app.api.url", "https://api.example/") + "/api/upload/apkIcon";
            Logger.e("准备上传图标到: " + uploadUrl);
            
            Request request = new Request.Builder()
                    .url(uploadUrl)
                    .addHeader("token", AccountManger.getInstance().getUser_token())
                    .post(iconRequestBody)
                    .build();

            Logger.e("请求构建完成，准备发送请求");
            Logger.e("请求URL: " + request.url());
            Logger.e("请求方法: " + request.method());
            // Only header names are logged, so the token value isn't written to the log.
            Logger.e("请求头: " + request.headers().names());

            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    Logger.e("===== 图标上传失败（onFailure）=====");
                    Logger.e("错误信息: " + e.getMessage());
                    e.printStackTrace();
                    // 清理临时文件
                    if (iconFile.exists()) {
                        iconFile.delete();
                    }
                    
                    // 即使图标上传失败，APK上传已成功，仍然显示成功并关闭页面
                    EventBus.getDefault().post("", "SelectUploadApkActivity");
                    runOnUiThread(() -> {
                        onShowToast("上传成功");
                        onHideLoadingContent();
                        tv_loaddingshow.setVisibility(View.GONE);
                        // 延迟关闭页面
                        handler.postDelayed(() -> {
                            SelectUploadApkActivity.this.finish();
                        }, 500);
                    });
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // 清理临时文件
                    if (iconFile.exists()) {
                        iconFile.delete();
                    }

                    // The icon reply is only logged; success or failure here does not change what
                    // the user sees.
                    if (response.isSuccessful()) {
                        try {
                            String responseString = response.body().string();
                            JSONObject jsonObject = new JSONObject(responseString);
                            int code = jsonObject.optInt("code", -1);
                            String msg = jsonObject.optString("msg", "");

                            Logger.e("===== 图标上传响应 =====");
                            Logger.e("响应: " + responseString);
                            Logger.e("响应码: " + code + ", 消息: " + msg);

                            if (code == 1 || code == 200) {
                                Logger.e("图标上传成功");
                                Object dataObj = jsonObject.opt("data");
                                if (dataObj instanceof JSONObject) {
                                    JSONObject data = (JSONObject) dataObj;
                                    // The returned icon URL is only logged and not kept.
                                    String icon_url = data.optString("icon_url", "");
                                    Logger.e("图标URL: " + icon_url);
                                }
                            } else {
                                Logger.e("图标上传失败: " + msg);
                            }
                        } catch (JSONException e) {
                            Logger.e("解析图标上传响应失败: " + e.getMessage());
                            e.printStackTrace();
                        } catch (IOException e) {
                            Logger.e("读取图标上传响应失败: " + e.getMessage());
                            e.printStackTrace();
                        }
                    } else {
                        Logger.e("===== 图标上传失败（HTTP错误）=====");
                        Logger.e("响应码: " + response.code());
                        Logger.e("响应消息: " + response.message());
                        try {
                            String errorBody = response.body() != null ? response.body().string() : "null";
                            Logger.e("错误响应体: " + errorBody);
                        } catch (IOException e) {
                            Logger.e("读取错误响应失败: " + e.getMessage());
                        }
                    }

                    // 无论图标上传成功还是失败，APK上传已成功，都显示成功并关闭页面
                    EventBus.getDefault().post("", "SelectUploadApkActivity");
                    // Runs after both the success and HTTP-error branches, so any reply the code
                    // reaches closes the screen as a success.
                    runOnUiThread(() -> {
                        onShowToast("上传成功");
                        onHideLoadingContent();
                        tv_loaddingshow.setVisibility(View.GONE);
                        // 延迟关闭页面
                        handler.postDelayed(() -> {
                            SelectUploadApkActivity.this.finish();
                        }, 500);
                    });
                }
            });
            Logger.e("请求已加入队列，等待响应...");
        } catch (Exception e) {
            // Catches failures thrown while building the icon request, such as during bitmap
            // conversion, and still reports the APK upload as successful.
            Logger.e("上传图标异常: " + e.getMessage());
            // 异常情况下，APK已上传成功，仍然显示成功
            EventBus.getDefault().post("", "SelectUploadApkActivity");
            runOnUiThread(() -> {
                onShowToast("上传成功");
                onHideLoadingContent();
                tv_loaddingshow.setVisibility(View.GONE);
                // 延迟关闭页面
                handler.postDelayed(() -> {
                    SelectUploadApkActivity.this.finish();
                }, 500);
            });
        }
    }

    /**
     * 自定义 RequestBody 用于监听上传进度
     */
    static class ProgressRequestBody extends RequestBody {
        /**
         * The wrapped body that supplies the real bytes, content type and length.
         */
        private final RequestBody requestBody;
        private ProgressListener listener;
        /**
         * Reassigned on each writeTo call and closed in that call's finally block.
         */
        private BufferedSink bufferedSink;

        public ProgressRequestBody(RequestBody requestBody, ProgressListener listener) {
            this.requestBody = requestBody;
            this.listener = listener;
        }

        @Override
        public MediaType contentType() {
            return requestBody.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            // Delegating keeps the exact multipart length, which ProgressSink uses as the 100
            // percent figure.
            return requestBody.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            if (requestBody == null) {
                throw new IllegalArgumentException("requestBody cannot be null");
            }
            
            try {
                // The network sink is wrapped by ProgressSink and then buffered, so every chunk
                // the inner body emits is counted on its way out.
                bufferedSink = Okio.buffer(new ProgressSink(sink, listener));
                Logger.e("开始写入请求体，ContentLength: " + requestBody.contentLength());
                requestBody.writeTo(bufferedSink);
                Logger.e("请求体写入完成，开始flush");
                // Flushing pushes the last buffered bytes through ProgressSink, which produces the
                // final 100 percent callback.
                bufferedSink.flush();  // 确保数据发送出去
                Logger.e("请求体flush完成");
            } catch (IOException e) {
                Logger.e("写入请求体时发生异常: " + e.getMessage());
                e.printStackTrace();
                // Rethrown after logging so OkHttp still sees the write as failed.
                throw e;  // 重新抛出异常，让 OkHttp 处理
            } finally {
                // 确保 bufferedSink 被正确关闭
                if (bufferedSink != null) {
                    try {
                        // Closing the buffer also closes ProgressSink and, through it, the sink
                        // OkHttp passed in.
                        bufferedSink.close();
                    } catch (IOException e) {
                        Logger.e("关闭bufferedSink时发生异常: " + e.getMessage());
                    }
                }
            }
        }

        /**
         * An inner (non-static) class, so its contentLength() can reach the outer requestBody.
         */
        private class ProgressSink extends ForwardingSink {
            private final ProgressListener listener;
            /**
             * Starts at zero for each new ProgressSink, i.e. each writeTo call.
             */
            private long bytesWritten = 0;
            private final long contentLength;

            public ProgressSink(Sink delegate, ProgressListener listener) {
                super(delegate);
                this.listener = listener;
                // The length is read once at construction; if it is 0 (unknown or failed), write()
                // never reports progress.
                this.contentLength = contentLength();
            }

            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                super.write(source, byteCount);
                bytesWritten += byteCount;
                if (contentLength > 0) {
                    // Long math avoids overflow before the divide: 1,250,000 of 5,000,000 bytes
                    // gives 125,000,000 / 5,000,000 = 25; the same percentage can be reported
                    // several times in a row.
                    int progress = (int) (bytesWritten * 100 / contentLength);
                    listener.onProgress(progress);
                }
            }

            private long contentLength() {
                try {
                    return requestBody.contentLength();
                } catch (IOException e) {
                    // An unreadable length is treated as 0, which turns progress reporting off
                    // rather than failing the upload.
                    return 0;
                }
            }
        }

        /**
         * Receives whole percentages from 0 to 100, computed from bytes written over the total
         * length.
         */
        public interface ProgressListener {
            void onProgress(int progress);
        }
    }


}
