/*
 * Runs one carrier-token login request and reports its result to a UnifyLoginCallback, racing it
 * against a 10-second timeout. __run_stub_private checks its inputs and builds a UnifyLoginReqPB
 * from the bundle's auth_code. It then posts a wrapper around SmartAssistantUserManager$5$1 on the
 * handler and calls UserLoginServiceImpl.unifyLogin on the current thread. An AtomicBoolean shared
 * by the wrapper and both outcome paths lets only the first of timeout, result or RpcException
 * reach the callback. run() and __run_stub dispatch to that body like the timeout task.
 */
package com.evdetra.account.manager;

import android.os.Bundle;
import android.os.Handler;

import com.ali.user.mobile.info.AppInfo;
import com.ali.user.mobile.log.SmartAssistantUserLog;
import com.alipay.cognicore.biz.service.rpc.account.req.UnifyLoginReqPB;
import com.alipay.cognicore.biz.service.rpc.account.result.LoginResultPB;
import com.alipay.cognicore.biz.service.rpc.account.req.MapStringString;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.rpc.RpcException;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.evdetra.account.manager.callback.UnifyLoginCallback;
import com.evdetra.account.service.UserLoginServiceImpl;
import com.evdetra.account.util.InnerNetworkDetection;
import com.evdetra.account.util.LoginUtil;
import com.evdetra.account.util.trace.TraceUtil;
import com.evdetra.account.util.trace.model.TimeConsumingTrace;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

@MpaasClassInfo(
      BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount",
      ExportJarName = "api",
      Product = "登录",
      Level = "product"
   )
public class SmartAssistantUserManager$5 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
   public static ChangeQuickRedirect instantRunRedirect;
   final Bundle bundle;
   final Handler handler;
   /**
    * The timeout task reaches this callback through its outer reference.
    */
   final UnifyLoginCallback unifyLoginCallback;

   public SmartAssistantUserManager$5(Bundle bundle, UnifyLoginCallback unifyLoginCallback, Handler handler) {
      ChangeQuickRedirect redirect = instantRunRedirect;
      ConstructorCode code;
      // Patched construction reads the fields by index 0 to 2. Otherwise the arguments are stored
      // directly.
      if (redirect != null && (code = PatchProxy.proxy(redirect, "0", new Object[]{bundle, unifyLoginCallback, handler})) != null) {
         this.bundle = (Bundle) code.getFieldValue(0);
         this.handler = (Handler) code.getFieldValue(1);
         this.unifyLoginCallback = (UnifyLoginCallback) code.getFieldValue(2);
         code.afterSuper(this);
      } else {
         this.bundle = bundle;
         this.unifyLoginCallback = unifyLoginCallback;
         this.handler = handler;
      }
   }

   @Override
   public void run() {
      ChangeQuickRedirect redirect = instantRunRedirect;
      if (redirect == null || !PatchProxy.proxy(this, redirect, "3", Void.TYPE).isSupported) {
         if ((DexAOPCenter.sFlag & 2L) != 0L && this.getClass() == SmartAssistantUserManager$5.class) {
            DexAOPEntry.java_lang_Runnable_run_proxy(SmartAssistantUserManager$5.class, this);
         } else {
            __run_stub_private();
         }
      }
   }

   private void __run_stub_private() {
      ChangeQuickRedirect redirect = instantRunRedirect;
      if (redirect == null || !PatchProxy.proxy(this, redirect, "2", Void.TYPE).isSupported) {
         // Either null input ends the login with a toast, before a trace, request or timeout
         // exists.
         if (this.bundle == null) {
            SmartAssistantUserLog.i("SmartAssistantUser", "SmartAssistantUnifyLogin: bundle is null");
            LoginUtil.showToast("人气太旺啦, 稍后再试试");
         } else if (this.unifyLoginCallback == null) {
            SmartAssistantUserLog.i("SmartAssistantUser", "SmartAssistantUnifyLogin: unifyLoginCallback is null");
            LoginUtil.showToast("人气太旺啦, 稍后再试试");
         } else {
            TimeConsumingTrace trace = new TimeConsumingTrace("ZXB-unifyLoginPb", "UC-LOG-240809-T01");
            trace.traceStart();
            UnifyLoginReqPB request = new UnifyLoginReqPB();
            request.loginType = "ZXB_MOBILE_AUTH_LOGIN";
            request.productId = AppInfo.getInstance().getProductId();
            // A missing auth_code key gives a null authCode, and the request still goes out.
            request.authCode = this.bundle.getString("auth_code");
            request.extInfo = new MapStringString();
            request.extInfo.entries = new ArrayList<>();
            LoginUtil.addSecurityExtInfo(request.extInfo.entries);
            // Reports a timeout if no response arrives within 10 seconds.
            final SmartAssistantUserManager$5$1 timeoutTask = new SmartAssistantUserManager$5$1(this, trace, request);
            DexAOPEntry.java_lang_Runnable_newInstance_Created(timeoutTask);
            // Whichever side first wins compareAndSet(false, true) delivers to the callback, and
            // the loser stops. For example, if the RPC returns after 12 seconds, the timeout has
            // already set the flag, so the result is dropped.
            final AtomicBoolean settled = new AtomicBoolean(false);
            // The wrapper, not timeoutTask, is posted, so guardedTimeout is the object that must
            // be passed to removeCallbacks.
            final Runnable guardedTimeout = new Runnable() {
               @Override
               public void run() {
                  if (settled.compareAndSet(false, true)) {
                     // Calling run() applies the same DexAOP dispatch that a direct post would.
                     timeoutTask.run();
                  }
               }
            };
            DexAOPEntry.hanlerPostDelayedProxy(this.handler, guardedTimeout, 10000L);

            LoginResultPB loginResult;
            try {
               LoginUtil.dismissProgress();
               // The call waits for its result on this thread, and only RpcException is caught
               // below.
               loginResult = (new UserLoginServiceImpl()).unifyLogin(request);
               InnerNetworkDetection.setAlipayUserId(loginResult);
               SmartAssistantUserLog.i("SmartAssistantUser", "SmartAssistantUnifyLogin: loginResultPB: " + loginResult);
               // Ending and recording the trace happen before the settled check, so they also run
               // for a result that arrives after the timeout fired.
               trace.traceEnd();
               TraceUtil.traceSmartAssistantUnifyLogin(trace, request, loginResult);
               DexAOPEntry.hanlerRemoveCallbacksProxy(this.handler, guardedTimeout);
               // Losing here means the timeout already reported an error, so the result is neither
               // pre-processed nor forwarded.
               if (!settled.compareAndSet(false, true)) {
                  return;
               }
               // This path tags the result with carrier instead of alipayAuth.
               SmartAssistantUserManager.unifyLoginResultPreProcess(loginResult, "carrier", "login");
               this.unifyLoginCallback.onLoginResponse(loginResult);
            } catch (RpcException e) {
               SmartAssistantUserLog.e("SmartAssistantUser", "SmartAssistantUnifyLogin error: " + e.getMessage());
               // In the error path the check comes first, so a late RpcException leaves the trace,
               // callback and progress indicator untouched.
               if (!settled.compareAndSet(false, true)) {
                  return;
               }
               trace.traceEnd();
               TraceUtil.traceSmartAssistantUnifyLogin(trace, request, e);
               // The removal does nothing if the wrapper already ran. If it is still pending, the
               // settled flag would stop it anyway.
               DexAOPEntry.hanlerRemoveCallbacksProxy(this.handler, guardedTimeout);
               this.unifyLoginCallback.onLoginError(e);
               LoginUtil.dismissProgress();
            }
         }
      }
   }

   @Override
   public void __run_stub() {
      ChangeQuickRedirect redirect = instantRunRedirect;
      if (redirect == null || !PatchProxy.proxy(this, redirect, "1", Void.TYPE).isSupported) {
         __run_stub_private();
      }
   }
}
