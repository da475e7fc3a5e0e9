/*
 * Runs one certification launch on demand: it records a start event, then opens one of two
 * micro-apps, chosen by the task's full-screen flag. For full screen it passes the response's next
 * page URL; otherwise it passes the client trace id. The constructor stores the helper, the task
 * and the fromProcess flag, and runInternal reads them later. Both run() and __run_stub() lead to
 * runInternal, but run() can first hand the call to DexAOPEntry. If the launch throws, the error
 * is reported back through the helper with code 602, and a second event is recorded.
 */
package ralvalix.obf.certify;

import android.os.Bundle;

import ralvalix.obf.util.CertifyUtils;

import com.alipay.custweb.certify.CertifyBusinessTask;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.LauncherApplicationAgent;

/**
 * 跳转认证容器的任务
 */
public final class CertifyJumpTask implements Runnable_run__stub, Runnable {
    /**
     * When non-null, each method first offers the call to PatchProxy under its own key: "0" for
     * the constructor, "1" for the stub, "2" for the body and "3" for run. If the proxy reports
     * the call as supported, the method returns at once.
     */
    public static ChangeQuickRedirect redirectTarget;
    public AccountCertifyHelper manager;
	public CertifyBusinessTask certifyTask;
	/**
	 * Only forwarded to reportFullScreenEvent, so the event records where the jump was requested
	 * from.
	 */
	public boolean fromProcess;

	public CertifyJumpTask(AccountCertifyHelper manager,
			CertifyBusinessTask certifyTask, boolean fromProcess) {
	    ChangeQuickRedirect redirect = redirectTarget;
	    if (redirect != null) {
	        ConstructorCode code = PatchProxy.proxy(redirect, "0",
	                new Object[]{manager, certifyTask, Boolean.valueOf(fromProcess)});
	        // When the proxy returns a ConstructorCode, the assignments below are skipped, so the
	        // fields keep their defaults unless that code sets them.
	        if (code != null) {
	            code.afterSuper(this);
	            return;
	        }
	    }
		this.manager = manager;
		this.certifyTask = certifyTask;
		this.fromProcess = fromProcess;
	}

	private void runInternal() {
	    ChangeQuickRedirect redirect = redirectTarget;
	    if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
	        return;
	    }
		try {
			CertifyBusinessTask task = certifyTask;
			// The start event is recorded before the launch, so it appears even if startApp fails.
			CertifyUtils.reportRegisterEvent(1,
					task.clientTraceId, task.bizCode,
					4, false);
			// Elapsed milliseconds since the certification started; for example, a
			// startCertifyTime of 1000 and a current time of 1350 reports "350".
			long time = System.currentTimeMillis() - task.startCertifyTime;
			boolean isFullScreen = task.responseDataPB.isFullScreen;
			if (isFullScreen) {
				CertifyUtils.reportFullScreenEvent(
						true,
						String.valueOf(time),
						"20000067",
						fromProcess,
						task.responseDataPB.certifyFrontEndSpm);
				Bundle bundle = new Bundle();
				bundle.putString("url",
						task.responseDataPB.nextPageUrl);
				// Set in both branches, so either micro-app is started with the same flag.
				bundle.putString("startMultApp",
						"YES");
				// 拉起全屏
				LauncherApplicationAgent
						.getInstance()
						.getMicroApplicationContext()
						.startApp(
								null,
								"20000067",
								bundle);
			} else {
				// The non-full-screen page receives the trace id instead of a URL, and startApp
				// gets "" rather than null as its first argument.
				CertifyUtils.reportFullScreenEvent(
						false,
						String.valueOf(time),
						"20002255",
						fromProcess,
						task.responseDataPB.certifyFrontEndSpm);
				Bundle bundle = new Bundle();
				bundle.putString("clientTraceId",
						task.clientTraceId);
				bundle.putString("startMultApp",
						"YES");
				// 拉起非全屏认证页
				LauncherApplicationAgent
						.getInstance()
						.getMicroApplicationContext()
						.startApp(
								"",
								"20002255",
								bundle);
			}
		} catch (Exception e) {
			// Catches any exception from reporting, from reading the response (such as a null
			// responseDataPB) or from startApp.
			LoggerFactory.getTraceLogger().error(
					"AccountCertifyHelper",
					"jumpToCertifyContainer error ", e);
            AccountCertifyHelper accountCertifyHelper = this.manager;
			// A nested try ensures that a failure while notifying the caller is only logged and
			// never escapes run().
			try {
				// 拉起失败，回调错误给业务方
				CertifyBusinessTask task = certifyTask;
				accountCertifyHelper.callbackCertifyError(task.clientTraceId, 602, "startApp error");
				// Records the failure event, so a failed launch is logged as a distinct stage.
				CertifyUtils.reportRegisterEvent(5,
						task.clientTraceId, task.bizCode,
						5, false);
			} catch (Exception e2) {
				LoggerFactory.getTraceLogger().error(
						"AccountCertifyHelper", "doStartAppError error ", e2);
			}
		}
	}

	/**
	 * Unlike run(), this path skips the DexAOP flag check and goes straight to the body.
	 */
	@Override
	public final void __run_stub() {
	    ChangeQuickRedirect redirect = redirectTarget;
	    if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
	        return;
	    }
	    runInternal();
	}

	@Override
	public final void run() {
	    try {
	        ChangeQuickRedirect redirect = redirectTarget;
	        if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
	            return;
	        }
	        // When bit 2 of sFlag is set, the whole call is handed to DexAOPEntry with the class
	        // and this instance, and runInternal is not called here.
	        if ((DexAOPCenter.sFlag & 2) != 0) {
	            DexAOPEntry.java_lang_Runnable_run_proxy(CertifyJumpTask.class, this);
	            return;
	        }
	        runInternal();
	    } catch (Throwable throwable) {
	        // 透传未声明的受检异常
	        throw sneakyThrow(throwable);
	    }
	}

	/**
	 * Erasure makes the cast to T unchecked, so the original throwable, checked or not, is
	 * rethrown unchanged. The RuntimeException return type only lets callers write "throw
	 * sneakyThrow(...)"; the method never returns.
	 */
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
	    throw (T) thrown;
	}
}
