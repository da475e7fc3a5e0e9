/*
 * Choreographer frame callback that draws a frame animation onto a FrameAnimTextureView at a fixed
 * interval. On each vsync, while running and frameOrder is non-empty, it draws the latest
 * currentBitmap scaled to the view and faded by the view's alpha, then advances frameIndex
 * cyclically. It also posts a CardPostRunnable (action 17) once to a dedicated render
 * HandlerThread, then re-registers itself for the next vsync. currentBitmap, running and
 * renderScheduled are volatile, so writes made on other threads are seen on this vsync path.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.view.Choreographer;

import com.alipay.android.phone.lens.emerald.widgets.multimodel.FrameAnimTextureView;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.LogCatLog;

public final class FrameAnimRenderer implements Choreographer.FrameCallback {
    // State the task pieces (obfuscated/*) and the containers read and write.
    public Bitmap reuseBitmap;
    public long startTimeNanos;
    public boolean decodeStarted;
    public static ChangeQuickRedirect redirectTarget = null;
    public FrameAnimTextureView textureView;
    public volatile boolean running = false;

    public Handler renderHandler;
    public Handler mainHandler;
    public HandlerThread renderThread;
    public Bitmap pendingBitmap = null;
    /**
     * Position in textureView.frameOrder, wrapping to 0 at its length.
     */
    public int frameIndex = 0;
    /**
     * Earliest vsync time at which the next frame may draw; the initial 0 lets the first callback
     * draw at once.
     */
    public long nextFrameTimeNanos = 0;
    public volatile Bitmap currentBitmap = null;
    public volatile boolean renderScheduled = false;
    public long frameIntervalNanos;

    public FrameAnimRenderer(FrameAnimTextureView textureView) throws Throwable {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{textureView});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.textureView = textureView;
        // The interval is one second in nanoseconds divided by currentFrame, so 25 gives
        // 40,000,000 ns. currentFrame must be non-zero, since long division by zero throws.
        this.frameIntervalNanos = 1000000000L / textureView.currentFrame;
        HandlerThread handlerThread = new HandlerThread("FrameAnimTextureView#FrameRenderer");
        DexAOPEntry.java_lang_Runnable_newInstance_Created(handlerThread);
        this.renderThread = handlerThread;
        // The thread is started before getLooper is called; HandlerThread.getLooper waits for a
        // started thread's looper but returns null for one that is not alive.
        DexAOPEntry.threadStartProxy(this.renderThread);
        this.renderHandler = new Handler(this.renderThread.getLooper());
        this.mainHandler = new Handler(Looper.getMainLooper());
    }

    @Override // android.view.Choreographer.FrameCallback
    public final void doFrame(long frameTimeNanos) {
        try {
            if (redirectTarget == null || !PatchProxy.proxy(Long.valueOf(frameTimeNanos), this, redirectTarget, "1", long.class, void.class).isSupported) {
                // Returning here without re-posting stops the vsync loop until this callback is
                // posted again.
                if (!this.running || this.textureView.frameOrder == null || this.textureView.frameOrder.length == 0) {
                    return;
                }
                // Vsyncs that arrive before the deadline only re-register, which throttles drawing
                // to the interval. For example, at 60 Hz with a 40 ms interval, about every third
                // vsync draws.
                if (frameTimeNanos >= this.nextFrameTimeNanos) {
                    Bitmap bitmap = this.currentBitmap;
                    // With no bitmap yet, neither the index nor the scheduling changes, but the
                    // deadline still moves forward.
                    if (bitmap != null) {
                        FrameAnimTextureView frameAnimTextureView = this.textureView;
                        Canvas lockCanvas = null;
                        try {
                            lockCanvas = frameAnimTextureView.lockCanvas();
                            if (lockCanvas != null) {
                                // Clearing first keeps transparent pixels of the new frame from
                                // showing the previous one.
                                lockCanvas.drawColor(0, PorterDuff.Mode.CLEAR);
                                Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
                                Rect rect2 = new Rect(0, 0, frameAnimTextureView.getWidth(), frameAnimTextureView.getHeight());
                                // Alpha in 0..1 is scaled to 0..255 and truncated, so 0.5 gives
                                // 127.
                                int saveLayerAlpha = lockCanvas.saveLayerAlpha(0.0f, 0.0f, frameAnimTextureView.getWidth(), frameAnimTextureView.getHeight(), (int) (frameAnimTextureView.alpha * 255.0f), 31);
                                lockCanvas.drawBitmap(bitmap, rect, rect2, null);
                                lockCanvas.restoreToCount(saveLayerAlpha);
                            }
                        } catch (Exception e) {
                            LogCatLog.e("FrameAnimTextureView#FrameRenderer", e);
                        } finally {
                            if (lockCanvas != null) {
                                // Unlocking in finally posts the canvas even when drawing threw,
                                // so the surface is never left locked.
                                frameAnimTextureView.unlockCanvasAndPost(lockCanvas);
                            }
                        }
                        // Post the render-thread task only once.
                        if (!this.renderScheduled && this.textureView.frameOrder != null) {
                            // The flag is set before posting so a later vsync cannot queue a
                            // second task; nothing in this class clears it.
                            this.renderScheduled = true;
                            Handler handler = this.renderHandler;
                            CardPostRunnable task = new CardPostRunnable(17, this);
                            DexAOPEntry.java_lang_Runnable_newInstance_Created(task);
                            DexAOPEntry.hanlerPostProxy(handler, task);
                        }
                        // With 10 entries the index goes 8, 9, 0.
                        this.frameIndex++;
                        if (this.frameIndex >= this.textureView.frameOrder.length) {
                            this.frameIndex = 0;
                        }
                    }
                    // The deadline is based on this vsync's time, not on the previous deadline, so
                    // a late frame does not cause a burst of catch-up draws.
                    this.nextFrameTimeNanos = frameTimeNanos + this.frameIntervalNanos;
                }
                // Re-posting on every pass keeps the loop alive while running stays true.
                Choreographer.getInstance().postFrameCallback(this);
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows a checked throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
