/*
 * Builds the sheet that lets a user put an app on the home grid by replacing one that is already
 * there. The constructor inflates the layout and sizes the picked app's cell and the replacement
 * grid from the screen width and scale. setApps hands the loading to ReplaceAppTask on an ordered
 * executor. That task posts ApplyReplaceTask back through mainHandler, which fills the views and
 * chooses the replaced app. replaceAppId is the shared selection: ApplyReplaceTask sets it first,
 * the item click listener changes it through the access$ methods, and ScrollListener, the SPM
 * helpers and updateTipText read it.
 */
package com.alipay.android.phone.home.widget;

import android.content.Context;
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
import com.alipay.android.phone.home.addtohome.AddToHomeUtils;
import com.alipay.android.phone.home.data.model.BaseGridItemModel;
import com.alipay.android.phone.home.data.model.HRecommendAppV2Info;
import com.alipay.android.phone.home.homegrid.HomeGridRecyclerAdapter;
import com.alipay.android.phone.home.service.AddAppModel;
import com.alipay.android.phone.home.homegrid.pagegrid.GridPagerUtils;
import com.alipay.android.phone.home.util.AlipayHomeConstants;
import com.alipay.android.phone.home.util.HomeConfig;
import com.alipay.android.phone.home.util.HomeLanguageUtils;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.android.phone.home.util.HomeRevisionUtils;
import com.alipay.android.phone.home.util.HomeScaleUtil;
import com.alipay.android.phone.home.util.SpmLogUtil;
import com.alipay.android.phone.torchlog.alipay.Torch;
import com.alipay.mobile.antui.basic.AUCircleImageView;
import com.alipay.mobile.antui.basic.AUTextView;
import com.alipay.mobile.antui.dialog.AUPopFloatDialog;
import com.alipay.mobile.antui.utils.DensityUtil;
import com.alipay.mobile.framework.AlipayApplication;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.common.OrderedExecutor;
import com.alipay.mobile.framework.service.common.TaskScheduleService;
import com.alipay.mobile.framework.service.ext.openplatform.app.App;
import com.alipay.mobile.framework.service.ext.openplatform.modle.HomeGridAppItem;
import com.alipay.mobile.socialcardwidget.businesscard.utils.CommonUtil;

import android.util.Pair;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 新增频繁使用应用
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class AddHomeReplaceV3View extends LinearLayout {
    /**
     * 应用图标
     */
    public ImageView iconView;

    /**
     * 应用名称文本
     */
    public TextView appNameView;
    public TextView titleView;

    /**
     * 被替换app的id
     */
    public String replaceAppId = "";

    /**
     * Set by setBottomDialogAndLisnter. The confirm label is only rewritten when both this and
     * confirmListener are non-null, so both must be set before rendering.
     */
    public AUPopFloatDialog bottomDialog;
    public View.OnClickListener confirmListener;

    public AUCircleImageView studentHatView;
    public View moreButton;

    public HomeRevisionUtils.GridDisplayModel gridDisplayModel;

    public RecyclerView recyclerView;
    public GridLayoutManager gridLayoutManager;
    public AddHomeReplaceAdapter adapter;
    public RelativeLayout containerLayout;
    /**
     * Read by ScrollListener together with isEditable and recommendVisible when scrolling stops at
     * the list end.
     */
    public boolean pendingRefresh = false;
    public boolean recommendVisible = false;
    /**
     * 对应 setApps 中的 canAddToAll
     */
    public boolean isEditable = true;
    public TextView hintView;
    public View dividerView;
    public Context context;
    /**
     * Bound to the main looper, so tasks posted here, such as ApplyReplaceTask, run on the UI
     * thread.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());
    public String sourceAppId;
    public boolean canAddToAll;
    public String editSource;
    /**
     * Full home list written by ReplaceAppTask on the executor thread and searched by
     * getReplaceAppModel; it is null until that task has run.
     */
    public List<BaseGridItemModel> appModels;
    /**
     * Looked up while the field is initialised, so the service must be available whenever the view
     * is constructed; each view acquires its own ordered executor.
     */
    public TaskScheduleService taskScheduleService = (TaskScheduleService) AlipayApplication.getInstance().getMicroApplicationContext().findServiceByInterface(TaskScheduleService.class.getName());

    public OrderedExecutor orderedExecutor = taskScheduleService.acquireOrderedExecutor();

    public RecyclerView.OnScrollListener scrollListener = new ScrollListener(this);

    public AddHomeReplaceV3View(@NonNull Context context) {
        super(context);
        // Under either config value, or when the fold grid is enabled, the constructor returns
        // before inflating, leaving context and every view field null.
        if (HomeConfig.homeChangeReplaceRecApp() == 1 || HomeConfig.homeChangeReplaceRecApp() == 2) {
            return;
        }
        String numberText = AddToHomeUtils.numberText;
        if (GridPagerUtils.isFoldGridEnable()) {
            return;
        }
        // Stored before inflation because the grid display model and the adapter below are built
        // from this field.
        this.context = context;
        LayoutInflater.from(context).inflate(856096771, this, true);
        setGravity(Gravity.CENTER_HORIZONTAL);
        setOrientation(LinearLayout.VERTICAL);
        ((AUTextView) findViewById(R.id.title_divider)).setText(HomeLanguageUtils.Holder.INSTANCE.getCommonText(getContext(), 856162321));
        titleView = (TextView) findViewById(R.id.title);
        titleView.setText(HomeLanguageUtils.Holder.INSTANCE.getCommonText(getContext(), 856162459));

        iconView = (ImageView) findViewById(R.id.app_icon);
        appNameView = (TextView) findViewById(R.id.app_name);
        containerLayout = (RelativeLayout) findViewById(R.id.image_container);
        dividerView = findViewById(R.id.app_image_divider);

        recyclerView = (RecyclerView) findViewById(R.id.recomm_list);
        // The display model's grid width sets the replacement grid's column count and the cell
        // width computed below.
        this.gridDisplayModel = HomeRevisionUtils.getGridDisplayModel(this.context);
        gridLayoutManager = new GridLayoutManager(this.context, this.gridDisplayModel.getmGridWidth());
        recyclerView.setLayoutManager(gridLayoutManager);
        moreButton = findViewById(R.id.more_text);
        // Lets the selection marks be refreshed whenever scrolling settles.
        recyclerView.addOnScrollListener(scrollListener);

        hintView = (TextView) findViewById(R.id.hint_text);
        hintView.setText(HomeLanguageUtils.Holder.INSTANCE.getCommonText(getContext(), 856162458));
        FrameLayout divider = (FrameLayout) findViewById(R.id.recomm_divider);
        adapter = new AddHomeReplaceAdapter(this.context);
        recyclerView.setAdapter(adapter);

        //set image_container's width
        ViewGroup.LayoutParams containerLp = containerLayout.getLayoutParams();
        // Example: a 1080 px screen with a 24 px padding on each side leaves 1032 px; with 4
        // columns that gives a 258 px cell, times the home scale.
        float screenWidth = CommonUtil.getScreenWidthNoCache(getContext());
        screenWidth -= getContext().getResources().getDimensionPixelOffset(855900170) * 2.0F; // 屏幕宽度减去卡片左右两边的padding
        float cellWidth = screenWidth / this.gridDisplayModel.getmGridWidth();
        // The seniors version uses a fixed 109 dp container instead of the scaled cell width.
        if (HomeRevisionUtils.isSeniorsVersion()) {
            containerLp.width = DensityUtil.dip2px(this.context, 109f);
        } else {
            containerLp.width = (int) (cellWidth * HomeScaleUtil.getScale());
        }
        containerLayout.setLayoutParams(containerLp);

        //set replace recommend app's scale
        float scale = HomeScaleUtil.getScale();
        // In the seniors version 1.3 replaces the home scale for the hint text and the more button
        // below.
        if (HomeRevisionUtils.isSeniorsVersion()) {
            scale = 1.3F;
        }
        // Text size is given in pixels: the dimension times scale, so a 39 px dimension at scale
        // 1.3 becomes 50.7 px.
        hintView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimensionPixelSize(855900165) * scale);
        ViewGroup.LayoutParams layoutParams = moreButton.getLayoutParams();
        layoutParams.width = (int) (getContext().getResources().getDimensionPixelOffset(855900188) * scale);
        layoutParams.height = (int) (getContext().getResources().getDimensionPixelOffset(855900187) * scale);
        moreButton.setLayoutParams(layoutParams);
    }

    /**
     * 获取第一个可编辑的app的索引
     *
     * @param allApp 所有app的list
     * @return 第一个可编辑的app的索引，没有时为0
     */
    public static int getFirstEditableAppIndex(List<BaseGridItemModel> allApp) {
        int mIndex = 0;
        // With the movable flag off, every app counts as editable and 0 is returned. With it on,
        // the first moveable item wins: moveable flags [false, false, true] give 2, while a list
        // with none, or a null list, falls back to 0.
        if (HomeRevisionUtils.shouldUseMovable()) {
            if (null != allApp) {
                for (int i = 0; i < allApp.size(); i++) {
                    // Each entry is cast, so every item in allApp must be a HomeGridAppItem.
                    HomeGridAppItem appItem = (HomeGridAppItem) allApp.get(i);
                    if (appItem != null && appItem.moveable) {
                        mIndex = i;
                        break;
                    }
                }
            }
        }
        return mIndex;
    }

    /**
     * 在列表中查找第一个属于常用应用的appId，没有时返回空串
     */
    String getFewUseAppId(List<BaseGridItemModel> allApp, List<String> fewUseApps) {
        String fewUseAppId = "";
        // Walks the list in order and returns the first app whose id is in fewUseApps and, under
        // the movable flag, is moveable. Example: list [A (fixed), B, C] with fewUseApps [A, C]
        // yields C with the flag on and A with it off; a null fewUseApps or no match returns the
        // empty string.
        for (int i = 0; i < allApp.size(); i++) {
            HomeGridAppItem appItem = allApp.get(i);
            if (appItem != null && fewUseApps != null && fewUseApps.contains(appItem.appId)
                    && (!HomeRevisionUtils.shouldUseMovable() || appItem.moveable)) {
                fewUseAppId = appItem.appId;
                break;
            }
        }
        HomeLoggerUtils.debug("AddHomeReplaceV3View", "getFewUseAppId, appId: " + fewUseAppId);
        return fewUseAppId;
    }

    /**
     * 计算被替换app的id（first）和标题（second）
     */
    Pair getReplacedAppIdAndTitle(boolean canAddToAll, String fewUseAppId, App fewUseApp, List<BaseGridItemModel> appList) {
        String replacedAppId = "";
        String replacedTitle;
        // With no few-use app found, the target depends on canAddToAll. For example, canAddToAll
        // with a list ending in an app named Bus gives ("", "Bus").
        if (TextUtils.isEmpty(fewUseAppId)) {
            if (canAddToAll) {
                // 可添加到全部时，id 为空，标题取列表最后一个app
                if (!appList.isEmpty()) {
                    HomeGridAppItem lastItem = appList.get(appList.size() - 1);
                    if (lastItem != null) {
                        replacedTitle = lastItem.appName;
                    } else {
                        replacedTitle = "";
                    }
                } else {
                    replacedTitle = "";
                }
            } else {
                // Without canAddToAll, the first editable app is the target, giving both its id
                // and its name. This reads at least index 0, so appList must not be empty here.
                HomeGridAppItem editableItem = appList.get(getFirstEditableAppIndex(appList));
                if (editableItem != null) {
                    replacedAppId = editableItem.appId;
                    replacedTitle = editableItem.appName;
                } else {
                    replacedTitle = "";
                }
            }
        } else {
            // When a few-use app was found, its id is the target and its title is the App record's
            // index-page name, or empty when no record was passed.
            replacedTitle = "";
            if (fewUseApp != null) {
                replacedTitle = fewUseApp.getName(AlipayHomeConstants.STAGE_CODE_INDEX_PAGE);
            }
            replacedAppId = fewUseAppId;
        }
        // first holds the replaced id, where empty means add to all, and second holds the title
        // shown in the hint.
        Pair result = new Pair(replacedAppId, replacedTitle);
        HomeLoggerUtils.debug("AddHomeReplaceV3View",
                "getReplacedAppIdAndTitle, result: " + result + ", canAddToAll:" + canAddToAll + ", fewUseAppId:" + fewUseAppId + "fewUseApp: "
                + fewUseApp + ", appList: " + appList);
        return result;
    }

    /**
     * 选择app的埋点
     */
    public void logSelectApp(String appId) {
        HashMap<String, String> map = new HashMap<>();
        // An empty id stands for adding to all and is logged as "all".
        if (TextUtils.isEmpty(appId)) {
            map.put("appid", "all");
        } else {
            map.put("appid", appId);
        }
        SpmLogUtil.addToHomeSelectApp(map);
    }

    /**
     * The returned text is the name of the grid's "more" item, which the titles format in.
     */
    String getMoreText() {
        HomeLanguageUtils.Holder.INSTANCE.getCommonText(getContext(), 856162338);
        return HomeGridRecyclerAdapter.createMoreItem(context).appName;
    }

    public String getReplaceAppId() {
        return replaceAppId;
    }

    @Nullable
    public BaseGridItemModel getReplaceAppModel() {
        // Linear search of the loaded home list for the current replaceAppId. Returns null when
        // the id is empty, the list is not loaded yet, or no item matches; the first match wins if
        // ids repeat.
        if (!TextUtils.isEmpty(replaceAppId)) {
            if (null != appModels && !appModels.isEmpty()) {
                for (int i = 0; i < appModels.size(); i++) {
                    BaseGridItemModel itemModel = appModels.get(i);
                    if (itemModel != null && TextUtils.equals(replaceAppId, itemModel.appId)) {
                        return itemModel;
                    }
                }
            }
        }
        return null;
    }

    /**
     * allApp travels into ReplaceAppTask as the list of few-use app ids checked by getFewUseAppId,
     * not as the grid contents.
     */
    public void setApps(final String appId, final List<String> allApp, final boolean canAddToAll, final Context context, final String editSource, HRecommendAppV2Info info, final boolean isSeniorVersion) {
        // Kept on the view because getSpmExtMap reads both values for later tracking maps.
        this.sourceAppId = appId;
        this.editSource = editSource;

        // 在工作线程中处理数据
        orderedExecutor.submit("KEY_ADD_HOME_REPLACE", new ReplaceAppTask(this, appId, allApp, canAddToAll, editSource, context));
    }

    /**
     * 添加一个dialog 对confirm 按钮点击的监听
     */
    public void setBottomDialogAndLisnter(AUPopFloatDialog dialog, View.OnClickListener confirmListener) {
        // Must be called before ApplyReplaceTask runs for the first render to set the confirm
        // label.
        this.bottomDialog = dialog;
        this.confirmListener = confirmListener;
    }

    /**
     * set button uep tracker
     */
    public void setButtonUep(AUPopFloatDialog bottomDialog, Map<String, String> exposeMap) {
        setDialogUep(bottomDialog, exposeMap, "a14.b3453.c372608.d472812", "a14.b3453.c372608.d472813");
    }

    /**
     * set desktopSort Uep
     */
    public void setDesktopSortUep(AUPopFloatDialog bottomDialog, Map<String, String> exposeMap) {
        setDialogUep(bottomDialog, exposeMap, "a14.b3453.c416594.d574877", "a14.b3453.c416594.d574908");
    }

    /**
     * set bottomDialog UEP
     */
    public void setDialogUep(AUPopFloatDialog bottomDialog, Map<String, String> exposeMap, String confirmButtonUep, String cancelButtonUep) {
        // Without a dialog there are no buttons to bind, so only a warning is logged.
        if (null == bottomDialog) {
            HomeLoggerUtils.warn("AddHomeReplaceV3View", "setButtonUep bottomDialog == null");
            return;
        }
        // Binding happens only when the config value is 1 or 2 or the fold grid is enabled;
        // otherwise the method returns here.
        if (HomeConfig.homeChangeReplaceRecApp() != 1 && HomeConfig.homeChangeReplaceRecApp() != 2) {
            String numberText = AddToHomeUtils.numberText;
            if (!GridPagerUtils.isFoldGridEnable()) {
                return;
            }
        }
        // Both buttons are bound with the same extra parameters and marked as manual SPM, each
        // under its own spm.
        Torch.forView(bottomDialog.getConfirmButton()).setSpm(confirmButtonUep).setBizCode("ALIPAYHOME").addExtParam(exposeMap).addManualSpm(true).bind();
        Torch.forView(bottomDialog.getCancelButton()).setSpm(cancelButtonUep).setBizCode("ALIPAYHOME").addExtParam(exposeMap).addManualSpm(true).bind();
    }

    /**
     * Example: sourceAppId "X" with an empty replacedAppid gives {appid: X, replacedAppid: all}.
     * editSource is added only when it is non-empty.
     */
    public Map<String, String> getSpmExtMap(String replacedAppid) {
        HashMap<String, String> exposeMap = new HashMap<>();
        exposeMap.put("appid", sourceAppId);
        if (TextUtils.isEmpty(replacedAppid)) {
            exposeMap.put("replacedAppid", "all");
        } else {
            exposeMap.put("replacedAppid", replacedAppid);
        }

        if (!TextUtils.isEmpty(editSource)) {
            exposeMap.put("editSource", editSource);
        }
        return exposeMap;
    }

    /** Spm of the confirm button (the one setButtonUep binds). */
    public String getConfirmButtonSpmName() {
        // Must match the confirm spm passed in setButtonUep.
        return "a14.b3453.c372608.d472812";
    }

    /** Exposure of the target's recommend / replace-recommend model once the replace is confirmed. */
    public void recommendExposure(AddAppModel addAppModel, String refId) {
        // The replaced id comes from the current selection, so this reflects any pick made after
        // the first render.
        Map<String, String> extParams = getSpmExtMap(getReplaceAppId());
        extParams.put("refId", refId);
        // A recommend model takes precedence over a replace-recommend; when neither is set,
        // nothing is logged.
        if (addAppModel.recommendModel != null) {
            SpmLogUtil.homeGridRecommendAppExposure(addAppModel.recommendModel, extParams);
        } else if (addAppModel.replaceRecommend != null) {
            SpmLogUtil.homeGridReplaceRecommendAppBehavior(addAppModel.replaceRecommend, false, extParams);
        }
    }

    /** Click of an add from the suggestion tail page: the added and replaced apps under spm (the confirm button's when empty). */
    public void tailPageAppClick(String spm, String refId, String[] appIds, String[] replacedAppIds) {
        // Only the first replaced id is logged; an empty array passes null, which getSpmExtMap
        // turns into "all".
        Map<String, String> extParams = getSpmExtMap(replacedAppIds.length > 0 ? replacedAppIds[0] : null);
        // Overwrites the source app id with the added ids joined by commas, for example ["a", "b"]
        // becomes "a,b".
        extParams.put("appid", TextUtils.join(",", appIds));
        extParams.put("refId", refId);
        SpmLogUtil.spmClick(TextUtils.isEmpty(spm) ? getConfirmButtonSpmName() : spm, extParams);
    }

    /** This view has no pop tip at the list end (see ScrollListener); AddHomeReplaceV4View shows one. */
    public void refreshPopTip() {
    }

    /** Hint and confirm label after an app is picked: the wording ApplyReplaceTask uses on the first render. */
    public void updateTipText(String appName, String replaceAppId, String replaceAppName, String moreText) {
        // Starts from the default confirm label and keeps it unless the add-to-all case below
        // switches it.
        String confirmText = HomeLanguageUtils.Holder.INSTANCE.getCommonText(getContext(), 856162358);
        String title;
        BaseGridItemModel replaceApp = getReplaceAppModel();
        // The add wording applies when the sheet is editable and the replaced app carries neither
        // recommendation; otherwise the replace wording is used, and the rollback config picks its
        // format.
        if (isEditable && (replaceApp == null || (replaceApp.recommendModel == null && replaceApp.replaceRecommend == null))) {
            // An empty id means add to all: the confirm label changes and the title names the
            // picked app instead of the replaced one.
            if (TextUtils.isEmpty(replaceAppId)) {
                confirmText = HomeLanguageUtils.Holder.INSTANCE.getCommonText(getContext(), 856162454);
                title = String.format(HomeLanguageUtils.Holder.INSTANCE.getCommonText(getContext(), 856162473), appName, moreText);
            } else {
                title = String.format(HomeLanguageUtils.Holder.INSTANCE.getCommonText(getContext(), 856162458), replaceAppName, moreText);
            }
        } else {
            title = String.format(HomeLanguageUtils.Holder.INSTANCE.getCommonText(getContext(), HomeConfig.homeTextChangeRollBack() ? 856162456 : 856162460), replaceAppName);
        }
        hintView.setText(title);
        // The label is only updated when both the dialog and its listener have been set.
        if (bottomDialog != null && confirmListener != null) {
            bottomDialog.setConfirmButton(confirmText, confirmListener);
        }
    }

    // Accessors of AddHomeItemClickListener (the item tap of this view's grid).
    public static RecyclerView access$1900(AddHomeReplaceV3View v) {
        return v.recyclerView;
    }

    public static String access$900(AddHomeReplaceV3View v) {
        return v.replaceAppId;
    }

    /**
     * Returns the assigned id, as an assignment expression would.
     */
    public static String access$902(AddHomeReplaceV3View v, String appId) {
        v.replaceAppId = appId;
        return appId;
    }

    public static AUPopFloatDialog access$1400(AddHomeReplaceV3View v) {
        return v.bottomDialog;
    }

    public static void _access$2000(AddHomeReplaceV3View v, String appId) {
        v.logSelectApp(appId);
    }
}
