/*
 * Stores and reads a per-user tag string, and maps the app's display mode to and from version
 * names. getUserModelTag and setUserModelTag build the same storage key by passing "userModelTag"
 * plus the logged-in user id to MD5Util.encrypt, so a tag is read back under the account it was
 * written for. The version is read from the settings' app mode and changed by switching that mode
 * on a background task, which reports through a callback. Every method first offers its call to
 * PatchProxy while changeQuickRedirect is set, and returns the proxy's result when it is
 * supported.
 */
package com.alipay.multiplatform.common.common_teclabilities.ability;

import android.text.TextUtils;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.ext.dbhelper.SecurityShareStore;
import com.alipay.mobile.framework.service.ext.security.AccountService;
import com.alipay.mobile.framework.settings.SettingsManager;
import com.alipay.mobile.wallet.xiaomiservice.util.ExecutorUtils;
import com.alipay.mobile.common.utils.MD5Util;
import com.alipay.multiplatform.common.tecla.base.TeclaContext;
import com.alipay.multiplatform.common.tecla_interface.callee.UserModelServiceAbility;
import com.alipay.multiplatform.common.tecla_interface.callee.UserModelServiceUpdateUserModelVersionEvent;
import com.alipay.multiplatform.common.tecla_interface.callee.UserModelServiceUserModelTagParams;
import com.alipay.multiplatform.common.tecla_interface.callee.UserModelServiceUserModelVersionParams;

import java.util.ArrayList;
import java.util.List;

@MpaasClassInfo(BundleName = "multiplatform-common-mpaas_common_teclabilities", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-common-mpaas_common_teclabilities")
public class TeclaUserModelServiceAbilityImpl extends UserModelServiceAbility {
    private static final String TAG = "TeclaUserModelServiceAbilityImpl";
    /**
     * While non-null, each method routes through PatchProxy first with its own id string, "1"
     * through "6", and skips its own body if the proxy reports the call supported.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private String getCurrentUserId() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, changeQuickRedirect, "1", String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
        }
        // The user id looked up here feeds the tag storage key, so tags follow whichever account
        // is currently logged in.
        AccountService accountService = (AccountService) LauncherApplicationAgent.getInstance().getMicroApplicationContext().findServiceByInterface(AccountService.class.getName());
        return accountService.getCurrentLoginUserId();
    }

    @Override // com.alipay.multiplatform.common.tecla_interface.callee.UserModelServiceAbility
    public List<String> getUserModelTag(TeclaContext tc) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(tc, this, changeQuickRedirect, "2", TeclaContext.class, List.class);
            if (proxy.isSupported) {
                return (List) proxy.result;
            }
        }
        // This key must be built exactly as in setUserModelTag, or reads will miss the stored
        // value.
        String encryptWrapAccount = MD5Util.encrypt("userModelTag" + getCurrentUserId());
        String userModelTag = SecurityShareStore.getStringV2(encryptWrapAccount);
        LoggerFactory.getTraceLogger().info(TAG, "getUserModelTag:" + userModelTag);
        // A missing or empty stored value comes back as an empty list rather than null.
        return userModelTagAsList(userModelTag);
    }

    @Override // com.alipay.multiplatform.common.tecla_interface.callee.UserModelServiceAbility
    public String getUserModelVersion(TeclaContext tc) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(tc, this, changeQuickRedirect, "3", TeclaContext.class, String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
        }
        String appMode = SettingsManager.getInstance().getSettings().getAppMode();
        // Only the exact mode "bigFontSize" counts; a null mode or any other value yields
        // "StandardVersion".
        boolean isBigFont = "bigFontSize".equals(appMode);
        LoggerFactory.getTraceLogger().info(TAG, "老年版切流到框架，当前版本是否老年版：" + isBigFont);
        if (isBigFont) {
            return "SeniorsVersion";
        }
        return "StandardVersion";
    }

    @Override // com.alipay.multiplatform.common.tecla_interface.callee.UserModelServiceAbility
    public boolean setUserModelTag(TeclaContext tc, UserModelServiceUserModelTagParams input) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{tc, input, TeclaContext.class, UserModelServiceUserModelTagParams.class, boolean.class}, this, changeQuickRedirect, "4");
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        String userModelTag = input.getUserModelTag();
        LoggerFactory.getTraceLogger().info(TAG, "setUserModelTag:" + userModelTag);
        // The store's boolean result is returned as this method's result.
        return SecurityShareStore.putStringV2(MD5Util.encrypt("userModelTag" + getCurrentUserId()), userModelTag);
    }

    @Override // com.alipay.multiplatform.common.tecla_interface.callee.UserModelServiceAbility
    public void updateUserModelVersion(TeclaContext tc, UserModelServiceUserModelVersionParams input, UserModelServiceUpdateUserModelVersionEvent cb) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{tc, input, cb, TeclaContext.class, UserModelServiceUserModelVersionParams.class, UserModelServiceUpdateUserModelVersionEvent.class, void.class}, this, changeQuickRedirect, "5");
            if (proxy.isSupported) {
                return;
            }
        }
        String modelVersion = input.getModelVersion();
        LoggerFactory.getTraceLogger().info(TAG, "使用版本中心切换:" + modelVersion);
        // The mode switch runs on an executor, so this method returns at once and cb fires later
        // from the switch callback.
        ExecutorUtils.getInstance().executeTask(new Runnable() {
            public void run() {
                // Only "SeniorsVersion" selects "bigFontSize"; any other version string, including
                // null, switches to "normal".
                SettingsManager.getInstance().switchToAppMode("SeniorsVersion".equals(modelVersion) ? "bigFontSize" : "normal", (code, msg) -> {
                    LoggerFactory.getTraceLogger().info(TAG, "版本中心切换结果，code=" + code + ", msg=" + msg + ", version=" + modelVersion);
                    // A code of 0 reports success; every other code reports false.
                    cb.onSuccess(code == 0);
                });
            }
        });
    }

    public List<String> userModelTagAsList(String userModelTag) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(userModelTag, this, changeQuickRedirect, "6", String.class, List.class);
            if (proxy.isSupported) {
                return (List) proxy.result;
            }
        }
        // A fresh list is returned on every path, so callers never receive null.
        ArrayList<String> tagList = new ArrayList<>();
        try {
            if (!TextUtils.isEmpty(userModelTag)) {
                if (userModelTag.contains(",")) {
                    // For example "a,b" gives [a, b], and "a,,b" keeps an empty middle entry,
                    // while String.split drops trailing empty entries, so "a,b," gives [a, b].
                    String[] tags = userModelTag.split(",");
                    for (String tag : tags) {
                        tagList.add(tag);
                    }
                } else {
                    // A value with no comma becomes a one-element list holding the whole string.
                    tagList.add(userModelTag);
                }
            }
        } catch (Exception e) {
            // Any exception is logged, and the list is returned with whatever entries were added
            // before it.
            LoggerFactory.getTraceLogger().warn(TAG, e);
        }
        return tagList;
    }
}
