/*
 * Captures a component, an image view, render data, a location type and a text so that running the
 * task calls ImagePrefetchCallback.handleImageReady with exactly those values. run is the entry
 * point: it asks the patch proxy first, then either passes itself to the DexAOPEntry run proxy or
 * calls __run_stub_private directly. __run_stub is the other entry, exposed by the stub interface,
 * and it also ends in __run_stub_private. Each of the three methods checks redirectTarget on its
 * own, so a patch can intercept at any level.
 */
package com.pelrilia.leopard.callbacks7;

import android.widget.ImageView;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.element.HomeGuidePopComponent;
import com.pelrilia.leopard.chat.element.ImagePrefetchCallback;
import com.pelrilia.leopard.chat.element.LocationType;
import com.pelrilia.leopard.chat.model.RenderData;

public final class LoadImageRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    /**
     * Shared by every instance. While it is null, each proxy check is skipped and the plain
     * behaviour runs.
     */
    public static ChangeQuickRedirect redirectTarget;
    public HomeGuidePopComponent component;
    public ImageView imageView;
    public RenderData renderData;
    public LocationType locationType;
    public String text;

    public LoadImageRunnable(HomeGuidePopComponent component, ImageView imageView, RenderData renderData, LocationType locationType, String text) {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            // A patch may take over construction entirely
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{component, imageView, renderData, locationType, text});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        // After afterSuper the constructor returns early, so these fields stay at their defaults
        // unless the patch code sets them.
        this.component = component;
        this.imageView = imageView;
        this.renderData = renderData;
        this.locationType = locationType;
        this.text = text;
    }

    private final void __run_stub_private() {
        if (redirectTarget == null || !PatchProxy.proxy(this, redirectTarget, "2", Void.TYPE).isSupported) {
            // The fields are read when the task runs, not when it is built, so changes to them in
            // between reach handleImageReady.
            ImagePrefetchCallback.handleImageReady(this.component, this.imageView, this.renderData, this.locationType, this.text);
        }
    }

    @Override
    public final void __run_stub() {
        if (redirectTarget == null || !PatchProxy.proxy(this, redirectTarget, "1", Void.TYPE).isSupported) {
            __run_stub_private();
        }
    }

    @Override
    public final void run() {
        try {
            if (redirectTarget == null || !PatchProxy.proxy(this, redirectTarget, "3", Void.TYPE).isSupported) {
                // Route through the AOP hook when it is enabled
                if ((DexAOPCenter.sFlag & 2) != 0) {
                    DexAOPEntry.java_lang_Runnable_run_proxy(LoadImageRunnable.class, this);
                } else {
                    __run_stub_private();
                }
            }
        } catch (Throwable throwable) {
            // Catching Throwable and passing it to rethrow lets a checked exception from the
            // proxies or the callback reach the caller without being wrapped.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable unchanged without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
