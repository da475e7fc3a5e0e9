/*
 * Shows, positions, animates and removes a pop tip bubble that points at one app cell of a home
 * grid RecyclerView. onRefresh builds or rebinds the bubble, finds the target cell by app id,
 * places a GridGuideTipContainer in the parent view and may post an entry animation. Each global
 * layout of the parent then runs updateTipLayout, which keeps the container aligned with the cell,
 * hides it when the cell is detached or too high, and hands off to onTargetChanged when the cell
 * was replaced. The static animation methods act on the separate tipAnimator state, which stopAnim
 * clears along with the container and bubble. typeStates records which tip types are active, and
 * handler is bound to the main looper so posted entry tasks run on the UI thread.
 */
package com.alipay.android.phone.home.tip;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Property;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;

import com.alipay.android.phone.home.animation.DynamicResUtil;
import com.alipay.android.phone.home.homegrid.viewholder.HomeGridRecylerViewHolder;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.android.phone.home.util.HomeScaleUtil;
import com.alipay.android.phone.home.util.ViewUtils;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.antui.utils.DensityUtil;
import com.alipay.mobile.antui.v2.pop.AUV2PopTipView;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.MpaasClassInfo;

import home.tip.FatigueTipClickListener;
import home.listener.MiniCollapseAnimCallback;
import home.listener.MiniCollapseAnimListener;
import home.tip.RecommendTipClickListener;
import home.listener.TipShowAnimListener;
import home.tip.TipShowTask;
import home.listener.TipValueAnimCallback;
import home.listener.TipValueAnimListener;
import home.listener.TipValueUpdateListener;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Grid tip controller
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class GridAppTipController {
    private static final String TAG = "GridAppTipController";
    /**
     * When non-null, each method first offers its call to PatchProxy and returns early, or returns
     * the proxied value, if the proxy reports the call as supported.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public Context context;
    public RecyclerView recyclerView;
    public ViewGroup parentView;
    public GridGuideTipContainer container;
    public View targetView;
    /**
     * Adapter position of the target cell; stopAnim sets it to -1 for light tips.
     */
    public int targetPosition;
    /**
     * Gap in pixels subtracted from the container's top margin: 10dp for normal tips and 0 for
     * light tips, reset on each onRefresh.
     */
    public int tipMargin = 0;
    public AUV2PopTipView popTipView;
    /**
     * Target cell bounds used for placement; onRefresh may replace this instance with a new Rect.
     */
    public Rect targetRect = new Rect();
    /**
     * Smallest tip top, in parent coordinates, at which positionContainer still shows the tip; it
     * is read from a dimension resource in the constructor.
     */
    public int minTop = 0;
    public Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Set at the end of every onRefresh and read only in that method's debug log.
     */
    public boolean refreshed = false;
    /**
     * Copied from the last shown model. When true, positionContainer takes the tip top from the
     * target's bottom edge; when false, it takes the target's top edge minus the bubble height.
     */
    public boolean popAbove = true;
    public OnNeedSaveApp listener;


    /**
     * Types that are absent count as inactive in isTypeActive.
     */
    public ConcurrentHashMap<TipTargetModel.TYPE, Boolean> typeStates = new ConcurrentHashMap<TipTargetModel.TYPE, Boolean>(); //用于判断type的状态

    /**
     * When true, each layout pass only hides the tips and keeps their references.
     */
    public boolean stopped = false;

    public boolean paused = false;
    /**
     * Animation state of the current light tip: its own container, bubble, target model and
     * animators. It is null after stopAnim, and the static animation methods and onTargetChanged
     * require it to be non-null.
     */
    public TipAnimator tipAnimator;
    public ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener;

    public GridAppTipController(ViewGroup parentView, RecyclerView recyclerView, OnNeedSaveApp listener) {
        // If the proxy supplies a constructor result, nothing below runs: no fields are set and no
        // listener is registered.
        if (changeQuickRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{parentView, recyclerView, listener});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        globalLayoutListener = new GridAppTipController$GlobalLayoutListener(this);
        this.parentView = parentView;
        this.recyclerView = recyclerView;
        this.context = this.parentView.getContext();
        // From here on, every global layout of parentView calls updateTipLayout; nothing in this
        // class removes the listener.
        this.parentView.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
        tipMargin = DensityUtil.dip2px(context, 10);
        minTop = context.getResources().getDimensionPixelOffset(855900284);
        this.listener = listener;
    }

    @MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
    public interface OnNeedSaveApp {

    }

    /**
     * Runs the timed display of a light tip. The bubble's parent is scaled around the triangle
     * point, and a linear animator runs from 0 to 4300 over 4300 ms, so each value equals the
     * elapsed milliseconds. Update and end handling go to TipValueUpdateListener and
     * TipValueAnimListener, which share one callback.
     */
    public static void doTipValueAnimation(GridAppTipController controller, TipTargetModel tipTargetModel, View view,
            HomeGridRecylerViewHolder viewHolder) {
        if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{controller, tipTargetModel, view, viewHolder,
                        GridAppTipController.class, TipTargetModel.class, View.class,
                        HomeGridRecylerViewHolder.class, void.class}, null, changeQuickRedirect, "1").isSupported) {
            return;
        }
        TipAnimator tipAnimator = controller.tipAnimator;
        TipValueAnimCallback callback = new TipValueAnimCallback(controller, view, tipTargetModel, viewHolder);
        if (tipAnimator.tipView != null) {
            ViewGroup parent = (ViewGroup) tipAnimator.tipView.getParent();
            parent.setVisibility(View.VISIBLE);
            // 以气泡三角所在位置作为缩放中心
            int pivotX = parent.getMeasuredWidth() / 2;
            int pivotY = parent.getMeasuredHeight();
            ViewGroup.LayoutParams triangleLayoutParams = tipAnimator.tipView.getTriangleLayoutParams();
            RelativeLayout.LayoutParams tipLayoutParams = (RelativeLayout.LayoutParams) tipAnimator.tipView.getLayoutParams();
            // If both triangle margins are zero, or both are non-zero, the pivot stays at the
            // parent's horizontal centre and bottom edge.
            if (triangleLayoutParams instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) triangleLayoutParams;
                int leftMargin = marginParams.leftMargin;
                int rightMargin = marginParams.rightMargin;
                // Triangle pinned left: pivot = bubble left margin + triangle left margin + half
                // the bottom icon width, e.g. 20 + 30 + 12/2 = 56.
                if (leftMargin != 0 && rightMargin == 0) {
                    pivotX = tipLayoutParams.leftMargin + leftMargin
                            + tipAnimator.tipView.getBottomIcon().getMeasuredWidth() / 2;
                } else if (leftMargin == 0 && rightMargin != 0) {
                    // Triangle pinned right: screen width − bubble width − bubble right margin
                    // gives the bubble's left edge, and the bracket adds the triangle centre
                    // inside it, e.g. 1080 − 400 − 20 + (400 − 30 − 6) = 1024.
                    pivotX = ViewUtils.getScreenWidth(parent.getContext()) - tipAnimator.tipView.getMeasuredWidth()
                            - tipLayoutParams.rightMargin
                            + (tipAnimator.tipView.getMeasuredWidth() - rightMargin
                            - tipAnimator.tipView.getBottomIcon().getMeasuredWidth() / 2);
                }
            }
            parent.setPivotX(pivotX);
            parent.setPivotY(pivotY);
            tipAnimator.animationStarted = true;
            tipAnimator.valueAnimator = ValueAnimator.ofFloat(0f, 4300f);
            tipAnimator.valueAnimator.setDuration(4300L);
            tipAnimator.valueAnimator.setInterpolator(new LinearInterpolator());
            // Seeks to the saved playTime before start. It is 0 for a fresh tip, and
            // onTargetChanged stores it when a tip is interrupted, so an interrupted tip resumes
            // instead of restarting.
            tipAnimator.valueAnimator.setCurrentPlayTime(tipAnimator.targetModel.playTime);
            tipAnimator.valueAnimator.addUpdateListener(new TipValueUpdateListener(tipAnimator, parent, view, callback));
            tipAnimator.valueAnimator.addListener(new TipValueAnimListener(tipAnimator, parent, view, callback));
            tipAnimator.valueAnimator.start();
        } else {
            HomeLoggerUtils.debug("TipAnimator", "doTipAnimation ,mTipView is null");
        }
    }

    /**
     * Plays a pop-in and collapse on the bubble's parent. It scales 0 → 1.06 → 1 over 460 ms with
     * deceleration, then 1 → 0 over 230 ms. MiniCollapseAnimListener reports the end through a
     * MiniCollapseAnimCallback.
     */
    public static void showMiniCollapseAnim(GridAppTipController controller, TipTargetModel tipTargetModel, View view,
            HomeGridRecylerViewHolder viewHolder) {
        if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{controller, tipTargetModel, view, viewHolder,
                        GridAppTipController.class, TipTargetModel.class, View.class,
                        HomeGridRecylerViewHolder.class, void.class}, null, changeQuickRedirect, "2").isSupported) {
            return;
        }
        TipAnimator tipAnimator = controller.tipAnimator;
        MiniCollapseAnimCallback callback = new MiniCollapseAnimCallback(controller, tipTargetModel);
        if (tipAnimator.tipView != null) {
            ViewGroup parent = (ViewGroup) tipAnimator.tipView.getParent();
            parent.setVisibility(View.VISIBLE);
            // 以气泡三角所在位置作为缩放中心
            int pivotX = parent.getMeasuredWidth() / 2;
            int pivotY = parent.getMeasuredHeight();
            ViewGroup.LayoutParams triangleLayoutParams = tipAnimator.tipView.getTriangleLayoutParams();
            RelativeLayout.LayoutParams tipLayoutParams = (RelativeLayout.LayoutParams) tipAnimator.tipView.getLayoutParams();
            if (triangleLayoutParams instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) triangleLayoutParams;
                int leftMargin = marginParams.leftMargin;
                int rightMargin = marginParams.rightMargin;
                if (leftMargin != 0 && rightMargin == 0) {
                    pivotX = tipLayoutParams.leftMargin + leftMargin
                            + tipAnimator.tipView.getBottomIcon().getMeasuredWidth() / 2;
                } else if (leftMargin == 0 && rightMargin != 0) {
                    pivotX = ViewUtils.getScreenWidth(parent.getContext()) - tipAnimator.tipView.getMeasuredWidth()
                            - tipLayoutParams.rightMargin
                            + (tipAnimator.tipView.getMeasuredWidth() - rightMargin
                            - tipAnimator.tipView.getBottomIcon().getMeasuredWidth() / 2);
                }
            }
            parent.setPivotX(pivotX);
            parent.setPivotY(pivotY);
            // Alpha is forced to 1 because onRefresh sets this parent's alpha to 0 for light tips
            // that have an entry animation.
            parent.setAlpha(1f);
            Property<View, Float> scaleX = View.SCALE_X;
            ObjectAnimator scaleXIn = ObjectAnimator.ofFloat(parent, scaleX, 0f, 1.06f, 1f);
            scaleXIn.setDuration(460L);
            scaleXIn.setInterpolator(new DecelerateInterpolator());
            Property<View, Float> scaleY = View.SCALE_Y;
            ObjectAnimator scaleYIn = ObjectAnimator.ofFloat(parent, scaleY, 0f, 1.06f, 1f);
            scaleYIn.setDuration(460L);
            scaleYIn.setInterpolator(new DecelerateInterpolator());
            ObjectAnimator scaleXOut = ObjectAnimator.ofFloat(parent, scaleX, 1f, 0f);
            scaleXOut.setDuration(230L);
            ObjectAnimator scaleYOut = ObjectAnimator.ofFloat(parent, scaleY, 1f, 0f);
            scaleYOut.setDuration(230L);
            tipAnimator.animatorSet = new AnimatorSet();
            tipAnimator.animatorSet.playTogether(scaleXIn, scaleYIn);
            // 弹出后停留 2 秒再收起
            tipAnimator.animatorSet.play(scaleXOut).with(scaleYOut).after(scaleXIn).after(2000L);
            tipAnimator.animatorSet.addListener(new MiniCollapseAnimListener(tipAnimator, callback));
            tipAnimator.animatorSet.start();
        } else {
            HomeLoggerUtils.debug("TipAnimator", "showMiniCollapseAnim ,mTipView is null");
        }
    }

    /**
     * Entry animation for a normal bubble itself, not its parent: scale X, scale Y and alpha go
     * from 0 to 1 together over 500 ms, and TipShowAnimListener receives the events.
     */
    public static void doTipAnimation(GridAppTipController controller, TipTargetModel tipTargetModel) {
        if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{controller, tipTargetModel,
                GridAppTipController.class, TipTargetModel.class, void.class}, null, changeQuickRedirect, "3").isSupported) {
            return;
        }
        TipAnimator tipAnimator = controller.tipAnimator;
        TipShowAnimListener animListener = new TipShowAnimListener(controller, tipTargetModel);
        if (tipAnimator.tipView != null) {
            // The default pivot is the bubble's bottom centre. A left-pinned triangle moves it to
            // the triangle's left margin; a right-pinned one moves it to width − right margin,
            // e.g. 400 − 30 = 370.
            int pivotX = tipAnimator.tipView.getMeasuredWidth() / 2;
            int pivotY = tipAnimator.tipView.getMeasuredHeight();
            ViewGroup.LayoutParams triangleLayoutParams = tipAnimator.tipView.getTriangleLayoutParams();
            if (triangleLayoutParams instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) triangleLayoutParams;
                int leftMargin = marginParams.leftMargin;
                int rightMargin = marginParams.rightMargin;
                if (leftMargin != 0 && rightMargin == 0) {
                    pivotX = leftMargin;
                } else if (leftMargin == 0 && rightMargin != 0) {
                    pivotX = tipAnimator.tipView.getMeasuredWidth() - rightMargin;
                }
            }
            tipAnimator.tipView.setPivotX(pivotX);
            tipAnimator.tipView.setPivotY(pivotY);
            AnimatorSet set = new AnimatorSet();
            ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(tipAnimator.tipView, "scaleY", 0f, 1f);
            ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(tipAnimator.tipView, "scaleX", 0f, 1f);
            ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(tipAnimator.tipView, "alpha", 0f, 1f);
            set.play(scaleXAnimator).with(scaleYAnimator).with(alphaAnimator);
            set.setDuration(500L);
            set.addListener(animListener);
            set.start();
        } else {
            HomeLoggerUtils.debug("TipAnimator", "doTipAnimation ,mTipView is null");
        }
    }

    /**
     * Removes every GridGuideTipContainer child of parentView, including ones no longer held in
     * container; the container and popTipView fields are not touched.
     */
    public final void clearLastContainer() {
        if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "4", void.class).isSupported) {
            return;
        }

        LoggerFactory.getTraceLogger().debug(TAG, "clearLastContainer");
        int count = parentView.getChildCount();
        // Iterates from the last index down so a removal doesn't shift indices still to be
        // visited; e.g. with children [A, C1, C2], indices 2 and 1 are removed and A at 0 stays.
        while (--count >= 0) {
            View child = parentView.getChildAt(count);
            if (child instanceof GridGuideTipContainer) {
                parentView.removeView(parentView.getChildAt(count));
            }
        }
    }


    /*
     gridvo找不到，或者找到的目标岗位targetView与当前展示的tip对应的view不一致的时候，替换新的view
     */
    public final void onTargetChanged(GridTipHelper.TargetAppCellViewModel appCellViewModel) {
        if (changeQuickRedirect != null && PatchProxy.proxy(appCellViewModel, this, changeQuickRedirect, "5",
                GridTipHelper.TargetAppCellViewModel.class, void.class).isSupported) {
            return;
        }

        // Acts only while the value animator is running and time has elapsed; otherwise the call
        // does nothing. tipAnimator must be non-null, which updateTipLayout checks before calling.
        long currentPlayTime = 0;
        if (tipAnimator.valueAnimator != null
                && tipAnimator.valueAnimator.isRunning()) {
            currentPlayTime = tipAnimator.valueAnimator.getCurrentPlayTime();
        }
        if (currentPlayTime > 0) {
            TipTargetModel tipTargetModel = tipAnimator.targetModel;
            // Progress is kept only if the cell was found at the same position. If the cell was
            // lost or moved, the previously saved playTime stays as it was.
            if (appCellViewModel != null && appCellViewModel.cellPosition == targetPosition) {
                tipTargetModel.playTime = currentPlayTime;
            }
            // Every interruption increments cancelCount, whether or not the progress was kept.
            tipTargetModel.cancelCount += 1;
            LoggerFactory.getTraceLogger().debug(TAG, "mTargetView has changed, current play time:" + currentPlayTime + ", cancelTime:" + tipTargetModel.cancelCount);
            tipAnimator.cancelAnimations();
            // Animations stop at once, but the refresh is posted to the parent's queue, so it runs
            // later rather than inside the current layout callback.
            parentView.post(new GridAppTipController$RefreshRunnable(this, tipTargetModel));
        }
    }

    /**
     * hide pop views
     */
    public void hidePopTips(boolean isEntirely) {
        if (changeQuickRedirect != null
                && PatchProxy.proxy(Boolean.valueOf(isEntirely), this, changeQuickRedirect, "6", boolean.class, void.class).isSupported) {
            return;
        }

        // Hides both the animator's container and the controller's container. The views stay
        // attached to parentView either way; once container is null, the next onRefresh removes
        // them through clearLastContainer.
        if (tipAnimator != null && tipAnimator.container != null) {
            tipAnimator.container.setVisibility(View.GONE);
        }
        if (container != null && container.getVisibility() != View.GONE) {
            container.setVisibility(View.GONE);
        }
        // Dropping the references makes the next onRefresh build a new container and bubble. A
        // partial hide keeps them, so positionContainer can show them again.
        if (isEntirely) {
            LoggerFactory.getTraceLogger().debug(TAG, "hidePopTips:" + isEntirely);
            container = null;
            popTipView = null;
        }
    }

    /**
     * A type becomes true through onRefresh with isCurrentPage and false through stopAnim; a type
     * never set reads as false.
     */
    public boolean isTypeActive(TipTargetModel.TYPE type) {
        if (changeQuickRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(type, this, changeQuickRedirect, "7", TipTargetModel.TYPE.class, boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        if (typeStates.containsKey(type)) {
            return typeStates.get(type);
        }
        return false;
    }

    /**
     * 停止动画
     */
    public final void stopAnim(TipTargetModel tipTargetModel) {
        if (changeQuickRedirect != null && PatchProxy.proxy(tipTargetModel, this, changeQuickRedirect, "8", TipTargetModel.class, void.class).isSupported) {
            return;
        }
        // Fully tears down a tip: marks its type inactive, removes all tip containers, and drops
        // the animator, container and bubble references.
        TipTargetModel.TYPE type = tipTargetModel.type;
        LoggerFactory.getTraceLogger().debug(TAG, "stopAnim:" + type);

        typeStates.put(type, false);
        clearLastContainer();
        tipAnimator = null;

        hidePopTips(true);
        // Only light tips forget their target cell; a normal tip keeps targetView and
        // targetPosition for the next refresh.
        if (isLightTip(tipTargetModel.type)) {
            targetView = null;
            targetPosition = -1;
        }
    }

    /**
     * 刷新 tip展示
     */
    public void onRefresh(boolean isCurrentPage, TipTargetModel tipTargetModel) {
        if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{isCurrentPage, tipTargetModel,
                boolean.class, TipTargetModel.class, void.class}, this, changeQuickRedirect, "9").isSupported) {
            return;
        }
        // Builds or rebinds the bubble for the model and places it over the target cell. Steps:
        // pick tipMargin, optionally mark the type active, cancel animations, ensure a single
        // container in parentView, detach and create or rebind the bubble, locate the cell, then
        // show the tip and possibly post its entry task.
        HomeLoggerUtils.debug(TAG, "onRefresh, fromDataChange: " + isCurrentPage + ", tipTargetModel: " + tipTargetModel +", mIsRefreshed: " + refreshed);

        if (isLightTip(tipTargetModel.type)) {
            tipMargin = 0;
        } else {
            tipMargin = DensityUtil.dip2px(context, 10);
        }
        if (isCurrentPage) {
            typeStates.put(tipTargetModel.type, true);
        }

        if (tipAnimator != null) {
            tipAnimator.cancelAnimations();
        }


        // A null container means a first show or an earlier hidePopTips(true). Stale containers
        // are cleared first so only one stays in parentView.
        if (container == null) {
            LoggerFactory.getTraceLogger().debug(TAG, "clearLastContainer1");
            clearLastContainer();
            container = new GridGuideTipContainer(context);
            parentView.addView(container);
            LoggerFactory.getTraceLogger().debug(TAG, "addView");
        }
        // Detaches a reused bubble from its previous parent, since an Android view can have only
        // one parent at a time.
        if (popTipView != null && popTipView.getParent() != null) {
            LoggerFactory.getTraceLogger().debug(TAG, "remove pop");
            ((ViewGroup) popTipView.getParent()).removeView(popTipView);
        }
        // Click listeners are attached only when the bubble is created. A reused bubble keeps the
        // listeners, and the model captured in them, from its first binding; bindPopTipView only
        // updates its content and visibility.
        if (popTipView == null) {
            CustomPopTipView result = new CustomPopTipView(context);
            // 设置actionButton文案和action事件
            if (!TextUtils.isEmpty(tipTargetModel.actionText)) {
                result.setActionButton(tipTargetModel.actionText, new RecommendTipClickListener(this, tipTargetModel));
            }
            // 设置关闭按钮事件
            if (tipTargetModel.closable) {
                result.setCloseButtonOnClickListener(new FatigueTipClickListener(this, tipTargetModel));
            }

            bindPopTipView(tipTargetModel, result);
            popTipView = result;
        } else {
            bindPopTipView(tipTargetModel, (CustomPopTipView) popTipView);
        }

        // If the app is not found, targetView and targetPosition keep their previous values, so
        // the tip can still be placed at the last known cell.
        GridTipHelper.TargetAppCellViewModel appCellViewModel = DynamicResUtil.findCellViewModelByAppId(recyclerView, tipTargetModel.appId);
        if (null != appCellViewModel) {
            targetView = appCellViewModel.targetView;
            targetPosition = appCellViewModel.cellPosition;
        }

        HomeLoggerUtils.debug(TAG, "tryShowPopTipsAt, show, mContainer: " + container + ", mPopView: " + popTipView + ", mTargetView: " + targetView);
        try {
            // Nothing is shown while no target cell has been found, but refreshed is still set.
            if (targetView != null) {
                container.setVisibility(View.VISIBLE);
                // Attached cell: its drawing rect is mapped into parentView coordinates. Detached
                // cell: the view holder's cached gridRect is copied, with the view's global
                // visible rect as the fallback, which is also used when the cell lookup returned
                // null.
                if (targetView.isAttachedToWindow()) {
                    targetView.getDrawingRect(targetRect);
                    HomeLoggerUtils.debug(TAG, "targetRect:" + targetRect);
                    parentView.offsetDescendantRectToMyCoords(targetView, targetRect);
                } else {
                    targetRect = appCellViewModel != null && appCellViewModel.viewHolder.gridRect != null
                            ? new Rect(appCellViewModel.viewHolder.gridRect) : null;
                    if (targetRect == null) {
                        targetRect = new Rect();
                        targetView.getGlobalVisibleRect(targetRect);
                    }
                }
                container.showTipViewAtGrid(targetRect, popTipView, tipTargetModel.popAbove);
                this.popAbove = tipTargetModel.popAbove;
                // 是否有入场动画
                if (tipTargetModel.hasEnterAnim) {
                    if (isLightTip(tipTargetModel.type)) {
                        ((View) popTipView.getParent()).setAlpha(0f);
                    } else {
                        popTipView.setAlpha(0f);
                    }
                    // 入场动画
                    handler.post(new TipShowTask(this, tipTargetModel, popTipView, container, appCellViewModel));
                }
            }
        } catch (Exception e) {
            HomeLoggerUtils.error(TAG, e);
            HomeLoggerUtils.debug(TAG, "hidePopTips");
            hidePopTips(true);
        }
        refreshed = true;
    }


    /**
     * Runs on each global layout of parentView. If stopped is set, it hides the tips. A live light
     * tip with a target is realigned, or handed to onTargetChanged if its cell is gone or
     * replaced. Otherwise the normal container is moved vertically, or hidden if any piece is
     * missing or the target is detached.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void updateTipLayout() {
        if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "10", void.class).isSupported) {
            return;
        }
        if (stopped) {
            hidePopTips(false);
            return;
        }
        if (tipAnimator != null
                && tipAnimator.targetModel != null
                && isLightTip(tipAnimator.targetModel.type)
                && tipAnimator.container != null
                && tipAnimator.tipView != null
                && targetView != null) {
            GridTipHelper.TargetAppCellViewModel appCellViewModel = DynamicResUtil.findCellViewModelByAppId(recyclerView, tipAnimator.targetModel.appId);
            // Identity comparison: a different view bound for the same app counts as a change,
            // just like a missing cell.
            if (null == appCellViewModel || appCellViewModel.targetView != targetView) {
                onTargetChanged(appCellViewModel);
            } else {
                if (targetView.isAttachedToWindow()) {
                    AUV2PopTipView bottomContainer = tipAnimator.tipView;
                    RelativeLayout.LayoutParams tipLayoutParams = (RelativeLayout.LayoutParams) bottomContainer.getLayoutParams();
                    // Left half example: cell at 100..300 gives middleX 200. With a 300 px bubble,
                    // left = 50, which is positive, so margin is 50 and the triangle sits 150 px
                    // in. A non-positive left falls back to the resource margin.
                    int middleX = (targetView.getLeft() + targetView.getRight()) / 2;
                    int screenWidth = ViewUtils.getScreenWidth(context);
                    int margin = context.getResources().getDimensionPixelSize(855900237);
                    // The side is chosen by the cell's left edge, not its centre, compared with
                    // half the screen width.
                    if (targetView.getLeft() < screenWidth / 2) { // 显示在左侧
                        int left = middleX - bottomContainer.getWidth() / 2;
                        margin = left > 0 ? left : margin;
                        // Rules and margins are rewritten only when the computed margin differs
                        // from the current one.
                        if (margin != tipLayoutParams.leftMargin) {
                            tipLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                            tipLayoutParams.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                            tipLayoutParams.leftMargin = margin;
                            bottomContainer.setTriangleLeftMargin(middleX - margin);
                        }
                    } else { // 显示在右侧
                        // Right half example: screen 1080, cell 800..1000 gives middleX 900 and
                        // rightEdge 180. With a 200 px bubble, right = 80, so margin is 80 and the
                        // triangle right margin is 100.
                        int rightEdge = screenWidth - middleX;
                        int right = rightEdge - bottomContainer.getWidth() / 2;
                        margin = right > 0 ? right : margin;
                        if (margin != tipLayoutParams.rightMargin) {
                            tipLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                            tipLayoutParams.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
                            tipLayoutParams.rightMargin = margin;
                            bottomContainer.setTriangleRightMargin(rightEdge - margin);
                        }
                    }
                    // Vertical placement uses the animator's own container and bubble, not the
                    // controller's fields.
                    positionContainer(tipAnimator.container, tipAnimator.tipView);
                } else {
                    LoggerFactory.getTraceLogger().debug(TAG, "hidePopTips1");
                    hidePopTips(false);
                }
            }
        } else if (container == null || popTipView == null || targetView == null || !targetView.isAttachedToWindow()) {
            hidePopTips(false);
            return;
        } else {
            positionContainer(container, popTipView);
        }
    }

    /**
     * Sets the container's top margin from window coordinates so it tracks the target as the grid
     * scrolls. Callers ensure targetView is non-null.
     */
    public final void positionContainer(GridGuideTipContainer targetContainer, AUV2PopTipView poptipView) {
        if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{targetContainer, poptipView,
                GridGuideTipContainer.class, AUV2PopTipView.class, void.class}, this, changeQuickRedirect, "11").isSupported) {
            return;
        }
        int[] parentLocation = new int[2];
        parentView.getLocationInWindow(parentLocation);

        int[] targetLocation = new int[2];
        targetView.getLocationInWindow(targetLocation);

        int poptipTop;
        if (popAbove) {
            // Example: parent at y 200, target at y 900 with height 150 gives poptipTop 850. With
            // a 30 px tipMargin, the top margin becomes 820.
            poptipTop = targetLocation[1] + targetView.getHeight() - parentLocation[1];
        } else {
            int poptipBottom = targetLocation[1] - poptipView.getHeight() - parentLocation[1];
            int triangleHeight = context.getResources().getDimensionPixelSize(855900241);
            // Below the target, the bubble height is subtracted and a triangle-height resource is
            // added back.
            poptipTop = poptipBottom + triangleHeight;
        }

        int topMargin = poptipTop - tipMargin;

        // minTop is compared with poptipTop before the tipMargin shift. A tip pushed above it is
        // hidden but kept, and the visibility check below shows it again once it fits.
        if (poptipTop < minTop) {
            LoggerFactory.getTraceLogger().debug(TAG, "hidePopTips3");
            hidePopTips(false);
            return;
        }
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) targetContainer.getLayoutParams();
        // Layout params are set only when the value changes. Setting them requests a layout, and
        // this runs from a global layout listener, so updating every time would keep triggering
        // layout passes.
        if (topMargin != layoutParams.topMargin) {
            layoutParams.topMargin = topMargin;
            targetContainer.setLayoutParams(layoutParams);
        }
        if (targetContainer.getVisibility() == View.GONE) {
            targetContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 更新popview，主要是content
     */
    public final void bindPopTipView(TipTargetModel tipTargetModel, CustomPopTipView result) {
        if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{tipTargetModel, result,
                TipTargetModel.class, CustomPopTipView.class, void.class}, this, changeQuickRedirect, "12").isSupported) {
            return;
        }
        // Text size is 11dp times the home scale factor, e.g. a rate of 1.2 gives 13.2dp. The
        // action button and close icon follow actionText and closable on every bind, so a reused
        // bubble hides buttons the new model lacks.
        result.setType(tipTargetModel.type);
        result.setTipText(tipTargetModel.tipText);
        float rate = HomeScaleUtil.getScale();
        result.getTipTextView().setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11 * rate);
        result.setScaleRate(rate);

        result.getLeftIconView().setVisibility(View.GONE);

        if (TextUtils.isEmpty(tipTargetModel.actionText)) {
            if (result.getActionButton() != null) {
                result.getActionButton().setVisibility(View.GONE);
            } else {
                HomeLoggerUtils.error(TAG, "result.getActionButton() NPE");
            }
        } else {
            if (result.getActionButton() != null) {
                result.getActionButton().setVisibility(View.VISIBLE);
            } else {
                HomeLoggerUtils.error(TAG, "result.getActionButton() NPE");
            }
        }
        if (tipTargetModel.closable) {
            result.getCloseButtonIcon().setVisibility(View.VISIBLE);
        } else {
            result.getCloseButtonIcon().setVisibility(View.GONE);
        }

        result.setTag(R.id.tag_tip_type, tipTargetModel.type);

        // Light styling is applied only for the two light types.
        if (isLightTip(tipTargetModel.type)) {
            result.setLightMode();
        }
        LoggerFactory.getTraceLogger().debug(TAG, "updatePoptip");
    }

    /**
     * NEW_USER_GUIDE_TIP and MINI_APP_COLLAPSE_TIP are light tips: they get a zero tipMargin,
     * parent-level alpha, the animator path in updateTipLayout, and lose their target on stopAnim.
     * Every other type is a normal tip.
     */
    public static boolean isLightTip(TipTargetModel.TYPE type) {
        if (changeQuickRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(type, null, changeQuickRedirect, "13", TipTargetModel.TYPE.class, boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        return type == TipTargetModel.TYPE.NEW_USER_GUIDE_TIP || type == TipTargetModel.TYPE.MINI_APP_COLLAPSE_TIP;
    }

}
