/*
 * Routes one argument to one of thirty static helpers on the file API's parameter and result
 * types, behind a one-argument Kotlin function. Those types cover choosing files from disk,
 * downloading, uploading, uploading to cloud storage, operating download and upload tasks, and
 * task header and state events. The index is fixed at construction, and invoke looks it up in a
 * switch and returns the helper's result. Codes 0 to 28 each select their own helper, and every
 * other code reaches the last one. Some helpers take an f_2 cast from the argument; the others
 * take a plain Object and receive it as is.
 */
package com.alipay.multiplatform.open.file.mpaas_open_file_api;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.multiplatform.common.tecla_interface.callee.FileChooseFileFromDiskParams;
import com.alipay.multiplatform.common.tecla_interface.callee.FileChooseFileFromDiskResult;
import com.alipay.multiplatform.common.tecla_interface.callee.FileDownloadFileFailedResult;
import com.alipay.multiplatform.common.tecla_interface.callee.FileDownloadFileParams;
import com.alipay.multiplatform.common.tecla_interface.callee.FileDownloadFileResult;
import com.alipay.multiplatform.common.tecla_interface.callee.FileDownloadTaskHeadersReceivedResult;
import com.alipay.multiplatform.common.tecla_interface.callee.FileDownloadTaskStateChangeResult;
import com.alipay.multiplatform.common.tecla_interface.callee.FileOperateDownloadTaskParams;
import com.alipay.multiplatform.common.tecla_interface.callee.FileOperateDownloadTaskResult;
import com.alipay.multiplatform.common.tecla_interface.callee.FileOperateUploadTaskParams;
import com.alipay.multiplatform.common.tecla_interface.callee.FileOperateUploadTaskResult;
import com.alipay.multiplatform.common.tecla_interface.callee.FileUploadFileFailedResult;
import com.alipay.multiplatform.common.tecla_interface.callee.FileUploadFileParams;
import com.alipay.multiplatform.common.tecla_interface.callee.FileUploadFileResult;
import com.alipay.multiplatform.common.tecla_interface.callee.FileUploadFileToAliCloudParams;

import kotlin.jvm.functions.Function1;

import x.c7.f_2;

public final class FileParamsSerializerDispatcher implements Function1<Object, Object> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Stays the same across calls; values 29 and above, and negative values, all share the default
     * branch.
     */
    public final int opIndex;

    public FileParamsSerializerDispatcher(int i) {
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
            // The proxy receives obj along with this, so a patch sees the argument and can return
            // its own result for any index.
            PatchProxyResult proxy = PatchProxy.proxy(obj, this, changeQuickRedirect, "1", Object.class, Object.class);
            if (proxy.isSupported) {
                return proxy.result;
            }
        }
        // Helpers that need f_2 and helpers that take Object are mixed within a single type, so
        // the cast requirement must be checked per index, not per type. For example, on
        // FileDownloadFileParams, index 4 accepts any object while index 5 requires an f_2.
        switch (this.opIndex) {
            case 0:
                return FileChooseFileFromDiskParams.configureJson((f_2) obj);
            case 1:
                return FileChooseFileFromDiskResult.configureJson((f_2) obj);
            case 2:
                return FileDownloadFileFailedResult.configureJson((f_2) obj);
            case 3:
                return FileDownloadFileFailedResult.Companion.convertToString(obj);
            case 4:
                return FileDownloadFileParams.checkParamAdapter(obj);
            case 5:
                return FileDownloadFileParams.applyJsonSettings((f_2) obj);
            case 6:
                return FileDownloadFileParams.Companion.convertToString(obj);
            case 7:
                return FileDownloadFileResult.jsonConfig((f_2) obj);
            case 8:
                // Indices 8 and 9 call two different companion helpers of FileDownloadFileResult
                // with the same uncast argument, so swapping the codes swaps which helper runs.
                return FileDownloadFileResult.Companion.convertMapKeyToString(obj);
            case 9:
                return FileDownloadFileResult.Companion.convertMapValueToString(obj);
            case 10:
                return FileDownloadTaskHeadersReceivedResult.configureJson((f_2) obj);
            case 11:
                return FileDownloadTaskHeadersReceivedResult.Companion.convertToString(obj);
            case 12:
                return FileDownloadTaskStateChangeResult.configureJson((f_2) obj);
            case 13:
                return FileOperateDownloadTaskParams.configureJson((f_2) obj);
            case 14:
                return FileOperateDownloadTaskResult.configureJson((f_2) obj);
            case 15:
                return FileOperateUploadTaskParams.configureJson((f_2) obj);
            case 16:
                return FileOperateUploadTaskResult.configureJson((f_2) obj);
            case 17:
                return FileUploadFileFailedResult.configureJson((f_2) obj);
            case 18:
                return FileUploadFileFailedResult.Companion.convertToString(obj);
            case 19:
                // Indices 19 to 23 all target FileUploadFileParams: two Object helpers, then one
                // f_2 helper, then two companion helpers.
                return FileUploadFileParams.passThrough(obj);
            case 20:
                return FileUploadFileParams.identity(obj);
            case 21:
                return FileUploadFileParams.configureJson((f_2) obj);
            case 22:
                return FileUploadFileParams.Companion.convertToString(obj);
            case 23:
                return FileUploadFileParams.Companion.toStringValue(obj);
            case 24:
                return FileUploadFileResult.configureJson((f_2) obj);
            case 25:
                return FileUploadFileResult.Companion.toStringValue(obj);
            case 26:
                return FileUploadFileResult.Companion.toStringKey(obj);
            case 27:
                return FileUploadFileToAliCloudParams.identityCheck(obj);
            case 28:
                return FileUploadFileToAliCloudParams.applyJsonConfig((f_2) obj);
            // Reached for 29 and for every unmatched index; this helper takes a plain Object, so
            // no cast happens on this fallback path.
            default:
                return FileUploadFileToAliCloudParams.Companion.asStringValue(obj);
        }
    }
}
