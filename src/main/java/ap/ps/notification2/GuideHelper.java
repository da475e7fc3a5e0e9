package ap.ps.notification2;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.alipay.android.phone.mobilesdk.dynamiclanguage.DynamicLanguage;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.common.logging.api.antevent.AntEvent;
import com.alipay.mobile.framework.AlipayApplication;
import com.alipay.mobile.framework.service.common.RpcService;
import com.alipay.mobile.rome.pushservice.PushSettingService;
import com.alipay.mobile.rome.pushservice.adapter.service.PushSettingServiceImpl;
import com.alipay.mobile.rome.pushservice.callback.NoticeStatusCallback;
import com.alipay.pushcore.biz.service.impl.rpc.UserSwitchService;
import com.alipay.pushsdk.util.PushAppUtils;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * One push-open guide run for a bizType ("0" to "3") and source: records the guide for the later
 * report, turns the business switch on, and sends the user to the system notification settings
 * when the system permission is missing (bizPopup false).
 */
public final class GuideHelper {
    public static final String TAG = PushSettingServiceImpl.TAG;

    public final String bizType;
    public final String bizSource;
    /** true: the system permission is held and only the business switch is asked for. */
    public final boolean bizPopup;

    public GuideHelper(String bizType, String bizSource, boolean bizPopup) {
        this.bizType = bizType;
        this.bizSource = bizSource;
        this.bizPopup = bizPopup;
    }

    /** The switch key of a bizType, as sent in the permission query. */
    public static String switchKey(String bizType) {
        if (bizType == null) {
            return "";
        }
        switch (bizType) {
            case "0":
                return "A";
            case "1":
                return "C";
            case "2":
                return "M";
            case "3":
                return "CHAT";
            default:
                return "";
        }
    }

    /** Stores the guide record that PushSettingServiceImpl.clearUepInfo reports once notifications are on. */
    public void prepare(Activity activity, boolean showGuide, boolean record) {
        if (!record) {
            return;
        }
        JSONObject uepInfo = new JSONObject();
        uepInfo.put(PushSettingServiceImpl.PARAM_SHOW_GUIDE, showGuide ? "Y" : "N");
        uepInfo.put("popupType", bizPopup ? "biz" : "system");
        uepInfo.put("bizSource", bizSource);
        uepInfo.put("openType", bizType);
        BehaviorMonitor.saveUepInfo(uepInfo.toJSONString());
    }

    /** Turns the business switch on in the background: every key when all is set, else the bizType's. */
    public void openPush(String reason, boolean all) {
        final List<String> keys = all ? Arrays.asList("A", "C", "M", "CHAT") : Collections.singletonList(switchKey(bizType));
        final String source = reason != null ? reason : bizSource;
        PushAppUtils.runAtBgUrgent(new Runnable() {
            @Override
            public void run() {
                try {
                    RpcService rpcService = (RpcService) AlipayApplication.getInstance().getMicroApplicationContext()
                            .findServiceByInterface(RpcService.class.getName());
                    rpcService.getRpcProxy(UserSwitchService.class).openSwitch(keys, source);
                } catch (Exception e) {
                    LoggerFactory.getTraceLogger().error(TAG, "openPush error:", e);
                }
            }
        });
    }

    /** Reports the opening; without the system permission the app's notification settings are shown. */
    public void complete(Activity activity) {
        reportResult("调用成功。用户开启了通知", 200);
        if (!bizPopup && activity != null) {
            Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
            DexAOPEntry.android_content_Context_startActivity_proxy(activity, intent);
        }
    }

    /** The guide page's turn-on button. */
    public void turnOnNotification(Activity activity, boolean all, boolean silent) {
        prepare(activity, !silent, true);
        openPush(null, all);
        complete(activity);
    }

    public void reportTurnOn(String reason, boolean all) {
        AntEvent.Builder eventBuilder = new AntEvent.Builder();
        eventBuilder.setEventID("10111090");
        eventBuilder.setBizType("SocialChat");
        eventBuilder.setLoggerLevel(2);
        eventBuilder.addExtParam(PushSettingServiceImpl.PARAM_SHOW_GUIDE, "Y");
        eventBuilder.addExtParam("openType", all ? "all" : bizType);
        eventBuilder.addExtParam("bizSource", reason != null ? reason : bizSource);
        eventBuilder.addExtParam("popupType", bizPopup ? "biz" : "system");
        eventBuilder.build().send();
    }

    /** When the guide page closes, a pending record is watched for the return to the foreground. */
    public void onGuideFinish(Activity activity) {
        PushSettingService service = findSettingService();
        if (service instanceof PushSettingServiceImpl) {
            ((PushSettingServiceImpl) service).registerFgBgCallback();
        }
    }

    /** Hands a guide result to the caller that asked for the guide. */
    public static void reportResult(String message, int code) {
        PushSettingService service = findSettingService();
        NoticeStatusCallback callback = service == null ? null : service.getNoticeStatusCallback();
        if (callback != null) {
            callback.onResult(true, code, message);
        }
    }

    /** The localized text of config[key] ({multilingualKey, defaultText}), else of fallback[key]. */
    public static String resolveText(String key, JSONObject config, JSONObject fallback) {
        JSONObject text = config == null ? null : config.getJSONObject(key);
        if (text == null || TextUtils.isEmpty(text.getString("defaultText"))) {
            text = fallback.getJSONObject(key);
        }
        return DynamicLanguage.getInstance().localizedStringForKey(text.getString("multilingualKey"),
                text.getString("defaultText"), null);
    }

    private static PushSettingService findSettingService() {
        return (PushSettingService) AlipayApplication.getInstance().getMicroApplicationContext()
                .findServiceByInterface(PushSettingService.class.getName());
    }
}
