/*
 * A FrameLayout entry view whose own behavior is filling two child ImageViews with images after
 * inflation and logging its attach and detach. The images are resolved by name through
 * ResourceManager and loaded with ImageUtils once the children from XML exist. Attach and detach
 * are routed through DexAOPEntry proxies, while the stub interface methods and their private
 * bodies run the framework super call followed by a log line. Each lifecycle method first offers
 * itself to PatchProxy when changeQuickRedirect is set, and skips its body when PatchProxy reports
 * support.
 */
package com.alipay.android.phone.lens.emerald.widgets.ama;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.alipay.android.phone.lens.emerald.tools.ResourceManager;
import com.alipay.android.phone.lens.utils.ImageUtils;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.ViewGroup_onAttachedToWindow__stub;
import com.alipay.dexaop.stub.android.view.ViewGroup_onDetachedFromWindow__stub;
import com.alipay.dexaop.stub.android.view.View_onAttachedToWindow__stub;
import com.alipay.dexaop.stub.android.view.View_onDetachedFromWindow__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public final class EmeraldEyesAmaEntryView extends FrameLayout implements ViewGroup_onAttachedToWindow__stub,
        ViewGroup_onDetachedFromWindow__stub, View_onAttachedToWindow__stub, View_onDetachedFromWindow__stub {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Two-argument form is the one the layout inflater calls when the view is declared in XML.
     */
    public EmeraldEyesAmaEntryView(Context context, AttributeSet attrs) {
        super(context, attrs);

        if (changeQuickRedirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{context, attrs});
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
    }

    @Override
    public final void onFinishInflate() {
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "7", void.class).isSupported) {
            // Runs after the XML children have been added, so findViewById can reach them here,
            // which the constructor cannot.
            super.onFinishInflate();
            LogCatLog.d("EmeraldEyesAmaEntryView", "onFinishInflate");

            // Both casts require these ids to be ImageViews in the layout; any other view type
            // throws ClassCastException.
            ImageView imageBackground = (ImageView) findViewById(698744865);
            ImageView imageText = (ImageView) findViewById(698745178);

            // Each string key is turned into an image id by the ResourceManager singleton, and
            // ImageUtils loads that image into the given view.
            ImageUtils.loadImage(ResourceManager.getInstance().getImageId("ama_entry_background_android"), null, imageBackground, null);
            ImageUtils.loadImage(ResourceManager.getInstance().getImageId("ama_entry_text"), null, imageText, null);
        }
    }

    private final void __onAttachedToWindow_stub_private() {
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "2", void.class).isSupported) {
            // View's own attach handling runs in the super call, so it comes before the log line.
            super.onAttachedToWindow();
            LogCatLog.d("EmeraldEyesAmaEntryView", "onAttachedToWindow");
        }
    }

    private final void __onDetachedFromWindow_stub_private() {
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "4", void.class).isSupported) {
            // Super call first, so the framework's detach handling happens before logging.
            super.onDetachedFromWindow();
            LogCatLog.d("EmeraldEyesAmaEntryView", "onDetachedFromWindow");
        }
    }

    @Override()
    public final void __onAttachedToWindow_stub() {
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "1", void.class).isSupported) {
            __onAttachedToWindow_stub_private();
        }
    }

    @Override()
    public final void __onDetachedFromWindow_stub() {
        // Same pattern as the attach stub, running the private detach body.
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "3", void.class).isSupported) {
            __onDetachedFromWindow_stub_private();
        }
    }

    @Override()
    public final void onAttachedToWindow() {
        try {
            if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "5", void.class).isSupported) {
                // Attach work is routed through DexAOPEntry with this class and instance; this
                // method does not call super itself.
                DexAOPEntry.android_view_ViewGroup_onAttachedToWindow_proxy(EmeraldEyesAmaEntryView.class, this);
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override()
    public final void onDetachedFromWindow() {
        try {
            if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "6", void.class).isSupported) {
                // Detach is routed the same way as attach, through the DexAOPEntry proxy.
                DexAOPEntry.android_view_ViewGroup_onDetachedFromWindow_proxy(EmeraldEyesAmaEntryView.class, this);
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable unchanged, checked ones included.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
