/*
 * Shows a full-screen guide that points a hand at an app icon's position and offers to open that
 * app. onCreate scales the layout by HomeScaleUtil's factor, reads the app id, target center and
 * app level from the launching intent, resolves the App, and places the highlight and hand views
 * over the target. The close and content listeners and the swing runnables all work through this
 * activity's public fields. The activity finishes itself on any pause, and the jumped flag decides
 * whether onPause still has to log a close and report dynamic data.
 */
package com.alipay.android.phone.home.widget.activitydialog;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alipay.android.phone.home.animation.DynamicResUtil;
import com.alipay.android.phone.home.util.HomeLanguageUtils;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.android.phone.home.util.HomeRevisionUtils;
import com.alipay.android.phone.home.util.HomeScaleUtil;
import com.alipay.android.phone.home.util.SpmLogUtil;
import com.alipay.android.phone.home.util.TextViewUtil;
import com.alipay.android.phone.home.util.ToolUtils;
import com.alipay.android.phone.home.util.UEPLogger;
import com.alipay.android.phone.home.util.ViewUtils;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.app.Activity_onCreate_androidosBundle_stub;
import com.alipay.dexaop.stub.android.app.Activity_onPause__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.antui.basic.AUTextView;
import com.alipay.mobile.antui.tokens.AUTokenManager;
import com.alipay.mobile.antui.tokens.ColorToken;
import com.alipay.mobile.antui.utils.DensityUtil;
import com.alipay.mobile.antui.v2.utils.AUV2StatusBarUtil;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.AlipayApplication;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.app.ui.BaseActivity;
import com.alipay.mobile.framework.component.ComponentService;
import com.alipay.mobile.framework.service.ext.openplatform.app.App;
import com.alipay.mobile.framework.service.ext.openplatform.service.AppManageService;
import com.alipay.mobile.openplatform.biz.ConfigUtil;
import com.alipay.mobile.openplatform.component.api.HomeAppManageCPService;

import home.fontguide.FontPageOffsetTask;
import home.fontguide.FontPageRefreshTask;

@MpaasClassInfo(BundleName="android-phone-wallet-openplatformhome", ExportJarName="unknown", Level="product", Product=":android-phone-wallet-openplatformhome")
public class FontPageGuideActivity
  extends BaseActivity
  implements Activity_onCreate_androidosBundle_stub, Activity_onPause__stub
{
  /**
   * Hot-patch hook; when a redirect is set and reports a call as supported, that method returns
   * without running its own body.
   */
  public static ChangeQuickRedirect $_changeQuickRedirect;
  /**
   * App resolved from the intent's appId; stays null when the id is missing or unknown, which
   * skips the name, icon and logging setup.
   */
  public App currentApp;
  public View handView;
  /**
   * Forward and back swing steps; each is the other's end action, so they alternate on handView.
   */
  public Runnable swingForwardAction;
  public Runnable swingBackAction;
  public boolean topTitleVersion;
  /**
   * Display scale factor applied to sizes, margins and text sizes during onCreate.
   */
  public float scale = HomeScaleUtil.getScale();
  public int handSize;
  /**
   * Swing distance in pixels on both axes; 10dp, so 30px at a density of 3.
   */
  public int handOffset = DensityUtil.dip2px(this, 10.0F);
  public String appLevel;
  public View highlightView;
  public RelativeLayout closeLayout;
  public RelativeLayout contentLayout;
  public AUTextView descriptionText;
  public AUTextView titleText;
  public AUTextView buttonText;
  public Float targetCenterX;
  public Float targetCenterY;
  public ImageView iconImage;
  public AUTextView appNameText;
  public HomeAppManageCPService appManageService;
  /**
   * Set by both click listeners before they finish the activity, telling onPause the outcome is
   * already logged.
   */
  public boolean jumped;
  /**
   * Old v2 grid layout: selects the fixed button padding and the larger name top margin.
   */
  public boolean isOldGridV2;
  
  public FontPageGuideActivity()
  {
    // a hot patch may take over construction
    ChangeQuickRedirect redirect = $_changeQuickRedirect;
    if (redirect != null)
    {
      ConstructorCode code = PatchProxy.proxy(redirect, "0");
      if (code != null)
      {
        code.afterSuper(this);
        return;
      }
    }
    // The swing runnables are built here, before onCreate, so they hold only the activity and read
    // handView when they run.
    SwingForwardRunnable swingForward = new SwingForwardRunnable(this);
    DexAOPEntry.java_lang_Runnable_newInstance_Created(swingForward);
    this.swingForwardAction = swingForward;
    SwingBackRunnable swingBack = new SwingBackRunnable(this);
    DexAOPEntry.java_lang_Runnable_newInstance_Created(swingBack);
    this.swingBackAction = swingBack;
  }
  
  private void __onCreate_stub_private(Bundle savedInstanceState)
  {
    try
    {
      ChangeQuickRedirect redirect = $_changeQuickRedirect;
      if ((redirect != null) && (PatchProxy.proxy(savedInstanceState, this, redirect, "2", Bundle.class, void.class).isSupported)) {
        return;
      }
      super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_font_page_guide);
      this.iconImage = ((ImageView)findViewById(R.id.appIconImageView));
      this.appNameText = ((AUTextView)findViewById(R.id.appNameTextView));
      this.appNameText.setMaxWidth(DensityUtil.dip2px(this, 80.0F));
      this.closeLayout = ((RelativeLayout)findViewById(R.id.closeLayout));
      this.contentLayout = ((RelativeLayout)findViewById(R.id.appLayout));
      this.highlightView = findViewById(R.id.appHighLightView);
      this.handView = findViewById(R.id.appHand);
      this.descriptionText = ((AUTextView)findViewById(R.id.appDescTextView));
      this.titleText = ((AUTextView)findViewById(R.id.appText));
      this.titleText.setText(HomeLanguageUtils.Holder.INSTANCE.getString(this, 856162328));
      this.buttonText = ((AUTextView)findViewById(R.id.actionButton));
      this.buttonText.setText(HomeLanguageUtils.Holder.INSTANCE.getString(this, 856162324));
      HomeRevisionUtils.GridDisplayModel gridDisplayModel = HomeRevisionUtils.getGridDisplayModel(this);
      this.isOldGridV2 = HomeRevisionUtils.isHomeGridOldV2(gridDisplayModel);
      float minHeight = getResources().getDimensionPixelOffset(R.dimen.font_mode_app_dialog_height);
      this.contentLayout.setMinimumHeight((int)(minHeight * this.scale));
      // Final name width limit, replacing the unscaled 80dp set after lookup: at density 3 and
      // scale 1.25 it is 1.12 × 240 × 1.25 = 336px.
      int maxTextWidth = (int)(1.12F * DensityUtil.dip2px(this, 80.0F) * this.scale);
      this.appNameText.setMaxWidth(maxTextWidth);
      RelativeLayout.LayoutParams iconParams = (RelativeLayout.LayoutParams)this.iconImage.getLayoutParams();
      // The icon grows by the scale plus a fixed 3dp: a 120px icon at scale 1.25 and density 3
      // becomes 150 + 9 = 159px on each side.
      iconParams.height = ((int)(iconParams.height * this.scale + DensityUtil.dip2px(this, 3.0F)));
      iconParams.width = ((int)(iconParams.width * this.scale + DensityUtil.dip2px(this, 3.0F)));
      iconParams.topMargin = ((int)(this.scale * getResources().getDimensionPixelOffset(R.dimen.font_mode_app_icon_margin_top)));
      this.iconImage.setLayoutParams(iconParams);
      ViewUtils.resizeTextView(this.appNameText, this.scale, null);
      // Text sizes are scaled once here; running this again would compound the factor.
      scaleTextSize(this.descriptionText);
      scaleTextSize(this.titleText);
      scaleTextSize(this.buttonText);
      // Hand size in pixels; also the square size of the highlight view and, halved, the shift
      // that centers both views on the target.
      this.handSize = ((int)(getResources().getDimensionPixelOffset(R.dimen.font_mode_app_dialog_hand_size) * this.scale));
      RelativeLayout.LayoutParams highLightParam = new RelativeLayout.LayoutParams(this.handSize, this.handSize);
      this.highlightView.setLayoutParams(highLightParam);
      int paddingTop = DensityUtil.dip2px(this, 7.0F);
      this.highlightView.setPadding(0, paddingTop, 0, 0);
      int horizontalPadding;
      // The old grid keeps a fixed 35dp side padding; other layouts scale 27dp by the display
      // factor.
      if (this.isOldGridV2) {
        horizontalPadding = DensityUtil.dip2px(this, 35.0F);
      } else {
        horizontalPadding = (int)(DensityUtil.dip2px(this, 27.0F) * this.scale);
      }
      int verticalPadding = (int)(DensityUtil.dip2px(this, 5.0F) * this.scale);
      this.buttonText.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
      
      ViewGroup.LayoutParams handParam = this.handView.getLayoutParams();
      handParam.width = ((int)(handParam.width * this.scale));
      handParam.height = ((int)(handParam.height * this.scale));
      this.handView.setLayoutParams(handParam);
      // Button background: a 1px white outline with 6px rounded corners.
      GradientDrawable shape = new GradientDrawable();
      shape.setStroke(1, AUTokenManager.getToken(this, ColorToken.COLOR_WHITE));
      shape.setCornerRadius(6.0F);
      this.buttonText.setBackground(shape);
      AUV2StatusBarUtil.setTranslucentStatusBar(this, null);
      // Intent extras read are appId, targetCenterX/Y, appLevel and isTopTitleVersion; a missing
      // float extra reads as 0 and a missing boolean as false.
      if (getIntent() != null)
      {
        Bundle params = getIntent().getExtras();
        if (params != null)
        {
          String jsonStr = params.getString("appId");
          if (!TextUtils.isEmpty(jsonStr))
          {
            // The App is looked up by id through the framework's AppManageService.
            AppManageService appService = (AppManageService)AlipayApplication.getInstance().getMicroApplicationContext().getExtServiceByInterface(AppManageService.class.getName());
            App app = appService.getAppById(jsonStr);
            if (app != null) {
              this.currentApp = app;
            } else {
              HomeLoggerUtils.debug("FontPageAppSuggestion_GUIDE_DIALOG", "server error , app == null");
            }
          }
          else
          {
            HomeLoggerUtils.debug("FontPageAppSuggestion_GUIDE_DIALOG", "maybe framework error ? json str == null");
          }
          this.targetCenterX = Float.valueOf(params.getFloat("targetCenterX"));
          this.targetCenterY = Float.valueOf(params.getFloat("targetCenterY"));
          this.appLevel = params.getString("appLevel");
          this.topTitleVersion = params.getBoolean("isTopTitleVersion");
        }
        else
        {
          HomeLoggerUtils.debug("FontPageAppSuggestion_GUIDE_DIALOG", "maybe framework error ? bundle == null");
        }
      }
      else
      {
        HomeLoggerUtils.debug("FontPageAppSuggestion_GUIDE_DIALOG", "maybe framework error ? getIntent == null");
      }
      if (this.currentApp != null)
      {
        this.appNameText.setText(this.currentApp.getAppInfo().getName());
        RelativeLayout.LayoutParams textParams = (RelativeLayout.LayoutParams)this.appNameText.getLayoutParams();
        if (textParams != null)
        {
          if (this.isOldGridV2) {
            textParams.setMargins(0, (int)(DensityUtil.dip2px(this, 5.0F) * this.scale), 0, 0);
          } else {
            textParams.setMargins(0, (int)(DensityUtil.dip2px(this, 2.0F) * this.scale), 0, 0);
          }
          this.appNameText.setLayoutParams(textParams);
        }
        this.appNameText.getPaint().setFakeBoldText(true);
        ToolUtils.loadIconImage(this.currentApp, this.iconImage, true);
        // ViewPropertyAnimator starts on the next frame without start(), so the content is
        // enlarged to 110% at once.
        this.contentLayout.animate().scaleX(1.1F).scaleY(1.1F).setDuration(0L);
        // Formatting failures are logged and swallowed so the rest of the setup still runs.
        try
        {
          // The app name passes through truncateText with a limit of 10 before it fills the
          // localized template.
          this.descriptionText.setText(String.format(HomeLanguageUtils.Holder.INSTANCE.getString(this, 856162326), TextViewUtil.truncateText(this.currentApp.getAppInfo().getName(), 10)));
        }
        catch (Throwable e)
        {
          LoggerFactory.getTraceLogger().error("FontPageAppSuggestion_GUIDE_DIALOG", e);
        }
        // Called with false here; the click and close handlers and onPause call the same methods
        // with true.
        SpmLogUtil.fontAppSugGuidViewClick(false, this.currentApp.getAppId(), this.appLevel);
        SpmLogUtil.fontAppSugGuidViewClose(false, this.currentApp.getAppId(), this.appLevel);
        UEPLogger.fontAppSugGuidViewClose(this.closeLayout, this.currentApp.getAppId(), this.appLevel);
        UEPLogger.fontAppSugGuidViewClick(this.contentLayout, this.currentApp.getAppId(), this.appLevel);
      }
      int widthScreen = ViewUtils.getScreenWidth(this);
      // Half the hand size by integer division, so a 201px hand gives 100; subtracting it turns
      // the target center into the view's top-left offset.
      float scaleOfZoom = this.handSize / 2;
      float xDistance = this.targetCenterX.floatValue() - scaleOfZoom;
      int horizontalMargin = DensityUtil.dip2px(this, 12.0F);
      // Clamps x into [12dp, screen width − handSize − 12dp]: with a 1080px screen, a 200px hand
      // and density 3, a center of 50 gives −50, raised to 36, and a center of 1050 gives 950,
      // lowered to 844.
      if (xDistance < horizontalMargin) {
        xDistance = horizontalMargin;
      }
      float rightEdge = widthScreen - this.handSize - horizontalMargin;
      if (xDistance > rightEdge) {
        xDistance = rightEdge;
      }
      // y gets the same half-size shift but no clamp.
      float yDistance = this.targetCenterY.floatValue() - scaleOfZoom;
      HomeLoggerUtils.debug("FontPageAppSuggestion_GUIDE_DIALOG", "distance:" + xDistance + "," + yDistance);
      
      // translationBy adds to the current translation with zero duration, so the highlight jumps
      // to the computed offset.
      this.highlightView.animate().translationXBy(xDistance).translationYBy(yDistance).setDuration(0L).start();
      
      // The hand gets a second right bound, screen width minus half the hand and the scaled icon
      // left margin, which can only lower x further; the highlight was already placed with the
      // earlier value.
      float footHorizontalDistance = getResources().getDimensionPixelOffset(R.dimen.front_mode_app_icon_left_margin) * this.scale;
      float rightEdgeForFoot = widthScreen - (this.handSize / 2 + footHorizontalDistance);
      if (xDistance > rightEdgeForFoot) {
        xDistance = rightEdgeForFoot;
      }
      HomeLoggerUtils.debug("FontPageAppSuggestion_", "hand distance:" + xDistance + "," + yDistance);
      ViewPropertyAnimator handAnimator = this.handView.animate().translationXBy(xDistance).translationYBy(yDistance).setDuration(0L);
      FontPageRefreshTask refreshTask = new FontPageRefreshTask(this);
      DexAOPEntry.java_lang_Runnable_newInstance_Created(refreshTask);
      // The refresh task runs when the hand's move ends; an end action runs only if the animation
      // completes rather than being cancelled.
      handAnimator.withEndAction(refreshTask).start();
      FontPageOffsetTask offsetTask = new FontPageOffsetTask(this, yDistance);
      DexAOPEntry.java_lang_Runnable_newInstance_Created(offsetTask);
      // Posted to the highlight view's queue, so the offset task runs after this onCreate returns.
      this.highlightView.post(offsetTask);
      
      this.contentLayout.setOnClickListener(new JumpAppClickListener(this));
      this.closeLayout.setOnClickListener(new CloseClickListener(this));
      
      // Needed by reportDynamicData, which skips reporting while it is null.
      this.appManageService = ComponentService.get(HomeAppManageCPService.class);
      DynamicResUtil.enabled = false;
    }
    catch (Throwable throwable)
    {
      throw sneakyThrow(throwable);
    }
  }
  
  /**
   * Multiplies a view's current text size by the scale and sets it back in raw pixels (unit 0 is
   * TypedValue.COMPLEX_UNIT_PX), so density is not applied again: 42px at scale 1.25 becomes
   * 52.5px. Null views and a zero size are left alone.
   */
  public final void scaleTextSize(TextView view)
  {
    ChangeQuickRedirect redirect = $_changeQuickRedirect;
    if ((redirect != null) && (PatchProxy.proxy(view, this, redirect, "5", TextView.class, void.class).isSupported)) {
      return;
    }
    if (view != null)
    {
      float textSize = view.getTextSize();
      if (textSize != 0.0F) {
        view.setTextSize(0, textSize * this.scale);
      }
    }
  }
  
  /**
   * Every pause ends the guide, so leaving the screen in any way finishes it. If neither listener
   * has handled a tap and an app was resolved, the dismissal is first logged as a close and the
   * dynamic data is reported.
   */
  private void __onPause_stub_private()
  {
    ChangeQuickRedirect redirect = $_changeQuickRedirect;
    if ((redirect != null) && (PatchProxy.proxy(this, redirect, "4", void.class).isSupported)) {
      return;
    }
    super.onPause();
    if ((!this.jumped) && (this.currentApp != null))
    {
      SpmLogUtil.fontAppSugGuidViewClose(true, this.currentApp.getAppId(), this.appLevel);
      reportDynamicData();
    }
    finish();
  }
  
  /**
   * Reports the app to HomeAppManageCPService only while the config switch is on and both the
   * service and currentApp are present; otherwise it does nothing. Called from the close listener
   * and from onPause, and the jumped flag keeps both from running for one dismissal.
   */
  public final void reportDynamicData()
  {
    ChangeQuickRedirect redirect = $_changeQuickRedirect;
    if ((redirect != null) && (PatchProxy.proxy(this, redirect, "6", void.class).isSupported)) {
      return;
    }
    if (ConfigUtil.homeAddAppGuideV2Enable()) {
      if ((this.appManageService != null) && (this.currentApp != null)) {
        this.appManageService.opDynamicData(this.currentApp.getAppId(), "GGHF0001", true);
      }
    }
  }
  
  /**
   * Stub entry with its own patch key; runs the private body.
   */
  @Override
  public void __onCreate_stub(Bundle savedInstanceState)
  {
    ChangeQuickRedirect redirect = $_changeQuickRedirect;
    if ((redirect != null) && (PatchProxy.proxy(savedInstanceState, this, redirect, "1", Bundle.class, void.class).isSupported)) {
      return;
    }
    __onCreate_stub_private(savedInstanceState);
  }
  
  @Override
  public void __onPause_stub()
  {
    ChangeQuickRedirect redirect = $_changeQuickRedirect;
    if ((redirect != null) && (PatchProxy.proxy(this, redirect, "3", void.class).isSupported)) {
      return;
    }
    __onPause_stub_private();
  }
  
  /**
   * Lifecycle entry; its patch key 7 differs from the stub keys 1 and 2, so each entry can be
   * redirected on its own.
   */
  @Override
  public void onCreate(@Nullable Bundle savedInstanceState)
  {
    try
    {
      ChangeQuickRedirect redirect = $_changeQuickRedirect;
      if ((redirect != null) && (PatchProxy.proxy(savedInstanceState, this, redirect, "7", Bundle.class, void.class).isSupported)) {
        return;
      }
      // subclasses run the body directly, this class goes through the AOP proxy
      if (getClass() != FontPageGuideActivity.class)
      {
        __onCreate_stub_private(savedInstanceState);
        return;
      }
      DexAOPEntry.android_app_Activity_onCreate_proxy(FontPageGuideActivity.class, this, savedInstanceState);
    }
    catch (Throwable throwable)
    {
      throw sneakyThrow(throwable);
    }
  }
  
  /**
   * Same routing as onCreate, with patch key 8 for this entry and 3 and 4 for the stub and body.
   */
  @Override
  public void onPause()
  {
    try
    {
      ChangeQuickRedirect redirect = $_changeQuickRedirect;
      if ((redirect != null) && (PatchProxy.proxy(this, redirect, "8", void.class).isSupported)) {
        return;
      }
      // subclasses run the body directly, this class goes through the AOP proxy
      if (getClass() != FontPageGuideActivity.class)
      {
        __onPause_stub_private();
        return;
      }
      DexAOPEntry.android_app_Activity_onPause_proxy(FontPageGuideActivity.class, this);
    }
    catch (Throwable throwable)
    {
      throw sneakyThrow(throwable);
    }
  }
  
  /**
   * Rethrows any Throwable, checked ones included, without declaring it; the unchecked cast is
   * erased at run time, and the RuntimeException return type lets callers write throw
   * sneakyThrow(...).
   */
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
  {
    throw (T) thrown;
  }
}
