/*
 * Supplies extra torch-log data for an advertisement: onTorchExtraData passes the event's type to
 * TitleSearchButton.access$4400 and returns the resulting map as is.
 */
package com.alipay.android.phone.home.titlebar;

import com.alipay.android.phone.businesscommon.advertisement.AdvertisementService;
import com.alipay.android.phone.torchlog.core.treecontext.LogEvent;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Map;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class TitleSearchButton$16 implements AdvertisementService.OnTorchEventListener {
    /**
     * This field is shared by every instance. While it is null, the owner's map is returned
     * without any PatchProxy call.
     */
    public static ChangeQuickRedirect quickRedirect;
    public final TitleSearchButton titleSearchButton;

    public TitleSearchButton$16(TitleSearchButton button) {
        if (quickRedirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(quickRedirect, "0", new Object[]{button});
            if (constructorCode != null) {
                this.titleSearchButton = (TitleSearchButton) constructorCode.getFieldValue(0);
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.titleSearchButton = button;
    }

    @Override
    public Map<String, String> onTorchExtraData(LogEvent<Object> event) {
        // When PatchProxy supports the call, its result is cast to Map and returned, and the owner
        // is not consulted at all.
        if (quickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(event, this, quickRedirect, "1", LogEvent.class, Map.class);
            if (proxyResult.isSupported) {
                return (Map) proxyResult.result;
            }
        }
        // Only the event type reaches the owner; no other part of the event is read. Whatever the
        // owner returns, including null, is passed through unchanged.
        return TitleSearchButton.access$4400(this.titleSearchButton, event.getType());
    }
}
