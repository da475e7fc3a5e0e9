package com.pelrilia.leopard.chat.element

import java.net.URLEncoder

object AssembleSchemeHelper {

    fun assembleQueryUrl(
        queryText: String? = null,
        attachments: String? = null,
        queryParams: String? = null,
        innerChInfo: String? = null,
        inputType: String? = null
    ): String = buildString {
        append("leopards://platformapi/startapp?")
        val params = mutableListOf<String>().apply {
            add("appId=20002117")
            add("target=mainChat")
            add("subAction=query")
            add("startNewChat=true")
            if (!queryText.isNullOrBlank()) {
                add("queryText=${encode(queryText)}")
            }
            if (!attachments.isNullOrBlank()) {
                add("attachments=${encode(attachments)}")
            }
            if (!inputType.isNullOrBlank()) {
                add("inputType=${encode(inputType)}")
            }
            // 版本卡
            add("minVersion=1.0.38")
            if (!innerChInfo.isNullOrBlank()) {
                add("innerChInfo=${encode(innerChInfo)}")
            }
            if (!queryParams.isNullOrBlank()) {
                add("queryParams=${encode(queryParams)}")
            }
        }

        append(params.joinToString("&"))
    }

    /**
     * Unlike assembleQueryUrl, this builder never adds startNewChat, and every argument is
     * optional. With no arguments, only appId, target, subAction and minVersion are written.
     */
    fun assembleActiveKeyboardUrl(
        defaultHint: String? = null,
        inputText: String? = null,
        recommendParams: String? = null,
        innerChInfo: String? = null,
    ): String = buildString {
        append("leopards://platformapi/startapp?")
        val params = mutableListOf<String>().apply {
            add("appId=20002117")
            add("target=mainChat")
            add("subAction=activeKeyboard")
            // 版本卡
            add("minVersion=1.0.38")
            if (!innerChInfo.isNullOrBlank()) {
                add("innerChInfo=${encode(innerChInfo)}")
            }
            if (!defaultHint.isNullOrBlank()) {
                add("defaultHint=${encode(defaultHint)}")
            }
            if (!inputText.isNullOrBlank()) {
                add("inputText=${encode(inputText)}")
            }
            if (!recommendParams.isNullOrBlank()) {
                add("recommendParams=${encode(recommendParams)}")
            }
        }

        append(params.joinToString("&"))
    }

    /**
     * sessionId is always written, even when it is empty. innerChInfo is dropped only when blank,
     * but createWorldSource is written even when blank, as "createWorldSource=".
     */
    fun assembleLingWorldUrl(
        sessionId: String,
        coverImageUrl: String? = null,
        queryText: String? = null,
        queryParams: String? = null,
        innerChInfo: String = "chat",
        createWorldSource: String = "chat",
        isPortrait: Boolean = false
    ): String = buildString {
        append("leopards://platformapi/startapp?")
        val params = mutableListOf<String>().apply {
            add("appId=20002117")
            add("minVersion=1.0.58")
            add("target=lingWorld")
            add("subAction=open")
            add("sessionId=${encode(sessionId)}")
            if (!queryText.isNullOrBlank()) {
                add("queryText=${encode(queryText)}")
            }
            if (innerChInfo.isNotBlank()) {
                add("innerChInfo=${encode(innerChInfo)}")
            }
            if (!coverImageUrl.isNullOrBlank()) {
                add("coverImageUrl=${encode(coverImageUrl)}")
            }
            add("createWorldSource=${encode(createWorldSource)}")
            // The Boolean is sent as the words yes or no, not true or false.
            add("isPortrait=${if (isPortrait) "yes" else "no"}")
            if (!queryParams.isNullOrBlank()) {
                add("queryParams=${encode(queryParams)}")
            }
        }
        append(params.joinToString("&"))
    }

    fun assembleOpenAlbumSendMsgUrl(
        queryText: String? = null,
        innerChInfo: String = "home",
        maxPhotoCount: Int = 1,
        inputType: String? = null
    ): String = buildString {
        append("leopards://platformapi/startapp?")
        val params = mutableListOf<String>().apply {
            add("appId=20002117")
            // 版本卡
            add("minVersion=1.0.50")
            add("target=mainChat")
            add("subAction=openAlbumSendMsg")
            if (!queryText.isNullOrBlank()) {
                add("queryText=${encode(queryText)}")
            }
            if (!inputType.isNullOrBlank()) {
                add("inputType=${encode(inputType)}")
            }
            // innerChInfo is written unconditionally here, so a blank value yields "innerChInfo=".
            // maxPhotoCount is written as a plain decimal with no range check, so 0 or a negative
            // value passes through unchanged.
            add("innerChInfo=${encode(innerChInfo)}")
            add("maxPhotoCount=${maxPhotoCount}")
        }

        append(params.joinToString("&"))
    }

    /**
     * URLEncoder does form encoding; a space is written as "%20" rather than "+", and "+" itself
     * becomes "%2B", since the receiver (LPSchemeUtil.parseQuery) decodes with Uri.decode.
     */
    fun encode(value: String): String {
        // URLEncoder has already turned any literal "+" into "%2B" by this point, so this replace
        // only touches the "+" signs that stand for spaces. For example, "a b+c" becomes "a+b%2Bc"
        // and then "a%20b%2Bc".
        return URLEncoder.encode(value, "UTF-8").replace("+", "%20")
    }

    /**
     * 处理字符串中的反斜杠和双引号，使其可以安全地作为 JSON 字符串的值。
     *
     * 重要说明：此函数*仅*处理了反斜杠 (\) 和双引号 (") 这两个主要的字符串终止符或转义序列起始符。
     * 它 *没有* 处理其他控制字符，如换行符 (\n)、回车符 (\r)、制表符 (\t) 等。
     * 如果传入的字符串包含这些控制字符，它们将原样保留在输出中，这可能会导致 JSON 字符串无效。
     */
    fun escapeForJsonString(value: String): String {
        // For example, the input say "hi" \ becomes say "hi" \\ after step 1, and say \"hi\" \\
        // after step 2.
        return value
            // 步骤 1: 转义反斜杠 (\)。这很重要，因为它可能会修改后续要转义的字符。
            .replace("\\", "\\\\") // 将单个反斜杠 \ 替换为双反斜杠 \\ 以便在 JSON 字符串中表示

            // 步骤 2: 转义双引号 (")。
            .replace("\"", "\\\"") // 将双引号 " 替换为 \"
    }

    /**
     * 构造引用历史消息的 queryHint 配置
     */
    fun assembleSchemeQueryHint(
        itemId: String = "",
        queryId: String,
        source: String = "answer",
        sessionId: String,
        sceneCode: String = "LEOPARD"
    ): String {
        // trimIndent drops the blank first and last lines and the common indent, so the object is
        // a single line. The argument values are inserted verbatim.
        val historyMessageRef = """
            {"refChatContent":{"itemId":"$itemId","queryId":"$queryId","source":"$source","sessionId":"$sessionId","sceneCode":"$sceneCode"}}
        """.trimIndent()

        // With queryId "q1" and the other defaults, the return value is
        // {"queryHint":"{\"refChatContent\":{\"itemId\":\"\",\"queryId\":\"q1\",\"source\":\"answer\",...}}"}.
        // The inner object is carried as one escaped string, not as nested JSON.
        val escapedEntityJson = escapeForJsonString(historyMessageRef)

        val queryHint = """
            {"queryHint":"$escapedEntityJson"}
        """.trimIndent()

        return queryHint
    }
}
