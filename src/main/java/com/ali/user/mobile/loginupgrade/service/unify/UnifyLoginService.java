/*
 * Runs one account login from request to outcome and reacts to the server's result code.
 * unifyLogin shows a progress indicator chosen by request.progress and starts performance and
 * timing logs. It then either calls the login RPC on the calling thread (isSync) and posts the
 * result to the main looper, or passes the whole request to a runnable. _access$300 then splits a
 * finished UnifyLoginRes. Code "200" or "1000" takes the success path, which can end in
 * onLoginPostFinish tearing down login-scoped singletons and broadcasting success; any other code
 * gets a code-specific dialog, H5 page or verification flow and a failure broadcast.
 * setUnifyCallBack must run before unifyLogin, and unifyLogin sets context, which the later
 * handlers and the numbered UnifyLoginService$ classes read through the static access methods.
 */
package com.ali.user.mobile.loginupgrade.service.unify;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.ali.user.mobile.cache.helper.MiniShellCache;
import com.ali.user.mobile.context.AliuserLoginContext;
import com.ali.user.mobile.h5.AUH5Plugin;
import com.ali.user.mobile.h5.H5PluginInstance;
import com.ali.user.mobile.h5.H5Wrapper;
import com.ali.user.mobile.info.AppInfo;
import com.ali.user.mobile.info.DeviceInfo;
import com.ali.user.mobile.info.TidInfo;
import com.ali.user.mobile.log.AliUserLog;
import com.ali.user.mobile.log.AluLogManager;
import com.ali.user.mobile.log.LogAgent;
import com.ali.user.mobile.log.PerformanceLogAgent;
import com.ali.user.mobile.log.SmartAssistantUserLog;
import com.ali.user.mobile.log.monitor.AntUserMonitor;
import com.ali.user.mobile.login.LoginActivityCollections;
import com.ali.user.mobile.login.LoginParam;
import com.ali.user.mobile.login.OnLoginCaller;
import com.ali.user.mobile.login.TaobaoAuthService;
import com.ali.user.mobile.login.helper.MiniShellLoginHelper;
import com.ali.user.mobile.login.profit.ProfitLoginManager;
import com.ali.user.mobile.login.recommandlogin.utils.AIXRecommendLoginUtils;
import com.ali.user.mobile.login.recommandlogin.utils.RecommendQrLoginUtil;
import com.ali.user.mobile.logintypehelper.CarrierLoginHelper;
import com.ali.user.mobile.loginupgrade.activity.FragmentActivityManager;
import com.ali.user.mobile.loginupgrade.activity.GuideAppHelper;
import com.ali.user.mobile.loginupgrade.activity.LoginAppHelper;
import com.ali.user.mobile.loginupgrade.activity.LoginPhoneExistUserActivity;
import com.ali.user.mobile.loginupgrade.baseelement.AreaCodeTipsHelper;
import com.ali.user.mobile.loginupgrade.deliver.ALUDeliverManager;
import com.ali.user.mobile.loginupgrade.deliver.helper.NFCPayDeliverHelper;
import com.ali.user.mobile.loginupgrade.kmp.QuickLoginHelper;
import com.ali.user.mobile.loginupgrade.launchpage.RdsFragmentPageHolder;
import com.ali.user.mobile.loginupgrade.scheme.AluDisplayConfig;
import com.ali.user.mobile.loginupgrade.scheme.AluDisplayManager;
import com.ali.user.mobile.loginupgrade.scheme.SchemeFlagManager;
import com.ali.user.mobile.loginupgrade.service.FaceLoginFlowServiceUpgrade;
import com.ali.user.mobile.loginupgrade.service.LoginModel;
import com.ali.user.mobile.loginupgrade.service.LoginServiceProvider;
import com.ali.user.mobile.loginupgrade.service.bio.BiologyLoginServiceUpgrade;
import com.ali.user.mobile.loginupgrade.verifypage.qrcodeverifyview.LoginVerifyQrCodePrivateDialogManager;
import com.ali.user.mobile.register.Account;
import com.ali.user.mobile.register.RegLisenceDialogHelper;
import com.ali.user.mobile.register.region.RegionChoice;
import com.alipay.mobile.alipassapp.biz.resolver.ConfigResolver;
import com.ali.user.mobile.rpc.vo.mobilegw.AccountBindRes;
import com.ali.user.mobile.rpc.vo.mobilegw.login.UnifyLoginRes;
import com.ali.user.mobile.security.ui.R;
import com.ali.user.mobile.service.helper.CdpConfigHelper;
import com.ali.user.mobile.service.helper.CustomerServiceHallHelper;
import com.ali.user.mobile.trust.TrustDeviceStoreManager;
import com.ali.user.mobile.trust.TrustStoreModel;
import com.ali.user.mobile.util.ALUSpmTracker;
import com.ali.user.mobile.util.ConfigTool;
import com.ali.user.mobile.util.EmailLoginConfigHelper;
import com.ali.user.mobile.util.LoginPerfMonitorUtil;
import com.ali.user.mobile.util.LoginTaskManager;
import com.ali.user.mobile.util.SpiderWrapper;
import com.ali.user.mobile.utils.ALUStylesManager;
import com.ali.user.mobile.utils.ResourceUtil;
import com.ali.user.mobile.utils.StringUtil;
import com.ali.user.mobile.utils.language.ALULanguageManager;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.base.config.ConfigService;
import com.alipay.mobile.base.config.SimpleConfigGetter;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.common.rpc.RpcException;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.ext.security.AuthService;
import com.alipay.mobile.verifyidentity.alipay.service.VerifyIdentityService;
import com.evdetra.account.manager.SmartAssistantUserManager;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import x.async.DragTouchListener;

/**
 * The class holds mutable per-login state in public fields, so one instance is meant to carry a
 * single login attempt at a time; a second unifyLogin call replaces context and
 * performanceLogAgent.
 */
@MpaasClassInfo(BundleName = "android-phone-securitycommon-aliuser", ExportJarName = "unknown", Level = "base-component", Product = "unknown")
public class UnifyLoginService {
  /**
   * Every method first checks this static hook; when it is set and PatchProxy reports the call as
   * supported, PatchProxy's result replaces the method body entirely.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Created fresh by startPerformanceLog at the start of each unifyLogin and set back to null once
   * a result is handled, so a non-null value means a login is in flight.
   */
  public PerformanceLogAgent performanceLogAgent;
  /**
   * Null until unifyLogin stores the caller's context; showRegProtocolDialog casts it to Activity,
   * and the register-protocol signing path refuses to run while it is still null.
   */
  public Context context;

  /**
   * Supplies the current and last account and the user id used for switch-user detection, token
   * login and the success broadcast.
   */
  public LoginModel loginModel;

  /**
   * Receives every UI effect of the login (progress, alerts, toasts, error and success notices);
   * unifyLogin dereferences it without a null check, so setUnifyCallBack must come first.
   */
  public UnifyCallBack callBack;

  /**
   * Holds the registration-protocol dialog last built by showRegProtocolDialog so the numbered
   * listener classes can reach it through access$600.
   */
  public Dialog dialog;

  /**
   * Only stores the model; context and callBack are supplied later by unifyLogin and
   * setUnifyCallBack.
   */
  public UnifyLoginService(LoginModel loginModel) {
    // If PatchProxy hands back a ConstructorCode, its afterSuper runs on this instance and the
    // assignment below is skipped, leaving loginModel null.
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[] { loginModel });
      if (code != null) {
        code.afterSuper(this);
        return;
      }
    }
    this.loginModel = loginModel;
  }

  /**
   * Forwards to trackLoginResult so the numbered helper classes can record the login outcome.
   */
  public static void access$000(UnifyLoginService service, LoginParam param, UnifyLoginRes res) {
    // PatchProxy is given the arguments plus their classes and the void return type; isSupported
    // true means the patched code already handled the call.
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null && PatchProxy.proxy(new Object[] { service, param, res, UnifyLoginService.class, LoginParam.class, UnifyLoginRes.class, void.class }, null, redirect, "2").isSupported)
      return;
    service.trackLoginResult(param, res);
  }

  /**
   * Forwards to saveTrustDeviceData for the numbered helper classes.
   */
  public static void access$100(UnifyLoginService service, UnifyLoginRes res) {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null && PatchProxy.proxy(new Object[] { service, res, UnifyLoginService.class, UnifyLoginRes.class, void.class }, null, redirect, "3").isSupported)
      return;
    service.saveTrustDeviceData(res);
  }

  /**
   * Forwards to checkSwitchUser, which may add the switchUser external parameter to the given
   * LoginParam.
   */
  public static void access$1000(UnifyLoginService service, LoginParam param) {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null && PatchProxy.proxy(new Object[] { service, param, UnifyLoginService.class, LoginParam.class, void.class }, null, redirect, "4").isSupported)
      return;
    service.checkSwitchUser(param);
  }

  /**
   * Returns the instance's LoginModel unless the patch hook supplies a different result.
   */
  public static LoginModel access$1100(UnifyLoginService service) {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      PatchProxyResult result = PatchProxy.proxy(service, null, redirect, "5", UnifyLoginService.class, LoginModel.class);
      if (result.isSupported)
        return (LoginModel)result.result;
    }
    return service.loginModel;
  }

  /**
   * Returns the current callBack; it is null if setUnifyCallBack was never called.
   */
  public static UnifyCallBack access$200(UnifyLoginService service) {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      PatchProxyResult result = PatchProxy.proxy(service, null, redirect, "6", UnifyLoginService.class, UnifyCallBack.class);
      if (result.isSupported)
        return (UnifyCallBack)result.result;
    }
    return service.callBack;
  }

  /**
   * Handles one finished login result: success ("200" or "1000") notifies the callback and
   * finishes the login, while any other code dismisses progress, shows the code-specific follow-up
   * and reports failure to logs, the login caller and a local broadcast.
   */
  public static void _access$300(UnifyLoginService service, UnifyLoginRequest request, UnifyLoginRes res) {
    try {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null && PatchProxy.proxy(new Object[] { service, request, res, UnifyLoginService.class, UnifyLoginRequest.class, UnifyLoginRes.class, void.class }, null, redirect, "7").isSupported)
        return;
      // Both codes are compared as strings; a null res.code fails both checks and takes the
      // failure path with a null code, which then reaches the default toast.
      boolean isSuccess = "200".equals(res.code);
      // Starts true so that if reading the rollback config below throws, code 6207 still goes to
      // toSecurityCore.
      boolean rollback = true;
      if (!isSuccess && !"1000".equals(res.code)) {
        // The error callback fires before the progress indicator is dismissed and before any
        // dialog for the code is shown.
        service.callBack.onLoginError(request.loginParam, res);
        // Dismissal mirrors how unifyLogin showed progress: 2 used the verify indicator, 3 the
        // activity UI helper, every other value the plain indicator.
        int progress = request.progress;
        if (progress == 2) {
          service.callBack.dismissVerifyProgress();
        } else if (progress == 3) {
          service.callBack.getActivityUIHelper().dismissProgress();
        } else {
          service.callBack.dismissProgress();
        }
        // Each branch below picks the dialog texts and listeners for one group of codes;
        // UnifyLoginService$5 wraps callBack for dismissal and UnifyLoginService$6 carries the
        // request and an Account for the registration action.
        String code = res.code;
        if ("6304".equals(code) || "6303".equals(code)) {
          // For 6304 and 6303 the positive button keeps the user on the screen to re-enter, and
          // the negative one uses the listener from createDialogClickListener, labelled as forgot
          // password.
          UnifyCallBack callBack = service.callBack;
          String msg = res.msg;
          String positiveText = ALULanguageManager.getInstance().localizedStringForKey("aliuser_reinput", ResourceUtil.getString(R.string.reinput), new Object[0]);
          UnifyCallBack dismissCallBack = service.callBack;
          callBack.alert(null, msg, positiveText, new UnifyLoginService$5(service, dismissCallBack), ALULanguageManager.getInstance().localizedStringForKey("aliuser_forget_password", ResourceUtil.getString(R.string.forget_password), new Object[0]), service.createDialogClickListener());
        } else if ("6321".equals(code) || "6297".equals(code)) {
          // For 6321 and 6297 the positive button starts registration with the current account
          // from loginModel, and the negative button dismisses.
          UnifyCallBack callBack = service.callBack;
          String msg = res.msg;
          String positiveText = ALULanguageManager.getInstance().localizedStringForKey("aliuser_regist_now", ResourceUtil.getString(R.string.regist_now), new Object[0]);
          Account account = new Account(service.loginModel.getAccount());
          UnifyLoginService$6 registerListener = new UnifyLoginService$6(service, request, account);
          String negativeText = ALULanguageManager.getInstance().localizedStringForKey("aliuser_iknow", ResourceUtil.getString(R.string.iknow), new Object[0]);
          UnifyCallBack dismissCallBack = service.callBack;
          callBack.alert(null, msg, positiveText, registerListener, negativeText, new UnifyLoginService$5(service, dismissCallBack));
        } else if ("5138".equals(code)) {
          // Code 5138 gets a single confirm button; the null negative text and listener leave the
          // alert with one button.
          UnifyCallBack callBack = service.callBack;
          String msg = res.msg;
          String positiveText = ALULanguageManager.getInstance().localizedStringForKey("aliuser_ok", ResourceUtil.getString(R.string.ok), new Object[0]);
          UnifyCallBack dismissCallBack = service.callBack;
          callBack.alert(null, msg, positiveText, new UnifyLoginService$5(service, dismissCallBack), null, null);
        } else if ("6305".equals(code)) {
          // Code 6305 reuses createDialogClickListener for the positive find-password button.
          UnifyCallBack callBack = service.callBack;
          String msg = res.msg;
          String positiveText = ALULanguageManager.getInstance().localizedStringForKey("aliuser_find_login_password", ResourceUtil.getString(R.string.find_login_password), new Object[0]);
          DialogInterface.OnClickListener listener = service.createDialogClickListener();
          String negativeText = ALULanguageManager.getInstance().localizedStringForKey("aliuser_iknow", ResourceUtil.getString(R.string.iknow), new Object[0]);
          UnifyCallBack dismissCallBack = service.callBack;
          callBack.alert(null, msg, positiveText, listener, negativeText, new UnifyLoginService$5(service, dismissCallBack));
        } else if ("5134".equals(code) || "6211".equals(code)) {
          // For 5134 and 6211 the positive button has no listener and the negative button starts
          // registration with the current account.
          UnifyCallBack callBack = service.callBack;
          String msg = res.msg;
          String positiveText = ALULanguageManager.getInstance().localizedStringForKey("aliuser_iknow", ResourceUtil.getString(R.string.iknow), new Object[0]);
          String negativeText = ALULanguageManager.getInstance().localizedStringForKey("aliuser_want_to_register", ResourceUtil.getString(R.string.want_to_register), new Object[0]);
          Account account = new Account(service.loginModel.getAccount());
          callBack.alert(null, msg, positiveText, null, negativeText, new UnifyLoginService$6(service, request, account));
        } else if ("6210".equals(code)) {
          // Code 6210 has the same button layout as 5134, with confirm-cancel and
          // continue-register texts.
          UnifyCallBack callBack = service.callBack;
          String msg = res.msg;
          String positiveText = ALULanguageManager.getInstance().localizedStringForKey("aliuser_confirm_cancel", ResourceUtil.getString(R.string.confirm_cancel), new Object[0]);
          String negativeText = ALULanguageManager.getInstance().localizedStringForKey("aliuser_continue_register", ResourceUtil.getString(R.string.continue_register), new Object[0]);
          Account account = new Account(service.loginModel.getAccount());
          callBack.alert(null, msg, positiveText, null, negativeText, new UnifyLoginService$6(service, request, account));
        } else if ("6207".equals(code)) {
          // A config value of exactly "true" keeps the rollback route; any other value, including
          // null, opens the page below only when newDeviceConfirmStyle allows it.
          try {
            rollback = TextUtils.equals(ConfigResolver.getConfig("ALU_IDENTITY_INFO_CONFIRM_ROLLBACK"), "true");
          } catch (Exception e) {
            LoggerFactory.getTraceLogger().error("new_login_tag_unify_service", e);
          }
          if (rollback) {
            service.toSecurityCore(request, res);
            LoggerFactory.getTraceLogger().debug("new_login_tag_unify_service", "\u964d\u7ea7\u5f00\u5173\u63a7\u5236\u964d\u7ea7");
          } else {
            // The style comes from extResAttrs; a missing key yields an empty string, which
            // matches neither accepted style and falls back to toSecurityCore.
            String confirmStyle = service.getStringFromExtResAttrs(res, "newDeviceConfirmStyle");
            if (!TextUtils.equals(confirmStyle, "bottom_entrance") && !TextUtils.equals(confirmStyle, "middle_entrance")) {
              service.toSecurityCore(request, res);
              LoggerFactory.getTraceLogger().debug("new_login_tag_unify_service", "\u4e0d\u7b26\u5408newDeviceConfirmStyle\u6761\u4ef6\u964d\u7ea7");
            } else {
              try {
                LoggerFactory.getTraceLogger().debug("new_login_tag_unify_service", "\u4e8c\u6b21\u653e\u53f7\u767b\u5f55\u53d7\u963b\u95ee\u9898\u4f18\u5316\u65b0\u6d41\u7a0b");
                // The activity gets the token, head image and three extResAttrs fields in a
                // Bundle, while the click callback is set statically on
                // LoginPhoneExistUserActivity before the start, so it is in place when the page
                // reacts.
                Intent intent = new Intent(service.context, LoginPhoneExistUserActivity.class);
                intent.addFlags(65536);
                Bundle bundle = new Bundle();
                bundle.putString("token", res.token);
                bundle.putString("headImg", res.headImg);
                bundle.putString("hiddenRealName", service.getStringFromExtResAttrs(res, "hiddenRealName"));
                bundle.putString("registerTime", service.getStringFromExtResAttrs(res, "registerTime"));
                bundle.putString("newDeviceConfirmStyle", service.getStringFromExtResAttrs(res, "newDeviceConfirmStyle"));
                LoginPhoneExistUserActivity.setClickCallback(new UnifyLoginService$13(service, request, res));
                intent.putExtras(bundle);
                DexAOPEntry.android_content_Context_startActivity_proxy(service.context, intent);
              } catch (Exception e) {
                // A failure to build or start the activity is only logged; the password is still
                // cleared below.
                LoggerFactory.getTraceLogger().error("new_login_tag_unify_service", e);
              }
            }
          }
          // Every 6207 route, including the one that opens no page, clears the entered password.
          service.callBack.clearPassword();
        } else if ("6202".equals(code)) {
          // Code 6202 opens the bind-phone H5 page and then clears the password.
          service.toBindPhone(request, res);
          service.callBack.clearPassword();
        } else if ("6301".equals(code)) {
          // Code 6301 opens the change-bound-phone H5 page; if the response has no h5Url the user
          // only sees a toast.
          service.toChangeBindPhoneWhenLogging(request, res);
          service.callBack.clearPassword();
        } else if ("6302".equals(code)) {
          // Code 6302 starts identity verification; an rdsVerifyId in extResAttrs selects
          // verification by id, otherwise tokenId from extResAttrs is used, and both callbacks
          // carry the original login token.
          LoginPerfMonitorUtil.getInstance().logEnvInfo("loginType", "other", true);
          AluLogManager.startUp.eventReVerifyEntry("UnifyLoginRDS");
          AliUserLog.d("new_login_tag_unify_service", "call VerifyIdentity");
          String token = res.token;
          String verifyId = service.getStringFromExtResAttrs(res, "rdsVerifyId");
          VerifyIdentityService verifyIdentityService = (VerifyIdentityService)LauncherApplicationAgent.getInstance().getMicroApplicationContext().findServiceByInterface(VerifyIdentityService.class.getName());
          if (verifyIdentityService != null) {
            // getStringFromExtResAttrs returns an empty string, never null, when the key is
            // absent, so an empty check covers both cases.
            if (!TextUtils.isEmpty(verifyId)) {
              verifyIdentityService.startVerifyByVerifyId(verifyId, "", "Aliuser.Login.VerifyIdentity", null, new UnifyLoginService$14(service, request, token, res));
            } else {
              AliUserLog.d("new_login_tag_unify_service", "VerifyIdentity verifyId \u4e3a\u7a7a \u8d70\u4e4b\u524d\u7684\u903b\u8f91");
              verifyIdentityService.startVerifyByToken(service.getStringFromExtResAttrs(res, "tokenId"), "Aliuser.Login.VerifyIdentity", null, new UnifyLoginService$15(service, request, token));
            }
          } else {
            // Without the verification service there is no way to continue, so the user only gets
            // a generic try-later toast.
            AliUserLog.d("new_login_tag_unify_service", "verifyIdentityService=null");
            service.callBack.toast(ALULanguageManager.getInstance().localizedStringForKey("aliuser_system_error_try_later", ResourceUtil.getString(R.string.system_error_try_later), new Object[0]));
          }
        } else if ("6232".equals(code)) {
          // Code 6232 offers bind now or cancel; both listeners receive the request and response
          // so either choice can continue the flow.
          service.callBack.alert(null, res.msg, ALULanguageManager.getInstance().localizedStringForKey("aliuser_bind_now", ResourceUtil.getString(R.string.bind_now), new Object[0]), new UnifyLoginService$8(service, request, res), ALULanguageManager.getInstance().localizedStringForKey("aliuser_cancel_sel", ResourceUtil.getString(R.string.cancel_sel), new Object[0]), new UnifyLoginService$9(service, request, res));
        } else if ("5039".equals(code)) {
          // Code 5039 gives a plain OK and a register-new-account button whose listener carries a
          // null Account.
          service.callBack.alert(null, res.msg, ALULanguageManager.getInstance().localizedStringForKey("aliuser_ok", ResourceUtil.getString(R.string.ok), new Object[0]), null, ALULanguageManager.getInstance().localizedStringForKey("aliuser_registNewAccount", ResourceUtil.getString(R.string.registNewAccount), new Object[0]), new UnifyLoginService$6(service, request, null));
        } else if ("6326".equals(code) || "6602".equals(code)) {
          // Codes 6326 and 6602 show an informational alert with one button and no listener.
          service.callBack.alert(null, res.msg, ALULanguageManager.getInstance().localizedStringForKey("aliuser_iknow", ResourceUtil.getString(R.string.iknow), new Object[0]), null, null, null);
        } else if ("5018".equals(code) || "5019".equals(code) || "5037".equals(code) || "5141".equals(code) || "6306".equals(code) || "1026".equals(code) || "5133".equals(code) || "6291".equals(code) || "6262".equals(code) || "6292".equals(code) || "6293".equals(code) || "6294".equals(code) || "6295".equals(code) || "6296".equals(code) || "5007".equals(code) || "1019".equals(code) || "5144".equals(code) || "208".equals(code)) {
          // This group of codes shares one confirm-only alert with an empty title, unlike the null
          // title used by the other alerts.
          UnifyCallBack callBack = service.callBack;
          String msg = res.msg;
          String positiveText = ALULanguageManager.getInstance().localizedStringForKey("aliuser_comfirm", ResourceUtil.getString(R.string.comfirm), new Object[0]);
          UnifyCallBack dismissCallBack = service.callBack;
          callBack.alert("", msg, positiveText, new UnifyLoginService$5(service, dismissCallBack), null, null);
        } else if ("6379".equals(code)) {
          // Code 6379 stores both extResAttrs values in RecommendQrLoginUtil before showing the
          // privacy dialog, so the QR login flow can read them later; missing keys are stored as
          // empty strings.
          String agreementToken = service.getStringFromExtResAttrs(res, "agreementToken");
          String token = service.getStringFromExtResAttrs(res, "token");
          RecommendQrLoginUtil.getInstance().addQrLoginParam("agreementToken", agreementToken);
          RecommendQrLoginUtil.getInstance().addQrLoginParam("token", token);
          LoginVerifyQrCodePrivateDialogManager.getInstance().showPrivateDialog(service.context, agreementToken, token, request.from);
        } else if ("6408".equals(code) || "6409".equals(code) || "6411".equals(code) || "6213".equals(code) || "6605".equals(code) || "8009".equals(code) || "8605".equals(code) || "8606".equals(code) || "8607".equals(code) || "2003".equals(code)) {
          // no prompt for these codes
        } else if ("6380".equals(code)) {
          // Code 6380 shows the registration protocol dialog, which keeps the dialog in the dialog
          // field.
          service.showRegProtocolDialog(res);
        } else if ("6328".equals(code)) {
          // Code 6328 opens the account-logout H5 page when the response carries both URL and
          // token.
          service.toLogoutAccountH5(request, res);
        } else {
          // Any code not listed above, including the ones deliberately left without a prompt,
          // falls here only if unlisted; the server message is shown as a toast.
          service.callBack.toast(res.msg);
        }
        // The email-code failure metric is skipped for 6302 and 6207 because those codes continue
        // into further verification rather than ending the attempt.
        if (EmailLoginConfigHelper.getInstance().getEmailLoginEnable() && EmailLoginConfigHelper.getInstance().isMonitorSdkEnable() && TextUtils.equals(service.getStringFromExtResAttrs(res, "originValidateType"), "withemailcode") && !"6302".equals(code) && !"6207".equals(code))
          AntUserMonitor.failure("1175", code, res.msg);
        // Performance monitoring is switched off for a failed login, and the field is cleared so
        // the next unifyLogin starts a new agent.
        PerformanceLogAgent performanceLogAgent = service.performanceLogAgent;
        if (performanceLogAgent != null)
          performanceLogAgent.setMonitorPerformanceEnable(false);
        service.performanceLogAgent = null;
        // A failure in LoginAppHelper is logged and does not stop the failure notifications below.
        try {
          LoginAppHelper.getInstance().setLoginResult(false);
        } catch (Exception e) {
          AliUserLog.d("new_login_tag_unify_service", "LoginAppHelper.getInstance().setLoginResult(false) e = " + e);
        }
        AliUserLog.d("new_login_tag_unify_service", "onLoginFail" + res.msg + "code:" + res.code);
        // The external login caller, when one is registered, is told about the failure before the
        // local FAIL broadcast is sent.
        OnLoginCaller loginCaller = AliuserLoginContext.getLoginCaller();
        if (loginCaller != null)
          loginCaller.failLogin(res, null);
        LocalBroadcastManager.getInstance(service.context).sendBroadcast(new Intent("com.ali.user.sdk.login.FAIL"));
      } else {
        // The success callback runs before extMap is filled, so it sees the response as the server
        // returned it.
        service.callBack.onLoginSuccess(request, res);
        // extMap may be absent from the response; it is created so the keys below can always be
        // written.
        if (res.extMap == null)
          res.extMap = new HashMap<>();
        LoginParam loginParam = request.loginParam;
        res.extMap.put("validateTpye", "withpwd");
        // Records the validation type the user actually chose, with an empty string when there is
        // no LoginParam.
        res.extMap.put("loginMethod", loginParam == null ? "" : loginParam.validateTpye);
        res.extMap.put("lp", loginParam != null ? loginParam.loginPassword : "");
        res.extMap.put("loginType", "alipay");
        // The comparison ignores case, so "withFace" also enables the face-login recommendation
        // for the returned user id.
        if (loginParam != null && "withface".equalsIgnoreCase(loginParam.validateTpye))
          FaceLoginFlowServiceUpgrade.enableFaceLoginRecommend(service.context, res.userId);
        if (EmailLoginConfigHelper.getInstance().getEmailLoginEnable() && EmailLoginConfigHelper.getInstance().isMonitorSdkEnable() && TextUtils.equals(service.getStringFromExtResAttrs(res, "originValidateType"), "withemailcode"))
          AntUserMonitor.success("1175");
        // Unlike the failure path, success ends the performance log with LoginEnd before clearing
        // the field.
        PerformanceLogAgent performanceLogAgent = service.performanceLogAgent;
        if (performanceLogAgent != null)
          performanceLogAgent.LoginEnd();
        service.performanceLogAgent = null;
        try {
          LoginAppHelper.getInstance().setLoginResult(true);
        } catch (Exception e) {
          AliUserLog.d("new_login_tag_unify_service", "LoginAppHelper.getInstance().setLoginResult(true) e = " + e);
        }
        // Without a registered login caller the login finishes directly; with one, the caller's
        // postFinishLogin decides when to continue via UnifyLoginService$4.
        OnLoginCaller loginCaller = AliuserLoginContext.getLoginCaller();
        if (loginCaller == null) {
          AliUserLog.d("new_login_tag_unify_service", "loginCaller == null\uff0c do onLoginPostFinish");
          service.onLoginPostFinish(request, res);
        } else {
          LogAgent.logBehavorClick("YWUC-JTTYZH-C101", "postFinishLogin", null, service.loginModel.getAccount(), res.token);
          loginCaller.postFinishLogin(res, new UnifyLoginService$4(service, request, res));
        }
      }
    } catch (Throwable undeclared$) {
      // Any throwable, checked or not, leaves the method unchanged through rethrow$.
      throw rethrow$(undeclared$);
    }
  }

  /**
   * Reads the ALU_DIALOGHELPER_NPE_FIX_ROLLBACK switch, using ConfigService when it is registered
   * and SimpleConfigGetter otherwise.
   */
  public static boolean _access$400(UnifyLoginService service) {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      PatchProxyResult result = PatchProxy.proxy(service, null, redirect, "8", UnifyLoginService.class, boolean.class);
      if (result.isSupported)
        return (Boolean)result.result;
    }
    try {
      String config;
      ConfigService configService = (ConfigService)LauncherApplicationAgent.getInstance().getMicroApplicationContext().findServiceByInterface(ConfigService.class.getName());
      if (configService != null) {
        config = configService.getConfig("ALU_DIALOGHELPER_NPE_FIX_ROLLBACK");
      } else {
        config = SimpleConfigGetter.INSTANCE.getConfig("ALU_DIALOGHELPER_NPE_FIX_ROLLBACK");
      }
      AliUserLog.i("new_login_tag_unify_service", "DialogHelper NPE \u4fee\u590d \u56de\u6eda\u5f00\u5173 ALU_DIALOGHELPER_NPE_FIX_ROLLBACK - " + config);
      // Only the exact string "true" turns the switch on; null, "TRUE" or any other value gives
      // false.
      return TextUtils.equals("true", config);
    } catch (Exception e) {
      AliUserLog.e("new_login_tag_unify_service", "DialogHelper NPE \u4fee\u590d \u56de\u6eda\u5f00\u5173 ALU_DIALOGHELPER_NPE_FIX_ROLLBACK error. ", e);
      // A failed config lookup counts as switched off.
      return false;
    }
  }

  /**
   * Handles a login the business layer has not finished: progress is dismissed and the callback is
   * told the login was intercepted; when isBizFinish is true this does nothing.
   */
  public static void _access$500(UnifyLoginService service, UnifyLoginRequest request, UnifyLoginRes res) {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null && PatchProxy.proxy(new Object[] { service, request, res, UnifyLoginService.class, UnifyLoginRequest.class, UnifyLoginRes.class, void.class }, null, redirect, "9").isSupported)
      return;
    // The same check appears at the start of onLoginPostFinish, which also calls
    // onLoginIntercepted and returns in this case.
    if (!AliuserLoginContext.isBizFinish()) {
      int progress = request.progress;
      if (progress == 2) {
        service.callBack.dismissVerifyProgress();
      } else if (progress == 3) {
        service.callBack.getActivityUIHelper().dismissProgress();
      } else {
        service.callBack.dismissProgress();
      }
      service.callBack.onLoginIntercepted(request.loginParam, res);
    }
  }

  /**
   * Returns the dialog field, which is null until showRegProtocolDialog has built a dialog.
   */
  public static Dialog access$600(UnifyLoginService service) {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      PatchProxyResult result = PatchProxy.proxy(service, null, redirect, "10", UnifyLoginService.class, Dialog.class);
      if (result.isSupported)
        return (Dialog)result.result;
    }
    return service.dialog;
  }

  /**
   * Signs the registration protocol using the token and code read in showRegProtocolDialog; the
   * signing work itself is done by UnifyLoginService$12.
   */
  public static void _access$700(UnifyLoginService service, String agreementToken, String agreementCode) {
    try {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null && PatchProxy.proxy(new Object[] { service, agreementToken, agreementCode, UnifyLoginService.class, String.class, String.class, void.class }, null, redirect, "11").isSupported)
        return;
      AliUserLog.e("new_login_tag_unify_service", "signRegProtocol");
      // Without a context there is no screen to report back to, so signing is abandoned and only
      // logged.
      if (service.context == null) {
        AliUserLog.e("new_login_tag_unify_service", "signRegProtocol context=null ");
        return;
      }
      // The runnable receives the code before the token, which is the reverse of this method's
      // parameter order.
      UnifyLoginService$12 runnable = new UnifyLoginService$12(service, agreementCode, agreementToken);
      DexAOPEntry.java_lang_Runnable_newInstance_Created(runnable);
      // Execution is handed to DragTouchListener.execute instead of running on the calling thread.
      DragTouchListener.execute(runnable);
    } catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }

  /**
   * Returns the context stored by unifyLogin, or null if no login has started yet.
   */
  public static Context access$800(UnifyLoginService service) {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      PatchProxyResult result = PatchProxy.proxy(service, null, redirect, "12", UnifyLoginService.class, Context.class);
      if (result.isSupported)
        return (Context)result.result;
    }
    return service.context;
  }

  /**
   * Records an email-code login failure with the response code and message, only when email login
   * and its SDK monitoring are both enabled and the original validate type is withemailcode.
   */
  public static void _access$900(UnifyLoginService service, UnifyLoginRes res) {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null && PatchProxy.proxy(new Object[] { service, res, UnifyLoginService.class, UnifyLoginRes.class, void.class }, null, redirect, "13").isSupported)
      return;
    if (EmailLoginConfigHelper.getInstance().getEmailLoginEnable() && EmailLoginConfigHelper.getInstance().isMonitorSdkEnable() && TextUtils.equals(service.getStringFromExtResAttrs(res, "originValidateType"), "withemailcode"))
      AntUserMonitor.failure("1175", res.code, res.msg);
  }

  /**
   * Adds switchUser=true when the account being logged in differs from the last logged-in account,
   * for example last "a" and current "b"; if either account is empty nothing is added.
   */
  public final void checkSwitchUser(LoginParam loginParam) {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null && PatchProxy.proxy(loginParam, this, redirect, "1", LoginParam.class, void.class).isSupported)
      return;
    // The comparison is exact, so accounts that differ only in case also count as a switch.
    String account = this.loginModel.getLastAccount();
    if (!TextUtils.isEmpty(loginParam.loginAccount) && !TextUtils.isEmpty(account) && !TextUtils.equals(loginParam.loginAccount, account)) {
      AliUserLog.d("new_login_tag_unify_service", String.format("switch user, last account:%s, this account:%s", new Object[] { account, loginParam.loginAccount }));
      loginParam.addExternalParam("switchUser", "true");
    } 
  }

  /**
   * The returned listener is shared by the 6304/6303 and 6305 alerts; its behaviour lives in
   * UnifyLoginService$7.
   */
  public final DialogInterface.OnClickListener createDialogClickListener() {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      PatchProxyResult result = PatchProxy.proxy(this, redirect, "15", DialogInterface.OnClickListener.class);
      if (result.isSupported)
        return (DialogInterface.OnClickListener)result.result;
    }
    return new UnifyLoginService$7(this);
  }

  /**
   * Builds a fresh LoginParam that inherits only clientLoginSource, withLoginTokenScene and
   * authSource from the parent; a null parent gives an empty LoginParam.
   */
  public LoginParam getLoginParam(LoginParam parentLoginParam) {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      PatchProxyResult result = PatchProxy.proxy(parentLoginParam, this, redirect, "22", LoginParam.class, LoginParam.class);
      if (result.isSupported)
        return (LoginParam)result.result; 
    } 
    LoginParam loginParam = new LoginParam();
    if (parentLoginParam != null) {
      Map<String, String> externParams = parentLoginParam.externParams;
      // Each key is copied only when present, so a parent whose externParams hold only
      // clientLoginSource yields a child with just that one external parameter.
      if (externParams != null) {
        if (externParams.containsKey("clientLoginSource"))
          loginParam.addExternalParam("clientLoginSource", parentLoginParam.externParams.get("clientLoginSource")); 
        if (parentLoginParam.externParams.containsKey("withLoginTokenScene"))
          loginParam.addExternalParam("withLoginTokenScene", parentLoginParam.externParams.get("withLoginTokenScene")); 
      }
    } 
    if (parentLoginParam != null)
      loginParam.authSource = parentLoginParam.authSource; 
    return loginParam;
  }

  /**
   * Parses res.data as JSON and returns extResAttrs[key] as a string; for data
   * {"extResAttrs":{"bindToken":"t1"}} and key "bindToken" it returns "t1".
   */
  public String getStringFromExtResAttrs(UnifyLoginRes unifyLoginRes, String key) {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      PatchProxyResult result = PatchProxy.proxy(new Object[] { unifyLoginRes, key, UnifyLoginRes.class, String.class, String.class }, this, redirect, "23");
      if (result.isSupported)
        return (String)result.result; 
    }
    try {
      // A fresh parse happens on every call, so callers reading several keys parse the same data
      // repeatedly.
      return (new JSONObject(unifyLoginRes.data)).getJSONObject("extResAttrs").getString(key);
    } catch (Exception e) {
      AliUserLog.w("new_login_tag_unify_service", "extResAttrs does not contains " + key);
      // A missing key, a missing extResAttrs object or data that does not parse all yield an empty
      // string rather than null, which lets callers use TextUtils.isEmpty or equals without a null
      // check.
      return "";
    } 
  }

  /**
   * Finishes a successful login: when the business layer has finished, it dismisses progress,
   * releases every login-scoped manager and broadcasts SUCCESS; otherwise it treats the login as
   * intercepted and keeps all state.
   */
  public void onLoginPostFinish(UnifyLoginRequest request, UnifyLoginRes unifyLoginRes) {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null && PatchProxy.proxy(new Object[] { request, unifyLoginRes, UnifyLoginRequest.class, UnifyLoginRes.class, void.class }, this, redirect, "24").isSupported)
      return; 
    AliUserLog.d("new_login_tag_unify_service", "---------->onLoginPostFinish");
    // Nothing is released on this branch, so the login screens and helpers stay usable after
    // onLoginIntercepted.
    if (!AliuserLoginContext.isBizFinish()) {
      if (request.progress == 2) {
        this.callBack.dismissVerifyProgress();
      } else if (request.progress == 3) {
        this.callBack.getActivityUIHelper().dismissProgress();
      } else {
        this.callBack.dismissProgress();
      } 
      this.callBack.onLoginIntercepted(request.loginParam, unifyLoginRes);
      return;
    } 
    FaceLoginFlowServiceUpgrade.unRegisterFaceLifeCycleReceiver();
    // Progress is dismissed with the same mapping as in unifyLogin, before the activity and helper
    // singletons are destroyed.
    if (request.progress == 2) {
      this.callBack.dismissVerifyProgress();
    } else if (request.progress == 3) {
      this.callBack.getActivityUIHelper().dismissProgress();
    } else {
      this.callBack.dismissProgress();
    } 
    // Helper dialogs are dismissed while LoginAppHelper still exists; destoryHelper is called on
    // it further down.
    if (LoginAppHelper.getInstance().getActivityUIHelper() != null)
      LoginAppHelper.getInstance().getActivityUIHelper().dismissAllHelperDialog(); 
    // From here on each call resets or destroys one login-scoped singleton, so a later login
    // starts from fresh state.
    CustomerServiceHallHelper.getInstance().destroy();
    ProfitLoginManager.getInstance().resetProfitInfo();
    // The success flag is set on AluDisplayManager before its destoryManager call below.
    AluDisplayManager.getInstance().setLoginSuccess(true);
    LoginActivityCollections.getInstance().destroy();
    FragmentActivityManager.getInstance().destroy();
    AluDisplayConfig.getInstance().destoryManager();
    SchemeFlagManager.getInstance().destoryManager();
    AluDisplayManager.getInstance().destoryManager();
    LoginVerifyQrCodePrivateDialogManager.getInstance().destoryManager();
    GuideAppHelper.getInstance().destoryHelper();
    LoginAppHelper.getInstance().destoryHelper();
    RdsFragmentPageHolder.getInstance().removeRdsData();
    // Mini-shell route parameters and caches are cleared only when mini-shell login is enabled by
    // the CDP config.
    if (!CdpConfigHelper.getInstance().disableMiniShellLogin()) {
      AliuserLoginContext.setLoginRouteParam(null);
      MiniShellCache.getInstance().clear();
      MiniShellLoginHelper.getInstance().clear();
    } 
    ALUDeliverManager.getInstance().recycle();
    NFCPayDeliverHelper.getInstance().destroy();
    AreaCodeTipsHelper.getInstance().recycle();
    LoginTaskManager.getInstance().destroy();
    CarrierLoginHelper.getInstance().reset();
    RegionChoice.getInstance().clearViewModel();
    // AliuserLoginContext is destroyed here; the broadcast below still works because it only uses
    // this instance's context and loginModel.
    AliuserLoginContext.destroy();
    TaobaoAuthService.getInstance().destroy();
    LoginServiceProvider.getInstance().onDestroyService();
    LogAgent.logBehavorClick("UC-LOGIN-190312-02", "LoginSendBroadCast");
    // The success broadcast says whether the login came from registration and carries the havana
    // id as a string; a null hid becomes the text "null".
    Intent intent = new Intent("com.ali.user.sdk.login.SUCCESS");
    intent.putExtra("from_register", this.loginModel.isFromRegister());
    intent.putExtra("havanaId", String.valueOf(unifyLoginRes.hid));
    LocalBroadcastManager.getInstance(this.context).sendBroadcast(intent);
    // Styles and the quick-login helper are released only after the broadcast has been sent.
    ALUStylesManager.getInstance().destroy();
    QuickLoginHelper.getInstance().destroy();
  }

  /**
   * Stores the trust-device login token and its create and expire times for the logged-in user;
   * unifyLogin calls this only when TrustDeviceStoreManager reports trust is open.
   */
  public final void saveTrustDeviceData(UnifyLoginRes unifyLoginRes) {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null && PatchProxy.proxy(unifyLoginRes, this, redirect, "21", UnifyLoginRes.class, void.class).isSupported)
      return; 
    AliUserLog.i("new_login_tag_unify_service", "updateLocalTrustDeviceData");
    try {
      TrustStoreModel toStoreModel = new TrustStoreModel();
      // Absent extResAttrs keys become empty strings, so a model is stored even when the response
      // holds no trust token.
      toStoreModel.trustDeviceLoginToken = getStringFromExtResAttrs(unifyLoginRes, "trustDeviceLoginToken");
      toStoreModel.expireTimeOfToken = getStringFromExtResAttrs(unifyLoginRes, "expireTimeOfToken");
      toStoreModel.createTimeOfToken = getStringFromExtResAttrs(unifyLoginRes, "createTimeOfToken");
      TidInfo tidInfo = AppInfo.getInstance().getTidInfo();
      // The tid is left unset when AppInfo has no TidInfo.
      if (tidInfo != null)
        toStoreModel.tid = tidInfo.getMspTid(); 
      toStoreModel.uid = unifyLoginRes.userId;
      // The existing entry for this user id is removed before the new one is put, so the new data
      // replaces it.
      TrustDeviceStoreManager.getInstance().removeTrustDeviceData(unifyLoginRes.userId);
      TrustDeviceStoreManager.getInstance().putTrustDeviceData(toStoreModel);
    } catch (Exception e) {
      // Any storage failure only logs its message; login continues.
      AliUserLog.e("new_login_tag_unify_service", e.getMessage());
    } 
  }

  /**
   * Replaces any previous agent, so calling unifyLogin again before a result arrives drops the
   * earlier performance log.
   */
  public void startPerformanceLog() {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null && PatchProxy.proxy(this, redirect, "27", void.class).isSupported)
      return; 
    this.performanceLogAgent = new PerformanceLogAgent();
    this.performanceLogAgent.logStart();
  }

  /**
   * Reports the login outcome to SPM tracking with the login id and validate type; "200" and
   * "1000" count as success and also record the login method for the user.
   */
  public final void trackLoginResult(LoginParam loginParam, UnifyLoginRes unifyLoginRes) {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null && PatchProxy.proxy(new Object[] { loginParam, unifyLoginRes, LoginParam.class, UnifyLoginRes.class, void.class }, this, redirect, "18").isSupported)
      return; 
    try {
      String code = unifyLoginRes.code;
      HashMap<String, String> map = new HashMap<String, String>();
      // Prefers the server's alipayLoginId; if it is empty the typed account is used, and with no
      // LoginParam an empty string.
      String loginId = unifyLoginRes.alipayLoginId;
      if (TextUtils.isEmpty(loginId)) {
        if (loginParam != null) {
          loginId = loginParam.loginAccount;
        } else {
          loginId = "";
        } 
        map.put("loginId", loginId);
      } else {
        map.put("loginId", loginId);
      } 
      String validateType = "";
      // validateType stays empty when there is no LoginParam.
      if (loginParam != null)
        validateType = loginParam.validateTpye; 
      map.put("validateType", validateType);
      if (!"200".equals(code) && !"1000".equals(code)) {
        // Failures return here, so the login method is recorded only for successful logins.
        ALUSpmTracker.expose(this, "a311.b5810.c53438", "registerLogin", map);
        return;
      } 
      ALUSpmTracker.expose(this, "a311.b5810.c53437", "registerLogin", map);
      if (loginParam != null)
        AIXRecommendLoginUtils.recordLoginMethod(unifyLoginRes.userId, loginParam.validateTpye); 
    } catch (Exception exception) {
      // Tracking errors are logged and never affect the login.
      AliUserLog.e("new_login_tag_unify_service", exception);
    } 
  }

  /**
   * Called after the bind RPC returns: it dismisses progress and posts UnifyLoginService$23 to the
   * main looper so the bind result is handled on the UI thread.
   */
  public void afterBindAlipayViaRpc(UnifyLoginRequest request, AccountBindRes accountBindRes, String bindToken) {
    try {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null && PatchProxy.proxy(new Object[] { request, accountBindRes, bindToken, UnifyLoginRequest.class, AccountBindRes.class, String.class, void.class }, this, redirect, "14").isSupported)
        return; 
      // Only progress 2 uses the verify indicator here; every other value, 3 included, dismisses
      // the plain indicator.
      if (request.progress == 2) {
        this.callBack.dismissVerifyProgress();
      } else {
        this.callBack.dismissProgress();
      } 
      Handler handler = new Handler(Looper.getMainLooper());
      UnifyLoginService$23 runnable = new UnifyLoginService$23(this, accountBindRes, request, bindToken);
      DexAOPEntry.java_lang_Runnable_newInstance_Created(runnable);
      DexAOPEntry.hanlerPostProxy(handler, runnable);
    } catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }

  /**
   * Opens the bind-account H5 page, appending device and app identifiers as query parameters to
   * h5Url, and passes the login token to the page plugin.
   */
  public void bindAlipayViaH5(UnifyLoginRequest request, UnifyLoginRes loginRes) {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null && PatchProxy.proxy(new Object[] { request, loginRes, UnifyLoginRequest.class, UnifyLoginRes.class, void.class }, this, redirect, "16").isSupported)
      return; 
    // Parameters are appended with "&", so h5Url is expected to already contain a query string.
    String url = (new StringBuilder(loginRes.h5Url)).append("&imei=").append(DeviceInfo.getInstance().getIMEI()).append("&imsi=").append(DeviceInfo.getInstance().getIMSI()).append("&utdid=").append(DeviceInfo.getInstance().getUtDid()).append("&apdid=").append(AppInfo.getInstance().getApdid()).append("&appKey=").append(AppInfo.getInstance().getAppKey(this.context)).append("&appId=").append("ALIPAY").toString();
    // UnifyLoginService$24 keeps the request so the page result can continue the login.
    AUH5Plugin aUH5Plugin = new UnifyLoginService$24(this, request);
    aUH5Plugin.getIntentExtra().putExtra("token", loginRes.token);
    H5Wrapper.startPage(url, aUH5Plugin);
    // Logs the page open with the current account and the login token.
    LogAgent.logBehavorOpen("YWUC-JTTYZH-C49", "", "taobaoBindingAlipayView", this.loginModel.getAccount(), loginRes.token);
  }

  /**
   * Reads bindToken from extResAttrs, an empty string if absent, and runs the bind RPC in
   * UnifyLoginService$22, which can report back through afterBindAlipayViaRpc.
   */
  public void bindAlipayViaRpc(UnifyLoginRequest request, UnifyLoginRes loginRes) {
    try {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null && PatchProxy.proxy(new Object[] { request, loginRes, UnifyLoginRequest.class, UnifyLoginRes.class, void.class }, this, redirect, "17").isSupported)
        return; 
      String bindToken = getStringFromExtResAttrs(loginRes, "bindToken");
      UnifyLoginService$22 runnable = new UnifyLoginService$22(this, bindToken, request, loginRes);
      DexAOPEntry.java_lang_Runnable_newInstance_Created(runnable);
      // The RPC runnable goes to DragTouchListener.execute rather than running on the caller's
      // thread.
      DragTouchListener.execute(runnable);
    } catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }

  /**
   * Starts the forced-update flow when data.resultStatus equals 2003, copying the server's update
   * details into a Bundle for checkUpdate; any other status returns without effect.
   */
  public void checkForceUpdate(UnifyLoginRes loginRes) {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null && PatchProxy.proxy(loginRes, this, redirect, "19", UnifyLoginRes.class, void.class).isSupported)
      return; 
    try {
      // Logins started from the mini shell never trigger the update prompt.
      if (MiniShellLoginHelper.getInstance().isFromMiniShell()) {
        AliUserLog.d("new_login_tag_unify_service", "checkForceUpdate return isFromMiniShell");
        return;
      } 
      AliUserLog.e("new_login_tag_unify_service", "checkForceUpdate");
      JSONObject data = new JSONObject(loginRes.data);
      // getInt throws when resultStatus is missing or not numeric, and the outer catch then ends
      // the check with a warning.
      int resultStatus = data.getInt("resultStatus");
      AliUserLog.e("new_login_tag_unify_service", "" + resultStatus);
      // The number is compared as text, so 2003 passes and 200 returns here.
      if (!"2003".equals(String.valueOf(resultStatus)))
        return; 
      AliUserLog.e("new_login_tag_unify_service", loginRes.data);
      // These fields are read with getString and are required; if any is missing the whole update
      // is skipped by the outer catch.
      String downloadUrl = data.getString("downloadURL");
      String currentProductVersion = data.getString("currentProductVersion");
      JSONObject extResAttrs = data.getJSONObject("extResAttrs");
      String memo = data.getString("memo");
      String existNewVersion = data.getString("existNewVersion");
      String fullMd5 = extResAttrs.getString("fullMd5");
      String lightUpgradeUrl = extResAttrs.getString("lightUpgradeURL");
      String upgradeVersion = extResAttrs.getString("upgradeVersion");
      String diffMd5 = "";
      String diffUrl = "";
      int supportedDiff = 0;
      String wrongPackagePrompt = "";
      // The diff fields are optional: absent keys keep the defaults of an empty string and 0, so a
      // full package is described even without diff data.
      try {
        if (extResAttrs.has("diffMd5")) {
          diffMd5 = extResAttrs.optString("diffMd5");
        } else {
          diffMd5 = "";
        } 
        if (extResAttrs.has("diffUrl")) {
          diffUrl = extResAttrs.optString("diffUrl");
        } else {
          diffUrl = "";
        } 
        if (extResAttrs.has("supportedDiff"))
          supportedDiff = extResAttrs.optInt("supportedDiff"); 
        if (extResAttrs.has("wrongPackagePrompt"))
          wrongPackagePrompt = extResAttrs.optString("wrongPackagePrompt"); 
      } catch (Exception exception) {
        AliUserLog.e("new_login_tag_unify_service", exception);
      }
      Bundle bundle = new Bundle();
      bundle.putString("force_upgrade_package_download_url", downloadUrl);
      bundle.putString("force_upgrade_target_version", currentProductVersion);
      bundle.putString("force_upgrade_msg", memo);
      bundle.putInt("force_upgrade_tag", resultStatus);
      bundle.putString("force_upgrade_exist_newversion", existNewVersion);
      bundle.putString("force_upgrade_md5", fullMd5);
      bundle.putString("force_upgrade_light_down_url", lightUpgradeUrl);
      bundle.putString("force_upgrade_target_concrete_version", upgradeVersion);
      // pkgType is also read with getString, so a missing pkgType aborts the update after the
      // Bundle is partly filled.
      bundle.putString("pkgType", extResAttrs.getString("pkgType"));
      bundle.putString("force_upgrade_diffMd5", diffMd5);
      bundle.putString("force_upgrade_diffUrl", diffUrl);
      bundle.putInt("force_upgrade_isSupportDiff", supportedDiff);
      bundle.putString("wrongPackagePrompt", wrongPackagePrompt);
      AliUserLog.e("new_login_tag_unify_service", loginRes.data);
      // checkUpdate is reached only when every required field was present.
      checkUpdate(bundle);
    } catch (Exception exception) {
      AliUserLog.w("new_login_tag_unify_service", "checkForceUpdate" + exception.getMessage());
    } 
  }

  /**
   * Calls checkForceUpdate(Bundle, Context) on the service registered under the AuthService
   * interface name through reflection, passing the stored context.
   */
  public void checkUpdate(Bundle bundle) {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null && PatchProxy.proxy(bundle, this, redirect, "20", Bundle.class, void.class).isSupported)
      return; 
    try {
      if (false)
        throw (ClassNotFoundException)null; 
      // The service is looked up by the interface's full name and then invoked through a Method
      // taken from the AuthService interface.
      Object authService = LauncherApplicationAgent.getInstance().getMicroApplicationContext().findServiceByInterface("com.alipay.mobile.framework.service.ext.security.AuthService");
      Class[] parameterTypes = { Bundle.class, Context.class };
      Method method = AuthService.class.getDeclaredMethod("checkForceUpdate", parameterTypes);
      method.setAccessible(true);
      // Reflection failures of the listed kinds are printed and swallowed, so a missing or failing
      // update method does not interrupt the login.
      method.invoke(authService, bundle, this.context);
    } catch (InvocationTargetException invocationTargetException) {
      invocationTargetException.printStackTrace();
    } catch (NoSuchMethodException noSuchMethodException) {
      noSuchMethodException.printStackTrace();
    } catch (IllegalAccessException illegalAccessException) {
      illegalAccessException.printStackTrace();
    } catch (ClassNotFoundException classNotFoundException) {
      classNotFoundException.printStackTrace();
    } 
  }

  /**
   * Must be called before unifyLogin and before any result handling, which all dereference
   * callBack.
   */
  public void setUnifyCallBack(UnifyCallBack unifyCallBack) {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null && PatchProxy.proxy(unifyCallBack, this, redirect, "25", UnifyCallBack.class, void.class).isSupported)
      return; 
    this.callBack = unifyCallBack;
  }

  /**
   * Reads agreementToken and agreementCode from extResAttrs and shows the registration-protocol
   * dialog; its two listeners carry the token and code into the signing path.
   */
  public void showRegProtocolDialog(UnifyLoginRes loginRes) throws Throwable {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null && PatchProxy.proxy(loginRes, this, redirect, "26", UnifyLoginRes.class, void.class).isSupported)
      return; 
    try {
      // Both keys are required; if either is missing getString throws and the catch only logs, so
      // no dialog appears.
      JSONObject jSONObject = (new JSONObject(loginRes.data)).getJSONObject("extResAttrs");
      String agreementToken = jSONObject.getString("agreementToken");
      String agreementCode = jSONObject.getString("agreementCode");
      // The context must be an Activity; any other Context makes the cast throw, which the catch
      // also absorbs.
      this.dialog = RegLisenceDialogHelper.getInstance().getRegLisenceDialog((Activity)this.context, new UnifyLoginService$10(this, agreementToken, agreementCode), new UnifyLoginService$11(this));
      // The dialog is stored before it is shown, so listeners reading access$600 get this
      // instance.
      DexAOPEntry.android_app_Dialog_show_proxy(this.dialog);
    } catch (Exception exception) {
      AliUserLog.w("new_login_tag_unify_service", "asianGameLogin error" + exception.getMessage());
    } 
  }

  /**
   * When extResAttrs.upGlobal is "true", in any case, the user is asked to agree first with
   * listeners $20 and $21; otherwise the H5 bind page opens directly.
   */
  public void toBindAlipay(UnifyLoginRequest unifyLoginRequest, UnifyLoginRes loginRes) {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null && PatchProxy.proxy(new Object[] { unifyLoginRequest, loginRes, UnifyLoginRequest.class, UnifyLoginRes.class, void.class }, this, redirect, "28").isSupported)
      return; 
    if ("true".equalsIgnoreCase(getStringFromExtResAttrs(loginRes, "upGlobal"))) {
      this.callBack.alert(ALULanguageManager.getInstance().localizedStringForKey("aliuser_bind_alipayaccount", ResourceUtil.getString(R.string.bind_alipayaccount), new Object[0]), loginRes.msg, ALULanguageManager.getInstance().localizedStringForKey("aliuser_agree", ResourceUtil.getString(R.string.agree), new Object[0]), new UnifyLoginService$20(this, unifyLoginRequest, loginRes), ALULanguageManager.getInstance().localizedStringForKey("aliuser_disagree", ResourceUtil.getString(R.string.disagree), new Object[0]), new UnifyLoginService$21(this, unifyLoginRequest, loginRes));
      return;
    } 
    // A missing upGlobal key gives an empty string and lands here.
    bindAlipayViaH5(unifyLoginRequest, loginRes);
  }

  /**
   * Opens the bind-phone H5 page with a continue-login callback appended to h5Url and the login
   * token in the plugin's intent.
   */
  public void toBindPhone(UnifyLoginRequest unifyLoginRequest, UnifyLoginRes loginRes) {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null && PatchProxy.proxy(new Object[] { unifyLoginRequest, loginRes, UnifyLoginRequest.class, UnifyLoginRes.class, void.class }, this, redirect, "29").isSupported)
      return; 
    // UnifyLoginService$17 keeps the request so the page can resume the login.
    AUH5Plugin aUH5Plugin = new UnifyLoginService$17(this, unifyLoginRequest);
    aUH5Plugin.getIntentExtra().putExtra("token", loginRes.token);
    // The appended callback text is percent-encoded, so it is added to the URL as a single encoded
    // value.
    H5Wrapper.startPage(StringUtil.addCallbackToUrl(loginRes.h5Url, "%3Faction%3DcontinueLogin"), aUH5Plugin);
  }

  /**
   * Opens the change-bound-phone H5 page for code 6301 after logging the re-verify entry.
   */
  public void toChangeBindPhoneWhenLogging(UnifyLoginRequest request, UnifyLoginRes loginResult) {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null && PatchProxy.proxy(new Object[] { request, loginResult, UnifyLoginRequest.class, UnifyLoginRes.class, void.class }, this, redirect, "30").isSupported)
      return; 
    AluLogManager.startUp.eventReVerifyEntry("Login6301");
    // Without a page URL the user only gets a try-later toast and the login stops.
    if (TextUtils.isEmpty(loginResult.h5Url)) {
      this.callBack.toast(ALULanguageManager.getInstance().localizedStringForKey("aliuser_system_error_try_later", ResourceUtil.getString(R.string.system_error_try_later), new Object[0]));
      return;
    } 
    AUH5Plugin aUH5Plugin = new UnifyLoginService$18(this, request);
    aUH5Plugin.getIntentExtra().putExtra("token", loginResult.token);
    // Whether the page can go back comes from ConfigTool, unlike toSecurityCore, which always
    // allows it.
    aUH5Plugin.setBackable(ConfigTool.h5CanGoBack());
    H5Wrapper.startPage(StringUtil.addCallbackToUrl(loginResult.h5Url, "%3Faction%3DcontinueLogin"), aUH5Plugin);
  }

  /**
   * For code 6328, opens the logout H5 page when the response has both an h5Url and a token;
   * otherwise a toast uses the server message or a generic network-error text.
   */
  public void toLogoutAccountH5(UnifyLoginRequest request, UnifyLoginRes loginResult) {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null && PatchProxy.proxy(new Object[] { request, loginResult, UnifyLoginRequest.class, UnifyLoginRes.class, void.class }, this, redirect, "31").isSupported)
      return; 
    // Only whether a token exists is logged, not the token itself.
    AliUserLog.i("new_login_tag_unify_service", "异步销户 6328, h5Url: " + loginResult.h5Url + " hasToken: " + !TextUtils.isEmpty(loginResult.token));
    AluLogManager.startUp.eventReVerifyEntry("Login6328");
    if (!TextUtils.isEmpty(loginResult.h5Url) && !TextUtils.isEmpty(loginResult.token)) {
      // UnifyLoginService$19 keeps the response and the request for the page's result.
      AUH5Plugin aUH5Plugin = new UnifyLoginService$19(this, loginResult, request);
      aUH5Plugin.getIntentExtra().putExtra("token", loginResult.token);
      H5Wrapper.startPage(loginResult.h5Url, aUH5Plugin);
      return;
    } 
    // An empty server message falls through to the localized network-error text below.
    if (!TextUtils.isEmpty(loginResult.msg)) {
      this.callBack.toast(loginResult.msg);
      return;
    } 
    this.callBack.toast(ALULanguageManager.getInstance().localizedStringForKey("aliuser_alipay_page_network_error_new_tip", ResourceUtil.getString(R.string.alipay_page_network_error_new_tip), new Object[0]));
  }

  /**
   * Opens the security-check H5 page for the response's h5Url with securityId and token passed to
   * the plugin; an empty h5Url only logs and shows nothing.
   */
  public void toSecurityCore(UnifyLoginRequest request, UnifyLoginRes loginRes) {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null && PatchProxy.proxy(new Object[] { request, loginRes, UnifyLoginRequest.class, UnifyLoginRes.class, void.class }, this, redirect, "32").isSupported)
      return; 
    // Returning here leaves the user with no page, and the 6207 caller still clears the password
    // afterwards.
    if (TextUtils.isEmpty(loginRes.h5Url)) {
      AliUserLog.e("new_login_tag_unify_service", "toSecurityCore :loginRes.h5Url isEmpty ");
      return;
    } 
    AluLogManager.startUp.eventReVerifyEntry("LoginRisk");
    AUH5Plugin aUH5Plugin = new UnifyLoginService$16(this, loginRes, request);
    // securityId is empty when extResAttrs lacks it, and the empty value is still put into the
    // intent.
    String securityId = getStringFromExtResAttrs(loginRes, "securityId");
    aUH5Plugin.getIntentExtra().putExtra("securityId", securityId);
    aUH5Plugin.getIntentExtra().putExtra("token", loginRes.token);
    // This page is always backable.
    aUH5Plugin.setBackable(true);
    // With no running top app the page cannot be opened directly, so the plugin is parked in
    // H5PluginInstance and an app is started with the URL in its Bundle to open it; otherwise
    // H5Wrapper opens it at once.
    if (LauncherApplicationAgent.getInstance().getMicroApplicationContext().findTopRunningApp() == null) {
      H5PluginInstance.getInstance().setAuh5Plugin(aUH5Plugin);
      Bundle bundle = new Bundle();
      bundle.putString("LoginSource", "toSecurityCore");
      bundle.putString("openH5PluginUrl", StringUtil.addSecurityCallbackToUrl(loginRes.h5Url, "%3Faction%3DcontinueLogin"));
      LauncherApplicationAgent.getInstance().getMicroApplicationContext().startApp(null, "20000008", bundle);
      return;
    } 
    H5Wrapper.startPage(StringUtil.addSecurityCallbackToUrl(loginRes.h5Url, "%3Faction%3DcontinueLogin"), aUH5Plugin);
  }

  /**
   * Starts one login attempt: stores context, shows progress, starts performance and timing logs,
   * then runs the RPC here when request.isSync or delegates to UnifyLoginService$3 otherwise.
   */
  public void unifyLogin(Context context, UnifyLoginRequest request) {
    try {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null && PatchProxy.proxy(new Object[] { context, request, Context.class, UnifyLoginRequest.class, void.class }, this, redirect, "33").isSupported)
        return; 
      LoggerFactory.getTraceLogger().debug("new_login_tag_unify_service", "主动登录开始---unifyLogin");
      // Stored before anything else because the result handlers and broadcasts read this field
      // later.
      this.context = context;
      // A negative progress shows no indicator; 1 and 2 use the security-login text on the plain
      // and verify indicators, 3 uses the activity UI helper with empty text, and any other value
      // such as 0 or 4 uses the plain logging-in text.
      if (request.progress >= 0)
        if (request.progress == 1) {
          this.callBack.showProgress(ALULanguageManager.getInstance().localizedStringForKey("aliuser_security_logining", ResourceUtil.getString(R.string.security_logining), new Object[0]));
        } else if (request.progress == 2) {
          this.callBack.showVerifyProgress(ALULanguageManager.getInstance().localizedStringForKey("aliuser_security_logining", ResourceUtil.getString(R.string.security_logining), new Object[0]));
        } else if (request.progress == 3) {
          this.callBack.getActivityUIHelper().showProgress("");
        } else {
          this.callBack.showProgress(ALULanguageManager.getInstance().localizedStringForKey("aliuser_loggining", ResourceUtil.getString(R.string.loggining), new Object[0]));
        }  
      // Replaces any earlier performance agent, so only the latest attempt is measured.
      startPerformanceLog();
      LoginPerfMonitorUtil.getInstance().logStub("alu_startLoginParam", true);
      // The alu_LoginToFinish timer starts from the elapsed-realtime clock, and its preRequest
      // section starts right away.
      SpiderWrapper.getInstance().start("alu_LoginToFinish", SystemClock.elapsedRealtime());
      SpiderWrapper.getInstance().startSection("alu_LoginToFinish", "alu_LoginToFinish_preRequest");
      // The synchronous path blocks this thread on the login RPC, so the caller must already be
      // off the main thread.
      if (request.isSync) {
        AliUserLog.d("new_login_tag_unify_service", "login ing...");
        try {
          UnifyLoginRes unifyLoginRes;
          long startTime = SystemClock.elapsedRealtime();
          // Raises the current thread's priority before the blocking call.
          Thread.currentThread().setPriority(10);
          // With isSkipRequest the caller provides the result in request.loginRes, and no RPC or
          // bio parameter setup is done.
          if (request.isSkipRequest) {
            unifyLoginRes = request.loginRes;
          } else {
            // Bio login parameters are added to the LoginParam before it is sent.
            BiologyLoginServiceUpgrade.getInstance().addBioLoginParams(request.loginParam);
            unifyLoginRes = AliuserLoginContext.getUserLoginService().unifyLogin(request.loginParam, request.rdsWraper);
          } 
          // A null result means the RPC produced no response; the else branch dismisses progress
          // and reports an error with a null response.
          if (unifyLoginRes != null) {
            trackLoginResult(request.loginParam, unifyLoginRes);
            AliUserLog.d("new_login_tag_unify_service", "login ing... unifyLoginRes not null code:" + unifyLoginRes.code);
            // Elapsed time is measured from just before the RPC, so padding below accounts for its
            // real duration.
            long duration = SystemClock.elapsedRealtime() - startTime;
            // Pads the wait so the result is handled no sooner than rpcDuration; for rpcDuration
            // 800 ms and a 300 ms call the thread sleeps 500 ms, while a value of 0 or a slower
            // call adds no wait.
            if (request.rpcDuration > 0 && duration < request.rpcDuration)
              try {
                Thread.sleep(request.rpcDuration - duration);
              } catch (Exception exception) {
                AliUserLog.w("new_login_tag_unify_service", exception);
              }  
            // The force-update check and trust data run on this thread for every non-null result,
            // success or failure, before the UI is touched.
            checkForceUpdate(unifyLoginRes);
            if (TrustDeviceStoreManager.getInstance().isOpenTrust())
              saveTrustDeviceData(unifyLoginRes); 
            // Only successful results can take the bind-second-phase route below.
            if ("200".equals(unifyLoginRes.code) || "1000".equals(unifyLoginRes.code)) {
              SmartAssistantUserLog.d("new_login_tag_unify_service", "unifyLoginRes success authSource:" + request.loginParam.authSource);
              // For AUTH_FOR_BIND_WITH_SECOND_PHASE, the result goes through
              // SmartAssistantUserManager.confirmChangeAlipay, with UnifyLoginService$1 continuing
              // from the top activity, instead of being posted to the main looper.
              if ("AUTH_FOR_BIND_WITH_SECOND_PHASE".equals(request.loginParam.authSource)) {
                SmartAssistantUserLog.d("new_login_tag_unify_service", "start confirmChangeAlipay unifyLoginRes success");
                Bundle bundle = new Bundle();
                Activity topActivity = LauncherApplicationAgent.getTopActivity();
                SmartAssistantUserManager.confirmChangeAlipay(bundle, new UnifyLoginService$1(this, topActivity, request, unifyLoginRes, startTime));
                return;
              } 
            } 
            // All other results are handed to UnifyLoginService$2 on the main looper, so the UI
            // callbacks run on the UI thread.
            Handler handler = new Handler(Looper.getMainLooper());
            UnifyLoginService$2 runnable = new UnifyLoginService$2(this, request, unifyLoginRes);
            DexAOPEntry.java_lang_Runnable_newInstance_Created(runnable);
            DexAOPEntry.hanlerPostProxy(handler, runnable);
            return;
          } else {
            // No response: progress is dismissed, a try-later toast is shown and onLoginError gets
            // a null response.
            AliUserLog.d("new_login_tag_unify_service", "login ing... unifyLoginRes is null");
            if (request.progress == 2) {
              this.callBack.dismissVerifyProgress();
            } else if (request.progress == 3) {
              this.callBack.getActivityUIHelper().dismissProgress();
            } else {
              this.callBack.dismissProgress();
            } 
            this.callBack.toast(ALULanguageManager.getInstance().localizedStringForKey("aliuser_system_error_try_later", ResourceUtil.getString(R.string.system_error_try_later), new Object[0]));
            this.callBack.onLoginError(request.loginParam, null);
          } 
        } catch (RpcException rpcException) {
          AliUserLog.e("new_login_tag_unify_service", "login.. isSync:" + request.isSync + " e:" + rpcException);
          // Inside this synchronous branch the RpcException is thrown on to the caller, which sees
          // it unchanged through the outer rethrow$.
          if (request.isSync)
            throw rpcException; 
          if (request.progress == 2) {
            this.callBack.dismissVerifyProgress();
          } else if (request.progress == 3) {
            this.callBack.getActivityUIHelper().dismissProgress();
          } else {
            this.callBack.dismissProgress();
          } 
          this.callBack.onLoginError(request.loginParam, null);
          this.callBack.handleRpcException(rpcException);
          this.callBack.getActivityUIHelper().dismissProgress();
        } 
        return;
      } 
      // Without isSync, the whole request, RPC included, is handled by UnifyLoginService$3 via
      // DragTouchListener.execute.
      UnifyLoginService$3 runnable = new UnifyLoginService$3(this, request);
      DexAOPEntry.java_lang_Runnable_newInstance_Created(runnable);
      DragTouchListener.execute(runnable);
    } catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }

  /**
   * Logs in again with a token: builds a new LoginParam from the request's one, fills account and
   * user id from loginModel plus the given token and validate type, and always goes through the
   * asynchronous path of unifyLogin.
   */
  public void unifyLoginWithToken(Context context, UnifyLoginRequest unifyLoginRequest, String token, String validateTpye) {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null && PatchProxy.proxy(new Object[] { context, unifyLoginRequest, token, validateTpye, Context.class, UnifyLoginRequest.class, String.class, String.class, void.class }, this, redirect, "34").isSupported)
      return; 
    AliUserLog.d("new_login_tag_unify_service", "loginWithToken");
    // Only clientLoginSource, withLoginTokenScene and authSource survive from the previous
    // LoginParam; other external parameters are dropped.
    LoginParam loginParam = getLoginParam(unifyLoginRequest.loginParam);
    loginParam.loginAccount = this.loginModel.getAccount();
    loginParam.token = token;
    loginParam.validateTpye = validateTpye;
    loginParam.userId = this.loginModel.getUserId();
    // Switch-user detection runs after loginAccount is set, since it compares that account with
    // the last one.
    checkSwitchUser(loginParam);
    unifyLoginRequest.loginParam = loginParam;
    // Forcing isSync false means the RPC never runs on the calling thread here, so this method can
    // be called from the main thread.
    unifyLoginRequest.isSync = false;
    unifyLogin(context, unifyLoginRequest);
  }

  // rethrows any throwable without declaring it
  private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
    // Type erasure turns the cast to T into a no-op, so any throwable, checked ones included,
    // leaves through a method that declares none; the declared return type lets callers write
    // throw rethrow$(...).
    throw (T)thrown;
  }
}
