/*
 * Builds the shared lock-page screen. setup inflates the content layout into the given container
 * and wires the title bar, the bottom button bar and a pattern view that the subclass supplies
 * through createPatternView. It then scales margins and sizes to the display height in dp, loads
 * the avatar and applies theme colours. At the end the LockPageBasePresenter subtype receives
 * userInfo and is resumed. setup reads userInfo and gestureService without null checks, so callers
 * must assign both fields before calling it.
 */
package brasanix.lockpage;

import android.content.Context;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ali.user.mobile.log.AliUserLog;
import com.alipay.android.phone.mobilecommon.multimedia.api.MultimediaImageService;
import com.alipay.android.phone.mobilecommon.multimedia.graphics.load.DisplayImageOptions;
import com.alipay.android.phone.torchlog.alipay.Torch;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.antui.basic.AULinearLayout;
import com.alipay.mobile.antui.basic.AURelativeLayout;
import com.alipay.mobile.antui.basic.AURoundImageView;
import com.alipay.mobile.antui.basic.AUTextView;
import com.alipay.mobile.antui.basic.AUTitleBar;
import com.alipay.mobile.antui.iconfont.AUIconView;
import com.alipay.mobile.antui.tokens.AUTokenManager;
import com.alipay.mobile.antui.tokens.ColorToken;
import com.alipay.mobile.antui.utils.DrawableUtils;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.common.misc.ExtViewUtil;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.ext.security.GestureService;
import com.alipay.mobile.framework.service.ext.security.bean.UserInfo;
import com.alipay.mobile.security.gesture.component.AlipayGesturePatternView;
import com.alipay.mobile.security.gesture.component.LockPageBottomView;
import com.alipay.mobile.security.gesture.ui.BaseGestureActivity;
import brasanix.obf.callback.GestureServiceHolder;
import brasanix.obf.listener.GestureActivityCallback;
import brasanix.obf.util.GestureTrackerUtil;

@MpaasClassInfo(BundleName = "android-phone-wallet-brasanix", ExportJarName = "unknown", Level = "product", Product = "解锁产品")
public abstract class LockPageBaseView<T extends LockPageBasePresenter> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public BaseGestureActivity activity;
    public AUTextView subTitleText;
    public RelativeLayout subViewWrapper;
    public UserInfo userInfo;
    public FrameLayout rootView;
    public AUTitleBar titleBar;
    public GestureService gestureService;
    public AURelativeLayout contentWrapper;
    public AULinearLayout buttonLayout;
    public AURoundImageView avatarImage;
    public AUTextView titleText;
    public RelativeLayout patternContainer;
    public View patternView;
    public AURelativeLayout topContainer;
    public Context context;
    public GestureServiceHolder fingerprintCallback;
    /**
     * Event listener read by LockPageDialogListener for the verify-mode switch; this class does
     * not assign it.
     */
    public GestureActivityCallback eventListener;
    public ViewGroup container;
    public LockPageBottomView bottomView;
    public T presenter;

    /**
     * Called once inside setup, after the bottom bar is attached, to get the view placed in
     * patternContainer. The small-screen tweaks apply only when it returns an
     * AlipayGesturePatternView.
     */
    public abstract View createPatternView();

    public void setup(BaseGestureActivity activity, ViewGroup container, T presenter) {
        // The whole setup is skipped when the redirect hook handles the call.
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{activity, container, presenter, BaseGestureActivity.class, ViewGroup.class, LockPageBasePresenter.class, void.class}, this, changeQuickRedirect, "2").isSupported) {
            this.presenter = presenter;
            this.activity = activity;
            this.context = activity.getBaseContext();
            this.container = container;
            // With a non-null root, inflate attaches the layout and returns the root itself.
            // rootView is therefore the container, and the cast requires the container to be a
            // FrameLayout.
            this.rootView = (FrameLayout) LayoutInflater.from(this.activity).inflate(R.layout.brasanix_lock_page_content, container);
            this.titleBar = (AUTitleBar) this.rootView.findViewById(R.id.custom_title_bar);
            this.contentWrapper = (AURelativeLayout) this.rootView.findViewById(R.id.gesture_content);
            AULinearLayout bottomLayout = (AULinearLayout) this.rootView.findViewById(R.id.content_bottom_layout);
            this.buttonLayout = (AULinearLayout) this.rootView.findViewById(R.id.button_layout);
            this.avatarImage = (AURoundImageView) this.rootView.findViewById(R.id.head_img);
            this.titleText = (AUTextView) this.rootView.findViewById(R.id.title_text);
            this.subTitleText = (AUTextView) this.rootView.findViewById(R.id.sub_title_text);
            this.subViewWrapper = (RelativeLayout) this.rootView.findViewById(R.id.sub_view_relativeLayout);
            this.patternContainer = (RelativeLayout) this.rootView.findViewById(R.id.container);
            AUIconView bgImage = (AUIconView) this.rootView.findViewById(R.id.iv_bg);
            this.topContainer = (AURelativeLayout) this.rootView.findViewById(R.id.topContainer_rl);
            // userInfo must already be set here, or this line throws a NullPointerException.
            this.titleText.setText(this.userInfo.getDisplayName());
            this.bottomView = new LockPageBottomView(this.activity);
            // A width of -1 (MATCH_PARENT), a height of -2 (WRAP_CONTENT) and gravity 80
            // (Gravity.BOTTOM) stretch the bottom bar across the foot of the root frame.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -2);
            params.gravity = 80;
            this.bottomView.setLayoutParams(params);
            this.bottomView.setOnBottomButtonViewCreateListener(new BaseViewModel(this));
            // Gesture types "5" and "6" get the full default bottom view. Every other value,
            // including null, shows only the more button.
            if ("5".equals(this.gestureService.getCTUEventGestureType()) || "6".equals(this.gestureService.getCTUEventGestureType())) {
                this.bottomView.showDefaultView();
            } else {
                this.bottomView.onlyShowMoreBtnView();
            }
            this.bottomView.setOnClickBottomButtonListener(new launcherUtils(this));
            // Move the bottom view from any previous parent into the root view
            ViewGroup parentView = this.rootView;
            View addedView = this.bottomView;
            if (parentView != null && addedView != null) {
                try {
                    ViewGroup oldParent = (ViewGroup) addedView.getParent();
                    if (oldParent != null) {
                        oldParent.removeView(addedView);
                    }
                    parentView.addView(addedView);
                } catch (Exception e) {
                    AliUserLog.e("CommonUtils", "performAddView e" + e);
                }
            }
            // Tags the root view for Torch tracking with a fixed spm, biz code and entity id.
            Torch.forView(this.rootView).setSpm("a324.b3707.c301962").setBizCode("Membership").addManualSpm(true).setEntityId("LockPageBaseView&lockPageView").bind();
            // The pattern view is created only after the bottom bar is in place, and it is added
            // into the card container.
            this.patternView = createPatternView();
            this.patternContainer.addView(this.patternView);
            // Colour 0 makes the title bar transparent, so the root background shows through.
            this.titleBar.setBackgroundColor(0);
            // In "normal" appear mode the back button is hidden (8 is GONE). Any other mode,
            // including null, shows the button and the bar (0 is VISIBLE) and installs a back
            // listener.
            if ("normal".equals(this.userInfo.getGestureAppearMode())) {
                this.titleBar.getBackButton().setVisibility(8);
            } else {
                this.titleBar.getBackButton().setVisibility(0);
                this.titleBar.setVisibility(0);
                this.titleBar.setOnBackListener(new appManageService(this));
            }
            // All layout tuning shares one try block. A cast failure or a missing view logs the
            // trace and stops further tuning, keeps any edits already made, and lets the avatar
            // and colour steps still run.
            try {
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.bottomView.getLayoutParams();
                RelativeLayout.LayoutParams containerParams = (RelativeLayout.LayoutParams) this.patternContainer.getLayoutParams();
                RelativeLayout.LayoutParams subViewParams1 = (RelativeLayout.LayoutParams) this.subViewWrapper.getLayoutParams();
                RelativeLayout.LayoutParams titleParams = (RelativeLayout.LayoutParams) this.titleBar.getLayoutParams();
                RelativeLayout.LayoutParams topContainerParams = (RelativeLayout.LayoutParams) this.topContainer.getLayoutParams();
                RelativeLayout.LayoutParams contentWrapperParams = (RelativeLayout.LayoutParams) this.contentWrapper.getLayoutParams();
                Display display = this.activity.getWindowManager().getDefaultDisplay();
                // getHeight and getWidth return pixels; they are converted to dp so the thresholds
                // below do not depend on screen density.
                float height = ExtViewUtil.convertPixelsToDp(display.getHeight(), this.activity);
                float width = ExtViewUtil.convertPixelsToDp(display.getWidth(), this.activity);
                AliUserLog.i("LockPageBaseView", "drawLockPageViewLayout - height = " + height + " width = " + width + " density = " + this.activity.getResources().getDisplayMetrics().density);
                // Screens up to 645dp tall use compact values: smaller margins, a 16dp title, a
                // 44dp avatar, a 34dp title bar and a 110dp top block.
                if (height <= 645.0f) {
                    contentWrapperParams.topMargin = GestureTrackerUtil.dpToPx(this.context, 34.0f);
                    contentWrapperParams.bottomMargin = GestureTrackerUtil.dpToPx(this.context, 45.0f);
                    RelativeLayout.LayoutParams titleTextLayout = (RelativeLayout.LayoutParams) this.titleText.getLayoutParams();
                    titleTextLayout.topMargin = GestureTrackerUtil.dpToPx(this.context, 12.0f);
                    this.titleText.setTextSize(1, 16.0f);
                    LinearLayout.LayoutParams imageParam = (LinearLayout.LayoutParams) this.avatarImage.getLayoutParams();
                    imageParam.height = GestureTrackerUtil.dpToPx(this.context, 44.0f);
                    imageParam.width = GestureTrackerUtil.dpToPx(this.context, 44.0f);
                    titleParams.height = GestureTrackerUtil.dpToPx(this.context, 34.0f);
                    layoutParams.bottomMargin = GestureTrackerUtil.dpToPx(this.context, 10.0f);
                    topContainerParams.height = GestureTrackerUtil.dpToPx(this.context, 110.0f);
                    containerParams.leftMargin = containerParams.rightMargin = GestureTrackerUtil.dpToPx(this.context, 20.0f);
                    // At or below 610dp, and only for the gesture pattern view, the tips text
                    // shrinks to 12dp, its spacing tightens and the lock wrapper padding is
                    // cleared.
                    if (height <= 610.0f && (this.patternView instanceof AlipayGesturePatternView)) {
                        AlipayGesturePatternView gesturePatternView = (AlipayGesturePatternView) this.patternView;
                        gesturePatternView.getTipsText().setTextSize(1, 12.0f);
                        RelativeLayout.LayoutParams tipTextLayout = (RelativeLayout.LayoutParams) gesturePatternView.getTipsText().getLayoutParams();
                        tipTextLayout.topMargin = GestureTrackerUtil.dpToPx(this.context, 12.0f);
                        RelativeLayout.LayoutParams dividerViewLayout = (RelativeLayout.LayoutParams) gesturePatternView.getDivideView().getLayoutParams();
                        dividerViewLayout.topMargin = GestureTrackerUtil.dpToPx(this.context, 6.5f);
                        gesturePatternView.getAlipayLockViewWrapper().setPadding(0, 0, 0, 0);
                    }
                } else {
                    // Taller screens keep the inflated title and avatar sizes, and set only
                    // margins and a 130dp top block.
                    contentWrapperParams.topMargin = GestureTrackerUtil.dpToPx(this.context, 35.0f);
                    contentWrapperParams.bottomMargin = GestureTrackerUtil.dpToPx(this.context, 61.0f);
                    layoutParams.bottomMargin = GestureTrackerUtil.dpToPx(this.context, 19.0f);
                    topContainerParams.height = GestureTrackerUtil.dpToPx(this.context, 130.0f);
                    containerParams.leftMargin = GestureTrackerUtil.dpToPx(this.context, 16.0f);
                    containerParams.rightMargin = GestureTrackerUtil.dpToPx(this.context, 16.0f);
                }
                // Width is capped at 390dp. The card height is that width minus 40dp (compact) or
                // 36dp, times 1.19. On a 411x700dp display this gives (390-36)*1.19 = 421.26dp.
                float subViewRelativeLayoutWrapperRealWidth = Math.min(width, 390.0f);
                float subViewRelativeLayoutRealHeight = (subViewRelativeLayoutWrapperRealWidth - (height <= 645.0f ? 40.0f : 36.0f)) * 1.19f;
                containerParams.height = GestureTrackerUtil.dpToPx(this.context, subViewRelativeLayoutRealHeight);
                float topContainerLayoutRealHeight = height <= 645.0f ? 110.0f : 130.0f;
                float allMargin = height <= 645.0f ? 85.0f : 96.0f;
                float refMargin = height <= 645.0f ? height <= 610.0f ? 10.0f : 20.0f : 54.0f;
                // The sub view's top margin is the leftover vertical space, capped by refMargin.
                // At 700dp tall: |700-421.26-96-130| = 52.74, under the cap of 54, so 52.74dp. At
                // 600x360dp: the card is (360-40)*1.19 = 380.8, the leftover is |600-380.8-85-110|
                // = 24.2, and the cap reduces it to 10. Math.abs turns a negative leftover into a
                // positive gap that is still capped.
                float centerMargin = Math.min(Math.abs(((height - subViewRelativeLayoutRealHeight) - allMargin) - topContainerLayoutRealHeight), refMargin);
                subViewParams1.topMargin = GestureTrackerUtil.dpToPx(this.context, centerMargin);
                AliUserLog.i("LockPageBaseView", "drawLockPageViewLayout - subViewRelativeLayoutWrapperRealWidth = " + subViewRelativeLayoutWrapperRealWidth + " subViewRelativeLayoutRealHeight = " + subViewRelativeLayoutRealHeight + " allMargin = " + allMargin + " refMargin = " + refMargin + " topContainerLayoutRealHeight = " + topContainerLayoutRealHeight + " centerMargin = " + centerMargin);
            } catch (Exception e) {
                LoggerFactory.getTraceLogger().error("StackTrace", e);
            }
            try {
                LoggerFactory.getTraceLogger().debug("LockPageBaseView", "drawHeadImg new options");
                // An empty avatar URL shows the bundled default icon. Otherwise the image service
                // loads the URL at 240x240 with that icon as the placeholder. If the service is
                // missing, nothing is set. Any exception falls back to the default icon.
                if (!TextUtils.isEmpty(this.userInfo.getUserAvatar())) {
                    MultimediaImageService imageService = (MultimediaImageService) LauncherApplicationAgent.getInstance().getMicroApplicationContext().getExtServiceByInterface(MultimediaImageService.class.getName());
                    if (imageService != null) {
                        DisplayImageOptions mOptions = new DisplayImageOptions.Builder().width(240).height(240).showImageOnLoading(this.activity.getResources().getDrawable(R.drawable.user_default_icon)).build();
                        imageService.loadImage(this.userInfo.getUserAvatar(), this.avatarImage, mOptions, null, "security_long");
                    }
                } else {
                    this.avatarImage.setImageResource(R.drawable.user_default_icon);
                }
            } catch (Exception ex) {
                this.avatarImage.setImageResource(R.drawable.user_default_icon);
                LoggerFactory.getTraceLogger().error("LockPageBaseView", ex.getMessage());
            }
            this.rootView.setBackgroundColor(AUTokenManager.getToken(this.activity, ColorToken.COLOR_BACKGROUND));
            this.titleText.setTextColor(GestureTrackerUtil.getTitleTextColor(this.activity));
            this.subTitleText.setTextColor(AUTokenManager.getToken(this.activity, ColorToken.COLOR_TEXT_ASSIST));
            // Card and button backgrounds are state-list drawables built from GestureTrackerUtil's
            // theme colours.
            StateListDrawable containerDrawable = DrawableUtils.getAUTokenStyleStateListDrawable(this.activity, GestureTrackerUtil.getContainerColor(this.activity), GestureTrackerUtil.dpToPx(this.context, 16.0f));
            this.patternContainer.setBackgroundDrawable(containerDrawable);
            StateListDrawable backgroundDrawable = DrawableUtils.getAUTokenStyleStateListDrawable(this.activity, GestureTrackerUtil.getButtonColor(this.activity), GestureTrackerUtil.dpToPx(this.context, 8.0f));
            this.buttonLayout.setBackgroundDrawable(backgroundDrawable);
            // The LayoutParams above were edited in place without setLayoutParams, so this layout
            // request is what makes the new margins and sizes apply.
            this.rootView.requestLayout();
            this.rootView.invalidate();
            // userInfo is handed over before onResume, so the presenter can read it during resume.
            this.presenter.userInfo = this.userInfo;
            this.presenter.onResume();
        }
    }

    /**
     * Does nothing unless the redirect hook supplies a ConstructorCode. All views are created
     * later, by setup.
     */
    public LockPageBaseView() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }
}
