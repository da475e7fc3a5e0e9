/*
 * Draws a row of page titles with a line indicator under them and keeps both in step with paging
 * and scroll callbacks. Title views and the indicator are built by initViews from a
 * GridNavigatorAdapter, either when the navigator is attached or when the adapter's data set
 * notifies HomeNavigatorDataObserver. Page events arrive through onPageScrolled, onPageSelected
 * and onPageScrollStateChanged. These update the shared HomeNavigatorHelper state (count, current
 * index, scroll state, per-title leave and deselect records) and notify helper.scrollListener,
 * which both constructors set to this navigator, so that single title views get restyled. Each
 * layout pass measures the title children into positionDataList for the indicator and, while the
 * scroll state is 0, re-applies the current selection. Most methods first offer the call to
 * PatchProxy when changeQuickRedirect is set, and return early if the proxy handles it.
 */
package com.alipay.android.phone.home.widget.indicator;

import android.content.Context;
import android.database.DataSetObserver;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.alipay.android.phone.home.homegrid.GridNavigatorAdapter;
import com.alipay.android.phone.home.util.LeftDrawerHelper;
import com.alipay.android.phone.home.widget.indicator.base.BasePagerIndicator;
import com.alipay.android.phone.home.widget.indicator.base.BasePagerNavigator;
import com.alipay.android.phone.home.widget.indicator.base.BasePagerTitleView;
import com.alipay.android.phone.home.widget.indicator.base.BasePagerTitleViewFrame;
import com.alipay.android.phone.torchlog.alipay.Torch;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.ViewGroup_onLayout_boolean$int$int$int$int_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.antui.tokens.AUTokenManager;
import com.alipay.mobile.framework.MpaasClassInfo;

import home.gridnav.PageTitleClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as both the navigator and its own helper's scroll listener, and implements the layout stub
 * interface so onLayout can be routed through DexAOPEntry.
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class HomeNavigator extends FrameLayout implements HomeNavigatorHelper.OnNavigatorScrollListener, BasePagerNavigator,
        ViewGroup_onLayout_boolean$int$int$int$int_stub {
    /**
     * Patch hook shared by all instances; while it is null, every PatchProxy check below is
     * skipped and the normal body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Source of titles and count; initViews casts it to GridNavigatorAdapter, so any adapter set
     * here must be one. Use setAdapter rather than assigning it directly, so that dataSetObserver
     * is moved to the new adapter.
     */
    public HomeNavigatorAdapter adapter;
    /**
     * Replaced with a new HomeLinePagerIndicator each time initViews runs with an adapter; null
     * until then, so every forward to it checks for null first.
     */
    public BasePagerIndicator pagerIndicator;
    /**
     * Holds one title view per page in index order; child i is the title for page i, which all the
     * index-based title callbacks rely on.
     */
    public LinearLayout titleContainer;
    public LinearLayout indicatorContainer;
    /**
     * Both horizontal paddings are applied to titleContainer only inside initViews; changing them
     * afterwards has no effect until the views are rebuilt.
     */
    public int rightPadding;
    public int leftPadding;
    /**
     * Copied into navigatorHelper by setSkimOver; assigning this field directly leaves the
     * helper's copy unchanged.
     */
    public boolean skimOver;
    public float scrollPivotX = 0.5f;
    public boolean smoothScroll = true;
    public boolean followTouch = true;
    public boolean reselectWhenLayout = true;           // 页面布局改变后，是否重新设置选中位置
    /**
     * Rebuilt on each layout pass with exactly navigatorHelper.totalCount entries, one per page
     * index, and handed to the indicator.
     */
    public List<HomeIndicatorPositionData> positionDataList = new ArrayList<HomeIndicatorPositionData>();

    /**
     * Shared paging state: totalCount, currentIndex, lastIndex, scrollState,
     * lastPositionOffsetSum, and the per-index leavedPercents and deselectedItems records that the
     * paging callbacks read and write.
     */
    public HomeNavigatorHelper navigatorHelper;
    /**
     * Registered on the adapter's dataSetObservable by setAdapter; on a change it refreshes the
     * count and rebuilds the views.
     */
    public DataSetObserver dataSetObserver = new HomeNavigatorDataObserver(this);

    /**
     * Chooses how layout re-applies the selection: true uses the float
     * onPageScrolled(currentIndex), false runs onPageSelected followed by
     * onPageScrolled(currentIndex, 0, 0).
     */
    public boolean selectOnLayout = false;

    /**
     * Wires the helper back to this view so helper-driven selection callbacks reach the title
     * views; selectOnLayout stays false.
     */
    public HomeNavigator(Context context) {
        super(context);
        navigatorHelper = new HomeNavigatorHelper();
        navigatorHelper.scrollListener = this;
    }

    /**
     * Same as the single-argument constructor, but the caller picks the layout re-select path
     * through selectAfterLayout.
     */
    public HomeNavigator(Context context, boolean selectAfterLayout) {
        super(context);
        selectOnLayout = selectAfterLayout;
        navigatorHelper = new HomeNavigatorHelper();
        navigatorHelper.scrollListener = this;
    }

    /**
     * Shared body of both layout entries. After the children are laid out, it records each title's
     * outer bounds and, for BasePagerTitleViewFrame children, the inner content bounds the
     * indicator can size itself against.
     */
    private void onLayoutPrivate(boolean changed, int left, int top, int right, int bottom) {
        if (changeQuickRedirect != null) {
            if (PatchProxy.proxy(new Object[]{Boolean.valueOf(changed), Integer.valueOf(left), Integer.valueOf(top), Integer.valueOf(right), Integer.valueOf(bottom), Boolean.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Void.TYPE}, this, changeQuickRedirect, "3").isSupported) {
                return;
            }
        }
        // Children must be laid out first so that getLeft, getTop and the content bounds read
        // below are current.
        super.onLayout(changed, left, top, right, bottom);
        // Without an adapter nothing is measured or selected, and the position list keeps its
        // previous contents.
        if (adapter != null) {
            positionDataList.clear();
            // Iterates the helper's count rather than the child count; a missing child still adds
            // an entry with default values, so list index keeps matching page index.
            for (int i = 0; i < navigatorHelper.totalCount; i++) {
                HomeIndicatorPositionData positionData = new HomeIndicatorPositionData();
                View child = titleContainer.getChildAt(i);
                if (child != null) {
                    positionData.left = child.getLeft();
                    positionData.top = child.getTop();
                    positionData.right = child.getRight();
                    positionData.bottom = child.getBottom();
                    // Frame titles expose a content box inside the frame; plain views use their
                    // own bounds for both, e.g. a child at left 0 and right 120 gets contentLeft 0
                    // and contentRight 120.
                    if (child instanceof BasePagerTitleViewFrame) {
                        BasePagerTitleViewFrame imitativeTitleFrameContainer = (BasePagerTitleViewFrame) child;
                        positionData.contentLeft = imitativeTitleFrameContainer.getContentLeft();
                        positionData.contentTop = imitativeTitleFrameContainer.getContentTop();
                        positionData.contentRight = imitativeTitleFrameContainer.getContentRight();
                        positionData.contentBottom = imitativeTitleFrameContainer.getContentBottom();
                    } else {
                        positionData.contentLeft = positionData.left;
                        positionData.contentTop = positionData.top;
                        positionData.contentRight = positionData.right;
                        positionData.contentBottom = positionData.bottom;
                    }
                }
                positionDataList.add(positionData);
            }
            if (pagerIndicator != null) {
                pagerIndicator.onPositionDataProvide(positionDataList);
            }
            // Only while the scroll state is 0, so a layout during a drag does not snap the titles
            // back to the stored current index.
            if (reselectWhenLayout && navigatorHelper.scrollState == 0) {
                if (selectOnLayout) {
                    onPageScrolled(navigatorHelper.currentIndex);
                } else {
                    // Selection first, then a zero-offset scroll, which takes the state-0 branch
                    // and marks each other title as fully left.
                    onPageSelected(navigatorHelper.currentIndex);
                    onPageScrolled(navigatorHelper.currentIndex, 0, 0);
                }
            }
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Any Throwable from the layout path is passed through rethrowUnchecked, so a checked one
        // escapes without a throws clause.
        try {
            if (changeQuickRedirect != null) {
                if (PatchProxy.proxy(new Object[]{Boolean.valueOf(changed), Integer.valueOf(left), Integer.valueOf(top), Integer.valueOf(right), Integer.valueOf(bottom), Boolean.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Void.TYPE}, this, changeQuickRedirect, "24").isSupported) {
                    return;
                }
            }
            // Subclasses lay out directly; only exact HomeNavigator instances are routed through
            // the DexAOPEntry proxy.
            if (getClass() != HomeNavigator.class) {
                onLayoutPrivate(changed, left, top, right, bottom);
                return;
            }
            DexAOPEntry.android_view_ViewGroup_onLayout_proxy(HomeNavigator.class, this, changed, left, top, right, bottom);
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * Stub-interface entry for the proxied layout path; it runs the same onLayoutPrivate body.
     */
    @Override
    public void __onLayout_stub(boolean changed, int left, int top, int right, int bottom) {
        if (changeQuickRedirect != null) {
            if (PatchProxy.proxy(new Object[]{Boolean.valueOf(changed), Integer.valueOf(left), Integer.valueOf(top), Integer.valueOf(right), Integer.valueOf(bottom), Boolean.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Void.TYPE}, this, changeQuickRedirect, "2").isSupported) {
                return;
            }
        }
        onLayoutPrivate(changed, left, top, right, bottom);
    }

    // Rethrows any throwable without having to declare it
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to the type parameter is unchecked and erased, so the original Throwable is
        // thrown unchanged; the RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }

    /**
     * Rebuilds the whole view tree from the current adapter. Order matters: the layout is inflated
     * and both containers are found before updateIndicator, which reads their layout params, and
     * the titles are added before the indicator view. Runs on attach and from the data observer;
     * setLeftDrawerClickListener and the title callbacks depend on it having run.
     */
    public final void initViews() {
        if (changeQuickRedirect != null) {
            if (PatchProxy.proxy(this, changeQuickRedirect, "4", Void.TYPE).isSupported) {
                return;
            }
        }
        // Clears the previous inflation, title views and indicator, so repeated calls do not stack
        // duplicates.
        removeAllViews();
        View root = LayoutInflater.from(getContext()).inflate(R.layout.widget_home_navigator, this);
        titleContainer = (LinearLayout) root.findViewById(R.id.content_container);
        titleContainer.setPadding(leftPadding, 0, rightPadding, 0);
        indicatorContainer = (LinearLayout) root.findViewById(R.id.home_navigator_indicator_container);

        updateIndicator();

        // After setAdapter(null) the count is 0, so the loop is skipped and the null adapter is
        // never cast.
        int count = navigatorHelper.totalCount;
        for (int i = 0; i < count; i++) {
            Context context = getContext();
            GridNavigatorAdapter gridAdapter = (GridNavigatorAdapter) adapter;
            gridAdapter.mDataList.size();
            HomePagerTitleView titleView = new HomePagerTitleView(context);
            // Title text and its accessibility description both come from the adapter's list entry
            // at the same index.
            titleView.setText(gridAdapter.mDataList.get(i));
            titleView.setContentDescription(gridAdapter.mDataList.get(i));
            // Text size is a resource dimension multiplied by the adapter's scale.
            titleView.setTextSize(gridAdapter.mContext.getResources().getDimension(855900290) * gridAdapter.mScale);
            // Dark mode swaps both the normal text color and the clip color used by the title
            // view.
            boolean darkMode = AUTokenManager.isDarkMode(context);
            titleView.setTextColor(darkMode ? -5000269 : -13421773);
            titleView.setClipColor(darkMode ? -1644826 : -1);
            // Each title gets a click listener bound to its own index i.
            titleView.setOnClickListener(new PageTitleClickListener(gridAdapter, i));
            // With exactly two titles the first one gets type 0
            titleView.setType(gridAdapter.mDataList.size() == 2 && i == 0 ? 0 : 1);
            // Titles wrap their text width and fill the container height, so the widths recorded
            // on layout differ per title.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
            titleContainer.addView(titleView, lp);
        }
        // The indicator is only built when an adapter is present.
        if (adapter != null) {
            GridNavigatorAdapter gridAdapter = (GridNavigatorAdapter) adapter;
            HomeLinePagerIndicator indicator = new HomeLinePagerIndicator(getContext());
            // Line height is a scaled resource dimension and the corner radius is half of it, so
            // the bar ends are fully rounded; e.g. a 6 px line gets a 3 px radius.
            float lineHeight = gridAdapter.mContext.getResources().getDimension(855900288) * gridAdapter.mScale;
            indicator.setLineHeight(lineHeight);
            indicator.setRoundRadius(lineHeight / 2.0f);
            indicator.setYOffset(0.0f);
            indicator.setColors(-65536);
            // Stored in the field so that later layout passes can hand it positionDataList.
            pagerIndicator = indicator;
            LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            indicatorContainer.addView((View) pagerIndicator, lp);
        }
    }

    public HomeNavigatorAdapter getAdapter() {
        if (changeQuickRedirect != null) {
            PatchProxyResult patchResult = PatchProxy.proxy(this, changeQuickRedirect, "8", HomeNavigatorAdapter.class);
            if (patchResult.isSupported) {
                return (HomeNavigatorAdapter) patchResult.result;
            }
        }
        return adapter;
    }

    public int getLeftPadding() {
        if (changeQuickRedirect != null) {
            PatchProxyResult patchResult = PatchProxy.proxy(this, changeQuickRedirect, "9", Integer.TYPE);
            if (patchResult.isSupported) {
                return ((Integer) patchResult.result).intValue();
            }
        }
        return leftPadding;
    }

    public BasePagerIndicator getPagerIndicator() {
        if (changeQuickRedirect != null) {
            PatchProxyResult patchResult = PatchProxy.proxy(this, changeQuickRedirect, "10", BasePagerIndicator.class);
            if (patchResult.isSupported) {
                return (BasePagerIndicator) patchResult.result;
            }
        }
        return pagerIndicator;
    }

    /**
     * Returns null before initViews or for an index outside the children; the cast assumes every
     * child is a title view.
     */
    public BasePagerTitleView getPagerTitleView(int index) {
        if (changeQuickRedirect != null) {
            PatchProxyResult patchResult = PatchProxy.proxy(Integer.valueOf(index), this, changeQuickRedirect, "11", Integer.TYPE, BasePagerTitleView.class);
            if (patchResult.isSupported) {
                return (BasePagerTitleView) patchResult.result;
            }
        }
        if (titleContainer == null) {
            return null;
        }
        return (BasePagerTitleView) titleContainer.getChildAt(index);
    }

    public int getRightPadding() {
        if (changeQuickRedirect != null) {
            PatchProxyResult patchResult = PatchProxy.proxy(this, changeQuickRedirect, "12", Integer.TYPE);
            if (patchResult.isSupported) {
                return ((Integer) patchResult.result).intValue();
            }
        }
        return rightPadding;
    }

    public float getScrollPivotX() {
        if (changeQuickRedirect != null) {
            PatchProxyResult patchResult = PatchProxy.proxy(this, changeQuickRedirect, "13", Float.TYPE);
            if (patchResult.isSupported) {
                return ((Float) patchResult.result).floatValue();
            }
        }
        return scrollPivotX;
    }

    public LinearLayout getTitleContainer() {
        if (changeQuickRedirect != null) {
            PatchProxyResult patchResult = PatchProxy.proxy(this, changeQuickRedirect, "14", LinearLayout.class);
            if (patchResult.isSupported) {
                return (LinearLayout) patchResult.result;
            }
        }
        return titleContainer;
    }

    public boolean isFollowTouch() {
        if (changeQuickRedirect != null) {
            PatchProxyResult patchResult = PatchProxy.proxy(this, changeQuickRedirect, "15", Boolean.TYPE);
            if (patchResult.isSupported) {
                return ((Boolean) patchResult.result).booleanValue();
            }
        }
        return followTouch;
    }

    public boolean isReselectWhenLayout() {
        if (changeQuickRedirect != null) {
            PatchProxyResult patchResult = PatchProxy.proxy(this, changeQuickRedirect, "16", Boolean.TYPE);
            if (patchResult.isSupported) {
                return ((Boolean) patchResult.result).booleanValue();
            }
        }
        return reselectWhenLayout;
    }

    public boolean isSkimOver() {
        if (changeQuickRedirect != null) {
            PatchProxyResult patchResult = PatchProxy.proxy(this, changeQuickRedirect, "17", Boolean.TYPE);
            if (patchResult.isSupported) {
                return ((Boolean) patchResult.result).booleanValue();
            }
        }
        return skimOver;
    }

    public boolean isSmoothScroll() {
        if (changeQuickRedirect != null) {
            PatchProxyResult patchResult = PatchProxy.proxy(this, changeQuickRedirect, "18", Boolean.TYPE);
            if (patchResult.isSupported) {
                return ((Boolean) patchResult.result).booleanValue();
            }
        }
        return smoothScroll;
    }

    /**
     * Fires the adapter's observable, so the registered dataSetObserver recomputes the count and
     * calls initViews.
     */
    public void notifyDataSetChanged() {
        if (changeQuickRedirect != null) {
            if (PatchProxy.proxy(this, changeQuickRedirect, "19", Void.TYPE).isSupported) {
                return;
            }
        }
        if (adapter != null) {
            adapter.dataSetObservable.notifyChanged();
        }
    }

    /**
     * Builds the views when the navigator is attached to its host indicator.
     */
    @Override
    public void onAttachToMagicIndicator() {
        if (changeQuickRedirect != null) {
            if (PatchProxy.proxy(this, changeQuickRedirect, "20", Void.TYPE).isSupported) {
                return;
            }
        }
        initViews();
    }

    /**
     * Forwards to the title at the same index; does nothing before initViews or when that child is
     * not a BasePagerTitleView. onEnter, onLeave and onSelected below follow the same pattern.
     */
    @Override
    public void onDeselected(int index, int totalCount) {
        if (changeQuickRedirect != null) {
            if (PatchProxy.proxy(new Object[]{Integer.valueOf(index), Integer.valueOf(totalCount), Integer.TYPE, Integer.TYPE, Void.TYPE}, this, changeQuickRedirect, "21").isSupported) {
                return;
            }
        }
        if (titleContainer != null) {
            View view = titleContainer.getChildAt(index);
            if (view instanceof BasePagerTitleView) {
                ((BasePagerTitleView) view).onDeselected(index, totalCount);
            }
        }
    }

    @Override
    public void onDetachFromMagicIndicator() {
        if (changeQuickRedirect != null) {
            if (PatchProxy.proxy(this, changeQuickRedirect, "22", Void.TYPE).isSupported) {
                return;
            }
        }
    }

    /**
     * Receives an enter percent from the paging callbacks and passes it only to the matching title
     * view.
     */
    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        if (changeQuickRedirect != null) {
            if (PatchProxy.proxy(new Object[]{Integer.valueOf(index), Integer.valueOf(totalCount), Float.valueOf(enterPercent), Boolean.valueOf(leftToRight), Integer.TYPE, Integer.TYPE, Float.TYPE, Boolean.TYPE, Void.TYPE}, this, changeQuickRedirect, "23").isSupported) {
                return;
            }
        }
        if (titleContainer != null) {
            View view = titleContainer.getChildAt(index);
            if (view instanceof BasePagerTitleView) {
                ((BasePagerTitleView) view).onEnter(index, totalCount, enterPercent, leftToRight);
            }
        }
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        if (changeQuickRedirect != null) {
            if (PatchProxy.proxy(new Object[]{Integer.valueOf(index), Integer.valueOf(totalCount), Float.valueOf(leavePercent), Boolean.valueOf(leftToRight), Integer.TYPE, Integer.TYPE, Float.TYPE, Boolean.TYPE, Void.TYPE}, this, changeQuickRedirect, "25").isSupported) {
                return;
            }
        }
        if (titleContainer != null) {
            View view = titleContainer.getChildAt(index);
            if (view instanceof BasePagerTitleView) {
                ((BasePagerTitleView) view).onLeave(index, totalCount, leavePercent, leftToRight);
            }
        }
    }

    /**
     * Records the state only when an adapter is set; onPageScrolled and onLayoutPrivate treat
     * state 0 as settled and any other value as scrolling.
     */
    @Override
    public void onPageScrollStateChanged(int state) {
        if (changeQuickRedirect != null) {
            if (PatchProxy.proxy(Integer.valueOf(state), this, changeQuickRedirect, "26", Integer.TYPE, Void.TYPE).isSupported) {
                return;
            }
        }
        if (adapter != null) {
            navigatorHelper.scrollState = state;
            if (pagerIndicator != null) {
                pagerIndicator.onPageScrollStateChanged(state);
            }
        }
    }

    /**
     * Receives RecyclerView scroll state changes but takes no action beyond the patch check.
     */
    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (changeQuickRedirect != null) {
            if (PatchProxy.proxy(new Object[]{recyclerView, Integer.valueOf(newState), RecyclerView.class, Integer.TYPE, Void.TYPE}, this, changeQuickRedirect, "30").isSupported) {
                return;
            }
        }
    }

    /**
     * Pixel deltas from a RecyclerView are passed to the indicator unchanged.
     */
    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (changeQuickRedirect != null) {
            if (PatchProxy.proxy(new Object[]{recyclerView, Integer.valueOf(dx), Integer.valueOf(dy), RecyclerView.class, Integer.TYPE, Integer.TYPE, Void.TYPE}, this, changeQuickRedirect, "32").isSupported) {
                return;
            }
        }
        if (pagerIndicator != null) {
            pagerIndicator.onScrolled(recyclerView, dx, dy);
        }
    }

    /**
     * Fractional-offset variant, which is also only forwarded to the indicator.
     */
    @Override
    public void onScrolled(RecyclerView recyclerView, float offset) {
        if (changeQuickRedirect != null) {
            if (PatchProxy.proxy(new Object[]{recyclerView, Float.valueOf(offset), RecyclerView.class, Float.TYPE, Void.TYPE}, this, changeQuickRedirect, "31").isSupported) {
                return;
            }
        }
        if (pagerIndicator != null) {
            pagerIndicator.onScrolled(recyclerView, offset);
        }
    }

    @Override
    public void onSelected(int index, int totalCount) {
        if (changeQuickRedirect != null) {
            if (PatchProxy.proxy(new Object[]{Integer.valueOf(index), Integer.valueOf(totalCount), Integer.TYPE, Integer.TYPE, Void.TYPE}, this, changeQuickRedirect, "33").isSupported) {
                return;
            }
        }
        if (titleContainer == null) {
            return;
        }
        View view = titleContainer.getChildAt(index);
        if (view instanceof BasePagerTitleView) {
            ((BasePagerTitleView) view).onSelected(index, totalCount);
        }
    }

    /**
     * Resets only the indicator; navigatorHelper's index and records are left as they are.
     */
    @Override
    public void reset() {
        if (changeQuickRedirect != null) {
            if (PatchProxy.proxy(this, changeQuickRedirect, "34", Void.TYPE).isSupported) {
                return;
            }
        }
        if (pagerIndicator != null) {
            pagerIndicator.reset();
        }
    }

    /**
     * Also moves the current index: 1 when the adapter has more than one page, else 0, e.g. a
     * count of 3 gives 1 and a count of 1 gives 0. Requires a non-null adapter, since getCount is
     * called without a check.
     */
    @Override
    public void resetV2() {
        if (changeQuickRedirect != null) {
            if (PatchProxy.proxy(this, changeQuickRedirect, "35", Void.TYPE).isSupported) {
                return;
            }
        }
        navigatorHelper.currentIndex = adapter.getCount() > 1 ? 1 : 0;
        if (pagerIndicator != null) {
            pagerIndicator.reset();
        }
    }

    /**
     * Setting the same adapter again does nothing. Otherwise the observer is moved from the old
     * adapter to the new one and the count is updated; a null adapter clears the count and
     * rebuilds at once.
     */
    public void setAdapter(HomeNavigatorAdapter adapter2) {
        if (changeQuickRedirect != null) {
            if (PatchProxy.proxy(adapter2, this, changeQuickRedirect, "36", HomeNavigatorAdapter.class, Void.TYPE).isSupported) {
                return;
            }
        }
        if (this.adapter != adapter2) {
            if (this.adapter != null) {
                this.adapter.dataSetObservable.unregisterObserver(dataSetObserver);
            }
            this.adapter = adapter2;
            if (this.adapter == null) {
                navigatorHelper.setTotalCount(0);
                initViews();
                return;
            }
            this.adapter.dataSetObservable.registerObserver(dataSetObserver);
            navigatorHelper.setTotalCount(this.adapter.getCount());
            // Views are rebuilt here only if initViews has already run; otherwise they are built
            // on attach.
            if (titleContainer != null) {
                this.adapter.dataSetObservable.notifyChanged();
            }
        }
    }

    public void setFollowTouch(boolean followTouch2) {
        if (changeQuickRedirect != null) {
            if (PatchProxy.proxy(Boolean.valueOf(followTouch2), this, changeQuickRedirect, "37", Boolean.TYPE, Void.TYPE).isSupported) {
                return;
            }
        }
        this.followTouch = followTouch2;
    }

    /**
     * Looks up the left entry inside the inflated layout, so it must be called after initViews.
     */
    public void setLeftDrawerClickListener(View.OnClickListener l) {
        if (changeQuickRedirect != null) {
            if (PatchProxy.proxy(l, this, changeQuickRedirect, "38", View.OnClickListener.class, Void.TYPE).isSupported) {
                return;
            }
        }
        ((LinearLayout) findViewById(R.id.guide_title_left_ll)).setOnClickListener(l);
    }

    /**
     * Stored only; applied to titleContainer on the next initViews.
     */
    public void setLeftPadding(int leftPadding2) {
        if (changeQuickRedirect != null) {
            if (PatchProxy.proxy(Integer.valueOf(leftPadding2), this, changeQuickRedirect, "39", Integer.TYPE, Void.TYPE).isSupported) {
                return;
            }
        }
        this.leftPadding = leftPadding2;
    }

    public void setReselectWhenLayout(boolean reselectWhenLayout2) {
        if (changeQuickRedirect != null) {
            if (PatchProxy.proxy(Boolean.valueOf(reselectWhenLayout2), this, changeQuickRedirect, "40", Boolean.TYPE, Void.TYPE).isSupported) {
                return;
            }
        }
        this.reselectWhenLayout = reselectWhenLayout2;
    }

    public void setRightPadding(int rightPadding2) {
        if (changeQuickRedirect != null) {
            if (PatchProxy.proxy(Integer.valueOf(rightPadding2), this, changeQuickRedirect, "41", Integer.TYPE, Void.TYPE).isSupported) {
                return;
            }
        }
        this.rightPadding = rightPadding2;
    }

    public void setScrollPivotX(float scrollPivotX2) {
        if (changeQuickRedirect != null) {
            if (PatchProxy.proxy(Float.valueOf(scrollPivotX2), this, changeQuickRedirect, "42", Float.TYPE, Void.TYPE).isSupported) {
                return;
            }
        }
        this.scrollPivotX = scrollPivotX2;
    }

    /**
     * Keeps the helper's copy in step with this field.
     */
    public void setSkimOver(boolean skimOver2) {
        if (changeQuickRedirect != null) {
            if (PatchProxy.proxy(Boolean.valueOf(skimOver2), this, changeQuickRedirect, "43", Boolean.TYPE, Void.TYPE).isSupported) {
                return;
            }
        }
        this.skimOver = skimOver2;
        navigatorHelper.skimOver = skimOver2;
    }

    public void setSmoothScroll(boolean smoothScroll2) {
        if (changeQuickRedirect != null) {
            if (PatchProxy.proxy(Boolean.valueOf(smoothScroll2), this, changeQuickRedirect, "44", Boolean.TYPE, Void.TYPE).isSupported) {
                return;
            }
        }
        this.smoothScroll = smoothScroll2;
    }

    
    /**
     * Shows the left entry and shifts both containers right by 24 dp when the drawer is enabled,
     * or hides it and clears the margins otherwise, so titles and indicator stay aligned. It needs
     * the inflated layout and both containers, so it works only after inflation in initViews.
     */
    public void updateIndicator() {
        if (changeQuickRedirect != null) {
            if (PatchProxy.proxy(this, changeQuickRedirect, "45", Void.TYPE).isSupported) {
                return;
            }
        }
        LinearLayout footerView = (LinearLayout) findViewById(R.id.guide_title_left_ll);
        // Binds the left entry view to Torch with a fixed spm and biz code before its visibility
        // is set.
        Torch.forView(footerView).setSpm("a14.b62.c588.d636306").setBizCode("ALIPAYHOME").addManualSpm(true).bind();

        if (LeftDrawerHelper.isDrawerEnabled()) {
            // 左侧入口开启。
            footerView.setVisibility(VISIBLE);
            ((FrameLayout.LayoutParams) titleContainer.getLayoutParams()).leftMargin = com.alipay.mobile.framework.util.DimensionUtil.dip2px(getContext(), 24);
            ((FrameLayout.LayoutParams) indicatorContainer.getLayoutParams()).leftMargin = com.alipay.mobile.framework.util.DimensionUtil.dip2px(getContext(), 24);
        } else {
            footerView.setVisibility(GONE);
            ((FrameLayout.LayoutParams) titleContainer.getLayoutParams()).leftMargin = com.alipay.mobile.framework.util.DimensionUtil.dip2px(getContext(), 0);
            ((FrameLayout.LayoutParams) indicatorContainer.getLayoutParams()).leftMargin = com.alipay.mobile.framework.util.DimensionUtil.dip2px(getContext(), 0);
        }
    }

    /**
     * Drives per-title enter and leave progress while the pager moves. While scrolling, it acts
     * only when position plus offset has changed since the last call. When settled at state 0, it
     * marks each other title deselected and fully left and selects currentIndex. The indicator
     * gets the call in both branches.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (changeQuickRedirect != null) {
            if (PatchProxy.proxy(new Object[]{Integer.valueOf(position), Float.valueOf(positionOffset), Integer.valueOf(positionOffsetPixels), Integer.TYPE, Float.TYPE, Integer.TYPE, Void.TYPE}, this, changeQuickRedirect, "28").isSupported) {
                return;
            }
        }
        if (adapter != null) {
            HomeNavigatorHelper helper = navigatorHelper;
            float currentPositionOffsetSum = position + positionOffset;
            float lastPositionOffsetSum = helper.lastPositionOffsetSum;
            // Direction comes from comparing the summed position with the last one; an unchanged
            // sum counts as left to right.
            boolean leftToRight = lastPositionOffsetSum <= currentPositionOffsetSum;
            if (helper.scrollState != 0) {
                if (currentPositionOffsetSum != lastPositionOffsetSum) {
                    int nextPosition = position + 1;
                    boolean normalDispatch = true;
                    // Reaching an exact integer while moving forward means the swipe has just
                    // landed on position. For example, going from 0.9 to 1.0 gives position 1 and
                    // offset 0, so title 0 leaves and title 1 enters, both at 1.0.
                    if (positionOffset == 0.0f && leftToRight) {
                        nextPosition = position - 1;
                        normalDispatch = false;
                    }
                    // Every title other than the two involved is fully left
                    for (int i = 0; i < helper.totalCount; i++) {
                        // Titles already at 1.0 in leavedPercents are skipped, so each one gets
                        // the forced leave only once.
                        if (i != position && i != nextPosition && helper.leavedPercents.get(i, 0.0f) != 1.0f) {
                            helper.dispatchOnLeave(i, 1.0f, leftToRight, true);
                        }
                    }
                    if (normalDispatch) {
                        // Forward: position 0 with offset 0.3 leaves title 0 by 0.3 and enters
                        // title 1 by 0.3. Backward: position 0 with offset 0.7 leaves title 1 by
                        // 0.3 and enters title 0 by 0.3.
                        if (leftToRight) {
                            helper.dispatchOnLeave(position, positionOffset, true, false);
                            helper.dispatchOnEnter(nextPosition, positionOffset, true, false);
                        } else {
                            helper.dispatchOnLeave(nextPosition, 1.0f - positionOffset, false, false);
                            helper.dispatchOnEnter(position, 1.0f - positionOffset, false, false);
                        }
                    } else {
                        helper.dispatchOnLeave(nextPosition, 1.0f - positionOffset, true, false);
                        helper.dispatchOnEnter(position, 1.0f - positionOffset, true, false);
                    }
                    // Updated only when the sum changed, so direction is always judged against the
                    // last distinct value.
                    helper.lastPositionOffsetSum = currentPositionOffsetSum;
                }
            } else {
                // Settled: each page but currentIndex is deselected once, tracked in
                // deselectedItems, and forced fully left.
                for (int i = 0; i < helper.totalCount; i++) {
                    if (i != helper.currentIndex) {
                        if (!helper.deselectedItems.get(i)) {
                            HomeNavigatorHelper.OnNavigatorScrollListener listener = helper.scrollListener;
                            if (listener != null) {
                                listener.onDeselected(i, helper.totalCount);
                            }
                            helper.deselectedItems.put(i, true);
                        }
                        if (helper.leavedPercents.get(i, 0.0f) != 1.0f) {
                            helper.dispatchOnLeave(i, 1.0f, false, true);
                        }
                    }
                }
                // The current title is fully entered and reported selected on each settled call,
                // then cleared from deselectedItems so a later move can deselect it again.
                helper.dispatchOnEnter(helper.currentIndex, 1.0f, false, true);
                int currentIndex = helper.currentIndex;
                HomeNavigatorHelper.OnNavigatorScrollListener listener = helper.scrollListener;
                if (listener != null) {
                    listener.onSelected(currentIndex, helper.totalCount);
                }
                helper.deselectedItems.put(currentIndex, false);
                helper.lastPositionOffsetSum = currentPositionOffsetSum;
            }
            // Runs after the title updates, with the raw values from the pager.
            if (pagerIndicator != null) {
                pagerIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }
    }

    /**
     * Float-position variant: stores the nearest index and cross-fades only the first two titles.
     * The cast truncates, so adding 0.5 rounds non-negative positions, e.g. 0.4 gives index 0 and
     * 0.5 gives 1.
     */
    @Override
    public void onPageScrolled(float position) {
        if (changeQuickRedirect != null) {
            if (PatchProxy.proxy(Float.valueOf(position), this, changeQuickRedirect, "27", Float.TYPE, Void.TYPE).isSupported) {
                return;
            }
        }
        if (adapter != null) {
            navigatorHelper.currentIndex = (int) (position + 0.5);
            if (navigatorHelper.scrollListener != null) {
                // Title 0 enters by 1 minus position and title 1 by position, e.g. 0.3 gives 0.7
                // and 0.3. These calls go straight to the listener rather than through the
                // helper's dispatch methods.
                navigatorHelper.scrollListener.onEnter(0, navigatorHelper.totalCount, 1.0f - position, false);
                navigatorHelper.scrollListener.onEnter(1, navigatorHelper.totalCount, position, true);
            }
            if (pagerIndicator != null) {
                pagerIndicator.onPageScrolled(position);
            }
        }
    }

    /**
     * Moves the current index while keeping the previous one in lastIndex, selects the new title,
     * deselects each other title not already marked, and then notifies the indicator.
     */
    @Override
    public void onPageSelected(int position) {
        if (changeQuickRedirect != null) {
            if (PatchProxy.proxy(Integer.valueOf(position), this, changeQuickRedirect, "29", Integer.TYPE, Void.TYPE).isSupported) {
                return;
            }
        }
        if (adapter != null) {
            HomeNavigatorHelper helper = navigatorHelper;
            helper.lastIndex = helper.currentIndex;
            helper.currentIndex = position;
            HomeNavigatorHelper.OnNavigatorScrollListener listener = helper.scrollListener;
            if (listener != null) {
                listener.onSelected(position, helper.totalCount);
            }
            // Cleared before the loop so the new page can be deselected later; the loop skips it
            // by index anyway.
            helper.deselectedItems.put(position, false);
            for (int i = 0; i < helper.totalCount; i++) {
                if (i != helper.currentIndex && !helper.deselectedItems.get(i)) {
                    HomeNavigatorHelper.OnNavigatorScrollListener deselectListener = helper.scrollListener;
                    if (deselectListener != null) {
                        deselectListener.onDeselected(i, helper.totalCount);
                    }
                    helper.deselectedItems.put(i, true);
                }
            }
            // The indicator is told last, after the title states are settled.
            if (pagerIndicator != null) {
                pagerIndicator.onPageSelected(position);
            }
        }
    }
}
