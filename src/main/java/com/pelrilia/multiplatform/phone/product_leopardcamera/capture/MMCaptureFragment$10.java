/*
 * Defers a category-bar step until a draw pass finds the fragment ready. On each pre-draw it
 * checks that mCategoryScrollView and mCategoryTabContainer exist and that
 * _$$Nest$mhasMeasuredCategoryTabs returns true. It then unregisters itself and calls
 * _$$Nest$mupdateCategorySidePadding followed by _$$Nest$mrunAfterCategoryPaddingLayout.
 * onPreDraw, __onPreDraw_stub and the private body each first offer the call to the static
 * changeQuickRedirect through PatchProxy, and return its result when it is supported. Until the
 * checks pass the listener stays registered, so the check repeats on every frame.
 */
package com.pelrilia.multiplatform.phone.product_leopardcamera.capture;

import android.view.ViewTreeObserver;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.ViewTreeObserver$OnPreDrawListener_onPreDraw_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "com-pelrilia-multiplatform-phone-product_leopardcamera", ExportJarName = "unknown", Level = "product", Product = "多模态摄像头")
public class MMCaptureFragment$10 implements ViewTreeObserver.OnPreDrawListener, ViewTreeObserver$OnPreDrawListener_onPreDraw_stub {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The fragment whose views and helpers every pre-draw reads; it is assigned exactly once on
     * either constructor path.
     */
    final MMCaptureFragment captureFragment;

    public MMCaptureFragment$10(MMCaptureFragment fragment) {
        // When a patch is installed and PatchProxy returns constructor data, the field is taken
        // from getFieldValue(0) and afterSuper runs instead of the plain assignment below.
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
        // All three conditions must hold, and the null checks come first, so
        // _$$Nest$mhasMeasuredCategoryTabs only runs once both views exist. If any condition
        // fails, nothing is removed and the same test runs again on the next pre-draw.
        if (this.captureFragment.mCategoryScrollView != null && this.captureFragment.mCategoryTabContainer != null
                && MMCaptureFragment._$$Nest$mhasMeasuredCategoryTabs(this.captureFragment)) {
            ViewTreeObserver viewTreeObserver = this.captureFragment.mCategoryScrollView.getViewTreeObserver();
            // Removing from an observer that is no longer alive throws IllegalStateException, so
            // removal is skipped in that case; the padding steps still run.
            if (viewTreeObserver.isAlive()) {
                viewTreeObserver.removeOnPreDrawListener(this);
            }
            // Padding is updated before _$$Nest$mrunAfterCategoryPaddingLayout is called, and the
            // listener has already been removed by this point.
            MMCaptureFragment._$$Nest$mupdateCategorySidePadding(this.captureFragment);
            MMCaptureFragment._$$Nest$mrunAfterCategoryPaddingLayout(this.captureFragment);
        }
        // Returning true lets the current frame draw in every case, whether or not the work above
        // ran.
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
            if (getClass() != MMCaptureFragment$10.class) {
                return __onPreDraw_stub_private();
            }
            // Only an exact MMCaptureFragment$10 instance reaches this line, and it goes through
            // DexAOPEntry with its class and itself. A subclass instance skipped to the private
            // body above.
            return DexAOPEntry.android_view_ViewTreeObserver_OnPreDrawListener_onPreDraw_proxy(MMCaptureFragment$10.class, this);
        } catch (Throwable throwable) {
            // The catch only hands the same throwable to rethrow, so nothing is wrapped or
            // swallowed.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable unchanged, checked or not.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
