/*
 * Describes a card template by its id and two values read from its ext, and converts itself to the
 * card SDK's CSTemplateInfo using a string-to-integer map.
 */
package com.alipay.mobile.alipassapp.alkb.flex.datadriver;

import com.alipay.mobile.antcardsdk.api.model.card.CSTemplateInfo;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Map;

@MpaasClassInfo(BundleName = "android-phone-wallet-alipassapp", ExportJarName = "unknown", Product = "卡包", Level = "product")
public interface ITemplateInfo {
    String getTemplateStyleFromExt();

    String getUpgradePolicyFromExt();

    String templateId();

    CSTemplateInfo transformCSTemplateInfo(Map<String, Integer> map);
}
