/*
 * Defers one decode step of the open-file API. An operation code picks which FileAbilityWrapper
 * decoder reads the stored data, and invoke, as a no-argument Kotlin function, returns the decoded
 * result. Codes 0 to 5 decode the request parameters of the six file operations from TeclaData.
 * Any other code instead builds a File through File.Companion.create from a TeclaContext.
 */
package com.alipay.multiplatform.open.file.mpaas_open_file_api;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.multiplatform.common.tecla.base.TeclaContext;
import com.alipay.multiplatform.common.tecla.base.TeclaData;
import com.alipay.multiplatform.common.tecla_interface.callee.File;
import com.alipay.multiplatform.common.tecla_interface.wrapper.FileAbilityWrapper;

import kotlin.jvm.functions.Function0;

public final class FileDataInvoker implements Function0<Object> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holds a TeclaData or a TeclaContext depending on opIndex; invoke casts it, so a mismatched
     * pair fails with ClassCastException when invoked, not when constructed.
     */
    public final Object data;
    public final int opIndex;

    public FileDataInvoker(Object obj, int i) {
        // Hot-patch hook: a patch may supply the field values instead
        if (changeQuickRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{obj, Integer.valueOf(i)});
            if (code != null) {
                this.opIndex = (Integer) code.getFieldValue(0);
                this.data = code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.opIndex = i;
        this.data = obj;
    }

    @Override
    public final Object invoke() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, changeQuickRedirect, "1", Object.class);
            if (proxy.isSupported) {
                return proxy.result;
            }
        }
        // Example: new FileDataInvoker(data, 3).invoke() returns
        // decodeOperateUploadTaskParams(data); with index 6 or -1 the same call treats data as a
        // TeclaContext.
        switch (this.opIndex) {
            case 0:
                return FileAbilityWrapper.decodeChooseFileFromDiskParams((TeclaData) this.data);
            case 1:
                return FileAbilityWrapper.decodeDownloadFileParams((TeclaData) this.data);
            case 2:
                return FileAbilityWrapper.decodeOperateDownloadTaskParams((TeclaData) this.data);
            case 3:
                return FileAbilityWrapper.decodeOperateUploadTaskParams((TeclaData) this.data);
            case 4:
                return FileAbilityWrapper.decodeUploadFileParams((TeclaData) this.data);
            case 5:
                return FileAbilityWrapper.decodeUploadFileToAliCloudParams((TeclaData) this.data);
            default:
                return File.Companion.create((TeclaContext) this.data);
        }
    }
}
