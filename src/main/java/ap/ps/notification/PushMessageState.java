/*
 * Holds the mutable state of one push message while it is processed and shown. The constructor
 * fills in defaults, with notifiable the only flag starting true and status at 0. It also
 * allocates the nested config, imageInfo, stats and loadConfig objects, so callers can write into
 * them at once. getPushType derives a type label from the flags.
 */
package ap.ps.notification;

import ap.ps.merge.MergeInfo;
import ap.ps.message.PenetrateMsgProcessor;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.rome.pushservice.integration.model.PushMsgExtInfo;

public final class PushMessageState {
    public static ChangeQuickRedirect changeQuickRedirect;
    public boolean business;
    public PenetrateMsgProcessor config;
    public String content;
    public boolean merged;
    public PushMsgExtInfo extInfo;
    public NotificationContent imageInfo;
    public BizInfo loadConfig;
    public boolean notifiable;
    public boolean pending;
    public boolean running;
    public boolean silent;
    public MergeInfo stats;
    public int status;
    public String messageId;
    public long timestamp;
    public String title;
    public String url;
    public String imageUrl;
    public String socialId;
    /** The notice can't be swiped away (FLAG_NO_CLEAR). */
    public boolean noClear;
    /** The voice broadcast is reported with voiceCode even when the voice service plays nothing. */
    public boolean voiceReport;
    public int voiceCode;
    /** How the leopard app shows the message when it is in front ("inApp": in the app only). */
    public String appDisplayMode;

    /**
     * If a hot-patch supplies constructor code, that code finishes the object and none of the
     * defaults below are applied. The nested objects are then set only if that code sets them.
     */
    public PushMessageState() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        pending = false;
        running = false;
        merged = false;
        notifiable = true;
        business = false;
        status = 0;
        config = new PenetrateMsgProcessor();
        silent = false;
        imageInfo = new NotificationContent();
        stats = new MergeInfo();
        loadConfig = new BizInfo();
    }

    /**
     * Checks run in a fixed order, so business wins over merged and both win over social. With
     * business and merged both true the result is "push_type_biz"; with neither set and socialId
     * "social" it is "push_type_social".
     */
    public final String getPushType() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        if (business) {
            return "push_type_biz";
        }
        if (merged) {
            return "push_type_merge";
        }
        // The constant comes first, so a null socialId falls through to the normal type.
        if ("social".equals(this.socialId)) {
            return "push_type_social";
        }
        return "push_type_normal";
    }
}
