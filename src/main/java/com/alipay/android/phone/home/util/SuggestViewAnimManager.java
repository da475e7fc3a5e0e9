/*
 * Holds the shared state for the suggested-app animation: an overlay container laid over the
 * anchor view inside parentView, a rounded icon view showing iconBitmap, and the start and target
 * geometry the listeners read each frame. Callers set anchorView, appView and iconBitmap, then
 * call createContainer, then updateIconLayout, then showAnim. showAnim attaches an
 * AnimUpdateListener and an AnimStateListener to the given animator and starts it. When it ends,
 * AnimStateListener and RemoveViewTask drop the container and, after a collapse, the view
 * references, so the sequence starts over for the next run.
 */
package com.alipay.android.phone.home.util;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alipay.android.phone.home.homeheader.SuggestAppV4View;
import com.alipay.android.phone.home.widget.CustomRoundImageView;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.antui.basic.AURelativeLayout;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class SuggestViewAnimManager {
    /**
     * 代码热更新器,用来分发代码到新的implement方法。
     */
    public static ChangeQuickRedirect $redirect;
    /**
     * Corner radius of the real app icon, read from the SuggestAppV4View; the overlay icon's
     * radius ends at this value.
     */
    public float cornerRadius;
    /**
     * 添加点击视的父容器
     */
    public ViewGroup parentView;
    public AURelativeLayout container;
    public View anchorView;
    /**
     * Overlay icon view; createContainer reuses it if already set and creates it otherwise.
     */
    public CustomRoundImageView iconImage;
    public Bitmap iconBitmap;
    public ValueAnimator animator;
    public RelativeLayout.LayoutParams iconLayoutParams;
    /**
     * Start position and size of the overlay icon in container coordinates, set by
     * updateIconLayout and eased away by AnimUpdateListener.
     */
    public int startLeft;
    public int startTop;
    public int startWidth;
    public int startHeight;
    /**
     * Starting corner radius, half of startHeight.
     */
    public float roundRadius;
    /**
     * AnimStateListener sets this back to false when an animation ends.
     */
    public boolean running = false;
    public Runnable pendingRunnable;
    public boolean ready = false;
    /**
     * Container height before growth; each frame sets the container to this plus the app view's
     * current height.
     */
    public int originalHeight;
    /**
     * Measured height of appView that the enter animation grows toward.
     */
    public int targetHeight;
    public View appView;
    /**
     * Negatives of the real icon's left and top margins, applied as an offset inside the rounded
     * image and eased to zero.
     */
    public float translateX;
    public float translateY;
    public SuggestViewAnimManager(ViewGroup parentView) {
        ChangeQuickRedirect redirect = $redirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{parentView});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        LoggerFactory.getTraceLogger().debug("SuggestViewAnimManager", "SuggestViewAnimManager 创建");
        this.parentView = parentView;
    }
    /**
     * 创建container
     *
     */
    public static void createContainer(SuggestViewAnimManager manager){
        ChangeQuickRedirect redirect = $redirect;
        if (redirect != null
                && PatchProxy.proxy(manager, null, redirect, "1", SuggestViewAnimManager.class, void.class).isSupported) {
            return;
        }
        LoggerFactory.getTraceLogger().debug("SuggestViewAnimManager", "createContainer");
        // The container spans the parent's width at the anchor's measured height, so anchorView
        // must already be measured. Its top margin is the anchor's top in parentView coordinates,
        // found by converting the anchor's drawing rect.
        manager.container = new AURelativeLayout(manager.parentView.getContext());
        ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, manager.anchorView.getMeasuredHeight());
        Rect rect = new Rect();
        manager.anchorView.getDrawingRect(rect);
        manager.parentView.offsetDescendantRectToMyCoords(manager.anchorView, rect);
        layoutParams.topMargin = rect.top;
        manager.container.setLayoutParams(layoutParams);
        manager.parentView.addView(manager.container);
        // An existing iconImage is reused, so it must not still be attached to another parent when
        // this runs.
        if (manager.iconImage == null) {
            manager.iconImage = new CustomRoundImageView(manager.container.getContext());
        }
        manager.container.addView(manager.iconImage);
    }
    public final void updateIconLayout() {
        ChangeQuickRedirect redirect = $redirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // The title view is found in the anchor by this resource id and fixes the icon's start
        // position.
        View tvTitle = anchorView.findViewById(856031373);
        originalHeight = container.getLayoutParams().height;
        iconLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //image
        ImageView appIconView = ((SuggestAppV4View) appView).getAppIcon();
        iconLayoutParams.width = appIconView.getWidth();
        iconLayoutParams.height = appIconView.getHeight();
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) appIconView.getLayoutParams();
        translateX = -marginLayoutParams.leftMargin;//作为偏移,负值
        translateY = -marginLayoutParams.topMargin;//作为偏移,负值
        cornerRadius = ((SuggestAppV4View) appView).getCornerRadius();
        iconImage.setImageBitmap(iconBitmap);
        iconImage.updateTranslate((int)translateX, (int)translateY);
        iconLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        iconLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        // 3) 横坐标
        startLeft = anchorView.getLeft() + tvTitle.getLeft() - appIconView.getWidth() / 4;
        // 4) 纵坐标
        int bottomTopHeight = startTop = tvTitle.getBottom() - iconLayoutParams.height + appIconView.getHeight() / 4;
        // Example for the start position: with anchor left 0, title left 120 and a 96 px icon,
        // startLeft is 120 - 24 = 96. With title bottom 200, startTop is 200 - 96 + 24 = 128, so
        // the icon's bottom sits a quarter of its height below the title.
        startWidth = iconLayoutParams.width;
        startHeight = iconLayoutParams.height;
        iconLayoutParams.leftMargin = startLeft;
        iconLayoutParams.topMargin = bottomTopHeight;
        roundRadius = startHeight / 2f;
        iconImage.setRoundSize((int) roundRadius);
        iconImage.setLayoutParams(iconLayoutParams);
        // Measured height is used, so appView must already have been measured.
        targetHeight = appView.getMeasuredHeight();
    }
    public final void showAnim(final ValueAnimator valueAnimator, boolean isEnterAnim, final Animator.AnimatorListener wrapped, boolean animate) {
        ChangeQuickRedirect redirect = $redirect;
        if (redirect != null) {
            Object[] args = new Object[]{valueAnimator, isEnterAnim, wrapped, animate, ValueAnimator.class,
                    boolean.class, Animator.AnimatorListener.class, boolean.class, void.class};
            if (PatchProxy.proxy(args, this, redirect, "3").isSupported) {
                return;
            }
        }
        LoggerFactory.getTraceLogger().debug("SuggestViewAnimManager","showAnim,isEnterAnim:"+isEnterAnim);
        animator = valueAnimator;
        final ViewGroup.LayoutParams appParams = appView.getLayoutParams();
        final ViewGroup.LayoutParams containerParams = container.getLayoutParams();
        // With animate false the duration is 0, so the listeners still run and the views go
        // straight to their final state.
        if (!animate) {
            valueAnimator.setDuration(0);
        } else{
            valueAnimator.setDuration(1240);
        }
        // Each call adds new listeners to the animator; only the state listener removes itself at
        // the end.
        valueAnimator.addUpdateListener(new AnimUpdateListener(this, appParams, containerParams));
        valueAnimator.addListener(new AnimStateListener(this, wrapped, isEnterAnim, appParams, valueAnimator));
        valueAnimator.start();
    }
}
