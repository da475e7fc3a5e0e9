/*
 * Holds one selectable choice on the push guide screen and keeps its check icon and the screen's
 * header images in step with its selection. The owning activity decides which item is selected and
 * calls setSelected on the old and new items. Selecting an item writes into the activity's shared
 * banner, icon, title and description views, so the last item selected wins those views.
 */
package ap.ps.notification;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.antui.common.AUCheckIcon;
import com.alipay.mobile.framework.locale.LocaleHelper;
import com.alipay.mobile.rome.pushservice.integration.PushOpenGuideActivity;

public final class GuideOptionItem {
    // Hot-patch redirect; when set, a patch may take over the methods below.
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Must be assigned before the first setSelected call that changes state, because the icon is
     * updated without a null check.
     */
    public AUCheckIcon checkIcon;
    /**
     * Image key or address passed to the image service for the icon view; it is only used when the
     * system permission is already granted.
     */
    public String imageUrl;
    public PushOpenGuideActivity mActivity;
    public String subtitle;
    public String tag;
    public String title;
    public boolean selected;

    public GuideOptionItem(PushOpenGuideActivity pushOpenGuideActivity) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{pushOpenGuideActivity});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.mActivity = pushOpenGuideActivity;
        // Items start unselected, so the first setSelected(true) always counts as a change and
        // updates the views.
        this.selected = false;
    }

    public final void setSelected(boolean selected) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null
                && PatchProxy.proxy(Boolean.valueOf(selected), this, redirect, "1", boolean.class, void.class).isSupported) {
            return;
        }
        // Repeated calls with the same value return at once, so reselecting the current item
        // neither reloads images nor resets the texts.
        if (this.selected != selected) {
            this.selected = selected;
            // Icon state 1 is used for selected and 2 for unselected.
            this.checkIcon.setIconState(selected ? 1 : 2);
            // Deselecting only updates the icon; the header views keep whatever the newly selected
            // item writes.
            if (selected) {
                PushOpenGuideActivity pushOpenGuideActivity = this.mActivity;
                // With permission granted, the header shows a fixed banner plus this item's own
                // icon and texts, and the method returns before the language-based banner below.
                if (pushOpenGuideActivity.hasSysPermission) {
                    // The banner view's current width and height are passed as the target size, so
                    // the view's size at call time is what the loader receives.
                    PushOpenGuideActivity.getImageService(pushOpenGuideActivity).loadImage("A*KIdMR5hzwLwAAAAAAAAAAAAAAQAAAQ", pushOpenGuideActivity.bannerImage, null, pushOpenGuideActivity.bannerImage.getWidth(), pushOpenGuideActivity.bannerImage.getHeight());
                    PushOpenGuideActivity.getImageService(pushOpenGuideActivity).loadImage(this.imageUrl, pushOpenGuideActivity.iconImage, null, pushOpenGuideActivity.iconImage.getWidth(), pushOpenGuideActivity.iconImage.getHeight());
                    pushOpenGuideActivity.titleText.setText(this.title);
                    pushOpenGuideActivity.descText.setText(this.subtitle);
                    return;
                }
                // Without permission only the banner changes, and it is picked by the app
                // language: language 4 gets the first key, 2 or 3 the second, and any other value
                // the third.
                int currentLanguage = LocaleHelper.getInstance().getCurrentLanguage();
                PushOpenGuideActivity.getImageService(pushOpenGuideActivity).loadImage(currentLanguage != 4 ? (currentLanguage == 2 || currentLanguage == 3) ? "A*6y4nT5vDVhQAAAAAAAAAAAAAAQAAAQ" : "A*MoVPR48OA4EAAAAAAAAAAAAAAQAAAQ" : "A*26_mSJuK8AIAAAAAAAAAAAAAAQAAAQ", pushOpenGuideActivity.bannerImage, null, pushOpenGuideActivity.bannerImage.getWidth(), pushOpenGuideActivity.bannerImage.getHeight());
            }
        }
    }
}
