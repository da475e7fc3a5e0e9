/*
 * Shows a title and a grid of apps for one app being added to the home screen, with the work split
 * across threads. initView builds the title view, the grid and an empty AddToHomeAdapter, and
 * every constructor calls it. setApp then submits an AppLoadTask to the ordered executor. That
 * task looks the app up off the UI thread and posts an AppListUpdateTask to mainHandler. The
 * update task fills in the title and the adapter, reading this view's public fields.
 */
package com.alipay.android.phone.home.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.alipay.android.phone.home.addtohome.AddToHomeAdapter;
import com.alipay.android.phone.home.homegrid.HomeGridLayoutManager;
import com.alipay.android.phone.home.util.HomeRevisionUtils;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.antui.basic.AUTextView;
import com.alipay.mobile.framework.AlipayApplication;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.common.OrderedExecutor;
import com.alipay.mobile.framework.service.common.TaskScheduleService;

/**
 * 首页添加应用视图
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class AddHomeNotFullV3View extends FrameLayout {

    /**
     * ChangeQuickRedirect
     */
    public static ChangeQuickRedirect redirectHolder;
    /**
     * context
     */
    public Context context;
    /**
     * rv_app
     */
    public RecyclerView appRecyclerView;
    /**
     * title
     */
    public AUTextView titleView;
    /**
     * GridLayoutManager
     */
    public GridLayoutManager gridLayoutManager;
    /**
     * AddToHomeAdapter
     */
    public AddToHomeAdapter adapter;

    /**
     * Field initializers run before any constructor body, so the service, executor and handler
     * already exist when initView runs.
     */
    public TaskScheduleService taskScheduleService = (TaskScheduleService)
            AlipayApplication.getInstance().getMicroApplicationContext().findServiceByInterface(TaskScheduleService.class.getName());
    public OrderedExecutor orderedExecutor = taskScheduleService.acquireOrderedExecutor();
    /**
     * Bound to the main looper, so runnables that AppLoadTask posts through it run on the UI
     * thread, where touching the views is allowed.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * gridDisplayModel
     */
    public HomeRevisionUtils.GridDisplayModel gridDisplayModel;

    public AddHomeNotFullV3View(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public AddHomeNotFullV3View(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public AddHomeNotFullV3View(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * 初始化view
     *
     * @param context
     */
    public final void initView(Context context) {
        // When a redirect holder is installed and PatchProxy reports the call as handled, the
        // whole setup is skipped and every view field stays null.
        if (redirectHolder != null && PatchProxy.proxy(context, this, redirectHolder, "3", Context.class, void.class).isSupported) {
            return;
        }
        this.context = context;
        // attachToRoot is true, so the inflated children belong to this FrameLayout and the
        // findViewById calls below can reach them.
        LayoutInflater.from(context).inflate(856096774, this, true);
        titleView = findViewById(R.id.title);
        appRecyclerView = findViewById(R.id.rv_app);
        // The display model is kept as a field because AppLoadTask and AppListUpdateTask read it
        // later to build and bind the app list.
        gridDisplayModel = HomeRevisionUtils.getGridDisplayModel(context);
        // getmGridWidth() from the display model is passed to the HomeGridLayoutManager, so the
        // grid is shaped by the current home layout.
        gridLayoutManager = new HomeGridLayoutManager(context, gridDisplayModel.getmGridWidth());
        gridLayoutManager.setSmoothScrollbarEnabled(false);
        appRecyclerView.setLayoutManager(gridLayoutManager);
        // With nested scrolling off, the grid does not take part in nested scrolling with its
        // parent.
        appRecyclerView.setNestedScrollingEnabled(false);
        int topMargin, sideMargin;
        // Only the side margin depends on the home version string; both branches use the same top
        // margin resource.
        if ("INTv2".equals(gridDisplayModel.getHomeVersion())) {
            topMargin = context.getResources().getDimensionPixelOffset(855900171);
            sideMargin = context.getResources().getDimensionPixelOffset(855900271);
        } else {
            topMargin = context.getResources().getDimensionPixelOffset(855900171);
            sideMargin = context.getResources().getDimensionPixelOffset(855900170);
        }
        // The margins are written only if the inflated list already has layout params; otherwise
        // it keeps its defaults.
        MarginLayoutParams layoutParams = (MarginLayoutParams) appRecyclerView.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.topMargin = topMargin;
            layoutParams.leftMargin = sideMargin;
            layoutParams.rightMargin = sideMargin;
        }
        // The adapter starts empty and is filled only by an AppListUpdateTask after setApp.
        adapter = new AddToHomeAdapter(context);
        appRecyclerView.setAdapter(adapter);
    }

    /**
     * 设置app
     *
     * @param appId appId
     */
    public void setApp(String appId) {
        // Returns at once. The lookup and the list rebuild happen later on the executor and then
        // on the main thread.
        if (redirectHolder != null && PatchProxy.proxy(appId, this, redirectHolder, "8", String.class, void.class).isSupported) {
            return;
        }
        AppLoadTask loadTask = new AppLoadTask(this, appId);
        DexAOPEntry.java_lang_Runnable_newInstance_Created(loadTask);
        // Each call submits a new task under the same key. Back-to-back calls each repaint the
        // title and list in turn, rather than merging into one.
        orderedExecutor.submit("KEY_ADD_HOME_NOT_FULL", loadTask);
    }
}
