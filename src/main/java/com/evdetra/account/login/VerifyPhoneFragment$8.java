/*
 * Handles the result of a request to resend an SMS identify code for VerifyPhoneFragment. A
 * failure or an unusable response ends in a toast that uses the server's resultMsg when present
 * and a fixed fallback text otherwise. In the oversea case some failures are also reported to
 * PerfMonitorManager. Only a reply with success true, resultCode 200 and a non-empty smsToken
 * updates the fragment: the token goes into its smsToken field, and a VerifyPhoneFragment$8$1 is
 * handed with countDownHandler to DexAOPEntry so that startCountDown runs.
 */
package com.evdetra.account.login;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;

import com.ali.user.mobile.log.SmartAssistantUserLog;
import com.alipay.cognicore.biz.service.rpc.account.result.IdentifyCodeResultPB;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.pelrilia.leopard.infra.monitor.api.PerfMonitorManager;
import com.evdetra.account.manager.callback.SendSMSCallback;
import com.evdetra.account.util.LoginUtil;

import java.util.HashMap;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "api", Level = "product", Product = "登录")
public class VerifyPhoneFragment$8 extends SendSMSCallback {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Fragment whose smsToken and countDownHandler this callback uses; the runnable built below
     * reaches it through this field.
     */
    final VerifyPhoneFragment fragment;

    public VerifyPhoneFragment$8(VerifyPhoneFragment verifyPhoneFragment, Activity activity) {
        super(activity);
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (changeQuickRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{verifyPhoneFragment, activity});
            if (code != null) {
                this.fragment = (VerifyPhoneFragment) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.fragment = verifyPhoneFragment;
    }

    @Override // com.evdetra.account.manager.callback.SendSMSCallback
    public void onSendFailed(String str) {
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (changeQuickRedirect == null || !PatchProxy.proxy(str, this, changeQuickRedirect, "1", String.class, void.class).isSupported) {
            SmartAssistantUserLog.e("VerifyPhoneFragment", "resendIdentifyCode onSendFailed: " + str);
            // Monitor reporting is limited to the oversea case. The toast is shown either way, and
            // an empty or null message falls back to the fixed text.
            if (LoginUtil.isOverseaCode()) {
                PerfMonitorManager.commonFailed("4046", 3885, "resendIdentifyCode error:" + str, new HashMap<>());
            }
            showToast(!TextUtils.isEmpty(str) ? str : "人气太旺啦, 稍后再试试");
        }
    }

    @Override // com.evdetra.account.manager.callback.SendSMSCallback
    public void onSendResponse(IdentifyCodeResultPB identifyCodeResultPB) {
        try {
            ChangeQuickRedirect changeQuickRedirect = quickRedirect;
            if (changeQuickRedirect == null || !PatchProxy.proxy(identifyCodeResultPB, this, changeQuickRedirect, "2", IdentifyCodeResultPB.class, void.class).isSupported) {
                // The checks run in order, and the first one that fails ends the call with a
                // toast: null result, then success false, then resultCode other than 200, then
                // empty smsToken.
                if (identifyCodeResultPB == null) {
                    SmartAssistantUserLog.i("VerifyPhoneFragment", "resendIdentifyCode onSendResponse: result is null");
                    showToast("人气太旺啦, 稍后再试试");
                } else {
                    SmartAssistantUserLog.i("VerifyPhoneFragment", "resendIdentifyCode onSendResponse: result: " + identifyCodeResultPB.success + ", resultCode: " + identifyCodeResultPB.resultCode + ", resultMsg: " + identifyCodeResultPB.resultMsg);
                    if (!identifyCodeResultPB.success) {
                        showToast(!TextUtils.isEmpty(identifyCodeResultPB.resultMsg) ? identifyCodeResultPB.resultMsg : "人气太旺啦, 稍后再试试");
                    } else if (identifyCodeResultPB.resultCode.intValue() != 200) {
                        // This branch is reached only with success true, and resultCode is
                        // unboxed, so it must be non-null here. For example, resultCode 500 with
                        // an empty resultMsg is reported under 3884 when oversea and toasts the
                        // fallback text.
                        if (LoginUtil.isOverseaCode()) {
                            PerfMonitorManager.commonFailed("4046", 3884, "resultCode error", new HashMap<>());
                        }
                        showToast(!TextUtils.isEmpty(identifyCodeResultPB.resultMsg) ? identifyCodeResultPB.resultMsg : "人气太旺啦, 稍后再试试");
                    } else if (TextUtils.isEmpty(identifyCodeResultPB.smsToken)) {
                        SmartAssistantUserLog.i("VerifyPhoneFragment", "resendIdentifyCode onSendResponse: smsToken is empty");
                        showToast("人气太旺啦, 稍后再试试");
                    } else {
                        // A successful reply may still carry a message. It is shown only when
                        // non-empty, and this path uses no fallback text.
                        if (!TextUtils.isEmpty(identifyCodeResultPB.resultMsg)) {
                            showToast(identifyCodeResultPB.resultMsg);
                        }
                        // The token is stored before the countdown is scheduled, so the fragment
                        // already holds the new token when startCountDown runs.
                        this.fragment.smsToken = identifyCodeResultPB.smsToken;
                        Handler handler = this.fragment.countDownHandler;
                        // The runnable is registered with DexAOPEntry on creation, then passed
                        // with countDownHandler to hanlerPostProxy instead of being run inline
                        // here.
                        VerifyPhoneFragment$8$1 verifyPhoneFragment$8$1 = new VerifyPhoneFragment$8$1(this);
                        DexAOPEntry.java_lang_Runnable_newInstance_Created(verifyPhoneFragment$8$1);
                        DexAOPEntry.hanlerPostProxy(handler, verifyPhoneFragment$8$1);
                    }
                }
            }
        } catch (Throwable t) {
            // rethrow never returns normally; the throw keyword only tells the compiler this
            // branch ends, and the original throwable reaches the caller unwrapped.
            throw rethrow(t);
        }
    }

    // Rethrows any throwable unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
