/*
 * Shows the notice list and fetches it through the presenter when the screen opens, then again
 * every 5 seconds while the screen is resumed. Timer fetches set isSilentRefresh so no loading
 * view appears. apiIndexNotice handles each fetched list: it sorts newest first, picks the empty
 * or main view on the first response, and on later responses compares against the saved
 * previousNoticeList to slide new rows in. Tapping a notice adds its id to a JSON string set
 * stored through SPUtils under key_read_notice_ids. The Handler timer is armed in initView,
 * cancelled in onPause, restarted in onResume and cleared in onDestroy.
 */
package com.landalix.appbasic.ui.tab3.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.landalix.appbasic.R;
import com.landalix.appbasic.base.mvp.BaseMvpActivity;
import com.landalix.appbasic.bean.IndexNoticeBean;
import com.landalix.appbasic.contract.IContract;
import com.landalix.appbasic.ui.tab3.adapter.NoticeListAdapter;
import com.landalix.appbasic.ui.tab3.presenter.NoticeListPresenter;
import com.landalix.appbasic.utils.CommonUtil;
import com.landalix.appbasic.utils.SPUtils;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * 公告列表页面
 * 每5秒静默刷新一次公告数据
 */
public class NoticeListActivity extends BaseMvpActivity<NoticeListPresenter> implements IContract.INoticeList.View {

    @BindView(R.id.iv_header_bg)
    ImageView ivHeaderBg;
    @BindView(R.id.rvData)
    RecyclerView rvData;

    /**
     * Created in initView; each fetched list replaces the adapter's items whole through setItems.
     */
    private NoticeListAdapter adapter;
    /**
     * Starts true and is cleared by the first response, which toggles the empty/main views.
     */
    private boolean isFirstLoad = true;
    /**
     * Main-looper handler that drives the 5-second refresh chain; onDestroy sets it to null so a
     * running tick cannot post the next one.
     */
    private Handler handler;
    private Runnable refreshRunnable;
    /**
     * Set just before a timer fetch and cleared at the start of every response;
     * onEmptyViewIsShowLoading reads it.
     */
    private boolean isSilentRefresh = false; // 标记是否为静默刷新（不显示loading）
    /**
     * A copy of the list taken after sorting, so later edits to the adapter's list don't change
     * it; null until the first response, and it stays null if that response is null.
     */
    private List<IndexNoticeBean> previousNoticeList = null; // 保存上次的数据，用于检测新增数据

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(R.id.toolbar);
        mImmersionBar.statusBarDarkFont(false).init();
        // 设置头部背景高度：状态栏高度 + 55dp
        if (ivHeaderBg != null) {
            int statusBarHeight = ImmersionBar.getStatusBarHeight(this);
            // 55dp is converted to pixels and the fraction is dropped: with a 24px status bar at
            // density 2.0, the header becomes 24 + 110 = 134px.
            int headerHeight = statusBarHeight + (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 55, getResources().getDisplayMetrics());
            // This cast holds only while the header image's parent in the layout is a
            // RelativeLayout.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivHeaderBg.getLayoutParams();
            layoutParams.height = headerHeight;
            ivHeaderBg.setLayoutParams(layoutParams);
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.zhio_activity_notice_list;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // 初始化adapter
        adapter = new NoticeListAdapter(mContext);
        // 设置公告项点击监听
        adapter.setOnNoticeItemClickListener(new NoticeListAdapter.OnNoticeItemClickListener() {
            @Override
            public void onNoticeItemClick(int position, IndexNoticeBean item) {
                // Ids of 0 or below are never stored, so tapping such a notice changes nothing.
                if (item != null && item.getId() > 0) {
                    // 保存已读公告id
                    saveReadNoticeId(item.getId());
                    // 刷新该条目的显示
                    adapter.notifyItemChanged(position);
                    // 检查并更新角标显示
                    checkAndUpdateBadgeStatus();
                }
            }
        });
        rvData.setLayoutManager(new LinearLayoutManager(mContext));
        rvData.setAdapter(adapter);

        // 初始加载 - 显示progressbar
        onShowLoadingContent();

        // 获取数据
        getData();

        // 初始化定时器，5秒刷新一次（静默更新，不触发加载动画）
        handler = new Handler(Looper.getMainLooper());
        // Runs on the main looper, so it never overlaps with apiIndexNotice. It leaves the
        // first-load flag to the first response, whichever request it answers.
        refreshRunnable = new Runnable() {
            @Override
            public void run() {
                isSilentRefresh = true; // 设置为静默刷新，不显示加载动画
                getData(); // 静默更新数据
                // 继续下一次刷新
                if (handler != null) {
                    // The runnable posts itself again, forming a chain; removeCallbacks in onPause
                    // cancels only the pending link, and the null check stops the chain after
                    // onDestroy.
                    handler.postDelayed(this, 5000);
                }
            }
        };
        // 延迟5秒后开始第一次刷新
        handler.postDelayed(refreshRunnable, 5000);
    }

    /**
     * The first fetch and each timer fetch use this same call; only isSilentRefresh at that moment
     * tells them apart.
     */
    private void getData() {
        mPresenter.apiIndexNotice();
    }


    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }

    /**
     * Handles each fetched list, and isFirstLoad picks the branch. The first response, even a null
     * or empty one, hides the loader and chooses the empty or main view. A later null or empty
     * response leaves the shown rows and previousNoticeList unchanged.
     */
    @Override
    public void apiIndexNotice(List<IndexNoticeBean> list) {
        // 重置静默刷新标记
        isSilentRefresh = false;

        // 在setItems之前先排序
        if (!CommonUtil.isListEmpty(list)) {
            // Sorts in place before the list reaches the adapter and the saved copy, so the
            // adapter, previousNoticeList and findNewItems all see positions in the same
            // newest-first order.
            sortNoticesByCreateTime(list);
        }

        if (isFirstLoad) {
            // 首次加载
            onHideLoadingContent();
            if (CommonUtil.isListEmpty(list)) {
                onShowEmpty();
            } else {
                adapter.setItems(list);
                onShowMain();
            }
            isFirstLoad = false;
            // 保存初始数据
            previousNoticeList = list != null ? new ArrayList<>(list) : null;
        } else {
            // 静默更新数据 - 检测是否有新增数据
            if (!CommonUtil.isListEmpty(list)) {
                // 找出新增数据的位置
                List<Integer> newItemPositions = findNewItems(previousNoticeList, list);
                // 更新数据
                adapter.setItems(list);
                // Covers a first response that was empty: when a later one brings notices, this
                // switches from the empty view to the list.
                if (CommonUtil.isListEmpty(previousNoticeList)) {
                    onShowMain();
                }
                // 对新增的item执行列表弹出动画
                if (!newItemPositions.isEmpty()) {
                    animateNewItems(newItemPositions);
                }
                // 保存当前数据
                previousNoticeList = new ArrayList<>(list);
            }
        }

        checkAndUpdateBadgeStatus();
    }

    /**
     * 获取已读公告id列表，解析JSON字符串
     */
    private Set<String> getReadNoticeIds() {
        try {
            // A missing key reads as an empty string, which gives an empty set.
            String idsStr = (String) SPUtils.get("key_read_notice_ids", "");
            if (idsStr == null || idsStr.trim().isEmpty()) {
                return new HashSet<>();
            }
            // 解析JSON字符串为Set<String>
            Gson gson = new Gson();
            Type setType = new TypeToken<Set<String>>() {}.getType();
            // Gson returns null for a JSON null, which is handled on the next line; malformed text
            // throws, falls into the catch, and reads as an empty set, meaning nothing read.
            Set<String> ids = gson.fromJson(idsStr, setType);
            return ids != null ? ids : new HashSet<>();
        } catch (Exception e) {
            e.printStackTrace();
            return new HashSet<>();
        }
    }

    /**
     * 保存已读公告id，存储为JSON字符串
     */
    private void saveReadNoticeId(int noticeId) {
        if (noticeId <= 0) {
            return;
        }
        try {
            // Read-modify-write: the whole set is reloaded, the id is added as a string (a
            // repeated id leaves the set unchanged), and the set is rewritten as a JSON array such
            // as ["3","7"].
            Set<String> readIds = getReadNoticeIds();
            readIds.add(String.valueOf(noticeId));
            // 将Set转换为JSON字符串保存
            Gson gson = new Gson();
            String idsStr = gson.toJson(readIds);
            SPUtils.save("key_read_notice_ids", idsStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 检查是否有未读公告
     */
    private boolean hasUnreadNotices(List<IndexNoticeBean> list) {
        // Returns true at the first notice whose id is 0 or below, or whose id is not in the
        // stored set. Null entries are skipped, so a list holding only nulls counts as all read.
        if (CommonUtil.isListEmpty(list)) {
            return false;
        }
        Set<String> readIds = getReadNoticeIds();
        for (IndexNoticeBean notice : list) {
            if (notice == null) {
                continue;
            }
            int noticeId = notice.getId();
            // 无效id或不在已读列表中，视为未读
            if (noticeId <= 0 || !readIds.contains(String.valueOf(noticeId))) {
                return true;
            }
        }
        return false;
    }

    /**
     * 检查并更新角标显示（当前无操作）
     */
    private void checkAndUpdateBadgeStatus() {
    }
    
    /**
     * 对公告列表按创建时间进行降序排序（最新的在前面）
     * 
     * @param list 公告列表
     */
    private void sortNoticesByCreateTime(List<IndexNoticeBean> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        
        // 按 create_time 降序排序（降序：最新的在前面，即时间大的在前面）
        Collections.sort(list, new Comparator<IndexNoticeBean>() {
            @Override
            public int compare(IndexNoticeBean o1, IndexNoticeBean o2) {
                // 解析两个公告的创建时间
                long time1 = parseTimeToLong(o1.getCreate_time());
                // A missing or unparseable time counts as 0, so that notice sorts to the end.
                // Collections.sort is stable, so notices with equal times keep the order the
                // response gave them.
                long time2 = parseTimeToLong(o2.getCreate_time());
                // 降序：时间大的在前（返回负数表示o1在前）
                return Long.compare(time2, time1);
            }
        });
    }
    
    /**
     * 将时间字符串转换为时间戳（毫秒）
     * 支持格式：yyyy-MM-dd HH:mm:ss
     * 
     * @param timeStr 时间字符串
     * @return 时间戳（毫秒），如果解析失败返回0
     */
    private long parseTimeToLong(String timeStr) {
        if (timeStr == null || timeStr.trim().isEmpty()) {
            return 0L;
        }
        
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            // SimpleDateFormat is lenient by default, uses the device time zone, and parse(String)
            // may ignore trailing text after the seconds. Text that lacks a field throws
            // ParseException and maps to 0.
            Date date = sdf.parse(timeStr.trim());
            return date != null ? date.getTime() : 0L;
        } catch (ParseException e) {
            // 解析失败时返回0，避免崩溃
            e.printStackTrace();
            return 0L;
        }
    }
    
    /**
     * 找出新增数据的位置
     * 通过比较新旧数据，找出新增的item位置
     */
    private List<Integer> findNewItems(List<IndexNoticeBean> oldList, List<IndexNoticeBean> newList) {
        // A new item counts as old only when some old item has equal, non-null content and an
        // equal, non-null create_time; an item with either field null is always counted as new.
        // Example: old [A 10:00] and new [B 10:05, A 10:00] give [0]. The check runs every new
        // item against every old one.
        List<Integer> newItemPositions = new ArrayList<>();
        
        // 如果旧数据为空，所有新数据都是新增的
        if (oldList == null || oldList.isEmpty()) {
            // With no earlier data, every position counts as new, e.g. 3 items give [0, 1, 2].
            for (int i = 0; i < newList.size(); i++) {
                newItemPositions.add(i);
            }
            return newItemPositions;
        }
        
        // 通过比较content和create_time来找出新增项
        for (int i = 0; i < newList.size(); i++) {
            IndexNoticeBean newItem = newList.get(i);
            boolean isNew = true;
            
            // 检查旧数据中是否存在相同的项
            for (IndexNoticeBean oldItem : oldList) {
                if (newItem.getContent() != null && oldItem.getContent() != null
                        && newItem.getContent().equals(oldItem.getContent())
                        && newItem.getCreate_time() != null && oldItem.getCreate_time() != null
                        && newItem.getCreate_time().equals(oldItem.getCreate_time())) {
                    isNew = false;
                    break;
                }
            }
            
            // 如果旧数据中没有找到相同的项，说明是新增的
            if (isNew) {
                newItemPositions.add(i);
            }
        }
        
        return newItemPositions;
    }
    
    /**
     * 对新增的item执行列表弹出动画
     * @param positions 新增item的位置列表
     */
    private void animateNewItems(List<Integer> positions) {
        if (rvData == null || positions == null || positions.isEmpty()) {
            return;
        }
        
        // initView sets a LinearLayoutManager, so this cast holds unless the manager is replaced.
        LinearLayoutManager layoutManager = (LinearLayoutManager) rvData.getLayoutManager();
        if (layoutManager == null) {
            return;
        }
        
        // 延迟执行，确保RecyclerView已经更新完成
        rvData.post(new Runnable() {
            @Override
            public void run() {
                // 遍历新增的位置，执行动画
                for (int position : positions) {
                    // 获取对应的itemView
                    View itemView = layoutManager.findViewByPosition(position);
                    if (itemView != null) {
                        // 设置初始位置（从上方200px滑入）
                        itemView.setTranslationY(-200f);
                        itemView.setAlpha(0f);
                        
                        // 创建组合动画：滑入 + 淡入
                        ObjectAnimator translateAnimator = ObjectAnimator.ofFloat(
                                itemView, "translationY", -200f, 0f);
                        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(
                                itemView, "alpha", 0f, 1f);
                        
                        AnimatorSet animatorSet = new AnimatorSet();
                        animatorSet.playTogether(translateAnimator, alphaAnimator);
                        animatorSet.setDuration(400); // 动画持续时间400ms
                        animatorSet.setInterpolator(new DecelerateInterpolator()); // 减速插值器
                        animatorSet.start();
                    }
                }
            }
        });
    }

    /**
     * Returns false from a timer tick until the next response arrives; at other times it defers to
     * the base class.
     */
    @Override
    public boolean onEmptyViewIsShowLoading() {
        // 静默刷新时不显示loading
        return isSilentRefresh ? false : super.onEmptyViewIsShowLoading();
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public boolean isEventBusEnable() {
        return false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // 停止定时器
        if (handler != null && refreshRunnable != null) {
            handler.removeCallbacks(refreshRunnable);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 重新启动定时器，先移除已排队的刷新，避免重复
        if (handler != null && refreshRunnable != null) {
            // Every resume restarts the full 5-second wait, so the first tick after returning
            // comes 5 seconds later, not on the old schedule.
            handler.removeCallbacks(refreshRunnable);
            handler.postDelayed(refreshRunnable, 5000);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 清理定时器
        if (handler != null) {
            // Passing null drops every pending post and message on this handler, including the
            // queued refresh tick.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        refreshRunnable = null;
    }
}
