/*
 * Callback contract for LPASRGRPCClient: parsed results arrive one at a time, error info may be
 * null, and onComplete follows the stream observer's completion.
 */
package com.pelrilia.leopard.speech.grpc

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.mobile.stream.api.AIStreamInfo
import com.pelrilia.leopard.speech.grpc.pb.AsrResultPB

@MpaasClassInfo(ExportJarName = "api", Product = "默认业务", Level = "product", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard")
interface LPASRStreamResponseHandler {
    fun onReceiveResult(result: AsrResultPB)
    fun onError(error: AIStreamInfo?)
    fun onComplete()
}
