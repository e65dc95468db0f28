/*
 * Downloads an image over HTTP with one shared OkHttpClient, reading the body in 1 KB chunks so
 * that progress can be reported, then decodes the collected bytes into a Bitmap. The request runs
 * asynchronously through OkHttp's enqueue. Every listener call is posted to the main looper
 * through mainHandler, so callers can touch views directly. A listener receives any number of
 * onProgress calls and then at most one onSuccess or onFailure.
 */
package com.landalix.appbasic.ui.tab1.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.zallazo.webrtc.log.LogUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class ImageLoader {
    private static final String TAG = "ImageLoader";
    /**
     * Created lazily by getInstance; later calls get the same object regardless of the context
     * they pass.
     */
    private static ImageLoader instance;
    private final OkHttpClient client;
    private final Handler mainHandler;

    // 单例模式
    public static ImageLoader getInstance(Context context) {
        // Checked again inside the lock, so two threads that both pass the first test still create
        // only one loader.
        if (instance == null) {
            synchronized (ImageLoader.class) {
                if (instance == null) {
                    instance = new ImageLoader(context);
                }
            }
        }
        return instance;
    }

    private ImageLoader(Context context) {
        this.client = new OkHttpClient();
        this.mainHandler = new Handler(Looper.getMainLooper());
    }


    // 图片加载回调接口
    public interface ImageLoadListener {
        void onProgress(int progress); // 进度（0-100，总大小未知时为-1）
        void onSuccess(Bitmap bitmap, byte[] imageBytes); // 成功（返回图片和原始数据）
        void onFailure(Exception e); // 失败
    }

    /**
     * 加载图片并监听进度
     * @param url 图片URL
     * @param listener 加载回调
     */
    public void loadImage(String url, ImageLoadListener listener) {
        LogUtils.d("开始下载: " + url);

        Request request = new Request.Builder().url(url).build();

        // enqueue runs the callbacks below on an OkHttp worker thread, which is why every result
        // is handed to mainHandler.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                mainHandler.post(() -> listener.onFailure(e));
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                // 检查响应体是否为空
                ResponseBody body = response.body();
                if (body == null) {
                    mainHandler.post(() -> listener.onFailure(new IOException("响应体为空")));
                    return;
                }

                InputStream inputStream = body.byteStream();
                long totalSize = body.contentLength(); // 总大小（可能为-1，表示未知）
                long downloaded = 0;
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                byte[] buffer = new byte[1024];
                int read;

                // 读取流数据并回调进度
                try {
                // Each chunk posts its own progress message, so a 100 KB body yields about 100
                // onProgress calls; read may return fewer than 1024 bytes, which gives more calls.
                while ((read = inputStream.read(buffer)) != -1) {
                    bos.write(buffer, 0, read);
                    downloaded += read;

                    // 计算并回调进度（如果总大小已知）
                    if (totalSize > 0) {
                        // downloaded * 100 is computed as a long before the division, for example
                        // 1024 of 4096 bytes gives 25 and 4096 of 4096 gives 100.
                        int progress = (int) ((downloaded * 100) / totalSize);
                        mainHandler.post(() -> listener.onProgress(progress));
                    } else {
                        // 总大小未知时，仅提示有数据在下载（不精确显示进度）
                        mainHandler.post(() -> listener.onProgress(-1));
                    }
                }
                } catch (IOException e) {
                    // A read error closes the response and reports failure, and no onSuccess
                    // follows.
                    response.close();
                    mainHandler.post(() -> listener.onFailure(e));
                    return;
                }

                // 关闭流
                inputStream.close();
                bos.close();

                // 转换为Bitmap并回调
                byte[] imageBytes = bos.toByteArray();
                // decodeByteArray returns null for bytes that are not a decodable image, and that
                // case becomes onFailure below; the decode runs on the OkHttp thread, off the main
                // thread.
                Bitmap bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
                mainHandler.post(() -> {
                    if (bitmap != null) {
                        listener.onSuccess(bitmap, imageBytes);
                    } else {
                        LogUtils.d("图片解析失败，数据长度: " + imageBytes.length + " bytes");
                        listener.onFailure(new IOException("图片解析失败（可能是无效图片URL）"));
                    }
                });
            }
        });
    }

}
