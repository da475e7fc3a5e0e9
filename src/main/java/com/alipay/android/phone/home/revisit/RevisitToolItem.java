/*
 * Wraps one revisit tool entry from the home grid and exposes its data, reading each value from
 * the GridToolViewModel on first use and keeping it in a field. The creative type decides which
 * content applies: a capsule, memo, dynamic animation, scene card or corner badge. For corner
 * items, the root view model's JSON is parsed into a SpaceInfo and then turned into badge data
 * through BadgeSDKService. The actions click, exposure, play and reportError forward to the view
 * model's cmd_ methods, then repeat on the combination tool when there is one. Every method first
 * offers the call to PatchProxy whenever changeQuickRedirect is set.
 */
package com.alipay.android.phone.home.revisit;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.alipay.android.crosser.ViewModelList;
import com.alipay.android.phone.home.animation.DynamicInfoWrapper;
import com.alipay.android.phone.home.animation.DynamicResUtil;
import com.alipay.android.phone.home.animation.ItemAnimationUtil;
import com.alipay.android.phone.home.model.SceneCard;
import com.alipay.android.phone.home.util.CommonUtil;
import com.alipay.android.phone.home.util.HomeConfig;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.android.phone.home.util.RevisitToolReportUtil;
import com.alipay.cdp.common.service.facade.space.domain.SpaceInfo;
import com.alipay.cdp.common.service.facade.space.domain.SpaceObjectInfo;
import com.alipay.crosser.mpaas_homegridbase.crossercodegen.GridRootViewModel;
import com.alipay.crosser.mpaas_homegridbase.crossercodegen.GridSceneCardTagViewModel;
import com.alipay.crosser.mpaas_homegridbase.crossercodegen.GridSceneCardViewModel;
import com.alipay.crosser.mpaas_homegridbase.crossercodegen.GridToolViewModel;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.antui.tokens.AUTokenManager;
import com.alipay.mobile.antui.tokens.ColorToken;
import com.alipay.mobile.badgesdk.api.BadgeSDKService;
import com.alipay.mobile.badgesdk.api.model.BadgeInfo;
import com.alipay.mobile.badgesdk.api.model.BadgeSpaceInfo;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class RevisitToolItem {

    private static final String TAG = "Home_RevisitToolModel";
    /**
     * Patch hook shared by every instance. While it is non-null, each method asks PatchProxy first
     * and returns the proxy's result whenever that result reports isSupported.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Boxed so that null can mean "not read yet". When the read throws, false is returned but
     * nothing is stored, so the next call reads the view model again.
     */
    private Boolean isCombinationMode;
    private String mAppId;
    @JSONField(deserialize = false, serialize = false)
    private BadgeInfo mBadgeInfo;
    @JSONField(deserialize = false, serialize = false)
    private BadgeSpaceInfo mBadgeSpaceInfo;
    private CapsuleModel mCapsuleModel;
    private String mCreativeId;
    private String mCreativeType;
    private DynamicInfoWrapper mDynamicInfoWrapper;
    private DynamicModel mDynamicModel;
    private String mEffectPosition;
    /**
     * Filled by getLottieType from the view model's ext() map. It stays null if ext() returns
     * null, so that read is repeated on later calls.
     */
    private HashMap<String, String> mExt;
    private MemoModel mMemoModel;
    private SceneCard mSceneCardModel;
    private String mScmExtInfo;
    @JSONField(deserialize = false, serialize = false)
    private SpaceInfo mSpaceInfo;
    @JSONField(deserialize = false, serialize = false)
    private SpaceObjectInfo mSpaceObjectInfo;
    private String mUnderTakePram;
    /**
     * Starts false in both constructors. It changes only through setNeedCheckDynamicDiff.
     */
    private boolean needCheckDynamicDiff;
    @JSONField(deserialize = false, serialize = false)
    private GridRootViewModel mRootViewModel = null;
    @JSONField(deserialize = false, serialize = false)
    private GridToolViewModel mToolViewModel = null;
    /**
     * Shared holder of the three tool maps that removeTargetRevisitTool edits. isMultiCorner also
     * reads its currentIndex. It is null for items built with the two-argument constructor.
     */
    @JSONField(deserialize = false, serialize = false)
    private TotalRevisitToolModel mTotalRevisitToolModel = null;

    /**
     * Builds an item with no TotalRevisitToolModel, so isMultiCorner is false for it.
     */
    public RevisitToolItem(GridRootViewModel gridRootViewModel, GridToolViewModel gridToolViewModel) {
        if (changeQuickRedirect != null) {
            // When the patch returns a ConstructorCode, afterSuper runs and the field setup below
            // is skipped.
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "1", new Object[]{gridRootViewModel, gridToolViewModel});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.needCheckDynamicDiff = false;
        this.mRootViewModel = gridRootViewModel;
        this.mToolViewModel = gridToolViewModel;
    }

    /**
     * getCombinationTool uses this form so that the child item shares the same total model and
     * root view model as its parent.
     */
    public RevisitToolItem(TotalRevisitToolModel totalRevisitToolModel, GridRootViewModel gridRootViewModel, GridToolViewModel gridToolViewModel) {
        if (changeQuickRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{totalRevisitToolModel, gridRootViewModel, gridToolViewModel});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.needCheckDynamicDiff = false;
        this.mTotalRevisitToolModel = totalRevisitToolModel;
        this.mRootViewModel = gridRootViewModel;
        this.mToolViewModel = gridToolViewModel;
    }

    /**
     * Steps run in a fixed order: the view model's click command, the combination tool's click,
     * removal from the total model, then the log line. A throw at any step skips the later steps
     * and is only logged.
     */
    public void click() {
        RevisitToolItem combinationTool;
        if (changeQuickRedirect != null) {
            if (PatchProxy.proxy(this, changeQuickRedirect, "2", void.class).isSupported) {
                return;
            }
        }
        if (this.mToolViewModel == null) {
            return;
        }
        try {
            this.mToolViewModel.cmd_click();
            // getCombinationTool builds a fresh item on each call, so the child's caches start
            // empty. Its click removes its own appId from the map that matches its own effect
            // position.
            if ((combinationTool = getCombinationTool()) != null) {
                combinationTool.click();
            }
            // Runs after cmd_click, so the click is still sent even if the removal goes wrong.
            removeTargetRevisitTool();
            HomeLoggerUtils.info(TAG, "click appId:" + getAppId() + ",creativeId:" + getCreativeId());
        } catch (Throwable th) {
            HomeLoggerUtils.error(TAG, "click error", th);
        }
    }

    /**
     * Sends exposure for this item and then for the combination child, if any. Exceptions are
     * logged and not rethrown.
     */
    public void exposure() {
        RevisitToolItem combinationTool;
        if (changeQuickRedirect != null) {
            if (PatchProxy.proxy(this, changeQuickRedirect, "3", void.class).isSupported) {
                return;
            }
        }
        if (this.mToolViewModel == null) {
            return;
        }
        try {
            this.mToolViewModel.cmd_exposure();
            if ((combinationTool = getCombinationTool()) != null) {
                combinationTool.exposure();
            }
            HomeLoggerUtils.info(TAG, "exposure appId:" + getAppId() + ",creativeId:" + getCreativeId());
        } catch (Throwable th) {
            HomeLoggerUtils.error(TAG, "exposure error", th);
        }
    }

    /**
     * Returns "" when there is no tool view model or the read throws. A null from appId() is
     * returned but not stored, so the next call reads again.
     */
    public String getAppId() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, changeQuickRedirect, "4", String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
        }
        if (this.mToolViewModel == null) {
            return "";
        }
        if (this.mAppId != null) {
            return this.mAppId;
        }
        try {
            this.mAppId = this.mToolViewModel.appId();
            return this.mAppId;
        } catch (Exception e) {
            HomeLoggerUtils.error(TAG, "getAppId error", e);
            return "";
        }
    }

    /**
     * Finds the badge whose widgetId, turned into a string, equals this item's appId. The cache is
     * checked only after badge space info exists. If several entries match, the last one scanned
     * wins. A miss stores null, so later calls scan again.
     */
    public BadgeInfo getBadgeInfo() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, changeQuickRedirect, "5", BadgeInfo.class);
            if (proxy.isSupported) {
                return (BadgeInfo) proxy.result;
            }
        }
        BadgeSpaceInfo badgeSpaceInfo = getBadgeSpaceInfo();
        BadgeInfo badgeInfo = null;
        if (badgeSpaceInfo != null && badgeSpaceInfo.badgeInfos != null) {
            if (this.mBadgeInfo != null) {
                return this.mBadgeInfo;
            }
            for (Object obj : badgeSpaceInfo.badgeInfos.values()) {
                if (obj instanceof BadgeInfo) {
                    BadgeInfo badgeInfo3 = (BadgeInfo) obj;
                    // Concatenating with "" turns any widgetId type into a string, and a null
                    // widgetId into "null", before the comparison.
                    if (TextUtils.equals(badgeInfo3.widgetId + "", getAppId())) {
                        badgeInfo = badgeInfo3;
                    }
                }
            }
            this.mBadgeInfo = badgeInfo;
        }
        return badgeInfo;
    }

    /**
     * Needs both view models. A SpaceInfo exists only for "corner" items, so the result is null
     * for every other creative type.
     */
    public BadgeSpaceInfo getBadgeSpaceInfo() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, changeQuickRedirect, "6", BadgeSpaceInfo.class);
            if (proxy.isSupported) {
                return (BadgeSpaceInfo) proxy.result;
            }
        }
        if (this.mRootViewModel != null && this.mToolViewModel != null) {
            if (this.mBadgeSpaceInfo != null) {
                return this.mBadgeSpaceInfo;
            }
            SpaceInfo spaceInfo = getSpaceInfo();
            if (spaceInfo != null) {
                // The badge service is looked up once and kept in the static
                // DynamicResUtil.badgeSdkService field. If the lookup returns null, it is tried
                // again on the next call.
                if (DynamicResUtil.badgeSdkService == null) {
                    DynamicResUtil.badgeSdkService = (BadgeSDKService) LauncherApplicationAgent.getInstance().getMicroApplicationContext().findServiceByInterface(BadgeSDKService.class.getName());
                }
                BadgeSDKService badgeSDKService = DynamicResUtil.badgeSdkService;
                if (badgeSDKService != null) {
                    // A null translation is returned here and also stored, so the next call passes
                    // the cache check and tries the translation again.
                    this.mBadgeSpaceInfo = badgeSDKService.translate2BadgeSpaceInfo(spaceInfo);
                    return this.mBadgeSpaceInfo;
                }
            }
        }
        return null;
    }

    /**
     * The light background color, parsed with a fallback of 0, becomes the default. So in dark
     * mode with no dark color set, the light color is still used. Example: bg "#FF0000" with an
     * empty dark value in dark mode gives red. capsuleModel must not be null.
     */
    public int getCapsuleBgColor(Context context, CapsuleModel capsuleModel) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, capsuleModel, Context.class, CapsuleModel.class, int.class}, this, changeQuickRedirect, "7");
            if (proxy.isSupported) {
                return ((Integer) proxy.result).intValue();
            }
        }
        int parseColorOrDefault = DynamicResUtil.parseColorOrDefault(capsuleModel.getBGColor(), 0);
        String bGColor = capsuleModel.getBGColor();
        String darkBGColor = capsuleModel.getDarkBGColor();
        return getTextColor(context, parseColorOrDefault, bGColor, darkBGColor);
    }

    /**
     * Built only when the creative type is "capsule". A failed build returns null and leaves the
     * field empty, so the next call tries again.
     */
    public CapsuleModel getCapsuleModel() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, changeQuickRedirect, "8", CapsuleModel.class);
            if (proxy.isSupported) {
                return (CapsuleModel) proxy.result;
            }
        }
        if (this.mToolViewModel != null && TextUtils.equals(getCreativeType(), "capsule")) {
            if (this.mCapsuleModel != null) {
                return this.mCapsuleModel;
            }
            try {
                this.mCapsuleModel = new CapsuleModel(this.mToolViewModel.capsule());
                return this.mCapsuleModel;
            } catch (Exception e) {
                HomeLoggerUtils.error(TAG, "getCapsuleModel error", e);
                return null;
            }
        }
        return null;
    }

    /**
     * Resolves the text color with the same light-as-default rule as the background. A result of 0
     * is logged as a CAPSULE_ERROR but still returned as 0, so no other color replaces it.
     */
    public int getCapsuleTextColor(Context context, CapsuleModel capsuleModel) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, capsuleModel, Context.class, CapsuleModel.class, int.class}, this, changeQuickRedirect, "9");
            if (proxy.isSupported) {
                return ((Integer) proxy.result).intValue();
            }
        }
        int parseColorOrDefault = DynamicResUtil.parseColorOrDefault(capsuleModel.getTextColor(), 0);
        int textColor = getTextColor(context, parseColorOrDefault, capsuleModel.getTextColor(), capsuleModel.getDarkTextColor());
        if (textColor == 0) {
            RevisitToolReportUtil.errorLog(RevisitToolReportUtil.CAPSULE_ERROR, "color is error", getAppId(), getCreativeId());
            return textColor;
        }
        return textColor;
    }

    /**
     * Returns null unless combination mode is on. Otherwise it wraps the view model's
     * combinationTool() in a new item that shares this item's total and root models.
     */
    public RevisitToolItem getCombinationTool() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, changeQuickRedirect, "10", RevisitToolItem.class);
            if (proxy.isSupported) {
                return (RevisitToolItem) proxy.result;
            }
        }
        if (!isCombinationMode()) {
            return null;
        }
        return new RevisitToolItem(this.mTotalRevisitToolModel, this.mRootViewModel, this.mToolViewModel.combinationTool());
    }

    /**
     * Same read-once pattern as getAppId: "" on a missing view model or a failure, and a null
     * value is not kept.
     */
    public String getCreativeId() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, changeQuickRedirect, "11", String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
        }
        if (this.mToolViewModel == null) {
            return "";
        }
        if (this.mCreativeId != null) {
            return this.mCreativeId;
        }
        try {
            this.mCreativeId = this.mToolViewModel.creativeId();
            return this.mCreativeId;
        } catch (Exception e) {
            HomeLoggerUtils.error(TAG, "getCreativeId error", e);
            return "";
        }
    }

    /**
     * Its value picks the content branch in the other methods: "capsule", "memo", "dynamic",
     * "sceneCard" or "corner". Any other value leaves all of them returning null.
     */
    public String getCreativeType() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, changeQuickRedirect, "12", String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
        }
        if (this.mToolViewModel == null) {
            return "";
        }
        if (this.mCreativeType != null) {
            return this.mCreativeType;
        }
        try {
            this.mCreativeType = this.mToolViewModel.creativeType();
            return this.mCreativeType;
        } catch (Exception e) {
            HomeLoggerUtils.error(TAG, "getCreativeType error", e);
            return "";
        }
    }

    /**
     * Only "dynamic" items get a wrapper, because getDynamicModel returns null for every other
     * type. The wrapper is built once and reused. Its ext info comes from getUnderTakePram, and
     * its lottie type comes from getLottieType.
     */
    public DynamicInfoWrapper getDynamicInfoWrapper() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, changeQuickRedirect, "13", DynamicInfoWrapper.class);
            if (proxy.isSupported) {
                return (DynamicInfoWrapper) proxy.result;
            }
        }
        DynamicModel dynamicModel = getDynamicModel();
        if (dynamicModel == null) {
            return null;
        }
        if (this.mDynamicInfoWrapper != null) {
            return this.mDynamicInfoWrapper;
        }
        this.mDynamicInfoWrapper = new DynamicInfoWrapper();
        this.mDynamicInfoWrapper.setAppId(getAppId());
        this.mDynamicInfoWrapper.setDynamicId(getCreativeId());
        this.mDynamicInfoWrapper.setDynamicType(dynamicModel.getDynamicType());
        this.mDynamicInfoWrapper.setOnlyLastFrame(dynamicModel.isDowngradeDisplay());
        this.mDynamicInfoWrapper.setPlaceHolder(dynamicModel.getPlaceHolder());
        this.mDynamicInfoWrapper.setIcon(dynamicModel.getIcon());
        this.mDynamicInfoWrapper.setIconForJson(dynamicModel.getIconForJson());
        this.mDynamicInfoWrapper.setDarkPlaceHolder(dynamicModel.getDarkPlaceHolder());
        this.mDynamicInfoWrapper.setDarkIcon(dynamicModel.getDarkIcon());
        this.mDynamicInfoWrapper.setDarkIconForJson(dynamicModel.getDarkIconForJson());
        this.mDynamicInfoWrapper.setExtInfo(getUnderTakePram());
        this.mDynamicInfoWrapper.setScmExtInfo(getScmExtInfo());
        this.mDynamicInfoWrapper.setLottieType(getLottieType());
        String extInfo = this.mDynamicInfoWrapper.getExtInfo();
        // The "lottieParams" entry inside the ext info is attached only when it yields a non-empty
        // map. Otherwise the wrapper's lottie ext is left unset.
        if (!TextUtils.isEmpty(extInfo)) {
            Map<String, String> extInfoByKey = ItemAnimationUtil.getExtInfoByKey(extInfo, "lottieParams");
            if (extInfoByKey != null && !extInfoByKey.isEmpty()) {
                this.mDynamicInfoWrapper.setLottieExt(extInfoByKey);
            }
        }
        HomeLoggerUtils.info(TAG, "getDynamicInfoWrapper:appId:" + this.mDynamicInfoWrapper.getAppId() + ",isDowngradeDisplay:" + this.mDynamicInfoWrapper.isOnlyLastFrame() + ",creativeId:" + this.mDynamicInfoWrapper.getDynamicId() + ",iconForJson:" + this.mDynamicInfoWrapper.getIconForJson());
        return this.mDynamicInfoWrapper;
    }

    /**
     * Builds the DynamicModel only for the "dynamic" creative type. A failed build returns null
     * without being stored, so it is tried again on the next call.
     */
    public DynamicModel getDynamicModel() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, changeQuickRedirect, "14", DynamicModel.class);
            if (proxy.isSupported) {
                return (DynamicModel) proxy.result;
            }
        }
        if (this.mToolViewModel != null) {
            if (this.mDynamicModel != null) {
                return this.mDynamicModel;
            }
            if (TextUtils.equals(getCreativeType(), "dynamic")) {
                try {
                    this.mDynamicModel = new DynamicModel(this.mToolViewModel.dynamic());
                    return this.mDynamicModel;
                } catch (Exception e) {
                    HomeLoggerUtils.error(TAG, "getDynamicModel error", e);
                    return null;
                }
            }
            return null;
        }
        return null;
    }

    /**
     * Unlike the other getters, the cache is checked before the view model, so a stored value
     * survives without one. The result is null when no view model exists, the read fails or the
     * read itself returns null.
     */
    public String getEffectPosition() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, changeQuickRedirect, "15", String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
        }
        if (this.mEffectPosition != null) {
            return this.mEffectPosition;
        }
        if (this.mToolViewModel == null) {
            return null;
        }
        try {
            this.mEffectPosition = this.mToolViewModel.effectPosition();
        } catch (Exception e) {
            HomeLoggerUtils.error(TAG, "getEffectPosition error", e);
        }
        return this.mEffectPosition;
    }

    /**
     * Maps "commonUse" to "2" and every other value, null included, to "1". getSceneCard stores
     * this as positionFlag.
     */
    public final String getEffectPositionToOld() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, changeQuickRedirect, "16", String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
        }
        if (TextUtils.equals("commonUse", getEffectPosition())) {
            return "2";
        }
        return "1";
    }

    /**
     * Uses the ext map's "lottieType" entry when it is non-empty. Otherwise it falls back to the
     * creative id, and it does the same on a missing view model or a failure. Example: ext
     * {"lottieType": ""} gives getCreativeId().
     */
    public String getLottieType() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, changeQuickRedirect, "17", String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
        }
        try {
            if (this.mToolViewModel == null) {
                return getCreativeId();
            }
            if (this.mExt != null) {
                String str = this.mExt.get("lottieType");
                if (TextUtils.isEmpty(str)) {
                    return getCreativeId();
                }
                return str;
            }
            // The map is read only while mExt is null. After a non-null read, later calls take the
            // branch above.
            this.mExt = this.mToolViewModel.ext();
            if (this.mExt != null) {
                String str2 = this.mExt.get("lottieType");
                if (TextUtils.isEmpty(str2)) {
                    return getCreativeId();
                }
                return str2;
            }
            return getCreativeId();
        } catch (Exception e) {
            HomeLoggerUtils.error(TAG, "getLottieType error", e);
            return getCreativeId();
        }
    }

    /**
     * Built only for the "memo" creative type. A failure returns null and is retried on the next
     * call.
     */
    public MemoModel getMemoModel() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, changeQuickRedirect, "18", MemoModel.class);
            if (proxy.isSupported) {
                return (MemoModel) proxy.result;
            }
        }
        if (this.mToolViewModel != null && TextUtils.equals(getCreativeType(), "memo")) {
            if (this.mMemoModel != null) {
                return this.mMemoModel;
            }
            try {
                this.mMemoModel = new MemoModel(this.mToolViewModel.memo());
                return this.mMemoModel;
            } catch (Exception e) {
                HomeLoggerUtils.error(TAG, "getMemoModel error", e);
                return null;
            }
        }
        return null;
    }

    /**
     * The default color passed in is 0, so a missing or unparseable memo color resolves to 0. That
     * result is logged as a MEMO_ERROR and replaced with the theme's COLOR_BRAND1 token.
     */
    public int getMemoTextColor(Context context, MemoModel memoModel) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, memoModel, Context.class, MemoModel.class, int.class}, this, changeQuickRedirect, "19");
            if (proxy.isSupported) {
                return ((Integer) proxy.result).intValue();
            }
        }
        int token = AUTokenManager.getToken(context, ColorToken.COLOR_BRAND1);
        int textColor = getTextColor(context, 0, memoModel.getTextColor(), memoModel.getDarkTextColor());
        if (textColor == 0) {
            RevisitToolReportUtil.errorLog(RevisitToolReportUtil.MEMO_ERROR, "color is error", getAppId(), getCreativeId());
            return token;
        }
        return textColor;
    }

    /**
     * Copies the scene card view model into a SceneCard only for the "sceneCard" type. An empty
     * title is logged as a resource error and gives null, with nothing stored, so the next call
     * tries again.
     */
    public SceneCard getSceneCard() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, changeQuickRedirect, "20", SceneCard.class);
            if (proxy.isSupported) {
                return (SceneCard) proxy.result;
            }
        }
        if (this.mToolViewModel != null) {
            if (this.mSceneCardModel != null) {
                return this.mSceneCardModel;
            }
            if (TextUtils.equals(getCreativeType(), "sceneCard")) {
                try {
                    GridSceneCardViewModel sceneCard = this.mToolViewModel.sceneCard();
                    String titleText = sceneCard.titleText();
                    String creativeId = getCreativeId();
                    if (TextUtils.isEmpty(titleText)) {
                        RevisitToolReportUtil.errorLog(RevisitToolReportUtil.SCENE_CARD_RES_ERROR, "title is empty", getAppId(), creativeId);
                        return null;
                    }
                    // The card is cached before its fields are filled. If a later read throws, the
                    // partly filled card is dropped and null is returned.
                    this.mSceneCardModel = new SceneCard();
                    // strategyId and creativeId both receive the creative id.
                    this.mSceneCardModel.strategyId = creativeId;
                    this.mSceneCardModel.creativeId = creativeId;
                    this.mSceneCardModel.appId = getAppId();
                    this.mSceneCardModel.iconUrl = sceneCard.iconUrl();
                    this.mSceneCardModel.titleText = sceneCard.titleText();
                    this.mSceneCardModel.styleType = sceneCard.titleStyleType();
                    ViewModelList tags = sceneCard.tags();
                    // A null tag list leaves the card's tags unset. An empty list sets it to an
                    // empty ArrayList.
                    if (tags != null) {
                        ArrayList<SceneCard.SceneCardTagInfo> arrayList = new ArrayList<>();
                        for (int i = 0; i < tags.length(); i++) {
                            // Each child is cast to GridSceneCardTagViewModel. A child of any
                            // other type throws, and the catch below then drops the whole card.
                            GridSceneCardTagViewModel gridSceneCardTagViewModel = (GridSceneCardTagViewModel) (Object) tags.childAt(i);
                            SceneCard.SceneCardTagInfo sceneCardTagInfo = new SceneCard.SceneCardTagInfo();
                            sceneCardTagInfo.bgColor = gridSceneCardTagViewModel.bgColor();
                            sceneCardTagInfo.textColor = gridSceneCardTagViewModel.textColor();
                            sceneCardTagInfo.text = gridSceneCardTagViewModel.text();
                            sceneCardTagInfo.styleType = gridSceneCardTagViewModel.styleType();
                            sceneCardTagInfo.darkBgColor = gridSceneCardTagViewModel.darkBgColor();
                            sceneCardTagInfo.darkTextColor = gridSceneCardTagViewModel.darkTextColor();
                            arrayList.add(sceneCardTagInfo);
                        }
                        this.mSceneCardModel.tags = arrayList;
                    }
                    this.mSceneCardModel.btnText = sceneCard.btnText();
                    this.mSceneCardModel.btnTextColor = sceneCard.btnTextColor();
                    this.mSceneCardModel.btnDarkTextColor = sceneCard.btnDarkTextColor();
                    this.mSceneCardModel.btnBgColor = sceneCard.btnBGColor();
                    this.mSceneCardModel.btnDarkBgColor = sceneCard.btnDarkBGColor();
                    this.mSceneCardModel.scmExtInfo = getScmExtInfo();
                    this.mSceneCardModel.positionFlag = getEffectPositionToOld();
                } catch (Exception e) {
                    HomeLoggerUtils.error(TAG, "getSceneCard error", e);
                    this.mSceneCardModel = null;
                }
                return this.mSceneCardModel;
            }
            return null;
        }
        return null;
    }

    /**
     * Same read-once pattern. Its value goes into both the dynamic wrapper and the scene card.
     */
    public String getScmExtInfo() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, changeQuickRedirect, "21", String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
        }
        if (this.mToolViewModel == null) {
            return "";
        }
        if (this.mScmExtInfo != null) {
            return this.mScmExtInfo;
        }
        try {
            this.mScmExtInfo = this.mToolViewModel.scmExtInfo();
            return this.mScmExtInfo;
        } catch (Exception e) {
            HomeLoggerUtils.error(TAG, "getScmExtInfo error", e);
            return "";
        }
    }

    /**
     * Corner items only. On international builds the result is null when the HRT upgrade flag is
     * on or the international corner switch is off. That check runs before the cache on every
     * call.
     */
    public SpaceInfo getSpaceInfo() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, changeQuickRedirect, "22", SpaceInfo.class);
            if (proxy.isSupported) {
                return (SpaceInfo) proxy.result;
            }
        }
        if (this.mRootViewModel != null && this.mToolViewModel != null && TextUtils.equals(getCreativeType(), "corner")) {
            if (CommonUtil.isInternational() && (HomeConfig.homeHRTUpgradeINTRb() || !HomeConfig.homeINTCornerEnable())) {
                HomeLoggerUtils.warn(TAG, "getSpaceInfo INT corner disable");
                return null;
            }
            try {
                if (this.mSpaceInfo != null) {
                    return this.mSpaceInfo;
                }
                String cornerSpaceInfo = this.mRootViewModel.cornerSpaceInfo();
                if (TextUtils.isEmpty(cornerSpaceInfo)) {
                    HomeLoggerUtils.error(TAG, "getSpaceInfo is empty");
                    return null;
                }
                // The JSON is parsed as a list of SpaceInfo, and only the first element is kept.
                // An empty array, a null parse result or bad JSON reaches the Throwable catch and
                // gives null.
                this.mSpaceInfo = JSON.parseObject(cornerSpaceInfo, new SpaceInfoListTypeReference(this)).get(0);
                return this.mSpaceInfo;
            } catch (Throwable th) {
                HomeLoggerUtils.error(TAG, "getSpaceInfo error", th);
                return null;
            }
        }
        return null;
    }

    /**
     * Picks the first space object whose objectId equals the creative id and whose widgetId equals
     * the appId. Only a match is stored. With no match, null is returned and the search runs again
     * on the next call.
     */
    public SpaceObjectInfo getSpaceObjectInfo() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, changeQuickRedirect, "23", SpaceObjectInfo.class);
            if (proxy.isSupported) {
                return (SpaceObjectInfo) proxy.result;
            }
        }
        if (this.mSpaceObjectInfo != null) {
            return this.mSpaceObjectInfo;
        }
        if (this.mRootViewModel != null && this.mToolViewModel != null) {
            String appId = getAppId();
            String creativeId = getCreativeId();
            if (TextUtils.equals(getCreativeType(), "corner")) {
                SpaceInfo spaceInfo = getSpaceInfo();
                if (spaceInfo == null || spaceInfo.spaceObjectList == null || spaceInfo.spaceObjectList.isEmpty()) {
                    return null;
                }
                for (SpaceObjectInfo spaceObjectInfo : spaceInfo.spaceObjectList) {
                    if (spaceObjectInfo != null && TextUtils.equals(creativeId, spaceObjectInfo.objectId) && TextUtils.equals(appId, spaceObjectInfo.widgetId)) {
                        HomeLoggerUtils.info(TAG, "getSpaceObjectInfo: objectId:" + spaceObjectInfo.objectId + ",widgetId:" + spaceObjectInfo.widgetId + ",content:" + spaceObjectInfo.content);
                        this.mSpaceObjectInfo = spaceObjectInfo;
                        return this.mSpaceObjectInfo;
                    }
                }
            }
        }
        return null;
    }

    /**
     * In dark mode only the dark string is tried, and in light mode only the light one. An empty
     * string or a parse failure gives defaultColor. This is why callers pass the parsed light
     * color as the default.
     */
    public final int getTextColor(Context context, int defaultColor, String colorString, String darkColorString) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, defaultColor, colorString, darkColorString, Context.class, int.class, String.class, String.class, int.class}, this, changeQuickRedirect, "24");
            if (proxy.isSupported) {
                return ((Integer) proxy.result).intValue();
            }
        }
        if (AUTokenManager.isDarkMode(context)) {
            if (!TextUtils.isEmpty(darkColorString)) {
                return DynamicResUtil.parseColorOrDefault(darkColorString, defaultColor);
            }
            return defaultColor;
        } else if (!TextUtils.isEmpty(colorString)) {
            return DynamicResUtil.parseColorOrDefault(colorString, defaultColor);
        } else {
            return defaultColor;
        }
    }

    /**
     * Same read-once pattern. The value becomes the dynamic wrapper's ext info, which holds the
     * "lottieParams" entry.
     */
    public String getUnderTakePram() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, changeQuickRedirect, "25", String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
        }
        if (this.mToolViewModel == null) {
            return "";
        }
        if (this.mUnderTakePram != null) {
            return this.mUnderTakePram;
        }
        try {
            this.mUnderTakePram = this.mToolViewModel.underTakePram();
            return this.mUnderTakePram;
        } catch (Exception e) {
            HomeLoggerUtils.error(TAG, "getUnderTakePram error", e);
            return "";
        }
    }

    /**
     * Without a tool view model it is false. A failure returns false without storing it.
     */
    public boolean isCombinationMode() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, changeQuickRedirect, "26", boolean.class);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        if (this.mToolViewModel == null) {
            return false;
        }
        if (this.isCombinationMode != null) {
            return this.isCombinationMode.booleanValue();
        }
        try {
            this.isCombinationMode = Boolean.valueOf(this.mToolViewModel.isCombinationMode());
            return this.isCombinationMode.booleanValue();
        } catch (Exception e) {
            HomeLoggerUtils.error(TAG, "isCombinationMode error", e);
            return false;
        }
    }

    /**
     * True only when the total model's currentIndex is 2 or more. Example: currentIndex 1 gives
     * false, and so does a missing total model.
     */
    public boolean isMultiCorner() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, changeQuickRedirect, "27", boolean.class);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        return this.mTotalRevisitToolModel != null && this.mTotalRevisitToolModel.currentIndex > 1;
    }

    public boolean isNeedCheckDynamicDiff() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, changeQuickRedirect, "28", boolean.class);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        return this.needCheckDynamicDiff;
    }

    /**
     * Also true when there is no tool view model.
     */
    public boolean isNotCornerType() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, changeQuickRedirect, "29", boolean.class);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        return this.mToolViewModel == null || !TextUtils.equals(getCreativeType(), "corner");
    }

    /**
     * Plays only "dynamic" items. The combination child is checked on its own, so a non-dynamic
     * parent can still play a dynamic child.
     */
    public void play() {
        RevisitToolItem combinationTool;
        if (changeQuickRedirect != null) {
            if (PatchProxy.proxy(this, changeQuickRedirect, "30", void.class).isSupported) {
                return;
            }
        }
        if (this.mToolViewModel == null) {
            return;
        }
        try {
            if (TextUtils.equals(getCreativeType(), "dynamic")) {
                this.mToolViewModel.cmd_play();
                HomeLoggerUtils.info(TAG, "play appId:" + getAppId() + ",creativeId:" + getCreativeId());
            }
            if ((combinationTool = getCombinationTool()) != null && TextUtils.equals(combinationTool.getCreativeType(), "dynamic")) {
                combinationTool.play();
            }
        } catch (Throwable th) {
            HomeLoggerUtils.error(TAG, "play error", th);
        }
    }

    /**
     * The effect position selects the map: "kingKong" uses primaryToolInfo, "grid" uses
     * secondaryToolInfo and "commonUse" uses tertiaryToolInfo. Any other value removes nothing but
     * still logs. An empty position or appId returns before the try.
     */
    public final void removeTargetRevisitTool() {
        if (changeQuickRedirect != null) {
            if (PatchProxy.proxy(this, changeQuickRedirect, "31", void.class).isSupported) {
                return;
            }
        }
        String effectPosition = getEffectPosition();
        String appId = getAppId();
        if (TextUtils.isEmpty(effectPosition) || TextUtils.isEmpty(appId)) {
            return;
        }
        try {
            if (TextUtils.equals(effectPosition, "kingKong")) {
                this.mTotalRevisitToolModel.primaryToolInfo.remove(appId);
            } else if (TextUtils.equals(effectPosition, "grid")) {
                this.mTotalRevisitToolModel.secondaryToolInfo.remove(appId);
            } else if (TextUtils.equals(effectPosition, "commonUse")) {
                this.mTotalRevisitToolModel.tertiaryToolInfo.remove(appId);
            }
            HomeLoggerUtils.info(TAG, "removeTargetRevisitTool appId:" + appId + ",effectPosition:" + effectPosition);
        } catch (Throwable th) {
            HomeLoggerUtils.error(TAG, "removeTargetRevisitTool error", th);
        }
    }

    /**
     * Reports the error to this item's view model and then to the combination child with the same
     * code and message.
     */
    public void reportError(String errorCode, String errorMsg) {
        RevisitToolItem combinationTool;
        if (changeQuickRedirect != null) {
            if (PatchProxy.proxy(new Object[]{errorCode, errorMsg, String.class, String.class, void.class}, this, changeQuickRedirect, "32").isSupported) {
                return;
            }
        }
        if (this.mToolViewModel == null) {
            return;
        }
        try {
            this.mToolViewModel.cmd_reportError(errorCode, errorMsg);
            if ((combinationTool = getCombinationTool()) != null) {
                combinationTool.reportError(errorCode, errorMsg);
            }
            HomeLoggerUtils.info(TAG, "reportError, errorCode:" + errorCode + ",errorMsg:" + errorMsg);
        } catch (Throwable th) {
            HomeLoggerUtils.error(TAG, "reportError error", th);
        }
    }

    public void setNeedCheckDynamicDiff(boolean needCheckDynamicDiff) {
        if (changeQuickRedirect != null) {
            if (PatchProxy.proxy(Boolean.valueOf(needCheckDynamicDiff), this, changeQuickRedirect, "33", boolean.class, void.class).isSupported) {
                return;
            }
        }
        this.needCheckDynamicDiff = needCheckDynamicDiff;
    }
}
