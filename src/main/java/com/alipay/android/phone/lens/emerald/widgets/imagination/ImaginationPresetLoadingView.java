/*
 * FrameLayout that shows a loading animation with an optional title and ties the animation to
 * window attachment. onFinishInflate looks up the title and animation children. Attaching starts
 * the animation, or shows the plain loading view when the animation view is downgraded, and
 * detaching undoes the same choice. The onAttachedToWindow and onDetachedFromWindow overrides hand
 * off to DexAOPEntry, while the real work sits in the private stub methods reached through the
 * implemented stub interfaces. setTitle has an effect only after inflation has set titleView.
 */
package com.alipay.android.phone.lens.emerald.widgets.imagination;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alipay.android.phone.lens.emerald.widgets.anim.EmeraldEyesLiveImaginationLoadingAnimView;
import com.alipay.mobile.common.statusbar.StatusBarUtils;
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
import com.pelrilia.leopard.utils.DisplayUtils;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public final class ImaginationPresetLoadingView extends FrameLayout implements ViewGroup_onAttachedToWindow__stub,
        ViewGroup_onDetachedFromWindow__stub, View_onAttachedToWindow__stub, View_onDetachedFromWindow__stub {
    public static ChangeQuickRedirect changeQuickRedirect;
    public TextView titleView;
    public EmeraldEyesLiveImaginationLoadingAnimView loadingAnimView;

    public ImaginationPresetLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] os = {context, attrs};
            ConstructorCode code = PatchProxy.proxy(redirect, "0", os);
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    @Override
    public final void onFinishInflate() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "7", void.class).isSupported) {
            return;
        }
        super.onFinishInflate();
        // findViewById returns null when the layout lacks a child with that id. The attach, detach
        // and setTitle paths each check for null before using these fields.
        titleView = (TextView) findViewById(R.id.emrld_imaginationPresetLoadingView_titleView);
        loadingAnimView = (EmeraldEyesLiveImaginationLoadingAnimView) findViewById(R.id.emrld_imaginationPresetLoadingView_loadingView);
    }

    private final void __onAttachedToWindow_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // super runs first, so the normal attach work is done before the animation starts. A null
        // loadingAnimView skips the animation step entirely.
        super.onAttachedToWindow();
        if (loadingAnimView != null) {
            LogCatLog.i("EmeraldEyesLiveImaginationLoadingAnimView",
                    "startLoading, mIsDowngrade=" + loadingAnimView.downgraded);
            // downgraded picks between two modes. When it is set, only showLoadingView runs and
            // startAnimation is skipped. Detach checks the same flag, so start and stop stay
            // paired as long as the flag does not change while the view is attached.
            if (loadingAnimView.downgraded) {
                loadingAnimView.showLoadingView();
                return;
            }
            loadingAnimView.startAnimation();
        }
    }

    private final void __onDetachedFromWindow_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "4", void.class).isSupported) {
            return;
        }
        super.onDetachedFromWindow();
        if (loadingAnimView != null) {
            LogCatLog.i("EmeraldEyesLiveImaginationLoadingAnimView",
                    "stopLoading, mIsDowngrade=" + loadingAnimView.downgraded);
            // The downgraded path hides loadingView with INVISIBLE, which keeps its space in the
            // layout, and then stops it. A null loadingView is skipped. Otherwise
            // stopAnimation(false) is called.
            if (loadingAnimView.downgraded) {
                LogCatLog.d("EmeraldEyesLiveImaginationLoadingAnimView", "hideLoadingView");
                if (loadingAnimView.loadingView != null) {
                    loadingAnimView.loadingView.setVisibility(View.INVISIBLE);
                    loadingAnimView.loadingView.stopLoading();
                }
            } else {
                loadingAnimView.stopAnimation(false);
            }
        }
    }

    @Override
    public final void __onAttachedToWindow_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        // The public stub method also passes through changeQuickRedirect first, so a patch can
        // take over at either level.
        __onAttachedToWindow_stub_private();
    }

    @Override
    public final void __onDetachedFromWindow_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
            return;
        }
        __onDetachedFromWindow_stub_private();
    }

    @Override
    public final void onAttachedToWindow() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "5", void.class).isSupported) {
                return;
            }
            // Attach is routed through DexAOPEntry with this view and its class instead of running
            // inline. The work for it is in __onAttachedToWindow_stub_private.
            DexAOPEntry.android_view_ViewGroup_onAttachedToWindow_proxy(ImaginationPresetLoadingView.class, this);
        } catch (Throwable undeclared$) {
            // Any Throwable, checked ones included, leaves the method unchanged, because rethrow$
            // throws it without wrapping.
            throw rethrow$(undeclared$);
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "6", void.class).isSupported) {
                return;
            }
            // Detach takes the same DexAOPEntry route, and its work is in
            // __onDetachedFromWindow_stub_private.
            DexAOPEntry.android_view_ViewGroup_onDetachedFromWindow_proxy(ImaginationPresetLoadingView.class, this);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public void setTitle(String title) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(title, this, redirect, "8", String.class, void.class).isSupported) {
            return;
        }
        LogCatLog.d("ImaginationPresetLoadingView", "setTitle, title=" + title);

        // Calls made while titleView is still null, such as before onFinishInflate, are dropped
        // after logging and are not replayed later.
        if (titleView == null) {

            return;
        }
        // A null or empty title hides the view with GONE, so it takes no space and keeps its old
        // text.
        if (TextUtils.isEmpty(title)) {
            titleView.setVisibility(GONE);
        } else {
            titleView.setText(title);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) titleView.getLayoutParams();
            // The title sits 44 dp below the status bar. For example, a 72 px status bar and a
            // dpToPx(44) of 132 give a topMargin of 204 px.
            layoutParams.topMargin = StatusBarUtils.getStatusBarHeight(getContext()) + DisplayUtils.dpToPx(44.0F);
            titleView.setLayoutParams(layoutParams);
            titleView.setVisibility(VISIBLE);
        }
    }

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The unchecked cast is erased, and T is inferred as RuntimeException at the call site, so
        // checked exceptions pass the compiler. The RuntimeException return type lets callers
        // write throw rethrow$(...), which marks that path as ending.
        throw (T) thrown;
    }
}
