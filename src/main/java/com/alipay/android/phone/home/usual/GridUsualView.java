/*
 * A home-page row of frequently used apps, shown as a horizontal RecyclerView inside this frame.
 * initView builds one of two layouts, chosen by UsualHelper.isV2(). The v2 layout puts a title or
 * tag, the list, an optional indicator and optional arrows into a RelativeLayout container; the
 * other adds the list alone. setData stores items and model, rebuilds the layout if that switch
 * changed, posts a DataRefresher and binds exposure logging, while updateDynamicData posts a
 * DynamicDataUpdater. Helper classes work through the package-private fields and the static access
 * methods, and edit mode (remove icons plus a done button) ends in quitEdit or onPause.
 */
package com.alipay.android.phone.home.usual;

import android.animation.Animator;
import android.graphics.Bitmap;
import com.alipay.mobile.framework.LoadingCache.SaveBitmapCallback;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSONObject;
import com.alipay.android.phone.home.animation.DynamicInfoWrapper;
import com.alipay.android.phone.home.animation.SellingPoint;
import com.alipay.android.phone.home.appgroup.SimpleSpaceObjectInfo;
import com.alipay.android.phone.home.homecontainer.HomeV2View;
import com.alipay.android.phone.home.util.HomeConfig;
import com.alipay.android.phone.home.util.HomeLanguageUtils;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.android.phone.home.util.HomeScaleUtil;
import com.alipay.android.phone.home.util.ThreadUtils;
import com.alipay.android.phone.home.util.ViewUtils;
import com.alipay.android.phone.home.widget.LottieView;
import com.alipay.android.phone.torchlog.alipay.Torch;
import com.alipay.mobile.antui.basic.AUFrameLayout;
import com.alipay.mobile.antui.basic.AUImageView;
import com.alipay.mobile.antui.basic.AUTextView;
import com.alipay.mobile.antui.tokens.AUTokenManager;
import com.alipay.mobile.antui.tokens.ColorToken;
import com.alipay.mobile.antui.tokens.SizeToken;
import com.alipay.mobile.antui.utils.DensityUtil;
import com.alipay.mobile.appstoreapp.usual.UsualDataModel;
import com.alipay.mobile.common.utils.ThreadUtil;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobileappconfig.core.model.hybirdPB.AppEntranceInfo;

import home.usualview.AdapterCallback;
import home.usualview.AdapterItemListener;
import home.usualview.ArrowHideTimer;
import home.usualview.ArrowShowTimer;
import home.usual.QuitEditClickListener;
import home.usualview.ScrollListener;

import com.alipay.android.phone.home.animation.SceneCardFatigueManager;
import com.alipay.android.phone.home.model.SceneCard;
import com.alipay.android.phone.home.util.SpmLogUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Product = ":android-phone-wallet-openplatformhome", Level = "product")
public class GridUsualView extends AUFrameLayout {
    Context context;
    RecyclerView recyclerView;
    GridUsualAdapter adapter;
    private AUImageView leftArrow;
    AUImageView rightArrow;
    private CountDownTimer leftTimer;
    CountDownTimer rightTimer;
    RelativeLayout container;
    /**
     * Taken from HomeScaleUtil in initView and multiplied into text sizes, e.g. 11dp × scale for
     * the title and the edit button.
     */
    private float scale;
    /**
     * Set by setData; DataRefresher copies it into the adapter, and the scene card listener
     * searches it by app id.
     */
    List<UsualItem> items;
    private boolean resumed = false;
    private boolean active = true;

    private HomeV2View homeView;
    private UsualDataModel dataModel;
    /**
     * Reset to 0 by each initView; otherwise read and written only through access$1000 and
     * access$1002.
     */
    private int progressWidth;
    UsualIndicatorView indicator;
    LottieView guideAnim;
    /**
     * Set once DataRefresher has shown the right arrow and started its timer. hideArrows does not
     * reset it, so later refreshes do not restart that timer.
     */
    boolean arrowsShown = false;

    /**
     * Created only in the v2 layout; the other layout uses a plain LinearLayoutManager, so every
     * scrollEnabled update is skipped there.
     */
    UsualLinearLayoutManager layoutManager;
    private AUTextView editView;
    /**
     * The layout choice made at the last initView; setData compares it with the current switch to
     * decide whether to rebuild.
     */
    boolean isV2;
    /** Scene card shown for currentItem while batchEnabled; its content counts in that item's click logs. */
    public SceneCardView batchHolder;
    public boolean batchEnabled;
    public UsualItem currentItem;
    /** The scene card in batchHolder, and its enter animation. */
    public SceneCard sceneCard;
    public Animator mSceneCardAnimatorIn;

    /** The scene card's event listener: a tap on its content or button opens the card's app. */
    public static class GridUsualViewActionListener implements SceneCardView.OnEventListener {
        public final GridUsualView this$0;

        public GridUsualViewActionListener(GridUsualView view) {
            this$0 = view;
        }

        public void onClickSceneCard() {
            SceneCard card = this$0.sceneCard;
            if (card == null) {
                return;
            }
            // The click is recorded for fatigue even when no item matches; only the first item
            // with an equal appId is opened.
            SceneCardFatigueManager.SceneCardFatigueManagerHolder.instance.addExposureOrClick(card, true);
            for (UsualItem item : this$0.items) {
                if (TextUtils.equals(item.appId, card.appId)) {
                    UsualHelper.jumpApp(this$0.context, item);
                    return;
                }
            }
        }
    }

    /** Click log of the scene card's close (its section spm, with the card's ids). */
    public void sendClickSceneCardLoggerUtils() {
        if (sceneCard == null) {
            return;
        }
        // A new map is built on each call, and missing card ids go in as null values.
        Map<String, String> ext = new HashMap<>();
        ext.put("appid", sceneCard.appId);
        ext.put("Guiding_position", sceneCard.positionFlag);
        ext.put("scenecard_id", sceneCard.creativeId);
        SpmLogUtil.spmClick("a14.b62.c446923", ext);
    }

    /** The user closed the scene card: it counts as a click for its fatigue and leaves the row. */
    public void handleSceneCardClose() {
        if (sceneCard != null) {
            SceneCardFatigueManager.SceneCardFatigueManagerHolder.instance.addExposureOrClick(sceneCard, true);
        }
        // batchHolder is removed only when a container exists; the fields below are reset either
        // way, so the next card starts with no leftover state.
        if (batchHolder != null && container != null) {
            container.removeView(batchHolder);
        }
        batchEnabled = false;
        batchHolder = null;
        sceneCard = null;
        currentItem = null;
    }

    public GridUsualView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    /** Built by the home page for its usual row; the page is told when the row empties. */
    public GridUsualView(@NonNull Context context, HomeV2View homeView) {
        this(context);
        setHomeV2View(homeView);
    }

    public GridUsualView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public GridUsualView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    // Accessors used by the listeners and timers of this view
    public static boolean access$000(GridUsualView view) {
        return view.isEditVisible();
    }

    public static Context access$100(GridUsualView view) {
        return view.context;
    }

    public static int access$1000(GridUsualView view) {
        return view.progressWidth;
    }

    /**
     * Stores the value and returns it, so a caller can assign and use it in one expression.
     */
    public static int access$1002(GridUsualView view, int progressWidth) {
        view.progressWidth = progressWidth;
        return progressWidth;
    }

    public static boolean access$1100(GridUsualView view) {
        return view.isIndicatorVisible();
    }

    public static UsualIndicatorView access$1200(GridUsualView view) {
        return view.indicator;
    }

    public static AUImageView access$1300(GridUsualView view) {
        return view.leftArrow;
    }

    public static CountDownTimer access$1400(GridUsualView view) {
        return view.leftTimer;
    }

    public static AUImageView access$1500(GridUsualView view) {
        return view.rightArrow;
    }

    public static CountDownTimer access$1600(GridUsualView view) {
        return view.rightTimer;
    }

    public static UsualLinearLayoutManager access$1700(GridUsualView view) {
        return view.layoutManager;
    }

    public static HomeV2View access$200(GridUsualView view) {
        return view.homeView;
    }

    public static RelativeLayout access$2000(GridUsualView view) {
        return view.container;
    }

    public static GridUsualAdapter access$300(GridUsualView view) {
        return view.adapter;
    }

    // Shows the edit button below the list (or below the indicator when it is visible)
    public static void _access$400(GridUsualView view) {
        // The button is built once and kept; later calls only show it again and recompute its
        // position, because the indicator's visibility may have changed in between.
        if (view.editView == null) {
            view.editView = new AUTextView(view.context);
            view.editView.setSingleLine(true);
            view.editView.setText(HomeLanguageUtils.Holder.INSTANCE.getString(view.context, 856162487));
            view.editView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, view.scale * 11);
            view.editView.setTextColor(0xFF1677FF);
            view.editView.setGravity(Gravity.CENTER);
            int horizontal = DensityUtil.dip2px(view.context, 18);
            int vertical = DensityUtil.dip2px(view.context, 8);
            view.editView.setPadding(horizontal, vertical, horizontal, vertical);
            GradientDrawable bgDrawable = new GradientDrawable();
            bgDrawable.setCornerRadius(DensityUtil.dip2px(view.context, 35));
            bgDrawable.setStroke(DensityUtil.dip2px(view.context, 1), AUTokenManager.isDarkMode(view.context) ? 0x4D1677FF : 0xFFE4EEFB);
            view.editView.setBackground(bgDrawable);
            view.editView.setOnClickListener(new QuitEditClickListener(view));
        }
        view.editView.setVisibility(VISIBLE);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        boolean indicatorVisible = view.isIndicatorVisible();
        params.addRule(RelativeLayout.BELOW, indicatorVisible ? view.indicator.getId() : view.recyclerView.getId());
        // Below a visible indicator the margin is -2dp, pulling the button up onto it; below the
        // list it is 4dp.
        params.topMargin = DensityUtil.dip2px(view.context, indicatorVisible ? -2 : 4);
        params.bottomMargin = DensityUtil.dip2px(view.context, 8);
        view.editView.setLayoutParams(params);
        // The indexOfChild check avoids adding a view that already has this parent, which would
        // throw. In the non-v2 layout container is null, so the button is configured but never
        // attached.
        if (view.container != null && view.container.indexOfChild(view.editView) < 0) {
            view.container.addView(view.editView);
        }
    }

    public static void access$500(GridUsualView view) {
        view.hideGuideLottie();
    }

    public static void access$600(GridUsualView view) {
        view.hideArrows();
    }

    public static List<UsualItem> access$700(GridUsualView view) {
        return view.items;
    }

    public static RecyclerView access$900(GridUsualView view) {
        return view.recyclerView;
    }

    /**
     * Builds everything from scratch. handleWidthChanged and setData call it again after
     * removeAllViews, so every view is new except leftArrow and rightArrow. Those two are reused
     * when already set, and are re-added because their parent was cleared.
     */
    private void initView(Context context) {
        active = true;
        this.context = context;
        scale = HomeScaleUtil.getScale();
        progressWidth = 0;
        isV2 = UsualHelper.isV2();
        recyclerView = new RecyclerView(this.context);
        // The generated id lets the title, indicator, edit button and guide animation place
        // themselves with BELOW and ALIGN rules relative to the list.
        recyclerView.setId(View.generateViewId());
        recyclerView.setHorizontalScrollBarEnabled(false);
        adapter = new GridUsualAdapter(new AdapterCallback(this), isV2);
        recyclerView.setAdapter(adapter);
        adapter.onItemClickListener = new AdapterItemListener(this);
        // In the v2 layout the frame holds one container; the title, or a spacer when a usual
        // style is set, sits on top, and the list goes below it.
        if (isV2) {
            int padding = ViewUtils.getPageSpaceMargin(this.context);
            setPadding(padding, DensityUtil.dip2px(getContext(), 8), padding, 0);
            container = new RelativeLayout(this.context);
            LayoutParams containerParams = new LayoutParams(-1, -2);
            addView(container, containerParams);
            container.setGravity(Gravity.CENTER);

            int titleId;
            // With no usual style, a text title is shown. Its measured width goes to
            // UsualBgDrawable together with the card colour, the radius and two dp sizes.
            if (TextUtils.isEmpty(HomeConfig.getUsualStyle())) {
                AUTextView titleView = new AUTextView(this.context);
                titleId = View.generateViewId();
                titleView.setId(titleId);
                titleView.setSingleLine(true);
                String title;
                if (HomeConfig.homeTextChangeRollBack()) {
                    title = HomeLanguageUtils.Holder.INSTANCE.getString(this.context, 856162490);
                } else {
                    title = HomeLanguageUtils.Holder.INSTANCE.getString(this.context, 856162489);
                }
                titleView.setText(title);
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11 * scale);
                titleView.setTextColor(AUTokenManager.isDarkMode(this.context)?0xFF3086FF:0xFF80B5FF);
                titleView.setPadding(DensityUtil.dip2px(this.context, 12), DensityUtil.dip2px(this.context, 6), 0, 0);
                container.addView(titleView);

                TextPaint tp = titleView.getPaint();
                float titleWidth = tp.measureText(title);
                UsualBgDrawable bgDrawable = new UsualBgDrawable(AUTokenManager.getToken(this.context, ColorToken.COLOR_CARD),
                        AUTokenManager.getToken(this.context, SizeToken.SIZE_RADIUS_M), titleWidth, DensityUtil.dip2px(this.context, 25), DensityUtil.dip2px(this.context, 8));
                container.setBackground(bgDrawable);
            } else {
                // With a usual style, the title is replaced by a 1px-wide, 20dp-tall blank view
                // that serves only as the BELOW anchor for the list.
                View titleView = new View(this.context);
                titleId = View.generateViewId();
                titleView.setId(titleId);
                titleView.setLayoutParams(new ViewGroup.LayoutParams(1, DensityUtil.dip2px(this.context, 20)));
                container.addView(titleView);
                String type = HomeConfig.getUsualStyle();
                // A border is drawn only for style "1" or "2"; any other value, including "3" and
                // "4", gets none.
                boolean showBorder = TextUtils.equals(type, "1") || TextUtils.equals(type, "2");
                if (TextUtils.equals(type, "3")) {
                    showBorder = false;
                }
                if (TextUtils.equals(type, "4")) {
                    showBorder = false;
                }
                String tagUrl = UsualHelper.getUsualTagUrl(context, type);
                UsualStyleBgDrawable bgDrawable = new UsualStyleBgDrawable(this.context, tagUrl, showBorder);
                container.setBackground(bgDrawable);
            }

            layoutManager = new UsualLinearLayoutManager(getContext());
            recyclerView.setLayoutManager(layoutManager);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -2);
            params.addRule(RelativeLayout.BELOW, titleId);
            params.setMargins(0, 0, 0, DensityUtil.dip2px(this.context, 8));
            container.addView(recyclerView, params);

            // The indicator starts GONE, and only DataRefresher sets it VISIBLE or INVISIBLE.
            // isIndicatorVisible therefore stays false until a refresh with more than five items.
            if (UsualHelper.needShowUsualIndicator()) {
                indicator = new UsualIndicatorView(this.context);
                indicator.setVisibility(GONE);
                indicator.setId(View.generateViewId());
                RelativeLayout.LayoutParams indicatorParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                indicatorParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                indicatorParams.addRule(RelativeLayout.BELOW, recyclerView.getId());
                indicatorParams.topMargin = DensityUtil.dip2px(this.context, 2.5f);
                indicatorParams.bottomMargin = DensityUtil.dip2px(this.context, 8);
                container.addView(indicator, indicatorParams);
            }

            JSONObject arrowConfig = UsualHelper.getUsualArrowsConfig();
            // Arrows are built only when the config exists, allows arrows, and yields a resource
            // id of at least 0; otherwise both arrow fields stay as they were.
            if (arrowConfig != null && UsualHelper.needShowUsualArrow(arrowConfig) && UsualHelper.getUsualArrowRes(this.context, arrowConfig) >= 0) {
                int arrowRes = UsualHelper.getUsualArrowRes(this.context, arrowConfig);

                if (leftArrow == null) {
                    leftArrow = new AUImageView(this.context);
                }
                // The left arrow reuses the same image, rotated 180 degrees.
                leftArrow.setRotation(180);
                leftArrow.setImageResource(arrowRes);
                leftArrow.setScaleType(ImageView.ScaleType.FIT_XY);

                if (rightArrow == null) {
                    rightArrow = new AUImageView(this.context);
                }
                rightArrow.setImageResource(arrowRes);
                rightArrow.setScaleType(ImageView.ScaleType.FIT_XY);

                RelativeLayout.LayoutParams leftParms = new RelativeLayout.LayoutParams(UsualHelper.getUsualArrowResWidth(this.context, arrowConfig), UsualHelper.getUsualArrowResHeight(this.context, arrowConfig));
                leftParms.addRule(RelativeLayout.CENTER_VERTICAL);
                // Style-2 arrows sit against the container's edges; other styles are inset by 5dp.
                if (!UsualHelper.isArrowStyle2(arrowConfig)) {
                    leftParms.setMargins(DensityUtil.dip2px(this.context, 5), 0, 0, 0);
                }
                // The parent check keeps a reused arrow from being added twice when initView runs
                // again on the same view.
                if (leftArrow.getParent() == null) {
                    container.addView(leftArrow, leftParms);
                }

                RelativeLayout.LayoutParams rightParms = new RelativeLayout.LayoutParams(UsualHelper.getUsualArrowResWidth(this.context, arrowConfig), UsualHelper.getUsualArrowResHeight(this.context, arrowConfig));
                rightParms.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                rightParms.addRule(RelativeLayout.CENTER_VERTICAL);
                if (!UsualHelper.isArrowStyle2(arrowConfig)) {
                    rightParms.setMargins(0, 0, DensityUtil.dip2px(this.context, 5), 0);
                }
                if (rightArrow.getParent() == null) {
                    container.addView(rightArrow, rightParms);
                }

                // Both arrows start GONE; DataRefresher is what first makes the right one VISIBLE.
                leftArrow.setVisibility(GONE);
                rightArrow.setVisibility(GONE);

                long time = UsualHelper.getUsualArrowTime(arrowConfig);
                // Without a positive time the timers stay null, and DataRefresher and hideArrows
                // skip them.
                if (time > 0) {
                    leftTimer = new ArrowShowTimer(this, time, time);

                    rightTimer = new ArrowHideTimer(this , time,time);
                }
            }

            recyclerView.addOnScrollListener(new ScrollListener(this));
        } else {
            // 顶部间距8dp，底部间距6dp
            int padding = DensityUtil.dip2px(getContext(), 8);
            int bottom = DensityUtil.dip2px(getContext(), 6);
            setPadding(0, 0, 0 ,0);
            recyclerView.setPadding(0, padding, 0 ,bottom);

            recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            LayoutParams params = new LayoutParams(-1, -2);
            addView(recyclerView, params);
        }
        // With a usual style set, the list's top margin becomes -8dp in both layouts. The cast
        // holds because RelativeLayout and FrameLayout params both extend MarginLayoutParams.
        if (!TextUtils.isEmpty(HomeConfig.getUsualStyle())) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) recyclerView.getLayoutParams();
            this.recyclerView.setLayoutParams(lp);
            lp.topMargin = DensityUtil.dip2px(this.context, -8);
        }

    }

    /**
     * Edit mode means the button exists, is VISIBLE and is attached to the container, so in the
     * non-v2 layout this is always false.
     */
    private boolean isEditVisible(){
        return editView != null && editView.getVisibility() == VISIBLE
                && container != null && container.indexOfChild(editView) >= 0;
    }

    private boolean isIndicatorVisible(){
        return indicator != null && indicator.getVisibility() == VISIBLE && container.indexOfChild(indicator) >= 0;
    }

    @Nullable
    public List<UsualItem> getList(){
        if (adapter == null) return null;
        return adapter.usualItems;
    }

    public RecyclerView getRecyclerView() {
        return this.recyclerView;
    }

    @Nullable
    public UsualDataModel getUsualDataModel(){
        if (adapter == null) return null;
        return adapter.usualDataModel;
    }

    /**
     * A config switch picks the path. One path is a full rebuild: clear, initView, then setData
     * with the stored model and items. The other recomputes the width of each on-screen holder in
     * place, without new views.
     */
    public void handleWidthChanged(){
        if (!HomeConfig.fixHomeFoldWidthChangeRB()) {
            HomeLoggerUtils.debug("UsualHelper","handleWidthChanged mGridUsualAdapter："+adapter.getItemCount());

            if(container != null){
                container.removeAllViews();
            }
            removeAllViews();
            initView(getContext());
            setData(dataModel, items);
        } else {
            HomeLoggerUtils.debug("UsualHelper","handleWidthChanged mRecyclerView："+recyclerView);
            if(recyclerView == null) return;

            for(int i = 0; i < recyclerView.getChildCount(); i++){
                RecyclerView.ViewHolder holder = ViewUtils.getViewHolder(recyclerView, i);
                if(holder instanceof UsualItemViewHolder){
                    UsualItemViewHolder usualItemViewHolder = (UsualItemViewHolder) holder;
                    HomeLoggerUtils.debug("UsualHelper", "updateWidth,before:" + usualItemViewHolder.itemWidth);
                    usualItemViewHolder.itemWidth = UsualHelper.getItemWidth(usualItemViewHolder.context);
                    HomeLoggerUtils.debug("UsualHelper", "updateWidth,after:" + usualItemViewHolder.itemWidth);
                    usualItemViewHolder.updateLayoutWidth();
                }
            }
        }
    }

    /**
     * Leaving the page ends edit mode, pauses item animations and drops the guide animation; a
     * later refresh builds a new one if it is still needed.
     */
    public void onPause() {
        active = false;
        resumed = false;
        quitEdit();
        setItemsResumed(false);

        hideGuideLottie();
    }

    /**
     * Only holders whose lottieView reports isShow() resume; the guide animation removed by
     * onPause is not restored here.
     */
    public void onResume() {
        resumed = true;
        setItemsResumed(true);
    }

    /**
     * Does nothing unless edit mode is showing. It restores the more-than-five scroll rule and
     * hides the remove icons. If editing left the adapter empty, it asks the home page to remove
     * the row.
     */
    public void quitEdit(){
        HomeLoggerUtils.debug("UsualHelper","quitEdit isEditing:" + isEditVisible());
        if(isEditVisible()){
            if (editView != null) {
                editView.setVisibility(GONE);
                Torch.visibilityChanged(editView);
            }
            if (layoutManager != null) {
                layoutManager.scrollEnabled = adapter.getItemCount() > 5;
            }
            adapter.showIcon = false;
            adapter.notifyDataSetChanged();

            if (adapter.getItemCount() == 0 && homeView != null) {
                homeView.removeUsualView();
            }
        }
    }

    private void setItemsResumed(boolean isResume){
        if(recyclerView == null) return;

        for(int i = 0; i < recyclerView.getChildCount(); i++){
            RecyclerView.ViewHolder holder = ViewUtils.getViewHolder(recyclerView, i);
            if(holder instanceof UsualItemViewHolder){
                UsualItemViewHolder usualItemViewHolder = (UsualItemViewHolder) holder;
                if (isResume) {
                    if(usualItemViewHolder.lottieView != null && usualItemViewHolder.lottieView.isShow()){
                        usualItemViewHolder.lottieView.onResume();
                    }
                } else {
                    usualItemViewHolder.onPause();
                }
            }
        }
    }

    public void setUsualModel(UsualDataModel usualDataModel) {
        if (adapter != null) {
            adapter.usualDataModel = usualDataModel;
        }
    }

    /**
     * On the main thread the runnable finishes before this returns; from any other thread it is
     * posted and runs later.
     */
    public void runOnMainThread(Runnable runnable) {
        if (ThreadUtil.checkMainThread()) {
            runnable.run();
        } else {
            ThreadUtils.getMainHandler().post(runnable);
        }
    }

    /**
     * All three values may be null and are handed on unchanged; DynamicDataUpdater assigns them to
     * the adapter as they are.
     */
    public void updateDynamicData(@Nullable Map<String, DynamicInfoWrapper> dynamicInfoWrapperMap, @Nullable SellingPoint sellingPoint,
                                     @Nullable SimpleSpaceObjectInfo simpleSpaceObjectInfo){
        HomeLoggerUtils.debug("UsualHelper","updateDynamicData dynamicInfoWrapperMap:"
                +(dynamicInfoWrapperMap!=null? dynamicInfoWrapperMap.size() : "0")+",sellingPoint:"+(sellingPoint != null ? sellingPoint.readAppId() : "")+" simpleSpaceObjectInfo:"+(simpleSpaceObjectInfo!=null?simpleSpaceObjectInfo.getAppId(): ""));
        if(recyclerView == null) return;
        runOnMainThread(new DynamicDataUpdater(this, dynamicInfoWrapperMap, simpleSpaceObjectInfo, sellingPoint));
    }

    public void setHomeV2View(HomeV2View homeView) {
        this.homeView = homeView;
    }

    /**
     * With empty data and an empty adapter the row is hidden and nothing is stored. Otherwise
     * items and model are stored before any rebuild, so handleWidthChanged can replay them. The
     * adapter itself is filled only when the posted DataRefresher runs.
     */
    public void setData(UsualDataModel dataModel, @NonNull List<UsualItem> items) {
        try {
            HomeLoggerUtils.info("UsualHelper","setData list:" + (items == null? 0: items.size()));
            if (UsualHelper.isEmptyData(dataModel) && adapter.getItemCount() <= 0) {
                setVisibility(GONE);
                return;
            }
            this.items = items;
            this.dataModel = dataModel;

            // If the v2 switch flipped since the last build, the old views are discarded and
            // rebuilt in the new layout before the refresh is posted.
            if (isV2 != UsualHelper.isV2()) {
                HomeLoggerUtils.info("UsualHelper","setData switch changed recreate mIsV2:"+ isV2);
                if(container != null){
                    container.removeAllViews();
                }
                removeAllViews();
                initView(getContext());
            }

            setVisibility(VISIBLE);
            // The refresh is posted rather than run, so it executes on the UI thread after this
            // call returns, or once the list is attached.
            recyclerView.post(new DataRefresher(this, dataModel));

            trackExposure(dataModel);
        } catch (Exception e) {
            HomeLoggerUtils.error("UsualHelper", e);
        }
    }

    /**
     * Builds one exposure record for the row. App ids are joined with commas, skipping null
     * entries and blank ids; e.g. entries A, blank, B give appidList "A,B". The model's extra
     * params are merged with each app's own extras, where later apps overwrite equal keys.
     * frequent_type is "2" for the v2 layout, else "1".
     */
    private void trackExposure(UsualDataModel dataModel) {
        StringBuilder builder = new StringBuilder();
        List<AppEntranceInfo> appInfoList = dataModel.entranceInfoList;
        Map<String, String> extSpmPar = UsualHelper.getExtSpmInfo(dataModel);
        if (extSpmPar == null) {
            extSpmPar = new HashMap<String, String>();
        }
        for (int i = 0; i < appInfoList.size(); i++) {
            AppEntranceInfo appInfo = appInfoList.get(i);
            if (appInfo == null || TextUtils.isEmpty(appInfo.appId)) {
                continue;
            }
            if (appInfo.appSpmExtInfo != null) {
                extSpmPar.putAll(appInfo.appSpmExtInfo);
            }
            if (builder.length() > 0) {
                builder.append(",");
            }
            builder.append(appInfo.appId);
        }
        HomeLoggerUtils.info("UsualHelper", "show usual appIds:" + builder);
        Torch.forView(this).setBizCode("ALIPAYHOME").setSpm("a14.b62.c400564").addExtParam(extSpmPar).addExtParam("appidList", builder.toString()).addExtParam("frequent_type", isV2 ? "2" : "1").addManualSpm(true).bind();

        // 用于编辑模式的埋点
        if(!isV2) return;
        Torch.forView(editView).setBizCode("ALIPAYHOME").setSpm("a14.b62.c400564.d546784").addExtParam(extSpmPar).addExtParam("frequent_type", isV2 ? "2" : "1").addManualSpm(true).bind();
    }

    /**
     * Hides both arrows and cancels their timers; arrowsShown stays as it is.
     */
    void hideArrows() {
        if (leftArrow != null) {
            leftArrow.setVisibility(GONE);
            if (leftTimer != null) {
                leftTimer.cancel();
            }
        }
        if (rightArrow != null) {
            rightArrow.setVisibility(GONE);
            if (rightTimer != null) {
                rightTimer.cancel();
            }
        }
    }

    /**
     * Releases the animation and drops the reference, so DataRefresher creates a fresh one the
     * next time the guide should show.
     */
    private void hideGuideLottie() {
        if (guideAnim != null) {
            guideAnim.releaseLottie();
            container.removeView(guideAnim);
            guideAnim = null;
            HomeLoggerUtils.warn("UsualHelper","hideGuideLottie");
        }
    }

    /** While the edit button shows, a tap on an item does not open it. */
    public static boolean access$800(GridUsualView view) {
        return view.isEditVisible();
    }

    /** Opens the tapped usual app. */
    public static void _access$900(GridUsualView view, UsualItemViewHolder holder, UsualItem item) {
        if (item != null) {
            UsualHelper.jumpApp(view.context, item);
        }
    }

    /** A long press enters edit mode: remove icons on the items and the edit (done) button. */
    public static void _access$1100(GridUsualView view) {
        if (view.adapter != null) {
            view.adapter.showIcon = true;
            view.adapter.notifyDataSetChanged();
        }
        _access$400(view);
    }

    /** After items change: scrolling and the arrows only apply with more than 5 items (DataRefresher's threshold). */
    public static void updateItemCount(GridUsualView view, int count) {
        if (view.layoutManager != null) {
            view.layoutManager.scrollEnabled = count > 5;
        }
        if (count <= 5) {
            view.hideArrows();
        }
    }

    // Snapshot of the row (SnapShotCacheAdapter): the content is built in the constructor.
    public static boolean hasInited(GridUsualView view) {
        return view.recyclerView != null;
    }

    /**
     * Builds the content only when the list is missing; views made through any constructor already
     * have one, so then nothing happens.
     */
    public static void initContentView(GridUsualView view) {
        if (view.recyclerView == null) {
            view.initView(view.getContext());
        }
    }

    /** Only a filled row that is not being edited is worth a snapshot. */
    public static boolean canSnapshot(GridUsualView view) {
        return view.items != null && !view.items.isEmpty() && !view.isEditVisible();
    }

    /**
     * Each call returns a new callback bound to this row.
     */
    public static SaveBitmapCallback getSaveBitmapCallback(GridUsualView view) {
        return new SnapshotSaveCallback(view);
    }

    /** Hides the arrows while the row is drawn into the snapshot; keeps non-empty bitmaps. */
    static class SnapshotSaveCallback implements SaveBitmapCallback {
        private final GridUsualView gridView;

        SnapshotSaveCallback(GridUsualView gridView) {
            this.gridView = gridView;
        }

        @Override
        public void preSaveBitmap(View view) {
            gridView.hideArrows();
        }

        @Override
        public void postSaveBitmap(View view) {
        }

        @Override
        public boolean shouldSaveCacheToSp(Bitmap bitmap) {
            return bitmap != null && !bitmap.isRecycled();
        }
    }
}
