/*
 * Loads gaze models in the background, chosen by taskType. A taskType of 0 starts a download of
 * one model, 1 walks the video flowing manager's config map, and any other value walks the OCR
 * manager's config map. For each configured model, the two map branches first look up a local
 * file. If none exists, they register a completion callback and queue a ModelDownloadTask; if one
 * exists, they hand its first path to the manager unless it is in its pre-download scene. run and
 * __run_stub both reach the same private body unless a patch or the DexAOP proxy intercepts.
 */
package com.quaralia.o.gz.gazecore;

import com.alipay.android.phone.multimedia.apimock.apmmodelmanager.api.ModelManager;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.wallet.gaze.model.ModelConfig;
import com.alipay.wallet.gaze.video.model.GazeVideoFlowingManager;
import com.alipay.wallet.gaze.video.model.GazeVideoOcrFlowingManager;
import com.quaralia.o.gaze.model.FlowingModelCallback;
import com.quaralia.o.gaze.model.ModelDownloadTask;
import com.quaralia.o.gaze.model.OcrModelCallback;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class ModelLoadTask implements Runnable_run__stub, Runnable {

	// Hot-patch hook, set by the instantrun framework
	public static ChangeQuickRedirect changeQuickRedirect;
	public final Object target;
	public final int taskType;

	public ModelLoadTask(Object target, int taskType) {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null) {
			ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{target, Integer.valueOf(taskType)});
			if (code != null) {
				// Patch slots follow the same order as the fields: 0 for taskType and 1 for
				// target.
				this.taskType = (Integer) code.getFieldValue(0);
				this.target = code.getFieldValue(1);
				code.afterSuper(this);
				return;
			}
		}
		this.taskType = taskType;
		this.target = target;
	}

	private final void __run_stub_private() {
		try {
			ChangeQuickRedirect redirect = changeQuickRedirect;
			if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
				return;
			}
			// 0: download one model, 1: load the flowing (xnn) models, otherwise: load the OCR models
			switch (this.taskType) {
				case 0:
					// target must be the type this case expects. A mismatch throws
					// ClassCastException, which the outer catch rethrows unchanged.
					ModelConfig modelConfig = (ModelConfig) this.target;
					// This case only starts the download, under the fixed name "gaze" with the
					// config's cloud id and MD5; it reads no result here.
					ModelManager.getInstance().downloadModelFile("gaze", modelConfig.CLOUDID, modelConfig.MD5, false);
					return;
				case 1:
					GazeVideoFlowingManager gazeVideoFlowingManager = (GazeVideoFlowingManager) this.target;
					for (String xnnType : (Set<String>) gazeVideoFlowingManager.configMap.keySet()) {
						LoggerFactory.getTraceLogger().debug("GazeVideoFlowingManager", "asyncLoadXnnModel, xnnType=" + xnnType + ",isPreDownloadScene=" + gazeVideoFlowingManager.preDownloadScene);
						// The lock is taken per model, and the key is checked again inside it. A
						// model removed from the map after its key was read is therefore skipped
						// instead of loaded.
						synchronized (gazeVideoFlowingManager) {
							if (gazeVideoFlowingManager.configMap.containsKey(xnnType)) {
								ModelConfig xnnConfig = (ModelConfig) gazeVideoFlowingManager.configMap.get(xnnType);
								if (xnnConfig != null) {
									String configText = xnnConfig.CONFIG;
									LoggerFactory.getTraceLogger().debug("GazeVideoFlowingManager", "modelConfig: xnnType=" + xnnType + ", cloudId=" + xnnConfig.CLOUDID + ", md5=" + xnnConfig.MD5);
									try {
										List localModelFile = ModelManager.getInstance().getLocalModelFile(xnnType, xnnConfig.CLOUDID, xnnConfig.MD5, false);
										LoggerFactory.getTraceLogger().debug("GazeVideoFlowingManager", "getLocalModelFile: modelPaths=" + localModelFile + ", isPreDownloadScene=" + gazeVideoFlowingManager.preDownloadScene);
										// A null or empty lookup means no local copy. The callback
										// for this model type is registered first, then a
										// ModelDownloadTask of type 0 is reported to DexAOP and
										// queued on the urgent executor.
										if (localModelFile == null || localModelFile.isEmpty()) {
											ModelManager.getInstance().addCallback(xnnType, new FlowingModelCallback(gazeVideoFlowingManager, xnnType, xnnType, xnnConfig, configText));
											ModelDownloadTask modelDownloadTask = new ModelDownloadTask(xnnType, xnnConfig, 0);
											DexAOPEntry.java_lang_Runnable_newInstance_Created(modelDownloadTask);
											GazeVideoFlowingManager.executeUrgent(modelDownloadTask);
										} else if (!gazeVideoFlowingManager.preDownloadScene) {
											gazeVideoFlowingManager.addModelFile(xnnType, (String) localModelFile.get(0), configText);
										}
									} catch (Exception e) {
										LoggerFactory.getTraceLogger().error("GazeVideoFlowingManager", "asyncLoadXnnModel: " + e.getMessage());
									}
								}
							}
						}
					}
					return;
				default:
					// Follows the same flow as case 1 for OCR models, with three differences.
					// modelFromLocal is cleared when a download is needed. The queued
					// ModelDownloadTask has type 1 and goes through postUrgent. A local model is
					// passed to handleInitOcrModel.
					GazeVideoOcrFlowingManager gazeVideoOcrFlowingManager = (GazeVideoOcrFlowingManager) this.target;
					Iterator it = gazeVideoOcrFlowingManager.modelConfigMap.keySet().iterator();
					while (true) {
						if (!it.hasNext()) {
							return;
						}
						String modelType = (String) it.next();
						LoggerFactory.getTraceLogger().debug("GazeVideoOcrFlowingManager", "asyncLoadOcrModel, modelType=" + modelType + ", isPreDownloadScene=" + gazeVideoOcrFlowingManager.preDownloadScene);
						synchronized (gazeVideoOcrFlowingManager) {
							if (gazeVideoOcrFlowingManager.modelConfigMap.containsKey(modelType)) {
								ModelConfig ocrConfig = (ModelConfig) gazeVideoOcrFlowingManager.modelConfigMap.get(modelType);
								if (ocrConfig != null) {
									LoggerFactory.getTraceLogger().debug("GazeVideoOcrFlowingManager", "modelConfig: modelType=" + modelType + ", cloudId=" + ocrConfig.CLOUDID + ", md5=" + ocrConfig.MD5);
									try {
										List localModelFile = ModelManager.getInstance().getLocalModelFile(modelType, ocrConfig.CLOUDID, ocrConfig.MD5, false);
										LoggerFactory.getTraceLogger().debug("GazeVideoOcrFlowingManager", "getLocalModelFile: modelPaths=" + localModelFile + ", isPreDownloadScene=" + gazeVideoOcrFlowingManager.preDownloadScene);
										if (localModelFile == null || localModelFile.isEmpty()) {
											// The flag is cleared before the download is queued.
											// Once any model in this pass is missing, it stays
											// false for the rest of the loop.
											gazeVideoOcrFlowingManager.modelFromLocal.set(false);
											ModelManager.getInstance().addCallback(modelType, new OcrModelCallback(gazeVideoOcrFlowingManager, modelType, modelType, ocrConfig));
											ModelDownloadTask modelDownloadTask = new ModelDownloadTask(modelType, ocrConfig, 1);
											DexAOPEntry.java_lang_Runnable_newInstance_Created(modelDownloadTask);
											GazeVideoOcrFlowingManager.postUrgent(modelDownloadTask);
										} else if (!gazeVideoOcrFlowingManager.preDownloadScene) {
											gazeVideoOcrFlowingManager.handleInitOcrModel(modelType, (String) localModelFile.get(0));
										}
									} catch (Exception e) {
										LoggerFactory.getTraceLogger().error("GazeVideoOcrFlowingManager", "asyncLoadOcrModel: " + e.getMessage());
									}
								}
							}
						}
					}
			}
		} catch (Throwable throwable) {
			// Any Throwable from the body, checked or unchecked, leaves run exactly as it was
			// thrown.
			throw sneakyThrow(throwable);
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
				DexAOPEntry.java_lang_Runnable_run_proxy(ModelLoadTask.class, this);
				return;
			}
			__run_stub_private();
		} catch (Throwable throwable) {
			throw sneakyThrow(throwable);
		}
	}

	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
