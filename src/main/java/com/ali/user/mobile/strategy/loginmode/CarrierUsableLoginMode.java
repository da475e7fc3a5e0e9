/*
 * Decides whether carrier number-fetch login can be offered for a user and starts it. canAccess
 * reads the unified login cache, then compares it with carrier info prefetched by
 * CarrierLoginService. The prefetched carrier type must match the device's current operator type,
 * and the cached local phone must equal the prefetched number. Each failed step writes its own
 * code to the shared UnifyLoginCacheStrategy.accessCode. The cache and verdict are kept on the
 * instance for isUsable and start, so canAccess must run first.
 */
package com.ali.user.mobile.strategy.loginmode;

import android.os.Bundle;
import android.text.TextUtils;

import com.ali.user.mobile.cache.UnifyLoginCacheModel;
import com.ali.user.mobile.log.AliUserLog;
import com.ali.user.mobile.login.carrier.CarrierLoginService;
import com.ali.user.mobile.login.carrier.CarrierPreFetchInfo;
import com.ali.user.mobile.login.carrier.CarrierTypeFactory;
import com.ali.user.mobile.loginupgrade.basepage.LoginBaseFragment;
import com.ali.user.mobile.loginupgrade.service.LoginUpgradeState;
import com.ali.user.mobile.strategy.UnifyLoginCacheStrategy;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * 取号登录的校验、启动逻辑
 */
@MpaasClassInfo(BundleName = "android-phone-securitycommon-aliuser", ExportJarName = "unknown", Level = "base-component", Product = "unknown")
public class CarrierUsableLoginMode implements IUsableLoginMode {
    public static ChangeQuickRedirect changeQuickRedirect;
    public LoginBaseFragment fragment;
    public String userId;
    public boolean usable;
    public UnifyLoginCacheModel cache;

    /**
     * Stores the fragment and user id. If the proxy returns a ConstructorCode, construction
     * finishes through afterSuper instead.
     */
    public CarrierUsableLoginMode(LoginBaseFragment fragment, String userId) {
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
        // With a null cache or an empty login id, every check below is skipped: usable keeps its
        // current value and accessCode is not written.
        cache = UnifyLoginCacheModel.getCache(userId);
        CarrierPreFetchInfo info = null;
        if (cache != null && !TextUtils.isEmpty(cache.getLoginId())) {
            //获取本地缓存的取号信息
            info = CarrierLoginService.getInstance().getCarrierPreFetchInfo();
            // TextUtils.equals treats two nulls as equal, so a null carrierType passes only when
            // the operator type is also null.
            if (info != null && TextUtils.equals(info.carrierType, CarrierTypeFactory.getCarrierOperatorType())) {
                // Usable becomes true only when a local phone is cached and equals the prefetched
                // number. For example, a matching carrier with the same number on both sides
                // passes.
                if (this.cache.getLocalPhone() != null && TextUtils.equals(this.cache.getLocalPhone(), info.number)) {
                    usable = true;
                } else {
                    // No cached local phone gives 3007; a cached phone that differs from the
                    // prefetched number gives 3008.
                    UnifyLoginCacheStrategy.accessCode = this.cache.getLocalPhone() == null ? 3007 : 3008;
                }
            } else {
                // No prefetched info gives 3005; info present but for a different carrier type
                // gives 3006.
                UnifyLoginCacheStrategy.accessCode = info == null ? 3005 : 3006;
            }

        }
        // info is null here when the cache check failed or nothing was prefetched. Both cases log
        // as null.
        AliUserLog.i("CarrierUsableLoginMode", "取号登录可用性为: " + usable + " unifyCacheModel: " + (cache == null ? "null" : cache.toString()) +
                "本地取号缓存: " + (info == null ? "null" : info.toString()));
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
        // Returns the verdict left by canAccess, which stays false until a check passes.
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
        // The verify page opens before the recommend-login request. Both use the CarrierLogin
        // type, and the verify page receives the cache stored by canAccess.
        UnifyLoginCacheStrategy.goVerifyPage(fragment, LoginUpgradeState.CarrierLogin.getType(), bundle, cache);
        UnifyLoginCacheStrategy.startRecommendLoginRequest(fragment, LoginUpgradeState.CarrierLogin.getType(), userId, bundle);
    }

    @Override
    public String getName() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, changeQuickRedirect, "2", String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
        }
        // Mode key for this class. Each mode here returns a different key.
        return "withcarriertoken";
    }

}
