package com.alipay.pushsdk.direct;

import android.content.Context;

import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.pushsdk.direct.data.IPushProcessData;
import com.alipay.pushsdk.direct.processor.IPushProcessor;

import java.util.concurrent.ConcurrentHashMap;

/**
 * The push-direct chain of the push process: one processor per data type (registerProcessor);
 * doChain hands data to the processor of its type, and what that returns to the processor of the
 * returned data's type, until a processor returns null or no processor takes the data.
 */
public final class PushDirectManager {
    private static final PushDirectManager INSTANCE = new PushDirectManager();

    private final ConcurrentHashMap<Class<? extends IPushProcessData>, IPushProcessor> processors = new ConcurrentHashMap<>();

    /** Told whether a push may go the direct way (onSuccess) or not (onError with a code). */
    public interface DoChainCallback {
        Context getContext();

        void onSuccess();

        void onError(int errorCode);
    }

    private PushDirectManager() {
    }

    public static PushDirectManager get() {
        return INSTANCE;
    }

    /** false when the type already has a processor, which is kept. */
    public boolean registerProcessor(Class<? extends IPushProcessData> type, IPushProcessor processor) {
        return processors.putIfAbsent(type, processor) == null;
    }

    public void doChain(IPushProcessData data) {
        while (data != null) {
            IPushProcessor processor = processors.get(data.getClass());
            if (processor == null) {
                LoggerFactory.getTraceLogger().warn("PushDirect.PushDirectManager", "doChain, no processor for " + data.getClass());
                return;
            }
            data = processor.doProcess(data, processor);
        }
    }
}
