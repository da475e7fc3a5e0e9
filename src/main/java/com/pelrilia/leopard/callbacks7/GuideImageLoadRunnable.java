/*
 * Captures a HomeGuidePopComponent together with an image URL, RenderData, LocationType and
 * message id. When run, it passes all five, in that order, to ImagePrefetchCallback.loadImageView.
 * run dispatches in three steps. First, a PatchProxy hook under key "3" may take over. Otherwise,
 * if DexAOPCenter.sFlag has the bit of value 2, the call goes to
 * DexAOPEntry.java_lang_Runnable_run_proxy and returns. Otherwise __run_stub_private runs. The
 * fields are public and are read only when the body runs, so the values at that moment are the
 * ones used.
 */
package com.pelrilia.leopard.callbacks7;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.element.HomeGuidePopComponent;
import com.pelrilia.leopard.chat.element.ImagePrefetchCallback;
import com.pelrilia.leopard.chat.element.LocationType;
import com.pelrilia.leopard.chat.model.RenderData;

public final class GuideImageLoadRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect patchRedirect;
    public HomeGuidePopComponent guidePopComponent;
    public String imageUrl;
    public RenderData renderData;
    public LocationType locationType;
    public String msgId;

    public GuideImageLoadRunnable(HomeGuidePopComponent homeGuidePopComponent, String imageUrl, RenderData renderData, LocationType locationType, String msgId) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null) {
            // The five arguments reach the hook in constructor parameter order. When the hook
            // returns a ConstructorCode, afterSuper(this) runs and all five fields stay null.
            ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{homeGuidePopComponent, imageUrl, renderData, locationType, msgId});
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.guidePopComponent = homeGuidePopComponent;
        this.imageUrl = imageUrl;
        this.renderData = renderData;
        this.locationType = locationType;
        this.msgId = msgId;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "2", Void.TYPE).isSupported) {
            // Reached only when no patch claims key "2". loadImageView receives the fields exactly
            // as stored, nulls included.
            ImagePrefetchCallback.loadImageView(this.guidePopComponent, this.imageUrl, this.renderData, this.locationType, this.msgId);
        }
    }

    @Override // com.alipay.dexaop.stub.java.lang.Runnable_run__stub
    public final void __run_stub() {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "1", Void.TYPE).isSupported) {
            __run_stub_private();
        }
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "3", Void.TYPE).isSupported) {
                // sFlag & 2 isolates one bit. A value of 2 or 7 gives a nonzero result and takes
                // the proxy route; 4 gives zero and the body runs here.
                if ((DexAOPCenter.sFlag & 2) != 0) {
                    DexAOPEntry.java_lang_Runnable_run_proxy(GuideImageLoadRunnable.class, this);
                    return;
                }
                __run_stub_private();
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable unchanged.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
