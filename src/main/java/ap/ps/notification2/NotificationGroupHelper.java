/*
 * Decides how push notifications are grouped in the status bar, and also holds push helpers for
 * payload routing, channel choice, delayed work and remote-config switches. For each shown record,
 * prepareGroup tags the child builder with one of two groups before it is posted.
 * processNotification then posts the matching group summary under a fixed id. dealPopularEvent
 * cancels one child and rebuilds the popular summary from the newest child still showing. Group
 * membership depends on the push app id and on the message type read from record.state.url, and a
 * remote flag can swap the "S" and "M" roles. notifyNotificationUpdated and putTask share the
 * hasPendingRunnable flag, so only one delayed state task is queued at a time.
 */
package ap.ps.notification2;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;

import ap.ps.notification.NoticeInfo;
import ap.ps.notification.NotificationStateTask;
import ap.ps.notification.NotificationUtil;
import ap.ps.notification.PushMessageState;
import ap.ps.voice.NotificationChannelHelper;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.service.common.TaskScheduleService;
import com.alipay.mobile.monitor.api.MonitorContext;
import com.alipay.mobile.monitor.api.MonitorFactory;
import com.alipay.mobile.notification.DefaultChannel;
import com.alipay.mobile.rome.pushservice.impl.PushSystemNotificationProxy;
import com.alipay.mobile.rome.pushservice.integration.PushDistributerService;
import com.alipay.mobile.uep.event.UEPPushEvent;
import com.alipay.pushsdk.PushMultiHelper;
import com.alipay.pushsdk.util.PushLogUtils;
import com.alipay.pushsdk.util.log.LogUtil;
import com.alipay.tianyan.mobilesdk.TianyanLoggingStatus;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Declared abstract and has only static members, so it is never instantiated and is used as a
 * static namespace.
 */
public abstract class NotificationGroupHelper {
    public static final String popularEventGroup;

    public static final String defaultGroup;

    // notification ids of the group summaries
    public static final int popularSummaryId;
    public static final int defaultSummaryId;

    /**
     * Filled lazily by putTask on the first call in the main process and reused after that.
     */
    public static TaskScheduleService taskScheduleService;

    /**
     * Volatile because notifyNotificationUpdated reads and sets it from any caller thread while
     * the queued task runs later; nothing in this class ever sets it back to false.
     */
    public static volatile boolean hasPendingRunnable;
    /**
     * Main-looper handler, created lazily by putTask for processes other than the main one.
     */
    public static Handler handler;

    /**
     * In every method below, when this hook is non-null and PatchProxy reports the call as
     * supported, the method returns at once, or returns the proxy's result, and skips its own
     * body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    static {
        String packageName = PushMultiHelper.getPackageName();
        popularEventGroup = packageName + ".POPULAR_EVENT_GROUP";
        defaultGroup = packageName + ".DEFAULT_GROUP";
        // Both ids come from the package name's hash, so each package gets its own pair and the
        // two always differ by one; for example, a hash of 10000 gives 6177 and 6178. Int
        // subtraction wraps on overflow, so this never fails.
        popularSummaryId = packageName.hashCode() - 3823;
        defaultSummaryId = packageName.hashCode() - 3822;
        hasPendingRunnable = false;
    }

    public static void addUepPushEvent(String channelName, String urlStr) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{channelName, urlStr, String.class, String.class, void.class}, null, redirect, "1").isSupported) {
            return;
        }
        PushLogUtils.i("NotificationGroupHelper", "invoke NotificationGroupHelper::addUEPPushEventCore start");
        // An empty channel or the default push channel counts as the built-in channel, and every
        // other name counts as mixed.
        UEPPushEvent.PushChannelType channelType = (TextUtils.isEmpty(channelName) || "push_channel_default".equals(channelName)) ? UEPPushEvent.PushChannelType.PushChannelTypeBuildIn : UEPPushEvent.PushChannelType.PushChannelTypeMix;
        try {
            // A null urlStr throws inside this try, so the event is not emitted and the error is
            // only logged.
            new UEPPushEvent.Builder(System.currentTimeMillis()).eventType(UEPPushEvent.PushEventType.PushEventTypeNotify).channelType(channelType).url(urlStr.toString()).emit();
            PushLogUtils.i("NotificationGroupHelper", "invoke NotificationGroupHelper::addUEPPushEventCore end");
        } catch (Throwable th) {
            LoggerFactory.getTraceLogger().error("NotificationGroupHelper", "addUEPPushEventCore, error=" + th);
        }
    }

    public static boolean isNotificationEnabled() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(null, redirect, "2", boolean.class);
            if (proxy.isSupported) {
                return (Boolean) proxy.result;
            }
        }
        // With no monitor context the method assumes notifications are enabled, and it reports
        // them disabled only when the whitelist status is exactly 2.
        MonitorContext monitorContext = MonitorFactory.getMonitorContext();
        if (monitorContext == null) {
            LogUtil.e("getNotificationState can't get monitor context.");
            return true;
        }
        return monitorContext.notificationWhitelistStatus() != 2;
    }

    public static boolean isMsGroupConfigEnabled() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(null, redirect, "3", boolean.class);
            if (proxy.isSupported) {
                return (Boolean) proxy.result;
            }
        }
        try {
            // The remote switch defaults to "Y", and a config read that throws also counts as
            // enabled. When enabled, "S" messages go to the popular group; when disabled, "M"
            // messages do.
            return TextUtils.equals("Y", TianyanLoggingStatus.getConfigValueByKey("sPush_Change_MS_Group_10_3_70", "Y"));
        } catch (Throwable th) {
            LoggerFactory.getTraceLogger().error("NotificationGroupHelper", th);
            return true;
        }
    }

    /**
     * Removes one notification from the popular group and reposts that group's summary so it
     * points at the newest child still showing. The first branch applies to every message type for
     * the app ids isMacao accepts. For other apps, only the type that the MS config sends to the
     * popular group is handled, and any other type is left untouched.
     */
    public static void dealPopularEvent(PushDistributerService service, NotificationManager notiMgr,
                                        int notiId, String msgType, String appId) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{service, notiMgr, Integer.valueOf(notiId), msgType, appId,
                PushDistributerService.class, NotificationManager.class, int.class, String.class, String.class,
                void.class}, null, redirect, "4").isSupported) {
            return;
        }
        boolean isMacao = PushMultiHelper.isMacao(appId);
        String groupName = popularEventGroup;
        int groupId = popularSummaryId;
        if (isMacao) {
            PushLogUtils.i("NotificationGroupHelper", "dealPopularEventBehavior: other area, noticeId=" + notiId);
            PushSystemNotificationProxy.getInstance().cancel(notiId);
            StatusBarNotification[] activeNotifications = notiMgr.getActiveNotifications();
            if (activeNotifications != null) {
                // the most recently posted remaining notification of the group
                long latestPostTime = 0L;
                Notification latest = null;
                for (StatusBarNotification activeNotification : activeNotifications) {
                    // The loop skips the summary's own id and the just-cancelled id, so only
                    // another child of the same group can supply the new summary's tap action.
                    // Because the test is >=, the later entry in the array wins a tie on post
                    // time.
                    if (activeNotification.getId() != groupId && activeNotification.getId() != notiId
                            && activeNotification.getGroupKey().endsWith(groupName)
                            && activeNotification.getPostTime() >= latestPostTime) {
                        latestPostTime = activeNotification.getPostTime();
                        latest = activeNotification.getNotification();
                    }
                }
                // When no other child of the group is active, no summary is posted here and the
                // method simply returns.
                if (latest != null) {
                    Notification.Builder builder;
                    if (Build.VERSION.SDK_INT >= 26) {
                        builder = NotificationChannelHelper.setGroupAlertChildren(NotificationChannelHelper.newDistributerNotificationBuilder(service, DefaultChannel.getChannelId()));
                    } else {
                        builder = new Notification.Builder(service);
                    }
                    // The summary reuses the newest child's contentIntent, so tapping the
                    // collapsed group opens what that child opens. On API 26 and up the builder is
                    // made on the default channel with alerts left to the children.
                    builder.setGroup(groupName).setSmallIcon(NotificationUtil.getNoticeIcon(service)).setGroupSummary(true).setContentIntent(latest.contentIntent).build();
                    PushSystemNotificationProxy.getInstance().notify(groupId, builder.build());
                    LoggerFactory.getTraceLogger().info("NotificationGroupHelper", "prepare, appId: " + appId);
                    return;
                }
            }
            return;
        }
        // Worked example: with the config enabled, msgType "S" matches and is handled; with the
        // config disabled, only "M" matches. A null msgType never matches.
        boolean isMS = TextUtils.equals(msgType, isMsGroupConfigEnabled() ? "S" : "M");
        if (isMS) {
            LogCatLog.i("NotificationGroupHelper", "dealPopularEventBehavior: noticeId=" + notiId);
            PushSystemNotificationProxy.getInstance().cancel(notiId);
            StatusBarNotification[] activeNotifications2 = notiMgr.getActiveNotifications();
            if (activeNotifications2 != null) {
                long latestPostTime = 0L;
                Notification latest = null;
                for (StatusBarNotification activeNotification2 : activeNotifications2) {
                    if (activeNotification2.getId() != groupId && activeNotification2.getId() != notiId
                            && activeNotification2.getGroupKey().endsWith(groupName)
                            && activeNotification2.getPostTime() >= latestPostTime) {
                        latestPostTime = activeNotification2.getPostTime();
                        latest = activeNotification2.getNotification();
                    }
                }
                if (latest != null) {
                    Notification.Builder builder;
                    if (Build.VERSION.SDK_INT >= 26) {
                        builder = NotificationChannelHelper.setGroupAlertChildren(NotificationChannelHelper.newDistributerNotificationBuilder(service, DefaultChannel.getChannelId()));
                    } else {
                        builder = new Notification.Builder(service);
                    }
                    builder.setGroup(groupName).setSmallIcon(NotificationUtil.getNoticeIcon(service)).setGroupSummary(true).setContentIntent(latest.contentIntent).build();
                    PushSystemNotificationProxy.getInstance().notify(groupId, builder.build());
                    PushLogUtils.i("NotificationGroupHelper", "dealPopularEventBehavior, msgType: " + msgType);
                    return;
                }
            }
        }
    }

    /**
     * Blocks the calling thread on purpose, so it must not be called where a pause of up to the
     * configured time is unacceptable.
     */
    public static void delayShowOnForceLogout(String forceMethod, String forceReason) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{forceMethod, forceReason, String.class, String.class, void.class}, null, redirect, "5").isSupported) {
            return;
        }
        try {
            // The delay only applies for this one fixed reason text; any other reason returns at
            // once.
            if ("支付宝账号在其他设备登录".equals(forceReason)) {
                String config = TianyanLoggingStatus.getConfigValueByKey("notiOnForceLogoutDelayTime", "1688");
                LoggerFactory.getTraceLogger().info("NotificationGroupHelper", "delayShowNotificationOnForceLogout,trigger=" + forceMethod + ",config=" + config);
                // The config is read as milliseconds and defaults to 1688. A non-numeric value
                // throws, is caught and logged, and no delay happens; zero or a negative value
                // also skips the sleep.
                long delay = Long.parseLong(config);
                if (delay > 0) {
                    SystemClock.sleep(delay);
                }
            }
        } catch (Throwable th) {
            LoggerFactory.getTraceLogger().error("NotificationGroupHelper", "error=" + th);
        }
    }

    /**
     * Picks a notification channel from the message type. Typed channels are used only when
     * NotificationChannelConfig enables them; otherwise, and for a missing state or any type other
     * than "S" or "M", the default channel is returned.
     */
    public static String getChannelIdForMessage(NoticeInfo info) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(info, null, redirect, "6", NoticeInfo.class, String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
        }
        if (NotificationChannelConfig.isTypedChannelEnabled()) {
            PushMessageState pushMessageState = info.state;
            if (pushMessageState == null) {
                return DefaultChannel.getChannelId();
            }
            // The message type is carried in the state's url field, the same field the grouping
            // methods read.
            String state = pushMessageState.url;
            if ("S".equals(state)) {
                return "alipay_system_msg";
            }
            if ("M".equals(state)) {
                return "alipay_market_msg";
            }
        }
        return DefaultChannel.getChannelId();
    }

    /**
     * Parses the payload JSON and routes it by its "type" field. A missing "params" object stops
     * processing after logging, and parse errors are only logged and never thrown to the caller.
     */
    public static void handlePayload(String channelName, String payload, String messageKey) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect == null || !PatchProxy.proxy(new Object[]{channelName, payload, messageKey, String.class, String.class, String.class, void.class}, null, redirect, "7").isSupported) {
            try {
                JSONObject payloadJson = new JSONObject(payload);
                String type = payloadJson.optString("type");
                JSONObject params = payloadJson.optJSONObject("params");
                LoggerFactory.getTraceLogger().info("NotificationGroupHelper", "PushNoticeDisplay, handlePayload");
                if (params == null) {
                    return;
                }
                // The type is matched case-insensitively. An upgrade records the event with the
                // literal url "upgrade", a browser type passes the params JSON text to onBrowser,
                // and every other type goes to onLaunchApps, which drops unknown actions itself.
                if ("clientupgrade".equalsIgnoreCase(type)) {
                    addUepPushEvent(channelName, "upgrade");
                } else if ("browser".equalsIgnoreCase(type)) {
                    onBrowser(channelName, params.toString());
                } else {
                    onLaunchApps(channelName, type, params, messageKey);
                }
            } catch (JSONException e) {
                LogUtil.printErr(e);
            } catch (Throwable th) {
                LoggerFactory.getTraceLogger().error("NotificationGroupHelper", "handlePayload, error=" + th);
            }
        }
    }

    /**
     * Queues a delayed NotificationStateTask unless one is already pending; a null manager does
     * nothing.
     */
    public static void notifyNotificationUpdated(NotificationManager notiManager) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect == null || !PatchProxy.proxy(notiManager, null, redirect, "8", NotificationManager.class, void.class).isSupported) {
            if (notiManager == null) {
                return;
            }
            try {
                // While the flag is true, every later call is skipped, so bursts of updates
                // collapse into the one task already queued.
                if (hasPendingRunnable) {
                    LoggerFactory.getTraceLogger().debug("NotificationGroupHelper", "notifyNotificationUpdated, skip because there is a pending runnable.");
                    return;
                }
                NotificationStateTask task = new NotificationStateTask(notiManager, 2);
                DexAOPEntry.java_lang_Runnable_newInstance_Created(task);
                putTask(task);
                // The flag is set only after putTask returns. If putTask throws, for example
                // because no schedule service exists, the flag stays false and a later call tries
                // again.
                hasPendingRunnable = true;
            } catch (Throwable th) {
                LoggerFactory.getTraceLogger().error("NotificationGroupHelper", "notifyNotificationUpdated, unhandled error.", th);
            }
        }
    }

    /**
     * Reads "url" from the browser params JSON and records it as a push event. Malformed JSON
     * leaves the url empty, and then nothing is recorded.
     */
    public static void onBrowser(String channelName, String content) {
        String urlDelegate = "";
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{channelName, content, String.class, String.class, void.class}, null, redirect, "9").isSupported) {
            return;
        }
        LogUtil.i("onBrowser: url = " + content);
        try {
            JSONObject browser = new JSONObject(content);
            urlDelegate = browser.optString("url");
        } catch (JSONException e) {
            LogUtil.printErr(e);
        }
        if (urlDelegate != null && urlDelegate.length() > 0) {
            if (!urlDelegate.startsWith("http://") && !urlDelegate.startsWith("https://")) {
                String urlStr = "http://" + urlDelegate;
                urlDelegate = urlStr;
            }
            try {
                addUepPushEvent(channelName, urlDelegate);
            } catch (Throwable th) {
                LogUtil.e("url=" + urlDelegate + ", th=" + th);
            }
        }
    }

    /**
     * Builds an in-app scheme URI from the launch params and records it as a push event. appParams
     * must be non-null, because it is dereferenced before any check; handlePayload only calls this
     * after ensuring that.
     */
    public static void onLaunchApps(String channelName, String appAction, JSONObject appParams, String messageKey) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{channelName, appAction, appParams, messageKey, String.class, String.class, JSONObject.class, String.class, void.class}, null, redirect, "10").isSupported) {
            return;
        }
        PushLogUtils.i("NotificationGroupHelper", "invoke NotificationGroupHelper::onLaunchApps start");
        LogUtil.i("onLaunchApps: msgKey=" + messageKey + ", appParams=" + appParams.toString());
        // Only the actions startapp, home and openurl are handled, matched case-insensitively, and
        // each becomes the path segment after "platformapi/".
        if (!"startapp".equalsIgnoreCase(appAction) && !"home".equalsIgnoreCase(appAction) && !"openurl".equalsIgnoreCase(appAction)) {
            return;
        }
        LogUtil.i("parseAppParams: appParams=" + appParams.toString());
        // Keys appear in the JSON object's iteration order. Values are URL-encoded as UTF-8 but
        // keys are appended unencoded.
        Iterator<String> appParamsKeyIter = appParams.keys();
        StringBuffer params = new StringBuffer();
        while (appParamsKeyIter.hasNext()) {
            String key = appParamsKeyIter.next();
            String encodeValue;
            try {
                encodeValue = URLEncoder.encode(appParams.optString(key), "UTF-8");
            } catch (UnsupportedEncodingException e) {
                LogUtil.w("onLaunchApps: UnsupportedEncodingException for UTF-8.");
                LogUtil.printErr(e);
                // Setting params to null ends the loop and makes the method return below without
                // recording anything.
                params = null;
                break;
            }
            // Entries whose encoded value is empty are left out, and the "&" separator is added
            // only between entries that are kept.
            if (encodeValue.length() > 0) {
                if (params.length() > 0) {
                    params.append("&");
                }
                // A key equal to "saId" in any case is renamed to "appId"; for example,
                // {"saId":"x","k":"a b"} gives "appId=x&k=a+b".
                if (key.equalsIgnoreCase("saId")) {
                    params.append("appId=" + encodeValue);
                } else {
                    params.append(key + "=" + encodeValue);
                }
            }
        }
        if (params == null) {
            return;
        }
        if (params.length() > 0) {
            params.append("&");
        }
        // The source tag and the message key are always appended last, so the query becomes, for
        // example, "appId=x&tagfrom=push&tagid=K" when messageKey is "K".
        StringBuffer stringBuffer = params.append("tagfrom=push").append("&tagid=").append(messageKey);
        Uri uri = Uri.parse(PushMultiHelper.getPushAppScheme() + "://platformapi/" + appAction + "?" + stringBuffer.toString());
        addUepPushEvent(channelName, uri.toString());
        PushLogUtils.i("NotificationGroupHelper", "invoke NotificationGroupHelper::onLaunchApps end");
    }

    /**
     * Sets only the group on the child notification's builder. The summary itself is posted by
     * processNotification. Nothing happens unless the record has a message state and showWithGroup is
     * set.
     */
    public static void prepareGroup(NoticeInfo record, Notification.Builder builder) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{record, builder, NoticeInfo.class, Notification.Builder.class, void.class}, null, redirect, "11").isSupported) {
            return;
        }
        if (record != null) {
            PushMessageState msgState = record.state;
            int initState = Build.VERSION.SDK_INT;
            if (msgState != null && record.showWithGroup) {
                String appId = PushMultiHelper.getPushAppId();
                String group = popularEventGroup;
                // For app ids isMacao accepts, every grouped message joins the popular group
                // whatever its type, matching the summary that processNotification posts for those
                // apps.
                if (PushMultiHelper.isMacao(appId)) {
                    builder.setGroup(group);
                    if (initState >= 26) {
                        NotificationChannelHelper.setGroupAlertChildrenInPlace(builder);
                    }
                    LoggerFactory.getTraceLogger().info("NotificationGroupHelper", "prepare, appId: " + record.appId + "-group:MSG_GROUP_POPULAR_EVENT");
                    return;
                }
                String msgType = record.state.url;
                // The same switch as in dealPopularEvent decides the group. With the config
                // enabled, "S" goes to the popular group and "M" goes to the default group;
                // disabling the config swaps them. Any other type gets no group.
                boolean isMS = TextUtils.equals(msgType, isMsGroupConfigEnabled() ? "S" : "M");
                if (isMS) {
                    builder.setGroup(group);
                    if (initState >= 26) {
                        NotificationChannelHelper.setGroupAlertChildrenInPlace(builder);
                    }
                    LoggerFactory.getTraceLogger().info("NotificationGroupHelper", "prepare, msgType: " + msgType + "-group:MSG_GROUP_POPULAR_EVENT");
                    return;
                }
                boolean isFS = TextUtils.equals(msgType, !isMsGroupConfigEnabled() ? "S" : "M");
                if (isFS) {
                    builder.setGroup(defaultGroup);
                    if (initState >= 26) {
                        NotificationChannelHelper.setGroupAlertChildrenInPlace(builder);
                    }
                    LoggerFactory.getTraceLogger().info("NotificationGroupHelper", "prepare, msgType: " + msgType + "-group:MSG_GROUP_DEFAULT");
                }
            }
        }
    }

    /**
     * Posts the group summary that matches the group prepareGroup gave the child, so the same
     * app-id and type checks must stay in step between the two methods. Nothing is posted for a
     * null record, a missing state, a record not shown with a group, or an empty or unmatched
     * type.
     */
    public static void processNotification(NoticeInfo record, Context context, Notification notification) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{record, context, notification, NoticeInfo.class, Context.class, Notification.class, void.class}, null, redirect, "12").isSupported) {
            return;
        }
        if (record != null) {
            PushMessageState msgState = record.state;
            int initState = Build.VERSION.SDK_INT;
            if (msgState != null && record.showWithGroup) {
                String appId = PushMultiHelper.getPushAppId();
                int groupId = popularSummaryId;
                String group = popularEventGroup;
                // The isMacao branch below skips the type check and always posts the popular
                // summary, copying the child's tap action.
                if (!PushMultiHelper.isMacao(appId)) {
                    String msgType = record.state.url;
                    if (!TextUtils.isEmpty(msgType)) {
                        boolean isMS = TextUtils.equals(msgType, isMsGroupConfigEnabled() ? "S" : "M");
                        if (isMS) {
                            Notification.Builder builder;
                            if (initState >= 26) {
                                builder = NotificationChannelHelper.setGroupAlertChildren(NotificationChannelHelper.newNotificationBuilder(context, getChannelIdForMessage(record)));
                            } else {
                                builder = new Notification.Builder(context);
                            }
                            // The popular summary copies the child notification's contentIntent
                            // and is posted under popularSummaryId, so each new child replaces the
                            // previous summary.
                            builder.setGroup(group).setSmallIcon(NotificationUtil.getNoticeIcon(context)).setGroupSummary(true).setContentIntent(notification.contentIntent).build();
                            PushSystemNotificationProxy.getInstance().notify(groupId, builder.build());
                            LoggerFactory.getTraceLogger().info("NotificationGroupHelper", "process, msgType: " + msgType + "-group:MSG_GROUP_POPULAR_EVENT");
                            return;
                        }
                        boolean isFS = TextUtils.equals(msgType, !isMsGroupConfigEnabled() ? "S" : "M");
                        if (isFS) {
                            Notification.Builder subBuilder;
                            if (initState >= 26) {
                                subBuilder = NotificationChannelHelper.setGroupAlertChildren(NotificationChannelHelper.newNotificationBuilder(context, getChannelIdForMessage(record)));
                            } else {
                                subBuilder = new Notification.Builder(context);
                            }
                            // Unlike the popular summary, the default group's summary does not
                            // copy the child's tap action. It opens a fixed in-app scheme URI
                            // built below.
                            Notification.Builder newBuilder = subBuilder.setGroup(defaultGroup).setSmallIcon(NotificationUtil.getNoticeIcon(context)).setGroupSummary(true);
                            // The intent is restricted to this app's own package and marked
                            // browsable. Its extras tell the receiving screen that the launch came
                            // from a push and should go to the message list.
                            Uri strUri = Uri.parse(PushMultiHelper.getPushAppScheme() + "://platformapi/startapp?appId=" + "20000235");
                            Intent intent = new Intent("android.intent.action.VIEW", strUri);
                            intent.setPackage(context.getPackageName());
                            intent.addCategory("android.intent.category.BROWSABLE");
                            intent.addCategory("android.intent.category.DEFAULT");
                            intent.addFlags(268435456);
                            intent.putExtra("schemeSourceFrom", "push");
                            intent.putExtra("push_to_message_list", "true");
                            newBuilder.setContentIntent(PendingIntent.getActivity(context, 0, intent, 201326592)).build();
                            // Posted under defaultSummaryId, so the default group keeps one
                            // summary that is replaced on each call.
                            PushSystemNotificationProxy.getInstance().notify(defaultSummaryId, subBuilder.build());
                            LoggerFactory.getTraceLogger().info("NotificationGroupHelper", "process, msgType: " + msgType + "-group:MSG_GROUP_DEFAULT");
                        }
                    }
                } else {
                    Notification.Builder subBuilder2;
                    if (initState >= 26) {
                        subBuilder2 = NotificationChannelHelper.setGroupAlertChildren(NotificationChannelHelper.newNotificationBuilder(context, getChannelIdForMessage(record)));
                    } else {
                        subBuilder2 = new Notification.Builder(context);
                    }
                    subBuilder2.setGroup(group).setSmallIcon(NotificationUtil.getNoticeIcon(context)).setGroupSummary(true).setContentIntent(notification.contentIntent).build();
                    PushSystemNotificationProxy.getInstance().notify(groupId, subBuilder2.build());
                    LoggerFactory.getTraceLogger().info("NotificationGroupHelper", "prepare, appId: " + record.appId + "-group:MSG_GROUP_POPULAR_EVENT");
                }
            }
        }
    }

    /**
     * Runs the task after 300 ms. The main process uses the app's TaskScheduleService, and other
     * processes post to a handler on the main looper.
     */
    public static void putTask(NotificationStateTask task) throws Throwable {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect == null || !PatchProxy.proxy(task, null, redirect, "13", NotificationStateTask.class, void.class).isSupported) {
            // In the main process the service is looked up only while the cached field is null;
            // once found, it is reused for later calls.
            if (LoggerFactory.getProcessInfo().isMainProcess()) {
                if (taskScheduleService == null) {
                    taskScheduleService = (TaskScheduleService) LauncherApplicationAgent.getInstance().getMicroApplicationContext().findServiceByInterface(TaskScheduleService.class.getName());
                }
                TaskScheduleService scheduleService = taskScheduleService;
                if (scheduleService != null) {
                    // The task runs on the named "PushNotificationWorker" schedule rather than on
                    // the main thread.
                    scheduleService.schedule(task, "PushNotificationWorker", 300L, TimeUnit.MILLISECONDS);
                    LoggerFactory.getTraceLogger().debug("NotificationGroupHelper", "putTask, use schedule service, task: " + task + ", delayMs: " + 300);
                    return;
                }
                // When no schedule service is found, the task is not run and the caller is told
                // so by an exception.
                throw new IllegalStateException("putTask, no schedule service");
            }
            // Outside the main process the handler is made on first use and shared by later calls,
            // so tasks from this path run on the main thread.
            if (handler == null) {
                handler = new Handler(Looper.getMainLooper());
            }
            DexAOPEntry.hanlerPostDelayedProxy(handler, task, 300L);
            LoggerFactory.getTraceLogger().debug("NotificationGroupHelper", "putTask, use main handler, task: " + task + ", delayMs: " + 300);
        }
    }

    /**
     * Returns false only when the device brand is on the remote no-group list, which defaults to
     * "huawei,honor". Any config error counts as true.
     */
    public static boolean shouldShowMsgUseGroup() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(null, redirect, "14", boolean.class);
            if (proxy.isSupported) {
                return (Boolean) proxy.result;
            }
        }
        try {
            String brandConfig = TianyanLoggingStatus.getConfigValueByKey("push_show_without_group_brand_list", "huawei,honor");
            // A config of "1" or an empty value turns the brand list off, so grouping is used on
            // every device.
            if ("1".equals(brandConfig) || TextUtils.isEmpty(brandConfig)) {
                return true;
            }
            // The brand is lower-cased and compared with equalsIgnoreCase, so a list entry such as
            // "huawei" matches a device brand of "HUAWEI".
            String brand = Build.BRAND.toLowerCase();
            LoggerFactory.getTraceLogger().info("NotificationGroupHelper", "showMsgUseGroup,brand=" + brandConfig);
            String[] split = brandConfig.split(",");
            if (split == null || split.length == 0) {
                return true;
            }
            // Entries are compared as split, with no trimming, so "huawei, honor" would not match
            // "honor" because of the leading space.
            for (String deviceBrand : split) {
                if (deviceBrand.equalsIgnoreCase(brand)) {
                    return false;
                }
            }
            return true;
        } catch (Throwable th) {
            LoggerFactory.getTraceLogger().error("NotificationGroupHelper", "showMsgUseGroup,err=" + th);
            return true;
        }
    }

    public static boolean shouldShowLargeImage() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(null, redirect, "15", boolean.class);
            if (proxy.isSupported) {
                return (Boolean) proxy.result;
            }
        }
        try {
            // Only an exact "1" enables it. The default is "0", and a read error also gives false.
            return "1".equals(TianyanLoggingStatus.getConfigValueByKey("push_show_right_image_with_def_icon", "0"));
        } catch (Throwable th) {
            LoggerFactory.getTraceLogger().error("NotificationGroupHelper", "showLargeImageConfig,err=" + th);
            return false;
        }
    }
}
