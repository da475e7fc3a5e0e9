/*
 * Plays a flip-book of Drawables over a fixed time. Each frame is picked from the elapsed
 * wall-clock time along an ease-out curve. When nothing is playing, the view draws a resting
 * frame: latestFrame while selected, firstFrame otherwise. startAnimation records the start time
 * and sets playing; onDraw then picks a frame and posts a FrameAnimInvalidateTask after each
 * animated frame until the time runs out. If the view has no size yet, the start is only marked
 * pending, and onLayout posts a task for it after giving every drawable the view's bounds.
 * DiceFrameAnimView instances that have an animator use a separate path that reads the frame index
 * from that animator.
 */
package com.alipay.android.phone.lens.emerald.widgets.anim;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.alipay.android.phone.lens.emerald.aigc.DiceFrameAnimView;
import com.alipay.android.phone.lens.obfuscated.FrameAnimInvalidateTask;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.ArrayList;
import java.util.List;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public class EmeraldEyesFrameAnimView extends View {
    private static final String TAG = "EmeraldEyesFrameAnimView";
    /**
     * When set, each method first passes its call to PatchProxy and returns early if the proxy
     * reports it as supported; prepare and release do nothing else.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Frames in play order. The setters replace the contents, not the list itself, and onLayout
     * gives each frame the view's bounds.
     */
    public ArrayList<Drawable> frames;
    public Drawable firstFrame;
    public Drawable latestFrame;
    /**
     * The view's own area, from (0,0) to its width and height, set in onLayout; while it is empty,
     * startAnimation only defers the start.
     */
    public Rect bounds;

    /**
     * Wall-clock millis from System.currentTimeMillis at the last start. It stays 0 before any
     * start, so the elapsed time far exceeds duration and onDraw shows the resting frame.
     */
    public long startTime;
    /**
     * Animation length in ms, 1000 by default; zero or a negative value turns off frame playback
     * entirely.
     */
    public long duration;
    /**
     * Set when a start is requested before the view has a size; cleared once onLayout has posted
     * its task.
     */
    public boolean startPending;
    /**
     * True from startAnimation until a draw finds no frame for the current time or index; while
     * false, the resting frame is drawn.
     */
    public boolean playing;
    /**
     * Source of frame indices for drawByAnimator; its animated value must be an Integer, because
     * it is cast directly.
     */
    public ValueAnimator animator;

    public void prepare() {
        if (patchRedirect != null) {
            PatchProxy.proxy(this, patchRedirect, "1", void.class);
        }
    }

    public void release() {
        if (patchRedirect != null) {
            PatchProxy.proxy(this, patchRedirect, "2", void.class);
        }
    }

    public EmeraldEyesFrameAnimView(Context context, AttributeSet att) {
        super(context, att, 0);
        this.frames = new ArrayList<>();
        this.bounds = new Rect();
        duration = 1000L;
    }

    /**
     * Takes the frame index straight from the animator rather than from elapsed time. An index
     * outside the list leaves no frame, which stops playback and falls back to the resting frame.
     * While a frame is drawn, invalidate() requests the next draw, so the loop runs as long as
     * playing stays true.
     */
    public void drawByAnimator(Canvas canvas) {
        if (patchRedirect != null && PatchProxy.proxy(canvas, this, patchRedirect, "3", Canvas.class, void.class).isSupported) {
            return;
        }
        boolean hasDuration = false;
        Drawable drawable = null;
        if (duration > 0) {
            List<Drawable> frames = this.frames;
            if (!frames.isEmpty()) {
                int size = frames.size();
                int frameId = (Integer) animator.getAnimatedValue();
                LogCatLog.d(TAG, "onDrawByAnimator, frameId=" + frameId + ", size=" + size);
                if (frameId >= 0 && frameId < size)
                    drawable = frames.get(frameId);
                hasDuration = true;
            }
        }
        if (hasDuration  && playing && drawable != null) {
            drawable.draw(canvas);
            invalidate();
        } else {
            playing = false;
        }
        if (!playing) {
            LogCatLog.d(TAG, "onDrawByAnimator called, mIsPlaying= false");
            // Resting frame: latestFrame when selected, firstFrame otherwise; if that frame is
            // null, nothing is drawn.
            if (isSelected()){
                if (latestFrame == null)return;
                latestFrame.draw(canvas);
            } else {
                if (firstFrame==null)return;
                firstFrame.draw(canvas);
            }
        }
    }

    /**
     * Calling this while already playing does nothing, so the start time is never reset
     * mid-animation. With empty bounds, for example before the first layout, it only sets
     * startPending for onLayout to handle.
     */
    public void startAnimation() {
        if (patchRedirect != null && PatchProxy.proxy(this, patchRedirect, "4", void.class).isSupported) {
            return;
        }
        Rect bounds = this.bounds;
        LogCatLog.i(TAG, "startAnimation, mBounds=" + bounds);
        if (bounds.isEmpty()) {
            startPending = true;
        } else if (!playing) {
            startTime = System.currentTimeMillis();
            playing = true;
            invalidate();
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        if (patchRedirect != null && PatchProxy.proxy(canvas, this, patchRedirect, "5", Canvas.class, void.class).isSupported) {
            return;
        }
        // Only DiceFrameAnimView instances with an animator use the animator path; every other
        // case times frames from startTime.
        if (this instanceof DiceFrameAnimView &&animator!=null){
            drawByAnimator(canvas);
            return;
        }
        long time = System.currentTimeMillis() - startTime;
        Drawable currentFrame = null;
        if (duration > 0 &&  time <= duration) {
            List<Drawable> fs = this.frames;
            if (!fs.isEmpty()) {
                // ease-out: frames advance quickly at first and slow down towards the end
                float p = (float) time / duration;
                // Worked example: duration 1000, 500 ms elapsed and 20 frames give p=0.5, eased
                // 1-0.25=0.75, so index 15.
                float easeInOut = 1.0f - (float) Math.pow(1.0 - p, 2);
                // At exactly time == duration, the index equals size and is rejected, so that draw
                // shows the resting frame rather than the last list entry.
                int i = (int) (easeInOut * fs.size());
                if (i >= 0 && i < fs.size())
                    currentFrame = fs.get(i);
            }
        }
        // With no frame, playback ends until the next startAnimation, and the resting frame is
        // shown.
        if (currentFrame == null || !playing) {
            playing = false;
            if (isSelected()){
                    if (latestFrame==null)return;
                    latestFrame.draw(canvas);
            } else {
                if (firstFrame==null)return;
                firstFrame.draw(canvas);
            }
        } else {
            currentFrame.draw(canvas);
            // Unlike drawByAnimator, this path calls no invalidate(); the posted task, built with
            // argument 1, is the only follow-up it queues.
            FrameAnimInvalidateTask task = new FrameAnimInvalidateTask(this, 1);
            DexAOPEntry.java_lang_Runnable_newInstance_Created(task);
            post(task);
        }
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (patchRedirect != null && PatchProxy.proxy(new Object[]{Boolean.valueOf(changed), Integer.valueOf(left), Integer.valueOf(top), Integer.valueOf(right), Integer.valueOf(bottom), boolean.class, int.class, int.class, int.class, int.class, void.class}, this, patchRedirect, "6").isSupported) {
            return;
        }
        super.onLayout(changed, left, top, right, bottom);
        Rect r = bounds;
        // Bounds are relative to the view itself, so drawables fill it from (0,0) to width by
        // height wherever the view sits in its parent.
        r.set(0, 0, right - left, bottom - top);
        for (Drawable frame : this.frames) {
            if (frame != null)
                frame.setBounds(r);
        }
        if (firstFrame != null)
        firstFrame.setBounds(r);
        if (latestFrame != null)
        latestFrame.setBounds(r);
        // A start deferred by startAnimation goes to a task built with argument 0, and the flag is
        // cleared, so one pending request posts only once; this runs even if the new size is still
        // empty.
        if (startPending) {
            FrameAnimInvalidateTask task = new FrameAnimInvalidateTask(this, 0);
            DexAOPEntry.java_lang_Runnable_newInstance_Created(task);
            post(task);
            startPending = false;
        }
    }


    /**
     * Takes effect on the next draw, even mid-animation, because onDraw reads duration on every
     * draw.
     */
    public void setDuration(long duration) {
        if (patchRedirect != null && PatchProxy.proxy(Long.valueOf(duration), this, patchRedirect, "7", long.class, void.class).isSupported) {
            return;
        }
        LogCatLog.i(TAG, "setDuration, duration=" + duration);
        this.duration = duration;
    }



    /**
     * If the resource fails to load, firstFrame becomes null and the unselected resting state
     * draws nothing. requestLayout lets onLayout give the new drawable its bounds.
     */
    public void setFirstFrame(int resId) {
        if (patchRedirect != null && PatchProxy.proxy(Integer.valueOf(resId), this, patchRedirect, "8", int.class, void.class).isSupported) {
            return;
        }
        try {
            this.firstFrame = ContextCompat.getDrawable(getContext(), resId);
        } catch (Exception exception) {
            LogCatLog.e(TAG, "setFirstFrame", exception);
            this.firstFrame = null;
        }
        requestLayout();
    }

    public void setFirstFrame(Drawable drawable) {
        if (patchRedirect != null && PatchProxy.proxy(drawable, this, patchRedirect, "9", Drawable.class, void.class).isSupported) {
            return;
        }
        this.firstFrame = drawable;
        requestLayout();
    }

    /**
     * The list is cleared before anything else, so resId 0 or an unreadable array leaves no frames
     * and returns without requestLayout. Entries that are null or throw are skipped, so the
     * remaining frames close up and the ease-out curve is spread over fewer of them.
     */
    public void setFrameList(int resId) {
        TypedArray typedArray;
        if (patchRedirect != null && PatchProxy.proxy(Integer.valueOf(resId), this, patchRedirect, "10", int.class, void.class).isSupported) {
            return;
        }
        ArrayList<Drawable> fs = this.frames;
        fs.clear();
        if (resId == 0) {
            LogCatLog.w(TAG, "setFrameList, resId is 0");
            return;
        }
        try {
            typedArray = getResources().obtainTypedArray(resId);
        } catch (Exception exception) {
            LogCatLog.e(TAG, "setFrameList", exception);
            return;
        }
        int length = typedArray.length();
        for (int i = 0; i < length; i++) {
            try {
                Drawable drawable = typedArray.getDrawable(i);
                if (drawable != null) {
                    fs.add(drawable);
                } else {
                    LogCatLog.w(TAG, "setFrameList, drawable is null");
                }
            } catch (Exception exception) {
                LogCatLog.e(TAG, "setFrameList", exception);
            }
        }
        LogCatLog.i(TAG, "setFrameList, size=" + fs.size());
        // Recycled after the loop; failures for single entries are caught inside the loop, so they
        // never skip this step.
        typedArray.recycle();
        requestLayout();
    }

    /**
     * Copies the elements into the view's own list, so later changes to the caller's list do not
     * affect playback; a null or empty list leaves no frames.
     */
    public void setFrameList(List<Drawable> list) {
        if (patchRedirect != null&&PatchProxy.proxy(list, this, patchRedirect, "11", List.class, void.class).isSupported) {
            return;

        }
        ArrayList<Drawable> frames = this.frames;
        frames.clear();
        if (list != null &&!list.isEmpty())
            frames.addAll(list);
        LogCatLog.i(TAG, "setFrameList, size=" + frames.size());
        requestLayout();
    }

    /**
     * Works like the resource-based setFirstFrame, but for the frame shown while the view is
     * selected.
     */
    public void setLatestFrame(int resId) {
        if (patchRedirect != null && PatchProxy.proxy(Integer.valueOf(resId), this, patchRedirect, "12", int.class, void.class).isSupported) {
            return;
        }
        try {
            this.latestFrame = ContextCompat.getDrawable(getContext(), resId);
        } catch (Exception exception) {
            LogCatLog.e(TAG, "setLatestFrame", exception);
            this.latestFrame = null;
        }
        requestLayout();
    }

    public void setLatestFrame(Drawable drawable) {
        if (patchRedirect != null && PatchProxy.proxy(drawable, this, patchRedirect, "13", Drawable.class, void.class).isSupported) {
            return;
        }
        this.latestFrame = drawable;
        requestLayout();
    }
}
