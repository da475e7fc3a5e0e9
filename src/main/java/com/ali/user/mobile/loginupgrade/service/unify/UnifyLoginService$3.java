/*
 * Login task that obtains a UnifyLoginRes, either the one preset on the request or from the
 * unifyLogin RPC, and then drives UI and follow-up work through the service's access$200 object. A
 * null result closes progress, shows a system error toast and reports a login error. A non-null
 * result is recorded, padded to a minimum duration, checked for forced update and trust storage,
 * and then handed to the main looper as UnifyLoginService$3$1 or UnifyLoginService$3$2.
 * RpcException is rethrown for synchronous requests and otherwise turned into error callbacks and
 * progress dismissal.
 */
package com.ali.user.mobile.loginupgrade.service.unify;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.ali.user.mobile.context.AliuserLoginContext;
import com.ali.user.mobile.log.AliUserLog;
import com.ali.user.mobile.log.SmartAssistantUserLog;
import com.ali.user.mobile.loginupgrade.service.bio.BiologyLoginServiceUpgrade;
import com.ali.user.mobile.rpc.vo.mobilegw.login.UnifyLoginRes;
import com.ali.user.mobile.security.ui.R;
import com.ali.user.mobile.trust.TrustDeviceStoreManager;
import com.ali.user.mobile.utils.OverSeaMobileCarrierLoginConfig;
import com.ali.user.mobile.utils.ResourceUtil;
import com.ali.user.mobile.utils.language.ALULanguageManager;
import com.alibaba.fastjson.JSON;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.api.antevent.AntEvent;
import com.alipay.mobile.common.rpc.RpcException;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-securitycommon-aliuser", ExportJarName = "unknown", Level = "base-component", Product = "unknown")
public class UnifyLoginService$3 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final UnifyLoginService this$0;
    /**
     * The request drives every branch below: isSkipRequest, progress mode, rpcDuration, isSync and
     * loginParam.
     */
    public final UnifyLoginRequest val$request;

    public UnifyLoginService$3(UnifyLoginService service, UnifyLoginRequest unifyLoginRequest) {
        ChangeQuickRedirect redirectTarget = changeQuickRedirect;
        if (redirectTarget != null) {
            ConstructorCode patchTarget = PatchProxy.proxy(redirectTarget, "0", new Object[]{service, unifyLoginRequest});
            if (patchTarget != null) {
                this.this$0 = (UnifyLoginService) patchTarget.getFieldValue(0);
                this.val$request = (UnifyLoginRequest) patchTarget.getFieldValue(1);
                patchTarget.afterSuper(this);
                return;
            }
        }
        this.this$0 = service;
        this.val$request = unifyLoginRequest;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirectTarget = changeQuickRedirect;
        if (redirectTarget == null || !PatchProxy.proxy(this, redirectTarget, "2", void.class).isSupported) {
            AliUserLog.d("new_login_tag_unify_service", "login ing...");
            // Only RpcException is caught; any other exception from the RPC or the callbacks
            // leaves this method.
            try {
                UnifyLoginRes unifyLoginRes;
                long start = SystemClock.elapsedRealtime();
                // Raises the running thread to Thread.MAX_PRIORITY (10); the priority stays on
                // that thread after the task ends.
                Thread.currentThread().setPriority(10);
                // With isSkipRequest the preset loginRes is used as is and no RPC is made or bio
                // parameters added; it may be null, which then takes the error path below.
                if (val$request.isSkipRequest) {
                    unifyLoginRes = val$request.loginRes;
                } else {
                    // Bio login parameters are merged into loginParam before the RPC so they
                    // travel with this request.
                    BiologyLoginServiceUpgrade.getInstance().addBioLoginParams(val$request.loginParam);
                    unifyLoginRes = AliuserLoginContext.getUserLoginService().unifyLogin(val$request.loginParam, val$request.rdsWraper);
                }
                if (unifyLoginRes == null) {
                    AliUserLog.d("new_login_tag_unify_service", "login ing... unifyLoginRes is null");
                    // Progress mode picks which indicator to close: 2 the verify progress, 3 the
                    // activity UI helper progress, anything else the plain progress.
                    if (val$request.progress == 2) {
                        UnifyLoginService.access$200(this$0).dismissVerifyProgress();
                    } else if (val$request.progress == 3) {
                        UnifyLoginService.access$200(this$0).getActivityUIHelper().dismissProgress();
                    } else {
                        UnifyLoginService.access$200(this$0).dismissProgress();
                    }
                    UnifyLoginService.access$200(this$0).toast(ALULanguageManager.getInstance().localizedStringForKey("aliuser_system_error_try_later", ResourceUtil.getString(R.string.system_error_try_later), new Object[0]));
                    UnifyLoginService.access$200(this$0).onLoginError(val$request.loginParam, null);
                    return;
                }
                // The result is recorded on this thread before any timing pad or UI work.
                UnifyLoginService.access$000(this$0, val$request.loginParam, unifyLoginRes);
                AliUserLog.d("new_login_tag_unify_service", "login ing... unifyLoginRes not null");
                // cost spans the RPC and the access$000 call. Example: rpcDuration 800 ms and cost
                // 300 ms sleeps 500 ms; cost 900 ms or rpcDuration 0 sleeps not at all, so a quick
                // reply still waits out rpcDuration.
                long cost = SystemClock.elapsedRealtime() - start;
                if (val$request.rpcDuration > 0 && cost < val$request.rpcDuration) {
                    try {
                        Thread.sleep(val$request.rpcDuration - cost);
                    } catch (Exception e) {
                        AliUserLog.w("new_login_tag_unify_service", e);
                    }
                }
                // Force-update and trust checks run for every non-null result, success or not.
                this$0.checkForceUpdate(unifyLoginRes);
                if (TrustDeviceStoreManager.getInstance().isOpenTrust()) {
                    UnifyLoginService.access$100(this$0, unifyLoginRes);
                }
                // Codes 200 and 1000 both count as success here and in the overseas branch below.
                if ("200".equals(unifyLoginRes.code) || "1000".equals(unifyLoginRes.code)) {
                    SmartAssistantUserLog.d("new_login_tag_unify_service", "async unifyLoginRes success request:" + JSON.toJSONString(val$request));
                    // For a second-phase bind the confirmation task replaces the normal response
                    // task: the return below means UnifyLoginService$3$2 is not posted and the
                    // overseas event is not sent.
                    if ("AUTH_FOR_BIND_WITH_SECOND_PHASE".equals(val$request.loginParam.authSource)) {
                        Handler handler = new Handler(Looper.getMainLooper());
                        UnifyLoginService$3$1 confirmTask = new UnifyLoginService$3$1(this, unifyLoginRes, start);
                        // The task is announced to DexAOP before being posted through its handler
                        // proxy; both posting sites follow this order.
                        DexAOPEntry.java_lang_Runnable_newInstance_Created(confirmTask);
                        DexAOPEntry.hanlerPostProxy(handler, confirmTask);
                        return;
                    }
                }
                // Runs only when the overseas carrier config is on and loginParam carries
                // overseaMobileClientTag equal to "true"; it reports the result code, the cost and
                // overseaFromSource as an event whether the login succeeded or not.
                if (OverSeaMobileCarrierLoginConfig.getInstance().isOverseaCarrierEnableConfig() && TextUtils.equals("true", val$request.loginParam.getExternalParam("overseaMobileClientTag"))) {
                    AntEvent.Builder builder = new AntEvent.Builder();
                    builder.setEventID("10101366");
                    builder.setBizType("registerLogin");
                    builder.addExtParam("resultStatus", unifyLoginRes.code);
                    builder.addExtParam("rpcCost", String.valueOf(cost));
                    builder.addExtParam("fromSource", val$request.overseaFromSource);
                    builder.build().send();
                    if ("200".equals(unifyLoginRes.code) || "1000".equals(unifyLoginRes.code)) {
                        UnifyLoginService.access$200(this$0).showVerifySuccessProgress(ALULanguageManager.getInstance().localizedStringForKey("alu_safe_verify_succ", ResourceUtil.getString(R.string.security_checking_success), new Object[0]));
                        // On success the verify-success indicator stays up for 500 ms on this
                        // thread; the finally block closes it even if the sleep is interrupted.
                        try {
                            Thread.sleep(500L);
                        } catch (Exception e2) {
                            AliUserLog.w("new_login_tag_unify_service", e2);
                        } finally {
                            UnifyLoginService.access$200(this$0).dismissVerifySuccessProgress();
                        }
                    }
                }
                // Every non-null result that did not take the bind branch ends here, posted to the
                // main looper so the response handling runs there.
                Handler handler2 = new Handler(Looper.getMainLooper());
                UnifyLoginService$3$2 responseTask = new UnifyLoginService$3$2(this, unifyLoginRes);
                DexAOPEntry.java_lang_Runnable_newInstance_Created(responseTask);
                DexAOPEntry.hanlerPostProxy(handler2, responseTask);
            } catch (RpcException rpc) {
                AliUserLog.e("new_login_tag_unify_service", "login.. isSync:" + val$request.isSync + " e:" + rpc);
                // A synchronous request gets the exception rethrown to the caller before any UI
                // cleanup.
                if (val$request.isSync) {
                    throw rpc;
                }
                // Unlike the null-result path, mode 3 falls through to dismissProgress here, and
                // the activity UI helper progress is closed separately below.
                if (val$request.progress == 2) {
                    UnifyLoginService.access$200(this$0).dismissVerifyProgress();
                } else {
                    UnifyLoginService.access$200(this$0).dismissProgress();
                }
                UnifyLoginService.access$200(this$0).onLoginError(val$request.loginParam, null);
                UnifyLoginService.access$200(this$0).handleRpcException(rpc);
                // Both outcomes close the activity UI helper progress; only the path where
                // _access$400 returns false guards that call and logs a failure instead of
                // throwing.
                boolean rpcExceptionAlreadyProcess = UnifyLoginService._access$400(this$0);
                if (rpcExceptionAlreadyProcess) {
                    UnifyLoginService.access$200(this$0).getActivityUIHelper().dismissProgress();
                    return;
                }
                try {
                    UnifyLoginService.access$200(this$0).getActivityUIHelper().dismissProgress();
                } catch (Exception e3) {
                    AliUserLog.e("new_login_tag_unify_service", "login.. throw Exception on dismissProgress:" + e3);
                }
            }
        }
    }

    @Override
    public void __run_stub() {
        ChangeQuickRedirect redirectTarget = changeQuickRedirect;
        if (redirectTarget == null || !PatchProxy.proxy(this, redirectTarget, "1", void.class).isSupported) {
            __run_stub_private();
        }
    }

    @Override
    public void run() {
        ChangeQuickRedirect redirectTarget = changeQuickRedirect;
        if (redirectTarget != null && PatchProxy.proxy(this, redirectTarget, "3", void.class).isSupported) {
            return;
        }
        // route through the DexAOP proxy when run interception is enabled
        if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == UnifyLoginService$3.class) {
            DexAOPEntry.java_lang_Runnable_run_proxy(UnifyLoginService$3.class, this);
            return;
        }
        __run_stub_private();
    }
}
