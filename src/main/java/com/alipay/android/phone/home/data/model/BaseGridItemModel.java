/*
 * Grid cell model for the home page that extends HomeGridAppItem with layout data (viewType,
 * position, page, width), recommendation and selling-point data, and ad space info. It can be
 * built three ways: empty, copied from another HomeGridAppItem, or derived from an App using the
 * index-page stage code. simpleEqual decides whether two cells can be treated as the same by
 * comparing identity strings, provided neither side carries dynamic or recommendation content.
 * Every method first offers itself to PatchProxy when the static changeQuickRedirect is set, and a
 * supported result replaces the normal body.
 */
package com.alipay.android.phone.home.data.model;

import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;
import com.alipay.android.phone.home.animation.DynamicInfoWrapper;
import com.alipay.android.phone.home.animation.SellingPoint;
import com.alipay.android.phone.home.appgroup.SimpleSpaceObjectInfo;
import com.alipay.android.phone.home.manager.BindTaobaoHelper;
import com.alipay.android.phone.home.revisit.RevisitToolItem;
import com.alipay.android.phone.home.util.AlipayHomeConstants;
import com.alipay.android.phone.home.util.HomeConfig;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.ext.openplatform.app.ACReplaceRecommend;
import com.alipay.mobile.framework.service.ext.openplatform.app.App;
import com.alipay.mobile.framework.service.ext.openplatform.modle.HomeGridAppItem;
import com.alipay.mobile.framework.service.ext.openplatform.modle.RecommendModel;

import java.util.Map;

@MpaasClassInfo(ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome", BundleName = "android-phone-wallet-openplatformhome")
@Keep
public class BaseGridItemModel extends HomeGridAppItem {
    /**
     * viewType values used to tell cell kinds apart. EmptyItemModel sets TYPE_EMPTY (3844), and
     * simpleEqual treats differing viewType values as unequal.
     */
    public static final int TYPE_ADD_APP = 3856;
    public static final int TYPE_EMPTY = 3844;
    public static final int TYPE_HOME = 3840;
    public static final int TYPE_LOTTIE = 3843;
    public static final int TYPE_MINI_APP = 3847;
    public static final int TYPE_MORE = 3841;
    public static final int TYPE_RECENT = 3845;
    public static final int TYPE_RECENT_MORE = 3846;
    public static final int TYPE_TIME_LIMIT = 3842;
    public static ChangeQuickRedirect changeQuickRedirect;
    public int cellWidth;
    public DynamicInfoWrapper dynamicInfoWrapper;
    public Map<String, String> extInfo;
    public boolean hasBlueDot;
    public int itemBackGroundResource = 855965760;
    public boolean isTimeLimit;
    public int pageNum;
    public String parentKey;
    public int position;
    public RecommendModel recommendModel;
    public ACReplaceRecommend replaceRecommend;
    public String replacedAppId;
    public SellingPoint sellingPoint;
    public SellingPoint cornerZ;
    public SimpleSpaceObjectInfo spaceObjectInfo;
    public String spmId;
    /**
     * New cells default to TYPE_HOME unless a subclass or caller changes viewType.
     */
    public int viewType = TYPE_HOME;
    public boolean showAdCorner = true;
    public boolean showSellPoint = true;
    public boolean ignoreDynamicInfoWrapper = false;
    /**
     * Excluded from fastjson serialization in both directions, so a cell rebuilt from JSON starts
     * at -1 here. For transformPosition, -1 means unset and getTransformPosition falls back to
     * position.
     */
    @JSONField(deserialize = false, serialize = false)
    private int overseasOriginalPosition = -1;
    @JSONField(deserialize = false, serialize = false)
    private int transformPosition = -1;
    @JSONField(deserialize = false, serialize = false)
    public boolean isHomePage;
    @JSONField(deserialize = false, serialize = false)
    public RevisitToolItem revisitToolItem;

    public BaseGridItemModel() {
        if (changeQuickRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    /**
     * Reads appId from the HomeGridAppItem superclass. Keys "0" to "2" belong to the constructors,
     * so the method keys start at "3".
     */
    public String getAppId() {
        if (changeQuickRedirect == null) {
            return this.appId;
        }
        PatchProxyResult proxy = PatchProxy.proxy(this, changeQuickRedirect, "3", String.class);
        return proxy.isSupported ? (String) proxy.result : this.appId;
    }

    public int getOverseasOriginalPosition() {
        if (changeQuickRedirect == null) {
            return this.overseasOriginalPosition;
        }
        PatchProxyResult proxy = PatchProxy.proxy(this, changeQuickRedirect, "4", Integer.TYPE);
        return proxy.isSupported ? ((Integer) proxy.result).intValue() : this.overseasOriginalPosition;
    }

    /**
     * Returns transformPosition if one was set, otherwise position. For example, with position 5
     * and transformPosition -1 it returns 5; after setTransformPosition(2) it returns 2. Setting
     * -1 again restores the fallback to position.
     */
    public int getTransformPosition() {
        if (changeQuickRedirect == null) {
            return this.transformPosition == -1 ? this.position : this.transformPosition;
        }
        PatchProxyResult proxy = PatchProxy.proxy(this, changeQuickRedirect, "5", Integer.TYPE);
        return proxy.isSupported ? ((Integer) proxy.result).intValue() : this.transformPosition == -1 ? this.position : this.transformPosition;
    }

    public void setOverseasOriginalPosition(int overseasOriginalPosition) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(Integer.valueOf(overseasOriginalPosition), this, changeQuickRedirect, "6", Integer.TYPE, Void.TYPE).isSupported) {
            this.overseasOriginalPosition = overseasOriginalPosition;
        }
    }

    public void setTransformPosition(int transformPosition) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(Integer.valueOf(transformPosition), this, changeQuickRedirect, "7", Integer.TYPE, Void.TYPE).isSupported) {
            this.transformPosition = transformPosition;
        }
    }

    /**
     * Returns true only when neither cell carries dynamicInfoWrapper, spaceObjectInfo,
     * recommendModel or sellingPoint, and their identity strings match. extInfo is compared as
     * well when the HomeConfig flag allows it. A null argument returns false.
     */
    public boolean simpleEqual(BaseGridItemModel baseGridItemModel) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(baseGridItemModel, this, changeQuickRedirect, "8", BaseGridItemModel.class, Boolean.TYPE);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        // Any non-null dynamic or recommendation field on either side makes the result false. The
        // six strings are then compared with TextUtils.equals, which counts two nulls as equal.
        // For example, two cells with the same appId but different appIconUrl are unequal.
        if (baseGridItemModel == null || this.dynamicInfoWrapper != null || baseGridItemModel.dynamicInfoWrapper != null || this.spaceObjectInfo != null || baseGridItemModel.spaceObjectInfo != null || this.recommendModel != null || baseGridItemModel.recommendModel != null || this.sellingPoint != null || baseGridItemModel.sellingPoint != null || !TextUtils.equals(baseGridItemModel.appId, this.appId) || !TextUtils.equals(baseGridItemModel.appName, this.appName) || !TextUtils.equals(baseGridItemModel.appIconUrl, this.appIconUrl) || !TextUtils.equals(baseGridItemModel.jumpScheme, this.jumpScheme) || !TextUtils.equals(baseGridItemModel.appLocalSkinIcon, this.appLocalSkinIcon) || !TextUtils.equals(baseGridItemModel.appSkinIconUrl, this.appSkinIconUrl)) {
            return false;
        }
        // extInfo is compared only when this HomeConfig check returns false; when it returns true,
        // differing extInfo maps do not affect the result.
        if (!HomeConfig.fixGridJsonConvertRb()) {
            Map<String, String> map = baseGridItemModel.extInfo;
            // If exactly one side has an extInfo map, the cells are unequal. If both have maps,
            // Map.equals compares their entries.
            if ((map != null && this.extInfo == null) || (map == null && this.extInfo != null)) {
                return false;
            }
            Map<String, String> map2 = this.extInfo;
            if (map2 != null && !map2.equals(map)) {
                return false;
            }
        }
        // The same instance is always equal to itself. Two EmptyItemModel cells are equal
        // regardless of viewType. Otherwise appId already matched above, so this effectively
        // compares viewType: the same strings with TYPE_HOME against TYPE_RECENT gives false.
        if (this != baseGridItemModel) {
            if ((this instanceof EmptyItemModel) && (baseGridItemModel instanceof EmptyItemModel)) {
                return true;
            }
            if (!TextUtils.equals(this.appId, baseGridItemModel.appId) || this.viewType != baseGridItemModel.viewType) {
                return false;
            }
        }
        return true;
    }

    @Override
    public String toString() {
        if (changeQuickRedirect == null) {
            // Includes only appId, so two cells that differ in other fields print the same.
            return "BaseGridItemModel{appId='" + this.appId + "'}";
        }
        PatchProxyResult proxy = PatchProxy.proxy(this, changeQuickRedirect, "9", String.class);
        return proxy.isSupported ? (String) proxy.result : "BaseGridItemModel{appId='" + this.appId + "'}";
    }

    /**
     * Copies the base HomeGridAppItem fields and the skin icon fields from the source. The
     * recommendation, selling-point, home-page and revisit fields are copied only when the source
     * is itself a BaseGridItemModel. extInfo, spaceObjectInfo, dynamicInfoWrapper, position and
     * viewType are not copied, so viewType stays TYPE_HOME.
     */
    public BaseGridItemModel(@NonNull HomeGridAppItem homeGridAppItem) {
        if (changeQuickRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "2", new Object[]{homeGridAppItem});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.appId = homeGridAppItem.appId;
        this.appIconUrl = homeGridAppItem.appIconUrl;
        this.appName = homeGridAppItem.appName;
        this.localDrawableId = homeGridAppItem.localDrawableId;
        this.isIconRemote = homeGridAppItem.isIconRemote;
        this.jumpScheme = homeGridAppItem.jumpScheme;
        this.needTaobaoAcount = homeGridAppItem.needTaobaoAcount;
        this.installerType = homeGridAppItem.installerType;
        this.moveable = homeGridAppItem.moveable;
        if (homeGridAppItem instanceof BaseGridItemModel) {
            BaseGridItemModel baseGridItemModel = (BaseGridItemModel) homeGridAppItem;
            this.recommendModel = baseGridItemModel.recommendModel;
            this.replaceRecommend = baseGridItemModel.replaceRecommend;
            this.replacedAppId = baseGridItemModel.replacedAppId;
            this.sellingPoint = baseGridItemModel.sellingPoint;
            this.cornerZ = baseGridItemModel.cornerZ;
            this.isHomePage = baseGridItemModel.isHomePage;
            this.revisitToolItem = baseGridItemModel.revisitToolItem;
        }
        this.appLocalSkinIcon = homeGridAppItem.appLocalSkinIcon;
        this.appSkinIconUrl = homeGridAppItem.appSkinIconUrl;
        this.isSkinIconUrlUpdate = homeGridAppItem.isSkinIconUrlUpdate;
    }

    /**
     * Builds a cell from an App. Name, icon, scheme, movability and local drawable are read for
     * STAGE_CODE_INDEX_PAGE, while recommendModel is read for STAGE_CODE_HOME.
     */
    public BaseGridItemModel(@NonNull App app) {
        if (changeQuickRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "1", new Object[]{app});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.appId = app.getAppId();
        this.appIconUrl = app.getIconUrl(AlipayHomeConstants.STAGE_CODE_INDEX_PAGE);
        this.appName = app.getName(AlipayHomeConstants.STAGE_CODE_INDEX_PAGE);
        this.localDrawableId = app.getLocalIconIdByStage(AlipayHomeConstants.STAGE_CODE_INDEX_PAGE);
        // The icon counts as remote either when the App says so or when it has no local drawable
        // (id -1). For example, an App reporting a local icon but returning -1 is still treated as
        // remote.
        this.isIconRemote = app.isIconRemote(AlipayHomeConstants.STAGE_CODE_INDEX_PAGE) || this.localDrawableId == -1;
        this.jumpScheme = app.getStageSchemaUri(AlipayHomeConstants.STAGE_CODE_INDEX_PAGE);
        // needTaobaoAcount is computed by BindTaobaoHelper rather than read from the App.
        this.needTaobaoAcount = BindTaobaoHelper.canBindTaobao(app);
        this.installerType = app.getInstallerType().name();
        this.moveable = app.isMovable(AlipayHomeConstants.STAGE_CODE_INDEX_PAGE);
        this.recommendModel = app.getRecommendModel(AlipayHomeConstants.STAGE_CODE_HOME);
        this.replaceRecommend = app.getACReplaceRecommend();
        this.replacedAppId = app.getReplaceAppId();
        this.appLocalSkinIcon = app.getLocalSkinIconPath();
        this.appSkinIconUrl = app.getSkinIconUrl();
        this.isSkinIconUrlUpdate = app.isSkinIconUpdate();
    }
}
