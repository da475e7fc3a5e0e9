/*
 * Static helpers for home page views: inflating grid items, computing cell, content and text
 * sizes, tracking header scroll, moving views, and deferring work until a view is measured or
 * RecyclerView item animations end. Screen width and height are cached in static fields after
 * their first nonzero read, and getCellWidth and getContentWidth build on the cached width.
 * resetScreenWidth changes only that width, not the cell width cached through
 * HomeOnLayoutCacheUtil.
 */
package com.alipay.android.phone.home.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import com.alipay.android.phone.businesscommon.advertisement.ui.APAdvertisementView;
import com.alipay.android.phone.home.homecontainer.StatusBarCompat;
import com.alipay.android.phone.home.homegrid.AppItemRelativeLayout;
import com.alipay.android.phone.home.widget.scrollview.OverseasDataHelper;
import com.alipay.mobile.antui.ptcontainer.recycle.CustomMainRecyclerView;
import com.alipay.mobile.antui.tokens.AUTokenManager;
import com.alipay.mobile.antui.tokens.ColorToken;
import com.alipay.mobile.antui.tokens.SizeToken;
import com.alipay.mobile.antui.utils.DensityUtil;
import com.alipay.mobile.biz.HomeBizToken;
import com.alipay.mobile.common.compat.DisplayMetricsCompat;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.AlipayApplication;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.skincenter.service.api.SkinCenterService;

/**
 * 视图相关工具类
 */
@MpaasClassInfo(BundleName="android-phone-wallet-openplatformhome", ExportJarName="unknown", Level="product", Product=":android-phone-wallet-openplatformhome")
public class ViewUtils {

	private static final String TAG = "ViewUtils";
	/**
	 * Cached screen height in pixels; 0 means not read yet, so getScreenHeight reloads it until a
	 * nonzero value comes back.
	 */
	private static int screenHeight = 0;
	/**
	 * Cached screen width in pixels with the same 0-means-unset rule; resetScreenWidth can clear
	 * or overwrite it.
	 */
	private static int screenWidth = 0;

	public static void addViewIfNotExist(ViewGroup parent, View view) {
		// indexOfChild returns -1 when the view is not a child of this parent, so a second call
		// with the same pair adds nothing.
		if (parent != null && view != null && parent.indexOfChild(view) < 0) {
			parent.addView(view);
		}
	}

	public static boolean firstIsCard(CustomMainRecyclerView listView) {
		// Off the main thread the answer is always false, and the list is never touched.
		if (Looper.myLooper() != Looper.getMainLooper()) {
			return false;
		} else if (listView == null) {
			return false;
		}

		try {
			if (listView.getAdapter() == null || listView.getAdapter().getItemCount() == 0) {
				return false;
			} else if (listView.getFirstVisiblePosition() >= listView.getHeaderCount()) {
				return true;
			}
		} catch (Exception e) {
			HomeLoggerUtils.error(TAG, e);
			return false;
		}

		return false;
	}

	public static AppItemRelativeLayout generateView(ViewGroup parent) {
		return generateViewInternal(parent, 856096787);
	}

	public static AppItemRelativeLayout generateViewInternal(ViewGroup parent, int itemViewResId) {
		try {
			LoggerFactory.getTraceLogger().info(TAG, "generateView");
			// attachToRoot is false, so parent only supplies layout params; the layout's root must
			// be an AppItemRelativeLayout or the cast throws.
			return (AppItemRelativeLayout) LayoutInflater.from(parent.getContext()).inflate(itemViewResId, parent, false);
		} catch (Exception ye) {
			// 布局加载失败时改用 bundle 资源的 Context 重新加载
			LoggerFactory.getTraceLogger().error(TAG, "generateView error->getViewMockContext");
			// HomeGridGroupContext serves resources from the bundle, not from the parent's
			// context; an exception in this second inflate is not caught and reaches the caller.
			return (AppItemRelativeLayout) LayoutInflater.from(new HomeGridGroupContext(parent.getContext())).inflate(itemViewResId, parent, false);
		}
	}

	public static int getCellWidth(Context context) {
		final String key_cache_home_cell_width = "key_cache_home_cell_width";
		// The first computed width is returned on every later call, even after resetScreenWidth,
		// since that method does not touch this key.
		Integer widthCache = HomeOnLayoutCacheUtil.getInstance().getCached(key_cache_home_cell_width, Integer.class);
		if (widthCache != null) { //直接取缓存
			HomeLoggerUtils.debug(TAG, "getCellWidth, widthCache: " + widthCache);
			return widthCache;
		}
		
		int cellWidth;
		HomeRevisionUtils.GridDisplayModel gridDisplayModel = HomeRevisionUtils.getGridDisplayModel(context);
		if (HomeRevisionUtils.isHomeGridOldV2(gridDisplayModel)) {
			// The older grid layout subtracts four of one dimension from the full screen width;
			// the newer one uses the content width, which subtracts two padding values.
			cellWidth = getScreenWidth(context) - 4 * context.getResources().getDimensionPixelOffset(855900277);
			cellWidth = cellWidth / gridDisplayModel.getmGridWidth();
		} else {
			cellWidth = getContentWidth(context);
			// Integer division truncates: with a 1020 px content width and a grid width of 4 the
			// cell is 255 px, and with 1022 px it is still 255.
			cellWidth = cellWidth / gridDisplayModel.getmGridWidth();
		}
		HomeLoggerUtils.debug(TAG, "getCellWidth, cellWidth: " + cellWidth);

		//缓存
		HomeOnLayoutCacheUtil.getInstance().putCached(key_cache_home_cell_width, cellWidth);
		return cellWidth;
	}

	public static int getColor(String colorString) {
		if (TextUtils.isEmpty(colorString)) {
			return 0;
		}
		if (!colorString.startsWith("#")) {
			// A bare hex like ff3300 becomes #ff3300; Color.parseColor throws
			// IllegalArgumentException on anything it cannot parse.
			colorString = "#" + colorString;
		}
		return Color.parseColor(colorString);
	}

	public static int getContentWidth(Context context) {
		int screenWidth = getScreenWidth(context);
		int padding = context.getResources().getDimensionPixelOffset(855900235); // padding 值
		int contentWidth = screenWidth - (2 * padding);
		return contentWidth;
	}

	/**
	 * Returns how much of the ad view lies below the title bar's bottom edge, as a fraction of the
	 * ad's height from 0 to 1; 0 covers a scrolled header, missing, hidden or unmeasured views,
	 * and an ad bottom not below the title bar.
	 */
	public static float getDecorationViewShowingRate(View titleBar, APAdvertisementView apAdvertisementView, CustomMainRecyclerView customMainRecyclerView) {
		HomeLoggerUtils.debug(TAG, "getDecorationViewShowingRate, titleBar: " + titleBar + ", apAdvertisementView: " + apAdvertisementView);
		if (customMainRecyclerView != null) {
			try {
				// A first visible position above 0 is treated as the header being off screen, so
				// the rate is 0.
				if (customMainRecyclerView.getFirstVisiblePosition() > 0) {
					HomeLoggerUtils.debug(TAG, "getDecorationViewShowingRate, first is card , HomeHeadView is out of screen");
					return 0;
				}
			} catch (Exception e) {
				HomeLoggerUtils.error(TAG, e);
				return 0;
			}
		}

		if (titleBar == null || apAdvertisementView == null) {
			return 0;
		}

		if (apAdvertisementView.getVisibility() != View.VISIBLE) {
			HomeLoggerUtils.debug(TAG, "getDecorationViewShowingRate,  apAdvertisementView is invisible");
			return 0;
		}

		int[] myViewAndroidRectLoc;
		int adViewHeight = apAdvertisementView.getHeight();
		if (adViewHeight == 0) {
			HomeLoggerUtils.debug(TAG, "getDecorationViewShowingRate,  apAdvertisementView height is 0");
			return 0;
		} else {

			int titleBarY;
			int adViewY;
			myViewAndroidRectLoc = new int[2];
			titleBar.getLocationInWindow(myViewAndroidRectLoc);
			// Bottom edges are compared in window coordinates: each is the view's top from
			// getLocationInWindow plus its height.
			titleBarY = myViewAndroidRectLoc[1] + titleBar.getHeight();
			int[] titleBarPos = myViewAndroidRectLoc;
			myViewAndroidRectLoc = new int[2];
			apAdvertisementView.getLocationInWindow(myViewAndroidRectLoc);
			adViewY = myViewAndroidRectLoc[1] + apAdvertisementView.getHeight();
			int[] adViewPos = myViewAndroidRectLoc;
			HomeLoggerUtils.debug(TAG, "getDecorationViewShowingRate, titleBarPos, x: " + titleBarPos[0] + ", y:" + titleBarPos[1] + ", adViewPos, x: " + adViewPos[0] + ", y: " + adViewPos[1] + "   titleBarY: "
					+ titleBarY + ", adViewY: " + adViewY);
			if (titleBarY > 0 && adViewY > 0 && adViewY > titleBarY) {
				float offset = adViewY - titleBarY;
				float result;

				if (offset > adViewHeight) { // 已经滚过
					result = 1.0F;
				} else { // 还没滚过或者正在滚
					// Example: ad height 200, ad bottom 500 and title bar bottom 400 give offset
					// 100 and rate 0.5; an ad bottom at 700 gives offset 300, so 1.0.
					result = offset / adViewHeight;
				}
				HomeLoggerUtils.debug(TAG, "getDecorationViewShowingRate, offset: " + offset + " ,adView Height: " + apAdvertisementView.getHeight() + ", result: " + result);
				return result;
			}
		}

		return 0;
	}

	public static int getPageSpaceMargin(Context context) {
		int defaultMargin = DensityUtil.dip2px(context, 12.0F);
		boolean overseas = OverseasDataHelper.canUseOverseaNewStyle();
		float target;
		SkinCenterService skinService = HomeLogReplayHelper.getSkinCenterService();
		if (skinService != null) {
			// With the skin service, its page-margin token is used, and the last argument is true
			// only outside the overseas style.
			target = skinService.getToken(context, HomeBizToken.HOME_CARD_SPACE_PAGE_MARGIN, defaultMargin, !overseas);
		} else {
			if (!overseas) {
				target = AUTokenManager.getSizeTokenWithCubeState(context, SizeToken.SIZE_SPACE_PAGE_MARGIN, defaultMargin);
			} else {
				// Without the skin service, the overseas style ignores tokens and uses the 12 dp
				// default.
				target = defaultMargin;
			}
		}

		return (int) target;
	}

	public static float getRecyclerViewScroll(RecyclerView mRecyclerView) {
		float recyclerViewScrollX = 0;
		if (mRecyclerView != null && mRecyclerView.getLayoutManager() != null) {
			// The layout manager must be a GridLayoutManager, or this cast throws
			// ClassCastException.
			GridLayoutManager mRecyclerViewLayoutManager = (GridLayoutManager) mRecyclerView.getLayoutManager();
			int firstVisbleItemPosition = mRecyclerViewLayoutManager.findFirstVisibleItemPosition();
			View firstVisibleView = mRecyclerViewLayoutManager.findViewByPosition(firstVisbleItemPosition);
			if (firstVisibleView != null) {
				// first screen
				if (firstVisbleItemPosition == 0) {
					// While the first item is visible, the scroll is how far its left edge has
					// moved off the left side.
					recyclerViewScrollX = Math.abs(firstVisibleView.getLeft());
				} else {
					int firstScreenWidth = ViewUtils.getScreenWidth(firstVisibleView.getContext());
					// Otherwise adds the screen width and one cell per three positions, minus the
					// item's left edge: position 7, a 1080 px screen, 255 px cells and left -40
					// give 1080 + 510 + 40 = 1630.
					int prefixScrollWidth = (firstVisbleItemPosition / 3) * ViewUtils.getCellWidth(firstVisibleView.getContext());
					recyclerViewScrollX = firstScreenWidth + prefixScrollWidth - firstVisibleView.getLeft();
				}

				HomeLoggerUtils.debug(TAG, "getRecyclerViewScroll, recyclerViewScrollX: " + recyclerViewScrollX);
			}
		}

		return recyclerViewScrollX;

	}

	public static int getScreenHeight(Context context) {
		if (screenHeight == 0) {
			screenHeight = DisplayMetricsCompat.getScreenWidthAndHeight(context).second;
		}
		return screenHeight;
	}

	public static int getScreenWidth(Context context) {
		if (screenWidth == 0) {
			screenWidth = DisplayMetricsCompat.getScreenWidthAndHeight(context).first;
		}

		HomeLoggerUtils.debug(TAG, "getScreenWidth: " + screenWidth);
		return screenWidth;
	}

	public static int getTextWidth(Context context, int textSize, String text) {
		if (context == null || TextUtils.isEmpty(text) || textSize == 0) {
			return 0;
		}

		Paint paint = new Paint();
		// textSize is taken as dp and converted to pixels before measuring; a zero size, empty
		// text or null context yields 0.
		paint.setTextSize(DensityUtil.dip2px(context, textSize));
		// Adding 0.5 before the int cast rounds the positive measured width to the nearest pixel,
		// e.g. 41.6 becomes 42.
		return (int) (paint.measureText(text) + 0.5f);
	}

	public static Bitmap getViewBitmap(@NonNull View view) {
		// The view must already have a nonzero width and height, since Bitmap.createBitmap throws
		// IllegalArgumentException for a zero dimension.
		Bitmap viewBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		final Canvas canvas = new Canvas(viewBitmap);
		view.draw(canvas);
		HomeLoggerUtils.debug(TAG, "getViewBitmap from draw");
		return viewBitmap;
	}

	public static RecyclerView.ViewHolder getViewHolder(RecyclerView recyclerView, int index) {
		if (recyclerView == null) {
			HomeLoggerUtils.debug(TAG, "getViewHolder, recyclerView is null");
			return null;
		}
		// index is a position among the currently attached child views, not an adapter position;
		// getChildAt returns null when it is out of range.
		View view = recyclerView.getChildAt(index);
		if (view == null) {
			LoggerFactory.getTraceLogger().debug(TAG, "getViewHolder, view is null");
			return null;
		}
		return recyclerView.getChildViewHolder(view);
	}

	public static Point getViewSize(View view) {
		// Measuring with UNSPECIFIED lets the view take its preferred size, and it replaces any
		// measured size set by an earlier layout pass.
		view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		return new Point(view.getMeasuredWidth(), view.getMeasuredHeight());
	}

	/**
	 * Moves src so its on-screen position matches target's by adding the screen-space difference
	 * to its current translation; src at (100, 200) and target at (300, 250) shift by (200, 50).
	 */
	public static void overlapView(View src, View target, long animatorDuration, Runnable runnable) {
		int[] srcInt = new int[2];
		int[] targetInt = new int[2];
		src.getLocationOnScreen(srcInt);
		target.getLocationOnScreen(targetInt);

		HomeLoggerUtils.debug(TAG, "srcInt :" + srcInt[0] + "," + srcInt[1]);
		HomeLoggerUtils.debug(TAG, "targetInt :" + targetInt[0] + "," + targetInt[1]);

		if (animatorDuration <= 0) {
			// A zero or negative duration jumps at once and runs the runnable synchronously,
			// before returning.
			src.setTranslationX(src.getTranslationX() + targetInt[0] - srcInt[0]);
			src.setTranslationY(src.getTranslationY() + targetInt[1] - srcInt[1]);
			if (runnable != null) {
				runnable.run();
			}
		} else {
			src.animate()
					.translationXBy(targetInt[0] - srcInt[0])
					.translationYBy(targetInt[1] - srcInt[1])
					.setDuration(animatorDuration)
					.withEndAction(runnable)
					.start();
		}
	}

	public static void postAfterMeasure(View view, Runnable runnable) {
		// Only a view with both measured dimensions at 0 counts as unmeasured; otherwise runnable
		// runs right away on the calling thread, so it must not be null.
		if (view.getMeasuredWidth() == 0 && view.getMeasuredHeight() == 0) {
			view.post(new PostMeasureRunnable(view, runnable));
		} else {
			runnable.run();
		}
	}

	public static void postOnItemAddAnimatorFinished(RecyclerView recyclerView, Runnable runnable) {
		// With no RecyclerView or no item animator, the runnable, if present, runs immediately.
		if (recyclerView == null) {
			if (runnable != null) {
				runnable.run();
			}
		} else {
			RecyclerView.ItemAnimator animator = recyclerView.getItemAnimator();
			if (animator != null) {
				// Waits the add duration, then AddAnimatorRunnable asks the animator via isRunning
				// for a callback once all running animations end, or at once if none are running.
				recyclerView.postOnAnimationDelayed(
						new AddAnimatorRunnable(animator, runnable),
						animator.getAddDuration());
			} else {
				if (runnable != null) {
					runnable.run();
				}
			}
		}
	}

	/**
	 * Same as the add variant, but the delay is the remove animation duration.
	 */
	public static void postOnItemRemoveAnimatorFinished(RecyclerView recyclerView, Runnable runnable) {
		if (recyclerView == null) {
			if (runnable != null) {
				runnable.run();
			}
		} else {
			RecyclerView.ItemAnimator animator = recyclerView.getItemAnimator();
			// A null runnable is tolerated on this path too, since RemoveAnimatorListener checks
			// it before running.
			if (animator != null) {
				recyclerView.postOnAnimationDelayed(
						new RemoveAnimatorRunnable(animator, runnable),
						animator.getRemoveDuration());
			} else {
				if (runnable != null) {
					runnable.run();
				}
			}
		}
	}

	public static void removeSelf(@NonNull View view) {
		ViewParent parent = view.getParent();
		if (parent instanceof ViewGroup) {
			((ViewGroup) parent).removeView(view);
		}
	}

	public static void resetScreenWidth() {
		HomeLoggerUtils.debug(TAG, "resetScreenWidth, original screen width: " + screenWidth);
		screenWidth = 0;
	}

	public static void resetScreenWidth(int width) {
		HomeLoggerUtils.debug(TAG, "resetScreenWidth, original screen width: " + screenWidth + " new width:" + width);
		screenWidth = width;
	}

	/**
	 * 根据宫格样式和缩放比例设置文字大小
	 */
	public static void resizeTextView(TextView view, float scale, @Nullable HomeRevisionUtils.GridDisplayModel model) {
		// Home style 3 at scale 1.375 uses a separate fixed dimension without scaling; floatEquals
		// is used to compare the float scale.
		if (model != null && model.getHomeStyle() == 3 && ToolUtils.floatEquals(scale, 1.375F)) {
			float dimension = view.getResources().getDimension(855900263);
			HomeLoggerUtils.debug(TAG, "old dimension" + dimension + ",density:" + view.getContext().getResources().getDisplayMetrics().density);
			view.setTextSize(TypedValue.COMPLEX_UNIT_PX, dimension);
		} else {
			float dimension = view.getResources().getDimension(855900260);
			HomeLoggerUtils.debug(TAG, "dimension" + dimension + ", scale:" + scale + ",density:" + view.getContext().getResources().getDisplayMetrics().density);
			// Dimensions are already in pixels, so the unit is PX to avoid a second density
			// scaling; e.g. 24 px at scale 1.25 gives 30 px.
			view.setTextSize(TypedValue.COMPLEX_UNIT_PX, dimension * scale);
		}
	}

	public static void setTablauncherColor(String globalColor) {
		if (TextUtils.isEmpty(globalColor)) {
			StatusBarCompat.setStatusBarColor2(AUTokenManager.getToken(AlipayApplication.getInstance().getBaseContext(), ColorToken.COLOR_BRAND2));
		} else {
			StatusBarCompat.setStatusBarColor2(getColor(globalColor));
		}
	}

	public static void setViewVisibility(View view, int visibility) {
		if (view != null && view.getVisibility() != visibility) {
			view.setVisibility(visibility);
		}
	}

	@MpaasClassInfo(BundleName="android-phone-wallet-openplatformhome", ExportJarName="unknown", Level="product", Product=":android-phone-wallet-openplatformhome")
	public static class HomeGridGroupContext extends ContextThemeWrapper {
		public Resources resources = null;

		public HomeGridGroupContext(Context base) {
			super(base, -1);
		}

		@Override
		public Resources getResources() {
			if (this.resources == null) {
				// Resources come from the bundle named here, not from the wrapped context, and are
				// reused after the first load.
				this.resources = LauncherApplicationAgent.getInstance().getBundleContext().getResourcesByBundle("android-phone-wallet-openplatformhome");
			}

			return this.resources;
		}
	}

}
