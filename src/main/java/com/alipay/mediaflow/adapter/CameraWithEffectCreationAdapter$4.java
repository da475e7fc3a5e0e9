/*
 * Reports the result of applying single effect parameters back to the adapter's
 * IEffectProcessListener. On success it walks the returned list, stores filter and makeup
 * parameters on the config object from access$1400, and logs any other kind without storing it. It
 * then signals completion with code 0. On failure it forwards the engine's error code and message
 * to onError.
 */
package com.alipay.mediaflow.adapter;

import com.alipay.android.phone.effect.proto.api.IAPEffectParam;
import com.alipay.android.phone.effect.proto.api.IAPFaceMakeupsParam;
import com.alipay.android.phone.effect.proto.api.IAPFilterParam;
import com.alipay.android.phone.effect.proto.api.listener.IAPApplyEffectListener;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mediaflow.utils.LogProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.List;

@MpaasClassInfo(BundleName = "common-MediaFlow", ExportJarName = "unknown", Level = "product", Product = ":common-MediaFlow")
public class CameraWithEffectCreationAdapter$4 implements IAPApplyEffectListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final CameraWithEffectCreationAdapter adapter;
    final CameraWithEffectCreationAdapter.IEffectProcessListener listener;

    public CameraWithEffectCreationAdapter$4(CameraWithEffectCreationAdapter cameraWithEffectCreationAdapter, CameraWithEffectCreationAdapter.IEffectProcessListener iEffectProcessListener) {
        // a hot patch may supply the field values instead
        if (changeQuickRedirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{cameraWithEffectCreationAdapter, iEffectProcessListener});
            if (constructorCode != null) {
                this.adapter = (CameraWithEffectCreationAdapter) constructorCode.getFieldValue(0);
                this.listener = (CameraWithEffectCreationAdapter.IEffectProcessListener) constructorCode.getFieldValue(1);
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.adapter = cameraWithEffectCreationAdapter;
        this.listener = iEffectProcessListener;
    }

    @Override
    public <T extends IAPEffectParam> void onApplyEffectSuccess(List<T> list) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(list, this, changeQuickRedirect, "2", List.class, void.class).isSupported) {
            // Filter is tested before makeup, so an object that is both is stored only as a
            // filter.
            for (T param : list) {
                if (param instanceof IAPFilterParam) {
                    IAPFilterParam iapFilterParam = (IAPFilterParam) param;
                    CameraWithEffectCreationAdapter.access$1400(this.adapter).setFilterClientConfig(iapFilterParam);
                    LogProxy.d(CameraWithEffectCreationAdapter.access$100(), "applyEffct IAPFilterParam :" + iapFilterParam);
                } else if (param instanceof IAPFaceMakeupsParam) {
                    IAPFaceMakeupsParam iapFaceMakeupsParam = (IAPFaceMakeupsParam) param;
                    CameraWithEffectCreationAdapter.access$1400(this.adapter).setMakeupClientConfig(iapFaceMakeupsParam);
                    LogProxy.d(CameraWithEffectCreationAdapter.access$100(), "applyEffct IAPFaceMakeupsParam :" + iapFaceMakeupsParam);
                } else {
                    LogProxy.d(CameraWithEffectCreationAdapter.access$100(), " unsupport effect");
                }
            }
            // Sent after the loop whatever the list held, including an empty list or one with only
            // unsupported entries.
            this.listener.onInfo(0, "apply done");
        }
    }

    @Override
    public void onApplyEffectFailed(int error, String msg) {
        // The code and message go on unchanged, and nothing is stored on the config.
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{error, msg, int.class, String.class, void.class}, this, changeQuickRedirect, "1").isSupported) {
            LogProxy.d(CameraWithEffectCreationAdapter.access$100(), "onApplyEffectPackageFailed  error:" + error + " msg:" + msg);
            this.listener.onError(error, msg);
        }
    }
}
