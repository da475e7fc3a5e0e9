package com.alipay.android.phone.home.animation;

import com.alipay.android.phone.home.model.SceneCard;
import com.alipay.cdp.common.service.facade.space.domain.SpaceInfo;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.List;
import java.util.Map;

/**
 * Result of an item-animation load: the dynamics per app id, the selling point and the second one (after corner
 * filtering), the app ids shown, the corner spaces and the scene card. isFromRPC is true only for a server answer.
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public interface IDynamicItemCallbackV2 {
    void onGetItemAnimationSuccess(boolean isFromRPC, Map<String, DynamicInfoWrapper> dynamicInfoWrapperMap, SellingPoint sellingPoint,
                                   SellingPoint secondSellingPoint, List<String> appIds, List<SpaceInfo> spaceInfos, SceneCard sceneCard);
}
