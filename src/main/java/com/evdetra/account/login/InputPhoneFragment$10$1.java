/*
 * Handles a send-SMS response on the UI thread, after the send callback has checked that the
 * response is non-null and the activity is still usable. A successful response with code 200 and a
 * non-empty smsToken moves the fragment to the verify step through gotoVerify. The three rejection
 * cases (empty token, a code other than 200, success false) each record a failure count, and for
 * overseas regions a monitor failure, then reopen the keyboard and show a message. An exception
 * while opening the verify step shows the constant fallback and reopens the keyboard.
 */
package com.evdetra.account.login;

import android.content.Intent;
import android.text.TextUtils;

import com.ali.user.mobile.log.SmartAssistantUserLog;
import com.alipay.cognicore.biz.service.rpc.account.result.IdentifyCodeResultPB;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.pelrilia.leopard.infra.monitor.api.PerfMonitorManager;
import com.evdetra.account.activity.MobileVerifyActivity;
import com.evdetra.account.manager.LeopardLoginMonitor;
import com.evdetra.account.util.LoginUtil;

import java.util.HashMap;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "api", Level = "product", Product = "登录")
public class InputPhoneFragment$10$1 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect instantRunRedirect;
    /**
     * The send callback that created this task. It supplies the fragment, phone number, bind flag
     * and log params.
     */
    final InputPhoneFragment$10 callback;
    /**
     * The response being handled. The run body reads success, resultCode, resultMsg and smsToken
     * from it.
     */
    final IdentifyCodeResultPB identifyCodeResultPB;

    public InputPhoneFragment$10$1(InputPhoneFragment$10 callback, IdentifyCodeResultPB identifyCodeResultPB) {
        // When the redirect returns constructor code, the field values are taken from it in
        // declaration order: callback first, then response.
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{callback, identifyCodeResultPB});
            if (code != null) {
                this.callback = (InputPhoneFragment$10) code.getFieldValue(0);
                this.identifyCodeResultPB = (IdentifyCodeResultPB) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }

        this.callback = callback;
        this.identifyCodeResultPB = identifyCodeResultPB;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }

        String tips;
        // The checks run outermost first: success flag, then resultCode, then smsToken. A response
        // with success false therefore takes the last branch whatever its code.
        if (this.identifyCodeResultPB.success) {
            // resultCode is unboxed here, so a successful response is expected to carry a code.
            // 200 is the only value that continues towards verification.
            if (this.identifyCodeResultPB.resultCode.intValue() == 200) {
                if (!TextUtils.isEmpty(this.identifyCodeResultPB.smsToken)) {
                    try {
                        // On success the server message is shown only if it is non-empty.
                        if (!TextUtils.isEmpty(this.identifyCodeResultPB.resultMsg)) {
                            this.callback.showToast(this.identifyCodeResultPB.resultMsg);
                        }
                        SmartAssistantUserLog.i(InputPhoneFragment.TAG, "startMobileVerify ");
                        Intent intent = new Intent(this.callback.fragment.getContext(), MobileVerifyActivity.class);
                        intent.putExtra("biz_scene", this.callback.fragment.bizScene);
                        intent.putExtra("phoneNumber", this.callback.phoneNumber);

                        try {
                            // On this path no failure is counted and the keyboard is not reopened.
                            // A failure inside gotoVerify is caught below, logged, and answered
                            // with the fallback toast and a reopened keyboard.
                            this.callback.fragment.gotoVerify(this.identifyCodeResultPB.smsToken);
                            return;
                        } catch (Exception e) {
                            SmartAssistantUserLog.e(InputPhoneFragment.TAG, "startMobileVerify2 error: " + e, e);
                            this.callback.showToast("人气太旺啦, 稍后再试试");
                            this.callback.fragment.showKeyBoard();
                            return;
                        }
                    } catch (Exception e) {
                        // Catches failures from the message toast or the logging before gotoVerify
                        // is reached, and recovers the same way as the inner catch.
                        SmartAssistantUserLog.e(InputPhoneFragment.TAG, "startMobileVerify1 error: " + e, e);
                        this.callback.showToast("人气太旺啦, 稍后再试试");
                        this.callback.fragment.showKeyBoard();
                        return;
                    }
                } else {
                    // Bind and login flows report to different counters. The login counter gets
                    // its constant code plus the server's resultCode as text, for example "200".
                    if (this.callback.isBindMobile) {
                        LeopardLoginMonitor.countBindMobileFinal("6101", String.valueOf(this.identifyCodeResultPB.resultCode));
                    } else {
                        LeopardLoginMonitor.countPhoneLoginFinal("3810", String.valueOf(this.identifyCodeResultPB.resultCode));
                    }

                    // A monitor failure is also sent only when LoginUtil reports an overseas
                    // region. The empty map means no extra log fields on this path.
                    if (LoginUtil.isOverseaCode()) {
                        PerfMonitorManager.commonFailed("4046", 3881, "smsToken is emtpy", new HashMap<>());
                    }

                    SmartAssistantUserLog.i(InputPhoneFragment.TAG, "startSendSMS onSendResponse: smsToken is empty");
                    this.callback.fragment.showKeyBoard();
                    this.callback.showToast("人气太旺啦, 稍后再试试");
                    return;
                }
            } else {
                if (this.callback.isBindMobile) {
                    LeopardLoginMonitor.countBindMobileFinal("6101", String.valueOf(this.identifyCodeResultPB.resultCode));
                } else {
                    // Here the login counter receives the server's resultCode itself as its first
                    // argument, unlike the empty-token branch, so a 500 response is counted as
                    // "500".
                    LeopardLoginMonitor.countPhoneLoginFinal(String.valueOf(this.identifyCodeResultPB.resultCode), null);
                }

                if (LoginUtil.isOverseaCode()) {
                    PerfMonitorManager.commonFailed("4046", this.identifyCodeResultPB.resultCode, "resultCode is not success", this.callback.logParams);
                }

                this.callback.fragment.showKeyBoard();
                // The server message is shown when it is non-empty; otherwise the constant
                // fallback is shown.
                if (!TextUtils.isEmpty(this.identifyCodeResultPB.resultMsg)) {
                    tips = this.identifyCodeResultPB.resultMsg;
                } else {
                    tips = "人气太旺啦, 稍后再试试";
                }

                this.callback.showToast(tips);
                return;
            }
        } else {
            // A success flag of false is counted like a non-200 code, but the overseas monitor
            // entry uses its own constant code instead of the server's.
            if (this.callback.isBindMobile) {
                LeopardLoginMonitor.countBindMobileFinal("6101", String.valueOf(this.identifyCodeResultPB.resultCode));
            } else {
                LeopardLoginMonitor.countPhoneLoginFinal(String.valueOf(this.identifyCodeResultPB.resultCode), null);
            }

            if (LoginUtil.isOverseaCode()) {
                PerfMonitorManager.commonFailed("4046", 3891, "smsToken is not success", this.callback.logParams);
            }

            this.callback.fragment.showKeyBoard();
            if (!TextUtils.isEmpty(this.identifyCodeResultPB.resultMsg)) {
                tips = this.identifyCodeResultPB.resultMsg;
            } else {
                tips = "人气太旺啦, 稍后再试试";
            }

            this.callback.showToast(tips);
        }

    }

    @Override
    public void __run_stub() {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }

        this.__run_stub_private();
    }

    @Override
    public void run() {
        try {
            ChangeQuickRedirect redirect = instantRunRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }

            // When bit 2 of DexAOPCenter.sFlag is set and this is the exact class, the call goes
            // through the DexAOP run proxy. Otherwise, including for every subclass, the body runs
            // directly.
            if ((DexAOPCenter.sFlag & 2) != 0 && this.getClass() == InputPhoneFragment$10$1.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(InputPhoneFragment$10$1.class, this);
            } else {
                this.__run_stub_private();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast is erased, so the original throwable propagates unchanged. The
        // RuntimeException return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
