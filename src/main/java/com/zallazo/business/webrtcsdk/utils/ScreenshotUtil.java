/*
 * Captures images from WebRTC renderers, a SurfaceView or a view's drawing cache and writes each
 * one as a JPEG into a "shortcut" folder under the app's internal files directory. getDCIM
 * supplies that folder path, and saveImageToGallery is the shared end point that every capture
 * method calls. saveScreen posts a task to the renderer's view queue; the task registers a frame
 * listener, and the listener receives a bitmap. saveScreenshot copies the surface asynchronously
 * with PixelCopy. The two drawing-cache methods capture synchronously on the caller's thread.
 */
package com.zallazo.business.webrtcsdk.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.PixelCopy;
import android.view.SurfaceView;
import android.view.View;

import com.zallazo.business.webrtcsdk.client.WebRtcClient;
import com.zallazo.business.webrtcsdk.config.CloudPhoneConfig;
import com.zallazo.webrtc.log.LogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.webrtc.EglRenderer;
import org.webrtc.SurfaceViewRenderer;
import org.webrtc.TextureViewRenderer;
import org.webrtc.VideoSink;

/**
 * description : 截屏工具类
 */

public class ScreenshotUtil {

    /**
     * Returns true only for an existing, non-empty file; any exception, such as the one a null
     * path raises in the File constructor, also yields false.
     */
    public static boolean fileIsExists(String path) {
        try {
            File f = new File(path);
            if (!f.exists() || f.length() <= 0) {
                return false;
            }

        } catch (Exception e) {
            return false;
        }
        return true;
    }

    /**
     * 获取Android中app存储图片的位置
     */
    public static String getDCIM(Context context) {
        // A null context gives an empty prefix, so getScreenPath then produces a bare relative
        // name.
        if(context == null){
            return "";
        }
        // The trailing slash lets callers append a file name directly.
        String sdcard = context.getFilesDir() + "/shortcut/";
        File file = new File(sdcard);
        if (file.exists()) {
            return sdcard;
        } else {
            File directory = new File(sdcard);
            // The exists() re-check still succeeds if the folder appears between the two checks;
            // if mkdirs fails, "" is returned instead of a path.
            if ((directory.exists() || directory.mkdirs())) {
                return sdcard;
            } else {
                return "";
            }
        }

    }
    /**
     * Example: file "abc" gives "<filesDir>/shortcut/abc.jpg", or just "abc.jpg" when the folder
     * cannot be made.
     */
    public static String getScreenPath(Context context, String file) {
        return getDCIM(context) + file + ".jpg";
    }

    /**
     * 保存图片到相册
     */
    public static void saveImageToGallery(Bitmap bmp,Context context,String saveFile) {
        // 首先保存图片
        File appDir = new File(getDCIM(context));
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        String fileName = saveFile;
        // A null or empty name falls back to the current millisecond count, so unnamed captures
        // differ unless two land in the same millisecond; an existing name is overwritten.
        if(TextUtils.isEmpty(saveFile)){
            fileName =  System.currentTimeMillis()+"";
        }
        fileName = fileName +".jpg";
        File file = new File(appDir, fileName);
        try (FileOutputStream fos = new FileOutputStream(file)) {
            // Quality 100 is the highest JPEG setting; an IOException is only printed, and the
            // media-scan broadcast below is still sent.
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // 广播通知媒体扫描该目录
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + getDCIM(context))));
    }

    /**
     * 截取视频渲染画面并保存到相册
     */
    public static void saveScreen(VideoSink videoSink,Context context, CloudPhoneConfig config) {
        // A null sink does nothing.
        if(videoSink == null) {
            return;
        }
        View targetRenderer = null;
        Runnable captureTask = null;
        
        // Only SurfaceViewRenderer and TextureViewRenderer are handled; any other sink returns
        // without capturing.
        if (videoSink instanceof SurfaceViewRenderer) {
            SurfaceViewRenderer renderer = (SurfaceViewRenderer) videoSink;
            targetRenderer = renderer;
            captureTask = () -> {
                // The scale 1f asks for a full-size bitmap of the next rendered frame.
                renderer.addFrameListener(new EglRenderer.FrameListener() {
                    @Override
                    public void onFrame(Bitmap bitmap) {
                            // Landscape frames are rotated 90 degrees so the saved image is
                            // portrait, e.g. 1280x720 becomes 720x1280.
                            if(bitmap.getWidth() > bitmap.getHeight()){
                                Matrix matrix = new Matrix(); // 创建矩阵
                                matrix.setRotate(90); // 设置旋转角度
                                // 创建一个新的位图，并应用旋转矩阵
                                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                            }
                        // A frame that arrives while the client is not connected is neither saved
                        // nor followed by a removal request.
                        if(WebRtcClient.getInstance().isConnected()) {
                            saveImageToGallery(bitmap,context,config.getInstanceId());
                            // Removal is posted to the view's queue rather than made inside this
                            // callback.
                            renderer.post(() -> renderer.removeFrameListener(this));
                        }
                        // Only the current bitmap reference is recycled, which is the rotated copy
                        // when rotation happened.
                        bitmap.recycle();
                    }
                }, 1f);
            };
        } else if (videoSink instanceof TextureViewRenderer) {
            TextureViewRenderer renderer = (TextureViewRenderer) videoSink;
            targetRenderer = renderer;
            // Same flow as the SurfaceViewRenderer branch, for the texture-based renderer.
            captureTask = () -> {
                renderer.addFrameListener(new EglRenderer.FrameListener() {
                    @Override
                    public void onFrame(Bitmap bitmap) {
                        if(bitmap.getWidth() > bitmap.getHeight()){
                            Matrix matrix = new Matrix(); // 创建矩阵
                            matrix.setRotate(90); // 设置旋转角度
                            // 创建一个新的位图，并应用旋转矩阵
                            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                        }
                        if(WebRtcClient.getInstance().isConnected()) {
                            saveImageToGallery(bitmap,context,config.getInstanceId());
                            renderer.post(() -> renderer.removeFrameListener(this));
                        }
                        bitmap.recycle();
                    }
                }, 1f);
            };
        } else {
            return;
        }
        
        // Listener registration runs on the view's thread through its message queue, not on the
        // caller's thread.
        targetRenderer.post(captureTask);
    }
    /**
     * 保存SurfaceView
     */
    public static void saveScreenshot(SurfaceView view,Activity activity,String fileName) {
        int width = view.getWidth();
        int height = view.getHeight();
        // A view not yet laid out has zero size, and then nothing is captured.
        if (width > 0 && height > 0) {
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            // PixelCopy fills the view-sized ARGB_8888 bitmap from the surface and reports through
            // the callback on the Handler passed below, which is bound to the calling thread's
            // looper.
            PixelCopy.request(
                    view.getHolder().getSurface(),
                    bitmap,
                    (result) -> {
                        String logMsg = result == PixelCopy.SUCCESS ? "SUCCESS " : "FAILED";
                        // Only a successful copy is saved and followed by the "shortcutEvent"
                        // broadcast; a failure is only logged.
                        if (result == PixelCopy.SUCCESS) {
                            saveImageToGallery(bitmap,activity, fileName);
                            LogUtils.i("gyx", "isMainThread:" + (Looper.getMainLooper().getThread() == Thread.currentThread()));
                            Intent intent = new Intent("shortcutEvent");
                            activity.sendBroadcast(intent);
                        }
                        LogUtils.i("gyx", logMsg);
                    },
                    new Handler()
            );
        }
    }
    /**
     * 保存Activity截屏
     */
    public static void saveScreenshotFromActivity(Activity activity) {
        // The drawing cache is read, saved and then destroyed in that order, because the bitmap
        // belongs to the cache.
        View decorView = activity.getWindow().getDecorView();
        // 启用View的绘图缓存
        decorView.setDrawingCacheEnabled(true);
        // 获取绘图缓存
        Bitmap bitmap = decorView.getDrawingCache();
        saveImageToGallery(bitmap,activity, "");
        decorView.setDrawingCacheEnabled(false);
        decorView.destroyDrawingCache();

    }

    /**
     * 保存View截屏
     */
    public static void saveScreenshotFromView(View view,Activity activity) {
        // Same drawing-cache sequence as the activity variant, applied to one view, with a
        // timestamp file name.
        view.setDrawingCacheEnabled(true);
        Bitmap bitmap = view.getDrawingCache();
        saveImageToGallery(bitmap,activity, "");
        view.setDrawingCacheEnabled(false);
        view.destroyDrawingCache();
    }


}
