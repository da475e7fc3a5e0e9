/*
 * Receives the certification result broadcast and completes the matching pending task. It reads
 * clientTraceId and isComplete from the intent extras. It then looks up the task in the shared
 * tasks map of the AccountCertifyHelper singleton, which CertifyTaskCallback.onComplete fills. If
 * the task has a process callback, it records an event, delivers a CertifyProcessResult, and
 * removes the task, so the task must be stored before the broadcast arrives. onReceive may
 * delegate to DexAOPEntry; otherwise both entry points reach onReceiveInternal.
 */
package ralvalix.obf.certify;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;
import android.text.TextUtils;

import ralvalix.obf.util.CertifyUtils;

import com.alipay.custweb.certify.CertifyBusinessTask;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.content.BroadcastReceiver_onReceive_androidcontentContext$androidcontentIntent_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.multiplatform.common.tecla_interface.callee.CertifyProcessResult;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 获取认证结果广播
 */
public final class CertifyResultReceiver extends BroadcastReceiver
		implements BroadcastReceiver_onReceive_androidcontentContext$androidcontentIntent_stub {
    public static ChangeQuickRedirect redirectTarget;

	/**
	 * Every exception is caught and logged, so a malformed broadcast never escapes the receiver.
	 */
	private void onReceiveInternal(Context context, Intent intent) {
	    ChangeQuickRedirect redirect = redirectTarget;
	    if (redirect != null
	            && PatchProxy.proxy(new Object[]{context, intent, Context.class, Intent.class, void.class},
	                    this, redirect, "1").isSupported) {
	        return;
	    }
		try {
			// TextUtils.equals tolerates a null action, and such an intent is ignored.
			if (intent != null
					&& TextUtils.equals(
							intent.getAction(),
							"NEBULANOTIFY_CUSTWEB_CERTIFY_RESULT")) {
				BaseBundle bundle = intent.getExtras();
				if (bundle != null) {
					String clientTraceId = bundle
							.getString("clientTraceId");
					// The value stays false when the extra is missing or not "true";
					// Boolean.parseBoolean ignores case, so "TRUE" gives true while "1" gives
					// false.
					boolean isComplete = false;
					try {
						isComplete = Boolean.parseBoolean(bundle
								.getString("isComplete"));
					} catch (Exception e) {
						LoggerFactory.getTraceLogger().error(
								"AccountCertifyHelper", "onReceive error",
								e);
					}
					// A missing or empty trace id means no task can be matched, so nothing
					// happens.
					if (!TextUtils.isEmpty(clientTraceId)) {
						AccountCertifyHelper accountCertifyHelper = AccountCertifyHelper
								.getInstance();
						ConcurrentHashMap<String, CertifyBusinessTask> tasks = accountCertifyHelper
								.tasks;
						CertifyBusinessTask task = tasks.get(clientTraceId);
						// A task without a process callback is left in the map untouched.
						if (task != null
								&& task.mCertifyProcessCallbackEvents != null) {
							// The event carries isComplete, so the report distinguishes completed
							// and uncompleted results.
							CertifyUtils
									.reportRegisterEvent(
											1,
											task.clientTraceId,
											task.bizCode,
											5,
											isComplete);
							CertifyProcessResult result = new CertifyProcessResult();
							result.setComplete(isComplete);
							task.mCertifyProcessCallbackEvents
									.certifyProcessResultCallback(result);
							// Removal happens only after the callback returns. If the callback
							// throws, the outer catch logs the error and the task stays in the
							// map. A repeated broadcast for a removed id finds nothing and does
							// nothing.
							tasks.remove(clientTraceId);
						}
					}
				}
			}
		} catch (final Exception e) {
			LoggerFactory.getTraceLogger().error("AccountCertifyHelper",
					"onReceive error", e);
		}
	}

	/**
	 * This path skips the DexAOP flag check and goes straight to the body.
	 */
	@Override
	public final void __onReceive_stub(Context context, Intent intent) {
	    ChangeQuickRedirect redirect = redirectTarget;
	    if (redirect != null
	            && PatchProxy.proxy(new Object[]{context, intent, Context.class, Intent.class, void.class},
	                    this, redirect, "0").isSupported) {
	        return;
	    }
	    onReceiveInternal(context, intent);
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
	    try {
	        ChangeQuickRedirect redirect = redirectTarget;
	        if (redirect != null
	                && PatchProxy.proxy(new Object[]{context, intent, Context.class, Intent.class, void.class},
	                        this, redirect, "2").isSupported) {
	            return;
	        }
	        // When bit 2 of sFlag is set, DexAOPEntry receives the context and intent instead, and
	        // the body is not run here.
	        if ((DexAOPCenter.sFlag & 2) != 0) {
	            DexAOPEntry.android_content_BroadcastReceiver_onReceive_proxy(CertifyResultReceiver.class, this,
	                    context, intent);
	            return;
	        }
	        onReceiveInternal(context, intent);
	    } catch (Throwable throwable) {
	        // 透传未声明的受检异常
	        throw sneakyThrow(throwable);
	    }
	}

	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
	    throw (T) thrown;
	}

}
