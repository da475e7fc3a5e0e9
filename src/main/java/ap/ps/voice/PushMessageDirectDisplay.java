/*
 * Turns one push message, delivered as a Bundle, into a system notification and, when requested, a
 * voice broadcast. The constructor copies the bundle into a NoticeInfo and stores the caller's
 * switches. showMsg then runs showMsgInternal while holding the NotificationUtil class lock. That
 * method checks the switches and any voice delay, reuses or draws a notification id, cancels
 * earlier notices of the same merge template, and builds a merged, custom-layout or default
 * notification. On API 26 and above, createBuilder picks the channel either by message style or by
 * sound text, and static flags let later instances skip the lookup for the two special sound
 * channels. Click and delete PendingIntents carry the message fields back to the push service. The
 * constructor and each method first offer the call to changeQuickRedirect and, when it reports
 * support, return its result instead of running the body.
 */
package ap.ps.voice;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import ap.ps.notification.NoticeExtParser;
import ap.ps.notification.NoticeInfo;
import ap.ps.notification.NotificationUtil;
import ap.ps.notification.PushMessageState;
import ap.ps.notification2.BehaviorMonitor;
import ap.ps.notification2.NotificationChannelConfig;
import ap.ps.notification2.NotificationGroupHelper;
import app.push.json.BizMsgRecord;
import app.push.json.MergeMsgRecord;
import ap.ps.store.BizMsgStore;
import ap.ps.store.MergeMsgStore;

import com.alibaba.fastjson.JSON;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.common.image.AdaptiveIcons;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.common.logging.api.trace.TraceLogger;
import com.alipay.mobile.notification.DefaultChannel;
import com.alipay.mobile.rome.pushservice.impl.PushClickInfo;
import com.alipay.mobile.rome.pushservice.impl.PushDisplayOn;
import com.alipay.mobile.rome.pushservice.impl.PushSystemNotificationProxy;
import com.alipay.mobile.rome.pushservice.integration.PushDistributerService;
import com.alipay.mobile.rome.pushservice.integration.PushMsgActionActivity;
import com.alipay.mobile.rome.voicebroadcast.api.VoiceBroadcastComponetService;
import com.alipay.mobile.rome.voicebroadcast.model.VoiceNoticeInfo;
import com.alipay.mobile.rome.voicebroadcast.util.VoiceBroadcastComponentUtil;
import com.alipay.pushsdk.VoiceBroadcastUtils;
import com.alipay.pushsdk.push.PushAppInfo;
import com.alipay.pushsdk.push.PushRegisterAndBindManager;
import com.alipay.pushsdk.util.PushAppUtils;
import com.alipay.pushsdk.util.PushConfigUtils;
import com.alipay.pushsdk.util.PushLogUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Random;

/**
 * 消息显示
 */
public final class PushMessageDirectDisplay {

    // hot-patch redirect, filled in by the instant-run framework
    public static ChangeQuickRedirect changeQuickRedirect;

    public Context context;
    /**
     * Built once in the constructor and changed later: getCustomNotification may reset cusStyle to
     * 0, and showMsgInternal sets shown, so calling showMsg again on the same instance drops the
     * message.
     */
    public NoticeInfo noticeInfo;
    /**
     * Bundle value of push_channel, defaulting to push_channel_default. It is used to build the
     * voice notice info and is passed as the channel type to click intents and push events.
     */
    public String channel;
    /**
     * Compared with the exact string "true", which is also the default when the key is absent, so
     * only that value turns on the voice delay check and the voice broadcast.
     */
    public String voiceBroadcastFlag;
    /**
     * When false, showMsgInternal returns before any notification or voice step and reports a
     * SwitcherClosed failure point.
     */
    public boolean voiceEnabled;
    /**
     * soundEnabled and vibrateEnabled only take effect below API 26; on newer devices the
     * notification channel decides sound and vibration.
     */
    public boolean soundEnabled;
    public boolean vibrateEnabled;

    /**
     * Static caches shared by all instances, where -1 means not yet resolved. noticeIconRes is
     * filled on the first getNoticeIcon call even if its reflective lookup fails, so that lookup
     * runs only once per process.
     */
    public static int noticeIconRes = -1;
    public static int appIconRes = -1;

    public PushMessageDirectDisplay(Context context, Bundle bundle, boolean voiceEnabled, boolean soundEnabled, boolean vibrateEnabled) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0",
                    new Object[]{context, bundle, Boolean.valueOf(voiceEnabled), Boolean.valueOf(soundEnabled), Boolean.valueOf(vibrateEnabled)});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        // Missing string keys stay null unless a default is given, and missing int keys become 0.
        // The three booleans come from the caller, not from the bundle.
        this.context = context;
        NoticeInfo info = new NoticeInfo();
        String show_title = bundle.getString("push_show_title");
        String show_content = bundle.getString("push_show_text");
        String show_sound = bundle.getString("push_show_sound");
        String show_badge = bundle.getString("push_show_badge");
        String tMsgId = bundle.getString("push_t_msg_id");
        String msg_key = bundle.getString("push_msg_key");
        String msg_data = bundle.getString("push_msg_data");
        String str_ext = bundle.getString("push_show_ext");
        String appId = bundle.getString("app_id");
        String templateCode = bundle.getString("push_msg_templatecode");
        int msg_idType = bundle.getInt("push_msg_idtype", 0);
        String msg_channel = bundle.getString("push_msg_channel");
        // Exposure and timing values keep their string form with defaults of "0" or "", so later
        // putExtra and addParam calls get these defaults instead of null when the keys are absent.
        String exposure_strategy = bundle.getString("push_exposure_strategy", "0");
        String exposure_deadline = bundle.getString("push_exposure_deadline", "");
        String push_msg_receive_time = bundle.getString("push_msg_receive_time", "0");
        String push_msg_network_rec_time = bundle.getString("push_msg_network_rec_time", "0");

        String revertMessageKey = null;
        int revertMode = 0;

        // The revert key and mode are read in their own try block; if reading throws, they stay
        // null and 0 and construction carries on.
        try {
            revertMessageKey = bundle.getString("revertMessageK", null);
            revertMode = bundle.getInt("revertMode", 0);

            LoggerFactory.getTraceLogger().debug(LOG_TAG, "revertMode :" + revertMode + " " + "revertMessageKey:" + revertMessageKey);

        } catch (Exception e) {
            LoggerFactory.getTraceLogger().debug(LOG_TAG, "get error :" + e.getMessage());
        }
        info.title = show_title;
        info.text = show_content;
        info.sound = show_sound;
        info.msgKey = msg_key;
        info.msgData = msg_data;
        info.badge = show_badge;
        info.tMsgId = tMsgId;
        info.appId = appId;
        info.revertMode = revertMode;
        info.revertMessageKey = revertMessageKey;
        PushMessageState state = new PushMessageState();
        // An absent or empty ext string keeps a fresh default PushMessageState; otherwise the
        // parser's result replaces it. Later code reads merged, stats, url, socialId, silent,
        // status, noClear and notifiable from this state.
        if (str_ext != null && str_ext.length() > 0) {
            state = NoticeExtParser.parse(str_ext);
        }
        info.state = state;
        // templateCode and msgChannel are turned from null into the empty string, so the click
        // intent and the display report carry "" rather than null.
        info.templateCode = (null == templateCode) ? "" : templateCode;
        info.idType = msg_idType;
        info.msgChannel = (null == msg_channel) ? "" : msg_channel;
        info.exposureStrategy = exposure_strategy;
        info.exposureDeadline = exposure_deadline;
        info.receiveTime = push_msg_receive_time;
        info.networkReceiveTime = push_msg_network_rec_time;
        
        //cus-rcus/cus-lcus
        info.cusStyle = bundle.getInt("push_show_cus_style", 0);
        // cusStyle 0 selects the default notification. cusStyleLeft 0 selects the lcus layout and
        // any other value the rcus layout. A zero height limit uses one view for both collapsed
        // and heads-up content, and a zero group limit lets the notice be prepared for grouping.
        info.cusStyleLeft = bundle.getInt("push_show_cus_style_left", 0);
        info.cusStyleHeightLimit = bundle.getInt("push_show_cus_style_height_limit", 0);
        info.cusStyleGroupLimit = bundle.getInt("push_show_cus_style_group_limit", 0);
        info.cusStyleBtnText = bundle.getString("push_show_cus_style_btn_text", "");
        // The button background name defaults to "red" and is read only when button text is
        // non-empty.
        info.cusStyleBtnBgColor = bundle.getString("push_show_cus_style_btn_bgcolor", "red");
        
        // Evaluated once, here; getClickIntent later reports it as "Y" or "N".
        info.showWithGroup = NotificationGroupHelper.shouldShowMsgUseGroup();
        
        // Serialising the whole NoticeInfo to JSON is wrapped so that a logging failure cannot
        // stop construction.
        try {
            LoggerFactory.getTraceLogger().info(LOG_TAG, "noticeInfo=" + JSON.toJSON(info));
        } catch (Exception e) {
            LoggerFactory.getTraceLogger().error(LOG_TAG, e);
        }
        this.noticeInfo = info;
        channel = bundle.getString("push_channel", "push_channel_default");
        voiceBroadcastFlag = bundle.getString("push_need_voice_broadcast", "true");
        this.voiceEnabled = voiceEnabled;
        this.soundEnabled = soundEnabled;
        this.vibrateEnabled = vibrateEnabled;
    }

    /**
     * Prefix for every log line here and, with a point suffix appended, for the voice failure
     * points sent by logFailedPoint.
     */
    private static final String LOG_TAG = "PushDirect." + PushMessageDirectDisplay.class.getSimpleName();

    public final void recordPushEvent(String channelType, int mergeNum) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // args holds the call's arguments followed by their parameter types and the return
            // type. If the redirect reports isSupported, its handling replaces the body below; the
            // same pattern opens every method.
            Object[] args = new Object[]{channelType, mergeNum, String.class, int.class, void.class};
            if (PatchProxy.proxy(args, this, redirect, "1").isSupported) {
                return;
            }
        }
        // Reports one display, but only while notifications are enabled. For a merged group of
        // more than one, the merge URI replaces the message data as the payload, which matches
        // push_data in getClickIntent. An empty payload goes to addUepPushEvent with an empty
        // string instead of to handlePayload. Any Throwable is logged and swallowed, so reporting
        // can never stop the display.
        try {
            if (!NotificationGroupHelper.isNotificationEnabled()) {
                LoggerFactory.getTraceLogger().info(LOG_TAG, "can't write ueppushevent");
                return;
            }
            String payload = noticeInfo.msgData;
            if (mergeNum > 1 && noticeInfo.state.merged) {
                payload = (String) noticeInfo.state.stats.uri;
            }
            String msgKey = noticeInfo.msgKey;
            if (TextUtils.isEmpty(payload)) {
                NotificationGroupHelper.addUepPushEvent(channelType, "");
            } else {
                NotificationGroupHelper.handlePayload(channelType, payload, msgKey);
            }
        } catch (Throwable e) {
            PushLogUtils.w(LOG_TAG, "invoke addUEPPushEvent error", e);
        }
    }

    public final boolean soundResExists(TraceLogger logger, Uri soundUri) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] args = new Object[]{logger, soundUri, TraceLogger.class, Uri.class, boolean.class};
            PatchProxyResult result = PatchProxy.proxy(args, this, redirect, "2");
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        // A sound URI counts as existing when the content resolver opens a non-null stream for it;
        // a null stream or any exception means it does not. The stream is closed in finally, and a
        // failure to close is only logged without changing the result.
        boolean isFileExist;
        InputStream in = null;
        try {
            in = DexAOPEntry.android_content_Context_getContentResolver_proxy(context).openInputStream(soundUri);
            isFileExist = true;
            if (in == null) {
                isFileExist = false;
                logger.debug(LOG_TAG, "checkSoundRes, sound file is not exist");
            } else {
                logger.debug(LOG_TAG, "checkSoundRes, sound file is exist");
            }
        } catch (Exception e) {
            logger.warn(LOG_TAG, "checkSoundRes, checkSoundRes sound file is not exist.");
            isFileExist = false;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    logger.warn(LOG_TAG, e);
                }
            }
        }
        return isFileExist;
    }

    public final int getNoticeIcon(TraceLogger logger) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(logger, this, redirect, "8", TraceLogger.class, int.class);
            if (result.isSupported) {
                return (Integer) result.result;
            }
        }
        // appIconRes caches the application icon id and is shared with setLargeIcon, which fills
        // it the same way.
        if (appIconRes == -1) {
            appIconRes = context.getApplicationInfo().icon;
        }
        // The app icon is stored first. If the reflective lookup below throws, the app icon stays
        // as the small icon, and because the field is no longer -1 the lookup is not retried.
        if (noticeIconRes == -1) {
            noticeIconRes = appIconRes;
            try {
                LoggerFactory.getDeviceProperty().isHuaweiDevice();
                PushRegisterAndBindManager.getInstance().isShowSmallIconWithTransparent();
                // Reads the static int field appicon of the app package's generated R$drawable
                // class by reflection. Any failure, such as a missing class or field or a wrong
                // type, is caught below.
                noticeIconRes = (Integer) Class.forName(context.getPackageName() + ".R$drawable").getField("appicon").get(null);
            } catch (Exception e) {
                logger.warn(LOG_TAG, "getNoticeIcon, error: " + e.getMessage());
            }
            logger.debug(LOG_TAG, "getNoticeIcon, icon: " + noticeIconRes);
        }
        return noticeIconRes;
    }

    public final Notification getCustomNotification(TraceLogger logger) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(logger, this, redirect, "9", TraceLogger.class,
                    Notification.class);
            if (result.isSupported) {
                return (Notification) result.result;
            }
        }
        // cusStyle 0 needs no custom layout, so the default notification is returned straight
        // away.
        int sdkInt = Build.VERSION.SDK_INT;
        if (noticeInfo.cusStyle == 0) {
            return getDefaultNotification(logger);
        }
        Notification.Builder builder = null;
        // Below API 26 the builder is made directly, with green lights (300 ms on, 1000 ms off)
        // and high priority. From 26 on, lights and importance belong to the channel, so
        // createBuilder chooses one.
        if (sdkInt < 26) {
            builder = new Notification.Builder(context);
            builder.setLights(0xff00ff00, 300, 1000).setPriority(Notification.PRIORITY_HIGH);
        } else {
            builder = createBuilder(logger);
        }
        int left = noticeInfo.cusStyleLeft;
        // A layout id of -1 means no custom layout is available. The notification then stays null
        // and the default path at the end is taken.
        int layoutId = BehaviorMonitor.getCustomLayoutId(context, left, false);
        LoggerFactory.getTraceLogger().info(LOG_TAG, "getNotificationCustom, layoutId="+ layoutId);
        Notification notification = null;
        if (layoutId != -1) {
            // The messageKey goes into the notification extras so the posted notice carries its
            // message key.
            Bundle bundle = new Bundle();
            bundle.putString("messageKey", noticeInfo.msgKey);
            LoggerFactory.getTraceLogger().debug(LOG_TAG,"getNotificationCustom set messageKey:" + noticeInfo.msgKey + " " + noticeInfo.tMsgId);
            builder.setSmallIcon(getNoticeIcon(logger))
                    .setTicker(noticeInfo.text)
                   .setContentTitle(noticeInfo.title)
                   .setContentText(noticeInfo.text)
                   .setExtras(bundle)
                   .setAutoCancel(true);
            
        	// With no height limit, the same RemoteViews serve as both collapsed and heads-up
        	// content. With a limit, heads-up keeps the full layout while the collapsed view uses
        	// the height-limited layout fetched with the limit flag set to true.
        	if (noticeInfo.cusStyleHeightLimit == 0) {
                RemoteViews views = buildRcusViews(context.getPackageName(), layoutId, left);
                builder.setCustomContentView(views);
                builder.setCustomHeadsUpContentView(views);
            } else {
                RemoteViews remoteViewsHeadup = buildRcusViews(context.getPackageName(), layoutId, left);
                builder.setCustomHeadsUpContentView(remoteViewsHeadup);
                
                int limitHeightLayoutId = BehaviorMonitor.getCustomLayoutId(context, left, true);
                String pkg = context.getPackageName();
                RemoteViews remoteViewsRCUS;
                // left 0 builds the lcus variant with padding. Any other value fills the rcus
                // layout through the _limit view ids, which mirror the ones in buildRcusViews.
                if (left == 0) {
                	remoteViewsRCUS = buildLcusViews(true, limitHeightLayoutId, pkg);
                } else {
                	remoteViewsRCUS = new RemoteViews(pkg, limitHeightLayoutId);
                    int rcusTitleId = BehaviorMonitor.getViewId(context, "push_rcus_title_limit");
                    int rcusContentId = BehaviorMonitor.getViewId(context, "push_rcus_content_limit");
                    int rcusDateId = BehaviorMonitor.getViewId(context, "push_rcus_date_limit");
                    remoteViewsRCUS.setTextViewText(rcusTitleId, noticeInfo.title);
                    remoteViewsRCUS.setTextViewText(rcusContentId, noticeInfo.text);
                    remoteViewsRCUS.setTextViewText(rcusDateId, BehaviorMonitor.getCurrentTimeText());
                    if (!TextUtils.isEmpty(noticeInfo.cusStyleBtnText)) {
                        int btnResId = BehaviorMonitor.getViewId(context, "push_rcus_right_btn_limit");
                        int btnBgId = BehaviorMonitor.getBgColorRes(context, noticeInfo.cusStyleBtnBgColor);
                        // The button is shown, coloured and labelled only when
                        // button text is present.
                        remoteViewsRCUS.setInt(btnResId, "setVisibility", View.VISIBLE);
                        remoteViewsRCUS.setInt(btnResId, "setBackgroundResource", btnBgId);
                        remoteViewsRCUS.setTextViewText(btnResId, noticeInfo.cusStyleBtnText);
                    }
                }
                builder.setCustomContentView(remoteViewsRCUS);
            }
        	
            // Only notices without a group limit are prepared for grouping. showMsgInternal
            // applies the same test before processNotification, so the two steps stay in step.
            if(noticeInfo.cusStyleGroupLimit == 0){
                NotificationGroupHelper.prepareGroup(noticeInfo, builder);
            }
            notification = builder.build();
        }
        // cusStyle is reset to 0 before falling back because showMsgInternal and getClickIntent
        // read it afterwards. The default notice is then grouped and reported as default, not
        // custom.
        if (notification == null) {
            LoggerFactory.getTraceLogger().info(LOG_TAG, "getNotification, notification null");
            noticeInfo.cusStyle = 0;
            notification = getDefaultNotification(logger);
        }
        return notification;
    }

    public final Notification.Builder createBuilder(TraceLogger logger) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(logger, this, redirect, "10", TraceLogger.class,
                    Notification.Builder.class);
            if (result.isSupported) {
                return (Notification.Builder) result.result;
            }
        }
        // In the code shown this is reached only on API 26 and above, where the channel id given
        // to the builder decides sound, lights and importance. With typed channels on, a state url
        // of S or M picks the single or the multi channel. Any other url, a null state, or typed
        // channels off fall back to the sound-based choice in getTargetChannelId.
        Notification.Builder mNotificationBuilder;
        if (NotificationChannelConfig.isTypedChannelEnabled()) {
            if (noticeInfo.state == null) {
                mNotificationBuilder = NotificationChannelHelper.newNotificationBuilder(context,getTargetChannelId(logger, context, noticeInfo));
            } else {
                String style = noticeInfo.state.url;
                if ("S".equals(style)) {
                    mNotificationBuilder = NotificationChannelHelper.newNotificationBuilder(context, BehaviorMonitor.getSingleChannelId(logger, context, noticeInfo));
                } else if ("M".equals(style)) {
                    mNotificationBuilder = NotificationChannelHelper.newNotificationBuilder(context, BehaviorMonitor.getMultiChannelId(logger, context, noticeInfo));
                } else {
                    mNotificationBuilder = NotificationChannelHelper.newNotificationBuilder(context,getTargetChannelId(logger, context, noticeInfo));
                }
            }
        } else {
            mNotificationBuilder = NotificationChannelHelper.newNotificationBuilder(context,getTargetChannelId(logger, context, noticeInfo));
        }
        return mNotificationBuilder;
    }

    public final Notification getDefaultNotification(TraceLogger logger) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(logger, this, redirect, "11", TraceLogger.class,
                    Notification.class);
            if (result.isSupported) {
                return (Notification) result.result;
            }
        }
        // Builds the plain text notice used when no custom or merged layout applies. The timestamp
        // is set to now and shown, the large icon follows setLargeIcon's switch, and the builder
        // is offered to grouping before build.
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT < 26) {
            builder = new Notification.Builder(context);
            builder.setLights(0xff00ff00, 300, 1000).setPriority(Notification.PRIORITY_HIGH);
        } else {
            builder = createBuilder(logger);
        }
        Bundle bundle = new Bundle();
        bundle.putString("messageKey", noticeInfo.msgKey);
        LoggerFactory.getTraceLogger().debug(LOG_TAG,"getNotificationDefault set messageKey:" + noticeInfo.msgKey + " " + noticeInfo.tMsgId);
        long currentTime = System.currentTimeMillis();
        builder.setSmallIcon(getNoticeIcon(logger))
                .setTicker(noticeInfo.text)
                .setContentTitle(noticeInfo.title)
                .setContentText(noticeInfo.text)
                .setAutoCancel(true)
                .setExtras(bundle)
                .setWhen(currentTime)
                .setShowWhen(true);
        setLargeIcon(builder);
        NotificationGroupHelper.prepareGroup(noticeInfo, builder);
        Notification notification = null;
        notification = builder.build();
        return notification;
    }

    public final String getTargetChannelId(TraceLogger logger,Context context, NoticeInfo info) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] args = new Object[]{logger, context, info, TraceLogger.class, Context.class, NoticeInfo.class, String.class};
            PatchProxyResult result = PatchProxy.proxy(args, this, redirect, "12");
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        // Maps the message's sound text to a channel id. Exactly file=diaoluo_da.mp3 and
        // file=voicecall_yyth.mp3 each get their own fixed channel id. Null info, a null sound,
        // any other text, a missing NotificationManager or any Throwable give the default channel
        // id.
        if (info == null) {
            logger.error(LOG_TAG,"getTargetChannelId, PushNoticeInfo is null, return default channel");
            return DefaultChannel.getChannelId();
        }
        String sound = info.sound;
        if (sound == null) {
            logger.error(LOG_TAG,"getTargetChannelId, soundText is null, return default channel");
            return DefaultChannel.getChannelId();
        }
        try {
            if ("file=diaoluo_da.mp3".equals(sound)) {
                // soundChannelCreated is static, so once the channel has been found or created,
                // later instances skip the manager lookup. It is set only after success: a null
                // manager returns early and leaves it false, so the check runs again next time.
                if (!soundChannelCreated) {
                    NotificationManager notificationMgr = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                    if (notificationMgr == null) {
                            logger.error(LOG_TAG, "getTargetChannelId, notification manager can't be null");
                            return DefaultChannel.getChannelId();
                    }
                    NotificationChannel oldChannel = NotificationChannelHelper.getTransferChannel(notificationMgr);
                    // The sound is attached only when the channel is first created, and an
                    // existing channel is left as it is, since Android keeps a channel's sound
                    // fixed after creation. For the first special text, parseSoundFile yields
                    // diaoluo_da.mp3 and getMsgSoundUri looks for raw resource diaoluo_da; if that
                    // cannot be opened, the channel is created without a custom sound.
                    if (oldChannel == null) {
                            NotificationChannelHelper.doNothing();
                            NotificationChannel channel = NotificationChannelHelper.createTransferChannel();
                            String soundFile = parseSoundFile(logger, sound);
                            Uri soundUri = getMsgSoundUri(logger, soundFile);
                            if (soundUri != null) {
                                    NotificationChannelHelper.setChannelSound(channel, soundUri, Notification.AUDIO_ATTRIBUTES_DEFAULT);
                            } else {
                                    logger.error(LOG_TAG, "getTargetChannelId, soundUri is null");
                            }
                            NotificationChannelHelper.createChannel(notificationMgr, channel);
                            logger.warn(LOG_TAG, "getTargetChannelId, channel is created");
                    } else {
                            logger.info(LOG_TAG, "getTargetChannelId, channel is existed");
                    }
                    soundChannelCreated = true;
                }
                logger.info(LOG_TAG, "getTargetChannelId, snd:file=diaoluo_da.mp3, return 'alipay_transfer' channel");
                return "alipay_transfer";
            } else if ("file=voicecall_yyth.mp3".equals(sound)) {
                // Same find-or-create step as above for the second special sound, tracked by its
                // own static flag.
                if (!voiceChannelCreated) {
                    NotificationManager notificationMgr = (NotificationManager) context
                            .getSystemService(Context.NOTIFICATION_SERVICE);
                    if (notificationMgr == null) {
                        logger.error(LOG_TAG,"getTargetChannelId, notification manager can't be null");
                        return DefaultChannel.getChannelId();
                    }
                    NotificationChannel oldChannel = NotificationChannelHelper.getVoiceCallChannel(notificationMgr);
                    if (oldChannel == null) {
                        NotificationChannelHelper.doNothing();
                        NotificationChannel channel = NotificationChannelHelper.createVoiceCallChannel();
                        String soundFile = parseSoundFile(logger, sound);
                        Uri soundUri = getMsgSoundUri(logger, soundFile);
                        if (soundUri != null) {
                            NotificationChannelHelper.setChannelSound(channel,soundUri,Notification.AUDIO_ATTRIBUTES_DEFAULT);
                        } else {
                            logger.error(LOG_TAG, "getTargetChannelId, soundUri is null");
                        }
                        NotificationChannelHelper.createChannel(notificationMgr, channel);
                        logger.warn(LOG_TAG,"getTargetChannelId, channel is created");
                    } else {
                        logger.info(LOG_TAG,"getTargetChannelId, channel is existed");
                    }
                    voiceChannelCreated = true;
                }
                logger.info(LOG_TAG, "getTargetChannelId, snd:file=voicecall_yyth.mp3, return 'alipay_voicecall' channel");
                return "alipay_voicecall";
            }
            else {
                logger.error(LOG_TAG,"getTargetChannelId, no target soundText, return default channel");
                return DefaultChannel.getChannelId();
            }
        } catch (Throwable e) {
            logger.error(LOG_TAG,"getTargetChannelId, some error, return default channel", e);
            return DefaultChannel.getChannelId();
        }
    }

    public final RemoteViews buildRcusViews(String pakName, int layoutId, int left) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] args = new Object[]{pakName, layoutId, left, String.class, int.class, int.class, RemoteViews.class};
            PatchProxyResult result = PatchProxy.proxy(args, this, redirect, "13");
            if (result.isSupported) {
                return (RemoteViews) result.result;
            }
        }
        // left 0 hands off to buildLcusViews without a height limit, passing layoutId as its
        // layout. Otherwise the rcus layout gets the title, text and current time. The right
        // button is made visible, coloured from cusStyleBtnBgColor and labelled only when button
        // text is non-empty; with empty text it keeps the visibility its layout declares.
        if (left == 0) {
            return buildLcusViews(false, layoutId, pakName);
        } else {
            RemoteViews remoteViews = new RemoteViews(pakName, layoutId);
            int rcusTitleId = BehaviorMonitor.getViewId(context, "push_rcus_title");
            int rcusContentId = BehaviorMonitor.getViewId(context, "push_rcus_content");
            int rcusDateId = BehaviorMonitor.getViewId(context, "push_rcus_date");
            remoteViews.setTextViewText(rcusTitleId, noticeInfo.title);
            remoteViews.setTextViewText(rcusContentId, noticeInfo.text);
            remoteViews.setTextViewText(rcusDateId, BehaviorMonitor.getCurrentTimeText());
            if (!TextUtils.isEmpty(noticeInfo.cusStyleBtnText)) {
                int btnResId = BehaviorMonitor.getViewId(context, "push_rcus_right_btn");
                int btnBgId = BehaviorMonitor.getBgColorRes(context, noticeInfo.cusStyleBtnBgColor);
                remoteViews.setInt(btnResId, "setVisibility", View.VISIBLE);
                remoteViews.setInt(btnResId, "setBackgroundResource", btnBgId);
                remoteViews.setTextViewText(btnResId, noticeInfo.cusStyleBtnText);
            }
            return remoteViews;
        }
    }

    public final RemoteViews buildLcusViews(boolean isLimitHeight, int limitHeightLayoutId, String pkg) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] args = new Object[]{isLimitHeight, limitHeightLayoutId, pkg, boolean.class, int.class, String.class, RemoteViews.class};
            PatchProxyResult result = PatchProxy.proxy(args, this, redirect, "14");
            if (result.isSupported) {
                return (RemoteViews) result.result;
            }
        }
        // Fills the lcus title, text, time and optional button the same way as the rcus layout.
        // When isLimitHeight is true, the root view gets 4 dp of padding on every side, converted
        // to pixels by BehaviorMonitor.dpToPx.
        RemoteViews remoteViews = new RemoteViews(pkg, limitHeightLayoutId);
        int lcusTitleId = BehaviorMonitor.getViewId(context, "push_lcus_title");
        int lcusContentId = BehaviorMonitor.getViewId(context, "push_lcus_content");
        int lcusDateId = BehaviorMonitor.getViewId(context, "push_lcus_date");
        remoteViews.setTextViewText(lcusTitleId, noticeInfo.title);
        remoteViews.setTextViewText(lcusContentId, noticeInfo.text);
        remoteViews.setTextViewText(lcusDateId, BehaviorMonitor.getCurrentTimeText());
        if (!TextUtils.isEmpty(noticeInfo.cusStyleBtnText)) {
            int btnResId = BehaviorMonitor.getViewId(context, "push_lcus_right_btn");
            remoteViews.setInt(btnResId, "setVisibility", View.VISIBLE);
            int btnBgId = BehaviorMonitor.getBgColorRes(context, noticeInfo.cusStyleBtnBgColor);
            remoteViews.setInt(btnResId, "setBackgroundResource", btnBgId);
            remoteViews.setTextViewText(btnResId, noticeInfo.cusStyleBtnText);
        }
        if (isLimitHeight) {
            int rootId = BehaviorMonitor.getViewId(context, "push_lcus_root");
            int padding = BehaviorMonitor.dpToPx(4.0F);
            remoteViews.setViewPadding(rootId, padding, padding, padding, padding);
        }
        return remoteViews;
    }

    public final Notification getMergeNotification(TraceLogger logger, int num) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] args = new Object[]{logger, num, TraceLogger.class, int.class, Notification.class};
            PatchProxyResult result = PatchProxy.proxy(args, this, redirect, "5");
            if (result.isSupported) {
                return (Notification) result.result;
            }
        }
        // Builds the single notice that stands for num messages of one merge template, and uses
        // default priority below API 26 rather than the high priority given to single notices.
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT < 26) {
            builder = new Notification.Builder(context);
            builder.setLights(0xff00ff00, 300, 1000).setPriority(Notification.PRIORITY_DEFAULT);
        } else {
            builder = createBuilder(logger);
        }
        // The title comes from the merge stats and falls back to the message title when empty. The
        // text is always the stats content, and setNumber shows the count.
        String title = noticeInfo.state.stats.title;
        if (TextUtils.isEmpty(title)) {
            title = noticeInfo.title;
        }
        setLargeIcon(builder);
        Bundle bundle = new Bundle();
        bundle.putString("messageKey", noticeInfo.msgKey);
        LoggerFactory.getTraceLogger().debug(LOG_TAG,"getMergeNotification set messageKey:" + noticeInfo.msgKey + " " + noticeInfo.tMsgId);
        long currentTime = System.currentTimeMillis();
        // Here the small icon comes from NotificationUtil, not from the getNoticeIcon cache.
        builder.setSmallIcon(NotificationUtil.getNoticeIcon(context))
                .setTicker(noticeInfo.text)
                .setContentTitle(title)
                .setContentText((String) noticeInfo.state.stats.content)
                .setAutoCancel(true)
                .setNumber(num)
                .setExtras(bundle)
                .setWhen(currentTime)
                .setShowWhen(true);
        NotificationGroupHelper.prepareGroup(noticeInfo, builder);
        Notification notification = null;
        notification = builder.build();
        return notification;
    }

    public final Uri getMsgSoundUri(TraceLogger logger, String soundUrl) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] args = new Object[]{logger, soundUrl, TraceLogger.class, String.class, Uri.class};
            PatchProxyResult result = PatchProxy.proxy(args, this, redirect, "7");
            if (result.isSupported) {
                return (Uri) result.result;
            }
        }
        Uri soundUri = null;
        if (soundUrl == null || soundUrl.length() <= 0) {
            return soundUri;
        }
        try {
            String sound = "";
            int index = soundUrl.lastIndexOf(".");
            if (index > 0) {
                sound = soundUrl.substring(0, index);
            }
            if (sound == null || sound.length() == 0) {
                sound = soundUrl;
            }
            String pkgName = context.getApplicationInfo().packageName;
            // File.separatorChar is '/' on Android, so this forms the usual android.resource URI
            // from the package, the raw type and the entry name.
            soundUri = Uri.parse("android.resource://" + pkgName + File.separatorChar + "raw" + File.separatorChar + sound);
            if (!soundResExists(logger, soundUri)) {
                soundUri = null;
            }
        } catch (Throwable e) {
            logger.error(LOG_TAG, "getMsgSoundUri", e);
        }
        return soundUri;
    }

    public final PendingIntent getClickIntent(TraceLogger logger, NoticeInfo info, int nId, int num, String channelType) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] args = new Object[]{logger, info, nId, num, channelType, TraceLogger.class, NoticeInfo.class,
                    int.class, int.class, String.class, PendingIntent.class};
            PatchProxyResult result = PatchProxy.proxy(args, this, redirect, "3");
            if (result.isSupported) {
                return (PendingIntent) result.result;
            }
        }
    	// Builds the PendingIntent fired when the notice is tapped. It targets the push service or
    	// the action activity, depending on BehaviorMonitor.useServiceIntent.
    	Intent intent = new Intent();
        boolean use_service_intent = BehaviorMonitor.useServiceIntent();
        if (use_service_intent) {
            intent.setClass(context, PushDistributerService.class);
        } else {
            intent.setClass(context, PushMsgActionActivity.class);
            // Starting an activity from a context that is not an activity needs
            // FLAG_ACTIVITY_NEW_TASK.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // Adding msgKey to the action keeps each message's intent distinct under
        // Intent.filterEquals. Every PendingIntent here uses request code 0, so otherwise intents
        // that are equal apart from extras would resolve to one shared PendingIntent.
        intent.setAction("alipay.pushservice.action.CLICK" + info.msgKey);
        
        intent.putExtra("push_channel_type", channelType);
        
        intent.putExtra("push_key", info.msgKey);
        intent.putExtra("push_noticeId", String.valueOf(nId));
        intent.putExtra("push_type", info.state.getPushType());
        intent.putExtra("push_tMsgId", info.tMsgId);
        intent.putExtra("withMsgBoxNfc", info.state.silent);
        if (!TextUtils.isEmpty(info.state.socialId)) {
            intent.putExtra("push_type_biz_id", info.state.socialId);
        }
        if (!TextUtils.isEmpty(info.state.url)) {
            intent.putExtra("push_type_msg_type", info.state.url);
        }
        String pushData = info.msgData;
        // For merged groups of more than one, the merge URI replaces the message data, following
        // the same rule as recordPushEvent; a num of 0 or 1 keeps msgData.
        if (num > 1 && info.state.merged) {
            pushData = (String) info.state.stats.uri;
        }
        intent.putExtra("push_data", pushData);
        intent.putExtra("push_appId", info.appId);
        intent.putExtra("push_msg_templatecode", info.templateCode);
        intent.putExtra("push_msg_idtype", info.idType);
        intent.putExtra("push_msg_channel", info.msgChannel);

        intent.putExtra("push_type_msg_content", info.text);
        intent.putExtra("push_type_msg_title", info.title);
        intent.putExtra("push_exposure_strategy", info.exposureStrategy);
        intent.putExtra("push_exposure_deadline", info.exposureDeadline);
        intent.putExtra("push_msg_receive_time", info.receiveTime);
 
        intent.putExtra("cusStyle", info.cusStyle);
        intent.putExtra("cusStyleLeft", info.cusStyleLeft);
        // Button presence and grouping are sent as "Y" or "N" strings rather than as booleans.
        intent.putExtra("cusStyleBtn", TextUtils.isEmpty(info.cusStyleBtnText) ? "N" : "Y");
        intent.putExtra("showWithGroup", info.showWithGroup ? "Y" : "N");
        
        PushDisplayOn.append70PCTIfNeed(intent, info);
        PendingIntent pendingIntent = null;
        if (BehaviorMonitor.useServiceIntent()) {
            // FLAG_ONE_SHOT lets the intent fire only once. FLAG_IMMUTABLE keeps its extras fixed
            // and meets the need to declare mutability on Android 12 and above.
            pendingIntent = PendingIntent.getService(context, 0, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
        } else {
            pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
        }
        logger.debug(LOG_TAG, "getClickIntent, msgId: " + info.msgKey + ", noticeId: "+ nId + ", url: " + pushData);
        return pendingIntent;
    }

    public final PendingIntent getDeleteIntent(int nId, NoticeInfo info, TraceLogger logger) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] args = new Object[]{nId, info, logger, int.class, NoticeInfo.class, TraceLogger.class, PendingIntent.class};
            PatchProxyResult result = PatchProxy.proxy(args, this, redirect, "4");
            if (result.isSupported) {
                return (PendingIntent) result.result;
            }
        }
        // Built when the user dismisses the notice. It always targets the push service and carries
        // a subset of the click extras. Its DELETE action with msgKey appended keeps it distinct
        // from the click intent and from other messages' intents.
        PendingIntent deleteIntent = null;
        Intent cancel_intent = new Intent();
        cancel_intent.setClass(context, PushDistributerService.class);
        cancel_intent.setAction("alipay.pushservice.action.DELETE" + info.msgKey);
        cancel_intent.putExtra("push_key", info.msgKey);
        cancel_intent.putExtra("push_noticeId", String.valueOf(nId));
        cancel_intent.putExtra("push_type", info.state.getPushType());
        cancel_intent.putExtra("push_tMsgId", info.tMsgId);
        if (!TextUtils.isEmpty(info.state.socialId)) {
            cancel_intent.putExtra("push_type_biz_id", info.state.socialId);
        }
        if (!TextUtils.isEmpty(info.state.url)) {
            cancel_intent.putExtra("push_type_msg_type", info.state.url);
        }
        deleteIntent = PendingIntent.getService(context, 0, cancel_intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
        logger.debug(LOG_TAG, "getDeleteIntent, msgId: " + info.msgKey + ", noticeId: " + nId);
        return deleteIntent;
    }

    /**
     * Process-wide flags, set once getTargetChannelId has found or created the matching sound
     * channel, so later messages skip the channel lookup.
     */
    public static boolean soundChannelCreated;
    public static boolean voiceChannelCreated;

    public final void showMsg() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "23", void.class).isSupported) {
            return;
        }
        // Any Throwable from showMsgInternal is logged and reported as a failure point named after
        // its class, for example .showMsg.NullPointerException, instead of reaching the caller.
        try
        {
            showMsgInternal();
        }
        catch (Throwable e)
        {
            PushLogUtils.w(LOG_TAG, "invoke showMsg error.", e);
            logFailedPoint(".showMsg.".concat(e.getClass().getSimpleName()));
        }
    }
    
    
    public static int cancelMergedNotices(int tempNid, NoticeInfo info, TraceLogger logger) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] args = new Object[]{tempNid, info, logger, int.class, NoticeInfo.class, TraceLogger.class, int.class};
            PatchProxyResult result = PatchProxy.proxy(args, null, redirect, "17");
            if (result.isSupported) {
                return (Integer) result.result;
            }
        }
        // Stores this message under its merge template id, then cancels every notice id stored for
        // that template and returns how many records the query found; the record for tempNid is
        // saved before the query runs. Stored ids that do not parse, or that parse to 0, are not
        // cancelled but are still counted. An empty template id returns 0 without saving, and any
        // Exception in the block is logged and leaves 0.
        int mergeCount = 0;
        String mergeTid = info.state.stats.templateId;
        logger.debug(LOG_TAG, "preMergeMsg, mergeTid: ".concat(mergeTid));
        if (!TextUtils.isEmpty(mergeTid)) {
            try {
                saveMergeMsg(tempNid, info, logger);
                ArrayList<MergeMsgRecord> msgRecords = MergeMsgStore.getInstance().queryByMergeId(mergeTid);
                int size = msgRecords.size();
                logger.debug(LOG_TAG, "preMergeMsg, merge msg list size: " + size);
                for (int i = 0; i < size; i++) {
                    logger.debug(LOG_TAG, "preMergeMsg, cancel notification, idx: " + i + ", nId: " + msgRecords.get(i).noticeId);
                    int id = 0;
                    try {
                        id = Integer.parseInt(msgRecords.get(i).noticeId);
                    }
                    catch (NumberFormatException e) {
                    }
                    if (id != 0) {
                    	PushSystemNotificationProxy.getInstance().cancel(id);
                    }
                }
                mergeCount = size;
            } catch (Exception e) {
                logger.error(LOG_TAG, "preMergeMsg, unexpected error: " + e);
            }
        }
        logger.debug(LOG_TAG, "preMergeMsg, mergeCount: " + mergeCount + ", noticeId: " + tempNid);
        return mergeCount;
    }

    public static void saveMergeMsg(int nId, NoticeInfo info, TraceLogger logger) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] args = new Object[]{nId, info, logger, int.class, NoticeInfo.class, TraceLogger.class, void.class};
            if (PatchProxy.proxy(args, null, redirect, "18").isSupported) {
                return;
            }
        }
        // One merge record per shown message, keyed by the template id, with the notice id as a
        // string and the current time. The merge content and URI come from the state's stats and
        // are cast to String.
        MergeMsgRecord msgRecord = new MergeMsgRecord();
        msgRecord.noticeId = String.valueOf(nId);
        msgRecord.time = System.currentTimeMillis();
        msgRecord.msgId = info.msgKey;
        msgRecord.title = info.title;
        msgRecord.content = info.text;
        msgRecord.mergeId = info.state.stats.templateId;
        msgRecord.mergeContent = (String) info.state.stats.content;
        msgRecord.mergeUri = (String) info.state.stats.uri;
        MergeMsgStore.getInstance().save(msgRecord);
        logger.debug(LOG_TAG, "saveMergeMsg, noticeId: " + nId + ", msgId: " + msgRecord.msgId + ", mTemId: " + msgRecord.mergeId);
    }

    public static void saveSocialMsg(TraceLogger logger, int nId, NoticeInfo info, String userId) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] args = new Object[]{logger, nId, info, userId, TraceLogger.class, int.class, NoticeInfo.class,
                    String.class, void.class};
            if (PatchProxy.proxy(args, null, redirect, "19").isSupported) {
                return;
            }
        }
        // The sub-business id is the notice id string and the count starts at 1. msgType is set
        // only when the state's url is non-empty, and the record is stored under userId.
        BizMsgRecord msgRecord = new BizMsgRecord();
        msgRecord.noticeId = String.valueOf(nId);
        msgRecord.time = System.currentTimeMillis();
        msgRecord.msgId = info.msgKey;
        msgRecord.bizId = info.state.socialId;
        msgRecord.subBizId = msgRecord.noticeId;
        msgRecord.msgCount = 1;
        if (!TextUtils.isEmpty(info.state.url)) {
            msgRecord.msgType = info.state.url;
        }
        BizMsgStore.getInstance().save(msgRecord, userId);
        logger.debug(LOG_TAG, "saveSocialMsg, noticeId=" + msgRecord.noticeId+ ", msgId=" + msgRecord.msgId + ", mBizId=" + msgRecord.bizId + ", mSubBizId=" + msgRecord.subBizId + ", bMsgCount=" + msgRecord.msgCount);
    }

    public final void logFailedPoint(String point) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(point, this, redirect, "16", String.class, void.class).isSupported) {
            return;
        }
        // Reports only for messages whose state status is 1; null noticeInfo or state reports
        // nothing. The point is appended to LOG_TAG, so the switch check reports LOG_TAG followed
        // by .showMsgInternal.SwitcherClosed.
        if (noticeInfo != null && noticeInfo.state != null) {
            if (noticeInfo.state.status == 1) {
                VoiceBroadcastUtils.logFailedPoint(noticeInfo.msgKey, LOG_TAG + point);
            }
        }

    }

    public final boolean isVoiceDelayed() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "15", boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        // Asks the voice broadcast component whether this message should be delayed, and answers
        // false when no component is registered. A true result makes showMsgInternal return before
        // showing or speaking anything.
        boolean isDelayed = false;
        VoiceBroadcastComponetService service = VoiceBroadcastComponentUtil.getInstance().getVoiceBroadcastComponetService();
        if (service != null) {
            VoiceNoticeInfo voiceNoticeInfo = noticeInfo != null ? noticeInfo.toVoiceNoticeInfo(channel) : null;
            isDelayed = service.isDelayed(voiceNoticeInfo);
        }
        PushLogUtils.i(LOG_TAG, "showMsgInternal, notification isDelay? isDelay=" + isDelayed);
        if (isDelayed) {
            return true;
        }
        return isDelayed;
    }

    public final void showMsgInternal() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "24", void.class).isSupported) {
            return;
        }
        TraceLogger logger = LoggerFactory.getTraceLogger();
        // Every step runs while holding the NotificationUtil class monitor, so revert, id choice,
        // merge cancellation and posting for one message do not interleave with other code
        // synchronised on the same class.
        synchronized (NotificationUtil.class) {
            if (!voiceEnabled) {
                PushLogUtils.w(LOG_TAG, "showMsgInternal, skip show notification, business notify is closed");
                logFailedPoint(".showMsgInternal.SwitcherClosed");
                return;
            }
            PushLogUtils.i(LOG_TAG, "voiceBroadcast=" + voiceBroadcastFlag);
            // The voice component can delay a message only when voice broadcast is requested; a
            // delayed message is neither shown nor spoken here.
            if ("true".equals(voiceBroadcastFlag) && isVoiceDelayed()) {
                return;
            }
            PushLogUtils.i(LOG_TAG, "PushMessageDirectDisplay entered");
            // The result from revertNotification decides the id. A result of 1 means notifications
            // were removed and this message stops here. A result of 0 means there is nothing to
            // reuse, so a random id is drawn. Any other value is reused as the id, so posting
            // replaces the earlier notice.
            int tempNid = NotificationUtil.revertNotification(this.context, noticeInfo);
            if (tempNid == 1) {
                PushLogUtils.w(LOG_TAG, "revertNotification worked, delete some notification");
                return;
            }
            int nId = new Random().nextInt();
            if (tempNid == 0 || tempNid == 1) {
                tempNid = nId;
            } else {
                nId = tempNid;
                PushLogUtils.i(LOG_TAG, "revertNotification, use old notification id:" + tempNid);
            }
            // Only merged messages go through cancelMergedNotices; otherwise mergeNum stays 0 and
            // the single-message path is taken.
            int mergeNum = 0;
            if (noticeInfo.state.merged) {
                mergeNum = cancelMergedNotices(tempNid, noticeInfo, logger);
            }
            Notification notification = null;
            // More than one stored record gives one merged notice whose id is the template id
            // parsed as an int, so each new message of that template replaces the same notice. For
            // example, template 1001 with three records is shown with the number 3 under id 1001.
            // A template id that is not numeric keeps tempNid.
            if (mergeNum > 1) {
                notification = getMergeNotification(logger, mergeNum);
                nId = tempNid;
                try {
                    String templateId = noticeInfo.state.stats.templateId;
                    nId = Integer.parseInt(templateId);
                } catch (NumberFormatException e) {
                    PushLogUtils.w(LOG_TAG, "showMsgInternal error ", e);
                }
            } else {
                notification = getCustomNotification(logger);
            }
            // When the state asks for it, FLAG_NO_CLEAR keeps the notice from being removed by
            // clear-all.
            if (noticeInfo.state.noClear) {
                notification.flags |= Notification.FLAG_NO_CLEAR;
            }
            notification.flags |= Notification.FLAG_SHOW_LIGHTS;
            // Vibration, sound and default lights are added only when BehaviorMonitor allows
            // ringing, and the vibrate and sound setters do nothing on API 26 and above. A request
            // for silence from the voice component suppresses only the sound, not the vibration.
            if (BehaviorMonitor.canRing()) {
                // vibrate/sound/flash
                setBizNoticeVibrate(logger, notification);
                notification.defaults = notification.defaults | Notification.DEFAULT_LIGHTS;
                boolean silentNotification = false;
                VoiceBroadcastComponetService service = VoiceBroadcastComponentUtil.getInstance()
                        .getVoiceBroadcastComponetService();

                if (service != null) {
                    silentNotification = service
                            .needSilentNotification(noticeInfo != null ? noticeInfo.toVoiceInfo() : null);
                }
                PushLogUtils.i(LOG_TAG, "needSilent=" + silentNotification);
                if (!silentNotification) {
                    setBizNoticeSound(logger, notification);
                }
            }
            // The intents are attached once the id is final, so both carry the id the notice is
            // posted under.
            notification.contentIntent = getClickIntent(logger, noticeInfo, nId, mergeNum, channel);
            notification.deleteIntent = getDeleteIntent(nId, noticeInfo, logger);
            // shown keeps the same NoticeInfo from being shown twice. It is set only after a
            // successful notify.
            if (!noticeInfo.shown) {
                // show notification
                NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                // A state that is not notifiable skips posting but still falls through to the
                // voice broadcast and id bookkeeping below. A null manager on the notifiable path
                // returns before those steps.
                if (noticeInfo.state.notifiable) {
                    if (manager == null) {
                        PushLogUtils.w(LOG_TAG,
                                "showMsgInternal, notification manager is null, noticeId: " + nId
                                        + "msgId: " + noticeInfo.msgKey);
                        return;
                    }
                    // The callback gets the display mode and foreground flag before the skip
                    // decision, so it fires even for messages that are then skipped by display
                    // mode.
                    String appDisplayMode = BehaviorMonitor.getAppDisplayMode(this.noticeInfo);
                    boolean foreground = BehaviorMonitor.getDisplayFlag(context, noticeInfo);
                    NotificationUtil.dispatchLeopardPushCallback(context,noticeInfo,"PushMessageDirectDisplay",appDisplayMode,foreground);
                    if (BehaviorMonitor.shouldSkipByDisplayMode(context, noticeInfo, appDisplayMode, foreground)) {
                        PushLogUtils.i(LOG_TAG, "showMsgInternal, skip notification by appDisplayMode, noticeId: " + nId);
                        return;
                    }
                    // Push event recording, like the notice-shown logging further down, passes its
                    // event name, receive time and badge to BehaviorMonitor.isRateLimited and is
                    // skipped when that returns true.
                    if (!BehaviorMonitor.isRateLimited("addUEPPushEvent", noticeInfo.receiveTime, noticeInfo.badge)) {
                        recordPushEvent(channel, mergeNum);
                    }
                    NotificationGroupHelper.delayShowOnForceLogout("pushProc", noticeInfo.title);
                    PushSystemNotificationProxy.getInstance().notify(nId, notification);
                    PushLogUtils.i(LOG_TAG, "showMsgInternal, notification has been send, noticeId: " + nId);
                    // Same grouping test as in getCustomNotification: default style, or custom
                    // style without a group limit.
                    int cusStyle = noticeInfo.cusStyle;
                    if (cusStyle == 0 ||
                            (cusStyle != 0 && noticeInfo.cusStyleGroupLimit == 0)) {
                    	NotificationGroupHelper.processNotification(noticeInfo, context, notification);
                    }
                    this.noticeInfo.shown = true;
                    // The display report runs unless the named config switch is on; its default of
                    // false keeps the report running.
                    boolean disablePushBundleLoadingImageANR = PushConfigUtils.getBoolConf(
                            PushAppUtils.getContext(), "Push_rb_10_7_90_loadImage_anr", false);
                    if (!disablePushBundleLoadingImageANR) {
                        PushLogUtils.i(LOG_TAG, "invoke PushMessageDirectDisplay::showMsgInternal::onDisplayReport start");
                        PushDisplayOn.onDisplayReport(new PushClickInfo(noticeInfo.msgChannel, noticeInfo.idType, noticeInfo.templateCode));
                        PushLogUtils.i(LOG_TAG, "invoke PushMessageDirectDisplay::showMsgInternal::onDisplayReport end");
                    }
                } else {
                    PushLogUtils.i(LOG_TAG, "showMsg was disabled, due to isAlert = " + noticeInfo.state.notifiable);
                }
                // voice broadcast
                if ("true".equals(voiceBroadcastFlag)) {
                    // status is passed on only for silent messages and is -1 otherwise. Voice
                    // behaviour is recorded when the component says the notice can be played, or
                    // when the message is silent.
                    PushMessageState state = noticeInfo != null ? noticeInfo.state : null;
                    boolean isSilent = state != null ? state.silent : false;
                    int status = isSilent ? state.status : -1;
                    VoiceNoticeInfo voiceNoticeInfo = noticeInfo != null ? noticeInfo.toVoiceNoticeInfo(channel) : null;

                    if (voiceNoticeInfo != null) {
                        // Receive times and the template are added to the voice notice before
                        // playSoundIfPossible so that the component gets them with the request.
                        voiceNoticeInfo.addParam("pushReceiveTime", noticeInfo.receiveTime);
                        voiceNoticeInfo.addParam("clientReceiveTime", noticeInfo.networkReceiveTime);
                        voiceNoticeInfo.addParam("template", noticeInfo.templateCode);
                        PushLogUtils.i(LOG_TAG, "lgkwl_push_receivetime, pushMessageDirect=" + noticeInfo.receiveTime + ",template=" + noticeInfo.templateCode + ",netRecTime=" + noticeInfo.networkReceiveTime);
                    }

                    boolean isReadable = false;
                    VoiceBroadcastComponetService service = VoiceBroadcastComponentUtil.getInstance()
                            .getVoiceBroadcastComponetService();

                    if (service != null) {
                        service.playSoundIfPossible(voiceNoticeInfo);
                        isReadable = service
                                .validForPlaySound(noticeInfo != null ? noticeInfo.toVoiceNoticeInfo(channel) : null);
                    }
                    if (isReadable || isSilent) {
                        VoiceBroadcastUtils.voiceSoundBehavor(
                                noticeInfo != null ? noticeInfo.tMsgId : "",
                                noticeInfo != null ? noticeInfo.msgKey : "", channel,
                                noticeInfo.templateCode, status,
                                noticeInfo.getVoiceSoundType(), noticeInfo.getVoiceSoundExtra());
                    }
                }
                PushLogUtils.i(LOG_TAG, "showMsgInternal, voice broadcast has been processed, noticeId: " + nId);
                // Messages whose socialId is exactly "social" are stored as business records for
                // the current user, and only when a user id is known. All other messages go to
                // NotificationUtil's id map.
                if (noticeInfo.state == null || !"social".equals(noticeInfo.state.socialId)) {
                    NotificationUtil.saveMsgIdMap(nId, noticeInfo);
                } else {
                    PushAppInfo appinfo = new PushAppInfo(context);
                    String userId = appinfo.getUserId();
                    if (!TextUtils.isEmpty(userId)) {
                        saveSocialMsg(logger, nId, noticeInfo, userId);
                    }
                }
                // From API 26 on, every channel is logged one per line, showing the channel
                // settings in place when this message was handled.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    StringBuilder channelList = new StringBuilder();
                    for (Object obj : NotificationChannelHelper.getAllChannels(manager)) {
                        NotificationChannel channel = NotificationChannelHelper.castToChannel(obj);
                        channelList.append(NotificationChannelHelper.channelToString(channel));
                        channelList.append('\n');
                    }
                    PushLogUtils.i(LOG_TAG, "showMsgInternal, channel list: \n" + channelList.toString());
                }
                if (!BehaviorMonitor.isRateLimited("logShowMsgInfo", noticeInfo.receiveTime, noticeInfo.badge)) {
                    BehaviorMonitor.onNoticeShown(noticeInfo);
                }
            } else {
                PushLogUtils.w(LOG_TAG, "showMsgInternal, noticeInfo has been shown and dropped! msgId=" + noticeInfo.msgKey);
            }
        }
    }


    public final void setBizNoticeSound(TraceLogger logger, Notification notification) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] args = new Object[]{logger, notification, TraceLogger.class, Notification.class, void.class};
            if (PatchProxy.proxy(args, this, redirect, "20").isSupported) {
                return;
            }
        }
        // Works only below API 26 and only with sound enabled. Sound text that resolves to a raw
        // resource becomes notification.sound. Empty sound text, text with no file entry, or a
        // resource that cannot be opened falls back to the default sound flag. For example,
        // file=ring.mp3 resolves to raw/ring if it exists.
        if (Build.VERSION.SDK_INT >= 26) {
            logger.info(LOG_TAG, "setBizNoticeSound, skip set sound because device >= 26");
        } else {
            NoticeInfo info = this.noticeInfo;
            boolean enable = this.soundEnabled;
            if (enable) {
                String sound = info.sound;
                if (!TextUtils.isEmpty(sound)) {
                    String soundFile = parseSoundFile(logger, sound);
                    Uri soundUri = getMsgSoundUri(logger, soundFile);
                    if (soundUri != null) {
                        notification.sound = soundUri;
                        logger.debug(LOG_TAG, "setBizNoticeSound, sound url: " + soundUri);
                    } else {
                        notification.defaults |= Notification.DEFAULT_SOUND;
                    }
                } else {
                    notification.defaults |= Notification.DEFAULT_SOUND;
                }
            }
            logger.debug(LOG_TAG, "setBizNoticeSound, sound: " + enable + ", msgId: " + info.msgKey + ", notification: " + notification);
        }
    }

    public final void setBizNoticeVibrate(TraceLogger logger, Notification notification) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] args = new Object[]{logger, notification, TraceLogger.class, Notification.class, void.class};
            if (PatchProxy.proxy(args, this, redirect, "21").isSupported) {
                return;
            }
        }
        // Adds the default vibration only below API 26 and only when vibrateEnabled is true;
        // otherwise the notice is left as it is.
        if (Build.VERSION.SDK_INT >= 26) {
            logger.info(LOG_TAG, "setBizNoticeVibrate, skip set vibrate because device >= 26");
        } else {
            boolean enable = this.vibrateEnabled;
            if (enable) {
                notification.defaults |= Notification.DEFAULT_VIBRATE;
            }
            logger.debug(LOG_TAG, "setBizNoticeVibrate, vibrate: " + enable + ", msgId: " + noticeInfo.msgKey + ", notification: " + notification);
        }
    }

    public static String parseSoundFile(TraceLogger logger, String propText) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] args = new Object[]{logger, propText, TraceLogger.class, String.class, String.class};
            PatchProxyResult result = PatchProxy.proxy(args, null, redirect, "6");
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        // Parses sound text made of key=value pairs joined by &, matching keys without regard to
        // case. It returns the value of the last file entry, or "" if there is none; group is
        // parsed only for the log. Entries with no = or an empty key are skipped. For example,
        // FILE=a.mp3&group=g gives a.mp3. propText must not be null, since split is called on it
        // directly.
        logger.debug(LOG_TAG, "getMsgSoundProp, soundText:" + propText);
        String[] sounds = propText.split("&");
        String soundFile = "";
        String group = "";
        for (int i = 0; i < sounds.length; i++) {
            int index = sounds[i].indexOf("=");
            if (index > 0) {
                String key = sounds[i].substring(0, index);
                String value = sounds[i].substring(index + 1);
                logger.debug(LOG_TAG, "getMsgSoundProp, i=" + i + ", index=" + index + ", key=" + key + ", value=" + value);
                if ("file"
                        .equalsIgnoreCase(key)) {
                    soundFile = value;
                } else if ("group".equalsIgnoreCase(key)) {
                    group = value;
                }
            }
        }
        logger.debug(LOG_TAG, "getMsgSoundProp, soundFile: " + soundFile + ", soundGroup: " + group);
        return soundFile;
    }

    public final void setLargeIcon(Notification.Builder builder) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null
                && PatchProxy.proxy(builder, this, redirect, "22", Notification.Builder.class, void.class).isSupported) {
            return;
        }
        // Sets the app icon as the large icon only when the default large-icon switch is on,
        // filling the shared appIconRes cache when needed.
        if (PushRegisterAndBindManager.getInstance().isShowLargeIconWithDef()) {
            if (appIconRes == -1) {
                appIconRes = context.getApplicationInfo().icon;
            }
            Bitmap largeIcondIcon = null;
            // Below API 26 the icon is decoded as a bitmap resource. From 26 on, app icons can be
            // adaptive icons, so a helper that handles them makes the bitmap.
            if (Build.VERSION.SDK_INT < 26) {
                largeIcondIcon = DexAOPEntry.android_graphics_BitmapFactory_decodeResource_proxy_2(context.getResources(), appIconRes);
            } else {
                largeIcondIcon = AdaptiveIcons.getBitmapFromResId(context.getResources(), appIconRes);
            }
            builder.setLargeIcon(largeIcondIcon);
        } else {
            LoggerFactory.getTraceLogger().info(LOG_TAG, "setLargeIconWithSwitch, empty");
        }
    }
}
