/*
 * Wraps six call-and-room operations as blocking RPC calls with PB bodies. Each public method
 * fills the caller's RpcInvokeContext with an operation type, the PB body type, four conversion
 * callbacks from the companion, and the request serialized to bytes. It then hands the context to
 * the simple RPC service and rebuilds the reply from ctx.responseBody. The companion holds one
 * shared json instance and, for each request and response type, a pair of private helpers that
 * turn a byte body into a String and back through that instance. Framework RpcExceptions pass
 * through unchanged, and any other failure becomes an RpcException with code 20.
 */
package codegen.service.com.alipay.mobilechat.biz.outservice.rpc.api

import codegen.service.com.alipay.mobilechat.biz.outservice.rpc.pb.request.CallingInfoReqPB
import codegen.service.com.alipay.mobilechat.biz.outservice.rpc.pb.request.CallingReqPB
import codegen.service.com.alipay.mobilechat.biz.outservice.rpc.pb.request.CloseCallReqPB
import codegen.service.com.alipay.mobilechat.biz.outservice.rpc.pb.request.CreateRoomReqPB
import codegen.service.com.alipay.mobilechat.biz.outservice.rpc.pb.request.JoinRoomReqPB
import codegen.service.com.alipay.mobilechat.biz.outservice.rpc.pb.request.RoomStauesReqPB
import codegen.service.com.alipay.mobilechat.biz.outservice.rpc.pb.response.CallingInfoRespPB
import codegen.service.com.alipay.mobilechat.biz.outservice.rpc.pb.response.CallingRespPB
import codegen.service.com.alipay.mobilechat.biz.outservice.rpc.pb.response.CloseCallRespPB
import codegen.service.com.alipay.mobilechat.biz.outservice.rpc.pb.response.CreateRoomRespPB
import codegen.service.com.alipay.mobilechat.biz.outservice.rpc.pb.response.JoinRoomRespPB
import codegen.service.com.alipay.mobilechat.biz.outservice.rpc.pb.response.RoomStauesRespPB

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.phone.network_kotlin_adapter.rpc.api.RpcBodyType
import com.alipay.multiplatform.phone.network_kotlin_adapter.rpc.api.RpcException
import com.alipay.multiplatform.phone.network_kotlin_adapter.rpc.api.RpcInvokeContext
import com.alipay.multiplatform.phone.network_kotlin_adapter.rpc.api.RpcServiceFactory

import x.c7.b_2
import x.c7.f_2
import x.c7.x_2
import x.f7.a_2

/**
 * Instances hold no fields, so one instance can serve any number of calls; the only shared state
 * is the companion's json.
 */
@MpaasClassInfo(BundleName = "multiplatform-phone-chat_rtc_kmp", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-chat_rtc_kmp")
class ChatVoiceCallRpcService {

    companion object {

        /**
         * Created once, when the companion is first initialized, and reused by every String-side
         * conversion below, so any change to it alters the String form for all six operations at
         * once.
         */
        val json: b_2 = x_2.b(null, ::configureJson, 1, null)

        /**
         * Passed to x_2.b as the setup callback for json; whatever these three builder settings do
         * applies equally to every helper that uses json.
         */
        private fun configureJson(builder: f_2) {
            builder.f(true)
            builder.g(false)
            builder.h(true)
        }

        /**
         * Byte-to-String direction: a_2.c.d first reads the bytes under the RoomStauesRespPB
         * serializer, then json.b takes the resulting object with the same serializer, so both
         * stages must agree on one type. An exception from either stage is not caught in this
         * helper.
         */
        private fun decodeRoomStatusResponse(params: ByteArray): String {
            return json.b(RoomStauesRespPB.Companion.serializer(), a_2.c.d(RoomStauesRespPB.Companion.serializer(), params))
        }

        /**
         * String-to-byte mirror of decodeRoomStatusResponse: json.f builds a RoomStauesRespPB from
         * the text and a_2.c.c turns it into bytes, so a round trip through both helpers goes from
         * bytes to object to String to object and back to bytes.
         */
        private fun encodeRoomStatusResponse(params: String): ByteArray {
            return a_2.c.c(RoomStauesRespPB.Companion.serializer(), json.f(RoomStauesRespPB.Companion.serializer(), params))
        }

        /**
         * Every remaining helper has the same shape with its own PB type. An encode helper takes a
         * String through json.f and then a_2.c.c, and a decode helper takes bytes through a_2.c.d
         * and then json.b. Pairing a helper with the wrong serializer would read the bytes as a
         * different message type.
         */
        private fun encodeJoinRoomRequest(params: String): ByteArray {
            return a_2.c.c(JoinRoomReqPB.Companion.serializer(), json.f(JoinRoomReqPB.Companion.serializer(), params))
        }

        private fun decodeJoinRoomResponse(params: ByteArray): String {
            return json.b(JoinRoomRespPB.Companion.serializer(), a_2.c.d(JoinRoomRespPB.Companion.serializer(), params))
        }

        private fun decodeCreateRoomResponse(params: ByteArray): String {
            return json.b(CreateRoomRespPB.Companion.serializer(), a_2.c.d(CreateRoomRespPB.Companion.serializer(), params))
        }

        private fun encodeCreateRoomResponse(params: String): ByteArray {
            return a_2.c.c(CreateRoomRespPB.Companion.serializer(), json.f(CreateRoomRespPB.Companion.serializer(), params))
        }

        private fun decodeCloseCallRequest(params: ByteArray): String {
            return json.b(CloseCallReqPB.Companion.serializer(), a_2.c.d(CloseCallReqPB.Companion.serializer(), params))
        }

        private fun encodeCloseCallRequest(params: String): ByteArray {
            return a_2.c.c(CloseCallReqPB.Companion.serializer(), json.f(CloseCallReqPB.Companion.serializer(), params))
        }

        /**
         * Like every helper pair, this one is referenced by only one public method, calling.
         */
        private fun decodeCallingResponse(params: ByteArray): String {
            return json.b(CallingRespPB.Companion.serializer(), a_2.c.d(CallingRespPB.Companion.serializer(), params))
        }

        private fun encodeCallingResponse(params: String): ByteArray {
            return a_2.c.c(CallingRespPB.Companion.serializer(), json.f(CallingRespPB.Companion.serializer(), params))
        }

        private fun encodeCallingRequest(params: String): ByteArray {
            return a_2.c.c(CallingReqPB.Companion.serializer(), json.f(CallingReqPB.Companion.serializer(), params))
        }

        private fun decodeCloseCallResponse(params: ByteArray): String {
            return json.b(CloseCallRespPB.Companion.serializer(), a_2.c.d(CloseCallRespPB.Companion.serializer(), params))
        }

        private fun decodeJoinRoomRequest(params: ByteArray): String {
            return json.b(JoinRoomReqPB.Companion.serializer(), a_2.c.d(JoinRoomReqPB.Companion.serializer(), params))
        }

        private fun decodeCallingInfoResponse(params: ByteArray): String {
            return json.b(CallingInfoRespPB.Companion.serializer(), a_2.c.d(CallingInfoRespPB.Companion.serializer(), params))
        }

        private fun encodeCallingInfoResponse(params: String): ByteArray {
            return a_2.c.c(CallingInfoRespPB.Companion.serializer(), json.f(CallingInfoRespPB.Companion.serializer(), params))
        }

        private fun decodeCallingRequest(params: ByteArray): String {
            return json.b(CallingReqPB.Companion.serializer(), a_2.c.d(CallingReqPB.Companion.serializer(), params))
        }

        private fun encodeRoomStatusRequest(params: String): ByteArray {
            return a_2.c.c(RoomStauesReqPB.Companion.serializer(), json.f(RoomStauesReqPB.Companion.serializer(), params))
        }

        private fun decodeRoomStatusRequest(params: ByteArray): String {
            return json.b(RoomStauesReqPB.Companion.serializer(), a_2.c.d(RoomStauesReqPB.Companion.serializer(), params))
        }

        private fun encodeCreateRoomRequest(params: String): ByteArray {
            return a_2.c.c(CreateRoomReqPB.Companion.serializer(), json.f(CreateRoomReqPB.Companion.serializer(), params))
        }

        private fun encodeCallingInfoRequest(params: String): ByteArray {
            return a_2.c.c(CallingInfoReqPB.Companion.serializer(), json.f(CallingInfoReqPB.Companion.serializer(), params))
        }

        private fun encodeJoinRoomResponse(params: String): ByteArray {
            return a_2.c.c(JoinRoomRespPB.Companion.serializer(), json.f(JoinRoomRespPB.Companion.serializer(), params))
        }

        private fun encodeCloseCallResponse(params: String): ByteArray {
            return a_2.c.c(CloseCallRespPB.Companion.serializer(), json.f(CloseCallRespPB.Companion.serializer(), params))
        }

        private fun decodeCreateRoomRequest(params: ByteArray): String {
            return json.b(CreateRoomReqPB.Companion.serializer(), a_2.c.d(CreateRoomReqPB.Companion.serializer(), params))
        }

        private fun decodeCallingInfoRequest(params: ByteArray): String {
            return json.b(CallingInfoReqPB.Companion.serializer(), a_2.c.d(CallingInfoReqPB.Companion.serializer(), params))
        }
    }

    /**
     * The result exists only after syncExecute returns, because the reply is read from ctx right
     * afterward. The context is changed in place: the six fields set here replace whatever it
     * held, so one context should not be shared by calls running at the same time.
     */
    fun queryCallingInfo(req: CallingInfoReqPB, ctx: RpcInvokeContext): CallingInfoRespPB {
        try {
            // These four callbacks are stored on the context rather than called here; this
            // method's own serialization calls a_2.c directly and does not go through them.
            ctx.requestEncoder = ::encodeCallingInfoRequest
            ctx.requestDecoder = ::decodeCallingInfoRequest
            ctx.responseEncoder = ::encodeCallingInfoResponse
            ctx.responseDecoder = ::decodeCallingInfoResponse
            // The operation type is the only string that differs between the six methods, and it
            // also appears in the code-20 error message built below.
            ctx.operationType = "alipay.mobilechat.call.queryCallingInfo"
            ctx.bodyType = RpcBodyType.PB

            // The request must be serialized before syncExecute because the body travels in the
            // context, not as an argument. If a_2.c.c throws, no RPC is sent and the Throwable
            // catch reports the error as code 20.
            ctx.requestBody = a_2.c.c(CallingInfoReqPB.Companion.serializer(), req)
            RpcServiceFactory.getSimpleRpcService().syncExecute(ctx)
            // The cast assumes syncExecute left a ByteArray in responseBody. A null or
            // non-ByteArray value makes the cast throw, and that is reported as code 20, just like
            // a parse failure.
            return a_2.c.d(CallingInfoRespPB.Companion.serializer(), ctx.responseBody as ByteArray)
        } catch (e: RpcException) {
            throw e
        } catch (e: Throwable) {
            throw RpcException(20,
                "serializer or deserializer failed, operationType:" + ctx.operationType + " Throwable:" + e)
        }
    }


    /**
     * Same sequence as queryCallingInfo with the RoomStaues types; the request, the response and
     * all four helpers must use matching types, because a mismatch fails only at runtime.
     */
    fun queryRoomStatus(req: RoomStauesReqPB, ctx: RpcInvokeContext): RoomStauesRespPB {
        try {
            ctx.requestEncoder = ::encodeRoomStatusRequest
            ctx.requestDecoder = ::decodeRoomStatusRequest
            ctx.responseEncoder = ::encodeRoomStatusResponse
            ctx.responseDecoder = ::decodeRoomStatusResponse
            ctx.operationType = "alipay.mobilechat.call.queryRoomStatus"
            ctx.bodyType = RpcBodyType.PB

            ctx.requestBody = a_2.c.c(RoomStauesReqPB.Companion.serializer(), req)
            RpcServiceFactory.getSimpleRpcService().syncExecute(ctx)
            return a_2.c.d(RoomStauesRespPB.Companion.serializer(), ctx.responseBody as ByteArray)
        } catch (e: RpcException) {
            throw e
        } catch (e: Throwable) {
            throw RpcException(20,
                "serializer or deserializer failed, operationType:" + ctx.operationType + " Throwable:" + e)
        }
    }


    /**
     * Same sequence with the JoinRoom types and helpers; a serializer failure on either side
     * surfaces as code 20 naming the joinRoom operation.
     */
    fun joinRoom(req: JoinRoomReqPB, ctx: RpcInvokeContext): JoinRoomRespPB {
        try {
            ctx.requestEncoder = ::encodeJoinRoomRequest
            ctx.requestDecoder = ::decodeJoinRoomRequest
            ctx.responseEncoder = ::encodeJoinRoomResponse
            ctx.responseDecoder = ::decodeJoinRoomResponse
            ctx.operationType = "alipay.mobilechat.call.joinRoom"
            ctx.bodyType = RpcBodyType.PB

            ctx.requestBody = a_2.c.c(JoinRoomReqPB.Companion.serializer(), req)
            RpcServiceFactory.getSimpleRpcService().syncExecute(ctx)
            return a_2.c.d(JoinRoomRespPB.Companion.serializer(), ctx.responseBody as ByteArray)
        } catch (e: RpcException) {
            throw e
        } catch (e: Throwable) {
            throw RpcException(20,
                "serializer or deserializer failed, operationType:" + ctx.operationType + " Throwable:" + e)
        }
    }


    /**
     * Same sequence with the CreateRoom types; only the operation type and the serializers differ
     * from the other five methods.
     */
    fun createRoom(req: CreateRoomReqPB, ctx: RpcInvokeContext): CreateRoomRespPB {
        try {
            ctx.requestEncoder = ::encodeCreateRoomRequest
            ctx.requestDecoder = ::decodeCreateRoomRequest
            ctx.responseEncoder = ::encodeCreateRoomResponse
            ctx.responseDecoder = ::decodeCreateRoomResponse
            ctx.operationType = "alipay.mobilechat.call.createRoom"
            ctx.bodyType = RpcBodyType.PB

            ctx.requestBody = a_2.c.c(CreateRoomReqPB.Companion.serializer(), req)
            RpcServiceFactory.getSimpleRpcService().syncExecute(ctx)
            return a_2.c.d(CreateRoomRespPB.Companion.serializer(), ctx.responseBody as ByteArray)
        } catch (e: RpcException) {
            throw e
        } catch (e: Throwable) {
            throw RpcException(20,
                "serializer or deserializer failed, operationType:" + ctx.operationType + " Throwable:" + e)
        }
    }


    /**
     * Same sequence with the CloseCall types and helpers.
     */
    fun closeCall(req: CloseCallReqPB, ctx: RpcInvokeContext): CloseCallRespPB {
        try {
            ctx.requestEncoder = ::encodeCloseCallRequest
            ctx.requestDecoder = ::decodeCloseCallRequest
            ctx.responseEncoder = ::encodeCloseCallResponse
            ctx.responseDecoder = ::decodeCloseCallResponse
            ctx.operationType = "alipay.mobilechat.call.closeCall"
            ctx.bodyType = RpcBodyType.PB

            ctx.requestBody = a_2.c.c(CloseCallReqPB.Companion.serializer(), req)
            RpcServiceFactory.getSimpleRpcService().syncExecute(ctx)
            return a_2.c.d(CloseCallRespPB.Companion.serializer(), ctx.responseBody as ByteArray)
        } catch (e: RpcException) {
            throw e
        } catch (e: Throwable) {
            throw RpcException(20,
                "serializer or deserializer failed, operationType:" + ctx.operationType + " Throwable:" + e)
        }
    }


    /**
     * Same sequence with the Calling types and helpers.
     */
    fun calling(req: CallingReqPB, ctx: RpcInvokeContext): CallingRespPB {
        try {
            ctx.requestEncoder = ::encodeCallingRequest
            ctx.requestDecoder = ::decodeCallingRequest
            ctx.responseEncoder = ::encodeCallingResponse
            ctx.responseDecoder = ::decodeCallingResponse
            ctx.operationType = "alipay.mobilechat.call.calling"
            ctx.bodyType = RpcBodyType.PB

            ctx.requestBody = a_2.c.c(CallingReqPB.Companion.serializer(), req)
            RpcServiceFactory.getSimpleRpcService().syncExecute(ctx)
            // The reply is rebuilt from the caller's own context, so after this returns the caller
            // can still read both the request and response bytes on ctx.
            return a_2.c.d(CallingRespPB.Companion.serializer(), ctx.responseBody as ByteArray)
        } catch (e: RpcException) {
            throw e
        } catch (e: Throwable) {
            throw RpcException(20,
                "serializer or deserializer failed, operationType:" + ctx.operationType + " Throwable:" + e)
        }
    }


}
