/*
 * Maps one integer code to one of eighteen static helpers on the image-upload,
 * multimedia-file-service and video-chooser types, and exposes that choice as a one-argument
 * Kotlin function. The code is fixed when the instance is built, and every invoke call sends its
 * single argument to the helper for that code and returns whatever the helper returns. Codes 0 to
 * 16 each select their own helper. Any other value, negative ones included, lands on the
 * video-chooser result helper. Helpers that take f_2 get the argument cast to that type, so
 * callers must pass an f_2 for those codes.
 */
package com.alipay.multiplatform.multimediakmp.mpaas_multimediakmp_api;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.multiplatform.common.tecla_interface.callee.ImageServiceUploadImageRequestParams;
import com.alipay.multiplatform.common.tecla_interface.callee.MultimediaFileServiceCancelTaskParams;
import com.alipay.multiplatform.common.tecla_interface.callee.MultimediaFileServiceDownLoadFileParams;
import com.alipay.multiplatform.common.tecla_interface.callee.MultimediaFileServiceDownLoadFileRsp;
import com.alipay.multiplatform.common.tecla_interface.callee.MultimediaFileServiceUploadFileParams;
import com.alipay.multiplatform.common.tecla_interface.callee.MultimediaFileServiceUploadFileRsp;
import com.alipay.multiplatform.common.tecla_interface.callee.PhotoBrowserChooseVideoParam;
import com.alipay.multiplatform.common.tecla_interface.callee.PhotoBrowserChooseVideoResult;

import kotlin.jvm.functions.Function1;

import x.c7.f_2;

public final class MultimediaSerializerDispatcher implements Function1<Object, Object> {
    /**
     * Static hook shared by every instance; while it is null, both the constructor and invoke run
     * only their own code.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Selects the branch in invoke; it is final, so an instance keeps one mapping for its whole
     * lifetime.
     */
    public final int opIndex;

    public MultimediaSerializerDispatcher(int i) {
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
            // When a patch claims this call, its result replaces the whole switch below; otherwise
            // the switch runs as usual.
            PatchProxyResult proxy = PatchProxy.proxy(obj, this, changeQuickRedirect, "1", Object.class, Object.class);
            if (proxy.isSupported) {
                return proxy.result;
            }
        }
        // Example: an instance built with 9 passes obj to
        // MultimediaFileServiceUploadFileParams.Companion.convertToStringAlt and returns that
        // call's result.
        switch (this.opIndex) {
            case 0:
                // Each case that casts to f_2 throws ClassCastException if obj is a non-null value
                // of another type, so the index and the argument type must agree.
                return ImageServiceUploadImageRequestParams.configureJson((f_2) obj);
            case 1:
                return ImageServiceUploadImageRequestParams.passThrough(obj);
            case 2:
                return ImageServiceUploadImageRequestParams.Companion.convertToString(obj);
            case 3:
                return MultimediaFileServiceCancelTaskParams.configureJson((f_2) obj);
            case 4:
                return MultimediaFileServiceDownLoadFileParams.configureJson((f_2) obj);
            case 5:
                return MultimediaFileServiceDownLoadFileRsp.configureJson((f_2) obj);
            case 6:
                return MultimediaFileServiceUploadFileParams.identityAlt(obj);
            case 7:
                return MultimediaFileServiceUploadFileParams.identity(obj);
            case 8:
                return MultimediaFileServiceUploadFileParams.configureJson((f_2) obj);
            case 9:
                return MultimediaFileServiceUploadFileParams.Companion.convertToStringAlt(obj);
            case 10:
                return MultimediaFileServiceUploadFileParams.Companion.convertToString(obj);
            case 11:
                return MultimediaFileServiceUploadFileRsp.applyJsonConfig((f_2) obj);
            case 12:
                return PhotoBrowserChooseVideoParam.configureJson((f_2) obj);
            case 13:
                return PhotoBrowserChooseVideoParam.identityOne(obj);
            case 14:
                return PhotoBrowserChooseVideoParam.identityTwo(obj);
            case 15:
                return PhotoBrowserChooseVideoParam.Companion.toStringValueA(obj);
            case 16:
                return PhotoBrowserChooseVideoParam.Companion.toStringValueB(obj);
            // Reached for 17 and for every unmatched index, so an out-of-range code still produces
            // a call here rather than an error, provided obj is an f_2.
            default:
                return PhotoBrowserChooseVideoResult.configureJson((f_2) obj);
        }
    }
}
