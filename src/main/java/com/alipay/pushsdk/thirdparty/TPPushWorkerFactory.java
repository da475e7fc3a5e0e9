/*
 * Builds a table of third-party push workers when the class loads and reports which ones are
 * usable. The static block tries each vendor worker in turn and keeps it, keyed by its channel,
 * only if construction succeeds, so a missing vendor SDK just leaves that channel out.
 * availableThirdPushChannel walks the table and skips workers in state 2. An available worker has
 * its topics subscribed the first time it reaches state 1 and is then passed to the callback; the
 * rest get initialize instead. getWorker looks a worker up by channel.
 */
package com.alipay.pushsdk.thirdparty;

import android.content.Context;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.pushsdk.thirdparty.honor.HonorPushWorker;
import com.alipay.pushsdk.thirdparty.hw.HuaWeiPushWorker;
import com.alipay.pushsdk.thirdparty.meizu.MeizuPushWorker;
import com.alipay.pushsdk.thirdparty.oppo.OPPOPushWorker;
import com.alipay.pushsdk.thirdparty.vivo.VivoPushWorker;
import com.alipay.pushsdk.thirdparty.xiaomi.XiaoMIPushWorker;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Worker Factory
 *
 */
@MpaasClassInfo(ExportJarName = "api", Level = "base-component", Product = "PUSH", BundleName = "android-phone-wallet-pushsdk")
public abstract class TPPushWorkerFactory {

    public static ChangeQuickRedirect redirectTarget;

    /**
     * Maps TPPushChannel to AbsTPPushWorker and is filled only by the static block below; it is a
     * raw map, so every read casts.
     */
    public static final HashMap workerMap = new HashMap<>(6);

    /**
     * Callback for availableThirdPushChannel, called with the channel and worker of each available
     * entry, on every pass.
     */
    @MpaasClassInfo(ExportJarName = "api", Level = "base-component", Product = "PUSH", BundleName = "android-phone-wallet-pushsdk")
    public interface Func<F, S> {
        public void onAvailable(TPPushChannel channel, ITPPushWorker tpPushWorker);
    }

    static {
        // 华为
        try {
            // Catching Throwable also covers errors raised when a vendor SDK class is absent; the
            // failed worker is logged and left out, and the later vendors still load.
            AbsTPPushWorker t = new HuaWeiPushWorker();
            workerMap.put(t.channel, t);
        } catch (Throwable e) {
            LoggerFactory.getTraceLogger().error("TPPushWorkerFactory", "fail to init worker because of absent third sdk", e);
        }
        // 荣耀
        try {
            AbsTPPushWorker t = new HonorPushWorker();
            workerMap.put(t.channel, t);
        } catch (Throwable e) {
            LoggerFactory.getTraceLogger().error("TPPushWorkerFactory", "fail to init worker because of absent third sdk", e);
        }
        // 小米
        try {
            // 引用小米SDK，SDK缺失时在此抛错并跳过
            String command = MiPushClient.COMMAND_REGISTER;
            AbsTPPushWorker t = new XiaoMIPushWorker();
            workerMap.put(t.channel, t);
        } catch (Throwable e) {
            LoggerFactory.getTraceLogger().error("TPPushWorkerFactory", "fail to init worker because of absent third sdk", e);
        }
        // 魅族
        try {
            AbsTPPushWorker t = new MeizuPushWorker();
            workerMap.put(t.channel, t);
        } catch (Throwable e) {
            LoggerFactory.getTraceLogger().error("TPPushWorkerFactory", "fail to init worker because of absent third sdk", e);
        }
        // OPPO
        try {
            AbsTPPushWorker t = new OPPOPushWorker();
            workerMap.put(t.channel, t);
        } catch (Throwable e) {
            LoggerFactory.getTraceLogger().error("TPPushWorkerFactory", "fail to init worker because of absent third sdk", e);
        }
        // VIVO
        try {
            AbsTPPushWorker t = new VivoPushWorker();
            workerMap.put(t.channel, t);
        } catch (Throwable e) {
            LoggerFactory.getTraceLogger().error("TPPushWorkerFactory", "fail to init worker because of absent third sdk", e);
        }
    }

    /**
     * 可用三方通道
     */
    public static void availableThirdPushChannel(Context context, Func callback) {
        // The target is null because the method is static.
        if (redirectTarget != null && PatchProxy.proxy(new Object[]{context, callback, Context.class, Func.class, void.class}, null, redirectTarget, "1").isSupported) {
            return;
        }
        // A null context only logs a warning; the callback is never called.
        if (context != null) {
            // Entries come in HashMap order, not in the order the static block added them.
            for (Map.Entry entry : (Set<Map.Entry>) workerMap.entrySet()) {
                try {
                    // 状态为 2 的通道跳过
                    if (2 == ((AbsTPPushWorker) entry.getValue()).state) {
                        continue;
                    }

                    // Example: a worker in state 0 that is available is set to 1, its topics are
                    // subscribed, and the callback fires. On the next call it is still 1, so it is
                    // only reported again. An unavailable worker gets initialize and is checked
                    // again on the next call.
                    if (((AbsTPPushWorker) entry.getValue()).isAvailable(context)) {

                        AbsTPPushWorker worker = (AbsTPPushWorker) entry.getValue();
                        // 首次进入状态 1 时订阅该通道的全部 topic
                        if (1 != worker.state) {
                            // State is set before subscribing, so a topic failure is logged below
                            // and never retried on later passes.
                            worker.state = 1;
                            try {
                                List topics = worker.getTopics();
                                if (topics != null && !topics.isEmpty()) {
                                    for (String topic : (List<String>) topics) {
                                        AbsTPPushWorker.subscribeTopic(context, topic);
                                    }
                                }
                            } catch (Throwable e) {
                                LoggerFactory.getTraceLogger().error("TPWorker", e);
                            }
                        }

                        callback.onAvailable((TPPushChannel) entry.getKey(), (ITPPushWorker) entry.getValue());
                    } else {
                        ((AbsTPPushWorker) entry.getValue()).initialize(context);
                    }
                } catch (Throwable throwable) {
                    // The catch is per entry, so an exception from one worker or from the callback
                    // does not stop the remaining channels.
                    LoggerFactory.getTraceLogger().error("TPPushWorkerFactory", "availableThirdPushChannel, apply error, channel: " + entry.getKey(), throwable);
                }
            }
        } else
            LoggerFactory.getTraceLogger().warn("TPPushWorkerFactory", "availableThirdPushChannel, params is empty.");
    }

    public static ITPPushWorker getWorker(TPPushChannel channel) {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(channel, null, redirectTarget, "2", TPPushChannel.class, ITPPushWorker.class);
            if (proxyResult.isSupported) {
                return (ITPPushWorker) proxyResult.result;
            }
        }
        // Returns null for a channel whose worker failed to load or was never added.
        return (ITPPushWorker) workerMap.get(channel);
    }
}
