/*
 * A TextureView that tells one optional listener each time it is attached to a window, and that
 * logs and drops exceptions raised while detaching. Attach and detach each pass through three
 * layers. The public override sends instances of exactly this class to DexAOPEntry and sends
 * subclasses straight to the private handler. The public stub method, required by the stub
 * interface, also leads to the private handler, which does the work. Each layer first checks
 * redirectTarget, and when its proxy reports the call as supported, that layer returns without
 * running the rest.
 */
package com.alipay.multiplatform.phone.mmcamera.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View_onAttachedToWindow__stub;
import com.alipay.dexaop.stub.android.view.View_onDetachedFromWindow__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.bqcscanservice.Logger;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_multimodalcamera", ExportJarName = "unknown", Level = "product", Product = "\u591a\u6a21\u6001\u6444\u50cf\u5934")
public class APTextureView extends TextureView implements View_onAttachedToWindow__stub,
        View_onDetachedFromWindow__stub {
    private static final String TAG = APTextureView.class.getSimpleName();
    public static ChangeQuickRedirect redirectTarget;
    /**
     * Set only through setOnTextureViewAttachListener; while it is null, attaching goes
     * unreported.
     */
    private OnTextureViewAttachListener mAttachListener;


    public APTextureView(Context context) {
        super(context);
    }

    public APTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public APTextureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void __onAttachedToWindow_stub_private() {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null && PatchProxy.proxy(this, redirect, "5", void.class).isSupported) {
            return;
        }
        // The superclass attach runs before the listener, so the view is already attached when the
        // listener is told.
        super.onAttachedToWindow();
        if (null != mAttachListener) {
            mAttachListener.onTextureViewAttach();
        }
    }

    private void __onDetachedFromWindow_stub_private() {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null && PatchProxy.proxy(this, redirect, "7", void.class).isSupported) {
            return;
        }
        // Any Exception from the superclass detach is logged and dropped, so detaching does not
        // throw one to the caller; Errors still propagate.
        try {
            super.onDetachedFromWindow();
        } catch (Exception e) {
            Logger.e(TAG, new Object[]{"onDetachedFromWindow exception:"}, e);
        }
    }

    public void setOnTextureViewAttachListener(OnTextureViewAttachListener listener) {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null && PatchProxy.proxy(listener, this, redirect, "10",
                OnTextureViewAttachListener.class, void.class).isSupported) {
            return;
        }
        this.mAttachListener = listener;
    }

    @Override
    public void __onAttachedToWindow_stub() {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null && PatchProxy.proxy(this, redirect, "4", void.class).isSupported) {
            return;
        }
        __onAttachedToWindow_stub_private();
    }

    @Override
    public void __onDetachedFromWindow_stub() {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null && PatchProxy.proxy(this, redirect, "6", void.class).isSupported) {
            return;
        }
        __onDetachedFromWindow_stub_private();
    }

    @Override
    public void onAttachedToWindow() {
        try {
            ChangeQuickRedirect redirect = redirectTarget;
            if (redirect != null && PatchProxy.proxy(this, redirect, "8", void.class).isSupported) {
                return;
            }
            // 子类直接处理，本类交给 DexAOP 分发
            if (getClass() != APTextureView.class) {
                __onAttachedToWindow_stub_private();
                return;
            }
            DexAOPEntry.android_view_View_onAttachedToWindow_proxy(APTextureView.class, this);
        } catch (Throwable throwable) {
            // Whatever the attach path throws, checked or not, leaves unchanged through rethrow$,
            // since onAttachedToWindow declares no checked exceptions.
            throw rethrow$(throwable);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        try {
            ChangeQuickRedirect redirect = redirectTarget;
            if (redirect != null && PatchProxy.proxy(this, redirect, "9", void.class).isSupported) {
                return;
            }
            // 子类直接处理，本类交给 DexAOP 分发
            if (getClass() != APTextureView.class) {
                __onDetachedFromWindow_stub_private();
                return;
            }
            DexAOPEntry.android_view_View_onDetachedFromWindow_proxy(APTextureView.class, this);
        } catch (Throwable throwable) {
            // Same as attach: any throwable, checked or not, is passed on unchanged.
            throw rethrow$(throwable);
        }
    }

    // 原样抛出异常，无需声明受检异常
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown as it is. The
        // declared RuntimeException return type only lets callers write throw rethrow$(...).
        throw (T) thrown;
    }

    @MpaasClassInfo(BundleName = "multiplatform-phone-product_multimodalcamera", ExportJarName = "unknown", Level = "product", Product = "\u591a\u6a21\u6001\u6444\u50cf\u5934")
    public interface OnTextureViewAttachListener {
        /**
         * Called after every attach that reaches the private handler, not only the first one.
         */
        void onTextureViewAttach();
    }
}
