/*
 * Pins a separate copy of the current section header over a vertical RecyclerView by placing it in
 * the RecyclerView's parent FrameLayout. The adapter observer calls resetHeaderPositions, which
 * posts a rescan of every item's view type into headerPositions. Each scroll that actually moves
 * calls updateStickyHeaders, which picks the last header above the first item below the top
 * padding. It then creates or reuses a view holder, binds it, attaches it to the container, and
 * lets resetViewHolderPos shift it up as the next header arrives. Both paths share curViewHolder,
 * curHeaderPosition and curHeaderViewType. The RecyclerView's adapter must be set before
 * construction.
 */
package com.alipay.android.phone.businesscommon.globalsearch.widget.sticky;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 为LinearLayout提供的类
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-globalsearch", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-globalsearch")
public class StickyLinearManager extends LinearLayoutManager implements StickyLayoutManager {
    /**
     * The only payload passed when the pinned copy is bound, marking that bind apart from ordinary
     * list binds.
     */
    public static final String TAG_STICKY_CREATE = "isStickyCreate";
    private static final int INVALID_TYPE = -1;
    private static final int INVALID_POS = -1;
    private static final String TAG = "StickyLinearManager";
    private RecyclerView recyclerView;
    /**
     * The same adapter object as stickyAdapter, kept under both types.
     */
    RecyclerView.Adapter adapter;
    StickyAdapter stickyAdapter;
    /**
     * 当前置前的头部{@link ViewHolder}
     */
    private RecyclerView.ViewHolder curViewHolder;

    /**
     * 头部容器
     */
    private FrameLayout headContainer;

    /**
     * RecyclerView的topMargin
     */
    private int topMargin;

    /**
     * 头部类型
     */
    private int curHeaderViewType = INVALID_TYPE;

    /**
     * 头部位置索引
     */
    int curHeaderPosition = INVALID_POS;

    /**
     * RecyclerView从上而下的所有的头部位置索引集合
     */
    List<Integer> headerPositions = new ArrayList<Integer>();

    public StickyLinearManager(final Context context, final RecyclerView recyclerView) {
        super(context);
        this.recyclerView = recyclerView;
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (!(adapter instanceof StickyAdapter)) {
            throw new IllegalArgumentException("adapter must implement StickyAdapter");
        }
        // Casting means a parent that is not a FrameLayout throws ClassCastException here.
        headContainer = (FrameLayout) recyclerView.getParent();
        this.adapter = adapter;
        stickyAdapter = (StickyAdapter) adapter;

        ViewGroup.LayoutParams layoutParams = recyclerView.getLayoutParams();
        if (layoutParams instanceof FrameLayout.LayoutParams) {
            // Captured once; attachHeader adds it to the top padding so the pinned copy sits at
            // the list's top edge.
            topMargin = ((FrameLayout.LayoutParams) layoutParams).topMargin;
        }

        adapter.registerAdapterDataObserver(new StickyLinearManager$1(this));
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollVerticallyBy(dy, recycler, state);
        // At a scroll limit the super call moves nothing and returns 0, so the header is left
        // untouched.
        if (Math.abs(scrolled) > 0) {
            updateStickyHeaders(false);
        }
        return scrolled;
    }

    /**
     * 更新位置移动的头部
     */
    public final void updateStickyHeaders(boolean forceRefresh) {
        int firstPosition = findFirstVisiblePositionByPadding();

        // 获得最后一个小于当前头部RecyclerView第一个item位置的头部
        int headerPosition = INVALID_POS;
        // This depends on headerPositions being ascending, which the rescan guarantees. Example:
        // headers [0, 8, 15] and firstPosition 10 give 8; firstPosition 0 finds none. A header
        // exactly at firstPosition is not pinned, because the comparison is strict.
        for (int value : headerPositions) {
            if (value >= firstPosition) {
                break;
            }
            headerPosition = value;
        }

        // 如果不存在有头部出现
        if (headerPosition == INVALID_POS) {
            // 重置头部
            resetHeader();
            return;
        }
        // 如果已经是当前头部但viewholder存在
        if (curViewHolder != null && headerPosition == curHeaderPosition) {
            if (forceRefresh) {
                // datachanged 需要bindview
                bindViewHolder();
            }
            // 仅检查headview位置
            resetViewHolderPos();
            return;
        }
        // 获得头部类型
        int newHeaderViewType = adapter.getItemViewType(headerPosition);
        // The existing holder is reused across headers of the same view type; a type change, or
        // the reset state INVALID_TYPE, forces a new one.
        boolean needCreateNewHolder = newHeaderViewType != curHeaderViewType
                || curViewHolder == null;

        if (needCreateNewHolder) {
            //新建头部
            resetHeader();
            curViewHolder = adapter.createViewHolder(getHeaderContainer(), newHeaderViewType);
            curHeaderViewType = newHeaderViewType;
        }

        // 新头部
        if (curHeaderPosition != headerPosition) {
            //原头部变为正常状态
            notifyHolderStickyStateChange(curViewHolder, curHeaderPosition, false);

            //设置为新头部
            curHeaderPosition = headerPosition;
            bindViewHolder();
            // attachHeader skips a view that already has a parent, so a reused holder is not added
            // twice.
            attachHeader(curViewHolder);
        } else {
            if (forceRefresh) {
                // datachanged 需要bindview
                bindViewHolder();
            }
        }
        resetViewHolderPos();
    }

    /**
     * Binds the pinned holder at curHeaderPosition with the sticky payload, then flags it as
     * sticky; it does nothing while no holder exists.
     */
    public final void bindViewHolder() {
        if (curViewHolder != null) {
            List<Object> payLoads = new ArrayList<Object>();
            payLoads.add(TAG_STICKY_CREATE);
            adapter.onBindViewHolder(curViewHolder, curHeaderPosition, payLoads);
            notifyHolderStickyStateChange(curViewHolder, curHeaderPosition, true);
        }
    }

    public final void attachHeader(final RecyclerView.ViewHolder viewHolder) {
        final ViewGroup container = getHeaderContainer();
        // 附加至容器
        if (viewHolder != null && viewHolder.itemView.getParent() == null) {
            ViewGroup.LayoutParams layoutParams = viewHolder.itemView.getLayoutParams();
            if (!(layoutParams instanceof FrameLayout.LayoutParams)) {
                layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            ((FrameLayout.LayoutParams) layoutParams).topMargin = topMargin + getPaddingTop();
            container.addView(viewHolder.itemView, layoutParams);
        }
    }

    public final void detachHeader(final RecyclerView.ViewHolder viewHolder) {
        //从容器中移除
        final ViewGroup container = getHeaderContainer();
        // A view whose parent is anything other than the container is left in place.
        if (viewHolder != null && viewHolder.itemView.getParent() == container) {
            container.removeView(viewHolder.itemView);
        }
    }

    public final ViewGroup getHeaderContainer() {
        return headContainer;
    }

    /**
     * 重置当前头部
     */
    @Override
    public void resetHeader() {
        if (curViewHolder != null) {
            detachHeader(curViewHolder);
        }
        notifyHolderStickyStateChange(curViewHolder, curHeaderPosition, false);
        curHeaderPosition = INVALID_POS;
        curHeaderViewType = INVALID_TYPE;
        curViewHolder = null;
    }

    /**
     * 重置所有头部的position
     *
     * @param resetCurHeader 是否需要重置curheader（datachange时）
     */
    public final void resetHeaderPositions(final boolean resetCurHeader) {
        if (headContainer != null) {
            // Posting defers the rescan until the current notification has returned; with no
            // container, nothing is rescanned.
            headContainer.post(new Runnable() {
                @Override
                public void run() {
                    headerPositions.clear();
                    int itemCount = adapter.getItemCount();
                    // Every item's view type is queried, so the cost grows with the adapter size
                    // on each change.
                    for (int i = 0; i < itemCount; i++) {
                        int p = adapter.getItemViewType(i);
                        // Only items of StickyGridManager.SECTION_TYPE count as header positions.
                        if (p == StickyGridManager.SECTION_TYPE) {
                            headerPositions.add(i);
                        }
                    }

                    if (resetCurHeader) {
                        // Clearing the type makes the next update create a new holder. resetHeader
                        // then removes the old copy, and since the position is already
                        // INVALID_POS, no onViewBecomeNormal is posted for it.
                        curHeaderViewType = INVALID_TYPE;
                        curHeaderPosition = INVALID_POS;
                        // An empty adapter skips the update and only removes the header.
                        if (adapter.getItemCount() > 0) {
                            updateStickyHeaders(true);
                        } else {
                            resetHeader();
                        }
                    }
                }
            });
        }
    }

    /**
     * 下一个头部的view的top与推入头部的位置
     */
    public final void resetViewHolderPos() {
        // Finds the header that follows curHeaderPosition in the list; it stays INVALID_POS when
        // the current header is last or not in the list.
        int nextHeaderPosition = INVALID_POS;

        Iterator<Integer> iterator = headerPositions.iterator();
        while (iterator.hasNext()) {
            if (iterator.next() == curHeaderPosition) {
                if (iterator.hasNext()) {
                    nextHeaderPosition = iterator.next();
                }
                break;
            }
        }
        int topY = 0;
        if (nextHeaderPosition <= findLastVisibleItemPosition()) {
            RecyclerView.ViewHolder headerHolder = recyclerView.findViewHolderForAdapterPosition(nextHeaderPosition);
            if (headerHolder != null && headerHolder.itemView.isShown()) {
                topY = headerHolder.itemView.getTop() - getPaddingTop();
                int headerHeight = curViewHolder.itemView.getHeight();
                // Example with zero top padding: the next header's top is at 30 and the pinned
                // copy is 50 tall, so topY becomes 30 - 50 = -20 and the copy is pushed up 20
                // pixels. At a top of 60 or more it stays at 0.
                if (topY < headerHeight) {
                    topY -= headerHeight;
                } else {
                    topY = 0;
                }
            }
        }
        // Requires a non-null curViewHolder; updateStickyHeaders reaches this call only after one
        // exists.
        curViewHolder.itemView.setTranslationY(topY);
    }

    /**
     * 从paddingTop位置开始查找第一个可见的view的position
     */
    public final int findFirstVisiblePositionByPadding() {
        int firstCompletePositions = findFirstVisibleItemPosition();
        int lastCompletePositions = findLastVisibleItemPosition();
        int firstPosition = firstCompletePositions;
        // Walks past items whose top is at or above the padding line. Example: paddingTop 0 with
        // tops -20, 0 and 40 at positions 3, 4 and 5 returns 5. When every visible item qualifies,
        // the result is one past the last visible position.
        for (; firstPosition <= lastCompletePositions; firstPosition++) {
            RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(firstPosition);
            if (holder == null || holder.itemView.getTop() > getPaddingTop()) {
                break;
            }
        }
        return firstPosition;
    }

    public final void notifyHolderStickyStateChange(final RecyclerView.ViewHolder holder, final int position, final boolean isSticky) {
        // The sticky flag is set at once, only for holders implementing StickyItemInterface.
        if (holder instanceof StickyItemInterface) {
            ((StickyItemInterface) holder).setStickyShowStatus(isSticky);
        }
        if (!isSticky && position != INVALID_POS) {
            // Only un-sticking at a real position posts onViewBecomeNormal. The binder from
            // getStickyBinder must be a StickySectionBinder, or the cast fails when the post runs.
            headContainer.post(new Runnable() {
                @Override
                public void run() {
                    ((StickySectionBinder) stickyAdapter.getStickyBinder()).onViewBecomeNormal(holder, position);
                }
            });
        }
    }

    @MpaasClassInfo(BundleName = "android-phone-wallet-globalsearch", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-globalsearch")
    public interface StickyItemInterface {
        /**
         * 设置固定吸顶状态
         */
        void setStickyShowStatus(boolean status);
    }
}
