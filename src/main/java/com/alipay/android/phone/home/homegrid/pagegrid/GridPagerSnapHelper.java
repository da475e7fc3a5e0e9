/*
 * Snaps a paged grid RecyclerView so that a fling or drag settles on whole pages of rows × columns
 * items, and reports page-scroll progress. findTargetSnapPosition picks a position on the current,
 * next or previous page from the start child and the fling direction. calculateDistanceToFinalSnap
 * then turns that target view into the pixel distance that brings its page's first column
 * (horizontal) or first row (vertical) to the padded edge. onScrollStateChanged keeps the dragging
 * flag, which onScrolled passes along with clamped progress to scrollCallback2. All page
 * arithmetic goes through getPageSize, so rows and columns must be positive, which the constructor
 * enforces.
 */
package com.alipay.android.phone.home.homegrid.pagegrid;

import android.graphics.PointF;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alipay.android.phone.home.widget.scrollview.OrientationHelper;
import com.alipay.android.phone.home.widget.scrollview.PageLinearSnapHelper;
import com.alipay.android.phone.home.widget.scrollview.ScrollVectorProvider;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class GridPagerSnapHelper extends PageLinearSnapHelper {
    /**
     * Set true when a drag starts and cleared only on IDLE, so it stays true through the SETTLING
     * phase that follows a drag.
     */
    public boolean dragging;

    /**
     * Receives the progress after it is clamped in onScrolled, together with the dx direction and
     * the dragging flag.
     */
    public ScrollCallback scrollCallback2;

    public int columns;
    public int rows;

    /**
     * Non-positive arguments fall back to 5 columns and to GridPagerUtils.getRow() rows, so
     * getPageSize never divides by zero in getPageIndex.
     */
    public GridPagerSnapHelper(int row, int column) {
        if (column <= 0) {
            column = 5;
        }
        if (row <= 0) {
            row = GridPagerUtils.getRow();
        }
        this.columns = column;
        this.rows = row;
        super.pageRowCount = this.columns;
    }

    /**
     * Each axis the layout manager cannot scroll gets a distance of 0, so only the scrolling axis
     * moves.
     */
    @Override
    public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View
            targetView) {
        int[] out = new int[2];
        if (layoutManager.canScrollHorizontally()) {
            //滑动要到第几页
            out[0] = calculateDistance(layoutManager, targetView, getHorizontalHelper(layoutManager));
        } else {
            out[0] = 0;
        }

        if (layoutManager.canScrollVertically()) {
            //滑动要到第几页
            out[1] = calculateDistance(layoutManager, targetView, getVerticalHelper(layoutManager));
        } else {
            out[1] = 0;
        }
        return out;

    }

    /**
     * 具体计算公式，就是计算页面要滑动的距离
     */
    private int calculateDistance(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View
            targetView, OrientationHelper helper) {
        // Items are column-major within a horizontal page: relativePosition / rows is the column.
        // With rows=2, columns=5 and a content width of 500, spacing is 100. Position 13 on page
        // size 10 is relative 3, which is column 1 and offset 100. A decorated start of 150 with
        // padding 0 returns 50, which puts the page's first column at the left padding.
        if (layoutManager.canScrollHorizontally()) {
            final int horizontalSpacing = (recyclerView.getWidth() - recyclerView.getPaddingLeft() - recyclerView
                    .getPaddingRight()) / columns;
            final int position = layoutManager.getPosition(targetView);
            int relativePosition = position - getPageIndex(position) * getPageSize();
            int offset = relativePosition / rows * horizontalSpacing;
            return helper.getDecoratedStart(targetView) -
                    recyclerView.getPaddingLeft() - offset;
        } else {
            // The vertical case is row-major: relativePosition / columns is the row, and spacing
            // is the content height divided by rows.
            final int verticalSpacing = (recyclerView.getHeight() - recyclerView.getPaddingTop() - recyclerView
                    .getPaddingBottom()) / rows;
            final int position = layoutManager.getPosition(targetView);
            int relativePosition = position - getPageIndex(position) * getPageSize();
            int offset = relativePosition / columns * verticalSpacing;
            return helper.getDecoratedStart(targetView) -
                    recyclerView.getPaddingTop() - offset;
        }
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        // Vertical is checked before horizontal, so a manager that scrolls both ways snaps on the
        // vertical axis.
        if (layoutManager.canScrollVertically()) {
            return findCenterChild(layoutManager, getVerticalHelper(layoutManager));
        } else if (layoutManager.canScrollHorizontally()) {
            return findCenterChild(layoutManager, getHorizontalHelper(layoutManager));
        }
        return null;
    }

    /**
     * 找到需要滑到哪一个位置
     */
    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        final int itemCount = layoutManager.getItemCount();
        if (itemCount == 0) {
            return RecyclerView.NO_POSITION;
        }

        // The start child is the one with the smallest decorated start, not the centred one, so
        // the page is taken from whatever is at or past the leading edge.
        View currentStartView = null;
        if (layoutManager.canScrollVertically()) {
            currentStartView = findStartChild(layoutManager, getVerticalHelper(layoutManager));
        } else if (layoutManager
                .canScrollHorizontally()) {
            currentStartView = findStartChild(layoutManager, getHorizontalHelper(layoutManager));
        }

        if (currentStartView == null) {
            return RecyclerView.NO_POSITION;
        }

        int currentStartPosition = layoutManager.getPosition(currentStartView);
        if (currentStartPosition == RecyclerView.NO_POSITION) {
            return RecyclerView.NO_POSITION;
        }

        // A fling from right to left, as right to left is negative.
        boolean forwardDirection;
        if (layoutManager.canScrollHorizontally()) {
            forwardDirection = velocityX > 0;
        } else {
            forwardDirection = velocityY > 0;
        }

        boolean reverseLayout = false;
        if (layoutManager instanceof ScrollVectorProvider) {
            // If the scroll vector toward the last item points negative on either axis, positions
            // grow toward the start, so the page choices below are mirrored.
            PointF vectorForEnd = ((ScrollVectorProvider) layoutManager).computeScrollVectorForPosition(itemCount - 1);
            if (vectorForEnd != null) {
                reverseLayout = vectorForEnd.x < 0 || vectorForEnd.y < 0;
            }
        }
        // Integer division then multiplication gives the first position of the current page. For
        // example, pageSize 10 and start position 13 give 10.
        int currentPage = getPageIndex(currentStartPosition);
        currentPage = currentPage * getPageSize();

        if (reverseLayout) {

            if (forwardDirection) {
                // fling to the previous item.
                return currentPage - getPageSize();
            } else {
                return currentPage;
            }

        } else {
            // Without reverse layout and with page start 10 and size 10, a forward fling targets
            // 20, the first item of the next page. Otherwise it targets 19, which stays within the
            // current page.
            if (forwardDirection) {
                // fling to the next item.
                return currentPage + getPageSize();
            } else {
                // last position of the current page
                return currentPage + getPageSize() - 1;
            }
        }

    }

    public int getPageSize() {
        return columns * rows;

    }

    /**
     * Integer division, so positions 0 to pageSize-1 are page 0.
     */
    public final int getPageIndex(int currentPosition) {
        return currentPosition / getPageSize();
    }


    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            dragging = true;
        } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            dragging = false;
        }

    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Progress is the scroll offset in page widths. A zero page width yields 0 rather than
        // dividing by zero.
        float offset = getCurrentScrollOffset(recyclerView);
        float w = getPageWidth(recyclerView);
        float progress;
        if (w != 0) {
            progress = offset / w;
        } else {
            progress = 0f;
        }
        this.scrollProgress = progress;
        if (this.indicator != null) {
            // The indicator gets the value capped at 1 but before the lower clamp, so it can see
            // negative progress.
            this.indicator.onPageScrolled(Math.min(1.0f, progress));
        }
        if (scrollProgress < 0) {
            scrollProgress = 0;
        }
        // When pendingPage is set, progress is capped at the last page index. For example, an
        // offset of 540 over width 360 gives 1.5, and with pendingPage 2 this becomes 1.
        if (pendingPage > 0 && scrollProgress > pendingPage - 1) {
            scrollProgress = pendingPage - 1;
        }
        if (scrollCallback2 != null) {
            scrollCallback2.onScroll(scrollProgress, dx > 0, dragging);
        }

    }

    @Nullable
    @Override
    public View findCurrentView(RecyclerView.LayoutManager layoutManager) {
        if (layoutManager.canScrollVertically()) {
            return findCenterChild(layoutManager, getVerticalHelper(layoutManager));
        } else if (layoutManager.canScrollHorizontally()) {
            return findCenterChild(layoutManager, getHorizontalHelper(layoutManager));
        }
        return null;
    }

    @Nullable
    private View findCenterChild(RecyclerView.LayoutManager lm, OrientationHelper helper) {

        int childCount = lm.getChildCount();
        if (childCount == 0) {
            return null;
        }

        View closestChild = null;
        int center;
        // With clip-to-padding the centre is measured inside the padding; otherwise it is half the
        // total space from 0.
        if (lm.getClipToPadding()) {
            center = helper.getStartAfterPadding() + helper.getTotalSpace() / 2;
        } else {
            center = helper.getTotalSpace() / 2;
        }
        int absClosest = Integer.MAX_VALUE;

        for (int i = 0; i < childCount; i++) {
            final View child = lm.getChildAt(i);
            int childCenter = helper.getDecoratedStart(child)
                    + helper.getDecoratedMeasurement(child) / 2;
            int absDistance = Math.abs(childCenter - center);

            // Find the child closest to nudge.
            if (absDistance < absClosest) {
                // The strict comparison keeps the earliest child in layout order when two children
                // are equally close. An empty layout returns null.
                absClosest = absDistance;
                closestChild = child;
            }
        }
        return closestChild;
    }

    @Nullable
    public final View findStartChild(RecyclerView.LayoutManager layoutManager, OrientationHelper helper) {
        int childCount = layoutManager.getChildCount();
        if (childCount == 0) {
            return null;
        }

        View closestChild = null;

        int absClosest = Integer.MAX_VALUE;

        for (int i = 0; i < childCount; i++) {
            final View child = layoutManager.getChildAt(i);
            int childStart = helper.getDecoratedStart(child);
            // The distance is the signed start, so a child partly scrolled past the edge with a
            // negative start wins over one at 0.
            int distance = childStart;

            // Find the child closest to nudge.
            if (distance < absClosest) {
                absClosest = distance;
                closestChild = child;
            }
        }
        return closestChild;
    }
}
