/*
 * Sits between a streaming text view and its helper managers, forwarding draw, scroll and
 * stream-lifecycle events to whichever managers are set. The constructor creates a FadeMaskManager
 * and a SmoothScrollerManager, both handed this proxy. The StreamAnimManager has to be attached
 * afterwards through setStreamAnimManager, and until then the interrupt and restore calls do
 * nothing. Each forwarder checks its target for null, so managers replaced with null through the
 * setters are silently skipped. Drawing has to call fadeMaskOnDrawBefore and then pass the layer
 * id it returns to fadeMaskOnDrawAfter.
 */
package com.pelrilia.leopard.chat.stream;

import android.animation.Animator;
import android.graphics.Canvas;
import android.support.annotation.NonNull;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.pelrilia.leopard.chat.stream.manager.FadeMaskManager;
import com.pelrilia.leopard.chat.stream.manager.SmoothScrollerManager;
import com.pelrilia.leopard.chat.stream.manager.StreamAnimManager;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
public class StreamViewProxy {
    /**
     * When set and PatchProxy reports isSupported for a method's key, that method returns the
     * proxy result instead of running its body; in the constructor a returned ConstructorCode
     * skips every field assignment, leaving the managers and inner view null.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "LP_StreamViewDecorator";
    /**
     * The wrapped view; it receives the scroll-animation callbacks after the managers.
     */
    private IStreamView mInnerView;
    private FadeMaskManager mFadeMaskManager;
    private StreamAnimManager mStreamAnimManager;
    /**
     * Protected, and replaceable through setSmoothScrollerManager, so subclasses or callers may
     * swap the scroller the stream-completed and reset calls reach.
     */
    protected SmoothScrollerManager smoothScrollerManager;
    /**
     * Only stored and returned here; nothing in this class reads it.
     */
    private String uniqueId;

    public StreamViewProxy(IStreamView innerView) {
        if (changeQuickRedirect != null) {
            ConstructorCode constructorChangeQuickRedirect = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{innerView});
            if (constructorChangeQuickRedirect != null) {
                constructorChangeQuickRedirect.afterSuper(this);
                return;
            }
        }
        this.mInnerView = innerView;
        // Both managers get this proxy rather than the inner view, so they reach the view through
        // getmInnerView.
        mFadeMaskManager = new FadeMaskManager(this);
        smoothScrollerManager = new SmoothScrollerManager(this);
    }

    public void setStreamAnimManager(StreamAnimManager streamAnimManager) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(streamAnimManager, this, changeQuickRedirect, "16", StreamAnimManager.class, void.class);
            if (proxy.isSupported) {
                return;
            }
        }
        // Accepts null, which turns onStreamInterrupted and restoreData back into no-ops and drops
        // the manager from resetData and onSmoothScrollAnimEnd.
        this.mStreamAnimManager = streamAnimManager;
    }

    public int fadeMaskOnDrawBefore(Canvas canvas) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(canvas, this, changeQuickRedirect, "2", Canvas.class, int.class);
            if (proxy.isSupported) {
                return ((Integer) proxy.result).intValue();
            }
        }
        // Returns -1 both when there is no mask manager and when the mask is hidden, so callers
        // cannot tell those cases apart.
        if (this.mFadeMaskManager != null && this.mFadeMaskManager.isShowMask()) {
            return this.mFadeMaskManager.fadeMaskOnDrawBefore(canvas);
        }
        return -1;
    }

    public void fadeMaskOnDrawAfter(Canvas canvas, int layerId) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{canvas, Integer.valueOf(layerId), Canvas.class, int.class, void.class}, this, changeQuickRedirect, "1");
            if (proxy.isSupported) {
                return;
            }
        }
        if (this.mFadeMaskManager != null) {
            // The layer id is passed on unchanged even when it is -1, since this method does not
            // check whether fadeMaskOnDrawBefore returned a real layer.
            this.mFadeMaskManager.fadeMaskOnDrawAfter(canvas, layerId);
        }
    }

    public void onStreamInterrupted() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, changeQuickRedirect, "11", void.class);
            if (proxy.isSupported) {
                return;
            }
        }
        if (mStreamAnimManager != null) {
            // Only the anim manager hears about interruption; the mask and scroller managers are
            // not told.
            mStreamAnimManager.onStreamInterrupted();
        }
    }

    public void restoreData(int numOfLetterUpdateViewAfterPartial, StreamTextStatus streamTextStatus) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{Integer.valueOf(numOfLetterUpdateViewAfterPartial), streamTextStatus, int.class, StreamTextStatus.class, void.class}, this, changeQuickRedirect, "13");
            if (proxy.isSupported) {
                return;
            }
        }
        if (mStreamAnimManager != null) {
            // Forwards the letter count and status to the anim manager as they are; nothing
            // happens if no anim manager has been set.
            mStreamAnimManager.restoreData(numOfLetterUpdateViewAfterPartial, streamTextStatus);
        }
    }

    public void resetData() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, changeQuickRedirect, "12", void.class);
            if (proxy.isSupported) {
                return;
            }
        }
        // Resets the mask, anim and scroller managers in that order, skipping any that are null;
        // the inner view and uniqueId are left as they are.
        if (mFadeMaskManager != null) {
            mFadeMaskManager.resetData();
        }
        if (mStreamAnimManager != null) {
            mStreamAnimManager.resetData();
        }
        if (smoothScrollerManager != null) {
            smoothScrollerManager.onReset();
        }
    }

    public void onSmoothScrollAnimEnd(Animator animator) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(animator, this, changeQuickRedirect, "8", Animator.class, void.class);
            if (proxy.isSupported) {
                return;
            }
        }
        // The anim manager is told before the inner view, so the view's handler sees the manager's
        // updated state.
        if (mStreamAnimManager != null) {
            mStreamAnimManager.onSmoothScrollAnimEnd(animator);
        }
        if (mInnerView != null) {
            mInnerView.onSmoothScrollAnimEnd(animator);
        }
    }

    public void onSmoothScrollAnimStart(@NonNull Animator animator) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(animator, this, changeQuickRedirect, "9", Animator.class, void.class);
            if (proxy.isSupported) {
                return;
            }
        }
        // Unlike the end callback, the start goes only to the inner view and not to the anim
        // manager.
        if (mInnerView != null) {
            mInnerView.onSmoothScrollAnimStart(animator);
        }
    }

    public void onStreamCompleted(IStreamView streamView, String fullText) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{streamView, fullText, IStreamView.class, String.class, void.class}, this, changeQuickRedirect, "10");
            if (proxy.isSupported) {
                return;
            }
        }
        if (this.smoothScrollerManager != null) {
            // Completion goes only to the scroller manager, which receives the view passed here,
            // not mInnerView.
            this.smoothScrollerManager.onStreamCompleted(streamView, fullText);
        }
    }

    public SmoothScrollerManager getSmoothScrollerManager() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, changeQuickRedirect, "3", SmoothScrollerManager.class);
            if (proxy.isSupported) {
                return (SmoothScrollerManager) proxy.result;
            }
        }
        // May be null after setSmoothScrollerManager(null) or a patched constructor, so callers
        // check it as ThinkStreamOutputTextView does.
        return smoothScrollerManager;
    }

    public void setSmoothScrollerManager(SmoothScrollerManager smoothScrollerManager) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(smoothScrollerManager, this, changeQuickRedirect, "15", SmoothScrollerManager.class, void.class);
            if (proxy.isSupported) {
                return;
            }
        }
        this.smoothScrollerManager = smoothScrollerManager;
    }

    public FadeMaskManager getmFadeMaskManager() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, changeQuickRedirect, "5", FadeMaskManager.class);
            if (proxy.isSupported) {
                return (FadeMaskManager) proxy.result;
            }
        }
        return mFadeMaskManager;
    }

    public void setFadeMaskManager(FadeMaskManager mFadeMaskManager) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(mFadeMaskManager, this, changeQuickRedirect, "14", FadeMaskManager.class, void.class);
            if (proxy.isSupported) {
                return;
            }
        }
        // Accepts null, after which fadeMaskOnDrawBefore always returns -1 and fadeMaskOnDrawAfter
        // does nothing.
        this.mFadeMaskManager = mFadeMaskManager;
    }

    public StreamAnimManager getmStreamAnimManager() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, changeQuickRedirect, "7", StreamAnimManager.class);
            if (proxy.isSupported) {
                return (StreamAnimManager) proxy.result;
            }
        }
        return mStreamAnimManager;
    }

    public String getUniqueId() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, changeQuickRedirect, "4", String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
        }
        return uniqueId;
    }

    public void setUniqueId(String uniqueId) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(uniqueId, this, changeQuickRedirect, "17", String.class, void.class);
            if (proxy.isSupported) {
                return;
            }
        }
        this.uniqueId = uniqueId;
    }

    public IStreamView getmInnerView() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, changeQuickRedirect, "6", IStreamView.class);
            if (proxy.isSupported) {
                return (IStreamView) proxy.result;
            }
        }
        return mInnerView;
    }
}
