/*
 * Builds the processing-style settings of the card SDK option type for three kinds of page: common
 * pages and the DI page, whose style comes from DataProcessorHelper, and the main tab page, whose
 * style is built here. Each public getter wraps the chosen style in a fresh AlpCSProcessConfig
 * holder. Every method first asks PatchProxy: when changeQuickRedirect is set and the proxy
 * reports isSupported, the proxy's result is returned instead of running the body. Building the
 * main page style also records "fristScreen" in ConfigStore.
 */
package com.alipay.mobile.alipassapp.alkb.flex.datadriver;

import android.text.TextUtils;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.alipassapp.biz.monitor.ConfigStore;
import com.alipay.mobile.alipassapp.biz.AlipassBizConfig;
import com.alipay.mobile.alipassapp.services.AlipassLogger;
import com.alipay.mobile.antcardsdk.api.CSProcessOption;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-alipassapp", ExportJarName = "unknown", Product = "卡包", Level = "product")
public class AlpCSProcessConfigFactory {
    /**
     * Shared by every method of this class; while it is null, every body runs as written.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "AlpCSProcessConfigFactory";

    public AlpCSProcessConfigFactory() {
        if (changeQuickRedirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "0");
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
            }
        }
    }

    @MpaasClassInfo(BundleName = "android-phone-wallet-alipassapp", ExportJarName = "unknown", Product = "卡包", Level = "product")
    public static class AlpCSProcessConfig {
        public static ChangeQuickRedirect changeQuickRedirect;
        public CSProcessOption.ProcessStyle processStyle;

        public AlpCSProcessConfig() {
            if (changeQuickRedirect != null) {
                ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "0");
                if (constructorCode != null) {
                    constructorCode.afterSuper(this);
                }
            }
        }
    }

    /**
     * Passes both arguments unchanged to DataProcessorHelper, which is the only style source for
     * the common and DI configs.
     */
    private CSProcessOption.ProcessStyle getCsProcessStype(boolean inOldProcess, String prePageCode) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inOldProcess, prePageCode, boolean.class, String.class, CSProcessOption.ProcessStyle.class}, this, changeQuickRedirect, "2");
            if (proxy.isSupported) {
                return (CSProcessOption.ProcessStyle) proxy.result;
            }
        }
        return DataProcessorHelper.getProcessStyle(inOldProcess, prePageCode);
    }

    /**
     * Returns a new instance on each call, so no instance state is shared beyond the static
     * redirect field.
     */
    public static AlpCSProcessConfigFactory getInstance() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(null, changeQuickRedirect, "4", AlpCSProcessConfigFactory.class);
            if (proxy.isSupported) {
                return (AlpCSProcessConfigFactory) proxy.result;
            }
        }
        return new AlpCSProcessConfigFactory();
    }

    private static CSProcessOption.ProcessStyle getMainPageProcessStyle(String pid, String utdid) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{pid, utdid, String.class, String.class, CSProcessOption.ProcessStyle.class}, null, changeQuickRedirect, "6");
            if (proxy.isSupported) {
                return (CSProcessOption.ProcessStyle) proxy.result;
            }
        }
        // With pid "T1C2" and utdid "P9" the identifier is "alptab_T1C2_P9"; a null argument is
        // concatenated as the text "null".
        String processIdentifier = "alptab_" + pid + "_" + utdid;
        CSProcessOption.ProcessStyle alpCSProcessStyle = null;
        // The identifier always starts with the fixed prefix, so this branch always runs and a
        // non-null style is returned.
        if (!TextUtils.isEmpty(processIdentifier)) {
            alpCSProcessStyle = new CSProcessOption.ProcessStyle();
            alpCSProcessStyle.identifer = processIdentifier;
            alpCSProcessStyle.type = CSProcessOption.ProcessType.ProcessType_all;
            alpCSProcessStyle.loadType = CSProcessOption.ProcessLoadType.ProcessLoadType_fristScreen;
            CSProcessOption.CSFristScreenOption option = new CSProcessOption.CSFristScreenOption();
            // Caching is only switched off when the business config asks for it; otherwise the
            // option keeps its default cache setting.
            if (AlipassBizConfig.shouldDisableFirstScreenCache()) {
                option.cache = false;
            }
            alpCSProcessStyle.setFristScreenOption(option);
            // Records the chosen style under a fixed key each time a main page style is built, and
            // the debug log repeats it.
            ConfigStore.getInstance().put("ALPPASS_HOME_TAB_PROCESS_STYLE", "fristScreen");
            AlipassLogger.debug(TAG, "getMainPageProcessStyle:fristScreen");
        }
        return alpCSProcessStyle;
    }

    public AlpCSProcessConfig getCommonProcessConfig(boolean inOldProcess, String prePageCode) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inOldProcess, prePageCode, boolean.class, String.class, AlpCSProcessConfig.class}, this, changeQuickRedirect, "1");
            if (proxy.isSupported) {
                return (AlpCSProcessConfig) proxy.result;
            }
        }
        AlpCSProcessConfig alpCSProcessConfig = new AlpCSProcessConfig();
        alpCSProcessConfig.processStyle = getCsProcessStype(inOldProcess, prePageCode);
        return alpCSProcessConfig;
    }

    public AlpCSProcessConfig getDIProcessConfig() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, changeQuickRedirect, "3", AlpCSProcessConfig.class);
            if (proxy.isSupported) {
                return (AlpCSProcessConfig) proxy.result;
            }
        }
        AlpCSProcessConfig alpCSProcessConfig = new AlpCSProcessConfig();
        // The DI page is styled as a common page outside the old process, with an empty previous
        // page code.
        alpCSProcessConfig.processStyle = getCsProcessStype(false, "");
        return alpCSProcessConfig;
    }

    public AlpCSProcessConfig getMainPageProcessConfig(String tradeCode, String channelId, String pageId) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{tradeCode, channelId, pageId, String.class, String.class, String.class, AlpCSProcessConfig.class}, this, changeQuickRedirect, "5");
            if (proxy.isSupported) {
                return (AlpCSProcessConfig) proxy.result;
            }
        }
        AlpCSProcessConfig alpCSProcessConfig = new AlpCSProcessConfig();
        // Trade code and channel are joined with no separator to form the pid, and the page id
        // fills the utdid slot: "A", "B", "P" give "alptab_AB_P".
        alpCSProcessConfig.processStyle = getMainPageProcessStyle(tradeCode + channelId, pageId);
        return alpCSProcessConfig;
    }
}
