/*
 * Abstract card event listener that extends CSEventListener2 with a layout callback: subclasses
 * implement onLayout, which receives the adapter's parent view, the card instance and the card's
 * padding.
 */
package com.alipay.mobile.antcardsdk.api;

import android.graphics.Rect;
import android.view.View;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.antcardsdk.api.model.card.CSCardInstance;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName = "api", Level = "container", Product = "卡片容器(CardSdk)", BundleName = "android-phone-wallet-antcardsdk_api")
public abstract class CSCardEvent implements CSEventListener2 {
    // hot-patch redirect; when set, the constructor may be served by the patch instead
    public static ChangeQuickRedirect changeQuickRedirect;

    public CSCardEvent() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // When the patch supplies constructor code, it runs after the super call and
            // construction ends there; otherwise the constructor does nothing more.
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    /**
     * @param adapterViewParent 当前调用event对应的adapter的view
     * @param cardInstance 指定实例
     * @param cardPadding 卡片边距
     */
    public abstract void onLayout(View adapterViewParent, CSCardInstance cardInstance, Rect cardPadding);
}
