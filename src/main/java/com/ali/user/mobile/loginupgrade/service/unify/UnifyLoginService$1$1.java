/*
 * Runnable that finishes a successful account change. UnifyLoginService$1.onChangeResponse builds
 * it with itself and the change result, then hands it to DexAOPEntry.hanlerPostProxy with a
 * main-looper Handler. Its body either lets the object from access$200 take over the login
 * response, or saves the result's user info and passes the request and login result to
 * _access$300. run() and __run_stub() both lead into __run_stub_private(). Each of the three, like
 * the constructor, first offers the call to PatchProxy when changeQuickRedirect is set and returns
 * early if the proxy reports it as supported.
 */
package com.ali.user.mobile.loginupgrade.service.unify;

import com.alipay.cognicore.biz.service.rpc.account.result.AlipayLogonInfoChangeResultPB;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.evdetra.account.info.UserInfo;
import com.evdetra.account.manager.SmartAssistantUserManager;

@MpaasClassInfo(ExportJarName="unknown", BundleName="android-phone-securitycommon-aliuser", Level="base-component", Product="unknown")
public class UnifyLoginService$1$1
  implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable
{
  public static ChangeQuickRedirect changeQuickRedirect;
  public final UnifyLoginService$1 this$1;
  public final AlipayLogonInfoChangeResultPB val$alipayLogonInfoChangeResultPB;

  /**
   * this$1 is the outer callback whose request and unifyLoginRes fields the body reads, and the
   * result is kept so its userInfoVO can be saved later. When PatchProxy returns a
   * ConstructorCode, both fields come from it instead, and afterSuper runs before the early
   * return.
   */
  public UnifyLoginService$1$1(UnifyLoginService$1 param1, AlipayLogonInfoChangeResultPB paramAlipayLogonInfoChangeResultPB)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[] { param1, paramAlipayLogonInfoChangeResultPB });
      if (code != null) {
        this.this$1 = (UnifyLoginService$1)code.getFieldValue(0);
        this.val$alipayLogonInfoChangeResultPB = (AlipayLogonInfoChangeResultPB)code.getFieldValue(1);
        code.afterSuper(this);
        return;
      }
    }
    this.this$1 = param1;
    this.val$alipayLogonInfoChangeResultPB = paramAlipayLogonInfoChangeResultPB;
  }

  @Override
  public void run()
  {
    try
    {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if ((redirect != null) && (PatchProxy.proxy(this, redirect, "3", void.class).isSupported)) {
        return;
      }
      // The call goes through DexAOPEntry only when bit 2 of DexAOPCenter.sFlag is set and the
      // instance is exactly this class; a subclass or a cleared flag runs the body directly.
      if (((DexAOPCenter.sFlag & 2) != 0) && (getClass() == UnifyLoginService$1$1.class))
      {
        DexAOPEntry.java_lang_Runnable_run_proxy(UnifyLoginService$1$1.class, this);
        return;
      }
      __run_stub_private();
    }
    catch (Throwable localThrowable)
    {
      // rethrow$ lets any Throwable, checked or not, leave run() unchanged even though run
      // declares none.
      throw rethrow$(localThrowable);
    }
  }
  
  @Override
  public void __run_stub()
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if ((redirect != null) && (PatchProxy.proxy(this, redirect, "1", void.class).isSupported)) {
      return;
    }
    
    __run_stub_private();
  }
  
  private void __run_stub_private()
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if ((redirect != null) && (PatchProxy.proxy(this, redirect, "2", void.class).isSupported)) {
      return;
    }
    // access$200 is read twice. The default path below runs when it returns null or when its
    // onLoginResponse returns false for the request's loginParam and the login result. If
    // onLoginResponse returns true, nothing more is done.
    if ((UnifyLoginService.access$200(this.this$1.this$0) != null) && (UnifyLoginService.access$200(this.this$1.this$0).onLoginResponse(this.this$1.val$request.loginParam, this.this$1.val$unifyLoginRes))) {
      return;
    }
    // The UserInfo is built from the change result captured at construction, not from
    // unifyLoginRes, and it is saved before _access$300 is called.
    SmartAssistantUserManager.saveSmartAssistantUserInfo(new UserInfo(this.val$alipayLogonInfoChangeResultPB.userInfoVO));
    UnifyLoginService._access$300(this.this$1.this$0, this.this$1.val$request, this.this$1.val$unifyLoginRes);
  }

  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException rethrow$(Throwable paramThrowable) throws T
  {
    throw (T)paramThrowable;
  }
}
