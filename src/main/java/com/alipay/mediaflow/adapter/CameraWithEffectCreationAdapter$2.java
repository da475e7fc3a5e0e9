/*
 * Receives the result of applying an effect package and passes it on to the adapter's
 * IApplyEffectListener. On failure it logs and forwards the code and message unchanged. On success
 * it takes each of the five effect parameter types the package config may hold, disables it, and
 * stores it on the config object from access$1400. It then forwards that same object with a
 * version string read from the extra info of access$1500. Both callbacks use the listener without
 * a null check, so one must be given at construction.
 */
package com.alipay.mediaflow.adapter;

import com.alipay.android.phone.effect.proto.api.IAPColorPaletteParam;
import com.alipay.android.phone.effect.proto.api.IAPEffectClientConfig;
import com.alipay.android.phone.effect.proto.api.IAPFaceBeautyParam;
import com.alipay.android.phone.effect.proto.api.IAPFaceMakeupsParam;
import com.alipay.android.phone.effect.proto.api.IAPFaceShapeParam;
import com.alipay.android.phone.effect.proto.api.IAPFilterParam;
import com.alipay.android.phone.effect.proto.api.listener.IAPApplyEffectPackageListener;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mediaflow.utils.LogProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "common-MediaFlow", ExportJarName = "unknown", Level = "product", Product = ":common-MediaFlow")
public class CameraWithEffectCreationAdapter$2 implements IAPApplyEffectPackageListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final CameraWithEffectCreationAdapter adapter;
    final CameraWithEffectCreationAdapter.IApplyEffectListener listener;

    public CameraWithEffectCreationAdapter$2(CameraWithEffectCreationAdapter cameraWithEffectCreationAdapter, CameraWithEffectCreationAdapter.IApplyEffectListener iApplyEffectListener) {
        // a hot patch may supply the field values instead
        if (changeQuickRedirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{cameraWithEffectCreationAdapter, iApplyEffectListener});
            if (constructorCode != null) {
                this.adapter = (CameraWithEffectCreationAdapter) constructorCode.getFieldValue(0);
                this.listener = (CameraWithEffectCreationAdapter.IApplyEffectListener) constructorCode.getFieldValue(1);
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.adapter = cameraWithEffectCreationAdapter;
        this.listener = iApplyEffectListener;
    }

    @Override
    public void onApplyEffectPackageFailed(int error, String msg) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{error, msg, int.class, String.class, void.class}, this, changeQuickRedirect, "1").isSupported) {
            LogProxy.d(CameraWithEffectCreationAdapter.access$100(), "onApplyEffectPackageFailed  error:" + error + " msg:" + msg);
            this.listener.onApplyEffectPackageFailed(error, msg);
        }
    }

    @Override
    public void onApplyEffectPackageSuccess(IAPEffectClientConfig iapEffectClientConfig) {
        // The single-argument form of the redirect call; a supported result skips every step
        // below.
        if (changeQuickRedirect == null || !PatchProxy.proxy(iapEffectClientConfig, this, changeQuickRedirect, "2", IAPEffectClientConfig.class, void.class).isSupported) {
            LogProxy.d(CameraWithEffectCreationAdapter.access$100(), "onApplyEffectPackageSuccess enter");
            // A parameter type absent from the package is skipped, leaving whatever the config
            // already held for it.
            IAPFaceMakeupsParam makeupParam = (IAPFaceMakeupsParam) iapEffectClientConfig.getEffectParam(IAPFaceMakeupsParam.class);
            if (makeupParam != null) {
                LogProxy.d(CameraWithEffectCreationAdapter.access$100(), "has IAPFaceMakeupsParam");
                // Disabled before it is stored, so each parameter found in the package reaches the
                // config switched off.
                makeupParam.setEnable(false);
                CameraWithEffectCreationAdapter.access$1400(this.adapter).setMakeupClientConfig(makeupParam);
            }
            IAPFilterParam iapFilterParam = (IAPFilterParam) iapEffectClientConfig.getEffectParam(IAPFilterParam.class);
            if (iapFilterParam != null) {
                LogProxy.d(CameraWithEffectCreationAdapter.access$100(), "has IAPFilterParam");
                iapFilterParam.setEnable(false);
                CameraWithEffectCreationAdapter.access$1400(this.adapter).setFilterClientConfig(iapFilterParam);
            }
            IAPFaceBeautyParam beautyParam = (IAPFaceBeautyParam) iapEffectClientConfig.getEffectParam(IAPFaceBeautyParam.class);
            if (beautyParam != null) {
                LogProxy.d(CameraWithEffectCreationAdapter.access$100(), "has IAPFaceBeautyParam");
                beautyParam.setEnable(false);
                CameraWithEffectCreationAdapter.access$1400(this.adapter).setFaceBeautyClientConfig(beautyParam);
            }
            IAPFaceShapeParam faceShapeParam = (IAPFaceShapeParam) iapEffectClientConfig.getEffectParam(IAPFaceShapeParam.class);
            if (faceShapeParam != null) {
                LogProxy.d(CameraWithEffectCreationAdapter.access$100(), "has IAPFaceShapeParam");
                faceShapeParam.setEnable(false);
                CameraWithEffectCreationAdapter.access$1400(this.adapter).setFaceShapeClientConfig(faceShapeParam);
            }
            // The last of the five types. Each block writes through a different setter, so their
            // order does not change the result.
            IAPColorPaletteParam redOrMaizeParam = (IAPColorPaletteParam) iapEffectClientConfig.getEffectParam(IAPColorPaletteParam.class);
            if (redOrMaizeParam != null) {
                LogProxy.d(CameraWithEffectCreationAdapter.access$100(), "has IAPColorPaletteParam");
                redOrMaizeParam.setEnable(false);
                CameraWithEffectCreationAdapter.access$1400(this.adapter).setColorPaletteConfig(redOrMaizeParam);
            }
            // Read only after all parameters are stored. A missing key gives null, and the message
            // then becomes "AlgoConfigVersion:null".
            String version = (String) CameraWithEffectCreationAdapter.access$1500(this.adapter).getExtraInfo().get("AlgoConfigVersion");
            LogProxy.d(CameraWithEffectCreationAdapter.access$100(), "applyEffectPackageSuccess version:" + version);
            // The listener gets the shared config object from access$1400, now holding every
            // parameter found above.
            this.listener.onApplyEffectPackageSuccess(CameraWithEffectCreationAdapter.access$1400(this.adapter), "AlgoConfigVersion:" + version);
        }
    }
}
