/*
 * Implements the two certify entry points on top of the shared AccountCertifyHelper singleton.
 * accountCertifyInit checks the helper's enabled flag and the params. It then builds a
 * CertifyBusinessTask with a fresh trace id and starts its init process. doAccountCertify makes
 * the same checks, then replaces the helper's timeout timer. It either reuses a cached init task
 * looked up by custwebInitCachedKey and jumps straight to the certify container, or builds a new
 * task and starts init. Failures reach the caller only through onError: 602 when disabled or on an
 * exception, 601 for bad params.
 */
package com.alipay.common.antuser.antuser_certify_kmp;

import ralvalix.obf.certify.CertifyTaskCallback;
import ralvalix.obf.certify.CertifyPollTimerTask;
import ralvalix.obf.certify.AccountCertifyHelper;
import ralvalix.obf.util.CertifyUtils;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alipay.custweb.certify.CertifyBusinessTask;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.quinox.asynctask.AsyncTaskExecutor;
import com.alipay.multiplatform.common.tecla.base.TeclaContext;
import com.alipay.multiplatform.common.tecla_interface.callee.CertifyAbility;
import com.alipay.multiplatform.common.tecla_interface.callee.CertifyInitParams;
import com.alipay.multiplatform.common.tecla_interface.callee.CertifyInitResultCallbackEvents;
import com.alipay.multiplatform.common.tecla_interface.callee.CertifyProcessParams;
import com.alipay.multiplatform.common.tecla_interface.callee.CertifyProcessResultCallbackEvents;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

@MpaasClassInfo(BundleName = "multiplatform-phone-ralvalix", ExportJarName = "unknown", Level = "base-component", Product = "账户认证")
public class TeclaCertifyAbilityImpl extends CertifyAbility {
    private static final String TAG = "TeclaCertifyAbilityImpl";
    public static ChangeQuickRedirect changeQuickRedirect;

    public TeclaCertifyAbilityImpl() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
            }
        }
    }

    /**
     * Checks run in a fixed order: the enabled flag first, then params. Each failure calls onError
     * once and returns. A null callback makes a failure silent.
     */
    @Override // com.alipay.multiplatform.common.tecla_interface.callee.CertifyAbility
    public void accountCertifyInit(@NonNull TeclaContext teclaContext, @NonNull CertifyInitParams certifyInitParams, @NonNull CertifyInitResultCallbackEvents certifyInitResultCallbackEvents) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect == null || !PatchProxy.proxy(new Object[]{teclaContext, certifyInitParams, certifyInitResultCallbackEvents, TeclaContext.class, CertifyInitParams.class, CertifyInitResultCallbackEvents.class, Void.TYPE}, this, redirect, "1").isSupported) {
            AccountCertifyHelper accountCertifyHelper = AccountCertifyHelper.getInstance();
            // teclaEnabled lives on the singleton, so turning it off rejects both entry points
            // before params are read. For example, disabled plus an empty bizCode yields 602, not
            // 601.
            if (!accountCertifyHelper.teclaEnabled) {
                LoggerFactory.getTraceLogger().info("AccountCertifyHelper", "NebulaEnable is false");
                if (certifyInitResultCallbackEvents != null) {
                    certifyInitResultCallbackEvents.onError(CertifyUtils.buildErrorResult(602, null));
                    return;
                }
                return;
            }
            // A null params object, or a null or empty bizCode, is rejected with 601.
            // TextUtils.isEmpty treats null and "" the same.
            if (certifyInitParams == null || TextUtils.isEmpty(certifyInitParams.getBizCode())) {
                LoggerFactory.getTraceLogger().info("AccountCertifyHelper", "certifyInitEnter params check failed");
                if (certifyInitResultCallbackEvents != null) {
                    certifyInitResultCallbackEvents.onError(CertifyUtils.buildErrorResult(601, null));
                    return;
                }
                return;
            }
            // The callback is bound to the shared helper. Its second argument is 0 here, where
            // doAccountCertify uses 1.
            CertifyTaskCallback certifyTaskCallback = new CertifyTaskCallback(accountCertifyHelper, 0);
            final String bizCode = certifyInitParams.getBizCode();
            // Each init gets a new trace id derived from bizCode. doAccountCertify later compares
            // a cached task's clientTraceId against custwebInitCachedKey.
            String buildTraceId = CertifyUtils.buildTraceId(bizCode);
            CertifyBusinessTask certifyBusinessTask = new CertifyBusinessTask();
            certifyBusinessTask.mCertifyInitCallbackEvents = certifyInitResultCallbackEvents;
            certifyBusinessTask.clientTraceId = buildTraceId;
            certifyBusinessTask.bizCode = bizCode;
            // Only the init callbacks and ids are set on this task. This method neither stamps
            // startCertifyTime nor adds the task to helper.tasks itself.
            certifyBusinessTask.certifyInitProcess(bizCode, certifyInitParams.getExtInfo(), certifyTaskCallback);
        }
    }

    /**
     * Shares the enabled and params gate with accountCertifyInit but logs its own messages. Past
     * the gate, the timeout timer is armed before any lookup. The try block makes an exception
     * reset the timeout and report 602.
     */
    @Override // com.alipay.multiplatform.common.tecla_interface.callee.CertifyAbility
    public void doAccountCertify(@NonNull TeclaContext teclaContext, @NonNull CertifyProcessParams certifyProcessParams, @NonNull CertifyProcessResultCallbackEvents certifyProcessResultCallbackEvents) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect == null || !PatchProxy.proxy(new Object[]{teclaContext, certifyProcessParams, certifyProcessResultCallbackEvents, TeclaContext.class, CertifyProcessParams.class, CertifyProcessResultCallbackEvents.class, Void.TYPE}, this, redirect, "2").isSupported) {
            AccountCertifyHelper accountCertifyHelper = AccountCertifyHelper.getInstance();
            if (!accountCertifyHelper.teclaEnabled) {
                LoggerFactory.getTraceLogger().info("AccountCertifyHelper", "doCertify failed NebulaEnable is false");
                if (certifyProcessResultCallbackEvents != null) {
                    certifyProcessResultCallbackEvents.onError(CertifyUtils.buildErrorResult(602, null));
                    return;
                }
                return;
            }
            if (certifyProcessParams == null || TextUtils.isEmpty(certifyProcessParams.getBizCode())) {
                LoggerFactory.getTraceLogger().info("AccountCertifyHelper", "doCertify params is null");
                if (certifyProcessResultCallbackEvents != null) {
                    certifyProcessResultCallbackEvents.onError(CertifyUtils.buildErrorResult(601, null));
                    return;
                }
                return;
            }
            // Any earlier timer is cancelled first, so timeoutTask keeps only the timer scheduled
            // below.
            if (accountCertifyHelper.timeoutTask != null) {
                accountCertifyHelper.timeoutTask.cancel();
            }
            AsyncTaskExecutor asyncTaskExecutor = AsyncTaskExecutor.getInstance();
            CertifyPollTimerTask certifyPollTimerTask = new CertifyPollTimerTask();
            // DexAOPEntry is told about the new Runnable before it is handed to the executor.
            DexAOPEntry.java_lang_Runnable_newInstance_Created(certifyPollTimerTask);
            // The timer runs after unrespondTimeout under the name "certifyLoad". Its handle is
            // kept so later calls and resetTimeout can reach it.
            accountCertifyHelper.timeoutTask = asyncTaskExecutor.scheduleTimer(certifyPollTimerTask, "certifyLoad", accountCertifyHelper.unrespondTimeout);
            try {
                String custwebInitCachedKey = certifyProcessParams.getCustwebInitCachedKey();
                LoggerFactory.getTraceLogger().info("AccountCertifyHelper", "doCertify custwebInitCachedKey = " + custwebInitCachedKey);
                // An empty or null key skips the cache and goes straight to a new init.
                if (!TextUtils.isEmpty(custwebInitCachedKey)) {
                    ConcurrentHashMap tasks = accountCertifyHelper.tasks;
                    CertifyBusinessTask certifyBusinessTask = (CertifyBusinessTask) tasks.get(custwebInitCachedKey);
                    // Reuse a cached, unused and unexpired init task for the same trace id
                    if (certifyBusinessTask != null && certifyBusinessTask.isNotExpired() && !certifyBusinessTask.isUse && TextUtils.equals(certifyBusinessTask.clientTraceId, custwebInitCachedKey)) {
                        // Example: key "T1" finds a task whose clientTraceId is "T1", which is
                        // unexpired and has isUse false. That task gets the new process callback
                        // and start time, resetTimeout runs, and it jumps to the container with
                        // true, staying in tasks.
                        CertifyUtils.reportRegisterEvent(1, custwebInitCachedKey, certifyProcessParams.getBizCode(), 3, false);
                        certifyBusinessTask.startCertifyTime = System.currentTimeMillis();
                        certifyBusinessTask.mCertifyProcessCallbackEvents = certifyProcessResultCallbackEvents;
                        accountCertifyHelper.resetTimeout();
                        accountCertifyHelper.jumpToCertifyContainer(certifyBusinessTask, true);
                        return;
                    }
                    // An entry that is expired, already used or has a different trace id is
                    // removed, as is a missing one (a no-op). Either way the flow falls through to
                    // a fresh init, so a rejected entry is never tried again.
                    tasks.remove(custwebInitCachedKey);
                }
                final String bizCode = certifyProcessParams.getBizCode();
                Map<String, String> extInfo = certifyProcessParams.getExtInfo();
                // A new trace id is built even when a cache key was given, so the new task never
                // takes over that key.
                final String buildTraceId = CertifyUtils.buildTraceId(bizCode);
                // Unlike the init entry point, this task carries the process callback and a start
                // time, and its callback is built with 1 instead of 0.
                CertifyTaskCallback certifyTaskCallback = new CertifyTaskCallback(accountCertifyHelper, 1);
                CertifyBusinessTask certifyBusinessTask2 = new CertifyBusinessTask();
                certifyBusinessTask2.mCertifyProcessCallbackEvents = certifyProcessResultCallbackEvents;
                certifyBusinessTask2.startCertifyTime = System.currentTimeMillis();
                certifyBusinessTask2.clientTraceId = buildTraceId;
                certifyBusinessTask2.bizCode = bizCode;
                certifyBusinessTask2.certifyInitProcess(bizCode, extInfo, certifyTaskCallback);
            } catch (Exception e) {
                accountCertifyHelper.resetTimeout();
                LoggerFactory.getTraceLogger().error("AccountCertifyHelper", "certifyProcess error", e);
                if (certifyProcessResultCallbackEvents != null) {
                    certifyProcessResultCallbackEvents.onError(CertifyUtils.buildErrorResult(602, null));
                }
            }
        }
    }
}
