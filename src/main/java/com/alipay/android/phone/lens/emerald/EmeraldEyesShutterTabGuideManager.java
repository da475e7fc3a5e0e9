/*
 * Keeps shutter-tab guide views per tab type. findMarsView builds a mars view on the first lookup
 * for a tab type and returns the same cached view on later lookups. release detaches every cached
 * mars view, stops every cached lottie view and empties both maps, so later lookups build fresh
 * views. resolveLottieId looks a tab type up in ResourceManager and turns a null or empty id into
 * "". Both constructors go through initialize so the patch hook is consulted before the maps are
 * created.
 */
package com.alipay.android.phone.lens.emerald;

import android.content.Context;
import android.text.TextUtils;

import com.alipay.android.phone.lens.emerald.tools.ResourceManager;
import com.alipay.android.phone.lens.emerald.widgets.EmeraldEyesShutterTabMarsView;
import com.alipay.android.phone.lens.emerald.widgets.anim.EmeraldEyesShutterTabLottieView;
import com.alipay.android.phone.lens.utils.AlipayUtils;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Collection;
import java.util.HashMap;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public class EmeraldEyesShutterTabGuideManager {
    /**
     * Raw maps keyed by tab type string; values are cast to the view types when read.
     */
    public HashMap lottieViews;
    public HashMap marsViews;
    public static ChangeQuickRedirect redirectTarget;

    public EmeraldEyesShutterTabGuideManager() {
        initialize();
    }

    public final EmeraldEyesShutterTabMarsView findMarsView(Context appContext, String tabType) {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{appContext, tabType, Context.class, String.class, EmeraldEyesShutterTabMarsView.class}, this, redirectTarget, "2");
            if (proxyResult.isSupported) {
                return (EmeraldEyesShutterTabMarsView) proxyResult.result;
            }
        }
        // A miss creates a view coloured by AlipayUtils.getShutterTabMarsColor(tabType) and stores
        // it, so for example a second call with the same tabType returns that same instance.
        EmeraldEyesShutterTabMarsView emeraldEyesShutterTabMarsView = (EmeraldEyesShutterTabMarsView) this.marsViews.get(tabType);
        if (emeraldEyesShutterTabMarsView == null) {
            LogCatLog.w("EmeraldEyesShutterTabGuideManager", "findMarsView, {" + tabType + "} has not a cache mars view, create one");
            emeraldEyesShutterTabMarsView = new EmeraldEyesShutterTabMarsView(tabType, AlipayUtils.getShutterTabMarsColor(tabType), appContext);
            this.marsViews.put(tabType, emeraldEyesShutterTabMarsView);
        }
        LogCatLog.d("EmeraldEyesShutterTabGuideManager", "findMarsView successfully, tabType=".concat(tabType));
        return emeraldEyesShutterTabMarsView;
    }

    public static String resolveLottieId(String tabType) {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(tabType, null, redirectTarget, "3", String.class, String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
        }
        String shutterTabLottieId = ResourceManager.getInstance().getShutterTabLottieId(tabType);
        // TextUtils.isEmpty is true for both null and "", so callers always get a non-null string.
        if (TextUtils.isEmpty(shutterTabLottieId)) {
            return "";
        }
        return shutterTabLottieId;
    }

    public final void release() {
        if (!(redirectTarget == null || !PatchProxy.proxy(this, redirectTarget, "4", void.class).isSupported)) {
            return;
        }
        LogCatLog.d("EmeraldEyesShutterTabGuideManager", "release");
        // Mars views are detached and lottie animations stopped before the maps are cleared,
        // because once cleared the manager no longer holds references to reach them.
        for (EmeraldEyesShutterTabMarsView emeraldEyesShutterTabMarsView : (Collection<EmeraldEyesShutterTabMarsView>) this.marsViews.values()) {
            emeraldEyesShutterTabMarsView.removeFromParent();
        }
        for (EmeraldEyesShutterTabLottieView emeraldEyesShutterTabLottieView : (Collection<EmeraldEyesShutterTabLottieView>) this.lottieViews.values()) {
            emeraldEyesShutterTabLottieView.stopAnimation();
        }
        this.marsViews.clear();
        this.lottieViews.clear();
    }

    /**
     * The int argument only reaches the patch hook; otherwise this behaves like the no-argument
     * constructor.
     */
    public EmeraldEyesShutterTabGuideManager(int i) {
        initialize(i);
    }

    // Constructor bodies run here so the patch hook is consulted before the fields are set up.
    private void initialize() {
        if (redirectTarget != null) {
            ConstructorCode code = PatchProxy.proxy(redirectTarget, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.lottieViews = new HashMap();
        this.marsViews = new HashMap();
    }

    private void initialize(int i) {
        if (redirectTarget != null) {
            ConstructorCode code = PatchProxy.proxy(redirectTarget, "1", new Object[]{Integer.valueOf(i)});
            if (code != null) {
                // When the hook handles this variant, the no-argument initialize still runs before
                // afterSuper.
                initialize();
                code.afterSuper(this);
                return;
            }
        }
        initialize();
    }
}
