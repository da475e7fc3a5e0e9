/*
 * Item-animation callback that stores the dynamic-info map it receives in the cornerBadge field of
 * an AppRecentUsedActivity. Only the map is used; the flag, selling points, lists and scene card
 * are ignored. The activity is fixed at construction.
 */
package home.recent;

import android.support.annotation.Nullable;

import com.alipay.android.phone.home.animation.DynamicInfoWrapper;
import com.alipay.android.phone.home.animation.IDynamicItemCallbackV2;
import com.alipay.android.phone.home.animation.SellingPoint;
import com.alipay.android.phone.home.appgroup.AppRecentUsedActivity;
import com.alipay.android.phone.home.model.SceneCard;
import com.alipay.cdp.common.service.facade.space.domain.SpaceInfo;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.List;
import java.util.Map;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class NoArgQueryTask implements IDynamicItemCallbackV2 {
    public static ChangeQuickRedirect $redirectTarget;
    public final AppRecentUsedActivity activity;

    public NoArgQueryTask(AppRecentUsedActivity activity) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{activity});
            if (code != null) {
                // activity is final, so the redirect path sets it from the ConstructorCode's first
                // field value before returning.
                this.activity = (AppRecentUsedActivity) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.activity = activity;
    }

    @Override
    public void onGetItemAnimationSuccess(boolean flag, Map<String, DynamicInfoWrapper> map, @Nullable SellingPoint sellingPoint, @Nullable SellingPoint secondSellingPoint, List<String> list, List<SpaceInfo> spaceInfos, @Nullable SceneCard sceneCard) {
        // Arguments first, then their types, then the return type
        if ($redirectTarget == null || !PatchProxy.proxy(new Object[]{flag, map, sellingPoint, secondSellingPoint, list, spaceInfos, sceneCard, boolean.class, Map.class, SellingPoint.class, SellingPoint.class, List.class, List.class, SceneCard.class, void.class}, this, $redirectTarget, "1").isSupported) {
            // The map reference is stored as given, null included, and replaces any earlier value;
            // no other activity method is called. activity must be non-null. When the redirect
            // reports the call as supported, cornerBadge is left unchanged.
            this.activity.cornerBadge = map;
        }
    }
}
