// Stand-in for the RichText library (not served): shows HTML in a TextView as styled text (android.text.Html),
// loads its images with Glide, scaled to the view's width, and reports taps on them.
package com.zzhoujay.richtext;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableWrapper;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.zzhoujay.richtext.callback.OnImageClickListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public class RichText {

    private static Context appContext;

    private final String html;
    private OnImageClickListener imageClickListener;
    private RequestManager glide;
    private final List<CustomTarget<Drawable>> targets = new ArrayList<>();

    private RichText(String html) {
        this.html = html;
    }

    /**
     * Images are cached by Glide (in the app's cache folder); this keeps the application context they load under.
     */
    public static void initCacheDir(Context context) {
        appContext = context.getApplicationContext();
    }

    public static RichText from(String html) {
        return new RichText(html);
    }

    public RichText imageClick(OnImageClickListener imageClickListener) {
        this.imageClickListener = imageClickListener;
        return this;
    }

    public RichText into(TextView textView) {
        glide = Glide.with(appContext != null ? appContext : textView.getContext().getApplicationContext());
        SpannableStringBuilder text = new SpannableStringBuilder(Html.fromHtml(html == null ? "" : html,
                Html.FROM_HTML_MODE_LEGACY, source -> loadImage(textView, source), null));
        ImageSpan[] images = text.getSpans(0, text.length(), ImageSpan.class);
        Arrays.sort(images, Comparator.comparingInt(text::getSpanStart));
        List<String> urls = new ArrayList<>();
        for (ImageSpan image : images) {
            urls.add(image.getSource());
        }
        for (int i = 0; i < images.length; i++) {
            int position = i;
            text.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    if (imageClickListener != null) {
                        imageClickListener.imageClicked(urls, position);
                    }
                }
            }, text.getSpanStart(images[i]), text.getSpanEnd(images[i]), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(text);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        return this;
    }

    private Drawable loadImage(TextView textView, String source) {
        DrawableWrapper drawable = new DrawableWrapper(new ColorDrawable(Color.TRANSPARENT)) {
        };
        drawable.setBounds(0, 0, 1, 1);
        CustomTarget<Drawable> target = new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                int width = resource.getIntrinsicWidth();
                int height = resource.getIntrinsicHeight();
                int maxWidth = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
                if (maxWidth > 0 && width > maxWidth) {
                    height = height * maxWidth / width;
                    width = maxWidth;
                }
                drawable.setDrawable(resource);
                drawable.setBounds(0, 0, width, height);
                // Sets the text again so that the lines are measured with the image's size.
                textView.setText(textView.getText());
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        };
        targets.add(target);
        glide.load(source).into(target);
        return drawable;
    }

    /**
     * Stops the image loads and drops the listener.
     */
    public void clear() {
        for (CustomTarget<Drawable> target : targets) {
            glide.clear(target);
        }
        targets.clear();
        imageClickListener = null;
    }
}
