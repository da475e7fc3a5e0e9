/*
 * Callback for the account-change step of a unified login, built with the service, the Activity,
 * the login request, the login result and a start time. A failed or malformed change result
 * dismisses the progress, shows a toast and logs out. A good result runs access$000 on the login
 * and waits if needed so the flow takes at least the request's rpcDuration. It then checks for a
 * forced update, runs access$100 when device trust is open, posts UnifyLoginService$1$1 to the
 * main looper and sends two broadcasts. That runnable reads this object's final fields back
 * through its this$1 field.
 */
package com.ali.user.mobile.loginupgrade.service.unify;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.ali.user.mobile.log.AliUserLog;
import com.ali.user.mobile.log.SmartAssistantUserLog;
import com.ali.user.mobile.rpc.vo.mobilegw.login.UnifyLoginRes;
import com.ali.user.mobile.trust.TrustDeviceStoreManager;
import com.alipay.cognicore.biz.service.rpc.account.result.AlipayLogonInfoChangeResultPB;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.evdetra.account.manager.callback.ChangeAlipayCallback;
import com.evdetra.account.util.LoginUtil;

@MpaasClassInfo(ExportJarName="unknown", BundleName="android-phone-securitycommon-aliuser", Level="base-component", Product="unknown")
public class UnifyLoginService$1
  extends ChangeAlipayCallback
{
  public static ChangeQuickRedirect changeQuickRedirect;
  public final UnifyLoginService this$0;
  public final UnifyLoginRequest val$request;
  public final long val$start;
  public final UnifyLoginRes val$unifyLoginRes;

  /**
   * val$start must come from SystemClock.elapsedRealtime(), because onChangeResponse subtracts it
   * from that clock to measure how long the flow has taken.
   */
  public UnifyLoginService$1(UnifyLoginService paramUnifyLoginService, Activity paramActivity, UnifyLoginRequest paramUnifyLoginRequest, UnifyLoginRes paramUnifyLoginRes, long paramLong)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    Object[] args = null;
    ConstructorCode code = null;
    if (redirect != null) {
      args = new Object[] { paramUnifyLoginService, paramActivity, paramUnifyLoginRequest, paramUnifyLoginRes, paramLong };
      code = PatchProxy.proxy(redirect, "0", args);
    }
    // Fields are stored before the super call; a patch may supply both the fields and the super argument.
    if (code != null) {
      this$0 = (UnifyLoginService)code.getFieldValue(0);
      val$request = (UnifyLoginRequest)code.getFieldValue(1);
      val$start = (Long)code.getFieldValue(2);
      val$unifyLoginRes = (UnifyLoginRes)code.getFieldValue(3);
    } else {
      this$0 = paramUnifyLoginService;
      val$request = paramUnifyLoginRequest;
      val$unifyLoginRes = paramUnifyLoginRes;
      val$start = paramLong;
    }
    // args is the array handed to PatchProxy.proxy. On the patched path the superclass gets
    // whatever Activity sits in its slot 1 after that call; otherwise it gets paramActivity.
    super(code != null ? (Activity)args[1] : paramActivity);
    if (code != null) {
      code.afterSuper(this);
    }
  }
  
  @Override
  public void onChangeFailed(String paramString)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if ((redirect != null) && (PatchProxy.proxy(paramString, this, redirect, "1", String.class, void.class).isSupported)) {
      return;
    }
    
    // This ends the flow the same way as a null result in onChangeResponse: progress is dismissed,
    // the fixed fallback message is shown and the user is logged out.
    SmartAssistantUserLog.i("new_login_tag_unify_service", "confirmChangeAlipay onChangeFailed");
    LoginUtil.dismissProgress();
    showToast("人气太旺啦, 稍后再试试");
    LoginUtil.logout();
  }
  
  @Override
  public void onChangeResponse(AlipayLogonInfoChangeResultPB paramAlipayLogonInfoChangeResultPB)
  {
    try
    {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if ((redirect != null) && (PatchProxy.proxy(paramAlipayLogonInfoChangeResultPB, this, redirect, "2", AlipayLogonInfoChangeResultPB.class, void.class).isSupported)) {
        return;
      }
      // str holds the fallback message and is replaced only when the server sends a non-empty
      // resultMsg, so an empty or null message still shows the fallback.
      String str = "人气太旺啦, 稍后再试试";
      if (paramAlipayLogonInfoChangeResultPB == null)
      {
        SmartAssistantUserLog.i("new_login_tag_unify_service", "confirmChangeAlipay onChangeResponse: result is null");
        LoginUtil.dismissProgress();
        showToast("人气太旺啦, 稍后再试试");
        LoginUtil.logout();
        return;
      }
      SmartAssistantUserLog.i("new_login_tag_unify_service", "confirmChangeAlipay onChangeResponse: result: " + paramAlipayLogonInfoChangeResultPB.success + ", resultCode: " + paramAlipayLogonInfoChangeResultPB.resultCode + ", resultMsg: " + paramAlipayLogonInfoChangeResultPB.resultMsg);
      // Three checks, in order, end the flow with dismiss, toast and logout: a null result,
      // success false, and a resultCode other than 200. For example, success true with resultCode
      // 500 and an empty resultMsg shows the fallback message.
      if (!paramAlipayLogonInfoChangeResultPB.success)
      {
        LoginUtil.dismissProgress();
        if (!TextUtils.isEmpty(paramAlipayLogonInfoChangeResultPB.resultMsg)) {
          str = paramAlipayLogonInfoChangeResultPB.resultMsg;
        }
        showToast(str);
        LoginUtil.logout();
        return;
      }
      if (paramAlipayLogonInfoChangeResultPB.resultCode.intValue() != 200)
      {
        LoginUtil.dismissProgress();
        if (!TextUtils.isEmpty(paramAlipayLogonInfoChangeResultPB.resultMsg)) {
          str = paramAlipayLogonInfoChangeResultPB.resultMsg;
        }
        showToast(str);
        LoginUtil.logout();
        return;
      }
      // access$000 runs before the padding sleep, so rpcDuration does not delay its work.
      UnifyLoginService.access$000(this.this$0, this.val$request.loginParam, this.val$unifyLoginRes);
      SmartAssistantUserLog.d("new_login_tag_unify_service", "login ing... unifyLoginRes not null");
      // Pads a fast response. For example, if 400 ms have passed and rpcDuration is 1500, the
      // thread sleeps 1100 ms (1500 - 400). Anything thrown by sleep is only logged, and the flow
      // continues.
      long l = SystemClock.elapsedRealtime() - this.val$start;
      // A rpcDuration of zero or less turns the padding off, and so does a flow that already took
      // at least that long, so the sleep time is never negative.
      if ((this.val$request.rpcDuration > 0) && (l < this.val$request.rpcDuration))
      {
        try
        {
          Thread.sleep(this.val$request.rpcDuration - l);
        }
        catch (Exception localException)
        {
          AliUserLog.w("new_login_tag_unify_service", localException);
        }
      }
      this.this$0.checkForceUpdate(this.val$unifyLoginRes);
      // checkForceUpdate always runs first; access$100 is called only when TrustDeviceStoreManager
      // reports trust open.
      if (TrustDeviceStoreManager.getInstance().isOpenTrust()) {
        UnifyLoginService.access$100(this.this$0, this.val$unifyLoginRes);
      }
      Handler localHandler = new Handler(Looper.getMainLooper());
      // The runnable receives this callback and the change result, and it reads request and
      // unifyLoginRes back through its this$1 field.
      UnifyLoginService$1$1 localRunnable = new UnifyLoginService$1$1(this, paramAlipayLogonInfoChangeResultPB);
      DexAOPEntry.java_lang_Runnable_newInstance_Created(localRunnable);
      DexAOPEntry.hanlerPostProxy(localHandler, localRunnable);
      // Both broadcasts are sent here, after the runnable is handed to the handler, not from
      // inside the runnable.
      LoginUtil.sendInitLogonInformationBroadcast("CHANGE_ALIPAY");
      LoginUtil.sendChangeAlipaySuccessBroadcast();
    }
    catch (Throwable localThrowable)
    {
      // rethrow$ lets any Throwable, checked or not, leave onChangeResponse unchanged even though
      // the method declares none.
      throw rethrow$(localThrowable);
    }
  }

  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException rethrow$(Throwable paramThrowable) throws T
  {
    throw (T)paramThrowable;
  }
}
