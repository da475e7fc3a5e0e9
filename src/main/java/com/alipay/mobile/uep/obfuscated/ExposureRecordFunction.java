/*
 * Turns a stream of (BehaviorSeq, fromPage) pairs into emitted ListItemHolder exposure records,
 * keeping one record per unique key in the exposureMap state. Exposure start and end events add
 * counts, durations and visibility buckets to that record. An end emits the record through the
 * collector once its first flag is set and it reaches 500 ms and 50 percent; otherwise the record
 * is kept, or handed to ExposureProcessor.deferRecord. Clicks mark matching records, and with the
 * uep_click_valid_expose_2 switch open they can also emit a cached snapshot or store a placeholder
 * record. open must run first, since it binds both state maps.
 */
package com.alipay.mobile.uep.obfuscated;

import com.alipay.mobile.behaviorcenter.BehaviorSeq;
import com.alipay.mobile.behaviorcenter.ExposureProcessor;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.uep.UEPCorn;
import com.alipay.mobile.uep.config.UEPConfig;
import com.alipay.mobile.uep.config.UEPConfigEnum;
import com.alipay.mobile.uep.event.UEPBehavior;
import com.alipay.mobile.uep.event.UEPClickEvent;
import com.alipay.mobile.uep.event.UEPExposureEvent;
import com.alipay.mobile.uep.event.UEPLogEvent;
import com.alipay.mobile.uep.event.UEPPageEvent;
import com.alipay.mobile.uep.framework.function.ProcessFunction;
import com.alipay.mobile.uep.framework.function.RichFunction;
import com.alipay.mobile.uep.framework.operator.Collector;
import com.alipay.mobile.uep.framework.state.MapState;
import com.alipay.mobile.uep.framework.tuple.Tuple;
import com.alipay.mobile.uep.framework.tuple.Tuple0;
import com.alipay.mobile.uep.framework.tuple.Tuple2;
import com.alipay.mobile.uep.utils.UEPCornUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ExposureRecordFunction extends ProcessFunction {
    public final ExposureProcessor exposureProcessor;

    /**
     * Per-key exposure records, keyed by ExposureProcessor.getUniqueKey or getItemKey tuples;
     * bound in open and null until then.
     */
    public MapState exposureMap;

    /**
     * String-to-List state handed to ExposureProcessor's collect and defer helpers for batch super
     * views; bound in open.
     */
    public MapState batchExposures;

    public ExposureRecordFunction(ExposureProcessor exposureProcessor) {
        this.exposureProcessor = exposureProcessor;
    }

    @Override
    public final void open(RichFunction.Context context) {
        // The cast expects the framework to pass a ProcessFunction.Context; any other context
        // throws ClassCastException.
        ProcessFunction.Context processContext = (ProcessFunction.Context) context;
        this.exposureMap = processContext.getMapState("exposureMap", Tuple.class, ListItemHolder.class);
        this.batchExposures = processContext.getMapState("batchExposures", String.class, List.class);
    }

    @Override
    public final void processElement(Object element, Collector collector) {
        // f0 carries the BehaviorSeq and f1 the fromPage flag later passed to reset and
        // commitBatchExposures; any other element type fails the cast.
        Tuple2 input = (Tuple2) element;
        // Lazily creates the static cache, reached through ExposureProcessor, that holds snapshots
        // of skipped exposure ends for later clicks.
        if (ExposureProcessor.exposureCache == null) {
            ExposureProcessor.exposureCache = new HashMap<>();
        }
        BehaviorSeq behaviorSeq = (BehaviorSeq) input.f0;
        boolean fromPage = ((Boolean) input.f1).booleanValue();
        UEPConfig config = UEPCorn.getConfig();
        UEPConfigEnum clickValidExpose = UEPConfigEnum.uep_click_valid_expose_2;
        // isOpen enables the click fallbacks below and the snapshot caching on skipped exposure
        // ends.
        boolean isOpen = config.get(clickValidExpose.name(), clickValidExpose.abTest(), clickValidExpose.defaultValue()).isOpen();
        if (behaviorSeq.getBehavior() instanceof UEPPageEvent) {
            UEPPageEvent pageEvent = (UEPPageEvent) behaviorSeq.getBehavior();
            // On page appear every tracked record takes the new page info and page sequence, so
            // exposures resumed on this page report it.
            if (pageEvent.getPageState() == UEPPageEvent.PageState.PageStateAppear) {
                for (Tuple key : (Set<Tuple>) this.exposureMap.keySet()) {
                    ListItemHolder record = (ListItemHolder) this.exposureMap.get(key);
                    if (record != null) {
                        record.pageInfo = behaviorSeq.pageInfo;
                        record.pageSeq = behaviorSeq.pageSeq;
                    }
                }
            }
            // On disappear, records with at least one finished exposure are emitted if they can
            // commit, and those with none are reset. Every record then gets reset(true): at once
            // when it can commit, otherwise after the loop through pendingRecords. The keys stay
            // in the map.
            if (pageEvent.getPageState() == UEPPageEvent.PageState.PageStateDisAppear) {
                ArrayList pendingRecords = null;
                for (Tuple key : (Set<Tuple>) this.exposureMap.keySet()) {
                    ListItemHolder record = (ListItemHolder) this.exposureMap.get(key);
                    if (record.exposeCount > 0) {
                        if (ExposureProcessor.canCommit(this.exposureProcessor, record)) {
                            // Batch members are collected before the record is emitted and
                            // committed right after it, with fromPage forced to true.
                            List batch = record.batchExposeSuperView ? ExposureProcessor.collectBatchExposures(this.exposureProcessor, record, this.batchExposures) : null;
                            collector.collect(record);
                            ExposureProcessor.commitBatchExposures(this.exposureProcessor, batch, true);
                        }
                    } else {
                        record.reset(true);
                    }
                    if (ExposureProcessor.canCommit(this.exposureProcessor, record)) {
                        record.reset(true);
                    } else {
                        try {
                            if (pendingRecords == null) {
                                pendingRecords = new ArrayList();
                            }
                            pendingRecords.add(record);
                        } catch (Throwable th) {
                            UEPCornUtils.mtBizReport("ExposureProcessor", th);
                        }
                    }
                }
                if (pendingRecords != null) {
                    try {
                        int size = pendingRecords.size();
                        for (int i = 0; i < size; i++) {
                            ((ListItemHolder) pendingRecords.get(i)).reset(true);
                        }
                    } catch (Throwable th) {
                        UEPCornUtils.mtBizReport("ExposureProcessor", th);
                    }
                }
            }
        } else if (behaviorSeq.getBehavior() instanceof UEPClickEvent) {
            UEPClickEvent clickEvent = (UEPClickEvent) behaviorSeq.getBehavior();
            String actionSeq = clickEvent.getActionSeq();
            Tuple clickKey = ExposureProcessor.getUniqueKey(this.exposureProcessor, clickEvent);
            ListItemHolder clickedRecord = (ListItemHolder) this.exposureMap.get(clickKey);
            // When set, click params are merged into the record's params through
            // UEPCornUtils.mergeMap.
            boolean mergeParams = this.exposureProcessor.mergeClickParams;
            if (clickedRecord != null) {
                clickedRecord.clicked = true;
                clickedRecord.actionSeq = actionSeq;
                if (mergeParams) {
                    clickedRecord.params = UEPCornUtils.mergeMap(clickEvent.getParams(), clickedRecord.params);
                }
            } else {
                // No tracked record matches the click; debuggable builds emit a
                // ClickMatchException task log.
                if (UEPCorn.isDebuggable()) {
                    new UEPLogEvent.Builder(System.currentTimeMillis()).taskState("tasklog|" + clickEvent.getSpm() + "|ClickMatchException", null).msg(clickEvent.getSpm() + "|ClickMatchException").emit();
                }
                if (isOpen) {
                    // A cached snapshot is emitted at once as fully valid: validCount,
                    // validDuration and maxValidPercent copy exposeCount, duration and percent.
                    // For example, 2 exposures over 1200 ms at 80 percent become 2 valid, 1200 ms
                    // and 80. The snapshot is then dropped from the cache.
                    ListItemHolder cachedRecord = (ListItemHolder) ExposureProcessor.exposureCache.get(clickKey);
                    if (cachedRecord != null) {
                        cachedRecord.clicked = true;
                        cachedRecord.actionSeq = actionSeq;
                        if (mergeParams) {
                            cachedRecord.params = UEPCornUtils.mergeMap(clickEvent.getParams(), cachedRecord.params);
                        }
                        cachedRecord.fromCache = true;
                        cachedRecord.validCount = cachedRecord.exposeCount;
                        cachedRecord.validDuration = cachedRecord.duration;
                        cachedRecord.maxValidPercent = cachedRecord.percent;
                        LoggerFactory.getTraceLogger().info("ExposureProcessor", cachedRecord.spm + " click cache");
                        collector.collect(cachedRecord);
                        ExposureProcessor.exposureCache.remove(clickKey);
                    } else {
                        LoggerFactory.getTraceLogger().info("ExposureProcessor", "click commit mock exposure record");
                        // With no snapshot either, a record set up by init from the click is
                        // stored under the click key, so a following exposure start with that key
                        // reuses it instead of creating a new one.
                        ListItemHolder mockRecord = new ListItemHolder();
                        mockRecord.init(behaviorSeq);
                        this.exposureMap.put(clickKey, mockRecord);
                    }
                }
            }
            List<UEPClickEvent.ClickItem> clickItems = clickEvent.getClickItems();
            if (clickItems != null && clickItems.size() > 0) {
                for (UEPClickEvent.ClickItem clickItem : clickItems) {
                    // A null item gets an empty Tuple0 key; if that lookup misses, nothing else
                    // happens for the item.
                    Tuple itemKey = clickItem == null ? new Tuple0() : ExposureProcessor.getItemKey(clickItem.getSpm(), clickItem.itemEntityId(), clickItem.getScm(), clickItem.itemTarget());
                    ListItemHolder itemRecord = (ListItemHolder) this.exposureMap.get(itemKey);
                    if (itemRecord != null) {
                        itemRecord.clicked = true;
                        itemRecord.actionSeq = actionSeq;
                        if (mergeParams) {
                            itemRecord.params = UEPCornUtils.mergeMap(clickItem.getExt(), itemRecord.params);
                        }
                    } else if (clickItem != null) {
                        if (UEPCorn.isDebuggable()) {
                            new UEPLogEvent.Builder(System.currentTimeMillis()).taskState("tasklog|" + clickItem.getSpm() + "|ClickMatchException", null).msg(clickEvent.getSpm() + "|ClickMatchException").emit();
                        }
                        // Same cache fallback as for the click itself, except that the snapshot
                        // stays in the cache until the clear below.
                        if (isOpen) {
                            ListItemHolder cachedRecord = (ListItemHolder) ExposureProcessor.exposureCache.get(itemKey);
                            if (cachedRecord != null) {
                                cachedRecord.clicked = true;
                                cachedRecord.actionSeq = actionSeq;
                                if (mergeParams) {
                                    cachedRecord.params = UEPCornUtils.mergeMap(clickItem.getExt(), cachedRecord.params);
                                }
                                cachedRecord.fromCache = true;
                                cachedRecord.validCount = cachedRecord.exposeCount;
                                cachedRecord.validDuration = cachedRecord.duration;
                                cachedRecord.maxValidPercent = cachedRecord.percent;
                                LoggerFactory.getTraceLogger().info("ExposureProcessor", cachedRecord.spm + ",item click cache");
                                collector.collect(cachedRecord);
                            } else {
                                LoggerFactory.getTraceLogger().info("ExposureProcessor", "item click commit mock exposure record");
                                // Placeholder for the item, filled from the click item's fields.
                                // Its startEvent is a synthetic exposure event stamped now, with
                                // the click's bizCode and spm and the item's text.
                                ListItemHolder mockRecord = new ListItemHolder();
                                mockRecord.init(behaviorSeq);
                                UEPBehavior clickBehavior = (UEPClickEvent) behaviorSeq.getBehavior();
                                mockRecord.scm = clickItem.getScm();
                                mockRecord.bizCode = clickItem.getBizCode();
                                mockRecord.spm = clickItem.getSpm();
                                mockRecord.xpath = clickItem.getXpath();
                                mockRecord.scm = clickItem.getCombineType();
                                mockRecord.params = clickItem.getExt();
                                mockRecord.setHeight(clickItem.getHeight());
                                mockRecord.setWidth(clickItem.getWidth());
                                mockRecord.startEvent = new com.alipay.mobile.uep.event.UEPExposureEvent.Builder(System.currentTimeMillis()).bizCode(clickBehavior.getBizCode()).spm(clickBehavior.getSpm()).text(clickItem.getText()).build();
                                this.exposureMap.put(itemKey, mockRecord);
                            }
                        }
                    }
                }
            }
            // Every click empties the whole cache, so here a snapshot can only be matched by the
            // first click that follows its exposure end.
            ExposureProcessor.exposureCache.clear();
        } else {
            // Anything that is neither a page nor a click is cast to an exposure event; another
            // behavior type throws ClassCastException.
            UEPExposureEvent exposureEvent = (UEPExposureEvent) behaviorSeq.getBehavior();
            // Only repeatable, non-manual exposures are tracked per key; once-only and manual ones
            // go to the branch at the end.
            if (!exposureEvent.isExposeOnce() && exposureEvent.getCombineType() != UEPBehavior.CombineType.CombineTypeManual) {
                Tuple key = ExposureProcessor.getUniqueKey(this.exposureProcessor, exposureEvent);
                ListItemHolder record = (ListItemHolder) this.exposureMap.get(key);
                UEPExposureEvent.ExposureState exposureState = exposureEvent.getExposureState();
                UEPExposureEvent.ExposureState startState = UEPExposureEvent.ExposureState.ExposureStateStart;
                if (exposureState == startState) {
                    // The first start for a key creates and stores a record carrying the current
                    // page info.
                    if (record == null) {
                        record = new ListItemHolder();
                        record.pageInfo = behaviorSeq.pageInfo;
                        this.exposureMap.put(key, record);
                    }
                    // A restart after an ended exposure continues the same record when spm, scm
                    // and params match, and a null field on the record matches anything. The
                    // record keeps its counts and only takes the new page sequence and start.
                    if (record.state == UEPExposureEvent.ExposureState.ExposureStateEnd) {
                        if (record.spm == null || record.spm.equals(exposureEvent.getSpm())) {
                            if (record.scm == null || record.scm.equals(exposureEvent.getScm())) {
                                if (record.params == null || record.params.equals(exposureEvent.getParams())) {
                                    record.pageSeq = behaviorSeq.pageSeq;
                                    record.start(behaviorSeq);
                                    return;
                                }
                            }
                        }
                        // On a mismatch, the finished exposures held so far are emitted and reset
                        // when they can commit, or deferred otherwise. The record then starts over
                        // for the new content.
                        LoggerFactory.getTraceLogger().debug("ExposureProcessor", "not compatExpo, record now");
                        if (record.exposeCount > 0) {
                            if (ExposureProcessor.canCommit(this.exposureProcessor, record)) {
                                List batch = record.batchExposeSuperView ? ExposureProcessor.collectBatchExposures(this.exposureProcessor, record, this.batchExposures) : null;
                                collector.collect(record);
                                record.reset(fromPage);
                                ExposureProcessor.commitBatchExposures(this.exposureProcessor, batch, fromPage);
                            } else {
                                ExposureProcessor.deferRecord(this.exposureProcessor, record, this.batchExposures);
                            }
                        }
                    }
                    // Also reached for a new record, or for one still in the start state, which is
                    // simply restarted.
                    record.pageSeq = behaviorSeq.pageSeq;
                    record.start(behaviorSeq);
                    return;
                }
                UEPExposureEvent.ExposureState endState = UEPExposureEvent.ExposureState.ExposureStateEnd;
                if (exposureEvent.getExposureState() == endState) {
                    // An end with no started record for its key is logged and dropped.
                    if (!exposureEvent.isExposeOnce() && (record == null || record.state != startState)) {
                        LoggerFactory.getTraceLogger().warn("ExposureProcessor", fromPage + " exposure not start:" + exposureEvent);
                        return;
                    }
                    UEPExposureEvent endEvent = (UEPExposureEvent) behaviorSeq.getBehavior();
                    record.state = endState;
                    record.exposeCount++;
                    // Elapsed time comes from the two event timestamps: a start at 1000 and an end
                    // at 1800 add 800 ms to duration.
                    long elapsed = endEvent.getTimestamp() - record.startEvent.getTimestamp();
                    record.duration += elapsed;
                    record.setWidth(endEvent.getWidth());
                    record.setHeight(endEvent.getHeight());
                    record.update(behaviorSeq);
                    // Per-exposure "duration|percent%" entries, truncated once the detail gets long
                    if (record.durationDetail.length() <= 150) {
                        // Entries are joined with &, e.g. 800|60%&300|20%.
                        if (record.durationDetail.length() > 0) {
                            record.durationDetail.append("&");
                        }
                        record.durationDetail.append(elapsed).append("|").append(record.currentPercent).append("%");
                    } else {
                        // Past 150 characters nothing more is appended, and durationDetailOverflow
                        // holds only the latest entry, replaced by each later end.
                        record.durationDetailOverflow = "...&" + elapsed + "|" + record.currentPercent + "%";
                    }
                    // && binds tighter than ||, so an exposure is valid at 500 ms or more with 50
                    // percent or more, or whenever clicked. For example, 800 ms at 60 percent is
                    // valid, 300 ms at 30 percent counts as shortLow, 300 ms at 70 percent as
                    // shortHigh, and 800 ms at 30 percent as longLow.
                    if (elapsed >= 500L && record.currentPercent >= 50 || record.clicked) {
                        record.validCount++;
                        record.validDuration += elapsed;
                        int currentPercent = record.currentPercent;
                        if (currentPercent > record.maxValidPercent) {
                            record.maxValidPercent = currentPercent;
                        }
                    } else if (elapsed < 500L && record.currentPercent < 50) {
                        record.shortLowCount++;
                    } else if (elapsed < 500L && record.currentPercent > 50) {
                        record.shortHighCount++;
                    } else if (elapsed > 500L && record.currentPercent < 50) {
                        record.longLowCount++;
                    }
                    // An open pause is closed at this event's timestamp, and its span is added to
                    // pausedDuration.
                    if (record.pauseTime != 0L) {
                        record.pausedDuration += behaviorSeq.getTimestamp() - record.pauseTime;
                        record.pauseTime = 0L;
                    }
                    // currentPercent is zeroed for the next exposure, while the batch settings
                    // take the end event's values.
                    record.currentPercent = 0;
                    record.batchExposeSuperView = endEvent.getBatchExposeSuperView();
                    record.batchExposeSuperSpm = endEvent.getBatchExposeSuperSPM();
                    // Emitting needs the first flag, a total duration of at least 500 ms and a
                    // percent of at least 50. Otherwise the record stays in the map and keeps
                    // collecting later exposures.
                    if (!record.first || record.duration < 500L || record.percent < 50) {
                        // Only unclicked records are cached, since a clicked one already counts as
                        // valid. A newer snapshot under the same key replaces an older one.
                        if (isOpen && !record.clicked) {
                            LoggerFactory.getTraceLogger().info("ExposureProcessor", record.spm + " put cache, unique=" + key + ",isFirst=" + record.first + ",time=" + record.duration + ",percent=" + record.percent + ".hash: " + record.hashCode());
                            // Keep a snapshot so that a later click can still validate this exposure
                            Map cache = ExposureProcessor.exposureCache;
                            // The copy is field by field, so objects such as startEvent and params
                            // are shared with the live record. Later counter changes on the record
                            // do not reach the snapshot.
                            ListItemHolder snapshot = new ListItemHolder();
                            snapshot.state = record.state;
                            snapshot.startEvent = record.startEvent;
                            snapshot.pageSeq = record.pageSeq;
                            snapshot.appId = record.appId;
                            snapshot.pageId = record.pageId;
                            snapshot.pageSpm = record.pageSpm;
                            snapshot.viewId = record.viewId;
                            snapshot.viewType = record.viewType;
                            snapshot.xpath = record.xpath;
                            snapshot.contentId = record.contentId;
                            snapshot.bizCode = record.bizCode;
                            snapshot.contentType = record.contentType;
                            snapshot.position = record.position;
                            snapshot.pageName = record.pageName;
                            snapshot.pageUrl = record.pageUrl;
                            snapshot.trackId = record.trackId;
                            snapshot.refer = record.refer;
                            snapshot.spm = record.spm;
                            snapshot.scm = record.scm;
                            snapshot.sdkParams = record.sdkParams;
                            snapshot.params = record.params;
                            snapshot.extParams = record.extParams;
                            snapshot.durationDetailOverflow = record.durationDetailOverflow;
                            snapshot.exposeCount = record.exposeCount;
                            snapshot.percent = record.percent;
                            snapshot.currentPercent = record.currentPercent;
                            snapshot.validCount = record.validCount;
                            snapshot.validDuration = record.validDuration;
                            snapshot.maxValidPercent = record.maxValidPercent;
                            snapshot.duration = record.duration;
                            snapshot.first = record.first;
                            snapshot.clicked = record.clicked;
                            snapshot.floating = record.floating;
                            snapshot.manual = record.manual;
                            snapshot.batchExposeSuperView = record.batchExposeSuperView;
                            snapshot.batchExposeSuperSpm = record.batchExposeSuperSpm;
                            snapshot.actionSeq = record.actionSeq;
                            snapshot.shortLowCount = record.shortLowCount;
                            snapshot.shortHighCount = record.shortHighCount;
                            snapshot.longLowCount = record.longLowCount;
                            snapshot.pausedDuration = record.pausedDuration;
                            snapshot.pauseTime = record.pauseTime;
                            snapshot.fromCache = record.fromCache;
                            snapshot.committed = record.committed;
                            cache.put(key, snapshot);
                        }
                        // A clicked record below the thresholds goes to deferRecord when it cannot
                        // commit yet; otherwise it is only logged and kept.
                        if (record.clicked && !ExposureProcessor.canCommit(this.exposureProcessor, record)) {
                            ExposureProcessor.deferRecord(this.exposureProcessor, record, this.batchExposures);
                            return;
                        }
                        LoggerFactory.getTraceLogger().debug("ExposureProcessor", record.spm + " skip, unique=" + key + ",isFirst=" + record.first + ",time=" + record.duration + ",percent=" + record.percent + ",count=" + record.exposeCount);
                        return;
                    }
                    // A record that passes the thresholds but fails canCommit is deferred with the
                    // batch state instead of being emitted.
                    if (!ExposureProcessor.canCommit(this.exposureProcessor, record)) {
                        ExposureProcessor.deferRecord(this.exposureProcessor, record, this.batchExposures);
                        return;
                    }
                    // Order is: emit, reset with fromPage, then commit the batch members gathered
                    // before the reset.
                    List batch = record.batchExposeSuperView ? ExposureProcessor.collectBatchExposures(this.exposureProcessor, record, this.batchExposures) : null;
                    collector.collect(record);
                    record.reset(fromPage);
                    ExposureProcessor.commitBatchExposures(this.exposureProcessor, batch, fromPage);
                    // Floating-window records are removed after they are emitted, so the next
                    // start for that key builds a new record.
                    if (exposureEvent.isFloatingWindow()) {
                        this.exposureMap.remove(key);
                        return;
                    }
                }
            } else if (exposureEvent.isExposeOnce() || UEPCorn.isCombineMode() && exposureEvent.getExposureState() == UEPExposureEvent.ExposureState.ExposureStateStart) {
                // A new record that is never stored in the map is completed at once as one
                // exposure of 1000 ms at 100 percent, then emitted.
                ListItemHolder onceRecord = new ListItemHolder();
                onceRecord.pageInfo = behaviorSeq.pageInfo;
                onceRecord.pageSeq = behaviorSeq.pageSeq;
                onceRecord.start(behaviorSeq);
                UEPExposureEvent onceEvent = (UEPExposureEvent) behaviorSeq.getBehavior();
                onceRecord.state = UEPExposureEvent.ExposureState.ExposureStateEnd;
                onceRecord.exposeCount++;
                onceRecord.currentPercent = 100;
                onceRecord.percent = 100;
                onceRecord.duration += 1000;
                onceRecord.setWidth(onceEvent.getWidth());
                onceRecord.setHeight(onceEvent.getHeight());
                onceRecord.update(behaviorSeq);
                // Same validity test as a normal end, but with no time check and a fixed 1000 ms
                // added to validDuration.
                if (onceRecord.currentPercent >= 50 || onceRecord.clicked) {
                    onceRecord.validCount++;
                    onceRecord.validDuration += 1000;
                    if (onceRecord.currentPercent > onceRecord.maxValidPercent) {
                        onceRecord.maxValidPercent = onceRecord.currentPercent;
                    }
                }
                onceRecord.currentPercent = 0;
                // For a batch super view, members are collected through collectBatchExposures
                // before the emit.
                if (onceRecord.batchExposeSuperView) {
                    ExposureProcessor.collectBatchExposures(this.exposureProcessor, onceRecord, this.batchExposures);
                }
                collector.collect(onceRecord);
                return;
            }
        }
    }
}
