/*
 * Builds and runs the content of the add-to-home replace dialog. A left card shows the app being
 * added, a right card shows the chosen replacement, and a paged two-row grid of candidate apps
 * sits below them. setApps records the source app and the mode, then submits a load task to an
 * ordered executor. A click on a grid item goes through itemClickListener into itemClickEvent,
 * which updates the right card, unchecks the other holders, stores replaceAppId2 and refreshes the
 * tip text and the dialog button's log data. recreateList rebuilds the layout manager, the snap
 * helper and the adapter from the saved fields (appModels2, leftAppModel, rightAppModel,
 * savedReplaceAppId, originReplaceAppName), so these must hold current values before it runs.
 * registerComponentCallbacks and unregisterComponentCallbacks bracket the view's use.
 */
package com.alipay.android.phone.home.widget;

import android.content.ComponentCallbacks;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alipay.android.phone.home.addtohome.AddHomeReplaceAdapterV2;
import com.alipay.android.phone.home.addtohome.AddToHomeUtils;
import com.alipay.android.phone.home.addtohome.BaseAddToHomeViewHolder;
import com.alipay.android.phone.home.data.model.BaseGridItemModel;
import com.alipay.android.phone.home.data.model.HRecommendAppV2Info;
import com.alipay.android.phone.home.homegrid.HomeGridRecyclerAdapter;
import com.alipay.android.phone.home.homegrid.pagegrid.GridPagerSnapHelper;
import com.alipay.android.phone.home.homegrid.pagegrid.LinePageIndicator;
import com.alipay.android.phone.home.homegrid.scrollgrid.ScrollGridLayoutManager;
import com.alipay.android.phone.home.util.AlipayHomeConstants;
import com.alipay.android.phone.home.util.HomeConfig;
import com.alipay.android.phone.home.util.HomeLanguageUtils;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.android.phone.home.util.HomeRevisionUtils;
import com.alipay.android.phone.home.util.HomeScaleUtil;
import com.alipay.android.phone.home.util.SpmLogUtil;
import com.alipay.android.phone.home.util.ThreadUtils;
import com.alipay.android.phone.home.util.ToolUtils;
import com.alipay.android.phone.home.util.ViewUtils;
import com.alipay.android.phone.home.widget.scrollview.FlingRecyclerView;
import com.alipay.android.phone.torchlog.alipay.Torch;
import com.alipay.mobile.antui.basic.AULinearLayout;
import com.alipay.mobile.antui.basic.AURelativeLayout;
import com.alipay.mobile.antui.basic.AUTextView;
import com.alipay.mobile.antui.dialog.AUPopFloatDialog;
import com.alipay.mobile.antui.iconfont.AUIconView;
import com.alipay.mobile.antui.tokens.AUTokenManager;
import com.alipay.mobile.antui.tokens.ColorToken;
import com.alipay.mobile.antui.utils.DensityUtil;
import com.alipay.mobile.framework.AlipayApplication;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.common.OrderedExecutor;
import com.alipay.mobile.framework.service.common.TaskScheduleService;
import com.alipay.mobile.framework.service.ext.openplatform.app.App;
import com.alipay.mobile.framework.service.ext.openplatform.modle.HomeGridAppItem;
import com.alipay.mobile.framework.util.DimensionUtil;
import com.alipay.mobile.socialcardwidget.businesscard.utils.CommonUtil;

import home.addhome.ReplacePageChangeListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import android.util.Pair;

/**
 * add to home replace dialog
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class AddHomeReplaceV5View extends AddHomeReplaceV3View {

    /**
     * Page arrows above the grid, with click listeners set in the constructor; setGridIndicator
     * hides prevIcon and shows nextIcon only when there is more than one page.
     */
    public AUIconView prevIcon;
    public AUIconView nextIcon;
    public AUTextView titleView2;
    public RelativeLayout leftCardLayout;
    public RelativeLayout rightCardLayout;
    public ImageView leftIcon;       //目标应用图标
    public ImageView rightIcon;      //快捷应用图标
    /**
     * Kept VISIBLE with alpha 0 from construction; itemClickEvent sets alpha 1 only when the
     * clicked app's id equals fewUseAppId.
     */
    public AUTextView selectedMarkView; //目标应用已选中
    public View leftDivider;
    public View rightDivider;
    public TextView leftName;
    public TextView rightName;
    public AURelativeLayout moreButtonLayout; //更多入口
    public AULinearLayout headerLayout; //头部布局
    public FlingRecyclerView recyclerView2; //推荐列表
    public LinePageIndicator pageIndicator; //分页指示器
    public List<BaseGridItemModel> appModels2; //应用列表
    /**
     * Filled by getFewUseAppId: the first app in grid order whose id is in the pool and, when the
     * movable rule is on, which is movable; empty when none qualifies.
     */
    public String fewUseAppId;	//最少使用的可替换应用
    public String extraTipText;
    /**
     * Set only by setApps when the info is not a desktop-sort recommendation; it turns on the
     * placeholder handling for items whose appId equals AddToHomeUtils.numberText.
     */
    public boolean isRecommendMode;
    public String sourceAppName;
    /**
     * Assigned only for desktop-sort info; getDeskSortParams dereferences it, so that method must
     * run only when this is non-null, as itemClickEvent checks.
     */
    public HRecommendAppV2Info recommendInfo;
    public AUTextView replaceTextView;
    private static final String TAG = "AddHomeReplaceV5View";

    public BaseGridItemModel leftAppModel;
    public BaseGridItemModel rightAppModel;

    public AUPopFloatDialog bottomDialog2;
    /**
     * Starts as "" and is set on every item click; getReplaceAppModel returns null while it is
     * empty.
     */
    public String replaceAppId2 = ""; //替换快捷应用的appid
    /**
     * recreateList copies this back into replaceAppId2, so the selection survives a rebuild only
     * if this holds it.
     */
    public String savedReplaceAppId; //保存上一次替换的快捷应用appid
    public String originReplaceAppName; //保存原替换应用名称
    /**
     * onWindowFocusChanged does nothing while this is 0.
     */
    public int pendingReplaceCount;
    /**
     * Passed to the adapter's setAppList when recreateList rebuilds the list.
     */
    public int selectedIndex;
    public GridPagerSnapHelper pagerSnapHelper;
    /**
     * When true, and the replace app carries no recommendModel or replaceRecommend, updateTipText
     * uses the default replace-tip format.
     */
    public boolean showDefaultTip = true;
    public ScrollGridLayoutManager layoutManager;
    public FrameLayout bottomContainer;
    public Context context;


    // ==========replace custom page============
    public HomeRevisionUtils.GridDisplayModel gridDisplayModel2;
    /**
     * recreateList replaces this with a new instance, so setItemClick must run again after that to
     * restore the click listener.
     */
    public AddHomeReplaceAdapterV2 replaceAdapter;
    public View arrowView;
    public TextView tipText;
    public AULinearLayout tipLayout;
    public AUTextView tipTextView;
    public AUTextView rightMarkView;
    public AULinearLayout pageContainer; //底部分页Indicator容器
    /**
     * The last clicked holder; itemClickEvent unchecks it when a different holder is clicked, even
     * if it is no longer among the visible children.
     */
    public BaseAddToHomeViewHolder selectedViewHolder;
    /** Screen width from the last configuration change; the view's width after its first layout. */
    public int configScreenWidth;
    public int viewWidth;
    /** Add mode (no replacement): its own title, content padding and add-mode view. */
    public boolean isAddMode;
    public View contentLayout;
    public View addModeView;

    /**
     * Static accessors let the helper classes built with this view read and write viewWidth and
     * configScreenWidth, set selectedViewHolder, and call checkList, itemClickEvent and
     * recreateList; each setter returns the value it assigned.
     */
    public static int access$100(AddHomeReplaceV5View v) { return v.viewWidth; }
    public static int access$102(AddHomeReplaceV5View v, int width) { return v.viewWidth = width; }
    public static int access$600(AddHomeReplaceV5View v) { return v.configScreenWidth; }
    public static int access$602(AddHomeReplaceV5View v, int width) { return v.configScreenWidth = width; }
    public static BaseAddToHomeViewHolder access$502(AddHomeReplaceV5View v, BaseAddToHomeViewHolder holder) { return v.selectedViewHolder = holder; }
    public static void _access$200(AddHomeReplaceV5View v) { v.checkList(); }
    /**
     * Adds this view's sourceAppId under the key "sourceAppId" into the caller's map.
     */
    public static void _access$300(AddHomeReplaceV5View v, HashMap<String, String> map) { map.put("sourceAppId", v.sourceAppId); }
    public static void _access$400_2(AddHomeReplaceV5View v, BaseAddToHomeViewHolder holder) { v.itemClickEvent(holder); }
    public static void _access$700(AddHomeReplaceV5View v) { v.recreateList(); }
    /**
     * Looked up from the framework's service registry while the instance is created; setApps
     * submits its load task to the executor acquired from it, under a fixed key.
     */
    public TaskScheduleService taskScheduleService2 = (TaskScheduleService) AlipayApplication.getInstance().getMicroApplicationContext().findServiceByInterface(TaskScheduleService.class.getName());
    public OrderedExecutor orderedExecutor2 = taskScheduleService2.acquireOrderedExecutor();
    public Handler mainHandler2 = new Handler(Looper.getMainLooper());

    public AddHomeReplaceV5View(@NonNull Context context) {
        super(context);
        this.context = context;
        // Inflated with attachToRoot true, so the findViewById calls below find children of this
        // view.
        LayoutInflater.from(context).inflate(R.layout.add_home_replace_layout_v5, this, true);

        setGravity(Gravity.CENTER_HORIZONTAL);
        setOrientation(VERTICAL);
        titleView2 = (AUTextView) findViewById(R.id.add_replace_title);
        // The title string depends on the text-change rollback switch.
        if (HomeConfig.homeTextChangeRollBack()) {
            titleView2.setText(HomeLanguageUtils.Holder.INSTANCE.getString(context, R.string.add_replace_title));
        } else {
            titleView2.setText(HomeLanguageUtils.Holder.INSTANCE.getString(context, R.string.add_replace_title_v2));
        }

        // 希望的推荐位
        leftCardLayout = (RelativeLayout) findViewById(R.id.left_item_layout);
        leftIcon = (ImageView) leftCardLayout.findViewById(R.id.app_icon);
        leftName = (TextView) leftCardLayout.findViewById(R.id.app_name);

        moreButtonLayout = (AURelativeLayout) findViewById(R.id.right_more_button);
        rightCardLayout = (RelativeLayout) findViewById(R.id.right_item_layout);
        headerLayout = (AULinearLayout) findViewById(R.id.top_card_layout);
        rightIcon = (ImageView) rightCardLayout.findViewById(R.id.app_icon);
        rightName = (TextView) rightCardLayout.findViewById(R.id.app_name);
        replaceTextView = (AUTextView) findViewById(R.id.right_replace_button_text);
        selectedMarkView = (AUTextView) moreButtonLayout.findViewById(R.id.right_app_tag_text);
        tipLayout = (AULinearLayout) findViewById(R.id.tip_container_layout);
        tipLayout.setVisibility(View.GONE);
        tipTextView = (AUTextView) findViewById(R.id.tip_content_text);
        pageContainer = (AULinearLayout) findViewById(R.id.page_indicator_container); //底部分页Indicator容器
        // Both tag views stay VISIBLE with alpha 0, so they keep their space and can be shown by
        // changing alpha alone.
        selectedMarkView.setVisibility(VISIBLE);
        selectedMarkView.setAlpha(0);
        rightMarkView = (AUTextView) findViewById(R.id.right_app_tag_text2);

        rightMarkView.setVisibility(VISIBLE);
        rightMarkView.setAlpha(0);
        if (HomeConfig.appMarketNewStyleEnable()) {
            selectedMarkView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, HomeScaleUtil.getScale() * 11.0f);
            selectedMarkView.setText(HomeLanguageUtils.Holder.INSTANCE.getString(context, R.string.app_choose_colon));
            rightMarkView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, HomeScaleUtil.getScale() * 11.0f);
            rightMarkView.setText(HomeLanguageUtils.Holder.INSTANCE.getString(context, R.string.app_choose_colon));
        }

        prevIcon = (AUIconView) findViewById(R.id.icon_page_prev);
        nextIcon = (AUIconView) findViewById(R.id.icon_page_next);
        leftDivider = leftCardLayout.findViewById(R.id.divider);
        rightDivider = rightCardLayout.findViewById(R.id.divider);
        recyclerView2 = (FlingRecyclerView) findViewById(R.id.replace_content_recycler_view);
        ViewUtils.resetScreenWidth();
        pageIndicator = (LinePageIndicator) findViewById(R.id.add_home_page_indicator);
        pageIndicator.setLineWidth(getResources().getDimensionPixelSize(R.dimen.indicator_width));
        pageIndicator.setStrokeWidth(getResources().getDimensionPixelSize(R.dimen.indicator_stroke_width));

        // Must be set before setupGridLayout and the cache-size call, because both read its column
        // count.
        gridDisplayModel2 = HomeRevisionUtils.getGridDisplayModel(context);
        recyclerView2.setOverScrollMode(View.OVER_SCROLL_NEVER);
        recyclerView2.setNestedScrollingEnabled(true);
        setupGridLayout();

        arrowView = findViewById(R.id.tip_arrow);
        recyclerView2.addOnScrollListener(scrollListener2);
        tipText = (TextView) findViewById(R.id.home_replcae_tip_text);
        tipText.setText(HomeLanguageUtils.Holder.INSTANCE.getString(getContext(), R.string.add_home_replace_tip));
        replaceAdapter = new AddHomeReplaceAdapterV2(context);
        // When the custom-page UI change switch is off: the bottom container gets 20dp bottom
        // padding, the tip uses the assist text colour, and the left card container and the more
        // button get 16dp margins toward each other.
        if (!HomeConfig.homeReplaceCustompageUiChangeRb()) {
            bottomContainer = (FrameLayout) findViewById(R.id.bottom_container);
            bottomContainer.setPadding(0, 0, 0, DimensionUtil.dip2px(getContext(), 20));
            tipText.setTextColor(AUTokenManager.getToken(getContext(), ColorToken.COLOR_TEXT_ASSIST));
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ((AURelativeLayout) findViewById(R.id.left_item_container)).getLayoutParams();
            layoutParams.rightMargin = DimensionUtil.dip2px(getContext(), 16);
            LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) moreButtonLayout.getLayoutParams();
            layoutParams2.leftMargin = DimensionUtil.dip2px(getContext(), 16);
        }
        recyclerView2.setAdapter(replaceAdapter);
        // 保证刷新时列表也可以保存更多的view
        AddToHomeUtils.getRow();
        // Keeps two rows of views cached, one full page; with 4 columns that is 8. recreateList
        // later raises it to the whole item count.
        recyclerView2.setItemViewCacheSize(2 * gridDisplayModel2.getmGridWidth());

        ViewGroup.MarginLayoutParams layoutParams = ((ViewGroup.MarginLayoutParams)headerLayout.getLayoutParams());
        // The header's top margin is 30dp, converted to pixels with the display metrics.
        layoutParams.topMargin = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30,getResources().getDisplayMetrics());
        headerLayout.setLayoutParams(layoutParams);
        prevIcon.setOnClickListener(new AddHomeReplaceV5View$FirstOptionClickListener(this));
        nextIcon.setOnClickListener(new AddHomeReplaceV5View$SecondOptionClickListener(this));

        final ViewGroup.LayoutParams layoutParams1 = leftCardLayout.getLayoutParams();
        final ViewGroup.LayoutParams layoutParams2 = rightCardLayout.getLayoutParams();
        final ViewGroup.LayoutParams pageLayoutParams = pageContainer.getLayoutParams();
        // Width of one grid column: the screen width minus the dialog padding on both sides,
        // divided by the column count. For example, (1080 - 2 * 48) / 4 = 246 px, so both cards
        // are 246 px wide at scale 1.0.
        float width = (CommonUtil.getScreenWidthNoCache(getContext()) - getContext().getResources().getDimensionPixelOffset(R.dimen.replace_dialog_padding) * 2.0f) / gridDisplayModel2.getmGridWidth();
        //重置卡片宽度
        if (HomeRevisionUtils.isSeniorsVersion()) {
            layoutParams1.width = DensityUtil.dip2px(context, 109);
            layoutParams2.width = DensityUtil.dip2px(context, 109);
        } else {
            layoutParams1.width = (int) (width * HomeScaleUtil.getScale() - 0);
            layoutParams2.width = (int) (width * HomeScaleUtil.getScale() - 0);
            pageLayoutParams.width = (int) (context.getResources().getDimensionPixelOffset(R.dimen.indicator_downarrow_size) * HomeScaleUtil.getScale());
        }
        // With the UI change switch off, the cards get a minimum height equal to their width,
        // making them at least square, and their content is centred vertically.
        if (!HomeConfig.homeReplaceCustompageUiChangeRb()) {
            if (HomeRevisionUtils.isSeniorsVersion()) {
                leftCardLayout.setMinimumHeight(DensityUtil.dip2px(context, 109));
                rightCardLayout.setMinimumHeight(DensityUtil.dip2px(context, 109));
            } else {
                leftCardLayout.setMinimumHeight((int) (width * HomeScaleUtil.getScale()));
                rightCardLayout.setMinimumHeight((int) (width * HomeScaleUtil.getScale()));
            }
            rightCardLayout.setGravity(Gravity.CENTER_VERTICAL); //垂直居中
            leftCardLayout.setGravity(Gravity.CENTER_VERTICAL);  //垂直居中
        }
        // The tag views take the same width as the cards under them, so their text lines up with
        // each card.
        if (HomeConfig.appMarketNewStyleEnable()) {
            final ViewGroup.LayoutParams layoutParams3 = selectedMarkView.getLayoutParams();
            final ViewGroup.LayoutParams layoutParams4 = rightMarkView.getLayoutParams();
            if (HomeRevisionUtils.isSeniorsVersion()) {
                layoutParams3.width = DensityUtil.dip2px(context, 109);
                layoutParams4.width = DensityUtil.dip2px(context, 109);
            } else {
                layoutParams3.width = (int) (width * HomeScaleUtil.getScale() - 0);
                layoutParams4.width = (int) (width * HomeScaleUtil.getScale() - 0);
            }

            selectedMarkView.setLayoutParams(layoutParams3);
            rightMarkView.setLayoutParams(layoutParams4);
        }

        rightCardLayout.setLayoutParams(layoutParams2);
        leftCardLayout.setLayoutParams(layoutParams1);
        pageContainer.setLayoutParams(pageLayoutParams);

        // Scale shared by the tip, the arrow, the title and the replace text below: 1.3 in the
        // seniors version, otherwise the home scale.
        float newScale = HomeScaleUtil.getScale();

        if (HomeRevisionUtils.isSeniorsVersion()) {
            newScale = 1.3f;
        }
        // tip rul for more recommend
        tipText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimensionPixelSize(R.dimen.home_check_agreement_tip_tv_size) * newScale);
        ViewGroup.LayoutParams layoutParams3 = arrowView.getLayoutParams();
        // The arrow is 25 x 22 dp multiplied by the scale; at 1.3 that is 32.5 x 28.6 dp,
        // truncated to whole pixels.
        layoutParams3.width = (int) (DensityUtil.dip2px(context, 25) * newScale);
        layoutParams3.height = (int) (DensityUtil.dip2px(context, 22) * newScale);
        arrowView.setLayoutParams(layoutParams3);

        if (titleView2 != null) {
            // With the switch on, the title is 18dp times the scale. With it off, the title is a
            // fixed 16dp, the tag text is 10dp times the scale, and the tip text returns to its
            // unscaled dimension, overriding the scaled size set above.
            if (HomeConfig.homeReplaceCustompageUiChangeRb()) {
                titleView2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18 * newScale);
            } else {
                if (selectedMarkView != null) {
                    selectedMarkView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10 * newScale);
                }
                titleView2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                if (tipText != null) {
                    tipText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimensionPixelSize(R.dimen.home_check_agreement_tip_tv_size));
                }
            }
        }
        if (replaceTextView != null) {
            replaceTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11 * newScale);
        }
        // Posted to this view's queue, so it runs on the main thread after construction has
        // finished rather than inside it.
        post(new AddHomeReplaceV5View$WidthUpdateRunnable(this));
    }


    /**
     * A span count of 2 gives the two rows noted below. The snap helper pages by 2 rows times the
     * column count and reports page changes to ReplacePageChangeListener. recreateList detaches
     * the old helper before calling this again.
     */
    public final void setupGridLayout() {
        // two rows per page
        AddToHomeUtils.getRow();
        layoutManager = new ScrollGridLayoutManager(context, 2);
        recyclerView2.setLayoutManager(layoutManager);
        AddToHomeUtils.getRow();
        pagerSnapHelper = new GridPagerSnapHelper(2, gridDisplayModel2.getmGridWidth());
        pagerSnapHelper.attachToRecyclerView(recyclerView2);
        pagerSnapHelper.pageChangeListener = new ReplacePageChangeListener(this);
    }

    public RecyclerView.OnScrollListener scrollListener2 = new AddHomeReplaceV5View$ScrollStateListener(this);

    public BaseAddToHomeViewHolder.OnItemClickListner itemClickListener = new ViewHolderClickListener(this);

    public ComponentCallbacks componentCallbacks = new ConfigChangeListener(this);

    // Marks the visible item whose appId equals the current replace app as checked
    public void checkList() {
        // Only the children attached right now are visited, so holders that are scrolled off keep
        // their state until they are bound again.
        for (int i = 0; i < recyclerView2.getChildCount(); i++) {
            RecyclerView.ViewHolder viewHolder = ViewUtils.getViewHolder(recyclerView2, i);
            if (viewHolder instanceof BaseAddToHomeViewHolder) {
                BaseAddToHomeViewHolder holder = (BaseAddToHomeViewHolder) viewHolder;
                HomeLoggerUtils.debug(TAG, "checkList:" + holder.getAppId() + " mReplaceAppId:" + replaceAppId2);
                if (TextUtils.equals(holder.getAppId(), replaceAppId2)) {
                    // The placeholder mark is set only in recommend mode, and only on the holder
                    // whose id matches both the selection and AddToHomeUtils.numberText.
                    if (isRecommendMode && TextUtils.equals(AddToHomeUtils.numberText, replaceAppId2)) {
                        holder.setPlaceholderChecked(true);
                    }
                    holder.setChecked(true, false);
                } else {
                    holder.setChecked(false, false);
                }
            }
        }
    }

    public void bindSpm(Map extParams) {
        // Binds a fixed SPM and biz code, plus the caller's extra parameters, to this view for
        // manual log reporting.
        Torch.forView(this).setSpm("a14.b3453.c372608").setBizCode("ALIPAYHOME").addManualSpm(true).addExtParam(extParams)
                .bind();
    }

    /**
     * Makes the clicked holder the selection: it fills the right card, shows the tag when the app
     * is fewUseAppId, unchecks every other holder, stores the id and updates the tip and the log
     * data. A null holder is logged and nothing changes. A holder without gridItem gives an empty
     * name and a hidden tag.
     */
    public void itemClickEvent(BaseAddToHomeViewHolder viewHolder) {
        if (viewHolder == null) {
            HomeLoggerUtils.error(TAG, "itemClickEvent: viewHolder is null, return");
            return;
        }
        HomeGridAppItem appItem = viewHolder.gridItem;
        String appName = appItem != null ? appItem.appName : "";
        rightName.setText(appName);
        // In recommend mode the numberText placeholder shows only its icon, so the name is hidden.
        if (isRecommendMode && appItem != null && TextUtils.equals(AddToHomeUtils.numberText, appItem.appId)) {
            rightName.setVisibility(View.GONE);
        } else {
            rightName.setVisibility(View.VISIBLE);
        }
        ToolUtils.loadAppIconWithThemeCompat(appItem, rightIcon, true);
        if (appItem == null || !TextUtils.equals(appItem.appId, fewUseAppId)) {
            selectedMarkView.setAlpha(0.0f);
        } else {
            selectedMarkView.setAlpha(1.0f);
        }
        // Unchecks every other visible holder; in recommend mode it also clears their placeholder
        // mark. The holder that was clicked is left alone here.
        for (int i = 0; i < recyclerView2.getChildCount(); i++) {
            RecyclerView.ViewHolder otherHolder = ViewUtils.getViewHolder(recyclerView2, i);
            if (otherHolder != viewHolder && otherHolder instanceof BaseAddToHomeViewHolder) {
                if (isRecommendMode) {
                    BaseAddToHomeViewHolder holder = (BaseAddToHomeViewHolder) otherHolder;
                    if (TextUtils.equals(AddToHomeUtils.numberText, holder.getAppId())) {
                        holder.setPlaceholderChecked(false);
                    }
                }
                ((BaseAddToHomeViewHolder) otherHolder).setChecked(false, false);
            }
        }
        // The previous selection is handled separately, because it may no longer be among the
        // visible children.
        BaseAddToHomeViewHolder previousHolder = selectedViewHolder;
        if (previousHolder != viewHolder && previousHolder != null) {
            // The placeholder mark is cleared only when the selection moves from the placeholder
            // to a real app.
            if (TextUtils.equals(AddToHomeUtils.numberText, previousHolder.getAppId())
                    && !TextUtils.equals(AddToHomeUtils.numberText, viewHolder.getAppId())) {
                selectedViewHolder.setPlaceholderChecked(false);
            }
            selectedViewHolder.setChecked(false, false);
        }
        replaceAppId2 = viewHolder.getAppId();
        updateTipText(sourceAppName, replaceAppId2, viewHolder.getAppName(), extraTipText);
        // Log data for the confirm button has three cases. Desktop sort uses the before/after
        // ordering map. A selected recommend-mode placeholder uses the source app id. Any other
        // click uses the clicked id.
        if (recommendInfo != null && recommendInfo.isDesktopSort()) {
            setDesktopSortUep(bottomDialog2, getDeskSortParams(replaceAppId2));
            SpmLogUtil.autoLog(this, "a14.b3453.c416594", getDeskSortParams(replaceAppId2), true);
        } else if (isRecommendMode && TextUtils.equals(AddToHomeUtils.numberText, replaceAppId2)) {
            setButtonUep(bottomDialog2, getSpmExtMap(sourceAppId));
        } else {
            setButtonUep(bottomDialog2, getSpmExtMap(replaceAppId2));
        }
        // Assigned last, so the comparison above still sees the earlier selection.
        selectedViewHolder = viewHolder;
    }

    /**
     * Rebuilds the grid from saved state, doing nothing if any of the four parts is null. The old
     * snap helper is detached first, then the layout, a new adapter, the cards and the list are
     * set again. The selection and tip are restored, the clicked holder is found after layout, and
     * the click listener and indicator are reattached. Any exception is logged and swallowed,
     * which can leave the grid partly rebuilt.
     */
    public void recreateList() {
        if (replaceAdapter != null && appModels2 != null && pagerSnapHelper != null && recyclerView2 != null) {
            HomeLoggerUtils.debug(TAG, "recreateList: originReplaceAppName = " + originReplaceAppName);
            try {
                pagerSnapHelper.detach();
                pagerSnapHelper = null;
                setupGridLayout();
                replaceAdapter = new AddHomeReplaceAdapterV2(context);
                ViewUtils.resetScreenWidth();
                recyclerView2.setAdapter(replaceAdapter);
                setApp(sourceAppName, leftAppModel, rightAppModel);
                // A new ArrayList is passed, so the adapter's list is a separate list from
                // appModels2.
                replaceAdapter.setAppList(new ArrayList<>(appModels2), leftAppModel, fewUseAppId, gridDisplayModel2,
                        showDefaultTip, selectedIndex, canAddToAll);
                // Unlike the constructor's one-page cache, this caches a view for every item.
                recyclerView2.setItemViewCacheSize(replaceAdapter.getItemCount());
                replaceAppId2 = savedReplaceAppId;
                updateTipText(sourceAppName, replaceAppId2, originReplaceAppName, extraTipText);
                setPreViewHolder();
                setItemClick();
                setGridIndicator();
                return;
            } catch (Exception e) {
                HomeLoggerUtils.error(TAG, "recreateList: ", e);
                return;
            }
        }
        HomeLoggerUtils.debug(TAG, "recreateList: return");
    }

    /**
     * Returns the index of the first movable app when the movable rule is on. Otherwise, or when
     * the list is null or nothing is movable, it returns 0. For example, [fixed, fixed, movable]
     * gives 2.
     */
    public static int getFirstEditableAppIndex(List<BaseGridItemModel> appList) {
        if (HomeRevisionUtils.shouldUseMovable() && appList != null) {
            for (int i = 0; i < appList.size(); i++) {
                HomeGridAppItem homeGridAppItem = appList.get(i);
                if (homeGridAppItem != null && homeGridAppItem.moveable) {
                    return i;
                }
            }
        }
        return 0;
    }

    // 获取目标应用更换前后的参数
    public Map<String, String> getDeskSortParams(String target) {
        // appid_Ordering is the recommended app, appid_Reordering is the target chosen now, and
        // appid_Rec is the recommendation's replace app.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("appid_Ordering", recommendInfo.getRecAppId());
        params.put("appid_Reordering", target);
        params.put("appid_Rec", recommendInfo.getReplaceAppId());
        return params;
    }

    //获取最少使用的可替换应用id
    public String getFewUseAppId(List<BaseGridItemModel> appModels, List<String> appIdPool) {
        // Walks appModels in grid order, not pool order, so the first qualifying grid position
        // wins. appModels must be non-null; a null pool simply yields "".
        String appId = "";
        for (int i = 0; i < appModels.size(); i++) {
            HomeGridAppItem homeGridAppItem = appModels.get(i);
            if (homeGridAppItem != null && appIdPool != null && appIdPool.contains(homeGridAppItem.appId)) {
                if (!HomeRevisionUtils.shouldUseMovable() || homeGridAppItem.moveable) {
                    appId = homeGridAppItem.appId;
                    break;
                }
            }
        }
        HomeLoggerUtils.debug(TAG, "getFewUseAppId, appId: " + appId);
        return appId;
    }

    /**
     * 获取默认应用 加号
     */
    public String getMoreText() {
        HomeLanguageUtils.Holder.INSTANCE.getString(getContext(), R.string.more);
        return HomeGridRecyclerAdapter.createMoreItem(context).appName;
    }

    @Override
    public String getReplaceAppId() {
        return replaceAppId2;
    }

    @Override
    @Nullable
    public BaseGridItemModel getReplaceAppModel() {
        // Linear scan that returns the first model whose appId matches; it returns null for an
        // empty selection, a null or empty list, or no match.
        if (!TextUtils.isEmpty(replaceAppId2) && appModels2 != null && !appModels2.isEmpty()) {
            for (int i = 0; i < appModels2.size(); i++) {
                BaseGridItemModel appItem = appModels2.get(i);
                if (appItem != null && TextUtils.equals(replaceAppId2, appItem.appId)) {
                    return appItem;
                }
            }
        }
        return null;
    }

    /**
     * Picks the app to be replaced and its display name as a Pair of id and title. A given
     * fewUseAppId is used with fewUseApp's index-page name, or an empty title if fewUseApp is
     * null. Without one, canAddToAll gives an empty id and the last item's name, with both empty
     * for an empty list. Otherwise the app at getFirstEditableAppIndex is used, so that branch
     * needs a non-empty list because index 0 is read when nothing is movable.
     */
    public Pair getReplacedAppIdAndTitle(boolean canAddToAll, String fewUseAppId, App fewUseApp, List<BaseGridItemModel> appModels) {
        String replacedTitle = "";
        String replacedAppId = "";

        if (TextUtils.isEmpty(fewUseAppId)) {
            if (canAddToAll) {
                if (!appModels.isEmpty()) {
                    BaseGridItemModel lastAppItem = appModels.get(appModels.size() - 1);
                    if (lastAppItem != null) {
                        replacedTitle = lastAppItem.appName;
                    }
                }
            } else {
                BaseGridItemModel fewUseHomeAppItem = appModels.get(getFirstEditableAppIndex(appModels));
                if (fewUseHomeAppItem != null) {
                    replacedAppId = fewUseHomeAppItem.appId;

                    replacedTitle = fewUseHomeAppItem.appName;
                }
            }
        } else {
            replacedAppId = fewUseAppId;
            if (fewUseApp != null) {
                replacedTitle = fewUseApp.getName(AlipayHomeConstants.STAGE_CODE_INDEX_PAGE);
            }
        }

        Pair result = new Pair(replacedAppId, replacedTitle);

        HomeLoggerUtils.debug(TAG, "getReplacedAppIdAndTitle, result: " + result + ", canAddToAll:" + canAddToAll
                + ", fewUseAppId:" + fewUseAppId + "fewUseApp: " + fewUseApp + ", appList: " + appModels);
        return result;
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        HomeLoggerUtils.debug(TAG, "onWindowFocusChanged: hasWindowFocus = " + hasWindowFocus);
        // Losing focus, or having no pending replace, leaves the view unchanged; otherwise
        // FocusWidthUpdater runs on the main thread.
        if (!hasWindowFocus || pendingReplaceCount == 0) {
            return;
        }
        ThreadUtils.runOnMainThread(new FocusWidthUpdater(this));
    }

    /**
     * Register for device configuration change notifications from the system.
     */
    public void registerComponentCallbacks() {
        HomeLoggerUtils.debug(TAG, "registerComponentCallbacks: ");
        if (null == context) {
            return;
        }
        // The context keeps a reference to componentCallbacks until unregisterComponentCallbacks
        // is called, so each register must be paired with an unregister.
        context.registerComponentCallbacks(componentCallbacks);
    }

    /**
     * Fills the two cards: the left card gets the source name and fewUseHomeAppItem's icon, and
     * the right card gets recommendHomeApp's name and icon (an empty name if it is null). Names
     * are 13dp times the scale, or a fixed 20dp in the seniors version.
     */
    public void setApp(String fromAppName, BaseGridItemModel fewUseHomeAppItem, BaseGridItemModel recommendHomeApp) {
        float scale = HomeScaleUtil.getScale();
        float textSize = 13 * scale;
        if (HomeRevisionUtils.isSeniorsVersion()) {
            textSize = 20.0f;
        }
        String recommendAppName = "";
        if (recommendHomeApp != null) {
            recommendAppName = recommendHomeApp.appName;
        }

        leftName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
        leftName.setText(fromAppName);

        rightName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
        rightName.setText(recommendAppName);

        if (!HomeConfig.homeReplaceCustompageUiChangeRb()) {
            leftName.setTextColor(AUTokenManager.getToken(getContext(), ColorToken.COLOR_TEXT_PRIMARY));
            rightName.setTextColor(AUTokenManager.getToken(getContext(), ColorToken.COLOR_TEXT_PRIMARY));
        }

        // A single LayoutParams object is set on both dividers, so both share the same height:
        // 16dp in the seniors version, otherwise the old divider size times the scale.
        int dividerSize_old = getContext().getResources().getDimensionPixelOffset(R.dimen.add_replace_item_divider_size_old);
        ViewGroup.LayoutParams dividerLayoutParams = leftDivider.getLayoutParams();
        if (HomeRevisionUtils.isSeniorsVersion()) {
            dividerLayoutParams.height = DensityUtil.dip2px(context, 16);
        } else {
            dividerLayoutParams.height = (int) (dividerSize_old * scale);
        }
        leftDivider.setLayoutParams(dividerLayoutParams);
        rightDivider.setLayoutParams(dividerLayoutParams);

        ToolUtils.loadAppIconWithThemeCompat(fewUseHomeAppItem, leftIcon, true);
        ToolUtils.loadAppIconWithThemeCompat(recommendHomeApp, rightIcon, true);

        RelativeLayout.LayoutParams leftParam = (RelativeLayout.LayoutParams) leftName.getLayoutParams();
        RelativeLayout.LayoutParams rightParam = (RelativeLayout.LayoutParams) rightName.getLayoutParams();
        // The gap between icon and name is a dimension times the home scale, applied as the top
        // margin of both names.
        int gap = (int) (getContext().getResources().getDimensionPixelOffset(R.dimen.pre_big_icon_app_name_gap) * HomeScaleUtil.getScale());
        leftParam.setMargins(0, gap, 0, 0);
        rightParam.setMargins(0, gap, 0, 0);
        leftName.setLayoutParams(leftParam);
        rightName.setLayoutParams(rightParam);

        if (isRecommendMode &&  recommendHomeApp != null &&
                TextUtils.equals(AddToHomeUtils.numberText, recommendHomeApp.appId)) {
            rightName.setVisibility(View.GONE);
        } else {
            rightName.setVisibility(View.VISIBLE);
        }
        if (HomeConfig.homeReplaceCustompageUiChangeRb()) {
            leftCardLayout.setBackgroundResource(R.drawable.home_widget_app_entry_bg_grey);
            rightCardLayout.setBackgroundResource(R.drawable.home_widget_app_entry_bg_grey);
        } else {
            // One GradientDrawable instance is set as the background of both cards, so any change
            // to it shows on both.
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setShape(GradientDrawable.RECTANGLE);
            gradientDrawable.setColor(AUTokenManager.getToken(getContext(), ColorToken.COLOR_GREY_CARD));
            gradientDrawable.setCornerRadius(DensityUtil.dip2px(context, 8));
            leftCardLayout.setBackground(gradientDrawable);
            rightCardLayout.setBackground(gradientDrawable);
        }
    }

    @Override
    public void setApps(String justAddAppId, List<String> appIdPool, boolean canAddToAll, Context context, String editSource, HRecommendAppV2Info info, boolean isRecommendMode) {
        sourceAppId = justAddAppId;
        this.editSource = editSource;
        if (info != null && info.isDesktopSort()) {
            recommendInfo = info;
            this.canAddToAll = true;
        } else {
            this.isRecommendMode = isRecommendMode;
        }
        orderedExecutor2.submit("KEY_ADD_HOME_REPLACE", new AddHomeReplaceV5View$LoadAppsRunnable(this, justAddAppId, appIdPool, info, context, canAddToAll, editSource));
    }

    @Override
    public void setBottomDialogAndLisnter(AUPopFloatDialog auPopFloatDialog, View.OnClickListener onClickListener) {
        bottomDialog2 = auPopFloatDialog;
        bottomDialogListener = onClickListener;
    }

    public View.OnClickListener bottomDialogListener;

    /**
     * The page count is the ceiling of item count over (columns * 2). With 4 columns and 11 items:
     * 11 / 8 rounds up to 2 pages, so the indicator shows 2 and only the next arrow is visible.
     * With 8 items, or 0, there is one page or none, so the indicator is INVISIBLE but keeps its
     * space and both arrows are gone.
     */
    public void setGridIndicator() {
        if (replaceAdapter == null) {
            return;
        }
        int itemCount = replaceAdapter.getItemCount();
        AddToHomeUtils.getRow();
        int maxCountPerPage = replaceAdapter.gridDisplayModel.getmGridWidth() * 2;
        int totalPages = (int) Math.ceil((double)itemCount / (double)maxCountPerPage);

        if (totalPages > 1) {
            pageIndicator.setVisibility(VISIBLE);
            pageIndicator.setPageCount(totalPages);
            prevIcon.setVisibility(View.GONE);
            nextIcon.setVisibility(View.VISIBLE);
        } else {
            pageIndicator.setVisibility(INVISIBLE);
            prevIcon.setVisibility(View.GONE);
            nextIcon.setVisibility(View.GONE);
        }
    }

    public void setItemClick () {
        // The listener is lost when the adapter is replaced, so this must follow every new
        // adapter.
        replaceAdapter.itemClickListener = itemClickListener;
    }

    public void setPreViewHolder() {
        if (recyclerView2 == null) {
            return;
        }
        // Posted to the RecyclerView, so the search runs on the main thread after the current call
        // returns, not inside it.
        recyclerView2.post(new PreViewHolderFinder(this));
    }

    public final void setReplaceText(String appId) {
        // When the numberText placeholder is chosen the button reads as cancel; for any other id
        // it reads as replace.
        if (TextUtils.equals(appId, AddToHomeUtils.numberText)) {
            replaceTextView.setText(HomeLanguageUtils.Holder.INSTANCE.getString(context,R.string.bbpay_cancel));
            return;
        }
        replaceTextView.setText(HomeLanguageUtils.Holder.INSTANCE.getString(context,R.string.replace_old));
    }

    /**
     * To unregister for device configuration change notifications from the system.
     */
    public void unregisterComponentCallbacks() {
        HomeLoggerUtils.debug(TAG, "unregisterComponentCallbacks: ");
        if (null == context) {
            return;
        }
        // Does nothing when either the context or the callbacks are null.
        if (null != componentCallbacks) {
            context.unregisterComponentCallbacks(componentCallbacks);
        }
    }

    /**
     * Chooses the tip text and the confirm-button label from the current mode. realText and the
     * default-or-product formatting are shown only in the last branch. The canAddToAll branch uses
     * fixed strings, and recommend mode builds its own title and removal line. cancelText is used
     * only for the dialog button.
     */
    public void updateTipText(String fromAppName, String toAppId, String toAppName, String extraTipText) {
        String tipText = HomeLanguageUtils.Holder.INSTANCE.getString(getContext(), R.string.add_home_replace_tip);
        String cancelText = HomeLanguageUtils.Holder.INSTANCE.getString(getContext(), R.string.add_to_home_cancel_new);
        BaseGridItemModel gridItemModel = getReplaceAppModel();
        String realText;
        // A selected app that carries recommendModel or replaceRecommend data switches to the
        // cancel-content format.
        boolean productSet = gridItemModel != null && (gridItemModel.recommendModel != null || gridItemModel.replaceRecommend != null);
        if (showDefaultTip && !productSet) {
            // With no selection, the tip switches to the second format filled with the source
            // app's name, and the button shows the base cancel label.
            if (TextUtils.isEmpty(toAppId)) {
                tipText = HomeLanguageUtils.Holder.INSTANCE.getString(getContext(), R.string.add_home_replace_tip2);
                cancelText = HomeLanguageUtils.Holder.INSTANCE.getString(getContext(), R.string.base_cancel);
                toAppName = fromAppName;
            }
            // The format takes two arguments, the target app name and extraTipText, in that order.
            realText = String.format(tipText, toAppName, extraTipText);
        } else {
            String textResourceId = HomeLanguageUtils.Holder.INSTANCE.getString(getContext(), R.string.add_to_home_cancel_content);
            if (HomeConfig.homeTextChangeRollBack()) {
                textResourceId = HomeLanguageUtils.Holder.INSTANCE.getString(getContext(), R.string.home_add_desktop_content_new);
            }

            realText = String.format(textResourceId, toAppName);
        }

        // The local String tipText shadows the field, so the TextView is reached through
        // this.tipText.
        this.tipText.setVisibility(VISIBLE);
        if (canAddToAll) {
            this.tipText.setText(HomeConfig.homeTextChangeRollBack() ? HomeLanguageUtils.Holder.INSTANCE.getString(getContext(), R.string.share_to_fri_dialog_accept)
                : HomeLanguageUtils.Holder.INSTANCE.getString(getContext(), R.string.add_home_replace_add_tip));
        } else if (isRecommendMode) {
            String fullText = HomeLanguageUtils.Holder.INSTANCE.getString(getContext(), R.string.add_recommend_replace_tip);
            String title = String.format(fullText, fromAppName);
            this.tipText.setText(title);

            String content = String.format(HomeLanguageUtils.Holder.INSTANCE.getString(getContext(), R.string.add_recommend_replace_remove_tip),toAppName);

            float fontSize = tipTextView.getTextSize();
            Paint paint = new Paint();
            paint.setTextSize(fontSize);
            float fontLen = paint.measureText(content);
            // Content wider than 80% of the measured width is left-aligned. For a measured width
            // of 1000 px, 850 px of text exceeds 800 px and is left-aligned. Before the first
            // measure the width is 0, so any non-empty text is left-aligned.
            if(fontLen > (float) (getMeasuredWidth() * 0.8)){
                tipTextView.setGravity(Gravity.LEFT);
            } else {
                tipTextView.setGravity(Gravity.CENTER_HORIZONTAL);
            }
            tipTextView.setText(content);

            // The removal line is hidden, though it keeps its space, when the placeholder is
            // chosen.
            if (TextUtils.equals(toAppId, AddToHomeUtils.numberText)) {
                tipLayout.setVisibility(INVISIBLE);
            } else {
                tipLayout.setVisibility(VISIBLE);
            }
            setReplaceText(toAppId);
        } else {
            this.tipText.setText(realText);
        }

        // The button label changes only when both the dialog and its listener were set through
        // setBottomDialogAndLisnter.
        if (bottomDialog2 != null && bottomDialogListener != null) {
            bottomDialog2.setConfirmButton(cancelText, bottomDialogListener);
        }
    }

}
