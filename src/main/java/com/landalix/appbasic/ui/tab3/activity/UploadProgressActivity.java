/*
 * Uploads one APK file and shows its progress. initView reads the intent extras into fields, shows
 * the app name and installed icon, then startUpload posts the file as a multipart form with the
 * user token header. An interceptor swaps the body for a ProgressRequestBody whose ProgressSink
 * counts written bytes and feeds percentages to the progress views on the main thread. A JSON
 * reply with code 1 or 200 and a usable id leads to uploadAppIcon, which sends the installed app's
 * icon as PNG tagged with that id. Each successful outcome posts an empty event tagged
 * SelectUploadApkActivity and opens CloudDriveActivity after 500 ms, and onDestroy uses the shared
 * handler and uploadCall to cancel work still pending.
 */
package com.landalix.appbasic.ui.tab3.activity;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.landalix.appbasic.R;
import com.landalix.appbasic.base.mvp.BaseMvpActivity;
import com.landalix.appbasic.utils.AccountManger;
import com.landalix.appbasic.utils.ActivityUtils;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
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
 * 上传进度页面
 */
public class UploadProgressActivity extends BaseMvpActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_header_bg)
    ImageView ivHeaderBg;
    
    /**
     * Sizes the header image to cover both the status bar and the 55 dp toolbar, so the background
     * runs behind the status bar. For example, a 63 px status bar at density 2.75 gives 63 + 151 =
     * 214 px, since 55 × 2.75 = 151.25 is truncated by the int cast. The cast requires the image's
     * parent to be a RelativeLayout.
     */
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(R.id.toolbar);
        mImmersionBar.statusBarDarkFont(false).init();
        
        if (ivHeaderBg != null) {
            int statusBarHeight = ImmersionBar.getStatusBarHeight(this);
            int toolbarHeight = (int) TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 55, getResources().getDisplayMetrics());
            
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivHeaderBg.getLayoutParams();
            layoutParams.height = statusBarHeight + toolbarHeight;
            ivHeaderBg.setLayoutParams(layoutParams);
        }
    }
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.tv_progress)
    TextView tvProgress;
    @BindView(R.id.tv_upload_tip)
    TextView tvUploadTip;
    @BindView(R.id.iv_app_icon)
    ImageView ivAppIcon;
    @BindView(R.id.tv_app_name)
    TextView tvAppName;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    
    /**
     * Main-looper handler for the 500 ms delayed navigation. onDestroy clears its queue and sets
     * it to null, which is why every postDelayed call checks for null first.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Kept so that onDestroy can cancel the APK upload request.
     */
    private Call uploadCall;

    private String apkPath;
    private String appName;
    private String packageName;
    private String versionName;
    private long fileSize;

    /**
     * Intent extra keys a caller uses to start this screen. initView reads all five, and a missing
     * file size defaults to 0.
     */
    public static final String EXTRA_APK_PATH = "apkPath";
    public static final String EXTRA_APP_NAME = "appName";
    public static final String EXTRA_PACKAGE_NAME = "packageName";
    public static final String EXTRA_VERSION_NAME = "versionName";
    public static final String EXTRA_FILE_SIZE = "fileSize";

    /**
     * Layout inflated by the base class; the ButterKnife-bound views declared in this class must
     * exist in it.
     */
    @Override
    public int getLayoutResId() {
        return R.layout.zhio_activity_upload_progress;
    }

    /**
     * Order matters here: the extras must be read before loadAppIcon and startUpload, which use
     * packageName and apkPath. The progress views are also reset to 0% before the request starts
     * reporting.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        tvTitle.setText("上传进度");
        
        // 获取传递的数据
        Intent intent = getIntent();
        // A missing app name leaves the name view as the layout set it, and the uploaded form part
        // is then named null.apk by string concatenation.
        appName = intent.getStringExtra(EXTRA_APP_NAME);
        apkPath = intent.getStringExtra(EXTRA_APK_PATH);
        packageName = intent.getStringExtra(EXTRA_PACKAGE_NAME);
        versionName = intent.getStringExtra(EXTRA_VERSION_NAME);
        fileSize = intent.getLongExtra(EXTRA_FILE_SIZE, 0L);
        
        // 显示应用名称
        if (appName != null) {
            tvAppName.setText(appName);
        }
        
        // 加载应用图标
        loadAppIcon();
        
        // 初始化进度
        progressBar.setProgress(0);
        // Sets the starting text explicitly, because progress callbacks only arrive once bytes
        // begin to be written.
        tvProgress.setText("0%");
        
        // 开始上传
        startUpload();
    }

    /**
     * Nothing is injected; the activity builds its own HTTP clients inside the upload methods.
     */
    @Override
    protected void initInject() {
    }
    
    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    /**
     * Tells the base class not to register this activity on the event bus; it only posts events
     * and never receives them.
     */
    @Override
    public boolean isEventBusEnable() {
        return false;
    }
    
    /**
     * 加载应用图标
     */
    private void loadAppIcon() {
        // Shows the installed app's launcher icon for packageName. An unknown package falls back
        // to the system default app icon, while a null or empty name leaves the icon view as the
        // layout set it.
        try {
            PackageManager pm = getPackageManager();
            if (packageName != null && !packageName.isEmpty()) {
                ApplicationInfo appInfo = pm.getApplicationInfo(packageName, 0);
                Drawable icon = pm.getApplicationIcon(appInfo);
                ivAppIcon.setImageDrawable(icon);
            }
        } catch (PackageManager.NameNotFoundException e) {
            Logger.e("无法加载应用图标: " + e.getMessage());
            // 使用默认图标
            ivAppIcon.setImageResource(android.R.drawable.sym_def_app_icon);
        }
    }
    
    /**
     * 开始上传
     */
    private void startUpload() {
        // Validates the file, then builds a multipart form with one part named file, typed as an
        // Android package archive. It also builds a client with a 5-minute connect timeout,
        // 20-minute read and write timeouts, retry on connection failure and HTTP/1.1 only. The
        // request is sent asynchronously, so both callbacks run on an OkHttp thread and switch to
        // the main thread before touching views or finishing.
        File file = new File(apkPath);
        Logger.e("--文件路径---" + apkPath);
        Logger.e("--文件名称---" + file.getName());
        Logger.e("--文件是否存在---" + file.exists());
        Logger.e("--文件大小---" + (file.exists() ? file.length() : 0));
        if (!file.exists()) {
            // A missing or empty file ends the screen with a toast before any network work starts,
            // so the progress code never sees a zero-length file.
            onShowToast("文件不存在：" + apkPath);
            finish();
            return;
        }
        
        // 检查文件大小
        if (file.length() == 0) {
            onShowToast("文件大小为0，无法上传");
            finish();
            return;
        }

        // 构建请求体
        RequestBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", appName + ".apk",
                        RequestBody.create(MediaType.parse("application/vnd.android.package-archive"), file))
                .build();

        // 创建OkHttpClient，设置超时和拦截器
        // 对于大文件上传，需要更长的超时时间
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(5, TimeUnit.MINUTES)
                .readTimeout(1200, TimeUnit.SECONDS)   // 20分钟
                .writeTimeout(1200, TimeUnit.SECONDS)  // 20分钟
                .retryOnConnectionFailure(true)  // 连接失败时重试
                .protocols(Arrays.asList(
                        Protocol.HTTP_1_1
                ))
                .addInterceptor(chain -> {
                    // Replaces the request body with a ProgressRequestBody around the same
                    // multipart body, so progress is counted as OkHttp writes bytes to the
                    // connection. Each percentage is posted to the main thread. At 100 the tip
                    // view appears, meaning all bytes are sent and the server reply is still
                    // pending; below 100 the tip stays hidden.
                    ProgressRequestBody progressRequestBody = new ProgressRequestBody(requestBody, progress -> {
                        Logger.e("上传进度: " + progress + "%");
                        runOnUiThread(() -> {
                            progressBar.setProgress(progress);
                            tvProgress.setText(progress + "%");
                            if (progress >= 100) {
                                // 100%时显示提示
                                if (tvUploadTip != null) {
                                    tvUploadTip.setVisibility(View.VISIBLE);
                                }
                            } else {
                                // 小于100%时隐藏提示
                                if (tvUploadTip != null) {
                                    tvUploadTip.setVisibility(View.GONE);
                                }
                            }
                        });
                    });

                    // Only the body changes; the URL, token header and method are copied from the
                    // original request.
                    Request request = chain.request();
                    Request newRequest = request.newBuilder()
                            .method(request.method(), progressRequestBody)
                            .build();
                    return chain.proceed(newRequest);
                })
                .build();

        // 发起上传请求
        String uploadUrl = System.getProperty("app.api.url", "https://api.example/") + "/api/upload/apk";
        // The base address comes from the app.api.url system property, falling back to a built-in
        // default when it is unset, and the upload path is appended to it.
        Logger.e("上传URL: " + uploadUrl);
        Request request = new Request.Builder()
                .url(uploadUrl)
                .addHeader("token", AccountManger.getInstance().getUser_token())
                .post(requestBody)
                .build();

        uploadCall = client.newCall(request);
        uploadCall.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A call cancelled by onDestroy reports here as a failure. Returning early avoids
                // a toast and a finish call on a screen that is already going away.
                if (call.isCanceled()) return;
                runOnUiThread(() -> {
                    String msg = e.getMessage();
                    Logger.e("上传失败，异常信息: " + msg);
                    
                    // 根据不同错误类型显示友好提示
                    String toastMsg = "上传失败";
                    // The exception message is matched by substring in this order, and the first
                    // match wins. For example, a message containing both Connection reset and
                    // timeout gets the reset text. A null message or no match keeps the generic
                    // failure text.
                    if (msg != null) {
                        if (msg.contains("Connection reset") || msg.contains("连接重置")) {
                            toastMsg = "网络连接被重置，请检查网络后重试";
                        } else if (msg.contains("timeout") || msg.contains("超时")) {
                            toastMsg = "上传超时，请检查网络后重试";
                        } else if (msg.contains("unexpected end of stream")) {
                            toastMsg = "网络连接中断，请检查网络后重试";
                        } else if (msg.contains("No route to host") || msg.contains("无法连接到服务器")) {
                            toastMsg = "无法连接到服务器，请检查网络";
                        } else {
                            toastMsg = "上传失败";
                        }
                    } else {
                        toastMsg = "上传失败";
                    }
                    
                    onShowToast(toastMsg);
                    finish();
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                // The body is read on OkHttp's thread, and the rest of the response is handled on
                // the main thread. Every branch ends in finish or in a delayed navigation.
                String bodyText = null;
                IOException readError = null;
                try {
                    // string() reads the whole body and closes it, so fBody is the only copy of
                    // the text. Later code checks response.body() only for null and never reads it
                    // again.
                    okhttp3.ResponseBody rawBody = response.body();
                    bodyText = rawBody != null ? rawBody.string() : null;
                } catch (IOException e) {
                    readError = e;
                }
                final String fBody = bodyText;
                final IOException fReadError = readError;
                runOnUiThread(() -> {
                    try {
                        // A read error saved on the OkHttp thread is rethrown here, so the
                        // IOException handler below reports it with the same toast-and-finish
                        // path.
                        if (fReadError != null) throw fReadError;
                        // A non-2xx status logs the already-read text and closes the screen with
                        // the status code in the toast, without parsing any JSON.
                        if (!response.isSuccessful()) {
                            // 处理HTTP错误
                            okhttp3.ResponseBody errorBody = response.body();
                            String errorMessage = errorBody != null ? fBody : "null";
                            Logger.e("===== APK上传失败（HTTP错误）=====");
                            Logger.e("响应码: " + response.code());
                            Logger.e("响应消息: " + response.message());
                            Logger.e("响应体: " + errorMessage);
                            onShowToast("服务器错误：" + response.code());
                            finish();
                            return;
                        }

                        // The body object is checked for null only, because its text was already
                        // read into fBody on the OkHttp thread.
                        okhttp3.ResponseBody body = response.body();
                        if (body == null) {
                            Logger.e("===== APK上传失败（响应体为null）=====");
                            onShowToast("服务器响应为空");
                            finish();
                            return;
                        }

                        String responseBody = fBody;
                        
                        Logger.e("===== APK上传响应解析 =====");
                        Logger.e("响应JSON: " + responseBody);
                        
                        // A body that is not a JSON object throws JSONException, which the handler
                        // below turns into a parse-failure toast. A missing code becomes -1 and
                        // falls to the failure branch; a missing msg becomes an empty string.
                        JSONObject jsonObject = new JSONObject(responseBody);
                        int code = jsonObject.optInt("code", -1);
                        String msg = jsonObject.optString("msg", "");

                        Logger.e("响应码: " + code + ", 消息: " + msg);

                        // Both 1 and 200 count as success. The id is taken from data whether it is
                        // an object or the first element of an array; any other data, or no data
                        // at all, leaves apkId null.
                        if (code == 1 || code == 200) {
                            // data可能是JSONObject或JSONArray，需要分别处理
                            Object dataObj = jsonObject.opt("data");
                            Logger.e("data对象类型: " + (dataObj != null ? dataObj.getClass().getName() : "null"));
                            
                            String apkId = null;
                            if (dataObj instanceof JSONObject) {
                                // 如果是JSONObject，直接获取id字段
                                JSONObject dataObject = (JSONObject) dataObj;
                                if (dataObject.has("id")) {
                                    Object idObj = dataObject.opt("id");
                                    if (idObj instanceof Number) {
                                        // A numeric id is truncated to an int, so 42.9 becomes
                                        // "42". A non-numeric id is kept in its string form.
                                        apkId = String.valueOf(((Number) idObj).intValue());
                                    } else {
                                        apkId = String.valueOf(idObj);
                                    }
                                } else {
                                    // Without an id key this yields "0", which the check below
                                    // treats as having no id.
                                    apkId = String.valueOf(dataObject.optInt("id", 0));
                                }
                                Logger.e("从JSONObject获取ID: " + apkId);
                            } else if (dataObj instanceof JSONArray) {
                                // 如果是JSONArray，获取第一个元素的id
                                JSONArray dataArray = (JSONArray) dataObj;
                                Logger.e("data是数组，长度: " + dataArray.length());
                                // An empty array leaves apkId null. getJSONObject throws
                                // JSONException when the first element is not an object, ending in
                                // the parse-failure toast, so the instanceof test after it holds
                                // whenever it is reached.
                                if (dataArray.length() > 0) {
                                    Object firstElement = dataArray.getJSONObject(0);
                                    if (firstElement instanceof JSONObject) {
                                        JSONObject firstObject = (JSONObject) firstElement;
                                        Object idObj = firstObject.opt("id");
                                        if (idObj instanceof Number) {
                                            apkId = String.valueOf(((Number) idObj).intValue());
                                        } else {
                                            apkId = String.valueOf(idObj);
                                        }
                                        Logger.e("从JSONArray获取ID: " + apkId);
                                    }
                                }
                            } else {
                                Logger.e("data类型未知或为null");
                            }
                            
                            Logger.e("最终获取的APK ID: " + apkId);
                            
                            // Null, empty and "0" all mean there is no usable id. In that case the
                            // icon upload is skipped and the screen reports success, using the
                            // server message or a default text when msg is empty.
                            if (apkId != null && !apkId.isEmpty() && !apkId.equals("0")) {
                                // 上传成功，开始上传图标
                                Logger.e("开始调用上传图标方法");
                                uploadAppIcon(apkId);
                            } else {
                                // 如果无法获取APK ID，跳过图标上传
                                Logger.e("无法获取APK文件ID，跳过图标上传. apkId=" + apkId);
                                
                                // 发送事件通知
                                EventBus.getDefault().post("", "SelectUploadApkActivity");
                                
                                // 直接显示成功
                                String successMsg = msg.isEmpty() ? "上传成功" : msg;
                                onShowToast(successMsg);
                                
                                // 延迟跳转
                                if (handler != null) handler.postDelayed(() -> {
                                    // Starts CloudDriveActivity and finishes this screen after 500
                                    // ms. Once onDestroy has run, the cleared queue or the null
                                    // handler stops this from happening.
                                    ActivityUtils.startActivityFade(UploadProgressActivity.this, CloudDriveActivity.class);
                                    finish();
                                }, 500);
                            }
                        } else {
                            // 上传失败，显示后台返回的错误信息
                            Logger.e("上传失败，code=" + code + ", msg=" + msg);
                            // Shapes the failure text before display. Parse failures are
                            // shortened, timeouts get a standard hint, and file-validation
                            // messages stay as sent. Any other message longer than 100 characters
                            // is cut to 100 characters plus an ellipsis.
                            String errorMsg = msg.isEmpty() ? "上传失败" : msg;
                            
                            // 如果错误信息包含APK解析失败，显示友好的错误提示
                            if (errorMsg.contains("APK解析失败") || errorMsg.contains("解析失败")) {
                                // 提取关键错误信息，移除无关紧要的详细错误
                                if (errorMsg.contains("Fatal Error")) {
                                    // 尝试提取Fatal Error之前的关键信息
                                    int fatalErrorIndex = errorMsg.indexOf("Fatal Error");
                                    // Keeps the text before the Fatal Error marker, prefixed with
                                    // the parse-failure label and cut at 100 characters. For
                                    // example, 30 characters of cause followed by Fatal Error and
                                    // a long dump yields the label plus those 30 characters. A
                                    // marker at index 0 gives a generic hint instead.
                                    if (fatalErrorIndex > 0) {
                                        String mainError = errorMsg.substring(0, fatalErrorIndex).trim();
                                        // 如果主要错误信息不太长，使用它
                                        if (mainError.length() <= 100) {
                                            errorMsg = "APK解析失败：" + mainError;
                                        } else {
                                            errorMsg = "APK解析失败：" + mainError.substring(0, 100) + "...";
                                        }
                                    } else {
                                        errorMsg = "APK解析失败，请检查APK文件是否完整";
                                    }
                                } else if (errorMsg.contains("无法获取包名")) {
                                    errorMsg = "APK解析失败，无法获取包名";
                                } else {
                                    // 如果错误信息太长，只显示前100个字符
                                    if (errorMsg.length() > 100) {
                                        // Parse failures without the marker or the package-name
                                        // phrase keep the server text, cut to 100 characters plus
                                        // an ellipsis when longer.
                                        errorMsg = errorMsg.substring(0, 100) + "...";
                                    }
                                }
                            } else if (errorMsg.contains("timeout") || errorMsg.contains("超时")) {
                                // 超时错误，显示友好提示
                                if (!errorMsg.contains("请检查")) {
                                    // A timeout message that already asks the user to check
                                    // something is kept; any other timeout message is replaced
                                    // with the standard timeout hint.
                                    errorMsg = "上传超时，请检查网络连接或稍后重试";
                                }
                            } else if (errorMsg.contains("文件过大") || errorMsg.contains("超过") || 
                                       errorMsg.contains("只支持上传") || errorMsg.contains("不允许上传")) {
                                // 文件验证错误，直接显示后台返回的信息
                                // 保持原样
                            } else if (errorMsg.length() > 100) {
                                // 其他错误，如果太长只显示前100个字符
                                errorMsg = errorMsg.substring(0, 100) + "...";
                            }
                            
                            onShowToast(errorMsg);
                            finish();
                        }
                    } catch (JSONException e) {
                        // All three handlers end the same way, with a toast and finish, so no
                        // parse or read error leaves the screen open. The broad Exception case
                        // also catches runtime errors thrown while handling the reply.
                        Logger.e("解析JSON失败: " + e.getMessage());
                        e.printStackTrace();
                        onShowToast("解析响应失败");
                        finish();
                    } catch (IOException e) {
                        Logger.e("读取响应失败: " + e.getMessage());
                        e.printStackTrace();
                        onShowToast("读取响应失败");
                        finish();
                    } catch (Exception e) {
                        Logger.e("处理响应异常: " + e.getMessage());
                        e.printStackTrace();
                        onShowToast("处理响应异常");
                        finish();
                    }
                });
            }
        });
    }
    
    /**
     * 上传应用图标
     */
    private void uploadAppIcon(String apkId) {
        // Runs on the main thread, since it is called only from the response runnable. Every path
        // posts the same event and reports success, because the APK itself is already stored; icon
        // problems are only logged. The icon is drawn to a bitmap, written as PNG to the cache and
        // sent with the apk_id field. The temporary file is deleted once the icon request gets any
        // result.
        try {
            Logger.e("===== 开始上传图标 =====");
            Logger.e("APK ID: " + apkId + ", 包名: " + packageName);
            
            // 获取应用图标
            PackageManager pm = getPackageManager();
            Drawable icon = null;
            try {
                // The icon is read again from the installed package, not from the image view. An
                // unknown, null or empty package name leaves icon null.
                if (packageName != null && !packageName.isEmpty()) {
                    ApplicationInfo appInfo = pm.getApplicationInfo(packageName, 0);
                    icon = pm.getApplicationIcon(appInfo);
                }
            } catch (PackageManager.NameNotFoundException e) {
                Logger.e("无法获取应用图标: " + e.getMessage());
            }
            
            // With no icon the APK upload still counts as success, so the same event and delayed
            // navigation run without a second request.
            if (icon == null) {
                Logger.e("错误：图标Drawable为null，跳过上传");
                EventBus.getDefault().post("", "SelectUploadApkActivity");
                runOnUiThread(() -> {
                    onShowToast("上传成功");
                    if (handler != null) handler.postDelayed(() -> {
                        ActivityUtils.startActivityFade(UploadProgressActivity.this, CloudDriveActivity.class);
                        finish();
                    }, 500);
                });
                return;
            }
            
            Logger.e("图标Drawable提取成功");
            
            // 直接使用Drawable转换Bitmap
            Bitmap bitmap = drawableToBitmap(icon);
            Logger.e("图标转换为Bitmap成功，尺寸: " + bitmap.getWidth() + "x" + bitmap.getHeight());
            
            // 直接保存到缓存目录
            File iconFile = saveIconToFile(bitmap, packageName);
            // A save failure returns null from saveIconToFile and is handled the same way as a
            // missing icon.
            if (iconFile == null || !iconFile.exists()) {
                Logger.e("图标文件保存失败");
                EventBus.getDefault().post("", "SelectUploadApkActivity");
                runOnUiThread(() -> {
                    onShowToast("上传成功");
                    if (handler != null) handler.postDelayed(() -> {
                        ActivityUtils.startActivityFade(UploadProgressActivity.this, CloudDriveActivity.class);
                        finish();
                    }, 500);
                });
                return;
            }
            
            Logger.e("图标文件保存成功: " + iconFile.getAbsolutePath() + ", 大小: " + iconFile.length());
            
            // 上传图标
            Logger.e("构建上传请求体，apk_id: " + apkId);
            RequestBody iconRequestBody = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("file", "icon.png",
                            RequestBody.create(MediaType.parse("image/png"), iconFile))
                    .addFormDataPart("apk_id", apkId)
                    .build();
            
            // A separate client with 30-second timeouts and no progress interceptor is used, so
            // the icon upload never moves the progress bar.
            OkHttpClient iconClient = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .build();
            
            String iconUploadUrl = System.getProperty("app.api.url", "https://api.example/") + "/api/upload/apkIcon";
            Logger.e("准备上传图标到: " + iconUploadUrl);
            
            Request iconRequest = new Request.Builder()
                    .url(iconUploadUrl)
                    .addHeader("token", AccountManger.getInstance().getUser_token())
                    .post(iconRequestBody)
                    .build();
            
            Logger.e("请求构建完成，准备发送请求");
            Logger.e("请求URL: " + iconRequest.url());
            Logger.e("请求方法: " + iconRequest.method());
            Logger.e("请求头: " + iconRequest.headers().names());
            
            // Callbacks run on an OkHttp thread. The event is posted from there, and only the
            // toast and navigation are moved to the main thread.
            iconClient.newCall(iconRequest).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    Logger.e("===== 图标上传失败（onFailure）=====");
                    Logger.e("错误信息: " + e.getMessage());
                    e.printStackTrace();
                    
                    // 删除临时文件
                    if (iconFile.exists()) {
                        // The cached PNG is deleted on both outcomes, so it lives for one request
                        // only. Its name comes from the package, so a later upload of the same
                        // package reuses the same path.
                        iconFile.delete();
                    }
                    
                    // 图标上传失败不影响APK上传成功的结果
                    EventBus.getDefault().post("", "SelectUploadApkActivity");
                    runOnUiThread(() -> {
                        onShowToast("上传成功");
                        if (handler != null) handler.postDelayed(() -> {
                            ActivityUtils.startActivityFade(UploadProgressActivity.this, CloudDriveActivity.class);
                            finish();
                        }, 500);
                    });
                }
                
                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // 删除临时文件
                    if (iconFile.exists()) {
                        iconFile.delete();
                    }
                    
                    // The icon reply is only parsed and logged. Neither its code nor an HTTP error
                    // changes what the user sees.
                    if (response.isSuccessful()) {
                        try {
                            String iconResponseBody = response.body().string();
                            JSONObject iconJson = new JSONObject(iconResponseBody);
                            int iconCode = iconJson.optInt("code", -1);
                            String iconMsg = iconJson.optString("msg", "");
                            Logger.e("===== 图标上传响应 =====");
                            Logger.e("响应: " + iconResponseBody);
                            Logger.e("响应码: " + iconCode + ", 消息: " + iconMsg);
                            if (iconCode == 1 || iconCode == 200) {
                                Logger.e("图标上传成功");
                                Object dataObj = iconJson.opt("data");
                                if (dataObj instanceof JSONObject) {
                                    JSONObject dataObject = (JSONObject) dataObj;
                                    Logger.e("图标URL: " + dataObject.optString("icon_url", ""));
                                }
                            } else {
                                Logger.e("图标上传失败: " + iconMsg);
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
                    
                    // 发送事件通知
                    EventBus.getDefault().post("", "SelectUploadApkActivity");
                    
                    // 继续跳转
                    runOnUiThread(() -> {
                        onShowToast("上传成功");
                        if (handler != null) handler.postDelayed(() -> {
                            ActivityUtils.startActivityFade(UploadProgressActivity.this, CloudDriveActivity.class);
                            finish();
                        }, 500);
                    });
                }
            });
            Logger.e("请求已加入队列，等待响应...");
        } catch (Exception e) {
            // Any exception thrown before the icon call is queued falls back to the same success
            // path as the other icon outcomes. runOnUiThread runs the lambda at once here, because
            // this method is already on the main thread.
            Logger.e("上传图标异常: " + e.getMessage());
            // 异常也不影响主流程
            EventBus.getDefault().post("", "SelectUploadApkActivity");
            runOnUiThread(() -> {
                onShowToast("上传成功");
                if (handler != null) handler.postDelayed(() -> {
                    ActivityUtils.startActivityFade(UploadProgressActivity.this, CloudDriveActivity.class);
                    finish();
                }, 500);
            });
        }
    }
    
    /**
     * 将Drawable转换为Bitmap
     */
    private Bitmap drawableToBitmap(Drawable drawable) {
        // A BitmapDrawable's own bitmap is returned directly, without copying. Other drawables,
        // such as vector or layered icons, are drawn onto a new ARGB_8888 bitmap at their
        // intrinsic size.
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            if (bitmapDrawable.getBitmap() != null) {
                return bitmapDrawable.getBitmap();
            }
        }
        
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        
        // Drawables that report no intrinsic size, such as -1, are drawn at 512 × 512 instead.
        if (width <= 0) width = 512;
        if (height <= 0) height = 512;
        
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        android.graphics.Canvas canvas = new android.graphics.Canvas(bitmap);
        // The bounds must match the canvas, or the drawable would draw at whatever bounds it had
        // before. Here it is stretched to fill the whole bitmap.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        
        return bitmap;
    }
    
    /**
     * 保存图标到文件（直接从Bitmap保存，不做缩放）
     */
    private File saveIconToFile(Bitmap bitmap, String packageName) {
        // Writes the bitmap as PNG to the icons folder under the cache directory, creating the
        // folder when needed and replacing any earlier file of the same name. Returns null on an
        // IOException, which the caller treats as a save failure.
        try {
            // 保存到应用缓存目录
            File cacheDir = getCacheDir();
            File iconDir = new File(cacheDir, "icons");
            if (!iconDir.exists()) {
                iconDir.mkdirs();
            }
            
            File iconFile = new File(iconDir, packageName + "_icon.png");
            
            // 直接保存原始Bitmap到文件
            java.io.FileOutputStream fos = new java.io.FileOutputStream(iconFile);
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();
            
            return iconFile;
        } catch (IOException e) {
            Logger.e("保存图标失败: " + e.getMessage());
            return null;
        }
    }

    /**
     * The back arrow closes the screen, and onDestroy then cancels an upload that is still
     * running.
     */
    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            finish();
        }
    }
    
    /**
     * 自定义ProgressRequestBody，用于跟踪上传进度
     */
    static class ProgressRequestBody extends RequestBody {
        /**
         * Wraps another request body and reports upload progress, delegating the content type,
         * length and bytes to the wrapped body.
         */
        private final RequestBody requestBody;
        private ProgressListener listener;
        private BufferedSink bufferedSink;

        public interface ProgressListener {
            void onProgress(int percentage);
        }

        public ProgressRequestBody(RequestBody requestBody, ProgressListener listener) {
            this.requestBody = requestBody;
            this.listener = listener;
        }

        @Override
        public MediaType contentType() {
            return requestBody.contentType();
        }

        /**
         * Reporting the wrapped length keeps the Content-Length header unchanged and lets
         * ProgressSink compute percentages against the same total.
         */
        @Override
        public long contentLength() throws IOException {
            return requestBody.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            // Each call wraps the network sink in a fresh ProgressSink, so a repeated write, for
            // example on a retry, counts from zero again.
            if (requestBody == null) {
                throw new IllegalArgumentException("requestBody cannot be null");
            }
            
            try {
                // 包装sink以跟踪写入进度
                bufferedSink = Okio.buffer(new ProgressSink(sink, listener));
                
                Logger.e("开始写入请求体，ContentLength: " + requestBody.contentLength());
                
                // 委托给原始requestBody写入数据
                requestBody.writeTo(bufferedSink);
                
                Logger.e("请求体写入完成，开始flush");
                
                // 确保所有数据都被写入并flush
                bufferedSink.flush();
                
                Logger.e("请求体flush完成");
            } catch (IOException e) {
                // Exceptions are logged and rethrown unchanged, so OkHttp still sees the write
                // failure.
                Logger.e("写入请求体时发生异常: " + e.getMessage());
                e.printStackTrace();
                // 重新抛出异常，让OkHttp处理
                throw e;
            } finally {
                // 确保资源被清理
                if (bufferedSink != null) {
                    // Closing the buffered sink writes out any buffered bytes, then closes the
                    // ProgressSink and the sink it forwards to.
                    try {
                        bufferedSink.close();
                    } catch (IOException e) {
                        Logger.e("关闭bufferedSink时发生异常: " + e.getMessage());
                    }
                }
            }
        }

        /**
         * Counts the bytes that pass through to the real sink and turns the running total into a
         * whole percentage.
         */
        private class ProgressSink extends ForwardingSink {
            private long bytesWritten = 0;
            /**
             * Read once at construction from the wrapped body. It is 0 on error and -1 when the
             * length is unknown, and both values turn off progress reports.
             */
            private final long contentLength;
            private final ProgressListener listener;

            public ProgressSink(Sink delegate, ProgressListener listener) {
                super(delegate);
                this.listener = listener;
                // 在构造函数中获取contentLength，避免重复调用
                this.contentLength = contentLength();
            }

            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                // Bytes are forwarded first, so progress is reported only for data already handed
                // to the delegate.
                super.write(source, byteCount);
                
                // 更新进度
                bytesWritten += byteCount;
                
                if (contentLength > 0) {
                        // Integer division truncates, so 512 of 2,048 bytes gives 25 and 2,047 of
                        // 2,048 gives 99; 100 appears only when every byte is written. The
                        // listener is called on every write, often repeating the same percentage.
                        int progress = (int) ((bytesWritten * 100) / contentLength);
                    listener.onProgress(progress);
                }
            }

            private long contentLength() {
                try {
                    return requestBody.contentLength();
                } catch (IOException e) {
                    return 0;
                }
            }
        }
    }
    
    /**
     * Cancelling the APK call makes its onFailure return early. Clearing and nulling the handler
     * drops any pending 500 ms navigation and makes later postDelayed calls skip.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (uploadCall != null) {
            uploadCall.cancel();
        }
        // 清理Handler，避免内存泄漏
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }
}
