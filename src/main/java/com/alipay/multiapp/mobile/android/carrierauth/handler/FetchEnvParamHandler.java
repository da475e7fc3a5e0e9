/*
 * Gathers device, network and product facts into a Bundle under the EnvParams keys, using the same
 * values CheckAvailableHandler sends but without any RPC. Provider-based values are added only
 * when a provider exists and the value is non-empty. When the provider is null, did, pv and pi are
 * left out entirely instead of falling back to CommonUtil.
 */
package com.alipay.multiapp.mobile.android.carrierauth.handler;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.multiapp.mobile.andriod.carrierauth.ICarrierInfoProvider;
import com.alipay.multiapp.mobile.android.carrierauth.CarrierConstants;
import com.alipay.multiapp.mobile.android.carrierauth.util.NetTypeUtils;
import com.alipay.multiapp.mobile.android.unifyauthentication.utils.UnifyAuthLogger;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "unknown", Level = "product", Product = "登录")
public class FetchEnvParamHandler implements CarrierHandler {

    private static final String TAG = "FetchEnvParamHandler";

    private Context mContext;

    private ICarrierInfoProvider mProvider;

    /**
     * Either argument may be null; a null provider only drops the provider-based keys.
     */
    public FetchEnvParamHandler(Context mContext, ICarrierInfoProvider mProvider) {
        this.mContext = mContext;
        this.mProvider = mProvider;
    }

    /**
     *  handle   用来获取环境参数
     */
    @Override
    public Bundle handle() {
        Bundle envParam = new Bundle();

        envParam.putString(CarrierConstants.EnvParams.SdkVersion, CarrierConstants.SDK_VERSION);
        envParam.putString(CarrierConstants.EnvParams.MobileBrand, Build.BRAND);
        envParam.putString(CarrierConstants.EnvParams.MobileModel, Build.MODEL);

        envParam.putString(CarrierConstants.EnvParams.GenerationLevel, NetTypeUtils.getGenerationLevel(mContext));
        envParam.putString(CarrierConstants.EnvParams.CarrierType, NetTypeUtils.getNetType(mContext));

        envParam.putString(CarrierConstants.EnvParams.OSVersion, String.valueOf(Build.VERSION.SDK_INT));

        // Each provider getter is called again in order to store its value, so the stored value is
        // the one from the second call.
        if (mProvider != null) {
            if (!TextUtils.isEmpty(mProvider.getUtDid())) {
                envParam.putString(CarrierConstants.EnvParams.UtDid, mProvider.getUtDid());
            }
            if (!TextUtils.isEmpty(mProvider.getProductVersion())) {
                envParam.putString(CarrierConstants.EnvParams.ProductVersion, mProvider.getProductVersion());
            }
            // The fallback product id is used only when a provider exists but returns an empty id.
            if (!TextUtils.isEmpty(mProvider.getProductId())) {
                envParam.putString(CarrierConstants.EnvParams.ProductId, mProvider.getProductId());
            } else {
                // 默认productId
                envParam.putString(CarrierConstants.EnvParams.ProductId, "Android-container");
            }

        }

        UnifyAuthLogger.info(TAG, "handle bundle : " + envParam);
        return envParam;
    }
}
