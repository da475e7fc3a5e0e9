/*
 * Handles a long press on a history row by passing the pressed view and the row's item to the
 * row's callback. The result tells Android whether the press was handled: true when a callback is
 * bound, false otherwise. Unlike the tap and delete listeners, nothing is logged or reported here.
 * HistoryItemView.init creates the instance with the row, and each method first lets PatchProxy
 * supply the boolean result when changeQuickRedirect is set and the proxy reports the call as
 * supported.
 */
package com.alipay.android.phone.businesscommon.globalsearch.widget;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnLongClickListener_onLongClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName = "unknown", Product = ":android-phone-wallet-globalsearch", Level = "product", BundleName = "android-phone-wallet-globalsearch")
class ItemLongClickListener implements View.OnLongClickListener, View$OnLongClickListener_onLongClick_androidviewView_stub {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The row this listener serves, fixed at construction from the argument or from the PatchProxy
     * constructor code.
     */
    final HistoryItemView historyItemView;

    public ItemLongClickListener(HistoryItemView holder) {
        if (changeQuickRedirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{holder});
            if (constructorCode != null) {
                this.historyItemView = (HistoryItemView) constructorCode.getFieldValue(0);
                constructorCode.afterSuper(this);
                return;
            }
        }

        this.historyItemView = holder;
    }

    /**
     * Returning true consumes the long press. Returning false leaves it unhandled, so Android may
     * still treat the release as an ordinary tap and run ItemClickListener, which does nothing
     * without a callback either.
     */
    private boolean __onLongClick_stub_private(View v) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(v, this, changeQuickRedirect, "2", View.class, boolean.class);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }

        if (historyItemView.itemCallback != null) {
            // item can be null if updateData bound none; it is passed on as is.
            historyItemView.itemCallback.onLongClick(v, historyItemView.item);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean __onLongClick_stub(View v) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(v, this, changeQuickRedirect, "1", View.class, boolean.class);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        return __onLongClick_stub_private(v);
    }

    @Override
    public boolean onLongClick(View v) {
        try {
            if (changeQuickRedirect != null) {
                PatchProxyResult proxyResult = PatchProxy.proxy(v, this, changeQuickRedirect, "3", View.class, boolean.class);
                if (proxyResult.isSupported) {
                    return ((Boolean) proxyResult.result).booleanValue();
                }
            }
            // subclasses bypass the AOP entry
            if (getClass() != ItemLongClickListener.class) {
                return __onLongClick_stub_private(v);
            }
            // For the exact class, the boolean that DexAOPEntry returns becomes the handled flag
            // reported to Android.
            return DexAOPEntry.android_view_View_OnLongClickListener_onLongClick_proxy(ItemLongClickListener.class, this, v);
        } catch (Throwable t) {
            // Any Throwable, checked or not, is rethrown unchanged through sneakyThrow, as
            // onLongClick declares no exceptions.
            throw sneakyThrow(t);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
