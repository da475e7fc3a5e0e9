/*
 * Supplies a do-nothing IAPNLEVideoReverserService: init, start, cancel and release keep no state,
 * touch no files and never call the listener, so a caller waiting for a callback gets none. Each
 * method only checks instantRunRedirect and, if it is set, passes its arguments to PatchProxy
 * under its own id, "1" to "4".
 */
package com.alipay.xmedia.nleengine.utils.video_reverse;

import android.os.Handler;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-mediaeditor-mediaeditor_api", ExportJarName = "unknown", Level = "product", Product = ":android-mediaeditor-mediaeditor_api")
public class IAPNLEVideoReverserNoOp implements IAPNLEVideoReverserService {
	public static ChangeQuickRedirect instantRunRedirect;

	public IAPNLEVideoReverserNoOp() {
		if (instantRunRedirect != null) {
			ConstructorCode proxy = PatchProxy.proxy(instantRunRedirect, "0");
			if (proxy != null) {
				proxy.afterSuper(this);
				return;
			}
		}
	}

	@Override
	public void cancel() {
		if (instantRunRedirect != null) {
			// The isSupported value is discarded; with a void return there is nothing to
			// substitute, so the method ends the same way either way.
			boolean isSupported = PatchProxy.proxy(this, instantRunRedirect, "1", void.class).isSupported;
		}
	}

	@Override
	public void init(IAPNLEVideoReverserService.APNLEVideoReverserListener listener, Handler handler) {
		if (instantRunRedirect != null) {
			// arguments first, then their parameter types, then the return type
			boolean isSupported = PatchProxy.proxy(new Object[]{listener, handler, IAPNLEVideoReverserService.APNLEVideoReverserListener.class, Handler.class, void.class}, this, instantRunRedirect, "2").isSupported;
		}
	}

	@Override
	public void release() {
		if (instantRunRedirect != null) {
			boolean isSupported = PatchProxy.proxy(this, instantRunRedirect, "3", void.class).isSupported;
		}
	}

	@Override
	public void start(String inputPath, String outputPath) {
		if (instantRunRedirect != null) {
			// The paths go only to the patch; no reversal starts and no output file is written
			// here.
			boolean isSupported = PatchProxy.proxy(new Object[]{inputPath, outputPath, String.class, String.class, void.class}, this, instantRunRedirect, "4").isSupported;
		}
	}

}
