/*
 * Drives the "more" cell of the home app grid: it binds the cell's icon and title, logs clicks and
 * exposure, shows a selling-point text and a corner badge, and plays collapse animations over the
 * icon. Two delayed paths share the main-thread handler. showMiniAppCollapseAnim posts a
 * MiniAppCollapseRunnable that swaps in mini-app views, and showMoreCollapseAnim posts a
 * MoreCollapseRunnable that asks for a favourite app, while showRecentAppCollapseAnim gates a
 * background recent-app lookup on config and a stored last-shown time. The flags miniAnimPending
 * and collapseAnimPending stop a second request from being queued while one waits, and a running
 * recentAnimSet or favoriteAnimSet blocks new requests and icon visibility changes. onResume
 * starts these paths, onPause cancels them, and preSaveBitmap and postSaveBitmap hide and then
 * restore the overlays around a snapshot of the cell.
 */
package com.alipay.android.phone.home.homegrid.viewholder;

import com.alipay.android.phone.home.homeheader.AnimatorEventHandler;
import android.animation.AnimatorSet;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.android.phone.home.animation.DynamicOptimizationManager;
import com.alipay.android.phone.home.animation.ItemAnimationManager;
import com.alipay.android.phone.home.data.ItemEventCallback;
import com.alipay.android.phone.home.data.model.BaseGridItemModel;
import com.alipay.android.phone.home.data.model.MiniAppGridItemModel;
import com.alipay.android.phone.home.homegrid.pagegrid.GridPagerUtils;
import com.alipay.android.phone.home.homeheader.HomeHeadV2View;
import com.alipay.android.phone.home.util.HomeConfig;
import com.alipay.android.phone.home.util.HomeLanguageUtils;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.android.phone.home.util.HomeMonitor;
import com.alipay.android.phone.home.util.HomeRevisionUtils;
import com.alipay.android.phone.home.util.HomeScaleUtil;
import com.alipay.android.phone.home.util.MiniAppCollapseHelper;
import com.alipay.android.phone.home.util.SpmLogUtil;
import com.alipay.android.phone.home.util.ThreadUtils;
import com.alipay.android.phone.home.util.ToolUtils;
import com.alipay.android.phone.home.util.ViewUtils;
import com.alipay.android.phone.home.widget.BaseItemLottieView;
import com.alipay.android.phone.home.widget.compositeview.ImageCombinationView;
import com.alipay.android.phone.mobilecommon.multimedia.graphics.load.DisplayImageOptions;
import com.alipay.android.phone.torchlog.alipay.Torch;
import com.alipay.android.phone.wallet.spmtracker.SpmTracker;
import com.alipay.mobile.antui.basic.AUImageView;
import com.alipay.mobile.antui.basic.AURoundImageView;
import com.alipay.mobile.antui.basic.AUTextView;
import com.alipay.mobile.antui.tokens.AUTokenManager;
import com.alipay.mobile.antui.tokens.ColorToken;
import com.alipay.mobile.antui.tokens.SizeToken;
import com.alipay.mobile.antui.utils.DensityUtil;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.LoadingCache.SaveBitmapCallback;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.ext.openplatform.modle.HomeGridAppItem;
import com.alipay.mobile.framework.util.DimensionUtil;
import com.alipay.mobile.ui.R;

import home.collapse.AppidFavoriteLogListener;
import home.collapse.CollapseImageDisplayer;
import home.collapse.MoreImageCallback;
import home.collapse.RecentAppCallback;
import home.blueDot.RecentCollapseTask;

import java.util.HashMap;
import java.util.Map;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class HomeMoreViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, SaveBitmapCallback {
    public RelativeLayout itemContainer;
    public Context context;
    public BaseGridItemModel gridItemModel;
    public ItemEventCallback eventCallback;

    /**
     * 应用名
     */
    public AUTextView titleText;
    /**
     * 应用icon
     */
    public AUImageView appIconView;

    public ImageView arrowView;

    /**
     * 麻点角标View
     */
    public View cornerBadge;
    /**
     * 麻点AUImageView
     */
    public AUImageView badgeIcon;
    /**
     * 麻点arrow AUImageView
     */
    public AUImageView badgeArrow;

    /**
     * mini文案
     */
    public AUTextView miniAppText;

    /**
     * mini单个icon
     */
    public AUImageView singleIconView;
    /**
     * others分组小图标
     */
    public ImageCombinationView compositeIconView;

    /**
     * 当前显示的icon
     */
    public View currentIconView;


    /**
     * Container for the favourite-app overlay; showFavoriteApp creates it lazily along with
     * roundImageView, and it stays null until then.
     */
    public RelativeLayout containerView;
    public AUImageView gridBackgroundView;
    public AURoundImageView roundImageView;

    /**
     * A non-null value marks this cell as the mini-app "more" cell (see isMiniAppMore);
     * MiniAppCollapseRunnable resets the cell when it is null.
     */
    public MiniAppGridItemModel miniAppModel;

    /**
     * Index used for logging positions: getGridPosition uses it unless the pin config is on, and
     * spmExtInfo turns it into a page number.
     */
    public int pagePosition;

    /**
     * Compared with gridItemModel.pageNum by isResumeValid and isValidPage to tell whether this
     * cell is on the visible page.
     */
    public int currentPage;
    public boolean overseas;

    public HomeRevisionUtils.GridDisplayModel gridDisplayModel;
    /**
     * Scale last applied by applyLayout; it also multiplies the selling-point text size, and its
     * starting value of 1.0 never takes the early return in applyLayout.
     */
    public float itemScale = 1.0f;

    public TextView recommendText;
    /**
     * Selling-point state: -1 means none shown, loadRecommendText sets 3 when the dynamic text is
     * shown, and setRecommendTextSize treats 2 or 3 as shown when the memo text is empty.
     */
    public int sellPointState = -1;

    /**
     * Bound to the main looper, so the collapse runnables posted through it run on the UI thread
     * and can touch views.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    public Runnable miniAppCollapseRunnable;
    public Runnable moreCollapseRunnable;
    public AnimatorSet miniCollapseMoreSet;
    public AnimatorSet miniCollapseSet;
    /**
     * Set when the mini collapse animation starts (onMiniCollapseAnimStart).
     */
    public long lastShowTime = 0;
    /**
     * True from the moment a MoreCollapseRunnable is posted until it runs or showMoreRecent or
     * finishMiniCollapseAnim clears it; while set, showMoreCollapseAnim answers true without
     * posting again.
     */
    public boolean collapseAnimPending = false;
    public AnimatorSet recentAnimSet, favoriteAnimSet ;
    /**
     * Same guard for the mini-app path: set by showMiniAppCollapseAnim or prepareMiniCollapseAnim,
     * cleared when MiniAppCollapseRunnable runs or by finishMiniCollapseAnim.
     */
    public boolean miniAnimPending = false;
    /**
     * Set by onResume when it starts the mini-app collapse and cleared in onPause; while set,
     * onResume does not also start the more collapse.
     */
    public boolean dynamicHidden = false;

    public MoreItemData moreItemData;

    public boolean seniorsVersion;

    static final String TAG = "HomeMoreViewHolder";

    static final String HomeMiniAppCollapseBlueDotKey = "HomeMoreViewHolderMiniAppCollapseHelper";

    /**
     * App id of the more cell: it is the monitor tag, the app started on click, and the id
     * showMoreCollapseAnim requires of the bound item.
     */
    static final String moreAPPId = "20000081";

    @NonNull
    public ViewHolderDynamicManager dynamicManager;

    public HomeMoreViewHolder(RelativeLayout itemContainer, boolean overseas) {
        super(itemContainer);
        // The dynamic manager receives this holder while the view fields are still null, so it
        // must not read them during construction.
        this.dynamicManager = new ViewHolderDynamicManager(this);

        this.itemContainer = itemContainer;
        this.context = itemContainer.getContext();
        this.titleText = (AUTextView) itemContainer.findViewById(R.id.title);
        this.appIconView = (AUImageView) itemContainer.findViewById(R.id.app_icon);
        this.arrowView = (ImageView) itemContainer.findViewById(R.id.iv_arrow);

        // Tags the root view with the more app id so the performance monitor can identify this
        // cell.
        itemContainer.setTag(R.id.performance_sdk_monitor_key, moreAPPId);

        this.overseas = overseas;
    }

    /**
     * Order matters: the click guard comes first, then bookkeeping and logging, then the app
     * launch, and the animation click logs come last so they report animations that are still
     * running at the moment of the tap.
     */
    @Override
    public void onClick(View v) {
        LoggerFactory.getTraceLogger().debug(TAG, "onClick more view");
        //防止多次点击
        if (ToolUtils.isFastClick()) {
            return;
        }
        DynamicOptimizationManager.writeGridClickAppidToSp(getAppId());

        MiniAppCollapseHelper.saveCacheTimes(ToolUtils.getCurrentTime(), true);
        // Logging failures are caught here so they can never stop the app launch below.
        try {
            if (dynamicManager.hasLottieAnimation()) {
                BaseItemLottieView lottieView = dynamicManager.lottieView;
                HashMap<String, String> lottieExtInfo = new HashMap<>();
                lottieExtInfo.put("appid", dynamicManager.getMoreAppId());
                lottieExtInfo.put("haveLottie", "Y");
                lottieView.clickReport(lottieExtInfo);
            }
            //gride_all_app to spm
            Map<String, String> commonExtInfo = spmExtInfo();
            // The suffix is the 1-based grid position, so pagePosition 3 gives "a14.b62.c588.4".
            String more_position = "a14.b62.c588." + getGridPosition();
            SpmTracker.click(context, more_position, "ALIPAYHOME", commonExtInfo);
            SpmLogUtil.homeGridAllAppClick(context, commonExtInfo);
        } catch (Exception e) {
            LoggerFactory.getTraceLogger().error(TAG, e);
        }

        Bundle data = new Bundle();
        data.putBoolean("showHugeAd", false);
        LauncherApplicationAgent.getInstance().getMicroApplicationContext().startApp("20000002", moreAPPId, data);

        HomeMonitor.homeClickCount("grid", moreAPPId,null);
        // Animation clicks are logged only while the matching animation runs and its data is
        // present.
        if (recentAnimSet != null && recentAnimSet.isRunning()) {
            if(gridBackgroundView != null && moreItemData != null) {
                SpmLogUtil.homeMoreRecentAnimClick(gridBackgroundView, moreItemData.entityId);
            }
        }
        if (favoriteAnimSet != null && favoriteAnimSet.isRunning()) {
           if(containerView != null && moreItemData != null) {
                SpmLogUtil.homeMoreFavoriteAnimClick(containerView, moreItemData.entityId);
            }
        }
    }

    /**
     * Returns null when no item is bound; otherwise it reads the id from the model cast to
     * HomeGridAppItem.
     */
    public String getAppId() {
        if (gridItemModel == null) {
            return null;
        }
        HomeGridAppItem gridAppItem = (HomeGridAppItem) gridItemModel;
        return gridAppItem.appId;
    }

    public AUImageView getAppIcon() {
        HomeLoggerUtils.debug(TAG, "getAppIcon");
        return appIconView;
    }

    /**
     * Picks one of three outcomes: show the dynamic selling point when it is configured and the
     * lottie view is visible, hide it when it is configured but the lottie is not visible, and
     * hide it when it is not configured; every hide resets sellPointState to -1.
     */
    public void loadRecommendText() {
        HomeLoggerUtils.debug(TAG, "loadRecommendText");
        if (ItemAnimationManager.isWithSellPointDynamic(dynamicManager.dynamicInfo)) {
            if (dynamicManager.lottieView != null && dynamicManager.lottieView.getVisibility() == View.VISIBLE) {
                HomeMoreViewHolder holder = dynamicManager.moreViewHolder;
                // The selling-point layout is inflated into the item only once; later calls find
                // and reuse it.
                if (holder.itemView.findViewById(R.id.txt_app_selling_point) == null) {
                    LoggerFactory.getTraceLogger().debug(TAG, "init limitTextView");
                    LayoutInflater inflater = LayoutInflater.from(holder.context);
                    inflater.inflate(R.layout.home_app_selling_point_item_layout, (ViewGroup) holder.itemView, true);
                }

                holder.recommendText = (TextView) holder.itemView.findViewById(R.id.txt_app_selling_point);
                // A default string is set first, and the memo text replaces it below only when the
                // two differ, so the size is recalculated only on a change.
                holder.recommendText.setText(HomeLanguageUtils.LanguageResolver.instance.getString(holder.itemView.getContext(), R.string.limit_time));

                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.recommendText.getLayoutParams();
                // Places the text below the title.
                params.addRule(RelativeLayout.BELOW, holder.titleText.getId());

                holder.recommendText.setTextColor(AUTokenManager.getToken(dynamicManager.getContext(), ColorToken.COLOR_BRAND1));
                holder.recommendText.setVisibility(View.VISIBLE);

                if (!TextUtils.equals(holder.recommendText.getText(), dynamicManager.dynamicInfo.getMemoText())) {
                    holder.recommendText.setText(dynamicManager.dynamicInfo.getMemoText());
                    holder.setRecommendTextSize(dynamicManager.dynamicInfo.getMemoText());
                }

                holder.sellPointState = 3;

                HomeLoggerUtils.debug("ItemViewDynamicManager", "showDynamicSellingPoint, "
                        + " memoText: " + dynamicManager.dynamicInfo.getMemoText());
            } else {
                // Both branches reach the same holder, since dynamicManager.moreViewHolder is
                // expected to be this holder.
                if (dynamicManager.moreViewHolder.recommendText != null) {
                    dynamicManager.moreViewHolder.recommendText.setVisibility(View.GONE);
                }

                dynamicManager.moreViewHolder.sellPointState = -1;
            }
        } else {
            if (recommendText != null) {
                recommendText.setVisibility(View.GONE);
            }

            sellPointState = -1;
        }

    }


    /**
     * 按老年版样式或缩放比例调整父布局最小高度、icon及标题的尺寸和间距
     */
    public final void applyLayout(float itemScale, View iconView, AUTextView titleTextView) {
        // Skips the relayout only when the same non-1.0 scale is applied to the title again; a
        // scale of 1.0, or a different text view such as miniAppText, always relays out. For
        // example two calls with 1.2 on the title run once, while two calls with 1.0 run twice.
        if (itemScale == this.itemScale && titleTextView.getId() == R.id.title && !ToolUtils.floatEquals(itemScale, 1.0f)) {
            return;
        }

        this.itemScale = itemScale;

        Context context = itemView.getContext();
        boolean oldStyleV2 = HomeRevisionUtils.isHomeGridOldV2(gridDisplayModel);

        // Normal style scales each base dimension, so a 40 px icon at scale 1.25 becomes 50 px;
        // the integer cast truncates.
        int labelMargin = (int) (context.getResources().getDimensionPixelOffset(R.dimen.grid_icon_text_spacing) * itemScale);
        int iconSize = (int) (context.getResources().getDimensionPixelOffset(R.dimen.grid_icon_size) * itemScale);
        int iconMargin = (int) (context.getResources().getDimensionPixelOffset(R.dimen.grid_icon_margin) * itemScale);
        final boolean oldStyle = ToolUtils.isOldPeopleStyle(gridDisplayModel, itemScale);
        int titleTop = labelMargin;
        // The older-people style ignores the scale and uses fixed dimensions, with a separate set
        // for the old V2 grid.
        if (oldStyle) {
            titleTop = context.getResources().getDimensionPixelOffset(R.dimen.grid_icon_text_spacing_speald);
            iconSize = context.getResources().getDimensionPixelOffset(R.dimen.grid_icon_size_speald);

            if (oldStyleV2) {
                iconMargin = context.getResources().getDimensionPixelOffset(R.dimen.grid_icon_margin_speald_old_v2);
                labelMargin = context.getResources().getDimensionPixelOffset(R.dimen.grid_icon_min_height_speald_old_v2);
            } else {
                iconMargin = context.getResources().getDimensionPixelOffset(R.dimen.grid_icon_margin_speald);
                labelMargin = context.getResources().getDimensionPixelOffset(R.dimen.grid_icon_min_height_speald);
            }

        } else {
            // In normal style labelMargin is reused as the cell's minimum height, not as a margin.
            labelMargin = (int) (context.getResources().getDimensionPixelOffset(R.dimen.grid_item_min_height) * itemScale);
        }

        itemView.setMinimumHeight(labelMargin);

        RelativeLayout.LayoutParams aulayoutParams = (RelativeLayout.LayoutParams) iconView.getLayoutParams();
        aulayoutParams.height = iconSize;
        aulayoutParams.width = iconSize;
        aulayoutParams.topMargin = iconMargin;

        iconView.setLayoutParams(aulayoutParams);

        RelativeLayout.LayoutParams titleParams = (RelativeLayout.LayoutParams) titleTextView.getLayoutParams();
        titleParams.topMargin = titleTop;

        titleTextView.setLayoutParams(titleParams);

        //最大行数
        int maxLine = 1;
        // Titles wrap to two lines only when the grid is scaled up and not in the old V2 style.
        if (itemScale > 1 && !oldStyleV2) {
            maxLine = 2;
        }
        titleTextView.setMaxLines(maxLine);
        ViewUtils.resizeTextView(titleTextView, itemScale, gridDisplayModel);
    }

    /**
     * Visibility changes are ignored while the recent or favourite animation runs, because that
     * animation controls the icon itself.
     */
    public void setIconVisibility(int visibility) {
        if (appIconView != null) {
            if (recentAnimSet != null && recentAnimSet.isRunning()) {
                return ;
            }
            if (favoriteAnimSet != null && favoriteAnimSet.isRunning()) {
                return ;
            }
            appIconView.setVisibility(visibility);
        }
    }

    /**
     * The size is always set as the bubble dimension times itemScale; auto-sizing is added only on
     * API 26 or newer and when the rollback switch is off.
     */
    private void setRecommendTextSize(final String memoText) {
        recommendText.setTextSize(TypedValue.COMPLEX_UNIT_PX, recommendText.getResources().getDimension(R.dimen.grid_more_bubble_text_size) * itemScale);
        if (Build.VERSION.SDK_INT < 26 || HomeConfig.homeLimitTextAutoSizeRollback()) {
            return;
        }

        boolean needAutoSize = false;
        // With no memo text, auto-size only if a selling point is shown (state 2 or 3); otherwise
        // auto-size when the text measured with the current paint is wider than one grid cell.
        if (TextUtils.isEmpty(memoText)) {
            needAutoSize = sellPointState == 2 || sellPointState == 3;
        } else {
            needAutoSize = recommendText.getPaint().measureText(memoText) > ViewUtils.getCellWidth(context);
        }

        if (!needAutoSize) {
            return;
        }

        // Measuring with unspecified specs gives the text's natural height, which is fixed as its
        // layout height so applyAutoSize works within a bounded height.
        recommendText.measure(0, 0);
        HomeLoggerUtils.debug(TAG, "setAutoSize::Height:" + recommendText.getMeasuredHeight()
                + ";Width:" + recommendText.getMeasuredWidth());

        final int height = recommendText.getMeasuredHeight();

        ViewGroup.LayoutParams layoutParams = recommendText.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.height = height;
            recommendText.setLayoutParams(layoutParams);
        } else {
            HomeLoggerUtils.debug(TAG, "setAutoSize::setLayoutParams null");
        }
        HomeGridRecylerViewHolder.applyAutoSize(recommendText, itemScale);
    }

    /**
     * Logs exposure, pauses the lottie with its report info, cancels both mini collapse
     * animations, and stops the recent and favourite animations. The recent one is cancelled where
     * it stands while the favourite one is ended, which jumps it to its final values.
     */
    public void onPause() {
        HomeLoggerUtils.debug(TAG, "onPause");
        SpmLogUtil.homeGridAllAppExpose(context,spmExtInfo());
        if (dynamicManager.hasLottieAnimation()) {
            BaseItemLottieView lottieView = dynamicManager.lottieView;
            HashMap<String, String> lottieExtInfo = new HashMap<>();
            lottieExtInfo.put("appid", dynamicManager.getMoreAppId());
            lottieExtInfo.put("haveLottie", "Y");
            lottieView.onPause(lottieExtInfo);
        }

        releaseAnimation();
        // Cleared so the next onResume may start the more collapse again.
        dynamicHidden = false;
        if (recentAnimSet != null && recentAnimSet.isRunning()) {
            recentAnimSet.cancel();
        }
        if (favoriteAnimSet != null && favoriteAnimSet.isRunning()) {
            favoriteAnimSet.end();
        }
    }

    /**
     * On the first resume where the mini-app animation has not played, the mini path starts and
     * blocks the more path for that visit; otherwise the more collapse runs only on the visible
     * page when the helper is enabled, and MiniCollapseTimesListener may fall back to the mini
     * path when it shows nothing.
     */
    public void onResume() {
        if (dynamicManager.lottieView != null && dynamicManager.lottieView.isShow()) {
            dynamicManager.lottieView.onResume();
        }

        if (!MiniAppCollapseHelper.hasPlayedAnim()) {
            dynamicHidden = true;
            showMiniAppCollapseAnim(false);
        } else if (isResumeValid() && MiniAppCollapseHelper.isEnable() && !dynamicHidden) {
            showMoreCollapseAnim(new MiniCollapseTimesListener(this));
        }
    }

    /**
     * 当前是否在首页且处于当前页
     */
    public final boolean isResumeValid() {
        boolean isValid = false;
        if (eventCallback != null && gridItemModel != null) {
            if(((AnimatorEventHandler) eventCallback).homeView.isShowing && gridItemModel.pageNum == currentPage) {
                isValid = true;
            }

            HomeLoggerUtils.debug(HomeMiniAppCollapseBlueDotKey, "isResumeValidPageState isValid:" + isValid
                    + " pageNum:" + gridItemModel.pageNum + " mCurPage:" + currentPage);

            return isValid;
        }
        HomeLoggerUtils.warn(HomeMiniAppCollapseBlueDotKey, "isResumeValidPageState false");
        return false;
    }

    /**
     * 当前是否在首页第一页
     */
    public final boolean isValidPage() {
        boolean isValid = false;
        if (eventCallback != null && gridItemModel != null) {
            if(((AnimatorEventHandler) eventCallback).homeView.isShowing && gridItemModel.pageNum == 0
                    && currentPage == 0) {
                isValid = true;
            }
            HomeLoggerUtils.debug(HomeMiniAppCollapseBlueDotKey, "isValidPageState isValid:" + isValid
                    + " pageNum:" + gridItemModel.pageNum + " mCurPage:" + currentPage);
            
            return isValid;
        }
        HomeLoggerUtils.warn(HomeMiniAppCollapseBlueDotKey, "isValidPageState false");
        return false;
    }
    
    /**
     * Result is 1-based: the pin config switches the source from pagePosition to the adapter
     * position, so adapter position 7 gives 8.
     */
    public final int getGridPosition() {
        int position;

        if (!HomeConfig.homeGridV2PinMoreRb()) {
            position = pagePosition;
        } else {
            position = getAdapterPosition();
        }
        return position + 1;
    }

    /**
     * Fixed keys describe the more cell; page_Number is 1-based and shifted by one more when
     * overseas and past the first page, so page index 0 with overseas and currentPage 1 gives "2".
     * The common entries are added last and overwrite any key they share with these.
     */
    public final Map<String, String> spmExtInfo() {
        Map<String, String> extInfo = new HashMap<>();
        extInfo.put("appid", "all");
        extInfo.put("haveScript", "N");
        extInfo.put("haveRecommend", "N");
        extInfo.put("position", String.valueOf(getGridPosition()));
        extInfo.put("haveLottie", dynamicManager.hasLottieAnimation() ? "Y" : "N");
        if (HomeRevisionUtils.isMoreBtnShowAddVer()) {
            extInfo.put("isAddIcon", "Y");
        }
        if (GridPagerUtils.isFoldGridEnable()) {
            int index = GridPagerUtils.getPageIndex(pagePosition);
            if(overseas && currentPage > 0)
                index += 2;
            else
                index += 1;
            extInfo.put("page_Number", String.valueOf(index));
        }

        extInfo.putAll(SpmLogUtil.getCommonSpmExtInfo());
        return extInfo;
    }


    /**
     * Needs currentIconView and miniAppText to exist, which MiniAppCollapseRunnable ensures before
     * calling; it hides the more icon and title and shows the mini views at full alpha and scale.
     */
    public final void showMiniViews() {
        appIconView.setAlpha(0);
        titleText.setAlpha(0);

        appIconView.setVisibility(View.INVISIBLE);
        titleText.setVisibility(View.INVISIBLE);

        currentIconView.setAlpha(1);
        miniAppText.setAlpha(1);

        currentIconView.setScaleX(1);
        currentIconView.setScaleY(1);

        currentIconView.setVisibility(View.VISIBLE);
        miniAppText.setVisibility(View.VISIBLE);
    }


    public final void releaseAnimation() {
        if (miniCollapseSet != null) {
            miniCollapseSet.cancel();
            HomeLoggerUtils.warn(HomeMiniAppCollapseBlueDotKey, "releaseAnimation: mAnimatorSetMiniCollapse");
        }
        if (miniCollapseMoreSet != null) {
            miniCollapseMoreSet.cancel();
            HomeLoggerUtils.warn(HomeMiniAppCollapseBlueDotKey, "releaseAnimation: mAnimatorSetMiniCollapseMore");
        }
    }


    /**
     * Restores the more icon and title; the icon's visibility is left alone while the recent or
     * favourite animation runs. With release set, the mini views are hidden as well.
     */
    public final void resetMore(boolean release) {
        appIconView.setAlpha(1);
        titleText.setAlpha(1);

        if ((recentAnimSet != null && recentAnimSet.isRunning())
                || (favoriteAnimSet != null && favoriteAnimSet.isRunning())) {
            //no-op
        } else {
            appIconView.setVisibility(View.VISIBLE);
        }
        titleText.setVisibility(View.VISIBLE);

        HomeLoggerUtils.warn(HomeMiniAppCollapseBlueDotKey, "resetMore completed");

        // hide mini views to avoid visual playback
        if (release) {
            if (currentIconView != null && miniAppText != null) {
                currentIconView.setVisibility(View.INVISIBLE);
                miniAppText.setVisibility(View.INVISIBLE);
                HomeLoggerUtils.warn(HomeMiniAppCollapseBlueDotKey, "hideMiniView completed");
            }
           
        }
    }

    /**
     * 截图缓存始终存储到sp
     */
    @Override
    public boolean shouldSaveCacheToSp(Bitmap bitmap) {
        return true;
    }

    /**
     * Hides the selling point and, unless the manager keeps it, the lottie (showing the plain
     * icon), then re-measures at the current width with unbounded height and lays out again so the
     * snapshot reflects the hidden views; a width of 0 skips the relayout.
     */
    @Override
    public void preSaveBitmap(View view) {
        if (recommendText != null) {
            HomeLoggerUtils.debug(TAG, "preSaveBitmap, hide mRecommendAppText");
            recommendText.setVisibility(View.GONE);
        }

        if (dynamicManager.lottieView != null && !dynamicManager.keepLottieOnSave) {
            HomeLoggerUtils.debug("ItemViewDynamicManager", "preSaveBitmap, hide mHomeItemLottieView");
            HomeLoggerUtils.debug("HugeAdManager", "showMoreCollapseAnim  preSaveBitmap");

            dynamicManager.lottieView.setVisibility(View.GONE);
            dynamicManager.moreViewHolder.setIconVisibility(View.VISIBLE);
        }

        int width = itemContainer.getWidth();
        if (width > 0) {
            itemContainer.measure(View.MeasureSpec.makeMeasureSpec(
                    width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0,
                            View.MeasureSpec.UNSPECIFIED));
            itemContainer.layout(itemContainer.getLeft(), itemContainer.getTop(), itemContainer.getRight(), itemContainer.getTop() + itemContainer.getMeasuredHeight());
        }

    }

    @Override
    public void postSaveBitmap(View view) {
        // The text is restored only if it is non-empty and the selling point is shown, so an unset
        // or hidden selling point stays hidden.
        if (recommendText != null && !TextUtils.isEmpty(recommendText.getText()) && sellPointState != -1) {
            HomeLoggerUtils.debug(TAG, "postSaveBitmap, show mRecommendAppText");
            recommendText.setVisibility(View.VISIBLE);
        }
        // Mirrors the lottie branch of preSaveBitmap under the same condition, so the lottie comes
        // back and the plain icon is hidden again.
        if (dynamicManager.lottieView != null && !dynamicManager.keepLottieOnSave) {
            HomeLoggerUtils.debug("ItemViewDynamicManager", "postSaveBitmap, show mHomeItemLottieView");

            dynamicManager.lottieView.setVisibility(View.VISIBLE);
            dynamicManager.moreViewHolder.setIconVisibility(View.INVISIBLE);
        }
    }


    /**
     * Fallback after the more collapse: does nothing while the recent or favourite animation runs
     * or when the increase-times config is 0 or less, and plays the mini collapse (the
     * time-checked path) only when the more collapse reported nothing shown.
     */
    public static void showMiniAppCollapseAnimIncreaseTimes(HomeMoreViewHolder holder, boolean enable) {
        if (holder.recentAnimSet != null && holder.recentAnimSet.isRunning()) {
            HomeLoggerUtils.info(TAG, "showMiniAppCollapseAnimIncreaceTimes::isrunning");
            return;
        }

        if (holder.favoriteAnimSet != null && holder.favoriteAnimSet.isRunning()) {
            HomeLoggerUtils.info(TAG, "showMiniAppCollapseAnimIncreaceTimes favoriteSet::isrunning");
            return;
        }
        if (HomeConfig.myMiniCollapseIncreaseTimes() > 0) {
            if(!enable) {
                holder.showMiniAppCollapseAnim(true);
            }
        } else {
            HomeLoggerUtils.info(TAG, "myMiniCollapseIncreaseTimes == 0");
            return;
        }
    }

    @MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
    public static class MoreItemData {
        public String imageUrl;
        public String entityId;
    }

    /**
     * The listener hears false at once when the bound item is not the more app, and true at once
     * when a request is pending or an animation runs, so callers treat those as shown. Otherwise
     * the answer comes later from MoreCollapseRunnable.
     */
    public void showMoreCollapseAnim(final ShowMoreRecentListener listener) {
        if (!(gridItemModel instanceof HomeGridAppItem) || !moreAPPId.equals(((HomeGridAppItem) gridItemModel).appId)) {
            listener.onResult(false);
            return;
        }
        HomeLoggerUtils.debug(TAG, "showMoreCollapseAnim,currentPage = " + currentPage + ",animPending = " + collapseAnimPending);

        if (collapseAnimPending) {
            listener.onResult(true);
            return;
        }

        if (recentAnimSet != null && recentAnimSet.isRunning()) {
            listener.onResult(true);
            return;
        }

        if (favoriteAnimSet != null && favoriteAnimSet.isRunning()) {
            listener.onResult(true);
            return;
        }

        collapseAnimPending = true;

        // Removes any earlier posting so only one delayed run is queued.
        if (moreCollapseRunnable != null) {
            handler.removeCallbacks(moreCollapseRunnable);
            HomeLoggerUtils.warn(TAG, "removeCallbacks mCollapseMoreAnimRunnable,currentPage = " + currentPage);
          
        }

        // An existing runnable is reused, so it keeps the listener it was created with.
        if (moreCollapseRunnable == null) {
            moreCollapseRunnable = new MoreCollapseRunnable(this, listener);
        }

        HomeLoggerUtils.warn(TAG, "removeCallbacks mCollapseMoreAnimRunnable,mCollapseMoreAnimRunnable = " + moreCollapseRunnable);
        
        handler.postDelayed(moreCollapseRunnable, HomeConfig.homeRecentAppCollapseAnimDelay());
    }

    /**
     * Checks three gates in turn: the config must have showRecent equal to "true", the time since
     * this user's last stored show must exceed the interval, and only then does a background
     * RecentCollapseTask start; each failed gate answers the listener with false.
     */
    public static void showRecentAppCollapseAnim(HomeMoreViewHolder holder, ShowMoreRecentListener listener, String userId) {
        boolean enable;
        String moreItemRecentConfig = HomeConfig.getMoreItemRecentConfig();
        if (!TextUtils.isEmpty(moreItemRecentConfig)) {
            try {
                JSONObject configObject = JSON.parseObject(moreItemRecentConfig);
                if (configObject != null) {
                    String showRecent = configObject.getString("showRecent");
                    enable = !TextUtils.isEmpty(showRecent) && "true".equals(showRecent);
                } else {
                    enable = false;
                }
            } catch (Exception e) {
                HomeLoggerUtils.debug("MoreRecentCollapseHelper", "isEnable error");
                enable = false;
            }
        } else {
            enable = false;
        }

        if (!enable) {
            HomeLoggerUtils.debug(TAG, "showMoreCollapseAnim, isEnable = false");
            listener.onResult(false);
            return;
        }

        long nowTime = ToolUtils.getCurrentTime();
        long lastTime = 0L;
        // With no preferences available the last time stays 0, so the interval check passes for
        // any current time larger than the interval.
        if (ItemAnimationManager.getInstance() != null && ItemAnimationManager.getInstance().mApSharedPreferences != null) {
            lastTime = ItemAnimationManager.getInstance().mApSharedPreferences.getLong("HOME_MORE_SHOW_DATE_" + userId, 0L);
        }

        String recentConfig = HomeConfig.getMoreItemRecentConfig();
        // The interval is showExpired when present, 86400000 when the key is absent, and stays 1
        // if parsing fails. For example last 1000, now 1500 and interval 1000 give 500 <= 1000, so
        // nothing is shown.
        long interval = 1L;
        if (!TextUtils.isEmpty(recentConfig)) {
            try {
                String showExpired = JSON.parseObject(recentConfig).getString("showExpired");
                HomeLoggerUtils.debug("MoreRecentCollapseHelper", "needShowAnim showExpired: " + showExpired);
                if (!TextUtils.isEmpty(showExpired)) {
                    long expired = Long.parseLong(showExpired);
                    HomeLoggerUtils.debug("MoreRecentCollapseHelper", "needShowAnim index: " + expired + " interval: 1");
                    interval = expired;
                } else {
                    interval = 86400000L;
                }
            } catch (Exception e) {
                HomeLoggerUtils.debug("MoreRecentCollapseHelper", "showExpired error");
            }
        }
        HomeLoggerUtils.debug("MoreRecentCollapseHelper",
                "needShowAnim true currentTime = " + nowTime + "lastTime: " + lastTime + " interval: " + interval);

        if (nowTime - lastTime <= interval) {
            HomeLoggerUtils.debug(TAG, "showMoreCollapseAnim, checkInterval is false,currentPage = " + holder.currentPage);
            listener.onResult(false);
            return;
        }

        RecentAppCallback recentAppCallback = new RecentAppCallback(holder, listener, userId);
        RecentCollapseTask task = new RecentCollapseTask(userId, recentAppCallback);
        ThreadUtils.runInBackground(task);
    }


    /**
     * Stores the data, builds the overlay on the first call only, recolours the badge background
     * on every call, then loads the favourite image into the round image view.
     */
    public static void showFavoriteApp(HomeMoreViewHolder holder, MoreItemData data) {
        HomeLoggerUtils.warn(HomeMiniAppCollapseBlueDotKey,
                "showMoreCollapseAnim showFavoriteAnimRunnable,currentPage = " + holder.currentPage);
        holder.moreItemData = data;
        float scale = HomeScaleUtil.getScale();
        // The overlay is sized like a scaled grid icon, has a 12 dp scaled badge pinned to its
        // bottom-right corner and starts hidden; the logging binding uses the entity id of the
        // first data only, since the binding happens just once.
        if (holder.containerView == null) {
            holder.containerView = new RelativeLayout(holder.context);
            holder.roundImageView = new AURoundImageView(holder.context);
            holder.roundImageView.setId(View.generateViewId());
            RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            holder.containerView.addView(holder.roundImageView, imageParams);

            holder.cornerBadge = LayoutInflater.from(holder.context).inflate(856096807, null);
            holder.badgeIcon = (AUImageView) holder.cornerBadge.findViewById(856031325);
            holder.badgeArrow = (AUImageView) holder.cornerBadge.findViewById(856031323);

            float badgeSize = 12.0f * scale;
            RelativeLayout.LayoutParams badgeParams = new RelativeLayout.LayoutParams(
                    DimensionUtil.dip2px(holder.context, badgeSize), DimensionUtil.dip2px(holder.context, badgeSize));
            badgeParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            badgeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            holder.cornerBadge.setAlpha(0f);
            holder.containerView.addView(holder.cornerBadge, badgeParams);

            RelativeLayout.LayoutParams containerParams = new RelativeLayout.LayoutParams(
                    (int) (holder.context.getResources().getDimension(R.dimen.grid_icon_size) * scale),
                    (int) (holder.context.getResources().getDimension(R.dimen.grid_icon_size) * scale));
            containerParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            containerParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            containerParams.setMargins(0, (int) (holder.context.getResources().getDimension(R.dimen.grid_icon_margin) * scale), 0, 0);
            holder.itemContainer.addView(holder.containerView, containerParams);
            holder.containerView.setVisibility(View.GONE);

            Torch.forView(holder.containerView).setBizCode("ALIPAYHOME").setEntityId(data.entityId)
                    .setSpm("a14.b62.c588.d658167").addManualSpm(true)
                    .setLogEventListener(new AppidFavoriteLogListener(holder)).bind();
        }

        if (holder.cornerBadge != null) {
            View badgeBackgroundView = holder.cornerBadge.findViewById(856031351);
            Context context = holder.context;
            GradientDrawable drawable = new GradientDrawable();
            drawable.setCornerRadius(AUTokenManager.getToken(context, SizeToken.SIZE_RADIUS_M));
            // The badge background uses a dark-mode colour and a white 1 dp stroke, or a different
            // fill with no stroke in light mode.
            if (AUTokenManager.isDarkMode(context)) {
                drawable.setColor(Color.parseColor("#283D5E"));
                drawable.setStroke(DensityUtil.dip2px(context, 1.0f), Color.parseColor("#FFFFFF"));
            } else {
                drawable.setColor(Color.parseColor("#142133"));
            }
            badgeBackgroundView.setBackground(drawable);
        }

        // The displayer and callback receive the holder so they can act on the loaded image; the
        // request size is the unscaled grid icon size.
        CollapseImageDisplayer displayer = new CollapseImageDisplayer(holder);
        DisplayImageOptions options = new DisplayImageOptions.Builder().displayer(displayer)
                .width((int) holder.context.getResources().getDimension(R.dimen.grid_icon_size))
                .height((int) holder.context.getResources().getDimension(R.dimen.grid_icon_size)).build();
        ToolUtils.getImageService().loadImage(data.imageUrl, holder.roundImageView, options,
                new MoreImageCallback(holder), "wallet_home");
    }

    @MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
    public interface ShowMoreRecentListener {
        void onResult(boolean isShow);
    }

    /**
     * When true, both showMiniAppCollapseAnim and canShowMoreCollapse refuse.
     */
    public boolean containsMiniApp;
    /** Set by the adapter: badges and sell points may show; the collapse animation was dealt with for this bind. */
    public boolean sellPointEnabled;
    public boolean collapseAnimHandled;

    /** The more cell stands for the collapsed mini apps. */
    public final boolean isMiniAppMore() {
        return miniAppModel != null;
    }

    /**
     * The badge is visible only when selling points are enabled and the bound item asks for an ad
     * corner; in every other case it is gone.
     */
    public void updateBadge() {
        if (cornerBadge != null) {
            cornerBadge.setVisibility(sellPointEnabled && gridItemModel != null && gridItemModel.showAdCorner ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Gates in order: not a mini-app container, no mini animation running, the helper enabled,
     * then either a time check (fromClick) or not played yet, not overseas or seniors, and the
     * first page; most failures reset the cell and hide the mini views.
     */
    public final void showMiniAppCollapseAnim(boolean fromClick) {
        if(containsMiniApp) {
            HomeLoggerUtils.warn(HomeMiniAppCollapseBlueDotKey, "showMiniAppCollapseAnim mIsContainsMiniApp is true");
            return;
        }

        if (miniCollapseSet != null && miniCollapseSet.isRunning() || miniCollapseMoreSet != null
                && miniCollapseMoreSet.isRunning()) {
            HomeLoggerUtils.warn(HomeMiniAppCollapseBlueDotKey, "showMiniAppCollapseAnim isRunning");
            return;
        }

        //是否关闭
        if (!MiniAppCollapseHelper.isEnable()) {
            HomeLoggerUtils.warn(HomeMiniAppCollapseBlueDotKey, "isEnable is false");

            resetMore(true);
            return;
        }

        HomeLoggerUtils.warn(HomeMiniAppCollapseBlueDotKey, "showMiniAppCollapseAnim collapsed =" + fromClick);

        if (fromClick) {
            if (!MiniAppCollapseHelper.isValid(ToolUtils.getCurrentTime())) {
                HomeLoggerUtils.warn(HomeMiniAppCollapseBlueDotKey, "isValid = false");

                resetMore(true);
                return;
            }
        } else {
            if (MiniAppCollapseHelper.hasPlayedAnim()) {
                HomeLoggerUtils.warn(HomeMiniAppCollapseBlueDotKey, "hasPlayedAnim");

                resetMore(true);
                return;
            }
        }

        // Overseas and seniors versions never play the animation; they only report the collapse to
        // the home header if it is showing, then reset.
        if (overseas || seniorsVersion) { //非国内版和老人模式需要重置
            HomeLoggerUtils.warn(HomeMiniAppCollapseBlueDotKey, "isOverseas or mSeniorsVersion"
                    + " isOverseas:" + overseas + " mSeniorsVersion:" + seniorsVersion
                    + " itemEventCallBack:" + eventCallback);
            if (eventCallback != null) {
                AnimatorEventHandler eventHandler = (AnimatorEventHandler) eventCallback;
                HomeLoggerUtils.info(HomeHeadV2View.TAG + "MiniAppCollapseHelper",
                        "onMiniAppCollapseReport isShowing:" + eventHandler.homeView.isShowing);
                HomeHeadV2View homeView = eventHandler.homeView;
                if (homeView.isShowing) {
                    homeView.reportMiniAppCollapse();
                }
            }

            resetMore(true);
            return;
        }

        if (!isValidPage()) {
            HomeLoggerUtils.warn(HomeMiniAppCollapseBlueDotKey, "isValidPageState false");

            resetMore(true);
            return;
        }

        // A pending run is left alone rather than reset, so the queued runnable still decides what
        // shows.
        if (miniAnimPending) {
            HomeLoggerUtils.warn(HomeMiniAppCollapseBlueDotKey, "miniAnimPending true");
            return;
        }

        miniAnimPending = true;

        // Removing first and then reusing the same runnable keeps exactly one delayed run in the
        // queue.
        if (miniAppCollapseRunnable != null) {
            handler.removeCallbacks(miniAppCollapseRunnable);
            HomeLoggerUtils.warn(HomeMiniAppCollapseBlueDotKey, "removeCallbacks");
           
        }

        if (miniAppCollapseRunnable == null) {
            miniAppCollapseRunnable = new MiniAppCollapseRunnable(this);
        }

        handler.postDelayed(miniAppCollapseRunnable, HomeConfig.homeMiniAppCollapseAnimDelay());
    }


    /** App shown in the collapse slot of the more cell (a recent or favourite app). */
    public static class CollapseAppInfo {
        public String appId;
        public String iconUrl;

        public CollapseAppInfo(Object source) {
        }
    }

    public CollapseAppInfo collapseApp;
    public CollapseAppInfo favoriteAppInfo;
    /** Icon of the collapsed recent app, created on first use over the more icon. */
    public AUImageView collapseIconView;
    /** Favourite and recent overlays of the collapse animation (absent until a layout provides them). */
    public View favoriteView;
    public View recentView;
    public long lastRecentTime;

    /** The recent-app collapse has answered: a shown collapse keeps the state, otherwise the cell is reset. */
    public static void showMoreRecent(HomeMoreViewHolder holder, boolean shown) {
        holder.collapseAnimPending = false;
        if (!shown) {
            holder.resetMore(false);
        }
    }

    /**
     * True only for a cell with no mini app whose item and current page are both the first page
     * while home is showing.
     */
    public final boolean canShowMoreCollapse() {
        return !containsMiniApp && isValidPage();
    }

    public void prepareMiniCollapseAnim() {
        miniAnimPending = true;
    }

    public void onMiniCollapseAnimStart() {
        lastShowTime = ToolUtils.getCurrentTime();
    }

    /**
     * Clears both pending flags; when the animation played, the more icon is shown again, subject
     * to the running-animation guard in setIconVisibility.
     */
    public void finishMiniCollapseAnim(boolean played) {
        miniAnimPending = false;
        collapseAnimPending = false;
        if (played) {
            setIconVisibility(View.VISIBLE);
        }
    }
}
