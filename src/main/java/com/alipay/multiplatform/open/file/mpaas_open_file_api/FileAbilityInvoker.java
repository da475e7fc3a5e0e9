/*
 * Packages one file-ability request, made of the API entity, the FileAbilityWrapper, the calling
 * context and the callback, together with an operation code, so that the request can run later as
 * a no-argument Kotlin function. invoke forwards all four captured values, unchanged and in the
 * same order, to one static FileAbilityWrapper run method chosen by the code. The choices are:
 * choose a file from disk, download, operate a download task, operate an upload task, upload, or
 * upload to cloud storage. The selected method's return value becomes invoke's result.
 */
package com.alipay.multiplatform.open.file.mpaas_open_file_api;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.multiplatform.common.tecla.base.ITeclaAPIEntity;
import com.alipay.multiplatform.common.tecla.base.TeclaCallback;
import com.alipay.multiplatform.common.tecla.base.TeclaContext;
import com.alipay.multiplatform.common.tecla_interface.wrapper.FileAbilityWrapper;

import kotlin.jvm.functions.Function0;

public final class FileAbilityInvoker implements Function0<Object> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final TeclaCallback callback;
    public final TeclaContext context;
    public final ITeclaAPIEntity entity;
    /**
     * Codes 0 to 4 map one-to-one onto run methods; 5 and any other value reach the default
     * cloud-upload branch.
     */
    public final int opIndex;
    public final FileAbilityWrapper wrapper;

    public FileAbilityInvoker(ITeclaAPIEntity iTeclaAPIEntity, FileAbilityWrapper fileAbilityWrapper, TeclaContext teclaContext, TeclaCallback teclaCallback, int i) {
        // Hot-patch hook: a patch may supply the field values instead
        if (changeQuickRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{iTeclaAPIEntity, fileAbilityWrapper, teclaContext, teclaCallback, Integer.valueOf(i)});
            if (code != null) {
                // The patch supplies values in the order opIndex, entity, wrapper, context,
                // callback, which differs from the constructor's parameter order, where the index
                // comes last.
                this.opIndex = (Integer) code.getFieldValue(0);
                this.entity = (ITeclaAPIEntity) code.getFieldValue(1);
                this.wrapper = (FileAbilityWrapper) code.getFieldValue(2);
                this.context = (TeclaContext) code.getFieldValue(3);
                this.callback = (TeclaCallback) code.getFieldValue(4);
                code.afterSuper(this);
                return;
            }
        }
        this.opIndex = i;
        this.entity = iTeclaAPIEntity;
        this.wrapper = fileAbilityWrapper;
        this.context = teclaContext;
        this.callback = teclaCallback;
    }

    @Override
    public final Object invoke() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, changeQuickRedirect, "1", Object.class);
            if (proxy.isSupported) {
                return proxy.result;
            }
        }
        // The fields are final, so repeated invoke calls pass the same four objects each time and
        // repeat the same operation.
        switch (this.opIndex) {
            case 0:
                return FileAbilityWrapper.runChooseFileFromDisk(this.entity, this.wrapper, this.context, this.callback);
            case 1:
                return FileAbilityWrapper.runDownloadFile(this.entity, this.wrapper, this.context, this.callback);
            case 2:
                return FileAbilityWrapper.runOperateDownloadTask(this.entity, this.wrapper, this.context, this.callback);
            case 3:
                return FileAbilityWrapper.runOperateUploadTask(this.entity, this.wrapper, this.context, this.callback);
            case 4:
                return FileAbilityWrapper.runUploadFile(this.entity, this.wrapper, this.context, this.callback);
            default:
                return FileAbilityWrapper.runUploadFileToAliCloud(this.entity, this.wrapper, this.context, this.callback);
        }
    }
}
