/*
 * Declares the callbacks through which home data changes reach the page: city, account and
 * language switches, header and grid data, space and RPC updates, config RPC results, cache
 * handling and animation data. It has no default methods, so an implementer must provide every
 * callback, including both onSpaceInfoUpdate overloads.
 */
package com.alipay.android.phone.home.homecontainer;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.alipay.android.phone.home.animation.DynamicInfoWrapper;
import com.alipay.android.phone.home.animation.SellingPoint;
import com.alipay.android.phone.home.data.model.ENUM_TARGET;
import com.alipay.android.phone.home.data.model.HeadKingKongModel;
import com.alipay.android.phone.home.revisit.RevisitToolInfo;
import com.alipay.android.phone.home.usual.UsualRevisit;
import com.alipay.android.phone.wallet.apbgservice.model.APBGServiceBaseModelProtocol;
import com.alipay.cdp.common.service.facade.space.domain.SpaceInfo;
import com.alipay.crosser.mpaas_homegridbase.crossercodegen.GridRootViewModel;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.openplatform.biz.city.HomeCityInfo;

import java.util.Map;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public interface HomeDataUpdateListener {

    /**
     * 城市切换时通知
     */
    void onSelectedCityChanged(HomeCityInfo cityInfo);

    void updateHeadKingKong(HeadKingKongModel headKingKongModel, String from);

    void updateUsualDataFromDynamicRpc(@NonNull UsualRevisit usualRevisit);

    void onTitleMenuButtonAnim(APBGServiceBaseModelProtocol.OperatorType type, boolean refresh);

    void updateRevisitToolInfo(GridRootViewModel gridRootViewModel, RevisitToolInfo m1, RevisitToolInfo m2, RevisitToolInfo tipItem);

    void onDrawerMetaChanged(boolean refresh);

    void onUsualMetaChanged(boolean refresh);

    void onAccountChange();

    void onLanguageChanged();

    void onSpaceInfoUpdate(ENUM_TARGET target, SpaceInfo spaceInfo);

    /**
     * Differs from the two-argument form only by the added fromService flag; the two are distinct
     * methods, so behavior must be written for each.
     */
    void onSpaceInfoUpdate(ENUM_TARGET target, SpaceInfo spaceInfo, boolean fromService);

    /**
     * Carries the rpcFeedback string alongside the target and space data.
     */
    void onRpcInfoUpdate(ENUM_TARGET target, SpaceInfo spaceInfo, String rpcFeedback);

    void updateAppCenter();

    void onLoadingViewShow();

    void onConfigRpcSuccess();

    void onConfigRpcFailed();

    void saveRecyclerViewCache();

    void deleteRecyclerViewBitmap();

    void onGridTipRefresh();

    /**
     * Either selling point may be null, alone or together, so an implementation must check each
     * before use.
     */
    void onGetSellingPoint(@Nullable SellingPoint usualSellingPoint, @Nullable SellingPoint drawerSellingPoint);

    void onGetItemAnimationSuccess(Map<String, DynamicInfoWrapper> dynamicInfoMap);
}
