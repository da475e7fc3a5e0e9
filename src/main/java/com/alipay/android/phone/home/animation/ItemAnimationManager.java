package com.alipay.android.phone.home.animation;

import android.text.TextUtils;
import com.alipay.android.phone.home.util.HomeConfig;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.android.phone.mobilesdk.storage.sp.APSharedPreferences;
import com.alipay.android.phone.mobilesdk.storage.sp.SharedPreferencesManager;
import com.alipay.cdp.common.service.facade.space.domain.SpaceObjectInfo;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.AlipayApplication;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.common.TaskScheduleService;
import com.alipay.mobile.framework.service.ext.security.AccountService;
import com.alipay.mobileappconfig.biz.rpc.facade.app.AppDynamicServiceFacade;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

@MpaasClassInfo(ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome", BundleName = "android-phone-wallet-openplatformhome")
public class ItemAnimationManager {
    /**
     * Both source markers are negative Long values, and they are compared as objects rather than
     * as primitives.
     */
    public static final Long FROM_CACHE = -1L;
    public static final Long FROM_RPC_FAIL = -2L;
    public static final String DYNAMIC = "dynamic";
    public static final String GRID = "1";
    public static final String USUAL = "2";

    public static final String DYNAMIC_INFO_REMOVE_ALL= "REMOVEALL";
    public static final String DYNAMIC_INFO_REMOVE_BYBIZ= "REMOVEBYBIZ";

    public static final String HOME_APPS_ITEM_ANIMATION_PREFIX = "HOME_APPS_ITEM_ANIMATION_";
    public static final String HOME_APP_FATIGUE_PREFIX = "HOME_APP_FATIGUE_";
    public static final String HOME_USER_FATIGUE_PREFIX = "HOME_USER_FATIGUE_";
    public static final String REPORT_ACTION_CLICK = "CLICK";
    public static final String REPORT_ACTION_EXPOSURE = "SHOW";
    public static final String HOME_GRID_ACCESS_ALG_CONFIG_CACHE = "HOME_GRID_ACCESS_ALG_CONFIG_CACHE";
    public static final String HOME_SELLING_POINT_FILTER_CACHE = "HOME_SELLING_POINT_FILTER_CACHE";
    public static final String HOME_CLICKED_APPID_WITHIN_DYNAMIC_REQUEST = "HOME_CLICKED_APPID_WITHIN_DYNAMIC_REQUEST";
    public static final String ITEM_ANIMATION_ORDER_KEY = "ITEM_ANIMATION_ORDER_KEY";
    public static final String POSITION_FLAG = "positionFlag";
    public static final String TAG_CORNER_Z = "TAG_CORNER_Z";
    private static ItemAnimationManager mInstance;
    // 热修复补丁入口
    public static ChangeQuickRedirect patchRedirect;
    public ItemAnimationCache mItemAnimationCache;
    AppDynamicServiceFacade mRpc;
    SpaceObjectInfo mKingKongDisplayCorner;
    /**
     * ConcurrentHashMap rejects null keys and null values, so a null app id or wrapper cannot be
     * stored.
     */
    Map<String, DynamicInfoWrapper> mDynamicInfoMap = new ConcurrentHashMap<>();
    SellingPoint mSellingPoint = null;
    SellingPoint mCornerZ = null;
    private AccountService mAccountService;
    private String TAG = "ItemAnimationManager";

    private boolean useAlgOpt = false;

    private boolean staticDisplayDynamic = false;

    /**
     * Writes copy the whole backing array, and iterators work on a snapshot, so the list can be
     * read while another thread changes it.
     */
    List<String> validAppIdList = new CopyOnWriteArrayList<>();
    private int LOCAL_SORT = 0;
    private int ALG_SORT = 1;
    private String HOME_APPS_ITEM_ANIMATION_CACHE_SP = "HOME_APPS_ITEM_ANIMATION_CACHE_SP";
    private String HOME_APPS_ITEM_ANIMATION_LAST_RPC_TIME_PREFIX = "HOME_APPS_ITEM_ANIMATION_LAST_RPC_TIME_";
    private String HOME_APPS_ITEM_ANIMATION_RPC_LIMIT_TIME_PREFIX = "HOME_APPS_ITEM_ANIMATION_RPC_LIMIT_TIME_";
    private String HOME_APPS_ITEM_ANIMATION_LAST_RPC_CLIENT_TRACE_ID_PREFIX = "HOME_APPS_ITEM_ANIMATION_LAST_RPC_CLIENT_TRACE_ID_";
    public String REVISIT_METHOD_EXPOSURE_PREF = "REVISIT_METHOD_EXPOSURE_";
    public String REVISIT_METHOD_CLICK_PREF = "REVISIT_METHOD_CLICK_";
    private int HOME_APPS_ITEM_ANIMATION_CLICK_FATIGUE = 1;
    private ItemAnimBizFatigueManager mItemAnimBizFatigueManager;

    public long CLEAR_CACHE_NO_SWITCH = 0;

    public long CLEAR_CACHE_SWITCH = 1;

    public String CLEAR_CACHE_FROM_SERVER_PREF = "CLEAR_CACHE_FROM_SERVER_";

    /**
     * 疲劳度上报方式。
     * 0 表示全量上报
     * 1 表示增量上报
     */
    public long FATIGUE_REPORT_ALL = 0;
    public long FATIGUE_REPORT_ADD = 1;

    /**
     * 服务端下发的疲劳度上报方式。
     */
    public String FATIGUE_REPORT_FROM_SERVER_PREF = "FATIGUE_REPORT_FROM_SERVER_";

    public List<String> mUsualAppIds;
    List<String> mUsualAppIdsLimit = new CopyOnWriteArrayList<>();
    private boolean isUsualV2;
    List<String> mKingKongAppIds;
    private boolean isGridV2;
    private List<String> mGridValidList = new CopyOnWriteArrayList<>();

    private boolean haveRecommendData;
    private boolean haveRevisitData;
    public TaskScheduleService mScheduleService;
    public APSharedPreferences mApSharedPreferences;
    private boolean mImmediatelyReqRpc = false;

    public ItemAnimationManager() {
        // When a patch supplies constructor code, only that code runs, and the shared preferences,
        // schedule service and login registration below are all left unset.
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "1");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        LoggerFactory.getTraceLogger().debug("ItemAnimationManager", "ItemAnimationManager init");
        // The instance field initializers have already run before this line, so the preferences
        // file name is set here.
        mApSharedPreferences = SharedPreferencesManager.getInstance(AlipayApplication.getInstance().getMicroApplicationContext().getApplicationContext(), HOME_APPS_ITEM_ANIMATION_CACHE_SP, 0);
        mScheduleService = (TaskScheduleService) AlipayApplication.getInstance().getMicroApplicationContext().findServiceByInterface(TaskScheduleService.class.getName());
        registerLogin();

        // 业务疲劳度回滚时清空本地的业务疲劳度缓存
        if(!HomeConfig.homeAnimBizFatigueRollback()){
            // The fatigue manager exists only when rollback is off. On the rollback path this
            // field stays null, so any use of it has to handle null.
            mItemAnimBizFatigueManager = new ItemAnimBizFatigueManager();
            return;
        }
        String userId = getUserId();
        // Without a user id the per-user key cannot be built, so the stored fatigue cache is left
        // as it is and is not cleared.
        if(TextUtils.isEmpty(userId)){
            HomeLoggerUtils.error("ItemAnimBizFatigueManager", "itemAnimBizFatigueRollback,  getUserId isEmpty");
            return;
        }

        HomeLoggerUtils.info("ItemAnimBizFatigueManager","微动效缓存biz疲劳度逻辑回滚清空本地存储，itemAnimBizFatigueRollback ");

        // The key is per user. For example, a user id of "u1" gives
        // "HOME_APPS_ANIM_BIZ_FATIGUE_CACHE_u1", so only the current user's entry is cleared.
        String KEY = "HOME_APPS_ANIM_BIZ_FATIGUE_CACHE_" + userId;
        mApSharedPreferences.putString(KEY, null);
        mApSharedPreferences.apply();
    }

}
