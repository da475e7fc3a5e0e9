/*
 * Runnable that signs a login agreement over RPC and, on success, logs in with the token the
 * server returns. It shows progress on an ActivityUIHelper built from the service's access$800
 * object. It then builds a UserAgreementSignReqPB with the agreement code, the agreement token and
 * an optional protocol type, and calls UserAgreementFacade.loginAgreementSign. A successful
 * response starts unifyLoginWithToken with a UnifyLoginService$12$1 callback that takes over
 * closing the progress; every other outcome closes it here. run() and __run_stub() both lead to
 * the same body, guarded by PatchProxy checks when changeQuickRedirect is set.
 */
package com.ali.user.mobile.loginupgrade.service.unify;

import android.app.Activity;
import android.text.TextUtils;

import com.ali.user.mobile.base.helper.ActivityUIHelper;
import com.ali.user.mobile.log.AliUserLog;
import com.ali.user.mobile.loginupgrade.service.LoginServiceProvider;
import com.ali.user.mobile.register.RegProtocolTypeABTestUtils;
import com.ali.user.mobile.rpc.facade.UserAgreementFacade;
import com.ali.user.mobile.rpc.vo.agreement.LoginAgreementSignResPB;
import com.ali.user.mobile.rpc.vo.agreement.UserAgreementSignReqPB;
import com.ali.user.mobile.rpc.vo.mobilegw.login.ExternParamsPB;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.rpc.RpcException;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.common.RpcService;

import java.util.ArrayList;

@MpaasClassInfo(ExportJarName="unknown", BundleName="android-phone-securitycommon-aliuser", Level="base-component", Product="unknown")
public class UnifyLoginService$12
  implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable
{
  public static ChangeQuickRedirect changeQuickRedirect;
  public final UnifyLoginService this$0;
  public final String val$agreementToken;
  public final String val$code;

  /**
   * The first string becomes val$code, the agreement code sent to the server. The second becomes
   * val$agreementToken, which is sent as an extern parameter.
   */
  public UnifyLoginService$12(UnifyLoginService paramUnifyLoginService, String paramString1, String paramString2)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[] { paramUnifyLoginService, paramString1, paramString2 });
      if (code != null) {
        this.this$0 = (UnifyLoginService)code.getFieldValue(0);
        this.val$agreementToken = (String)code.getFieldValue(1);
        this.val$code = (String)code.getFieldValue(2);
        code.afterSuper(this);
        return;
      }
    }
    this.this$0 = paramUnifyLoginService;
    this.val$code = paramString1;
    this.val$agreementToken = paramString2;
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
      // instance is exactly this class; otherwise the body runs directly.
      if (((DexAOPCenter.sFlag & 2) != 0) && (getClass() == UnifyLoginService$12.class))
      {
        DexAOPEntry.java_lang_Runnable_run_proxy(UnifyLoginService$12.class, this);
        return;
      }
      __run_stub_private();
    }
    catch (Throwable localThrowable)
    {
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
    
    // access$800 must return an Activity. The cast sits before the try, so a failure there is not
    // handled by the catch blocks below.
    ActivityUIHelper localActivityUIHelper = new ActivityUIHelper((Activity)UnifyLoginService.access$800(this.this$0));
    try
    {
      localActivityUIHelper.showProgress("");
      // The RpcService is found by its interface name in the micro-application context, and it
      // then yields a typed proxy for UserAgreementFacade.
      RpcService localRpcService = (RpcService)LauncherApplicationAgent.getInstance().getMicroApplicationContext().findServiceByInterface(RpcService.class.getName());
      UserAgreementFacade localUserAgreementFacade = localRpcService.getRpcProxy(UserAgreementFacade.class);
      localRpcService.getRpcInvokeContext(localUserAgreementFacade);
      UserAgreementSignReqPB localUserAgreementSignReqPB = new UserAgreementSignReqPB();
      localUserAgreementSignReqPB.agreementCode = this.val$code;
      ExternParamsPB localTokenParam = new ExternParamsPB();
      localTokenParam.key = "agreementToken";
      localTokenParam.value = this.val$agreementToken;
      // The list is created only if the new request has none. The token parameter is therefore
      // always first, and a protocol type, when present, comes second.
      if (localUserAgreementSignReqPB.externParams == null) {
        localUserAgreementSignReqPB.externParams = new ArrayList<>();
      }
      localUserAgreementSignReqPB.externParams.add(localTokenParam);
      // The protocol type is matched without regard to case: "old" sends "0" and "new" sends "1".
      // For example, "NEW" adds protocolType=1, while an empty or unrecognised value adds nothing.
      String str = RegProtocolTypeABTestUtils.getProtocolType();
      if (!TextUtils.isEmpty(str))
      {
        ExternParamsPB localProtocolTypeParam = new ExternParamsPB();
        localProtocolTypeParam.key = "protocolType";
        if (str.equalsIgnoreCase("old"))
        {
          localProtocolTypeParam.value = "0";
          localUserAgreementSignReqPB.externParams.add(localProtocolTypeParam);
        }
        else if (str.equalsIgnoreCase("new"))
        {
          localProtocolTypeParam.value = "1";
          localUserAgreementSignReqPB.externParams.add(localProtocolTypeParam);
        }
      }
      LoginAgreementSignResPB localLoginAgreementSignResPB = localUserAgreementFacade.loginAgreementSign(localUserAgreementSignReqPB);
      // str is reused to hold the loginToken. The method returns right after starting the token
      // login and leaves the progress open for the callback to close.
      if ((localLoginAgreementSignResPB != null) && (localLoginAgreementSignResPB.success))
      {
        str = localLoginAgreementSignResPB.loginToken;
        LoginServiceProvider.getInstance().getLoginService().unifyLoginWithToken(UnifyLoginService.access$800(this.this$0), new UnifyLoginRequest(), str, "withlogintoken", new UnifyLoginService$12$1(this, UnifyLoginService.access$800(this.this$0), localActivityUIHelper));
        return;
      }
      // A null response shows no toast but is still logged, with null in place of its resultCode
      // and message.
      if (localLoginAgreementSignResPB != null) {
        localActivityUIHelper.toast(localLoginAgreementSignResPB.message, 0);
      }
      localActivityUIHelper.dismissProgress();
      AliUserLog.e("new_login_tag_unify_service", "LoginAgreementSignResPB 结果异常=====" + (localLoginAgreementSignResPB != null ? localLoginAgreementSignResPB.resultCode : null) + "" + (localLoginAgreementSignResPB != null ? localLoginAgreementSignResPB.message : null));
      return;
    }
    catch (RpcException localRpcException)
    {
      // An RpcException closes the progress and is rethrown to whoever runs this runnable. Any
      // other Exception is only logged, and the runnable ends normally.
      localActivityUIHelper.dismissProgress();
      throw localRpcException;
    }
    catch (Exception localException)
    {
      localActivityUIHelper.dismissProgress();
      AliUserLog.e("new_login_tag_unify_service", "signRegProtocol error " + localException.getMessage());
    }
  }

  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException rethrow$(Throwable paramThrowable) throws T
  {
    throw (T)paramThrowable;
  }
}
