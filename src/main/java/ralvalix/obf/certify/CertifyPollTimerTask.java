/*
 * A TimerTask that, when run, shows the framework progress dialog by posting work to the handler
 * in MainHandlerHolder.mainHandler. It posts a SafeExitTask that wraps a ProgressDialogTask built
 * with 0. Each Runnable it creates is reported to DexAOPEntry right after construction. Its run
 * and stub entry points follow the same redirect and DexAOP pattern as the other tasks.
 */
package ralvalix.obf.certify;

import android.os.Handler;

import ralvalix.task.MainHandlerHolder;
import ralvalix.task.SafeExitTask;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

import java.util.TimerTask;

/**
 * 定时任务：在主线程显示加载框
 */
public final class CertifyPollTimerTask extends TimerTask implements Runnable_run__stub {
    public static ChangeQuickRedirect redirectTarget;

	/**
	 * This class has no fields, so a patched constructor only needs afterSuper.
	 */
	public CertifyPollTimerTask() {
	    ChangeQuickRedirect redirect = redirectTarget;
	    if (redirect != null) {
	        ConstructorCode code = PatchProxy.proxy(redirect, "0");
	        if (code != null) {
	            code.afterSuper(this);
	        }
	    }
	}

	private void runInternal() {
	    // Here the try also covers the redirect check, so a proxy failure is rethrown through
	    // sneakyThrow as well.
	    try {
	        ChangeQuickRedirect redirect = redirectTarget;
	        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
	            return;
	        }
	        // 0 selects the show branch in ProgressDialogTask, whereas any non-zero value
	        // dismisses the dialog.
	        ProgressDialogTask showDialogTask = new ProgressDialogTask(0);
	        // Every new Runnable is passed to DexAOPEntry as soon as it is built, before it is
	        // wrapped or posted.
	        DexAOPEntry.java_lang_Runnable_newInstance_Created(showDialogTask);
	        Handler mainHandler = MainHandlerHolder.mainHandler;
	        SafeExitTask safeExitTask = new SafeExitTask(0, showDialogTask);
	        DexAOPEntry.java_lang_Runnable_newInstance_Created(safeExitTask);
	        // The post goes through DexAOPEntry's handler proxy, so the dialog call runs on the
	        // handler's thread rather than the thread running this task.
	        DexAOPEntry.hanlerPostProxy(mainHandler, safeExitTask);
	    } catch (Throwable throwable) {
	        // 透传未声明的受检异常
	        throw sneakyThrow(throwable);
	    }
	}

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
	        // When bit 2 of sFlag is set, DexAOPEntry receives the call instead, and runInternal
	        // is not invoked here.
	        if ((DexAOPCenter.sFlag & 2) != 0) {
	            DexAOPEntry.java_lang_Runnable_run_proxy(CertifyPollTimerTask.class, this);
	            return;
	        }
	        runInternal();
	    } catch (Throwable throwable) {
	        // 透传未声明的受检异常
	        throw sneakyThrow(throwable);
	    }
	}

	/**
	 * Rethrows any throwable unchanged, without wrapping it, so checked exceptions escape run().
	 */
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
	    throw (T) thrown;
	}
}
