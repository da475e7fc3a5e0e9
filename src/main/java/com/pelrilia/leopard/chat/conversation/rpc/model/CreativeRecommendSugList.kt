package com.pelrilia.leopard.chat.conversation.rpc.model

import com.alibaba.fastjson.JSON

/**
 * Parses a creative card's sugList text (a JSON array of strings) into the recommendations;
 * blank or malformed text gives an empty list.
 */
fun parseCreativeRecommendSugList(sugList: String?): List<String> {
    if (sugList.isNullOrBlank()) return emptyList()
    return runCatching { JSON.parseArray(sugList, String::class.java) }.getOrNull()?.filterNotNull() ?: emptyList()
}
