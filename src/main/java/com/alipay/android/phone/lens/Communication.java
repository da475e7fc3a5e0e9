/*
 * Routes scan-engine callbacks to whichever LensRender is currently bound, passing the bound
 * session key along with each call. One lazily created shared instance holds the binding: bind
 * installs a render and key, unbind clears them only when the key matches, and each query or event
 * method forwards to the render or returns a fallback when none is bound. All reads and writes of
 * the binding lock on Communication.class, so the render cannot be swapped while a forwarded call
 * is running. Every method and the constructor first let a set changeQuickRedirect answer through
 * PatchProxy instead of running their own body.
 */
package com.alipay.android.phone.lens;

import android.graphics.Rect;
import android.text.TextUtils;

import com.alipay.android.phone.lens.ui.OperationValidCheck;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.bqcscanservice.BQCScanEngine;
import com.alipay.mobile.bqcscanservice.BaseFrameMetaInfo;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.wallet.gaze.DetectObject;

/**
 * Bridges the scan engine and the currently bound LensRender.
 */
@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public class Communication {
    // State the task pieces (obfuscated/*) and the containers read and write.
    public String bizType;
    /**
     * Created lazily by getInstance under the class lock.
     */
    public static Communication instance;
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Engine allowed to read the session key; getSessionKey compares against it by reference.
     */
    public BQCScanEngine scanEngine;
    /**
     * Key of the current binding, null when nothing is bound; every forwarded render call receives
     * it as its first argument.
     */
    public String sessionKey;
    /**
     * Render that receives forwarded calls; bind and unbind set and clear it together with
     * sessionKey.
     */
    public LensRender lensRender;
    /**
     * True after the normal constructor path; stays false when a redirect builds the object
     * instead, because that path returns early.
     */
    public boolean initialized;
    // Photo mode as LensRender last set it; a LensEngine that registers later takes it over.
    public boolean photoMode;

    public static Communication getInstance() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult redirectTarget = PatchProxy.proxy(null, redirect, "3", Communication.class);
            if (redirectTarget.isSupported) {
                return (Communication) redirectTarget.result;
            }
        }
        // The null check and the assignment share the lock the other methods use, so two threads
        // cannot each create an instance.
        synchronized (Communication.class) {
            if (instance == null) {
                instance = new Communication();
            }
            return instance;
        }
    }

    public Communication() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        initialized = true;
    }

    /**
     * returns the sessionKey if the given engine is the bound one
     *
     * @param scanEngine
     * @return the session key, or null for another engine
     */
    public final String getSessionKey(BQCScanEngine scanEngine) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult redirectTarget = PatchProxy.proxy(scanEngine, this, redirect, "1", BQCScanEngine.class, String.class);
            if (redirectTarget.isSupported) {
                return (String) redirectTarget.result;
            }
        }
        synchronized (Communication.class) {
            // Only the exact instance stored in scanEngine gets the key, since this is a reference
            // comparison; a null argument matches when no engine is stored.
            if (this.scanEngine != scanEngine) { //avoid mistake
                return null;
            }
            return sessionKey;
        }
    }

    /**
     * query the frame rotation
     *
     * @return the rotation from the render, or -1 when no render is bound
     */
    public final int getFrameRotation() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult redirectTarget = PatchProxy.proxy(this, redirect, "2", int.class);
            if (redirectTarget.isSupported) {
                return (Integer) redirectTarget.result;
            }
        }
        synchronized (Communication.class) {
            if (lensRender != null) {
                return lensRender.getFrameRotation(sessionKey);
            } else {
                // -1 is the fallback that stands for no bound render.
                return -1;
            }
        }
    }

    /**
     * the rect for scan algorithm to work on.
     * @param metaInfo the frame data for input
     * @return the rect from the render, or null when no render is bound
     */
    public final Rect getPlateScanFrameRect(final BaseFrameMetaInfo metaInfo) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult redirectTarget = PatchProxy.proxy(metaInfo, this, redirect, "4", BaseFrameMetaInfo.class, Rect.class);
            if (redirectTarget.isSupported) {
                return (Rect) redirectTarget.result;
            }
        }
        synchronized (Communication.class) {
            if (lensRender != null) {
                return lensRender.getPlateScanFrameRect(sessionKey, metaInfo);
            }
        }
        // Reached only when no render is bound, after the lock has been released.
        return null;
    }

    /**
     * @return true if need the complete jpeg for scan
     */
    public final boolean needFrameJpegWhileScan(OperationValidCheck check) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult redirectTarget = PatchProxy.proxy(check, this, redirect, "5", OperationValidCheck.class, boolean.class);
            if (redirectTarget.isSupported) {
                return (Boolean) redirectTarget.result;
            }
        }
        synchronized (Communication.class) {
            if (lensRender != null) {
                return lensRender.needFrameJpegWhileScan(sessionKey, check);
            }
        }
        // Without a bound render no full JPEG is requested.
        return false;
    }

    /**
     * forwards a detected object to the bound render.
     *
     * @param detectObject
     * @param check
     */
    public final void onFrameDetected(DetectObject detectObject, OperationValidCheck check) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            if (PatchProxy.proxy(new Object[]{detectObject, check, DetectObject.class, OperationValidCheck.class, void.class}, this, redirect, "6").isSupported) {
                return;
            }
        }
        synchronized (Communication.class) {
            // Detections are dropped while nothing is bound or after unbind has cleared the key;
            // an empty but non-null key still passes here, unlike in onVideoFrameDetected.
            if (lensRender != null && sessionKey != null) {
                lensRender.onFrameDetected(sessionKey, detectObject, check);
            }
        }
    }

    /**
     * For video frame
     * @param baseFrameMetaInfo
     * @param status
     */
    public final void onVideoFrameDetected(BaseFrameMetaInfo baseFrameMetaInfo, int status, OperationValidCheck operationValidCheck) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            if (PatchProxy.proxy(new Object[]{baseFrameMetaInfo, status, operationValidCheck, BaseFrameMetaInfo.class, int.class, OperationValidCheck.class, void.class}, this, redirect, "7").isSupported) {
                return;
            }
        }
        synchronized (Communication.class) {
            // Stricter gate than onFrameDetected: an empty key, a null frame info or a null check
            // each drop the frame without any notice.
            if (lensRender != null && !TextUtils.isEmpty(sessionKey) && baseFrameMetaInfo != null && operationValidCheck != null) {
                lensRender.onVideoFrameDetected(sessionKey, baseFrameMetaInfo, status, operationValidCheck);
            }
        }
    }

    public final void bind(String sessionKey, LensRender lensRender) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            if (PatchProxy.proxy(new Object[]{sessionKey, lensRender, String.class, LensRender.class, void.class}, this, redirect, "8").isSupported) {
                return;
            }
        }
        synchronized (Communication.class) {
            // Overwrites any earlier binding without telling the old render; null values are
            // stored as given.
            this.sessionKey = sessionKey;
            this.lensRender = lensRender;
        }
    }

    public final void unbind(String sessionKey) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(sessionKey, this, redirect, "9", String.class, void.class).isSupported) {
            return;
        }
        synchronized (Communication.class) {
            // Only the currently bound key can unbind, so a late unbind from an old session leaves
            // a newer one in place: after bind("A", r1) and bind("B", r2), unbind("A") keeps B and
            // r2 bound. A null key never clears anything.
            if (sessionKey != null && TextUtils.equals(sessionKey, this.sessionKey)) {
                this.sessionKey = null;
                // scanEngine and photoMode are left as they are by unbind.
                lensRender = null;
            }
        }
    }
}
