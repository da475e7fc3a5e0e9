/*
 * Drives the login screen for LoginActivity, which it holds only through a weak reference so the
 * presenter does not keep the activity alive. Intent extras are routed by their oauth_scene value
 * either to an auth-code login or to a token login, and both are handed to
 * SmartAssistantUserManager. Results for request codes 2000 and 2001 show the loading dialog and
 * then call the manager. The dialog lives in the shared alertDialog field, which is created and
 * cleared only inside runnables run on the activity's UI thread. The presenter also builds a
 * network-environment label from the gateway URL and keeps one config listener that callers can
 * unregister.
 */
package com.evdetra.account.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.ali.user.mobile.info.AppInfo;
import com.ali.user.mobile.log.SmartAssistantUserLog;
import com.alipay.mobile.base.config.ConfigService;
import com.alipay.mobile.common.transport.utils.ReadSettingServerUrl;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.evdetra.account.component.LoadingDialog;
import com.evdetra.account.manager.SmartAssistantUserManager;
import com.evdetra.account.util.migrate.Base64;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "api", Level = "product", Product = "登录")
public class LoginPresenter {

    private static final String TAG = "LoginPresenter";

    /**
     * The listener's getKeys returns only this key, so it is the only key the listener asks to be
     * told about.
     */
    private static final String ALU_LOGIN_ANIMATION_SPRING_TEA_ENABLE = "ALU_LOGIN_ANIMATION_SPRING_TEA_ENABLE";
    private static final String ALU_LOGIN_ANIMATION_ROLLBACK = "ALU_LOGIN_ANIMATION_ROLLBACK";

    /**
     * get() may return null once the activity is collected, so each use either checks it or passes
     * whatever it returns.
     */
    WeakReference<LoginActivity> mLoginActivity;
    /**
     * Holds the current loading dialog, or null when none is shown. It is read on the caller's
     * thread but assigned only inside UI-thread runnables.
     */
    LoadingDialog alertDialog;

    private String DEFAULT_RANDOM_STATE;

    public LoginPresenter(WeakReference<LoginActivity> loginActivity) {
        mLoginActivity = loginActivity;
        try {
            // Takes the first ten characters of a random UUID's 36-character text form and
            // Base64-encodes their bytes. If that throws, the fixed value "init" is used instead.
            DEFAULT_RANDOM_STATE = Base64.encode(UUID.randomUUID().toString().substring(0, 10).getBytes());
        } catch (Exception e) {
            SmartAssistantUserLog.i(TAG, "LoginPresenter init error: " + e);
            DEFAULT_RANDOM_STATE = "init";
        }
    }

    /**
     * 隐藏自定义的等待弹框
     */
    public final void dismissProgress() {
        SmartAssistantUserLog.i(TAG, "dismissProgress");
        // Returns early if the activity is gone or finishing, so no runnable is posted to a window
        // that is going away.
        if (mLoginActivity == null || mLoginActivity.get() == null || mLoginActivity.get().isFinishing()) {
            SmartAssistantUserLog.i(TAG, "dismissProgress: activity is unavailable");
            return;
        }

        // Only a dialog that exists and reports itself visible is dismissed. Otherwise the field
        // is left as it is.
        if (null == alertDialog || !alertDialog.isVisible()) {
            SmartAssistantUserLog.i(TAG, "dismissProgress: alertDialog is unavailable");
            return;
        }

        Activity loginActivity = mLoginActivity.get();
        loginActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    alertDialog.dismiss();
                } catch (Throwable e) {
                    SmartAssistantUserLog.e(TAG, "dismissProgress error: " + e);
                } finally {
                    // The field is cleared even if dismiss throws, so the next showProgress starts
                    // with no dialog.
                    alertDialog = null;
                }
            }
        });
    }

    /**
     * 展示自定义的等待弹框
     */
    public final void showProgress() {
        SmartAssistantUserLog.i(TAG, "showProgress");
        if (mLoginActivity == null || mLoginActivity.get() == null || mLoginActivity.get().isFinishing()) {
            SmartAssistantUserLog.i(TAG, "showProgress: activity is unavailable");
            return;
        }

        // Any old dialog is dismissed first. runOnUiThread runs at once on the UI thread and
        // otherwise queues runnables in order, so the dismiss runnable, which nulls the field,
        // runs before the runnable below creates the new dialog.
        dismissProgress();

        Activity loginActivity = mLoginActivity.get();
        loginActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    alertDialog = new LoadingDialog();
                    // If showing throws, the exception is logged and the field is reset to null,
                    // so no half-made dialog is kept.
                    alertDialog.show(mLoginActivity.get());

                } catch (Exception ex) {
                    SmartAssistantUserLog.e(TAG, ex);
                    alertDialog = null;
                }
            }
        });
    }

    public String getDebugConfig() {
        String debugConfig = "";
        try {
            // Any exception in this block makes the method return an empty string rather than a
            // partial label.
            String rpcUrl = ReadSettingServerUrl.getInstance().getGWFURL(mLoginActivity.get());
            debugConfig = "网络环境: online";
            // The checks run in order and the first match wins. An empty or missing URL stays
            // online, a URL containing both "pre" and "alipay.com" reports pre, and a URL matching
            // none of them reports dev.
            if (!TextUtils.isEmpty(rpcUrl)) {
                if (rpcUrl.contains("pre")) {
                    debugConfig = "网络环境: pre";
                } else if (rpcUrl.contains("-sim")) {
                    debugConfig = "网络环境: 仿真";
                } else if (rpcUrl.contains("alipay.com")) {
                    debugConfig = "网络环境: online";
                } else if (rpcUrl.contains("test")) {
                    debugConfig = "网络环境: test";
                } else {
                    debugConfig = "网络环境: dev";
                }
            }

            SmartAssistantUserLog.d(TAG, "initDebugConfig: debugConfig: " + debugConfig);
            // Appends the product version and product id on a second line, so the result is the
            // label, a newline, then "version, id".
            debugConfig = debugConfig + "\n" + AppInfo.getInstance().getProductVersion() + ", " + AppInfo.getInstance().getProductId();
        } catch (Exception e) {
            SmartAssistantUserLog.e(TAG, "getDebugConfig error: " + e);
            return "";
        }
        return debugConfig;
    }

    public final void handleH5AlipayAuthLogin(Bundle loginParams) {
        try {
            // A missing key and a null value both come back as the empty default, which the next
            // check rejects.
            String authCode = loginParams.getString("auth_code", "");
            if (TextUtils.isEmpty(authCode)) {
                SmartAssistantUserLog.i(TAG, "handleH5AlipayAuthCallback: auth_code is empty");
                return;
            }

            // Only auth_code is copied into a fresh bundle, so no other extras from the intent are
            // passed on.
            Bundle bundle = new Bundle();
            bundle.putString("auth_code", authCode);
            SmartAssistantUserManager.startAuthSmartAssistantUnifyLogin(mLoginActivity.get(), bundle);
        } catch (Exception e) {
            SmartAssistantUserLog.e(TAG, "handleH5AlipayAuthCallback error: " + e);
        }
    }

    public final void handleMobileSMSLogin(Bundle loginParams) {
        // Passes the whole bundle on unchanged, including oauth_scene. It has no catch of its own,
        // so exceptions reach the caller.
        SmartAssistantUserManager.startTokenAlipayUnifyLogin(mLoginActivity.get(), loginParams);
    }

    public void handleIntentLogin(Intent intent) {
        // 支付宝 H5 授权登录、token 手机号登录
        if (intent == null) {
            SmartAssistantUserLog.i(TAG, "handleStartActivityLogin: intent is null");
            return;
        }
        Bundle loginParams = intent.getExtras();
        if (loginParams == null) {
            SmartAssistantUserLog.i(TAG, "handleStartActivityLogin: loginParams is null");
            return;
        }
        SmartAssistantUserLog.i(TAG, "handleStartActivityLogin: loginParams: " + loginParams.keySet());
        // The empty default keeps the String switch from receiving null. An absent or unknown
        // scene falls to default and starts no login.
        String oauthScene = loginParams.getString("oauth_scene", "");
        switch (oauthScene) {
            case "authweb": {
                SmartAssistantUserLog.i(TAG, "handleStartActivityLogin: login from h5 alipay auth");
                handleH5AlipayAuthLogin(loginParams);
                break;
            }
            case "mobileSMS": {
                SmartAssistantUserLog.i(TAG, "handleStartActivityLogin: login from mobile sms");
                handleMobileSMSLogin(loginParams);
                break;
            }
            default: {
                SmartAssistantUserLog.i(TAG, "handleH5AlipayAuthCallback: login from normal scene");
                break;
            }
        }
    }

    /**
     * 处理线上功能测试的结果
     */
    public void onCommonTestResult(int requestCode, int resultCode) {
        try {
            SmartAssistantUserLog.i(TAG, "onCommonTestResult: requestCode :" + requestCode + " resultCode:" + resultCode);

            // Only these two request codes are handled, and they differ only in which success call
            // is made.
            if (requestCode == 2000 || requestCode == 2001) {
                if (resultCode == 100) {
                    SmartAssistantUserLog.i(TAG, "onCommonTestResult: common test success");
                    // The loading dialog is requested before the manager call. For example, (2001,
                    // 100) shows progress and then calls the SMS success path, while results 400,
                    // 200 and any others only log.
                    this.showProgress();

                    if (requestCode == 2001) {
                        SmartAssistantUserManager.onCommonTestSuccessForSMS(mLoginActivity.get());
                    }

                    else {
                        SmartAssistantUserManager.onCommonTestSuccess(mLoginActivity.get());
                    }
                } else if (resultCode == 400) {
                    SmartAssistantUserLog.i(TAG, "onCommonTestResult: common test failed");
                } else if (resultCode == 200) {
                    SmartAssistantUserLog.i(TAG, "onCommonTestResult: common test user back");
                } else {
                    SmartAssistantUserLog.i(TAG, "onCommonTestResult: common test unknown");
                }
            } else {
                SmartAssistantUserLog.i(TAG, "onCommonTestResult: requestCode is not common test requestCode:" + requestCode);
            }
        } catch (Exception e) {
            SmartAssistantUserLog.e(TAG, "onCommonTestResult error: " + e);
        }
    }

    /**
     * Reacts only to the key in getKeys, and on a change to that key it only logs the new value.
     */
    private ConfigService.ConfigChangeListenerV2 configChangeListener = new ConfigService.ConfigChangeListenerV2() {
        @Override
        public List<String> getKeys() {
            List<String> list = new ArrayList<>();
            list.add(ALU_LOGIN_ANIMATION_SPRING_TEA_ENABLE);
            return list;
        }

        @Override
        public void onConfigChange(String type, String key, String value) {
            if (TextUtils.equals(key, ALU_LOGIN_ANIMATION_SPRING_TEA_ENABLE)) {
                SmartAssistantUserLog.i(TAG, "configChangeListener onConfigChange: " + ALU_LOGIN_ANIMATION_SPRING_TEA_ENABLE + ": " + value);
            }
        }
    };

    public void removeConfigChangeListener() {
        try {
            // The config service is looked up through the framework's application context on each
            // call. A null lookup ends the call quietly, and any exception is logged rather than
            // thrown.
            ConfigService configService = (ConfigService) LauncherApplicationAgent.getInstance().getMicroApplicationContext().findServiceByInterface(ConfigService.class.getName());
            if (configService == null) {
                SmartAssistantUserLog.i(TAG, "removeConfigChangeListener: configService is null");
                return;
            }
            SmartAssistantUserLog.i(TAG, "removeConfigChangeListener");
            configService.removeConfigChangeListenerV2(configChangeListener);
        } catch (Exception e) {
            SmartAssistantUserLog.e(TAG, "removeConfigChangeListener error: " + e);
        }
    }
}
