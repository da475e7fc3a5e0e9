/*
 * Supplies the card SDK with a provider whose methods all fall back to empty defaults when
 * unpatched: one primitive card type, no registered styles, and null binders, views and styles.
 * Each method first checks the static changeQuickRedirect hook. When the hook is set and
 * PatchProxy reports the call as supported, the patched result is returned instead of the default.
 * CSServiceSingleton.registerService hands a new instance to the card service under the
 * ADDisplayFoundation biz code.
 */
package com.ali.user.mobile.base.provider;

import android.content.Context;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.antcardsdk.api.CSCardProvider;
import com.alipay.mobile.antcardsdk.api.CSCardRegister;
import com.alipay.mobile.antcardsdk.api.base.CSCardView;
import com.alipay.mobile.antcardsdk.api.base.CSControlBinder;
import com.alipay.mobile.antcardsdk.api.model.card.CSCardStyle;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-ADDisplayFoundation", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-ADDisplayFoundation")
public class FlexCardProvider implements CSCardProvider {
    /**
     * Shared by all instances; while it is null, every method runs its own body without consulting
     * PatchProxy.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public FlexCardProvider() {
        if (changeQuickRedirect != null) {
            // The string ids "0" to "6" select which member a patch replaces, so each id must stay
            // paired with its method.
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    @Override
    public int getPrimitiveCardTypeMaxCount() {
        if (changeQuickRedirect != null) {
            // The unboxing cast assumes a patch for id "5" returns an Integer; any other result
            // type would throw ClassCastException.
            PatchProxyResult patchProxyResult = PatchProxy.proxy(this, changeQuickRedirect, "5", Integer.TYPE);
            if (patchProxyResult.isSupported) {
                return ((Integer) patchProxyResult.result).intValue();
            }
        }
        // When unpatched, the provider declares at most one primitive card type.
        return 1;
    }

    @Override
    public void registerCardConfig(CSCardRegister csCardRegister) {
        // No card styles are registered unless a patch handles this call.
        if (changeQuickRedirect != null) {
            PatchProxy.proxy(csCardRegister, this, changeQuickRedirect, "6", CSCardRegister.class, Void.TYPE);
        }
    }

    @Override
    public CSControlBinder createBinder(Context context, int cardType) {
        if (changeQuickRedirect != null) {
            // The array holds the arguments first, then their parameter types, then the return
            // type, so the patch can match this exact signature.
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{context, Integer.valueOf(cardType), Context.class, Integer.TYPE, CSControlBinder.class}, this, changeQuickRedirect, "1");
            if (patchProxyResult.isSupported) {
                return (CSControlBinder) patchProxyResult.result;
            }
        }
        // Returning null leaves the card SDK with no binder for any cardType.
        return null;
    }

    @Override
    public CSCardView createCardView(Context context, int cardType) {
        if (changeQuickRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{context, Integer.valueOf(cardType), Context.class, Integer.TYPE, CSCardView.class}, this, changeQuickRedirect, "4");
            if (patchProxyResult.isSupported) {
                return (CSCardView) patchProxyResult.result;
            }
        }
        return null;
    }

    @Override
    public CSCardStyle createCardStyle(int cardType) {
        if (changeQuickRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(Integer.valueOf(cardType), this, changeQuickRedirect, "2", Integer.TYPE, CSCardStyle.class);
            if (patchProxyResult.isSupported) {
                return (CSCardStyle) patchProxyResult.result;
            }
        }
        return null;
    }

    /**
     * Both style overloads return null unless patched, whether the card type is given as an int or
     * as strings.
     */
    @Override
    public CSCardStyle createCardStyle(String cardType, String cardStyle) {
        if (changeQuickRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{cardType, cardStyle, String.class, String.class, CSCardStyle.class}, this, changeQuickRedirect, "3");
            if (patchProxyResult.isSupported) {
                return (CSCardStyle) patchProxyResult.result;
            }
        }
        return null;
    }
}
