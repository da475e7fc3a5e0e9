/*
 * Delivers a loaded Bitmap to a hot-rank row as a Runnable. It stores the row's VH holder, the
 * bitmap and its image url, then calls SearchHotRankComponent.HotRankAdapter.VH.showImage with all
 * three. run either hands off to DexAOPEntry's run proxy or calls __run_stub_private, and
 * __run_stub reaches the same private method. The constructor and each method first consult the
 * static quickRedirect hook through PatchProxy, each under its own id string.
 */
package com.pelrilia.leopard.flashApp.search.callback;

import android.graphics.Bitmap;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.flashApp.search.component.SearchHotRankComponent;

/**
 * 热搜加载配图
 *
 */
public final class HotRankBitmapRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect quickRedirect;

    /**
     * 视图容器
     */
    public SearchHotRankComponent.HotRankAdapter.VH holder;
    /**
     * 图片
     */
    public Bitmap bitmap;
    /**
     * 配图地址
     */
    public String url;

    /**
     * 构造方法
     *
     * @param holder 视图容器
     * @param bitmap 图片
     * @param url    配图地址
     */
    public HotRankBitmapRunnable(SearchHotRankComponent.HotRankAdapter.VH holder, Bitmap bitmap, String url) {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null) {
            // The three arguments go to PatchProxy in parameter order. A non-null ConstructorCode
            // ends construction after afterSuper, leaving holder, bitmap and url unset.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{holder, bitmap, url});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.holder = holder;
        this.bitmap = bitmap;
        this.url = url;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = quickRedirect;
        // If the hook handles id "2", the image is not shown by this runnable.
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // The url travels with the bitmap, so showImage receives the address the image came from
        // together with the image itself.
        SearchHotRankComponent.HotRankAdapter.VH.showImage(this.holder, this.bitmap, this.url);
    }

    @Override
    public final void __run_stub() {
        ChangeQuickRedirect redirect = quickRedirect;
        // __run_stub only adds its own hook check, id "1", before the shared private body.
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public final void run() {
        try {
            ChangeQuickRedirect redirect = quickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // When bit 2 of DexAOPCenter.sFlag is set, this runnable and its class go to
            // DexAOPEntry's run proxy, and the private body is not called from here.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(HotRankBitmapRunnable.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable throwable) {
            // Anything thrown above, including from the hook or proxy, leaves through rethrow with
            // its original type.
            throw rethrow(throwable);
        }
    }

    /**
     * 不经包装地重新抛出任意异常
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // After erasure this cast does nothing, so thrown propagates unwrapped even when it is a
        // checked exception.
        throw (T) thrown;
    }
}
