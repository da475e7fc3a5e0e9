/*
 * Places a translucent mask view over a stream view's parent and animates how far the mask
 * extends, so content is revealed by a downward fade. The constructor reads the stream view, its
 * text line height and a configured extra height; initFadeMaskView adds the mask to the parent;
 * onSizeChanged records the size that startOutAnimation later animates from. One ValueAnimator is
 * created on first use and reused, and its listeners read shared fields that each start call
 * refreshes. The showMask flag gates initialisation, sizing and animation, and hideMask, resetData
 * and setShowMask change it. The two draw hooks do no drawing.
 */
package com.pelrilia.leopard.chat.stream.manager;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alipay.mobile.framework.MpaasClassInfo;
import com.pelrilia.leopard.candyjar.view.StreamWebView;
import com.pelrilia.leopard.chat.stream.IStreamView;
import com.pelrilia.leopard.chat.stream.StreamViewProxy;
import com.pelrilia.leopard.creative.ui.process.ConfigHelper;
import com.pelrilia.leopard.utils.DisplayUtils;
import com.pelrilia.leopard.utils.LoggerUtils;

import android.support.v4.view.animation.FastOutSlowInInterpolator;

/**
 * FadeMask 消失效果管理器
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
public class FadeMaskManager implements IFadeMaskManager {

    private static final String TAG = "LP_IStreamView FadeMaskManager";

    private static final int MASK_SCROLL_OUT_DURATION = 500; // 渐隐逻辑插值器时长(控制渐隐效果)
    protected boolean showMask; // 是否展示渐隐效果

    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
    public interface IFadeMaskCallback {
        /**
         * Called when an out animation ends or is cancelled, or straight away when
         * startOutAnimation decides not to animate.
         */
        void animFinish();
    }

    // FadeMask影响View
    private View mRealView;
    /**
     * Created lazily by initFadeMaskView and null before then, which is why every method checks it
     * first.
     */
    private FadeMaskView mFadeMaskView;

    /**
     * Last size from onSizeChanged; the stored height includes an extra 10dp, and it is both the
     * animation's start value and the floor below which updates are ignored.
     */
    private int viewWidth;
    private int viewHeight;
    private int MASK_HEIGHT = DisplayUtils.dpToPx(180);
    private ValueAnimator animator = null; // 渐隐下滑动画
    private int currentHeight = 0; // 当前高度
    private int prevAnimatorValue = 0; // 动画过程中上一次生效的高度值
    private int lineHeight = 0; // 当前一行文字的高度
    /**
     * Read as a dp value and converted to pixels in startOutAnimation, where it extends the
     * animation target past minHeight.
     */
    private int mFadeMaskAppendHeight = 0;
    /**
     * Read by onAnimationEnd; when false the mask is hidden after the animation finishes.
     */
    private boolean showMaskAfterAnimation;
    private int outMaxHeight; // 当前动画的目标高度
    private IFadeMaskCallback outCallback; // 当前动画结束回调

    public FadeMaskManager(StreamViewProxy proxy){
        LoggerUtils.d(TAG, "init");
        IStreamView mInnerView = proxy.getmInnerView();
        if(mInnerView instanceof View){
            mRealView = (View) mInnerView;
        }
        showMask = true;
        // For a view that is not a TextView, lineHeight stays 0, so startOutAnimation subtracts
        // nothing from its target.
        if (mRealView instanceof TextView) {
            lineHeight = ((TextView) mRealView).getLineHeight();
        }
        mFadeMaskAppendHeight = ConfigHelper.INSTANCE.fadeMaskHideAppendHeight();
    }

    /**
     * 重新配置MaskView的形状
     */
    @Override
    public void configMaskShape(int w, int h) {
        LoggerUtils.d(TAG, "configMaskShape h="+h);
        // Smaller heights than the last recorded one are ignored, so the shape can only grow. For
        // example, with viewHeight 500, a call with h=400 returns early. onSizeChanged sets
        // viewHeight to h before calling here, so its own call passes.
        if(h<viewHeight){
            LoggerUtils.d(TAG, "configMaskShape viewHeight="+viewHeight);
            return;
        }
        if (mFadeMaskView != null) {
            mFadeMaskView.configMaskShape(w, h);
        }
    }

    public FadeMaskView getFadeMaskView() {
        return mFadeMaskView;
    }

    @Override
    public void hideMask() {
        LoggerUtils.d(TAG, "hideMask=" + this.hashCode());
        // Clearing progress makes the next animation start again from viewHeight. With showMask
        // false, later size and animation calls do nothing until resetData or setShowMask(true).
        currentHeight = 0;
        prevAnimatorValue = 0;
        showMask = false;
        if(mFadeMaskView!=null){
            mFadeMaskView.setVisibility(View.GONE);
        }
    }

    public void initFadeMaskView() {
        // Only one mask view is created per manager, and none while the mask is disabled.
        if (mFadeMaskView != null || showMask == false) {
            LoggerUtils.d(TAG, "initFadeMaskView mFadeMaskView is not null or showMask is false");
            return;
        };
        LoggerUtils.d(TAG, "initFadeMaskView");
        mFadeMaskView = new FadeMaskView(mRealView.getContext());
        if (mRealView.getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) mRealView.getParent();
            // 设置mask view占满父view
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            try {
                mFadeMaskView.setLayoutParams(layoutParams);
                boolean useMask = ConfigHelper.INSTANCE.middleInsertMaskView();
                if (useMask) {
                    // With middle insertion configured and a StreamWebView as the real view, the
                    // mask goes below the parent's last child instead of on top of all children.
                    if(mRealView instanceof StreamWebView){
                        parent.addView(mFadeMaskView, parent.getChildCount() - 1);
                    }
                    else{
                        parent.addView(mFadeMaskView);
                    }
                } else {
                    parent.addView(mFadeMaskView);
                }
            } catch (Exception e) {
                // A failed addView is only logged, and mFadeMaskView keeps the unattached view, so
                // a later call will not retry.
                LoggerUtils.d(TAG, "e.getMessage()=" + e.getMessage());
            }
        }
    }

    @Override
    public boolean isShowMask() {
        return showMask;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (!showMask) {
            return;
        }

        // For example, at density 3 a reported height of 300px is stored as 330px.
        h = h + DisplayUtils.dpToPx(10);

        viewWidth = w;
        viewHeight = h;
        LoggerUtils.d(TAG, "onSizeChanged viewWidth=" + viewWidth + ", viewHeight=" + viewHeight);
        if (mFadeMaskView != null) {
            ViewGroup.LayoutParams layoutParams = mFadeMaskView.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.width = viewWidth;
                layoutParams.height = viewHeight;
                mFadeMaskView.setLayoutParams(layoutParams);
            }
        }

        // The shape is only reconfigured when the new height exceeds the height the animation has
        // already reached.
        if (h > currentHeight) {
            configMaskShape(w, h);
        }
    }

    /**
     * 重置某些状态
     */
    @Override
    public void resetData() {
        currentHeight = 0;
        prevAnimatorValue = 0;
        showMask = true;
        if (mRealView != null) {
            viewWidth = mRealView.getWidth();
        }
        // Zeroing viewHeight lets configMaskShape accept the next size of any height.
        viewHeight = 0;
        if (mFadeMaskView != null) {
            mFadeMaskView.setCurrentHeight(0);
            mFadeMaskView.setVisibility(View.VISIBLE);
        }
    }

    public void setFadeMaskViewColor(int color) {
        if (mFadeMaskView != null) {
            mFadeMaskView.setFadeMaskViewColor(color);
        }
    }

    /**
     * 设置是否显示mask
     */
    @Override
    public void setShowMask(boolean show) {
        this.showMask = show;
        if (mFadeMaskView != null) {
            mFadeMaskView.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 开启 mask 向下滑动动画
     */
    @Override
    public void startOutAnimation(boolean show, IFadeMaskCallback runnable) {
        LoggerUtils.d(TAG, "startOutAnimation show="+show + " showMask="+showMask);
        // When the mask is disabled the callback runs synchronously and no animation runs.
        if(!showMask){
            if(runnable!=null){
                runnable.animFinish();
            }
            return;
        }
        // 动画结束后仍需显示mask且当前高度已超过视图高度时,不再执行动画,直接回调
        if (show && currentHeight > viewHeight) {
            LoggerUtils.d(TAG, "startOutAnimation currentHeight=" + currentHeight + ", viewHeight=" + viewHeight);
            if (runnable != null) {
                runnable.animFinish();
            }
        } else {
            // A running animation ends before the new flag is set, so its end callback still
            // sees its own flag.
            if (animator != null) {
                animator.cancel();
            }
            showMaskAfterAnimation = show;
            int preMaskHeight = DisplayUtils.dpToPx(180);
            // For example, at density 3 with viewHeight 1000 and lineHeight 60: 180dp is 540, so
            // minHeight is 1000+540-120=1420. An append of 20dp adds 60, giving a target of 1480.
            int minHeight = viewHeight + preMaskHeight - 2 * lineHeight;
            int maxHeight = minHeight + DisplayUtils.dpToPx(mFadeMaskAppendHeight);
            LoggerUtils.d(TAG, "startOutAnimation lineHeight=" + lineHeight + ", maxHeight=" + maxHeight + ", mFadeMaskAppendHeight=" + mFadeMaskAppendHeight);
            outMaxHeight = maxHeight;
            // Kept in fields rather than captured because the listeners are attached once. Each
            // restart therefore makes them see the latest target and callback.
            outCallback = runnable;
            if (animator == null) {
                animator = ValueAnimator.ofInt(viewHeight, maxHeight);
                animator.setDuration(MASK_SCROLL_OUT_DURATION);
                animator.setInterpolator(new FastOutSlowInInterpolator());
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        currentHeight = (int) animation.getAnimatedValue();
                        LoggerUtils.i(TAG, "onAnimationUpdate currentHeight=" + currentHeight + ", prevAnimatorValue=" + prevAnimatorValue + ", maxHeight=" + maxHeight + ", viewHeight=" + viewHeight);
                        // Throttles redraws by skipping a repeated value and steps under 5px,
                        // unless the final target is reached. For example, going from 1000 to 1003
                        // is skipped, but 1478 to 1480 is applied when 1480 is the target.
                        if (currentHeight == prevAnimatorValue) {
                            LoggerUtils.i(TAG, "onAnimationUpdate return case (currentHeight == prevAnimatorValue)");
                            return;
                        }
                        if (currentHeight - prevAnimatorValue < 5 && currentHeight != outMaxHeight) {
                            LoggerUtils.i(TAG, "onAnimationUpdate return (currentHeight - prevAnimatorValue < 5)");
                            return;
                        }
                        // Values at or below the view's own height leave the mask unchanged.
                        if (currentHeight <= viewHeight) {
                            LoggerUtils.i(TAG, "onAnimationUpdate return case (currentHeight <= viewHeight)");
                            return;
                        }
                        LoggerUtils.d(TAG, "onAnimationUpdate currentHeight=" + currentHeight);
                        // Only applied values advance prevAnimatorValue, so skipped small steps
                        // add up until they reach 5px.
                        prevAnimatorValue = currentHeight;
                        if (mFadeMaskView != null) {
                            mFadeMaskView.setCurrentHeight(currentHeight);
                        }
                    }
                });
                animator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationCancel(Animator animation) {
                        // Cancelling a ValueAnimator also delivers onAnimationEnd, so a cancelled
                        // run still hides the mask when requested and still fires its callback.
                        super.onAnimationCancel(animation);
                    }

                    @Override
                    public void onAnimationEnd(@NonNull Animator animation) {
                        LoggerUtils.d(TAG, "onAnimationEnd showMask=" + showMaskAfterAnimation);
                        if (!showMaskAfterAnimation) {
                            hideMask();
                        }
                        if(outCallback!=null){
                            LoggerUtils.d(TAG, "onAnimationEnd runnable" + outCallback.hashCode() + ", this=" + outCallback.hashCode());
                            outCallback.animFinish();
                        }
                    }
                });
                animator.start();
            } else {
                // A restart continues from the height already reached. For example, with
                // currentHeight 1200 and viewHeight 1000, it animates from 1200 to the new target.
                int start = Math.max(currentHeight, viewHeight); // 从已展开的高度继续
                animator.setIntValues(start, maxHeight);
                animator.start();
                LoggerUtils.d(TAG, "startOutAnimation currentHeight=" + currentHeight + ", viewHeight=" + viewHeight);
            }
            LoggerUtils.d(TAG, "startOutAnimation viewHeight=" + viewHeight + ", this=" + this.hashCode());
        }
    }

    /**
     * 停止动画
     */
    @Override
    public void stopOutAnimation() {
        LoggerUtils.d(TAG, "stopOutAnimation this="+this.hashCode());
        // Does nothing while the mask is disabled. Otherwise cancelling reaches onAnimationEnd, so
        // the pending callback still runs.
        if(!showMask){
            return;
        }
        if(animator!=null && (animator.isRunning() || animator.isStarted())){
            animator.cancel();
        }
    }

    @Override
    public void fadeMaskOnDrawAfter(Canvas canvas, int drawIndex) {

    }

    /**
     * Returns -1 and draws nothing; fadeMaskOnDrawAfter is likewise empty.
     */
    @Override
    public int fadeMaskOnDrawBefore(Canvas canvas) {
        return -1;
    }
}
