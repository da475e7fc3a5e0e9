/*
 * Runnable that starts a download of one named model through ModelManager, using the cloud id and
 * MD5 from its config. run() sends execution through DexAOPEntry when bit 0x2 of
 * DexAOPCenter.sFlag is set, and otherwise calls the private body directly. __run_stub is the
 * entry that the stub interface exposes for the same body. Any throwable from either path
 * propagates unchanged.
 */
package com.quaralia.o.gaze.model;

import com.alipay.android.phone.multimedia.apimock.apmmodelmanager.api.ModelManager;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.wallet.gaze.model.ModelConfig;

public final class ModelDownloadTask implements Runnable_run__stub, Runnable
{
    public static ChangeQuickRedirect changeQuickRedirect;
    public final int mode;
    public final String modelName;
    public final ModelConfig config;

    /**
     * The fields are final, so every path must assign them. On the redirect path they are read
     * from the constructor code in the order mode, name, config.
     */
    public ModelDownloadTask(String paramString, ModelConfig paramModelConfig, int paramInt)
    {
        if (changeQuickRedirect != null)
        {
            ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "0", new Object[] { paramString, paramModelConfig, Integer.valueOf(paramInt) });
            if (constructorCode != null)
            {
                mode = ((Integer)constructorCode.getFieldValue(0)).intValue();
                modelName = ((String)constructorCode.getFieldValue(1));
                config = ((ModelConfig)constructorCode.getFieldValue(2));
                constructorCode.afterSuper(this);
                return;
            }
        }
        mode = paramInt;
        modelName = paramString;
        config = paramModelConfig;
    }

    private final void __run_stub_private()
    {
        if ((changeQuickRedirect != null) && (PatchProxy.proxy(this, changeQuickRedirect, "2", Void.TYPE).isSupported))
            return;
        // Every mode starts the same model download.
        if (mode != 0)
        {
            // The return value of downloadModelFile is not used, so the task only triggers the
            // request.
            ModelManager.getInstance().downloadModelFile(modelName, config.CLOUDID, config.MD5, false);
            return;
        }
        ModelManager.getInstance().downloadModelFile(this.modelName, this.config.CLOUDID, this.config.MD5, false);
    }

    @Override
    public final void __run_stub()
    {
        if ((changeQuickRedirect != null) && (PatchProxy.proxy(this, changeQuickRedirect, "1", Void.TYPE).isSupported))
            return;
        __run_stub_private();
    }

    @Override
    public final void run()
    {
        try
        {
            if ((changeQuickRedirect != null) && (PatchProxy.proxy(this, changeQuickRedirect, "3", Void.TYPE).isSupported))
                return;
            // Bit test example: an sFlag of 0x3 goes through the proxy, while 0x1 calls the body
            // directly.
            if ((DexAOPCenter.sFlag & 0x2) != 0)
                DexAOPEntry.java_lang_Runnable_run_proxy(ModelDownloadTask.class, this);
            else
                __run_stub_private();
        }
        catch (Throwable throwable)
        {
            // Checked exceptions are rethrown as they are, not wrapped. The throw keyword is there
            // only because the helper never returns normally.
            throw rethrowUnchecked(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T
    {
        // The cast to T is erased at runtime, so the original throwable is thrown without a
        // ClassCastException.
        throw (T) thrown;
    }
}
