/*
 * Turns a stream of BehaviorSeq items into app-stay events and AppStayRecord results, keeping its
 * progress in ValueState objects that open binds and processElement reads and updates, so open
 * must run first. Click, back, route and app-in events only record context in state. A page appear
 * then compares its appId with the last appeared app to emit an AppStart or AppChange
 * UEPAppStayEvent, using that context to pick the origin action type, and a background event emits
 * AppEnd. When a UEPAppStayEvent arrives as input, AppChange closes the open record and starts the
 * next, AppStart delegates to AppStayProcessor.startStayRecord, and AppEnd marks the record ended
 * and collects it.
 */
package com.alipay.mobile.uep.obfuscated;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.behaviorcenter.AppStayProcessor;
import com.alipay.mobile.behaviorcenter.AppStayRecord;
import com.alipay.mobile.behaviorcenter.BehaviorSeq;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.monitor.track.tracker.UserPage;
import com.alipay.mobile.quinox.utils.ContextHolder;
import com.alipay.mobile.quinox.utils.SharedPreferenceUtil;
import com.alipay.mobile.torch.TorchGPath;
import com.alipay.mobile.uep.UEPCorn;
import com.alipay.mobile.uep.event.UEPAppInEvent;
import com.alipay.mobile.uep.event.UEPAppRouteEvent;
import com.alipay.mobile.uep.event.UEPAppStayEvent;
import com.alipay.mobile.uep.event.UEPBackEvent;
import com.alipay.mobile.uep.event.UEPClickEvent;
import com.alipay.mobile.uep.event.UEPFgBgEvent;
import com.alipay.mobile.uep.event.UEPPageEvent;
import com.alipay.mobile.uep.framework.function.ProcessFunction;
import com.alipay.mobile.uep.framework.function.RichFunction;
import com.alipay.mobile.uep.framework.operator.Collector;
import com.alipay.mobile.uep.framework.state.ValueState;
import com.alipay.mobile.uep.utils.UEPCornUtils;

public final class MergeListQueryTask extends ProcessFunction {
    /**
     * When this static is non-null, each method first asks PatchProxy and runs its own body only
     * if the proxy reports the call unsupported.
     */
    public static ChangeQuickRedirect instantRunRedirect;
    /**
     * Set true by a route event and reset to false after every page appear; it decides whether an
     * external-channel start keeps its session id.
     */
    public ValueState<Boolean> appRoute;
    /**
     * Supplies launcherTabSpms, ignoredAppIds, backTargetAppId and startStayRecord, which together
     * steer which event a page appear produces.
     */
    public final AppStayProcessor processor;
    /**
     * Last non-ignored appId that appeared, null until the first appear; unlike the other fields
     * it is bound with getValueState rather than getJobValueState.
     */
    public ValueState<String> appearState = null;
    /**
     * Action sequence of the most recent click, cleared on the next appear, so a click counts for
     * one transition only.
     */
    public ValueState<String> clickSeq = null;
    public ValueState<String> actionSpm = null;
    /**
     * Behavior type from the first back event since the last appear.
     */
    public ValueState<String> userBehaviorType = null;
    /**
     * True after a background event and reset after an AppStart is emitted; it turns the next
     * start into "foreground" instead of "boot".
     */
    public ValueState<Boolean> background = null;
    /**
     * Holds "approute", "appin", "nfc" or null, the channel the next start or change came through.
     */
    public ValueState<String> channel = null;
    /**
     * The open stay record, reused in place on each AppChange.
     */
    public ValueState<AppStayRecord> stayRecord = null;
    /**
     * Last non-null appSession seen on an appear, used when a later page event carries none.
     */
    public ValueState<String> appSessionId = null;

    public MergeListQueryTask(AppStayProcessor appStayProcessor) {
        this.processor = appStayProcessor;
    }

    @Override
    public final void open(RichFunction.Context context) {
        if (instantRunRedirect == null || !PatchProxy.proxy(new Object[]{context}, this, instantRunRedirect, "1", new Class[]{RichFunction.Context.class}, Void.TYPE).isSupported) {
            ProcessFunction.Context context2 = (ProcessFunction.Context) context;
            this.appearState = context2.getValueState("appear", String.class, null);
            this.clickSeq = context2.getJobValueState("clickSeq", String.class, null);
            this.actionSpm = context2.getJobValueState("actionSpm", String.class, null);
            this.userBehaviorType = context2.getJobValueState("userBehaviorType", String.class, null);
            this.background = context2.getJobValueState("background", Boolean.class, false);
            this.channel = context2.getJobValueState("channel", String.class, null);
            this.stayRecord = context2.getJobValueState("stayRecord", AppStayRecord.class, null);
            this.appSessionId = context2.getJobValueState("appSessionId", String.class, null);
            this.appRoute = context2.getJobValueState("appRoute", Boolean.class, false);
        }
    }

    @Override
    public final void processElement(Object obj, Collector collector) {
        if (instantRunRedirect == null || !PatchProxy.proxy(new Object[]{obj, collector}, this, instantRunRedirect, "2", new Class[]{Object.class, Collector.class}, Void.TYPE).isSupported) {
            BehaviorSeq behaviorSeq = (BehaviorSeq) obj;
            // Page events other than appear fall through to the return at the end of this branch
            // without changing any state.
            if (behaviorSeq.getEvent() instanceof UEPPageEvent) {
                ValueState<String> sessionIdState = this.appSessionId;
                ValueState<String> clickSeqState = this.clickSeq;
                ValueState<String> actionSpmState = this.actionSpm;
                ValueState<String> appearedAppState = this.appearState;
                ValueState<Boolean> backgroundState = this.background;
                ValueState<String> channelState = this.channel;
                ValueState<String> behaviorTypeState = this.userBehaviorType;
                ValueState<Boolean> appRouteState = this.appRoute;
                UEPPageEvent uEPPageEvent = (UEPPageEvent) behaviorSeq.getEvent();
                String appId = uEPPageEvent.getAppId();
                String lastSessionId = sessionIdState.value();
                String appSession = ((UEPPageEvent) behaviorSeq.getEvent()).getAppSession();
                String manualGPath = null;
                UserPage userPage = ((BehaviorSeq) behaviorSeq).userPage;
                // The manual gpath comes from the page's trace info when a user page is attached.
                if (userPage != null) {
                    manualGPath = userPage.getTraceInfo().getManualGPath();
                }
                // It is recomputed from TorchGPath when no manual path exists or the event carries
                // an spm; the sub page token is preferred over the page token, and only the first
                // element of the returned pair is used.
                if (TextUtils.isEmpty(manualGPath) || !TextUtils.isEmpty(behaviorSeq.getEvent().getSpm())) {
                    String pageToken = TextUtils.isEmpty(((UEPPageEvent) behaviorSeq.getEvent()).getSubPageToken()) ? ((UEPPageEvent) behaviorSeq.getEvent()).getPageToken() : ((UEPPageEvent) behaviorSeq.getEvent()).getSubPageToken();
                    TorchGPath instance = TorchGPath.getInstance();
                    String spm = behaviorSeq.getEvent().getSpm();
                    manualGPath = (String) instance.getUEPManualGpath(pageToken, spm, ((UEPPageEvent) behaviorSeq.getEvent()).getPageSeq()).first;
                }
                if (((UEPPageEvent) behaviorSeq.getEvent()).getPageState() == UEPPageEvent.PageState.PageStateAppear) {
                    // A launcher tab appearing right after a click emits an AppChange whose appId
                    // and originAppId are both the previously appeared app; this is independent of
                    // the branch below and can emit alongside it.
                    if (clickSeqState.value() != null && this.processor.launcherTabSpms.contains(uEPPageEvent.getSpm())) {
                        new UEPAppStayEvent.Builder(behaviorSeq.getTimestamp()).appState(UEPAppStayEvent.AppState.AppChange).appSessionId(appSession == null ? lastSessionId : appSession).appVisitSeq(UEPCornUtils.genToken(System.currentTimeMillis())).originActionSeq(clickSeqState.value()).originActionSpm(actionSpmState.value()).firstPageSeq(uEPPageEvent.getPageSeq()).firstPageSpm(uEPPageEvent.getSpm()).appId(appearedAppState.value()).originAppId(appearedAppState.value()).originActionType("launcherTabClick").gpatch(manualGPath).emit();
                    }
                    // First appear after boot: appearState is null and the appId is not ignored,
                    // so the else branch emits AppStart "boot". While background is true, the else
                    // branch is taken as well, whatever appeared before.
                    if ((this.processor.ignoredAppIds.contains(appId) || appearedAppState.value() != null) && !backgroundState.value().booleanValue()) {
                        // A change is emitted only when a non-ignored app differs from the last
                        // one; the same app appearing again emits nothing.
                        if (!this.processor.ignoredAppIds.contains(appId) && appearedAppState.value() != null && !appearedAppState.value().equals(appId)) {
                            UEPAppStayEvent.Builder appId2 = new UEPAppStayEvent.Builder(behaviorSeq.getTimestamp()).appState(UEPAppStayEvent.AppState.AppChange).appSessionId(appSession == null ? lastSessionId : appSession).appVisitSeq(UEPCornUtils.genToken(System.currentTimeMillis())).originActionSeq(clickSeqState.value()).originActionSpm(actionSpmState.value()).firstPageSeq(uEPPageEvent.getPageSeq()).firstPageSpm(uEPPageEvent.getSpm()).appId(appId).originAppId(appearedAppState.value()).gpatch(manualGPath);
                            // Origin type by priority: a recorded back behavior type, then "back"
                            // for the back target app without a channel, then "click", then
                            // "autoRoute" for no channel or approute, else the channel itself such
                            // as "appin" or "nfc".
                            if (!TextUtils.isEmpty(behaviorTypeState.value())) {
                                appId2.originActionType(behaviorTypeState.value());
                            } else if (this.processor.backTargetAppId.equals(appId) && channelState.value() == null) {
                                appId2.originActionType("back");
                            } else if (clickSeqState.value() != null) {
                                appId2.originActionType("click");
                            } else if (channelState.value() == null || channelState.value().equals("approute")) {
                                appId2.originActionType("autoRoute");
                            } else {
                                appId2.originActionType(channelState.value());
                            }
                            appId2.emit();
                        }
                    } else {
                        UEPAppStayEvent.Builder startBuilder = new UEPAppStayEvent.Builder(behaviorSeq.getTimestamp()).appState(UEPAppStayEvent.AppState.AppStart).appSessionId(appSession == null ? lastSessionId : appSession).appVisitSeq(UEPCornUtils.genToken(System.currentTimeMillis())).firstPageSeq(uEPPageEvent.getPageSeq()).firstPageSpm(uEPPageEvent.getSpm()).gpatch(manualGPath).appId(appId);
                        // Only the external channels "appin" and "nfc" reach this branch, because
                        // "approute" is excluded here.
                        if (channelState.value() != null && !channelState.value().equals("approute")) {
                            // A start from an external channel without a route event gets a fresh session id
                            if (!appRouteState.value().booleanValue()) {
                                long currentTimeMillis = System.currentTimeMillis();
                                // The static counter is post-incremented, so every such start gets
                                // a distinct sequence combined with the current time, replacing
                                // the appSession set above.
                                startBuilder.appSessionId(UEPCornUtils.genSeq(AppStayProcessor.sessionSeqCounter++, currentTimeMillis));
                            }
                            startBuilder.originActionType(channelState.value());
                        } else if (backgroundState.value().booleanValue()) {
                            startBuilder.originActionType("foreground");
                        } else {
                            startBuilder.originActionType("boot");
                        }
                        startBuilder.emit();
                        // Clearing the flag here means only the first appear after backgrounding
                        // is reported as "foreground".
                        backgroundState.update(false);
                    }
                    // Ignored apps never replace appearState, so the next change is compared
                    // against the last non-ignored app.
                    if (!this.processor.ignoredAppIds.contains(appId)) {
                        appearedAppState.update(appId);
                    }
                    // The context gathered since the previous appear is cleared so it feeds only
                    // this one transition.
                    behaviorTypeState.update(null);
                    channelState.update(null);
                    clickSeqState.update(null);
                    actionSpmState.update(null);
                    appRouteState.update(false);
                    // The session is stored only when present, so lastSessionId keeps the previous
                    // value for events without one.
                    if (((UEPPageEvent) behaviorSeq.getEvent()).getAppSession() != null) {
                        sessionIdState.update(((UEPPageEvent) behaviorSeq.getEvent()).getAppSession());
                        return;
                    }
                    return;
                }
                return;
            }
            if (behaviorSeq.getEvent() instanceof UEPClickEvent) {
                // A later click before the next appear overwrites these values, so only the latest
                // click is used.
                this.clickSeq.update(((UEPClickEvent) behaviorSeq.getEvent()).getActionSeq());
                this.actionSpm.update(behaviorSeq.getEvent().getSpm());
                return;
            }
            if (behaviorSeq.event instanceof UEPBackEvent) {
                // Only the first back since the last appear is kept; later backs do not overwrite
                // it.
                if (this.userBehaviorType.value() == null) {
                    this.userBehaviorType.update(((UEPBackEvent) behaviorSeq.event).getUserBehaviorType());
                    return;
                }
                return;
            }
            if ((behaviorSeq.event instanceof UEPFgBgEvent) && ((UEPFgBgEvent) behaviorSeq.event).getFgBgType() == UEPFgBgEvent.FgBgType.FgBgTypeBackground) {
                // The AppEnd names the last appeared app as originAppId and sets no appId.
                new UEPAppStayEvent.Builder(behaviorSeq.getTimestamp()).appState(UEPAppStayEvent.AppState.AppEnd).originActionType("background").appVisitSeq(UEPCornUtils.genToken(System.currentTimeMillis())).originAppId(this.appearState.value()).emit();
                this.background.update(true);
                return;
            }
            if (behaviorSeq.event instanceof UEPAppRouteEvent) {
                LoggerFactory.getTraceLogger().warn("AppStayProcessor", "路由事件");
                this.appRoute.update(true);
                // Route sets approute only when no channel is recorded, so an earlier appin or nfc
                // is kept.
                if (this.channel.value() == null) {
                    this.channel.update("approute");
                    return;
                }
                return;
            }
            if (behaviorSeq.event instanceof UEPAppInEvent) {
                // A non-null NFC token marks the entry as "nfc", otherwise "appin"; either
                // overwrites any channel already recorded, including approute.
                if (((UEPAppInEvent) behaviorSeq.event).getNfcToken() == null) {
                    LoggerFactory.getTraceLogger().warn("AppStayProcessor", "唤端事件");
                    this.channel.update("appin");
                    return;
                } else {
                    LoggerFactory.getTraceLogger().warn("AppStayProcessor", "NFC事件");
                    this.channel.update("nfc");
                    return;
                }
            }
            if (behaviorSeq.event instanceof UEPAppStayEvent) {
                UEPAppStayEvent uEPAppStayEvent = (UEPAppStayEvent) behaviorSeq.event;
                LoggerFactory.getTraceLogger().warn("AppStayProcessor", "AppStayEvent:" + JSON.toJSONString(uEPAppStayEvent));
                if (uEPAppStayEvent.getAppState() == UEPAppStayEvent.AppState.AppChange) {
                    // With an open record, the same object is closed and then reused for the new
                    // stay. Example: startTimestamp 1000 and an AppChange at 4000 give
                    // stayDuration 3000, and the record restarts at 4000.
                    AppStayRecord record = this.stayRecord.value();
                    if (record != null) {
                        record.endTimestamp = uEPAppStayEvent.getTimestamp();
                        record.stayDuration = uEPAppStayEvent.getTimestamp() - record.startTimestamp;
                        record.endActionType = uEPAppStayEvent.getOriginActionType();
                        record.endActionSeq = uEPAppStayEvent.getOriginActionSeq();
                        record.endActionSpm = uEPAppStayEvent.getOriginActionSpm();
                        record.endPageSeq = uEPAppStayEvent.getFirstPageSeq();
                        record.endPageSpm = uEPAppStayEvent.getFirstPageSpm();
                        record.endAppId = uEPAppStayEvent.getAppId();
                        // The copy is taken before the start fields are overwritten, so the
                        // collected record keeps the finished stay's origin and start values.
                        AppStayRecord finished = record.copy();
                        record.originActionType = uEPAppStayEvent.getOriginActionType();
                        record.appSessionId = uEPAppStayEvent.getAppSessionId();
                        record.appVisitSeq = uEPAppStayEvent.getAppVisitSeq();
                        record.originActionSeq = uEPAppStayEvent.getOriginActionSeq();
                        record.originActionSpm = uEPAppStayEvent.getOriginActionSpm();
                        record.firstPageSeq = uEPAppStayEvent.getFirstPageSeq();
                        record.firstPageSpm = uEPAppStayEvent.getFirstPageSpm();
                        record.appId = uEPAppStayEvent.getAppId();
                        record.originAppId = uEPAppStayEvent.getOriginAppId();
                        record.processStartId = UEPCorn.processStartId;
                        record.gpatch = uEPAppStayEvent.getGpatch();
                        record.params = uEPAppStayEvent.getParams();
                        record.startTimestamp = uEPAppStayEvent.getTimestamp();
                        // The reused record is persisted, the finished copy is collected, and
                        // state is updated with the reused record.
                        record.persist();
                        collector.collect(finished);
                        this.stayRecord.update(record);
                        return;
                    }
                    // Without an open record the change starts a new one, the same as AppStart.
                    AppStayProcessor.startStayRecord(this.processor, behaviorSeq, collector, this.stayRecord);
                    return;
                }
                if (uEPAppStayEvent.getAppState() == UEPAppStayEvent.AppState.AppStart) {
                    AppStayProcessor.startStayRecord(this.processor, behaviorSeq, collector, this.stayRecord);
                } else if (uEPAppStayEvent.getAppState() == UEPAppStayEvent.AppState.AppEnd) {
                    AppStayRecord record = this.stayRecord.value();
                    // An AppEnd with no open record is ignored.
                    if (record == null) {
                        return;
                    }
                    record.endTimestamp = uEPAppStayEvent.getTimestamp();
                    record.endActionType = uEPAppStayEvent.getOriginActionType();
                    record.stayDuration = uEPAppStayEvent.getTimestamp() - record.startTimestamp;
                    // Preferences are loaded lazily from the "uep_app_stay" file with mode 0 when
                    // the record has none yet.
                    if (record.preferences == null) {
                        record.preferences = SharedPreferenceUtil.getInstance().getSharedPreferences(ContextHolder.getContext(), "uep_app_stay", 0);
                    }
                    // The app is leaving, so the stored stay list is cleared
                    record.preferences.edit().putString("app_stay_list", "").apply();
                    // The ended record is collected as is; its end fields hold this AppEnd's
                    // timestamp and "background" or other origin type.
                    record.ended = true;
                    collector.collect(record);
                }
            }
        }
    }
}
