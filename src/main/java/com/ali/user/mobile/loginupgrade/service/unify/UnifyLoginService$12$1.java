/*
 * Login callback that UnifyLoginService$12 passes to unifyLoginWithToken after the agreement is
 * signed. It carries that runnable's ActivityUIHelper so the progress shown before the sign RPC
 * can be closed when the login ends. dismissProgress closes both the superclass progress and the
 * helper's, onLoginError closes only the helper's, and showProgress goes to the superclass alone.
 */
package com.ali.user.mobile.loginupgrade.service.unify;

import android.content.Context;

import com.ali.user.mobile.base.helper.ActivityUIHelper;
import com.ali.user.mobile.login.LoginParam;
import com.ali.user.mobile.rpc.vo.mobilegw.login.UnifyLoginRes;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName="unknown", BundleName="android-phone-securitycommon-aliuser", Level="base-component", Product="unknown")
public class UnifyLoginService$12$1
  extends UnifyCallBack
{
  public static ChangeQuickRedirect changeQuickRedirect;
  public final UnifyLoginService$12 this$1;
  public final ActivityUIHelper val$activityUIHelper;

  /**
   * The Context goes to UnifyCallBack. The helper must be the same instance that showed progress
   * before the sign RPC, or the dismiss calls here will not close it.
   */
  public UnifyLoginService$12$1(UnifyLoginService$12 param12, Context paramContext, ActivityUIHelper paramActivityUIHelper)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    Object[] args = null;
    ConstructorCode code = null;
    if (redirect != null) {
      args = new Object[] { param12, paramContext, paramActivityUIHelper };
      code = PatchProxy.proxy(redirect, "0", args);
    }
    // Fields are stored before the super call; a patch may supply both the fields and the super argument.
    if (code != null) {
      this$1 = (UnifyLoginService$12)code.getFieldValue(0);
      val$activityUIHelper = (ActivityUIHelper)code.getFieldValue(1);
    } else {
      this$1 = param12;
      val$activityUIHelper = paramActivityUIHelper;
    }
    super(code != null ? (Context)args[1] : paramContext);
    if (code != null) {
      code.afterSuper(this);
    }
  }
  
  @Override
  public void dismissProgress()
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if ((redirect != null) && (PatchProxy.proxy(this, redirect, "1", void.class).isSupported)) {
      return;
    }
    super.dismissProgress();
    // super runs first, then the helper; both are closed because the helper's progress was opened
    // outside this callback.
    this.val$activityUIHelper.dismissProgress();
  }
  
  @Override
  public void onLoginError(LoginParam paramLoginParam, UnifyLoginRes paramUnifyLoginRes)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      // The proxy array holds values first, then types: loginParam, result, LoginParam.class,
      // UnifyLoginRes.class, then void.class as the return type. The slots are filled out of order
      // but end in this layout.
      Object[] args = new Object[5];
      args[0] = paramLoginParam;
      args[2] = LoginParam.class;
      args[1] = paramUnifyLoginRes;
      args[3] = UnifyLoginRes.class;
      args[4] = void.class;
      if (PatchProxy.proxy(args, this, redirect, "2").isSupported) {
        return;
      }
    }
    // super.onLoginError is not called, so on a login error only the helper's progress is closed
    // here.
    this.val$activityUIHelper.dismissProgress();
  }
  
  @Override
  public void showProgress(String paramString)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if ((redirect != null) && (PatchProxy.proxy(paramString, this, redirect, "3", String.class, void.class).isSupported)) {
      return;
    }
    // The helper is not touched here; progress shown during the token login goes only through
    // UnifyCallBack.
    super.showProgress(paramString);
  }
}
