/*
 * Shows one piece of a generated answer in the container's audio panel and records display timing
 * for it. When run, it pushes answerText into audioPanelView and updates the container's
 * latestAnswer. On the first token it also switches the container into its thinking state, stamps
 * first-token timing and sends a click event. Unless skipTracking is set, it then stamps
 * answer-display timing on the shared amaTrackData. Each timestamp is written only while it is
 * still unset, so the first runnable to reach it for a given trackData keeps it and later runs
 * only log.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.text.TextUtils;

import com.alipay.android.phone.lens.emerald.EmeraldEyesVideoContainer4;
import com.alipay.android.phone.lens.emerald.utils.AutoTrackerUtils;
import com.alipay.android.phone.lens.emerald.utils.SP;
import com.alipay.android.phone.lens.emerald.widgets.multimodel.EmeraldLiveAmaTrackData2;
import com.alipay.android.phone.lens.utils.AlipayUtils;
import com.alipay.android.phone.torchlog.event.TorchClickEvent;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.LogCatLog;
import com.pelrilia.leopard.mmkit.multimodal.KeyChainLogUtils;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * The fields are public and mutable and are only read when the body runs, so values changed after
 * construction but before the runnable executes are the ones used.
 */
public final class AnswerDisplayRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public EmeraldEyesVideoContainer4 container;
    public CharSequence answerText;
    public boolean skipTracking;
    public String chatQueryId;
    public boolean showQuestion;
    public boolean useQueryText;
    public boolean firstToken;

    public AnswerDisplayRunnable(EmeraldEyesVideoContainer4 container, CharSequence answerText, boolean skipTracking, String chatQueryId,
                                 boolean showQuestion, boolean useQueryText, boolean firstToken) {
        // When a ChangeQuickRedirect is installed and returns a ConstructorCode, the constructor
        // hands over to afterSuper and returns before any field is assigned.
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0",
                    new Object[]{container, answerText, Boolean.valueOf(skipTracking), chatQueryId, Boolean.valueOf(showQuestion),
                    Boolean.valueOf(useQueryText), Boolean.valueOf(firstToken)});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.container = container;
        this.answerText = answerText;
        this.skipTracking = skipTracking;
        this.chatQueryId = chatQueryId;
        this.showQuestion = showQuestion;
        this.useQueryText = useQueryText;
        this.firstToken = firstToken;
    }

    /**
     * Holds the work shared by run and __run_stub; everything depends on container.audioPanelView,
     * and when it is null the method only logs a warning.
     */
    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // A supported PatchProxy result replaces the whole body, so nothing below runs in that
        // case.
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        if (container.audioPanelView != null) {
            // The panel is updated before latestAnswer is set, because with useQueryText the
            // answer is read back from the panel by chatQueryId instead of being taken from
            // answerText.
            container.audioPanelView.setAnswerText(this.answerText, false, this.skipTracking, this.chatQueryId, this.showQuestion);
            if (useQueryText) {
                container.latestAnswer = container.audioPanelView.getAnswerContent(this.chatQueryId);
            } else {
                container.latestAnswer = answerText;
            }
            //extra track 耗时指标
            SP sp = SP.INSTANCE;
            // Only a runnable flagged as first token enters the thinking state, records
            // first-token timing and sends the click event; other chunks go straight to the
            // answer-display block.
            if (firstToken) {
                container.onAmaGenerateStateThinking(chatQueryId);
                EmeraldLiveAmaTrackData2 trackData = container.amaTrackData;
                if (trackData != null) {
                    LogCatLog.d("EmeraldLiveAmaTrackData2",
                            "answerFirstTokenDisplay, mLiveId=" + trackData.liveId + ", chatQueryId=" + chatQueryId);
                    // The <= 0 guard keeps the first recorded time: once firstTokenDisplayTime
                    // holds a server timestamp, later first-token runs for the same trackData
                    // leave it alone and skip the report.
                    if (trackData.firstTokenDisplayTime <= 0L) {
                        trackData.firstTokenDisplayTime = AutoTrackerUtils.getServerTimeMillis();
                        trackData.questionFirstTokenQueryId = chatQueryId;
                        // buildTrackData may return null, in which case nothing is stored, but the
                        // perf report below is still sent.
                        JSONObject jsonObject = trackData.buildTrackData();
                        if (jsonObject != null) {
                            LogCatLog.d("EmeraldLiveAmaTrackData2", "answerFirstTokenDisplay, trackData=" + jsonObject);
                            sp.setEmeraldLiveAmaTrackHalfDuplex(jsonObject.toString());
                        }
                        long startTime;
                        // The latency baseline is keyboardStartTime for keyboard input and
                        // speechBeginTime otherwise; a baseline of zero or less means no report is
                        // sent.
                        if (trackData.keyboardInput) {
                            startTime = trackData.keyboardStartTime;
                        } else {
                            startTime = trackData.speechBeginTime;
                        }
                        if (startTime > 0L) {
                            HashMap map = new HashMap<>();
                            map.put("queryId", chatQueryId);
                            // Example: speechBeginTime 10000 and firstTokenDisplayTime 10850 give
                            // costTime 850; with responseTimeout 800 the extra log line is written
                            // because 850 >= 800.
                            long costTime = trackData.firstTokenDisplayTime - startTime;
                            map.put("costTime", String.valueOf(costTime));
                            map.put("isKeyboard", String.valueOf(trackData.keyboardInput));
                            map.put("timestamp", String.valueOf(trackData.firstTokenDisplayTime));
                            map.put("fusionRT", String.valueOf(AlipayUtils.fusionRT));
                            map.put("duplex", String.valueOf(AlipayUtils.duplexModeEnabled));
                            EmeraldLiveAmaTrackData2.reportPerfMonitor("4061", map);
                            if (costTime >= trackData.responseTimeout) {
                                KeyChainLogUtils.logInfo("\u56de\u7b54\u9996\u5b57\u4e0a\u5c4f\u54cd\u5e94\u8d85\u65f6\uff1acostTime="
                                        + costTime + " ms");
                            }
                        }
                    }
                    // This clearing sits inside the trackData check, so without amaTrackData the
                    // input text stays. It also empties latestQuestion before the answer-display
                    // block reads it, so on a first-token run with useQueryText the recorded
                    // queryContent becomes null.
                    if (useQueryText) {
                        //清空文本
                        if (container.inputPanelContainer != null) {
                            container.latestQuestion = "";
                            container.inputPanelContainer.setInputText("");
                        }
                    }
                }

                // The click event goes out on every first-token run whether or not amaTrackData
                // exists, and it reads frameId and liveId from container.viewModel.
                TorchClickEvent event = AutoTrackerUtils.newClickEvent(container.audioPanelView)
                    .spm("a4435.b101913.c372486.d547862").addParams("ama_session_id", chatQueryId)
                    .addParams("question_id", chatQueryId);
                event.addParams("frame_id", String.valueOf(container.viewModel.frameId))
                    .addParams("live_id", container.viewModel.liveId).click();
            }
            // Runs for every chunk, first token or not, unless skipTracking is set.
            if (container.amaTrackData != null && !this.skipTracking) {
                String answerContent;
                if (useQueryText) {
                    answerContent = container.audioPanelView.getAnswerContent(chatQueryId);
                } else {
                    // An empty or null answerText is recorded as null rather than an empty string;
                    // latestQuestion is handled the same way on the next lines.
                    answerContent = TextUtils.isEmpty(this.answerText) ? null : this.answerText.toString();
                }
                EmeraldLiveAmaTrackData2 trackData = container.amaTrackData;
                String queryContent = TextUtils.isEmpty(container.latestQuestion) ? null : container.latestQuestion.toString();
                LogCatLog.d("EmeraldLiveAmaTrackData2",
                        "answerDisplay, mLiveId=" + trackData.liveId + ", chatQueryId=" + chatQueryId + ", queryContent="
                        + queryContent + ", answerContent=" + answerContent);
                // Like the first-token stamp, the display time, answer query id and both contents
                // are captured only once per trackData; later chunks just log.
                if (trackData.answerDisplayTime <= 0L) {
                    trackData.answerDisplayTime = AutoTrackerUtils.getServerTimeMillis();
                    trackData.answerQueryId = chatQueryId;
                    trackData.questionContent = queryContent;
                    trackData.answerContent = answerContent;
                    JSONObject jsonObject = trackData.buildTrackData();
                    if (jsonObject != null) {
                        LogCatLog.d("EmeraldLiveAmaTrackData2", "answerDisplay, trackData=" + jsonObject);
                        sp.setEmeraldLiveAmaTrackHalfDuplex(jsonObject.toString());
                    }
                    long startTime;
                    if (trackData.keyboardInput) {
                        startTime = trackData.keyboardStartTime;
                    } else {
                        startTime = trackData.speechBeginTime;
                    }
                    if (startTime > 0L) {
                        HashMap map = new HashMap<>();
                        map.put("queryId", chatQueryId);
                        // Uses the same baseline rule as the first-token report, but measures up
                        // to answerDisplayTime and reports under its own id.
                        long costTime = trackData.answerDisplayTime - startTime;
                        map.put("costTime", String.valueOf(costTime));
                        map.put("isKeyboard", String.valueOf(trackData.keyboardInput));
                        map.put("timestamp", String.valueOf(trackData.answerDisplayTime));
                        map.put("fusionRT", String.valueOf(AlipayUtils.fusionRT));
                        map.put("duplex", String.valueOf(AlipayUtils.duplexModeEnabled));
                        EmeraldLiveAmaTrackData2.reportPerfMonitor("4068", map);
                        if (costTime >= trackData.responseTimeout) {
                            KeyChainLogUtils.logInfo("\u56de\u7b54\u5b8c\u6210\u4e0a\u5c4f\u54cd\u5e94\u8d85\u65f6\uff1acostTime="
                                    + costTime + " ms");
                        }
                    }
                }
            }
        } else {
            // In this case nothing is shown or tracked; the runnable ends after the warning.
            LogCatLog.w("EmeraldEyesVideoContainer4", "onAmaGenerateAnswerContent, answerDisplayRunnable, mAudioPanelView is null");
        }
    }

    /**
     * Implements the stub interface method: it runs its own redirect check, then the same body as
     * run.
     */
    @Override
    public final void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    /**
     * When bit 2 of DexAOPCenter.sFlag is set, the call goes to DexAOPEntry's Runnable proxy with
     * this class and instance, and the body is not run here; otherwise the body runs directly. Any
     * Throwable is rethrown unchanged through sneakyThrow.
     */
    @Override
    public final void run() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(AnswerDisplayRunnable.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Rethrows any Throwable, checked ones included, without wrapping: the cast to T is unchecked
     * and erased, so the original object propagates and no return value is ever produced.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
