package com.alipay.android.msp.utils;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

import shared.view.InsetsListener;
import shared.view.SystemInsets;

/**
 * Pads content at the bottom and braletroContent at the top by the system insets. It also sizes
 * statusBarView to the top inset so that view fills the area behind the status bar.
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-phonecashier", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-phonecashier")
public class StatusBarInsetsListener implements InsetsListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final Activity activity;
    final View content;
    final View braletroContent;
    final View statusBarView;

    public StatusBarInsetsListener(final Activity activity, final View content, final View braletroContent, final View statusBarView) {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        if (patchRedirect != null) {
            // When the redirect returns a constructor code, that code supplies all four fields
            // instead of the arguments. Each final field is set exactly once on either path.
            ConstructorCode constructorCode = PatchProxy.proxy(patchRedirect, "0", new Object[]{activity, content, braletroContent, statusBarView});
            if (constructorCode != null) {
                this.activity = (Activity) constructorCode.getFieldValue(0);
                this.content = (View) constructorCode.getFieldValue(1);
                this.braletroContent = (View) constructorCode.getFieldValue(2);
                this.statusBarView = (View) constructorCode.getFieldValue(3);
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.activity = activity;
        this.content = content;
        this.braletroContent = braletroContent;
        this.statusBarView = statusBarView;
    }

    @Override
    public SystemInsets onApplyWindowInsets(View view, SystemInsets insets) {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view, insets, View.class, SystemInsets.class, SystemInsets.class}, this, patchRedirect, "1");
            if (proxyResult.isSupported) {
                return (SystemInsets) proxyResult.result;
            }
        }
        LogUtil.i("StatusBarUtil", "onApplyWindowInsets", activity + " topPadding=" + insets.getTopInset() + " bottomPadding=" + insets.getBottomInset());
        // The left, right and top padding of content are reset to 0, and so are braletroContent's
        // sides other than the top, replacing any padding from the layout.
        content.setPadding(0, 0, 0, insets.getBottomInset());
        braletroContent.setPadding(0, insets.getTopInset(), 0, 0);
        // statusBarView must already have layout params, usually from being attached to a parent.
        // Otherwise params is null and the next line throws.
        ViewGroup.LayoutParams params = statusBarView.getLayoutParams();
        params.height = insets.getTopInset();
        statusBarView.setLayoutParams(params);
        return insets;
    }
}
