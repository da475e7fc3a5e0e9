/*
 * Defines the external service contract for the card wallet: broadcast action names and bundle
 * keys shared by senders and listeners, plus abstract operations to refresh the pass list, present
 * a pass to a friend and delete a user's pass. Implementations supply all of the behaviour.
 * Presenting reports back through AlipassPresentResultCallback, whose onResponse carries the final
 * outcome and whose onException carries failures met along the way.
 */
package com.alipay.mobile.alipassapp.api;

import android.app.Activity;
import android.os.Bundle;

import com.alipay.kabaoprod.biz.mwallet.pass.result.DeletePassResult;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.ext.ExternalService;

/**
 * <p>
 * 云卡包API服务
 * </p>
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-alipassapp", ExportJarName = "unknown", Level = "product", Product="卡包")
public abstract class AlipassApiService extends ExternalService{

    /**
     * 广播消息：删除卡包列表中的pass
     */
    public static final String ACTION_DELETE = "com.eg.android.AlipayGphone.alipass.action.DELETE";
    /**
     * 中间态：ACTION_SHARE_ING
     */
    public static final String ACTION_SHARE_ING = "com.eg.android.AlipayGphone.alipass.action.ACTION_SHARE_ING";
    /**
     * 取消中间态：ACTION_CANCEL_SHARE
     */
    public static final String ACTION_CANCEL_SHARE = "com.eg.android.AlipayGphone.alipass.action.ACTION_CANCEL_SHARE";
    /**
     * Broadcast action names for presenting a pass; receivers must match these strings exactly, so
     * changing one breaks any listener registered under the old value.
     */
    public static final String ACTION_PRESENT = "com.eg.android.AlipayGphone.alipass.action.PRESENT";
    public static final String ACTION_NEW_PRESENT = "com.eg.android.AlipayGphone.alipass.action.NEWPRESENT";

    /**
     * 赠送开关
     */
    public static final String PRESENT_SUPPORT = "presentSupport";
    /**
     * Key name for a pass id, kept as a constant so the code that writes the data and the code
     * that reads it use one spelling.
     */
    public static final String PASS_ID = "passId";

    /**
     * 通知pass列表刷新
     */
    public abstract void notifyPassListRefresh();

    /**
     * 请求给好友赠送卡券
     * @param bundle
     * @param fragmentActivity
     * @param callback
     */
    public abstract void presentPass(Bundle bundle, Activity fragmentActivity,
                                     AlipassPresentResultCallback callback);

    /**
     * Deletes the pass identified by passCode and returns the result object directly, unlike
     * presentPass, which reports through a callback.
     */
    public abstract DeletePassResult deleteUserPass(Activity activity, String passCode);

    @MpaasClassInfo(BundleName = "android-phone-wallet-alipassapp", ExportJarName = "unknown", Level = "product", Product="卡包")
    public static abstract class AlipassPresentResultCallback {
        /**
         * 赠送具体返回结果的回调接口
         * @param success
         * @param resultCode
         * @param resultMessage
         * @param passId
         * @param needRefresh
         */
        public abstract void onResponse(boolean success, String resultCode, String resultMessage, String passId, boolean needRefresh);

        /**
         * 赠送中间异常，如请求发送异常等
         * @param errorCode
         * @param errorMessage
         */
        public abstract void onException(String errorCode, String errorMessage);
    }
}
