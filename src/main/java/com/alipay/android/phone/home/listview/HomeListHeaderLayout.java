/*
 * A linear layout that remembers the most recently added child implementing LoadingLineProvider
 * and hands out that child's loading-line view on request. The view system calls onViewAdded as
 * each child is attached, and that call sets the remembered provider, so getLoadingAnimLineView
 * returns null until such a child exists. Every constructor and method first consults the static
 * patch redirect. When one is installed and reports the call as supported, its result replaces the
 * body.
 */
package com.alipay.android.phone.home.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.antui.basic.AULinearLayout;
import com.alipay.mobile.antui.basic.AUView;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class HomeListHeaderLayout extends AULinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Written only by onViewAdded, so a later provider child replaces an earlier one. Removing the
     * child from the layout does not clear this field.
     */
    private LoadingLineProvider mMessageBoxLayout = null;

    public HomeListHeaderLayout(Context context) {
        super(context);
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Object[] os = {context};
        // Constructor patch hook. With no redirect installed the code is null, and construction
        // ends right after super.
        ConstructorCode code = redirect != null ? PatchProxy.proxy(redirect, "0", os) : null;
        if (code != null) {
            code.afterSuper(this);
        }
    }

    public HomeListHeaderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Object[] os = {context, attrs};
        ConstructorCode code = redirect != null ? PatchProxy.proxy(redirect, "1", os) : null;
        if (code != null) {
            code.afterSuper(this);
        }
    }

    public HomeListHeaderLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Object[] os = {context, attrs, defStyleAttr};
        ConstructorCode code = redirect != null ? PatchProxy.proxy(redirect, "2", os) : null;
        if (code != null) {
            code.afterSuper(this);
        }
    }

    public final AUView getLoadingAnimLineView() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "3", AUView.class);
            // A patch result is used only when isSupported is set; otherwise the normal lookup
            // below runs.
            if (result.isSupported) {
                return (AUView) result.result;
            }
        }
        // Still null when no child implementing LoadingLineProvider has been attached yet, and
        // then the caller gets null too.
        if (this.mMessageBoxLayout != null) {
            return this.mMessageBoxLayout.getLoadingLineAnimView();
        }
        return null;
    }

    @Override
    public void onViewAdded(View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "4", View.class, void.class).isSupported) {
            return;
        }
        // super runs first so the layout's own bookkeeping for the child happens before the
        // provider is recorded.
        super.onViewAdded(view);
        // Children that do not implement the interface leave the remembered provider unchanged.
        if (view instanceof LoadingLineProvider) {
            this.mMessageBoxLayout = (LoadingLineProvider) view;
        }
    }
}
