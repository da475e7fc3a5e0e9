/*
 * Receives streaming RPC callbacks for a world-model session and drives the view model's
 * connection state from them. Errors and completion record a tracking event and end the session
 * through disconnectInternal, with "failed" or "disconnected". Headers and every received message
 * are also sent to tracking on a background executor. Each message is checked for a result code of
 * 918, which ends the session. Otherwise its JSON content is read: "PROCESSING" stops the
 * countdown, restarts the play timeout and marks the stream connected. "FAILED" ends the session
 * only if no PROCESSING has arrived yet.
 */
package com.alipay.android.phone.lens.emerald.worldmodel;

import android.os.Handler;
import android.text.TextUtils;

import com.alipay.android.phone.lens.api.CommonUtils;
import com.alipay.android.phone.lens.bury.BuryRecord;
import com.alipay.android.phone.lens.obfuscated.BuryPointRunnable;
import com.alipay.android.phone.lens.obfuscated.BuryRecordTask3;
import com.alipay.android.phone.lens.obfuscated.RunnableDispatcher;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.stream.api.AIStreamInfo;
import com.alipay.mobile.stream.api.AIStreamResponseObserver;
import com.pelrilia.leopard.api.ILeopardStreamChatRpcService;
import com.squareup.wire.Message;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONObject;

public final class LeopardStreamObserver extends AIStreamResponseObserver {
    public final WorldModelViewModel viewModel;
    public final ILeopardStreamChatRpcService rpcService;

    public LeopardStreamObserver(WorldModelViewModel viewModel, ILeopardStreamChatRpcService rpcService) {
        this.viewModel = viewModel;
        this.rpcService = rpcService;
    }

    @Override
    public final void onError(AIStreamInfo info) {
        WorldModelViewModel viewModel = this.viewModel;
        LogCatLog.w("WorldModelViewModel", "onError, info=" + info
                + ", mIsGrpcConnected=" + viewModel.mIsGrpcConnected
                + ", mIsRtcConnected=" + viewModel.mUplinkLinkActive);

        // These stay null when info is null, so both the error record and the disconnect receive
        // nulls.
        String errorCode = null;
        String message = null;
        if (info != null) {
            errorCode = String.valueOf(info.code);
            message = info.msg;
        }
        BuryRecord.recordLingWorldGRPCError(viewModel.mQueryId, errorCode, message);

        viewModel.disconnectInternal("failed", errorCode, message);
    }

    @Override
    public final void onCompleted() {
        WorldModelViewModel viewModel = this.viewModel;
        LogCatLog.i("WorldModelViewModel", "onCompleted"
                + ", mIsGrpcConnected=" + viewModel.mIsGrpcConnected
                + ", mIsRtcConnected=" + viewModel.mUplinkLinkActive);

        String queryId = viewModel.mQueryId;
        LogCatLog.d("BuryRecord_Lens", "recordLingWorldGRPCClientOnComplete, queryId=" + queryId);
        CommonUtils.executeNormal(new BuryRecordTask3(queryId, 3));

        viewModel.disconnectInternal("disconnected", null, null);
    }

    @Override
    public final void onInitHeaders(Map map) {
        WorldModelViewModel viewModel = this.viewModel;
        LogCatLog.i("WorldModelViewModel", "onInitHeaders, headers=" + map);

        if (map == null) {
            return;
        }

        try {
            // Any conversion failure here is caught and only logged; no session state is changed.
            JSONObject jsonObject = new JSONObject(map);
            String queryId = viewModel.mQueryId;
            String headers = jsonObject.toString();
            LogCatLog.d("BuryRecord_Lens", "recordLingWorldGRPCInitHeaders, queryId=" + queryId + ", headers=" + headers);
            CommonUtils.executeNormal(new BuryPointRunnable(0, queryId, headers));
        } catch (Exception e) {
            LogCatLog.e("WorldModelViewModel", "onInitHeaders", e);
        }
    }

    @Override
    public final void onNext(Object obj) {
        Message message = (Message) obj;
        WorldModelViewModel viewModel = this.viewModel;
        LogCatLog.i("WorldModelViewModel", "onNext, message=" + message
                + ", mIsGrpcConnected=" + viewModel.mIsGrpcConnected
                + ", mIsRtcConnected=" + viewModel.mUplinkLinkActive);

        String queryId = viewModel.mQueryId;
        // The message is stringified before the null check, so a null message still produces a
        // tracking entry with empty text.
        String messageText = message != null ? message.toString() : "";
        LogCatLog.d("BuryRecord_Lens", "recordLingWorldGRPCReceiveMessage, queryId=" + queryId + ", message=" + messageText);
        CommonUtils.executeNormal(new BuryPointRunnable(3, queryId, messageText));

        if (message == null) {
            LogCatLog.w("WorldModelViewModel", "onNext, message is null");
            return;
        }

        String resultCode = this.rpcService.retrieveLingWorldResultCode(message);
        // A string comparison, so a null result code simply does not match.
        if (TextUtils.equals(resultCode, String.valueOf(918))) {
            LogCatLog.w("WorldModelViewModel", "onNext, resultCode is " + resultCode);

            viewModel.disconnectInternal("failed", resultCode, null);
            return;
        }

        String content = this.rpcService.retrieveLingWorldContent(message);
        // Messages without content are skipped and leave every state flag unchanged.
        if (TextUtils.isEmpty(content)) {
            LogCatLog.w("WorldModelViewModel", "onNext, content is empty");
            return;
        }

        try {
            JSONObject json = new JSONObject(content);
            String status = json.optString("status");
            LogCatLog.d("WorldModelViewModel", "onNext, status=" + status);

            if (TextUtils.equals(status, "PROCESSING")) {
                Handler handler = viewModel.mMainHandler;
                // Each PROCESSING message stops the countdown ticks, because the session has
                // begun.
                handler.removeCallbacks(viewModel.mCountDownTickTask);

                Handler handler2 = viewModel.mMainHandler;
                // Removing before posting keeps a single pending timeout. Each PROCESSING pushes
                // the deadline a further mPlayTimeoutMs out, so the task only runs after a gap of
                // that length with no PROCESSING message.
                handler2.removeCallbacks(viewModel.mWorldModelTask);
                handler2.postDelayed(viewModel.mWorldModelTask, viewModel.mPlayTimeoutMs);

                viewModel.mIsGrpcConnected = true;
                // "connected" is reported only once the uplink is active too. If it is not, this
                // path leaves the connection state as it was.
                if (viewModel.mUplinkLinkActive) {
                    viewModel.changeConnectionState(false, "connected", null, null);
                }

                // 解析 extInfo 中的事件列表
                ArrayList events = WorldModelViewModel.parseWorldEvents(viewModel, json.optString("extInfo"));
                // Parsed events are handed to the main thread in one posted runnable; an empty
                // list posts nothing.
                if (!events.isEmpty()) {
                    viewModel.mMainHandler.post(new RunnableDispatcher(this, events, 28));
                }
            } else if (TextUtils.equals(status, "FAILED") && !viewModel.mIsGrpcConnected) {
                BuryRecord.recordLingWorldGRPCError(viewModel.mQueryId, "200", "FAILED");
                viewModel.disconnectInternal("failed", "200", "FAILED");
            }
        } catch (Throwable e) {
            LogCatLog.e("WorldModelViewModel", "onNext", e);
        }
    }

}
