/*
 * Shows a list of image paths and sizes each cell from how many images there are. setDatas
 * replaces the list and calls setScreen, which sets the shared itemWidth, itemHeight and isOne
 * before the list redraws. showDatas then loads each path as a bitmap with Glide and passes it to
 * display, which applies those sizes to the image view. In single-image mode the load callback
 * rewrites itemWidth from the picture's proportions, so setScreen must run before binding.
 * getLocalMediaList wraps the same paths as LocalMedia entries.
 */
package com.landalix.appbasic.ui.main.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.landalix.appbasic.R;
import com.landalix.appbasic.R2;
import com.landalix.appbasic.base.BaseRecyclerAdapter;
import com.landalix.appbasic.base.BaseRecyclerViewHolder;
import com.landalix.appbasic.utils.CommonUtil;
import com.landalix.appbasic.widget.MSquareRelativeLayout;
import com.landalix.appbasic.widget.imageview.RoundImageView;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class RecyclerImageShowAdapter extends BaseRecyclerAdapter<String> {
    private boolean isOne;
    private int itemWidth;
    private int itemHeight;

    public RecyclerImageShowAdapter(Context context) {
        super(context);
    }

    public void setDatas(List<String> datas) {
        // A list that CommonUtil.isListEmpty reports as empty returns here, so the images already
        // shown stay in place.
        if (CommonUtil.isListEmpty(datas)) {
            return;
        }
        this.datas.clear();
        this.datas.addAll(datas);
        setScreen();
        notifyDataSetChanged();
    }

    public ArrayList<LocalMedia> getLocalMediaList() {
        ArrayList<LocalMedia> arrayList = new ArrayList<>();
        for (int i = 0; i < datas.size(); i++) {
            LocalMedia media = new LocalMedia();
            media.setPath(datas.get(i));
            arrayList.add(media);
        }
        return arrayList;
    }

    /**
     * Picks cell sizes from getItemCount. For 2 or 4 images each cell is square at 3/8 of the
     * screen width, so a 1080 px screen gives 1080*3/8 = 405. For 3 or more than 4 images both
     * sides are -1 (match parent). For 0 or 1 image the adapter switches to single mode, with 3/5
     * of the width (648) and a wrap-content height (-2).
     */
    public void setScreen() {
        if (getItemCount() == 2 || getItemCount() == 4) {
            this.itemHeight = this.itemWidth = ScreenUtils.getScreenWidth() * 3 / 8;
            isOne = false;
        } else if (getItemCount() > 2) {
            this.itemHeight = this.itemWidth = -1;
            isOne = false;
        } else {
            this.itemWidth = ScreenUtils.getScreenWidth() * 3 / 5;
            this.itemHeight = -2;
            isOne = true;
        }
    }

    @Override
    protected BaseRecyclerViewHolder createViewHolder(View view, int paramInt) {
        return new ViewHolder(view);
    }

    @Override
    protected View createView(Context context, ViewGroup paramViewGroup, int paramInt) {
        return LayoutInflater.from(context)
                .inflate(R.layout.app_item_tab4_circle_image, paramViewGroup, false);
    }

    @Override
    protected void showDatas(BaseRecyclerViewHolder holder, int position, List<String> datas) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // Cancels any load still tied to this recycled holder, so an earlier image cannot arrive
        // after rebinding, then blanks the old picture.
        Glide.with(context).clear(viewHolder.target);
        viewHolder.iv_image.setImageDrawable(null);
        if (isOne) {
            viewHolder.square_layout.setWap(true);
            viewHolder.iv_image.setAdjustViewBounds(true);
            // Single mode loads the bitmap at its own size. The callback resets itemWidth from the
            // width/height ratio before display reads it. On a 1080 px screen: 300x900 gives 0.33
            // and 216 px; 600x900 gives 0.67 and 432 px; a ratio from 1 up to below 3 gives 648
            // px; 3 or wider gives 864 px.
            viewHolder.target = Glide.with(context).asBitmap().load(datas.get(position)).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    boolean isSmall = false;
                    float imageSpec = resource.getWidth() * 1.0f / resource.getHeight();
                    if (imageSpec <= 0.4) {
                        itemWidth = ScreenUtils.getScreenWidth() * 1 / 5;
                        isSmall = true;
                    } else if (imageSpec > 0.4 && imageSpec < 1) {
                        //1:2
                        itemWidth = ScreenUtils.getScreenWidth() * 2 / 5;
                    } else if (imageSpec == 1) {
                        //1:1
                        itemWidth = ScreenUtils.getScreenWidth() * 3 / 5;
                    } else if (imageSpec > 1 && imageSpec < 3) {
                        //2:1
                        itemWidth = ScreenUtils.getScreenWidth() * 3 / 5;
                    } else if (imageSpec >= 3) {
                        //3:1
                        itemWidth = ScreenUtils.getScreenWidth() * 4 / 5;
                    }
                    display(viewHolder.iv_image, resource, isSmall);
                }
            });
        } else {
            viewHolder.square_layout.setWap(false);
            viewHolder.iv_image.setScaleType(ImageView.ScaleType.CENTER_CROP);//这里图片会居中显示
            viewHolder.iv_image.setAdjustViewBounds(false);
            int wh = ScreenUtils.getScreenWidth() * 3 / 8;
            // Multi mode asks Glide for a wh by wh bitmap at 3/8 of the screen width, the same
            // size that setScreen picks for 2 or 4 images.
            viewHolder.target = Glide.with(context).asBitmap().load(datas.get(position)).into(new SimpleTarget<Bitmap>(wh, wh) {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    float imageSpec = resource.getWidth() * 1.0f / resource.getHeight();
                    boolean isSmall = imageSpec <= 0.4;
                    display(viewHolder.iv_image, resource, isSmall);
                }
            });
        }
    }

    /**
     * Copies the shared itemWidth and itemHeight into the view's current layout params before
     * setting the bitmap, so setScreen, or the single-mode callback, must already have set them.
     */
    private void display(ImageView imageView, Bitmap resource, boolean isSmall) {
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        params.width = itemWidth;
        params.height = itemHeight;
        imageView.setImageBitmap(resource);
    }


    class ViewHolder extends BaseRecyclerViewHolder {

        @BindView(R2.id.square_layout)
        MSquareRelativeLayout square_layout;
        @BindView(R2.id.iv_image)
        RoundImageView iv_image;
        /**
         * Holds this row's pending Glide target so that the next bind can clear it.
         */
        SimpleTarget<Bitmap> target;

        public ViewHolder(View view) {
            super(view);
        }
    }
}
