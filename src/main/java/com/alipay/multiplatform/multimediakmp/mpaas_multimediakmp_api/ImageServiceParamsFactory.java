/*
 * A single Function1 class that stands in for thirty different one-argument helpers on the
 * image-service request and response types, chosen by the index given at construction. Most
 * indexes cast the input to f_2 and call that type's configureJson-style method. The rest pass the
 * input untouched to a check, pass-through, conversion or createFrom helper on a type or its
 * Companion. The class holds no state beyond the index, which is final.
 */
package com.alipay.multiplatform.multimediakmp.mpaas_multimediakmp_api;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.multiplatform.common.tecla_interface.callee.ImageServiceCancelUploadRsp;
import com.alipay.multiplatform.common.tecla_interface.callee.ImageServiceCancelUploadTaskParams;
import com.alipay.multiplatform.common.tecla_interface.callee.ImageServiceChooseImageFromAlbumParams;
import com.alipay.multiplatform.common.tecla_interface.callee.ImageServiceChooseImageFromCameraParams;
import com.alipay.multiplatform.common.tecla_interface.callee.ImageServiceChooseImageRet;
import com.alipay.multiplatform.common.tecla_interface.callee.ImageServiceChooseImageRsp;
import com.alipay.multiplatform.common.tecla_interface.callee.ImageServiceDownLoadImageParams;
import com.alipay.multiplatform.common.tecla_interface.callee.ImageServiceImageDownloadRsp;
import com.alipay.multiplatform.common.tecla_interface.callee.ImageServiceImageUploadRsp;
import com.alipay.multiplatform.common.tecla_interface.callee.ImageServiceImageViewerImageInfo;
import com.alipay.multiplatform.common.tecla_interface.callee.ImageServiceImageViewerParam;
import com.alipay.multiplatform.common.tecla_interface.callee.ImageServiceImageViewerResult;
import com.alipay.multiplatform.common.tecla_interface.callee.ImageServiceLocalIdTopathParams;
import com.alipay.multiplatform.common.tecla_interface.callee.ImageServiceOpenImageBrowserChangeRes;
import com.alipay.multiplatform.common.tecla_interface.callee.ImageServiceOpenImageBrowserParam;
import com.alipay.multiplatform.common.tecla_interface.callee.ImageServiceOpenImageBrowserRes;
import com.alipay.multiplatform.common.tecla_interface.callee.ImageServiceOpenImageInfo;
import com.alipay.multiplatform.common.tecla_interface.callee.ImageServicePathTolocalIdParams;
import com.alipay.multiplatform.common.tecla_interface.callee.ImageServicePathTransferRet;
import com.alipay.multiplatform.common.tecla_interface.callee.ImageServiceSaveImageToAlbumParam;

import kotlin.jvm.functions.Function1;

import x.c7.f_2;

public final class ImageServiceParamsFactory implements Function1 {
    // Selects which params helper is invoked.
    public final int index;
    public static ChangeQuickRedirect quickRedirect;

    @Override
    public final Object invoke(Object input) {
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(input, this, changeQuickRedirect, "1", Object.class, Object.class);
            if (proxy.isSupported) {
                return proxy.result;
            }
        }
        // Cases are grouped by the type whose helper they call, e.g. 5 and 6 both belong to
        // ImageServiceChooseImageRsp, 7 to 9 to ImageServiceDownLoadImageParams, and 13 to 15 to
        // ImageServiceImageViewerParam.
        switch (this.index) {
            case 0:
                // Indexes that call configureJson, configureJsonBuilder, applyJsonConfig or
                // jsonConfig need the input to be an f_2; anything else fails with
                // ClassCastException at the cast.
                return ImageServiceCancelUploadRsp.configureJson((f_2) input);
            case 1:
                return ImageServiceCancelUploadTaskParams.configureJson((f_2) input);
            case 2:
                return ImageServiceChooseImageFromAlbumParams.configureJson((f_2) input);
            case 3:
                return ImageServiceChooseImageFromCameraParams.configureJson((f_2) input);
            case 4:
                return ImageServiceChooseImageRet.configureJson((f_2) input);
            case 5:
                return ImageServiceChooseImageRsp.configureJson((f_2) input);
            case 6:
                // No cast here: the raw input goes to the Companion helper, so its type is
                // checked, if at all, inside createFromMapAny.
                return ImageServiceChooseImageRsp.Companion.createFromMapAny(input);
            case 7:
                return ImageServiceDownLoadImageParams.configureJson((f_2) input);
            case 8:
                // passThrough and convertToString also take the untyped input, so indexes 8 and 9
                // accept any object type at this level.
                return ImageServiceDownLoadImageParams.passThrough(input);
            case 9:
                return ImageServiceDownLoadImageParams.Companion.convertToString(input);
            case 10:
                return ImageServiceImageDownloadRsp.configureJson((f_2) input);
            case 11:
                return ImageServiceImageUploadRsp.configureJson((f_2) input);
            case 12:
                return ImageServiceImageViewerImageInfo.configureJson((f_2) input);
            case 13:
                // Indexes 13, 20 and 24 call check-style helpers with the raw input; whatever they
                // return is handed straight back to the caller.
                return ImageServiceImageViewerParam.checkParamItem(input);
            case 14:
                return ImageServiceImageViewerParam.configureJson((f_2) input);
            case 15:
                return ImageServiceImageViewerParam.Companion.createFromMapItem(input);
            case 16:
                return ImageServiceImageViewerResult.configureJson((f_2) input);
            case 17:
                return ImageServiceLocalIdTopathParams.configureJson((f_2) input);
            case 18:
                return ImageServiceOpenImageBrowserChangeRes.configureJson((f_2) input);
            case 19:
                // Index 19 uses configureJsonBuilder instead of configureJson but still casts to
                // f_2.
                return ImageServiceOpenImageBrowserParam.configureJsonBuilder((f_2) input);
            case 20:
                return ImageServiceOpenImageBrowserParam.checkParamOrPass(input);
            case 21:
                // Indexes 15, 21, 23 and 26 reach Companion createFrom-style helpers with the
                // uncast input.
                return ImageServiceOpenImageBrowserParam.Companion.createFromMapOrPass(input);
            case 22:
                return ImageServiceOpenImageBrowserRes.configureJson((f_2) input);
            case 23:
                return ImageServiceOpenImageBrowserRes.Companion.wrapCreateFromMap(input);
            case 24:
                return ImageServiceOpenImageInfo.checkParam(input);
            case 25:
                return ImageServiceOpenImageInfo.configureJson((f_2) input);
            case 26:
                return ImageServiceOpenImageInfo.Companion.createFromMap(input);
            case 27:
                return ImageServicePathTolocalIdParams.configureJson((f_2) input);
            case 28:
                // ImageServicePathTransferRet's helper is named applyJsonConfig, and it still
                // needs the f_2 cast.
                return ImageServicePathTransferRet.applyJsonConfig((f_2) input);
            // Index 29 and every value outside 0 to 28, e.g. 30 or -1, fall into jsonConfig for
            // ImageServiceSaveImageToAlbumParam, so an unknown index needs an f_2 input and maps
            // to that type without any error.
            default:
                return ImageServiceSaveImageToAlbumParam.jsonConfig((f_2) input);
        }
    }

    public ImageServiceParamsFactory(int index) {
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (changeQuickRedirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{Integer.valueOf(index)});
            if (constructorCode != null) {
                // The hook's ConstructorCode supplies the index at field 0 in place of the
                // argument.
                this.index = (Integer) constructorCode.getFieldValue(0);
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.index = index;
    }
}
