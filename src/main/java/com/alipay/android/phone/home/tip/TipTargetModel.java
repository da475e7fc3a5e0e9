/*
 * A plain, mutable data holder with public fields and no methods. showMask, clickDismiss and
 * fromServer start true, every other flag starts false, numbers at 0 and references at null.
 */
package com.alipay.android.phone.home.tip;

import com.alipay.android.phone.home.util.Callback;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Map;

/** One home tip: what it points at (app id, type), its text, look, behaviour and logging. */
@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class TipTargetModel {
    public enum TYPE {
        RECOMMEND, TIMELIMIT, MINIAPP_COLLECT, MINIAPP_RECENTUSEV2, MINI_APPS_REVISIT_TIP, MINI_APP_COLLAPSE_TIP,
        NEW_USER_GUIDE_TIP, OLD_USER_GUIDE_TIP, NEW_USER_VERSION_KINGKONG_TIP, GRID_NEW_BRAND_TIP, KINGKONG_NEW_BRAND_TIP
    }

    public TYPE type;
    public String appId;
    public String title;
    public String content;
    public String tipText;
    public String actionText;
    public String tips;
    public String tipTag;
    public int index;
    public int cancelCount;
    public long playTime;
    public boolean enabled;
    public boolean sticky;
    public boolean closable;
    public boolean popAbove;
    public boolean defaultStyle;
    public boolean hasEnterAnim;
    public boolean forceShow;
    public boolean showMask = true;
    public boolean clickDismiss = true;
    public boolean fromServer = true;
    /** Told (with 0) when the tip starts showing. */
    public Callback<Integer> itemLayout;
    /**
     * Declared as a raw Callback, without the type argument itemLayout carries, so its callback
     * value type is unchecked here.
     */
    public Callback tipCallback;
    public String spm;
    public Map<String, String> spmExtParams;
    public String actionSpm;
    public Map<String, String> actionSpmExtParams;
    public String exposeSpm;
    public Map<String, String> exposeParams;
    public String clickSpm;
    public Map<String, String> clickParams;
    public Map<String, String> extParams;
    /**
     * Unlike the String-valued maps above, values here may be of any type, so only reads are
     * type-safe without a cast.
     */
    public Map<String, ?> trackingParams;
}
