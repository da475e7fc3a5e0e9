/*
 * Wraps each click, each page appear or disappear, and each exposure event in a Tuple2 with
 * fromPage false, in the (BehaviorSeq, Boolean) shape ExposureRecordFunction reads. Other
 * behaviors and other page states are dropped. The latest start event of each repeatable
 * non-manual exposure is kept in exposureStarted until another state arrives for its key. On a
 * page appear or disappear, every kept start is replayed through
 * ExposureProcessor.emitPageExposure before the page event is forwarded. The pageState value drops
 * a repeated appear or disappear.
 */
package com.alipay.mobile.uep.obfuscated;

import com.alipay.mobile.behaviorcenter.BehaviorSeq;
import com.alipay.mobile.behaviorcenter.ExposureProcessor;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.uep.UEPCorn;
import com.alipay.mobile.uep.config.UEPTrackConfig;
import com.alipay.mobile.uep.event.UEPBehavior;
import com.alipay.mobile.uep.event.UEPClickEvent;
import com.alipay.mobile.uep.event.UEPExposureEvent;
import com.alipay.mobile.uep.event.UEPPageEvent;
import com.alipay.mobile.uep.framework.function.ProcessFunction;
import com.alipay.mobile.uep.framework.function.RichFunction;
import com.alipay.mobile.uep.framework.operator.Collector;
import com.alipay.mobile.uep.framework.state.MapState;
import com.alipay.mobile.uep.framework.state.ValueState;
import com.alipay.mobile.uep.framework.tuple.Tuple;
import com.alipay.mobile.uep.framework.tuple.Tuple2;

import java.util.ArrayList;
import java.util.Set;

public final class PageExposureTracker extends ProcessFunction {
    public final ExposureProcessor exposureProcessor;

    /**
     * Latest start event for each exposure key that is currently open; bound in open.
     */
    public MapState exposureStarted;

    /**
     * Last appear or disappear seen; it begins at PageStateNone, so the first of either is
     * accepted.
     */
    public ValueState pageState;

    public PageExposureTracker(ExposureProcessor exposureProcessor) {
        this.exposureProcessor = exposureProcessor;
    }

    @Override
    public final void open(RichFunction.Context context) {
        ProcessFunction.Context processContext = (ProcessFunction.Context) context;
        this.exposureStarted = processContext.getMapState("exposureStarted", Tuple.class, UEPExposureEvent.class);
        this.pageState = processContext.getValueState("exposurePageState", UEPPageEvent.PageState.class, UEPPageEvent.PageState.PageStateNone);
    }

    @Override
    public final void processElement(Object element, Collector collector) {
        BehaviorSeq behaviorSeq = (BehaviorSeq) element;
        if (behaviorSeq.getBehavior() instanceof UEPClickEvent) {
            collector.collect(new Tuple2(behaviorSeq, Boolean.valueOf(false)));
        } else if (behaviorSeq.getBehavior() instanceof UEPPageEvent) {
            UEPPageEvent pageEvent = (UEPPageEvent) behaviorSeq.getBehavior();
            if (pageEvent.getPageState() == UEPPageEvent.PageState.PageStateAppear || pageEvent.getPageState() == UEPPageEvent.PageState.PageStateDisAppear) {
                // The same state twice in a row, e.g. two disappears, is logged and dropped with
                // no replay and no forwarding.
                if (this.pageState.value() == pageEvent.getPageState()) {
                    LoggerFactory.getTraceLogger().warn("ExposureProcessor", "page start or end twice: " + pageEvent.getPageState());
                    return;
                }
                // Replayed events take Start when the value returned by pageState.update is
                // PageStateAppear, and End otherwise.
                UEPExposureEvent.ExposureState exposureState = this.pageState.update(pageEvent.getPageState()) == UEPPageEvent.PageState.PageStateAppear ? UEPExposureEvent.ExposureState.ExposureStateStart : UEPExposureEvent.ExposureState.ExposureStateEnd;
                // Batch super views are handled after all other started exposures
                ArrayList<UEPExposureEvent> batchEvents = new ArrayList<>();
                for (Tuple key : (Set<Tuple>) this.exposureStarted.keySet()) {
                    UEPExposureEvent startedEvent = (UEPExposureEvent) this.exposureStarted.get(key);
                    if (startedEvent.getBatchExposeSuperView()) {
                        batchEvents.add(startedEvent);
                    } else {
                        ExposureProcessor.emitPageExposure(this.exposureProcessor, collector, startedEvent, exposureState, pageEvent, behaviorSeq);
                    }
                }
                if (batchEvents.size() > 0) {
                    for (UEPExposureEvent batchEvent : batchEvents) {
                        ExposureProcessor.emitPageExposure(this.exposureProcessor, collector, batchEvent, exposureState, pageEvent, behaviorSeq);
                    }
                }
                batchEvents.clear();
                UEPTrackConfig trackConfig = (UEPTrackConfig) UEPCorn.getConfig().get(UEPTrackConfig.class);
                // Only a disappear whose sdkParams contain pageReset, with resetExposeCache set in
                // UEPTrackConfig, forgets all open exposures, and only after their replay above.
                if (pageEvent.getPageState() == UEPPageEvent.PageState.PageStateDisAppear && trackConfig != null && trackConfig.resetExposeCache && pageEvent.getSdkParams() != null && pageEvent.getSdkParams().containsKey("pageReset")) {
                    this.exposureStarted.clear();
                }
                // The page event goes out after the replayed exposures, so the next stage handles
                // those first.
                collector.collect(new Tuple2(behaviorSeq, Boolean.valueOf(false)));
            }
        } else if (behaviorSeq.getBehavior() instanceof UEPExposureEvent) {
            UEPExposureEvent exposureEvent = (UEPExposureEvent) behaviorSeq.getBehavior();
            // Manual and once-only exposures are never stored, but they are still forwarded below.
            if (exposureEvent.getCombineType() != UEPBehavior.CombineType.CombineTypeManual && !exposureEvent.isExposeOnce()) {
                if (exposureEvent.getExposureState() == UEPExposureEvent.ExposureState.ExposureStateStart) {
                    // A repeated start for the same key replaces the stored event.
                    this.exposureStarted.put(ExposureProcessor.getUniqueKey(this.exposureProcessor, exposureEvent), exposureEvent);
                } else {
                    // Any state other than start closes the key.
                    this.exposureStarted.remove(ExposureProcessor.getUniqueKey(this.exposureProcessor, exposureEvent));
                }
            }
            collector.collect(new Tuple2(behaviorSeq, Boolean.valueOf(false)));
        }
    }
}
