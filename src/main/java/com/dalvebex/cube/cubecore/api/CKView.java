/*
 * Abstract ViewGroup base whose subclasses supply binding, loading, JS bridge calls, ids and
 * scroll reporting, while this class handles window attach and detach and offers empty lifecycle
 * hooks. Attach and detach arrive through onAttachedToWindow and onDetachedFromWindow, which
 * either call a private routine directly or hand the view to the DexAOPEntry proxy. The public
 * __stub methods from the stub interfaces call the same private routines. Those routines call the
 * ViewGroup super method first and then update isAttachWindow. Every method offers the call to the
 * static patch redirect first and skips its body when the redirect handles it.
 */
package com.dalvebex.cube.cubecore.api;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONObject;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.ViewGroup_onAttachedToWindow__stub;
import com.alipay.dexaop.stub.android.view.ViewGroup_onDetachedFromWindow__stub;
import com.alipay.dexaop.stub.android.view.View_onAttachedToWindow__stub;
import com.alipay.dexaop.stub.android.view.View_onDetachedFromWindow__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.dalvebex.cube.platform.component.CKCanMoveChildViewContainer;

import java.util.HashMap;
import java.util.Map;

@MpaasClassInfo(BundleName = "android-phone-wallet-cube_api", ExportJarName = "api", Level = "base-component", Product = "Cube引擎")
public abstract class CKView extends ViewGroup implements ViewGroup_onAttachedToWindow__stub, ViewGroup_onDetachedFromWindow__stub, View_onAttachedToWindow__stub, View_onDetachedFromWindow__stub, CKCanMoveChildViewContainer {

    public static final String KEY_PROTOCOL = "protocol";

    public static final int PROTOCOL_TYPE_DEFAULT = 0;
    public static final int PROTOCOL_TYPE_TINY_APP = 1;
    public static final int PROTOCOL_TYPE_TPL = 2;
    public static final int APP_MODE_APP = 0;
    public static final int APP_MODE_PAGE = 1;
    public static final int APP_MODE_TPL = 2;
    /**
     * APP_MODE_FALCON_PAGE is 4, so the APP_MODE values are 0, 1, 2 and 4, not a contiguous range.
     */
    public static final int APP_MODE_FALCON_PAGE = 4;

    /**
     * Static and mutable, so one map is shared by every CKView and its entries stay until removed;
     * it is a plain HashMap, so use from more than one thread needs outside synchronization.
     */
    public static Map<String, CKScrollListener> sCKViewListeners = new HashMap<>();
    public static ChangeQuickRedirect instantRunRedirect;

    /**
     * Package-private and written only by the private attach and detach routines, after their
     * super call returns.
     */
    boolean isAttachWindow = false;

    public CKView(Context context) {
        super(context);
        // Java requires the super call first, so the patch redirect is checked only after the
        // ViewGroup is built; afterSuper then finishes construction on the patched path.
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "1", new Object[]{context});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    public abstract void bind(String data, Bundle bundle);

    public abstract JSONObject callJsBridge(String action, JSONObject params);

    public abstract String getAppInstanceId();

    public abstract String getPageInstanceId();

    public abstract int getScrollDistance();

    public abstract String getViewId();

    public boolean ignoreKeyBord() {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(this, redirect, "12", boolean.class);
            if (patchProxyResult.isSupported) {
                return (Boolean) patchProxyResult.result;
            }
        }
        // Default answer; subclasses override it to change it.
        return false;
    }

    private void __onAttachedToWindow_stub_private() {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(this, redirect, "3", void.class);
            if (patchProxyResult.isSupported) {
                return;
            }
        }
        // The ViewGroup attach work runs before the flag is set, so the flag turns true only if
        // super returns normally; if super throws, the flag keeps its old value.
        super.onAttachedToWindow();
        isAttachWindow = true;
    }

    private void __onDetachedFromWindow_stub_private() {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(this, redirect, "5", void.class);
            if (patchProxyResult.isSupported) {
                return;
            }
        }
        super.onDetachedFromWindow();
        isAttachWindow = false;
    }

    public boolean isAttachedWindow() {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(this, redirect, "13", boolean.class);
            if (patchProxyResult.isSupported) {
                return (Boolean) patchProxyResult.result;
            }
        }
        // Reads the framework's attached state from View.isAttachedToWindow rather than the
        // isAttachWindow field.
        return isAttachedToWindow();
    }

    public abstract void load();

    @Override
    public void onAttachedToWindow() {
        // The whole body sits in a try so any throwable, checked or not, passes through rethrow
        // unchanged instead of being wrapped.
        try {
            ChangeQuickRedirect redirect = instantRunRedirect;
            if (redirect != null) {
                PatchProxyResult patchProxyResult = PatchProxy.proxy(this, redirect, "15", void.class);
                if (patchProxyResult.isSupported) {
                    return;
                }
            }
            //AOP 如果直接继承CKView，就不走AOP。
            if (getClass() != CKView.class) {
                __onAttachedToWindow_stub_private();
                return;
            }
            DexAOPEntry.android_view_ViewGroup_onAttachedToWindow_proxy(CKView.class, this);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public void onCreate() {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null) {
            // The method returns nothing, so the proxy result is ignored; with no redirect it does
            // nothing, and subclasses may override it.
            PatchProxy.proxy(this, redirect, "16", void.class);
        }
    }

    public abstract void onDestroy();

    @Override
    public void onDetachedFromWindow() {
        try {
            ChangeQuickRedirect redirect = instantRunRedirect;
            if (redirect != null) {
                PatchProxyResult patchProxyResult = PatchProxy.proxy(this, redirect, "18", void.class);
                if (patchProxyResult.isSupported) {
                    return;
                }
            }
            // subclasses bypass the AOP proxy
            if (getClass() != CKView.class) {
                __onDetachedFromWindow_stub_private();
                return;
            }
            DexAOPEntry.android_view_ViewGroup_onDetachedFromWindow_proxy(CKView.class, this);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public void onPause() {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null) {
            PatchProxy.proxy(this, redirect, "19", void.class);
        }
    }

    public void onResume() {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null) {
            PatchProxy.proxy(this, redirect, "20", void.class);
        }
    }

    public abstract void setCubeViewClient(CKViewClient client);

    public abstract void setScrollListener(CKScrollListener listener);

    // rethrows any throwable without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at run time, so no check happens and the throwable
        // is thrown as is; the RuntimeException return type lets callers write throw rethrow(t),
        // so the compiler sees that the path ends.
        throw (T) thrown;
    }

    @MpaasClassInfo(BundleName = "android-phone-wallet-cube_api", ExportJarName = "api", Level = "base-component", Product = "Cube引擎")
    public interface CKScrollListener {
        /**
         * Receives the new scroll offsets followed by the previous ones.
         */
        void onScroll(int scrollX, int scrollY, int oldScrollX, int oldScrollY);
    }

    @MpaasClassInfo(BundleName = "android-phone-wallet-cube_api", ExportJarName = "api", Level = "base-component", Product = "Cube引擎")
    public interface CKViewClient {
        void onPageFinished();

        void onPageStarted();
    }

    /**
     * Implements the stub interface method by running the same private attach routine that
     * onAttachedToWindow calls, but with its own patch entry checked first.
     */
    @Override
    public void __onAttachedToWindow_stub() {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(this, redirect, "2", void.class);
            if (patchProxyResult.isSupported) {
                return;
            }
        }
        __onAttachedToWindow_stub_private();
    }

    /**
     * Detach counterpart: runs the private detach routine, which calls super and then clears
     * isAttachWindow.
     */
    @Override
    public void __onDetachedFromWindow_stub() {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(this, redirect, "4", void.class);
            if (patchProxyResult.isSupported) {
                return;
            }
        }
        __onDetachedFromWindow_stub_private();
    }
}
