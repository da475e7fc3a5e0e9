/*
 * Collects the string keys, app ids, broadcast action names, config keys and numeric limits used
 * by the home module as public static fields, plus a constructor whose only work is a patch hook.
 * Most fields are static final with constant initializers, so Java copies their values into every
 * class that reads them, and a changed value only takes effect once those classes are recompiled.
 * The block of non-final static Strings near the end is read at run time instead and can be
 * reassigned by any code, which changes it for every later reader.
 */
package com.alipay.android.phone.home.util;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Arrays;
import java.util.List;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class AlipayHomeConstants {
    /**
     * Shared by every instance; when it is non-null the constructor consults PatchProxy, otherwise
     * construction does nothing beyond Object's.
     */
    public static ChangeQuickRedirect patchRedirect;
    public static final String ACTION_EXTRA_ADD_TO_FAVORITE = "addToFavorite";
    public static final String ACTION_EXTRA_ADD_TO_FAVORITE_KEY = "action";
    public static final String ACTION_EXTRA_REMOVE_FAVORITE = "removeFromFavorite";
    public static final String ACTION_MINIAPP_COLLECT = "global_broadcast_tiny_app_favorite";
    public static final String ACTION_MINIAPP_COLLECT_V2 = "broadcast_tiny_app_favorite_changed";
    public static final String ADD_APP_TO_HOME = "addAppToHome";
    public static final String ADD_TO_HOME_CALLBACK_ID = "callbackId";
    public static final String ADD_TO_HOME_KEY = "targetAppId";
    public static final String ADD_TO_HOME_RESTRICTED_KEY = "isRestricted";
    public static final String ADD_TO_HOME_RESULT_KEY = "code";
    /**
     * Same text "type" as HOME_SUB_PAGE_KEY_TYPE, so if both kinds of data went into one map they
     * would share a single entry.
     */
    public static final String ADD_TO_HOME_TYPE_KEY = "type";
    public static final String ADD_TO_HOME_TYPE_VALUE_SILENT = "silent";
    public static final String ALIPAY_APP_ID_JINNI_TAB = "jinni";
    public static final String ALIPAY_CARD = "20000021";
    public static final String ALIPAY_COLLECT = "20000123";
    public static final String ALIPAY_HEALTHCODE = "2021001139676873";
    public static final String ALIPAY_HOME_APPID = "20000002";
    public static final String ALIPAY_LEFT_DRAWER = "20002228";
    public static final String ALIPAY_MINIAPP = "2018072560844004";
    public static final String ALIPAY_PAY = "20000056";
    /**
     * Same value as ALIPAY_PAY, so comparing an id against either one gives the same answer and
     * the two cannot be told apart by value.
     */
    public static final String ALIPAY_PAY_COLLECT = "20000056";
    public static final String ALIPAY_SCAN = "10000007";
    public static final String ALIPAY_SEARCH = "20001003";
    public static final String ALIPAY_SECOND_FLOOR = "20002195";
    public static final String ALIPAY_TRAVEL = "20002047";
    /**
     * Same value as ALIPAY_TRAVEL_OVERSEAS_V2, while ALIPAY_TRAVEL_OVERSEAS_V1 holds a different
     * id, so code reading this constant gets the V2 id.
     */
    public static final String ALIPAY_TRAVEL_OVERSEAS = "2060090000363632";
    public static final String ALIPAY_TRAVEL_OVERSEAS_V1 = "2021003199692946";
    public static final String ALIPAY_TRAVEL_OVERSEAS_V2 = "2060090000363632";
    public static final String APP_ADD_TO_HOME_INTENT = "kHomeEditModeNotification";
    public static final String APP_MODE_BIG_FONT_SIZE_V2 = "bigFontSizev2";
    public static final String APP_MODE_INTERNATIONAL_V2 = "INTv2";
    public static final String APP_VERSION_10_7_90 = "APP_VERSION_10_7_90";
    public static final String BIZ_SOURCE_APPCENTER = "1000_appcenter";
    public static final String BUSINESS_ID_OPENPLATFORM = "wallet_home";
    public static final String CDP_BADGE_SHOW_LOTTIE = "animated";
    public static final String CEP_ACTION_NAME_START_APP = "FontPageStartApp";
    public static final String DYNAMIC_SYNC_TYPE = "NOTIFY_RPC_DYNAMIC_SYNC";
    public static final String EXTRA_KEY_EDIT = "editMode";
    /**
     * Spelled "appId" with a capital I, unlike HOME_SUB_PAGE_KEY_APPID's "appid"; string keys are
     * case-sensitive, so the two are different keys and must not be swapped.
     */
    public static final String HOME_APPID_ADD_KEY = "appId";
    public static final String HOME_APP_DELETE_INTENT = "com.alipay.android.phone.openplatform.delete.app";
    public static final String HOME_APP_DELETE_KEY = "hasAppDelete";
    public static final String HOME_APP_LIST_CHANGE = "com.alipay.app.list.notification.change";
    public static final String HOME_APP_MODE_OLDER_CHANGE = "com.alipay.app.mode.older.change";
    public static final String HOME_APP_OVERSEAS_SERVICES_SWITCH = "com.alipay.app.mode.overseas_services_switch";
    public static final String HOME_CONFIG_APP_CENTER = "app_center";
    public static final String HOME_CONFIG_CITY_ATMOSPHERE = "city_atmosphere";
    public static final String HOME_CONFIG_MINIAPP_COLLCT_TIP = "miniAppCollectTip";
    public static final String HOME_CONFIG_MINIAPP_TIP = "miniAppRecentUseTip";
    public static final String HOME_CONFIG_PAY_TIP = "payTip";
    public static final String HOME_CONFIG_SWITCH_CITY = "switch_city";
    public static final String HOME_CONFIG_TOP_FOUR = "home_top_four";
    public static final String HOME_CONFIG_TOP_FOUR_CONFIG = "home_top_four_config";
    public static final String HOME_CONFIG_TRAVEL_TIP = "travelTip";
    public static final String HOME_CONFIG_WEATHER = "homeWeather";
    public static final int HOME_GRID_APP_MAX_SIZE = 15;
    /**
     * Ends in an underscore, like HOME_TITLE_BAR and HOME_USUAL, so text appended to it to build a
     * key needs no separator of its own.
     */
    public static final String HOME_KING_KONG = "HOME_KING_KONG_";
    public static final String HOME_MODULE_DECORATION = "homeDecoration";
    public static final String HOME_MODULE_GRID = "9box";
    public static final String HOME_MODULE_GRID_CODE = "1053";
    public static final String HOME_MONITORSOURCE = "home_monitorSource";
    public static final String HOME_PAGE_TYPE = "sceneMemberType";
    public static final String HOME_PAGE_TYPE_SIMPLE = "NEW_SIMPLE_PAGE";
    public static final String HOME_SUB_PAGE_CHANGE_INTENT = "com.alipay.home.subPage.change";
    public static final String HOME_SUB_PAGE_KEY_APPID = "appid";
    public static final String HOME_SUB_PAGE_KEY_TYPE = "type";
    public static final String HOME_SUB_PAGE_VALUE_HIDE = "hide";
    public static final String HOME_SUB_PAGE_VALUE_SHOW = "show";
    public static final String HOME_TITLE_BAR = "HOME_TITLE_BAR_";
    public static final String HOME_TOP_VOICE_BUTTON = "home_top_voice_button";
    /**
     * Holds the same text as SOURCE_HOME_TO_EDIT, so both constants match the same incoming value.
     */
    public static final String HOME_TO_EDIT = "home_to_edit";
    public static final String HOME_USUAL = "HOME_USUAL_";
    public static final String INTENT_APP_CENTER_RECENT_USED_APP_UPDATED = "app_center_recent_used_app_updated";
    public static final String INTENT_HOME_TOP_APPS_STYLE_CHANGE = "HomeTopAppsStyleChanged";
    public static final String INTENT_TINY_APP_TIMELIMIT_CLICK = "NEBULANOTIFY_kHomeTimeLimitAppDidClickedNotification";
    public static final String KEY_ACCOUNT_PROTECT = "minor_protection_mode_zhifubao";
    public static final String KEY_CDP_CDP_CHINFO = "cdpchinfo";
    public static final String KEY_CDP_CDP_TRACE = "cdptrace";
    public static final String KEY_CDP_EXTINFO = "_cdp_extinfo";
    public static final String KEY_CDP_EXTINFO_V2 = "_cdp_extinfoV2";
    public static final String KEY_CDP_SCM = "scm";
    public static final String KEY_CURRENT_CITY_CODE = "curCityCode";
    public static final String KEY_CURRENT_DISTINCT_CODE = "curDistrictCode";
    public static final String KEY_DEVICE_PROTECT = "minor_protection_mode_phone";
    public static final String KEY_DISTINCT_CODE = "districtCode";
    public static final String KEY_EXT_AD_CODE = "adCode";
    public static final String KEY_EXT_HAVE_LOTTIE = "haveLottie";
    public static final String KEY_HOME_PAGE_CITY_CODE = "homePageCityCode";
    public static final String KEY_HOME_TOP_APPS_STYLE = "HomeTopAppsStyle";
    public static final String KEY_MEDIA_TYPE = "mediaType";
    public static final String KEY_RECENT_USE_PAGE_SHOW = "KEY_RECENT_USE_PAGE_SHOW";
    public static final String KEY_SHOW_TYPE = "showType";
    /**
     * The jump codes KINGKONG_JUMP_STARTAPP, SNAPSHOT_JUMP_NORMAL,
     * TITLE_BAR_JUMP_CITY_SELECT_VIEW, TITLE_BAR_JUMP_SEARCH_BUTTON and USUAL_JUMP_STARTAPP take
     * the five distinct values 0 to 4; a new code needs a value outside that range to stay
     * distinguishable from them.
     */
    public static final int KINGKONG_JUMP_STARTAPP = 3;
    public static final String MAKET_SCENE_KEY = "scene";
    public static final String MARKET_TINY_APP_ID = "2021001144687534";
    /**
     * The four size limits in this class are independent numbers: 11 here, 68 for my apps, 7 for
     * recent apps and 15 for HOME_GRID_APP_MAX_SIZE; none is derived from another, so changing one
     * does not move the others.
     */
    public static final int MAX_HOME_APP_COUNT = 11;
    public static final int MAX_MY_APPS_COUNT = 68;
    public static final int MAX_RECENT_APP_COUNT = 7;
    public static final String MINOR_PROTECT_MODE = "minor_protection_mode";
    public static final String MORE_APP_ONLINE = "online";
    public static final String MORE_APP_V1 = "v1";
    public static final String MORE_APP_V2 = "v2";
    public static final String MSG_CODE_RPC_NO_NET_TOAST = "com.alipay.mobile.base.rpc.RPC_NO_NET_TOAST";
    public static final String NATIVE_MARKET_SCHEMA = "alipays://platformapi/startapp?appId=20000081";
    /**
     * A query fragment that ends right after "home_monitorSource=", the same text as
     * HOME_MONITORSOURCE, so the source value has to be appended to it; it carries no leading "?"
     * or "&".
     */
    public static final String NATIVE_MARKET_SCHEMA_EDIT_PARAMS = "editMode=1&home_monitorSource=";
    public static final String OLD_USER_GUIDE_TRIGGERID = "20220321190013395467";
    public static final String RECENT_TO_EDIT = "recent_to_edit";
    public static final String RED_FLAG_ALIPAY_TAB = "50000001";
    public static final String RED_WIDGET_ID = "redWidgetId";
    public static final String REMIND_ADD_APP_TO_HOME = "REMIND_ADD_APP_TO_HOME";
    public static final String REMIND_ADD_APP_TO_HOME_KEY = "REMIND_ADD_APP_TO_HOME_KEY";
    public static final String REMOVE_APP_FROM_HOME = "removeAppFromHome";
    public static final String SCAN_KEY_TIMESTAMP = "timestamp";
    public static final String SEARCHBAR_ACTIONID = "20210518162650138875";
    public static final String SEARCHBAR_TRIGGERID = "20210518162417250181";
    public static final int SNAPSHOT_JUMP_NORMAL = 0;
    public static final String SOURCE_HOME_TO_EDIT = "home_to_edit";
    public static final String SPM_PARAM_KEY_PAGE_NUM = "pageNum";
    public static final String SPM_PARAM_KEY_PAGE_TYPE = "pagetype";
    public static final String SYNC_BIZ = "MAC-APPSYP";
    public static final String TEXT_SIZE_CHANGE_ACTION = "com.alipay.android.phone.businesscommon.CHANGE_TEXT_SIZE";
    /**
     * Opens the same app id as MARKET_TINY_APP_ID; the page parameter is percent-encoded, "%2f"
     * being "/", so it names pages/index/index.
     */
    public static final String TINY_APP_MARKET_SCHEMA = "alipays://platformapi/startapp?appId=2021001144687534&page=pages%2findex%2findex";
    public static final int TITLE_BAR_JUMP_CITY_SELECT_VIEW = 1;
    public static final int TITLE_BAR_JUMP_SEARCH_BUTTON = 2;
    public static final int USUAL_JUMP_STARTAPP = 4;
    /**
     * Fixed-size list from Arrays.asList: set works but add and remove throw
     * UnsupportedOperationException. Its nine entries are literals equal to
     * HOME_CONFIG_SWITCH_CITY, HOME_CONFIG_APP_CENTER, HOME_CONFIG_TOP_FOUR, HOME_CONFIG_WEATHER,
     * HOME_CONFIG_CITY_ATMOSPHERE, HOME_CONFIG_TOP_FOUR_CONFIG, HOME_CONFIG_MINIAPP_TIP,
     * HOME_TOP_VOICE_BUTTON and HOME_CONFIG_MINIAPP_COLLCT_TIP, so editing one of those constants
     * does not update the list; HOME_CONFIG_PAY_TIP and HOME_CONFIG_TRAVEL_TIP are not in it.
     */
    public static final List<String> HOME_CONFIG_LIST = Arrays.asList("switch_city", "app_center", "home_top_four", "homeWeather", "city_atmosphere", "home_top_four_config", "miniAppRecentUseTip", "home_top_voice_button", "miniAppCollectTip");
    public static String HOME_GRID_TIMELIMIT_PROM_SAME_TIME = "cdp_grid_timelimit_prom_same_time";
    public static String PERFORMANCE_TAG = "homePerformance";
    public static String STAGE_CODE_USERCONFIG = "userConfig";
    public static String STAGE_CODE_INDEX_PAGE = "marketStage";
    public static String STAGE_CODE_RECOMMEND = "recommend";
    public static String STAGE_CODE_HOME = "homeStage";
    public static String STAGE_CODE_HOME_TOP_SERVICE = "HomeTopStage";
    public static String STAGE_CODE_HOME_TOP_DEFAULT = "HomeTopDefault";
    /**
     * Final and equal to STAGE_CODE_HOME, which is not final; if STAGE_CODE_HOME is reassigned at
     * run time the two no longer match.
     */
    public static final String STAGE_CODE_FONT_PAGE = "homeStage";
    public static String PULL_DOWN_STAGE_BADGE_CODE = "ALIPAY_HOME_PULL_DOWN_STAGE";
    public static String APP_SERVICE_ORDER_THREAD_NAME = "open_platform_update_apps";
    public static String PULL_DOWN_STAGE_CODE = "pullDownStage";
    /**
     * Equals PULL_DOWN_STAGE_CODE's text with "1" appended, but written out as a literal, so
     * changing the base code does not change this one.
     */
    public static String PULL_DOWN_STAGE_CODE_EXT = "pullDownStage1";
    public static String KEY_PLUS_STAGE_CODE = "homePagePlus";
    public static String SPACE_ICONURL = "iconUrl";
    public static String SPACE_FAPPID = "fappid";
    public static String SPACE_APPNAME = "appName";
    public static String SPACE_APPDESC = "appDesc";
    public static String SPACE_RICHDESC = "richDesc";
    public static String APP_MARKET_CHANNEL_CATEGORY = "ch_appcenter__chsub_category";
    public static String APP_MARKET_CHANNEL_RECENTUSE = "ch_appcenter__chsub_recentUSE";
    public static String APP_MARKET_CHANNEL_RECOMMONEND = "ch_appcenter__chsub_recommend";
    public static String RECENT_USE = "recentUSE";
    public static String HOME_GRID = "ch_appcenter__chsub_9patch";
    public static String HOME_USUAL_GRID = "ch_appcenter__chsub_commonapp";

    /**
     * When patchRedirect is set, PatchProxy is asked for a ConstructorCode under id "1", and any
     * code returned runs its afterSuper on the new instance; with no redirect the constructor does
     * nothing.
     */
    public AlipayHomeConstants() {
        if (patchRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(patchRedirect, "1");
            if (code != null) {
                code.afterSuper(this);
            }
        }
    }
}
