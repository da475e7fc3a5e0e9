package com.pelrilia.leopard.payment.setting

/**
 * Gateway for pay setting RPC calls.
 */
public interface PaySettingRpcGateway {

    /**
     * Queries pay setting menu via RPC.
     *
     * @param request RPC request.
     * @return RPC response result.
     */
    public fun query(request: PaySettingReqPB): PaySettingResultPB
}
