/*
 * Serializable snapshot of the last camera frame: its frame metadata together with the rotation
 * and mirror flag it was taken with. The constructor keeps the metadata reference as given, and
 * toString prints the three constructor values for logging. isFrontCamera is not set by the
 * constructor and stays false until a caller assigns it.
 */
package com.alipay.android.phone.lens.emerald.models;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.bqcscanservice.BaseFrameMetaInfo;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.io.Serializable;

/**
 * 最后一帧信息
 */
@MpaasClassInfo(ExportJarName="unknown", Level="product", BundleName="multiplatform-phone-product_lens", Product=":multiplatform-phone-product_lens")
public class LastFrameInfo  implements Serializable {
    // State the task pieces (obfuscated/*) and the containers read and write.
    public boolean isFrontCamera;
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Held by reference, so changes made by the owner of this object after construction show
     * through here.
     */
    public BaseFrameMetaInfo frameMetaInfo;
    public int rotation;
    public boolean isMirror;

    /**
     * 构建函数
     * @param frameMetaInfo 帧数据
     * @param rotation 旋转角度
     * @param isMirror 是否镜像标记位
     */
    public LastFrameInfo(BaseFrameMetaInfo frameMetaInfo,int rotation,boolean isMirror){
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0",
                    new Object[]{frameMetaInfo, Integer.valueOf(rotation), Boolean.valueOf(isMirror)});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.frameMetaInfo = frameMetaInfo;
        this.rotation = rotation;
        this.isMirror = isMirror;
    }

    @Override
    public final String toString() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        return "LastFrameInfo{baseFrameMetaInfo=" + this.frameMetaInfo + ", rotation=" + this.rotation + ", isMirror=" + this.isMirror + '}';
    }

}
