/*
 * Frame-by-frame dice animation view that cannot play until it receives its frames from the shared
 * DiceDrawableManager. On attach it replays every cached list into onDrawablesRetrieved and
 * registers as a listener; on detach it unregisters, removes a posted start task and stops any
 * playback. The "animate" list becomes the frame list and enables playback, running any start
 * request queued by startAnimationFromFrame while frames were missing; the "finish" list supplies
 * candidates for the frame passed to setLatestFrame. startAnimation drives a ValueAnimator across
 * the frame indices, once or repeating, according to the infinite field.
 */
package com.alipay.android.phone.lens.emerald.aigc;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;

import com.alipay.android.phone.lens.emerald.widgets.anim.EmeraldEyesFrameAnimView;
import com.alipay.android.phone.lens.obfuscated.AnimatorActionListener;
import com.alipay.android.phone.lens.obfuscated.DiceDrawableHolder;
import com.alipay.android.phone.lens.obfuscated.DiceShakeRunnable;
import com.alipay.android.phone.lens.obfuscated.FrameAnimRunnable;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 骰子帧动画控件
 */
@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public class DiceFrameAnimView extends EmeraldEyesFrameAnimView implements DiceDrawableManager.OnDrawableRetrievedListener {
    // State the task pieces (obfuscated/*) and the containers read and write.
    public boolean pendingPlay;
    // State the task pieces (obfuscated/*) and the containers read and write.
    public boolean hasShaken;
    public Runnable animRunnable, frameRunnable;
    public DiceShakeRunnable pendingShakeRunnable;

    public static final int defaultFrameIndex = 0;
    /**
     * 是否可以开始动画，当资源就绪时置为true
     */
    public boolean canStartAnimation;

    /**
     * 资源未就绪时暂存的开始播放任务，资源就绪后执行
     * */
    public FrameAnimRunnable pendingStart;

    /**
     * 后帧集合，保存加载好的后帧
     */
    public ArrayList<Drawable> extraFrames = new ArrayList<>();

    public boolean pendingFlag = false;

    /**
     * 是否循环摇一摇
     * */
    public boolean infinite = false;

    /**
     * 骰子启动动画
     */
    public DiceShakeRunnable startRunnable = new DiceShakeRunnable(this, 0);

    /**
     * 骰子停止动画
     */
    public DiceShakeRunnable stopRunnable = new DiceShakeRunnable(this, 1);

    public DiceFrameAnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // startAnimation reads this duration only when it first creates the animator; later
        // setDuration calls do not reach an animator that already exists.
        setDuration(720); // 帧动画时长
        // Same resource id that index 0 shows in startAnimationFromFrame.
        setFirstFrame(698679783);

    }

    /**
     * 开始动画
     *
     * @param diceFrameIndex 开始播放的后帧索引
     * @param infinite       是否循环（true 循环  反之不循环）
     */
    public void startAnimationFromFrame(int diceFrameIndex, boolean infinite) {

        LogCatLog.d("DiceFrameAnimView", "startAnimation, infinite=" + infinite + ", mIsPlaying" + playing);

        // 动画资源没就绪时的处理
        if (!canStartAnimation) {
            LogCatLog.w("DiceFrameAnimView", "startAnimation, mCanStartAnimation is false");
            // Only the latest request waits: a second call before frames arrive replaces the
            // first.
            FrameAnimRunnable frameAnimRunnable = new FrameAnimRunnable(this, diceFrameIndex, infinite);
            this.pendingStart = frameAnimRunnable;
            // 等动画资源回调后再进行初始化
            return;
        }

        // A call made while playing is dropped rather than queued and leaves infinite unchanged.
        if (playing) { // 动画播放中则不处理
            LogCatLog.w("DiceFrameAnimView", "startAnimation, is playing now");
            return;
        }

        // Stored in the field because startAnimation reads it, not a parameter, to pick the repeat
        // count.
        this.infinite = infinite;

        Drawable diceFrameToShow;

        // 选择要显示的骰子帧
        switch (diceFrameIndex) {
            case 0:
                diceFrameToShow = getResources().getDrawable(698679783);
                break;
            default:
                // Indices 1 to 4 use extraFrames only when the list is long enough, and
                // extraFrames index 0 is never picked. With three finish frames, index 2 shows
                // extraFrames.get(2), while 3, negative values and 5 or more fall back to the
                // second fixed resource.
                if ((diceFrameIndex == 1 || diceFrameIndex == 2 || diceFrameIndex == 3 || diceFrameIndex == 4) && diceFrameIndex < extraFrames.size()) {
                    diceFrameToShow = extraFrames.get(diceFrameIndex);
                } else {
                    diceFrameToShow = getResources().getDrawable(698679784);
                }
                break;
        }

        setLatestFrame(diceFrameToShow);
        setSelected(true);
        post(new DiceShakeRunnable(this, 2));
    }

    /**
     * 开始播放帧动画
     */
    @Override
    public final void startAnimation() {
        LogCatLog.d("DiceFrameAnimView", "startAnimation, mCanStartAnimation=" + canStartAnimation + ", mInfinite=" + infinite + ", mIsPlaying=" + playing);
        if (!canStartAnimation) {
            LogCatLog.w("DiceFrameAnimView", "startAnimation, mCanStartAnimation is false");
            return;
        }
        // A direct call uses whatever value startAnimationFromFrame left here, false at first.
        boolean loop = infinite;
        // 帧资源为空时标记为待播放
        if (frames.isEmpty()) {
            pendingPlay = true;
            return;
        }
        if (playing) {
            return;
        }
        startTime = System.currentTimeMillis();
        playing = true;
        // Created once and reused, so the index range is fixed by the frame count at the first
        // start; a later frame list of another length keeps the old range.
        if (animator == null) {
            animator = ValueAnimator.ofInt(0, frames.size() - 1);
            animator.setInterpolator(new LinearInterpolator());
            animator.setDuration(duration);
            animator.addListener(new AnimatorActionListener(3, this));
        }
        // Reset on every start because one animator serves both looping and one-shot runs.
        if (loop) {
            animator.setRepeatCount(ValueAnimator.INFINITE);
        } else {
            animator.setRepeatCount(0);
        }
        animator.start();
    }

    /**
     * 停止动画
     */
    public final void stopAnimation() {
        LogCatLog.d("DiceFrameAnimView", "stopAnimation, mIsPlaying=" + playing);
        // Clearing the queued start keeps frames that arrive after a stop from starting playback.
        pendingStart = null;
        // 移除
        removeCallbacks(stopRunnable);
        pendingPlay = false;
        // Cleared before cancel so any listener callback that cancel triggers already sees playing
        // as false.
        playing = false;
        if (animator != null) {
            animator.cancel();
        }
        invalidate();
    }

    @Override
    public void onAnimationStart() {
        LogCatLog.d("DiceFrameAnimView", "onAnimationStart");
    }

    @Override
    public void onAnimationEnd() {
        LogCatLog.d("DiceFrameAnimView", "onAnimationEnd");
    }

    @Override
    public final void drawByAnimator(Canvas canvas) {
        super.drawByAnimator(canvas);
    }

    @Override
    public final void onAttachedToWindow() {
        LogCatLog.d("DiceFrameAnimView", "onAttachedToWindow");
        super.onAttachedToWindow();
        // 注册资源监听，并下发已缓存的资源
        DiceDrawableManager diceDrawableManager = DiceDrawableHolder.diceDrawableManager;
        HashMap<String, List<Drawable>> subdirCache = diceDrawableManager.subdirCache;
        LogCatLog.d("DiceDrawableManager", "addOnDrawableRetrievedListener, mDrawableMap.size=" + subdirCache.size());
        for (Map.Entry<String, List<Drawable>> entry : subdirCache.entrySet()) {
            String subDir = entry.getKey();
            List<Drawable> drawables = entry.getValue();
            // Null lists are skipped, but an empty "animate" list is still delivered; it sets
            // canStartAnimation with no frames, so startAnimation only sets pendingPlay.
            if (drawables != null) {
                LogCatLog.w("DiceDrawableManager", "addOnDrawableRetrievedListener, retrieve from map, subdir=" + subDir);
                onDrawablesRetrieved(drawables, subDir);
                continue;
            }
            LogCatLog.w("DiceDrawableManager", "addOnDrawableRetrievedListener, drawables is null, subdir=" + subDir);
        }
        ArrayList<DiceDrawableManager.OnDrawableRetrievedListener> listeners = diceDrawableManager.listeners;
        // The contains check keeps repeated attaches from registering twice, so each delivery
        // reaches this view once.
        if (!listeners.contains(this)) {
            listeners.add(this);
        }

    }

    @Override
    public final void onDetachedFromWindow() {
        LogCatLog.d("DiceFrameAnimView", "onDetachedFromWindow");
        super.onDetachedFromWindow();
        // Frames and canStartAnimation stay set after unregistering; a later attach replays the
        // cache again.
        DiceDrawableHolder.diceDrawableManager.listeners.remove(this);
        removeCallbacks(startRunnable);

        // 播放中, 停止播放
        if (playing) {
            LogCatLog.w("DiceFrameAnimView", "onDetachedFromWindow, is playing now, stop it");
            stopAnimation();
        }
    }

    /**
     * 骰子资源回调监听, 进行对应逻辑处理
     *
     * @param drawables 骰子资源集合
     * @param subDir 资源类型
     */
    @Override
    public void onDrawablesRetrieved(List<Drawable> drawables, String subDir) {
        // drawables.size() throws on a null list; the attach path filters nulls, but the manager's
        // notify path passes lists through unchecked.
        LogCatLog.w("DiceFrameAnimView", "onDiceDrawableRetrieved, subdir=" + subDir + ", drawables.size=" + drawables.size());
        // Subdirectory names other than "animate" and "finish" are ignored.
        if ("animate".equals(subDir)) { // 主动画
            setFrameList(drawables);
            canStartAnimation = true;
            // 资源准备完毕唤起开始播放
            if (pendingStart != null) {
                pendingStart.run();
                // Cleared after running, so a queued request is replayed at most once.
                pendingStart = null;
            }
        } else if ("finish".equals(subDir)) { // 摇一摇后帧
            // Replaced on each delivery, so a repeated "finish" delivery does not duplicate frames.
            extraFrames.clear();
            // Frames that arrive after startAnimationFromFrame has run do not change the frame it
            // already chose.
            extraFrames.addAll(drawables);
        }
    }

}
