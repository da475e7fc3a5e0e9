/*
 * Chooses among four static helpers for the upload-to-cloud result and for upload-task header and
 * state-change results, exposed as a one-argument Kotlin function whose behaviour is fixed by the
 * index given at construction. invoke tests the index with an if and a nested conditional rather
 * than a switch. Codes 0 to 2 each pick one helper, and any other code picks the state-change
 * helper.
 */
package com.alipay.multiplatform.open.file.mpaas_open_file_api;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.multiplatform.common.tecla_interface.callee.FileUploadFileToAliCloudResult;
import com.alipay.multiplatform.common.tecla_interface.callee.FileUploadTaskHeadersReceivedResult;
import com.alipay.multiplatform.common.tecla_interface.callee.FileUploadTaskStateChangeResult;

import kotlin.jvm.functions.Function1;

import x.c7.f_2;

public final class FileUploadResultDispatcher implements Function1<Object, Object> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final int opIndex;

    public FileUploadResultDispatcher(int i) {
        // Hot-patch hook: a patch may supply the field values instead
        if (changeQuickRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{Integer.valueOf(i)});
            if (code != null) {
                this.opIndex = (Integer) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.opIndex = i;
    }

    @Override
    public final Object invoke(Object obj) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(obj, this, changeQuickRedirect, "1", Object.class, Object.class);
            if (proxy.isSupported) {
                return proxy.result;
            }
        }
        int i = this.opIndex;
        if (i != 0) {
            // Trace for index 2: i != 1 holds, then i != 2 fails, so the headers companion's
            // convertToString receives obj uncast. Index 1 casts obj to f_2 for configureJson, and
            // 3 or any other value casts it for jsonConfig.
            return i != 1 ? i != 2 ? FileUploadTaskStateChangeResult.jsonConfig((f_2) obj) : FileUploadTaskHeadersReceivedResult.Companion.convertToString(obj) : FileUploadTaskHeadersReceivedResult.configureJson((f_2) obj);
        }
        // Only index 0 gets here; obj must be an f_2 or the cast throws.
        return FileUploadFileToAliCloudResult.configureJson((f_2) obj);
    }
}
