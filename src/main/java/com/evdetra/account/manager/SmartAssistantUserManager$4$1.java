/*
 * Timeout task for the auth-code login in SmartAssistantUserManager$4. When it runs, it logs the
 * timeout, ends the shared TimeConsumingTrace, records the trace with an RpcException of code
 * 9999, and reports an RpcException of code 4001 to the outer object's unifyLoginCallback. The
 * outer runnable, trace and request are all set once in the constructor. run() either hands the
 * instance to DexAOPEntry when bit 2 of DexAOPCenter.sFlag is set, or calls __run_stub_private
 * directly; __run_stub reaches the same body.
 */
package com.evdetra.account.manager;

import com.ali.user.mobile.log.SmartAssistantUserLog;
import com.alipay.cognicore.biz.service.rpc.account.req.UnifyLoginReqPB;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.rpc.RpcException;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.evdetra.account.util.trace.TraceUtil;
import com.evdetra.account.util.trace.model.TimeConsumingTrace;

@MpaasClassInfo(
      BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount",
      ExportJarName = "api",
      Product = "登录",
      Level = "product"
   )
public class SmartAssistantUserManager$4$1 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
   public static ChangeQuickRedirect instantRunRedirect;
   final TimeConsumingTrace trace;
   final UnifyLoginReqPB unifyLoginReqPB;
   /**
    * This gives access to the outer runnable's unifyLoginCallback, which is the only outer field
    * read here.
    */
   final SmartAssistantUserManager$4 outer;

   public SmartAssistantUserManager$4$1(SmartAssistantUserManager$4 outer, TimeConsumingTrace trace, UnifyLoginReqPB unifyLoginReqPB) {
      ChangeQuickRedirect redirect = instantRunRedirect;
      ConstructorCode code;
      // If a patch redirect is installed and returns a ConstructorCode, the fields are filled from
      // its values by index and afterSuper runs. Otherwise the arguments are stored as given.
      if (redirect != null && (code = PatchProxy.proxy(redirect, "0", new Object[]{outer, trace, unifyLoginReqPB})) != null) {
         this.outer = (SmartAssistantUserManager$4) code.getFieldValue(0);
         this.trace = (TimeConsumingTrace) code.getFieldValue(1);
         this.unifyLoginReqPB = (UnifyLoginReqPB) code.getFieldValue(2);
         code.afterSuper(this);
      } else {
         this.outer = outer;
         this.trace = trace;
         this.unifyLoginReqPB = unifyLoginReqPB;
      }
   }

   @Override
   public void run() {
      ChangeQuickRedirect redirect = instantRunRedirect;
      if (redirect == null || !PatchProxy.proxy(this, redirect, "3", Void.TYPE).isSupported) {
         // The exact-class check sends subclasses straight to __run_stub_private, so only this
         // class goes through the proxy.
         if ((DexAOPCenter.sFlag & 2L) != 0L && this.getClass() == SmartAssistantUserManager$4$1.class) {
            DexAOPEntry.java_lang_Runnable_run_proxy(SmartAssistantUserManager$4$1.class, this);
         } else {
            __run_stub_private();
         }
      }
   }

   // Reports the login request as timed out.
   private void __run_stub_private() {
      ChangeQuickRedirect redirect = instantRunRedirect;
      if (redirect == null || !PatchProxy.proxy(this, redirect, "2", Void.TYPE).isSupported) {
         SmartAssistantUserLog.i("SmartAssistantUser", "SmartAssistantUnifyLogin: request timeout");
         this.trace.traceEnd();
         // The trace records code 9999, while the callback below gets a separate exception with
         // code 4001.
         TraceUtil.traceSmartAssistantUnifyLogin(this.trace, this.unifyLoginReqPB, new RpcException(Integer.valueOf(9999), "request timeout"));
         this.outer.unifyLoginCallback.onLoginError(new RpcException(Integer.valueOf(4001), "request timeout"));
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
