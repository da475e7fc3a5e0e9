package com.alipay.multiplatform.phone.network_kotlin_adapter.rpc.api

/**
 * One RPC call: the operation, the body format, the request body and, once the call returns, the
 * response body, with the codecs that turn either body between bytes and its string form.
 */
class RpcInvokeContext {
    var operationType: String? = null

    var bodyType: RpcBodyType? = null

    var requestBody: Any? = null

    var responseBody: Any? = null

    var requestEncoder: ((String) -> ByteArray)? = null

    var requestDecoder: ((ByteArray) -> String)? = null

    var responseEncoder: ((String) -> ByteArray)? = null

    var responseDecoder: ((ByteArray) -> String)? = null
}
