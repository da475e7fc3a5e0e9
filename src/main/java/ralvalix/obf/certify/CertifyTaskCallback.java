/*
 * Handles the outcome of a certification task, in one of two modes fixed at construction. In
 * process mode (processMode not 0), a success resets the helper's timeout, clears the task's
 * timeout entry, stores the task under its trace id, records an event, and jumps to the
 * certification container. In init mode (0), a success stores the task and returns a
 * CertifyInitResult that uses the trace id as the cached key. A failure in either mode removes the
 * task from the helper's map and passes an error result to the matching callback's onError.
 */
package ralvalix.obf.certify;

import android.text.TextUtils;

import ralvalix.obf.util.CertifyUtils;

import com.alipay.custweb.certify.CertifyBusinessTask;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.multiplatform.common.tecla.base.ITeclaEvent;
import com.alipay.multiplatform.common.tecla_interface.callee.CertifyInitResult;

/**
 * 认证任务的回调：processMode 为 0 时回调初始化结果，否则拉起认证容器
 */
public final class CertifyTaskCallback implements TaskCallback {
    public static ChangeQuickRedirect redirectTarget;
	public final AccountCertifyHelper manager;
	/**
	 * 0 selects the init path, and any other value selects the process path.
	 */
	public final int processMode;

	public CertifyTaskCallback(
			AccountCertifyHelper accountCertifyHelper,
			int processMode) {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0",
                    new Object[]{accountCertifyHelper, Integer.valueOf(processMode)});
            // Final fields must be assigned on every path, so a patched constructor takes them
            // from the ConstructorCode by index: 0 is processMode and 1 is manager.
            if (code != null) {
                this.processMode = (Integer) code.getFieldValue(0);
                this.manager = (AccountCertifyHelper) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
		this.manager = accountCertifyHelper;
		this.processMode = processMode;
	}

	@Override
	public final void onComplete(CertifyBusinessTask result) {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null
                && PatchProxy.proxy(result, this, redirect, "1", CertifyBusinessTask.class, void.class).isSupported) {
            return;
        }
		if (processMode != 0) {
			// The timeout is reset even when the result fails the checks below.
			this.manager.resetTimeout();
			// All four conditions must hold. Otherwise nothing is stored and no callback fires.
			if (result != null && result.responseDataPB != null
					&& !TextUtils.isEmpty(result.clientTraceId)
					&& result.mCertifyProcessCallbackEvents != null) {
				this.manager.clearTimeOutTask(result.clientTraceId);
				// Storing the task under its trace id lets CertifyResultReceiver find it when the
				// result broadcast arrives. An earlier task with the same id is replaced.
				this.manager.tasks.put(result.clientTraceId, result);
				CertifyUtils.reportRegisterEvent(
						1, result.clientTraceId,
						result.bizCode, 3,
						false);
				// false marks this jump as coming from this callback, and the flag reaches the
				// full-screen event.
				this.manager.jumpToCertifyContainer(result, false);
			}
		} else {
			// Unlike the process path, the init path does not reset the timeout.
			if (result != null && result.responseDataPB != null
					&& !TextUtils.isEmpty(result.clientTraceId)
					&& result.mCertifyInitCallbackEvents != null) {
				this.manager.clearTimeOutTask(result.clientTraceId);
				this.manager.tasks.put(result.clientTraceId, result);
				CertifyInitResult certifyInitResult = new CertifyInitResult();
				certifyInitResult.setComplete(result.responseDataPB.isComplete);
				// The trace id serves as the cached key, and the task stays in tasks under that
				// same key.
				certifyInitResult.setCustwebInitCachedKey(result.clientTraceId);
				result.mCertifyInitCallbackEvents
						.certifyInitResultCallback(certifyInitResult);
			}
		}
	}

	@Override
	public final void onFailure(int errorCode, String errorMesaage,
			CertifyBusinessTask task) {
		ChangeQuickRedirect redirect = redirectTarget;
		if (redirect != null
				&& PatchProxy.proxy(new Object[]{Integer.valueOf(errorCode), errorMesaage, task, int.class,
						String.class, CertifyBusinessTask.class, void.class}, this, redirect, "2").isSupported) {
            return;
        }
		if (processMode != 0) {
			// Process-mode failures reset the timeout before any checks, just as successes do.
			this.manager.resetTimeout();
			if (task != null && !TextUtils.isEmpty(task.clientTraceId)
					&& task.mCertifyProcessCallbackEvents != null) {
				// The task is removed before onError is called, so a later result broadcast for
				// this id finds nothing.
				this.manager.tasks.remove(task.clientTraceId);
				task.mCertifyProcessCallbackEvents.onError(CertifyUtils
						.buildErrorResult(errorCode, errorMesaage));
			}
		} else {
			if (task != null && !TextUtils.isEmpty(task.clientTraceId)
					&& task.mCertifyInitCallbackEvents != null) {
				this.manager.tasks.remove(task.clientTraceId);
				ITeclaEvent events = task.mCertifyInitCallbackEvents;
				if (events != null) {
					events.onError(CertifyUtils.buildErrorResult(errorCode,
							errorMesaage));
				}
			}
		}
	}
}
