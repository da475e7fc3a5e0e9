/*
 * Receives the result of a model download and publishes it on the gaze context. On success it
 * stores the model paths in the field for the model type, sets the matching ready flag, and
 * records the time since startTimeMs. On failure it adds a flag to the context's buryInfo instead.
 */
package com.quaralia.o.gz.gazecore;

import android.text.TextUtils;

import com.alipay.android.phone.multimedia.apmmodelmanager.api.ModelManagerCPService;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.wallet.gaze.APGazeContext;

import java.util.List;

public final class ModelDownloadCallback implements ModelManagerCPService.Callback {

	// Hot-patch hook, set by the instantrun framework
	public static ChangeQuickRedirect changeQuickRedirect;
	public APGazeContext gazeContext;
	public String modelType;
	public long startTimeMs;

	public ModelDownloadCallback(APGazeContext gazeContext, String modelType, long startTimeMs) {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null) {
			ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{gazeContext, modelType, Long.valueOf(startTimeMs)});
			if (code != null) {
				code.afterSuper(this);
				return;
			}
		}
		this.gazeContext = gazeContext;
		this.modelType = modelType;
		this.startTimeMs = startTimeMs;
	}

	@Override
	public final void onDownloadResult(int resultCode, String errorMsg, List modelPaths) {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null && PatchProxy.proxy(new Object[]{resultCode, errorMsg, modelPaths, int.class, String.class, List.class, void.class}, this, redirect, "1").isSupported) {
			return;
		}
		// Success needs both the no-error code and at least one path. A no-error result with a
		// null or empty list takes the failure branch.
		if (resultCode == ModelManagerCPService.MMError.ERROR_NONE.getCode() && modelPaths != null && !modelPaths.isEmpty()) {
			LoggerFactory.getTraceLogger().debug("APGazeContext", "get model! type=" + this.modelType);
			if (TextUtils.equals(this.modelType, "EMERALD_EYES_OBJ")) {
				// Paths are assigned before the ready flag is set, so code that sees the flag
				// finds the paths already stored.
				this.gazeContext.objModelPaths = modelPaths;
				this.gazeContext.objModelReady.set(true);
			} else if (TextUtils.equals(this.modelType, "EMERALD_EYES_VALID")) {
				this.gazeContext.validModelPaths = modelPaths;
				this.gazeContext.validModelReady.set(true);
			} else {
				// Any other type, including a null modelType, writes objModelPaths, the same field
				// as the obj model, but raises defaultModelReady instead of objModelReady.
				this.gazeContext.objModelPaths = modelPaths;
				this.gazeContext.defaultModelReady.set(true);
			}
			this.gazeContext.recordTimer(this.startTimeMs, "MODEL_DOWNLOAD_TIME_COST");
			return;
		}
		LoggerFactory.getTraceLogger().debug("APGazeContext", "download model failed! ".concat(String.valueOf(resultCode)));
		this.gazeContext.buryInfo.put("MODEL_DOWNLOAD_FAILED", "TRUE");
	}
}
