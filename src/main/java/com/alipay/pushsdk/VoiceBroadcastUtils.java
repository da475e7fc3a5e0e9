/*
 * Turns a push notification's NotifierInfo into a voice-broadcast request and decides whether the
 * regular notification should still be shown. Sound settings arrive as a JSON string in the notice
 * extension. getSoundFlag and convertToVoiceModel each parse it, while isVoiceBroadcastMessage
 * scans raw text for the flag. playVoiceSound combines the conversion with
 * VoiceBroadcastComponetService checks and playback, and records events through voiceSoundBehavor.
 * Each method first offers its call to the hot-patch proxy.
 */
package com.alipay.pushsdk;

import android.text.TextUtils;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.common.logging.api.behavor.Behavor;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.rome.voicebroadcast.api.VoiceBroadcastComponetService;
import com.alipay.mobile.rome.voicebroadcast.model.VoiceBizSoundInfo;
import com.alipay.mobile.rome.voicebroadcast.model.VoiceNoticeExtInfo;
import com.alipay.mobile.rome.voicebroadcast.model.VoiceNoticeInfo;
import com.alipay.mobile.rome.voicebroadcast.util.VoiceBroadcastComponentUtil;
import com.alipay.pushsdk.data.MsgInfo;
import com.alipay.pushsdk.data.NotifierInfo;
import com.alipay.pushsdk.push.PushRegisterAndBindManager;
import com.alipay.pushsdk.util.log.LogUtil;

import org.json.JSONObject;

@MpaasClassInfo(ExportJarName="api", BundleName="android-phone-wallet-pushsdk", Level="base-component", Product="PUSH")
public final class VoiceBroadcastUtils
{
  // Hot-patch hook: when set, calls are routed through PatchProxy first.
  public static ChangeQuickRedirect changeQuickRedirect;

  public VoiceBroadcastUtils()
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      ConstructorCode code = PatchProxy.proxy(redirect, "0");
      if (code != null) {
        code.afterSuper(this);
        return;
      }
    }
  }

  /**
   * Uses -1 as the no-flag value for a null notifier, an empty extension, text that is not a JSON
   * object, or an object without soundFlag. Example: {"soundFlag":1} gives 1, {} gives -1, and
   * unparseable text is logged and gives -1.
   */
  public static int getSoundFlag(NotifierInfo notifierInfo)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      PatchProxyResult result = PatchProxy.proxy(notifierInfo, null, redirect, "1", NotifierInfo.class, int.class);
      if (result.isSupported)
        return ((Integer) result.result).intValue();
    }
    if ((notifierInfo != null) && (!TextUtils.isEmpty(notifierInfo.getNoticeExt())))
    {
      try
      {
        String noticeExt = notifierInfo.getNoticeExt();
        return new JSONObject(noticeExt).optInt("soundFlag", -1);
      }
      catch (Throwable throwable)
      {
        LoggerFactory.getTraceLogger().error("PushDirect.VoiceBroadcastUtils", "containsSoundFlag,th=" + throwable);
        return -1;
      }
    }
    LoggerFactory.getTraceLogger().info("PushDirect.VoiceBroadcastUtils", "getSoundFlag, noteinfo is null");
    return -1;
  }

  public static VoiceNoticeInfo convertToVoiceModel(NotifierInfo notifierInfo, String channel)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      PatchProxyResult result = PatchProxy.proxy(new Object[] { notifierInfo, channel, NotifierInfo.class, String.class, VoiceNoticeInfo.class }, null, redirect, "2");
      if (result.isSupported)
        return (VoiceNoticeInfo) result.result;
    }
    if (notifierInfo == null)
    {
      LoggerFactory.getTraceLogger().info("DataHelper", "convertToVoiceModel, noteInfo is null");
      return null;
    }
    try
    {
      String content = notifierInfo.getContent();
      String msgKey = "";
      MsgInfo msgInfo = notifierInfo.getMsgInfo();
      if (msgInfo != null)
        msgKey = msgInfo.getMsgKey();
      String uri = notifierInfo.getUri();
      // These defaults apply when the extension is empty; soundFlag defaults to 0 here, unlike the
      // -1 from getSoundFlag, so checks against -1 rely on getSoundFlag.
      int soundFlag = 0;
      String soundType = "";
      String bizSound = "";
      String koubeiUserId = "";
      String soundValue = "";
      long svrTime = 0L;
      String noticeExt = notifierInfo.getNoticeExt();
      // A non-empty extension that is not valid JSON throws, and the catch below then returns null
      // for the whole model rather than these defaults.
      if (!TextUtils.isEmpty(noticeExt))
      {
        JSONObject noticeExtJson = new JSONObject(noticeExt);
        soundFlag = noticeExtJson.optInt("soundFlag", 0);
        soundValue = noticeExtJson.optString("soundValue", "");
        svrTime = noticeExtJson.optLong("svrTime", 0L);
        koubeiUserId = noticeExtJson.optString("koubeiUserId", "");
        soundType = noticeExtJson.optString("soundType", "");
        bizSound = noticeExtJson.optString("bizSound", "");
      }
      // bizSound is wrapped in VoiceBizSoundInfo and nested inside the extension info with the
      // other parsed fields; channel passes through unchanged.
      return VoiceNoticeInfo.from(content, msgKey, uri, VoiceNoticeExtInfo.from(soundFlag, soundValue, svrTime, koubeiUserId, soundType, VoiceBizSoundInfo.from(bizSound)), channel);
    }
    catch (Throwable throwable)
    {
      LoggerFactory.getTraceLogger().error("DataHelper", "convertToVoiceModel, error=" + throwable);
      return null;
    }
  }

  public static boolean isVoiceBroadcastMessage(String message)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      PatchProxyResult result = PatchProxy.proxy(message, null, redirect, "3", String.class, boolean.class);
      if (result.isSupported)
        return ((Boolean) result.result).booleanValue();
    }
    // Matches text without parsing it. The first pattern finds the key in plain JSON, and the
    // second finds it in JSON escaped into a string value. Spacing must match exactly:
    // "soundFlag": 1 with a space gives false, while a value such as 10 still contains the pattern
    // and gives true.
    if (TextUtils.isEmpty(message))
      return false;
    return (message.contains("\"soundFlag\":1")) || (message.contains("\\\"soundFlag\\\":1"));
  }

  public static void logFailedPoint(String msgId, String reason)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      if (PatchProxy.proxy(new Object[] { msgId, reason, String.class, String.class, void.class }, null, redirect, "4").isSupported)
        return;
    }
    // With no message id to attach as param3, neither the behaviour event nor the trace log is
    // written.
    if (TextUtils.isEmpty(msgId))
      return;
    Behavor behavor = new Behavor();
    behavor.setBehaviourPro("VoiceBroadcast");
    behavor.setSeedID("vplay_CallVoiceFailed");
    behavor.setLoggerLevel(1);
    behavor.setParam3(msgId);
    behavor.addExtParam("reason", reason);
    LoggerFactory.getBehavorLogger().event(null, behavor);
    LoggerFactory.getTraceLogger().error("PushDirect.VoiceBroadcastUtils", "logFailedPoint, msgId: " + msgId + ", error: " + reason);
  }

  public static boolean playVoiceSound(NotifierInfo notifierInfo, String channel)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      PatchProxyResult result = PatchProxy.proxy(new Object[] { notifierInfo, channel, NotifierInfo.class, String.class, boolean.class }, null, redirect, "5");
      if (result.isSupported)
        return ((Boolean) result.result).booleanValue();
    }
    // With the separate-voice flag off, nothing is played and the caller is told to show the
    // notification.
    if (!PushRegisterAndBindManager.getInstance().isVoiceSeparateFlag())
      return true;
    // Only a false from shouldShowNotification can suppress the notification; every other path,
    // including an exception caught before that call, returns true.
    boolean showNotification = true;
    LoggerFactory.getTraceLogger().info("PushDirect.VoiceBroadcastUtils", "playVoiceSound, separateFlag open");
    try
    {
      VoiceNoticeInfo voiceNoticeInfo = convertToVoiceModel(notifierInfo, channel);
      if (voiceNoticeInfo != null)
      {
        // notifierInfo cannot be null here, because convertToVoiceModel returns null for a null
        // notifier.
        voiceNoticeInfo.addParam("clientReceiveTime", String.valueOf(notifierInfo.getNetWorkRecTime()));
        voiceNoticeInfo.addParam("pushReceiveTime", String.valueOf(notifierInfo.getReceiveTime()));
        voiceNoticeInfo.addParam("template", notifierInfo.getTemplateCode());
        LogUtil.d("lgkwl_push_receivetime, voiceSoundPlay, receive=" + notifierInfo.getReceiveTime() + ",template=" + notifierInfo.getTemplateCode());
      }
      VoiceBroadcastComponetService voiceService = VoiceBroadcastComponentUtil.getInstance().getVoiceBroadcastComponetService();
      boolean played = false;
      boolean canSound;
      // A null voiceNoticeInfo from a failed conversion is still passed to validForPlaySound; with
      // no service, canSound is false and nothing plays.
      if (voiceService != null)
        canSound = voiceService.validForPlaySound(voiceNoticeInfo);
      else
        canSound = false;
      LoggerFactory.getTraceLogger().info("DataHelper", "voiceSoundPlay, canSound=" + canSound);
      // Read before branching so both branches can report it; it is -1 when the extension has no
      // usable flag.
      int soundFlag = getSoundFlag(notifierInfo);
      if (canSound)
      {
        if (voiceService != null)
          played = voiceService.playSoundIfPossible(voiceNoticeInfo);
        if (notifierInfo != null)
        {
          String tMsgId = notifierInfo.getTMsgId();
          String msgKey = "";
          if (notifierInfo.getMsgInfo() != null)
            msgKey = notifierInfo.getMsgInfo().getMsgKey();
          voiceSoundBehavor(tMsgId, msgKey, channel, notifierInfo.getTemplateCode(), soundFlag, notifierInfo.getReceiveTime(), notifierInfo.getNetWorkRecTime());
        }
        // The service's answer becomes the return value, whatever playSoundIfPossible reported.
        if (voiceService != null)
          showNotification = voiceService.shouldShowNotification(voiceNoticeInfo);
        LoggerFactory.getTraceLogger().info("DataHelper", "voiceSoundPlay, play=" + played + ",showMsg=" + showNotification);
        return showNotification;
      }
      // Sound cannot play, but the message carried a flag, so the event is still recorded and the
      // notification shown. A flag other than -1 implies a non-null notifierInfo, since
      // getSoundFlag returns -1 for null. With no flag, control falls through to return true
      // without recording.
      if (soundFlag != -1)
      {
        String tMsgId = notifierInfo.getTMsgId();
        String msgKey = "";
        if (notifierInfo.getMsgInfo() != null)
          msgKey = notifierInfo.getMsgInfo().getMsgKey();
        voiceSoundBehavor(tMsgId, msgKey, channel, notifierInfo.getTemplateCode(), soundFlag, notifierInfo.getReceiveTime(), notifierInfo.getNetWorkRecTime());
        return true;
      }
    }
    catch (Throwable throwable)
    {
      LoggerFactory.getTraceLogger().error("DataHelper", "voiceSoundPlay, error=" + throwable);
    }
    return showNotification;
  }

  public static void voiceSoundBehavor(String tMsgId, String msgKey, String channel, String templateCode, int soundFlag, long pushReceiveTime, long clientReceiveTime)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      if (PatchProxy.proxy(new Object[] { tMsgId, msgKey, channel, templateCode, soundFlag, pushReceiveTime, clientReceiveTime, String.class, String.class, String.class, String.class, int.class, long.class, long.class, void.class }, null, redirect, "6").isSupported)
        return;
    }
    // Events are recorded only for push_channel_default; any other channel, null included, returns
    // without logging.
    if (!"push_channel_default".equals(channel))
      return;
    Behavor behavor = new Behavor();
    behavor.setBehaviourPro("VoiceBroadcast");
    behavor.setSeedID("default_push");
    behavor.setUserCaseID("GuideAliveLogger");
    // Null ids and template become empty strings, so every event carries the same params.
    behavor.setParam2(tMsgId == null ? "" : tMsgId);
    behavor.setParam3(msgKey == null ? "" : msgKey);
    behavor.addExtParam("template", templateCode == null ? "" : templateCode);
    // Example: soundFlag 1 adds soundFlag=1, while -1 adds no soundFlag param at all.
    if (soundFlag != -1)
      behavor.addExtParam("soundFlag", String.valueOf(soundFlag));
    behavor.addExtParam("pushReceiveTime", String.valueOf(pushReceiveTime));
    behavor.addExtParam("clientReceiveTime", String.valueOf(clientReceiveTime));
    LoggerFactory.getBehavorLogger().event(null, behavor);
    LogUtil.d("lgkwl_push_receivetime, voiceSoundBehavor, default_push, receive=" + pushReceiveTime + ",netTime=" + clientReceiveTime);
    LoggerFactory.getTraceLogger().debug("PushDirect.VoiceBroadcastUtils", "voiceSoundBehavor default_push,soundFlag=" + soundFlag);
  }
}
