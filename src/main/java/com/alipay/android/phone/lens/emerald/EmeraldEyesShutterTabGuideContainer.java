/*
 * Drives the guide animations played when the shutter switches to a tab type. Each start first
 * stops everything, then starts a Mars effect and a Lottie card for the tab unless remote config
 * disables them, and finally fades a tab name label in and out. Views come lazily from the shared
 * manager in TabGuideHolder or are built here, and are kept in per-type fields so later starts
 * reuse them. The Lottie card is limited per container instance through tabShowCounts and across
 * sessions through a JSON fatigue record in shared preferences that SP checks. Every method first
 * defers to patchRedirect when a redirect is installed and reports the call as supported.
 */
package com.alipay.android.phone.lens.emerald;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.android.phone.lens.emerald.utils.SP;
import com.alipay.android.phone.lens.emerald.widgets.EmeraldEyesShutterTabMarsView;
import com.alipay.android.phone.lens.emerald.widgets.TouchableRelativeLayout;
import com.alipay.android.phone.lens.emerald.widgets.anim.EmeraldEyesShutterTabLottieView;
import com.alipay.android.phone.lens.obfuscated.AnimatorActionListener;
import com.alipay.android.phone.lens.obfuscated.MarsAnimStartCallback;
import com.alipay.android.phone.lens.obfuscated.MarsReadyCallback;
import com.alipay.android.phone.lens.obfuscated.ShutterTabPlayRunnable;
import com.alipay.android.phone.lens.obfuscated.TabGuideHolder;
import com.alipay.android.phone.lens.utils.AlipayUtils;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.beehive.lottie.CDPLottiePlayer;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.mars.player.MarsNativeBuilder;

import java.util.HashMap;

/**
 * 快门卡片管理容器
 */
@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public class EmeraldEyesShutterTabGuideContainer {
    // State the task pieces (obfuscated/*) and the containers read and write.
    public String currentMode, currentTab;
    public ViewGroup parentLayout;
    public EmeraldEyesVideoContainer4 videoContainer;
    /**
     * When non-null, every method here first offers its call to PatchProxy under a fixed string
     * key. A supported result replaces the whole method body, including all side effects below it.
     */
    public static ChangeQuickRedirect patchRedirect;

    private static final String LOG_TAG = "EmeraldEyesShutterTabGuideContainer";

    /**
     * Used to build the tab name label and new Lottie views, and passed to the shared manager when
     * looking up Mars views.
     */
    public Context context;
    /** 卡片容器 */
    public TouchableRelativeLayout container;
    /** 锁定需要显示的卡片类型 */
    public String tabType;
    /** 业务容器宽 */
    public int containerWidth;
    /** 业务容器高 */
    public int containerHeight;
    /** 业务容器 Top Offset */
    public int topOffset;
    /** 覆盖显示容器 */
    public ViewGroup overlayGroup;
    /** 知识卡片 动画 */
    public EmeraldEyesShutterTabLottieView knowledgeLottieView;
    /** 文本卡片 动画 */
    public EmeraldEyesShutterTabLottieView textLottieView;
    /** WOW 卡片 动画 */
    public EmeraldEyesShutterTabLottieView wowLottieView;
    /** AIGC卡片 动画 */
    public EmeraldEyesShutterTabLottieView aigcLottieView;
    /** 知识卡片 动画 */
    public EmeraldEyesShutterTabMarsView knowledgeMarsView;
    /** 文本卡片 动画 */
    public EmeraldEyesShutterTabMarsView textMarsView;
    /** WOW 卡片 动画 */
    public EmeraldEyesShutterTabMarsView wowMarsView;
    /** AIGC卡片 动画 */
    public EmeraldEyesShutterTabMarsView aigcMarsView;
    /** 翻译卡片 */
    public EmeraldEyesShutterTabMarsView translateMarsView;
    /** 想象卡片 */
    public EmeraldEyesShutterTabMarsView imaginationMarsView;

    /** 卡片展示次数 */
    public HashMap tabShowCounts;

    /** 卡片名称视图 */
    public TextView tabNameView;
    /** 卡片名称动画 */
    public AnimatorSet tabNameAnimator;

    /**
     * 构造函数
     *
     * @param context
     * @param container
     * @param emeraldEyesTabType
     * @param topOffset
     */
    public EmeraldEyesShutterTabGuideContainer(Context context, TouchableRelativeLayout container, String emeraldEyesTabType, int topOffset) {
        // A redirect that returns constructor code takes over after super and returns early, so
        // none of the fields below are set and tabShowCounts stays null.
        if (patchRedirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(patchRedirect, "0", new Object[]{context, container, emeraldEyesTabType, Integer.valueOf(topOffset)});
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
        tabShowCounts = new HashMap();
        this.context = context;
        this.container = container;
        this.tabType = emeraldEyesTabType;
        // The size is read only once, here. If the container has not been laid out yet, both
        // values are 0 and createLottieView sizes the card 0 by 0. Later resizes of the container
        // are not picked up.
        this.containerWidth = container.getWidth();
        this.containerHeight = container.getHeight();
        LogCatLog.d(LOG_TAG, "Constructor, mBizContainerWidth=" + containerWidth + ", mBizContainerHeight=" + containerHeight);
        this.topOffset = topOffset;
        this.tabShowCounts.clear();
    }

    /**
     * 初始化动效布局
     *
     * @param tabType
     * @return
     */
    public final EmeraldEyesShutterTabLottieView createLottieView(String tabType) throws Throwable{
        // Fits a box with a fixed width-to-height ratio of 0.46182266 inside the container and
        // centres it. It then takes the cached view for tabType from the shared manager or builds
        // a new one, attaches it if it has no parent, and leaves it hidden until tryShowLottie
        // shows it.
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(
                    tabType, this, patchRedirect, "3", String.class, EmeraldEyesShutterTabLottieView.class);
            if (proxyResult.isSupported) {
                return (EmeraldEyesShutterTabLottieView) proxyResult.result;
            }
        }
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(this.containerWidth, this.containerHeight);
        // Example: a 1080 by 2400 container gives 1080 / 0.46182266 ≈ 2338.5 ≤ 2400, so height
        // becomes 2338 and width stays 1080. A 1200 by 2400 container gives ≈ 2598 > 2400, so
        // width becomes (int)(2400 × 0.46182266) = 1108 and height stays 2400.
        if (containerWidth / 0.46182266F <= containerHeight) {
            lp.height = (int) (containerWidth / 0.46182266F);
        } else {
            lp.width = (int) (containerHeight * 0.46182266F);
        }
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // Centres the card vertically. In the 1080 by 2400 case the margin is (2400 − 2338) / 2 =
        // 31; in the width-limited case height equals containerHeight and the margin is 0.
        lp.topMargin = ((containerHeight - lp.height) / 2);

        EmeraldEyesShutterTabLottieView tabLottieView = (EmeraldEyesShutterTabLottieView) TabGuideHolder.manager.lottieViews.get(tabType);
        if (tabLottieView == null) {
            LogCatLog.w("EmeraldEyesShutterTabGuideManager", "findLottieView, {" + tabType + "} has not a cache lottie view, create one");
            String lottieResource = EmeraldEyesShutterTabGuideManager.resolveLottieId(tabType);
            tabLottieView = new EmeraldEyesShutterTabLottieView(context, tabType, lottieResource);
        } else {
            LogCatLog.d("EmeraldEyesShutterTabGuideManager", "findLottieView successfully, tabType=".concat(tabType));
        }

        // A fresh id is assigned on every call, even to a cached view that already had one.
        tabLottieView.setId(View.generateViewId());
        // A cached view that already sits in some parent keeps that parent and its old layout
        // params, so lp is not applied.
        if (tabLottieView.getParent() == null) {
            container.addView(tabLottieView, lp);
        } else {
            LogCatLog.w(LOG_TAG, "initLottieView, {" + tabType + "} lottieView already has a parent");
        }
        tabLottieView.setVisibility(View.GONE);
        // Shifted up by topOffset, the same shift that the tab name label gets.
        tabLottieView.setTranslationY(-topOffset);
        return tabLottieView;
    }

    /**
     * 尝试展示动画
     * @param tabLottieView
     * @return
     */
    public static boolean tryShowLottie(EmeraldEyesShutterTabLottieView tabLottieView) {
        // Returns true only when the view has a player and CDPLottiePlayer reports its
        // lottieParams resource as ready. On false, the view's visibility, pending start and
        // listeners are left as they were.
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(tabLottieView, null, patchRedirect, "1",
                    EmeraldEyesShutterTabLottieView.class, boolean.class);
            if (proxyResult.isSupported) {
                return (boolean) proxyResult.result;
            }
        }
        boolean isReady;
        if (tabLottieView.player == null) {
            LogCatLog.w("EmeraldEyesShutterTabLottieView", "checkIsReady, mBeeLottiePlayer is null");
            isReady = false;
        } else {
            isReady = CDPLottiePlayer.checkLottieResourceIsReady(tabLottieView.lottieParams, null, true, "EmeraldEyesShutterTabLottieView", false);
            LogCatLog.d("EmeraldEyesShutterTabLottieView", "checkIsReady, isReady=" + isReady);
        }
        if (isReady) {
            tabLottieView.setVisibility(View.VISIBLE);
            LogCatLog.i("EmeraldEyesShutterTabLottieView", "startAnimation, mInitSuccess=" + tabLottieView.initSuccess);
            // Clears any start left pending by an earlier call before deciding whether to run now
            // or defer.
            tabLottieView.pendingStartRunnable = null;
            tabLottieView.stopped = false;
            // play at once when initialised, otherwise keep it until initialisation is done
            boolean initSuccess = tabLottieView.initSuccess;
            ShutterTabPlayRunnable playRunnable = tabLottieView.startAction;
            if (initSuccess) {
                playRunnable.run();
            } else {
                tabLottieView.pendingStartRunnable = playRunnable;
            }
            // Each successful call adds one listener. releaseLottieView clears the list, and
            // startShutterTabGuideAnim releases a card before every call here, so the list does
            // not grow across restarts.
            AnimatorActionListener listener = new AnimatorActionListener(4, tabLottieView);
            tabLottieView.listeners.add(listener);
            return true;
        }
        return false;
    }

    /** loadMars */
    public static void startMarsAnim(EmeraldEyesShutterTabMarsView marsView, ViewGroup container) {
        // Pairs the view with its target parent in a start callback, wraps that in a ready
        // callback, and asks MarsNativeBuilder whether the fixed resource is cached. From then on
        // the callbacks drive the view; this method itself touches neither the view nor the
        // parent.
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(
                    new Object[]{marsView, container, EmeraldEyesShutterTabMarsView.class, ViewGroup.class, void.class},
                    null, patchRedirect, "2");
            if (proxyResult.isSupported) {
                return;
            }
        }
        final MarsAnimStartCallback startCallback = new MarsAnimStartCallback(
                marsView,container);
        MarsReadyCallback readyCallback = new MarsReadyCallback(startCallback);
        MarsNativeBuilder.isResourceCached("https://assets.example/mars/afts/file/A*-cw2Q4HGTwcAAAAAAAAAAAAAelB4AQ",
                readyCallback);
    }

    /** release Mars  */
    public static void releaseMarsView(EmeraldEyesShutterTabMarsView marsView) {
        // Unlike hideMarsView, this detaches the view from its parent. A null view is ignored.
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(
                    marsView, null, patchRedirect, "4", EmeraldEyesShutterTabMarsView.class, void.class);
            if (proxyResult.isSupported) {
                return;
            }
        }
        if (marsView != null) {
            marsView.removeFromParent();
        }
    }

    /** 释放动效 */
    public static void releaseLottieView(EmeraldEyesShutterTabLottieView lottieView) {
        // Stops playback, hides the view and drops all its listeners, but keeps it attached and
        // leaves the caller's field set, so the next start reuses it. A null view is ignored.
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(
                    lottieView, null, patchRedirect, "6", EmeraldEyesShutterTabLottieView.class, void.class);
            if (proxyResult.isSupported) {
                return;
            }
        }
        if (lottieView != null) {
            lottieView.stopAnimation();
            lottieView.setVisibility(View.GONE);
            lottieView.listeners.clear();
        }
    }

    /** 隐藏 Mars  */
    public static void hideMarsView(EmeraldEyesShutterTabMarsView marsView) {
        // Only hides the view. It stays attached to its parent so a later start can reuse the same
        // instance.
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(
                    marsView, null, patchRedirect, "7", EmeraldEyesShutterTabMarsView.class, void.class);
            if (proxyResult.isSupported) {
                return;
            }
        }
        if (marsView != null) {
            marsView.setVisibility(View.GONE);
        }
    }

    /**
     * 开始卡片动画
     */
    public final void startShutterTabGuideAnim() throws Throwable{
        // Three stages run in order: Mars, Lottie, then the tab name. A disabled or skipped stage
        // does not stop the later ones, so the name animation runs on every call unless an earlier
        // step throws.
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, patchRedirect, "5", void.class);
            if (proxyResult.isSupported) {
                return;
            }
        }
        // Stopping first means a repeated call restarts from a clean state: every Mars view
        // hidden, every Lottie card released and the name animation cancelled.
        this.stopShutterTabGuideAnim();
        LogCatLog.d(LOG_TAG, "startShutterTabGuideAnim, mEmeraldEyesTabType=" + tabType);

        boolean isDisable;
        try {
            // Only "true", in any letter case, disables Mars. A null config value or an exception
            // while reading the config leaves Mars enabled.
            isDisable = "true".equalsIgnoreCase(AlipayUtils.getConfig2("config_emerald_tab_guide_mars_disable"));
        } catch (Throwable throwable) {
            LogCatLog.e("AlipayUtils", "hideShutterTabGuideMarsAnim", throwable);
            isDisable = false;
        }
        if (!isDisable) {
            ViewGroup container = this.container;
            // A switch on a String throws NullPointerException when tabType is null. KNOWLEDGE,
            // IMAGINATION and TRANSLATE use overlayGroup when it is set; TEXT, WOW and AIGC always
            // use container; unknown types start no Mars effect.
            switch (tabType) {
                case "KNOWLEDGE":
                    LogCatLog.d(LOG_TAG, "startKnowledgeMarsAnim, mKnowledgeMarsView != null is " + (knowledgeMarsView != null));
                    if (knowledgeMarsView == null) {
                        // The view is fetched from the shared manager only once and kept in the
                        // field for later starts.
                        knowledgeMarsView = TabGuideHolder.manager.findMarsView(context, "KNOWLEDGE");
                    }
                    startMarsAnim(knowledgeMarsView, overlayGroup != null ? overlayGroup : container);
                    break;
                case "TEXT":
                    LogCatLog.d(LOG_TAG, "startTextMarsAnim, mTextMarsView != null is " + (textMarsView != null));
                    if (textMarsView == null) {
                        textMarsView = TabGuideHolder.manager.findMarsView(context, "TEXT");
                    }
                    startMarsAnim(textMarsView, container);
                    break;
                case "WOW":
                    LogCatLog.d(LOG_TAG, "startWowMarsAnim, mWowMarsView != null is " + (wowMarsView != null));
                    if (wowMarsView == null) {
                        wowMarsView = TabGuideHolder.manager.findMarsView(context, "WOW");
                    }
                    startMarsAnim(wowMarsView, container);

                    break;
                case "AIGC":
                    LogCatLog.d(LOG_TAG, "startAigcMarsAnim, mAigcMarsView != null is " + (aigcMarsView != null));
                    if (aigcMarsView == null) {
                        aigcMarsView = TabGuideHolder.manager.findMarsView(context, "AIGC");
                    }
                    startMarsAnim(aigcMarsView, container);
                    break;
                case "IMAGINATION":
                    LogCatLog.d(LOG_TAG, "startImaginationMarsAnim, mImaginationMarsView != null is " + (imaginationMarsView != null));
                    if (imaginationMarsView == null) {
                        imaginationMarsView = TabGuideHolder.manager.findMarsView(context, "IMAGINATION");
                    }
                    startMarsAnim(imaginationMarsView, overlayGroup != null ? overlayGroup : container);
                    break;
                case "TRANSLATE":
                    LogCatLog.d(LOG_TAG, "startTranslateMarsAnim, mTranslateMarsView != null is " + (translateMarsView != null));
                    if (translateMarsView == null) {
                        translateMarsView = TabGuideHolder.manager.findMarsView(context, "TRANSLATE");
                    }
                    startMarsAnim(translateMarsView, overlayGroup != null ? overlayGroup : container);
                    break;
                default:
                    break;
            }
        } else {
            LogCatLog.w(LOG_TAG, "startShutterTabGuideAnim, mars anim disable");
        }

        boolean isLottieDisable = false;
        try {
            // Same rule as the Mars flag: only "true" disables Lottie, and a failure while reading
            // the config leaves it enabled.
            isLottieDisable = "true".equalsIgnoreCase(AlipayUtils.getConfig2("config_emerald_tab_guide_lottie_disable"));
        } catch (Throwable throwable) {
            LogCatLog.e("AlipayUtils", "hideShutterTabGuideLottieAnim", throwable);
        }


        if (!isLottieDisable) {
            // The variable first holds whether SP reports the cross-session fatigue limit as
            // reached, and is then inverted into whether to show the card.
            boolean show = SP.INSTANCE.isShutterTabLottieFatigued(tabType);
            if (show) {
                LogCatLog.w(LOG_TAG, "startShutterTabGuideAnim, {" + tabType + "} lottie arrived fatigue limit");
                show = false;
            } else {
                show = true;
            }

            Integer count = (Integer) tabShowCounts.get(tabType);
            LogCatLog.d(LOG_TAG, "checkLottieRule, mEmeraldEyesTabType=" + tabType + ", count=" + count);
            // Per-instance limit: once a type has been shown successfully in this container, its
            // count is at least 1 and later starts skip the card. Example: the first WOW start
            // finds no entry, shows the card and sets the count to 1; the second WOW start finds 1
            // and skips.
            if (count != null) {
                if (count >= 1) {
                    LogCatLog.w(LOG_TAG, "startShutterTabGuideAnim, {" + tabType + "} lottie out of rule");
                    show = false;
                }
            }

            boolean success = false;
            if (show) {
                // Only four types have a Lottie card. IMAGINATION, TRANSLATE and unknown types
                // leave success false, so nothing is counted or recorded for them.
                switch (tabType) {
                    case "KNOWLEDGE":
                        LogCatLog.d(LOG_TAG, "stopKnowledgeLottieAnim");
                        // Releasing before reuse stops any running playback and clears the
                        // listener added by the previous tryShowLottie.
                        releaseLottieView(knowledgeLottieView);

                        LogCatLog.d(LOG_TAG, "startKnowledgeLottieAnim, mShutterTabKnowledgeLottieView != null is " + (knowledgeLottieView != null));
                        if (knowledgeLottieView == null) {
                            knowledgeLottieView = createLottieView("KNOWLEDGE");
                        }
                        success = tryShowLottie(knowledgeLottieView);
                        break;
                    case "TEXT":
                        LogCatLog.d(LOG_TAG, "stopTextLottieAnim");
                        releaseLottieView(textLottieView);

                        LogCatLog.d(LOG_TAG, "startTextLottieAnim, mShutterTabTextLottieView != null is " + (textLottieView != null));
                        if (textLottieView == null) {
                            textLottieView = createLottieView("TEXT");
                        }
                        success = tryShowLottie(textLottieView);
                        break;
                    case "WOW":
                        LogCatLog.d(LOG_TAG, "stopWowLottieAnim");
                        releaseLottieView(wowLottieView);

                        LogCatLog.d(LOG_TAG, "startWowLottieAnim, mShutterTabWowLottieView != null is " + (wowLottieView != null));
                        if (wowLottieView == null) {
                            wowLottieView = createLottieView("WOW");
                        }
                        success = tryShowLottie(wowLottieView);
                        break;
                    case "AIGC":
                        LogCatLog.d(LOG_TAG, "stopAigcLottieAnim");
                        releaseLottieView(aigcLottieView);

                        LogCatLog.d(LOG_TAG, "startAigcLottieAnim, mShutterTabAigcLottieView != null is " + (aigcLottieView != null));
                        if (aigcLottieView == null) {
                            aigcLottieView = createLottieView("AIGC");
                        }
                        success = tryShowLottie(aigcLottieView);
                        break;
                    default:
                        break;
                }
                // Counts are updated only when tryShowLottie reported the resource ready, so a
                // card whose resource was not ready can be tried again on the next start.
                if (success) {
                    count = (Integer) tabShowCounts.get(tabType);
                    int countVal = 0;
                    if (count == null) {
                        countVal = 1;
                    } else {
                        countVal = count + 1;
                    }
                    tabShowCounts.put(tabType, countVal);

                    // record the shutter tab lottie fatigue: per tab type a count and the time of the first show
                    String recordTabType = tabType;
                    SharedPreferences preferences = SP.INSTANCE.prefs;
                    // When SP has no preferences, the session count is still incremented but no
                    // cross-session record is written.
                    if (preferences != null) {
                        String record = preferences.getString("key_shutter_tab_lottie_fatigue", "");
                        LogCatLog.d("emerald_eyes_sp", "recordShutterTabLottieFatigue, tabType=" + recordTabType + ", before, record=" + record);
                        // The record is one JSON object keyed by tab type, with each entry holding
                        // count and ts. A missing record, or one that parses to null, starts a new
                        // object.
                        JSONObject recordJson = JSON.parseObject(record);
                        if (recordJson == null) {
                            recordJson = new JSONObject();
                        }
                        JSONObject tabRecord = recordJson.getJSONObject(recordTabType);
                        if (tabRecord == null) {
                            tabRecord = new JSONObject();
                            recordJson.put(recordTabType, tabRecord);
                        }
                        int recordCount = tabRecord.getIntValue("count");
                        // ts is written only when the count goes from 0 to 1, so it keeps the time
                        // of the first recorded show. Example: {"TEXT":{"count":1,"ts":T}} becomes
                        // {"TEXT":{"count":2,"ts":T}} after another TEXT show, while a first WOW
                        // show adds {"count":1,"ts":now}.
                        if (recordCount == 0) {
                            tabRecord.put("ts", Long.valueOf(System.currentTimeMillis()));
                        }
                        recordCount++;
                        tabRecord.put("count", Integer.valueOf(recordCount));
                        String newRecord = recordJson.toString();
                        LogCatLog.d("emerald_eyes_sp", "recordShutterTabLottieFatigue, after, record=" + newRecord);
                        // apply() updates the in-memory preferences at once and persists them to
                        // disk in the background.
                        SP.INSTANCE.prefs.edit().putString("key_shutter_tab_lottie_fatigue", newRecord).apply();
                    }
                }

            }


        } else {
            LogCatLog.w(LOG_TAG, "startShutterTabGuideAnim, lottie anim disable");
        }

        LogCatLog.d(LOG_TAG, "startTabNameAnim, mShutterTabNameView != null is " + (tabNameView != null));
        ViewGroup container = this.container;
        // The label is built only once per container: white, 28sp medium sans-serif, centred and
        // shifted up by topOffset like the Lottie card. Later starts only reset its text,
        // visibility and alpha.
        if (tabNameView == null) {
            RelativeLayout.LayoutParams lp = new
                    RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.addRule(RelativeLayout.CENTER_IN_PARENT);
            tabNameView = new TextView(context);
            tabNameView.setId(View.generateViewId());
            tabNameView.setTextColor(0xFFFFFFFF);
            tabNameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
            tabNameView.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
            container.addView(tabNameView, lp);
            tabNameView.setTranslationY(-topOffset);
        }
        tabNameView.setVisibility(View.VISIBLE);
        // Alpha 0 keeps the label invisible, even though it is VISIBLE, until the fade-in runs.
        tabNameView.setAlpha(0);
        // Maps the tab type to an index in two steps and then to a string resource id. An unknown
        // type stays at index -1 and gets an empty label.
        int i = -1;
        switch (tabType) {
            case "TRANSLATE":
                i = 0;
                break;
            case "WOW":
                i = 1;
                break;
            case "AIGC":
                i = 2;
                break;
            case "TEXT":
                i = 3;
                break;
            case "KNOWLEDGE":
                i = 4;
                break;
            case "IMAGINATION":
                i = 5;
                break;
            default:
                break;
        }
        switch (i) {
            case 0:
                tabNameView.setText(698876092);
                break;
            case 1:
                tabNameView.setText(698876093);
                break;
            case 2:
                tabNameView.setText(698876087);
                break;
            case 3:
                tabNameView.setText(698876091);
                break;
            case 4:
                tabNameView.setText(698876089);
                break;
            case 5:
                tabNameView.setText(698876088);
                break;
            default:
                tabNameView.setText("");
                break;
        }
        // Plays a 200 ms fade-in, then a 2000 ms hold set as the fade-out's start delay, then a
        // 200 ms fade-out: about 2400 ms in all.
        ObjectAnimator showAnimator = ObjectAnimator.ofFloat(tabNameView, View.ALPHA, 0, 1);
        showAnimator.setDuration(200);
        ObjectAnimator hideAnimator = ObjectAnimator.ofFloat(tabNameView, View.ALPHA, 1, 0);
        hideAnimator.setDuration(200);
        hideAnimator.setStartDelay(2000);
        // The listener, with code 5 and this container, is attached to the fade-out animator
        // alone, not to the set.
        hideAnimator.addListener(new AnimatorActionListener(5, this));
        // Replaces the field; stopShutterTabGuideAnim, called at the top of this method, has
        // already cancelled and cleared the previous set.
        tabNameAnimator = new AnimatorSet();
        tabNameAnimator.playSequentially(showAnimator, hideAnimator);
        tabNameAnimator.start();
    }

    /**
     * 关闭卡片动画
     */
    public final void stopShutterTabGuideAnim() {
        // Hides the Mars views without detaching them and releases the Lottie cards, so every
        // instance stays in its field for the next start. The helpers skip null fields.
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, patchRedirect, "8", void.class);
            if (proxyResult.isSupported) {
                return;
            }
        }
        LogCatLog.d(LOG_TAG, "stopShutterTabGuideAnim");

        LogCatLog.d(LOG_TAG, "stopKnowledgeMarsAnim");
        hideMarsView(knowledgeMarsView);

        LogCatLog.d(LOG_TAG, "stopTextMarsAnim");
        hideMarsView(textMarsView);

        LogCatLog.d(LOG_TAG, "stopWowMarsAnim");
        hideMarsView(wowMarsView);

        LogCatLog.d(LOG_TAG, "stopAigcMarsAnim");
        hideMarsView(aigcMarsView);

        LogCatLog.d(LOG_TAG, "stopImaginationMarsAnim");
        hideMarsView(imaginationMarsView);

        LogCatLog.d(LOG_TAG, "stopTranslateMarsAnim");
        hideMarsView(translateMarsView);

        LogCatLog.d(LOG_TAG, "stopKnowledgeLottieAnim");
        releaseLottieView(knowledgeLottieView);

        LogCatLog.d(LOG_TAG, "stopTextLottieAnim");
        releaseLottieView(textLottieView);

        LogCatLog.d(LOG_TAG, "stopWowLottieAnim");
        releaseLottieView(wowLottieView);

        LogCatLog.d(LOG_TAG, "stopAigcLottieAnim");
        releaseLottieView(aigcLottieView);

        LogCatLog.d(LOG_TAG, "stopTabNameAnim");
        if (tabNameView != null) {
            tabNameView.setVisibility(View.GONE);
        }

        // Cancelling during the 2000 ms hold keeps the fade-out from running. The field is nulled
        // so a second stop cancels nothing further.
        if (tabNameAnimator != null) {
            tabNameAnimator.cancel();
            tabNameAnimator = null;
        }
    }
}
