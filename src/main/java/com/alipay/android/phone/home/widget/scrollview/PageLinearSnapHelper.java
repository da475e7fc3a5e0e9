/*
 * Snaps a horizontally or vertically scrolling paged grid RecyclerView to whole pages and reports
 * scroll progress. A fling goes to findTargetSnapPosition. It turns the fling distance into a
 * position jump with estimateNextPositionDiffForFling, clamps the jump to a page and returns that
 * page's center position; calculateDistanceToFinalSnap and distanceToCenter give the pixel offset
 * that settles a view against the container center. onScrolled turns the offsets from
 * getCurrentScrollOffset and getPageWidth into a page fraction for indicator and scrollCallback,
 * and onPageIdle derives currentPage from the visible items and notifies pageChangeListener. Page
 * size is pageRowCount times the span count throughout, so pageRowCount must be positive before
 * paging runs.
 */
package com.alipay.android.phone.home.widget.scrollview;

import android.graphics.PointF;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alipay.android.phone.home.util.Callback;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.android.phone.home.widget.indicator.HomeIndicator;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

import home.scrollgrid.HorizontalOrientationHelper;
import home.scrollgrid.VerticalOrientationHelper;

import java.util.Arrays;

/**
 * Implementation of the {@link SnapHelper} which snaps a paged grid so that the center
 * of a page lines up with the attached {@link RecyclerView}.
 */
@MpaasClassInfo(ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome", BundleName = "android-phone-wallet-openplatformhome")
public class PageLinearSnapHelper extends SnapHelper {
    /**
     * When non-null, most methods first pass their arguments to PatchProxy with this target and a
     * per-method string key; if the returned result reports isSupported, that result is returned
     * and the method's own body is skipped.
     */
    public static ChangeQuickRedirect redirectTarget;
    /**
     * This is assigned only in onPageIdle. scrollToPage reads it but never updates it.
     */
    public int currentPage = 0;
    /**
     * Cached helper for vertical measurements; getVerticalHelper replaces it whenever it was built
     * for a different layout manager.
     */
    @Nullable
    public OrientationHelper verticalHelper;
    /**
     * Cached helper for horizontal measurements; getHorizontalHelper replaces it whenever it was
     * built for a different layout manager.
     */
    @Nullable
    public OrientationHelper horizontalHelper;
    /**
     * Multiplied by the span count to give items per page, and by an item width in getPageWidth to
     * give a page width; a zero value makes the page divisions in onPageIdle and
     * findTargetSnapPosition throw ArithmeticException.
     */
    public int pageRowCount;
    public int pendingPage;
    /** Number of pages of the grid (set when the oversea data arrives). */
    public int pageCount;
    /**
     * Receives, on every onScrolled call, the same page fraction that goes to the indicator; may
     * be null.
     */
    public Callback<Float> scrollCallback;
    /**
     * While the offset is within one page width it gets onPageScrolled, beyond that onScrolled;
     * may be null.
     */
    public HomeIndicator indicator;

    /**
     * Called from onPageIdle, which always passes userCall as true.
     */
    public PageChangeListener pageChangeListener;

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (redirectTarget != null) {
            PatchProxy.proxy(new Object[]{recyclerView, Integer.valueOf(newState), RecyclerView.class, Integer.TYPE, Void.TYPE}, this, redirectTarget, "4");
        }
    }


    public PageLinearSnapHelper() {
        super();
        new Handler(Looper.getMainLooper());
    }

    @Override
    public void onScrolled(RecyclerView recyclerView,
        int dx, int dy) {
        if (redirectTarget != null && PatchProxy.proxy(new Object[]{recyclerView, Integer.valueOf(dx), Integer.valueOf(dy), RecyclerView.class, Integer.TYPE, Integer.TYPE, Void.TYPE}, this, redirectTarget, "5").isSupported) {
            return;
        }
        // The fraction is offset over page width. For example, a page width of 400 with an offset
        // of 340 gives 0.85, and an offset of 600 gives 1.5; a zero page width yields 0 rather
        // than a division by zero.
        float offset = getCurrentScrollOffset(recyclerView);
        float pageWidth = getPageWidth(recyclerView);
        float percent;
        // Both branches compute the same fraction. Only the indicator method differs: offsets up
        // to one page use onPageScrolled, larger ones use onScrolled with the RecyclerView.
        if (offset <= pageWidth) {
            percent = pageWidth == 0 ? 0 : offset / pageWidth;
            scrollProgress = percent;
            if (indicator != null) {
                indicator.onPageScrolled(percent);
            }
            if (this.scrollCallback != null) {
                this.scrollCallback.onResult(scrollProgress);
            }
        } else {
            percent = pageWidth == 0 ? 0 : offset / pageWidth;
            scrollProgress = percent;
            if (indicator != null) {
                indicator.onScrolled(recyclerView, percent);
            }

            if (this.scrollCallback != null) {
                this.scrollCallback.onResult(scrollProgress);
            }
        }
    }

    /**
     * Callback for page changes; userCall tells whether the change came from user scrolling, and
     * currentPage is the zero-based page index.
     */
    @MpaasClassInfo(ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome", BundleName = "android-phone-wallet-openplatformhome")
    public interface PageChangeListener {
        public void onPageChanged(boolean userCall, int currentPage);
    }

    /**
     * 分页item数量
     */
    public final int getPageItemCount(GridLayoutManager manager) {
        if (redirectTarget != null) {
            PatchProxyResult patchResult = PatchProxy.proxy(manager, this, redirectTarget, "14", GridLayoutManager.class, Integer.TYPE);

            if (patchResult.isSupported) {
                return (int) patchResult.result;
            }
        }
        // For example, pageRowCount 4 with a span count of 2 gives 8 items per page.
        return pageRowCount * manager.getSpanCount();
    }

    @Override
    public void onPageIdle(RecyclerView recyclerView) {
        if (redirectTarget == null || !PatchProxy.proxy(recyclerView, this, redirectTarget, "6", RecyclerView.class, Void.TYPE).isSupported) {
            // With no layout manager attached, nothing is computed and the listener is not
            // notified.
            if (recyclerView.getLayoutManager() != null) {
                if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                    GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
                    int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                    int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                    // The midpoint of the visible range picks the page; with 8 items per page,
                    // visible items 8 to 23 give 15, and 15 / 8 is page 1.
                    int currentPosition = (lastVisibleItem + firstVisibleItem) / 2;
                    int pageItemCount = pageRowCount * layoutManager.getSpanCount();
                    int position = currentPosition / pageItemCount;
                    // Returning here keeps the listener quiet when the page is unchanged, so
                    // repeated idle events on the same page notify nothing.
                    if (position == currentPage) {
                        return;
                    } else {
                        currentPage = position;
                    }
                }
                // A layout manager that is not a GridLayoutManager skips the page calculation but
                // still notifies the listener with the unchanged currentPage.
                if (pageChangeListener != null) {
                    pageChangeListener.onPageChanged(true, this.currentPage);
                }
            }
        }
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        if (redirectTarget != null) {
            PatchProxyResult patchResult = PatchProxy.proxy(layoutManager, this, redirectTarget, "2", RecyclerView.LayoutManager.class, View.class);

            if (patchResult.isSupported) {
                return (View) patchResult.result;
            }
        }
        // Vertical scrolling is checked first, so it takes precedence when both directions are
        // possible; when neither is possible, no snap view is returned.
        if (layoutManager.canScrollVertically()) {
            return findPageCenterView(layoutManager, getVerticalHelper(layoutManager));
        } else if (layoutManager.canScrollHorizontally()) {
            return findPageCenterView(layoutManager, getHorizontalHelper(layoutManager));
        }
        return null;
    }

    @Override
    public int[] calculateDistanceToFinalSnap(
        @NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView) {
        if (redirectTarget != null) {
            PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{layoutManager, targetView, RecyclerView.LayoutManager.class, View.class, int[].class}, this, redirectTarget, "1");

            if (patchResult.isSupported) {
                return (int[]) patchResult.result;
            }
        }
        // Index 0 holds the horizontal distance and index 1 the vertical one; an axis the layout
        // manager cannot scroll stays 0.
        int[] out = new int[2];
        if (layoutManager.canScrollHorizontally()) {
            out[0] = distanceToCenter(layoutManager, targetView, getHorizontalHelper(layoutManager));
        } else {
            out[0] = 0;
        }
        if (layoutManager.canScrollVertically()) {
            out[1] = distanceToCenter(layoutManager, targetView, getVerticalHelper(layoutManager));
        } else {
            out[1] = 0;
        }
        HomeLoggerUtils.debugKV(TAG, "findTargetSnapPosition", "targetView", targetView, "out", Arrays.toString(out));
        return out;
    }

    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX,
        int velocityY) {
        if (redirectTarget != null) {
            PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{layoutManager, Integer.valueOf(velocityX), Integer.valueOf(velocityY), RecyclerView.LayoutManager.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, this, redirectTarget, "3");
            if (patchResult.isSupported) {
                return (int) patchResult.result;
            }
        }
        HomeLoggerUtils.debugKV(TAG, "findTargetSnapPosition", "velocityX", velocityX, "velocityY", velocityY);
        // Only layout managers that report a scroll vector are handled; any other gets
        // NO_POSITION. The later casts also require a GridLayoutManager.
        if (layoutManager instanceof ScrollVectorProvider) {

            ScrollVectorProvider vectorProvider = (ScrollVectorProvider) layoutManager;
            final int itemCount = layoutManager.getItemCount();
            if (itemCount == 0) {
                return RecyclerView.NO_POSITION;
            }

            // The reference view is the child whose center is nearest the container center, found
            // by findCurrentView.
            final View currentView = findCurrentView(layoutManager);
            HomeLoggerUtils.debugKV(TAG, "findTargetSnapPosition", "currentView", currentView);
            if (currentView == null) {
                return RecyclerView.NO_POSITION;
            }

            final int currentPosition = layoutManager.getPosition(currentView);
            HomeLoggerUtils
                .debugKV(TAG, "findTargetSnapPosition", "currentPosition", currentPosition);
            if (currentPosition == RecyclerView.NO_POSITION) {
                return RecyclerView.NO_POSITION;
            }

            // A vector that points to the direction where the last item in the data set is found
            PointF vectorForEnd = vectorProvider.computeScrollVectorForPosition(itemCount - 1);

            HomeLoggerUtils.debugKV(TAG, "findTargetSnapPosition", "vectorForEnd", vectorForEnd);
            if (vectorForEnd == null) {
                return RecyclerView.NO_POSITION;
            }

            int hDeltaJump = 0;
            if (layoutManager.canScrollHorizontally()) {
                hDeltaJump = estimateNextPositionDiffForFling(layoutManager,
                    getHorizontalHelper(layoutManager), velocityX, 0);
                HomeLoggerUtils.debugKV(TAG, "findTargetSnapPosition", "hDeltaJump", hDeltaJump);
                // A negative x in vectorForEnd means the last item lies toward smaller
                // coordinates, as in a reversed layout, so the sign is flipped to keep the jump in
                // adapter-position terms.
                hDeltaJump = vectorForEnd.x < 0 ? -hDeltaJump : hDeltaJump;
            }

            int vDeltaJump = 0;
            if (layoutManager.canScrollVertically()) {
                vDeltaJump = estimateNextPositionDiffForFling(layoutManager,
                    getVerticalHelper(layoutManager), 0, velocityY);
                vDeltaJump = vectorForEnd.y < 0 ? -vDeltaJump : vDeltaJump;
            }
            // Only one axis drives the jump, with vertical taking precedence over horizontal.
            int deltaJump = layoutManager.canScrollVertically() ? vDeltaJump : hDeltaJump;

            HomeLoggerUtils.debugKV(TAG, "findTargetSnapPosition", "deltaJump", deltaJump);

            final int targetPos = currentPosition + deltaJump;

            // The target is clamped to 0..itemCount-1; with 20 items, a raw target of 25 becomes
            // 19 and -3 becomes 0.
            int result = targetPos < 0 ? 0 : targetPos;
            result = result >= itemCount ? itemCount - 1 : result;

            HomeLoggerUtils.debug(TAG, "targetPos:" + result);
            // targetColumn and currentColumn are only written to the log.
            int targetColumn = result / ((GridLayoutManager) layoutManager).getSpanCount();
            int currentColumn = currentPosition / ((GridLayoutManager) layoutManager).getSpanCount();

            int pageItemCount = pageRowCount * ((GridLayoutManager) layoutManager).getSpanCount();
            // This local page shadows the field currentPage; for example, position 13 with 8 items
            // per page is page 1.
            int currentPage = currentPosition / pageItemCount;
            int targetPage = result / pageItemCount;
            HomeLoggerUtils.debugKV(TAG, "findTargetSnapPosition", "targetColumn", targetColumn, "currentColumn",
                currentColumn, "currentPage", currentPage);

            if (targetPage < 0) {
                targetPage = 0;
            }
            int totalItemCount = layoutManager.getItemCount();
            // A partly filled last page counts as a page. For example, 20 items at 8 per page gives
            // 3, so the target is clamped to page 2.
            int totalPage = (totalItemCount + pageItemCount - 1) / pageItemCount;

            HomeLoggerUtils.debug(TAG, "layoutManager.getChildCount():" + layoutManager.getChildCount());
            HomeLoggerUtils.debug(TAG, "pageSize:" + pageItemCount);
            HomeLoggerUtils.debug(TAG, "totalPage:" + totalPage);

            // For example, with 20 items at 8 per page, totalPage is 3, so a target page of 4
            // becomes 2.
            if (targetPage > totalPage - 1) {
                targetPage = totalPage - 1;
            }

            HomeLoggerUtils.debug(TAG, "targetPage:" + targetPage);

            // 最终要跳到的位置为，目标页型最中心的位置(无法整除时，向前取整)
            // A partly filled last page whose center lies past the data targets its last item.
            int pageCenterPos = Math.min(targetPage * pageItemCount + pageItemCount / 2, itemCount - 1);
            HomeLoggerUtils.debug(TAG, "targetPos-2:" + pageCenterPos);

            final int pageSize = pageRowCount * ((GridLayoutManager) layoutManager).getSpanCount();
            // With 8 items per page this is 7 + 4 = 11, the same index findPageCenterView picks
            // for the second page.
            final int lastCenterPage = pageSize - 1 + pageSize / 2;
            // only logged, the page center position is returned
            int adjustedPos = RecyclerView.NO_POSITION;
            // These branches read the field currentPage set in onPageIdle, not the local page
            // above, and look only at velocityX.
            if (this.currentPage == 0) {
                if (velocityX > 0) {
                    adjustedPos = Math.min(result, lastCenterPage);
                } else {
                    adjustedPos = result;
                }
            } else if (this.currentPage == 1) {
                if (velocityX <= 0) {
                    adjustedPos = result;
                }
            } else {
                if (velocityX <= 0) {
                    adjustedPos = Math.max(result, lastCenterPage);
                }
            }
            HomeLoggerUtils.debug(TAG, "targetPos-3:" + adjustedPos);
            // The result is always a page center position, so a fling never lands between pages.
            return pageCenterPos;
        }
        return RecyclerView.NO_POSITION;
    }


    public View findCurrentView(RecyclerView.LayoutManager layoutManager) {
        if (redirectTarget != null) {
            PatchProxyResult patchResult = PatchProxy.proxy(layoutManager, this, redirectTarget, "11", RecyclerView.LayoutManager.class, View.class);

            if (patchResult.isSupported) {
                return (View) patchResult.result;
            }
        }
        // As in findSnapView, vertical scrolling takes precedence; with no scrollable direction
        // the result is null, which findTargetSnapPosition turns into NO_POSITION.
        if (layoutManager.canScrollVertically()) {
            return findCenterViewFromStart(layoutManager, getVerticalHelper(layoutManager));
        } else if (layoutManager.canScrollHorizontally()) {
            return findCenterViewFromStart(layoutManager, getHorizontalHelper(layoutManager));
        }
        return null;
    }

    /**
     * Distance to center
     */
    public final int distanceToCenter(@NonNull RecyclerView.LayoutManager layoutManager,
        @NonNull View child, OrientationHelper helper) {
        if (redirectTarget != null) {
            PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{layoutManager, child, helper, RecyclerView.LayoutManager.class, View.class, OrientationHelper.class, Integer.TYPE}, this, redirectTarget, "7");

            if (patchResult.isSupported) {
                return (int) patchResult.result;
            }
        }
        // For example, a child starting at 250 and 100 wide, in a container with no start padding
        // and 400 of space, gives a center of 200. The result is 300 - 200 = 100 with an odd
        // pageRowCount and 250 - 200 = 50 with an even one.
        final int childCenter =
            helper.getDecoratedStart(child) + helper.getDecoratedMeasurement(child) / 2;
        // With an even pageRowCount, the value from helper.getDecoratedStart(child) is used in place of
        // childCenter. Odd counts snap by the child center.
        final int start = pageRowCount % 2 == 0 ? helper.getDecoratedStart(child) : childCenter;
        final int containerCenter;
        // With clipToPadding the center is measured inside the padding; otherwise it is half the
        // total space, measured from 0.
        if (layoutManager.getClipToPadding()) {
            containerCenter = helper.getStartAfterPadding() + helper.getTotalSpace() / 2;
        } else {
            containerCenter = helper.getTotalSpace() / 2;
        }
        // A positive value means the child lies past the center and the list must scroll forward
        // by that many pixels.
        return start - containerCenter;
    }

    public final int estimateNextPositionDiffForFling(RecyclerView.LayoutManager layoutManager,
        OrientationHelper helper, int velocityX, int velocityY) {
        if (redirectTarget != null) {
            PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{layoutManager, helper, Integer.valueOf(velocityX), Integer.valueOf(velocityY), RecyclerView.LayoutManager.class, OrientationHelper.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, this, redirectTarget, "8");

            if (patchResult.isSupported) {
                return (int) patchResult.result;
            }
        }
        // Flinging from the origin with unbounded limits makes the final X and Y equal to the raw
        // distance the fling would travel.
        scroller.fling(0, 0, velocityX, velocityY, Integer.MIN_VALUE, Integer.MAX_VALUE,
            Integer.MIN_VALUE, Integer.MAX_VALUE);
        int[] distances = {scroller.getFinalX(), scroller.getFinalY()};
        HomeLoggerUtils.debugKV(TAG, "estimateNextPositionDiffForFling", "distances", Arrays.toString(distances));

        // This stays 1 when there are no children or the span is zero, so the pixel distance is
        // then returned unchanged as a position count.
        float distancePerChild = 1F;
        int childCount = layoutManager.getChildCount();
        if (childCount != 0) {
            View minPosView = null;
            View maxPosView = null;
            int minPos = Integer.MAX_VALUE;
            int maxPos = Integer.MIN_VALUE;

            // Children without an adapter position are skipped. The loop keeps the views with the
            // smallest and largest positions so that the laid-out span covers the whole visible
            // range.
            for (int i = 0; i < childCount; i++) {
                View child = layoutManager.getChildAt(i);
                final int pos = layoutManager.getPosition(child);
                if (pos == RecyclerView.NO_POSITION) {
                    continue;
                }
                if (pos < minPos) {
                    minPos = pos;
                    minPosView = child;
                }
                if (pos > maxPos) {
                    maxPos = pos;
                    maxPosView = child;
                }

            }

            if (minPosView != null && maxPosView != null) {
                // Taking min and max covers both layout directions, since in a reversed layout the
                // lowest position can sit at the far end.
                final int start = Math.min(helper.getDecoratedStart(minPosView), helper.getDecoratedStart(maxPosView));
                final int end = Math.max(helper.getDecoratedEnd(minPosView), helper.getDecoratedEnd(maxPosView));
                HomeLoggerUtils.debugKV(TAG, "computeDistancePerChild", "start", start, "end", end);
                final int distance = end - start;

                if (distance != 0) {
                    // For example, positions 0 to 15 spanning 0 to 800 pixels give 800 / 16 = 50
                    // pixels per position, so a fling of 300 pixels becomes round(6.0) = 6
                    // positions.
                    distancePerChild = (1F * distance) / (maxPos - minPos + 1);
                }
            }
        }
        HomeLoggerUtils.debugKV(TAG, "estimateNextPositionDiffForFling", "distancePerChild", distancePerChild);
        if (distancePerChild <= 0) {
            return 0;
        }
        // Callers zero the unused velocity, so picking the larger magnitude selects the fling
        // axis; on a tie the y distance is used.
        int distance =
            Math.abs(distances[0]) > Math.abs(distances[1]) ? distances[0] : distances[1];
        return Math.round(distance / distancePerChild);
    }

    /**
     * @return the child whose center is closest to the center of the layout.
     */
    @Nullable
    public final View findCenterViewFromStart(RecyclerView.LayoutManager layoutManager,
        OrientationHelper helper) {
        if (redirectTarget != null) {
            PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{layoutManager, helper, RecyclerView.LayoutManager.class, OrientationHelper.class, View.class}, this, redirectTarget, "9");

            if (patchResult.isSupported) {
                return (View) patchResult.result;
            }
        }
        // An empty layout gives null.
        final int childCount = layoutManager.getChildCount();
        if (childCount == 0) {
            return null;
        }

        View closestChild = null;
        final int center;
        if (layoutManager.getClipToPadding()) {
            center = helper.getStartAfterPadding() + helper.getTotalSpace() / 2;
        } else {
            center = helper.getTotalSpace() / 2;
        }
        int closestDistance = Integer.MAX_VALUE;

        for (int i = 0; i < childCount; i++) {
            final View child = layoutManager.getChildAt(i);
            int childCenter = helper.getDecoratedStart(child) + helper.getDecoratedMeasurement(child) /
                2;
            int distance = Math.abs(childCenter - center);

            // Strict less-than keeps the earlier child when two are equally close to the center.
            if (distance < closestDistance) {
                closestDistance = distance;
                closestChild = child;
            }
        }
        return closestChild;
    }


    /**
     * @return the view at the center of the current page, or else the child closest to the center of the layout.
     */
    public final View findPageCenterView(RecyclerView.LayoutManager layoutManager,
        OrientationHelper helper) {
        if (redirectTarget != null) {
            PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{layoutManager, helper, RecyclerView.LayoutManager.class, OrientationHelper.class, View.class}, this, redirectTarget, "10");

            if (patchResult.isSupported) {
                return (View) patchResult.result;
            }
        }
        final int childCount = layoutManager.getChildCount();
        if (childCount == 0) {
            return null;
        }

        View closestChild = null;
        final int center;
        if (layoutManager.getClipToPadding()) {
            center = helper.getStartAfterPadding() + helper.getTotalSpace() / 2;
        } else {
            center = helper.getTotalSpace() / 2;
        }
        int closestDistance = Integer.MAX_VALUE;

        for (int i = 0; i < childCount; i++) {
            final View child = layoutManager.getChildAt(i);
            int childCenter = helper.getDecoratedStart(child) + helper.getDecoratedMeasurement(child) /
                2;
            int distance = Math.abs(childCenter - center);

            if (distance < closestDistance) {
                closestDistance = distance;
                closestChild = child;
            }
        }
        // If the closest child is not matched below, or the layout manager is not linear, the
        // index stays 0 and the first page's center is used.
        int centerPoisition = 0;
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = ((LinearLayoutManager) layoutManager);
            int startPosition = linearLayoutManager.findFirstVisibleItemPosition();
            int endPosition = linearLayoutManager.findLastVisibleItemPosition();

            // Scanning the visible range by position maps the closest child back to its adapter
            // index; if several match, the last one wins.
            for (int index = startPosition; index <= endPosition; index++) {
                if (layoutManager.findViewByPosition(index) == closestChild) {
                    centerPoisition = index;
                }
            }

        }
        // The cast requires a GridLayoutManager. With 8 items per page, any index on page 0 maps
        // to (8 - 1) / 2 = 3 and any index on page 1 maps to 4 + 7 + 0 = 11; with 9 per page these
        // are 4 and 4 + 8 + 1 = 13. Indexes from page 2 on are kept as they are.
        int pageItemCount = pageRowCount * ((GridLayoutManager) layoutManager).getSpanCount();
        if (centerPoisition < pageItemCount) {
            centerPoisition = (pageItemCount - 1) / 2;
        } else if (centerPoisition < pageItemCount * 2) {
            centerPoisition =
                pageItemCount / 2 + (pageItemCount - 1) + pageItemCount % 2;
        }
        // The mapped center view is used only while it is laid out; otherwise the geometrically
        // closest child is returned.
        if (layoutManager.findViewByPosition(centerPoisition) != null)
            return layoutManager.findViewByPosition(centerPoisition);
        return closestChild;
    }



    //这一页在起始（负方向起点）的偏移值
    public float getCurrentScrollOffset(RecyclerView recycleView) {
        if (redirectTarget != null) {
            PatchProxyResult patchResult = PatchProxy.proxy(recycleView, this, redirectTarget, "12", RecyclerView.class, Float.TYPE);

            if (patchResult.isSupported) {
                return (float) patchResult.result;
            }
        }
        // Offset is the width of the whole columns before the first visible item plus the part of
        // that item scrolled out. For example, width 100, span 2, first position 6 (column 3) and
        // left edge at -40 give 300 + 40 = 340.
        if (recycleView != null && recycleView.getLayoutManager() instanceof GridLayoutManager) {
            GridLayoutManager layoutmanager = (GridLayoutManager) recycleView.getLayoutManager();
            int pos = layoutmanager.findFirstVisibleItemPosition();
            View view = layoutmanager.findViewByPosition(pos);
            if (view != null) {
                int column = layoutmanager.getSpanCount();
                int offset = view.getLeft() - recycleView.getPaddingLeft();
                int columnWeith = view.getWidth() * (pos / column);

                RecyclerView.ViewHolder holder = recycleView.getChildViewHolder(view);

                holder.getLayoutPosition();
                // A non-negative offset means the first visible item is fully in view, so only the
                // whole-column width counts.
                if (offset < 0) {
                    return columnWeith - offset;
                } else {
                    return columnWeith;
                }
            }
        }
        return 0;
    }

    @NonNull
    public OrientationHelper getHorizontalHelper(
        @NonNull RecyclerView.LayoutManager layoutManager) {
        if (redirectTarget != null) {
            PatchProxyResult patchResult = PatchProxy.proxy(layoutManager, this, redirectTarget, "13", RecyclerView.LayoutManager.class, OrientationHelper.class);

            if (patchResult.isSupported) {
                return (OrientationHelper) patchResult.result;
            }
        }
        // The helper is compared by identity with the layout manager it wraps, so attaching a
        // different manager rebuilds it.
        if (horizontalHelper == null || horizontalHelper.layoutManager != layoutManager) {
            horizontalHelper = new HorizontalOrientationHelper(layoutManager);
        }
        return horizontalHelper;
    }

    @NonNull
    public OrientationHelper getVerticalHelper(
        @NonNull RecyclerView.LayoutManager layoutManager) {
        if (redirectTarget != null) {
            PatchProxyResult patchResult = PatchProxy.proxy(layoutManager, this, redirectTarget, "16", RecyclerView.LayoutManager.class, OrientationHelper.class);

            if (patchResult.isSupported) {
                return (OrientationHelper) patchResult.result;
            }
        }
        if (verticalHelper == null || verticalHelper.layoutManager != layoutManager) {
            verticalHelper = new VerticalOrientationHelper(layoutManager);
        }
        return verticalHelper;
    }

    /**
     * 一页的宽度，即首个完全可见item的宽度乘以每页行数
     */
    public float getPageWidth(RecyclerView recyclerView) {
        if (redirectTarget != null) {
            PatchProxyResult patchResult = PatchProxy.proxy(recyclerView, this, redirectTarget, "15", RecyclerView.class, Float.TYPE);

            if (patchResult.isSupported) {
                return (float) patchResult.result;
            }
        }
        float pageWidth = 0;
        // Without a grid layout manager, or when no view exists for the first completely visible
        // position, the page width is 0; onScrolled then reports a fraction of 0.
        if (recyclerView != null && recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            LinearLayoutManager layoutmanager = (GridLayoutManager) recyclerView.getLayoutManager();

            int pos = layoutmanager.findFirstCompletelyVisibleItemPosition();
            // view 即为目标view,需要自行处理
            View view = layoutmanager.findViewByPosition(pos);
            if (view != null) {
                int viewWidth = view.getWidth();
                // For example, items 100 pixels wide with pageRowCount 4 give a page width of 400.
                return viewWidth * pageRowCount;
            }
        }
        return pageWidth;
    }

    /**
     * Tag used for every debug log line in this class.
     */
    private static final String TAG = "OverseasDataHelper";

    public void scrollToPage(boolean typeSilder, final int pageIndex) {
        if (redirectTarget != null && PatchProxy.proxy(new Object[]{Boolean.valueOf(typeSilder), Integer.valueOf(pageIndex), Boolean.TYPE, Integer.TYPE, Void.TYPE}, this, redirectTarget, "17").isSupported) {
            return;
        }
        // Requires the attached recyclerView to use a GridLayoutManager; the cast and getSpanCount
        // fail otherwise.
        int pageItemCount = getPageItemCount((GridLayoutManager) recyclerView.getLayoutManager());
        HomeLoggerUtils.debugKV(TAG, "scrollToPage", "pageIndex", pageIndex, "getCurrentPage()", this.currentPage);
        // A request for the page already recorded in currentPage does nothing.
        if (pageIndex == this.currentPage) {
            return;
        }

        int targetPositon = 0;
        // Going forward targets the target page's last position and going back its first. With 8
        // items per page, moving from page 0 to page 2 targets 23, and moving from page 2 to page
        // 0 targets 0.
        if (pageIndex > currentPage) {
            // 翻页到右侧页面,滚动到目标页面的最后一个位置
            targetPositon = (pageIndex + 1) * pageItemCount - 1;
        } else if (pageIndex < currentPage) {
            // 翻页到左侧页面,滚动到目标页面的第一个位置
            targetPositon = pageIndex * pageItemCount;
        }

        // typeSilder true animates with smoothScrollToPosition, otherwise the list jumps at once
        // with scrollToPosition.
        if (typeSilder) {
            recyclerView.smoothScrollToPosition(targetPositon);
        } else {
            recyclerView.scrollToPosition(targetPositon);
        }
    }

}
