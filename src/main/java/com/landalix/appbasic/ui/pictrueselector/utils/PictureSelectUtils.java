package com.landalix.appbasic.ui.pictrueselector.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.basic.PictureSelectionCameraModel;
import com.luck.picture.lib.basic.PictureSelectionModel;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 拍照/相册选择（PictureSelector）。
 * 拍照结果通过IBridgePictureBehavior.onSelectFinish返回（页面须实现该接口），
 * 相册结果通过onActivityResult(PictureConfig.CHOOSE_REQUEST)返回。
 * 类路径上没有裁剪引擎，isCrop与裁剪比例不起作用；压缩在本类中完成（最长边不超过1280的JPEG）。
 */
public class PictureSelectUtils {

    private static final int COMPRESS_MAX_SIDE = 1280;
    private final Context mContext;

    private PictureSelectUtils(Context context) {
        mContext = context;
    }

    public static PictureSelectUtils getInstance(Context context) {
        return new PictureSelectUtils(context);
    }

    /**
     * 拍照（每次一张，maxSelectNum不起作用）
     *
     * @param selectionData 已选数据，可为null
     * @param mimeType      SelectMimeType
     */
    public void openCamera(List<LocalMedia> selectionData, int maxSelectNum, boolean isCrop, int aspectRatioX,
                           int aspectRatioY, boolean isCompress, int mimeType) {
        PictureSelectionCameraModel model = PictureSelector.create(mContext).openCamera(mimeType);
        if (selectionData != null) {
            model.setSelectedData(selectionData);
        }
        if (isCompress) {
            model.setCompressEngine(new ImageCompressEngine());
        }
        model.forResult();
    }

    /**
     * 从相册选择
     *
     * @param selectionData   已选数据，可为null
     * @param mimeType        SelectMimeType
     * @param isDisplayCamera 列表中是否显示拍照入口
     */
    public void openPicture(List<LocalMedia> selectionData, int maxSelectNum, int mimeType, boolean isDisplayCamera,
                            boolean isCrop, int aspectRatioX, int aspectRatioY, boolean isCompress, boolean isGif) {
        PictureSelectionModel model = PictureSelector.create(mContext).openGallery(mimeType)
                .setImageEngine(new GlideEngine())
                .setSelectionMode(maxSelectNum > 1 ? SelectModeConfig.MULTIPLE : SelectModeConfig.SINGLE)
                .setMaxSelectNum(maxSelectNum)
                .isDisplayCamera(isDisplayCamera)
                .isGif(isGif);
        if (selectionData != null) {
            model.setSelectedData(selectionData);
        }
        if (isCompress) {
            model.setCompressEngine(new ImageCompressEngine());
        }
        model.forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * 相册图片加载（Glide）
     */
    private static class GlideEngine implements ImageEngine {

        @Override
        public void loadImage(Context context, String url, ImageView imageView) {
            if (ImageLoaderUtils.assertValidRequest(context)) {
                Glide.with(context).load(url).into(imageView);
            }
        }

        @Override
        public void loadImage(Context context, ImageView imageView, String url, int maxWidth, int maxHeight) {
            if (ImageLoaderUtils.assertValidRequest(context)) {
                Glide.with(context).load(url).override(maxWidth, maxHeight).into(imageView);
            }
        }

        @Override
        public void loadAlbumCover(Context context, String url, ImageView imageView) {
            loadGridImage(context, url, imageView);
        }

        @Override
        public void loadGridImage(Context context, String url, ImageView imageView) {
            if (ImageLoaderUtils.assertValidRequest(context)) {
                Glide.with(context).load(url).override(200, 200).centerCrop().into(imageView);
            }
        }

        @Override
        public void pauseRequests(Context context) {
            if (ImageLoaderUtils.assertValidRequest(context)) {
                Glide.with(context).pauseRequests();
            }
        }

        @Override
        public void resumeRequests(Context context) {
            if (ImageLoaderUtils.assertValidRequest(context)) {
                Glide.with(context).resumeRequests();
            }
        }
    }

    /**
     * 图片压缩：缩小到最长边不超过COMPRESS_MAX_SIDE，存为JPEG；失败时返回null（使用原图）
     */
    private static class ImageCompressEngine implements CompressFileEngine {

        @Override
        public void onStartCompress(Context context, ArrayList<Uri> source, OnKeyValueResultCallbackListener call) {
            for (Uri uri : source) {
                // 回调的key须与选择器的路径一致：content://原样，文件取路径
                String key = "content".equals(uri.getScheme()) ? uri.toString() : uri.getPath();
                call.onCallback(key, compress(context, uri));
            }
        }

        private static String compress(Context context, Uri uri) {
            try {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                    BitmapFactory.decodeStream(in, null, options);
                }
                int sample = 1;
                while (Math.max(options.outWidth, options.outHeight) / (sample * 2) >= COMPRESS_MAX_SIDE) {
                    sample *= 2;
                }
                options.inJustDecodeBounds = false;
                options.inSampleSize = sample;
                Bitmap bitmap;
                try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                    bitmap = BitmapFactory.decodeStream(in, null, options);
                }
                if (bitmap == null) {
                    return null;
                }
                int maxSide = Math.max(bitmap.getWidth(), bitmap.getHeight());
                if (maxSide > COMPRESS_MAX_SIDE) {
                    float scale = (float) COMPRESS_MAX_SIDE / maxSide;
                    Bitmap scaled = Bitmap.createScaledBitmap(bitmap,
                            Math.max(1, Math.round(bitmap.getWidth() * scale)),
                            Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
                    if (scaled != bitmap) {
                        bitmap.recycle();
                        bitmap = scaled;
                    }
                }
                File out = File.createTempFile("compress_", ".jpg", context.getCacheDir());
                try (FileOutputStream fos = new FileOutputStream(out)) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
                }
                bitmap.recycle();
                return out.getAbsolutePath();
            } catch (IOException | SecurityException e) {
                return null;
            }
        }
    }
}
