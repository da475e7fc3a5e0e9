/*
 * Keeps one RDSWraper per login page type string, built on first request and reused until removed,
 * behind one shared holder created lazily by getInstance. Each page getter hands its
 * LoginPageState type to getRdsByType, which picks the rdsId "RecommendPage" for the two register
 * types and "LoginPage" for any other type. The launch page wrapper is also synchronously
 * initialised before it is cached. removeRdsData drops the map and the shared instance, and
 * removeRdsDataByType drops a single entry, so later requests build fresh wrappers.
 */
package com.evdetra.account.register.rds;

import com.ali.user.mobile.log.AliUserLog;
import com.ali.user.mobile.login.rds.RDSWraper;
import com.ali.user.mobile.loginupgrade.basepage.LoginPageState;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.quinox.LauncherApplication;

import java.util.HashMap;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "api", Level = "product", Product = "\u767b\u5f55")
public class RdsFragmentPageHolder {
    /**
     * Shared instance; set back to null by removeRdsData, so the next getInstance builds a new
     * holder.
     */
    private static RdsFragmentPageHolder rdsFragmentPageHolder;
    private HashMap<String, RDSWraper> rdsWrapperHashMap;

    public RdsFragmentPageHolder() {
        rdsWrapperHashMap = new HashMap<>();
    }
    /**
     * The outer null check skips locking once the holder exists; the inner check under the class
     * lock keeps two racing threads from each constructing one.
     */
    public static RdsFragmentPageHolder getInstance() {
        if (null == rdsFragmentPageHolder) {
            synchronized (RdsFragmentPageHolder.class) {
                if (null == rdsFragmentPageHolder) {
                    rdsFragmentPageHolder = new RdsFragmentPageHolder();
                }
            }
        }
        return rdsFragmentPageHolder;

    }

    public RDSWraper getAccountPageRdsWrapper() {
        return getRdsByType(LoginPageState.AccountPage.getType());
    }

    public RDSWraper getInputPageRdsWrapper() {
        return getRdsByType(LoginPageState.InputAccountPage.getType());

    }

    public RDSWraper getVerifyPageRdsWrapper() {
        return getRdsByType(LoginPageState.VerifyPage.getType());

    }

    public RDSWraper getRegisterInputPageRdsWrapper() {
        return getRdsByType(LoginPageState.RegisterMainPage.getType());

    }

    public RDSWraper getRegisterEmailRdsWrapper() {
        return getRdsByType(LoginPageState.RegisterEmailPage.getType());
    }

    /**
     * Rebuilds the map if removeRdsData nulled it, then on first use creates a "LoginPage"
     * wrapper, runs initPageSync with "RecommendPage" and caches it, so the closing getRdsByType
     * finds the entry rather than creating an uninitialised one.
     */
    public RDSWraper getLaunchPageRdsWrapper() {
        if (rdsWrapperHashMap == null) {
            rdsWrapperHashMap = new HashMap<>();
        }
        if (rdsWrapperHashMap.get(LoginPageState.LaunchPage.getType()) == null) {
            String rdsId = "LoginPage";
            RDSWraper rdsWraper = new RDSWraper(LauncherApplication.getInstance().getBaseContext(), rdsId);
            rdsWraper.initPageSync(LauncherApplication.getInstance().getBaseContext(), "", "RecommendPage");
            rdsWrapperHashMap.put(LoginPageState.LaunchPage.getType(), rdsWraper);
        }
        return getRdsByType(LoginPageState.LaunchPage.getType());

    }

    /**
     * Example: RegisterEmailPage's type gets "RecommendPage", VerifyPage's type gets "LoginPage";
     * either wrapper is built on the application base context.
     */
    public RDSWraper getRdsByType(String type) {
        if (rdsWrapperHashMap.get(type) == null) {
            String rdsId = "";
            if (LoginPageState.RegisterMainPage.getType().equals(type) || LoginPageState.RegisterEmailPage.getType().equals(type)) {
                rdsId = "RecommendPage";
            } else {
                rdsId = "LoginPage";
            }
            RDSWraper rdsWraper = new RDSWraper(LauncherApplication.getInstance().getBaseContext(), rdsId);
            rdsWrapperHashMap.put(type, rdsWraper);
        }
        return rdsWrapperHashMap.get(type);

    }

    public void removeRdsData() {
        AliUserLog.i("RdsFragmentPageHolder", "removeAllRdsData");
        if(rdsWrapperHashMap != null) {
            rdsWrapperHashMap.clear();
            rdsWrapperHashMap = null;
        }
        rdsFragmentPageHolder = null;
    }

    /**
     * Removing a type absent from the map, or calling this after the map was dropped, does
     * nothing; otherwise the next request for the type builds a new wrapper.
     */
    public void removeRdsDataByType(String type) {
        AliUserLog.i("RdsFragmentPageHolder", "removeRdsDataByType type = " + type);
        if(rdsWrapperHashMap != null) {
            rdsWrapperHashMap.remove(type);
        }
    }
}
