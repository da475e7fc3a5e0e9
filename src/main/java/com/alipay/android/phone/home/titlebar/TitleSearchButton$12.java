/*
 * Adds the search button's current query data to an outgoing log event. When
 * TitleSearchButton.access$000 returns a non-null object, its query hint, bucket id, object id and
 * extra infos are copied onto the event as parameters.
 */
package com.alipay.android.phone.home.titlebar;

import com.alipay.android.phone.torchlog.core.treecontext.LogEvent;
import com.alipay.android.phone.torchlog.core.treecontext.OnEventListener;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class TitleSearchButton$12 implements OnEventListener<Object> {
    /**
     * This field is shared by every instance. While it is null, both the constructor and OnEvent
     * take their plain path and never call PatchProxy.
     */
    public static ChangeQuickRedirect quickRedirect;
    public final TitleSearchButton titleSearchButton;

    public TitleSearchButton$12(TitleSearchButton button) {
        // When PatchProxy returns a ConstructorCode, the owner is read from its field 0 instead of
        // the argument, and afterSuper runs before the constructor returns.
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
    public void OnEvent(LogEvent<Object> event) {
        // The body runs when quickRedirect is null or when PatchProxy reports the call as not
        // supported; in any other case the event is left untouched here.
        if (quickRedirect == null || !PatchProxy.proxy(event, this, quickRedirect, "1", LogEvent.class, void.class).isSupported) {
            // When there is no such object, no params are added, so the event carries none of
            // these keys.
            if (TitleSearchButton.access$000(this.titleSearchButton) != null) {
                event.addParam("queryHint", TitleSearchButton.access$000(this.titleSearchButton).getQueryHint());
                event.addParam("bucketId", TitleSearchButton.access$000(this.titleSearchButton).getBucketId());
                event.addParam("bizId", TitleSearchButton.access$000(this.titleSearchButton).getObjectId());
                // The extra infos are merged through addParams after the three named keys have
                // been set.
                event.addParams(TitleSearchButton.access$000(this.titleSearchButton).getExtInfos());
            }
        }
    }
}
