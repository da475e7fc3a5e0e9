/*
 * Turns an event into a walk along a chain of nodes so that each node, cast to BNJSPlugin, can
 * intercept or handle it. dispatch posts dispatchSync through BNUtils.runOnMain, and dispatchSync
 * does the work inline. When the event carries no target, dispatchSync picks the deepest node it
 * can reach among the service, its top session and that session's top page. It then collects that
 * node and all its ancestors. Interception is offered from the far end of that list back to the
 * target, and handling from the target outward, stopping at the first plugin that returns true.
 */
package com.alipay.android.app.birdnest.event;

import com.alipay.android.app.birdnest.page.BNNode;
import com.alipay.android.app.birdnest.page.BNNodeDetail;
import com.alipay.android.app.birdnest.page.BNPage;
import com.alipay.android.app.birdnest.page.BNPageImpl;
import com.alipay.android.app.birdnest.page.BNService;
import com.alipay.android.app.birdnest.page.BNServiceImpl;
import com.alipay.android.app.birdnest.page.BNSession;
import com.alipay.android.app.birdnest.page.BNSessionImpl;
import com.alipay.android.app.birdnest.util.BNUtils;
import com.alipay.android.app.birdnest.util.BirdNest;
import com.alipay.android.app.birdnest.util.Tracker;
import com.alipay.birdnest.util.FBLogger;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 事件分发器，负责转发事件到JSPlugin进行处理
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-birdnest", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-birdnest")
public class BNEventDispatcher {

    public static final String TAG = "BNEventDispatcher";

    /**
     * 事件异步分发（在主线程分发）
     */
    public void dispatch(final BNEvent event) {
        // The boolean from dispatchSync is dropped here, so callers of dispatch cannot learn
        // whether any plugin took the event.
        BNUtils.runOnMain(new Runnable() {
            @Override
            public void run() {
                dispatchSync(event);
            }
        });
    }

    /**
     * 事件同步分发
     */
    public boolean dispatchSync(BNEvent event) {
        if (event == null) {
            FBLogger.w(TAG, "invalid event body!");
            return false;
        }

        // 设置目标节点
        BNNodeDetail target = (BNNodeDetail) event.getTarget();
        // Each step only replaces the target when the next level exists. With a service and a top
        // session but no top page, the session becomes the target.
        if (target == null) {
            BNService birdNestService = BirdNest.getService();
            if (birdNestService != null) {
                target = (BNServiceImpl) birdNestService;
                BNSession topSession = birdNestService.getTopSession();
                if (topSession != null) {
                    target = (BNSessionImpl) topSession;
                    BNPage topPage = topSession.getTopPage();
                    if (topPage != null) {
                        target = (BNPageImpl) topPage;
                    }
                }
            }
        }
        if (target == null) {
            FBLogger.w(TAG, "invalid event target!");
            return false;
        }
        event.setTarget(target);

        // 生成JSPlugin链
        BNNode targetNode = event.getTarget();
        List<BNNode> jsPluginTrace = new ArrayList<BNNode>();
        // The list is ordered from the target to the root. For a target T with parent P and root R
        // it holds [T, P, R], and every entry must be a BNJSPlugin for the casts below.
        while (targetNode != null) {
            jsPluginTrace.add(targetNode);
            targetNode = targetNode.getParent();
        }

        if (!jsPluginTrace.isEmpty()) {
            // With [T, P, R], interception is asked of R, then P, then T, and handling of T, then
            // P, then R. Either loop returns true as soon as one plugin accepts.
            int stackLen = jsPluginTrace.size();

            // 拦截事件？
            for (int i = stackLen - 1; i >= 0; --i) {
                BNJSPlugin jsPlugin = (BNJSPlugin) jsPluginTrace.get(i);
                if (jsPlugin.onInterceptEvent(event)) {
                    return true;
                }
            }

            // 处理事件
            for (int i = 0; i < stackLen; ++i) {
                BNJSPlugin jsPlugin = (BNJSPlugin) jsPluginTrace.get(i);
                // Only handling is guarded. A throwing plugin is logged and counted under its
                // action, and the next node still gets the event.
                try{
                    if (jsPlugin.onHandleEvent(event)) {
                        return true;
                    }
                } catch (Throwable e) {
                    FBLogger.e(TAG, e);
                    Map<String, String> tags = new HashMap<String, String>();
                    tags.put("api", event.getAction());
                    Tracker.recordException("bn_jsapi_exception", 2, tags);
                }
            }
        } else {
            FBLogger.d(TAG, "no event target");
        }
        return false;
    }
}
