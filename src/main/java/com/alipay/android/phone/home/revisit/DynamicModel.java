/*
 * Snapshots a grid dynamic-icon view model into plain fields: a type code, a downgrade flag, and
 * normal and dark variants of the icon, its JSON form and its placeholder. Everything is copied
 * once in the constructor and is read-only afterwards through getters.
 */
package com.alipay.android.phone.home.revisit;

import android.support.annotation.Keep;

import com.alipay.crosser.mpaas_homegridbase.crossercodegen.GridDynamicViewModel;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * dynamic 动态图标模型
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
@Keep
public class DynamicModel {
    private int dynamicType;
    private boolean isDowngradeDisplay;
    private String placeHolder;
    private String icon;
    private String iconForJson;
    private String darkIcon;
    private String darkIconForJson;
    private String darkPlaceHolder;

    /**
     * The model must be non-null. Each of the eight accessors is called exactly once, so a value
     * that changes on the source later is not seen here.
     */
    public DynamicModel(GridDynamicViewModel model) {
        dynamicType = model.dynamicType();
        isDowngradeDisplay = model.isDowngradeDisplay();
        placeHolder = model.placeHolder();
        icon = model.icon();
        iconForJson = model.iconForJson();
        darkIcon = model.darkIcon();
        darkIconForJson = model.darkIconForJson();
        darkPlaceHolder = model.darkPlaceHolder();
    }

    public String getDarkIcon() {
        return darkIcon;
    }

    public String getDarkIconForJson() {
        return darkIconForJson;
    }

    public String getDarkPlaceHolder() {
        return darkPlaceHolder;
    }

    public int getDynamicType() {
        return dynamicType;
    }

    public String getIcon() {
        return icon;
    }

    public String getIconForJson() {
        return iconForJson;
    }

    public String getPlaceHolder() {
        return placeHolder;
    }

    public boolean isDowngradeDisplay() {
        return isDowngradeDisplay;
    }
}
