/*
 * A title-bar menu entry for the home screen that supplies an icon and a localized title from
 * resource IDs through the stored Context. On click it hands a fixed alipays scheme URI to the
 * framework's SchemeService. Every overridden method first offers the call to the static
 * patchRedirect hook. When a patch reports that it supports the call, the patch's result is used
 * instead of the body below.
 */
package com.alipay.android.phone.home.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v4.content.ContextCompat;

import com.alipay.android.launcher.TitleMenuItem;
import com.alipay.android.phone.home.util.HomeLanguageUtils;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.AlipayApplication;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.common.SchemeService;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class BusCodeMenuItem extends TitleMenuItem {
    /**
     * Captured in the constructor and used by getIcon and getTitle to resolve resources. It is
     * assigned only on the normal path, not when a patch supplies the constructor.
     */
    private Context mContext;
    public static ChangeQuickRedirect patchRedirect;

    public BusCodeMenuItem(Context context) {
        super(context);
        if (patchRedirect != null) {
            // If a patch takes over the constructor, afterSuper completes it and the method
            // returns before mContext is set.
            ConstructorCode code = PatchProxy.proxy(patchRedirect, "0", new Object[]{context});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.mContext = context;
    }

    @Override
    public Drawable getIcon() {
        if (patchRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, patchRedirect, "1", Drawable.class);
            if (proxy.isSupported) {
                return (Drawable) proxy.result;
            }
        }
        // The drawable is resolved against mContext, so it follows that context's theme and
        // configuration.
        return ContextCompat.getDrawable(this.mContext, 855965738);
    }

    @Override
    public String getTitle() {
        if (patchRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, patchRedirect, "2", String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
        }
        // The title is resolved through the shared HomeLanguageUtils singleton instead of calling
        // mContext.getString directly.
        return HomeLanguageUtils.Holder.INSTANCE.getString(this.mContext, 856162415);
    }

    @Override
    public void onClick() {
        if (patchRedirect == null || !PatchProxy.proxy(this, patchRedirect, "3", void.class).isSupported) {
            // The url query parameter is percent-encoded and its inner options are encoded twice
            // (%253D). Parsing therefore yields one URI whose url value still carries its own
            // encoded options.
            Uri uri = Uri.parse("alipays://platformapi/startapp?appId=60000098&url=%2Fwww%2Foffline_qrcode.html%3Fsource%3Dhome%26__webview_options__%3Dsnapshot%253Dno%2526transparentTitle%253Dauto%2526canPullDown%253DNO");
            ((SchemeService) AlipayApplication.getInstance().getMicroApplicationContext().findServiceByInterface(SchemeService.class.getName())).process(uri);
        }
    }
}
