/*
 * Turns an incoming push message into a posted system notification. A constructor copies the push
 * bundle into a NoticeInfo, or wraps an existing one, and sets a channel id and a voice flag.
 * showMsg runs showMsgInternal, which under a lock on NotificationUtil.class checks user switches,
 * prepares images, picks a notice id, builds the Notification through the build* methods, attaches
 * click and delete intents and posts it through PushSystemNotificationProxy. Messages whose state
 * is marked business go to showBizMsg instead, which merges them with earlier ones in BizMsgStore
 * by biz or sub-biz id, cancels the older notifications and posts one combined notification with
 * counts. Static fields cache icon ids, channel-created flags, the last ring time and the ticker
 * toggle for all instances in the process, and every method and constructor first offers its call
 * to patchRedirect.
 */
package ap.ps.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import com.alibaba.fastjson.JSON;
import com.alipay.android.phone.mobilecommon.multimedia.api.MultimediaImageService;
import com.alipay.android.phone.mobilecommon.multimedia.graphics.APImageDownLoadCallback;
import com.alipay.android.phone.mobilecommon.multimedia.graphics.ImageWorkerPlugin;
import com.alipay.android.phone.mobilecommon.multimedia.graphics.data.APCacheBitmapReq;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.base.config.ConfigService;
import com.alipay.mobile.common.image.AdaptiveIcons;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.common.logging.api.behavor.Behavor;
import com.alipay.mobile.common.logging.api.trace.TraceLogger;
import com.alipay.mobile.commonbiz.image.ImageWorker;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.service.common.GenericMemCacheService;
import com.alipay.mobile.framework.service.ext.security.AccountService;
import com.alipay.mobile.framework.service.notify.NotifyBellService;
import com.alipay.mobile.mpass.badge.shortcut.ShortcutBadgeManager;
import com.alipay.mobile.notification.DefaultChannel;
import com.alipay.mobile.personalbase.model.SocialPushInfo;
import com.alipay.mobile.personalbase.service.SocialSdkChatService;
import com.alipay.mobile.personalbase.service.SocialSdkContactService;
import com.alipay.mobile.rome.pushservice.impl.PushClickInfo;
import com.alipay.mobile.rome.pushservice.impl.PushDisplayOn;
import com.alipay.mobile.rome.pushservice.impl.PushSystemNotificationProxy;
import com.alipay.mobile.rome.pushservice.integration.PushDistributerService;
import com.alipay.mobile.rome.pushservice.integration.PushMsgActionActivity;
import com.alipay.mobile.rome.voicebroadcast.api.VoiceBroadcastComponetService;
import com.alipay.mobile.rome.voicebroadcast.model.VoiceNoticeInfo;
import com.alipay.mobile.rome.voicebroadcast.util.VoiceBroadcastComponentUtil;
import com.alipay.pushsdk.VoiceBroadcastUtils;
import com.alipay.pushsdk.push.PushRegisterAndBindManager;
import com.alipay.pushsdk.replays.performance.MsgRecorder;
import com.alipay.pushsdk.util.PushAppUtils;
import com.alipay.pushsdk.util.PushConfigUtils;
import com.alipay.pushsdk.util.PushLogUtils;
import com.alipay.pushsdk.util.log.LogUtil;
import com.alipay.tianyan.mobilesdk.TianyanLoggingStatus;

import ap.ps.merge.MergeInfo;
import app.push.json.BizMsgRecord;
import app.push.json.MergeMsgRecord;
import ap.ps.notification2.BehaviorMonitor;
import ap.ps.notification2.NotificationChannelConfig;
import ap.ps.notification2.NotificationGroupHelper;
import ap.ps.store.BizMsgStore;
import ap.ps.store.MergeMsgStore;
import ap.ps.voice.NotificationChannelHelper;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public final class PushNoticeDisplay {
    /**
     * Static, so every instance in the process shares it. getTargetChannelId sets it to true once
     * the channel for the "file=diaoluo_da.mp3" sound text has been found or created; after that
     * the method returns the channel id without asking NotificationManager again.
     */
    public static boolean diaoluoChannelCreated;
    /**
     * Same role as diaoluoChannelCreated, for the "file=voicecall_yyth.mp3" sound text and its
     * voice-call channel.
     */
    public static boolean voicecallChannelCreated;
    /**
     * Wall-clock millis of the last merged business notification that showBizMsg allowed to ring
     * and vibrate. It starts at 0, so the first such notification in the process always passes the
     * two-second check. showMsgInternal does not read it and asks BehaviorMonitor.canRing instead.
     */
    public static long lastSoundTime;
    /**
     * Flipped between 0 and 1 by every buildMergedNotification call. On the calls that see 0, a
     * trailing space is appended to the ticker.
     */
    public static int tickerToggle;
    /**
     * Small-icon resource id cached by getNoticeIcon; -1 means not resolved yet. Once set it is
     * never recomputed for the life of the process.
     */
    public static int noticeIcon = -1;
    /**
     * Application icon resource id, filled lazily from ApplicationInfo.icon by whichever of
     * applyLargeIcon, loadIconBitmap or getNoticeIcon runs first; -1 means not read yet.
     */
    public static int appIcon = -1;
    /**
     * When non-null, each method and constructor first passes its arguments here through
     * PatchProxy. If the proxy reports the call as supported, its result is returned and the body
     * is skipped.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Per-instance fallback large icon for merged business notifications; -1 until
     * buildMergedNotification resolves it the first time it is needed.
     */
    public int chatDefaultIcon;
    public Context context;
    /**
     * The message being shown. Its shown flag is checked and set while holding this object's
     * monitor, and that flag keeps one NoticeInfo from being posted twice.
     */
    public NoticeInfo noticeInfo;
    /**
     * Push channel name. It is sent as the push_channel_type click extra, passed into
     * voice-broadcast info and used as the event channel in addPushEvent; it defaults to
     * "push_channel_default".
     */
    public String channelId;
    /**
     * Compared only against the exact string "true". Any other value, such as "TRUE" or "false",
     * turns voice broadcast off for this message.
     */
    public String needVoiceBroadcast;

    /**
     * Copies the push bundle's extras into a fresh NoticeInfo. String keys read without a default
     * become null, and ints read without a default become 0. When a show-ext string is present it
     * is parsed into the message state, and the large-image switch may blank its large picture URL
     * before anything else sees it.
     */
    public PushNoticeDisplay(Context context, Bundle bundle) {
        // When the patch proxy returns constructor code, afterSuper runs and the rest of this
        // constructor is skipped, so none of the fields below are set here.
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{context, bundle});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        // chatDefaultIcon starts at -1 so that buildMergedNotification knows the fallback icon has
        // not been looked up yet.
        this.chatDefaultIcon = -1;
        this.context = context;
        NoticeInfo info = new NoticeInfo();
        String title = bundle.getString("push_show_title");
        String text = bundle.getString("push_show_text");
        String sound = bundle.getString("push_show_sound");
        String badge = bundle.getString("push_show_badge");
        String tMsgId = bundle.getString("push_t_msg_id");
        String msgKey = bundle.getString("push_msg_key");
        String msgData = bundle.getString("push_msg_data");
        String showExt = bundle.getString("push_show_ext");
        String appId = bundle.getString("app_id");
        String pushChannel = bundle.getString("push_channel", "push_channel_default");
        String needVoice = bundle.getString("push_need_voice_broadcast", "true");
        String templateCode = bundle.getString("push_msg_templatecode");
        int idType = bundle.getInt("push_msg_idtype", 0);
        String msgChannel = bundle.getString("push_msg_channel");
        String exposureStrategy = bundle.getString("push_exposure_strategy", "0");
        String exposureDeadline = bundle.getString("push_exposure_deadline", "");
        String receiveTime = bundle.getString("push_msg_receive_time", "0");
        String networkReceiveTime = bundle.getString("push_msg_network_rec_time", "0");
        int revertMode = bundle.getInt("revertMode");
        String revertMessageKey = bundle.getString("revertMessageK");
        info.revertMode = revertMode;
        info.revertMessageKey = revertMessageKey;
        info.title = title;
        info.text = text;
        info.sound = sound;
        info.msgKey = msgKey;
        info.msgData = msgData;
        info.badge = badge;
        info.tMsgId = tMsgId;
        info.appId = appId;
        info.pushChannel = pushChannel;
        info.needVoiceBroadcast = needVoice;
        // Without show-ext data the state is an empty PushMessageState, so later code that reads
        // state fields gets that object and not null.
        PushMessageState ext = new PushMessageState();
        if (showExt != null && showExt.length() > 0) {
            ext = NoticeExtParser.parse(showExt);
            boolean showLargeImage;
            try {
                // Only the exact config value "1" turns large images on. A missing key gives "0",
                // and any exception while reading counts as off.
                String configValueByKey = TianyanLoggingStatus.getConfigValueByKey("push_show_large_image_switch", "0");
                LoggerFactory.getTraceLogger()
                        .info("NotificationGroupHelper", "showLargeImage,value=" + configValueByKey);
                showLargeImage = "1".equals(configValueByKey);
            } catch (Throwable e) {
                LoggerFactory.getTraceLogger().error("NotificationGroupHelper", "showLargeImageConfig,err=" + e);
                showLargeImage = false;
            }
            // Captured before the URL may be blanked below, so the behaviour event reflects
            // whether the message carried a large picture even when the switch turns it off.
            boolean noLargePic = TextUtils.isEmpty(ext.imageInfo.url);
            // Once the URL is blanked, prepareNoticeMsg and buildDefaultNotification treat this
            // message as having no large picture.
            if (!showLargeImage) {
                LoggerFactory.getTraceLogger().info("PushNoticeDisplay", "getNoticeInfo, largePic=" + ext.imageInfo.url);
                ext.imageInfo.url = "";
            }
            // The event is written only for messages that arrived with a large picture, and it
            // records the switch as "T" or "F". A logging failure is caught, so construction
            // carries on.
            if (!noLargePic) {
                String key = info.msgKey;
                try {
                    Behavor behavor = new Behavor();
                    behavor.setBehaviourPro("Push");
                    behavor.setSeedID("msg_has_largeimg_info");
                    behavor.addExtParam("actionName", "switchJudge");
                    behavor.addExtParam("switchStatus", showLargeImage ? "T" : "F");
                    behavor.addExtParam("shortkey", key);
                    LoggerFactory.getBehavorLogger().event(null, behavor);
                    LoggerFactory.getTraceLogger().info("PushNoticeDisplay", "larImgCloBe, key=" + key);
                } catch (Throwable e) {
                    LoggerFactory.getTraceLogger().error("PushNoticeDisplay", "larImgCloBe,err=" + e);
                }
            }
        }
        info.state = ext;
        // templateCode and msgChannel are normalised from null to "", so the click-intent extras
        // and report calls built later always get a string.
        info.templateCode = templateCode == null ? "" : templateCode;
        info.idType = idType;
        info.msgChannel = msgChannel == null ? "" : msgChannel;
        info.exposureStrategy = exposureStrategy;
        info.exposureDeadline = exposureDeadline;
        info.receiveTime = receiveTime;
        info.networkReceiveTime = networkReceiveTime;
        info.cusStyle = bundle.getInt("push_show_cus_style", 0);
        info.cusStyleLeft = bundle.getInt("push_show_cus_style_left", 0);
        info.cusStyleHeightLimit = bundle.getInt("push_show_cus_style_height_limit", 0);
        info.cusStyleGroupLimit = bundle.getInt("push_show_cus_style_group_limit", 0);
        info.cusStyleBtnText = bundle.getString("push_show_cus_style_btn_text", "");
        info.cusStyleBtnBgColor = bundle.getString("push_show_cus_style_btn_bgcolor", "red");
        // Decided once, here. The result travels with the message and is later sent as "Y" or "N"
        // in the showWithGroup click extra.
        info.showWithGroup = NotificationGroupHelper.shouldShowMsgUseGroup();
        // A failure while serialising the info for the trace log is caught, so it cannot stop the
        // object from being built.
        try {
            LoggerFactory.getTraceLogger().info("PushNoticeDisplay", "noticeInfo=" + JSON.toJSON(info));
        } catch (Exception e) {
            LoggerFactory.getTraceLogger().error("PushNoticeDisplay", e);
        }
        this.noticeInfo = info;
        // These reads use the same keys and defaults as info.pushChannel and
        // info.needVoiceBroadcast, so the instance fields match the NoticeInfo copies.
        this.channelId = bundle.getString("push_channel", "push_channel_default");
        this.needVoiceBroadcast = bundle.getString("push_need_voice_broadcast", "true");
    }

    /**
     * Persists one MergeMsgRecord for a template-merged message. The record is keyed by the notice
     * id as a string, timestamped now, and carries the merge template id, content and URI from
     * state.stats. getMergeMsgCount calls this before querying, so the current message is already
     * in the store when it is counted. content and uri are cast to String, so they must be strings
     * or null.
     */
    public static void saveMergeMsg(int noticeId, NoticeInfo noticeInfo) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            // The proxy array holds the argument values first, then their parameter types, then
            // the return type; two arguments here give five slots. The other multi-argument
            // methods use the same layout.
            Object[] args = new Object[5];
            args[0] = noticeId;
            args[2] = int.class;
            args[1] = noticeInfo;
            args[3] = NoticeInfo.class;
            args[4] = void.class;
            if (PatchProxy.proxy(args, null, redirect, "2").isSupported) {
                return;
            }
        }
        MergeMsgRecord record = new MergeMsgRecord();
        record.noticeId = String.valueOf(noticeId);
        record.time = System.currentTimeMillis();
        record.msgId = noticeInfo.msgKey;
        record.title = noticeInfo.title;
        record.content = noticeInfo.text;
        MergeInfo mergeInfo = noticeInfo.state.stats;
        record.mergeId = mergeInfo.templateId;
        record.mergeContent = (String) mergeInfo.content;
        record.mergeUri = (String) mergeInfo.uri;
        MergeMsgStore.getInstance().save(record);
        if (LogUtil.canLog(3)) {
            LogUtil.LogOut(3, "PushNoticeDisplay",
                    "saveMergeMsg done with noticeId=" + record.noticeId + ", msgId=" + record.msgId + ", mTemId="
                    + record.mergeId);
        }
    }

    /**
     * Stores a BizMsgRecord for a social message. bizId is state.socialId and subBizId is the
     * notice id itself, so every social message forms its own one-record group with msgCount 1.
     * msgType is set only when state.url is non-empty. showMsgInternal calls this only when
     * socialId equals "social" and a login user id was found.
     */
    public static void saveSocialMsg(int noticeId, NoticeInfo noticeInfo, String userId) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            Object[] args = new Object[7];
            args[0] = noticeId;
            args[3] = int.class;
            args[1] = noticeInfo;
            args[4] = NoticeInfo.class;
            args[2] = userId;
            args[5] = String.class;
            args[6] = void.class;
            if (PatchProxy.proxy(args, null, redirect, "3").isSupported) {
                return;
            }
        }
        BizMsgRecord bizMsgRecord = new BizMsgRecord();
        bizMsgRecord.noticeId = String.valueOf(noticeId);
        bizMsgRecord.time = System.currentTimeMillis();
        bizMsgRecord.msgId = noticeInfo.msgKey;
        PushMessageState ext = noticeInfo.state;
        bizMsgRecord.bizId = ext.socialId;
        bizMsgRecord.subBizId = bizMsgRecord.noticeId;
        bizMsgRecord.msgCount = 1;
        if (!TextUtils.isEmpty(ext.url)) {
            bizMsgRecord.msgType = noticeInfo.state.url;
        }
        BizMsgStore.getInstance().save(bizMsgRecord, userId);
        if (LogUtil.canLog(3)) {
            LogUtil.LogOut(3, "PushNoticeDisplay",
                    "saveSocialMsg done with noticeId=" + bizMsgRecord.noticeId + ", msgId=" + bizMsgRecord.msgId
                    + ", mBizId=" + bizMsgRecord.bizId + ", mSubBizId=" + bizMsgRecord.subBizId + ", bMsgCount="
                    + bizMsgRecord.msgCount);
        }
    }

    /**
     * Turns a stored string id back into an int and cancels that notification through
     * PushSystemNotificationProxy. A non-numeric or null string leaves id at 0, and 0 means
     * "nothing to cancel". So "-123" cancels id -123, while "abc" and "0" do nothing.
     */
    public static void cancelNotification(String noticeId) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null
                && PatchProxy.proxy(noticeId, null, redirect, "12", String.class, void.class).isSupported) {
            return;
        }
        PushLogUtils.i("PushNoticeDisplay", "invoke cancelNotification");
        int id = 0;
        try {
            id = Integer.parseInt(noticeId);
        } catch (NumberFormatException ignored) {
        }
        if (id != 0) {
            PushSystemNotificationProxy.getInstance().cancel(id);
        }
    }

    /**
     * Parses sound text of the form "key=value&key=value" and returns the value of the "file" key,
     * or "" when there is none. Keys match case-insensitively, a later "file" entry overwrites an
     * earlier one, and the "group" value is only logged. For "file=ding.mp3&group=g1" the result
     * is "ding.mp3". soundText must be non-null; setSound and getTargetChannelId check this before
     * calling.
     */
    public static String parseSoundFile(String soundText) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(soundText, null, redirect, "21", String.class, String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        if (LogUtil.canLog(3)) {
            LogUtil.LogOut(3, "PushNoticeDisplay", "getMsgSoundProp, soundText:" + soundText);
        }
        String[] parts = soundText.split("&");
        String soundFile = "";
        String soundGroup = "";
        for (int i = 0; i < parts.length; i++) {
            // indexOf > 0 skips pieces with no "=" and pieces that start with "=", since neither
            // has a key. The value is everything after the first "=", so "file=a=b" yields "a=b".
            int indexOf = parts[i].indexOf("=");
            if (indexOf > 0) {
                String key = parts[i].substring(0, indexOf);
                String value = parts[i].substring(indexOf + 1);
                if (LogUtil.canLog(3)) {
                    LogUtil.LogOut(3, "PushNoticeDisplay",
                            "getMsgSoundProp, i=" + i + ", index=" + indexOf + ", key=" + key + ", value=" + value);
                }
                if ("file".equalsIgnoreCase(key)) {
                    soundFile = value;
                } else if ("group".equalsIgnoreCase(key)) {
                    soundGroup = value;
                }
            } else if (LogUtil.canLog(3)) {
                LogUtil.LogOut(3, "PushNoticeDisplay", "getMsgSoundProp, failed i=" + i);
            }
        }
        if (LogUtil.canLog(3)) {
            LogUtil.LogOut(3, "PushNoticeDisplay",
                    "getMsgSoundProp, soundFile: " + soundFile + ", soundGroup: " + soundGroup);
        }
        return soundFile;
    }

    /**
     * Counts how many stored messages share this message's merge template id and clears their
     * notifications, so that one combined notification can replace them. It first saves the
     * current message, then queries every record with that id and cancels each record's notice id.
     * The result is the number of records, the current one included. It is 0 when the template id
     * is empty or the store throws. showMsgInternal treats a result above 1 as "show the count
     * notification".
     */
    public static int getMergeMsgCount(int noticeId, NoticeInfo noticeInfo) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            Object[] args = new Object[5];
            args[0] = noticeId;
            args[2] = int.class;
            args[1] = noticeInfo;
            args[3] = NoticeInfo.class;
            args[4] = int.class;
            PatchProxyResult result = PatchProxy.proxy(args, null, redirect, "32");
            if (result.isSupported) {
                return (Integer) result.result;
            }
        }
        String mergeId = noticeInfo.state.stats.templateId;
        if (LogUtil.canLog(4)) {
            LogUtil.LogOut(4, "PushNoticeDisplay", "getMergeMsgCount mtId=".concat(mergeId));
        }
        // templateId must be non-null, since the log line above and length() both dereference it.
        // An empty id skips storage entirely and gives 0.
        int length = mergeId.length();
        int mergeCount = 0;
        if (length > 0) {
            try {
                saveMergeMsg(noticeId, noticeInfo);
                ArrayList mergeMsgList = MergeMsgStore.getInstance().queryByMergeId(mergeId);
                int size = mergeMsgList.size();
                if (LogUtil.canLog(4)) {
                    LogUtil.LogOut(4, "PushNoticeDisplay", "getMergeMsgCount mergeMsgList.size=" + size);
                }
                // Example: two earlier messages with template id "77" plus this one give size 3.
                // All three stored notice ids are cancelled, and showMsgInternal then posts the
                // count notification under id 77.
                for (int i = 0; i < size; i++) {
                    if (LogUtil.canLog(5)) {
                        LogUtil.LogOut(5, "PushNoticeDisplay",
                                "getMergeMsgCount i=" + i + ", nId=" + ((MergeMsgRecord) mergeMsgList.get(i)).noticeId);
                    }
                    cancelNotification(((MergeMsgRecord) mergeMsgList.get(i)).noticeId);
                }
                mergeCount = size;
            } catch (Exception e) {
                LoggerFactory.getTraceLogger()
                        .warn("PushNoticeDisplay", "getMergeMsgCount queryMsgByMergeId is Exception.");
            }
        }
        if (LogUtil.canLog(4)) {
            LogUtil.LogOut(4, "PushNoticeDisplay", "getMergeMsgCount mergeCount=" + mergeCount + ", noticeId=" + noticeId);
        }
        return mergeCount;
    }

    /**
     * Decides whether the rich (image) style may be used on this device. The "push_rich_adapter"
     * config is a ";"-separated list of excluded Build.MODEL values, compared case-sensitively. No
     * ConfigService gives false, and an empty or missing config gives true. Example: config
     * "X1;Y2" gives false on a device whose model is "Y2" and true on "Z3".
     */
    public static boolean isRichSupported() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(null, redirect, "34", boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        ConfigService configService = (ConfigService) BehaviorMonitor.findService(ConfigService.class.getName());
        if (configService != null) {
            String config = configService.getConfig("push_rich_adapter");
            if (config != null && config.length() > 0) {
                String[] models = config.split(";");
                if (LogUtil.canLog(4)) {
                    LogUtil.LogOut(4, "PushNoticeDisplay", "richSupport richAdapterList size=" + models.length);
                }
                for (String model : models) {
                    if (Build.MODEL.equals(model)) {
                        return false;
                    }
                }
                return true;
            }
            return true;
        }
        return false;
    }

    /**
     * Saves a business message into BizMsgStore for its bizId/subBizId group and reports the
     * outcome in the returned ImageRecord. Type 0 is a normal save. For a revert message
     * (revertMode 1), type 1 means a stored record's msgId matched revertMessageKey, type 2 means
     * records existed but none matched that way, and type 3 means nothing was saved. With merge
     * set, the group's existing records are folded into one combined record, and content is filled
     * only on that path.
     */
    public static ImageRecord saveBizMsg(int noticeId, NoticeInfo noticeInfo, boolean merge, String userId) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            Object[] args = new Object[9];
            args[0] = noticeId;
            args[4] = int.class;
            args[1] = noticeInfo;
            args[5] = NoticeInfo.class;
            args[2] = merge;
            args[6] = boolean.class;
            args[3] = userId;
            args[7] = String.class;
            args[8] = ImageRecord.class;
            PatchProxyResult result = PatchProxy.proxy(args, null, redirect, "35");
            if (result.isSupported) {
                return (ImageRecord) result.result;
            }
        }
        // type starts at 0 and only the revert branch below changes it; showBizMsg maps it to its
        // own merge types.
        ImageRecord imageRecord = new ImageRecord();
        imageRecord.type = 0;
        BizMsgRecord bizMsgRecord = new BizMsgRecord();
        bizMsgRecord.noticeId = String.valueOf(noticeId);
        bizMsgRecord.time = System.currentTimeMillis();
        String msgId = bizMsgRecord.msgId = noticeInfo.msgKey;
        BizInfo bizInfo = noticeInfo.state.loadConfig;
        bizMsgRecord.bizId = bizInfo.bizId;
        bizMsgRecord.subBizId = bizInfo.subBizId;
        bizMsgRecord.msgIds.add(msgId);
        bizMsgRecord.msgCount = 1;
        if (!TextUtils.isEmpty(noticeInfo.state.url)) {
            bizMsgRecord.msgType = noticeInfo.state.url;
        }
        int revertMode = noticeInfo.revertMode;
        BizMsgRecord firstRecord = null;
        // Revert handling: type starts at 3 and is lowered only when matching stored records are
        // found.
        if (revertMode == 1) {
            imageRecord.type = 3;
            try {
                ArrayList records = BizMsgStore.getInstance()
                        .queryByBizIdSubBizId(bizMsgRecord.bizId, bizMsgRecord.subBizId, userId);
                if (records.size() > 0) {
                    imageRecord.type = 2;
                    // A revert removes a message, so the new record starts at -1 and the merge sum
                    // below lowers the group count by one. Example: stored counts 2 and 1 give 3,
                    // and adding -1 leaves 2.
                    bizMsgRecord.msgCount = -1;
                    int found = 0;
                    for (int i = 0; i < records.size(); i++) {
                        BizMsgRecord record = (BizMsgRecord) records.get(i);
                        if (record != null) {
                            // The first non-null record is kept. When type ends as 2 it becomes
                            // the record that is saved, and its content is reused.
                            if (found == 0) {
                                found = 1;
                                firstRecord = record;
                            }
                            if (record.msgId.equalsIgnoreCase(noticeInfo.revertMessageKey)) {
                                imageRecord.type = 1;
                            }
                            // Every stored notification in the group is cancelled, whether or not
                            // its msgId matched, because a combined notification is posted in its
                            // place.
                            cancelNotification(record.noticeId);
                        }
                    }
                }
                // The revert key must be among the first record's collected msgIds. Otherwise the
                // method returns type 3 without touching the store.
                if (!firstRecord.msgIds.contains(noticeInfo.revertMessageKey)) {
                    imageRecord.type = 3;
                    return imageRecord;
                }
            } catch (Exception e) {
                if (LogUtil.canLog(3)) {
                    LogUtil.LogOut(3, "PushNoticeDisplay", "merge subBizId error[ Exception=" + e + " ]");
                }
            }
        }
        // Type 3 means there is nothing to show for a revert, so storage is skipped and showBizMsg
        // posts nothing.
        if (imageRecord.type != 3) {
            if (merge) {
                try {
                    // Merge path: each stored record of the same group is cancelled, its count
                    // added and its msgIds gathered into the new record. The rows are then
                    // deleted, so the one record saved below replaces them all.
                    ArrayList records = BizMsgStore.getInstance()
                            .queryByBizIdSubBizId(bizMsgRecord.bizId, bizMsgRecord.subBizId, userId);
                    int size = records.size();
                    int totalCount = 0;
                    int i = 0;
                    while (i < size) {
                        Object item = records.get(i);
                        i++;
                        BizMsgRecord record = (BizMsgRecord) item;
                        if (record == null) {
                            continue;
                        }
                        cancelNotification(record.noticeId);
                        totalCount += record.msgCount;
                        bizMsgRecord.msgIds.addAll(record.msgIds);
                    }
                    BizMsgStore.getInstance().deleteByBizIdSubBizId(bizMsgRecord.bizId, bizMsgRecord.subBizId, userId);
                    // The sum is clamped at 0, so a revert on a group whose counts are already
                    // used up cannot leave a negative count in the store.
                    if ((bizMsgRecord.msgCount += totalCount) < 0) {
                        bizMsgRecord.msgCount = 0;
                    }
                    int type = imageRecord.type;
                    // For type 2 the first stored record is kept, with its noticeId and content,
                    // and only its count is updated; that is the record saved below.
                    if (type == 2) {
                        firstRecord.msgCount = bizMsgRecord.msgCount;
                        bizMsgRecord = firstRecord;
                    }
                    // Content choice: a plain save (type 0), or a matched revert (type 1) when
                    // merging by sub-biz, shows this message's text. Every other revert keeps the
                    // first stored record's content. The same text goes into both the stored
                    // record and the returned ImageRecord.
                    if (type != 0 && (!noticeInfo.state.loadConfig.mergeBySubBiz || type != 1)) {
                        bizMsgRecord.content = firstRecord.content;
                        imageRecord.content = firstRecord.content;
                    } else {
                        imageRecord.content = bizMsgRecord.content = noticeInfo.text;
                    }
                } catch (Exception e) {
                    if (LogUtil.canLog(3)) {
                        LogUtil.LogOut(3, "PushNoticeDisplay", "merge subBizId error[ Exception=" + e + " ]");
                    }
                }
            }
            // Saved for both merge and non-merge calls; a non-merge call stores just this single
            // record.
            BizMsgStore.getInstance().save(bizMsgRecord, userId);
            if (LogUtil.canLog(3)) {
                LogUtil.LogOut(3, "PushNoticeDisplay",
                        "saveBizMsg done with noticeId=" + bizMsgRecord.noticeId + ", msgId=" + bizMsgRecord.msgId
                        + ", mBizId=" + bizMsgRecord.bizId + ", mSubBizId=" + bizMsgRecord.subBizId + ", bMsgCount="
                        + bizMsgRecord.msgCount);
            }
        }
        return imageRecord;
    }

    /**
     * Applies sound to a notification on platforms below API 26; from 26 on the method returns at
     * once and the notification channel sets the sound. The sound switch is read from
     * NotifyBellService when present, else from BehaviorMonitor.readSwitch, and any exception
     * counts as on. With the switch on, the message's sound text is resolved to a raw resource
     * URI. When there is no sound text, or the resource cannot be opened, bit 1 of
     * notification.defaults is set instead.
     */
    public final void setSound(Notification notification) throws Throwable {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null
                && PatchProxy.proxy(notification, this, redirect, "4", Notification.class, void.class).isSupported) {
            return;
        }
        if (Build.VERSION.SDK_INT >= 26) {
            LoggerFactory.getTraceLogger()
                    .info("PushNoticeDisplay", "setBizNoticeSound, skip set sound because device >= 26");
            return;
        }
        NotifyBellService bellService = BehaviorMonitor.getNotifyBellService();
        boolean openSound;
        try {
            if (bellService != null) {
                openSound = bellService.isOpenSound();
                BehaviorMonitor.logInfo("isOpenSound() value get By NotifyBellService ret:" + openSound);
            } else {
                openSound = BehaviorMonitor.readSwitch("isOpenSound()", "SoundOpen");
            }
        } catch (Exception e) {
            LogUtil.e("isOpenSound() value get By NotifyBellService exception happen just return true");
            LogUtil.printErr(e);
            openSound = true;
        }
        NoticeInfo noticeInfo = this.noticeInfo;
        if (!openSound) {
            if (noticeInfo != null) {
                MsgRecorder.record(noticeInfo.msgKey, "msg_st_loc_snd_off", null);
            }
            return;
        }
        String sound = noticeInfo.sound;
        if (sound != null && sound.length() > 0) {
            // parseSoundFile extracts the "file" value, and getSoundUri returns a URI only when
            // the raw resource can be opened. So notification.sound is never set to a missing
            // file.
            Uri soundUri = getSoundUri(parseSoundFile(sound));
            if (soundUri != null) {
                notification.sound = soundUri;
                LogUtil.d("use sound url:" + soundUri);
            } else {
                notification.defaults |= 1;
            }
        } else {
            notification.defaults |= 1;
        }
        MsgRecorder.record(noticeInfo.msgKey, "msg_st_loc_snd_on", null);
    }

    /**
     * Sets bit 2 of notification.defaults when the vibration switch is on, on platforms below API
     * 26 only. The switch comes from NotifyBellService if available, else from
     * BehaviorMonitor.readSwitch, and an exception while reading counts as on. The on or off
     * outcome is recorded against the message key either way.
     */
    public final void setVibrate(Notification notification) throws Throwable {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null
                && PatchProxy.proxy(notification, this, redirect, "5", Notification.class, void.class).isSupported) {
            return;
        }
        if (Build.VERSION.SDK_INT >= 26) {
            LoggerFactory.getTraceLogger()
                    .info("PushNoticeDisplay", "setBizNoticeVibrate, skip set vibrate because device >= 26");
            return;
        }
        NotifyBellService bellService = BehaviorMonitor.getNotifyBellService();
        boolean openVibration;
        try {
            if (bellService != null) {
                openVibration = bellService.isOpenVibration();
                BehaviorMonitor.logInfo("isOpenVibration value get By NotifyBellService ret:" + openVibration);
            } else {
                openVibration = BehaviorMonitor.readSwitch("isOpenVibration", "VibrationOpen");
            }
        } catch (Exception e) {
            LogUtil.e("isOpenVibration value get By NotifyBellService exception happen just return true");
            LogUtil.printErr(e);
            openVibration = true;
        }
        NoticeInfo noticeInfo = this.noticeInfo;
        if (!openVibration) {
            if (noticeInfo != null) {
                MsgRecorder.record(noticeInfo.msgKey, "msg_st_loc_vbrt_off", null);
            }
        } else {
            notification.defaults |= 2;
            if (noticeInfo != null) {
                MsgRecorder.record(noticeInfo.msgKey, "msg_st_loc_vbrt_on", null);
            }
        }
    }

    /**
     * Sets the application icon as the large icon when PushRegisterAndBindManager reports that the
     * default large icon should be shown; otherwise the builder gets no large icon. Below API 26
     * the resource is decoded with BitmapFactory, and from 26 the AdaptiveIcons helper turns it
     * into a bitmap. appIcon is filled from ApplicationInfo the first time it is needed.
     */
    public final void applyLargeIcon(Notification.Builder builder) throws Throwable {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null
                && PatchProxy.proxy(builder, this, redirect, "6", Notification.Builder.class, void.class).isSupported) {
            return;
        }
        if (PushRegisterAndBindManager.getInstance().isShowLargeIconWithDef()) {
            int icon = appIcon;
            Context context = this.context;
            if (icon == -1) {
                appIcon = context.getApplicationInfo().icon;
            }
            builder.setLargeIcon(Build.VERSION.SDK_INT < 26
                    ? DexAOPEntry.android_graphics_BitmapFactory_decodeResource_proxy_2(context.getResources(), appIcon)
                    : AdaptiveIcons.getBitmapFromResId(context.getResources(), appIcon));
            return;
        }
        LoggerFactory.getTraceLogger().info("PushNoticeDisplay", "setLargeIconWithSwitch, empty");
    }

    /**
     * Shows a business message, merging it with earlier messages of the same biz or sub-biz group.
     * The message must pass the social-notify switch, the login-user check, the display gate and
     * the per-item social push info. It is then saved through saveBizMsg, the group's older
     * notifications are cancelled, and one merged notification built by buildMergedNotification is
     * posted. The merge type computed on the way picks the notification id, the text and the click
     * payload. A missing SocialPushInfo ends the method without posting anything.
     */
    public final void showBizMsg() throws Throwable {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "7", void.class).isSupported) {
            return;
        }
        String userId = "";
        StringBuilder sb = new StringBuilder("showBizMsg");
        NotifyBellService bellService = BehaviorMonitor.getNotifyBellService();
        boolean socialNotifyOpen;
        try {
            if (bellService != null) {
                socialNotifyOpen = bellService.isSocialNotifyOpen();
                BehaviorMonitor.logInfo("isSocialNotifyOpen value get By NotifyBellService ret:" + socialNotifyOpen);
            } else {
                socialNotifyOpen = BehaviorMonitor.readSwitch("isSocialNotifyOpen", "SocailNotify");
            }
        } catch (Exception e) {
            LogUtil.e("isSocialNotifyOpen value get By NotifyBellService exception happen just return true");
            LogUtil.printErr(e);
            socialNotifyOpen = true;
        }
        // With social notifications switched off, only messages whose bizId is "dynamicInfo"
        // continue. All others return here, and so does any call where reading bizId throws.
        if (!socialNotifyOpen) {
            NoticeInfo offInfo = this.noticeInfo;
            if (offInfo != null) {
                MsgRecorder.record(offInfo.msgKey, "msg_st_loc_push_off", null);
            }
            try {
                if (!"dynamicInfo".equals(this.noticeInfo.state.loadConfig.bizId)) {
                    LogUtil.w(sb.append("isSocialNotifyOpen is false just return.").toString());
                    return;
                }
            } catch (Throwable e) {
                LoggerFactory.getTraceLogger().error("PushNoticeDisplay", e);
                return;
            }
        }
        NoticeInfo onInfo = this.noticeInfo;
        if (onInfo != null) {
            MsgRecorder.record(onInfo.msgKey, "msg_st_loc_push_on", null);
        }
        try {
            AccountService accountService = (AccountService) BehaviorMonitor.findService(AccountService.class.getName());
            if (accountService != null) {
                userId = accountService.getCurrentLoginUserId();
                sb.append("showMsg get userId from AccountService:");
                sb.append(userId);
            } else {
                LogUtil.e("showBizMsg can not find accountService");
            }
        } catch (Exception e) {
            LogUtil.printErr(e);
        }
        // Records in BizMsgStore are kept per user, so without a login user id nothing can be
        // merged and nothing is shown.
        if (TextUtils.isEmpty(userId)) {
            LogUtil.w(sb.append("showBizMsg userId got Empty, just return.").toString());
            return;
        }
        if (!PushDisplayOn.shouldShowIn70PCT(this.noticeInfo)) {
            PushLogUtils.w("PushNoticeDisplay", "skip PushNoticeDisplay::showBizMsg for shouldShowIn70PCT.ret: false");
            return;
        }
        // The id may be any int, including a negative one. Merged types replace it further down.
        int noticeId = new Random().nextInt();
        sb.append("showMsg generate noticeId=");
        sb.append(noticeId);
        // queryPushInfoForSocial uses the item type and id from loadConfig. A missing contact
        // service or an exception leaves socialPushInfo null, and the whole display step below is
        // then skipped.
        SocialPushInfo socialPushInfo;
        try {
            SocialSdkContactService contactService = (SocialSdkContactService) BehaviorMonitor
                    .findService(SocialSdkContactService.class.getName());
            if (contactService != null) {
                BizInfo queryInfo = this.noticeInfo.state.loadConfig;
                socialPushInfo = contactService.queryPushInfoForSocial(queryInfo.itemType, queryInfo.itemId);
            } else {
                socialPushInfo = null;
            }
        } catch (Exception e) {
            LogUtil.e("getBizSocialPushInfo Exception" + Log.getStackTraceString(e));
            LogUtil.printErr(e);
            socialPushInfo = null;
        }
        if (socialPushInfo != null) {
            sb.append("social show:");
            sb.append(socialPushInfo.showPush);
            if (!socialPushInfo.showPush) {
                LogUtil.w(sb.append("socialPushInfo.showPush is false just return.").toString());
                NoticeInfo hiddenInfo = this.noticeInfo;
                if (hiddenInfo != null) {
                    MsgRecorder.record(hiddenInfo.msgKey, "msg_st_social_show_not", null);
                }
            } else {
                NoticeInfo shownInfo = this.noticeInfo;
                if (shownInfo != null) {
                    MsgRecorder.record(shownInfo.msgKey, "msg_st_social_show", null);
                }
                // counts holds the numbers that buildMergedNotification puts into the text:
                // [sub-biz count, message count] for biz merging and [message count] for sub-biz
                // merging. mergeResult.type is this method's own merge type: 0 no merge, 1/5/6
                // merged per biz, 2/4/7 merged per sub-biz, 3 do not show.
                ArrayList counts = new ArrayList<>();
                NoticeInfo info = this.noticeInfo;
                ImageRecord mergeResult = new ImageRecord();
                mergeResult.type = 0;
                BizInfo bizInfo = info.state.loadConfig;
                String bizId = bizInfo.bizId;
                String subBizId = bizInfo.subBizId;
                if (LogUtil.canLog(4)) {
                    LogUtil.LogOut(4, "PushNoticeDisplay", "getBizMergeMsgCount mBId=" + bizId + " mSBId=" + subBizId);
                }
                // Merging needs both ids. When either is empty, nothing is stored and type stays
                // 0, so the message is posted alone under the random id.
                if (!TextUtils.isEmpty(bizId) && !TextUtils.isEmpty(subBizId)) {
                    BizMsgStore store = BizMsgStore.getInstance();
                    BizInfo mergeConfig = info.state.loadConfig;
                    if (mergeConfig.mergeByBiz) {
                        ImageRecord saved = saveBizMsg(noticeId, info, true, userId);
                        int savedType = saved.type;
                        // A save result of 3 means a revert found nothing to replace, so the
                        // message is not shown. Otherwise type 5 is set with the saved content,
                        // but the loop below rewrites the type to 1 or 6 once it completes.
                        if (savedType == 3) {
                            mergeResult.type = 3;
                        } else {
                            if (savedType != 0) {
                                mergeResult.type = 5;
                                mergeResult.content = saved.content;
                            }
                            try {
                                // Walks every sub-biz group of this biz, cancels each stored
                                // notification and the group's own sub-biz merged id, and sums the
                                // message counts. Example: group A (one record, count 2) and group
                                // B (one record, count 1) give subBizCount 2 and msgCount 3, so
                                // counts becomes [2, 3] and the type becomes 1.
                                ArrayList subBizIds = store.querySubBizIds(bizId, userId);
                                int subBizCount = subBizIds.size();
                                int size = subBizIds.size();
                                int i = 0;
                                int msgCount = 0;
                                while (i < size) {
                                    Object item = subBizIds.get(i);
                                    i++;
                                    String subId = (String) item;
                                    ArrayList records = store.queryByBizIdSubBizId(bizId, subId, userId);
                                    int recordCount = records.size();
                                    int j = 0;
                                    while (j < recordCount) {
                                        Object recordItem = records.get(j);
                                        j++;
                                        BizMsgRecord record = (BizMsgRecord) recordItem;
                                        if (record != null) {
                                            cancelNotification(record.noticeId);
                                            int count = record.msgCount;
                                            msgCount += count;
                                            // A record whose count is 0 or less removes its group
                                            // from the sub-biz total. Example: group A (count 0)
                                            // and group B (count 3) give subBizCount 1.
                                            subBizCount = count <= 0 ? subBizCount - 1 : subBizCount;
                                        }
                                    }
                                    // bizId.hashCode() + subId.hashCode() is the id a sub-biz
                                    // merged notification is posted under further down. So a
                                    // biz-level merge clears any earlier sub-biz-level
                                    // notifications of the same biz.
                                    cancelNotification("" + (bizId.hashCode() + subId.hashCode()));
                                }
                                if (subBizCount < 0) {
                                    subBizCount = 0;
                                }
                                if (msgCount < 0) {
                                    msgCount = 0;
                                }
                                counts.add(Integer.valueOf(subBizCount));
                                counts.add(Integer.valueOf(msgCount));
                                // Type 1 shows the counted text and needs both totals to be
                                // non-zero. Otherwise type 6 shows this message's own text under
                                // the merge title.
                                if (subBizCount != 0 && msgCount != 0) {
                                    mergeResult.type = 1;
                                } else {
                                    mergeResult.type = 6;
                                }
                            } catch (Exception e) {
                                LoggerFactory.getTraceLogger()
                                        .warn("PushNoticeDisplay", "getMergeMsgCount queryMsgByBizId is Exception.");
                            }
                        }
                    } else if (mergeConfig.mergeBySubBiz) {
                        ImageRecord saved = saveBizMsg(noticeId, info, true, userId);
                        int savedType = saved.type;
                        if (savedType == 3) {
                            mergeResult.type = 3;
                        } else {
                            // A save result of 2 (a revert that keeps the first stored record)
                            // becomes type 4 with that record's content; anything else becomes
                            // type 2.
                            if (savedType == 2) {
                                mergeResult.type = 4;
                                mergeResult.content = saved.content;
                            } else {
                                mergeResult.type = 2;
                            }
                            try {
                                ArrayList records = store.queryByBizIdSubBizId(bizId, subBizId, userId);
                                int size = records.size();
                                int msgCount = 0;
                                int i = 0;
                                while (i < size) {
                                    Object item = records.get(i);
                                    i++;
                                    BizMsgRecord record = (BizMsgRecord) item;
                                    if (record == null) {
                                        continue;
                                    }
                                    cancelNotification(record.noticeId);
                                    msgCount += record.msgCount;
                                }
                                // A group total of 0 or less, which a revert can leave behind,
                                // switches the type to 7.
                                if (msgCount <= 0) {
                                    mergeResult.type = 7;
                                }
                                counts.add(Integer.valueOf(msgCount));
                                // bizId.hashCode() is the id of a biz-level merged notification,
                                // so a sub-biz merge clears the biz-level one for the same biz.
                                cancelNotification("" + bizId.hashCode());
                            } catch (Exception e) {
                                LoggerFactory.getTraceLogger()
                                        .warn("PushNoticeDisplay",
                                        "getMergeMsgCount queryMsgByBizIdSubBizId is Exception.");
                            }
                        }
                    } else {
                        saveBizMsg(noticeId, info, false, userId);
                    }
                }
                if (LogUtil.canLog(4)) {
                    LogUtil.LogOut(4, "PushNoticeDisplay",
                            "getBizMergeMsgCount bizMergeType=" + mergeResult + ", noticeId=" + noticeId);
                }
                // The merge type picks the notification id. Types 1, 5 and 6 use bizId.hashCode(),
                // and types 2, 4 and 7 use bizId.hashCode() + subBizId.hashCode(). So a group
                // always lands on the same id and replaces its previous notification. Example:
                // bizId "a" (hash 97) and subBizId "b" (hash 98) post under 195. Type 0 keeps the
                // random id and carries no merged payload.
                int type = mergeResult.type;
                if (type != 3) {
                    String mergedData;
                    if (type > 0) {
                        if (type != 1 && type != 5 && type != 6) {
                            if (type != 2 && type != 4 && type != 7) {
                                mergedData = null;
                            } else {
                                NoticeInfo current = this.noticeInfo;
                                mergedData = current.msgData;
                                noticeId = current.state.loadConfig.bizId.hashCode()
                                        + this.noticeInfo.state.loadConfig.subBizId.hashCode();
                            }
                        } else {
                            // When the first count is above 1, the click opens the merge URI from
                            // loadConfig; otherwise it opens the message's own payload.
                            mergedData = ((Integer) counts.get(0)).intValue() > 1
                                    ? this.noticeInfo.state.loadConfig.mergeUri : this.noticeInfo.msgData;
                            noticeId = this.noticeInfo.state.loadConfig.bizId.hashCode();
                        }
                    } else {
                        mergedData = null;
                    }
                    Notification notification = buildMergedNotification(counts, mergeResult.type, socialPushInfo,
                            mergeResult.content);
                    // As in showMsgInternal, bit 1 of notification.flags is set before any sound
                    // or vibration settings.
                    notification.flags |= 1;
                    long currentTimeMillis = System.currentTimeMillis();
                    // ring and vibrate at most once every two seconds
                    if ((currentTimeMillis - lastSoundTime) / 1000.0 >= 2.0) {
                        lastSoundTime = currentTimeMillis;
                        // setVibrate and setSound do nothing from API 26 on, so on those platforms
                        // this block only raises bit 4 of defaults and updates lastSoundTime.
                        setVibrate(notification);
                        notification.defaults |= 4;
                        setSound(notification);
                    }
                    NoticeInfo clickInfo = this.noticeInfo;
                    int clickType = mergeResult.type;
                    Intent intent = new Intent();
                    boolean useServiceIntent = BehaviorMonitor.useServiceIntent();
                    Context context = this.context;
                    if (useServiceIntent) {
                        intent.setClass(context, PushDistributerService.class);
                    } else {
                        intent.setClass(context, PushMsgActionActivity.class);
                        intent.setFlags(268435456);
                    }
                    // PendingIntent matches existing ones by Intent.filterEquals, which ignores
                    // extras. Appending msgKey to the action keeps each message's pending intent
                    // separate even though the request code is always 0.
                    intent.setAction("alipay.pushservice.action.CLICK" + clickInfo.msgKey);
                    intent.putExtra("push_channel_type", "push_channel_default");
                    intent.putExtra("push_key", clickInfo.msgKey);
                    intent.putExtra("push_noticeId", String.valueOf(noticeId));
                    intent.putExtra("push_type", clickInfo.state.getPushType());
                    intent.putExtra("push_type_biz_id", clickInfo.state.loadConfig.bizId);
                    intent.putExtra("push_type_biz_sub_id", clickInfo.state.loadConfig.subBizId);
                    // The merge flags are added only for positive merge types, so the handler sees
                    // them only for clicks on merged notifications.
                    if (clickType > 0) {
                        intent.putExtra("push_type_m_biz_id", clickInfo.state.loadConfig.mergeByBiz);
                        intent.putExtra("push_type_m_sub_biz_id", clickInfo.state.loadConfig.mergeBySubBiz);
                    }
                    if (!TextUtils.isEmpty(clickInfo.state.url)) {
                        intent.putExtra("push_type_msg_type", clickInfo.state.url);
                    }
                    String pushData = clickInfo.msgData;
                    // A positive merge type with a non-empty merged payload replaces the message's
                    // own payload; addPushBizEvent below picks its payload by the same rule.
                    if (clickType > 0 && !TextUtils.isEmpty(mergedData)) {
                        pushData = mergedData;
                    }
                    intent.putExtra("push_data", pushData);
                    if (LogUtil.canLog(4)) {
                        LogUtil.LogOut(4, "PushNoticeDisplay", "getClickIntent uri=" + pushData);
                    }
                    intent.putExtra("push_appId", clickInfo.appId);
                    intent.putExtra("push_msg_templatecode", clickInfo.templateCode);
                    intent.putExtra("push_msg_idtype", clickInfo.idType);
                    intent.putExtra("push_msg_channel", clickInfo.msgChannel);
                    intent.putExtra("showWithGroup", clickInfo.showWithGroup ? "Y" : "N");
                    PushDisplayOn.append70PCTIfNeed(intent, clickInfo);
                    PendingIntent clickIntent = BehaviorMonitor.useServiceIntent()
                            ? PendingIntent.getService(context, 0, intent, 1140850688)
                            : PendingIntent.getActivity(context, 0, intent, 1140850688);
                    if (LogUtil.canLog(4)) {
                        LogUtil.LogOut(4, "PushNoticeDisplay",
                                "getClickIntent 1 noticeId=" + String.valueOf(noticeId) + ", msgId=" + clickInfo.msgKey);
                    }
                    notification.contentIntent = clickIntent;
                    notification.deleteIntent = createDeleteIntent(noticeId, this.noticeInfo);
                    NoticeInfo lock = this.noticeInfo;
                    // Holding the NoticeInfo monitor makes checking and setting shown one step for
                    // every caller that locks the same object.
                    synchronized (lock) {
                        String displayMode = BehaviorMonitor.getAppDisplayMode(this.noticeInfo);
                        boolean displayFlag = BehaviorMonitor.getDisplayFlag(this.context, this.noticeInfo);
                        NotificationUtil.dispatchLeopardPushCallback(this.context, this.noticeInfo,
                                "PushNoticeDisplay#showBizMsg", displayMode, displayFlag);
                        // The display-mode callback is dispatched before the skip decision, so
                        // listeners hear about the message even when it is not posted.
                        if (BehaviorMonitor.shouldSkipByDisplayMode(this.context, this.noticeInfo, displayMode,
                                displayFlag)) {
                            PushLogUtils.i("PushNoticeDisplay",
                                    "showBizMsg, skip notification by appDisplayMode, noticeId: " + noticeId);
                        } else {
                            addPushBizEvent(mergedData, mergeResult.type);
                            NotificationManager notificationManager = (NotificationManager) this.context
                                    .getSystemService("notification");
                            // A NoticeInfo already marked shown is dropped, so a second call for
                            // the same object cannot post a second notification.
                            if (!this.noticeInfo.shown) {
                                PushSystemNotificationProxy.getInstance().notify(noticeId, notification);
                                NotificationGroupHelper.processNotification(this.noticeInfo, this.context, notification);
                                NoticeInfo notifiedInfo = this.noticeInfo;
                                notifiedInfo.shown = true;
                                MsgRecorder.record(notifiedInfo.msgKey, "msg_st_noti_called", null);
                                LogUtil.d(sb.append("notificationManager() notify is called!").toString());
                                NoticeInfo badgeInfo = this.noticeInfo;
                                // The badge is raised only for non-revert messages. A badge string
                                // that is not a number adds 0.
                                if (badgeInfo.revertMode == 0) {
                                    String badge = badgeInfo.badge;
                                    int badgeCount = 0;
                                    try {
                                        badgeCount = Integer.parseInt(badge);
                                    } catch (NumberFormatException ignored) {
                                    }
                                    ShortcutBadgeManager.addBadge(this.context, badgeCount);
                                }
                                // On API 26 and above, every existing notification channel is
                                // written to the debug log after posting.
                                if (Build.VERSION.SDK_INT >= 26) {
                                    StringBuilder channels = new StringBuilder();
                                    for (Object channel : NotificationChannelHelper.getAllChannels(notificationManager)) {
                                        channels.append(NotificationChannelHelper.channelToString(
                                                NotificationChannelHelper.castToChannel(channel)));
                                        channels.append('\n');
                                    }
                                    LoggerFactory.getTraceLogger()
                                            .debug("PushNoticeDisplay",
                                            "showMsgInternal, channel list: \n" + channels.toString());
                                }
                                // The display report is sent unless a boolean push config switch,
                                // off by default, is turned on.
                                if (!PushConfigUtils.getBoolConf(PushAppUtils.getContext(),
                                        "Push_rb_10_7_90_loadImage_anr", false)) {
                                    PushLogUtils.i("PushNoticeDisplay",
                                            "invoke PushNoticeDisplay::showBizMsg::onDisplayReport start");
                                    NoticeInfo reportInfo;
                                    PushDisplayOn.onDisplayReport(new PushClickInfo((reportInfo = this.noticeInfo).msgChannel,
                                            reportInfo.idType, this.noticeInfo.templateCode));
                                    PushLogUtils.i("PushNoticeDisplay",
                                            "invoke PushNoticeDisplay::showBizMsg::onDisplayReport end");
                                }
                            } else {
                                LogUtil.d(sb.append("noticeInfo has been shown and dropped! msgId=" + this.noticeInfo.msgKey)
                                        .toString());
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Entry point for showing a message. Any Throwable from showMsgInternal is logged and
     * swallowed, so callers never see a display failure. bitmap is an already downloaded image, or
     * null to let prepareNoticeMsg decide whether images must be fetched first.
     */
    public final void showMsg(Bitmap bitmap) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(bitmap, this, redirect, "8", Bitmap.class, void.class).isSupported) {
            return;
        }
        try {
            showMsgInternal(bitmap);
        } catch (Throwable th) {
            LoggerFactory.getTraceLogger().error("PushNoticeDisplay", "showMsg error.", th);
        }
    }

    /**
     * Shows a non-business message, and hands business messages (state.business true) to
     * showBizMsg. The steps run in this order: business switch, rich-style support, image
     * preparation, voice delay, revert lookup, notice id choice, template merge count,
     * notification build, ring settings, intents, then posting, badge, voice broadcast and record
     * keeping. Everything runs under a lock on NotificationUtil.class, so two calls of this method
     * never run at once.
     */
    public final void showMsgInternal(Bitmap bitmap) throws Throwable {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(bitmap, this, redirect, "9", Bitmap.class, void.class).isSupported) {
            return;
        }
        synchronized (NotificationUtil.class) {
            if (!this.noticeInfo.state.business) {
                NotifyBellService bellService = BehaviorMonitor.getNotifyBellService();
                // The business switch is read like the other switches: NotifyBellService first,
                // then BehaviorMonitor.readSwitch, with an exception counting as on.
                boolean businessNotifyOpen;
                try {
                    if (bellService != null) {
                        businessNotifyOpen = bellService.isBusinessNotifyOpen();
                        BehaviorMonitor.logInfo("isBusinessNotifyOpen value get By NotifyBellService ret:"
                                + businessNotifyOpen);
                    } else {
                        businessNotifyOpen = BehaviorMonitor.readSwitch("isBusinessNotifyOpen", "BusinessNotify");
                    }
                } catch (Exception e) {
                    LogUtil.e("isBusinessNotifyOpen value get By NotifyBellService exception happen just return true");
                    LogUtil.printErr(e);
                    businessNotifyOpen = true;
                }
                // With business notifications off, only the off state is recorded and nothing is
                // shown.
                if (!businessNotifyOpen) {
                    NoticeInfo offInfo = this.noticeInfo;
                    if (offInfo != null) {
                        MsgRecorder.record(offInfo.msgKey, "msg_st_loc_push_off", null);
                    }
                } else {
                    NoticeInfo onInfo = this.noticeInfo;
                    if (onInfo != null) {
                        MsgRecorder.record(onInfo.msgKey, "msg_st_loc_push_on", null);
                    }
                    boolean richSupported = isRichSupported();
                    boolean voiceReport = false;
                    // On devices excluded by isRichSupported the pending flag is cleared.
                    // prepareNoticeMsg then reports ready, and buildDefaultNotification applies
                    // only the app large icon.
                    if (!richSupported) {
                        this.noticeInfo.state.pending = false;
                        if (LogUtil.canLog(1)) {
                            LogUtil.LogOut(1, "PushNoticeDisplay",
                                    "showMsg This is the phone(unsupport rich style) and flag=" + this.noticeInfo.state.pending);
                        }
                    }
                    // Without a bitmap the message may still need images. prepareNoticeMsg returns
                    // false when a download is required, and this call then posts nothing.
                    if (bitmap == null && !prepareNoticeMsg()) {
                        if (LogUtil.canLog(5)) {
                            LogUtil.LogOut(5, "PushNoticeDisplay",
                                    "showMsg prepareNoticeMsg...noticeInfo=" + this.noticeInfo.hashCode());
                        }
                    } else {
                        if (LogUtil.canLog(5)) {
                            LogUtil.LogOut(5, "PushNoticeDisplay",
                                    "showMsg start for notification...noticeInfo=" + this.noticeInfo.hashCode());
                        }
                        LoggerFactory.getTraceLogger().info("PushNoticeDisplay", "voiceBroadcast=" + needVoiceBroadcast);
                        // When the voice service reports the message as delayed, this call returns
                        // without posting. With no voice service the message is never delayed.
                        if ("true".equals(needVoiceBroadcast)) {
                            VoiceBroadcastComponetService voiceService = VoiceBroadcastComponentUtil.getInstance()
                                    .getVoiceBroadcastComponetService();
                            boolean delayed;
                            if (voiceService != null) {
                                NoticeInfo delayInfo = this.noticeInfo;
                                delayed = voiceService.isDelayed(delayInfo != null
                                        ? delayInfo.toVoiceNoticeInfo(channelId) : null);
                            } else {
                                delayed = false;
                            }
                            LoggerFactory.getTraceLogger()
                                    .info("PushNoticeDisplay",
                                    "showMsgInternal, notification isDelay? isDelay=" + delayed);
                            if (delayed) {
                                return;
                            }
                        }
                        LoggerFactory.getTraceLogger().debug("PushNoticeRevert", "PushNoticeDisplay entered");
                        // revertNotification returns 1 when the message cancelled an existing
                        // notification and nothing more is needed, and 0 when a new id is
                        // required. Any other value is the id of an existing notification to
                        // replace.
                        int noticeId = NotificationUtil.revertNotification(context, this.noticeInfo);
                        if (noticeId == 1) {
                            LoggerFactory.getTraceLogger()
                                    .debug("PushNoticeRevert",
                                    "revertNotification, message canceled, not need continue");
                        } else {
                            // A random id is drawn on every pass but used only when
                            // revertNotification returned 0.
                            int nextInt = new Random().nextInt();
                            if (noticeId != 1 && noticeId != 0) {
                                LoggerFactory.getTraceLogger()
                                        .debug("PushNoticeRevert", "revertNotification, use old notification id:" + noticeId);
                            } else {
                                noticeId = nextInt;
                            }
                            if (LogUtil.canLog(5)) {
                                LogUtil.LogOut(5, "PushNoticeDisplay", "showMsg generate noticeId=" + noticeId);
                            }
                            NoticeInfo mergeInfo = this.noticeInfo;
                            int mergeCount;
                            // Only messages flagged as merged consult the template store; all
                            // others count as 0 and get a single notification.
                            if (mergeInfo.state.merged) {
                                mergeCount = getMergeMsgCount(noticeId, mergeInfo);
                            } else {
                                mergeCount = 0;
                            }
                            Notification notification;
                            // When more than one message is stored for the template, a count
                            // notification replaces them. It is posted under the template id read
                            // as an int, so "77" posts under 77; a non-numeric id keeps the id
                            // chosen above.
                            if (mergeCount > 1) {
                                notification = buildCountNotification(mergeCount);
                                try {
                                    noticeId = Integer.parseInt(this.noticeInfo.state.stats.templateId);
                                } catch (NumberFormatException e) {
                                    LogUtil.d(Log.getStackTraceString(e));
                                }
                            } else {
                                notification = buildCustomNotification(bitmap);
                            }
                            if (this.noticeInfo.state.noClear) {
                                // FLAG_NO_CLEAR
                                notification.flags |= 0x20;
                            }
                            notification.flags |= 1;
                            // When BehaviorMonitor allows ringing, vibration and bit 4 of defaults
                            // are applied. Sound is skipped when the voice service asks for a
                            // silent notification.
                            if (BehaviorMonitor.canRing()) {
                                setVibrate(notification);
                                notification.defaults |= 4;
                                VoiceBroadcastComponetService voiceService = VoiceBroadcastComponentUtil.getInstance()
                                        .getVoiceBroadcastComponetService();
                                boolean needSilentNotification;
                                if (voiceService != null) {
                                    NoticeInfo silentInfo = this.noticeInfo;
                                    needSilentNotification = voiceService.needSilentNotification(silentInfo
                                            != null ? silentInfo.toVoiceInfo() : null);
                                } else {
                                    needSilentNotification = false;
                                }
                                LoggerFactory.getTraceLogger()
                                        .info("PushNoticeDisplay", "needSilent=" + needSilentNotification);
                                if (!needSilentNotification) {
                                    setSound(notification);
                                }
                            }
                            // The click intent gets mergeCount, so a count notification opens the
                            // merged URI instead of this message's payload.
                            notification.contentIntent = createClickIntent(this.noticeInfo, noticeId, mergeCount, channelId);
                            notification.deleteIntent = createDeleteIntent(noticeId, this.noticeInfo);
                            if (LogUtil.canLog(3)) {
                                LogUtil.LogOut(3, "PushNoticeDisplay", "notificationManager() notify is called!");
                            }
                            LoggerFactory.getTraceLogger().info("push_source", "push_channel=" + channelId);
                            NoticeInfo lock = this.noticeInfo;
                            synchronized (lock) {
                                // Same shown check as in showBizMsg, under the NoticeInfo monitor.
                                // A repeat call for the same object only logs that the message was
                                // dropped.
                                if (!this.noticeInfo.shown) {
                                    NotificationManager notificationManager = (NotificationManager) context
                                            .getSystemService("notification");
                                    NoticeInfo alertInfo = this.noticeInfo;
                                    // When notifiable is false nothing is posted and shown stays
                                    // false, yet the record, badge, voice and storage steps below
                                    // still run.
                                    if (alertInfo.state.notifiable) {
                                        String displayMode = BehaviorMonitor.getAppDisplayMode(alertInfo);
                                        boolean displayFlag = BehaviorMonitor.getDisplayFlag(context, this.noticeInfo);
                                        NotificationUtil.dispatchLeopardPushCallback(context, this.noticeInfo,
                                                "PushNoticeDisplay", displayMode, displayFlag);
                                        // A skip by display mode returns from the whole method, so
                                        // the badge, voice broadcast and storage steps below are
                                        // skipped too.
                                        if (BehaviorMonitor.shouldSkipByDisplayMode(context, this.noticeInfo, displayMode,
                                                displayFlag)) {
                                            PushLogUtils.i("PushNoticeDisplay",
                                                    "showMsgInternal, skip notification by appDisplayMode, noticeId: "
                                                    + noticeId);
                                            return;
                                        }
                                        addPushEvent(channelId, mergeCount);
                                        NotificationGroupHelper.delayShowOnForceLogout("mainProc", this.noticeInfo.title);
                                        PushSystemNotificationProxy.getInstance().notify(noticeId, notification);
                                        NoticeInfo groupInfo = this.noticeInfo;
                                        int cusStyle = groupInfo.cusStyle;
                                        // This is the same as cusStyle == 0 or a group limit of 0,
                                        // which are the cases where prepareGroup gave the builder
                                        // a group. buildCustomNotification resets cusStyle to 0
                                        // when it falls back to the default layout, so that case
                                        // is included too.
                                        if (cusStyle == 0 || cusStyle != 0 && groupInfo.cusStyleGroupLimit == 0) {
                                            NotificationGroupHelper.processNotification(groupInfo, context, notification);
                                        }
                                        this.noticeInfo.shown = true;
                                        if (!PushConfigUtils.getBoolConf(PushAppUtils.getContext(),
                                                "Push_rb_10_7_90_loadImage_anr", false)) {
                                            PushLogUtils.i("PushNoticeDisplay",
                                                    "invoke PushNoticeDisplay::showMsgInternal::onDisplayReport start");
                                            NoticeInfo reportInfo;
                                            PushDisplayOn.onDisplayReport(new PushClickInfo(
                                                    (reportInfo = this.noticeInfo).msgChannel, reportInfo.idType,
                                                    this.noticeInfo.templateCode));
                                            PushLogUtils.i("PushNoticeDisplay",
                                                    "invoke PushNoticeDisplay::showMsgInternal::onDisplayReport end");
                                        }
                                    } else {
                                        LoggerFactory.getTraceLogger()
                                                .debug("PushNoticeDisplay",
                                                "showMsg was disabled, due to isAlert = " + this.noticeInfo.state.notifiable);
                                    }
                                    NoticeInfo calledInfo = this.noticeInfo;
                                    if (calledInfo != null) {
                                        MsgRecorder.record(calledInfo.msgKey, "msg_st_noti_called", null);
                                    }
                                    // The badge count is added even when nothing was posted above;
                                    // a value that is not a number adds 0.
                                    String badge = this.noticeInfo.badge;
                                    int badgeCount = 0;
                                    try {
                                        badgeCount = Integer.parseInt(badge);
                                    } catch (NumberFormatException ignored) {
                                    }
                                    ShortcutBadgeManager.addBadge(context, badgeCount);
                                    // Voice broadcast runs only when the flag is exactly "true".
                                    // Before playSoundIfPossible, the voice info gets the receive
                                    // times and the template code.
                                    if ("true".equals(needVoiceBroadcast)) {
                                        NoticeInfo voiceInfo = this.noticeInfo;
                                        VoiceNoticeInfo voiceNoticeInfo;
                                        if (voiceInfo != null) {
                                            voiceNoticeInfo = voiceInfo.toVoiceNoticeInfo(channelId);
                                        } else {
                                            voiceNoticeInfo = null;
                                        }
                                        if (voiceNoticeInfo != null) {
                                            voiceNoticeInfo.addParam("pushReceiveTime", this.noticeInfo.receiveTime);
                                            voiceNoticeInfo.addParam("clientReceiveTime", this.noticeInfo.networkReceiveTime);
                                            voiceNoticeInfo.addParam("template", this.noticeInfo.templateCode);
                                            LogUtil.d("lgkwl_push_receivetime, pushNoticeDisplay=" + this.noticeInfo.receiveTime
                                                    + ",template=" + this.noticeInfo.templateCode + ",netRecTime="
                                                    + this.noticeInfo.networkReceiveTime);
                                        }
                                        VoiceBroadcastComponetService voiceService = VoiceBroadcastComponentUtil.getInstance()
                                                .getVoiceBroadcastComponetService();
                                        boolean validForPlaySound;
                                        if (voiceService != null) {
                                            voiceService.playSoundIfPossible(voiceNoticeInfo);
                                            NoticeInfo playInfo = this.noticeInfo;
                                            validForPlaySound = voiceService.validForPlaySound(playInfo
                                                    != null ? playInfo.toVoiceNoticeInfo(channelId) : null);
                                        } else {
                                            validForPlaySound = false;
                                        }
                                        // voiceCode stays -1 unless the state asks for a voice
                                        // report. The behaviour event is written when the service
                                        // accepted the sound or a report was requested.
                                        NoticeInfo reportInfo = this.noticeInfo;
                                        int voiceCode = -1;
                                        if (reportInfo != null) {
                                            PushMessageState ext = reportInfo.state;
                                            if (ext != null) {
                                                voiceReport = ext.voiceReport;
                                                if (voiceReport) {
                                                    voiceCode = ext.voiceCode;
                                                }
                                            }
                                        }
                                        if (validForPlaySound || voiceReport) {
                                            VoiceBroadcastUtils.voiceSoundBehavor(reportInfo != null ? reportInfo.tMsgId : "",
                                                    reportInfo != null ? reportInfo.msgKey : "", channelId,
                                                    reportInfo.templateCode, voiceCode, reportInfo.getVoiceSoundType(),
                                                    this.noticeInfo.getVoiceSoundExtra());
                                        }
                                    }
                                    // Social messages are saved per login user as their own
                                    // BizMsgRecord, and only when a user id was found. Every other
                                    // message goes to NotificationUtil.saveMsgIdMap with the final
                                    // notice id.
                                    PushMessageState ext = this.noticeInfo.state;
                                    if (ext != null && "social".equals(ext.socialId)) {
                                        String currentLoginUserId;
                                        try {
                                            AccountService accountService = (AccountService) BehaviorMonitor
                                                    .findService(AccountService.class.getName());
                                            if (accountService != null) {
                                                currentLoginUserId = accountService.getCurrentLoginUserId();
                                            } else {
                                                LogUtil.e("showMsgInternal can not find accountService");
                                                currentLoginUserId = null;
                                            }
                                        } catch (Exception e) {
                                            LogUtil.printErr(e);
                                            currentLoginUserId = null;
                                        }
                                        if (!TextUtils.isEmpty(currentLoginUserId)) {
                                            saveSocialMsg(noticeId, this.noticeInfo, currentLoginUserId);
                                        }
                                    } else {
                                        NotificationUtil.saveMsgIdMap(noticeId, this.noticeInfo);
                                    }
                                    if (Build.VERSION.SDK_INT >= 26) {
                                        StringBuilder channels = new StringBuilder();
                                        for (Object channel : NotificationChannelHelper.getAllChannels(notificationManager)) {
                                            channels.append(NotificationChannelHelper.channelToString(
                                                    NotificationChannelHelper.castToChannel(channel)));
                                            channels.append('\n');
                                        }
                                        LoggerFactory.getTraceLogger()
                                                .debug("PushNoticeDisplay",
                                                "showMsgInternal, channel list: \n" + channels.toString());
                                    }
                                    // onNoticeShown runs whenever the message was not already
                                    // shown, including when notifiable was false.
                                    BehaviorMonitor.onNoticeShown(this.noticeInfo);
                                } else {
                                    LoggerFactory.getTraceLogger()
                                            .warn("PushNoticeDisplay",
                                            "noticeInfo has been shown and dropped! msgId=" + this.noticeInfo.msgKey);
                                }
                            }
                        }
                    }
                }
                return;
            }
            showBizMsg();
        }
    }

    /**
     * Writes the push event for a business notification that is about to be posted. The payload is
     * the merged data when the merge type is positive and that data is non-empty, else the
     * message's own msgData; an empty payload is written as an empty event. The channel is always
     * "push_channel_default", and any Throwable is logged and not thrown.
     */
    public final void addPushBizEvent(String mergedData, int mergeType) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            Object[] args = new Object[5];
            args[0] = mergedData;
            args[2] = String.class;
            args[1] = mergeType;
            args[3] = int.class;
            args[4] = void.class;
            if (PatchProxy.proxy(args, this, redirect, "10").isSupported) {
                return;
            }
        }
        NoticeInfo noticeInfo = this.noticeInfo;
        try {
            // No event is written when NotificationGroupHelper reports notifications as disabled.
            if (!NotificationGroupHelper.isNotificationEnabled()) {
                LoggerFactory.getTraceLogger()
                        .info("PushNoticeDisplay", "addUEPPushBizMsgEvent, can't write ueppushevent");
                return;
            }
            String msgData = noticeInfo.msgData;
            if (mergeType <= 0 || TextUtils.isEmpty(mergedData)) {
                mergedData = msgData;
            }
            String msgKey = noticeInfo.msgKey;
            if (TextUtils.isEmpty(mergedData)) {
                NotificationGroupHelper.addUepPushEvent("push_channel_default", "");
                return;
            }
            NotificationGroupHelper.handlePayload("push_channel_default", mergedData, msgKey);
        } catch (Throwable th) {
            LoggerFactory.getTraceLogger().error("PushNoticeDisplay", "addUEPPushBizMsgEvent, error=" + th);
        }
    }

    /**
     * Writes the push event for a single or template-merged notification. As in createClickIntent,
     * the merged URI from state.stats replaces msgData only when mergeCount is above 1 and the
     * message is flagged as merged, so the event and the click carry the same payload.
     */
    public final void addPushEvent(String channel, int mergeCount) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            Object[] args = new Object[5];
            args[0] = channel;
            args[2] = String.class;
            args[1] = mergeCount;
            args[3] = int.class;
            args[4] = void.class;
            if (PatchProxy.proxy(args, this, redirect, "11").isSupported) {
                return;
            }
        }
        try {
            if (!NotificationGroupHelper.isNotificationEnabled()) {
                LoggerFactory.getTraceLogger().info("PushNoticeDisplay", "can't write ueppushevent");
                return;
            }
            NoticeInfo noticeInfo = this.noticeInfo;
            String msgData = noticeInfo.msgData;
            if (mergeCount > 1) {
                PushMessageState ext = noticeInfo.state;
                if (ext.merged) {
                    msgData = (String) ext.stats.uri;
                }
            }
            String msgKey = noticeInfo.msgKey;
            if (TextUtils.isEmpty(msgData)) {
                NotificationGroupHelper.addUepPushEvent(channel, "");
                return;
            }
            NotificationGroupHelper.handlePayload(channel, msgData, msgKey);
        } catch (Throwable th) {
            LoggerFactory.getTraceLogger().error("PushNoticeDisplay", "addUEPPushEvent, error=" + th);
        }
    }

    /**
     * Reports whether the URI can be opened through the content resolver; getSoundUri uses this to
     * check that a raw sound resource exists. A null stream or any exception gives false. A stream
     * that opens gives true and is closed in the finally block.
     */
    public final boolean isSoundResExists(Uri uri) throws Throwable {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(uri, this, redirect, "13", Uri.class, boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        boolean exists = false;
        InputStream stream = null;
        try {
            if (LogUtil.canLog(3)) {
                LogUtil.LogOut(3, "PushNoticeDisplay", "checkSoundRes sound:" + uri);
            }
            stream = DexAOPEntry.android_content_Context_getContentResolver_proxy(context).openInputStream(uri);
            if (stream == null) {
                if (LogUtil.canLog(4)) {
                    LogUtil.LogOut(4, "PushNoticeDisplay", "checkSoundRes sound file is not exist.");
                }
            } else {
                if (LogUtil.canLog(4)) {
                    LogUtil.LogOut(4, "PushNoticeDisplay", "checkSoundRes sound file is exist.");
                }
                exists = true;
            }
        } catch (Exception e) {
            LoggerFactory.getTraceLogger()
                    .warn("PushNoticeDisplay", "Exception! checkSoundRes sound file is not exist.");
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                    LoggerFactory.getTraceLogger().warn("PushNoticeDisplay", e);
                }
            }
        }
        return exists;
    }

    /**
     * Decodes the resource through loadIconBitmap and returns a mutable copy, which is what a
     * Canvas needs to draw on. When the decoded bitmap reports no config, the copy uses ARGB_8888.
     * The decode must succeed, since a null bitmap fails on getConfig.
     */
    public final Bitmap loadMutableBitmap(int resId) throws Throwable {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(Integer.valueOf(resId), this, redirect, "14", int.class,
                    Bitmap.class);
            if (result.isSupported) {
                return (Bitmap) result.result;
            }
        }
        Context context = this.context;
        float density = context.getResources().getDisplayMetrics().density;
        if (LogUtil.canLog(3)) {
            LogUtil.LogOut(3, "PushNoticeDisplay", "drawTextToBitmap gResId=" + resId + ", scale=" + density);
        }
        Bitmap iconBitmap = loadIconBitmap(context, resId);
        if (LogUtil.canLog(3)) {
            LogUtil.LogOut(3, "PushNoticeDisplay",
                    "drawTextToBitmap getWidth=" + iconBitmap.getWidth() + ", getHeight=" + iconBitmap.getHeight());
        }
        Bitmap.Config config = iconBitmap.getConfig();
        Bitmap copy = iconBitmap.copy(config == null ? Bitmap.Config.ARGB_8888 : config, true);
        if (LogUtil.canLog(3)) {
            LogUtil.LogOut(3, "PushNoticeDisplay",
                    "drawTextToBitmap  bitmapConfig getWidth=" + copy.getWidth() + ", getHeight=" + copy.getHeight());
        }
        return copy;
    }

    /**
     * Decodes a drawable resource to a bitmap. The application icon goes through the AdaptiveIcons
     * helper on API 26 and above. Every other resource, and the app icon below 26, goes through
     * BitmapFactory.decodeResource. appIcon is read from this instance's context, while the
     * resources come from the context argument.
     */
    public final Bitmap loadIconBitmap(Context context, int resId) throws Throwable {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            Object[] args = new Object[5];
            args[0] = context;
            args[2] = Context.class;
            args[1] = resId;
            args[3] = int.class;
            args[4] = Bitmap.class;
            PatchProxyResult result = PatchProxy.proxy(args, this, redirect, "15");
            if (result.isSupported) {
                return (Bitmap) result.result;
            }
        }
        if (appIcon == -1) {
            appIcon = this.context.getApplicationInfo().icon;
        }
        if (resId == appIcon && Build.VERSION.SDK_INT >= 26) {
            return AdaptiveIcons.getBitmapFromResId(context.getResources(), resId);
        }
        return DexAOPEntry.android_graphics_BitmapFactory_decodeResource_proxy_2(context.getResources(), resId);
    }

    /**
     * Looks up a drawable by name in the app package and loads it as a mutable bitmap.
     * Resources.getIdentifier returns 0 for an unknown name. Any Throwable from lookup, decoding
     * or copying is rethrown as IllegalStateException carrying the name.
     */
    public final Bitmap loadBitmapByResName(String resName) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(resName, this, redirect, "16", String.class, Bitmap.class);
            if (result.isSupported) {
                return (Bitmap) result.result;
            }
        }
        Context context = this.context;
        try {
            return loadMutableBitmap(context.getResources().getIdentifier(resName, "drawable", context.getPackageName()));
        } catch (Throwable th) {
            throw new IllegalStateException("getBitmapByResName, resName: ".concat(resName), th);
        }
    }

    /**
     * Builds the merged notification for showBizMsg. For chat-like items it takes the title and
     * large icon from the social push info, falling back to a cached or app-level default icon. It
     * then builds the ticker, title, content and message count from the merge type and counts.
     * counts and mergedContent come from showBizMsg, and socialPushInfo must be non-null, which
     * showBizMsg guarantees.
     */
    public final Notification buildMergedNotification(ArrayList counts, int mergeType, SocialPushInfo socialPushInfo,
            String mergedContent) throws Throwable {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            Object[] args = new Object[9];
            args[0] = counts;
            args[4] = ArrayList.class;
            args[1] = mergeType;
            args[5] = int.class;
            args[2] = socialPushInfo;
            args[6] = SocialPushInfo.class;
            args[3] = mergedContent;
            args[7] = String.class;
            args[8] = Notification.class;
            PatchProxyResult result = PatchProxy.proxy(args, this, redirect, "17");
            if (result.isSupported) {
                return (Notification) result.result;
            }
        }
        int sdkInt = Build.VERSION.SDK_INT;
        Context context = this.context;
        Notification.Builder builder;
        // Below API 26 the builder is set up by hand with lights and priority 1; from 26 the
        // channel chosen by createNotificationBuilder governs those.
        if (sdkInt < 26) {
            builder = new Notification.Builder(context);
            builder.setLights(-16711936, 300, 1000).setPriority(1);
        } else {
            builder = createNotificationBuilder(LoggerFactory.getTraceLogger());
        }
        StringBuilder sb = new StringBuilder();
        SocialSdkChatService chatService = (SocialSdkChatService) LauncherApplicationAgent.getInstance()
                .getMicroApplicationContext().findServiceByInterface(SocialSdkChatService.class.getName());
        NoticeInfo noticeInfo = this.noticeInfo;
        String socialTitle;
        Bitmap largeIcon;
        // The social title and head icon are used only when loadConfig has an itemId and its
        // itemType is "1", "5" or "2", or the chat service classifies the type as a BC session
        // type.
        if (!TextUtils.isEmpty(noticeInfo.state.loadConfig.itemId) && ("1".equals(noticeInfo.state.loadConfig.itemType)
                || "5".equals(noticeInfo.state.loadConfig.itemType) || "2".equals(noticeInfo.state.loadConfig.itemType)
                || chatService != null && chatService.isBcSessionType(noticeInfo.state.loadConfig.itemType))) {
            if (noticeInfo.state.loadConfig.useNoticeTitle) {
                socialTitle = noticeInfo.title;
            } else {
                socialTitle = socialPushInfo.titleName;
            }
            String headUrl = socialPushInfo.headUrl;
            int headSize = socialPushInfo.headSize;
            sb.append(" info get from socialPushInfo ");
            sb.append(" tiele:");
            sb.append(socialTitle);
            sb.append(" icon:");
            sb.append(headUrl);
            sb.append(" iconSize:");
            sb.append(headSize);
            // The head image is looked up in the shared memory cache first, then in the image
            // service's cache, and a hit there is put into the memory cache. On a miss, an
            // asynchronous download starts with IconDownloadCallback and this notification goes
            // out with the default icon.
            if (!TextUtils.isEmpty(headUrl)) {
                GenericMemCacheService cacheService = (GenericMemCacheService) BehaviorMonitor
                        .findService(GenericMemCacheService.class.getName());
                if (cacheService != null) {
                    try {
                        largeIcon = (Bitmap) cacheService.get("Push_Notice_User_Icon", headUrl);
                    } catch (Exception e) {
                        if (LogUtil.canLog(4)) {
                            LogUtil.LogOut(4, "PushNoticeDisplay", "prepareNoticeBizIcon cache error");
                        }
                        largeIcon = null;
                    }
                } else {
                    largeIcon = null;
                }
                if (largeIcon == null) {
                    MultimediaImageService imageService = (MultimediaImageService) BehaviorMonitor
                            .findService(MultimediaImageService.class.getName());
                    if (imageService != null) {
                        largeIcon = imageService.loadCacheBitmap(new APCacheBitmapReq(headUrl));
                        if (largeIcon != null && !largeIcon.isRecycled()) {
                            if (cacheService != null) {
                                cacheService.put("Push_Notice_User_Icon", null, headUrl, largeIcon);
                            }
                        } else {
                            imageService.loadImage(headUrl, (APImageDownLoadCallback) new IconDownloadCallback(),
                                    (ImageWorkerPlugin) null);
                        }
                    } else {
                        largeIcon = null;
                    }
                }
            } else {
                largeIcon = null;
            }
            sb.append(" largeIcon-headUrl:");
            sb.append(largeIcon == null);
        } else {
            socialTitle = "";
            largeIcon = null;
        }
        // Default icon fallback: first the memory cache's default entry, then chatDefaultIcon.
        // chatDefaultIcon is the app's R.drawable.push_chat_default found by reflection or,
        // failing that, the application icon. The decoded bitmap is cached for later
        // notifications.
        if (largeIcon == null) {
            GenericMemCacheService cacheService = (GenericMemCacheService) BehaviorMonitor
                    .findService(GenericMemCacheService.class.getName());
            if (cacheService != null) {
                try {
                    largeIcon = (Bitmap) cacheService.get("Push_Notice_User_Icon", "Push_Notice_User_Icon_Default");
                } catch (Exception e) {
                    if (LogUtil.canLog(4)) {
                        LogUtil.LogOut(4, "PushNoticeDisplay", "prepareNoticeBizIcon cache error");
                    }
                    largeIcon = null;
                }
            } else {
                largeIcon = null;
            }
            if (largeIcon == null) {
                if (this.chatDefaultIcon == -1) {
                    Context applicationContext = context.getApplicationContext();
                    this.chatDefaultIcon = applicationContext.getApplicationInfo().icon;
                    if (LogUtil.canLog(4)) {
                        LogUtil.LogOut(4, "PushNoticeDisplay", "getPushChatDefaultIcon app-IconId=" + this.chatDefaultIcon);
                    }
                    try {
                        this.chatDefaultIcon = (Integer) Class.forName(applicationContext.getPackageName() + ".R$drawable")
                                .getField("push_chat_default").get(null);
                        if (LogUtil.canLog(4)) {
                            LogUtil.LogOut(4, "PushNoticeDisplay",
                                    "getPushChatDefaultIcon appIconPushChatDefault=" + this.chatDefaultIcon);
                        }
                    } catch (Exception e) {
                        LoggerFactory.getTraceLogger()
                                .warn("PushNoticeDisplay", "getPushChatDefaultIcon: [ Exception=" + e + " ]");
                    }
                }
                largeIcon = loadIconBitmap(context, this.chatDefaultIcon);
                if (largeIcon != null && cacheService != null) {
                    cacheService.put("Push_Notice_User_Icon", null, "Push_Notice_User_Icon_Default", largeIcon);
                }
            }
        }
        sb.append(" largeIcon-getDefaultIconBitmap:");
        sb.append(largeIcon == null);
        sb.append(" mergedType:" + mergeType);
        int size = counts.size();
        sb.append(" size:" + size);
        String ticker;
        String title;
        String content;
        int messageCount;
        // Types 1 and 5 use the merge template text. Type 6 shows this message under the merge
        // title. Types 2, 4 and 7 prefix the message with a count. Every other type shows the
        // message as it is.
        if (mergeType != 1 && mergeType != 5) {
            if (mergeType == 6) {
                ticker = noticeInfo.text;
                title = noticeInfo.state.loadConfig.mergeTitle;
                sb.append(" content:" + ticker);
                content = ticker;
                messageCount = 1;
            } else if (mergeType == 2 || mergeType == 4 || mergeType == 7) {
                content = noticeInfo.text;
                if (mergeType == 4) {
                    if (TextUtils.isEmpty(mergedContent)) {
                        content = noticeInfo.text;
                    } else {
                        content = mergedContent;
                    }
                }
                if (size > 0 && ((Integer) counts.get(0)).intValue() > 0) {
                    String subBizText = noticeInfo.state.loadConfig.subBizText;
                    sb.append(" subBizTxt:".concat(subBizText));
                    // "$0" in subBizText becomes the count. Example: subBizText "[$0] ", text "hi"
                    // and counts [3] give content "[3] hi".
                    String prefix = subBizText.replace("$0", "" + counts.get(0));
                    sb.append(" contentPrefix:" + prefix);
                    messageCount = (Integer) counts.get(0);
                    // Without a revert key, the prefix appears only when more than one message is
                    // counted. With a revert key, it is also added to a single count while the
                    // content is still this message's own text, but not when a reverted-to content
                    // replaced it.
                    if (TextUtils.isEmpty(noticeInfo.revertMessageKey)) {
                        if (((Integer) counts.get(0)).intValue() > 1) {
                            content = prefix + content;
                        }
                    } else if (!content.equalsIgnoreCase(noticeInfo.text)) {
                        if (((Integer) counts.get(0)).intValue() > 1) {
                            content = prefix + content;
                        }
                    } else {
                        content = prefix + content;
                    }
                    sb.append(" content:" + content);
                } else {
                    sb.append(" content:" + content);
                    messageCount = 1;
                }
                ticker = noticeInfo.text;
                title = !TextUtils.isEmpty(socialTitle) ? socialTitle : noticeInfo.title;
            } else {
                ticker = noticeInfo.text;
                title = !TextUtils.isEmpty(socialTitle) ? socialTitle : noticeInfo.title;
                content = noticeInfo.text;
                sb.append(" unkonwn type content:" + content);
                messageCount = 1;
            }
        } else {
            // Type 5 uses the content handed back by saveBizMsg instead of the template. Each "$i"
            // is replaced by counts[i]; example: "$0 chats, $1 messages" with counts [2, 3] gives
            // "2 chats, 3 messages".
            content = noticeInfo.state.loadConfig.mergeContent;
            if (mergeType == 5) {
                content = mergedContent;
            }
            for (int i = 0; i < counts.size(); i++) {
                content = content.replace("$" + i, "" + counts.get(i));
                LogUtil.d(" content:" + content);
            }
            sb.append(" content:" + content);
            // The count shown on the notification is the total message count, counts[1], when
            // present; otherwise it is 1.
            messageCount = size > 1 ? ((Integer) counts.get(1)).intValue() : 1;
            BizInfo bizInfo = noticeInfo.state.loadConfig;
            ticker = bizInfo.mergeTicker;
            title = bizInfo.mergeTitle;
        }
        LogUtil.d("see merge msg " + sb.toString());
        // Type 1, and notices that use their own title, get only the small icon; every other case
        // also gets the large icon chosen above.
        if (mergeType != 1 && !noticeInfo.state.loadConfig.useNoticeTitle) {
            if (mergeType == 2) {
                builder.setLargeIcon(largeIcon);
                builder.setSmallIcon(NotificationUtil.getNoticeIcon(context));
            } else {
                builder.setLargeIcon(largeIcon);
                builder.setSmallIcon(NotificationUtil.getNoticeIcon(context));
            }
        } else {
            builder.setSmallIcon(NotificationUtil.getNoticeIcon(context));
        }
        // alternate a trailing space so consecutive tickers differ
        if (tickerToggle == 0) {
            tickerToggle = 1;
            ticker = ticker + " ";
        } else {
            tickerToggle = 0;
        }
        builder.setTicker(ticker).setContentTitle(title).setContentText(content).setAutoCancel(true)
                .setWhen(System.currentTimeMillis()).setShowWhen(true);
        NotificationGroupHelper.prepareGroup(noticeInfo, builder);
        Notification notification = builder.build();
        // set the MIUI message count when available
        try {
            // Any Throwable in this reflective step is ignored, so on platforms without that class
            // the notification is returned unchanged.
            DexAOPEntry.java_lang_ClassLoader_loadClass_proxy(notification.getClass().getClassLoader(),
                    "android.app.MiuiNotification");
            Object extraNotification = notification.getClass().getDeclaredField("extraNotification").get(notification);
            extraNotification.getClass().getDeclaredMethod("setMessageCount", int.class)
                    .invoke(extraNotification, messageCount);
        } catch (Throwable ignored) {
        }
        return notification;
    }

    /**
     * Builds the PendingIntent fired when the user taps a single or template-merged notification.
     * One useServiceIntent value chooses both the target class and getService versus getActivity.
     * The extras carry the message key, notice id, type, payload and display data for the click
     * handler. The payload is the merged URI only when mergeCount is above 1 and the message is
     * flagged as merged.
     */
    public final PendingIntent createClickIntent(NoticeInfo noticeInfo, int noticeId, int mergeCount, String channel) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            Object[] args = new Object[9];
            args[0] = noticeInfo;
            args[4] = NoticeInfo.class;
            args[1] = noticeId;
            args[5] = int.class;
            args[2] = mergeCount;
            args[6] = int.class;
            args[3] = channel;
            args[7] = String.class;
            args[8] = PendingIntent.class;
            PatchProxyResult result = PatchProxy.proxy(args, this, redirect, "18");
            if (result.isSupported) {
                return (PendingIntent) result.result;
            }
        }
        PushLogUtils.i("PushNoticeDisplay", "invoke getClickIntent start");
        Intent intent = new Intent();
        boolean useServiceIntent = BehaviorMonitor.useServiceIntent();
        PushLogUtils.i("PushNoticeDisplay", "fetch current useServiceIntent.value: " + useServiceIntent);
        Context context = this.context;
        if (useServiceIntent) {
            intent.setClass(context, PushDistributerService.class);
        } else {
            intent.setClass(context, PushMsgActionActivity.class);
            intent.setFlags(268435456);
        }
        // msgKey in the action keeps the pending intents of different messages apart, because
        // PendingIntent matching ignores extras and the request code is always 0.
        intent.setAction("alipay.pushservice.action.CLICK" + noticeInfo.msgKey);
        intent.putExtra("push_channel_type", channel);
        intent.putExtra("push_key", noticeInfo.msgKey);
        intent.putExtra("push_noticeId", String.valueOf(noticeId));
        intent.putExtra("push_type", noticeInfo.state.getPushType());
        intent.putExtra("push_tMsgId", noticeInfo.tMsgId);
        intent.putExtra("withMsgBoxNfc", noticeInfo.state.silent);
        if (!TextUtils.isEmpty(noticeInfo.state.socialId)) {
            intent.putExtra("push_type_biz_id", noticeInfo.state.socialId);
        }
        if (!TextUtils.isEmpty(noticeInfo.state.url)) {
            intent.putExtra("push_type_msg_type", noticeInfo.state.url);
        }
        String pushData = noticeInfo.msgData;
        if (mergeCount > 1) {
            PushMessageState ext = noticeInfo.state;
            if (ext.merged) {
                pushData = (String) ext.stats.uri;
            }
        }
        intent.putExtra("push_data", pushData);
        if (LogUtil.canLog(4)) {
            LogUtil.LogOut(4, "PushNoticeDisplay", "getClickIntent uri=" + pushData);
        }
        intent.putExtra("push_appId", noticeInfo.appId);
        intent.putExtra("push_msg_templatecode", noticeInfo.templateCode);
        intent.putExtra("push_msg_idtype", noticeInfo.idType);
        intent.putExtra("push_msg_channel", noticeInfo.msgChannel);
        intent.putExtra("push_type_msg_content", noticeInfo.text);
        intent.putExtra("push_type_msg_title", noticeInfo.title);
        intent.putExtra("push_exposure_strategy", noticeInfo.exposureStrategy);
        intent.putExtra("push_exposure_deadline", noticeInfo.exposureDeadline);
        intent.putExtra("push_msg_receive_time", noticeInfo.receiveTime);
        intent.putExtra("cusStyle", noticeInfo.cusStyle);
        intent.putExtra("cusStyleLeft", noticeInfo.cusStyleLeft);
        // Only whether button text exists is sent, as "Y" or "N", not the text itself.
        intent.putExtra("cusStyleBtn", TextUtils.isEmpty(noticeInfo.cusStyleBtnText) ? "N" : "Y");
        intent.putExtra("showWithGroup", !noticeInfo.showWithGroup ? "N" : "Y");
        PushDisplayOn.append70PCTIfNeed(intent, noticeInfo);
        PendingIntent pendingIntent = useServiceIntent ? PendingIntent.getService(context, 0, intent, 1140850688)
                : PendingIntent.getActivity(context, 0, intent, 1140850688);
        if (LogUtil.canLog(4)) {
            LogUtil.LogOut(4, "PushNoticeDisplay",
                    "getClickIntent 1 noticeId=" + String.valueOf(noticeId) + ", msgId=" + noticeInfo.msgKey);
        }
        return pendingIntent;
    }

    /**
     * Builds the PendingIntent fired when the user dismisses the notification. It always targets
     * PushDistributerService with a "DELETE" action that ends in msgKey, so it stays distinct per
     * message. It carries the key, notice id, push type and the optional biz id and message type.
     */
    public final PendingIntent createDeleteIntent(int noticeId, NoticeInfo noticeInfo) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            Object[] args = new Object[5];
            args[0] = noticeId;
            args[2] = int.class;
            args[1] = noticeInfo;
            args[3] = NoticeInfo.class;
            args[4] = PendingIntent.class;
            PatchProxyResult result = PatchProxy.proxy(args, this, redirect, "19");
            if (result.isSupported) {
                return (PendingIntent) result.result;
            }
        }
        Intent intent = new Intent();
        Context context = this.context;
        intent.setClass(context, PushDistributerService.class);
        intent.setAction("alipay.pushservice.action.DELETE" + noticeInfo.msgKey);
        intent.putExtra("push_key", noticeInfo.msgKey);
        intent.putExtra("push_noticeId", String.valueOf(noticeId));
        intent.putExtra("push_type", noticeInfo.state.getPushType());
        intent.putExtra("push_tMsgId", noticeInfo.tMsgId);
        if (!TextUtils.isEmpty(noticeInfo.state.socialId)) {
            intent.putExtra("push_type_biz_id", noticeInfo.state.socialId);
        }
        if (!TextUtils.isEmpty(noticeInfo.state.url)) {
            intent.putExtra("push_type_msg_type", noticeInfo.state.url);
        }
        PendingIntent service = PendingIntent.getService(context, 0, intent, 1140850688);
        if (LogUtil.canLog(4)) {
            LogUtil.LogOut(4, "PushNoticeDisplay",
                    "getDeleteIntent 1 noticeId=" + String.valueOf(noticeId) + ", msgId=" + noticeInfo.msgKey);
        }
        return service;
    }

    /**
     * Builds the notification that replaces several template-merged messages with one summary. The
     * title is the merge title from state.stats, or the message title when that is empty. The
     * content is the merge content, count is shown through setNumber, and the message key goes
     * into the extras as "messageKey". Below API 26 the builder gets priority 0.
     */
    public final Notification buildCountNotification(int count) throws Throwable {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(Integer.valueOf(count), this, redirect, "20", int.class,
                    Notification.class);
            if (result.isSupported) {
                return (Notification) result.result;
            }
        }
        int sdkInt = Build.VERSION.SDK_INT;
        Context context = this.context;
        Notification.Builder builder;
        if (sdkInt < 26) {
            builder = new Notification.Builder(context);
            builder.setLights(-16711936, 300, 1000).setPriority(0);
        } else {
            builder = createNotificationBuilder(LoggerFactory.getTraceLogger());
        }
        NoticeInfo noticeInfo = this.noticeInfo;
        String mergeTitle = noticeInfo.state.stats.title;
        String title = TextUtils.isEmpty(mergeTitle) ? noticeInfo.title : mergeTitle;
        applyLargeIcon(builder);
        Bundle bundle = new Bundle();
        bundle.putString("messageKey", noticeInfo.msgKey);
        LoggerFactory.getTraceLogger()
                .debug("PushNoticeRevert", "getMergeNotification set messageKey:" + noticeInfo.msgKey + " " + noticeInfo.tMsgId);
        builder.setSmallIcon(NotificationUtil.getNoticeIcon(context)).setTicker(noticeInfo.text).setContentTitle(title)
                .setContentText((String) noticeInfo.state.stats.content).setAutoCancel(true).setNumber(count)
                .setWhen(System.currentTimeMillis()).setExtras(bundle).setShowWhen(true);
        NotificationGroupHelper.prepareGroup(noticeInfo, builder);
        return builder.build();
    }

    /**
     * Turns a sound file name into an android.resource URI in the app's raw folder and returns it
     * only when the resource can be opened; otherwise it returns null. The extension after the
     * last dot is stripped: "ding.mp3" becomes raw/ding and "a.b.mp3" becomes raw/a.b. ".mp3",
     * whose only dot is at index 0, is kept whole.
     */
    public final Uri getSoundUri(String soundFile) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(soundFile, this, redirect, "22", String.class, Uri.class);
            if (result.isSupported) {
                return (Uri) result.result;
            }
        }
        Uri uri = null;
        if (soundFile != null && soundFile.length() > 0) {
            Uri resUri = null;
            try {
                String baseName = "";
                int lastIndexOf = soundFile.lastIndexOf(".");
                if (lastIndexOf > 0) {
                    baseName = soundFile.substring(0, lastIndexOf);
                }
                String resName = baseName != null && baseName.length() != 0 ? baseName : soundFile;
                String packageName = context.getApplicationInfo().packageName;
                char separatorChar = File.separatorChar;
                resUri = Uri.parse("android.resource://" + packageName + separatorChar + "raw" + separatorChar + resName);
                if (!isSoundResExists(resUri)) {
                    return uri;
                }
                return resUri;
            } catch (Throwable th) {
                uri = resUri;
                LogUtil.printErr(th);
            }
        }
        return uri;
    }

    /**
     * Returns the small-icon resource id, resolved once per process and kept in noticeIcon. It
     * starts from the application icon and then tries the app package's R.drawable.appicon field
     * by reflection. If that lookup throws, the application icon stays.
     */
    public final int getNoticeIcon() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "23", int.class);
            if (result.isSupported) {
                return (Integer) result.result;
            }
        }
        int icon = appIcon;
        Context context = this.context;
        if (icon == -1) {
            appIcon = context.getApplicationInfo().icon;
        }
        if (noticeIcon == -1) {
            noticeIcon = appIcon;
            if (LogUtil.canLog(4)) {
                LogUtil.LogOut(4, "PushNoticeDisplay", "getNoticeIcon app-IconId=" + noticeIcon);
            }
            try {
                LoggerFactory.getDeviceProperty().isHuaweiDevice();
                PushRegisterAndBindManager.getInstance().isShowSmallIconWithTransparent();
                noticeIcon = (Integer) Class.forName(context.getPackageName() + ".R$drawable").getField("appicon").get(null);
                if (LogUtil.canLog(4)) {
                    LogUtil.LogOut(4, "PushNoticeDisplay", "getNoticeIcon appIconPush=" + noticeIcon);
                }
            } catch (Exception e) {
                LoggerFactory.getTraceLogger().warn("PushNoticeDisplay", "getNoticeIcon: [ Exception=" + e + " ]");
            }
        }
        return noticeIcon;
    }

    /**
     * Builds a notification with a custom RemoteViews layout when the message asks for a custom
     * style; cusStyle 0 goes straight to buildDefaultNotification. When no layout id is found
     * (-1), cusStyle is reset to 0 and the default notification is built instead. The reset also
     * changes how showMsgInternal groups the notification.
     */
    public final Notification buildCustomNotification(Bitmap bitmap) throws Throwable {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(bitmap, this, redirect, "24", Bitmap.class, Notification.class);
            if (result.isSupported) {
                return (Notification) result.result;
            }
        }
        int sdkInt = Build.VERSION.SDK_INT;
        NoticeInfo noticeInfo = this.noticeInfo;
        if (noticeInfo.cusStyle == 0) {
            return buildDefaultNotification(bitmap);
        }
        Context context = this.context;
        Notification.Builder builder;
        if (sdkInt < 26) {
            builder = new Notification.Builder(context);
            builder.setLights(-16711936, 300, 1000).setPriority(1);
        } else {
            builder = createNotificationBuilder(LoggerFactory.getTraceLogger());
        }
        int styleLeft = noticeInfo.cusStyleLeft;
        int layoutId = BehaviorMonitor.getCustomLayoutId(context, styleLeft, false);
        LoggerFactory.getTraceLogger().info("PushNoticeDisplay", "getNotificationCustom, layoutId=" + layoutId);
        Notification notification;
        if (layoutId == -1) {
            notification = null;
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("messageKey", noticeInfo.msgKey);
            LoggerFactory.getTraceLogger()
                    .debug("PushNoticeDisplay",
                    "getNotificationCustom set messageKey:" + noticeInfo.msgKey + " " + noticeInfo.tMsgId);
            builder.setSmallIcon(getNoticeIcon());
            builder.setTicker(noticeInfo.text).setContentTitle(noticeInfo.title).setExtras(bundle)
                    .setContentText(noticeInfo.text).setAutoCancel(true);
            // Without a height limit, the same view serves as both the collapsed and the heads-up
            // content. With a limit, heads-up gets the full view and the collapsed content gets
            // the height-limited layout. The left style goes through buildLargeRemoteViews with
            // padding; the right style is filled here using the "_limit" view ids.
            if (noticeInfo.cusStyleHeightLimit == 0) {
                RemoteViews remoteViews = buildRemoteViews(bitmap, context.getPackageName(), layoutId, styleLeft);
                builder.setCustomContentView(remoteViews);
                builder.setCustomHeadsUpContentView(remoteViews);
            } else {
                builder.setCustomHeadsUpContentView(buildRemoteViews(bitmap, context.getPackageName(), layoutId, styleLeft));
                int limitLayoutId = BehaviorMonitor.getCustomLayoutId(context, styleLeft, true);
                String packageName = context.getPackageName();
                RemoteViews remoteViews;
                if (styleLeft == 0) {
                    remoteViews = buildLargeRemoteViews(bitmap, packageName, limitLayoutId, true);
                } else {
                    remoteViews = new RemoteViews(packageName, limitLayoutId);
                    int titleId = BehaviorMonitor.getViewId(context, "push_rcus_title_limit");
                    int contentId = BehaviorMonitor.getViewId(context, "push_rcus_content_limit");
                    int dateId = BehaviorMonitor.getViewId(context, "push_rcus_date_limit");
                    remoteViews.setTextViewText(titleId, noticeInfo.title);
                    remoteViews.setTextViewText(contentId, noticeInfo.text);
                    remoteViews.setTextViewText(dateId, BehaviorMonitor.getCurrentTimeText());
                    // As in buildRemoteViews, a button takes precedence over the right image. The
                    // image is shown only when there is no button text and a bitmap exists.
                    if (!TextUtils.isEmpty(noticeInfo.cusStyleBtnText)) {
                        int buttonId = BehaviorMonitor.getViewId(context, "push_rcus_right_btn_limit");
                        int bgRes = BehaviorMonitor.getBgColorRes(context, noticeInfo.cusStyleBtnBgColor);
                        remoteViews.setInt(buttonId, "setVisibility", View.VISIBLE);
                        remoteViews.setInt(buttonId, "setBackgroundResource", bgRes);
                        remoteViews.setTextViewText(buttonId, noticeInfo.cusStyleBtnText);
                    } else if (bitmap != null) {
                        int imageId = BehaviorMonitor.getViewId(context, "push_rcus_right_image_limit");
                        remoteViews.setInt(imageId, "setVisibility", View.VISIBLE);
                        remoteViews.setImageViewBitmap(imageId, bitmap);
                    }
                }
                builder.setCustomContentView(remoteViews);
            }
            // The group is applied only when the style has no group limit; showMsgInternal runs
            // processNotification under the same condition.
            if (noticeInfo.cusStyleGroupLimit == 0) {
                NotificationGroupHelper.prepareGroup(noticeInfo, builder);
            }
            notification = builder.build();
        }
        if (notification == null) {
            LoggerFactory.getTraceLogger().info("PushNoticeDisplay", "getNotification, notification null");
            noticeInfo.cusStyle = 0;
            notification = buildDefaultNotification(bitmap);
        }
        return notification;
    }

    /**
     * Creates a channel-bound builder for API 26 and above. When typed channels are enabled,
     * state.url "S" gets the single channel id and "M" the multi channel id from BehaviorMonitor.
     * Everything else gets the channel that getTargetChannelId picks from the message's sound
     * text: other url values, a null state, or typed channels disabled.
     */
    public final Notification.Builder createNotificationBuilder(TraceLogger traceLogger) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(traceLogger, this, redirect, "25", TraceLogger.class,
                    Notification.Builder.class);
            if (result.isSupported) {
                return (Notification.Builder) result.result;
            }
        }
        boolean channelSplit = NotificationChannelConfig.isTypedChannelEnabled();
        Context context = this.context;
        NoticeInfo noticeInfo = this.noticeInfo;
        if (channelSplit) {
            PushMessageState ext = noticeInfo.state;
            if (ext == null) {
                return NotificationChannelHelper.newNotificationBuilder(context, getTargetChannelId(context, noticeInfo));
            }
            String msgType = ext.url;
            if ("S".equals(msgType)) {
                return NotificationChannelHelper.newNotificationBuilder(context,
                        BehaviorMonitor.getSingleChannelId(traceLogger, context, noticeInfo));
            }
            if ("M".equals(msgType)) {
                return NotificationChannelHelper.newNotificationBuilder(context,
                        BehaviorMonitor.getMultiChannelId(traceLogger, context, noticeInfo));
            }
            return NotificationChannelHelper.newNotificationBuilder(context, getTargetChannelId(context, noticeInfo));
        }
        return NotificationChannelHelper.newNotificationBuilder(context, getTargetChannelId(context, noticeInfo));
    }

    /**
     * Builds the standard notification. With pending (rich) state, imageInfo.title selects the
     * style. "0" gives a big picture made from the given bitmap or from the drawable named by
     * imageInfo.text. "1" sets a large icon and may add a big picture under a show quota. Any
     * other title value leaves no large icon. Without pending state, only the application large
     * icon is applied.
     */
    public final Notification buildDefaultNotification(Bitmap bitmap) throws Throwable {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(bitmap, this, redirect, "26", Bitmap.class, Notification.class);
            if (result.isSupported) {
                return (Notification) result.result;
            }
        }
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT < 26) {
            builder = new Notification.Builder(this.context);
            builder.setLights(-16711936, 300, 1000).setPriority(1);
        } else {
            builder = createNotificationBuilder(LoggerFactory.getTraceLogger());
        }
        Bundle bundle = new Bundle();
        NoticeInfo noticeInfo = this.noticeInfo;
        bundle.putString("messageKey", noticeInfo.msgKey);
        LoggerFactory.getTraceLogger()
                .debug("PushNoticeDisplay", "getNotificationDefault set messageKey:" + noticeInfo.msgKey + " " + noticeInfo.tMsgId);
        builder.setSmallIcon(getNoticeIcon()).setTicker(noticeInfo.text).setContentTitle(noticeInfo.title)
                .setContentText(noticeInfo.text).setAutoCancel(true)
                .setWhen(System.currentTimeMillis()).setExtras(bundle).setShowWhen(true);
        PushMessageState pushMessageState = noticeInfo.state;
        NotificationContent notificationContent = pushMessageState.imageInfo;
        if (pushMessageState.pending) {
            if (notificationContent.title.equalsIgnoreCase("0")) {
                applyLargeIcon(builder);
                Notification.BigPictureStyle style = createBigPictureStyle(
                        bitmap != null ? bitmap : loadBitmapByResName(notificationContent.text));
                style.setBigContentTitle(noticeInfo.title);
                style.setSummaryText(noticeInfo.text);
                builder.setStyle(style);
            } else if (notificationContent.title.equalsIgnoreCase("1")) {
                // Without a large-image URL, the large icon is the app icon when large images are
                // on; otherwise it is the given bitmap or the drawable named by imageInfo.text.
                if (TextUtils.isEmpty(notificationContent.url)) {
                    if (NotificationGroupHelper.shouldShowLargeImage()) {
                        applyLargeIcon(builder);
                    } else if (bitmap == null) {
                        builder.setLargeIcon(loadBitmapByResName(notificationContent.text));
                    } else {
                        builder.setLargeIcon(bitmap);
                    }
                } else {
                    if (NotificationGroupHelper.shouldShowLargeImage()) {
                        applyLargeIcon(builder);
                    } else {
                        // showMode was set by isImageReady or prepareNoticeMsg: 1 for an http(s)
                        // picture, 2 for a drawable name that resolves, 3 otherwise. Only 2 loads
                        // the named drawable here. Mode 1 uses the given bitmap when importance is
                        // 1 and largeIcon is set. The rest use the app icon.
                        int showMode = notificationContent.showMode;
                        if (showMode == 0) {
                            applyLargeIcon(builder);
                        } else if (showMode == 1) {
                            if (notificationContent.importance == 1 && notificationContent.largeIcon != null) {
                                builder.setLargeIcon(bitmap);
                            } else {
                                applyLargeIcon(builder);
                            }
                        } else if (showMode == 2) {
                            builder.setLargeIcon(loadBitmapByResName(notificationContent.text));
                        } else {
                            applyLargeIcon(builder);
                        }
                    }
                    boolean canShow;
                    // The big picture needs priority 1 and a downloaded smallIcon bitmap.
                    if (notificationContent.priority == 1 && notificationContent.smallIcon != null) {
                        canShow = true;
                    } else {
                        canShow = false;
                    }
                    // The quota config is JSON with "showday" (the window in days, default 7) and
                    // "showNum" (shows per window, default 3). A missing or unparsable value keeps
                    // those defaults.
                    String configValueByKey = TianyanLoggingStatus.getConfigValueByKey("push_show_large_image_fatigue",
                            "");
                    LoggerFactory.getTraceLogger()
                            .info("NotificationGroupHelper", "showImgFag,fVal=" + configValueByKey);
                    boolean empty = TextUtils.isEmpty(configValueByKey);
                    int showDays = 7;
                    int showLimit = 3;
                    if (!empty) {
                        try {
                            JSONObject jsonObject = new JSONObject(configValueByKey);
                            showDays = jsonObject.optInt("showday", 7);
                            showLimit = jsonObject.optInt("showNum", 3);
                        } catch (Throwable th) {
                            LoggerFactory.getTraceLogger().error("NotificationGroupHelper", "showImgFag,err=" + th);
                        }
                    }
                    // The quota is kept in shared preferences as a window start time and a count.
                    // Example with the defaults: the first show starts a new window with count 1,
                    // and the next two within 7 days raise it to 2 and 3. A fourth show within the
                    // window gets false until 7 days after the window start. No application
                    // context also gives false.
                    Context applicationContext = LoggerFactory.getLogContext().getApplicationContext();
                    boolean inFatigue;
                    if (applicationContext == null) {
                        LoggerFactory.getTraceLogger().info("NotificationGroupHelper", "showImgFag, ctx is null");
                        inFatigue = false;
                    } else {
                        SharedPreferences preferences = DexAOPEntry.android_content_Context_getSharedPreferences_ANTSP_proxy(
                                applicationContext, "msg_show_large_image_sp", 0);
                        SharedPreferences.Editor editor = preferences.edit();
                        long showTime = preferences.getLong("msg_show_large_image_time", 0L);
                        int showNum = preferences.getInt("msg_show_large_image_num", 0);
                        long currentTimeMillis = System.currentTimeMillis();
                        long period = TimeUnit.DAYS.toMillis(showDays);
                        LoggerFactory.getTraceLogger()
                                .info("NotificationGroupHelper",
                                "showLargeImageInFatigue,curTime=" + currentTimeMillis + ",showTime=" + showTime
                                + ",showNum=" + showNum + ",msgNum=" + showLimit);
                        // The quota is counted here, before canShow is checked, so a message
                        // without a downloaded image still uses up a show.
                        if (currentTimeMillis - showTime <= period) {
                            if (showNum >= showLimit) {
                                inFatigue = false;
                            } else {
                                showNum++;
                                editor.putInt("msg_show_large_image_num", showNum);
                                editor.apply();
                                inFatigue = true;
                            }
                        } else {
                            // A window older than showDays restarts with count 1. So does a first
                            // show, when the stored time is still 0.
                            editor.putInt("msg_show_large_image_num", 1);
                            editor.putLong("msg_show_large_image_time", currentTimeMillis);
                            editor.apply();
                            inFatigue = true;
                        }
                    }
                    LoggerFactory.getTraceLogger()
                            .info("PushNoticeDisplay", "bigPictureStyle, canShow=" + canShow + ",inFatigue=" + inFatigue);
                    if (canShow && inFatigue) {
                        Notification.BigPictureStyle style = createBigPictureStyle(notificationContent.smallIcon);
                        style.setBigContentTitle(noticeInfo.title);
                        style.setSummaryText(noticeInfo.text);
                        builder.setStyle(style);
                    }
                    // A behaviour event records whether the big picture was shown, whether an
                    // image was available and the quota outcome. A logging failure is caught.
                    try {
                        String key = noticeInfo.msgKey;
                        Behavor behavor = new Behavor();
                        behavor.setBehaviourPro("Push");
                        behavor.setSeedID("msg_has_largeimg_info");
                        behavor.addExtParam("actionName", "msgShow");
                        behavor.addExtParam("showStatus", canShow && inFatigue ? "T" : "F");
                        behavor.addExtParam("hasBitmap", canShow ? "T" : "F");
                        behavor.addExtParam("inFatigue", inFatigue ? "T" : "F");
                        behavor.addExtParam("shortkey", key);
                        LoggerFactory.getBehavorLogger().event(null, behavor);
                        LoggerFactory.getTraceLogger().info("PushNoticeDisplay", "largeImgSwitchCloBehavor, key=" + key);
                    } catch (Throwable th) {
                        LoggerFactory.getTraceLogger().error("PushNoticeDisplay", "largeImgShowBehavor,err=" + th);
                    }
                }
            }
        } else {
            applyLargeIcon(builder);
        }
        NotificationGroupHelper.prepareGroup(noticeInfo, builder);
        return builder.build();
    }

    /**
     * Builds a BigPictureStyle from the bitmap scaled to the screen width and to 192 dp plus one
     * pixel in height; at density 3 that is 577 px. The scaled image is copied to a mutable
     * ARGB_8888 bitmap. When imageInfo.summary is non-empty, it is drawn onto that bitmap in white
     * 15 dp text, centred horizontally near the bottom. bitmap must be non-null.
     */
    public final Notification.BigPictureStyle createBigPictureStyle(Bitmap bitmap) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(bitmap, this, redirect, "27", Bitmap.class,
                    Notification.BigPictureStyle.class);
            if (result.isSupported) {
                return (Notification.BigPictureStyle) result.result;
            }
        }
        Notification.BigPictureStyle bigPictureStyle = new Notification.BigPictureStyle();
        NotificationContent notificationContent = this.noticeInfo.state.imageInfo;
        Context context = this.context;
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int dstHeight = (int) (displayMetrics.density * 192.0) + 1;
        int dstWidth = displayMetrics.widthPixels;
        if (LogUtil.canLog(4)) {
            LogUtil.LogOut(4, "PushNoticeDisplay", "resizeBitmap dstWidth=" + dstWidth + ", dstHeight=" + dstHeight);
        }
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, dstWidth, dstHeight, true);
        if (LogUtil.canLog(4)) {
            LogUtil.LogOut(4, "PushNoticeDisplay",
                    "resizeBitmap targetWidth=" + scaled.getWidth() + ", targetHeight=" + scaled.getHeight()
                    + ", bitmapConfig=" + scaled.getConfig().name());
        }
        Bitmap baseBitmap = scaled.copy(Bitmap.Config.ARGB_8888, true);
        String summary = notificationContent.summary;
        float density = context.getResources().getDisplayMetrics().density;
        if (LogUtil.canLog(4)) {
            int bitmapDensity = baseBitmap.getDensity();
            int width = baseBitmap.getWidth();
            int height = baseBitmap.getHeight();
            int scale = (int) density;
            LogUtil.LogOut(4, "PushNoticeDisplay",
                    "drawTextToBitmap scale=" + density + ", getDensity=" + bitmapDensity + ", baseBitmap.width=" + width
                    + ", baseBitmap.height=" + height + ", getScaledHeight=" + baseBitmap.getScaledHeight(scale)
                    + ", getScaledWidth=" + baseBitmap.getScaledWidth(scale) + ", baseBitmap.getConfig().name()="
                    + baseBitmap.getConfig().name());
        }
        if (summary != null && summary.length() > 0) {
            Canvas canvas = new Canvas(baseBitmap);
            Paint paint = new Paint(1);
            paint.setColor(-1);
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTextSize((int) (density * 15.0F));
            // The bottom band is 80 × density / 3, rounded; at density 3 it is 80 px.
            int reserveBottom = (int) (80 * context.getResources().getDisplayMetrics().density / 3.0 + 0.5);
            Rect bounds = new Rect();
            paint.getTextBounds(summary, 0, summary.length(), bounds);
            if (LogUtil.canLog(4)) {
                LogUtil.LogOut(4, "PushNoticeDisplay",
                        "drawTextToBitmap textSize=" + paint.getTextSize() + ", getTypeface=" + paint.getTypeface()
                        + ", reservBottom=" + reserveBottom + ", bounds.width=" + bounds.width() + ", bounds.height="
                        + bounds.height());
            }
            Paint.FontMetrics fontMetrics = paint.getFontMetrics();
            if (LogUtil.canLog(4)) {
                LogUtil.LogOut(4, "PushNoticeDisplay",
                        "drawTextToBitmap ascent=" + fontMetrics.ascent + ", descent=" + fontMetrics.descent
                        + ", bottom=" + fontMetrics.bottom + ", top=" + fontMetrics.top + ", leading="
                        + fontMetrics.leading);
            }
            // y2, y3 and y5 are only written to the log; the text is drawn on baseline y4.
            int y2 = baseBitmap.getHeight() - 2 - (int) fontMetrics.descent;
            int fontHeight = (int) (fontMetrics.bottom - fontMetrics.top) + 1;
            int y3 = baseBitmap.getHeight() - (reserveBottom - fontHeight) / 2 - ((int) fontMetrics.descent + 1)
                    - ((int) fontMetrics.leading + 1);
            // y4 centres the text bounds in the bottom band and lifts the baseline by the font
            // descent. Example: height 577, band 80, text bounds 30 px high and descent 10 give
            // 577 − 26 − 11 = 540.
            int y4 = baseBitmap.getHeight() - ((reserveBottom - bounds.height()) / 2 + 1) - ((int) fontMetrics.descent + 1);
            int y5 = baseBitmap.getHeight() - ((reserveBottom - bounds.height()) / 2 + 1) - ((int) fontMetrics.bottom + 1);
            int x = (baseBitmap.getWidth() - bounds.width() - 1) / 10 * 6;
            int y = (baseBitmap.getHeight() + bounds.height() + 1) / 10 * 9;
            if (LogUtil.canLog(4)) {
                LogUtil.LogOut(4, "PushNoticeDisplay",
                        "drawTextToBitmap x:" + x + ", y=" + y + ", y2=" + y2 + ", fontHeight=" + fontHeight + ", y3=" + y3
                        + ", y4=" + y4 + ", y5=" + y5);
            }
            canvas.drawText(summary, baseBitmap.getWidth() / 2, y4, paint);
        } else if (LogUtil.canLog(4)) {
            LogUtil.LogOut(4, "PushNoticeDisplay", "drawTextToBitmap gText is empty.");
        }
        bigPictureStyle.bigPicture(baseBitmap);
        return bigPictureStyle;
    }

    /**
     * Picks the notification channel id from the message's sound text. Only the exact strings
     * "file=diaoluo_da.mp3" and "file=voicecall_yyth.mp3" get their own channels. Each is created
     * once per process, with the matching raw sound, when it does not exist yet. Everything else
     * gives the default channel: "file=diaoluo_da.mp3&group=x", a null sound, a null NoticeInfo, a
     * missing NotificationManager, or any error.
     */
    public final String getTargetChannelId(Context context, NoticeInfo noticeInfo) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            Object[] args = new Object[5];
            args[0] = context;
            args[2] = Context.class;
            args[1] = noticeInfo;
            args[3] = NoticeInfo.class;
            args[4] = String.class;
            PatchProxyResult result = PatchProxy.proxy(args, this, redirect, "28");
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        if (noticeInfo == null) {
            LoggerFactory.getTraceLogger()
                    .error("PushNoticeDisplay", "getTargetChannelId, PushNoticeInfo is null, return default channel");
            return DefaultChannel.getChannelId();
        }
        String sound = noticeInfo.sound;
        if (sound == null) {
            LoggerFactory.getTraceLogger()
                    .error("PushNoticeDisplay", "getTargetChannelId, soundText is null, return default channel");
            return DefaultChannel.getChannelId();
        }
        try {
            if ("file=diaoluo_da.mp3".equals(sound)) {
                if (!diaoluoChannelCreated) {
                    NotificationManager notificationManager = (NotificationManager) context.getSystemService("notification");
                    if (notificationManager == null) {
                        LoggerFactory.getTraceLogger()
                                .error("PushNoticeDisplay", "getTargetChannelId, notification manager can't be null");
                        return DefaultChannel.getChannelId();
                    }
                    // The channel is created only when NotificationManager does not already have
                    // it. Its sound comes from the same file lookup as setSound, and a missing
                    // resource leaves the channel's sound unset.
                    if (NotificationChannelHelper.getTransferChannel(notificationManager) == null) {
                        NotificationChannelHelper.doNothing();
                        NotificationChannel channel = NotificationChannelHelper.createTransferChannel();
                        Uri soundUri = getSoundUri(parseSoundFile(sound));
                        if (soundUri != null) {
                            NotificationChannelHelper.setChannelSound(channel, soundUri, Notification.AUDIO_ATTRIBUTES_DEFAULT);
                        } else {
                            LoggerFactory.getTraceLogger()
                                    .error("PushNoticeDisplay", "getTargetChannelId, soundUri is null");
                        }
                        NotificationChannelHelper.createChannel(notificationManager, channel);
                        LoggerFactory.getTraceLogger()
                                .warn("PushNoticeDisplay", "getTargetChannelId, channel is created");
                    } else {
                        LoggerFactory.getTraceLogger()
                                .info("PushNoticeDisplay", "getTargetChannelId, channel is existed");
                    }
                    // Set after both the create branch and the found branch, so later calls skip
                    // the lookup. The early return for a null manager above leaves it false, so
                    // the next call tries again.
                    diaoluoChannelCreated = true;
                }
                LoggerFactory.getTraceLogger()
                        .info("PushNoticeDisplay",
                        "getTargetChannelId, snd:file=diaoluo_da.mp3, return 'alipay_transfer' channel");
                return "alipay_transfer";
            }
            if ("file=voicecall_yyth.mp3".equals(sound)) {
                if (!voicecallChannelCreated) {
                    NotificationManager notificationManager = (NotificationManager) context.getSystemService("notification");
                    if (notificationManager == null) {
                        LoggerFactory.getTraceLogger()
                                .error("PushNoticeDisplay", "getTargetChannelId, notification manager can't be null");
                        return DefaultChannel.getChannelId();
                    }
                    if (NotificationChannelHelper.getVoiceCallChannel(notificationManager) == null) {
                        NotificationChannelHelper.doNothing();
                        NotificationChannel channel = NotificationChannelHelper.createVoiceCallChannel();
                        Uri soundUri = getSoundUri(parseSoundFile(sound));
                        if (soundUri != null) {
                            NotificationChannelHelper.setChannelSound(channel, soundUri, Notification.AUDIO_ATTRIBUTES_DEFAULT);
                        } else {
                            LoggerFactory.getTraceLogger()
                                    .error("PushNoticeDisplay", "getTargetChannelId, soundUri is null");
                        }
                        NotificationChannelHelper.createChannel(notificationManager, channel);
                        LoggerFactory.getTraceLogger()
                                .warn("PushNoticeDisplay", "getTargetChannelId, channel is created");
                    } else {
                        LoggerFactory.getTraceLogger()
                                .info("PushNoticeDisplay", "getTargetChannelId, channel is existed");
                    }
                    voicecallChannelCreated = true;
                }
                LoggerFactory.getTraceLogger()
                        .info("PushNoticeDisplay",
                        "getTargetChannelId, snd:file=voicecall_yyth.mp3, return 'alipay_voicecall' channel");
                return "alipay_voicecall";
            }
            LoggerFactory.getTraceLogger()
                    .error("PushNoticeDisplay", "getTargetChannelId, no target soundText, return default channel");
            return DefaultChannel.getChannelId();
        } catch (Throwable th) {
            LoggerFactory.getTraceLogger()
                    .error("PushNoticeDisplay", "getTargetChannelId, some error, return default channel", th);
            return DefaultChannel.getChannelId();
        }
    }

    /**
     * Fills the collapsed and heads-up custom view. styleLeft 0 delegates to the left-image layout
     * without padding. Other styles fill the right-side layout's title, content and time, then
     * either the button, when button text exists, or the right image, when a bitmap is given.
     */
    public final RemoteViews buildRemoteViews(Bitmap bitmap, String packageName, int layoutId, int styleLeft) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            Object[] args = new Object[9];
            args[0] = bitmap;
            args[4] = Bitmap.class;
            args[1] = packageName;
            args[5] = String.class;
            args[2] = layoutId;
            args[6] = int.class;
            args[3] = styleLeft;
            args[7] = int.class;
            args[8] = RemoteViews.class;
            PatchProxyResult result = PatchProxy.proxy(args, this, redirect, "29");
            if (result.isSupported) {
                return (RemoteViews) result.result;
            }
        }
        if (styleLeft == 0) {
            return buildLargeRemoteViews(bitmap, packageName, layoutId, false);
        }
        RemoteViews remoteViews = new RemoteViews(packageName, layoutId);
        Context context = this.context;
        int titleId = BehaviorMonitor.getViewId(context, "push_rcus_title");
        int contentId = BehaviorMonitor.getViewId(context, "push_rcus_content");
        int dateId = BehaviorMonitor.getViewId(context, "push_rcus_date");
        NoticeInfo noticeInfo = this.noticeInfo;
        remoteViews.setTextViewText(titleId, noticeInfo.title);
        remoteViews.setTextViewText(contentId, noticeInfo.text);
        remoteViews.setTextViewText(dateId, BehaviorMonitor.getCurrentTimeText());
        if (!TextUtils.isEmpty(noticeInfo.cusStyleBtnText)) {
            int buttonId = BehaviorMonitor.getViewId(context, "push_rcus_right_btn");
            int bgRes = BehaviorMonitor.getBgColorRes(context, noticeInfo.cusStyleBtnBgColor);
            // The layout hides these views until used.
            remoteViews.setInt(buttonId, "setVisibility", View.VISIBLE);
            remoteViews.setInt(buttonId, "setBackgroundResource", bgRes);
            remoteViews.setTextViewText(buttonId, noticeInfo.cusStyleBtnText);
            return remoteViews;
        }
        if (bitmap != null) {
            int imageId = BehaviorMonitor.getViewId(context, "push_rcus_right_image");
            remoteViews.setInt(imageId, "setVisibility", View.VISIBLE);
            remoteViews.setImageViewBitmap(imageId, bitmap);
        }
        return remoteViews;
    }

    /**
     * Fills the left-image custom layout with title, content and time. It adds the image when a
     * bitmap is given and makes the button visible when button text exists. withPadding adds 4 dp
     * on every side of the root view; buildCustomNotification asks for it only for the
     * height-limited content view.
     */
    public final RemoteViews buildLargeRemoteViews(Bitmap bitmap, String packageName, int layoutId, boolean withPadding) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            Object[] args = new Object[9];
            args[0] = bitmap;
            args[4] = Bitmap.class;
            args[1] = packageName;
            args[5] = String.class;
            args[2] = layoutId;
            args[6] = int.class;
            args[3] = withPadding;
            args[7] = boolean.class;
            args[8] = RemoteViews.class;
            PatchProxyResult result = PatchProxy.proxy(args, this, redirect, "30");
            if (result.isSupported) {
                return (RemoteViews) result.result;
            }
        }
        RemoteViews remoteViews = new RemoteViews(packageName, layoutId);
        Context context = this.context;
        int titleId = BehaviorMonitor.getViewId(context, "push_lcus_title");
        int contentId = BehaviorMonitor.getViewId(context, "push_lcus_content");
        int dateId = BehaviorMonitor.getViewId(context, "push_lcus_date");
        NoticeInfo noticeInfo = this.noticeInfo;
        remoteViews.setTextViewText(titleId, noticeInfo.title);
        remoteViews.setTextViewText(contentId, noticeInfo.text);
        remoteViews.setTextViewText(dateId, BehaviorMonitor.getCurrentTimeText());
        int imageId = BehaviorMonitor.getViewId(context, "push_lcus_left_image");
        if (bitmap != null) {
            remoteViews.setImageViewBitmap(imageId, bitmap);
        }
        if (!TextUtils.isEmpty(noticeInfo.cusStyleBtnText)) {
            int buttonId = BehaviorMonitor.getViewId(context, "push_lcus_right_btn");
            remoteViews.setInt(buttonId, "setVisibility", View.VISIBLE);
            remoteViews.setInt(buttonId, "setBackgroundResource",
                    BehaviorMonitor.getBgColorRes(context, noticeInfo.cusStyleBtnBgColor));
            remoteViews.setTextViewText(buttonId, noticeInfo.cusStyleBtnText);
        }
        if (withPadding) {
            int rootId = BehaviorMonitor.getViewId(context, "push_lcus_root");
            int padding = BehaviorMonitor.dpToPx(4.0F);
            remoteViews.setViewPadding(rootId, padding, padding, padding, padding);
        }
        return remoteViews;
    }

    /**
     * Classifies the small-picture reference and reports whether the notification can be shown
     * without a download. An http or https URL sets showMode 1 and returns false. Any other
     * non-empty string is treated as a drawable name: showMode 2 when it resolves, else showMode 3
     * with pending cleared, and both return true. An empty string clears pending and returns true.
     * picUrl must be non-null.
     */
    public final boolean isImageReady(String picUrl) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(picUrl, this, redirect, "31", String.class, boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        if (LogUtil.canLog(4)) {
            LogUtil.LogOut(4, "PushNoticeDisplay", "showMsg image from rPic=".concat(picUrl));
        }
        NoticeInfo noticeInfo = this.noticeInfo;
        int length = picUrl.length();
        boolean local = false;
        boolean ready = true;
        if (length > 0) {
            Uri uri = Uri.parse(picUrl);
            if (!"http".equalsIgnoreCase(uri.getScheme()) && !"https".equalsIgnoreCase(uri.getScheme())) {
                Context context;
                if (picUrl.length() > 0
                        && (context = this.context).getResources().getIdentifier(picUrl, "drawable", context.getPackageName()) != 0) {
                    noticeInfo.state.imageInfo.showMode = 2;
                } else {
                    PushMessageState ext = noticeInfo.state;
                    ext.pending = false;
                    ext.imageInfo.showMode = 3;
                }
                local = true;
            } else {
                noticeInfo.state.imageInfo.showMode = 1;
            }
            ready = local;
        } else {
            noticeInfo.state.pending = false;
        }
        if (LogUtil.canLog(4)) {
            LogUtil.LogOut(4, "PushNoticeDisplay", "isReadyShow ret=" + ready);
        }
        return ready;
    }

    /**
     * Decides whether the message can be shown now, and starts the needed image downloads when it
     * cannot. It returns true when pending is off, when priority or importance is non-zero, or
     * when isImageReady finds only local pictures. A large-picture URL that is not http(s) is
     * cleared, and the small picture decides alone. An http(s) large picture always means false,
     * with showMode set for the small picture.
     */
    public final boolean prepareNoticeMsg() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "33", boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        NoticeInfo noticeInfo = this.noticeInfo;
        PushMessageState ext = noticeInfo.state;
        boolean rich = ext.pending;
        boolean prepared = false;
        boolean ready;
        if (rich) {
            NotificationContent imageInfo = ext.imageInfo;
            if (imageInfo.priority != 0 || imageInfo.importance != 0) {
                ready = true;
            } else {
                String picUrl = imageInfo.text;
                String largePicUrl = imageInfo.url;
                if (LogUtil.canLog(4)) {
                    LogUtil.LogOut(4, "PushNoticeDisplay", "showMsg image from rPic=".concat(picUrl));
                }
                if (TextUtils.isEmpty(largePicUrl)) {
                    ready = isImageReady(picUrl);
                } else {
                    LoggerFactory.getTraceLogger().info("PushNoticeDisplay", "isReadyShow,largeUri=" + largePicUrl);
                    Uri uri = Uri.parse(largePicUrl);
                    if (!"http".equalsIgnoreCase(uri.getScheme()) && !"https".equalsIgnoreCase(uri.getScheme())) {
                        noticeInfo.state.imageInfo.url = "";
                        ready = isImageReady(picUrl);
                    } else {
                        // The small picture's showMode is set here without touching pending, so an
                        // http small picture (mode 1) is downloaded along with the large one.
                        if (!TextUtils.isEmpty(picUrl)) {
                            Uri picUri = Uri.parse(picUrl);
                            if (!"http".equalsIgnoreCase(picUri.getScheme()) && !"https".equalsIgnoreCase(picUri.getScheme())) {
                                if (picUrl.length() > 0) {
                                    Context context = this.context;
                                    if (context.getResources().getIdentifier(picUrl, "drawable", context.getPackageName()) != 0) {
                                        noticeInfo.state.imageInfo.showMode = 2;
                                    } else {
                                        noticeInfo.state.imageInfo.showMode = 3;
                                    }
                                } else {
                                    noticeInfo.state.imageInfo.showMode = 3;
                                }
                            } else {
                                noticeInfo.state.imageInfo.showMode = 1;
                            }
                        }
                        ready = false;
                        if (LogUtil.canLog(4)) {
                            LogUtil.LogOut(4, "PushNoticeDisplay", "isReadyShow ret=" + ready);
                        }
                    }
                }
            }
        } else {
            ready = true;
            if (LogUtil.canLog(4)) {
                LogUtil.LogOut(4, "PushNoticeDisplay", "isReadyShow ret=" + ready);
            }
        }
        if (!ready) {
            Context context = this.context;
            DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
            float density = displayMetrics.density;
            if (LogUtil.canLog(3)) {
                LogUtil.LogOut(3, "PushNoticeDisplay",
                        "prepareNoticeMsg scale=" + density + " , w_screen=" + displayMetrics.widthPixels
                        + ", h_screen =" + displayMetrics.heightPixels);
            }
            int expectWidth = displayMetrics.widthPixels;
            // Downloads are requested at screen width by 256 × 0.75 dp plus one pixel. That is 192
            // dp, the same height as the big picture, or 577 px at density 3. The last
            // PushImageCallback argument tells the small-picture load (0) from the large-picture
            // load (1).
            int expectHeight = (int) (density * 256.0F * 0.75) + 1;
            if (LogUtil.canLog(3)) {
                LogUtil.LogOut(3, "PushNoticeDisplay",
                        "prepareNoticeMsg expectWidth=" + expectWidth + " , expectHeight=" + expectHeight);
            }
            // The small picture is downloaded only for showMode 1; a drawable name or a name that
            // does not resolve needs no download.
            if (noticeInfo.state.imageInfo.showMode == 1) {
                new ImageWorker(context, null).loadImage(noticeInfo.state.imageInfo.text,
                        new PushImageCallback(context, noticeInfo, 0), expectWidth, expectHeight);
            }
            String largePic = noticeInfo.state.imageInfo.url;
            LoggerFactory.getTraceLogger().info("PushNoticeDisplay", "prepareNoticeMsg,largePic=" + largePic);
            // The large picture is downloaded whenever a URL is still set here; prepareNoticeMsg
            // has already cleared URLs that are not http(s).
            if (!TextUtils.isEmpty(largePic)) {
                new ImageWorker(context, null).loadImage(noticeInfo.state.imageInfo.url,
                        new PushImageCallback(context, noticeInfo, 1), expectWidth, expectHeight);
            }
        } else {
            prepared = true;
        }
        if (LogUtil.canLog(4)) {
            LogUtil.LogOut(4, "PushNoticeDisplay", "prepareNoticeMsg ret=" + prepared);
        }
        return prepared;
    }

    /**
     * Wraps an existing NoticeInfo without reading any bundle. An empty push channel becomes
     * "push_channel_default" and an empty voice flag becomes "true", the same defaults as the
     * bundle constructor.
     */
    public PushNoticeDisplay(Context context, NoticeInfo noticeInfo) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "1", new Object[]{context, noticeInfo});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        chatDefaultIcon = -1;
        this.context = context;
        this.noticeInfo = noticeInfo;
        String pushChannel = noticeInfo.pushChannel;
        String needVoice = noticeInfo.needVoiceBroadcast;
        channelId = TextUtils.isEmpty(pushChannel) ? "push_channel_default" : pushChannel;
        needVoiceBroadcast = TextUtils.isEmpty(needVoice) ? "true" : needVoice;
    }
}
