package com.pelrilia.leopard.chat.conversation.rpc

/** The gateway's error of a failed call: its code and message. */
data class ExternalErrorInfo(val errorCode: Int, val errorMsg: String?)
