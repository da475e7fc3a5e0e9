/*
 * Forwards scroll distances offered by a nested-scroll parent to a RecyclerView found inside a
 * card view, and reports back how much of each distance counts as consumed. updateRecyclerView
 * locates the inner list by class name and installs a listener that records the latest scroll
 * deltas in mScrolledX and mScrolledY. The two scroll methods reset those fields, call scrollBy,
 * and then read them back. Attach and detach register this object with, and unregister it from,
 * the nearest ScrollableParent ancestor. onDraw delivers a one-shot callback armed by
 * setSubNeedAteScrollTop.
 */
package com.alipay.mobile.alipassapp.helper;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.alipay.mobile.alipassapp.alkb.flex.FlexCardSingleView;
import com.alipay.mobile.alipassapp.biz.AlipassBizConfig;
import com.alipay.mobile.alipassapp.services.AlipassLogger;
import com.alipay.mobile.antui.ptcontainer.recycle.widget.NestedScrollRecyclerView;
import com.alipay.mobile.antui.ptcontainer.recycle.widget.NestedScrollSubRecyclerView;
import com.alipay.mobile.antui.ptcontainer.recycle.widget.Scrollable;
import com.alipay.mobile.antui.ptcontainer.recycle.widget.ScrollableParent;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-alipassapp", ExportJarName = "unknown", Level = "product", Product = "卡包")
public class TopFixScrollable implements Scrollable{

    public static final String TAG = "TopFixScrollable";

    private ScrollableParent mScrollableParent;
    private RecyclerView childRecyclerView;
    /**
     * Written by the scroll listener and reset to 0 before each forwarded scroll, so after
     * scrollBy it holds only that call's movement, or 0 if the listener did not fire.
     */
    int mScrolledX;
    int mScrolledY;
    /**
     * One-shot flag: set by setSubNeedAteScrollTop and cleared by the next onDraw.
     */
    private boolean mSubNeedAteScrollTop;
    private NestedScrollSubRecyclerView.OnSubDrawAteScrollTopListener mOnSubDrawAteScrollTopListener;

    /**
     * Reused for every visibility check so scroll events do not allocate a new Rect.
     */
    private Rect mTmpRect = new Rect();

    public TopFixScrollable(NestedScrollRecyclerView parent) {
        this.mScrollableParent = parent;
    }

    /**
     * Depth-first search in child order that returns the first view whose simple class name
     * contains the marker and casts it to RecyclerView. Each level of recursion decrements
     * maxLoop, so a value of 15 limits the search to 15 levels below pViewGroup.
     */
    private RecyclerView findCKRecycleScrollViewTraversal(ViewGroup pViewGroup, int maxLoop) {
        if (maxLoop > 0) {
            for (int i = 0; i < pViewGroup.getChildCount(); i++) {
                View view = pViewGroup.getChildAt(i);
                if (view != null && view.getClass().getSimpleName().contains("CKRecycleScrollView")) {
                    return (RecyclerView) view;
                } else {
                    if (view instanceof ViewGroup) {
                        RecyclerView found = findCKRecycleScrollViewTraversal((ViewGroup) view, maxLoop - 1);
                        if (found != null) {
                            return found;
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * A LinearLayoutManager, including its subclasses, is judged by its orientation; any other
     * layout manager is asked whether it can scroll vertically.
     */
    public boolean isVertical(RecyclerView list) {
        if (list.getLayoutManager() instanceof LinearLayoutManager) {
            int orientation = ((LinearLayoutManager) list.getLayoutManager()).getOrientation();
            if (orientation == OrientationHelper.VERTICAL) {
                return true;
            } else {
                return false;
            }
        } else {
            return list.getLayoutManager().canScrollVertically();
        }
    }

    /**
     * Registers with the first ScrollableParent found while walking up from the inner list.
     * Nothing is registered until updateRecyclerView has found a list.
     */
    public void onAttachedToWindow() {
        if (childRecyclerView != null) {
            for (ViewParent parent = childRecyclerView.getParent(); parent != null; parent = parent.getParent()) {
                if (parent instanceof ScrollableParent) {
                    mScrollableParent = (ScrollableParent) parent;
                    mScrollableParent.addScrollableChild(this);
                    break;
                }
            }
        }
    }

    public void onDetachedFromWindow() {
        if (mScrollableParent != null) {
            // The field is cleared after removal, so a second detach does nothing.
            mScrollableParent.removeScrollableChild(this);
            mScrollableParent = null;
        }
    }

    public void onDraw(Canvas canvas) {
        // The flag is cleared before the callback runs, so each arming produces at most one
        // onAteFinish.
        if (mSubNeedAteScrollTop) {
            mSubNeedAteScrollTop = false;
            if (mOnSubDrawAteScrollTopListener != null) {
                mOnSubDrawAteScrollTopListener.onAteFinish();
            }
        }
    }

    public void onPause() {
    }

    public void onResume() {
    }

    @Override
    public int scrollHorizontallyBy(int dx, int[] consumed) {
        if (childRecyclerView != null) {
            // consumed is read here as a point in global coordinates; the scroll is forwarded only
            // when that point lies inside the list's visible area and the list shows at least one
            // item. The result is the distance the listener recorded. For example, if dx is 30 but
            // only 12 pixels remain, the listener records 12 and 12 is returned.
            if (consumed != null && childRecyclerView.getGlobalVisibleRect(mTmpRect) && mTmpRect.contains(consumed[0], consumed[1]) &&
                    childRecyclerView.getVisibility() == View.VISIBLE && childRecyclerView.getAdapter() != null && childRecyclerView.getAdapter().getItemCount() > 0) {
                mScrolledX = 0;
                childRecyclerView.scrollBy(dx, 0);
                return mScrolledX;
            }
        }
        return 0;
    }

    @Override
    public int scrollVerticallyBy(int dy, int[] consumed) {
        if (childRecyclerView != null) {
            try{
                // Unlike the horizontal path, the point in consumed is not tested against the
                // visible rectangle here.
                if (consumed != null && childRecyclerView.getGlobalVisibleRect(mTmpRect) && childRecyclerView.getVisibility() == View.VISIBLE &&
                        childRecyclerView.getAdapter() != null && childRecyclerView.getAdapter().getItemCount() > 0) {
                    mScrolledY = 0;
                    // A failure inside scrollBy is swallowed so that the consumption logic below
                    // still runs.
                    try{
                        childRecyclerView.scrollBy(0, dy);
                    }catch (Throwable e){
                    }
                    // report the whole distance as consumed
                    if (AlipassBizConfig.isFullScrollConsumeEnabled()) {
                        return dy;
                    }
                    // With the flag off, only lists matched by class name report consumption: a
                    // horizontal list returns its measured vertical movement, and a vertical list
                    // claims all of dy. Any other list falls through and returns 0.
                    if (childRecyclerView.getClass().getSimpleName().contains("CKRecycleScrollView")) {
                        if (!isVertical(childRecyclerView)) {
                            return mScrolledY;
                        } else {
                            return dy;
                        }
                    }
                }
            }catch (Throwable e){
                // Any failure is logged and treated as no distance consumed.
                AlipassLogger.error(TAG, "scrollVerticallyBy: ",e);
            }
        }
        return 0;
    }

    public void setOnSubDrawAteScrollTopListener(NestedScrollSubRecyclerView.OnSubDrawAteScrollTopListener pOnSubDrawAteScrollTopListener) {
        mOnSubDrawAteScrollTopListener = pOnSubDrawAteScrollTopListener;
    }

    public void setSubNeedAteScrollTop() {
        mSubNeedAteScrollTop = true;
    }

    public void updateRecyclerView(ViewGroup pFlexCardSingleView) {
        // Replaces any previously found list. Each call adds a new listener to whichever list it
        // finds.
        childRecyclerView = findCKRecycleScrollViewTraversal(pFlexCardSingleView, 15);
        AlipassLogger.info(TAG,"has found child : " + (childRecyclerView != null));

        if (childRecyclerView != null) {
             childRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                 @Override
                 public void onScrolled(RecyclerView pRecyclerView, int dx, int dy) {
                     super.onScrolled(pRecyclerView, dx, dy);
                     AlipassLogger.info(TAG,"onScrolled");
                     mScrolledX = dx;
                     mScrolledY = dy;
                 }
             });
        }
    }

    public void updateRecyclerViewByBack(FlexCardSingleView pFlexCardSingleView){
        // Searches only when no list is cached, so an earlier result is kept.
        if(childRecyclerView!=null){
             AlipassLogger.info(TAG,"updateRecyclerView: childRecyclerView != null");
        }else{
            updateRecyclerView(pFlexCardSingleView);
        }
    }
}
