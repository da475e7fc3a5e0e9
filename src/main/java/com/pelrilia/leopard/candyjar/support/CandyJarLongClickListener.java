/*
 * A long-click listener that returns CandyJarActivity.handleTitleLongClick for the stored
 * activity, the stored WebPageSetting and the pressed view. onLongClick first goes through the
 * static changeQuickRedirect check with id "3", then always asks DexAOPEntry for the boolean
 * result. __onLongClick_stub leads to __onLongClick_stub_private, which calls the activity method.
 * At each step a supported PatchProxy result replaces the normal boolean. By the Android contract,
 * that boolean tells the view whether the long click was consumed.
 */
package com.pelrilia.leopard.candyjar.support;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnLongClickListener_onLongClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.conversation.candyjar.page.CandyJarActivity;
import com.pelrilia.leopard.chat.conversation.candyjar.page.WebPageSetting;

public final class CandyJarLongClickListener implements View.OnLongClickListener, View$OnLongClickListener_onLongClick_androidviewView_stub {
    public static ChangeQuickRedirect changeQuickRedirect;
    public CandyJarActivity activity;
    /**
     * Captured together with the activity so the handler receives both on every long click; left
     * null when the patched constructor path returns early.
     */
    public WebPageSetting webPageSetting;

    public CandyJarLongClickListener(CandyJarActivity activity, WebPageSetting webPageSetting) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{activity, webPageSetting});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.activity = activity;
        this.webPageSetting = webPageSetting;
    }

    private final boolean __onLongClick_stub_private(View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(view, this, redirect, "2", View.class, boolean.class);
            if (result.isSupported) {
                // The patch result is cast to Boolean and unboxed to the boolean return, so it
                // must be non-null here.
                return (Boolean) result.result;
            }
        }
        return CandyJarActivity.handleTitleLongClick(activity, webPageSetting, view);
    }

    @Override
    public final boolean __onLongClick_stub(View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(view, this, redirect, "1", View.class, boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        return __onLongClick_stub_private(view);
    }

    @Override
    public final boolean onLongClick(View view) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null) {
                PatchProxyResult result = PatchProxy.proxy(view, this, redirect, "3", View.class, boolean.class);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
            }
            // The boolean comes from DexAOPEntry without any sFlag test; true reports the long
            // click as consumed, false as not consumed.
            return DexAOPEntry.android_view_View_OnLongClickListener_onLongClick_proxy(CandyJarLongClickListener.class, this, view);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    // 原样抛出异常, 无需声明受检异常
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
