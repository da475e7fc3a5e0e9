/*
 * Declares a tool that acts on a JSON payload and reports a Boolean outcome.
 */
package com.pelrilia.leopard.chat.conversation.candyjar.devtools

import android.content.Context

import com.alibaba.fastjson.JSONObject

interface DevTool {
    fun handle(context: Context, devInfo: JSONObject): Boolean
}
