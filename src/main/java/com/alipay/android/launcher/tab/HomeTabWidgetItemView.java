/*
 * A home tab cell in a bottom tab bar that swaps its normal icon and label for a larger selected
 * layout while the tab is current. Inside that layout it can also cross-fade between a default
 * icon, an arrow icon and a recommend icon. A config flag read in initViews picks one of two
 * paths. With the flag set, setTabCustomInfo drives a fixed default/arrow TabAnimation. Otherwise
 * setTabCustomInfo goes through handleIndicatorAnimEvent → updateAnimationIcon → visibleIcon →
 * startAnimation on a shared CommonTabAnimation, tracking the shown icon in currentShowIcon. A
 * user-operation flag and the skin mode set in refresh suppress the recorded custom event.
 */
package com.alipay.android.launcher.tab;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.alipay.android.launcher.core.IBaseWidgetGroup;
import com.alipay.android.launcher.util.TabLauncherSpmLogUtil;
import com.alipay.android.tablauncher.uientry.R;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.locale.LocaleHelper;
import com.alipay.mobile.tablauncher.biz.BizConfig;

/**
 * Tab item for the home tab; builds on TabWidgetItemView and relies on selectedLayout from
 * initViews existing before initStyle, refresh or any icon method runs.
 */
@MpaasClassInfo(BundleName="android-phone-businesscommon-tablauncher", ExportJarName="unknown", Level="product", Product="Native框架")
public class HomeTabWidgetItemView extends TabWidgetItemView {
    /**
     * When non-null, every method and constructor first offers the call to PatchProxy; if the
     * proxy reports it as supported, the proxy's result replaces the rest of the body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "TL_HomeTabWidgetItemView";

    /**
     * Icon shown inside selectedLayout when neither arrow nor recommend is active; getIcon returns
     * it for any icon value other than 2 or 3.
     */
    private ImageView mDefaultIcon;
    /**
     * Created lazily and added to selectedLayout at alpha 0 and GONE, so it only appears once an
     * animation or visibleIcon raises it.
     */
    private ImageView mArrowIcon;
    /**
     * Set once the user has operated the tab; while true, setCustomEvent stores -1 instead of the
     * given event.
     */
    private boolean mUserOperation;
    private ImageView mRecommendIcon;
    private CommonTabAnimation mCommonTabAnimation;
    /**
     * Last icon value passed to handleIndicatorAnimEvent; 0 until initViews sets 1 in the non-flag
     * mode, and the flag mode never changes it.
     */
    private int currentShowIcon;
    private ViewGroup selectedLayout;
    /**
     * Last "showArrow" value from setTabCustomInfo; while true, refreshYongUiOnTabChange skips the
     * superclass update.
     */
    private boolean isShowingArrow;
    /**
     * True after refresh receives both skin drawables in the non-flag mode; it makes
     * updateAnimationIcon return 0 (no animation) and setCustomEvent store -1.
     */
    private boolean isShowSkinIcon;
    /**
     * Side length in pixels applied to selectedLayout by initStyle; 0 until the first initStyle
     * call.
     */
    private int selectedLayoutSize;
    /**
     * Read once in initViews; true sends setTabCustomInfo down the TabAnimation path and stops the
     * non-flag bookkeeping of currentShowIcon and isShowSkinIcon.
     */
    private boolean homeTabRecommendIconRB;
    private TabAnimation mTabAnimation;

    /**
     * Creates the item and records the given user-operation state, which also clears the custom
     * event when it is true.
     */
    public HomeTabWidgetItemView(Context context, String tag, int http,
                                 int drawable, TabBarManager presenter, boolean tmpUserOperation)
            throws Throwable {
        super(context, tag, http, drawable, presenter);
        // A supported constructor redirect finishes construction itself, so the local
        // setTmpUserOperation call is skipped.
        if (changeQuickRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "3",
                    new Object[] { context, tag, http, drawable, presenter, tmpUserOperation });
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        setTmpUserOperation(tmpUserOperation);
    }

    public HomeTabWidgetItemView(Context context, String tag, int http,
                                 int drawable, TabBarManager presenter) throws Throwable {
        super(context, tag, http, drawable, presenter);
        if (changeQuickRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "2",
                    new Object[] { context, tag, http, drawable, presenter });
            if (code != null) {
                code.afterSuper(this);
            }
        }
    }

    /**
     * Inflation constructor; it only chains to the superclass and the optional redirect.
     */
    public HomeTabWidgetItemView(Context context, AttributeSet attrs) throws Throwable {
        super(context, attrs);
        if (changeQuickRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0", new Object[] { context, attrs });
            if (code != null) {
                code.afterSuper(this);
            }
        }
    }

    public HomeTabWidgetItemView(Context context, AttributeSet attrs, int defStyleAttr) throws Throwable {
        super(context, attrs, defStyleAttr);
        if (changeQuickRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "1",
                    new Object[] { context, attrs, defStyleAttr });
            if (code != null) {
                code.afterSuper(this);
            }
        }
    }

    @Override
    public int getLayoutResId() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, changeQuickRedirect, "5", int.class);
            if (proxyResult.isSupported) {
                return (int) proxyResult.result;
            }
        }
        // Layout inflated by the superclass; it must contain selected_fl and default_iv for
        // initViews.
        return R.layout.home_tab_widget_item;
    }

    @Override
    public void initViews() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, changeQuickRedirect, "11", void.class);
            if (proxyResult.isSupported) {
                return;
            }
        }
        selectedLayout = (ViewGroup) findViewById(R.id.selected_fl);
        mDefaultIcon = (ImageView) findViewById(R.id.default_iv);
        LogCatLog.i(TAG, "initViews: " + selectedLayout + "context: " + getContext());
        // 推荐项图标
        homeTabRecommendIconRB = BizConfig.isHomeTabRecommendIconRB();
        if (!homeTabRecommendIconRB) {
            currentShowIcon = 1;// 初始化的状态肯定是alipay
        }
    }

    /**
     * 初始化箭头图标.
     */
    public final void initArrowIcon() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, changeQuickRedirect, "8", void.class);
            if (proxyResult.isSupported) {
                return;
            }
        }

        // 向上小三角
        if (null != mArrowIcon) {
            return;
        }
        mArrowIcon = new ImageView(getContext());
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        // MATCH_PARENT with centered gravity stacks the arrow over the default icon, so both can
        // occupy the same spot during a cross-fade.
        selectedLayout.addView(mArrowIcon, layoutParams);
        // Starting at alpha 0 and GONE keeps the arrow hidden until visibleIcon or an animation
        // shows it.
        mArrowIcon.setAlpha(0);
        mArrowIcon.setVisibility(View.GONE);
    }

    /**
     * 初始化推荐图标.
     */
    public final void initRecoIcon() {
        // 推荐icon
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, changeQuickRedirect, "9", void.class);
            if (proxyResult.isSupported) {
                return;
            }
        }

        if (null != mRecommendIcon) {
            return;
        }
        mRecommendIcon = new ImageView(getContext());
        int language = LocaleHelper.getInstance().getCurrentLanguage();
        // Language values 1, 2 and 3 get tab_icon_home_arrow_recommend; every other value gets the
        // _en variant.
        if (language == 1 || language == 2 || language == 3) {
            mRecommendIcon.setImageResource(R.drawable.tab_icon_home_arrow_recommend);
        } else {
            mRecommendIcon.setImageResource(R.drawable.tab_icon_home_arrow_recommend_en);
        }
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        selectedLayout.addView(mRecommendIcon, layoutParams);
        mRecommendIcon.setAlpha(0);
        mRecommendIcon.setVisibility(View.GONE);
    }

    @Override
    public void initStyle(int style, boolean isSeniorsMode) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(
                    new Object[] { style, isSeniorsMode, int.class, boolean.class, void.class },
                    this, changeQuickRedirect, "10");
            if (proxyResult.isSupported) {
                return;
            }
        }
        super.initStyle(style, isSeniorsMode);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) selectedLayout
                .getLayoutParams();
        // If the layout has no params yet, new ones are made with the previous selectedLayoutSize;
        // width and height are overwritten below anyway.
        if (layoutParams == null) {
            layoutParams = new ViewGroup.MarginLayoutParams(selectedLayoutSize, selectedLayoutSize);
        }
        // Style 2 is checked before seniors mode, so style 2 uses the skin dimensions even when
        // isSeniorsMode is true.
        if (style == 2) {
            selectedLayoutSize = getResources()
                    .getDimensionPixelSize(R.dimen.tab_bar_skin_home_selected_size);
            layoutParams.bottomMargin = getResources()
                    .getDimensionPixelSize(R.dimen.tab_bar_item_margin_bottom);
        } else if (isSeniorsMode) {
            selectedLayoutSize = getResources()
                    .getDimensionPixelSize(R.dimen.tab_bar_seniors_home_selected_size);
            layoutParams.bottomMargin = getResources()
                    .getDimensionPixelSize(R.dimen.tab_bar_seniors_selected_margin_bottom);
        } else {
            selectedLayoutSize = getResources()
                    .getDimensionPixelSize(R.dimen.tab_bar_normal_home_selected_size);
            layoutParams.bottomMargin = getResources()
                    .getDimensionPixelSize(R.dimen.tab_bar_home_selected_item_margin_bottom);
        }
        // Width and height are set equal, so the selected area is always square.
        layoutParams.width = layoutParams.height = selectedLayoutSize;
        LogCatLog.i(TAG, "initStyle: selectedLayoutSize=" + selectedLayoutSize + ",bottomMargin=" + layoutParams.bottomMargin);
        selectedLayout.setLayoutParams(layoutParams);
    }

    @Override
    public boolean isHighlightUseNormalIcon() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, changeQuickRedirect, "12", boolean.class);
            if (proxyResult.isSupported) {
                return (boolean) proxyResult.result;
            }
        }
        return true;
    }

    @Override
    public void onTabStateChange(boolean tabSelected) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(Boolean.valueOf(tabSelected),
                    this, changeQuickRedirect, "13", boolean.class, void.class);
            if (proxyResult.isSupported) {
                return;
            }
        }
        LogCatLog.d(TAG, "onTabStateChange: tabSelected=" + tabSelected);
        if (tabSelected) {
            mImageView.setVisibility(View.GONE);
            mTextView.setVisibility(View.GONE);
            selectedLayout.setVisibility(View.VISIBLE);
        } else {
            mImageView.setVisibility(View.VISIBLE);
            mTextView.setVisibility(View.VISIBLE);
            selectedLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Reacts to a user operation on the tab by leaving the recommend icon and recording that the
     * operation happened.
     */
    @Override
    public void onUserOperationChange(boolean userOperation) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(Boolean.valueOf(userOperation),
                    this, changeQuickRedirect, "14", boolean.class, void.class);
            if (proxyResult.isSupported) {
                return;
            }
        }
        LogCatLog.d(TAG, "onUserOperationChange: userOperation=" + userOperation);
        // 如果更换图标的条件符合，并且用户没有点击，恢复状态。
        if (!homeTabRecommendIconRB && !getTmpUserOperation() && userOperation) {
            resetIconStatus();
            setTmpUserOperation(true);
        }
    }

    @Override
    public void refresh(int height, boolean background,
                        Drawable selectedDrawable, Drawable selectedBackgroundDrawable, int refreshIconStartX,
                        int selectedItemPosition) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(
                    new Object[] { height, background, selectedDrawable,
                            selectedBackgroundDrawable, refreshIconStartX, selectedItemPosition,
                            int.class, boolean.class, Drawable.class,
                            Drawable.class, int.class, int.class, void.class },
                    this, changeQuickRedirect, "15");
            if (proxyResult.isSupported) {
                return;
            }
        }
        super.refresh(height, background, selectedDrawable,
                selectedBackgroundDrawable, refreshIconStartX, selectedItemPosition);
        // Mirrors the label text onto selectedLayout, because the label itself is GONE while the
        // tab is selected and cannot be read out.
        selectedLayout.setContentDescription(getTextView().getText());
        // Both drawables must be present for skin mode; if either is null, the default icon and
        // arrow come back.
        if (selectedDrawable != null && selectedBackgroundDrawable != null) {
            if (!homeTabRecommendIconRB) {
                isShowSkinIcon = true;
            }
            selectedLayout.setBackground(selectedBackgroundDrawable);
            mDefaultIcon.setVisibility(View.GONE);
            if (mArrowIcon != null) {
                mArrowIcon.setVisibility(View.GONE);
            }
        } else {
            if (!homeTabRecommendIconRB) {
                isShowSkinIcon = false;
            }
            mDefaultIcon.setVisibility(View.VISIBLE);
            if (mArrowIcon != null) {
                mArrowIcon.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void refreshIconOnGifStart() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, changeQuickRedirect, "16", void.class);
            if (proxyResult.isSupported) {
                return;
            }
        }
        super.refreshIconOnGifStart();
        selectedLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    public void refreshIconOnGifStop() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, changeQuickRedirect, "17", void.class);
            if (proxyResult.isSupported) {
                return;
            }
        }
        super.refreshIconOnGifStop();
        if (IBaseWidgetGroup.getCurrentTab() == mTabIndex) {
            mImageView.setVisibility(View.GONE);
            mTextView.setVisibility(View.GONE);
            selectedLayout.setVisibility(View.VISIBLE);
        } else {
            mImageView.setVisibility(View.VISIBLE);
            mTextView.setVisibility(View.VISIBLE);
            selectedLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void refreshYongUiOnTabChange(boolean tabSelected, boolean isShowYong) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(
                    new Object[] { tabSelected, isShowYong, boolean.class, boolean.class, void.class },
                    this, changeQuickRedirect, "18");
            if (proxyResult.isSupported) {
                return;
            }
        }
        if (isShowingArrow) {
            LogCatLog.i(TAG, "refreshYongUiOnTabChange: home tab is showing arrow");
            return;
        }
        super.refreshYongUiOnTabChange(tabSelected, isShowYong);
    }

    /**
     * Animates from currentShowIcon to newIcon and then stores newIcon. It is stored even when
     * skin mode returns 0 and no slide runs, so the next transition starts from newIcon.
     */
    public final void handleIndicatorAnimEvent(int newIcon) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(Integer.valueOf(newIcon),
                    this, changeQuickRedirect, "7", int.class, void.class);
            if (proxyResult.isSupported) {
                return;
            }
        }
        // updateAnimationIcon is evaluated first as the argument, so the animation's from/to icons
        // are set before startAnimation picks a direction.
        startAnimation(updateAnimationIcon(currentShowIcon, newIcon));
        currentShowIcon = newIcon;

    }

    /**
     * Maps visibleIcon's result to an animation: 1 slides up, 2 slides down, and anything else (0)
     * just sets both icons to full alpha. mCommonTabAnimation must already exist, which
     * updateAnimationIcon guarantees.
     */
    public final void startAnimation(int visibleIcon) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(Integer.valueOf(visibleIcon),
                    this, changeQuickRedirect, "23", int.class, void.class);
            if (proxyResult.isSupported) {
                return;
            }
        }
        switch (visibleIcon) {
            case 1:
                // 恢复箭头
                mCommonTabAnimation.doSlideUpAnimation();
                break;
            case 2:
                //收起箭头
                mCommonTabAnimation.doSlideDownAnimation();
                break;
            default:
                mCommonTabAnimation.noAnimation();
                break;
        }
    }

    /**
     * 根据新旧逆行icon对应对象的实例化.
     * <p/>
     * <p/>
     * 返回中为了已知处理完了之后visible的对象是谁（只要是动画，肯定有一个对象是要设置成visible）。
     *
     * @param oldIcon 旧icon
     * @param newIcon 新icon
     */
    public final int updateAnimationIcon(int oldIcon, int newIcon) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(
                    new Object[] { oldIcon, newIcon, int.class, int.class, int.class },
                    this, changeQuickRedirect, "24");
            if (proxyResult.isSupported) {
                return (int) proxyResult.result;
            }
        }
        // The first call creates the arrow and recommend views and the shared animation; later
        // calls reuse them and only swap the target icons.
        if (mCommonTabAnimation == null) {
            initArrowIcon();
            initRecoIcon();
            mCommonTabAnimation = new CommonTabAnimation(getIcon(oldIcon), getIcon(newIcon));
        }
        // In skin mode the icons are not rebound and no visibility changes happen; 0 makes
        // startAnimation fall to noAnimation on the previously bound pair.
        if (isShowSkinIcon) {
            return 0;
        }
        if (newIcon == 3) {
            // 推荐项曝光开始
            TabLauncherSpmLogUtil.spmManualExposeRecoIconStart(this);
        }
        // Leaving icon 3 ends the recommend exposure and marks the user operation as done. That
        // also resets the custom event to -1 through setTmpUserOperation.
        if (oldIcon == 3) {
            // 推荐项曝光结束
            TabLauncherSpmLogUtil.spmManualExposeRecoIconEnd(this);
            // 切换了，也相当于显示过了。
            setTmpUserOperation(true);
        }
        // Rebinds the shared animation to the old icon as source and the new one as target, e.g.
        // old 1, new 3 binds the default icon to the recommend icon.
        mCommonTabAnimation.updateAnimationIcon(getIcon(oldIcon), getIcon(newIcon), newIcon);
        return visibleIcon(oldIcon, newIcon);
    }

    /**
     * 在切换过程中，两个对象都是显示的，在这里确定两个对象的显示状态,通过返回的int来判断在切换过程中实际显示哪个对象。
     *
     * @param oldIcon 旧icon
     * @param newIcon 新icon
     * @return int 需要显示的對象
     */
    public int visibleIcon(int oldIcon, int newIcon) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(
                    new Object[] { oldIcon, newIcon, int.class, int.class, int.class },
                    this, changeQuickRedirect, "25");
            if (proxyResult.isSupported) {
                return (int) proxyResult.result;
            }
        }
        // The six ordered pairs of distinct values 1–3 each return 1 or 2; any other distinct
        // pair, e.g. 0 to 2, reaches the fallback at the end.
        if (oldIcon != newIcon) {// 切换状态.
            if (oldIcon == 1 && newIcon == 2) {
                mRecommendIcon.setVisibility(View.GONE);
                mArrowIcon.setVisibility(View.VISIBLE);
                mDefaultIcon.setVisibility(View.VISIBLE);
                return 1;
            } else if (oldIcon == 2 && newIcon == 1) {
                mRecommendIcon.setVisibility(View.GONE);
                mArrowIcon.setVisibility(View.VISIBLE);
                mDefaultIcon.setVisibility(View.VISIBLE);
                return 2;
            } else if (oldIcon == 1 && newIcon == 3) {
                mRecommendIcon.setVisibility(View.VISIBLE);
                mArrowIcon.setVisibility(View.GONE);
                mDefaultIcon.setVisibility(View.VISIBLE);
                return 2;
            } else if (oldIcon == 3 && newIcon == 1) {
                mRecommendIcon.setVisibility(View.VISIBLE);
                mArrowIcon.setVisibility(View.GONE);
                mDefaultIcon.setVisibility(View.VISIBLE);
                return 1;
            } else if (oldIcon == 2 && newIcon == 3) {
                mRecommendIcon.setVisibility(View.VISIBLE);
                mArrowIcon.setVisibility(View.VISIBLE);
                mDefaultIcon.setVisibility(View.GONE);
                return 2;
            } else if (oldIcon == 3 && newIcon == 2) {
                mRecommendIcon.setVisibility(View.VISIBLE);
                mArrowIcon.setVisibility(View.VISIBLE);
                mDefaultIcon.setVisibility(View.GONE);
                return 1;
            }
        } else {
            // 非切换的过程中，不需要关注谁将要为visible的属性。
            if (oldIcon == 2) {
                mArrowIcon.setVisibility(View.VISIBLE);
                mRecommendIcon.setVisibility(View.GONE);
                mDefaultIcon.setVisibility(View.GONE);
                return 0;
            } else if (oldIcon == 3) {
                mArrowIcon.setVisibility(View.GONE);
                mRecommendIcon.setVisibility(View.VISIBLE);
                mDefaultIcon.setVisibility(View.GONE);
                return 0;
            } else if (oldIcon == 1) {
                mArrowIcon.setVisibility(View.GONE);
                mRecommendIcon.setVisibility(View.GONE);
                mDefaultIcon.setVisibility(View.VISIBLE);
                return 0;
            }
        }
        // 只显示默认图标
        mArrowIcon.setVisibility(View.GONE);
        mRecommendIcon.setVisibility(View.GONE);
        mDefaultIcon.setVisibility(View.VISIBLE);
        return 0;
    }

    /**
     * Maps an icon value to its view: 2 to the arrow, 3 to the recommend icon, anything else to
     * the default. The arrow and recommend views may be null before the first updateAnimationIcon.
     */
    public final ImageView getIcon(int icon) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(Integer.valueOf(icon), this,
                    changeQuickRedirect, "4", int.class, ImageView.class);
            if (proxyResult.isSupported) {
                return (ImageView) proxyResult.result;
            }
        }
        if (2 == icon) {
            return mArrowIcon;
        } else if (3 == icon) {
            return mRecommendIcon;
        }
        return mDefaultIcon;
    }

    /**
     * Stores the event for the superclass field, forced to -1 once the user has operated or skin
     * mode is on. For example, setCustomEvent(2) after a click stores -1.
     */
    public final void setCustomEvent(int mCustomEvent) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(Integer.valueOf(mCustomEvent),
                    this, changeQuickRedirect, "20", int.class, void.class);
            if (proxyResult.isSupported) {
                return;
            }
        }
        if (getTmpUserOperation() || isShowSkinIcon) {
            this.mCustomEvent = -1;
            LogCatLog.d(TAG, "setCustomEvent: mCustomEvent = " + -1);
        } else {
            this.mCustomEvent = mCustomEvent;
            LogCatLog.d(TAG, "setCustomEvent: mCustomEvent = " + this.mCustomEvent);
        }
    }

    @Override
    public void setTmpUserOperation(boolean tmpUserOperation) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(Boolean.valueOf(tmpUserOperation),
                    this, changeQuickRedirect, "22", boolean.class, void.class);
            if (proxyResult.isSupported) {
                return;
            }
        }
        LogCatLog.d(TAG, "setTmpUserOperation: tmpUserOperation = " + tmpUserOperation);
        // Assigned before setCustomEvent runs, so setCustomEvent's getTmpUserOperation check
        // already sees true and stores -1.
        mUserOperation = tmpUserOperation;
        if (mUserOperation) {
            // 点击后，清空事件。
            setCustomEvent(-1);
        }
    }

    public final boolean getTmpUserOperation() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, changeQuickRedirect, "6", boolean.class);
            if (proxyResult.isSupported) {
                return (boolean) proxyResult.result;
            }
        }
        return mUserOperation;
    }

    /**
     * Returns from a visible recommend icon to the default icon; in any other state it does
     * nothing.
     */
    public final void resetIconStatus() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, changeQuickRedirect, "19", void.class);
            if (proxyResult.isSupported) {
                return;
            }
        }
        if (currentShowIcon == 3 && null != mRecommendIcon && null != mDefaultIcon && mRecommendIcon.getVisibility() == View.VISIBLE) {
            // visibleIcon(3, 1) returns 1, so the recommend icon slides up and out while the
            // default icon rises into place. updateAnimationIcon also ends the exposure and sets
            // the user-operation flag.
            startAnimation(updateAnimationIcon(3, 1));
            // Hidden right after the animation starts, so the recommend icon disappears at once
            // instead of fading; currentShowIcon is then set to 1 directly rather than through
            // handleIndicatorAnimEvent.
            mRecommendIcon.setVisibility(View.GONE);
            currentShowIcon = 1;
        }
    }

    @Override
    public void setTabCustomInfo(int event, Bundle bundle) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(
                    new Object[] { event, bundle, int.class, Bundle.class, void.class },
                    this, changeQuickRedirect, "21");
            if (proxyResult.isSupported) {
                return;
            }
        }
        try {
            LogCatLog.d(TAG, "setTabCustomInfo: event=" + event + ",bundle="
                    + (bundle != null ? bundle : "null"));

            // In the flag mode the raw event is stored without setCustomEvent's filtering, and
            // only the arrow is handled; event 2 does nothing further.
            if (homeTabRecommendIconRB) {
                this.mCustomEvent = event;
                // The bundle is read without a null check on this path; any resulting exception is
                // caught by the outer handler and only logged.
                if (event == 1 && bundle.containsKey("showArrow")) {
                    isShowingArrow = bundle.getBoolean("showArrow");
                    // Same construction as initArrowIcon, repeated here because the flag mode
                    // never calls updateAnimationIcon.
                    if (null == mArrowIcon) {
                        mArrowIcon = new ImageView(getContext());
                        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT);
                        layoutParams.gravity = Gravity.CENTER;
                        selectedLayout.addView(mArrowIcon, layoutParams);
                        mArrowIcon.setAlpha(0);
                        mArrowIcon.setVisibility(View.GONE);
                    }
                    // Created once and bound to the default and arrow views for good; later arrow
                    // toggles reuse it.
                    if (null == mTabAnimation) {
                        mTabAnimation = new TabAnimation(mDefaultIcon, mArrowIcon);
                    }
                    if (isShowingArrow) {
                        // 显示箭头
                        if (mDefaultIcon.getVisibility() == View.VISIBLE) {
                            mArrowIcon.setVisibility(View.VISIBLE);
                        }
                        mTabAnimation.doSlideUpAnimation();
                    } else {
                        // 隐藏箭头
                        mTabAnimation.doSlideDownAnimation();
                    }
                }
                return;
            }
            // Non-flag mode: an event 1 without a "showArrow" key, or with a null bundle, changes
            // nothing and records no event.
            if (event == 1) {
                if (bundle != null && bundle.containsKey("showArrow")) {
                    isShowingArrow = bundle.getBoolean("showArrow");
                    if (isShowingArrow) {
                        LogCatLog.d(TAG, "setTabCustomInfo: currentShowIcon =" + currentShowIcon + ", HomeTabIconConstant.ICON_UP");
                        // If a slide is already running toward the requested icon, the call
                        // returns early and the event is not recorded. Otherwise end() jumps the
                        // running set to its final values, firing its end listener, before the new
                        // transition starts from currentShowIcon.
                        if (mCommonTabAnimation != null && mCommonTabAnimation.isRunning()) {
                        /* 判断当前是不是也是收起箭头状态,不做任何修改 */
                            if (currentShowIcon == 2) {
                                return;
                            }
                        /* 判断出当前是支付宝图标,终止当前的动画 */
                            mCommonTabAnimation.end();
                        }
                        handleIndicatorAnimEvent(2);
                    } else {
                        LogCatLog.d(TAG, "setTabCustomInfo: currentShowIcon =" + currentShowIcon + ", HomeTabIconConstant.ICON_ALIPAY");
                        if (mCommonTabAnimation != null && mCommonTabAnimation.isRunning()) {
                        /* 判断当前是不是也是恢复支付宝图标状态,不做任何修改 */
                            if (currentShowIcon == 1) {
                                return;
                            }
                        /* 判断出当前是收起箭头 */
                            mCommonTabAnimation.end();
                        }
                        handleIndicatorAnimEvent(1);
                    }
                    // Recorded through the filter, so it becomes -1 once the user has operated or
                    // skin mode is on.
                    setCustomEvent(1);
                }
            } else if (event == 2) {
                LogCatLog.d(TAG, "setTabCustomInfo: currentShowIcon =" + currentShowIcon + ", HomeTabIconConstant.ICON_RECOMMEND");
                // After a user operation the recommend icon is not shown again; the event is still
                // passed through setCustomEvent, which stores -1.
                if (getTmpUserOperation()) {
                    LogCatLog.i(TAG, "setTabCustomInfo: has userOperation, return");
                    setCustomEvent(2);
                    return;
                }

                if (mCommonTabAnimation != null && mCommonTabAnimation.isRunning()) {
                /* 判断当前是不是也是推荐图标状态 */
                    if (currentShowIcon == 3) {
                        setCustomEvent(2);
                        return;
                    }
                    mCommonTabAnimation.end();
                }
                // From the usual state 1 this is visibleIcon(1, 3), which returns 2: the default
                // icon slides down and the recommend icon drops in.
                handleIndicatorAnimEvent(3);
                // 记录下event。
                setCustomEvent(2);
            }
        } catch (Throwable exception) {
            LogCatLog.e(TAG, exception);
        }
    }

    @MpaasClassInfo(BundleName="android-phone-businesscommon-tablauncher", ExportJarName="unknown", Level="product", Product="Native框架")
    public static class CommonTabAnimation {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Milliseconds, applied to each of the four property animators.
         */
        private static final long ANIMATION_DURATION = 250;
        private static final String TAG = "TL_CommonTabAnimation";

        // 可动画的icon
        ImageView mFromIcon;
        // 到达的icon
        ImageView mToIcon;

        // 箭头向上，动画
        private AnimatorSet mSlideUpAnimator;
        // 箭头向下，动画
        private AnimatorSet mSlideDownAnimator;

        // 到达的icon对应的type
        int mToIconType;

        /**
         * 箭头动画.
         *
         * @param fromIcon 可动画的icon
         * @param toIcon   到达的icon
         */
        public CommonTabAnimation(ImageView fromIcon, ImageView toIcon) {
            if (changeQuickRedirect != null) {
                ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0", new Object[] { fromIcon, toIcon });
                if (code != null) {
                    code.afterSuper(this);
                    return;
                }
            }
            mFromIcon = fromIcon;
            mToIcon = toIcon;

            mSlideUpAnimator = new AnimatorSet();
            mSlideDownAnimator = new AnimatorSet();

            mSlideUpAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    if (changeQuickRedirect != null) {
                        PatchProxyResult proxyResult = PatchProxy.proxy(animation,
                                this, changeQuickRedirect, "1", Animator.class, void.class);
                        if (proxyResult.isSupported) {
                            return;
                        }
                    }
                    super.onAnimationEnd(animation);
                    mFromIcon.setAlpha(0);
                    mToIcon.setAlpha(1);
                }
            });

            mSlideDownAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    if (changeQuickRedirect != null) {
                        PatchProxyResult proxyResult = PatchProxy.proxy(animation,
                                this, changeQuickRedirect, "1", Animator.class, void.class);
                        if (proxyResult.isSupported) {
                            return;
                        }
                    }
                    super.onAnimationEnd(animation);
                    mFromIcon.setAlpha(0);
                    mToIcon.setAlpha(1);
                }
            });
        }

        /**
         * 箭头动画向下。
         */
        public void doSlideDownAnimation() {
            if (changeQuickRedirect != null) {
                PatchProxyResult proxyResult = PatchProxy.proxy(this, changeQuickRedirect, "4", void.class);
                if (proxyResult.isSupported) {
                    return;
                }
            }
            // Skips when the from icon is unbound or a down slide is already running; only the
            // down set is checked, not the up set.
            if (mFromIcon != null && !mSlideDownAnimator.isRunning()) {
                LogCatLog.d(TAG, "doSlideDownAnimation");
                ObjectAnimator fromIconAlphaAnimator = ObjectAnimator.ofFloat(
                        mFromIcon, "alpha", 1f, 0f)
                        .setDuration(ANIMATION_DURATION);
                // getHeight is 0 before layout, in which case the slide degrades to a pure fade in
                // place.
                float fromIconHeight = mFromIcon.getHeight();
                ObjectAnimator fromIconTranslateAnimator = ObjectAnimator.ofFloat(
                        mFromIcon, "translationY", 0f,
                        fromIconHeight)
                        .setDuration(ANIMATION_DURATION);
                ObjectAnimator toIconAlphaAnimator = ObjectAnimator.ofFloat(mToIcon,
                        "alpha", 0f, 1f).setDuration(ANIMATION_DURATION);
                ObjectAnimator toIconTranslateanimator = ObjectAnimator.ofFloat(
                        mToIcon, "translationY", -fromIconHeight, 0f)
                        .setDuration(ANIMATION_DURATION);
                // A fresh set is built for each run, so earlier child animators are dropped while
                // the end listener is carried over.
                mSlideDownAnimator = newSetWithListeners(mSlideDownAnimator);
                mSlideDownAnimator.playTogether(toIconAlphaAnimator,
                        toIconTranslateanimator, fromIconAlphaAnimator,
                        fromIconTranslateAnimator);
                mSlideDownAnimator.start();
            }
        }

        /**
         * 箭头动画向上。
         */
        public void doSlideUpAnimation() {
            if (changeQuickRedirect != null) {
                PatchProxyResult proxyResult = PatchProxy.proxy(this, changeQuickRedirect, "5", void.class);
                if (proxyResult.isSupported) {
                    return;
                }
            }
            if (mFromIcon != null && !mSlideUpAnimator.isRunning()) {
                LogCatLog.d(TAG, "doSlideUpAnimation");
                ObjectAnimator fromIconAlphaAnimator = ObjectAnimator.ofFloat(
                        mFromIcon, "alpha", 1f, 0f)
                        .setDuration(ANIMATION_DURATION);
                float fromIconHeight = mFromIcon.getHeight();
                ObjectAnimator fromIconTranslateAnimator = ObjectAnimator
                        .ofFloat(mFromIcon, "translationY", 0f,
                                -fromIconHeight)
                        .setDuration(ANIMATION_DURATION);
                ObjectAnimator toIconAlphaAnimator = ObjectAnimator.ofFloat(mToIcon,
                        "alpha", 0f, 1f).setDuration(ANIMATION_DURATION);
                ObjectAnimator toIconTranslateAnimator = ObjectAnimator
                        .ofFloat(mToIcon, "translationY",
                                fromIconHeight, 0f)
                        .setDuration(ANIMATION_DURATION);
                mSlideUpAnimator = newSetWithListeners(mSlideUpAnimator);
                mSlideUpAnimator.playTogether(fromIconAlphaAnimator,
                        fromIconTranslateAnimator, toIconAlphaAnimator,
                        toIconTranslateAnimator);
                mSlideUpAnimator.start();
            }
        }

        /**
         * 停止动画运行
         */
        public void end() {
            if (changeQuickRedirect != null) {
                PatchProxyResult proxyResult = PatchProxy.proxy(this, changeQuickRedirect, "6", void.class);
                if (proxyResult.isSupported) {
                    return;
                }
            }
            if (mSlideDownAnimator.isRunning()) {
                mSlideDownAnimator.end();
            }

            if (mSlideUpAnimator.isRunning()) {
                mSlideUpAnimator.end();
            }

        }

        /**
         * 是否正在执行动画.
         *
         * @return boolean 是否running.
         */
        public boolean isRunning() {
            if (changeQuickRedirect != null) {
                PatchProxyResult proxyResult = PatchProxy.proxy(this, changeQuickRedirect, "7", boolean.class);
                if (proxyResult.isSupported) {
                    return (boolean) proxyResult.result;
                }
            }
            return mSlideDownAnimator.isRunning() || mSlideUpAnimator.isRunning();
        }

        /**
         * 动画置空.
         */
        public void noAnimation() {
            if (changeQuickRedirect != null) {
                PatchProxyResult proxyResult = PatchProxy.proxy(this, changeQuickRedirect, "8", void.class);
                if (proxyResult.isSupported) {
                    return;
                }
            }
            mFromIcon.setAlpha(1);
            mToIcon.setAlpha(1);
        }

        /**
         * 更新需要动画的元素.
         *
         * @param fromIcon 切换上层的icon
         * @param toIcon   到达的icon
         */
        public void updateAnimationIcon(ImageView fromIcon, ImageView toIcon, int newIcon) {
            if (changeQuickRedirect != null) {
                PatchProxyResult proxyResult = PatchProxy.proxy(
                        new Object[] { fromIcon, toIcon, newIcon,
                                ImageView.class, ImageView.class, int.class, void.class },
                        this, changeQuickRedirect, "9");
                if (proxyResult.isSupported) {
                    return;
                }
            }
            mFromIcon = fromIcon;
            mToIcon = toIcon;
            mToIconType = newIcon;
        }

        /**
         * Copies the listeners of the old set onto a new empty set; a null listener list simply
         * yields a set without listeners.
         */
        private static AnimatorSet newSetWithListeners(AnimatorSet oldSet) {
            AnimatorSet newSet = new AnimatorSet();
            if (oldSet.getListeners() != null) {
                for (Animator.AnimatorListener listener : oldSet.getListeners()) {
                    newSet.addListener(listener);
                }
            }
            return newSet;
        }
    }

    @MpaasClassInfo(BundleName="android-phone-businesscommon-tablauncher", ExportJarName="unknown", Level="product", Product="Native框架")
    public static class TabAnimation {
        public static ChangeQuickRedirect changeQuickRedirect;
        private static final long ANIMATION_DURATION = 250;
        private static final String TAG = "TL_TabAnimation";

        // 箭头向上，动画
        private AnimatorSet mSlideUpAnimator;
        // 箭头向下，动画
        private AnimatorSet mSlideDownAnimator;
        ImageView mDefaultIcon;
        ImageView mArrowIcon;

        /**
         * 箭头动画.
         *
         * @param defaultIcon 可动画的icon
         * @param arrowIcon   到达的icon
         */

        public TabAnimation(ImageView defaultIcon, ImageView arrowIcon) {
            if (changeQuickRedirect != null) {
                ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0", new Object[] { defaultIcon, arrowIcon });
                if (code != null) {
                    code.afterSuper(this);
                    return;
                }
            }
            mDefaultIcon = defaultIcon;
            mArrowIcon = arrowIcon;

            mSlideUpAnimator = new AnimatorSet();
            mSlideDownAnimator = new AnimatorSet();

            mSlideUpAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    if (changeQuickRedirect != null) {
                        PatchProxyResult proxyResult = PatchProxy.proxy(animation,
                                this, changeQuickRedirect, "1", Animator.class, void.class);
                        if (proxyResult.isSupported) {
                            return;
                        }
                    }
                    super.onAnimationEnd(animation);
                    mDefaultIcon.setAlpha(0);
                    mArrowIcon.setAlpha(1);
                }
            });

            mSlideDownAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    if (changeQuickRedirect != null) {
                        PatchProxyResult proxyResult = PatchProxy.proxy(animation,
                                this, changeQuickRedirect, "1", Animator.class, void.class);
                        if (proxyResult.isSupported) {
                            return;
                        }
                    }
                    super.onAnimationEnd(animation);
                    mDefaultIcon.setAlpha(1);
                    mArrowIcon.setAlpha(0);
                }
            });
        }

        /**
         * 箭头动画向下。
         */
        public void doSlideDownAnimation() {
            if (changeQuickRedirect != null) {
                PatchProxyResult proxyResult = PatchProxy.proxy(this, changeQuickRedirect, "3", void.class);
                if (proxyResult.isSupported) {
                    return;
                }
            }
            // Runs only when the default icon is not fully opaque, i.e. the arrow state is
            // current, so asking to hide an already hidden arrow does nothing.
            if ((mDefaultIcon != null && mDefaultIcon.getAlpha() != 1) && !mSlideDownAnimator.isRunning()) {
                LogCatLog.d(TAG, "doSlideDownAnimation");
                ObjectAnimator fromIconAlphaAnimator = ObjectAnimator.ofFloat(
                        mDefaultIcon, "alpha", 0f, 1f)
                        .setDuration(ANIMATION_DURATION);
                // The default icon drops from one height above into place while the arrow moves
                // down by the same height and fades out; a height of 0 before layout leaves only
                // the fades.
                float fromIconHeight = mDefaultIcon.getHeight();
                ObjectAnimator fromIconTranslateAnimator = ObjectAnimator.ofFloat(
                        mDefaultIcon, "translationY", -fromIconHeight,
                        0f)
                        .setDuration(ANIMATION_DURATION);
                ObjectAnimator toIconAlphaAnimator = ObjectAnimator.ofFloat(mArrowIcon,
                        "alpha", 1f, 0f).setDuration(ANIMATION_DURATION);
                ObjectAnimator toIconTranslateanimator = ObjectAnimator.ofFloat(
                        mArrowIcon, "translationY", 0f, fromIconHeight)
                        .setDuration(ANIMATION_DURATION);
                mSlideDownAnimator = CommonTabAnimation.newSetWithListeners(mSlideDownAnimator);
                mSlideDownAnimator.playTogether(fromIconAlphaAnimator,
                        fromIconTranslateAnimator, toIconAlphaAnimator,
                        toIconTranslateanimator);
                mSlideDownAnimator.start();
            }
        }

        /**
         * 箭头动画向上。
         */
        public void doSlideUpAnimation() {
            if (changeQuickRedirect != null) {
                PatchProxyResult proxyResult = PatchProxy.proxy(this, changeQuickRedirect, "4", void.class);
                if (proxyResult.isSupported) {
                    return;
                }
            }
            // Runs only when the default icon is not fully transparent, so a second "show arrow"
            // request after a completed up slide is ignored.
            if (mDefaultIcon != null && mDefaultIcon.getAlpha() != 0 && !mSlideUpAnimator.isRunning()) {
                LogCatLog.d(TAG, "doSlideUpAnimation");
                ObjectAnimator fromIconAlphaAnimator = ObjectAnimator.ofFloat(
                        mDefaultIcon, "alpha", 1f, 0f)
                        .setDuration(ANIMATION_DURATION);
                float fromIconHeight = mDefaultIcon.getHeight();
                ObjectAnimator fromIconTranslateAnimator = ObjectAnimator
                        .ofFloat(mDefaultIcon, "translationY", 0f,
                                -fromIconHeight)
                        .setDuration(ANIMATION_DURATION);
                ObjectAnimator toIconAlphaAnimator = ObjectAnimator.ofFloat(mArrowIcon,
                        "alpha", 0f, 1f).setDuration(ANIMATION_DURATION);
                // The arrow rises from one default-icon height below into place while the default
                // icon leaves by the same distance upward.
                ObjectAnimator toIconTranslateAnimator = ObjectAnimator
                        .ofFloat(mArrowIcon, "translationY",
                                fromIconHeight, 0f)
                        .setDuration(ANIMATION_DURATION);
                mSlideUpAnimator = CommonTabAnimation.newSetWithListeners(mSlideUpAnimator);
                mSlideUpAnimator.playTogether(fromIconAlphaAnimator,
                        fromIconTranslateAnimator, toIconAlphaAnimator,
                        toIconTranslateAnimator);
                mSlideUpAnimator.start();
            }
        }
    }
}
