package com.alipay.mobile.alipassapp.alkb.data;

import com.alipay.mobile.base.config.SimpleConfigGetter;

/**
 * Version switches of the card pack pages, read as text from config (key "ALP_" + upper snake name, as in
 * AlipassBizConfig; null when unset), and the tab group the user was last on.
 */
public class AlkbVersionConfig {
    public static String lastTabGroupType;

    public static String getEnableCardUpToBenefit() {
        return SimpleConfigGetter.INSTANCE.getConfig("ALP_ENABLE_CARD_UP_TO_BENEFIT");
    }

    public static String getEnableMrchGroupVoucher() {
        return SimpleConfigGetter.INSTANCE.getConfig("ALP_ENABLE_MRCH_GROUP_VOUCHER");
    }

    public static String getMrchGroupStructure() {
        return SimpleConfigGetter.INSTANCE.getConfig("ALP_MRCH_GROUP_STRUCTURE");
    }

    public static String getBankCardJoinVersion() {
        return SimpleConfigGetter.INSTANCE.getConfig("ALP_BANK_CARD_JOIN_VERSION");
    }

    public static String getShoppingGuideVersion() {
        return SimpleConfigGetter.INSTANCE.getConfig("ALP_SHOPPING_GUIDE_VERSION");
    }
}
