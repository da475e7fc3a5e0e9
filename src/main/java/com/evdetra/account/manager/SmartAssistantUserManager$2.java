/*
 * Performs SMS-code login: it builds a unified login request from the bundle, sends it with a
 * blocking call, and reports the result or error to a UnifyLoginCallback. A 10-second timeout
 * wrapper races the request through a shared AtomicBoolean. At most one of the response path, the
 * RpcException path or the timeout handles the outcome, whichever claims the flag first. On a
 * successful login it broadcasts the user locally, runs the manager's result pre-processing and
 * saves the user info. The result is also handed to InnerNetworkDetection, whose stored user id
 * the invite-code task reads.
 */
package com.evdetra.account.manager;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;

import com.ali.user.mobile.info.AppInfo;
import com.ali.user.mobile.log.SmartAssistantUserLog;
import com.alibaba.fastjson.JSON;
import com.alipay.cognicore.biz.service.rpc.account.req.UnifyLoginReqPB;
import com.alipay.cognicore.biz.service.rpc.account.result.LoginResultPB;
import com.alipay.cognicore.biz.service.rpc.account.req.EntryStringString;
import com.alipay.cognicore.biz.service.rpc.account.req.MapStringString;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.rpc.RpcException;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.evdetra.account.manager.callback.UnifyLoginCallback;
import com.evdetra.account.service.UserLoginServiceImpl;
import com.evdetra.account.util.InnerNetworkDetection;
import com.evdetra.account.util.LoginUtil;
import com.evdetra.account.util.trace.TraceUtil;
import com.evdetra.account.util.trace.model.TimeConsumingTrace;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "api", Level = "product", Product = "登录")
public class SmartAssistantUserManager$2 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {

    public static ChangeQuickRedirect changeQuickRedirect;
    final Bundle bundle;
    /**
     * Handler that the timeout wrapper is posted to and later removed from.
     */
    final Handler handler;
    final UnifyLoginCallback unifyLoginCallback;

    public SmartAssistantUserManager$2(Bundle bundle, UnifyLoginCallback unifyLoginCallback, Handler handler) {
        ChangeQuickRedirect changeQuickRedirect = SmartAssistantUserManager$2.changeQuickRedirect;
        if (changeQuickRedirect != null) {
            ConstructorCode proxy = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{bundle, unifyLoginCallback, handler});
            if (proxy != null) {
                this.bundle = (Bundle) proxy.getFieldValue(0);
                this.handler = (Handler) proxy.getFieldValue(1);
                this.unifyLoginCallback = (UnifyLoginCallback) proxy.getFieldValue(2);
                proxy.afterSuper(this);
                return;
            }
        }
        this.bundle = bundle;
        this.unifyLoginCallback = unifyLoginCallback;
        this.handler = handler;
    }

    private void __run_stub_private() {
        try {
            ChangeQuickRedirect changeQuickRedirect = SmartAssistantUserManager$2.changeQuickRedirect;
            if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "2", void.class).isSupported) {
                return;
            }
            // A null bundle ends the task with a toast and dismissed progress; no request is sent
            // and no timeout is posted.
            if (this.bundle == null) {
                SmartAssistantUserLog.i("SmartAssistantUser", "verifySMSIdentifyCode: bundle is null");
                this.unifyLoginCallback.showToast("人气太旺啦, 稍后再试试");
                this.unifyLoginCallback.dismissProgress();
                return;
            }
            // The trace starts before the request is built, so its duration covers building,
            // sending and any timeout.
            TimeConsumingTrace timeConsumingTrace = new TimeConsumingTrace("ZXB-unifyLoginPb", "UC-LOG-240809-T01");
            timeConsumingTrace.traceStart();
            UnifyLoginReqPB unifyLoginReqPB = new UnifyLoginReqPB();
            unifyLoginReqPB.loginType = "ZXB_MOBILE_LOGIN";
            unifyLoginReqPB.productId = AppInfo.getInstance().getProductId();
            unifyLoginReqPB.mobile = this.bundle.getString("phoneNumber");
            unifyLoginReqPB.captchaCode = this.bundle.getString("smsIdentifyCode");
            // The captcha is handed to the login monitor before the request is sent.
            LeopardLoginMonitor.updateLoginPublicParamsIdentifyCode(unifyLoginReqPB.captchaCode);
            unifyLoginReqPB.smsToken = this.bundle.getString("smsToken");
            unifyLoginReqPB.extInfo = new MapStringString();
            unifyLoginReqPB.extInfo.entries = new ArrayList<>();
            // A missing regionCode becomes an empty countryCode value, and the entry is still
            // sent.
            String string = this.bundle.getString("regionCode", "");
            EntryStringString entryStringString = new EntryStringString();
            entryStringString.key = "countryCode";
            entryStringString.value = string;
            unifyLoginReqPB.extInfo.entries.add(entryStringString);
            LoginUtil.addSecurityExtInfo(unifyLoginReqPB.extInfo.entries);
            // Timeout guard, removed once the request returns
            final SmartAssistantUserManager$2$1 runnable = new SmartAssistantUserManager$2$1(this, timeConsumingTrace, unifyLoginReqPB);
            // Set once by whichever of the timeout wrapper, the response path or the RpcException
            // path wins compareAndSet; the others then do nothing. For example, a response
            // arriving at 12 s finds the flag already set by the 10 s timeout. It returns without
            // calling onLoginResponse or dismissProgress, and the timeout has already dismissed
            // progress.
            final AtomicBoolean settled = new AtomicBoolean(false);
            final Runnable timeoutTask = new Runnable() {
                @Override
                public void run() {
                    if (settled.compareAndSet(false, true)) {
                        runnable.run();
                    }
                }
            };
            // The inner timeout object is the one registered here, but the wrapper is what goes on
            // the handler, so the removals below target the wrapper.
            DexAOPEntry.java_lang_Runnable_newInstance_Created(runnable);
            DexAOPEntry.hanlerPostDelayedProxy(this.handler, timeoutTask, 10000L);
            try {
                LoginResultPB loginResultPB = new UserLoginServiceImpl().unifyLogin(unifyLoginReqPB);
                // Losing here means the timeout has already reported an error and dismissed
                // progress, so nothing else is updated, including InnerNetworkDetection.
                if (!settled.compareAndSet(false, true)) {
                    return;
                }
                InnerNetworkDetection.setAlipayUserId(loginResultPB);
                SmartAssistantUserLog.i("SmartAssistantUser", "verifySMSIdentifyCode: loginResultPB: " + loginResultPB);
                timeConsumingTrace.traceEnd();
                TraceUtil.traceSmartAssistantUnifyLogin(timeConsumingTrace, unifyLoginReqPB, loginResultPB);
                // The flag already blocks a late timeout; removal also takes the wrapper off the
                // handler's queue.
                DexAOPEntry.hanlerRemoveCallbacksProxy(this.handler, timeoutTask);
                // onLoginResponse gets every returned result, successful or not; only successful
                // results trigger the broadcast and local save below.
                this.unifyLoginCallback.onLoginResponse(loginResultPB);
                if (loginResultPB.success) {
                    Intent intent = new Intent("zhixiaobao.leopard.unifyLogin");
                    intent.putExtra("loginUser", JSON.toJSONString(loginResultPB.userInfoVO));
                    LocalBroadcastManager.getInstance(LauncherApplicationAgent.getInstance().getBaseContext()).sendBroadcast(intent);
                    // Pre-processing runs after the broadcast and before the user info is saved.
                    SmartAssistantUserManager.unifyLoginResultPreProcess(loginResultPB, "phone", "login");
                    SmartAssistantUserManager.saveUserInfoSP(loginResultPB.userInfoVO);
                }
            } catch (RpcException e) {
                SmartAssistantUserLog.e("SmartAssistantUser", "verifySMSIdentifyCode error: " + e.getMessage());
                if (!settled.compareAndSet(false, true)) {
                    return;
                }
                timeConsumingTrace.traceEnd();
                TraceUtil.traceSmartAssistantUnifyLogin(timeConsumingTrace, unifyLoginReqPB, e);
                DexAOPEntry.hanlerRemoveCallbacksProxy(this.handler, timeoutTask);
                // The code is compared as a string, so code 4001 becomes "4001". When
                // isLanjianBackErrorCode accepts it, no onLoginError is sent, though progress is
                // still dismissed below.
                if (!LoginUtil.isLanjianBackErrorCode(e.getCode() + "")) {
                    this.unifyLoginCallback.onLoginError(e);
                }
            }
            // Reached by the response winner and the RpcException winner; other throwables
            // propagate through the outer catch without dismissing progress.
            this.unifyLoginCallback.dismissProgress();
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @Override
    public void __run_stub() {
        ChangeQuickRedirect changeQuickRedirect = SmartAssistantUserManager$2.changeQuickRedirect;
        if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public void run() {
        try {
            ChangeQuickRedirect changeQuickRedirect = SmartAssistantUserManager$2.changeQuickRedirect;
            if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "3", void.class).isSupported) {
                return;
            }
            // Delegates to DexAOPEntry only for this exact class with sFlag bit 2 set.
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == SmartAssistantUserManager$2.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(SmartAssistantUserManager$2.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable unchecked
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
