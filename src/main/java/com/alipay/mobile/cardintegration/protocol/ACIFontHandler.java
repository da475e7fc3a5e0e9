package com.alipay.mobile.cardintegration.protocol;

import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.List;
import java.util.Map;

/**
 * 字体和Emotion等容器以来的相关配置
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-antcardsdk_api", ExportJarName = "api", Level = "container", Product = "卡片容器(CardSdk)")
public interface ACIFontHandler {
    /**
     * 获得支持的字体家族
     */
    public List<String> getFontFamilies();

    /**
     * 获得当前语言
     */
    public String getCurrentLanguage();

    /**
     * 根据字体名称，获得该字体的路径
     * @return
     */
    public String getFontPath(String fontName);

    /**
     * 获得当前应用的模式名称
     * @return
     */
    public String getAppMode();

    /**
     * 根据当前字体缩放获得自定义单位
     */
    public Map<String, Float> getCustomUnit(float currentFontScale);

    /**
     * EMOTION，表情资源
     * @return
     */
    public Map<String, String> getRichLabelEmotions();

    /**
     * 获得当前字号等级
     * @return
     */
    public int getCurrentFontSizeLevel();

    /**
     * 根据字号等级获得文字缩放倍数
     */
    public float getTextScale(int level);
}
