/*
 * Vertical add-or-replace panel: a left card for the app being added and a right card for the
 * home-grid app it would replace. Below them sit a tip line with an arrow and a grid of all home
 * apps, either always shown or behind a more toggle. setApps starts a background LoadAppsTask on
 * the ordered executor, whose BindTipTask then fills cards, adapter and tip on the main handler
 * and installs the item click listener. Taps, scroll stops and the toggle all update shared public
 * fields here (replaceAppId3, the pop-tip flags, moreExpanded, extParams). updateTipText rebuilds
 * the confirm button from these fields once setBottomDialogAndLisnter has supplied the dialog and
 * listener.
 */
package com.alipay.android.phone.home.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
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

import com.alipay.android.phone.home.addtohome.AddHomeReplaceAdapter;
import com.alipay.android.phone.home.data.model.BaseGridItemModel;
import com.alipay.android.phone.home.data.model.HRecommendAppV2Info;
import com.alipay.android.phone.home.homegrid.HomeGridRecyclerAdapter;
import com.alipay.android.phone.home.util.AlipayHomeConstants;
import com.alipay.android.phone.home.util.HomeConfig;
import com.alipay.android.phone.home.util.HomeLanguageUtils;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.android.phone.home.util.HomeRevisionUtils;
import com.alipay.android.phone.home.util.HomeScaleUtil;
import com.alipay.android.phone.home.util.ToolUtils;
import com.alipay.android.phone.torchlog.alipay.Torch;
import com.alipay.mobile.antui.basic.AULinearLayout;
import com.alipay.mobile.antui.basic.AURelativeLayout;
import com.alipay.mobile.antui.basic.AUTextView;
import com.alipay.mobile.antui.dialog.AUPopFloatDialog;
import com.alipay.mobile.antui.iconfont.AUIconView;
import com.alipay.mobile.antui.tokens.AUTokenManager;
import com.alipay.mobile.antui.tokens.ColorToken;
import com.alipay.mobile.antui.utils.DensityUtil;
import com.alipay.mobile.antui.utils.DrawableUtils;
import com.alipay.mobile.framework.AlipayApplication;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.common.OrderedExecutor;
import com.alipay.mobile.framework.service.common.TaskScheduleService;
import com.alipay.mobile.framework.service.ext.openplatform.app.App;
import com.alipay.mobile.framework.service.ext.openplatform.modle.HomeGridAppItem;
import com.alipay.mobile.socialcardwidget.businesscard.utils.CommonUtil;

import home.addhome.AddHomeEventListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import android.util.Pair;

/**
 * add/replace页面， 9宫格视
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class AddHomeReplaceV4View extends AddHomeReplaceV3View {

    public TextView tipText;//提示把icon拖拽到桌面的文案
    public View arrowView;//箭头icon

    public RelativeLayout leftCard;
    public RelativeLayout rightCard;
    public ImageView leftIcon;
    public TextView leftName;
    public ImageView rightIcon;
    public TextView rightName;
    public RecyclerView recyclerView3;
    public AURelativeLayout leftTipLayout;
    public AURelativeLayout moreLayout;
    public AUTextView toggleText;
    public AUTextView leftTipText;
    public AUTextView rightTipText;
    public View leftDivider;
    public View rightDivider;
    public AULinearLayout contentLayout;

    public AddHomeReplaceAdapter adapter2;

    public GridLayoutManager gridLayoutManager2;
    /**
     * Full home grid list written by the load task; getReplaceAppModel searches it by id.
     */
    public List<BaseGridItemModel> appModels3;
    /**
     * First grid app found among the candidate ids; it is empty when none matches.
     */
    public String fewUseAppId;
    /**
     * Id of the app chosen for replacement. Empty means nothing is replaced, which updateTipText
     * turns into the add-to-all tip when adding to all is allowed.
     */
    public String replaceAppId3 = "";
    public Map<String, String> extParams = new HashMap<>();
    public Context context3;
    /**
     * Bound to the main looper so the background load can post view work back to the UI thread.
     */
    public Handler uiHandler = new Handler(Looper.getMainLooper());
    public AUPopFloatDialog bottomDialog3;
    public TaskScheduleService taskScheduleService3 = (TaskScheduleService) AlipayApplication.getInstance().getMicroApplicationContext().findServiceByInterface(TaskScheduleService.class.getName());
    /**
     * Acquired once per view; setApps submits every load under the same key.
     */
    public OrderedExecutor orderedExecutor3 = taskScheduleService3.acquireOrderedExecutor();
    /**
     * replaceSelected, tipReady and canAddToAll2 are the flags refreshPopTip tests together. They
     * are set by an item tap, by the delayed bubble task and by the bind task, in that order.
     */
    public boolean replaceSelected = false;
    public boolean tipReady = false;
    public boolean canAddToAll2 = true;
    public HomeRevisionUtils.GridDisplayModel gridDisplayModel;
    /**
     * Starts collapsed and is flipped by the toggle click listener.
     */
    public boolean moreExpanded = false;
    public AUIconView expandIcon;
    public AUIconView collapseIcon;
    public AUTextView titleText;
    /**
     * Stored by setBottomDialogAndLisnter; updateTipText resets the confirm button only when both
     * this and bottomDialog3 are set.
     */
    public OnClickListener confirmClickListener;


    // 滚动监听
    public RecyclerView.OnScrollListener scrollListener3 = new AddHomeReplaceV4View$ScrollListener(this);

    public AddHomeReplaceV4View(@NonNull Context context) {
        super(context);
        context3 = context;
        // Inflating into this view has to come before every findViewById below.
        LayoutInflater.from(context).inflate(R.layout.widget_add_home_replace_v4, this, true);
        setGravity(Gravity.CENTER_HORIZONTAL); // 线性居中
        setOrientation(LinearLayout.VERTICAL); //纵向布局
        titleText = (AUTextView)findViewById(R.id.home_add_replace_title_text);
        titleText.setText(HomeConfig.homeTextChangeRollBack() ? HomeLanguageUtils.LanguageResolver.instance.getString(context, R.string.addHomeTitle2V4) : HomeLanguageUtils.LanguageResolver.instance.getString(context, R.string.addHomeTitle4));



        leftCard = (RelativeLayout) findViewById(R.id.left_app);
        // Both cards use the same child ids, so their lookups are scoped to each card rather than
        // to the whole view.
        leftIcon = (ImageView) leftCard.findViewById(R.id.addHomeAppImg);
        leftName = (TextView) leftCard.findViewById(R.id.addHomeAppTitle8);
        leftTipLayout = (AURelativeLayout)findViewById(R.id.home_left_tip_layout);

        rightCard = (RelativeLayout) findViewById(R.id.addHomeAppParent);
        moreLayout = (AURelativeLayout) findViewById(R.id.addHomeRightEnterMore);
        expandIcon = (AUIconView) findViewById(R.id.show_more_down);
        collapseIcon = (AUIconView) findViewById(R.id.show_more_up);
        contentLayout = (AULinearLayout)findViewById(R.id.addHomeContentLayout);


        rightIcon = (ImageView) rightCard.findViewById(R.id.addHomeAppImg);
        rightName = (TextView) rightCard.findViewById(R.id.addHomeAppTitle8);

        toggleText = (AUTextView) moreLayout.findViewById(R.id.add_home_show_more_text);

        leftTipText = (AUTextView) leftTipLayout.findViewById(R.id.home_left_tip_text);
        // Both tip labels stay VISIBLE at alpha 0 so they keep their space; the left one is later
        // shown or hidden through alpha alone.
        leftTipText.setVisibility(View.VISIBLE);
        leftTipText.setAlpha(0.0f);

        rightTipText = (AUTextView) findViewById(R.id.home_right_tip_text);
        rightTipText.setVisibility(View.VISIBLE);
        rightTipText.setAlpha(0.0f);
        if (HomeConfig.appMarketNewStyleEnable()) {
             //放大字体
            leftTipText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11 * HomeScaleUtil.getScale());//m11
            leftTipText.setText(HomeLanguageUtils.LanguageResolver.instance.getString(context, R.string.home_top_suggetion2));
            rightTipText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11 * HomeScaleUtil.getScale());//m11
            rightTipText.setText(HomeLanguageUtils.LanguageResolver.instance.getString(context, R.string.home_top_suggetion2));
        }
        leftDivider = leftCard.findViewById(R.id.addHomeDivider);
        rightDivider = rightCard.findViewById(R.id.addHomeDivider);
        recyclerView3 = (RecyclerView) findViewById(R.id.addHomeRecyclerView);
        gridDisplayModel = HomeRevisionUtils.getGridDisplayModel(context3);//  获取9宫格信息
        // Span count equals the column count of the current grid display model, so this grid
        // matches the home grid's width.
        gridLayoutManager2 = new GridLayoutManager(context3, gridDisplayModel.getmGridWidth());
        recyclerView3.setLayoutManager(gridLayoutManager2);
        arrowView = findViewById(R.id.add_to_home_arrow);
        recyclerView3.addOnScrollListener(scrollListener3);


        tipText = (TextView) findViewById(R.id.dialogTip21);
        tipText.setText(HomeLanguageUtils.LanguageResolver.instance.getString(getContext(), R.string.addToHomeTipV4));
        FrameLayout frameLayout = (FrameLayout) findViewById(R.id.replace_layout);

        adapter2 = new AddHomeReplaceAdapter(context3);
        recyclerView3.setAdapter(adapter2);
        // Mode 2 shows the grid permanently with 30dp margins and no toggle; any other value shows
        // the toggle, starting collapsed.
        if (HomeConfig.homeChangeReplaceRecApp() == 2) {
            MarginLayoutParams params = (MarginLayoutParams) contentLayout.getLayoutParams();
            params.topMargin = (int) TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, (float) 30, getResources().getDisplayMetrics());
            contentLayout.setLayoutParams(params);
            ((MarginLayoutParams)recyclerView3.getLayoutParams()).bottomMargin = (int) TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, (float) 30, getResources().getDisplayMetrics());
            recyclerView3.setLayoutParams(((MarginLayoutParams)recyclerView3.getLayoutParams()));
            moreLayout.setVisibility(View.GONE);
            recyclerView3.setVisibility(View.VISIBLE);
        } else {
            moreLayout.setVisibility(View.VISIBLE);
            toggleText = (AUTextView) moreLayout.findViewById(R.id.add_home_show_more_text);
            toggleText.setText(HomeLanguageUtils.LanguageResolver.instance.getString(context, R.string.moreAppTitle));
            toggleText.setVisibility(View.VISIBLE);

            // Records "true" only if the more-apps label equals the open label, so it normally
            // records "false" for the collapsed start.
            extParams.put("newisopen",
                    String.valueOf(toggleText.getText().equals(HomeLanguageUtils.LanguageResolver.instance.getString(context3, R.string.addHomeAppMoreOpen))));
            moreLayout.setOnClickListener(new AddHomeReplaceV4View$ToggleClickListener(this, context));
            if (moreLayout != null) {
                Torch.forView(moreLayout)
                        .setSpm("a14.b3453.c372608.d472814")
                        .setBizCode("ALIPAYHOME")
                        .addManualSpm(true)
                        .setLogEventListener(new AddHomeEventListener(this))
                        .bind();
            }
        }

        ViewGroup.LayoutParams layoutParams = leftCard.getLayoutParams();
        ViewGroup.LayoutParams layoutParams2 = rightCard.getLayoutParams();
        // Width of one grid cell: screen width minus two item intervals, divided by the column
        // count. For example, a 1080px screen, 30px interval and 4 columns give 255px.
        float oneWidth = (CommonUtil.getScreenWidthNoCache(getContext()) - getContext().getResources().getDimensionPixelOffset(R.dimen.common_interval_betwee_item) * 2f)
                / gridDisplayModel.getmGridWidth();
        // The seniors version uses fixed 109dp cards. Otherwise a card is one cell times the
        // scale, so 255px at scale 1.2 becomes 306px.
        if (HomeRevisionUtils.isSeniorsVersion()) {// 长辈版
            layoutParams.width = DensityUtil.dip2px(context3, 109);
            layoutParams2.width = DensityUtil.dip2px(context3, 109);
        } else {
            layoutParams.width = (int) (oneWidth * HomeScaleUtil.getScale());
            layoutParams2.width = (int) (oneWidth * HomeScaleUtil.getScale());
        }
        rightCard.setLayoutParams(layoutParams2);
        leftCard.setLayoutParams(layoutParams);
        // Tip labels get the same width as their cards so each lines up under its card.
        if (HomeConfig.appMarketNewStyleEnable()) {
            ViewGroup.LayoutParams leftUnderlineParams = leftTipText.getLayoutParams();
            ViewGroup.LayoutParams rightUnderlineParams = rightTipText.getLayoutParams();
            if (HomeRevisionUtils.isSeniorsVersion()) {// 长辈版
                leftUnderlineParams.width = DensityUtil.dip2px(context3, 109);
                rightUnderlineParams.width = DensityUtil.dip2px(context3, 109);
            } else {
                leftUnderlineParams.width = (int) (oneWidth * HomeScaleUtil.getScale());
                rightUnderlineParams.width = (int) (oneWidth * HomeScaleUtil.getScale());
            }
            leftTipText.setLayoutParams(leftUnderlineParams);
            rightTipText.setLayoutParams(rightUnderlineParams);
        }

        // One scale drives the tip, arrow, title, toggle and icon sizes; the seniors version
        // forces 1.3, so the arrow's width becomes 1.3 times 25dp in pixels.
        float scale = HomeScaleUtil.getScale();
        if (HomeRevisionUtils.isSeniorsVersion()) {// 长辈版
            scale = 1.3f;
        }
        tipText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimensionPixelSize(R.dimen.add_to_home_tip_text_size) * scale);
        ViewGroup.LayoutParams arrowLp = arrowView.getLayoutParams();
        arrowLp.width = (int)(DensityUtil.dip2px(context3, 25) * scale);
        arrowLp.height = (int)(DensityUtil.dip2px(context3, 22) * scale);
        arrowView.setLayoutParams(arrowLp);
        if (titleText != null) {
            titleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18 * scale);
        }
        if (toggleText != null) {
            toggleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12 * scale);// m12
        }
        if (expandIcon != null) {
            expandIcon.setIconfontSize(DensityUtil.dip2px(context3, 12) * scale);// m12
        }
        if (collapseIcon != null) {
            collapseIcon.setIconfontSize(DensityUtil.dip2px(context3, 12) * scale);// m12
        }
    }

    /**
     * Returns the index of the first non-null movable item when the movable rule applies,
     * otherwise 0. For example, [fixed, movable, movable] gives 1; a null list, no movable entry,
     * or the rule being off all give 0.
     */
    public static int getFirstEditableAppIndex(List<BaseGridItemModel> list) {
        int index = 0;
        if (HomeRevisionUtils.shouldUseMovable() && list != null) {
            for (int i = 0; i < list.size(); i++) {
                HomeGridAppItem object = list.get(i);
                if (object != null && object.moveable) {
                    index = i;
                    break;
                }
            }
        }
        return index;
    }

    /**
     * Binds view-level Torch tracking to this panel with the given map as extra parameters.
     */
    public void bindReplaceViewUep(Map<String, String> map) {
        Torch.forView(this).setSpm("a14.b3453.c372608")
                .setBizCode("ALIPAYHOME")
                .addManualSpm(true)
                .addExtParam(map)
                .bind();
    }

    /**
     * Walks the grid list in its own order, so grid order decides among the candidates: list [A,
     * B, C] with candidates [C, B] gives B. Movability is required only when the movable rule
     * applies, and "" is returned when nothing matches.
     */
    public String getFewUseAppId(List<BaseGridItemModel> list, List<String> candidateAppIds) {
        String appId = "";
        // 取第一个在候选列表中的应用，启用可移动规则时还须可移动
        for (int i = 0; i < list.size(); i++) {
            HomeGridAppItem item = list.get(i);
            if (item != null && candidateAppIds != null && candidateAppIds.contains(item.appId) && (!HomeRevisionUtils.shouldUseMovable() || item.moveable)) {
                appId = item.appId;
                break;
            }
        }
        HomeLoggerUtils.debug("AddHomeReplaceV4View", "getFewUseAppId, appId: " + appId);
        return appId;
    }


    public String getMoreText() {
        HomeLanguageUtils.LanguageResolver.instance.getString(getContext(), R.string.home_who_more);
        // The returned text is the name of the more item that the home grid adapter builds; tip
        // strings take it as their more-text argument.
        HomeGridAppItem itemModel = HomeGridRecyclerAdapter.createMoreItem(context3);
        return itemModel.appName;
    }

    @Override
    public String getReplaceAppId() {
        return replaceAppId3;
    }

    /**
     * 刷新状态
     */
    public void refreshPopTip() {
        GridLayoutManager layoutManager = gridLayoutManager2;
        if (layoutManager != null) {
            layoutManager.findLastVisibleItemPosition();
        }
        if (canAddToAll2 && !replaceSelected && tipReady) {
            AddHomeReplaceAdapter adapterWrapper = adapter2;
            if (adapterWrapper != null) {
                adapterWrapper.getItemCount();
            }
        }
    }


    @Override
    @Nullable
    public BaseGridItemModel getReplaceAppModel() {
        // Linear search for replaceAppId3 in appModels3, where the first match wins if ids repeat.
        // It returns null for an empty id, a missing or empty list, or no match.
        if (!TextUtils.isEmpty(replaceAppId3) && appModels3 != null && !appModels3.isEmpty()) {
            for (int i = 0; i < appModels3.size(); i++) {
                BaseGridItemModel itemObject = appModels3.get(i);
                if (itemObject != null && TextUtils.equals(replaceAppId3, itemObject.appId)) {
                    return itemObject;
                }
            }
        }
        return null;
    }

    /**
     * Picks the app to replace and the name for the tip. With a least-used id, it uses that id and
     * the app's name for the index-page stage code. Without one and with adding to all allowed,
     * the id stays empty and the title is the last grid item's name. Otherwise it uses the first
     * editable item found by getFirstEditableAppIndex.
     */
    public Pair getReplacedAppIdAndTitle(boolean canAddToAll, String fewUseId, App fewUseApp, List<BaseGridItemModel> appList) {
        String replacedAppId = "";
        String title;
        if (TextUtils.isEmpty(fewUseId)) {
            if (canAddToAll) {
                if (!appList.isEmpty()) {
                    // Example: for list [A, B, C] the title is C's name while the returned id
                    // stays "".
                    BaseGridItemModel lastItem = appList.get(appList.size() - 1);
                    title = lastItem != null ? lastItem.appName : "";
                } else {
                    title = "";
                }
            } else {
                BaseGridItemModel editableItem = appList.get(getFirstEditableAppIndex(appList));
                replacedAppId = editableItem != null ? editableItem.appId : "";
                title = editableItem != null ? editableItem.appName : "";
            }
        } else {
            title = fewUseApp != null ? fewUseApp.getName(AlipayHomeConstants.STAGE_CODE_INDEX_PAGE) : "";
            replacedAppId = fewUseId;
        }


        Pair result = new Pair(replacedAppId, title);
        HomeLoggerUtils.debug("AddHomeReplaceV4View", "getReplacedAppIdAndTitle, result: " + result + ", canAddToAll:" + canAddToAll + ", fewUseAppId:" + fewUseId + "fewUseApp: " + fewUseApp + ", appList: " + appList);
        return result;
    }

    /**
     * Fills both cards: names, text sizes, colors, divider height, icons, name margins and
     * backgrounds.
     */
    public void setApp(String appName, BaseGridItemModel itemObject, BaseGridItemModel itemObject2) {
        float scale;
        float textSize;
        String replaceAppName;
        scale = HomeScaleUtil.getScale();

        // The seniors version uses 20dp text; otherwise 13dp times scale, for example 15.6dp at
        // scale 1.2.
        if (HomeRevisionUtils.isSeniorsVersion()) {// 长辈版
            textSize = 20;
        } else {
            textSize = (13 * scale);//m13
        }
        if (itemObject2 != null) {
            replaceAppName = itemObject2.appName;
        } else {
            replaceAppName = "";
        }
        leftName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
        leftName.setText(appName);
        rightName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
        rightName.setText(replaceAppName);

        // Primary text color is applied only when the custom-page UI flag is off.
        if (!HomeConfig.homeReplaceCustompageUiChangeRb()) {
            leftName.setTextColor(AUTokenManager.getToken(getContext(), ColorToken.COLOR_TEXT_PRIMARY));
            rightName.setTextColor(AUTokenManager.getToken(getContext(), ColorToken.COLOR_TEXT_PRIMARY));
        }
        int dividerMargin = getContext().getResources().getDimensionPixelOffset(R.dimen.global_size_208);
        // The left divider's params object is reused for the right divider, so both always get the
        // same height.
        ViewGroup.LayoutParams layoutParams = leftDivider.getLayoutParams();
        if (HomeRevisionUtils.isSeniorsVersion()) {// 长辈版
            layoutParams.height = DensityUtil.dip2px(context3, 16);
        } else {
            layoutParams.height = (int) (dividerMargin * scale);//m208
        }
        leftDivider.setLayoutParams(layoutParams);
        rightDivider.setLayoutParams(layoutParams);

        ToolUtils.loadAppIconWithThemeCompat(itemObject, leftIcon, true);// 加载图片
        ToolUtils.loadAppIconWithThemeCompat(itemObject2, rightIcon, true);

        RelativeLayout.LayoutParams leftParams = (RelativeLayout.LayoutParams) leftName.getLayoutParams();
        RelativeLayout.LayoutParams rightParams = (RelativeLayout.LayoutParams) rightName.getLayoutParams();
        int topMargin = (int)((float) getContext().getResources()
                .getDimensionPixelOffset(R.dimen.global_size_24) * HomeScaleUtil.getScale());
        leftParams.setMargins(0, topMargin, 0, 0);
        rightParams.setMargins(0, topMargin, 0, 0);
        leftName.setLayoutParams(leftParams);
        rightName.setLayoutParams(rightParams);

        // With the flag on, both cards get the same drawable resource. In the new style, one 8dp
        // rounded grey rectangle is shared by both cards. In the old style, each card builds its
        // own state-list drawable.
        if (HomeConfig.homeReplaceCustompageUiChangeRb()) {
            leftCard.setBackgroundResource(R.drawable.replace_layout_left_default_bg);
            rightCard.setBackgroundResource(R.drawable.replace_layout_left_default_bg);
        } else {
            if (HomeConfig.appMarketNewStyleEnable()) {
                GradientDrawable bgDrawable = new GradientDrawable();
                bgDrawable.setShape(GradientDrawable.RECTANGLE);
                bgDrawable.setColor(AUTokenManager.getToken(getContext(), ColorToken.COLOR_GREY_CARD));
                bgDrawable.setCornerRadius(DensityUtil.dip2px(context3, 8));
                leftCard.setBackground(bgDrawable);
                rightCard.setBackground(bgDrawable);
            } else {
                leftCard.setBackground(DrawableUtils.getAUTokenStyleStateListDrawable(getContext(), ColorToken.COLOR_GREY_CARD, DensityUtil.dip2px(context3, 8)));
                rightCard.setBackground(DrawableUtils.getAUTokenStyleStateListDrawable(getContext(), ColorToken.COLOR_GREY_CARD, DensityUtil.dip2px(context3, 8)));
            }
        }
    }

    /**
     * 初始化数据
     */
    @Override
    public void setApps(String appId, List<String> appIds, boolean canAddToAll, Context context, String editSource, final HRecommendAppV2Info hRecommendAppV2Info, final boolean recommendFlag) {
        this.sourceAppId = appId;
        this.editSource = editSource;
        // Loading runs off the main thread under a fixed key; views are touched only inside
        // runnables posted back to uiHandler.
        orderedExecutor3.submit("KEY_ADD_HOME_REPLACE", new AddHomeReplaceV4View$LoadAppsTask(this, appId, appIds, canAddToAll, editSource));
    }

    @Override
    public void setBottomDialogAndLisnter(AUPopFloatDialog bottomDialog,
                                          View.OnClickListener onClickListener) {
        // Until this is called, updateTipText still changes the tip, but the confirm button is
        // left alone.
        this.bottomDialog3 = bottomDialog;
        this.confirmClickListener = onClickListener;
    }

    public void setItemClick(String appName, String moreText) {
        // Each call replaces the adapter's listener, capturing the app name and more text for
        // later tip rebuilds.
        adapter2.itemClickListener = new AddHomeReplaceV4View$ItemClickListener(this, appName, moreText);
    }


    public void updateTipText(String appName, String replaceAppId, String replaceAppName, String moreText) {
        final String tip;
        final String confirmText;
        String defaultTip = HomeLanguageUtils.LanguageResolver.instance.getString(getContext(), R.string.addToHomeTipV4);
        String defaultConfirm = HomeLanguageUtils.LanguageResolver.instance.getString(getContext(), R.string.HomeConfirmV4);
        // The model is found through the replaceAppId3 field, not the replaceAppId argument, so
        // callers set that field first.
        BaseGridItemModel itemModel = getReplaceAppModel();
        // The replace tip naming replaceAppName is used when adding to all is off or the chosen
        // app carries recommendation data. With no replacement id, the tip switches to add-to-all
        // wording and its own confirm label. Otherwise the default tip is formatted with
        // replaceAppName and moreText.
        if (!canAddToAll2 || (itemModel != null && (itemModel.recommendModel != null || itemModel.replaceRecommend != null))) {
            tip = String.format(
                    HomeConfig.homeTextChangeRollBack() ? HomeLanguageUtils.LanguageResolver.instance.getString(getContext(), R.string.addToHomeTipV2) : HomeLanguageUtils.LanguageResolver.instance.getString(getContext(), R.string.addToHomeTip2), replaceAppName);
            confirmText = defaultConfirm;
        } else if (TextUtils.isEmpty(replaceAppId)) {
            tip = String.format(HomeLanguageUtils.LanguageResolver.instance.getString(getContext(), R.string.addToAllTip), appName, moreText);
            confirmText = HomeLanguageUtils.LanguageResolver.instance.getString(getContext(), R.string.allCentDialogConfirmBtn);
        } else {
            tip = String.format(defaultTip, replaceAppName, moreText);
            confirmText = defaultConfirm;
        }
        tipText.setVisibility(View.VISIBLE);
        tipText.setText(tip);
        // The confirm button is updated only when both the dialog and its click listener have been
        // supplied.
        if (bottomDialog3 != null) {
            if (confirmClickListener != null) {
                bottomDialog3.setConfirmButton(confirmText, confirmClickListener);
            }
        }
    }
}
