/*
 * Hosts the on-screen status of a media publish task and of a smart-life generation task, each
 * shown through an IPublishView child that is created lazily on the first state event, either as a
 * right-aligned pop view or as a full-width stripe depending on mViewType. Callers feed
 * onStateChange and onProgressUpdate for the publish task, and onSmartStateChange,
 * onSmartProgressUpdate and onTipsChange for the smart task. View updates are posted to the view's
 * message queue. In pop mode a publish event hides the smart pop and a smart event hides the
 * publish pop, so only one is shown at a time. Visibility of the whole container follows flags in
 * each event's extra, or whether a media creator task is running; exposures and clicks are
 * reported through ISpmHelper, and failures, retries, closes and tips events go to an optional
 * StateChangeListener.
 */
package com.alipay.mobile.middle.mediafileeditor.monitor;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alipay.android.phone.product_mediafileeditor.api.R;
import com.alipay.lifecreation.common.service.facade.api.publisher.response.PublisherCampaignInfoNativeRes;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.component.ComponentService;
import com.alipay.mobile.middle.fbutils.BundleLogger;
import com.alipay.mobile.middle.fbutils.FastClickUtil;
import com.alipay.mobile.middle.mediafileeditor.application.IMyStudioLifeCycleManager;
import com.alipay.mobile.middle.mediafileeditor.controller.IMediaCreatorTask;
import com.alipay.mobile.middle.mediafileeditor.controller.IMediaCreatorTaskManager;
import com.alipay.mobile.middle.mediafileeditor.controller.IPublishView;
import com.alipay.mobile.middle.mediafileeditor.controller.PublishStatusPopView;
import com.alipay.mobile.middle.mediafileeditor.controller.PublishStatusTipsView;
import com.alipay.mobile.middle.mediafileeditor.controller.PublishStatusView;
import com.alipay.mobile.middle.mediafileeditor.publish.APITool;
import com.alipay.mobile.middle.mediafileeditor.publish.model.CampaignInfo;
import com.alipay.mobile.middle.mediafileeditor.publish.presenter.CampaignTipsPresenter;
import com.alipay.mobile.middle.mediafileeditor.smartlife.ISmartLifeDataProvider;
import com.alipay.mobile.middle.mediafileeditor.util.ISpmHelper;

import java.util.HashMap;

/**
 * 视频发布状态面板View，用于在小卡外部展示视频发布状态
 */
@MpaasClassInfo(BundleName = "android-phone-product_mediafileeditor", ExportJarName = "unknown", Level = "product", Product = "拍呗")
public class PublishStateMonitorView extends FrameLayout {
    /**
     * Static and shared by every instance; the static showPublishErrorIfNeed also logs through it.
     */
    static final BundleLogger mLogger = new BundleLogger("PublishStateMonitorView");
    /**
     * Child for the publish task. It stays null until the first onStateChange creates it, so
     * onProgressUpdate, initSpmInfo and pendingUpdateImage rely on that call having happened
     * first.
     */
    private IPublishView mStatusView;

    /**
     * Child for the smart-life task. It is only created when mViewType is "pop", so in stripe mode
     * it stays null and every smart method skips its view work.
     */
    private IPublishView mSmartStatusView;
    private String mBizType;
    /**
     * Read when a child is first created and in initSpmInfo. setViewType must run before the first
     * state event for the choice to affect which child is built.
     */
    private String mViewType = STRIPE_VIEW;
    private static final String STRIPE_VIEW = "stripe";
    private static final String POP_VIEW = "pop";
    private String mMediaFrom;
    private String mMediaType;
    /**
     * True until spm info has been pushed to the publish child. It is set back to true on
     * "success", so the next task binds its own mediaFrom and mediaType.
     */
    private boolean mIsFirstBind = true;
    /**
     * Same role as mIsFirstBind for the smart child; it is reset on the smart success state.
     */
    private boolean mIsSmartFirstBind = true;
    /**
     * Built with this view in the constructor; setTipsData hands campaign data to it.
     */
    private CampaignTipsPresenter mTipsPresenter;
    /**
     * 创建一个实例
     */
    public static PublishStateMonitorView createViewByBizType(Context context, String bizType) {
        PublishStateMonitorView view = new PublishStateMonitorView(context, bizType);
        // A new Throwable is logged, not thrown, so the log records the caller's stack trace next
        // to the created instance.
        mLogger.e(new Throwable("Record call createViewByBizType stack."));
        mLogger.d("createViewByBizType# return "+view+", @biz = "+bizType);
        return view;
    }

    public PublishStateMonitorView(Context context, String bizType) {
        super(context);
        mBizType = bizType;
        mTipsPresenter = new CampaignTipsPresenter(this);
    }

    public String getBizType() {
        return mBizType;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mLogger.d("onDetachedFromWindow# stop monitor @ bizType = " + mBizType);
    }

    /**
     * 
     * @param stage
     *              compose 合成，upload 上传
     * @param progress
     *              当前阶段的进度，0~100
     * 
     */
    public void onProgressUpdate(final IMediaCreatorTask task,
                                 final String taskId,
                                 final String taskKey,
                                 final String stage,
                                 final int progress,
                                 final JSONObject extra) {
        // All UI work runs later on the view's queue. pendingVisible receives "progress" as the
        // state, so if this event makes the container visible, the normal-state exposure in
        // pendingNormalState is reported.
        post(() -> {
            pendingVisible("progress", extra);
            mStatusView.showError(false);
            pendingUpdateImage(task.getCoverImagePath());
            if (task.isVideo()) {
                // 合成占10~60，上传占60~90
                int percent = 0;
                if (TextUtils.equals("compose", stage)) {
                    mStatusView.updateDesc(getContext().getResources().getString(R.string.publish_view_compose_Stage));
                    mStatusView.goneHint();
                    // Compose maps 0..100 into 10..60. Progress 50 gives 10 + 25 = 35; progress 33
                    // gives 26.5, which the int cast truncates to 26.
                    percent = (int)(10 + progress*50/100f);
                } else if (TextUtils.equals("upload", stage)) {
                    mStatusView.updateDesc(getContext().getResources().getString(R.string.publish_view_upload_Stage));
                    mStatusView.showHint(task.isVideo());
                    // Upload maps 0..100 into 60..90, so progress 50 gives 60 + 15 = 75. A stage
                    // other than compose or upload leaves percent at 0, and the bar drops to 0.
                    percent = (int)(60 + progress*30/100f);
                }
                mStatusView.updateProgress(percent);
            } else {
                if (TextUtils.equals("upload", stage)) {
                    mStatusView.updateDesc(getContext().getResources().getString(R.string.publish_view_upload_Stage));
                    mStatusView.showHint(task.isVideo());
                    // Non-video tasks only react to the upload stage, spread over 10..90: progress
                    // 50 gives 10 + 40 = 50. Other stages leave the bar unchanged.
                    mStatusView.updateProgress( (int)(10 + progress*80/100f));
                }
            }
        });

    }

    /**
     *
     * 更新智能生成任务的进度
     */
    public void onSmartProgressUpdate(final int progress) {
        mLogger.d("onSmartProgressUpdate# progress = "+progress);
        // Progress is passed through unscaled, unlike the publish mapping. Nothing happens when
        // the smart child was never created.
        post(()-> {
            if(mSmartStatusView != null) {
                mSmartStatusView.showError(false);
                mSmartStatusView.updateProgress(progress);
            }
        });
    }

    /**
     *
     * @param state
     *              init 初始化
     *              composing 合成中
     *              composed 合成
     *              uploading 上传中
     *              uploaded 上传完成
     *              publishing 发布中
     *              success 发布成功
     *              error 任务出错
     * @param extra
     *              error: 错误码
     *              taskDuration:任务执行时长
     *
     */
    public void onStateChange(final IMediaCreatorTask task,
                              final String taskId,
                              final String taskKey,
                              final String state,
                              final JSONObject extra) throws Throwable {
        mLogger.d("onStateChange# taskId = " +taskId+ ",state = " + state + ", extra = " + extra);
        // Child creation and spm init run on the calling thread; only the UI switch below is
        // posted. A pop child is right-aligned with wrap size, and any other mViewType value gets
        // the full-width stripe.
        if(mStatusView == null) {
            if (TextUtils.equals(POP_VIEW, mViewType)) {
                PublishStatusPopView view = new PublishStatusPopView(getContext());
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.gravity = Gravity.END;
                addView(view,lp);
                mStatusView = view;
            } else {
                PublishStatusView view = new PublishStatusView(getContext());
                addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                mStatusView = view;
            }
        } else {
            // On later events, a reused pop child has its circle progress state reset before the
            // new state is applied.
            if(mStatusView instanceof PublishStatusPopView){
                ((PublishStatusPopView) mStatusView).resetCircleProgressState();
            }
        }

        if(mIsFirstBind) {
            initSpmInfo(extra);
            mIsFirstBind = false;
        }
        // Clearing the flag here makes the next onStateChange call initSpmInfo again.
        if(TextUtils.equals(state, "success")) {
            mIsFirstBind = true;
        }
        post(() -> {
            // pendingVisible runs first, so the container's visibility is settled before the pop
            // children are swapped.
            pendingVisible(state, extra);
            // Publish events take priority over the smart pop: the smart pop is hidden, and the
            // publish pop is shown again if a smart event had hidden it.
            if( mSmartStatusView != null && mSmartStatusView instanceof  PublishStatusPopView
                    && ((PublishStatusPopView) mSmartStatusView).getVisibility() == View.VISIBLE) {
                ((PublishStatusPopView) mSmartStatusView).setVisibility(View.GONE);
            }
            if(mStatusView != null && mStatusView instanceof  PublishStatusPopView
                    && (((PublishStatusPopView) mStatusView).getVisibility()) == View.GONE){
                ((PublishStatusPopView) mStatusView).setVisibility(View.VISIBLE);
            }
            // Each case only updates the child. The progress value itself comes from
            // onProgressUpdate, except in success (100) and error (0).
            switch (state) {
                case "init":
                    mStatusView.goneHint();
                    break;

                case "composing":
                    mStatusView.goneHint();
                    mStatusView.showError(false);
                    mStatusView.updateDesc(getContext().getResources().getString(R.string.publish_view_compose_Stage));
                    pendingUpdateImage(task.getCoverImagePath());
                    break;

                case "composed":
                    mStatusView.goneHint();
                    break;

                case "uploading":
                    mStatusView.showError(false);
                    mStatusView.updateDesc(getContext().getResources().getString(R.string.publish_view_upload_Stage));
                    mStatusView.showHint(task.isVideo());
                    pendingUpdateImage(task.getCoverImagePath());
                    break;

                case "uploaded":
                    mStatusView.showHint(task.isVideo());
                    break;

                case "publishing":
                    mStatusView.showHint(task.isVideo());
                    mStatusView.showError(false);
                    mStatusView.updateDesc(getContext().getResources().getString(R.string.publish_view_upload_Stage));
                    break;

                case "success":
                    mStatusView.goneHint();
                    mStatusView.updateDesc(getContext().getResources().getString(R.string.publish_view_publish_success_stage));
                    mStatusView.updateProgress(100);
                    // Success exposure is reported only while the container is visible, with
                    // taskDuration from extra when that key is present.
                    pendingReportSuccess(extra);
                    break;

                case "error":
                    mStatusView.goneHint();
                    mStatusView.updateProgress(0);
                    // Error code 61001 in extra is treated as a cancel: the whole container is
                    // hidden, and no error UI, report or listener call follows.
                    if ( extra != null && extra.getIntValue("error") == 61001) {
                        // 任务取消则直接设置不可见
                        mLogger.d("Task canceled, gone state view.");
                        PublishStateMonitorView.this.setVisibility(GONE);
                    } else {
                        mStatusView.showError(true);
                        pendingReportError();
                        // The listener receives the text chosen by showPublishErrorIfNeed, which
                        // falls back to the generic error string.
                        if (mStateListener != null) {
                            mStateListener.onTaskFail(showPublishErrorIfNeed(getContext(), extra));
                        }
                        // Both button listeners are set again on each error event, capturing this
                        // event's taskId and extra.
                        mStatusView.setOnCloseClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Close deletes the task by taskId when one is given, tells the
                                // listener, hides the container and reports the click. It then
                                // unregisters the lifecycle stored under extra's serviceId.
                                if(!TextUtils.isEmpty(taskId)) {
                                    ComponentService
                                            .get(IMediaCreatorTaskManager.class)
                                            .deleteTaskByKey(taskId);
                                }
                                if (mStateListener != null) {
                                    mStateListener.onTaskClose();
                                }
                                setVisibility(View.GONE);
                                HashMap<String, String> spmStatus = new HashMap<>();
                                spmStatus.put("mediaType", "video");
                                ComponentService
                                        .get(ISpmHelper.class)
                                        .clickWithAutoAppendSPMExtra(getContext(), "a2109.b31975.c81888.d169107", spmStatus);
                                // extra here is the object captured from the error event that
                                // installed this listener, not from a later event.
                                String serviceId = extra.getString("serviceId");
                                mLogger.d("unRegisterLifeCycle serviceId = "+serviceId);
                                ComponentService.get(IMyStudioLifeCycleManager.class).unRegisterLifeCycle(serviceId);
                            }
                        });
                        mStatusView.updateDesc(getContext().getResources().getString(R.string.publish_view_publish_error_stage));
                        mStatusView.setOnRetryClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Retry reschedules the stored task with the reason "ClickRetry".
                                // The listener hears onTaskRetry only if the task was found, while
                                // the click report is sent in every case.
                                if(!TextUtils.isEmpty(taskId)) {
                                    IMediaCreatorTask task = ComponentService
                                            .get(IMediaCreatorTaskManager.class)
                                            .getTaskByKey(taskId);
                                    if(task != null) {
                                        task.scheduler("ClickRetry");
                                        if (mStateListener != null) {
                                            mStateListener.onTaskRetry();
                                        }
                                    }
                                }
                                HashMap<String, String> spmStatus = new HashMap<>();
                                spmStatus.put("mediaType", "video");
                                ComponentService
                                        .get(ISpmHelper.class)
                                        .clickWithAutoAppendSPMExtra(getContext(), "a2109.b31975.c81888.d169108", spmStatus);
                            }
                        });
                    }
                    break;
                default:
                    break;
            }
        });

    }

    /**
     * Counterpart of onStateChange for the smart-life task. Every event marks the smart pop as
     * wanted again, and the smart child is built only in pop mode, tagged "type_smart".
     */
    public void onSmartStateChange(String state, JSONObject extra) throws Throwable {
        mLogger.d("onSmartStateChange# state = "+state+", extra = "+extra);
        mIsShowSmartPop = true;
        if(mSmartStatusView == null) {
            if (TextUtils.equals(POP_VIEW, mViewType)) {
                PublishStatusPopView view = new PublishStatusPopView(getContext());
                view.setType("type_smart");
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.gravity = Gravity.END;
                addView(view,lp);
                mSmartStatusView = view;
                // The lambda captures the state of the event that created the view, not the latest
                // one. Whether closing keeps mIsShowSmartPop true therefore depends on that first
                // state having been the error state.
                view.setOnCloseClickListener(v -> {
                    mLogger.d("onSmartStateChange# onCloseClick "+state);
                    if(!TextUtils.equals("smart_life_generate_task_error",state)){
                        mIsShowSmartPop = false;
                    }
                    mLogger.d("FloatingBall onSmartStateChange# isShowSmartPop =  "+ mIsShowSmartPop );
                    if (mStateListener != null) {
                        mStateListener.onTaskClose();
                    }
                });
                // Item clicks inside the fast-click window are ignored; otherwise the creator page
                // is opened from the last smart-life jump params.
                mSmartStatusView.setOnItemClickListener(v -> {
                    if(FastClickUtil.ignoreFastClick()) {
                        return;
                    }
                    mLogger.d("onSmartStateChange# onItemClick");
                    startRouterToProgressPage();
                });
            }
        } else {
            if(mSmartStatusView instanceof  PublishStatusPopView){
                ((PublishStatusPopView) mSmartStatusView).resetCircleProgressState();
            }
        }
        mLogger.d("onSmartStateChange#  state = "+state+" mSmartStatusView is null = "+ (mSmartStatusView == null));
        if(mIsSmartFirstBind) {
            initSmartSpmInfo(extra);
            mIsSmartFirstBind = false;
        }
        if(TextUtils.equals(state, "smart_life_generate_task_success")) {
            mIsSmartFirstBind = true;
        }
        post(() -> {
            // Smart visibility is decided by asking whether a media creator task is running. The
            // pop swap below is the reverse of onStateChange: it shows the smart pop and hides the
            // publish pop.
            pendingSmartViewVisible(state, extra);
            if(mSmartStatusView != null && mSmartStatusView instanceof PublishStatusPopView
                    && ((PublishStatusPopView) mSmartStatusView).getVisibility() == View.GONE) {
                ((PublishStatusPopView) mSmartStatusView).setVisibility(View.VISIBLE);
            }
            if(mStatusView != null && mStatusView instanceof PublishStatusPopView
                    && ((PublishStatusPopView) mStatusView).getVisibility() == View.VISIBLE) {
                ((PublishStatusPopView) mStatusView).setVisibility(View.GONE);
            }

            // Data init and album init both open the pop and clear the error, while "gone" closes
            // it. Other states only affect visibility.
            switch (state) {
                case "smart_life_generate_task_data_init":
                case "smart_life_generate_task_album_init":
                    if(mSmartStatusView != null) {
                        mSmartStatusView.controlPopView(true);
                        mSmartStatusView.showError(false);
                    }
                    break;
                case "smart_life_generate_task_success":
                    if(mSmartStatusView != null) {
                        mSmartStatusView.updateProgress(100);
                    }
                    break;
                case "smart_life_generate_task_error":
                    if(mSmartStatusView != null) {
                        mSmartStatusView.updateProgress(0);
                        mSmartStatusView.showError(true);
                    }
                    break;
                case "smart_life_generate_task_gone":
                    if(mSmartStatusView != null) {
                        mSmartStatusView.controlPopView(false);
                    }
                    break;
                default:
                    break;
            }
        });
    }

    private void startRouterToProgressPage() {
        try{
            // The returned params object itself is mutated. A marker
            // {"subType":"smartLifeClickJump"} is appended to materialList, creating the array if
            // it is absent, and skipChooseTypeMenu is set before the creator opens. Any exception,
            // such as one from a null params object, is logged and swallowed.
            JSONObject targetUrlParams = ComponentService.get(ISmartLifeDataProvider.class).getLastJumpParams();
            JSONObject spmInfo = new JSONObject();
            spmInfo.put("subType","smartLifeClickJump");
            JSONArray materialList = null;
            if(targetUrlParams.getJSONArray("materialList")!= null ) {
                materialList = targetUrlParams.getJSONArray("materialList");
            }else{
                materialList = new JSONArray();
            }
            materialList.add(spmInfo);
            targetUrlParams.put("materialList", materialList);
            targetUrlParams.put("skipChooseTypeMenu",Boolean.TRUE);
            APITool.openMediaFileCreator(targetUrlParams, new APITool.IAPIResultListener() {
                @Override
                public void onFailed(JSONObject o) {
                    mLogger.d("startRouterToProgressPage#onFailed ret = "+o);
                }

                @Override
                public void onSuccess(JSONObject o) {
                    mLogger.d("startRouterToProgressPage#onSuccess ret = "+o);
                }
            });
        } catch (Exception e) {
            mLogger.e("startRouterToProgressPage# e = " +e.getMessage());
            mLogger.e(e);
        }


    }

    /**
     * Tips only appear on the smart child; the call is ignored when none exists.
     */
    public void onTipsChange(String tips,boolean isShow) {
        mLogger.d("onTipsChange# tips = "+tips+", isShow = "+isShow);
        post(()->{
            if(mSmartStatusView != null){
                mSmartStatusView.showTips(tips, isShow);
            }
        });
    }

    /**
     * Exposed through getIsShowSmartPop. It is set true on every smart event and cleared by the
     * smart pop's close button.
     */
    private boolean mIsShowSmartPop = true;

    public boolean getIsShowSmartPop() {
        return mIsShowSmartPop;
    }

    /**
     *
     *  初始化smartLife Spm埋点信息
     */
    private void initSmartSpmInfo(JSONObject extra) {
        // The smart child gets an empty spm map; extra is not read.
        HashMap<String, String> spmExtralInfo = new HashMap<>();
        if (mSmartStatusView != null) {
            mSmartStatusView.initSpmInfo(spmExtralInfo);
        }
    }

    /**
     * 初始化spm参数
     */
    private void initSpmInfo(JSONObject stateExtra) {
        // Copies non-empty mediaFrom and mediaType from extra into the map, and also into the
        // fields of the same name. styleType is "floatBall" in pop mode and "banner" otherwise.
        // mStatusView must exist, which onStateChange ensures before calling this.
        HashMap<String, String> spmExtralInfo = new HashMap<>();
        if(stateExtra != null ) {
            if (!TextUtils.isEmpty(stateExtra.getString("mediaFrom"))) {
                spmExtralInfo.put("mediaFrom", mMediaFrom = stateExtra.getString("mediaFrom"));
            }
            if (!TextUtils.isEmpty(stateExtra.getString("mediaType"))) {
                spmExtralInfo.put("mediaType", mMediaType = stateExtra.getString("mediaType"));
            }
        }
        spmExtralInfo.put("styleType", TextUtils.equals(POP_VIEW,mViewType)?"floatBall":"banner");
        mStatusView.initSpmInfo(spmExtralInfo);
    }

    public void pendingUpdateSmartImage(String imagePath) {
        if(!TextUtils.isEmpty(imagePath)){
            if(mSmartStatusView != null) {
                mSmartStatusView.updateImage(imagePath);
            }
        }
    }

    private void pendingUpdateImage(String imagePath) {
        // A null or empty path keeps the current image.
        if(!TextUtils.isEmpty(imagePath)){
            mStatusView.updateImage(imagePath);
        }
    }

    private boolean isShowStateBar(JSONObject stateExtra) {
        // 仅在任务带有发布动作且未要求忽略状态栏时显示
        boolean hasPublishAction = stateExtra != null && stateExtra.getBooleanValue("hasPublishAction");
        boolean ignoreStateBar = stateExtra != null && stateExtra.getBooleanValue("ignoreStateBar");

        // For example, extra {hasPublishAction:true} shows the bar, adding ignoreStateBar:true
        // hides it, and a null extra hides it.
        return hasPublishAction && !ignoreStateBar;
    }

    /**
     * Only a hidden-to-visible change triggers pendingNormalState, so that exposure is reported
     * once per appearance, not once per event.
     */
    private void pendingVisible(String state, JSONObject stateExtra) {
        if(isShowStateBar(stateExtra)) {
            if(getVisibility() != VISIBLE) {
                setVisibility(VISIBLE);
                pendingNormalState(state);
            }
        } else {
            if(getVisibility() != GONE) {
                setVisibility(GONE);
            }
        }
    }

    private void pendingSmartViewVisible(String state, JSONObject stateExtra) {
        // The whole container is hidden while a media creator task runs and shown otherwise. On
        // failure the visibility is left as it is.
        APITool.isMediaCreatorTaskRunning(new JSONObject(), new APITool.IAPIResultListener() {
            @Override
            public void onFailed(JSONObject o) {
                mLogger.d("pendingSmartViewVisible# onFailed# o = "+o);
            }

            @Override
            public void onSuccess(JSONObject o) {
                if(o != null && o.getBooleanValue("isTaskRunning")) {
                    if(getVisibility() != GONE ) {
                        setVisibility(GONE);
                    }
                } else {
                    if(getVisibility() != VISIBLE) {
                        setVisibility(VISIBLE);
                    }
                }
            }
        });
    }

    private void pendingReportError() {
        // Reported only while visible, so a hidden container sends no error exposure.
        if(getVisibility() == VISIBLE) {
            HashMap<String, String> spmMap = new HashMap<>();
            spmMap.put("mediaType", "video");
            ComponentService
                    .get(ISpmHelper.class)
                    .exposureAutoAppendSPMExtra(getContext(), "a2109.b31975.c81888",spmMap);
        }
    }

    private void pendingReportSuccess(JSONObject stateExtra) {
        if(getVisibility() == VISIBLE) {
            HashMap<String, String> spmMap = new HashMap<>();
            spmMap.put("mediaType", "video");
            if(stateExtra != null && stateExtra.containsKey("taskDuration")) {
                spmMap.put("duration",stateExtra.getString("taskDuration"));
            }
            ComponentService
                    .get(ISpmHelper.class)
                    .exposureAutoAppendSPMExtra(getContext(), "a2109.b31975.c81890",spmMap);
        }
    }

    /**
     * 状态变化每次弹大卡时曝光一次，需要去掉error和success
     */
    @Deprecated
    private void pendingNormalState(String state) {
        // Only non-terminal states are reported here; error and success have their own exposures.
        if (!"error".equals(state)
                && !"success".equals(state)) {
            HashMap<String, String> spmMap = new HashMap<>();
            spmMap.put("mediaType", "video");
            ComponentService
                    .get(ISpmHelper.class)
                    .exposureAutoAppendSPMExtra(getContext(),"a2109.b31975.c81886", spmMap);
        }
    }

    /**
     * 解析出发布失败的原因
     * @return 失败原因文案
     */
    private static String showPublishErrorIfNeed(Context context, JSONObject stateExtra) {
        // The default is the generic error string. If publishOutput has both success and
        // resultMsg, resultMsg is used only when success is false and resultMsg is non-empty;
        // otherwise a non-empty errorMessage is used. Example: {success:false,resultMsg:"X"} gives
        // "X", while {success:true,resultMsg:"X"} gives the default.
        JSONObject publishOut = stateExtra == null ? null : stateExtra.getJSONObject("publishOutput");
        if (publishOut == null) {
            mLogger.d("showPublishErrorIfNeed publishOutput == null");
            return context.getResources().getString(R.string.publish_view_publish_error_stage);
        }
        String errorMsg = context.getResources().getString(R.string.publish_view_publish_error_stage);

        if (publishOut.containsKey("success") && publishOut.containsKey("resultMsg")) {
            boolean success = publishOut.getBoolean("success");
            String resultMsg = publishOut.getString("resultMsg");
            if (success || TextUtils.isEmpty(resultMsg)) {
                return errorMsg;
            }
            errorMsg = resultMsg;
        } else if (publishOut.containsKey("errorMessage")) {
            String error = publishOut.getString("errorMessage");
            if (TextUtils.isEmpty(error)) {
                return errorMsg;
            }
            errorMsg = error;
        } else {
            return errorMsg;
        }
        return errorMsg;
    }

    /**
     * Optional; every call site in this class checks it for null.
     */
    StateChangeListener mStateListener;

    public void setStateListener(StateChangeListener stateListener) {
        mStateListener = stateListener;
    }

    private PublishStatusTipsView statusTipsView;

    public void renderTipsView(PublisherCampaignInfoNativeRes response) {
        // Each call creates and adds a new tips view; showTips only reaches the latest one.
        statusTipsView = new PublishStatusTipsView(getContext());
        statusTipsView.setPublishStatusTipsViewListener(new PublishStatusTipsView.PublishStatusTipsViewListener() {
            @Override
            public void onLoadReady() {
                if (mStateListener != null) {
                    mStateListener.onTipsReady();
                }
            }

            @Override
            public void onTipsVisibility(boolean visibility) {
                if (mStateListener != null) {
                    mStateListener.onTipsVisibility(visibility);
                }

            }
        });
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The right margin equals the pop view width, so the tips sit to the left of the
        // right-aligned pop.
        lp.rightMargin = (int)getResources().getDimension(R.dimen.di_publish_monitor_pop_view_width);
        lp.gravity = Gravity.CENTER_VERTICAL;
        addView(statusTipsView,lp);
        statusTipsView.renderView(response);
    }

    public void setTipsData(CampaignInfo data) {
        if (mTipsPresenter != null) {
            mTipsPresenter.requestCampaignInfo(data);
        }
    }

    public void setViewType(String viewType) {
        mViewType = viewType;
    }

    public void showTips() {
        // Does nothing until renderTipsView has run.
        if (statusTipsView != null) {
            statusTipsView.show();
        }
    }

    /**
     * 发布状态监听
     */
    @MpaasClassInfo(BundleName = "android-phone-product_mediafileeditor", ExportJarName = "unknown", Level = "product", Product = "拍呗")
    public static interface StateChangeListener {
        /**
         * onTipsReady and onTipsVisibility forward PublishStatusTipsView events. onTaskFail
         * carries the text from showPublishErrorIfNeed. onTaskRetry and onTaskClose follow the
         * error card's buttons, and onTaskClose also follows the smart pop's close.
         */
        public void onTipsReady();
        public void onTipsVisibility(boolean visibility);
        public void onTaskRetry();
        public void onTaskClose();
        public void onTaskFail(String tips);
    }
}
