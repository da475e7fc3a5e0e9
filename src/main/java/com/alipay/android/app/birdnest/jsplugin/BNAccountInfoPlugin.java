/*
 * Answers the getAccountInfo action by reading the current user from AuthService and sending it
 * back as a JSON string through sendNativeResultToMainLooper. The service is looked up on first
 * use and cached in a field. Any failure while reading the user still sends a reply, an empty JSON
 * object. Other actions return false so the caller keeps looking for another plugin.
 */
package com.alipay.android.app.birdnest.jsplugin;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.alipay.android.app.birdnest.event.BNEvent;
import com.alipay.android.app.birdnest.event.BNEventFilter;
import com.alipay.android.app.birdnest.event.BNJSSimplePlugin;
import com.alipay.birdnest.util.FBLogger;
import com.alipay.mobile.framework.AlipayApplication;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.ext.security.AuthService;
import com.alipay.mobile.framework.service.ext.security.bean.UserInfo;

/**
 * JSPlugin, 提供用户信息获取服务
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-birdnest", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-birdnest")
public class BNAccountInfoPlugin extends BNJSSimplePlugin {

    public static final String TAG = "BNAccountInfoPlugin";
    public static final String ACCOUNT_INFO = "getAccountInfo";

    /**
     * 认证服务类
     */
    private AuthService mAuthService;

    @Override
    public boolean onHandleEvent(BNEvent event) {
        String action = event.getAction();
        FBLogger.d(TAG, "onHandleEvent action " + action);

        if (TextUtils.equals(action, ACCOUNT_INFO)) {
            // The lookup goes through the framework's microapplication context and is kept for
            // later events. If it yields null, the call below throws and takes the catch path.
            if (mAuthService == null) {
                mAuthService = (AuthService) AlipayApplication.getInstance().getMicroApplicationContext()
                        .getExtServiceByInterface(AuthService.class.getName()); // 获取服务
            }
            
            JSONObject accountInfo = new JSONObject();
            try {
                UserInfo userInfo = mAuthService.getUserInfo();
                // This is true only for the exact string "Y", so null, "N" or "y" all give false.
                accountInfo.put("isCertified", "Y".equals(userInfo.getIsCertified())); // 是否认证
                accountInfo.put("userId", userInfo.getUserId()); // 用户Id
                JSONObject extResAttrsList = new JSONObject();
                String realNameStatus = userInfo.getRealNamed();
                // A null or empty real-name value is sent as the string "false", never as a
                // missing key.
                if(TextUtils.isEmpty(realNameStatus)){
                	realNameStatus = "false";
                }
                extResAttrsList.put("realNameStatus", realNameStatus); // 实名认证信息
                accountInfo.put("extResAttrs", extResAttrsList); // 扩展属性
                accountInfo.put("autoLoginEnabled", userInfo.isAutoLogin()); // 自动登录
                accountInfo.put("loginToken", userInfo.getLoginToken()); // 登录票据信息
                accountInfo.put("sessionId", userInfo.getSessionId()); // SessionID
                accountInfo.put("mobileNo", userInfo.getMobileNumber()); // 手机号码
                accountInfo.put("mobileBinded",userInfo.isBindCard()); // 是否绑定手机号
                
                event.sendNativeResultToMainLooper(accountInfo.toJSONString());
            } catch (Throwable throwable) {
                FBLogger.e(TAG, "catch exception", throwable);
                // The reply is then the empty object "{}", so the page still gets a response for
                // its request.
                event.sendNativeResultToMainLooper(new JSONObject().toJSONString());
            }
            // Once the action matches, true is returned whether or not reading the user succeeded,
            // so no later plugin sees this action.
            return true;
        }

        return false;
    }

    @Override
    public boolean onInterceptEvent(BNEvent event) {
        // This always returns false, so the plugin never blocks events that other plugins handle.
        FBLogger.d(TAG, "onInterceptEvent action " + event.getAction());

        // 仅处理自己关注的Event, 无需拦截
        return false;
    }

    @Override
    public void onPrepare(BNEventFilter eventFilter) {
        eventFilter.addAction(ACCOUNT_INFO);
    }
}
