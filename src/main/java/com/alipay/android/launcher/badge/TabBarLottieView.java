/*
 * Overlays a tab item with a Lottie badge animation, keeping one lazily created player for dark
 * mode and one for normal mode as full-size children of this FrameLayout. playLottie reads
 * resource and downgrade ids from the badge's extInfo, stores the badge and widgetId, and resets
 * everything through hideLottie. It then picks or creates the player for the mode and passes it to
 * playInternal, which either reshows a player that already played or updates its source and calls
 * loadLottieAndPlay. The asynchronous init callback plays the animation once and hides or shows
 * the tab's icon and text, or on failure destroys the player and notifies the listener. onDestroy
 * removes and destroys both players, so the next playLottie builds new ones.
 */
package com.alipay.android.launcher.badge;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.alipay.android.launcher.tab.TabWidgetItemView;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.badgesdk.api.model.BadgeInfo;
import com.alipay.mobile.beehive.lottie.CDPLottiePlayer;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.tablauncher.util.ConfigHelper;
import com.alipay.mobile.tablauncher.util.TLCommonUtils;

import java.util.Map;

/**
 * Draw lottie res for tabwidgetItem
 *
 */
@MpaasClassInfo(ExportJarName = "unknown", Level = "product", Product = "Native框架", BundleName = "android-phone-businesscommon-tablauncher")
public class TabBarLottieView extends FrameLayout {
	/**
	 * When non-null, each method first passes its call to PatchProxy under its own string key. If
	 * the result reports isSupported, that result is returned and the method body is skipped.
	 */
	public static ChangeQuickRedirect patchRedirect;
	private final static String TAG = "TL_TabBarLottieView";
	/**
	 * Created on the first dark-mode playLottie and reused after that; set back to null by
	 * onDestroy.
	 */
	private TabBarLottiePlayer darkPlayer; // The player for lottie animation
	/**
	 * Created on the first normal-mode playLottie and reused after that; set back to null by
	 * onDestroy.
	 */
	private TabBarLottiePlayer normalPlayer; // The player for lottie animation

	/**
	 * Set from badgeInfo.widgetId in playLottie before any player is created, because createPlayer
	 * and updateSource pass it to the player; it is null until the first valid badge.
	 */
	String widgetId;

	TabWidgetItemView tabView;

	/**
	 * Last badge accepted by playLottie; refreshTabIconText reads its hide flags.
	 */
	private BadgeInfo badgeInfo;

	/**
	 * Read only in the constructor that takes a tab view; the other constructors leave it false
	 * and tabView null.
	 */
	boolean hideTabIconEnable; // 过程式开关，在显示lottie的时候是否隐藏icon

	public TabBarLottieView(Context context) {
		super(context);
	}

	public TabBarLottieView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TabBarLottieView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public TabBarLottieView(@NonNull Context context, TabWidgetItemView tabView) {
		super(context);
		this.tabView = tabView;
		hideTabIconEnable = ConfigHelper.getBoolean("LAUNCHER_HIDE_TABICON_WHEN_SHOW_LOTTIE_10_3_20", false, true);
		// Keeps this overlay out of the accessibility tree, so accessibility services report only
		// the tab item itself.
		setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
	}

	/**
	 * Each call attaches a new player sized to this view; the caller must keep the returned
	 * reference, since a second call for the same mode would add a second child.
	 */
	public final TabBarLottiePlayer createPlayer(String lottieId, String downgradeId) {
		if (patchRedirect != null) {
			PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] { lottieId, downgradeId, String.class, String.class, TabBarLottiePlayer.class },
					this, patchRedirect, "7");
			if (proxyResult.isSupported) {
				return (TabBarLottiePlayer) proxyResult.result;
			}
		}
		LogCatLog.i(TAG, "createPlayer: create player");
		TabBarLottiePlayer player = new TabBarLottiePlayer(getContext(), lottieId, downgradeId, widgetId);
		LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		addView(player, layoutParams);// 添加lottie到自己这个FrameLayout
		return player;
	}

	public String getWidgetId() {
		if (patchRedirect != null) {
			PatchProxyResult proxyResult = PatchProxy.proxy(this, patchRedirect, "8", String.class);
			if (proxyResult.isSupported) {
				return (String) proxyResult.result;
			}
		}
		return widgetId;
	}

	/**
	 * 隐藏lottie
	 */
	public void hideLottie() {
		if (patchRedirect != null) {
			PatchProxyResult proxyResult = PatchProxy.proxy(this, patchRedirect, "9", void.class);
			if (proxyResult.isSupported) {
				return;
			}
		}
		LogCatLog.i(TAG, "hideLottie: start");
		// The container is hidden before its players; the players stay attached, so a later
		// playLottie can show them again.
		setVisibility(GONE);
		if (darkPlayer != null) {
			LogCatLog.i(TAG, "hideLottie: hide darkPlayer");
			darkPlayer.setVisibility(View.GONE);
		}
		if (normalPlayer != null) {
			LogCatLog.i(TAG, "hideLottie: hide normalPlayer");
			normalPlayer.setVisibility(View.GONE);
		}

		// Icon and text are restored only if the global tab-bar switch does not hide them, the tab
		// is not showing a CDP image, and its focus tab id differs from this constant; otherwise
		// they are left as they are.
		if (tabView != null && !TLCommonUtils.hideTabBarIconTextRb() && !tabView.isShowingCdpImg() && !TextUtils.equals(tabView.getFocusTabId(), "20002065")) {
			LogCatLog.i(TAG, "hideLottie: show icon and text");
			tabView.setIconVisible(true);
			tabView.setTextVisible(true);
		}
	}

	/**
	 * Returns at once; the outcome arrives later in onSuccess or onFail of the init callback.
	 */
	public final void loadLottieAndPlay(final TabBarLottiePlayer player, final BadgeInfo info, final OnPlayFailListener listener) {
		if (patchRedirect != null) {
			PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{player, info, listener, TabBarLottiePlayer.class, BadgeInfo.class, OnPlayFailListener.class, void.class}, this, patchRedirect, "10");
			if (proxyResult.isSupported) {
				return;
			}
		}
		LogCatLog.i(TAG, "loadLottieAndPlay: widgetId=" + widgetId);
		player.initLottieAnimationAsync(new CDPLottiePlayer.LottieInitCallback() { // Init the animation player
			@Override
			public void onSuccess(boolean isDowngrade, Rect lottieRect) {
				LogCatLog.d(TAG, "onSuccess: widgetId=" + widgetId + ",isDowngrade=" + isDowngrade + ",lottieRect=" + lottieRect);
				try {
					player.setVisibility(View.VISIBLE);
					player.setPlayed(true);
					player.setRepeatCount(0); // lottie不重复播
					player.play();
					// should hide tabBar icon and text
					Boolean hideIcon = TLCommonUtils.isHideTabBarElementForCdpParams(info, "badge_lottie_hide_icon");
					// Visibility is read when the callback runs, because hideLottie may have
					// hidden this view after the load was requested.
					int lottieViewVisibility = TabBarLottieView.this.getVisibility();
					// A badge parameter overrides the config switch only while this view is
					// visible: true hides the icon and false shows it. With no parameter, the icon
					// is hidden only if hideTabIconEnable is set.
					if (hideIcon != null && tabView != null && lottieViewVisibility == View.VISIBLE) {
						LogCatLog.i(TAG, "playLottie: hide tab icon for cdp params:" + hideIcon);
						tabView.setIconVisible(!hideIcon); // 当hideIcon为true时，隐藏icon
					} else if (hideTabIconEnable && tabView != null) {
						LogCatLog.i(TAG, "playLottie: hide tab icon");
						tabView.setIconVisible(false);
					}

					// Text has no config fallback; without the parameter it keeps its current
					// state.
					Boolean hideText = TLCommonUtils.isHideTabBarElementForCdpParams(info, "badge_lottie_hide_text");
					if (hideText != null && tabView != null && lottieViewVisibility == View.VISIBLE) {
						LogCatLog.i(TAG, "playLottie: hide tab text for cdp params:" + hideText);
						tabView.setTextVisible(!hideText);
					}

				} catch (Throwable t) {
					LogCatLog.e(TAG, t);
				}
			}

			@Override
			public void onFail(int errorCode, String errorMsg) {
				LogCatLog.d(TAG, "onFail: widgetId=" + widgetId + ",errorCode=" + errorCode + ",errorMsg=" + errorMsg);
				try {
					// The player is hidden, marked not played and destroyed before the listener is
					// told, so the listener sees the player already torn down.
					player.setVisibility(View.GONE);
					player.setPlayed(false);
					player.destroy();
					if (listener != null) {
						listener.onFail(info);
					}

					// Only the icon hidden by the config fallback is restored here; an icon or
					// text hidden by badge parameters is not changed.
					if (hideTabIconEnable && tabView != null) { //Lottie play failed, restore tab icon
						LogCatLog.i(TAG, "onFail: show tab icon");
						tabView.setIconVisible(true);
					}
				} catch (Throwable t) {
					LogCatLog.e(TAG, t);
				}
			}
		});
	}

	public void onDestroy() {
		if (patchRedirect != null) {
			PatchProxyResult proxyResult = PatchProxy.proxy(this, patchRedirect, "11", void.class);
			if (proxyResult.isSupported) {
				return;
			}
		}
		try {
			// Children are detached before destruction, and the fields are cleared so no destroyed
			// player is reused.
			removeAllViews();
			if (darkPlayer != null) {
				LogCatLog.i(TAG, "onDestroy: destroy darkPlayer");
				darkPlayer.destroy();
				darkPlayer = null;
			}
			if (normalPlayer != null) {
				LogCatLog.i(TAG, "onDestroy: destroy normalPlayer");
				normalPlayer.destroy();
				normalPlayer = null;
			}
		} catch (Throwable t) {
			LogCatLog.e(TAG, t);
		}
	}

	public final void playInternal(TabBarLottiePlayer player, BadgeInfo info, final OnPlayFailListener listener, String lottieId, String downgradeId) {
		if (patchRedirect != null) {
			PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{player, info, listener, lottieId, downgradeId,
					TabBarLottiePlayer.class, BadgeInfo.class, OnPlayFailListener.class, String.class, String.class, void.class}, this, patchRedirect, "12");
			if (proxyResult.isSupported) {
				return;
			}
		}
		LogCatLog.d(TAG, "playInternal: lottieId=" + lottieId + ",downgradeId=" + downgradeId);
		// This view is made visible before loading so that the visibility check in onSuccess can
		// apply the badge's hide flags.
		setVisibility(View.VISIBLE);
		// A player that has already played this widget and lottie id is only shown again, without
		// reloading or replaying.
		if (player.isPlayed(widgetId, lottieId)) {
			LogCatLog.w(TAG, "playInternal: already played,don't need play agent");
			player.setVisibility(View.VISIBLE);
		} else {
			player.updateSource(widgetId, lottieId, downgradeId); // 更新widgetId，lottieId，downgradeId
			loadLottieAndPlay(player, info, listener);
		}
	}

	/**
	 * 开始播放lottie动画
	 */
	public void playLottie(BadgeInfo badgeInfo, final OnPlayFailListener listener, boolean isDarkMode) {
		if (patchRedirect != null) {
			PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{badgeInfo, listener, isDarkMode,
					BadgeInfo.class, OnPlayFailListener.class, boolean.class, void.class}, this, patchRedirect, "13");
			if (proxyResult.isSupported) {
				return;
			}
		}
		// The lock covers only the selection and start of loading; the init callbacks run later
		// without holding it.
		synchronized (this) {
			LogCatLog.d(TAG, "playLottie: darkMode=" + isDarkMode);
			// A missing badge or extInfo returns before any state, visibility or player changes.
			if (null == badgeInfo || null == badgeInfo.extInfo) {
				LogCatLog.e(TAG, "playLottie: badgeInfo invalid");
				return;
			}
			this.badgeInfo = badgeInfo;
			widgetId = String.valueOf(badgeInfo.widgetId);
			Map<String, String> extInfo = badgeInfo.extInfo;

			final String normalLottieId = extInfo.get("badge_lottie_res_id");
			final String normalDowngradeId = extInfo.get("badge_lottie_downgrade_id");

			final String darkLottieId = extInfo.get("dark_badge_lottie_res_id");
			final String darkDowngradeId = extInfo.get("dark_badge_lottie_downgrade_id");
			// Dark ids fall back to the normal pair when the dark resource id is empty; for
			// example, an empty dark id with normal id "a" gives the dark player "a". The
			// downgrade id follows the same test, so a dark downgrade id without a dark resource
			// id is ignored.
			String lottieId = TextUtils.isEmpty(darkLottieId) ? normalLottieId : darkLottieId;
			String downgradeId = TextUtils.isEmpty(darkLottieId) ? normalDowngradeId : darkDowngradeId;

			// This reset runs before the selected player is shown, so the player for the other
			// mode stays hidden.
			hideLottie();
			if (isDarkMode) {// player use dark or light config from badgeInfo
				if (darkPlayer == null) {
					darkPlayer = createPlayer(lottieId, downgradeId);
				} else {
					// An existing player gets the new badge's icon and text flags right away,
					// since hideLottie may just have restored both.
					refreshTabIconText();
				}
				playInternal(darkPlayer, badgeInfo, listener, lottieId, downgradeId);
			} else {
				if (normalPlayer == null) {
					normalPlayer = createPlayer(normalLottieId, normalDowngradeId);
				} else {
					refreshTabIconText();
				}
				playInternal(normalPlayer, badgeInfo, listener, normalLottieId, normalDowngradeId);
			}
		}
	}

	/**
	 * Applies the stored badge's hide flags whatever this view's visibility is; a flag that is
	 * absent leaves that element unchanged.
	 */
	public void refreshTabIconText() {
		if (patchRedirect != null) {
			PatchProxyResult proxyResult = PatchProxy.proxy(this, patchRedirect, "14", void.class);
			if (proxyResult.isSupported) {
				return;
			}
		}
		LogCatLog.i(TAG, "refreshTabIconText: start");
		if (tabView != null) {
			Boolean hideIcon = TLCommonUtils.isHideTabBarElementForCdpParams(badgeInfo, "badge_lottie_hide_icon");
			if (hideIcon != null) {
				LogCatLog.i(TAG, "refreshTabIconText: setIconVisible hideIcon:" + hideIcon);
				tabView.setIconVisible(!hideIcon);
			}

			Boolean hideText = TLCommonUtils.isHideTabBarElementForCdpParams(badgeInfo, "badge_lottie_hide_text");
			if (hideText != null) {
				LogCatLog.i(TAG, "refreshTabIconText: setTextVisible hideText:" + hideText);
				tabView.setTextVisible(!hideText);
			}
		}
	}

	/**
	 * Only the target tab changes; hideTabIconEnable keeps the value set at construction.
	 */
	public void setTabWidgetItemView(TabWidgetItemView tabView) {
		if (patchRedirect != null) {
			PatchProxyResult proxyResult = PatchProxy.proxy(tabView, this, patchRedirect, "15", TabWidgetItemView.class, void.class);
			if (proxyResult.isSupported) {
				return;
			}
		}
		this.tabView = tabView;
	}

	@MpaasClassInfo(ExportJarName = "unknown", Level = "product", Product = "Native框架", BundleName = "android-phone-businesscommon-tablauncher")
	public interface OnPlayFailListener {
		void onFail(BadgeInfo badgeInfo);// 当lottie加载失败时候调用

	}
}
