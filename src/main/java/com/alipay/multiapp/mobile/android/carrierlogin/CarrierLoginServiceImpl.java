/*
 * Wraps a phone-number authentication SDK helper as a carrier login service that reports every
 * outcome to a CarrierLoginCallBack as a Bundle. The constructor runs initSDK. initSDK gets the
 * PhoneNumberAuthHelper, reads a secret string from the trusted-terminal static store and records
 * in isSecretInfoLoadSuccess whether that string was non-empty. checkEnvAvailable, getMaskPhone
 * and getLoginToken each reply early when that flag is false or the helper is null. Otherwise they
 * hand a listener to the SDK, and the listener later builds its reply through makeResponseBundle
 * and delivers it through safeCallBack. cachedVendorName is shared state: the mask-phone listener
 * writes it and the login-token listener reads it.
 */
package com.alipay.multiapp.mobile.android.carrierlogin;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.alipay.blueshield.IStaticStoreModule;
import com.alipay.blueshield.TrustedTerminalManager;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.multiapp.mobile.android.unifyauthentication.utils.UnifyAuthLogger;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "unknown", Level = "product", Product = "登录")
public class CarrierLoginServiceImpl extends CarrierLoginService {
    public static ChangeQuickRedirect changeQuickRedirect; // instant run

    private static final String SECURITY_KEY = "AliyunAuthAPIKey";
    private static final String SECURITY_KEY_DEBUG = "AliyunAuthAPIKeyForDebug";

    private static final String SUB_RESULT_CODE_DEFAULT = "-1";


    /**
     * Set only by initSDK. It is false until then, and also whenever the loaded secret is null or
     * empty. While it is false, every request answers 40006 before the helper is touched.
     */
    private boolean isSecretInfoLoadSuccess;
    private PhoneNumberAuthHelper authHelper;
    /**
     * Package-visible so MaskPhoneListener can store the vendor of the last masked-phone result
     * and LoginTokenListener can pass it into its token reply. It stays null until a mask-phone
     * result arrives, and in that case makeResponseBundle falls back to the helper's current
     * carrier name.
     */
    String cachedVendorName;
    private static final String TAG = "CarrierLoginServiceImpl";
    public CarrierLoginServiceImpl(boolean isDebug) {
        // When a redirect is installed and the proxy returns constructor code, construction
        // finishes there and initSDK is skipped. authHelper then stays null and the flag stays
        // false, so every request answers 40006.
        if (changeQuickRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "6", new Object[]{Boolean.valueOf(isDebug)});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        UnifyAuthLogger.info(TAG, "CarrierLoginServiceImpl init");
        initSDK(isDebug);
    }

    @Override
    public void checkEnvAvailable(CarrierLoginCallBack callBack) {
        // As in every method here, a supported redirect handles the call and the body below is
        // skipped.
        if (changeQuickRedirect != null && PatchProxy.proxy(callBack, this, changeQuickRedirect, "7", CarrierLoginCallBack.class, Void.TYPE).isSupported) {
            return;
        }
        UnifyAuthLogger.info(TAG, "checkEnvAvailable");
        // The order of the two guards decides the code: a missing secret reports 40006 even when
        // the helper is also null, and a null helper on its own reports 40004.
        if (!isSecretInfoLoadSuccess) {
            UnifyAuthLogger.info(TAG, "checkEnvAvailable  !isSecretInfoLoadSuccess, return");
            safeCallBack(callBack, makeResponseBundle("40006", SUB_RESULT_CODE_DEFAULT, "SecretInfo EMPTY", null));
            return;
        }
        if (null == authHelper) {
            UnifyAuthLogger.info(TAG, "checkEnvAvailable  authHelper is null, return");
            safeCallBack(callBack, makeResponseBundle("40004", SUB_RESULT_CODE_DEFAULT, "authHelper null", null));
            return;
        }
        try {
            // The SDK answers asynchronously through CheckEnvTokenListener. Only a synchronous
            // throw from this call is caught here and turned into a 40004 reply.
            authHelper.checkEnvAvailable(PhoneNumberAuthHelper.SERVICE_TYPE_LOGIN, new CheckEnvTokenListener(this, callBack));
        } catch (Exception e) {
            UnifyAuthLogger.error(TAG, "checkEnvAvailable error", e);
            safeCallBack(callBack, makeResponseBundle("40004", SUB_RESULT_CODE_DEFAULT, "checkEnvAvailable catch", null));
        }

    }

    /**
     * Clears only the helper's pre-fetched info. authHelper and the loaded flag stay as they are,
     * so later requests still reach the same helper.
     */
    public void destroy() {
        if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "8", Void.TYPE).isSupported) {
            return;
        }
        if (null != authHelper) {
            authHelper.clearPreInfo();
        }
    }

    @Override
    public void getLoginToken(int timeout, CarrierLoginCallBack loginCallBack) {
        if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{Integer.valueOf(timeout), loginCallBack, Integer.TYPE, CarrierLoginCallBack.class, Void.TYPE}, this, changeQuickRedirect, "9").isSupported) {
            return;
        }
        UnifyAuthLogger.info(TAG, "getLoginToken timeout：" + timeout);
        // Uses the same two guards as checkEnvAvailable, in the same order and with the same
        // codes.
        if (!isSecretInfoLoadSuccess) {
            UnifyAuthLogger.info(TAG, "getLoginToken  !isSecretInfoLoadSuccess, return");
            safeCallBack(loginCallBack, makeResponseBundle("40006", SUB_RESULT_CODE_DEFAULT, "SecretInfo EMPTY", null));
            return;
        }
        if (null == authHelper) {
            UnifyAuthLogger.info(TAG, "getLoginToken  authHelper is null, return");
            safeCallBack(loginCallBack, makeResponseBundle("40004", SUB_RESULT_CODE_DEFAULT, "authHelper null", null));
            return;
        }
        try {
            // timeout is passed through unchanged. The token reply carries cachedVendorName, so
            // calling getMaskPhone first lets the vendor come from that result rather than from
            // the helper's carrier name.
            authHelper.getLoginToken(timeout, new LoginTokenListener(this, loginCallBack));
        } catch (Exception e) {
            UnifyAuthLogger.error(TAG, "getLoginToken error", e);
            safeCallBack(loginCallBack, makeResponseBundle("40004", SUB_RESULT_CODE_DEFAULT, "getLoginToken catch", null));
        }

    }

    @Override
    public void getMaskPhone(int timeout, CarrierLoginCallBack loginCallBack) {
        if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{Integer.valueOf(timeout), loginCallBack, Integer.TYPE, CarrierLoginCallBack.class, Void.TYPE}, this, changeQuickRedirect, "10").isSupported) {
            return;
        }
        UnifyAuthLogger.info(TAG, "getMaskPhone timeout：" + timeout);
        if (!isSecretInfoLoadSuccess) {
            UnifyAuthLogger.info(TAG, "getMaskPhone  !isSecretInfoLoadSuccess, return");
            safeCallBack(loginCallBack, makeResponseBundle("40006", SUB_RESULT_CODE_DEFAULT, "SecretInfo EMPTY", null));
            return;
        }
        if (null == authHelper) {
            UnifyAuthLogger.info(TAG, "getMaskPhone  authHelper is null, return");
            safeCallBack(loginCallBack, makeResponseBundle("40004", SUB_RESULT_CODE_DEFAULT, "authHelper null", null));
            return;
        }
        try {


            // MaskPhoneListener records the vendor into cachedVendorName before replying, and
            // later getLoginToken replies reuse it.
            authHelper.getLoginMaskPhone(timeout, new MaskPhoneListener(this, loginCallBack));
        } catch (Exception e) {
            UnifyAuthLogger.error(TAG, "getMaskPhone error", e);
            safeCallBack(loginCallBack, makeResponseBundle("40004", SUB_RESULT_CODE_DEFAULT, "getMaskPhone catch", null));
        }

    }

    /**
     * Returns the stored secret for the key chosen by isDebug, or the empty default when nothing
     * is stored, or null if any step throws. initSDK treats both empty and null as a failed load.
     */
    public final String getSecretInfo(boolean isDebug) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(Boolean.valueOf(isDebug), this, changeQuickRedirect, "11", Boolean.TYPE, String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
        }
        try {
            // The timing covers only the context lookup and the store read, and is logged in
            // milliseconds.
            long timeAuthBegin = System.currentTimeMillis();
            Context context =
                    LauncherApplicationAgent.getInstance().getMicroApplicationContext().getApplicationContext();
            TrustedTerminalManager trustedTerminalManager = TrustedTerminalManager.getInstance(context);
            IStaticStoreModule customModule = trustedTerminalManager.getModule(IStaticStoreModule.class);
            String secretInfo = customModule.getCustomData(isDebug ? SECURITY_KEY_DEBUG : SECURITY_KEY, "");
            long timeAuthEnd = System.currentTimeMillis();

            UnifyAuthLogger.info(TAG, "getSecretInfo: isDebug=" + isDebug + "; cost: " + (timeAuthEnd - timeAuthBegin));
            return secretInfo;
        } catch (Exception exception) {
            UnifyAuthLogger.error(TAG, "getSecretInfo error", exception);
            return null;
        }
    }

    //初始化SDK
    public final void initSDK(boolean isDebug) {
        if (changeQuickRedirect != null && PatchProxy.proxy(Boolean.valueOf(isDebug), this, changeQuickRedirect, "12", Boolean.TYPE, Void.TYPE).isSupported) {
            return;
        }
        try {
            UnifyAuthLogger.info(TAG, "initSDK ");
            //初始化授权组件实例
            authHelper = PhoneNumberAuthHelper.getInstance(LauncherApplicationAgent.getInstance().getApplicationContext());
            // Reporter logging is routed to the module's carrier logger and enabled before the
            // secret is applied.
            authHelper.getReporter().setLoggerHandler(new AliyunCarrierLogger());
            authHelper.getReporter().setLoggerEnable(true);
            //安全中心读取
            String secretInfo = getSecretInfo(isDebug);
            isSecretInfoLoadSuccess = !TextUtils.isEmpty(secretInfo);
            UnifyAuthLogger.info(TAG, "secretInfo  is empty: " + !isSecretInfoLoadSuccess);
            authHelper.setAuthSDKInfo(secretInfo);
        } catch (Exception e) {
            UnifyAuthLogger.error(TAG, "initSDK error", e);
        }
    }


    /**
     * Shortest form, with no vendor, phone, protocol or token, so the bundle's vendorName comes
     * from the helper's current carrier name when a helper exists.
     */
    public final Bundle makeResponseBundle(String resultCode, String subResultCode, String subResultMsg, String originalResult) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{resultCode, subResultCode, subResultMsg, originalResult, String.class, String.class, String.class, String.class, Bundle.class}, this, changeQuickRedirect, "13");
            if (proxyResult.isSupported) {
                return (Bundle) proxyResult.result;
            }
        }
        return makeResponseBundle(resultCode, subResultCode, subResultMsg, originalResult, null, null, null, null, null);
    }

    /**
     * Used for token replies. It fills vendorName and token and forwards nulls for the phone and
     * protocol fields to the full form.
     */
    public final Bundle makeResponseBundle(String resultCode, String subResultCode, String subResultMsg, String originalResult, String vendorName, String token) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{resultCode, subResultCode, subResultMsg, originalResult, vendorName, token, String.class, String.class, String.class, String.class, String.class, String.class, Bundle.class}, this, changeQuickRedirect, "14");
            if (proxyResult.isSupported) {
                return (Bundle) proxyResult.result;
            }
        }
        return makeResponseBundle(resultCode, subResultCode, subResultMsg, originalResult, vendorName, null, null, null, token);
    }

    /**
     * Used for masked-phone replies. It forwards a null token to the full form.
     */
    public final Bundle makeResponseBundle(String resultCode, String subResultCode, String subResultMsg, String originalResult, String vendorName, String securityPhone, String protocolUrl, String protocolName) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{resultCode, subResultCode, subResultMsg, originalResult, vendorName, securityPhone, protocolUrl, protocolName, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, Bundle.class}, this, changeQuickRedirect, "15");
            if (proxyResult.isSupported) {
                return (Bundle) proxyResult.result;
            }
        }
        return makeResponseBundle(resultCode, subResultCode, subResultMsg, originalResult, vendorName, securityPhone, protocolUrl, protocolName, null);
    }

    /**
     * Builds the reply Bundle, and every overload ends here. resultCode and subResultCode are
     * always present, with an empty or null value replaced by "-1". The other string fields are
     * added only when non-empty. For example, ("40006", "-1", "SecretInfo EMPTY", null) with a
     * helper present yields resultCode 40006, subResultCode -1, subResultMsg, and vendorName and
     * carrierName from the helper. It has no originalResult, securityPhone, protocolUrl,
     * protocolName or token.
     */
    public final Bundle makeResponseBundle(String resultCode, String subResultCode, String subResultMsg, String originalResult, String vendorName, String securityPhone, String protocolUrl, String protocolName, String token) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{resultCode, subResultCode, subResultMsg, originalResult, vendorName, securityPhone, protocolUrl, protocolName, token, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, Bundle.class}, this, changeQuickRedirect, "16");
            if (proxyResult.isSupported) {
                return (Bundle) proxyResult.result;
            }
        }
        Bundle bundle = new Bundle();
        bundle.putString("resultCode", TextUtils.isEmpty(resultCode) ? "-1" : resultCode);
        bundle.putString("subResultCode", TextUtils.isEmpty(subResultCode) ? SUB_RESULT_CODE_DEFAULT : subResultCode);
        if (!TextUtils.isEmpty(subResultMsg)) {
            bundle.putString("subResultMsg", subResultMsg);
        }
        if (!TextUtils.isEmpty(originalResult)) {
            bundle.putString("originalResult", originalResult);
        }

        if (!TextUtils.isEmpty(vendorName)) {
            bundle.putString("vendorName", vendorName);
        } else if (null != authHelper) {
            bundle.putString("vendorName", authHelper.getCurrentCarrierName());
        }
        if (!TextUtils.isEmpty(securityPhone)) {
            bundle.putString("securityPhone", securityPhone);
        }
        if (!TextUtils.isEmpty(protocolUrl)) {
            bundle.putString("protocolUrl", protocolUrl);
        }
        if (!TextUtils.isEmpty(protocolName)) {
            bundle.putString("protocolName", protocolName);
        }
        if (!TextUtils.isEmpty(token)) {
            bundle.putString("token", token);
        }
        // carrierName is written whenever a helper exists, with "-" in place of an empty name. It
        // can therefore differ from vendorName when a vendor was passed in.
        if (null != authHelper) {
            String carrierName = authHelper.getCurrentCarrierName();
            bundle.putString("carrierName", TextUtils.isEmpty(carrierName) ? "-" : carrierName);
        }
        return bundle;
    }


    /**
     * Delivers the bundle on the calling thread. A null callback drops the result silently.
     */
    public final void safeCallBack(CarrierLoginCallBack callBack, Bundle bundle) {
        if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{callBack, bundle, CarrierLoginCallBack.class, Bundle.class, Void.TYPE}, this, changeQuickRedirect, "17").isSupported) {
            return;
        }
        if (callBack != null) {
            callBack.onResult(bundle);
        }
    }
}
