/*
 * Static account operations. Most remote actions (unify login, SMS send and verify, bind, unbind,
 * logon and auth URL queries, carrier login, account switch) run a request object on the URGENT
 * pool and post the outcome to a callback on the main thread. verifyInviteCode,
 * alipayAuthUnifyLogin and alipayTokenUnifyLogin answer on the worker thread instead. The
 * logged-in profile is stored and read through UserInfoService, looked up on each call. Auth login
 * runs startClientAlipayAuth, then OpenAuthTask, then the unify-login or change path, and
 * onAlipayUnifyLoginResponse turns a result into saves, broadcasts and monitor counts. Carrier
 * login caches a masked number in sCarrierMaskJson, then sends the carrier token as an auth code.
 */
package com.evdetra.account.manager;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.ali.user.mobile.info.AppInfo;
import com.ali.user.mobile.info.LocationInfo;
import com.ali.user.mobile.info.NetWorkInfo;
import com.ali.user.mobile.info.TidInfo;
import com.ali.user.mobile.log.SmartAssistantUserLog;
import com.ali.user.mobile.loginupgrade.service.unify.UnifyCallBack;
import com.ali.user.mobile.report.ReportLocationService;
import com.alipay.mobile.alipassapp.biz.resolver.ConfigResolver;
import com.ali.user.mobile.rpc.vo.mobilegw.login.UnifyLoginRes;
import com.ali.user.mobile.util.ConcurrentUtil;
import com.ali.user.mobile.utils.CommonUtil;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.android.phone.mobilesdk.storage.UniformStorageService;
import com.alipay.android.phone.mobilesdk.storage.sp.UniformSharedPreferences;
import com.alipay.apmobilesecuritysdk.face.APSecuritySdk;
import com.alipay.apmobilesecuritysdk.face.DeviceTokenBizID;
import com.evdetra.account.network.UserLoginRpcFacade;
import com.alipay.cognicore.biz.service.rpc.account.model.UserInfoVOPB;
import com.alipay.cognicore.biz.service.rpc.account.result.LoginResultPB;
import com.alipay.cognicore.biz.service.rpc.content.GuideContentRpcFacade;
import com.alipay.cognicore.biz.service.rpc.account.req.EntryStringString;
import com.alipay.cognicore.biz.service.rpc.account.req.MapStringString;
import com.alipay.mobile.about.service.UpdateUtils;
import com.alipay.mobile.base.config.ConfigService;
import com.alipay.mobile.base.config.SimpleConfigGetter;
import com.alipay.mobile.common.info.DeviceInfo;
import com.alipay.mobile.common.lbs.LBSLocation;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.common.logging.util.ReflectUtil;
import com.alipay.mobile.common.rpc.RpcException;
import com.alipay.mobile.common.rpc.RpcInvokeContext;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.common.RpcService;
import com.alipay.mobile.framework.service.common.TaskScheduleService;
import com.alipay.mobile.framework.service.ext.about.UpdateServices;
import com.alipay.mobile.framework.service.ext.security.AccountService;
import com.alipay.mobile.monitor.api.MonitorFactory;
import com.alipay.mobile.nebula.util.H5Utils;
import com.alipay.mobileappcommon.biz.rpc.upgrade.ClientUpgradeFacade;
import com.alipay.mobileappcommon.biz.rpc.upgrade.model.ClientUpgradeReqPbPB;
import com.alipay.mobileappcommon.biz.rpc.upgrade.model.ClientUpgradeRes;
import com.alipay.mobileappcommon.biz.rpc.upgrade.model.ClientUpgradeResPbPB;
import com.alipay.multiapp.mobile.android.carrierlogin.CarrierLoginFactory;
import com.alipay.multiapp.mobile.android.carrierlogin.CarrierLoginCallBack;
import com.alipay.sdk.auth.OpenAuthTask;
import com.pelrilia.leopard.infra.compat.app.AppCompatDelegate;
import com.pelrilia.leopard.infra.monitor.api.PerfMonitorManager;
import com.pelrilia.leopard.infra.monitor.api.util.MonitorUtil;
import com.pelrilia.leopard.middleware.api.account.AccountManagerService;
import com.pelrilia.leopard.middleware.api.guest.GuestDataManager;
import com.pelrilia.leopard.middleware.api.guest.data.GuestData;
import com.pelrilia.leopard.middleware.api.util.LocalBroadcastHelper;
import com.pelrilia.leopard.middleware.api.util.ThreadUtil;
import com.evdetra.account.activity.AppealActivity;
import com.evdetra.account.activity.MobileInputActivity;
import com.evdetra.account.info.UserInfo;
import com.evdetra.account.manager.callback.BindLogonCallback;
import com.evdetra.account.manager.callback.ChangeAlipayCallback;
import com.evdetra.account.manager.callback.InviteCodeVerifyCallback;
import com.evdetra.account.manager.callback.QueryAuthUrlCallback;
import com.evdetra.account.manager.callback.QueryLogonCallback;
import com.evdetra.account.manager.callback.SendSMSCallback;
import com.evdetra.account.manager.callback.UnbindLogonCallback;
import com.evdetra.account.manager.callback.UnifyLoginCallback;
import com.evdetra.account.manager.callback.UserCloseCallback;
import com.evdetra.account.service.UserInfoService;
import com.evdetra.account.ui.SmartAssistantUpdateDialog;
import com.evdetra.account.util.AccountSPCache;
import com.evdetra.account.util.LoginUtil;
import com.evdetra.account.util.trace.model.TimeConsumingTrace;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Every field and every method except goToSmartAssistantModifyPage is static, so the class is used
 * without an instance and its mutable fields are shared by all callers and threads.
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount",ExportJarName = "api",Level = "product", Product = "登录")
public class SmartAssistantUserManager {
    private static final String TAG = "SmartAssistantUser";

    //用来标记是否正在登录中
    public static boolean isLoginBegin = false;

    /**
     * Set to true by saveSmartAssistantUserInfo whenever the storage service was found, even if
     * saveUserInfo reported failure. Nothing in this class resets it, so after the first save
     * attempt it stays true, including after deleteSmartAssistantUserInfo.
     */
    public static boolean isSavedInfo = false;

    /**
     * Local broadcast actions sent through LocalBroadcastHelper. Success is sent only by
     * onAlipayUnifyLoginResponse for the AUTH_FOR_BIND source. Failure is sent from several bind
     * paths: failed auth, a null bundle, no network, a rejected switch and unknown result codes.
     * Receivers match on these exact strings.
     */
    public static final String LEOPARD_ALIPAY_BIND_SUCCESS = "com.smart.assistant.LeopardAlipayBindSuccess";
    public static final String LEOPARD_ALIPAY_BIND_FAILED = "com.smart.assistant.LeopardAlipayBindFailed";

    /**
     * Read by fillBizInfo into the countryCode RPC header, so whatever it holds when
     * addBlueShieldRpcHeader runs is what the request carries. No method in this class assigns it.
     */
    public static String loginCountryCode = "";


    /**
     * Prefix of the auth request URL. startClientAlipayAuth appends
     * LoginUtil.getLocalDeviceFeature() directly to it, so the prefix must keep ending with the
     * parameter that takes that value.
     */
    private static final String AUTH_URL = "https://authweb.alipay.com/auth?auth_type=PURE_OAUTH_SDK&app_id=YOUR_APP_ID&scope=auth_user&state=";

    /**
     * 封装统一登录接口
     *
     * @param bundle
     */
    public static void smartAssistantAuthUnifyLogin(final Bundle bundle, final UnifyLoginCallback unifyLoginCallback) {
        // The Handler is bound to the main looper rather than the caller's, so callbacks reach the
        // UI thread even when this method is itself called from a background thread.
        final Handler handler = new Handler(Looper.getMainLooper());
        // The URGENT pool runs the blocking login request, so the caller never waits on the
        // network.
        ThreadPoolExecutor executor = ConcurrentUtil.acquireExecutor(TaskScheduleService.ScheduleType.URGENT);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    SmartAssistantUserUnifyLoginRequest request = new SmartAssistantUserUnifyLoginRequest();
                    // unifyLogin blocks until the server answers. A thrown error skips both
                    // branches below and lands in the catch.
                    SmartAssistantUserUnifyLoginResult result = request.unifyLogin(bundle);
                    final String code = result.getSubCode();
                    // Both branches post the same onLoginResponse, so the callback gets the
                    // server's verdict either way. Success differs only in storing the user info
                    // first, on the worker thread before posting, so getSmartAssistantUserInfo
                    // already returns the new user inside the callback.
                    if (SmartAssistantUserResultUtil.SUCCESS.equals(result.getResultCode())) {
                        //登录成功
                        SmartAssistantUserLog.i(TAG, "handleUnifyLoginResult: success processing");
                        SmartAssistantUserManager.saveSmartAssistantUserInfo(result.getUserInfo());
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                // The callback is optional here: with a null callback the login
                                // still runs and the user is still saved, but nothing is reported.
                                if (null != unifyLoginCallback) {
                                    unifyLoginCallback.onLoginResponse(result.getLoginResult());
                                }
                            }
                        });
                    } else {
                        SmartAssistantUserLog.i(TAG, "handleUnifyLoginResult: suc: " + result.getSuc() + ", other error");
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (null != unifyLoginCallback) {
                                    unifyLoginCallback.onLoginResponse(result.getLoginResult());
                                }
                            }
                        });
                    }
                } catch (Throwable e) {
                    // Throwable is caught, so even an Error from the request is wrapped in a new
                    // Exception and reported through onLoginError instead of escaping on the pool
                    // thread.
                    SmartAssistantUserLog.e(TAG, "unifyLogin error: " + e.getMessage(), e);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (null != unifyLoginCallback) {
                                unifyLoginCallback.onLoginError(new Exception(e));
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * 封装发送短信接口
     *
     * @param bundle
     */
    public static void sendSMSIdentifyCode(final Bundle bundle, final SendSMSCallback sendSMSCallback) {
        // Without a callback there is nowhere to report progress or results, so no request is made
        // and the only feedback is a LoginUtil toast.
        if (sendSMSCallback == null) {
            SmartAssistantUserLog.i(TAG, "sendSMSIdentifyCode: sendSMSCallback is null");
            LoginUtil.showToast("人气太旺啦, 稍后再试试");
            return;
        }
        // A null bundle is refused before any quota check, and the message goes through the
        // callback's own toast.
        if (bundle == null) {
            SmartAssistantUserLog.i(TAG, "sendSMSIdentifyCode: bundle is null");
            sendSMSCallback.showToast("人气太旺啦, 稍后再试试");
            return;
        }
        final String phoneNumber = bundle.getString("phoneNumber", "");
        // Fatigue control keyed by phone number: only a count above 5 is refused. With a stored
        // count of 5 the request still goes out, while 6 stops here with the limit toast. The
        // count is raised only after a successful send below.
        if (LoginUtil.getSendSMSCount(phoneNumber) > 5) {
            SmartAssistantUserLog.i(TAG, "sendSMSIdentifyCode: send SMS fatigue control");
            sendSMSCallback.showToast("短信发送次数超限, 请稍后再试");
            return;
        }
        // The result Handler is made first; the loading indicator is then shown on the calling
        // thread, before the request is queued.
        final Handler handler = new Handler(Looper.getMainLooper());
        //展示loading
        sendSMSCallback.showProgress("");
        ThreadPoolExecutor executor = ConcurrentUtil.acquireExecutor(TaskScheduleService.ScheduleType.URGENT);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    SmartAssistantUserSendSMSResult sendSMSResult = new SmartAssistantUserSendSMSRequest().sendSMSIdentifyCode(bundle);
                    final String code = sendSMSResult.getSubCode();
                    // Only a successful send raises the per-number count, so failed attempts do
                    // not use up the quota. Both outcomes still hand getIdentifyCodeResult() to
                    // onSendResponse.
                    if (SmartAssistantUserResultUtil.SUCCESS.equals(sendSMSResult.getResultCode())) {
                        //发送成功，更新发送标记
                        LoginUtil.addSendSMSCount(phoneNumber);
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                sendSMSCallback.onSendResponse(sendSMSResult.getIdentifyCodeResult());
                            }
                        });
                    } else {
                        //发送失败
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                sendSMSCallback.onSendResponse(sendSMSResult.getIdentifyCodeResult());
                            }
                        });
                    }
                } catch (Throwable e) {
                    // On an exception onSendResponse is never called. The user only sees the
                    // generic busy toast, posted to the main thread through the callback.
                    SmartAssistantUserLog.e(TAG, "sendSMSIdentifyCode: error: " + e.getMessage(), e);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            sendSMSCallback.showToast("人气太旺啦, 稍后再试试");
                        }
                    });
                }
            }
        });
    }

    /**
     * 封装验证短信验证码接口
     *
     * @param bundle
     */
    public static void verifySMSIdentifyCode(final Bundle bundle, final UnifyLoginCallback unifyLoginCallback) {
        // Unlike smartAssistantAuthUnifyLogin, a callback is required here: with none, only a
        // toast appears and no verification request is made. The bundle is not checked and goes to
        // the request as given.
        if (unifyLoginCallback == null) {
            SmartAssistantUserLog.i(TAG, "verifySMSIdentifyCode: unifyLoginCallback is null");
            LoginUtil.showToast("人气太旺啦, 稍后再试试");
            return;
        }
        final Handler handler = new Handler(Looper.getMainLooper());
        //展示loading
        unifyLoginCallback.showProgress("");
        ThreadPoolExecutor executor = ConcurrentUtil.acquireExecutor(TaskScheduleService.ScheduleType.URGENT);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    SmartAssistantUserUnifyLoginRequest verifyCodeRequest = new SmartAssistantUserUnifyLoginRequest();
                    // The same request class as unify login is used, through
                    // verifySMSIdentifyCode, so a passed code yields a login result carrying user
                    // info.
                    SmartAssistantUserUnifyLoginResult result = verifyCodeRequest.verifySMSIdentifyCode(bundle);
                    final String code = result.getSubCode();
                    // A passed verification is handled like a login: the user info is saved on the
                    // worker thread before the callback is posted, as in
                    // smartAssistantAuthUnifyLogin. Failures still reach onLoginResponse with the
                    // server's result, and only thrown errors go to onLoginError.
                    if (SmartAssistantUserResultUtil.SUCCESS.equals(result.getResultCode())) {
                        //短信验证成功
                        SmartAssistantUserLog.i(TAG, "handleSMSVerifyCodeResult success");
                        SmartAssistantUserManager.saveSmartAssistantUserInfo(result.getUserInfo());
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                unifyLoginCallback.onLoginResponse(result.getLoginResult());
                            }
                        });
                    } else {
                        SmartAssistantUserLog.i(TAG, "handleSMSVerifyCodeResult: suc: " + result.getSuc() + " code: " + code + ", other error");
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                unifyLoginCallback.onLoginResponse(result.getLoginResult());
                            }
                        });
                    }
                } catch (Throwable e) {
                    SmartAssistantUserLog.e(TAG, "verifySMSIdentifyCode: error: " + e.getMessage(), e);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            unifyLoginCallback.onLoginError(new Exception(e));
                        }
                    });
                }
            }
        });
    }

    /**
     * 跳转账号修改页面
     *
     * @param context
     * @param routeType
     */
    public static void routeToSmartAssistantModify(final Context context, final String routeType) {
        // Builds the extras for the modify page, with biz_scene fixed to BIND_MOBILE plus the
        // caller's routeType, then reuses the Bundle overload. This outer catch only covers
        // building the Bundle, since the overload catches its own errors.
        try {
            Bundle bundle = new Bundle();
            bundle.putString("biz_scene", "BIND_MOBILE");
            bundle.putString("routeType", routeType);
            routeToSmartAssistantModify(context, bundle);
        } catch (Exception e) {
            SmartAssistantUserLog.e(TAG, "routeToSmartAssistantLogin error: " + e.getMessage());
        }
    }

    /**
     * 跳转账号修改页面
     *
     * @param context
     * @param bundle
     */
    public static void routeToSmartAssistantModify(final Context context, final Bundle bundle) {
        // Opens the modify page by class-name string, so the activity is resolved only at run
        // time, and a bad name shows up as a logged exception rather than a compile error. A null
        // bundle still opens the page, just without extras.
        try {
            Intent fastIntent = new Intent();
            if (bundle != null) {
                fastIntent.putExtras(bundle);
            } else {
                SmartAssistantUserLog.w(TAG, "routeToSmartAssistantModify bundle is null");
            }
            String className = "com.evdetra.account.activity.AccountModifyActivity";
            if (bundle != null) {
                fastIntent.putExtras(bundle);
            }
            fastIntent.setClassName(context, className);
            if (context != null) {
                context.startActivity(fastIntent);
            } else {
                SmartAssistantUserLog.w(TAG, "routeToSmartAssistantModify context is not Activity");
            }
        } catch (Exception e) {
            SmartAssistantUserLog.e(TAG, "routeToSmartAssistantLogin error: " + e.getMessage());
        }
    }

    /**
     * 保存登录的用户信息
     *
     * @param userinfo
     */
    public static void saveSmartAssistantUserInfo(final UserInfo userinfo) {
        // Stores the profile through UserInfoService, then tells AccountManagerService so that
        // user-info listeners refresh. A null user stops here before any lookup, so isSavedInfo
        // keeps its value.
        try {
            if (null == userinfo) {
                SmartAssistantUserLog.i(TAG, "saveSmartAssistantUserInfo: userInfo is null");
                return;
            }

            //查找UserInfoService服务
            UserInfoService userInfoService = (UserInfoService)
                    LauncherApplicationAgent.getInstance().getMicroApplicationContext().findServiceByInterface(UserInfoService.class.getName());

            // The service is looked up on every call. If it is missing, nothing is stored,
            // isSavedInfo is left as it was and no refresh is sent.
            if (null == userInfoService) {
                SmartAssistantUserLog.w(TAG, "userInfoService saveSmartAssistantUserInfo is null");
                return;
            }

            boolean isSaveSuccess = userInfoService.saveUserInfo(userinfo);
            if (isSaveSuccess) {
                SmartAssistantUserLog.i(TAG, "saveSmartAssistantUserInfo: save user info success");
            } else {
                SmartAssistantUserLog.i(TAG, "saveSmartAssistantUserInfo: save user info failed");
            }

            // Set after any save attempt, whether saveUserInfo returned true or false.
            isSavedInfo = true;

            // 通知用户信息变更
            try {
                // The refresh has its own try, so a failure there is logged separately and never
                // shows up as a storage failure. It runs even when saveUserInfo returned false.
                AccountManagerService.INSTANCE.refreshUserInfo(userinfo);
            } catch (Throwable e) {
                SmartAssistantUserLog.e(TAG, "sendLoginBroadcast error: " + e.getMessage(), e);
            }
        } catch (Exception e) {
            SmartAssistantUserLog.e(TAG, "saveSmartAssistantUserInfo error: " + e.getMessage());
        }
    }

    /**
     * 删除登录的用户信息
     */
    public static void deleteSmartAssistantUserInfo() {
        // Clears the stored profile, then the new-user flag that unifyLoginResultPreProcess
        // writes, so isNewRegisteredUser reads false afterwards. The flag is removed even when
        // deleteUserInfo returns false, but not when the service lookup fails, because that path
        // returns first.
        try {
            //查找UserInfoService服务
            UserInfoService userInfoService = (UserInfoService)
                    LauncherApplicationAgent.getInstance().getMicroApplicationContext().findServiceByInterface(UserInfoService.class.getName());

            if (null == userInfoService) {
                SmartAssistantUserLog.w(TAG, "userInfoService deleteSmartAssistantUserInfo is null");
                return;
            }

            boolean isDeleteSuccess = userInfoService.deleteUserInfo();
            if (isDeleteSuccess) {
                SmartAssistantUserLog.i(TAG, "deleteSmartAssistantUserInfo: delete user info success");
            } else {
                SmartAssistantUserLog.i(TAG, "deleteSmartAssistantUserInfo: delete user info failed");
            }

            // 删除新用户标记
            AccountSPCache.getInstance().removeApply("leopard_new_registered_user");
        } catch (RpcException e) {
            SmartAssistantUserLog.e(TAG, "deleteSmartAssistantUserInfo error: " + e.getMessage());
        }
    }

    /**
     * 查询leopard登录用户信息
     *
     * @return
     */
    public static UserInfo getSmartAssistantUserInfo() {
        // Returns the stored profile or null. A missing service, an empty store and a thrown
        // exception all give null, so callers cannot tell them apart and must null-check.
        try {
            //查找UserInfoService服务
            UserInfoService userInfoService = (UserInfoService)
                    LauncherApplicationAgent.getInstance().getMicroApplicationContext().findServiceByInterface(UserInfoService.class.getName());

            if (null == userInfoService) {
                SmartAssistantUserLog.w(TAG, "userInfoService getSmartAssistantUserInfo is null");
                return null;
            }

            UserInfo userinfo = userInfoService.getUserInfo();

            if (null == userinfo) {
                SmartAssistantUserLog.i(TAG, "getSmartAssistantUserInfo: userinfo is null");
                return null;
            }
            return userinfo;
        } catch (Exception e) {
            SmartAssistantUserLog.e(TAG, "getSmartAssistantUserInfo error: " + e.getMessage());
        }
        return null;
    }

    /**
     * 是否屏蔽手机号登录入口
     *
     * @return
     */
    public static boolean isMobileLoginShield() {
        // Reads the shield switch from ConfigService, or from SimpleConfigGetter when that service
        // is not registered. Only the exact, case-sensitive string "true" shields the entry. Null,
        // "false" or "TRUE" all leave the mobile entry shown, as does any exception.
        try {
            ConfigService configService = (ConfigService) LauncherApplicationAgent.getInstance().getMicroApplicationContext()
                    .findServiceByInterface(ConfigService.class.getName());
            if (configService == null) {
                String config = SimpleConfigGetter.INSTANCE.getConfig("ALU_MOBILE_LOGIN_ENTRY_SHIELD");
                SmartAssistantUserLog.i(TAG, "isMobileLoginShield: SimpleConfigGetter isMobileLoginShield: " + config);
                return TextUtils.equals(config, "true");
            }
            String config = configService.getConfig("ALU_MOBILE_LOGIN_ENTRY_SHIELD");
            SmartAssistantUserLog.i(TAG, "isMobileLoginShield: configService isMobileLoginShield: " + config);
            return TextUtils.equals(config, "true");
        } catch (Exception e) {
            SmartAssistantUserLog.e(TAG, "isMobileLoginShield error: " + e.getMessage());
            return false;
        }
    }

    /**
     * 是否为新注册用户
     *
     * @return
     */
    public static boolean isNewRegisteredUser() {
        // Reads the flag that unifyLoginResultPreProcess stores from the login result's
        // newAccountFlag. It is false when never written, after deleteSmartAssistantUserInfo, or
        // when reading throws.
        try {
            return AccountSPCache.getInstance().getBoolean("leopard_new_registered_user", false);
        } catch (Exception e) {
            SmartAssistantUserLog.e(TAG, "isNewRegisteredUser error: " + e.getMessage());
            return false;
        }
    }

    /**
     * bind 手机号
     *
     * @param bundle
     * @param bindLogonCallback
     */
    public static void bindLogon(final Bundle bundle,
                                         final BindLogonCallback bindLogonCallback) {
        // Without a callback the bind request is never sent, not just unreported. Otherwise
        // progress is shown on the caller's thread and the result comes back through the
        // main-looper Handler.
        if (null == bindLogonCallback) {
            SmartAssistantUserLog.i(TAG, "bindLogon: bindLogonCallback is null");
            return;
        }
        final Handler handler = new Handler(Looper.getMainLooper());
        //展示loading
        bindLogonCallback.showProgress("");
        ThreadPoolExecutor executor = ConcurrentUtil.acquireExecutor(TaskScheduleService.ScheduleType.URGENT);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    SmartAssistantUserBindLogonRequest bindLogonRequest = new SmartAssistantUserBindLogonRequest();
                    // The bind request answers with a SmartAssistantUserUnbindLogonResult, and its
                    // getBindResult() is what reaches the callback.
                    SmartAssistantUserUnbindLogonResult bindLogonResult = bindLogonRequest.bindLogon(bundle);
                    String resultStatus = bindLogonResult.getResultCode();
                    final String code = bindLogonResult.getSubCode();
                    // Result status, sub code and memo are logged before branching. The log
                    // therefore shows the server's answer, although both branches below hand the
                    // same getBindResult() to onBindResponse.
                    SmartAssistantUserLog.i(TAG, "handleBindLogonResult: resultStatus:" + resultStatus + " code:" + code + " memo: " + bindLogonResult.getMemo());
                    if (SmartAssistantUserResultUtil.SUCCESS.equals(resultStatus)) {
                        //绑定业务成功
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                bindLogonCallback.onBindResponse(bindLogonResult.getBindResult());
                            }
                        });
                    } else {
                        //绑定业务失败
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                bindLogonCallback.onBindResponse(bindLogonResult.getBindResult());
                            }
                        });
                    }
                } catch (Exception e) {
                    // Only Exception is caught here; Errors are not caught, unlike in the login
                    // methods. The failure goes to onBindFailed with an empty message instead of
                    // onBindResponse.
                    SmartAssistantUserLog.e(TAG, "bindLogon: error " + e.getMessage());
                    //关闭loading
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            bindLogonCallback.onBindFailed("");
                        }
                    });
                }
            }
        });
    }

    /**
     * unbind 手机号
     *
     * @param bundle
     * @param unbindLogonCallback
     */
    public static void unBindLogon(final Bundle bundle,
                                           final UnbindLogonCallback unbindLogonCallback) throws Throwable {
        // Same shape as bindLogon: no callback means no request, progress comes first, then a
        // posted response. The method declares Throwable, so callers such as
        // smartAssistantMobileUnbind must declare or handle it.
        if (null == unbindLogonCallback) {
            SmartAssistantUserLog.i(TAG, "unBindLogon: unbindLogonCallback is null");
            return;
        }
        final Handler handler = new Handler(Looper.getMainLooper());
        //展示loading
        unbindLogonCallback.showProgress("");
        ThreadPoolExecutor executor = ConcurrentUtil.acquireExecutor(TaskScheduleService.ScheduleType.URGENT);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    SmartAssistantUserUnbindLogonRequest bindLogonRequest = new SmartAssistantUserUnbindLogonRequest();
                    SmartAssistantUserUnbindLogonResult unbindLogonResult = bindLogonRequest.unbindLogon(bundle);
                    String resultStatus = unbindLogonResult.getResultCode();
                    final String code = unbindLogonResult.getSubCode();
                    SmartAssistantUserLog.i(TAG, "handleUnbindLogonResult: resultStatus:" + resultStatus + " code:" + code + " memo: " + unbindLogonResult.getMemo());
                    // Success and failure both post onUnbindResponse with getUnbindResult().
                    // Success only adds an extra log line on the main thread.
                    if (SmartAssistantUserResultUtil.SUCCESS.equals(resultStatus)) {
                        //解绑业务成功，提示用户成功
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                SmartAssistantUserLog.i(TAG, "handleUnbindLogonResult: unbind success");
                                unbindLogonCallback.onUnbindResponse(unbindLogonResult.getUnbindResult());
                            }
                        });
                    } else {
                        //解绑业务失败
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                unbindLogonCallback.onUnbindResponse(unbindLogonResult.getUnbindResult());
                            }
                        });
                    }
                } catch (Exception e) {
                    // A thrown Exception becomes onUnbindFailed with an empty message, so the
                    // caller does not learn whether the server applied the unbind.
                    SmartAssistantUserLog.e(TAG, "unBindLogon: error " + e.getMessage());
                    //关闭loading
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            unbindLogonCallback.onUnbindFailed("");
                        }
                    });
                }
            }
        });
    }

    /**
     * 解绑手机号
     *
     * @param bundle
     * @throws Throwable
     */
    public static void smartAssistantMobileUnbind(final Bundle bundle) throws Throwable {
        SmartAssistantUserLog.i(TAG, "smartAssistantMobileUnbind");

        // Unbinds with a SmartAssistantUserUnbindLogonCallback built on whatever activity is on
        // top at this moment.
        SmartAssistantUserManager.unBindLogon(bundle, new SmartAssistantUserUnbindLogonCallback(LauncherApplicationAgent.getTopActivity()));
    }

    /**
     * 查询登录方式
     *
     * @param unbindLogonCallback
     */
    public static void smartAssistantQueryLogon(final QueryLogonCallback unbindLogonCallback) {
        // The callback is used at once for progress, before any null check, so callers must pass
        // one. Results return on the main thread: success gives onQuerySuccess with
        // getQueryResult(), a failure status gives onQueryFailed with the server memo, and an
        // exception gives onQueryFailed with an empty string.
        final Handler handler = new Handler(Looper.getMainLooper());
        //展示loading
        unbindLogonCallback.showProgress("");
        ThreadPoolExecutor executor = ConcurrentUtil.acquireExecutor(TaskScheduleService.ScheduleType.URGENT);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    SmartAssistantUserQueryLogonRequest queryLogonRequest = new SmartAssistantUserQueryLogonRequest();
                    SmartAssistantUserQueryLogonResult queryLogonResult = queryLogonRequest.queryLogon();
                    String resultStatus = queryLogonResult.getResultCode();
                    final String code = queryLogonResult.getSubCode();
                    // passwordUsabled is read only for the log line below.
                    final boolean passwordUsabled = queryLogonResult.isPasswordUsabled();
                    SmartAssistantUserLog.i(TAG, "handleQueryLogonResult: resultStatus:" + resultStatus + " code: " + code
                            + " passwordUsabled: " + passwordUsabled);
                    if (SmartAssistantUserResultUtil.SUCCESS.equals(resultStatus)) {
                        //查询业务成功
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                unbindLogonCallback.onQuerySuccess(queryLogonResult.getQueryResult());
                            }
                        });
                    } else {
                        //其它业务失败
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                unbindLogonCallback.onQueryFailed(queryLogonResult.getMemo());
                            }
                        });
                    }
                } catch (Exception e) {
                    SmartAssistantUserLog.e(TAG, "smartAssistantQueryLogon: error " + e.getMessage());
                    //关闭loading
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            unbindLogonCallback.onQueryFailed("");
                        }
                    });
                }
            }
        });
    }

    /**
     * 跳转登录页面
     *
     * @param activity
     */
    public static void routeToSmartAssistantLogin(final Context activity) throws Throwable {
        // Android needs FLAG_ACTIVITY_NEW_TASK to start an activity from a context that is not an
        // Activity, so the flag is added only in that case. When started from an Activity, the
        // login page joins the current task.
        try {
            Intent fastIntent = new Intent();
            fastIntent.setClassName(activity, "com.evdetra.account.activity.LoginActivity");
            if (!(activity instanceof Activity)) {
                fastIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            activity.startActivity(fastIntent);
        } catch (Exception e) {
            SmartAssistantUserLog.e(TAG, "routeToSmartAssistantLogin error: " + e.getMessage());
        }
    }

    /**
     * 跳转系统权限页面
     *
     * @param activity
     */
    public static void routeSystemPermission(Activity activity) throws Throwable {
        // Opens the system permission page by class name from the given Activity. Any failure,
        // such as an unresolvable class, is logged and swallowed.
        try {
            SmartAssistantUserLog.d(TAG, "routeSystemPermission");
            Intent fastIntent = new Intent();
            fastIntent.setClassName(activity, "com.evdetra.account.activity.SystemPermissionActivity");
            activity.startActivity(fastIntent);
        } catch (Exception e) {
            SmartAssistantUserLog.e(TAG, "routeSystemPermission error: " + e.getMessage());
        }
    }

    /**
     * 跳转帮助与反馈页面
     *
     * @param activity
     */
    public static void routeHelpFeedback(Activity activity) throws Throwable {
        // Opens the help and feedback page the same way: by class-name string, with errors logged
        // and not rethrown despite the throws clause.
        try {
            SmartAssistantUserLog.d(TAG, "routeHelpFeedback");
            Intent fastIntent = new Intent();
            fastIntent.setClassName(activity, "com.evdetra.account.activity.HelpFeedbackActivity");
            activity.startActivity(fastIntent);
        } catch (Exception e) {
            SmartAssistantUserLog.e(TAG, "routeHelpFeedback error: " + e.getMessage());
        }
    }

    /**
     * 推荐码校验
     *
     * @param inviteCode
     * @param inviteCodeVerifyCallback
     */
    public static void verifyInviteCode(final String inviteCode, final InviteCodeVerifyCallback inviteCodeVerifyCallback) {
        // Unlike the other network calls, this has no main-thread Handler and no try block.
        // onResult runs on the pool thread, and an exception from the request ends the task
        // without calling the callback.
        ThreadPoolExecutor executor = ConcurrentUtil.acquireExecutor(TaskScheduleService.ScheduleType.URGENT);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                SmartAssistantUserVerifyInviteCodeRequest verifyInviteCodeRequest = new SmartAssistantUserVerifyInviteCodeRequest();
                SmartAssistantUserVerifyInviteCodeResult verifyResult = verifyInviteCodeRequest.verifyInviteCode(inviteCode);
                inviteCodeVerifyCallback.onResult(verifyResult.getResult());
            }
        });
    }

    /**
     * 查询支付宝授权URL
     *
     * @param queryAuthUrlCallback
     */
    public static void queryAlipayAuthUrl(final QueryAuthUrlCallback queryAuthUrlCallback) {
        // Shows progress on the caller's thread, then queries on the URGENT pool. Success posts
        // onQueryResponse with getQueryResult(), a failure status posts onQueryFailed with the
        // server memo, and an exception posts onQueryFailed with an empty string.
        final Handler handler = new Handler(Looper.getMainLooper());
        queryAuthUrlCallback.showProgress("");
        ThreadPoolExecutor executor = ConcurrentUtil.acquireExecutor(TaskScheduleService.ScheduleType.URGENT);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    SmartAssistantUserQueryAuthUrlRequest queryAuthUrlRequest = new SmartAssistantUserQueryAuthUrlRequest();
                    SmartAssistantUserQueryAuthUrlResult queryAuthUrlResult = queryAuthUrlRequest.queryAuthUrl();
                    final String code = queryAuthUrlResult.getSubCode();
                    final String alipayAuthUrl = queryAuthUrlResult.getAlipayAuthUrl();
                    // The returned URL and sub code are logged before the status check, so they
                    // appear in the log even when the query failed.
                    SmartAssistantUserLog.i(TAG, "handleQueryAuthUrlResult code:" + code + " alipayAuthUrl: " + alipayAuthUrl);
                    if (SmartAssistantUserResultUtil.SUCCESS.equals(queryAuthUrlResult.getResultCode())) {
                        //查询业务成功
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                queryAuthUrlCallback.onQueryResponse(queryAuthUrlResult.getQueryResult());
                            }
                        });
                    } else {
                        //其它业务失败
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                queryAuthUrlCallback.onQueryFailed(queryAuthUrlResult.getMemo());
                            }
                        });
                    }
                } catch (Exception e) {
                    SmartAssistantUserLog.e(TAG, "queryAlipayAuthUrl error: " + e.getMessage());
                    //关闭loading
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            queryAuthUrlCallback.onQueryFailed("");
                        }
                    });
                }
            }
        });
    }

    /**
     * 请求leopard更新
     */
    public static void requestUpgradeLeopard() throws Throwable {
        // Runs the version check on the RPC pool, not the URGENT one. When a newer version exists
        // it starts the download straight away, without the dialog that showUpgradeDialog shows.
        ThreadUtil.runByThreadPoolExecutor(new Runnable() {
            @Override
            public void run() {
                try {
                    AccountService userService = (AccountService) LauncherApplicationAgent.getInstance()
                            .getMicroApplicationContext().findServiceByInterface(AccountService.class.getName());
                    String currentUserId = "";
                    // The user id goes into the request only when AccountService exists and
                    // reports a logged-in user; otherwise the request carries an empty id.
                    if (userService != null && userService.getCurrentLoginState()) {
                        currentUserId = userService.getCurrentLoginUserId();
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString("scene", "manual");
                    bundle.putString("userId", currentUserId);
                    // scene "manual" and the user id are the inputs that
                    // UpdateUtils.buildClientUpgradePbReq turns into the protobuf request.
                    ClientUpgradeReqPbPB clientUpgradeReqPbPB = UpdateUtils.buildClientUpgradePbReq(bundle);
                    ClientUpgradeFacade clientUpgradeFacade = ((RpcService) LauncherApplicationAgent.getInstance()
                            .getMicroApplicationContext().findServiceByInterface(RpcService.class.getName()))
                            .getRpcProxy(ClientUpgradeFacade.class);
                    //real request operate
                    SmartAssistantUserLog.d(TAG, "requestUpgradeLeopard queryUpdateVersion: request: " + clientUpgradeReqPbPB);
                    // Blocking RPC. An RpcException skips everything after it, including the
                    // raw-response logs below.
                    ClientUpgradeResPbPB clientUpgradeResPbPB = clientUpgradeFacade.versionUpdateCheckNew(clientUpgradeReqPbPB);

                    // The protobuf response is converted once, and the same ClientUpgradeRes
                    // drives both the new-version decision and the download parameters.
                    ClientUpgradeRes clientUpgradeRes = UpdateUtils.convert(clientUpgradeResPbPB);
                    boolean hasNewVersion = UpdateUtils.hasNewVersion(clientUpgradeRes);
                    SmartAssistantUserLog.d(TAG, "hasNewVersion :" + hasNewVersion + " currentVersion:"
                            + LoggerFactory.getLogContext().getProductVersion());
                    if (hasNewVersion) {
                        startDownloadNewVersion(clientUpgradeRes);
                    } else {
                        SmartAssistantUserLog.d(TAG, "no new version");
                    }

                    SmartAssistantUserLog.d(TAG, "queryUpdateVersion: queryResultPB: " + clientUpgradeResPbPB);
                    SmartAssistantUserLog.d(TAG, "queryUpdateVersion: response: " + clientUpgradeResPbPB.resultStatus + " " + clientUpgradeResPbPB.memo);
                } catch (RpcException e) {
                    // Only RpcException is caught inside the task. Any other exception from the
                    // service lookup or the conversion propagates out of this Runnable on the pool
                    // thread.
                    SmartAssistantUserLog.e(TAG, "queryUpdateVersion error: " + e.getMsg());
                }

            }
        }, TaskScheduleService.ScheduleType.RPC);
    }

    /**
     * 下载新版本
     *
     * @param clientUpgradeRes
     */
    public static void startDownloadNewVersion(ClientUpgradeRes clientUpgradeRes) {
        // Hands a ClientUpgradeRes to UpdateServices.update. The download URL and full-package MD5
        // go as arguments; the target version, diff URL, diff MD5, diff-support flag,
        // wrong-package prompt and store-jump value go in the bundle. Called by
        // requestUpgradeLeopard and by the confirm button of showUpgradeDialogInner.
        try {
            Bundle bundle = new Bundle();
            bundle.putString("update_version", clientUpgradeRes.upgradeVersion);
            bundle.putString("diffMd5", clientUpgradeRes.diffMd5);
            bundle.putString("diffUrl", clientUpgradeRes.diffUrl);
            bundle.putInt("isSupportDiff", clientUpgradeRes.supportedDiff);
            bundle.putString("wrongPackagePrompt", clientUpgradeRes.wrongPackagePrompt);
            bundle.putString("jumpToAppStore", clientUpgradeRes.jumpToAppStore);
            // resultStatus is unboxed for this log line. If it is null, the exception is caught
            // below and no update starts.
            SmartAssistantUserLog.d(TAG, "startDownload resultStatus = " + clientUpgradeRes.resultStatus.intValue());
            UpdateServices updateServices = (UpdateServices) LauncherApplicationAgent.getInstance()
                    .getMicroApplicationContext().findServiceByInterface(UpdateServices.class.getName());
            // If UpdateServices is not registered, the request is logged and dropped, and nothing
            // reports this to the caller.
            if (updateServices != null) {
                updateServices.update(clientUpgradeRes.downloadURL, clientUpgradeRes.fullMd5, false, bundle);
            } else {
                SmartAssistantUserLog.e(TAG, "startDownload updateServices is null");
            }
        } catch (Exception e) {
            SmartAssistantUserLog.e(TAG, "startDownload error: ", e);
        }
    }

    /**
     * Keys shared by the carrier service's result Bundle and sCarrierMaskJson, so the same names
     * read the mask result and the cached JSON. KEY_VENDOR_NAME_DESC exists only in the JSON and
     * is filled from defaultConfigMap.
     */
    public static final String KEY_SECURITY_PHONE = "securityPhone";// 掩码号码
    public static final String KEY_PROTOCOL_URL = "protocolUrl";// 协议URL
    public static final String KEY_PROTOCOL_NAME = "protocolName";// 协议名称
    public static final String KEY_VENDOR_NAME = "vendorName";// 运营商简称
    public static final String KEY_VENDOR_NAME_DESC = "vendorNameDesc";// 运营商名称

    /**
     * Cached masked-number data. It is created on the first successful mask fetch and then updated
     * in place, so later successes overwrite the same keys. Nothing here clears it, so a later
     * failed fetch leaves the previous values readable through getCarrierAuthParams.
     */
    public static JSONObject sCarrierMaskJson;
    /**
     * One-shot receiver for the next mask result. handleMaskPhoneResult takes it and sets the
     * field to null before looking at the result, so it fires at most once, and it is dropped
     * without a call when the fetch fails.
     */
    public static Function1<JSONObject, Unit> sListener;

    /** The open login page, told when a login succeeded (in any flow) so that it closes. */
    public interface AuthListener {
        void onLoginComplete();
    }

    /**
     * Called by unifyLoginResultPreProcess for each successful login result, before the result's
     * ext info is read. A null value means nobody is notified.
     */
    public static AuthListener sAuthListener;
    /**
     * Maps the vendor key reported in vendorName to the display text stored under
     * KEY_VENDOR_NAME_DESC. A vendor key outside its three entries yields a null description.
     */
    private static HashMap<String, String> defaultConfigMap = new HashMap<String, String>() {{
        put("ChinaMobile", "中国移动");
        put("ChinaUnicom", "中国联通");
        put("ChinaTelecom", "中国电信");
    }};

    /**
     * 获取运营商授权参数
     *
     * @return
     */
    public static Map<String, String> getCarrierAuthParams() {
        // Reads the shared field once into a local, so the null check and the read see the same
        // object. With no cached data the map is empty; otherwise it holds carrierName, which is
        // null if the JSON lacks the vendor key.
        Map<String, String> params = new HashMap<>();
        JSONObject carrierMaskJson = sCarrierMaskJson;
        if (carrierMaskJson != null) {
            try {
                params.put("carrierName", carrierMaskJson.getString(KEY_VENDOR_NAME));
            } catch (Throwable e) {
                SmartAssistantUserLog.e(TAG, "getCarrierAuthParams error: " + e);
            }
        }
        return params;
    }

    public static void getMaskPhone() {
        // Counts the attempt under monitor id 4041 before the enable switch is checked, so
        // disabled runs are counted too. handleMaskPhoneResult later records success or failure
        // under the same id.
        PerfMonitorManager.commonCount("4041", 1, new HashMap<>());

        // The switch defaults to enabled: only a config value equal to "false", in any case, turns
        // the fetch off. A null or empty value and a lookup exception both keep it on. For
        // example, "FALSE" disables it and "no" does not.
        String enableConfig = "true";
        try {
            enableConfig = ConfigResolver.getConfig("LP_ENABLE_CARRIE_AUTH_LOGIN");
            SmartAssistantUserLog.d(TAG, "preFetchCarrierData get timeout config: " + enableConfig);
        } catch (Exception e) {
            SmartAssistantUserLog.e(TAG, "preFetchCarrierData get timeout config error: " + e);
        }

        if ("false".equalsIgnoreCase(!TextUtils.isEmpty(enableConfig) ? enableConfig : "true")) {
            SmartAssistantUserLog.i(TAG, "getMaskPhone: not enable");
            return;
        }
        // The trace starts before the carrier call and ends in the result callback, so it measures
        // the whole mask fetch including the wait.
        TimeConsumingTrace trace = new TimeConsumingTrace("ZXB-unifyLoginPb", "UC-LOG-240809-T33");
        trace.traceStart();
        // 获取配置
        int timeout = 3000;
        // The timeout falls back to 3000. A config of "1500" gives 1500. "abc" throws
        // NumberFormatException, is logged and keeps 3000. "0" or "-5" parse but are reset to 3000
        // below. The value goes unchanged to the carrier service.
        try {
            String timeoutConfig = ConfigResolver.getConfig("CFG_CARRIER_LOGIN_RPE_FETCH_TIME");
            if (!TextUtils.isEmpty(timeoutConfig)) {
                timeout = Integer.parseInt(timeoutConfig);
            }
        } catch (Exception e) {
            SmartAssistantUserLog.e(TAG, "preFetchCarrierData get timeout config error: " + e);
        }
        SmartAssistantUserLog.i(TAG, "preFetchCarrierData: timeout is " + timeout);
        if (timeout <= 0) {
            timeout = 3000;
        }
        try {
            // startTime is taken just before the request and passed to handleMaskPhoneResult, so
            // the logged costTime covers the whole fetch.
            long startTime = System.currentTimeMillis();
            // getMaskPhone answers asynchronously through the callback. If starting it throws, the
            // exception is logged here, handleMaskPhoneResult never runs, and sListener stays set
            // for a later fetch.
            CarrierLoginFactory.getCarrierLoginService(false).getMaskPhone(timeout, new CarrierLoginCallBack() {
                @Override
                public void onResult(Bundle bundle) {
                    trace.traceEnd();
                    handleMaskPhoneResult(bundle, startTime);
                }
            });
        } catch (Exception e) {
            SmartAssistantUserLog.e(TAG, "preFetchCarrierData error: " + e);
        }
    }

    public static void handleMaskPhoneResult(final Bundle bundle, final long startTime) {
        // The listener is detached first, outside the try, so even a null bundle or a processing
        // failure consumes it. A caller that wants the next result must set sListener again.
        final Function1<JSONObject, Unit> listener = sListener;
        sListener = null;
        try {
            // A null bundle is recorded as failure 3882 under 4041 and nothing else happens: the
            // cache is not updated and the listener is not called.
            if (bundle == null) {
                SmartAssistantUserLog.i(TAG, "handleMaskPhoneResult: bundle is null, return");
                PerfMonitorManager.commonFailed("4041", 3882, "bundle is null", new HashMap<>());
                return;
            }

            final long endTime = System.currentTimeMillis();

            final String resultCode = bundle.getString("resultCode", "");
            final String subResultCode = bundle.getString("subResultCode", "");
            final String subResultMsg = bundle.getString("subResultMsg", "");
            SmartAssistantUserLog.i(TAG, "handleMaskPhoneResult: resultCode:" + resultCode + " subResultCode=" + subResultCode
                    + " resultMsg=" + subResultMsg);
            final String vendorName = bundle.getString(SmartAssistantUserManager.KEY_VENDOR_NAME, "");
            final String securityPhone = bundle.getString(SmartAssistantUserManager.KEY_SECURITY_PHONE, "");
            final String protocolUrl = bundle.getString(SmartAssistantUserManager.KEY_PROTOCOL_URL, "");
            final String protocolName = bundle.getString(SmartAssistantUserManager.KEY_PROTOCOL_NAME, "");
            SmartAssistantUserLog.i(TAG, "handleMaskPhoneResult: vendorName=" + vendorName + " securityPhone=" + securityPhone
                    + " protocolUrl=" + protocolUrl + " protocolName=" + protocolName + " costTime=" + (endTime - startTime));

            int result;
            try {
                // The sub code becomes the numeric failure code for the monitor. When it is not an
                // integer, for example an empty string, 3881 is used instead.
                result = Integer.parseInt(subResultCode);
            } catch (Exception e) {
                result = 3881;
                SmartAssistantUserLog.e(TAG, "handleMaskPhoneResult: parse bundle error: " + e);
            }

            // Debug builds show the raw codes and message as a toast; other builds skip it.
            if (MonitorUtil.isDebugVersion()){
                LoginUtil.showToast("取号调试信息 code:" + resultCode + " $$ " + subResultCode + " msg:" + subResultMsg);
            }

            // Success needs resultCode "10000" plus a non-empty masked phone, protocol URL and
            // protocol name; vendorName may be empty. A "10000" answer missing any of the three is
            // counted as a failure with the parsed sub code, and the cache is left as it was.
            if ("10000".equals(resultCode)) {
                if (!TextUtils.isEmpty(securityPhone) && !TextUtils.isEmpty(protocolUrl) && !TextUtils.isEmpty(protocolName)) {
                    PerfMonitorManager.commonSuccess("4041", new HashMap<>());
                    String canShowCarrierData = vendorName;
                    SmartAssistantUserLog.i(TAG, "handleMaskPhoneResult: canShowCarrierData=" + canShowCarrierData);
                    // The JSON object is created once and reused, so the five puts below overwrite
                    // the previous fetch's values in place.
                    if (sCarrierMaskJson == null) {
                        sCarrierMaskJson = new JSONObject();
                    }
                    sCarrierMaskJson.put(KEY_VENDOR_NAME, vendorName);
                    sCarrierMaskJson.put(KEY_SECURITY_PHONE, securityPhone);
                    sCarrierMaskJson.put(KEY_PROTOCOL_URL, protocolUrl);
                    sCarrierMaskJson.put(KEY_PROTOCOL_NAME, protocolName);
                    // The description comes from defaultConfigMap, so an unknown vendor key stores
                    // null here.
                    sCarrierMaskJson.put(KEY_VENDOR_NAME_DESC, defaultConfigMap.get(vendorName));
                    SmartAssistantUserLog.i(TAG, "handleMaskPhoneResult: canShowCarrierData=" + sCarrierMaskJson);
                    // The listener receives the shared sCarrierMaskJson object itself, on whatever
                    // thread the carrier callback runs. Later fetches mutate that same object.
                    if (listener != null) {
                        listener.invoke(sCarrierMaskJson);
                    }
                } else {
                    PerfMonitorManager.commonFailed("4041", result, "protocol is illegal " + subResultMsg, new HashMap<>());
                    SmartAssistantUserLog.i(TAG, "handleMaskPhoneResult: success but not has data");
                }
            } else {
                // Failure details become monitor arguments, with the sub code under innerCode. The
                // numeric code passed is the parsed result from above.
                Map<String, String> args = new HashMap<>();
                try {
                    args.put("resultCode", resultCode);
                    args.put("subResultMsg", subResultMsg);
                    args.put("innerCode", subResultCode);
                    args.put("carrierName", vendorName);
                } catch (Throwable e) {
                    SmartAssistantUserLog.e(TAG, "handleMaskPhoneResult: parse bundle error: " + e);
                }

                PerfMonitorManager.commonFailed("4041", result, subResultMsg, args);
            }
        } catch (Exception e) {
            // Any exception during processing is recorded as 3880. By then the listener has
            // already been cleared.
            PerfMonitorManager.commonFailed("4041", 3880, "process error", new HashMap<>());
            SmartAssistantUserLog.e(TAG, "handleMaskPhoneResult error: " + e);
        }
    }

    /**
     * 请求getLoginToken
     *
     * @param activity
     * @param unifyLoginCallback
     */
    public static void startCarrierLoginToken(Activity activity, UnifyLoginCallback unifyLoginCallback) {
        // Counts under monitor id 4042, then asks the carrier service for a login token. The
        // timeout rules match getMaskPhone: default 3000, config parsed when non-empty,
        // non-numeric text keeps 3000, and zero or negative values reset to 3000.
        PerfMonitorManager.commonCount("4042", 1, new HashMap<>());
        int timeout = 3000;
        try {
            String timeoutConfig = ConfigResolver.getConfig("CFG_CARRIER_LOGIN_RPE_FETCH_TIME");
            if (!TextUtils.isEmpty(timeoutConfig)) {
                timeout = Integer.parseInt(timeoutConfig);
            }
        } catch (Exception e) {
            SmartAssistantUserLog.e(TAG, "preFetchCarrierData get timeout config error: " + e);
        }
        SmartAssistantUserLog.i(TAG, "preFetchCarrierData: timeout is " + timeout);
        if (timeout <= 0) {
            timeout = 3000;
        }
        try {
            // Progress is shown before the request. The failure paths here dismiss it; on success
            // it is not dismissed in this method and the flow continues in
            // smartCarrierAuthUnifyLogin.
            LoginUtil.showProgress(activity);
            System.currentTimeMillis();
            CarrierLoginFactory.getCarrierLoginService(false).getLoginToken(timeout, new CarrierLoginCallBack() {
                @Override
                public void onResult(Bundle bundle) {
                    // The service answers in a Bundle; its keys are read as a map below.
                    Map<String, Object> map = new HashMap<>();
                    // Each field is used only if its Bundle value is a String. A missing or
                    // differently typed value leaves the field empty, so a missing token leaves
                    // loginToken empty.
                    for (String key : bundle.keySet()) {
                        map.put(key, bundle.get(key));
                    }
                    String resultCode = "";
                    if (map.get("resultCode") instanceof String) {
                        resultCode = (String) map.get("resultCode");
                    }
                    String subResultCode = "";
                    if (map.get("subResultCode") instanceof String) {
                        subResultCode = (String) map.get("subResultCode");
                    }
                    String subResultMsg = "";
                    if (map.get("subResultMsg") instanceof String) {
                        subResultMsg = (String) map.get("subResultMsg");
                    }
                    String vendorName = "";
                    if (map.get("vendorName") instanceof String) {
                        vendorName = (String) map.get("vendorName");
                    }

                    String loginToken = "";
                    if (map.get("token") instanceof String) {
                        loginToken = (String) map.get("token");
                    }

                    SmartAssistantUserLog.i(TAG, "getLoginToken: resultCode:" + resultCode + " subResultCode=" + subResultCode
                            + " resultMsg=" + subResultMsg + " vendorName=" + vendorName);

                    int result;
                    try {
                        // A non-numeric sub code becomes 3881 for the failure monitor, as in
                        // handleMaskPhoneResult.
                        result = Integer.parseInt(subResultCode);
                    } catch (Exception e) {
                        result = 3881;
                        SmartAssistantUserLog.e(TAG, "getLoginToken: parse result error: " + e);
                    }
                    // Only resultCode "10000" proceeds. The carrier token then becomes the
                    // auth_code of a unify login, whose outcome reaches unifyLoginCallback on the
                    // main thread.
                    if ("10000".equals(resultCode)) {
                        PerfMonitorManager.commonSuccess("4042", new HashMap<>());
                        // On success the carrier token is the auth code of the carrier login.
                        Bundle authBundle = new Bundle();
                        authBundle.putString("auth_code", loginToken);
                        smartCarrierAuthUnifyLogin(authBundle, unifyLoginCallback);
                    } else {
                        Map<String, String> args = new HashMap<>();
                        try {
                            args.put("resultCode", resultCode);
                            args.put("subResultMsg", subResultMsg);
                            args.put("innerCode", subResultCode);
                            args.put("carrierName", vendorName);
                        } catch (Throwable e) {
                            SmartAssistantUserLog.e(TAG, "getLoginToken: parse result error: " + e);
                        }
                        // The failure is recorded with the carrier's details, then progress is
                        // closed and the fixed carrier-failure toast is shown. unifyLoginCallback
                        // is never called on this path.
                        PerfMonitorManager.commonFailed("4042", result, subResultMsg, args);
                        LoginUtil.dismissProgress();
                        LoginUtil.showToast(LoginUtil.DEFAULT_CARRIER_FAIL_TOAST);
                    }
                }
            });
        } catch (Exception e) {
            // A synchronous failure while starting the request, including inside showProgress, is
            // recorded as 3880 with the exception message. The callback is not called.
            LoginUtil.dismissProgress();
            PerfMonitorManager.commonFailed("4042", 3880, "loginToken error:"+e.getMessage(), new HashMap<>());
            SmartAssistantUserLog.e(TAG, "preFetchCarrierData error: " + e);
        }
    }

    /**
     * 保存用户信息到SP
     *
     * @param userInfoVOPB
     */
    public static void saveUserInfoSP(final UserInfoVOPB userInfoVOPB) {
        // Writes the whole UserInfoVOPB as fastjson JSON under key userInfo in the MYAssistant
        // store, and apply() writes it to disk asynchronously. The store lookup and the first
        // serialization sit outside the try, so an exception there reaches the caller.
        UniformSharedPreferences sp = UniformStorageService.getSharedPreferences(
                LoggerFactory.getLogContext().getApplicationContext(),
                "MYAssistant", "MYAssistant");
        String userInfo = JSON.toJSONString(userInfoVOPB);
        SmartAssistantUserLog.d(TAG, "begin save userInfo:" + userInfo);
        try {
            if (null != sp) {
                sp.putString("userInfo", JSON.toJSONString(userInfoVOPB));
                sp.apply();
                SmartAssistantUserLog.d(TAG, "saved userInfo:" + userInfo);
            } else {
                SmartAssistantUserLog.d(TAG, "saved userInfo but sharedPreferences is null");
            }
        } catch (Throwable e) {
            SmartAssistantUserLog.e(TAG, "saved userInfo e:" + e.getMessage(), e);
        }
    }

    /**
     * 为登录rpc添加蓝盾header
     *
     * @param rpcService
     * @param rpcClazz
     */
    public static void addBSHeaderForRpcService(RpcService rpcService, UserLoginRpcFacade rpcClazz) {
        // Gets the invoke context of this login proxy and attaches the headers built by
        // addBlueShieldRpcHeader, so it must run before the proxy's request is sent.
        RpcInvokeContext context = rpcService.getRpcInvokeContext(rpcClazz);
        addBlueShieldRpcHeader(context);
    }

    /**
     * 添加rpc header
     *
     * @param rpcInvokeContext
     */
    public static void addBlueShieldRpcHeader(RpcInvokeContext rpcInvokeContext) {
        // With a null context there is nothing to attach headers to, so the call is a logged
        // no-op.
        if (rpcInvokeContext == null) {
            SmartAssistantUserLog.d(TAG, "addBlueShieldRpcHeader: rpcInvokeContext is null");
            return;
        }
        try {
            // Each fill method catches its own exceptions, so a failing source only leaves out its
            // own keys while the rest are still sent. The key names differ across the fills, so
            // the order does not decide any value.
            Map<String, String> headerMap = new HashMap<String, String>();
            fillBizInfo(headerMap);
            fillNetworkInfo(headerMap);
            fillStaticInfo(headerMap);
            fillAppInfo(headerMap);
            fillDeviceInfo(headerMap);
            fillGeoInfo(headerMap);
            rpcInvokeContext.setRequestHeaders(headerMap);
        } catch (Exception e) {
            SmartAssistantUserLog.e(TAG, "addBlueShieldRpcHeader error: ", e);
        }
    }

    /**
     * 获取访客rpc头
     *
     * @param rpcInvokeContext
     */
    public static void addGuestHeaderForRpcHeader(RpcInvokeContext rpcInvokeContext) {
        // A null context makes this a logged no-op, as in addBlueShieldRpcHeader.
        if (rpcInvokeContext == null) {
            SmartAssistantUserLog.d(TAG, "addGuestHeaderForRpcService: rpcInvokeContext is null");
            return;
        }
        try {
            // Security ext info from LoginUtil forms the base map, and the guest Authorization and
            // guestmode headers are added on top.
            Map<String, String> headerMap = new HashMap<String, String>();
            // security header
            headerMap.putAll(LoginUtil.getSecurityExtInfo());

            // guest header
            GuestData guestData = GuestDataManager.getInstance().getGuestData("guest_token");
            // The cached guest token is tried first. When it is absent or empty, a synchronous RPC
            // fetches it, so this method can block the calling thread on the network.
            if (guestData == null || TextUtils.isEmpty(guestData.getContent())) {
                SmartAssistantUserLog.d(TAG, "addGuestHeaderForRpcHeader: guest token is empty, try to sync get by RPC");
                guestData = GuestDataManager.getInstance().getGuestDataFromRpc("guest_token");
            }
            // Without a token the method returns before setRequestHeaders, so even the security
            // headers gathered above are not attached.
            if (guestData == null || TextUtils.isEmpty(guestData.getContent())) {
                SmartAssistantUserLog.e(TAG, "addGuestHeaderForRpcHeader: guest token still null after RPC sync");
                return;
            }
            // The token follows the word leopardGuest in Authorization, and guestmode is set to
            // guest alongside it.
            headerMap.put("Authorization", "leopardGuest " + guestData.getContent());
            headerMap.put("guestmode", "guest");
            rpcInvokeContext.setRequestHeaders(headerMap);
        } catch (Exception e) {
            SmartAssistantUserLog.e(TAG, "addGuestHeaderForRpcService error: ", e);
        }
    }

    /**
     * 设置guest的token
     *
     * @param rpcService
     * @param rpcClazz
     */
    public static void addGuestTokenForRpcService(RpcService rpcService, GuideContentRpcFacade rpcClazz) {
        // Guest counterpart of addBSHeaderForRpcService for the guide content proxy. It can block,
        // because addGuestHeaderForRpcHeader may fetch the token by RPC.
        RpcInvokeContext context = rpcService.getRpcInvokeContext(rpcClazz);
        addGuestHeaderForRpcHeader(context);
    }

    /**
     * 填补业务属性
     *
     * @param params
     */
    public static void fillBizInfo(Map<String, String> params) {
        // Puts the current static loginCountryCode under countryCode. A null map is logged and
        // ignored, as in the other fill methods.
        try {
            if (params == null) {
                SmartAssistantUserLog.w(TAG, "fillNetworkInfo: params is null");
                return;
            }
            params.put("countryCode", loginCountryCode);
        } catch (Exception e) {
            SmartAssistantUserLog.e(TAG, "fillNetworkInfo error: ", e);
        }
    }

    /**
     * 填补应用属性
     *
     * @param params
     */
    public static void fillAppInfo(Map<String, String> params) {
        // Adds product id, version and channel plus a fixed devKeySet of android, then delegates
        // the token keys to fillUmid and fillTid. Both catch their own errors, so a missing token
        // only drops its own keys.
        try {
            if (params == null) {
                SmartAssistantUserLog.w(TAG, "fillAppInfo: params is null");
                return;
            }
            // 获取appinfo
            AppInfo appInfo = AppInfo.getInstance();
            // 产品id
            params.put("productId", appInfo.getProductId());
            // app版本号
            params.put("productVersion", appInfo.getProductVersion());
            // 子渠道信息
            params.put("channel", appInfo.getChannel());
            // android
            params.put("devKeySet", "android");
            // umid信息
            fillUmid(params, appInfo);
            // tid信息
            fillTid(params, appInfo);
        } catch (Exception e) {
            SmartAssistantUserLog.e(TAG, "fillAppInfo error: ", e);
        }
    }

    /**
     * 填补设备信息
     *
     * @param params
     */
    public static void fillDeviceInfo(Map<String, String> params) {
        // Two DeviceInfo singletons feed this method: the one from com.ali.user.mobile.info
        // supplies utdid and pixel size, and the imported one supplies the rest. Values are put in
        // order, so an exception midway keeps the keys already written and drops the rest. The
        // rooted flag is sent as "true" or "false".
        try {
            if (params == null) {
                SmartAssistantUserLog.w(TAG, "fillDeviceInfo: params is null");
                return;
            }
            // 获取deviceinfo
            DeviceInfo deviceInfo = DeviceInfo.getInstance();

            com.ali.user.mobile.info.DeviceInfo commonDeviceInfo = com.ali.user.mobile.info.DeviceInfo.getInstance();
            params.put("userAgent", deviceInfo.getUserAgent());
            params.put("utdid", commonDeviceInfo.getUtDid());
            params.put("screenWidth", String.valueOf(commonDeviceInfo.getWidthPix()));
            params.put("screenHigh", String.valueOf(commonDeviceInfo.getHeightPix()));
            params.put("mobileBrand", deviceInfo.getmMobileBrand());
            params.put("mobileModel", deviceInfo.getmMobileModel());
            params.put("systemVersion", deviceInfo.getmSystemVersion());
            params.put("isPrisonBreak", String.valueOf(deviceInfo.ismRooted()));
            params.put("IMEI", deviceInfo.getImei());
            params.put("IMSI", deviceInfo.getImsi());
        } catch (Exception e) {
            SmartAssistantUserLog.e(TAG, "fillDeviceInfo error: ", e);
        }
    }

    /**
     * 填补地理位置
     *
     * @param params
     */
    public static void fillGeoInfo(Map<String, String> params) {
        try {
            if (params == null) {
                SmartAssistantUserLog.w(TAG, "fillGeoInfo: params is null");
                return;
            }
            // Uses the last known location rather than requesting a fresh fix.
            LBSLocation lbsLocation = ReportLocationService.getInstance(LauncherApplicationAgent.getInstance().getApplicationContext()).getLastKnownLocation();
            LocationInfo locationInfo = LocationInfo.getInstance(LauncherApplicationAgent.getInstance().getApplicationContext());
            // clientPosition joins latitude, longitude and accuracy with semicolons through %s.
            // For example, latitude 30.25 and longitude 120.16 start the value as "30.25;120.16;",
            // followed by the accuracy. With no known location it is an empty string.
            params.put("clientPosition",
                    lbsLocation == null ? "" : String.format("%s;%s;%s", lbsLocation.getLatitude(), lbsLocation.getLongitude(), lbsLocation.getAccuracy()));
            params.put("lacId", locationInfo.getTelLac());
            params.put("cellId", locationInfo.getCellId());
        } catch (Exception e) {
            SmartAssistantUserLog.e(TAG, "fillGeoInfo error: ", e);
        }
    }

    /**
     * 填补网络信息
     *
     * @param params
     */
    public static void fillNetworkInfo(Map<String, String> params) {
        try {
            if (params == null) {
                SmartAssistantUserLog.w(TAG, "fillNetworkInfo: params is null");
                return;
            }
            NetWorkInfo netWorkInfo = NetWorkInfo.getInstance(LauncherApplicationAgent.getInstance().getApplicationContext());
            // accessPoint and wifiNodeName are both filled from getWifiNodeName(), and wifiMac
            // comes from the same NetWorkInfo instance.
            params.put("accessPoint", netWorkInfo.getWifiNodeName());
            params.put("wifiMac", netWorkInfo.getWifiMac());
            params.put("wifiNodeName", netWorkInfo.getWifiNodeName());
        } catch (Exception e) {
            SmartAssistantUserLog.e(TAG, "fillNetworkInfo error: ", e);
        }
    }

    /**
     * 填补静态属性
     *
     * @param params
     */
    public static void fillStaticInfo(Map<String, String> params) {
        try {
            if (params == null) {
                SmartAssistantUserLog.w(TAG, "fillStaticInfo: params is null");
                return;
            }
            // clientType and systemType are fixed to android; only sdkVersion is read from
            // AppInfo.
            params.put("clientType", "android");
            params.put("sdkVersion", AppInfo.getInstance().getSdkVersion());
            params.put("systemType", "android");
        } catch (Exception e) {
            SmartAssistantUserLog.e(TAG, "fillStaticInfo error: ", e);
        }
    }

    /**
     * 填补tid信息
     *
     * @param params
     * @param appInfo
     */
    public static void fillTid(Map<String, String> params, AppInfo appInfo) {
        try {
            // There is no null check on params here; fillAppInfo checks for a null map before
            // calling this. A missing TidInfo leaves the tid key out.
            TidInfo tidInfo = appInfo.getTidInfo();
            if (tidInfo != null) {
                params.put("tid", tidInfo.getMspTid());
            }
        } catch (Exception e) {
            SmartAssistantUserLog.e(TAG, "fillTid error: ", e);
        }
    }

    /**
     * 填补umid信息
     *
     * @param params
     * @param appInfo
     */
    public static void fillUmid(Map<String, String> params, AppInfo appInfo) {
        try {
            if (params == null) {
                SmartAssistantUserLog.w(TAG, "fillUmid: params is null");
                return;
            }
            // Both keys are added only when a REGISTER device-token result exists. umidToken comes
            // from AppInfo.getUmidForAli(), while apdId comes from the token result.
            APSecuritySdk.TokenResult tokenResult = appInfo.getTokenResult(DeviceTokenBizID.REGISTER);
            if (tokenResult != null) {
                params.put("umidToken", appInfo.getUmidForAli());
                params.put("apdId", tokenResult.apdid);
            }
        } catch (Exception e) {
            SmartAssistantUserLog.e(TAG, "fillUmid error: ", e);
        }
    }

    /**
     * 跳转个人账户页面
     *
     * @param activity
     */
    public static void routeToPersonalAccountPage(Context activity) throws Throwable {
        try {
            SmartAssistantUserLog.d(TAG, "routeToPersonalAccountPage");
            Intent fastIntent = new Intent();
            fastIntent.setClassName(activity, "com.evdetra.account.activity.PersonalAccountActivity");
            // Started for a result with request code 0x2001, which comes back to the calling
            // Activity's onActivityResult. A context that is not an Activity opens nothing and
            // logs nothing.
            if (activity instanceof Activity) {
                ((Activity) activity).startActivityForResult(fastIntent, 0x2001);
            }
        } catch (Exception e) {
            SmartAssistantUserLog.e(TAG, "routeToPersonalAccountPage error: " + e.getMessage());
        }
    }

    public static void routeAppeal() {
        // Appeal entry for callers without an Activity; the overload below falls back to the top
        // activity.
        routeAppeal(null);
    }

    /**
     * 申诉跳转
     */
    public static void routeAppeal(Activity activity) {
        try {
            SmartAssistantUserLog.d(TAG, "routeAppeal");
            // The top activity comes from a get() on the micro application context's reference,
            // which can return null. The second null check therefore stops the launch instead of
            // throwing.
            if (activity == null) {
                SmartAssistantUserLog.i(TAG, "routeAppeal activity is top");
                activity = LauncherApplicationAgent.getInstance().getMicroApplicationContext().getTopActivity().get();
            }
            if (activity == null) {
                SmartAssistantUserLog.w(TAG, "routeAppeal activity is null");
                return;
            }
            Intent fastIntent = new Intent();
            fastIntent.setClassName(activity, AppealActivity.class.getName());
            activity.startActivity(fastIntent);
        } catch (Exception e) {
            SmartAssistantUserLog.e(TAG, "routeAppeal error: " + e.getMessage());
        }
    }

    /**
     * 跳转到关于功能
     */
    public static void routeAboutLeopard(Activity activity, Bundle params) throws Throwable {
        try {
            // Opens the about page by class name from the given Activity; failures are logged and
            // not rethrown.
            SmartAssistantUserLog.d(TAG, "routeAboutLeopard");
            Intent fastIntent = new Intent();
            fastIntent.setClassName(activity, "com.evdetra.account.activity.AboutLeopardActivity");
            activity.startActivity(fastIntent);
        } catch (Exception e) {
            SmartAssistantUserLog.e(TAG, "routeAboutLeopard error: " + e.getMessage());
        }
    }

    /**
     * 使用短信登录
     *
     * @param activity
     */
    public static void startMobileSMSForLogin(Context activity) throws Throwable {
        try {
            SmartAssistantUserLog.i(TAG, "startMobileSMSForLogin");
            // Both SMS entries open MobileInputActivity and differ only in biz_scene: MOBILE_LOGIN
            // here, and BIND_MOBILE in startMobileSMSForBind, the same scene string that
            // routeToSmartAssistantModify uses.
            Intent mobileInputIntent = new Intent(activity, MobileInputActivity.class);
            mobileInputIntent.putExtra("biz_scene", "MOBILE_LOGIN");
            activity.startActivity(mobileInputIntent);
        } catch (Exception e) {
            SmartAssistantUserLog.e(TAG, "startMobileSMSForLogin error: " + e.getMessage());
        }
    }


    /**
     * 添加 绑定验证码页面入口
     *
     * @param activity
     */
    public static void startMobileSMSForBind(Context activity) throws Throwable {
        try {
            SmartAssistantUserLog.i(TAG, "startMobileSMSForBind");
            Intent mobileInputIntent = new Intent(activity, MobileInputActivity.class);
            mobileInputIntent.putExtra("biz_scene", "BIND_MOBILE");
            activity.startActivity(mobileInputIntent);
        } catch (Exception e) {
            SmartAssistantUserLog.e(TAG, "startMobileSMSForBind error: " + e.getMessage());
        }
    }

    /**
     * Instance counterpart of routeToSmartAssistantModify(Context, Bundle), with the same target.
     * It opens nothing unless the context is an Activity, and it has no try block, so exceptions
     * reach the caller through the throws clause.
     */
    public final void goToSmartAssistantModifyPage(final Context activity, final Bundle params) throws Throwable {
        Intent fastIntent = new Intent();
        if (params != null) {
            fastIntent.putExtras(params);
        }
        String className = "com.evdetra.account.activity.AccountModifyActivity";
        if (params != null) {
            fastIntent.putExtras(params);
        }
        fastIntent.setClassName(activity, className);
        if (activity instanceof Activity) {
            ((Activity) activity).startActivity(fastIntent);
        }
    }

    /**
     * Carrier variant of smartAssistantAuthUnifyLogin, with the same pool, main-thread posting and
     * optional callback. On success it does not call saveSmartAssistantUserInfo.
     */
    public static void smartCarrierAuthUnifyLogin(final Bundle carrierAuthBundle, final UnifyLoginCallback unifyLoginResult) {
        final Handler handler = new Handler(Looper.getMainLooper());
        ThreadPoolExecutor executor = ConcurrentUtil.acquireExecutor(TaskScheduleService.ScheduleType.URGENT);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    SmartAssistantUserCarrierAuthLoginRequest request = new SmartAssistantUserCarrierAuthLoginRequest();
                    // The bundle built by startCarrierLoginToken holds only auth_code, and it is
                    // passed unchanged to the carrier auth request.
                    SmartAssistantUserCarrierAuthLoginResult result = request.carrierAuthLogin(carrierAuthBundle);
                    final String code = result.getSubCode();
                    if (SmartAssistantUserResultUtil.SUCCESS.equals(result.getResultCode())) {
                        SmartAssistantUserLog.i(TAG, "handleCarrierAuthLoginResult success");
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (null != unifyLoginResult) {
                                    unifyLoginResult.onLoginResponse(result.getLoginResult());
                                }
                            }
                        });
                    } else {
                        //登录失败
                        SmartAssistantUserLog.i(TAG, "handleCarrierAuthLoginResult: suc: " + result.getSuc() + ", other error");
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (null != unifyLoginResult) {
                                    unifyLoginResult.onLoginResponse(result.getLoginResult());
                                }
                            }
                        });
                    }
                } catch (Throwable e) {
                    SmartAssistantUserLog.e(TAG, "unifyLogin error: " + e.getMessage(), e);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (null != unifyLoginResult) {
                                unifyLoginResult.onLoginError(new Exception(e));
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * 该方法用于支付宝授权的统一登录。
     *
     * @param bundle 提供支付宝登录所需的相关数据。
     * @param unifyCallBack 登录回调接口，用于接收登录结果。
     */
    public static void alipayAuthUnifyLogin(final Activity activity, final Bundle bundle,
                                            final UnifyCallBack unifyCallBack) {
        // Only the bundle's key names are logged, not their values.
        SmartAssistantUserLog.d(TAG, "alipayAuthUnifyLogin: activity: " + activity + ", bundle keys: "
                + (bundle == null ? null : bundle.keySet()) + ", unifyCallBack: " + unifyCallBack);
        ThreadPoolExecutor executor = ConcurrentUtil.acquireExecutor(TaskScheduleService.ScheduleType.URGENT);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // One result object is filled on every path and handed to the callback at the end.
                // There is no main-thread Handler, so onLoginResponse runs on the pool thread, and
                // any UI work in it has to be moved to the main thread by the callback.
                UnifyLoginRes unifyLoginResultRes = new UnifyLoginRes();
                try {
                    // Request steps: build the params from activity and bundle, get the login
                    // proxy, wrap them as an ALIPAY_LOGIN request, add the env context, then
                    // execute by method name. The proxy's reply is cast to
                    // SmartAssistantUserRpcResponse.
                    String unifyLoginRequestParams = SmartAssistantUserRpcUtil.createAuthUnifyLoginRequestParam(activity, bundle);
                    UserLoginRpcFacade rpcProxy = SmartAssistantUserRpcUtil.getLoginRpcProxy();
                    SmartAssistantUserCommonRpcRequestResult rpcRequestResult = SmartAssistantUserRpcUtil.buildCommonRpcRequest(rpcProxy,
                            unifyLoginRequestParams, SmartAssistantUserConstants.UnifyLoginOpearteType.ALIPAY_LOGIN, bundle);
                    SmartAssistantUserRpcUtil.addToEnvContext(rpcProxy);

                    SmartAssistantUserRpcResponse rpcResponse =
                            (SmartAssistantUserRpcResponse) rpcProxy.rpcExecutor(rpcRequestResult.getMethodName(), rpcRequestResult.getRpcRequest());
                    unifyLoginResultRes = SmartAssistantUserRpcUtil.processUnifyLoginResponse(unifyLoginResultRes, rpcResponse);
                    // success is set to true once the response was processed without throwing,
                    // whatever its code. The code field is what onAlipayUnifyLoginResponse
                    // switches on.
                    unifyLoginResultRes.success = true;
                    SmartAssistantUserManager.logUnifyAlipayLogin(getLoginMonitorScene(bundle), "alipayRemote",  unifyLoginResultRes.code);
                } catch (RpcException e) {
                    // An RpcException fills code from the exception's numeric code, msg from its
                    // message and data from its verify id, so the callback sees the gateway's own
                    // error code.
                    unifyLoginResultRes.code = String.valueOf(e.getCode());
                    unifyLoginResultRes.msg = e.getMsg();
                    unifyLoginResultRes.data = e.getVerifyId();
                    SmartAssistantUserLog.e(TAG, "alipayAuthUnifyLogin: RpcException code: " + e.getCode() + ", msg: "
                            + e.getMsg() + ", data: " + e.getVerifyId() + ", args: " + e.getArgs());
                    SmartAssistantUserManager.logUnifyAlipayLogin(getLoginMonitorScene(bundle), "alipayRemote",  unifyLoginResultRes.code);
                } catch (Throwable e) {
                    // Any other failure gets code 4099 and skips the monitor step, which only the
                    // success and RpcException paths record.
                    SmartAssistantUserLog.e(TAG, "alipayAuthUnifyLogin: error: " + e.getMessage());
                    unifyLoginResultRes.code = String.valueOf(4099);
                }
                unifyCallBack.onLoginResponse(null, unifyLoginResultRes);
            }
        });
    }

    /**
     * 使用支付宝Token进行统一登录的方法。
     *
     * @param bundle 用于传递登录相关数据的Bundle对象。
     * @param unifyCallBack 统一登录结果的回调接口。
     */
    public static void alipayTokenUnifyLogin(final Activity activity, final Bundle bundle,
                                             final UnifyCallBack unifyCallBack) {
        ThreadPoolExecutor executor = ConcurrentUtil.acquireExecutor(TaskScheduleService.ScheduleType.URGENT);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // Token variant of alipayAuthUnifyLogin. Its params come from the bundle alone,
                // the operate type is ALIPAY_TOKEN_LOGIN, and the callback again runs on the pool
                // thread. It neither sets success itself nor logs a monitor step, and its
                // catch-all code is 4033.
                UnifyLoginRes unifyLoginResultRes = new UnifyLoginRes();
                try {
                    String unifyLoginRequestParams = SmartAssistantUserRpcUtil.createTokenUnifyLoginRequestParam(bundle);

                    // 获取登录RPC代理
                    UserLoginRpcFacade rpcProxy = SmartAssistantUserRpcUtil.getLoginRpcProxy();

                    // 构建通用RPC请求
                    SmartAssistantUserCommonRpcRequestResult rpcRequestResult = SmartAssistantUserRpcUtil.buildCommonRpcRequest(rpcProxy,
                            unifyLoginRequestParams, SmartAssistantUserConstants.UnifyLoginOpearteType.ALIPAY_TOKEN_LOGIN, bundle);

                    SmartAssistantUserRpcUtil.addToEnvContext(rpcProxy);
                    // 执行RPC请求
                    SmartAssistantUserRpcResponse rpcResponse =
                            (SmartAssistantUserRpcResponse) rpcProxy.rpcExecutor(rpcRequestResult.getMethodName(), rpcRequestResult.getRpcRequest());

                    // 处理统一登录响应
                    unifyLoginResultRes = SmartAssistantUserRpcUtil.processUnifyLoginResponse(unifyLoginResultRes, rpcResponse);
                } catch (RpcException e) {
                    unifyLoginResultRes.code = String.valueOf(e.getCode());
                    unifyLoginResultRes.msg = e.getMsg();
                    unifyLoginResultRes.data = e.getVerifyId();
                    SmartAssistantUserLog.e(TAG, "alipayTokenUnifyLogin: RpcException code: " + e.getCode() + ", msg: "
                            + e.getMsg() + ", data: " + e.getVerifyId() + ", args: " + e.getArgs());

                } catch (Throwable e) {
                    SmartAssistantUserLog.e(TAG, "alipayTokenUnifyLogin error: " + e.getMessage());
                    unifyLoginResultRes.code = String.valueOf(4033);
                }
                unifyCallBack.onLoginResponse(null, unifyLoginResultRes);
            }
        });
    }

    /**
     * closeAccount
     *
     * @param userCloseCallback
     */
    public static void smartAssistantAccountDelete(final UserCloseCallback userCloseCallback) {
        // Progress is shown on the caller's thread before the task is queued. The callback is used
        // without a null check, so one must be passed.
        final Handler handler = new Handler(Looper.getMainLooper());
        userCloseCallback.showProgress("");
        ThreadPoolExecutor executor = ConcurrentUtil.acquireExecutor(TaskScheduleService.ScheduleType.URGENT);
        // the request, its timeout and both outcomes (success clears the stored user) run in $19
        executor.execute(new SmartAssistantUserManager$19(userCloseCallback, handler));
    }

    /**
     * 处理登录结果中的扩展信息, 主要用于存储新用户标记
     *
     * @param logResult
     */
    public static void unifyLoginResultPreProcess(LoginResultPB logResult, String operaType, String bizType) {
        if (null == logResult) {
            SmartAssistantUserLog.d(TAG, "logresult is null");
            return;
        }
        // The start time covers only this pre-processing, for the cost log at the end.
        long start = System.currentTimeMillis();
        // On success the login listener is told first, before the ext info is parsed. A failed
        // result skips both the listener and the flag handling.
        if (logResult.success) {
            AuthListener authListener = sAuthListener;
            if (authListener != null) {
                authListener.onLoginComplete();
            }
            try {
                MapStringString logResultExtMap = logResult.extInfo;
                if (null != logResultExtMap) {
                    // Every entry is scanned, so a repeated newAccountFlag key is written each
                    // time and the last one decides the stored flag.
                    for (EntryStringString entry : logResultExtMap.entries) {
                        if (null == entry) {
                            SmartAssistantUserLog.d(TAG, "entry is null");
                            continue;
                        }
                        SmartAssistantUserLog.d(TAG, "entry.key:" + entry.key + "entry.val:" + entry.value);
                        if (TextUtils.equals(entry.key, "newAccountFlag")) {
                            // 用于记录新用户
                            boolean isNewUser = Boolean.parseBoolean(entry.value);
                            if (isNewUser) {
                                SmartAssistantUserLog.d(TAG, "new user setDefault ui mode");
                                AppCompatDelegate.INSTANCE.setDefaultUiMode();
                            }
                            AccountSPCache.getInstance().putBooleanApply("leopard_new_registered_user", isNewUser);
                            SmartAssistantUserLog.d(TAG, "get new user isNewUser:" + isNewUser);
                        }
                    }
                } else {
                    SmartAssistantUserLog.d(TAG, "ext info is null");
                }
            } catch (Throwable e) {
                SmartAssistantUserLog.e(TAG, "process login failed", e);
            }
        } else {
            SmartAssistantUserLog.d(TAG, "login failed");
        }
        SmartAssistantUserLog.d(TAG, "pre process login result cost:" + (System.currentTimeMillis() - start));
    }

    /**
     * 日志上传
     *
     * @param context
     */
    public static void upload(Context context) {
        // Asks the monitor context to upload the last hour of app log on any network, with the
        // callback object receiving the outcome. Any failure is caught and not logged.
        try {
            Bundle params = new Bundle();
            params.putString("bizType", "h5upload");
            params.putString("taskType", "applog");
            params.putString("networkCondition", "any");

            // 默认上传最近1小时日志: 3600000L
            params.putLong("fromTime", System.currentTimeMillis() - 3600000L);
            // fromTime and toTime read the clock separately, so the window is slightly over one
            // hour: with a first reading T, fromTime is T − 3,600,000 ms and toTime is T plus the
            // few ms between the two calls.
            params.putLong("toTime", System.currentTimeMillis());
            params.putString("accountName", "LOG_ACCOUNT_PLACEHOLDER");
            // Long.MAX_VALUE removes the zipped-size cap for this manual upload.
            params.putLong("zippedLenLimit", Long.MAX_VALUE);
            MonitorFactory.getMonitorContext().uploadLogByManualTrigger(params, new SmartAssistantUserLogUploadCallback());
        } catch (Throwable e) {
            e.getMessage();
        }
    }

    /**
     * 获取登录监控场景
     *
     * @param bundle
     * @return
     */
    public static String getLoginMonitorScene(Bundle bundle) {
        // Scene precedence: an explicit log_oauth_scene wins, then authSource AUTH_FOR_LOGIN maps
        // to auth_scene_alipayAuth, otherwise "" is returned. For example, {log_oauth_scene:
        // auth_scene_phone, authSource: AUTH_FOR_LOGIN} gives auth_scene_phone. {authSource:
        // AUTH_FOR_BIND} gives "", which makes logUnifyAlipayLogin record nothing.
        if (bundle != null) {
            String scene = bundle.getString("log_oauth_scene");
            if (!TextUtils.isEmpty(scene)) {
                return scene;
            }
            if (TextUtils.equals(bundle.getString("authSource"), "AUTH_FOR_LOGIN")) {
                return "auth_scene_alipayAuth";
            }
        }
        return "";
    }

    /**
     * 按登录场景记录登录埋点
     *
     * @param monitorScene
     * @param step
     * @param code
     */
    public static void logUnifyAlipayLogin(String monitorScene, String step, String code) {
        try {
            // An empty scene means this flow is not monitored here. This covers bind bundles
            // without log_oauth_scene, whose authSource maps to no scene.
            if (TextUtils.isEmpty(monitorScene)) {
                return;
            }
            // Carrier and phone scenes have their own counters; every other non-empty scene goes
            // to the auth login counters. The step finalResult records a final outcome and any
            // other step records a step count. For example, ("auth_scene_phone", "alipayLogin",
            // "200") becomes countPhoneLoginStep("alipayLogin", "200").
            if ("auth_scene_carrier".equals(monitorScene)) {
                if ("finalResult".equals(step)) {
                    LeopardLoginMonitor.countCarrierLoginFinal(code, null);
                } else {
                    LeopardLoginMonitor.countCarrierLoginStep(step, code);
                }
            } else if ("auth_scene_phone".equals(monitorScene)) {
                if ("finalResult".equals(step)) {
                    LeopardLoginMonitor.countPhoneLoginFinal(code, null);
                } else {
                    LeopardLoginMonitor.countPhoneLoginStep(step, code);
                }
            } else if ("finalResult".equals(step)) {
                LeopardLoginMonitor.countAlipayAuthLoginFinal(code, null);
            } else {
                LeopardLoginMonitor.countAlipayAuthLoginStep(step, code);
            }
        } catch (Exception e) {
            SmartAssistantUserLog.e(TAG, "logUnifyAlipayLogin error: " + e.getMessage(), e);
        }
    }

    /**
     * 处理支付宝统一登录结果
     *
     * @param operationType: 结果来源
     * @param unifyLoginResultRes: 统一登录结果
     * @param params
     * @return 是否需要结束当前登录流程
     */
    public static boolean onAlipayUnifyLoginResponse(String operationType, UnifyLoginRes unifyLoginResultRes, Bundle params) {
        // The monitor args are created outside the try so that the catch can still report with
        // them.
        Map<String, String> args = new HashMap<>();
        try {
            String source = null == params ? "" : params.getString("authSource");
            // Bind scenes are the two AUTH_FOR_BIND sources. They report through the bind counters
            // and the failure broadcast, while login scenes report through logUnifyAlipayLogin.
            boolean isBindScene = TextUtils.equals("AUTH_FOR_BIND", source) ||
                    TextUtils.equals("AUTH_FOR_BIND_WITH_SECOND_PHASE", source);
            String monitorScene = getLoginMonitorScene(params);
            // A null result ends the flow as failure 3301. Bind scenes count bind failure 1004 and
            // broadcast the bind failure, while login scenes log final 3301. In both cases
            // progress closes, a busy toast appears and true is returned.
            if (null == unifyLoginResultRes) {
                if (isBindScene) {
                    LeopardLoginMonitor.countBindAlipayFinal("1004", null);
                    LocalBroadcastHelper.INSTANCE.sendBroadcast(LEOPARD_ALIPAY_BIND_FAILED);
                } else {
                    logUnifyAlipayLogin(monitorScene, "finalResult", "3301");
                }
                PerfMonitorManager.commonFailed("4009", 3301, "onAlipayUnifyLoginResponse null", args);
                LoginUtil.dismissProgress();
                LoginUtil.showToast("人气太旺啦, 稍后再试试");
                return true;
            }
            SmartAssistantUserLog.i(TAG, "onAlipayUnifyLoginResponse onLoginResponse: source: " + operationType
                    + " result: " + unifyLoginResultRes.success + ", resultCode: " + unifyLoginResultRes.code
                    + ", resultMsg: " + unifyLoginResultRes.msg
                    + " unifyLoginRes:"+JSON.toJSONString(unifyLoginResultRes)+" ");
            // authSource in the monitor args is AUTH_FOR_LOGIN for every source, bind sources
            // included.
            args.put("authSource", "AUTH_FOR_LOGIN");

            // Progress is closed before the code switch, so every branch below runs with the
            // loading indicator already gone.
            LoginUtil.dismissProgress();

            logUnifyAlipayLogin(monitorScene, "alipayLogin", String.valueOf(unifyLoginResultRes.code));

            // Switching on a null code throws NullPointerException. The catch below treats that
            // like a null result: failure 3301, a toast, and true.
            switch (unifyLoginResultRes.code) {
                case "200":
                case "1000":
                    // Codes 200 and 1000 are success. For the second-phase bind source the flow
                    // ends here with false, with nothing saved or broadcast.
                    if (TextUtils.equals("AUTH_FOR_BIND_WITH_SECOND_PHASE", source)) {
                        // 登录用户二次授权场景，无返回的用户信息，无需处理
                        return false;
                    }
                    // 登录成功
                    SmartAssistantUserLog.i(TAG, "user info from bundle:"+params.getString("userInfo"));
                    // The profile comes from the userInfo JSON that the caller put in params, not
                    // from the response. The response only supplies headImg when that JSON has no
                    // avatar.
                    UserInfo userInfo = JSON.parseObject(params.getString("userInfo"), UserInfo.class);
                    if (TextUtils.isEmpty(userInfo.avatar)) {
                        SmartAssistantUserLog.i(TAG, "avatar is empty, set avatar from headImg" + unifyLoginResultRes.headImg);
                        userInfo.avatar = unifyLoginResultRes.headImg;
                    }

                    // The profile is saved before the broadcasts, so receivers already find it
                    // through getSmartAssistantUserInfo. AUTH_FOR_BIND adds the account-change and
                    // bind-success broadcasts, and sendLeopardAlipaySuccessBroadcast is sent for
                    // every source.
                    saveSmartAssistantUserInfo(userInfo);
                    // 绑定支付宝更新ui
                    if (TextUtils.equals("AUTH_FOR_BIND", source)) {
                        // 修改支付宝状态
                        LoginUtil.sendChangeAlipaySuccessBroadcast();
                        LocalBroadcastHelper.INSTANCE.sendBroadcast(LEOPARD_ALIPAY_BIND_SUCCESS);
                        LeopardLoginMonitor.countBindAlipayFinal("0", String.valueOf(unifyLoginResultRes.code));
                    }
                    LoginUtil.sendLeopardAlipaySuccessBroadcast(source);

                    LeopardLoginMonitor.finishLogin();
                    logUnifyAlipayLogin(monitorScene, "finalResult", "0");
                    PerfMonitorManager.commonSuccess("4009", args);
                    return false;
                // 8001 and 6601 both record a failure, show the re-authorize toast and return true
                // to end the flow. They differ only in the monitor code, 3303 versus 3304.
                case "8001":
                    if (isBindScene) {
                        LeopardLoginMonitor.countBindAlipayFinal("6003", String.valueOf(unifyLoginResultRes.code));
                    } else {
                        logUnifyAlipayLogin(monitorScene, "finalResult", String.valueOf(unifyLoginResultRes.code));
                    }

                    // 支付宝需要重新授权并绑定
                    PerfMonitorManager.commonFailed("4009", 3303, "NEED_AUTH_LOGIN_AND_BIND_AGAIN", args);
                    SmartAssistantUserLog.i(TAG, "onAlipayUnifyLoginResponse onLoginResponse: need auth login and bind again");
                    LoginUtil.showToast("登录失败, 请重新授权");
                    return true;
                case "6601":
                    if (isBindScene) {
                        LeopardLoginMonitor.countBindAlipayFinal("6003", String.valueOf(unifyLoginResultRes.code));
                    } else {
                        logUnifyAlipayLogin(monitorScene, "finalResult", String.valueOf(unifyLoginResultRes.code));
                    }

                    // 支付宝需要重新授权
                    PerfMonitorManager.commonFailed("4009", 3304, "NEED_AUTH_LOGIN_AGAIN", args);
                    SmartAssistantUserLog.i(TAG, "onAlipayUnifyLoginResponse onLoginResponse: need auth login again");
                    LoginUtil.showToast("登录失败, 请重新授权");
                    return true;
                // 6301 and 6207 record failures but return false, so the flow is not ended. 6301
                // shows no toast, and 6207 shows the second-check toast.
                case "6301":
                    if (isBindScene) {
                        LeopardLoginMonitor.countBindAlipayFinal("6003", String.valueOf(unifyLoginResultRes.code));
                    } else {
                        logUnifyAlipayLogin(monitorScene, "finalResult", String.valueOf(unifyLoginResultRes.code));
                    }

                    PerfMonitorManager.commonFailed("4009", 3305, "CHANGE_BIND_PHONE", args);
                    SmartAssistantUserLog.i(TAG, "onAlipayUnifyLoginResponse onLoginResponse: need change phone");
                    return false;
                case "6207":
                    if (isBindScene) {
                        LeopardLoginMonitor.countBindAlipayFinal("6003", String.valueOf(unifyLoginResultRes.code));
                    } else {
                        logUnifyAlipayLogin(monitorScene, "finalResult", String.valueOf(unifyLoginResultRes.code));
                    }

                    // 支付宝登录安全风控
                    PerfMonitorManager.commonFailed("4009", 3306, "SECURITY_NEED_CHECK_UNIFY", args);
                    SmartAssistantUserLog.i(TAG, "onAlipayUnifyLoginResponse onLoginResponse: need security check");
                    LoginUtil.showToast("你绑定的支付宝账号需要二次校验");
                    return false;
                // Any other code is a generic failure 3302 that ends the flow. Only bind scenes
                // also broadcast the bind failure.
                default:
                    PerfMonitorManager.commonFailed("4009", 3302, "default error", args);
                    LoginUtil.showToast("人气太旺啦, 稍后再试试");
                    if (isBindScene) {
                        LeopardLoginMonitor.countBindAlipayFinal("6003", String.valueOf(unifyLoginResultRes.code));
                        LocalBroadcastHelper.INSTANCE.sendBroadcast(LEOPARD_ALIPAY_BIND_FAILED);
                    } else {
                        logUnifyAlipayLogin(monitorScene, "finalResult", String.valueOf(unifyLoginResultRes.code));
                    }
                    return true;
            }
        } catch (Exception e) {
            // The scene is recomputed from params inside its own try, so a failure while reporting
            // cannot escape. The flow then ends as 3301 with a toast.
            SmartAssistantUserLog.e(TAG, "onAlipayUnifyLoginResponse error: " + e.getMessage());
            try {
                String source = null == params ? "" : params.getString("authSource");
                if (TextUtils.equals("AUTH_FOR_BIND", source) ||
                        TextUtils.equals("AUTH_FOR_BIND_WITH_SECOND_PHASE", source)) {
                    LeopardLoginMonitor.countBindAlipayFinal("1004", null);
                } else {
                    logUnifyAlipayLogin(getLoginMonitorScene(params), "finalResult", "3301");
                }
            } catch (Throwable ignore) {
            }
            PerfMonitorManager.commonFailed("4009", 3301, "onAlipayUnifyLoginResponse error:" + e.getMessage(), args);
            LoginUtil.dismissProgress();
            LoginUtil.showToast("人气太旺啦, 稍后再试试");
            return true;
        }
    }

    public static void onAlipayUnifyLoginError(String operationType, UnifyLoginRes unifyLoginResult) {
        try {
            // A null result throws on this first read and falls to the catch, which closes
            // progress and shows the busy toast.
            SmartAssistantUserLog.i(TAG, "onAlipayUnifyLoginError: source: " + operationType
                    + ", result: " + unifyLoginResult.success + ", resultCode: " + unifyLoginResult.code);
            LoginUtil.dismissProgress();
            SmartAssistantUserLog.i(TAG, "onAlipayUnifyLoginError: result: " + unifyLoginResult.success
                    + ", resultCode: " + unifyLoginResult.code);
            // The four codes that onAlipayUnifyLoginResponse handles by name pass without a toast.
            // Any other code gets the generic busy toast, and a null code throws into the catch,
            // which shows the same toast.
            switch (unifyLoginResult.code) {
                case "6207":
                case "6301":
                case "6601":
                case "8001":
                    break;
                default:
                    LoginUtil.showToast("人气太旺啦, 稍后再试试");
            }
        } catch (Exception e) {
            SmartAssistantUserLog.e(TAG, "onAlipayUnifyLoginError error: " + e.getMessage());
            LoginUtil.dismissProgress();
            LoginUtil.showToast("人气太旺啦, 稍后再试试");
        }

    }

    /**
     * 安全校验通过后继续支付宝授权登录
     *
     * @param activity
     */
    public static void onCommonTestSuccess(Activity activity) {
        // Resumes an auth login after the security check by rebuilding its bundle from the login
        // result that LoginUtil kept. If no result was kept, or it lacks userInfoVO or extInfo,
        // the dereference throws and is logged, and nothing is shown to the user.
        try {
            SmartAssistantUserLog.i(TAG, "onCommonTestSuccess");
            LoginResultPB tempLoginResult = LoginUtil.getTempLoginResult();
            String tempLoginMonitorScene = LoginUtil.getTempLoginMonitorScene();
            Bundle bundle = new Bundle();
            bundle.putString("accessToken", tempLoginResult.accessToken);
            bundle.putString("openAuthUserId", tempLoginResult.userInfoVO.alipayUserId);
            bundle.putString("openMcUid", tempLoginResult.userInfoVO.userId);
            // userInfo is the serialized userInfoVO, in the form onAlipayUnifyLoginResponse parses
            // from params into UserInfo.
            bundle.putString("userInfo", JSON.toJSONString(tempLoginResult.userInfoVO));
            bundle.putString("firstBind", LoginUtil.getEntryValue(tempLoginResult.extInfo.entries, "firstBind"));
            // The kept monitor scene is restored so that logUnifyAlipayLogin counts the resumed
            // login under the original flow.
            if (!TextUtils.isEmpty(tempLoginMonitorScene)) {
                bundle.putString("log_oauth_scene", tempLoginMonitorScene);
            }
            startAuthAlipayUnifyLogin(activity, bundle);
        } catch (Exception e) {
            SmartAssistantUserLog.e(TAG, "startCommonTest error: " + e.getMessage());
        }
    }

    /**
     * 安全校验通过后继续短信登录
     *
     * @param activity
     */
    public static void onCommonTestSuccessForSMS(Activity activity) {
        try {
            SmartAssistantUserLog.i(TAG, "onCommonTestSuccessForSMS");
            // SMS counterpart. The kept SMS result supplies extern_token and, wrapped in UserInfo
            // before serializing, the userInfo JSON. oauth_scene is fixed to mobileSMS and the
            // token path, startTokenAlipayUnifyLogin, is used.
            LoginResultPB tempSMSLoginResult = LoginUtil.getTempSMSLoginResult();
            String tempSMSLoginMonitorScene = LoginUtil.getTempSMSLoginMonitorScene();
            Bundle bundle = new Bundle();
            bundle.putString("oauth_scene", "mobileSMS");
            if (!TextUtils.isEmpty(tempSMSLoginMonitorScene)) {
                bundle.putString("log_oauth_scene", tempSMSLoginMonitorScene);
            }
            bundle.putString("extern_token", tempSMSLoginResult.accessToken);
            bundle.putString("userInfo", JSON.toJSONString(new UserInfo(tempSMSLoginResult.userInfoVO)));
            startTokenAlipayUnifyLogin(activity, bundle);
        } catch (Exception e) {
            SmartAssistantUserLog.e(TAG, "startCommonTest error: " + e.getMessage());
        }
    }

    public static void startClientAlipayAuth(Activity activity, Bundle params) {
        SmartAssistantUserLog.i(TAG, "startClientAlipayAuth");
        // authSource decides the branch: an empty value fails at once with 3001 and a toast, the
        // two AUTH_FOR_BIND values take the change path, and anything else takes the login path. A
        // null params throws here, before any monitoring.
        String source = params.getString("authSource", "");
        Map<String, String> args = new HashMap<>();
        args.put("authSource", source);
        if (TextUtils.isEmpty(source)) {
            SmartAssistantUserLog.i(TAG, "startClientAlipayAuth: source is empty");
            // 数据传入异常
            PerfMonitorManager.commonFailed("4009", 3001, "authSource empty", args);
            LoginUtil.showToast("人气太旺啦, 稍后再试试");
            if (TextUtils.equals(source, "AUTH_FOR_BIND")) {
                LocalBroadcastHelper.INSTANCE.sendBroadcast(LEOPARD_ALIPAY_BIND_FAILED);
            }
            return;
        }

        boolean isBind =
                TextUtils.equals(source, "AUTH_FOR_BIND") || TextUtils.equals(source,
                        "AUTH_FOR_BIND_WITH_SECOND_PHASE");
        if (isBind) {
            // For bind sources the SDK login class is first instantiated by reflection. A failure
            // is only recorded as 3002, and the auth still runs.
            try {
                SmartAssistantUserLog.e(TAG, "startClientAlipayAuth: reflect init AliUserSdkLoginBiz");
                ReflectUtil.invokeMethod("com.alipay.mobile.security.authcenter.login"
                        + ".biz"
                        + ".AliUserSdkLoginBiz", "getInstance", null, null, null);
            } catch (Exception e) {
                PerfMonitorManager.commonFailed("4009", 3002, "reflect init AliUserSdkLoginBiz"
                        + "empty", args);
                SmartAssistantUserLog.e(TAG, "startClientAlipayAuth: reflect init AliUserSdkLoginBiz error: "
                        + e.getMessage());
            }
        }

        Map<String, String> config = new HashMap<>();
        String localFeature = LoginUtil.getLocalDeviceFeature();
        // The URL is AUTH_URL plus the local device feature. The scheme string is also the first
        // execute argument, so the two must stay in step.
        config.put("url", AUTH_URL + localFeature);
        config.put("mqpScheme", "__alipayauth_leopard__");

        // 创建 OpenAuthTask 实例
        OpenAuthTask mOpenAuthTask = new OpenAuthTask(activity);

        // 记录开始时间，用于计算认证耗时
        final TimeConsumingTrace trace = new TimeConsumingTrace("ZXB-alipayAuth", "UC-ZXB-AUTH-240809");
        // The trace ends at the start of onResult, so it spans the time spent in the external
        // auth.
        trace.traceStart();

        // 标记是否已收到授权回调
        AtomicBoolean result = new AtomicBoolean(false);

        mOpenAuthTask.execute(
                "__alipayauth_leopard__",
                OpenAuthTask.BizType.AccountAuth,
                config,
                new OpenAuthTask.Callback() {

                    @Override
                    public void onResult(int code, String msg, Bundle extraData) {
                        trace.traceEnd();

                        result.set(true);

                        SmartAssistantUserLog.d(TAG, "startClientAlipayAuth: onResult code: " + code + ", msg: " + msg);
                        // A non-OK code or missing extras fails with the SDK's own code as the
                        // monitor code. Bind sources also get the failure broadcast; login sources
                        // only have progress dismissed.
                        if (code != OpenAuthTask.OK || extraData == null) {
                            LoginUtil.dismissProgress();
                            PerfMonitorManager.commonFailed("4009", code, "alipay auth failed: " + msg, args);
                            if (isBind) {
                                LocalBroadcastHelper.INSTANCE.sendBroadcast(LEOPARD_ALIPAY_BIND_FAILED);
                            }
                            return;
                        }
                        // authSource is copied into the returned extras, so the later steps, which
                        // receive only these extras, can still tell bind from login.
                        extraData.putString("authSource", args.get("authSource"));
                        if (isBind) {
                            startAuthSmartAssistantChangeAlipay(activity, extraData);
                        } else {
                            startAuthSmartAssistantUnifyLogin(activity, extraData);
                        }
                    }
                },
                isBind
        );
    }

    public static void startAuthAlipayUnifyLogin(Activity activity, Bundle params) {
        SmartAssistantUserLog.i(TAG, "startAuthAlipayUnifyLogin");
        Map<String, String> args = new HashMap<>();
        // The monitor args say AUTH_FOR_LOGIN even when the bundle's source is a bind source.
        args.put("authSource", "AUTH_FOR_LOGIN");

        // A null params records final failure 3202 on the auth login counter and under 4009, shows
        // a toast and closes progress.
        if (params == null) {
            // 没传入参数
            LeopardLoginMonitor.countAlipayAuthLoginFinal("3202", null);
            PerfMonitorManager.commonFailed("4009", 3202, "bundle null", args);
            SmartAssistantUserLog.i(TAG, "startAuthAlipayUnifyLogin: bundle is null");
            LoginUtil.showToast("人气太旺啦, 稍后再试试");
            LoginUtil.dismissProgress();
            return;
        }

        // When checkShowNoNetWorkDialog returns true the flow stops with 3201. Bind sources count
        // a bind failure, and login sources log final 3201 through their scene. Progress closes,
        // with no toast from this method.
        if (CommonUtil.checkShowNoNetWorkDialog(activity)) {
            // 无网
            PerfMonitorManager.commonFailed("4009", 3201, "network error", args);
            SmartAssistantUserLog.i(TAG, "startAuthAlipayUnifyLogin: network error");
            if (TextUtils.equals(params.getString("authSource"), "AUTH_FOR_BIND")
                    || TextUtils.equals(params.getString("authSource"), "AUTH_FOR_BIND_WITH_SECOND_PHASE")) {
                LeopardLoginMonitor.countBindAlipayFinal("6003", null);
            } else {
                logUnifyAlipayLogin(getLoginMonitorScene(params), "finalResult", "3201");
            }
            LoginUtil.dismissProgress();
            return;
        }
        // Bind sources count the alipayLogin bind step before the request. The answer reaches
        // SmartAssistantUserAuthOauthCallback on the pool thread through alipayAuthUnifyLogin.
        if (TextUtils.equals(params.getString("authSource"), "AUTH_FOR_BIND")
                || TextUtils.equals(params.getString("authSource"), "AUTH_FOR_BIND_WITH_SECOND_PHASE")) {
            LeopardLoginMonitor.countBindAlipayStep("alipayLogin");
        }
        alipayAuthUnifyLogin(activity, params, new SmartAssistantUserAuthOauthCallback(activity, params,
                args));
    }

    public static void startTokenAlipayUnifyLogin(Activity activity, Bundle params) {
        Map<String, String> args = new HashMap<>();
        try {
            // The scene is computed once and given to the callback, so the result is monitored
            // under the starting bundle's scene. With no network the flow stops with 3001 under
            // monitor id 4008, without showing progress.
            String monitorScene = getLoginMonitorScene(params);
            if (CommonUtil.checkShowNoNetWorkDialog(activity)) {
                logUnifyAlipayLogin(monitorScene, "finalResult", "3001");
                PerfMonitorManager.commonFailed("4008", 3001, "network error", args);
                SmartAssistantUserLog.i(TAG, "startTokenAlipayUnifyLogin: network error");
                return;
            }
            // Progress is shown only after the network check passes. The catch closes it if
            // starting the request throws.
            LoginUtil.showProgress(activity);
            alipayTokenUnifyLogin(activity, params, new SmartAssistantUserTokenOauthCallback(activity, params, monitorScene,
                    args));
        } catch (Exception e) {
            LoginUtil.dismissProgress();
            logUnifyAlipayLogin(getLoginMonitorScene(params), "finalResult", "3004");
            PerfMonitorManager.commonFailed("4008", 3004, "startTokenAlipayUnifyLogin exception:" + e.getMessage(), args);
            SmartAssistantUserLog.e(TAG, "handleMobileSMSCallback error: " + e.getMessage());
        }
    }

    public static void startAuthSmartAssistantUnifyLogin(Activity activity, Bundle params) {
        SmartAssistantUserLog.i(TAG, "startAuthSmartAssistantUnifyLogin");
        Map<String, String> args = new HashMap<>();
        args.put("authSource", "AUTH_FOR_LOGIN");

        // A null params and no network both count a final auth login failure (3101 and 3102
        // respectively), record it under 4009 and close progress. Only the null case also shows a
        // toast.
        if (params == null) {
            SmartAssistantUserLog.i(TAG, "startAuthSmartAssistantUnifyLogin: bundle is null");
            LeopardLoginMonitor.countAlipayAuthLoginFinal("3101", null);
            LoginUtil.showToast("人气太旺啦, 稍后再试试");
            PerfMonitorManager.commonFailed("4009", 3101, "bundle is null", args);
            LoginUtil.dismissProgress();
            return;
        }

        if (CommonUtil.checkShowNoNetWorkDialog(activity)) {
            SmartAssistantUserLog.i(TAG, "startAuthSmartAssistantUnifyLogin: network error");
            LeopardLoginMonitor.countAlipayAuthLoginFinal("3102", null);
            PerfMonitorManager.commonFailed("4009", 3102, "net work error", args);
            LoginUtil.dismissProgress();
            return;
        }

        // Progress is shown here and not closed in this method. The login result arrives through
        // smartAssistantAuthUnifyLogin on the main thread.
        LoginUtil.showProgress(activity);
        smartAssistantAuthUnifyLogin(params, new SmartAssistantUserAuthLoginCallback(activity, args, activity));
    }

    public static void startAuthSmartAssistantChangeAlipay(Activity activity, Bundle params) {
        SmartAssistantUserLog.i(TAG, "startAuthSmartAssistantChangeAlipay");
        // A null params or no network counts bind failure 6002 and broadcasts
        // LEOPARD_ALIPAY_BIND_FAILED. Progress is not touched on these paths.
        if (params == null) {
            SmartAssistantUserLog.i(TAG, "startAuthSmartAssistantChangeAlipay: bundle is null");
            LeopardLoginMonitor.countBindAlipayFinal("6002", null);
            LoginUtil.showToast("人气太旺啦, 稍后再试试");
            LocalBroadcastHelper.INSTANCE.sendBroadcast(LEOPARD_ALIPAY_BIND_FAILED);
            return;
        }

        if (CommonUtil.checkShowNoNetWorkDialog(activity)) {
            SmartAssistantUserLog.i(TAG, "startAuthSmartAssistantChangeAlipay: network error");
            LeopardLoginMonitor.countBindAlipayFinal("6002", null);
            LocalBroadcastHelper.INSTANCE.sendBroadcast(LEOPARD_ALIPAY_BIND_FAILED);
            return;
        }

        // Progress is shown and the unifyLogin bind step is counted before the switch request
        // starts.
        LoginUtil.showProgress(activity);
        LeopardLoginMonitor.countBindAlipayStep("unifyLogin");
        // 非登录流程，开始请求绑定支付宝接口
        changeAlipay(params, new SmartAssistantUserSwitchAlipayCallback(activity, activity));
    }

    public static void changeAlipay(final Bundle bundle,
                                    final ChangeAlipayCallback changeAlipayCallback) {
        final Handler handler = new Handler(Looper.getMainLooper());
        ThreadPoolExecutor executor = ConcurrentUtil.acquireExecutor(TaskScheduleService.ScheduleType.URGENT);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    SmartAssistantUserSwitchAlipayRequest switchAliPayRequest = new SmartAssistantUserSwitchAlipayRequest();
                    SmartAssistantUserSwitchAlipayResult switchAliPayResult = switchAliPayRequest.switchAliPay(bundle);
                    final String code = switchAliPayResult.getSubCode();
                    // Bind steps trace the path: switch0 on the worker after a success status,
                    // switch1 on the main thread just before the callback, and switch3 on a
                    // failure status. A failure status broadcasts LEOPARD_ALIPAY_BIND_FAILED and
                    // then still gives the callback the result. An exception goes to
                    // onChangeFailed, with no broadcast and no step.
                    if (SmartAssistantUserResultUtil.SUCCESS.equals(switchAliPayResult.getResultCode())) {
                        SmartAssistantUserLog.i(TAG, "handleSwitchAliPayResult success");
                        LeopardLoginMonitor.countBindAlipayStep("switch0");
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                // switch1 is counted only when a callback exists, so switch0
                                // without a following switch1 marks a call made with no callback.
                                if (null != changeAlipayCallback) {
                                    LeopardLoginMonitor.countBindAlipayStep("switch1");
                                    changeAlipayCallback.onChangeResponse(switchAliPayResult.getChangeResult());
                                }
                            }
                        });
                    } else {
                        SmartAssistantUserLog.i(TAG, "handleSwitchAliPayResult: suc: " + switchAliPayResult.getSuc() + ", other error");

                        //关闭loading
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                LeopardLoginMonitor.countBindAlipayStep("switch3");
                                LocalBroadcastHelper.INSTANCE.sendBroadcast(LEOPARD_ALIPAY_BIND_FAILED);
                                if (null != changeAlipayCallback) {
                                    changeAlipayCallback.onChangeResponse(switchAliPayResult.getChangeResult());
                                }
                            }
                        });
                    }
                } catch (Exception e) {
                    SmartAssistantUserLog.e(TAG, "changeAlipay: error: " + e.getMessage());
                    //关闭loading
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (null != changeAlipayCallback) {
                                changeAlipayCallback.onChangeFailed("");
                            }
                        }
                    });
                }
            }
        });
    }

    public static void startH5AlipayAuth(Activity activity) {
        SmartAssistantUserLog.i(TAG, "startH5AlipayAuth no alipay client");
        // Opens the fixed page in the H5 container through H5Utils.startApp, with startMultApp set
        // to YES and the option menu hidden.
        Bundle bundle = new Bundle();
        bundle.putString("url", "https://ds.alipay.com");
        bundle.putString("startMultApp", "YES");
        bundle.putBoolean("showOptionMenu", false);
        H5Utils.startApp(null, "20000067", bundle);

        if (!TextUtils.isEmpty("https://ds.alipay.com")) {
            SmartAssistantUserLog.d(TAG, "jump download page directly");
            return;
        }
        queryAlipayAuthUrl(new SmartAssistantUserQueryAuthUrlCallback(activity));
    }

    /**
     * 确认改绑支付宝
     *
     * @param bundle
     * @param alipayCallback
     */
    public static void confirmChangeAlipay(Bundle bundle,
                                                   ChangeAlipayCallback alipayCallback) {
        // Both statuses post onChangeResponse with getChangeResult(), and an exception posts
        // onChangeFailed with an empty message. Unlike changeAlipay, no bind steps are counted and
        // no failure broadcast is sent.
        final Handler handler = new Handler(Looper.getMainLooper());
        SmartAssistantUserLog.i(TAG, "confirmChangeAlipay begin");
        ThreadPoolExecutor executor = ConcurrentUtil.acquireExecutor(TaskScheduleService.ScheduleType.URGENT);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    SmartAssistantUserSwitchAlipayRequest confirmRequest = new SmartAssistantUserSwitchAlipayRequest();
                    SmartAssistantUserSwitchAlipayResult confirmResult = confirmRequest.confirmSwitchAliPay();
                    final String code = confirmResult.getSubCode();
                    if (SmartAssistantUserResultUtil.SUCCESS.equals(confirmResult.getResultCode())) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (null != alipayCallback) {
                                    alipayCallback.onChangeResponse(confirmResult.getChangeResult());
                                }
                            }
                        });
                    } else {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (null != alipayCallback) {
                                    alipayCallback.onChangeResponse(confirmResult.getChangeResult());
                                }
                            }
                        });
                    }
                } catch (Exception e) {
                    SmartAssistantUserLog.e(TAG, "confirmChangeAlipay error: " + e.getMessage());
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (null != alipayCallback) {
                                alipayCallback.onChangeFailed("");
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * 展示更新引导弹框
     * @param context
     * @param title
     * @param contnt
     * @param positiveText
     */
    public static void showUpgradeDialog(final Activity context, final String title, final String contnt, final String positiveText) {
        // Short form that delegates with an empty minAppVersion.
        showUpgradeDialog(context, title, contnt, positiveText, "");
    }

    /**
     * 查询新版本后展示更新引导弹框
     * @param context
     * @param title
     * @param contnt
     * @param positiveText
     * @param minAppVersion
     */
    public static void showUpgradeDialog(final Activity context, final String title, final String contnt, final String positiveText, String minAppVersion) {
        // Checks the version on the RPC pool and shows the dialog only when a newer version
        // exists, then on the activity's UI thread through runOnUiThread. The request carries
        // scene "manual" but no user id, unlike requestUpgradeLeopard.
        SmartAssistantUserLog.d(TAG, "showUpgradeDialog title:" + title + " msg:" + contnt + " positive:" + positiveText
                + " minVersion:" + minAppVersion);
        ThreadUtil.runByThreadPoolExecutor(new Runnable() {
            @Override
            public void run() {
                try {
                    Bundle bundle = new Bundle();
                    bundle.putString("scene", "manual");
                    ClientUpgradeReqPbPB clientUpgradeReqPbPB = UpdateUtils.buildClientUpgradePbReq(bundle);
                    ClientUpgradeFacade clientUpgradeFacade = ((RpcService) LauncherApplicationAgent.getInstance()
                            .getMicroApplicationContext().findServiceByInterface(RpcService.class.getName()))
                            .getRpcProxy(ClientUpgradeFacade.class);
                    final ClientUpgradeRes clientUpgradeRes = UpdateUtils.convert(clientUpgradeFacade.versionUpdateCheckNew(clientUpgradeReqPbPB));
                    if (!UpdateUtils.hasNewVersion(clientUpgradeRes)) {
                        SmartAssistantUserLog.d(TAG, "no new version");
                        return;
                    }
                    context.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showUpgradeDialogInner(context, title, contnt, positiveText, clientUpgradeRes);
                        }
                    });
                } catch (RpcException e) {
                    // An RPC failure is only logged, and no dialog appears.
                    SmartAssistantUserLog.e(TAG, "showUpgradeDialog queryUpdateVersion error: " + e.getMsg());
                }
            }
        }, TaskScheduleService.ScheduleType.RPC);
    }

    /**
     * 更新弹框展示
     * @param context
     * @param title
     * @param contnt
     * @param positiveText
     * @param clientUpgradeRes
     */
    public static void showUpgradeDialogInner(final Activity context, final String title, final String contnt, final String positiveText, final ClientUpgradeRes clientUpgradeRes) {
        // Builds a cancelable dialog whose confirm button starts the download of the queried
        // version and whose close button only logs. Android requires dialogs to be shown on the UI
        // thread, which showUpgradeDialog arranges.
        SmartAssistantUpdateDialog.Builder builder = new SmartAssistantUpdateDialog.Builder(context);
        builder.setCancelable(true);
        builder.setMainTitle(title);
        builder.setSubTitle(contnt);
        builder.setConfirmButtonText(positiveText);
        builder.setConfirmButtonListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                try {
                    startDownloadNewVersion(clientUpgradeRes);
                } catch (Exception e) {
                    SmartAssistantUserLog.e(TAG, "smartAssistantLeopardUpgrade error: " + e.getMessage());
                }
            }
        });
        builder.setCloseButtonListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                SmartAssistantUserLog.i(TAG, "smartAssistantQueryLogon: user cancel upgrade");
            }
        });
        builder.show();
    }

}
