/*
 * Asks the server, through checkAvailableV2, whether carrier authentication is available for this
 * device, network and product. The request combines Build facts, the network generation and type
 * from NetTypeUtils, and identity values from the provider, falling back to CommonUtil or an empty
 * did when the provider is null. The reply is flattened into a Bundle, and extResp entries are
 * then copied as top-level keys, so an entry can overwrite a standard key such as resultCode. An
 * RpcException yields "10008" and any other failure yields ClientSystemError, each as the only
 * entry.
 */
package com.alipay.multiapp.mobile.android.carrierauth.handler;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;

import com.alipay.mobile.common.rpc.RpcException;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.multiapp.mobile.andriod.carrierauth.ICarrierInfoProvider;
import com.alipay.multiapp.mobile.android.carrierauth.CarrierConstants;
import com.alipay.multiapp.mobile.android.carrierauth.util.CommonUtil;
import com.alipay.multiapp.mobile.android.carrierauth.util.NetTypeUtils;
import com.alipay.multiapp.mobile.android.carrierauth.util.RpcUtil;
import com.alipay.multiapp.mobile.android.unifyauthentication.utils.UnifyAuthLogger;
import com.alipay.multiapp.mobilesecurity.biz.gw.service.carrier.CarrierOperatorManagerFacade;
import com.alipay.multiapp.mobilesecurity.common.service.model.carrier.CheckAvailableRequestV2PB;
import com.alipay.multiapp.mobilesecurity.common.service.model.carrier.CheckAvailableResultPB;
import com.alipay.multiapp.mobilesecurity.core.model.carrier.EntryStringString;

import java.util.List;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "unknown", Level = "product", Product = "登录")
public class CheckAvailableHandler implements CarrierHandler {

    private static final String TAG = "CheckAvailableHandler";

    private Context mContext;

    private String mBizCode;

    private Bundle mParams;

    /**
     * May be null; handle then uses the fallbacks listed below.
     */
    private ICarrierInfoProvider mProvider;

    public CheckAvailableHandler(Context context, String bizCode, Bundle params, ICarrierInfoProvider provider) {
        mContext = context;
        mBizCode = bizCode;
        mParams = params;
        mProvider = provider;
        UnifyAuthLogger.info(TAG, " init mScene:" + mBizCode + " mParams:" + mParams);
    }

    @Override
    public Bundle handle() {
        Bundle checkAvailableBundle = new Bundle();

        CheckAvailableRequestV2PB requestPB = new CheckAvailableRequestV2PB();
        requestPB.sv = CarrierConstants.SDK_VERSION;
        requestPB.mb = Build.BRAND;
        requestPB.mm = Build.MODEL;
        requestPB.gl = NetTypeUtils.getGenerationLevel(mContext);
        requestPB.crp = NetTypeUtils.getNetType(mContext);

        requestPB.bizCode = mBizCode;
        requestPB.did = mProvider == null ? "" : mProvider.getUtDid();
        requestPB.pi = mProvider == null ? CommonUtil.getProductId() : mProvider.getProductId();
        requestPB.pv = mProvider == null ? CommonUtil.getProductVersion() : mProvider.getProductVersion();
        // The OS field carries the numeric API level as text; for example, level 29 is sent as
        // "29".
        requestPB.ov = String.valueOf(Build.VERSION.SDK_INT);

        CheckAvailableResultPB resultPB = null;
        try {
            CarrierOperatorManagerFacade accessService = RpcUtil.getRpcProxy(CarrierOperatorManagerFacade.class);
            UnifyAuthLogger.info(TAG, "handle request : " + requestPB.toString());
            resultPB = accessService.checkAvailableV2(requestPB);
            // A null result makes this line throw; the Throwable catch handles it, and the null
            // check below reports ClientSystemError.
            UnifyAuthLogger.info(TAG, "handle result : " + resultPB.resultCode);
        } catch (RpcException exception) {
            UnifyAuthLogger.error(TAG, " rpc error ", exception);
            // Uses VerifyResult.RpcError, whose value equals CheckAvailableResult.RpcError.
            checkAvailableBundle.putString(CarrierConstants.Key.ResultCode, CarrierConstants.VerifyResult.RpcError);
            return checkAvailableBundle;
        } catch (Throwable t) {
            UnifyAuthLogger.error(TAG, " rpc error ", t);
        }

        if (resultPB == null) {
            checkAvailableBundle.putString(CarrierConstants.Key.ResultCode, CarrierConstants.CheckAvailableResult.ClientSystemError);
            return checkAvailableBundle;

        }

        checkAvailableBundle.putBoolean(CarrierConstants.Key.Success, resultPB.success != null && resultPB.success);
        checkAvailableBundle.putString(CarrierConstants.Key.ResultCode, resultPB.resultCode);
        checkAvailableBundle.putString(CarrierConstants.Key.Message, resultPB.message);
        checkAvailableBundle.putString(CarrierConstants.Key.CarrierType, resultPB.carrierOperatorType);
        // The numeric fields are stored as strings here; see the note on Key.TaskTimeOut about
        // parsing.
        checkAvailableBundle.putString(CarrierConstants.Key.TaskTimeOut, String.valueOf(resultPB.carrierTaskTimeout));
        checkAvailableBundle.putString(CarrierConstants.Key.ConnTimeOut, String.valueOf(resultPB.connectionTimeout));
        checkAvailableBundle.putString(CarrierConstants.Key.ReadTimeOut, String.valueOf(resultPB.readTimeout));
        checkAvailableBundle.putString(CarrierConstants.Key.AppSecret, String.valueOf(resultPB.appSecret));

        // Both a null extResp and an empty entry list are skipped. Null items are ignored, and a
        // later entry with the same key replaces an earlier one.
        List<EntryStringString> entries = resultPB.extResp == null ? null : resultPB.extResp.entries;
        if (entries != null && !entries.isEmpty()) {
            for (EntryStringString item : entries) {
                if (item != null) {
                    checkAvailableBundle.putString(item.key, item.value);
                }
            }
        }
        // 日志中不输出appSecret
        Bundle logBundle = new Bundle(checkAvailableBundle);
        // The removal is done on a copy so that the returned Bundle still holds AppSecret.
        logBundle.remove(CarrierConstants.Key.AppSecret);
        UnifyAuthLogger.info(TAG, "handle bundle : " + logBundle);

        return checkAvailableBundle;
    }
}
