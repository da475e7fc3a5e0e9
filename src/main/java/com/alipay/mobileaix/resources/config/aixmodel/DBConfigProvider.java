/*
 * Exposes the "mobileaix_config_database" config as a lazily created singleton and forwards its
 * data-clean entries to DataCleanConfig whenever updateConfig is called.
 */
package com.alipay.mobileaix.resources.config.aixmodel;

import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobileaix.resources.config.BaseConfigProvider;
import com.alipay.mobileaixdatacenter.config.DataCleanConfig;

@MpaasClassInfo(ExportJarName = "unknown", BundleName = "android-phone-wallet-mobileaix", Level = "container", Product = "MaiDecision")
public class DBConfigProvider extends BaseConfigProvider {

    @Override
    public String getConfigName() {
        return "mobileaix_config_database";
    }


    @MpaasClassInfo(ExportJarName = "unknown", BundleName = "android-phone-wallet-mobileaix", Level = "container", Product = "MaiDecision")
    private static final class DBConfigProviderHolder {
        /**
         * The JVM initializes this holder class once, on the first getInstance call, so every
         * caller shares this one instance.
         */
        private static DBConfigProvider instance = new DBConfigProvider();
    }

    public static DBConfigProvider getInstance() {
        return DBConfigProviderHolder.instance;
    }

    private DBConfigProvider() {

    }

    /**
     * Each data-clean key that is present is read as a string and passed to
     * DataCleanConfig.updateDataCleanConfig; an absent key leaves the current setting as it is.
     */
    public void updateConfig() {
        // initConfigJo(true) runs first so that configJo is set before its keys are checked.
        initConfigJo(true);
        if (configJo.containsKey("DataCleanConfig")) {
            DataCleanConfig.getInstance().updateDataCleanConfig(configJo.getString("DataCleanConfig"));
        }
        if (configJo.containsKey("DataCleanInterval")) {
            DataCleanConfig.getInstance().updateDataCleanConfig(configJo.getString("DataCleanInterval"));
        }


    }
}
