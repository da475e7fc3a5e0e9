/*
 * Receives badge updates for the settings list and passes them to the settings activity. The
 * BadgeProcessor given at construction supplies the listener, which must be a MySettingActivity_.
 * An update stores the badge map on that activity and redraws its center stages with it. Each
 * method first offers the call to PatchProxy when changeQuickRedirect is set, and returns the
 * proxy's result instead of running its own body when the proxy reports the call as supported.
 */
package home.setting;

import com.alipay.android.phone.home.animation.DynamicResUtil;
import com.alipay.android.phone.home.setting.BadgeProcessor;
import com.alipay.android.phone.home.setting.MySettingActivity_;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.badgesdk.api.callback.IBadgeSpaceInfoCallback;
import com.alipay.mobile.badgesdk.api.model.BadgeInfo;
import com.alipay.mobile.badgesdk.api.model.BadgeRequest;
import com.alipay.mobile.badgesdk.api.model.BadgeSpaceInfo;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.List;
import java.util.Map;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class SettingBadgeCallback implements IBadgeSpaceInfoCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final BadgeProcessor processor;

    /**
     * When PatchProxy returns a ConstructorCode, the processor is read from its field value 0
     * instead of the argument, and afterSuper runs before returning, so the final field is
     * assigned on either path.
     */
    public SettingBadgeCallback(BadgeProcessor badgeProcessor) {
        if (changeQuickRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{badgeProcessor});
            if (code != null) {
                this.processor = (BadgeProcessor) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.processor = badgeProcessor;
    }

    @Override
    public void onBadgeSpaceInfoUpdate(BadgeSpaceInfo badgeSpaceInfo) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(badgeSpaceInfo, this, changeQuickRedirect, "4", BadgeSpaceInfo.class, void.class).isSupported) {
            // A missing listener, a null update or an empty badge map is ignored, so the activity
            // keeps its earlier badges. The cast below throws ClassCastException if the listener
            // is any other type.
            if (!(this.processor.listener == null || badgeSpaceInfo == null || badgeSpaceInfo.badgeInfos.isEmpty())) {
                MySettingActivity_ activity = (MySettingActivity_) this.processor.listener;
                Map<String, BadgeInfo> badgeInfos = badgeSpaceInfo.badgeInfos;
                DynamicResUtil.logInfo("MySettingActivity", "onBadgeReturned");
                // The map is stored before updateStages so that a later stage reload, which reads
                // activity.badgeInfos, redraws with these badges. The stages passed are whatever
                // centerStages holds at this moment.
                activity.badgeInfos = badgeInfos;
                activity.updateStages(activity.centerStages, badgeInfos);
            }
        }
    }

    @Override
    public String getSpaceCode() {
        if (changeQuickRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, changeQuickRedirect, "1", String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        // This is the fixed space code for the callback unless the proxy supplies another.
        return "SETTING_LIST_OPERATION";
    }

    @Override
    public List<String> getValidWidgetIdList() {
        if (changeQuickRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, changeQuickRedirect, "2", List.class);
            if (result.isSupported) {
                return (List) result.result;
            }
        }
        return null;
    }

    @Override
    public void localBadgeClickedToDismiss(BadgeRequest badgeRequest) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(badgeRequest, this, changeQuickRedirect, "3", BadgeRequest.class, void.class).isSupported) {
            // Nothing to handle locally.
        }
    }
}
