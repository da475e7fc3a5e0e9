/*
 * Handles delayed push message intents. onHandleIntent either hands the intent to DexAOPEntry or
 * calls onHandleIntentInternal directly. onHandleIntentInternal starts push through
 * AliPushInterface.init when neither NotificationService nor NotificationReceiver is active.
 * Otherwise it reads the message id and, holding a lock on DelayedPushMessageManager.class, lets
 * the manager decide whether to trigger its delayed messages.
 */
package com.alipay.pushsdk.deliver;

import android.content.Intent;
import android.text.TextUtils;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.app.IntentService_onHandleIntent_androidcontentIntent_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.pushsdk.AliPushInterface;
import com.alipay.pushsdk.push.DelayedPushMessageManager;
import com.alipay.pushsdk.push.NotificationService;
import com.alipay.pushsdk.push.PushAppInfo;
import com.alipay.pushsdk.util.log.LogUtil;
import com.alipay.tianyan.mobilesdk.coco.OreoServiceUnlimitedIntentService;

import java.util.Date;

@MpaasClassInfo(BundleName = "android-phone-wallet-pushsdk", ExportJarName = "api", Level = "base-component", Product = "PUSH")
public class PushDelayMsgIntentService extends OreoServiceUnlimitedIntentService
        implements IntentService_onHandleIntent_androidcontentIntent_stub
{
  /**
   * When non-null, each entry method first offers the call to PatchProxy.proxy and returns without
   * running its own body if the result reports it as supported.
   */
  public static ChangeQuickRedirect patchRedirect;
  
  public PushDelayMsgIntentService()
  {
    super("PushDelayMsgIntentService");
  }
  
  private final void onHandleIntentInternal(Intent intent)
  {
    if ((patchRedirect != null) && (PatchProxy.proxy(new Object[] { intent }, this, patchRedirect, "2", new Class[] { Intent.class }, Void.TYPE).isSupported)) {
      return;
    }
    if (intent == null)
    {
      LogUtil.e("PushDelayMsgIntentService Intent is null ");
      return;
    }
    String action = intent.getAction();
    LogUtil.d("onHandleIntent: action = " + action);
    // Matching uses contains, so an action such as a package-prefixed "x.push.action.DELAYMSG" is
    // accepted; any other action, or a null one, does nothing.
    if ((action != null) && (action.contains(".push.action.DELAYMSG")))
    {
      boolean serviceNotStarted = NotificationService.instance == null;
      if (serviceNotStarted) {
        LogUtil.w("isPushActivited NotificationService not started");
      }
      boolean receiverRegistered = NotificationReceiver.registered;
      if (!receiverRegistered) {
        LogUtil.w("isPushActivited NotificationReceiver not retisted");
      }
      // Push is not running at all: start it instead of delivering the message
      if ((!receiverRegistered) && (serviceNotStarted))
      {
        // Either way the method returns, so no delayed message is delivered on this pass; an init
        // failure is only logged.
        try
        {
          AliPushInterface.init(this);
          return;
        }
        catch (Exception e)
        {
          LogUtil.e("PushDelayMsgIntentService start pushservice fail");
          LogUtil.printErr(e);
          return;
        }
      }
      // The empty default remains if getStringExtra throws; an absent extra yields null instead.
      // Both fail the TextUtils.isEmpty check below, so nothing is triggered.
      String msgKey = "";
      try
      {
        msgKey = intent.getStringExtra("perMsgId");
      }
      catch (Exception e)
      {
        LogUtil.printErr(e);
      }
      LogUtil.d("ACTION_PUSH_DELAYMSG get msgKey=" + msgKey);
      DelayedPushMessageManager manager = DelayedPushMessageManager.getInstance(this);
      // The size read, checkTrigger and triggerDelayedMessages run as one step against other code
      // locking the same class object.
      synchronized (DelayedPushMessageManager.class)
      {
        LogUtil.d("tryTriggerDelayedMsg size=" + manager.delayedMessages.size() + ", msgKey=" + msgKey);
        if ((!TextUtils.isEmpty(msgKey))
            && (manager.checkTrigger(msgKey, manager.delayedMessages.size(), new PushAppInfo(manager.context).getUserId(), new Date().getTime()))) {
          manager.triggerDelayedMessages();
        }
      }
    }
  }

    @Override
    public final void __onHandleIntent_stub(Intent intent) {
        if (patchRedirect == null || !PatchProxy.proxy(new Object[]{intent}, (Object) this, patchRedirect, "1", new Class[]{Intent.class}, Void.TYPE).isSupported) {
            onHandleIntentInternal(intent);
            return;
        }
    }

    @Override
    public final void onHandleIntent(Intent intent) {
        if (patchRedirect != null) {
            Class<Void> cls = Void.TYPE;
            if (PatchProxy.proxy(new Object[]{intent}, this, patchRedirect, "3", new Class[]{Intent.class}, cls).isSupported) {
                return;
            }
        }
        // Subclasses skip DexAOPEntry and run the internal handler directly; only this exact class
        // is routed through the proxy.
        if (getClass() != PushDelayMsgIntentService.class) {
            onHandleIntentInternal(intent);
            return;
        }
        DexAOPEntry.android_app_IntentService_onHandleIntent_proxy(PushDelayMsgIntentService.class, this, intent);
    }
}
