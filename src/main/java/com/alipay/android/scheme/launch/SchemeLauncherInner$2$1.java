/*
 * Main-thread runnable posted after the configured delay. It hands the saved RPC result's business
 * URL to handleSuccess, using the callback and origin URI held by the enclosing RPC task.
 */
package com.alipay.android.scheme.launch;

import com.pelrilia.leopard.infra.biz.scheme.rpc.increase.result.CallAppSchemaQueryResult;

public class SchemeLauncherInner$2$1 implements Runnable {
    final SchemeLauncherInner$2 parent;
    final CallAppSchemaQueryResult result;

    public SchemeLauncherInner$2$1(SchemeLauncherInner$2 parent, CallAppSchemaQueryResult callAppSchemaQueryResult) {
        this.parent = parent;
        this.result = callAppSchemaQueryResult;
    }

    @Override
    public void run() {
        this.parent.outer.handleSuccess(this.parent.callback, this.parent.originUri, this.result.alipayBizUrl);
    }
}
