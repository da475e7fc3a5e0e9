/*
 * Waits for a draw pass to reveal the camera category bar. Once mCategoryScrollView and
 * mCategoryTabContainer both exist, the first pre-draw unregisters the listener from the tab
 * container's observer. It then centers the tab for mCurrentAction, makes the scroll view visible
 * and reports exposure. Every entry point first offers the call to the static changeQuickRedirect
 * through PatchProxy and returns the patched result when supported. onPreDraw routes an exact
 * instance through DexAOPEntry and a subclass straight to the private body, which holds the work.
 */
package com.pelrilia.multiplatform.phone.product_leopardcamera.capture;

import android.view.View;
import android.view.ViewTreeObserver;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.ViewTreeObserver$OnPreDrawListener_onPreDraw_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "com-pelrilia-multiplatform-phone-product_leopardcamera", ExportJarName = "unknown", Level = "product", Product = "多模态摄像头")
public class MMCaptureFragment$11 implements ViewTreeObserver.OnPreDrawListener, ViewTreeObserver$OnPreDrawListener_onPreDraw_stub {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The fragment shared by every step below; it is set once, from patch constructor data or from
     * the argument.
     */
    final MMCaptureFragment captureFragment;

    public MMCaptureFragment$11(MMCaptureFragment fragment) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (changeQuickRedirect2 != null) {
            ConstructorCode constructorParams = PatchProxy.proxy(changeQuickRedirect2, "0", new Object[]{fragment});
            if (constructorParams != null) {
                this.captureFragment = (MMCaptureFragment) constructorParams.getFieldValue(0);
                constructorParams.afterSuper(this);
                return;
            }
        }
        this.captureFragment = fragment;
    }

    private boolean __onPreDraw_stub_private() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (changeQuickRedirect2 != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, changeQuickRedirect2, "2", boolean.class);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        // Unlike the $10 listener, readiness here is only the two views being non-null, with no
        // measurement check. While either view is null the listener stays registered and the test
        // repeats each frame.
        if (this.captureFragment.mCategoryScrollView != null && this.captureFragment.mCategoryTabContainer != null) {
            // The observer is taken from mCategoryTabContainer, which is the view this listener is
            // removed from.
            ViewTreeObserver viewTreeObserver = this.captureFragment.mCategoryTabContainer.getViewTreeObserver();
            // An observer that is no longer alive throws on removal, so removal is skipped in that
            // case and the rest still runs.
            if (viewTreeObserver.isAlive()) {
                viewTreeObserver.removeOnPreDrawListener(this);
            }
            // Centering happens before the view is made visible, so the bar first shows with the
            // selected tab already in place.
            MMCaptureFragment._$$Nest$mcenterSelectedCategoryTabImmediately(this.captureFragment, this.captureFragment.mCurrentAction);
            this.captureFragment.mCategoryScrollView.setVisibility(View.VISIBLE);
            // The exposure report receives mCategoryScrollView after it has been set visible, and
            // _$$Nest$mupdateCameraTabExposureByVisibility runs last.
            MMCaptureFragment._$$Nest$mreportCameraDefaultExpose(this.captureFragment, this.captureFragment.mCategoryScrollView);
            MMCaptureFragment._$$Nest$mupdateCameraTabExposureByVisibility(this.captureFragment);
        }
        // Returning true lets the frame proceed whether or not the bar was shown.
        return true;
    }

    @Override // com.alipay.dexaop.stub.android.view.ViewTreeObserver$OnPreDrawListener_onPreDraw_stub
    public boolean __onPreDraw_stub() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (changeQuickRedirect2 != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, changeQuickRedirect2, "1", boolean.class);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        return __onPreDraw_stub_private();
    }

    @Override // android.view.ViewTreeObserver.OnPreDrawListener
    public boolean onPreDraw() {
        try {
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (changeQuickRedirect2 != null) {
                PatchProxyResult proxyResult = PatchProxy.proxy(this, changeQuickRedirect2, "3", boolean.class);
                if (proxyResult.isSupported) {
                    return ((Boolean) proxyResult.result).booleanValue();
                }
            }
            // Subclasses bypass the DexAOP hook.
            if (getClass() != MMCaptureFragment$11.class) {
                return __onPreDraw_stub_private();
            }
            // Here getClass() equals the exact class, so the call goes through the DexAOPEntry
            // proxy rather than straight to the private body.
            return DexAOPEntry.android_view_ViewTreeObserver_OnPreDrawListener_onPreDraw_proxy(MMCaptureFragment$11.class, this);
        } catch (Throwable throwable) {
            // rethrow passes the same throwable on unchanged.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable unchanged, checked or not.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
