/*
 * Handles the result of a download request for an OCR model and reports it to a
 * GazeVideoOcrFlowingManager. On success, outside a pre-download scene, the first path is taken
 * from the result or from a local lookup by name, cloud id and MD5. That path goes to
 * handleInitOcrModel. If no path is found or the download fails, the manager's countLoadedModel is
 * called and then record4108 receives a message. A pre-download scene returns early and neither
 * counts nor records anything.
 */
package com.quaralia.o.gaze.model;

import com.alipay.android.phone.multimedia.apimock.apmmodelmanager.api.ModelManager;
import com.alipay.android.phone.multimedia.apmmodelmanager.api.ModelManagerCPService;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.wallet.gaze.model.ModelConfig;
import com.alipay.wallet.gaze.video.model.GazeVideoOcrFlowingManager;

import java.util.List;

public final class OcrModelCallback
        implements ModelManagerCPService.Callback
{
    public static ChangeQuickRedirect changeQuickRedirect;
    public GazeVideoOcrFlowingManager manager;
    public String modelName;
    public String modelType;
    public ModelConfig config;

    /**
     * The first string becomes modelType and the second becomes modelName. If the redirect returns
     * a constructor code, the fields stay null.
     */
    public OcrModelCallback(GazeVideoOcrFlowingManager paramGazeVideoOcrFlowingManager, String paramString1, String paramString2, ModelConfig paramModelConfig)
    {
        if (changeQuickRedirect != null)
        {
            ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "0", new Object[] { paramGazeVideoOcrFlowingManager, paramString1, paramString2, paramModelConfig });
            if (constructorCode != null)
            {
                constructorCode.afterSuper(this);
                return;
            }
        }
        manager = paramGazeVideoOcrFlowingManager;
        modelType = paramString1;
        modelName = paramString2;
        config = paramModelConfig;
    }

    @Override
    public final void onDownloadResult(int errorCode, String errorMsg, List _models)
    {
        // When a redirect is set and reports the call as supported, the rest of the body is
        // skipped.
        if ((changeQuickRedirect != null) && (PatchProxy.proxy(new Object[] { Integer.valueOf(errorCode), errorMsg, _models, Integer.TYPE, String.class, List.class, Void.TYPE }, this, changeQuickRedirect, "1").isSupported))
            return;
        // Both failure branches assign this before record4108 runs. The success path returns
        // early, so record4108 is reached only on failure.
        String recordMessage;
        if (errorCode == ModelManagerCPService.MMError.ERROR_NONE.getCode())
        {
            LoggerFactory.getTraceLogger().debug("GazeVideoOcrFlowingManager", "get model! type=" + this.modelType + ", _models: " + (_models == null ? 0 : _models.size()) + ", isPreDownloadScene: " + manager.preDownloadScene);
            if (manager.preDownloadScene)
                return;
            if ((_models == null) || (_models.isEmpty()))
            {
                // Falls back to a model that is already stored locally when the download result
                // lists no paths.
                _models = ModelManager.getInstance().getLocalModelFile(this.modelName, this.config.CLOUDID, this.config.MD5, false);
                LoggerFactory.getTraceLogger().debug("GazeVideoOcrFlowingManager", "getLocalModelFile result, _models: " + (_models == null ? 0 : _models.size()));
            }
            if ((_models != null) && (_models.size() > 0))
            {
                // Only the first path is used, and no count or record happens on this path.
                manager.handleInitOcrModel(this.modelName, (String)_models.get(0));
                return;
            }
            LoggerFactory.getTraceLogger().error("GazeVideoOcrFlowingManager", "_models is null");
            // The model is still counted when it is missing, so the manager's count also includes
            // failures.
            manager.countLoadedModel();
            recordMessage = "models is null after download, type=" + this.modelType;
        }
        else
        {
            LoggerFactory.getTraceLogger().error("GazeVideoOcrFlowingManager", "onDownloadResult error, code:" + errorCode + ", msg:" + errorMsg + ", cloudId:" + this.config.CLOUDID);

            int defaultZero = GazeVideoOcrFlowingManager.defaultZero;
            manager.countLoadedModel();
            // For example, code 5 with message "x" gives "download failed, code=5, msg=x".
            recordMessage = "download failed, code=" + errorCode + ", msg=" + errorMsg;
        }
        this.manager.record4108(recordMessage);
    }
}
