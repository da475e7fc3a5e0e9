/*
 * Plain data for one settings row: its row type, texts, optional image, badge, spm tracking data,
 * and the app or local callback a click should run.
 */
package com.alipay.android.phone.home.setting;

import android.support.annotation.Nullable;

import com.alipay.mobile.badgesdk.api.model.BadgeInfo;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.ext.openplatform.app.App;

import java.util.Map;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class SettingModel {
    /**
     * Row types read by SettingAdapter; any other value is drawn as a spacer.
     */
    static final int VIEW_TYPE_DIVIDER = 1;
    static final int VIEW_TYPE_LEFT_RIGHT_MODEL = 2;
    static final int VIEW_TYPE_LOCAL_MODEL = 3;
    //left
    public String leftImageUrl;
    /**
     * -1 means no local image. Both constructors set it, and the adapter then uses a gray
     * placeholder.
     */
    public int leftImageRes;
    public String leftText;
    //Right
    public String rightText;

    public String appId;
    @Nullable
    public String spmId;
    @Nullable
    public Map<String, String> spmParams;

    /**
     * A non-null badgeInfo makes the adapter create a badge view for the row and report SHOW and
     * CLICK actions.
     */
    public BadgeInfo badgeInfo;
    public SettingLocalClickListener localClickListener;
    public App app;
    public int itemPositionStyle;
    public int viewType;

    public SettingModel(int viewType) {
        this.leftImageRes = -1;
        this.viewType = viewType;
    }

    /**
     * Meant for rows handled locally. It sets no appId or app, because the callback takes the
     * click before onModelClick would need them.
     */
    public SettingModel(int viewType, int itemPositionStyle, String leftText, SettingLocalClickListener localClickListener) {
        this.leftImageRes = -1;
        this.viewType = viewType;
        this.itemPositionStyle = itemPositionStyle;
        this.leftText = leftText;
        this.localClickListener = localClickListener;
    }
}
