package ap.ps.notification2;

import ap.ps.guide.PermissionQuery;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.service.common.RpcService;
import com.alipay.pushcore.biz.service.impl.rpc.UserSwitchService;

import java.util.Collections;

/**
 * Asks the server whether the business switch of a permission query is on and hands the answer
 * to the query. Mode 1 asks the push core (chat), mode 0 the courier core (message box). A failed
 * call is answered as {"succ": false}.
 */
public final class QueryTask implements Runnable {
    public final RpcService rpcService;
    public final PermissionQuery query;
    public final int mode;

    public QueryTask(RpcService rpcService, PermissionQuery query, int mode) {
        this.rpcService = rpcService;
        this.query = query;
        this.mode = mode;
    }

    @Override
    public void run() {
        JSONObject response = null;
        try {
            UserSwitchService service = rpcService.getRpcProxy(UserSwitchService.class);
            response = mode == 1 ? service.queryPushCoreSwitch(Collections.singletonList(query.key))
                    : service.queryCourierSwitch(Collections.singletonList(query.key));
        } catch (Exception e) {
            LoggerFactory.getTraceLogger().error("PushSettingUtils", "query switch error:", e);
        }
        if (response == null || response.getBoolean("succ") == null) {
            response = new JSONObject();
            response.put("succ", false);
        }
        query.handleResponse(response);
    }
}
