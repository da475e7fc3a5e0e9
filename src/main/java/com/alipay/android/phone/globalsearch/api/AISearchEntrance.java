package com.alipay.android.phone.globalsearch.api;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alipay.mobile.base.config.ConfigService;
import com.alipay.mobile.framework.LauncherApplicationAgent;

/** The AI search entrance of the international home: shown when the switch config carries an entrance item. */
public class AISearchEntrance {
    public static final String CONFIG_KEY = "APGAISearchInternationalEntrance";

    /** The entrance (icons and actions) from the config, or null when it is not configured. */
    public static APGAISearchInternationalEntranceItem showAISearchInternationalEntranceIfNeed() {
        try {
            ConfigService configService = LauncherApplicationAgent.getInstance().getMicroApplicationContext()
                    .findServiceByInterface(ConfigService.class.getName());
            String config = configService == null ? null : configService.getConfig(CONFIG_KEY);
            if (TextUtils.isEmpty(config)) {
                return null;
            }
            APGAISearchInternationalEntranceItem item = JSON.parseObject(config, APGAISearchInternationalEntranceItem.class);
            return item == null || TextUtils.isEmpty(item.icon) ? null : item;
        } catch (Exception e) {
            return null;
        }
    }

    public static class APGAISearchInternationalEntranceItem {
        public String icon;
        public String darkIcon;
        public String homeAction;
        public String searchAction;
    }
}
