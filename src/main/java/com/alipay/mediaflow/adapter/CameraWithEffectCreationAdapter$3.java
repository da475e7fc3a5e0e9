/*
 * Answers the live push processor's request for user-operation info with the map from the
 * adapter's access$1600. If a redirect is installed and supports the call, the redirect's result
 * is returned instead.
 */
package com.alipay.mediaflow.adapter;

import com.alipay.android.phone.effect.live.push.api.IAPLivePushFxProcessor;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Map;
import java.util.Objects;

@MpaasClassInfo(BundleName = "common-MediaFlow", ExportJarName = "unknown", Level = "product", Product = ":common-MediaFlow")
public class CameraWithEffectCreationAdapter$3 implements IAPLivePushFxProcessor.ILiveFrameReportCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    final CameraWithEffectCreationAdapter adapter;

    public CameraWithEffectCreationAdapter$3(CameraWithEffectCreationAdapter cameraWithEffectCreationAdapter) {
        // a hot patch may supply the field value instead
        if (changeQuickRedirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{cameraWithEffectCreationAdapter});
            if (constructorCode != null) {
                this.adapter = (CameraWithEffectCreationAdapter) constructorCode.getFieldValue(0);
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.adapter = cameraWithEffectCreationAdapter;
    }

    @Override
    public Map<String, String> getUserOperateInfo() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, changeQuickRedirect, "1", Map.class);
            if (proxyResult.isSupported) {
                return (Map) proxyResult.result;
            }
        }
        // The values computed by these two calls are discarded; only the later access$1600 read is
        // returned.
        CameraWithEffectCreationAdapter.access$100();
        Objects.toString(CameraWithEffectCreationAdapter.access$1600(this.adapter));
        return CameraWithEffectCreationAdapter.access$1600(this.adapter);
    }
}
