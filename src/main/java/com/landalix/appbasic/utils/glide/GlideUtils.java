package com.landalix.appbasic.utils.glide;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * Glide 加载图片；optionsCode 为 RequestOptionsCode 的名字，或 "" 表示不做变换
 */
public class GlideUtils {

    public enum RequestOptionsCode {
        CenterCrop
    }

    private static final GlideUtils INSTANCE = new GlideUtils();

    public static GlideUtils getInstance() {
        return INSTANCE;
    }

    public void load(Context context, ImageView imageView, String url, String optionsCode) {
        Glide.with(context).load(url).apply(options(optionsCode)).into(imageView);
    }

    public void load(Context context, ImageView imageView, String url, int placeholderRes, int errorRes, String optionsCode) {
        Glide.with(context).load(url).apply(options(optionsCode).placeholder(placeholderRes).error(errorRes)).into(imageView);
    }

    private RequestOptions options(String optionsCode) {
        RequestOptions options = new RequestOptions();
        return RequestOptionsCode.CenterCrop.name().equals(optionsCode) ? options.centerCrop() : options;
    }
}
