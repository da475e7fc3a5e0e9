/*
 * Badge view for home tiles. On each widget update it derives a message count and a style from the
 * WidgetInfo through helpers inherited from BadgeView, then applies both in one
 * setStyleAndMsgCount call.
 */
package com.alipay.android.phone.home.homeTopFour;

import android.content.Context;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.mpass.badge.ui.BadgeView;
import com.alipay.mobile.mpass.badge.ui.WidgetInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class HomeBadgeView extends BadgeView {
    public static ChangeQuickRedirect changeQuickRedirect;

    public HomeBadgeView(Context context) {
        super(context);
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Nothing follows afterSuper here, so unlike the other constructors this one needs no
            // early return.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{context});
            if (code != null) {
                code.afterSuper(this);
            }
        }
    }

    @Override
    public boolean onWidgetInfoUpdate(WidgetInfo widgetInfo) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(widgetInfo, this, redirect, "1", WidgetInfo.class, boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        // The count and the style are both derived from the same WidgetInfo before anything is
        // applied, so the view receives a matching pair.
        int msgCount = resolveMsgCount(widgetInfo);
        int style = resolveStyle(widgetInfo);
        setStyleAndMsgCount(style,msgCount);
        // Reports the update as handled in every case unless a patch supplies another result.
        return true;
    }

}
