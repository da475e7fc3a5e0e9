/*
 * Caches the current user id in a lazily created singleton. resolveUserId fills the field on first
 * use, from SecurityShareStore or from AccountService depending on a config flag, and returns the
 * cached value after that. getCurrentUserId and both getUserId overloads lead there.
 * isUserIdChanged always asks AccountService and compares the result with the cached id, treating
 * empty and null alike. It then overwrites the cache with the new id, so one call consumes a
 * detected change.
 */
package com.alipay.android.phone.home.util;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.AlipayApplication;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.ext.dbhelper.SecurityShareStore;
import com.alipay.mobile.framework.service.ext.security.AccountService;

@MpaasClassInfo(BundleName="android-phone-wallet-openplatformhome", Product=":android-phone-wallet-openplatformhome", ExportJarName="unknown", Level="product")
public class UserIdProcessor {

    public static UserIdProcessor instance;

    public static ChangeQuickRedirect redirectTarget;

    /**
     * Holds the shared cached id; null or empty means not yet resolved. isUserIdChanged replaces
     * it on every call.
     */
    public String userId;

    public AccountService accountService;

    public UserIdProcessor() {
        if (redirectTarget != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(redirectTarget, "0");
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
    }

    public static UserIdProcessor getInstance() {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, redirectTarget, "4", UserIdProcessor.class);
            if (proxyResult.isSupported) {
                return ((UserIdProcessor) (proxyResult.result));
            }
        }
        // Every call takes the lock, with no unlocked fast path, so concurrent first calls still
        // create only one instance.
        synchronized(UserIdProcessor.class) {
            if (instance == null) {
                instance = new UserIdProcessor();
            }
            return instance;
        }
    }

    public AccountService getAccountService() {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, redirectTarget, "1", AccountService.class);
            if (proxyResult.isSupported) {
                return ((AccountService) (proxyResult.result));
            }
        }
        // Looked up once; a null lookup result leaves the field null, so the lookup is retried on
        // the next call.
        if (accountService == null) {
            accountService = ((AccountService) (AlipayApplication.getInstance().getMicroApplicationContext().findServiceByInterface(AccountService.class.getName())));
        }
        return accountService;
    }

    /**
     * get current user login id
     */
    @Nullable
    public String getCurrentUserId() {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, redirectTarget, "2", String.class);
            if (proxyResult.isSupported) {
                return ((String) (proxyResult.result));
            }
        }
        // Passes "default" as the from tag, which resolveUserId uses only in its debug log.
        return resolveUserId("default");
    }

    public String getUserId() {
        return getCurrentUserId();
    }

    public String getUserId(String from) {
        return resolveUserId(from);
    }

    public String resolveUserId(String from) {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(from, this, redirectTarget, "3", String.class, String.class);
            if (proxyResult.isSupported) {
                return ((String) (proxyResult.result));
            }
        }
        // Because this checks for empty rather than only null, an empty stored value is read again
        // on each call until a non-empty id is found.
        if (TextUtils.isEmpty(userId)) {
            // With the flag at its default of false, the id comes from SecurityShareStore under
            // currentUserId, falling back to empty. When the flag is true, the id comes from
            // AccountService.
            if (!HomeConfig.getDefaultSpConfig("CFG_UID_GET_ROLLBACK", false)) {
                userId = SecurityShareStore.getStringV2InStartup("currentUserId", "");
            } else {
                userId = getAccountService().getCurrentLoginUserId();
            }
            HomeLoggerUtils.debug("UserIdProcessor", "getCurrentUID, first id =" + userId + ", " + from);
            return userId;
        } else {
            return userId;
        }
    }

    /**
     * 判断userId 是否变化
     */
    public boolean isUserIdChanged() {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, redirectTarget, "5", boolean.class);
            if (proxyResult.isSupported) {
                return ((Boolean) (proxyResult.result));
            }
        }
        // The fresh id always comes from AccountService, regardless of the flag that resolveUserId
        // checks.
        String newUid = getAccountService().getCurrentLoginUserId();
        boolean isEqul = false;
        HomeLoggerUtils.debug("UserIdProcessor", "isUIDChanged, updateUserInfo, old userId= " + userId + ",new userId=" + newUid);
        // Example: a cached null and a new "" count as equal, so the method returns false. A
        // cached "a" and a new "b" return true, and a second call right after returns false unless
        // the id changes again.
        if (TextUtils.isEmpty(userId)) {
            isEqul = TextUtils.isEmpty(newUid);
        } else {
            isEqul = TextUtils.equals(userId, newUid);
        }
        userId = newUid;
        return !isEqul;
    }
}
