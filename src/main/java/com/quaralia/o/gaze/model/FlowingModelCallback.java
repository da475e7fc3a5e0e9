/*
 * Handles the result of a model download request and passes a usable model path to a
 * GazeVideoFlowingManager. The constructor stores the manager, model type, name, config and target
 * path, and onDownloadResult reads them later. On success, outside a pre-download scene, the first
 * path from the result is used; if the result is empty, a local lookup by name, cloud id and MD5
 * is used instead. That path goes to the manager's addModelFile together with the target path.
 * Every failure is only logged.
 */
package com.quaralia.o.gaze.model;

import com.alipay.android.phone.multimedia.apimock.apmmodelmanager.api.ModelManager;
import com.alipay.android.phone.multimedia.apmmodelmanager.api.ModelManagerCPService;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.wallet.gaze.model.ModelConfig;
import com.alipay.wallet.gaze.video.model.GazeVideoFlowingManager;

import java.util.List;

public final class FlowingModelCallback
        implements ModelManagerCPService.Callback
{
    public static ChangeQuickRedirect changeQuickRedirect;
    public GazeVideoFlowingManager manager;
    public String modelName;
    public String modelType;
    public ModelConfig config;
    public String targetPath;

    /**
     * The first string becomes modelType and the second becomes modelName. If the redirect returns
     * a constructor code, only afterSuper runs and all five fields stay null.
     */
    public FlowingModelCallback(GazeVideoFlowingManager paramGazeVideoFlowingManager, String paramString1, String paramString2, ModelConfig paramModelConfig, String paramString3)
    {
        if (changeQuickRedirect != null)
        {
            ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "0", new Object[] { paramGazeVideoFlowingManager, paramString1, paramString2, paramModelConfig, paramString3 });
            if (constructorCode != null)
            {
                constructorCode.afterSuper(this);
                return;
            }
        }
        manager = paramGazeVideoFlowingManager;
        modelType = paramString1;
        modelName = paramString2;
        config = paramModelConfig;
        targetPath = paramString3;
    }

    @Override
    public final void onDownloadResult(int errorCode, String errorMsg, List _models)
    {
        // When a redirect is set and reports the call as supported, the rest of the body is
        // skipped.
        if ((changeQuickRedirect != null) && (PatchProxy.proxy(new Object[] { Integer.valueOf(errorCode), errorMsg, _models, Integer.TYPE, String.class, List.class, Void.TYPE }, this, changeQuickRedirect, "1").isSupported))
            return;
        if (errorCode == ModelManagerCPService.MMError.ERROR_NONE.getCode())
        {
            int defaultZero = GazeVideoFlowingManager.defaultFlag;
            LoggerFactory.getTraceLogger().debug("GazeVideoFlowingManager", "get model! type=" + this.modelType + ", _models: " + (_models == null ? 0 : _models.size()) + ",isPreDownloadScene: " + manager.preDownloadScene);
            // In a pre-download scene the result is only logged, and no file reaches the manager.
            if (manager.preDownloadScene)
                return;
            // A null or empty result falls back to a local lookup, so a model already on disk is
            // still found.
            if ((_models == null) || (_models.isEmpty()))
            {
                _models = ModelManager.getInstance().getLocalModelFile(this.modelName, this.config.CLOUDID, this.config.MD5, false);
                LoggerFactory.getTraceLogger().debug("GazeVideoFlowingManager", "getLocalModelFile result, _models: " + (_models == null ? 0 : _models.size()));
            }
            if ((_models != null) && (_models.size() > 0))
            {
                // Only the first path is used. With two paths, the second is ignored.
                manager.addModelFile(this.modelName, (String)_models.get(0), targetPath);
                return;
            }
            LoggerFactory.getTraceLogger().error("GazeVideoFlowingManager", "_models is null");
            return;
        }
        int defaultZero = GazeVideoFlowingManager.defaultFlag;
        // Failures are only logged; the manager is not told. config must be non-null here because
        // its cloud id goes into the message.
        LoggerFactory.getTraceLogger().error("GazeVideoFlowingManager", "onDownloadResult error, code:" + errorCode + ",msg:" + errorMsg + ",cloudId:" + this.config.CLOUDID);
    }
}
