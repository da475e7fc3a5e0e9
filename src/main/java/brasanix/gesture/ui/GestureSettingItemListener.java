/*
 * Keeps a reference to the gesture scene settings activity for use as a list item's state-change
 * listener; the class declares no methods of its own besides its constructor.
 */
package brasanix.gesture.ui;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.security.gesture.ui.GestureSceneSettingActivity;
import com.alipay.mobile.security.gesture.ui.GestureSettingListItemView;

@MpaasClassInfo(ExportJarName = "unknown", BundleName = "android-phone-wallet-brasanix", Level = "product", Product = "解锁产品")
public class GestureSettingItemListener implements GestureSettingListItemView.OnStateChangeListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final GestureSceneSettingActivity activity;

    /**
     * Stores the activity, or, when the hook returns a ConstructorCode, takes it from that value
     * and runs afterSuper.
     */
    public GestureSettingItemListener(GestureSceneSettingActivity activity) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{activity});
            if (code != null) {
                this.activity = (GestureSceneSettingActivity) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.activity = activity;
    }

}
