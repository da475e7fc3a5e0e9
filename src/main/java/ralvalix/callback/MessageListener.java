/*
 * Turns messages posted from the embedded web view into a certification result for the activity. A
 * message whose "action" is "CertifyPageLoaded" cancels the pending 4369 timeout that
 * PageCreateTask scheduled and posts success with no reason. Any other action posts failure with
 * "action error".
 */
package ralvalix.callback;

import android.text.TextUtils;

import com.alibaba.ariver.kernel.api.singlePage.SingleViewContainer;
import com.alibaba.fastjson.JSONObject;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.certify.page.CertifyTransparentActivity;
import com.alipay.mobile.common.logging.api.LoggerFactory;

public final class MessageListener implements SingleViewContainer.OnEmbedWebviewPostMessage {
    public static ChangeQuickRedirect changeQuickRedirect;

    public CertifyTransparentActivity activity;

    public MessageListener(CertifyTransparentActivity certifyTransparentActivity) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{certifyTransparentActivity});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.activity = certifyTransparentActivity;
    }

    @Override
    public void onMessage(JSONObject jSONObject) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(jSONObject, this, redirect, "1", JSONObject.class, void.class).isSupported) {
            return;
        }
        try {
            // TextUtils.equals treats a missing (null) action as different from the expected text,
            // so it takes the failure path; a null message object throws and is only logged.
            if (TextUtils.equals("CertifyPageLoaded", jSONObject.getString("action"))) {
                CertifyTransparentActivity certifyTransparentActivity = this.activity;
                if (certifyTransparentActivity.loadTimeoutHandler != null) {
                    // Removing the timeout before reporting success keeps TimeoutHandler from
                    // finishing the activity after the page has loaded.
                    certifyTransparentActivity.loadTimeoutHandler.removeMessages(4369);
                }
                CertifyTransparentActivity.postCertifyResult(certifyTransparentActivity, true, null);
                return;
            }
            CertifyTransparentActivity.postCertifyResult(this.activity, false, "action error");
        } catch (Exception e) {
            LoggerFactory.getTraceLogger().debug("CertifyTransparentActivity", "addPostNotificationListener error" + e.getMessage());
        }
    }

}
