/*
 * Scheme handler that accepts every scheme string. For a URI with a tMsgId that did not come
 * through the POSTMEN push channel, it sends a local broadcast carrying that id. handle returns
 * false on every unpatched path, and getPriority returns 0.
 */
package ap.ps.guide;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.AlipayApplication;
import com.alipay.mobile.framework.service.common.SchemeService;
import com.alipay.mobile.rome.pushservice.adapter.service.PushSettingServiceImpl;
import com.alipay.pushsdk.util.log.LogUtil;

public final class PushSchemeHandler implements SchemeService.SchemeHandler {
    // Hot-patch redirect, set by the patch runtime
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final boolean canHandle(String str) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(str, this, redirect, "0", String.class, boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        // Logs the input and accepts it unconditionally; a null input is logged as
        // "canHandle:null".
        LoggerFactory.getTraceLogger().info(PushSettingServiceImpl.TAG, "canHandle:" + str);
        return true;
    }

    @Override
    public final boolean handle(Uri uri) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(uri, this, redirect, "2", Uri.class, boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        if (uri != null) {
            LoggerFactory.getTraceLogger().info(PushSettingServiceImpl.TAG, "handle:" + uri.toString());
            // Both conditions are required: a non-empty tMsgId and a pushChannel other than
            // POSTMEN. A missing pushChannel passes because TextUtils.equals with null is false.
            // Example: ?tMsgId=abc&pushChannel=POSTMEN sends nothing.
            if (!TextUtils.isEmpty(uri.getQueryParameter("tMsgId")) && !TextUtils.equals("POSTMEN", uri.getQueryParameter("pushChannel"))) {
                // A LocalBroadcastManager broadcast reaches only receivers registered in this
                // process for the notify action, which read the id from the extra "tMsgId".
                LocalBroadcastManager.getInstance(AlipayApplication.getInstance().getApplicationContext()).sendBroadcast(new Intent("com.alipay.mobile.rome.pushservice.notify").putExtra("tMsgId", uri.getQueryParameter("tMsgId")));
                LogUtil.LogOut(3, PushSettingServiceImpl.TAG, "SchemeHandler send broadcast to msgbox， tMsgId：" + uri.getQueryParameter("tMsgId"));
            }
        }
        // Returns false whether or not a broadcast was sent, and also for a null uri.
        return false;
    }

    @Override
    public final int getPriority() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", int.class);
            if (result.isSupported) {
                return (Integer) result.result;
            }
        }
        return 0;
    }
}
