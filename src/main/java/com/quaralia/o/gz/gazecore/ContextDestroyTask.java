/*
 * Tears down a gaze context in one of two ways, chosen by taskType. A taskType of 0 releases the
 * native context handle while holding the context's monitor, and any other value runs the
 * context's own destroyTask. run first lets the patch proxy take over. It then either hands itself
 * to the DexAOP run proxy, when the 2 bit of DexAOPCenter.sFlag is set, or calls the private body
 * directly.
 */
package com.quaralia.o.gz.gazecore;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.wallet.gaze.APGazeContext;

public final class ContextDestroyTask implements Runnable_run__stub, Runnable {

	// Hot-patch hook, set by the instantrun framework
	public static ChangeQuickRedirect changeQuickRedirect;
	public final int taskType;
	public final APGazeContext gazeContext;

	public ContextDestroyTask(APGazeContext gazeContext, int taskType) {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null) {
			ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{gazeContext, Integer.valueOf(taskType)});
			if (code != null) {
				// Final fields must be assigned before returning. So when a patch handles
				// construction, the values come from the patch's field slots: 0 for taskType and 1
				// for gazeContext.
				this.taskType = (Integer) code.getFieldValue(0);
				this.gazeContext = (APGazeContext) code.getFieldValue(1);
				code.afterSuper(this);
				return;
			}
		}
		this.taskType = taskType;
		this.gazeContext = gazeContext;
	}

	private final void __run_stub_private() {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
			return;
		}
		// The destroyTask path does not take the context lock.
		if (this.taskType != 0) {
			this.gazeContext.destroyTask.run();
			return;
		}
		// Destroy the native context once and reset its handle
		synchronized (this.gazeContext) {
			try {
				if (this.gazeContext.contextHandle != null) {
					if (this.gazeContext.contextHandle.get() != 0) {
						// The handle is reset to 0 only if releaseContext returns normally. If it
						// throws, the old handle value stays.
						APGazeContext.releaseContext(this.gazeContext, this.gazeContext.contextHandle.get());
						this.gazeContext.contextHandle.set(0L);
					}
				}
			} catch (Throwable th) {
				// The failure is logged and swallowed, so a failed release does not propagate out
				// of this task.
				LoggerFactory.getTraceLogger().error("APGazeContext", "destroy context failed", th);
			}
		}
	}

	@Override
	public final void __run_stub() {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
			return;
		}
		__run_stub_private();
	}

	@Override
	public final void run() {
		try {
			ChangeQuickRedirect redirect = changeQuickRedirect;
			if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
				return;
			}
			if ((DexAOPCenter.sFlag & 2) != 0) {
				DexAOPEntry.java_lang_Runnable_run_proxy(ContextDestroyTask.class, this);
				return;
			}
			__run_stub_private();
		} catch (Throwable throwable) {
			throw sneakyThrow(throwable);
		}
	}

	/**
	 * Rethrows the Throwable unchanged; the generic cast lets the compiler treat a checked
	 * exception as unchecked. The return type only exists so callers can write throw.
	 */
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
