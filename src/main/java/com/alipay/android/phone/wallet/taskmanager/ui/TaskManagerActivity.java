/*
 * Shows the task-manager page, a list of recent tasks that merges stored page snapshots with
 * running background tasks, plus a row of quick-entry icons. onCreate resets and refills the
 * shared home parameters from intent extras, builds the views and the clear-all dialog, and queues
 * a data load on the thread pool. It also registers a local delete broadcast receiver and
 * registers as a background-service listener. Loads run off the main thread: buildAllTaskModels
 * merges the lists, then the result is handed to the list adapter on the UI thread. Click handlers
 * set isStartingApp so that the next onPause closes the page, and onDestroy undoes each
 * registration.
 */
package com.alipay.android.phone.wallet.taskmanager.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.alipay.android.phone.wallet.apbgservice.listener.APBGServiceListener;
import com.alipay.android.phone.wallet.apbgservice.model.APBGServiceBaseModelProtocol;
import com.alipay.android.phone.wallet.taskmanager.R;
import com.alipay.android.phone.wallet.taskmanager.biz.BgTaskManager;
import com.alipay.android.phone.wallet.taskmanager.biz.ITaskManagerListEventListener;
import com.alipay.android.phone.wallet.taskmanager.biz.LlmAnimationOrTipsMannager;
import com.alipay.android.phone.wallet.taskmanager.biz.QuickEntranceManager;
import com.alipay.android.phone.wallet.taskmanager.biz.SnapshotManager;
import com.alipay.android.phone.wallet.taskmanager.biz.TaskManagerPerfManager;
import com.alipay.android.phone.wallet.taskmanager.model.BaseModel;
import com.alipay.android.phone.wallet.taskmanager.model.BgTaskModel;
import com.alipay.android.phone.wallet.taskmanager.model.QuickEntranceModel;
import com.alipay.android.phone.wallet.taskmanager.model.SnapshotModel;
import com.alipay.android.phone.wallet.taskmanager.ui.adpter.TaskManagerListAdapter;
import com.alipay.android.phone.wallet.taskmanager.utils.CommonUtils;
import com.alipay.android.phone.wallet.taskmanager.utils.ConfigHelper;
import com.alipay.android.phone.wallet.taskmanager.utils.TaskManagerSpmLogUtil;
import com.alipay.mobile.antui.basic.AUTextView;
import com.alipay.mobile.antui.dialog.AUNoticeDialog;
import com.alipay.mobile.antui.iconfont.AUIconView;
import com.alipay.mobile.antui.uep.SpmInfo;
import com.alipay.mobile.antui.utils.DensityUtil;
import com.alipay.mobile.beehive.util.ListUtil;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.common.utils.StringUtils;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.app.ui.BaseActivity;
import com.alipay.mobile.framework.service.common.TaskScheduleService;
import com.alipay.mobile.framework.stack.StackManager;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 任务管理Activity
 *
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-taskmanager", ExportJarName = "api", Product = "任务管理", Level = "product")
public class TaskManagerActivity extends BaseActivity implements View.OnClickListener,APBGServiceListener, ITaskManagerListEventListener {

    private static final String TAG = "TM_TaskManagerActivity";
    private View statusBarView;
    /** 页面关闭按钮 */
    private AUIconView closePageBtn;
    private AUTextView moreRecordBtn;
    private AUTextView pageTitle;

    /**
     * Set by a quick-entry or snapshot click just before another page is launched, and cleared
     * again if that launch throws; onPause reads and resets it to close this page.
     */
    private boolean isStartingApp;

    /**
     * Created and registered in initReceiver and unregistered in onDestroy, so onDestroy depends
     * on initReceiver having run in onCreate.
     */
    private BroadcastReceiver receiver;

    RecyclerView recyclerView;
    /**
     * Every refresh and delete path checks this for null before using it, so those updates are
     * skipped while it is unset.
     */
    TaskManagerListAdapter taskManagerListAdapter;

    View pageLoadingView;

    /**
     * Built once in initClearAllAlert and reused: onClearAllClick shows it and onDestroy dismisses
     * it if still showing.
     */
    AUNoticeDialog auNoticeDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Recorded before super.onCreate so the performance timing starts from the moment the page
        // is received, ahead of layout inflation and data loading.
        TaskManagerPerfManager.setPageReceiveTime(SystemClock.elapsedRealtime());
        super.onCreate(savedInstanceState);
        TaskManagerSpmLogUtil.logTaskPageExpose(this);
        setContentView(R.layout.activity_task_manager);
        //状态栏文字深浅色
        CommonUtils.setAndroidNativeLightStatusBar(this, false);
        // The home parameters live in a shared singleton, so they are cleared first; otherwise
        // values from an earlier entry would remain when the new intent lacks them or the switch
        // below is off.
        QuickEntranceManager.getInstance().getHomeParameter().clear();
        if(ConfigHelper.getBoolean("TM_TASK_TOP_LOTTIE", true, false)){
            analysisIntent(getIntent());
        }
        initViews();
        initData();
        initReceiver();
        initBGTaskListener();
        CommonUtils.tryUpdateBottomMargin(TAG, this);
    }

    /**
     * Copies at most two known extras into the quick-entry home parameters. Keys that are missing
     * or hold an empty string are skipped, so a stale value can only be avoided by clearing the
     * map beforehand, as both callers do.
     */
    public final void analysisIntent(Intent intent){
        LogCatLog.i(TAG, "analysisIntent: start");
        if(intent != null){
            Bundle bundle = intent.getExtras();
            if(bundle == null){
                LogCatLog.i(TAG, "analysisIntent: onCreate Extras null");
                return;
            }
            if (bundle.containsKey("redPointCDPInfo")){
                String redPointCDPInfo = bundle.getString("redPointCDPInfo");
                LogCatLog.i(TAG, "redPointCDPInfo: "+redPointCDPInfo);
                if(StringUtils.isNotEmpty(redPointCDPInfo)){
                    QuickEntranceManager.getInstance().getHomeParameter().put("redPointCDPInfo",redPointCDPInfo);
                }
            }
            if (bundle.containsKey("taskEntryCDPInfo")){
                String taskEntryCDPInfo = bundle.getString("taskEntryCDPInfo");
                LogCatLog.i(TAG, "taskEntryCDPInfo: "+taskEntryCDPInfo);
                if(StringUtils.isNotEmpty(taskEntryCDPInfo)){
                    QuickEntranceManager.getInstance().getHomeParameter().put("taskEntryCDPInfo",taskEntryCDPInfo);
                }
            }
        }
    }

    /**
     * Builds the clear-all confirmation dialog and attaches its exposure and button tracking info;
     * the buttons' own listeners decide what clearing does.
     */
    private void initClearAllAlert(){
        auNoticeDialog = new AUNoticeDialog(TaskManagerActivity.this,null,
                getString(R.string.clear_ensure),
                getString(R.string.clear_empty),
                getString(R.string.cancel));
        SpmInfo auSpmInfo = new SpmInfo();
        auSpmInfo.bizCode = "WalletFrame";
        auSpmInfo.spm = "a248.b49031.c300050";
        auNoticeDialog.setAUSpmInfo(auSpmInfo);
        SpmInfo pSpmInfo = new SpmInfo();
        pSpmInfo.bizCode = "WalletFrame";
        pSpmInfo.spm = "a248.b49031.c300050.d300096";
        auNoticeDialog.setPositiveSpm(pSpmInfo);
        SpmInfo nSpmInfo = new SpmInfo();
        nSpmInfo.bizCode = "WalletFrame";
        nSpmInfo.spm = "a248.b49031.c300050.d300097";
        auNoticeDialog.setNegativeSpm(nSpmInfo);
        auNoticeDialog.setNegativeListener(new AUNoticeDialog.onNegativeListener() {
            @Override
            public void onClick(AUNoticeDialog auNoticeDialog) {
                if(auNoticeDialog != null && auNoticeDialog.isShowing()){
                    auNoticeDialog.dismiss();
                }
            }
        });
        auNoticeDialog.setPositiveListener(new AUNoticeDialog.onPositiveListener() {
            @Override
            public void onClick(AUNoticeDialog auNoticeDialog) {
                // Under the V2 render switch on an advanced phone, the quick-entry row is rebuilt
                // with the flag set to true and pushed to the adapter; otherwise a clear tip is
                // shown instead. Either way, every stored snapshot is deleted asynchronously
                // afterwards.
                if(ConfigHelper.getBoolean("TM_TASK_RENDER_V2",true, false) && CommonUtils.isAdvancedPhone()){
                    List<QuickEntranceModel> quickEntranceList = QuickEntranceManager.getInstance().buildDefaultQuickEntranceData(true);
                    refreshQuickEntranceList(quickEntranceList);
                }else{
                    LlmAnimationOrTipsMannager.getInstance().showClearTips();
                }
                SnapshotManager.getInstance().deleteAllItemsAsync();
                if(auNoticeDialog != null && auNoticeDialog.isShowing()){
                    auNoticeDialog.dismiss();
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        // Tears down what onCreate set up: performance state, the local receiver, the dialog
        // window and the tips view.
        super.onDestroy();
        TaskManagerPerfManager.deInit();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);

        if(auNoticeDialog != null && auNoticeDialog.isShowing()){
            auNoticeDialog.dismiss();
        }

        LlmAnimationOrTipsMannager.getInstance().destroyView();

        // Unregisters so the background manager stops calling updateTaskStatusListener on this
        // destroyed activity.
        BgTaskManager.getInstance().unRegisterAPBGServiceListener(this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Mirrors onCreate so a reused instance does not keep home parameters from its previous
        // launch.
        QuickEntranceManager.getInstance().getHomeParameter().clear();
        if(ConfigHelper.getBoolean("TM_TASK_TOP_LOTTIE", true, false)){
            analysisIntent(intent);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // 已拉起其他页面时关闭当前页
        if (isStartingApp) {
            isStartingApp = false;
            finish();
        }
    }


    @Override
    public void onClick(View view) {

        if(view == closePageBtn){
            finish();
        } else if (view == moreRecordBtn){
            // The configuration switch chooses which history page to open; both use request code
            // 1002.
            if(ConfigHelper.getBoolean("TM_TASK_MOREZUJI", false, false)){
                mApp.getMicroApplicationContext().startActivityForResult(mApp, FootPrintRecordActivity.class.getName(), 1002);
            } else {
                mApp.getMicroApplicationContext().startActivityForResult(mApp, MoreRecordActivity.class.getName(), 1002);
            }
        }
    }

    /**
     * 初始化数据
     */
    private void initData() {
        LogCatLog.i(TAG, "initData: start");
        // Queues a task whose only job is to call refreshTaskData, which in turn queues the actual
        // load as a second URGENT_DISPLAY task.
        CommonUtils.runByThreadPoolExecutor(new Runnable() {
            @Override
            public void run() {
                // 初始化任务列表数据
                refreshTaskData();
            }
        }, TaskScheduleService.ScheduleType.URGENT_DISPLAY);
    }

    /**
     * 任务数据重新刷新
     */
    public final void refreshTaskData() {
        CommonUtils.runByThreadPoolExecutor(new Runnable() {
            @Override
            public void run() {
                List<QuickEntranceModel> quickEntranceList;
                // The same V2-and-advanced-phone check as the clear-all path picks the boolean
                // passed to buildDefaultQuickEntranceData.
                if(ConfigHelper.getBoolean("TM_TASK_RENDER_V2",true,false) && CommonUtils.isAdvancedPhone()){
                    quickEntranceList = QuickEntranceManager.getInstance().buildDefaultQuickEntranceData(true);
                }else{
                    quickEntranceList = QuickEntranceManager.getInstance().buildDefaultQuickEntranceData(false);
                }
                // 获取快照数据
                List<BaseModel> snapshotListModels = SnapshotManager.getInstance().getSnapshots();
                // 获取AP后台任务数据
                List<BgTaskModel> bgTaskModelList = BgTaskManager.getInstance().getBgTaskModelList();
                // 引导已展示次数
                int alreadyShowGuideTimes = LlmAnimationOrTipsMannager.getInstance().alreadyShowGuideTimes();
                // Always passes true for isRefreshQuickEntrance, so the adapter is told to refresh
                // its quick-entry part on each full reload.
                refreshPage(quickEntranceList, true, snapshotListModels, bgTaskModelList, alreadyShowGuideTimes);
            }
        }, TaskScheduleService.ScheduleType.URGENT_DISPLAY);
    }

    /**
     * 刷新页面
     *
     * @param quickEntranceListData 快捷入口数据
     * @param isRefreshQuickEntrance 是否刷新快捷入口数据
     * @param snapshotListData 快照数据
     * @param bgTaskList AP后台任务数据
     * @param alreadyShowGuideTimes 引导已展示次数
     */
    public final void refreshPage(
            final List<QuickEntranceModel> quickEntranceListData,
            final boolean isRefreshQuickEntrance,
            final List<BaseModel> snapshotListData,
            final List<BgTaskModel> bgTaskList,
            final int alreadyShowGuideTimes) {
        // The timing is recorded on the calling worker thread before the hop to the UI thread.
        LogCatLog.i(TAG, "refreshPage: start runOnUiThread, alreadyShowGuideTimes=" + alreadyShowGuideTimes);
        TaskManagerPerfManager.setUiRefreshStartTime(SystemClock.elapsedRealtime());
        // 这里运行在子线程，判断下是否退出
        if (!CommonUtils.isActivityAlive(this)) {
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Checked again on the UI thread, since the activity can start finishing between
                // the post and the run.
                if (isFinishing()) {
                    return;
                }
                // 合并数据
                List<BaseModel> allTaskModels = buildAllTaskModels(snapshotListData, bgTaskList);
                // 传入adapter数据
                if(taskManagerListAdapter != null){
                    taskManagerListAdapter.refreshTaskData(allTaskModels, alreadyShowGuideTimes, isRefreshQuickEntrance);
                }
            }
        });
    }

    /**
     * 刷新快捷操作入口view
     *
     * @param quickEntranceListData 快捷入口数据
     */
    public final void refreshQuickEntranceList(final List<QuickEntranceModel> quickEntranceListData) {
        // Called from the clear-all dialog; it posts only the quick-entry list to the adapter and
        // leaves the task list unchanged.
        LogCatLog.i(TAG, "refreshQuickEntranceList: start runOnUiThread");
        // 这里运行在子线程，判断下是否退出
        if (!CommonUtils.isActivityAlive(this)) {
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isFinishing()) {
                    return;
                }
                // 传入adapter数据
                if(taskManagerListAdapter != null){
                    taskManagerListAdapter.refreshQuickEntranceList(quickEntranceListData);
                }
            }
        });
    }

    /**
     * 将AP后台任务数据和快照数据进行合并
     */
    public final List<BaseModel> buildAllTaskModels(List<BaseModel> snapshotListData, List<BgTaskModel> bgTaskList) {
        // With no background tasks, the snapshot list is returned as is, without the type filter
        // applied in the loop below.
        if (ListUtil.isEmpty(bgTaskList)) {
            return snapshotListData;
        }
        // 后台任务在前，快照在后
        List<BaseModel> allTaskModels = new LinkedList<BaseModel>(bgTaskList);
        // 按appId索引已加入的任务
        Map<String, BaseModel> svcNeedRemoveTasksMap = new HashMap<>();
        Set<String> bgTaskIdSet = new HashSet<>();
        // If two background tasks share an appId, both stay in the list, but the map keeps only
        // the later one for the id copy below.
        for (BgTaskModel taskModel : bgTaskList) {
            String appId = taskModel.appId;
            svcNeedRemoveTasksMap.put(appId, taskModel);
            bgTaskIdSet.add(appId);
        }

        // 遍历快照，没有同appId的后台任务则加入列表，否则后台任务沿用快照的id和stackContext
        for (BaseModel taskModel : snapshotListData) {
            // 类型3为快照
            if (taskModel.getType() != 3) {
                continue;
            }
            String appId = ((SnapshotModel)taskModel).appId;
            // The first snapshot for an appId with no background task is appended and then claims
            // that appId. For example, with background tasks A and B and snapshots A(id s1) and C,
            // the result is A, B, C. A takes id s1 and its stack context, and a second C snapshot
            // would be dropped.
            if (!bgTaskIdSet.contains(appId)) {
                allTaskModels.add(taskModel);
                svcNeedRemoveTasksMap.put(appId, taskModel);
                bgTaskIdSet.add(appId);
            } else {
                // The id and stack context are copied only when the claimant is a background task,
                // so a repeated snapshot for a snapshot-only appId changes nothing. The copied id
                // lets onSnapshotItemDelete also delete the stored snapshot when such a merged row
                // is removed.
                BaseModel svcNeedRemoveModel = svcNeedRemoveTasksMap.get(appId);
                if (svcNeedRemoveModel instanceof BgTaskModel) {
                    ((BgTaskModel)svcNeedRemoveModel).id = ((SnapshotModel)taskModel).id;
                    ((BgTaskModel)svcNeedRemoveModel).stackContext = ((SnapshotModel)taskModel).stackContext;
                }
            }
        }

        // The inputs and the merged result are logged at error level on every merge that has
        // background tasks.
        LogCatLog.e(TAG, "snapshotListData:" + snapshotListData.toString());
        LogCatLog.e(TAG, "bgTasks:" + bgTaskList.toString());
        LogCatLog.e(TAG, "mergedList:" + allTaskModels.toString());

        return allTaskModels;
    }

    @Override
    public void onClearAllClick() {
        // The message gravity is set after show, on the message view returned by getMsg.
        if(auNoticeDialog != null){
            auNoticeDialog.show();
            auNoticeDialog.getMsg().setGravity(Gravity.CENTER);
        }
    }

    /**
     * 快捷入口icon点击
     */
    @Override
    public void onQuickEntranceItemClick(QuickEntranceModel model) {
        if (model == null) {
            return;
        }
        // Set before launching so that the resulting pause closes this page; the catch clears it
        // so a failed launch leaves the page open on later pauses.
        isStartingApp = true;

        try {
            // 去启动页面
            QuickEntranceManager.getInstance().onItemClick(model);
            LogCatLog.i(TAG, "onQuickEntranceItemClick: start app done");
        } catch (Throwable t) {
            LogCatLog.e(TAG, t);
            isStartingApp = false;
        }
    }

    /**
     * Snapshot Item点击
     */
    @Override
    public void onSnapshotItemClick(SnapshotModel taskModel) {
        // A row without a stack context has nothing to restore, so the click is ignored and
        // isStartingApp stays unchanged.
        if (taskModel == null || taskModel.stackContext == null) {
            return;
        }
        isStartingApp = true;

        try {
            StackManager.getInstance().recoverStack(taskModel.stackContext);
            LogCatLog.i(TAG, "onSnapshotItemClick: recoverStack done");
        } catch (Throwable t) {
            LogCatLog.e(TAG, t);
            isStartingApp = false;
        }
    }

    /**
     * 删除Snapshot 数据
     */
    @Override
    public void onSnapshotItemDelete(SnapshotModel taskModel, boolean isRealScroll) {
        // Deletes the stored snapshot only when the item carries a non-empty id, such as a
        // background task that took one during the merge. A background-task item also has its
        // service stopped, so one swipe can do both.
        if (taskModel != null) {
            if (!TextUtils.isEmpty(taskModel.id)) {
                // 真删数据
                SnapshotManager.getInstance().deleteItemAsync(taskModel);
            }

            if(taskModel instanceof BgTaskModel){
                BgTaskManager.getInstance().stopBgTask(((BgTaskModel) taskModel).bgTaskProtocol);
            }
        }
    }

    /**
     * 初始化View
     */
    private void initViews() {

        recyclerView = (RecyclerView) findViewById(R.id.list);
        closePageBtn = (AUIconView) findViewById(R.id.page_close_btn);
        moreRecordBtn = (AUTextView) findViewById(R.id.more_record_btn);
        pageLoadingView = findViewById(R.id.page_loading_view);
        pageTitle = (AUTextView) findViewById(R.id.page_title);
        //Android 15 新增statusBar
        if (Build.VERSION.SDK_INT >= 35) {
            statusBarView = findViewById(R.id.status_bar);
            ViewGroup.LayoutParams layoutParams = statusBarView.getLayoutParams();
            layoutParams.height = DensityUtil.dip2px(this, 10.0f);
        }
        closePageBtn.setOnClickListener(this);
        TaskManagerSpmLogUtil.bindClosePageView(closePageBtn);

        // The history button is shown and wired for clicks and tracking only when its switch is
        // on; otherwise it is removed from layout.
        if (ConfigHelper.getBoolean("TM_ENABLE_HISTSORY_PAGE_10_3_30", false, false)) {
            moreRecordBtn.setVisibility(View.VISIBLE);
            moreRecordBtn.setOnClickListener(this);
            TaskManagerSpmLogUtil.bindMoreRecordView(moreRecordBtn);
        } else {
            moreRecordBtn.setVisibility(View.GONE);
        }

        // This only changes the label; the same switch makes onClick open the footprint page
        // instead of the more-record page.
        if (ConfigHelper.getBoolean("TM_TASK_MOREZUJI", false, false)) {
            moreRecordBtn.setText(getResources().getString(R.string.all_footprint));
        }

        pageTitle.setText(getResources().getString(R.string.more_recent_entry));

        // Built here so the dialog already exists by the time onClearAllClick can be triggered
        // from the list.
        initClearAllAlert();
    }

    /**
     * 初始化后台任务监听
     */
    public final void initBGTaskListener() {
        // Pairs with the unregister call in onDestroy.
        BgTaskManager.getInstance().registerAPBGServiceListener(this);
    }

    /**
     * 后台任务状态监听器
     *
     * @param baseProtocol AP后台任务
     */
    public void updateTaskStatusListener(APBGServiceBaseModelProtocol baseProtocol) {
        // Only audio or location tasks that are being added or removed trigger a full reload;
        // other types and status changes are ignored. Like every other reload, it runs through the
        // thread pool.
        if ((APBGServiceBaseModelProtocol.OperatorType.AUDIO.equals(baseProtocol.getOperatorType()) ||
                APBGServiceBaseModelProtocol.OperatorType.LBS.equals(baseProtocol.getOperatorType())) &&
                (APBGServiceBaseModelProtocol.OperatorStatus.NEW.equals(baseProtocol.getOperatorStatus()) ||
                        APBGServiceBaseModelProtocol.OperatorStatus.REMOVE.equals(baseProtocol.getOperatorStatus()))) {
            // 这里要做一次刷新，增加或删除后台任务项，刷新数据
            refreshTaskData();
        }
    }

    /**
     * 初始化广播接收器
     */
    public final void initReceiver() {
        // On the delete action, the adapter removes the item matched by the taskType and appId
        // string extras, either of which may be null if the sender omitted it.
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if (action != null && action.equals("com.alipay.android.phone.wallet.taskmanager.DELETE_ITEM")) {
                    if (taskManagerListAdapter != null) {
                        taskManagerListAdapter.deleteItem(intent.getStringExtra("taskType"), intent.getStringExtra("appId"));
                    }
                }
            }
        };

        // Registered with LocalBroadcastManager, so only broadcasts sent through the same
        // in-process manager reach this receiver.
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, new IntentFilter("com.alipay.android.phone.wallet.taskmanager.DELETE_ITEM"));
    }

}
