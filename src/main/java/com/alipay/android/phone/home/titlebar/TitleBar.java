/*
 * Builds and drives a home page title bar laid out as one horizontal row. The row holds a view
 * switcher with a city view and an optional city atmosphere ad view, then a weighted search
 * button, then a right item chosen by mode: an elder settings entry, a teenager icon, a plus menu
 * or an international AI icon. The constructor runs one of two preInit variants, and postInit
 * renders the title model, which can create the atmosphere view. processOnShowInternal builds a
 * CountDown that flips the switcher a limited number of times, and lifecycle, skin and decoration
 * callbacks stop that countdown, reset it or recolor the right-side icons. Each instance method
 * first offers the call to PatchProxy through redirectTarget and returns early, or returns the
 * proxy's result, when it reports isSupported.
 */
package com.alipay.android.phone.home.titlebar;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.ali.user.mobile.util.SpiderWrapper;
import com.alipay.android.phone.businesscommon.advertisement.AdvertisementService;
import com.alipay.android.phone.businesscommon.advertisement.ui.APAdvertisementView;
import com.alipay.android.phone.globalsearch.api.AISearchEntrance;
import com.alipay.android.phone.home.ads.AdSpaceCodeEnum;
import com.alipay.android.phone.home.animation.DynamicResUtil;
import com.alipay.android.phone.home.data.model.HeadTitleModel;
import com.alipay.android.phone.home.homecontainer.DecorationManager;
import com.alipay.android.phone.home.homeheader.IHeadViewContact;
import com.alipay.android.phone.home.util.DownGradeHelper;
import com.alipay.android.phone.home.util.HomeConfig;
import com.alipay.android.phone.home.util.HomeLanguageUtils;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.android.phone.home.util.HomeRevisionUtils;
import com.alipay.android.phone.home.util.SpmCityUtil;
import com.alipay.android.phone.home.util.SpmLogUtil;
import com.alipay.android.phone.home.util.ThreadUtils;
import com.alipay.android.phone.home.util.ToolUtils;
import com.alipay.android.phone.home.util.UEPLogger;
import com.alipay.android.phone.home.widget.SnapShotLayout;
import com.alipay.android.phone.torchlog.alipay.AlipayTorch;
import com.alipay.android.phone.torchlog.alipay.Torch;
import com.alipay.android.phone.wallet.apbgservice.model.APBGServiceBaseModelProtocol;
import com.alipay.cdp.common.service.facade.space.domain.SpaceInfo;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.antui.basic.AUImageView;
import com.alipay.mobile.antui.basic.AULinearLayout;
import com.alipay.mobile.antui.basic.AUTextView;
import com.alipay.mobile.antui.tokens.AUTokenManager;
import com.alipay.mobile.antui.tokens.ColorToken;
import com.alipay.mobile.antui.utils.DensityUtil;
import com.alipay.mobile.common.utils.ThreadUtil;
import com.alipay.mobile.framework.AlipayApplication;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.common.TaskScheduleService;
import com.alipay.mobile.skincenter.basic.AntSkinRenderProtocol;
import com.alipay.mobile.skincenter.basic.AntSkinStyle;

import home.listeners.TitleBarIconCallback;
import home.listeners.TitleBarSettingsClickListener;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

@MpaasClassInfo(BundleName="android-phone-wallet-openplatformhome", ExportJarName="unknown", Level="product", Product=":android-phone-wallet-openplatformhome")
public class TitleBar extends AULinearLayout
  implements BaseTitleBar, AntSkinRenderProtocol, DecorationManager.DecorationListener
{
  /**
   * Key for the atmosphere slot width in the map sent with the space code; onResume builds that
   * map with the same literal.
   */
  private static final String SPACE_WIDTH = "SPACE_WIDTH";
  private static final String TAG = "TitleBarTag";
  /**
   * Always 0; it is set in the static initializer.
   */
  public static final int DEFAULT_VALUE;
  /**
   * When non-null, each instance method hands the call to PatchProxy first and skips its own body
   * if the proxy reports the call as supported.
   */
  public static ChangeQuickRedirect redirectTarget;
  /**
   * Holds the USE_CDP_URL value read from the atmosphere's last shown space info;
   * processOnShowInternal sets it and the listener classes read it through access$800.
   */
  String bizExtInfoJumpToActivity;
  /**
   * Only preInit(Context, HeadTitleModel) stores the elder entry's drawable here, so that
   * applyForegroundColor and refreshColorStyle can retint it; after preInit(Context) it stays null
   * and the retint calls skip it.
   */
  public Drawable leftIcon;
  /**
   * Looked up lazily by getAdvertisementService and cached; access$900 reads the field directly,
   * so it can be null if that getter was never called.
   */
  private AdvertisementService mAdvertisementService;
  /**
   * mAnimationIn and mAnimationOut are loaded once and then reused each time loadAnimation puts
   * them back on the switcher after they were cleared.
   */
  private Animation mAnimationIn;
  private Animation mAnimationOut;
  /**
   * The ad view that the switcher alternates with the city view; null whenever the current title
   * model does not show an atmosphere.
   */
  APAdvertisementView mCityAtmosphere;
  /**
   * Holds the delayed runnable posted by processOnShow, so that onPause can take it off mHandler.
   */
  private Runnable mCityAtmosphereRunnable;
  CityView mCityView;
  /**
   * Non-null only between tryInitCountDown and destroyCountDown; getCityPickerExtInfo reports
   * "hasAtmos" as Y only while it exists.
   */
  CountDown mCountDown;
  private CountDown.CountDownCallback mCountDownCallback;
  /**
   * Main-looper handler; every delayed or posted runnable in this class goes through it, so that
   * work runs on the UI thread.
   */
  Handler mHandler = new Handler(Looper.getMainLooper());
  private AUImageView mElderRightImageView;
  @Nullable
  private TextView mElderRightItem;
  /**
   * Last model accepted by renderTitle; it is used to tell whether a new model changes what the
   * title bar shows.
   */
  private HeadTitleModel mHeadTitleModel;
  TitleSearchSkinHelper mSearchSkinHelper;
  private TitleBarStyleConfig mTitleBarStyleConfig;
  private TitleMenuButton mTitleMenuButton;
  TitleSearchButton mTitleSearchButton;
  /**
   * The left slot. The city view is added first, and updateAtmosphere inserts the atmosphere view
   * at index 0, so with two children the city view sits at index 1.
   */
  ViewSwitcher mViewSwitcher;
  /**
   * Counts half switches, one for each view change. access$1508 increments it, and
   * shouldCityAtmosphereSwitch halves it, rounding up, to count full rounds.
   */
  int mCurrentSwitchTimes = 0;
  /**
   * Maximum number of full rounds; -1 means no limit until updateAtmosphere loads the value from
   * HomeConfig.
   */
  private int mTotalSwitchTimes = -1;
  /**
   * Set by setScrolled; while it is true, startCount does not start the countdown.
   */
  private boolean mIsScrolled = false;
  private String STUDENT_ICON_URL;
  private String TEENAGER_SPM_ID;
  @NonNull
  public IHeadViewContact headViewContact;

  /**
   * Assigns DEFAULT_VALUE its constant 0.
   */
  static
  {
    DEFAULT_VALUE = 0;
  }

  /**
   * Both init variants are wrapped in the same two timing sections, so the startup and
   * login-to-finish traces measure title bar construction either way.
   */
  public TitleBar(Context paramContext, @NonNull IHeadViewContact paramIHeadViewContact)
  {
    super(paramContext);
    this.STUDENT_ICON_URL = "https://images.example/teenager/icon/original";
    this.TEENAGER_SPM_ID = "a14.b62.c1248.d191993";
    this.headViewContact = paramIHeadViewContact;
    SpiderWrapper.getInstance().startSection("alu_LoginToFinish", "HOME_TITLE_BAR_INIT");
    SpiderWrapper.getInstance().startSection("time_startup", "HOME_TITLE_BAR_INIT");
    // With the flag on, the mode is read from HomeRevisionUtils and the search button is built in
    // code with its model initialized asynchronously; otherwise the default title model drives the
    // layout and the search text comes from its cache.
    if (HomeConfig.homePerformanceOptimizationShadingWordsInitEnable()) {
      HomeLoggerUtils.debug("preInitPO", "start");
      preInit(paramContext);
      HomeLoggerUtils.debug("preInitPO", "end");
    }
    else
    {
      HomeLoggerUtils.debug("preInit", "start");
      preInit(paramContext, DynamicResUtil.getDefaultTitleModel());
      HomeLoggerUtils.debug("preInit", "end");
    }
    SpiderWrapper.getInstance().endSection("alu_LoginToFinish", "HOME_TITLE_BAR_INIT");
    SpiderWrapper.getInstance().endSection("time_startup", "HOME_TITLE_BAR_INIT");
  }

  /**
   * Adds the international AI entrance icon as the rightmost view when the entrance service
   * returns an item; any exception is only logged.
   */
  public final void addInternationAiIcon(Context paramContext)
  {
    if ((redirectTarget != null) && (PatchProxy.proxy(paramContext, this, redirectTarget, "19", Context.class, void.class).isSupported))
      return;
    try
    {
      // The image view is created before the entrance item is fetched and is simply dropped when
      // the item is null, so nothing is added in that case.
      AUImageView localAUImageView = new AUImageView(paramContext);
      AISearchEntrance.APGAISearchInternationalEntranceItem localAPGAISearchInternationalEntranceItem = AISearchEntrance.showAISearchInternationalEntranceIfNeed();
      if (localAPGAISearchInternationalEntranceItem == null)
        return;
      HomeLoggerUtils.debug("TitleBarTag", "preInit init international ai icon, icon:" + localAPGAISearchInternationalEntranceItem.icon + ", darkIcon:" + localAPGAISearchInternationalEntranceItem.darkIcon + ", homeAction:" + localAPGAISearchInternationalEntranceItem.homeAction + ",searchAction:" + localAPGAISearchInternationalEntranceItem.searchAction);
      String str = localAPGAISearchInternationalEntranceItem.icon;
      // In dark mode the item's dark icon URL replaces the normal one before the image is loaded.
      if (AUTokenManager.isDarkMode(getContext()))
        str = localAPGAISearchInternationalEntranceItem.darkIcon;
      ToolUtils.getImageService().loadImage(str, localAUImageView, null);
      // Fixed 45 by 32 dp box; gravity 16 is Gravity.CENTER_VERTICAL and weight 0 keeps the icon
      // from taking space from the weighted search button.
      LinearLayout.LayoutParams localLayoutParams = new LinearLayout.LayoutParams(DensityUtil.dip2px(paramContext, 45.0F), DensityUtil.dip2px(paramContext, 32.0F));
      localLayoutParams.rightMargin = getResources().getDimensionPixelOffset(855900293);
      localLayoutParams.weight = 0.0F;
      localLayoutParams.gravity = 16;
      addView(localAUImageView, localLayoutParams);
      UEPLogger.internationAiIconShow(localAUImageView);
      // The click listener gets the entrance item, which carries the home and search actions
      // logged above.
      localAUImageView.setOnClickListener(new TitleBar$6(this, localAPGAISearchInternationalEntranceItem));
    }
    catch (Exception localException)
    {
      HomeLoggerUtils.error("TitleBarTag", "addInternationAiIcon error:" + localException.getMessage());
    }
  }

  /**
   * Starts initializing the search button's model; on the main thread the work is submitted to the
   * urgent home page executor so that construction is not blocked.
   */
  public final void asyncInitSearchModel()
  {
    if ((redirectTarget != null) && (PatchProxy.proxy(this, redirectTarget, "21", void.class).isSupported))
      return;
    HomeLoggerUtils.debug("TitleBarTag", "asyncInitSearchModel start");
    Runnable localRunnable = new TitleBar$11(this);
    DexAOPEntry.java_lang_Runnable_newInstance_Created(localRunnable);
    // off the main thread the search model is initialised in place
    if (ThreadUtil.checkMainThread())
      DexAOPEntry.executorServiceSubmitProxy(ThreadUtils.getScheduleService().acquireExecutor(TaskScheduleService.ScheduleType.URGENT_HOME_PAGE), localRunnable);
    else
      localRunnable.run();
    // On the main-thread path this end log is written as soon as the task is submitted, before it
    // has run.
    HomeLoggerUtils.debug("TitleBarTag", "asyncInitSearchModel end");
  }

  /**
   * Registers for skin changes directly, but adds itself to the decoration manager's listener list
   * only through a WeakReference, so that list does not by itself keep this bar reachable.
   */
  private void registerListener()
  {
    if ((redirectTarget != null) && (PatchProxy.proxy(this, redirectTarget, "59", void.class).isSupported))
      return;
    this.headViewContact.getSkinManager().registerSkinChangeListener(this);
    this.headViewContact.getDecorationManager().listeners.add(new WeakReference(this));
  }

  /**
   * Clears the large Lottie status on the home view; the call is skipped when the contact or its
   * home view is missing.
   */
  final void resetLargeLottieStatus()
  {
    if ((redirectTarget != null) && (PatchProxy.proxy(this, redirectTarget, "63", void.class).isSupported))
      return;
    if ((this.headViewContact == null) || (this.headViewContact.getHomeV2View() == null))
      return;
    this.headViewContact.getHomeV2View().resetLargeLottieStatus();
  }

  /**
   * Tints the three right-side icons with one color using MULTIPLY; a null color leaves them as
   * they are, and each view that was never created is skipped.
   */
  public void applyForegroundColor(Integer paramInteger)
  {
    if ((redirectTarget != null) && (PatchProxy.proxy(paramInteger, this, redirectTarget, "1", Integer.class, void.class).isSupported))
      return;
    if (paramInteger != null)
    {
      if (this.mElderRightItem != null)
        this.mElderRightItem.setTextColor(paramInteger.intValue());
      if (this.leftIcon != null)
        this.leftIcon.setColorFilter(paramInteger.intValue(), PorterDuff.Mode.MULTIPLY);
      if (this.mElderRightImageView != null)
        this.mElderRightImageView.setColorFilter(paramInteger.intValue(), PorterDuff.Mode.MULTIPLY);
    }
  }

  /**
   * Counterpart of preSaveBitmap: restores the skin view and, when the weather-hiding flag is on,
   * the city view's weather after a snapshot has been taken.
   */
  @Override
  public void afterSaveBitmap()
  {
    if ((redirectTarget != null) && (PatchProxy.proxy(this, redirectTarget, "20", void.class).isSupported))
      return;
    if (this.mSearchSkinHelper != null)
      this.mSearchSkinHelper.showSkinView();
    if ((HomeConfig.homeTitleSnapShotHideWeather()) && (this.mCityView != null))
      this.mCityView.afterSaveBitmap();
  }

  /**
   * Reports the city picker exposure together with the current ext info map; nothing happens
   * before the city view exists.
   */
  public final void cityPickerExpose()
  {
    if ((redirectTarget != null) && (PatchProxy.proxy(this, redirectTarget, "22", void.class).isSupported))
      return;
    if (this.mCityView != null)
      this.mCityView.cityPickerExpose(getCityPickerExtInfo());
  }

  /**
   * The snapshot cache lives in the parent layout, so it is cleared only when this bar sits
   * directly inside a SnapShotLayout.
   */
  @Override
  public void clearTitlebarCache()
  {
    if ((redirectTarget != null) && (PatchProxy.proxy(this, redirectTarget, "23", void.class).isSupported))
      return;
    if (!(getParent() instanceof SnapShotLayout))
      return;
    ((SnapShotLayout)getParent()).clearCache();
  }

  /**
   * Stops the countdown and drops both the countdown and its callback, so that the next
   * tryInitCountDown builds fresh ones; it does nothing when no countdown exists.
   */
  public final void destroyCountDown()
  {
    if ((redirectTarget != null) && (PatchProxy.proxy(this, redirectTarget, "24", void.class).isSupported))
      return;
    if (this.mCountDown != null)
    {
      HomeLoggerUtils.debug("TitleBarTag", "tryInitCityAtmosphere, remove countdown");
      this.mCountDown.stop();
      this.mCountDown = null;
      this.mCountDownCallback = null;
    }
  }

  /**
   * Looks up the advertisement service once and caches it; if the lookup returns null, the next
   * call tries again.
   */
  public final AdvertisementService getAdvertisementService()
  {
    if (redirectTarget != null)
    {
      PatchProxyResult localPatchProxyResult = PatchProxy.proxy(this, redirectTarget, "25", AdvertisementService.class);
      if (localPatchProxyResult.isSupported)
        return (AdvertisementService)localPatchProxyResult.result;
    }
    if (this.mAdvertisementService == null)
      this.mAdvertisementService = (AdvertisementService)AlipayApplication.getInstance().getMicroApplicationContext().findServiceByInterface(AdvertisementService.class.getName());
    return this.mAdvertisementService;
  }

  /**
   * Builds the city picker log map. Later putAll calls overwrite earlier keys, so city view ext
   * infos win over the selected city code and over "hasAtmos".
   */
  final Map<String, String> getCityPickerExtInfo()
  {
    if (redirectTarget != null)
    {
      PatchProxyResult localPatchProxyResult = PatchProxy.proxy(this, redirectTarget, "28", Map.class);
      if (localPatchProxyResult.isSupported)
        return (Map)localPatchProxyResult.result;
    }
    HashMap<String, String> localHashMap = new HashMap<>();
    // "hasAtmos" is Y only while all four hold: the atmosphere view exists, the switcher exists
    // and holds two children, and a countdown is live. Otherwise it stays N.
    String str = "N";
    if ((this.mCityAtmosphere != null) && (this.mViewSwitcher != null) && (this.mViewSwitcher.getChildCount() == 2) && (this.mCountDown != null))
      str = "Y";
    localHashMap.put("hasAtmos", str);
    localHashMap.putAll(SpmCityUtil.getSelectCityCode());
    if (this.mCityView != null)
      localHashMap.putAll(this.mCityView.getExtInfos());
    return localHashMap;
  }

  /**
   * Merges the search button's biz ext info with the city picker info; the city picker entries
   * come second, so they replace any duplicate keys.
   */
  @Override
  @NonNull
  public Map<String, String> getSpmExtInfos()
  {
    if (redirectTarget != null)
    {
      PatchProxyResult localPatchProxyResult = PatchProxy.proxy(this, redirectTarget, "32", Map.class);
      if (localPatchProxyResult.isSupported)
        return (Map)localPatchProxyResult.result;
    }
    HashMap<String, String> localHashMap = new HashMap<>();
    if ((this.mTitleSearchButton != null) && (this.mTitleSearchButton.getBizExtInfo() != null))
      localHashMap.putAll(this.mTitleSearchButton.getBizExtInfo());
    localHashMap.putAll(getCityPickerExtInfo());
    return localHashMap;
  }

  public TitleSearchButton getTitleSearchButton()
  {
    if (redirectTarget != null)
    {
      PatchProxyResult localPatchProxyResult = PatchProxy.proxy(this, redirectTarget, "33", TitleSearchButton.class);
      if (localPatchProxyResult.isSupported)
        return (TitleSearchButton)localPatchProxyResult.result;
    }
    return this.mTitleSearchButton;
  }

  /**
   * Decides whether the search bar has a usable skin from the first space object's bizExtInfo.
   * Either the V2 style applies, with the new-skin flag off and non-empty background resource,
   * width and height, or the V1 style applies, with the second argument false, the other flag off
   * and a non-empty hrefUrl.
   */
  public boolean hasSkin(SpaceInfo paramSpaceInfo, boolean paramBoolean)
  {
    if (redirectTarget != null)
    {
      PatchProxyResult localPatchProxyResult = PatchProxy.proxy(new Object[] { paramSpaceInfo, Boolean.valueOf(paramBoolean), SpaceInfo.class, boolean.class, boolean.class }, this, redirectTarget, "34");
      if (localPatchProxyResult.isSupported)
        return ((Boolean)localPatchProxyResult.result).booleanValue();
    }
    return (this.mSearchSkinHelper != null) && (this.mSearchSkinHelper.hasSkinInfo(paramSpaceInfo)) && (paramSpaceInfo.spaceObjectList.get(0) != null) && (paramSpaceInfo.spaceObjectList.get(0).bizExtInfo != null)
      && (((!HomeConfig.searchNewSkinStrRB()) && (TextUtils.equals("V2", paramSpaceInfo.spaceObjectList.get(0).bizExtInfo.get("skinStyle"))) && (!TextUtils.isEmpty(paramSpaceInfo.spaceObjectList.get(0).bizExtInfo.get("backgroundRes"))) && (!TextUtils.isEmpty(paramSpaceInfo.spaceObjectList.get(0).bizExtInfo.get("backgroundResWidth"))) && (!TextUtils.isEmpty(paramSpaceInfo.spaceObjectList.get(0).bizExtInfo.get("backgroundResHeight"))))
      || ((!paramBoolean) && (!HomeConfig.titleSearchNewSkinStrRB()) && (TextUtils.equals("V1", paramSpaceInfo.spaceObjectList.get(0).bizExtInfo.get("skinStyle"))) && (!TextUtils.isEmpty(paramSpaceInfo.spaceObjectList.get(0).hrefUrl))));
  }

  /**
   * Starts the city view's city service; postInit calls it last, after the title has been
   * rendered.
   */
  private void initCityService()
  {
    if ((redirectTarget != null) && (PatchProxy.proxy(this, redirectTarget, "35", void.class).isSupported))
      return;
    if (this.mCityView == null)
      return;
    this.mCityView.initCityService();
  }

  /**
   * Builds the left slot for the config-driven init path: a fixed-height switcher at child index
   * 0, the default style config, and the city view inside the switcher. initSearchButton reads
   * mTitleBarStyleConfig, so it must run after this method.
   */
  public final void initCityView(Context paramContext, String paramString)
  {
    if ((redirectTarget != null) && (PatchProxy.proxy(new Object[] { paramContext, paramString, Context.class, String.class, void.class }, this, redirectTarget, "36").isSupported))
      return;
    HomeLoggerUtils.debug("TitleBarTag", "initCityView start");
    boolean bool = ToolUtils.getCityPickerShowedStatus();
    // Orientation 0 is LinearLayout.HORIZONTAL; the switcher uses WRAP_CONTENT (-2) width and a
    // fixed height from resources.
    setOrientation(0);
    int i = getResources().getDimensionPixelOffset(855900310);
    this.mViewSwitcher = new CityViewSwitcher(paramContext);
    LinearLayout.LayoutParams localLayoutParams = new LinearLayout.LayoutParams(-2, i);
    localLayoutParams.weight = 0.0F;
    localLayoutParams.topMargin = getResources().getDimensionPixelOffset(855900225);
    localLayoutParams.leftMargin = getResources().getDimensionPixelOffset(855900224);
    localLayoutParams.height = i;
    addView(this.mViewSwitcher, 0, localLayoutParams);
    // The style config is built with the default foreground and decoration colors;
    // updateTitleBarStyle later replaces it.
    this.mTitleBarStyleConfig = TitleBarStyleConfig.create(false, ToolUtils.getForegroundColor(getContext(), ""), ToolUtils.getHomeDecorationColor(getContext(), ""));
    // The city picker flag comes from ToolUtils here, while the other preInit takes it from the
    // head title model.
    this.mCityView = new CityView(paramContext, bool, paramString, this.headViewContact);
    this.mCityView.setVisibility(View.VISIBLE);
    FrameLayout.LayoutParams localLayoutParams1 = new FrameLayout.LayoutParams(-2, i);
    localLayoutParams1.height = i;
    this.mViewSwitcher.addView(this.mCityView, localLayoutParams1);
    HomeLoggerUtils.debug("TitleBarTag", "initCityView end");
  }

  /**
   * Creates the search button in code, starts its asynchronous model init, styles it and adds it
   * with weight 1 and MATCH_PARENT width, so it fills the space between the city slot and the
   * right item.
   */
  public final void initSearchButton(Context paramContext)
  {
    if ((redirectTarget != null) && (PatchProxy.proxy(paramContext, this, redirectTarget, "37", Context.class, void.class).isSupported))
      return;
    HomeLoggerUtils.debug("TitleBarTag", "initSearchButton start");
    HomeLoggerUtils.debug("TitleBarTag", "inflate  TitleSearchButton start");
    HomeLoggerUtils.debug("TitleBarTag", "inflate  TitleSearchButton end");
    this.mTitleSearchButton = new TitleSearchButton(paramContext);
    HomeLoggerUtils.debug("TitleBarTag", "new TitleSearchButton end");
    asyncInitSearchModel();
    // Relies on mTitleBarStyleConfig already set by initCityView; a null config would fail here.
    this.mTitleSearchButton.updateSearchButtonStyle(this.mTitleBarStyleConfig.searchButtonConfig);
    LinearLayout.LayoutParams localLayoutParams = new LinearLayout.LayoutParams(-1, -2);
    localLayoutParams.leftMargin = getResources().getDimensionPixelOffset(855900358);
    localLayoutParams.rightMargin = getResources().getDimensionPixelOffset(855900359);
    localLayoutParams.weight = 1.0F;
    localLayoutParams.gravity = 16;
    addView(this.mTitleSearchButton, localLayoutParams);
    this.mTitleSearchButton.setConnector(new TitleBar$10(this));
    HomeLoggerUtils.debug("TitleBarTag", "initSearchButton end");
  }

  /**
   * "INT" mode always counts as showing the icon, while "INTv2" shows it only when the entrance
   * service returns an item; for example, "INTv2" with no item gives false.
   */
  public final boolean isShowInternationAiIcon()
  {
    if (redirectTarget != null)
    {
      PatchProxyResult localPatchProxyResult = PatchProxy.proxy(this, redirectTarget, "38", boolean.class);
      if (localPatchProxyResult.isSupported)
        return ((Boolean)localPatchProxyResult.result).booleanValue();
    }
    String str = HomeRevisionUtils.getCurrentMode();
    return (TextUtils.equals(str, "INT")) || ((TextUtils.equals(str, "INTv2")) && (AISearchEntrance.showAISearchInternationalEntranceIfNeed() != null));
  }

  /**
   * Caches the in and out animations on first use and installs them on the switcher; mViewSwitcher
   * must already exist.
   */
  public final void loadAnimation()
  {
    if ((redirectTarget != null) && (PatchProxy.proxy(this, redirectTarget, "39", void.class).isSupported))
      return;
    if (this.mAnimationIn == null)
      this.mAnimationIn = AnimationUtils.loadAnimation(getContext(), 855703554);
    if (this.mAnimationOut == null)
      this.mAnimationOut = AnimationUtils.loadAnimation(getContext(), 855703555);
    this.mViewSwitcher.setInAnimation(this.mAnimationIn);
    this.mViewSwitcher.setOutAnimation(this.mAnimationOut);
  }

  /**
   * Decoration hide and show both recompute the icon colors, because refreshColorStyle reads the
   * decoration state itself.
   */
  @Override
  public void onDecorationHide()
  {
    if ((redirectTarget != null) && (PatchProxy.proxy(this, redirectTarget, "40", void.class).isSupported))
      return;
    refreshColorStyle();
  }

  @Override
  public void onDecorationShow()
  {
    if ((redirectTarget != null) && (PatchProxy.proxy(this, redirectTarget, "41", void.class).isSupported))
      return;
    refreshColorStyle();
  }

  /**
   * Releases the search button, the countdown and the city view in that order; each step is
   * skipped when its view is null.
   */
  @Override
  public void onDestroy()
  {
    if ((redirectTarget != null) && (PatchProxy.proxy(this, redirectTarget, "42", void.class).isSupported))
      return;
    if (this.mTitleSearchButton != null)
      this.mTitleSearchButton.onDestroy();
    destroyCountDown();
    if (this.mCityView != null)
      this.mCityView.onDestroy();
  }

  /**
   * Besides the city picker exposure, logs the elder entry when it exists and the teenager icon
   * when teenager mode applies and has not been rolled back.
   */
  @Override
  public void onExpose()
  {
    if ((redirectTarget != null) && (PatchProxy.proxy(this, redirectTarget, "43", void.class).isSupported))
      return;
    cityPickerExpose();
    if (this.mElderRightItem != null)
      SpmLogUtil.spmExposure("a14.b62.c1248.d200857", SpmCityUtil.getSelectCityCode());
    if ((!HomeConfig.titleBarTeenagerModeRollback()) && (ToolUtils.isTeenager()))
      SpmLogUtil.spmExposure("a14.b62.c1248.d191993", SpmCityUtil.getMinorProtectMode(SpmCityUtil.getSelectCityCode()));
  }

  /**
   * Stops work that belongs to the visible page: pauses the search button, reports skin exposure,
   * cancels the pending atmosphere runnable and resets the switcher to the city view.
   */
  @Override
  public void onPause()
  {
    if ((redirectTarget != null) && (PatchProxy.proxy(this, redirectTarget, "48", void.class).isSupported))
      return;
    HomeLoggerUtils.debug("TitleBarTag", "titlebar onPause");
    if (this.mTitleSearchButton != null)
      this.mTitleSearchButton.onPause();
    if (this.mSearchSkinHelper != null)
    {
      // The Lottie word flag is read for the exposure report and then cleared, and the home view's
      // large Lottie status is reset, so the next pause reports only what was shown after this
      // one.
      boolean bool = false;
      if (this.mTitleSearchButton != null)
        bool = this.mTitleSearchButton.isLottieWordShowed();
      this.mSearchSkinHelper.ucdpExpose(getLargeLottieStatusFromHome(), bool);
      if (this.mTitleSearchButton != null)
        this.mTitleSearchButton.setLottieWordShowed(false);
      resetLargeLottieStatus();
    }
    // The runnable posted in processOnShow is taken off mHandler before the reference is dropped.
    if (this.mCityAtmosphereRunnable != null)
      this.mHandler.removeCallbacks(this.mCityAtmosphereRunnable);
    this.mCityAtmosphereRunnable = null;
    // Clears the switcher animations and shows the city view; startCount reloads the animations
    // later.
    stopCountDownAndReset();
  }

  /**
   * Hides the plus menu's popup after a refresh ends, if the menu exists.
   */
  @Override
  public void onRefreshEnd()
  {
    if ((redirectTarget != null) && (PatchProxy.proxy(this, redirectTarget, "49", void.class).isSupported))
      return;
    if (this.mTitleMenuButton != null)
      this.mTitleMenuButton.hidePopMenu();
  }

  /**
   * A reset is passed to the city view as an account change.
   */
  @Override
  public void onReset()
  {
    if ((redirectTarget != null) && (PatchProxy.proxy(this, redirectTarget, "50", void.class).isSupported))
      return;
    if (this.mCityView != null)
      this.mCityView.onAccountChange();
  }

  /**
   * Resumes the search button and the plus menu. Unless the city activity downgrade applies, it
   * also asks the atmosphere view to reload its space code with the slot width in pixels under
   * "SPACE_WIDTH".
   */
  @Override
  public void onResume()
  {
    if ((redirectTarget != null) && (PatchProxy.proxy(this, redirectTarget, "51", void.class).isSupported))
      return;
    if (this.mTitleSearchButton != null)
      this.mTitleSearchButton.onResume();
    if ((this.mCityAtmosphere != null) && (!DownGradeHelper.shouldDownGrade(DownGradeHelper.cityActivityCode)))
    {
      HashMap<String, String> localMap = new HashMap<>();
      localMap.put("SPACE_WIDTH", String.valueOf(getResources().getDimensionPixelOffset(855900221)));
      this.mCityAtmosphere.updateSpaceCode(AdSpaceCodeEnum.HOMEPAGE_CITYACTIVITY.getSpaceCode(), localMap, false);
    }
    if (this.mTitleMenuButton != null)
      this.mTitleMenuButton.onResume();
  }

  /**
   * Renders the model first, which may create the atmosphere view, then wires the switcher's click
   * listener and starts the city service.
   */
  @Override
  public void postInit(HeadTitleModel paramHeadTitleModel)
  {
    if ((redirectTarget != null) && (PatchProxy.proxy(paramHeadTitleModel, this, redirectTarget, "52", HeadTitleModel.class, void.class).isSupported))
      return;
    renderTitle(paramHeadTitleModel);
    this.mViewSwitcher.setOnClickListener(new TitleBar$12(this));
    initCityService();
  }

  /**
   * Builds the whole bar from a head title model: the city slot as in initCityView, a search
   * button inflated from a layout and filled from the cached search text, then one right item
   * chosen by mode. It ends by setting up auto SPM on the switcher and registering the skin and
   * decoration listeners.
   */
  public final void preInit(Context paramContext, HeadTitleModel paramHeadTitleModel)
  {
    if ((redirectTarget != null) && (PatchProxy.proxy(new Object[] { paramContext, paramHeadTitleModel, Context.class, HeadTitleModel.class, void.class }, this, redirectTarget, "54").isSupported))
      return;
    HomeLoggerUtils.debug("TitleBarTag", "preInit");
    setOrientation(0);
    int i = getResources().getDimensionPixelOffset(855900310);
    this.mViewSwitcher = new CityViewSwitcher(paramContext);
    LinearLayout.LayoutParams localLayoutParams = new LinearLayout.LayoutParams(-2, i);
    localLayoutParams.weight = 0.0F;
    localLayoutParams.topMargin = getResources().getDimensionPixelOffset(855900225);
    localLayoutParams.leftMargin = getResources().getDimensionPixelOffset(855900224);
    localLayoutParams.height = i;
    addView(this.mViewSwitcher, 0, localLayoutParams);
    this.mTitleBarStyleConfig = TitleBarStyleConfig.create(false, ToolUtils.getForegroundColor(getContext(), ""), ToolUtils.getHomeDecorationColor(getContext(), ""));
    this.mCityView = new CityView(paramContext, paramHeadTitleModel.isShowCityPicker, paramHeadTitleModel.currentMode, this.headViewContact);
    this.mCityView.setVisibility(View.VISIBLE);
    FrameLayout.LayoutParams localLayoutParams1 = new FrameLayout.LayoutParams(-2, i);
    localLayoutParams1.height = i;
    this.mViewSwitcher.addView(this.mCityView, localLayoutParams1);
    // The layout is inflated without a parent, so the layout parameters set below are the ones
    // that apply once it is added.
    this.mTitleSearchButton = ((TitleSearchButton)LayoutInflater.from(paramContext).inflate(856096811, null));
    this.mTitleSearchButton.setHomeSearchButtonTextFromCache(paramHeadTitleModel.searchBarCache, false);
    this.mTitleSearchButton.updateSearchButtonStyle(this.mTitleBarStyleConfig.searchButtonConfig);
    this.mTitleSearchButton.setConnector(new TitleBar$1(this));
    LinearLayout.LayoutParams localLayoutParams2 = new LinearLayout.LayoutParams(-1, -2);
    localLayoutParams2.leftMargin = getResources().getDimensionPixelOffset(855900358);
    // When the AI icon will follow, the search button takes a different right margin resource than
    // in the other modes.
    if (isShowInternationAiIcon())
      localLayoutParams2.rightMargin = getResources().getDimensionPixelOffset(855900292);
    else
      localLayoutParams2.rightMargin = getResources().getDimensionPixelOffset(855900359);
    localLayoutParams2.weight = 1.0F;
    localLayoutParams2.gravity = 16;
    addView(this.mTitleSearchButton, localLayoutParams2);
    // Tells fold-screen windows whether elder mode is active; the context must be an Activity,
    // because sendChangeOlderBroadCast casts it.
    sendChangeOlderBroadCast(paramContext, paramHeadTitleModel.currentMode);
    // Right item choice, checked in order: elder mode, then teenager mode (unless rolled back),
    // then any mode other than "INT" and "INTv2" gets the plus menu, then the international modes
    // get the AI icon if isShowInternationAiIcon allows it.
    if (HomeRevisionUtils.isOldVersionV2(paramHeadTitleModel.currentMode))
    {
      HomeLoggerUtils.debug("TitleBarTag", "preInit init olderVersion entry");
      this.mElderRightItem = new AUTextView(paramContext);
      // Under the rollback flag the elder entry is a bold text label with an 18 by 15 dp icon to
      // its left; otherwise it is a 21 by 19 dp icon-only view followed by a plus menu.
      if (HomeConfig.elderTitleStyleRollback())
      {
        this.mElderRightItem.setText(HomeLanguageUtils.LanguageResolver.INSTANCE.getString(getContext(), 856162382));
        this.mElderRightItem.setTextSize(0, getResources().getDimension(855900233));
        this.mElderRightItem.setTextColor(AUTokenManager.getToken(getContext(), ColorToken.COLOR_WHITE_DYNAMIC));
        this.mElderRightItem.setCompoundDrawablePadding(getResources().getDimensionPixelOffset(855900232));
        this.mElderRightItem.setTypeface(null, 1);
      }
      LinearLayout.LayoutParams localLayoutParams3;
      if (HomeConfig.elderTitleStyleRollback())
      {
        // The drawable is kept in leftIcon and tinted now, so later color refreshes can retint the
        // same instance.
        this.leftIcon = ContextCompat.getDrawable(getContext(), 855965753);
        this.leftIcon.setColorFilter(AUTokenManager.getToken(getContext(), ColorToken.COLOR_WHITE_DYNAMIC), PorterDuff.Mode.MULTIPLY);
        this.leftIcon.setBounds(0, 0, DensityUtil.dip2px(paramContext, 18.0F), DensityUtil.dip2px(paramContext, 15.0F));
        this.mElderRightItem.setCompoundDrawablesWithIntrinsicBounds(this.leftIcon, null, null, null);
        localLayoutParams3 = new LinearLayout.LayoutParams(-2, -2);
        localLayoutParams3.rightMargin = getResources().getDimensionPixelOffset(855900224);
      }
      else
      {
        this.leftIcon = ContextCompat.getDrawable(getContext(), 855965773);
        this.leftIcon.setColorFilter(AUTokenManager.getToken(getContext(), ColorToken.COLOR_WHITE_DYNAMIC), PorterDuff.Mode.MULTIPLY);
        this.mElderRightItem.setBackground(this.leftIcon);
        localLayoutParams3 = new LinearLayout.LayoutParams(DensityUtil.dip2px(paramContext, 21.0F), DensityUtil.dip2px(paramContext, 19.0F));
        localLayoutParams3.rightMargin = DensityUtil.dip2px(paramContext, 16.0F);
      }
      localLayoutParams3.weight = 0.0F;
      localLayoutParams3.gravity = 16;
      addView(this.mElderRightItem, localLayoutParams3);
      // The elder entry's click handling is an inner listener here, while preInit(Context) uses
      // the shared TitleBarSettingsClickListener instance.
      this.mElderRightItem.setOnClickListener(new TitleBar$2(this));
      if (!HomeConfig.elderTitleStyleRollback())
      {
        HomeLoggerUtils.debug("TitleBarTag", "init plus button");
        this.mTitleMenuButton = new TitleMenuButton(paramContext, this.headViewContact);
        this.mTitleMenuButton.updateStyle(false, this.mTitleBarStyleConfig.plusConfig);
        LinearLayout.LayoutParams localLayoutParams4 = new LinearLayout.LayoutParams(-2, -2);
        localLayoutParams4.weight = 0.0F;
        addView(this.mTitleMenuButton, localLayoutParams4);
      }
    }
    else if ((!HomeConfig.titleBarTeenagerModeRollback()) && (ToolUtils.isTeenager()))
    {
      // Teenager mode shows a remote icon tinted with the dynamic white token, then a plus menu.
      this.mElderRightImageView = new AUImageView(paramContext);
      ToolUtils.getImageService().loadImage("https://images.example/teenager/icon/original", this.mElderRightImageView, null);
      this.mElderRightImageView.setColorFilter(AUTokenManager.getToken(getContext(), ColorToken.COLOR_WHITE_DYNAMIC), PorterDuff.Mode.MULTIPLY);
      LinearLayout.LayoutParams localLayoutParams3 = new LinearLayout.LayoutParams(-2, -2);
      localLayoutParams3.rightMargin = getResources().getDimensionPixelOffset(855900224);
      localLayoutParams3.weight = 0.0F;
      localLayoutParams3.gravity = 16;
      addView(this.mElderRightImageView, localLayoutParams3);
      // Auto-logs the teenager icon under the same SPM id that onExpose reports.
      SpmLogUtil.autoLog(this.mElderRightImageView, "a14.b62.c1248.d191993", null, false, new TitleBar$3(this));
      this.mElderRightImageView.setOnClickListener(new TitleBar$4(this));
      HomeLoggerUtils.debug("TitleBarTag", "init plus button");
      this.mTitleMenuButton = new TitleMenuButton(paramContext, this.headViewContact);
      this.mTitleMenuButton.updateStyle(false, this.mTitleBarStyleConfig.plusConfig);
      LinearLayout.LayoutParams localLayoutParams4 = new LinearLayout.LayoutParams(-2, -2);
      localLayoutParams4.weight = 0.0F;
      addView(this.mTitleMenuButton, localLayoutParams4);
    }
    else if ((!TextUtils.equals(paramHeadTitleModel.currentMode, "INT")) && (!TextUtils.equals(paramHeadTitleModel.currentMode, "INTv2")))
    {
      HomeLoggerUtils.debug("TitleBarTag", "preInit init plus button");
      this.mTitleMenuButton = new TitleMenuButton(paramContext, this.headViewContact);
      this.mTitleMenuButton.updateStyle(false, this.mTitleBarStyleConfig.plusConfig);
      LinearLayout.LayoutParams localLayoutParams3 = new LinearLayout.LayoutParams(-2, -2);
      localLayoutParams3.weight = 0.0F;
      addView(this.mTitleMenuButton, localLayoutParams3);
    }
    else if (isShowInternationAiIcon())
    {
      addInternationAiIcon(paramContext);
    }
    else
    {
      HomeLoggerUtils.debug("TitleBarTag", "preInit no right item");
    }
    // Auto SPM for the city slot is bound only when the config flag is on; the detail callback
    // supplies the extra log fields.
    if ((HomeConfig.homeAutoSpmEnable()) && (this.mViewSwitcher != null))
      AlipayTorch.Instance().SPM("a14.b62.c1248.d86664").forView(this.mViewSwitcher).addDetail(new TitleBar$5(this)).commit();
    // Registration happens last, after every view that refreshColorStyle touches has been created.
    registerListener();
  }

  /**
   * Config-driven variant of preInit: reads the current mode itself, builds the city slot and
   * search button through initCityView and initSearchButton, and then picks the right item.
   */
  public final void preInit(Context paramContext)
  {
    if ((redirectTarget != null) && (PatchProxy.proxy(paramContext, this, redirectTarget, "53", Context.class, void.class).isSupported))
      return;
    HomeLoggerUtils.debug("TitleBarTag", "preInit");
    String str = HomeRevisionUtils.getCurrentMode();
    // initCityView must come before initSearchButton, because it creates the style config that the
    // search button reads.
    initCityView(paramContext, str);
    initSearchButton(paramContext);
    sendChangeOlderBroadCast(paramContext, str);
    if (HomeRevisionUtils.isOldVersionV2(str))
    {
      HomeLoggerUtils.debug("TitleBarTag", "preInit init olderVersion entry");
      this.mElderRightItem = new AUTextView(paramContext);
      // The elder drawable is kept only in a local variable on this path and is not tinted, so
      // leftIcon stays null and later color refreshes leave it alone.
      Drawable localDrawable;
      LinearLayout.LayoutParams localLayoutParams;
      if (HomeConfig.elderTitleStyleRollback())
      {
        this.mElderRightItem.setText(HomeLanguageUtils.LanguageResolver.INSTANCE.getString(getContext(), 856162382));
        this.mElderRightItem.setTextSize(0, getResources().getDimension(855900233));
        this.mElderRightItem.setTextColor(AUTokenManager.getToken(getContext(), ColorToken.COLOR_WHITE_DYNAMIC));
        this.mElderRightItem.setCompoundDrawablePadding(getResources().getDimensionPixelOffset(855900232));
        this.mElderRightItem.setTypeface(null, 1);
      }
      if (HomeConfig.elderTitleStyleRollback())
      {
        localDrawable = ContextCompat.getDrawable(getContext(), 855965753);
        localDrawable.setBounds(0, 0, DensityUtil.dip2px(paramContext, 18.0F), DensityUtil.dip2px(paramContext, 15.0F));
        this.mElderRightItem.setCompoundDrawablesWithIntrinsicBounds(localDrawable, null, null, null);
        localLayoutParams = new LinearLayout.LayoutParams(-2, -2);
        localLayoutParams.rightMargin = getResources().getDimensionPixelOffset(855900224);
      }
      else
      {
        localDrawable = ContextCompat.getDrawable(getContext(), 855965773);
        this.mElderRightItem.setBackground(localDrawable);
        localLayoutParams = new LinearLayout.LayoutParams(DensityUtil.dip2px(paramContext, 21.0F), DensityUtil.dip2px(paramContext, 19.0F));
        localLayoutParams.rightMargin = DensityUtil.dip2px(paramContext, 16.0F);
      }
      localLayoutParams.weight = 0.0F;
      localLayoutParams.gravity = 16;
      addView(this.mElderRightItem, localLayoutParams);
      this.mElderRightItem.setOnClickListener(TitleBarSettingsClickListener.instance);
      if (!HomeConfig.elderTitleStyleRollback())
      {
        HomeLoggerUtils.debug("TitleBarTag", "init plus button");
        this.mTitleMenuButton = new TitleMenuButton(paramContext, this.headViewContact);
        this.mTitleMenuButton.updateStyle(false, this.mTitleBarStyleConfig.plusConfig);
        LinearLayout.LayoutParams localLayoutParams2 = new LinearLayout.LayoutParams(-2, -2);
        localLayoutParams2.weight = 0.0F;
        addView(this.mTitleMenuButton, localLayoutParams2);
      }
    }
    else
    {
      // Teenager mode (unless rolled back) is checked before the international modes; for "INT" or
      // "INTv2" without an AI icon, no right item is added.
      if ((!HomeConfig.titleBarTeenagerModeRollback()) && (ToolUtils.isTeenager()))
      {
        this.mElderRightImageView = new AUImageView(paramContext);
        ToolUtils.getImageService().loadImage("https://images.example/teenager/icon/original", this.mElderRightImageView, null);
        this.mElderRightImageView.setColorFilter(AUTokenManager.getToken(getContext(), ColorToken.COLOR_WHITE_DYNAMIC), PorterDuff.Mode.MULTIPLY);
        LinearLayout.LayoutParams localLayoutParams3 = new LinearLayout.LayoutParams(-2, -2);
        localLayoutParams3.rightMargin = getResources().getDimensionPixelOffset(855900224);
        localLayoutParams3.weight = 0.0F;
        localLayoutParams3.gravity = 16;
        addView(this.mElderRightImageView, localLayoutParams3);
        SpmLogUtil.autoLog(this.mElderRightImageView, "a14.b62.c1248.d191993", null, false, new TitleBar$7(this));
        this.mElderRightImageView.setOnClickListener(new TitleBar$8(this));
        HomeLoggerUtils.debug("TitleBarTag", "init plus button");
        this.mTitleMenuButton = new TitleMenuButton(paramContext, this.headViewContact);
        this.mTitleMenuButton.updateStyle(false, this.mTitleBarStyleConfig.plusConfig);
        LinearLayout.LayoutParams localLayoutParams2 = new LinearLayout.LayoutParams(-2, -2);
        localLayoutParams2.weight = 0.0F;
        addView(this.mTitleMenuButton, localLayoutParams2);
      }
      else if ((TextUtils.equals(str, "INT")) || (TextUtils.equals(str, "INTv2")))
      {
        if (isShowInternationAiIcon())
          addInternationAiIcon(paramContext);
        else
          HomeLoggerUtils.debug("TitleBarTag", "preInit no right item");
      }
      else
      {
        HomeLoggerUtils.debug("TitleBarTag", "preInit init plus button");
        this.mTitleMenuButton = new TitleMenuButton(paramContext, this.headViewContact);
        this.mTitleMenuButton.updateStyle(false, this.mTitleBarStyleConfig.plusConfig);
        LinearLayout.LayoutParams localLayoutParams2 = new LinearLayout.LayoutParams(-2, -2);
        localLayoutParams2.weight = 0.0F;
        addView(this.mTitleMenuButton, localLayoutParams2);
      }
    }
    if ((HomeConfig.homeAutoSpmEnable()) && (this.mViewSwitcher != null))
      AlipayTorch.Instance().SPM("a14.b62.c1248.d86664").forView(this.mViewSwitcher).addDetail(new TitleBar$9(this)).commit();
    registerListener();
  }

  /**
   * Hides the skin view and, when the flag is on, the city view's weather before a snapshot;
   * afterSaveBitmap restores them.
   */
  @Override
  public void preSaveBitmap()
  {
    if ((redirectTarget != null) && (PatchProxy.proxy(this, redirectTarget, "55", void.class).isSupported))
      return;
    if (this.mSearchSkinHelper != null)
      this.mSearchSkinHelper.hideSkinView();
    if ((HomeConfig.homeTitleSnapShotHideWeather()) && (this.mCityView != null))
      this.mCityView.preSaveBitmap();
  }

  /**
   * Schedules the atmosphere switch so that the city view stays up for at least 3 s and the delay
   * is at least 500 ms. For example, appeared at 1000 and now 2200 gives shown 1200, delay 1800
   * and post delay 1800. Shown 3500 gives delay 0, raised to 500.
   */
  public final void processOnShow(boolean paramBoolean)
  {
    if ((redirectTarget != null) && (PatchProxy.proxy(Boolean.valueOf(paramBoolean), this, redirectTarget, "56", boolean.class, void.class).isSupported))
      return;
    long currentTime = System.currentTimeMillis();
    long delayTime = 0L;
    // With no city view the appear time stays 0, so the shown time is the whole current time and
    // the post delay falls to the 500 ms floor.
    long cityViewAppearTime = 0L;
    if (this.mCityView != null)
      cityViewAppearTime = this.mCityView.getCityViewAppearTime();
    // keep the city view visible for at least 3 seconds before switching
    long shownTime = currentTime - cityViewAppearTime;
    if (shownTime <= 3000L)
    {
      // A non-positive shown time, meaning an appear time equal to or later than now, waits the
      // full 3000 ms.
      if (shownTime <= 0L)
        delayTime = 3000L;
      else
        delayTime = 3000L - shownTime;
    }
    HomeLoggerUtils.debug("TitleBarTag", "setOnShowNotify, currentTime: " + currentTime + ", cityViewAppearTime: " + cityViewAppearTime + ", delayTime: " + delayTime);
    long postDelay = Math.max(delayTime, 500L);
    Runnable localRunnable1 = new TitleBar$14(this);
    DexAOPEntry.java_lang_Runnable_newInstance_Created(localRunnable1);
    // The first runnable is posted at once and the second after the delay; only the second is
    // kept, so onPause can cancel it.
    DexAOPEntry.hanlerPostProxy(this.mHandler, localRunnable1);
    Runnable localRunnable2 = new TitleBar$15(this, paramBoolean);
    DexAOPEntry.java_lang_Runnable_newInstance_Created(localRunnable2);
    this.mCityAtmosphereRunnable = localRunnable2;
    DexAOPEntry.hanlerPostDelayedProxy(this.mHandler, localRunnable2, postDelay);
  }

  /**
   * With true, builds the countdown from the atmosphere's interval, sets switcher touch
   * interception from USE_CDP_URL, installs the animations and starts counting if rounds remain.
   * With false, tears down the countdown and shows the city view.
   */
  public final void processOnShowInternal(boolean paramBoolean)
  {
    if ((redirectTarget != null) && (PatchProxy.proxy(Boolean.valueOf(paramBoolean), this, redirectTarget, "57", boolean.class, void.class).isSupported))
      return;
    if (paramBoolean)
    {
      if (this.mCityAtmosphere != null)
      {
        // The interval comes from the LOTTIE_ANIMATION_INTERVAL value of the last shown space
        // info; getCountDownTimeInterval treats it as seconds and never returns less than the
        // configured minimum.
        tryInitCountDown(getCountDownTimeInterval(ToolUtils.getBizExtInfo(this.mCityAtmosphere.lastShowSpaceInfo, "LOTTIE_ANIMATION_INTERVAL")));
        this.bizExtInfoJumpToActivity = ToolUtils.getBizExtInfo(this.mCityAtmosphere.lastShowSpaceInfo, "USE_CDP_URL");
        // Only the exact string "true" turns interception off; any other value, including null,
        // turns it on.
        if (TextUtils.equals(this.bizExtInfoJumpToActivity, "true"))
        {
          if (this.mViewSwitcher != null)
            ((CityViewSwitcher)this.mViewSwitcher).setInterceptTouchEvent(false);
        }
        else if (this.mViewSwitcher != null)
        {
          ((CityViewSwitcher)this.mViewSwitcher).setInterceptTouchEvent(true);
        }
        if (this.mViewSwitcher != null)
          loadAnimation();
        // tryInitCountDown does nothing when a countdown already exists, so this may start one
        // built earlier with an older interval.
        if ((this.mCountDown != null) && (shouldCityAtmosphereSwitch()))
          startCount();
      }
    }
    else
    {
      destroyCountDown();
      if (this.mViewSwitcher != null)
      {
        if (this.mCityAtmosphere != null)
          this.mCityAtmosphere.setVisibility(View.GONE);
        if (this.mCityView != null)
          this.mCityView.setVisibility(View.VISIBLE);
      }
    }
  }

  /**
   * Chooses icon colors by state. With a skin showing, the color comes back asynchronously through
   * TitleBarIconCallback. With decoration shown in dark mode the icons are plain white. Otherwise
   * they use the dynamic white token.
   */
  public void refreshColorStyle()
  {
    if ((redirectTarget != null) && (PatchProxy.proxy(this, redirectTarget, "58", void.class).isSupported))
      return;
    if (this.headViewContact.getSkinManager().isSkinShowing())
    {
      this.headViewContact.getSkinManager().getSkinForegroundColor(new TitleBarIconCallback(this));
      return;
    }
    if ((this.headViewContact.getDecorationManager().isDecorationShowing()) && (AUTokenManager.isDarkMode(getContext())))
    {
      if (this.mElderRightItem != null)
        this.mElderRightItem.setTextColor(Color.parseColor("#FFFFFF"));
      if (this.leftIcon != null)
        this.leftIcon.setColorFilter(Color.parseColor("#FFFFFF"), PorterDuff.Mode.MULTIPLY);
      if (this.mElderRightImageView != null)
        this.mElderRightImageView.setColorFilter(Color.parseColor("#FFFFFF"), PorterDuff.Mode.MULTIPLY);
    }
    else
    {
      if (this.mElderRightItem != null)
        this.mElderRightItem.setTextColor(AUTokenManager.getToken(getContext(), ColorToken.COLOR_WHITE_DYNAMIC));
      if (this.leftIcon != null)
        this.leftIcon.setColorFilter(AUTokenManager.getToken(getContext(), ColorToken.COLOR_WHITE_DYNAMIC), PorterDuff.Mode.MULTIPLY);
      if (this.mElderRightImageView != null)
        this.mElderRightImageView.setColorFilter(AUTokenManager.getToken(getContext(), ColorToken.COLOR_WHITE_DYNAMIC), PorterDuff.Mode.MULTIPLY);
    }
  }

  /**
   * Applies a new title model only when it is not isSameAs the last one, then clears the snapshot
   * cache if the visible content changed.
   */
  @Override
  public void renderTitle(HeadTitleModel paramHeadTitleModel)
  {
    if ((redirectTarget != null) && (PatchProxy.proxy(paramHeadTitleModel, this, redirectTarget, "60", HeadTitleModel.class, void.class).isSupported))
      return;
    // titleChanged stays false for a null model and for a model that isSameAs the previous one, so
    // neither case clears the cache.
    boolean bool = false;
    if (paramHeadTitleModel != null)
    {
      HomeLoggerUtils.debug("TitleBarTag", "renderTitle");
      HeadTitleModel localHeadTitleModel = this.mHeadTitleModel;
      if ((localHeadTitleModel == null) || (!localHeadTitleModel.isSameAs(paramHeadTitleModel)))
      {
        HomeLoggerUtils.debug("TitleBarTag", "renderTitle, isShowCityPicker =" + paramHeadTitleModel.isShowCityPicker);
        this.mHeadTitleModel = paramHeadTitleModel;
        // mCityView is used without a null check, so renderTitle must only run after one of the
        // preInit variants.
        this.mCityView.renderCityView(paramHeadTitleModel.isShowCityPicker, paramHeadTitleModel.cityInfo);
        updateAtmosphere(paramHeadTitleModel.showAtmosphere);
        // the title changed unless the previously rendered model shows the same content
        if ((localHeadTitleModel != null) && ((localHeadTitleModel == paramHeadTitleModel) || (HomeConfig.homeTitleSnapShotHideWeather()
          ? (paramHeadTitleModel.isShowCityPicker == localHeadTitleModel.isShowCityPicker) && (paramHeadTitleModel.showAtmosphere == localHeadTitleModel.showAtmosphere)
          : (paramHeadTitleModel.isShowCityPicker == localHeadTitleModel.isShowCityPicker) && (paramHeadTitleModel.showAtmosphere == localHeadTitleModel.showAtmosphere) && (Objects.equals(paramHeadTitleModel.cityInfo, localHeadTitleModel.cityInfo)))))
          bool = true;
        // The flag first means the content is the same and is then inverted. For example, previous
        // city picker true and new false leaves it false, and inverting makes it true, which
        // clears the cache. With the weather-hiding flag on, a cityInfo difference alone does not
        // count.
        bool ^= true;
      }
    }
    HomeLoggerUtils.debug("TitleBarTag", "renderTitle, titleChanged = " + bool);
    if (bool)
      clearTitlebarCache();
  }

  /**
   * Both the default and skin render callbacks just recompute colors, because refreshColorStyle
   * queries the skin manager itself.
   */
  @Override
  public void renderWithDefaultStyle(boolean paramBoolean)
  {
    if ((redirectTarget != null) && (PatchProxy.proxy(Boolean.valueOf(paramBoolean), this, redirectTarget, "61", boolean.class, void.class).isSupported))
      return;
    refreshColorStyle();
  }

  @Override
  public void renderWithSkinStyle(AntSkinStyle paramAntSkinStyle)
  {
    if ((redirectTarget != null) && (PatchProxy.proxy(paramAntSkinStyle, this, redirectTarget, "62", AntSkinStyle.class, void.class).isSupported))
      return;
    refreshColorStyle();
  }

  /**
   * Sends a local broadcast with the elder-mode flag only on a fold device in a split window; the
   * Context cast to Activity fails for any other context type.
   */
  public final void sendChangeOlderBroadCast(Context paramContext, String paramString)
  {
    if ((redirectTarget != null) && (PatchProxy.proxy(new Object[] { paramContext, paramString, Context.class, String.class, void.class }, this, redirectTarget, "64").isSupported))
      return;
    if (ToolUtils.isFoldDeviceAndInMagicWindow((Activity)paramContext, paramContext))
    {
      Intent localIntent = new Intent("com.alipay.app.mode.older.change");
      localIntent.putExtra("AppModeIsOlder", HomeRevisionUtils.isOldVersionV2(paramString));
      LocalBroadcastManager.getInstance(paramContext).sendBroadcast(localIntent);
    }
  }

  /**
   * Only records the flag; a countdown that is already running is not stopped here.
   */
  @Override
  public void setScrolled(boolean paramBoolean)
  {
    if ((redirectTarget != null) && (PatchProxy.proxy(Boolean.valueOf(paramBoolean), this, redirectTarget, "65", boolean.class, void.class).isSupported))
      return;
    this.mIsScrolled = paramBoolean;
  }

  /**
   * True when the round limit is unset (-1) or not yet reached. For example, with a limit of 2,
   * counts 0 through 2 give rounds 0, 1 and 1, which all pass, while count 3 gives ceil(1.5) = 2,
   * which stops.
   */
  public final boolean shouldCityAtmosphereSwitch()
  {
    if (redirectTarget != null)
    {
      PatchProxyResult localPatchProxyResult = PatchProxy.proxy(this, redirectTarget, "66", boolean.class);
      if (localPatchProxyResult.isSupported)
        return ((Boolean)localPatchProxyResult.result).booleanValue();
    }
    HomeLoggerUtils.debug("TitleBarTag", "shouldCityAtmosphereSwitch, mTotalSwitchTimes: " + this.mTotalSwitchTimes + ", mCurrentSwitchTimes: " + this.mCurrentSwitchTimes);
    return (this.mTotalSwitchTimes == -1) || ((int)Math.ceil(this.mCurrentSwitchTimes / 2.0D) < this.mTotalSwitchTimes);
  }

  @Override
  public void startCount()
  {
    if ((redirectTarget != null) && (PatchProxy.proxy(this, redirectTarget, "67", void.class).isSupported)) {
      return;
    }
    // Starts the countdown unless the page is scrolled or the city activity is downgraded. The
    // switcher animations are reloaded only when both are missing and two children exist, because
    // stopCountDownAndReset and updateAtmosphere clear them.
    HomeLoggerUtils.debug("TitleBarTag", "startCount, mIsScrolled: " + this.mIsScrolled + ", mCountDown: " + this.mCountDown + ", mViewSwitcher: " + this.mViewSwitcher);
    if ((!this.mIsScrolled) && (!DownGradeHelper.shouldDownGrade(DownGradeHelper.cityActivityCode)))
    {
      if (this.mCountDown != null)
        this.mCountDown.start();
      if ((this.mViewSwitcher != null) && (this.mViewSwitcher.getInAnimation() == null) && (this.mViewSwitcher.getOutAnimation() == null) && (this.mViewSwitcher.getChildCount() == 2))
      {
        HomeLoggerUtils.debug("TitleBarTag", "startCount(), mViewSwitcher setAnimation");
        loadAnimation();
      }
    }
  }

  /**
   * Stops counting without discarding the countdown, hides the atmosphere and shows the city view
   * with animations removed so the switch back is instant.
   */
  @Override
  public void stopCountDownAndReset()
  {
    if ((redirectTarget != null) && (PatchProxy.proxy(this, redirectTarget, "68", void.class).isSupported))
      return;
    if (this.mCountDown != null)
      this.mCountDown.stop();
    if (this.mViewSwitcher == null)
      return;
    if (this.mCityAtmosphere != null)
      this.mCityAtmosphere.setVisibility(View.GONE);
    if (this.mCityView != null)
      this.mCityView.setVisibility(View.VISIBLE);
    this.mViewSwitcher.setInAnimation(null);
    this.mViewSwitcher.setOutAnimation(null);
    // Index 1 with two children and index 0 with one both point at the city view, because the
    // atmosphere view is inserted at index 0.
    if (this.mViewSwitcher.getChildCount() == 2)
    {
      this.mViewSwitcher.setDisplayedChild(1);
      return;
    }
    this.mViewSwitcher.setDisplayedChild(0);
  }

  /**
   * Converts a seconds string to milliseconds and takes the larger of that and the configured
   * interval. For example, "5" with config 3000 gives 5000. An empty, null or unparsable string
   * counts as 0 and yields the config value.
   */
  public final long getCountDownTimeInterval(String paramString)
  {
    long l = 0L;
    if (redirectTarget != null)
    {
      PatchProxyResult localPatchProxyResult = PatchProxy.proxy(paramString, this, redirectTarget, "29", String.class, long.class);
      if (localPatchProxyResult.isSupported)
        return ((Long)localPatchProxyResult.result).longValue();
    }
    try
    {
      if (!TextUtils.isEmpty(paramString))
        l = Long.parseLong(paramString);
    }
    catch (Exception localException)
    {
      HomeLoggerUtils.error("TitleBarTag", localException);
      l = 0L;
    }
    long l2 = HomeConfig.getCityAtmosphereTimeInterval();
    long l3 = Math.max(1000L * l, l2);
    HomeLoggerUtils.debug("TitleBarTag", "getCountDownTimeInterval, bizExtInfoTime: " + 1000L * l + ", configTime: " + l2 + ", result: " + l3);
    return l3;
  }

  /**
   * Creates a countdown only if none exists; the callback is created once and reused until
   * destroyCountDown drops it.
   */
  public final void tryInitCountDown(long paramLong)
  {
    if ((redirectTarget != null) && (PatchProxy.proxy(Long.valueOf(paramLong), this, redirectTarget, "69", long.class, void.class).isSupported))
      return;
    if (this.mCountDown != null)
      return;
    HomeLoggerUtils.debug("TitleBarTag", "tryInitCityAtmosphere, mCountDown is null");
    if (this.mCountDownCallback == null)
    {
      HomeLoggerUtils.debug("TitleBarTag", "tryInitCityAtmosphere, mCountDownCallback is null");
      this.mCountDownCallback = new TitleBar$16(this);
    }
    this.mCountDown = new CountDown(this.mCountDownCallback, paramLong);
  }

  /**
   * With true, creates the atmosphere view once, adding it transparent at switcher index 0 unless
   * the switcher is already full, then shows the city view and loads the round limit. With false,
   * removes and releases the atmosphere view and destroys the countdown.
   */
  public final void updateAtmosphere(boolean paramBoolean)
  {
    if ((redirectTarget != null) && (PatchProxy.proxy(Boolean.valueOf(paramBoolean), this, redirectTarget, "70", boolean.class, void.class).isSupported))
      return;
    if (paramBoolean)
    {
      if (this.mCityAtmosphere == null)
      {
        HomeLoggerUtils.debug("TitleBarTag", "tryInitCityAtmosphere, mCityAtmosphere is null");
        this.mCityAtmosphere = new APAdvertisementView(getContext());
        // The content background is set to fully transparent.
        this.mCityAtmosphere.setContentBgColor(Color.parseColor("#00000000"));
        // Adding is skipped when the switcher already has two children, which keeps it at most one
        // city view and one atmosphere view.
        if ((this.mCityAtmosphere.getParent() == null) && (this.mViewSwitcher.getChildCount() != 2))
        {
          int i = getResources().getDimensionPixelOffset(855900310);
          int j = getResources().getDimensionPixelOffset(855900221);
          FrameLayout.LayoutParams localLayoutParams = new FrameLayout.LayoutParams(j, i);
          localLayoutParams.width = j;
          localLayoutParams.height = i;
          localLayoutParams.gravity = 1;
          this.mViewSwitcher.addView(this.mCityAtmosphere, 0, localLayoutParams);
          // Starts invisible; the atmosphere becomes visible only through the switcher's
          // animations and visibility changes.
          this.mCityAtmosphere.setAlpha(0.0F);
        }
        this.mCityAtmosphere.setOnShowNotify(new TitleBar$13(this));
      }
      // Each call resets to the city view and reloads the round limit from config, even when the
      // atmosphere view already existed.
      this.mCityAtmosphere.setVisibility(View.GONE);
      this.mCityView.setVisibility(View.VISIBLE);
      this.mTotalSwitchTimes = HomeConfig.homeCityAtmosAnimationTimes();
      return;
    }
    HomeLoggerUtils.debug("TitleBarTag", "tryInitCityAtmosphere, will not show cityAtmosphere");
    if (this.mCityAtmosphere != null)
    {
      if (this.mViewSwitcher != null)
      {
        HomeLoggerUtils.debug("TitleBarTag", "tryInitCityAtmosphere, remove cityAtmosphere");
        // Animations are cleared before removal, so no out animation runs on a view that is being
        // detached.
        this.mViewSwitcher.setInAnimation(null);
        this.mViewSwitcher.setOutAnimation(null);
        this.mViewSwitcher.removeView(this.mCityAtmosphere);
        if (this.mCityView != null)
          this.mCityView.setVisibility(View.VISIBLE);
      }
      // The show notify listener is removed before the field is nulled, so a late notification
      // does not reach this bar.
      this.mCityAtmosphere.setOnShowNotify(null);
      this.mCityAtmosphere = null;
    }
    destroyCountDown();
  }

  /**
   * Both Lottie getters return false when the contact or its home view is missing.
   */
  public final boolean getLargeLottieIsShowingFromHome()
  {
    if (redirectTarget != null)
    {
      PatchProxyResult localPatchProxyResult = PatchProxy.proxy(this, redirectTarget, "30", boolean.class);
      if (localPatchProxyResult.isSupported)
        return ((Boolean)localPatchProxyResult.result).booleanValue();
    }
    if ((this.headViewContact == null) || (this.headViewContact.getHomeV2View() == null))
      return false;
    return this.headViewContact.getHomeV2View().getLargeLottieIsShowing();
  }

  public final boolean getLargeLottieStatusFromHome()
  {
    if (redirectTarget != null)
    {
      PatchProxyResult localPatchProxyResult = PatchProxy.proxy(this, redirectTarget, "31", boolean.class);
      if (localPatchProxyResult.isSupported)
        return ((Boolean)localPatchProxyResult.result).booleanValue();
    }
    if ((this.headViewContact == null) || (this.headViewContact.getHomeV2View() == null))
      return false;
    return this.headViewContact.getHomeV2View().getLargeLottieStatus();
  }

  /**
   * Starts or stops the plus menu animation for the given operator type; it has no effect in modes
   * that create no menu.
   */
  @Override
  public void updateMenuBtnAnim(APBGServiceBaseModelProtocol.OperatorType paramOperatorType, boolean paramBoolean)
  {
    if ((redirectTarget != null) && (PatchProxy.proxy(new Object[] { paramOperatorType, Boolean.valueOf(paramBoolean), APBGServiceBaseModelProtocol.OperatorType.class, boolean.class, void.class }, this, redirectTarget, "71").isSupported))
      return;
    if (this.mTitleMenuButton == null)
      return;
    HomeLoggerUtils.debug("TitleBarTag", "updateMenuBtnAnim::type=" + paramOperatorType + ",play=" + paramBoolean);
    if (paramBoolean)
    {
      this.mTitleMenuButton.startAnim(paramOperatorType);
      return;
    }
    this.mTitleMenuButton.stopAnim();
  }

  /**
   * Feeds RPC search data to the search button with the home view's immersion flag and current tab
   * (false and empty when unavailable), then syncs the skin status from the helper.
   */
  @Override
  public void updateRpcInfo(SpaceInfo paramSpaceInfo, String paramString)
  {
    if ((redirectTarget != null) && (PatchProxy.proxy(new Object[] { paramSpaceInfo, paramString, SpaceInfo.class, String.class, void.class }, this, redirectTarget, "72").isSupported))
      return;
    if (this.mTitleSearchButton != null)
    {
      boolean bool1 = false;
      String str1 = "";
      if ((this.headViewContact != null) && (this.headViewContact.getHomeV2View() != null))
      {
        bool1 = this.headViewContact.getHomeV2View().getEaImmersion();
        str1 = this.headViewContact.getHomeV2View().getCurrentTab();
      }
      // The RPC path passes false and true in the two flag positions plus the caller's source
      // string, while updateSpaceInfo passes its own flag, false and "ucdp".
      this.mTitleSearchButton.updateSearchbarModel(paramSpaceInfo, bool1, str1, false, true, paramString);
      if (this.mSearchSkinHelper != null)
      {
        boolean bool2 = this.mSearchSkinHelper.hasSkinView();
        this.mTitleSearchButton.setSearchSkinStatus(bool2);
      }
    }
  }

  /**
   * Creates the skin helper lazily and attaches it to the search button, which must already exist;
   * the skin update itself is posted to the main handler.
   */
  @Override
  public void updateSearchSkin(SpaceInfo paramSpaceInfo, boolean paramBoolean)
  {
    if ((redirectTarget != null) && (PatchProxy.proxy(new Object[] { paramSpaceInfo, Boolean.valueOf(paramBoolean), SpaceInfo.class, boolean.class, void.class }, this, redirectTarget, "73").isSupported))
      return;
    if (this.mSearchSkinHelper == null)
    {
      this.mSearchSkinHelper = new TitleSearchSkinHelper();
      this.mTitleSearchButton.setSearchSkinHelper(this.mSearchSkinHelper);
    }
    Runnable localRunnable = new TitleBar$17(this, paramSpaceInfo, paramBoolean);
    DexAOPEntry.java_lang_Runnable_newInstance_Created(localRunnable);
    DexAOPEntry.hanlerPostProxy(this.mHandler, localRunnable);
  }

  /**
   * Same flow as updateRpcInfo, but for space info pushed with the caller's flag and the "ucdp"
   * source.
   */
  @Override
  public void updateSpaceInfo(SpaceInfo paramSpaceInfo, boolean paramBoolean)
  {
    if ((redirectTarget != null) && (PatchProxy.proxy(new Object[] { paramSpaceInfo, Boolean.valueOf(paramBoolean), SpaceInfo.class, boolean.class, void.class }, this, redirectTarget, "74").isSupported))
      return;
    if (this.mTitleSearchButton != null)
    {
      boolean bool1 = false;
      String str1 = "";
      if ((this.headViewContact != null) && (this.headViewContact.getHomeV2View() != null))
      {
        bool1 = this.headViewContact.getHomeV2View().getEaImmersion();
        str1 = this.headViewContact.getHomeV2View().getCurrentTab();
      }
      this.mTitleSearchButton.updateSearchbarModel(paramSpaceInfo, bool1, str1, paramBoolean, false, "ucdp");
      if (this.mSearchSkinHelper != null)
      {
        boolean bool2 = this.mSearchSkinHelper.hasSkinView();
        this.mTitleSearchButton.setSearchSkinStatus(bool2);
      }
    }
  }

  /**
   * Replaces the stored style config and restyles the search button and plus menu with it, and
   * tells the search button whether decoration is shown.
   */
  @Override
  public void updateTitleBarStyle(boolean paramBoolean, int paramInt1, int paramInt2)
  {
    if ((redirectTarget != null) && (PatchProxy.proxy(new Object[] { Boolean.valueOf(paramBoolean), Integer.valueOf(paramInt1), Integer.valueOf(paramInt2), boolean.class, int.class, int.class, void.class }, this, redirectTarget, "75").isSupported))
      return;
    TitleBarStyleConfig localTitleBarStyleConfig = TitleBarStyleConfig.create(paramBoolean, paramInt1, paramInt2);
    this.mTitleBarStyleConfig = localTitleBarStyleConfig;
    if (this.mTitleSearchButton != null)
    {
      this.mTitleSearchButton.updateSearchButtonStyle(localTitleBarStyleConfig.searchButtonConfig);
      this.mTitleSearchButton.updateDecorationManagerStatus(paramBoolean);
    }
    if (this.mTitleMenuButton != null)
      this.mTitleMenuButton.updateStyle(paramBoolean, localTitleBarStyleConfig.plusConfig);
  }

  /**
   * Returns the last model accepted by renderTitle, or null before any model was rendered.
   */
  @Override
  public HeadTitleModel getCacheModel()
  {
    if (redirectTarget != null)
    {
      PatchProxyResult localPatchProxyResult = PatchProxy.proxy(this, redirectTarget, "27", HeadTitleModel.class);
      if (localPatchProxyResult.isSupported)
        return (HeadTitleModel)localPatchProxyResult.result;
    }
    return this.mHeadTitleModel;
  }

  /**
   * Binds view-level auto logging for the whole bar, only when a model is given.
   */
  @Override
  public void onLogAutoSpm(HeadTitleModel paramHeadTitleModel)
  {
    if ((redirectTarget != null) && (PatchProxy.proxy(paramHeadTitleModel, this, redirectTarget, "45", HeadTitleModel.class, void.class).isSupported))
      return;
    if (paramHeadTitleModel != null)
      Torch.forView(this).setSpm("a14.b62.c1248").setScm(null).setBizCode("ALIPAYHOME").setLogEventListener(new TitleBar$18(this)).bind();
  }

  /**
   * Apart from the PatchProxy hand-off, these two decoration callbacks do nothing.
   */
  @Override
  public void onNewDecorationHide()
  {
    if (redirectTarget != null)
      PatchProxy.proxy(this, redirectTarget, "46", void.class);
  }

  @Override
  public void onNewDecorationShow()
  {
    if (redirectTarget != null)
      PatchProxy.proxy(this, redirectTarget, "47", void.class);
  }

  @MpaasClassInfo(BundleName="android-phone-wallet-openplatformhome", ExportJarName="unknown", Level="product", Product=":android-phone-wallet-openplatformhome")
  // Accessors the listener and runnable classes of this bar (TitleBar$N) call.
  public static TitleSearchSkinHelper access$000(TitleBar bar) { return bar.mSearchSkinHelper; }
  /**
   * This accessor and the next two forward to the home view's Lottie helpers, which return false
   * or do nothing when the home view is missing.
   */
  public static boolean access$100(TitleBar bar) { return bar.getLargeLottieStatusFromHome(); }
  public static void access$200(TitleBar bar) { bar.resetLargeLottieStatus(); }
  public static boolean access$300(TitleBar bar) { return bar.getLargeLottieIsShowingFromHome(); }
  public static Map<String, String> access$400(TitleBar bar) { return bar.getCityPickerExtInfo(); }
  public static TitleSearchButton access$500(TitleBar bar) { return bar.mTitleSearchButton; }
  public static CityView access$600(TitleBar bar) { return bar.mCityView; }
  public static APAdvertisementView access$700(TitleBar bar) { return bar.mCityAtmosphere; }
  public static String access$800(TitleBar bar) { return bar.bizExtInfoJumpToActivity; }
  public static AdvertisementService access$900(TitleBar bar) { return bar.mAdvertisementService; }
  /**
   * These two accessors let posted runnables and listeners run the show handling on this bar.
   */
  public static void access$1000(TitleBar bar, boolean show) { bar.processOnShow(show); }
  public static void access$1100(TitleBar bar, boolean show) { bar.processOnShowInternal(show); }
  public static boolean access$1200(TitleBar bar) { return bar.shouldCityAtmosphereSwitch(); }
  public static CountDown access$1300(TitleBar bar) { return bar.mCountDown; }
  public static ViewSwitcher access$1400(TitleBar bar) { return bar.mViewSwitcher; }
  /**
   * Post-increment: it returns the count before adding one, and each call stands for one half
   * switch of the switcher.
   */
  public static int access$1508(TitleBar bar) { return bar.mCurrentSwitchTimes++; }
  /**
   * Exposes the main-looper handler so that inner runnables post on the same queue that onPause
   * cancels from.
   */
  public static Handler access$1600(TitleBar bar) { return bar.mHandler; }

  /**
   * Methods a title bar connector exposes: the two large Lottie states, the view that UEP logging
   * binds to, and a reset of the Lottie status.
   */
  public static abstract interface ITitleBarConnector
  {
    public abstract boolean getLargeLottieIsShowing();

    public abstract boolean getLargeLottieStatus();

    public abstract View getUEPBindView();

    public abstract void resetLottieStatus();
  }
}
