/*
 * Decides whether SMS login can be offered for a user and starts it. canAccess requires a cached
 * unified login model with a non-empty login id. It then accepts the mode if that login id is
 * itself a phone number or the cache holds a security phone. start registers the security phone
 * and user id under the login id with SecurityPhoneLoginUtils, then opens the verify page and
 * sends the recommend-login request. start reads the cache stored by canAccess, so canAccess must
 * have run and found a cache first.
 */
package com.ali.user.mobile.strategy.loginmode;

import android.os.Bundle;
import android.text.TextUtils;

import com.ali.user.mobile.cache.UnifyLoginCacheModel;
import com.ali.user.mobile.log.AliUserLog;
import com.ali.user.mobile.login.recommandlogin.utils.SecurityPhoneLoginUtils;
import com.ali.user.mobile.loginupgrade.basepage.LoginBaseFragment;
import com.ali.user.mobile.loginupgrade.service.LoginUpgradeState;
import com.ali.user.mobile.strategy.UnifyLoginCacheStrategy;
import com.ali.user.mobile.util.AccountUtils;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * 短信登录的校验、启动逻辑
 */
@MpaasClassInfo(BundleName = "android-phone-securitycommon-aliuser", ExportJarName = "unknown", Level = "base-component", Product = "unknown")
public class SndMsgUsableLoginMode implements IUsableLoginMode {
    public static ChangeQuickRedirect changeQuickRedirect;
    public LoginBaseFragment fragment;
    public String userId;
    public boolean usable;
    public UnifyLoginCacheModel cache;

    /**
     * Stores the fragment and user id. If the proxy returns a ConstructorCode, construction
     * finishes through afterSuper and these assignments are skipped.
     */
    public SndMsgUsableLoginMode(LoginBaseFragment fragment, String userId) {
        if (changeQuickRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{fragment, userId});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        usable = false;
        this.fragment = fragment;
        this.userId = userId;
    }

    @Override
    public boolean canAccess() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, changeQuickRedirect, "1", boolean.class);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        cache = UnifyLoginCacheModel.getCache(userId);
        // With no cache or an empty login id, usable is left unchanged and no access code is
        // written.
        if (cache != null && !TextUtils.isEmpty(cache.getLoginId())) {
            // A login id that AccountUtils.isPhone accepts passes even without a security phone. A
            // login id it rejects needs a non-empty security phone.
            usable = AccountUtils.isPhone(cache.getLoginId()) || !TextUtils.isEmpty(cache.getSecurityPhone());
        }
        AliUserLog.i("SndMsgUsableLoginMode", "短信登录可用性为: " + usable + " unifyCacheModel: " + (cache == null ? "null" : cache.toString()) );
        return usable;
    }

    @Override
    public boolean isUsable() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, changeQuickRedirect, "3", boolean.class);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        // Returns the verdict from the last canAccess; false until a check passes.
        return usable;
    }

    @Override
    public void start(Bundle bundle) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(bundle, this, changeQuickRedirect, "4", Bundle.class, void.class);
            if (proxyResult.isSupported) {
                return;
            }
        }
        //根据缓存和uid预绑定安全手机号
        SecurityPhoneLoginUtils.getInstance().addSecurityPhone(cache.getLoginId(),
                cache.getSecurityPhone());
        // Both mappings are keyed by the same login id, and both are added before the verify page
        // opens.
        SecurityPhoneLoginUtils.getInstance().addSecurityUid(cache.getLoginId(), userId);
        // Same order as the other modes: verify page with the cache, then the recommend-login
        // request, both tagged SmsLogin.
        UnifyLoginCacheStrategy.goVerifyPage(fragment, LoginUpgradeState.SmsLogin.getType(), bundle, cache);
        UnifyLoginCacheStrategy.startRecommendLoginRequest(fragment, LoginUpgradeState.SmsLogin.getType(), userId, bundle);
    }

    @Override
    public String getName() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, changeQuickRedirect, "2", String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
        }
        return "withsndmsg";
    }

}
