/*
 * Opens the post-detail route through the Router service and prepares the JSON strings that route
 * carries. Both launch paths drop out when the context is null, then build a tracking object under
 * "spmInfo" from the template JSON plus category, position and visit id. They pass a thunk object,
 * cast by fn1 to a function, to the router's params. The combine and update methods parse template
 * data, write interaction, favorite or setting fields into it, and return the unchanged input
 * string when anything throws. ensureSpmInfo gives templates without tracking data a minimal
 * spmInfo, and the two @JvmStatic methods fill the route params map.
 */
package com.pelrilia.leopard.flashApp.launcher

import com.pelrilia.leopard.launch.PostDetailLaunchThunk
import com.pelrilia.leopard.launch.PostDetailLaunchWithIdThunk
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.track.FlashAppScene
import com.pelrilia.leopard.flashApp.fragment.square.data.request.RequestContext
import com.pelrilia.leopard.flashApp.fragment.square.model.FlashAppItem
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.router.api.Router
import com.pelrilia.leopard.spi.api.ServiceLoader

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
public object FlashPostDetailLauncher {
    /**
     * Resolved once, when the object is first initialised, and shared by every method here.
     */
    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("FlashPostDetailLauncher")

    public fun launchFlashPostActivity(
        context: Context?,
        templateData: String,
        contentId: String,
        position: Int,
        visitId: String,
        category: String,
        editorSource: String = "",
        sceneCode: String = "",
        contentType: String = ""
    ) {
        logger.info("launch FlashAppPostActivity, contentId=$contentId, sceneCode=$sceneCode")
        val ct = context
        // A null context logs an error and returns without navigating.
        if (ct == null) {
            logger.error("context is null")
            return
        }

        // Unlike the update and combine methods, this parse is not inside a try, so a JSON parse
        // failure propagates to the caller of the launch.
        val spmInfo = buildSpmInfo(templateData, contentType, category, position, visitId)

        ServiceLoader.findGlobalService(Router::class)
            .from(ct)
            .path("postDetail")
            .params(fn1(PostDetailLaunchWithIdThunk(templateData, contentId, spmInfo, position, visitId, category, editorSource, sceneCode)))
            .navigation()
    }

    public fun launchWithEditorSource(
        context: Context?,
        templateData: String,
        contentId: String,
        position: Int,
        visitId: String,
        category: String,
        editorSource: String = ""
    ) {
        // sceneCode and contentType keep their "" defaults here, so buildSpmInfo never sets
        // content_type and launchPostDetail leaves sceneCode out.
        launchFlashPostActivity(context, templateData, contentId, position, visitId, category, editorSource)
    }

    public fun launchWithIntentExtras(
        context: Context?,
        templateData: String,
        contentId: String,
        position: Int,
        visitId: String,
        category: String,
        intentExtras: Bundle?
    ) {
        logger.info("launchWithIntentExtras, contentId=$contentId, intentExtras keys=${intentExtras?.keySet()?.toString()}")

        val ct = context
        if (ct == null) {
            logger.error("context is null")
            return
        }

        // A null parse result or a template without spmInfo falls back to a fresh object. Unlike
        // buildSpmInfo, this path never touches content_type.
        val spmInfo = JSON.parseObject(templateData)?.getJSONObject("spmInfo") ?: JSONObject()
        val trackCategory = RequestContext.getTrackCategory(category)
        // feed_tab is written only when the category maps to a non-empty track category; otherwise
        // any feed_tab already in the template is kept.
        if (!TextUtils.isEmpty(trackCategory)) {
            spmInfo["feed_tab"] = trackCategory
        }
        // scene, pos and visit_id always overwrite whatever the template's spmInfo held.
        spmInfo["scene"] = FlashAppScene.POST_DETAIL.scene
        spmInfo["pos"] = position.toString()
        spmInfo["visit_id"] = visitId

        ServiceLoader.findGlobalService(Router::class)
            .from(ct)
            .path("postDetail")
            .params(fn1(PostDetailLaunchThunk(intentExtras, templateData, contentId, spmInfo, position, visitId, category)))
            .navigation()
    }

    /**
     * Only writes appFavorited when the template already has extInfo; otherwise the template is
     * re-serialised unchanged. A null parse result makes the next call throw, and the catch then
     * returns the original string.
     */
    public fun updateFavoriteState(templateData: String, flashAppItem: FlashAppItem): String {
        try {
            val template = JSON.parseObject(templateData)
            template.getJSONObject("extInfo")?.apply {
                put("appFavorited", flashAppItem.isPinned)
            }
            logger.info("updateTemplateData, isFavorite=${flashAppItem.isPinned}")
            return template.toJSONString()
        } catch (e: Exception) {
            logger.error("updateTemplateData error", e)
            return templateData
        }
    }

    private fun buildSpmInfo(
        templateData: String,
        contentType: String,
        category: String,
        position: Int,
        visitId: String,
    ): JSONObject {
        val template = JSON.parseObject(templateData)
        val spmInfo = template?.getJSONObject("spmInfo") ?: JSONObject()
        // content_type is filled only when the argument is non-empty and the existing value is
        // null or "". For example, an existing "video" makes isEmpty() false, so the check fails
        // and it is kept, while a missing value gives null != false, which is true.
        if (contentType.isNotEmpty() && spmInfo.getString("content_type")?.isEmpty() != false) {
            spmInfo["content_type"] = contentType
        }
        val trackCategory = RequestContext.getTrackCategory(category)
        if (!TextUtils.isEmpty(trackCategory)) {
            spmInfo["feed_tab"] = trackCategory
        }
        spmInfo["scene"] = FlashAppScene.POST_DETAIL.scene
        spmInfo["pos"] = position.toString()
        spmInfo["visit_id"] = visitId
        return spmInfo
    }

    /**
     * An empty category skips the track lookup entirely. On any parse or write failure the input
     * string is returned as is.
     */
    public fun wrapSpmInfo(
        spmInfo: String,
        category: String,
        position: Int,
        visitId: String,
    ): String {
        try {
            val jo = JSON.parseObject(spmInfo)
            if (!TextUtils.isEmpty(category)) {
                val trackCategory = RequestContext.getTrackCategory(category)
                if (!TextUtils.isEmpty(trackCategory)) {
                    logger.info("wrapSpmInfo, trackCategory=$trackCategory")
                    jo["feed_tab"] = trackCategory
                }
            }
            jo["scene"] = FlashAppScene.POST_DETAIL.scene
            jo["pos"] = position.toString()
            jo["visit_id"] = visitId
            return jo.toString()
        } catch (e: Exception) {
            logger.error("wrapSpmInfo error", e)
            return spmInfo
        }
    }

    /**
     * ensureSpmInfo is called without ids here, so a freshly built spmInfo takes contentId and
     * contentType from the template's own fields.
     */
    public fun combineWithInteraction(
        templateData: String,
        replyCount: Int,
        praiseCount: Int,
        praised: Boolean,
        contentFavorite: Boolean,
        contentFavoriteCount: Int,
    ): String {
        try {
            val template = JSON.parseObject(templateData)
            ensureSpmInfo(template)

            // A missing interactInfo is created and attached before the fields are written, so the
            // written values always end up in the serialised result.
            val interactInfo = template.getJSONObject("interactInfo") ?: JSONObject().also {
                template["interactInfo"] = it
            }
            interactInfo.apply {
                put("replyCount", replyCount)
                put("praiseCount", praiseCount)
                put("praised", praised)
                put("favoriteCount", contentFavoriteCount)
                // favorited is stored as the string "true" or "false", while praised stays a JSON
                // boolean.
                put("favorited", contentFavorite.toString())
            }

            return template.toJSONString()
        } catch (e: Exception) {
            logger.error("combineLaunchParam error", e)
            return templateData
        }
    }

    public fun combineWithFavorite(
        templateData: String,
        contentId: String,
        contentType: String,
        replyCount: Int,
        praiseCount: Int,
        praised: Boolean,
        isFavorite: Boolean,
        favoriteCount: Int,
        remixStatus: Boolean,
    ): String {
        try {
            val template = JSON.parseObject(templateData)
            // Non-empty contentId and contentType arguments take precedence over the template's
            // own fields when spmInfo has to be built.
            ensureSpmInfo(template, contentId, contentType)

            val interactInfo = template.getJSONObject("interactInfo") ?: JSONObject().also {
                template["interactInfo"] = it
            }
            interactInfo.apply {
                put("replyCount", replyCount)
                put("praiseCount", praiseCount)
                put("praised", praised)
                put("favoriteCount", favoriteCount)
                put("favorited", isFavorite.toString())
            }

            val settingParams = template.getJSONObject("settingParams") ?: JSONObject().also {
                template["settingParams"] = it
            }
            settingParams.apply {
                // Encoded as "Y" or "N" rather than a boolean.
                put("remixSwitch", if (remixStatus) "Y" else "N")
            }

            return template.toJSONString()
        } catch (e: Exception) {
            logger.error("combineLaunchParamWithFavorite error", e)
            return templateData
        }
    }

    // Builds spmInfo from the template's own fields when it has none or an empty one
    private fun ensureSpmInfo(jsonObject: JSONObject, contentId: String = "", contentType: String = "") {
        // A non-empty spmInfo is left untouched, so contentId and contentType arguments are
        // ignored in that case.
        val existingSpmInfo = jsonObject.getJSONObject("spmInfo")
        if (existingSpmInfo != null && !existingSpmInfo.isEmpty()) {
            return
        }

        val spmInfo = JSONObject()
        // ifEmpty falls back to the template only when the argument is "". For example, an
        // argument of "" with template contentId "c1" gives "c1", and fields missing in both
        // become "".
        spmInfo["content_id"] = contentId.ifEmpty { jsonObject.getString("contentId") ?: "" }
        spmInfo["content_type"] = contentType.ifEmpty { jsonObject.getString("contentType") ?: "" }
        spmInfo["artifact_id"] = jsonObject.getString("artifactId") ?: ""
        spmInfo["artifact_version"] = jsonObject.getString("version") ?: ""
        spmInfo["instance_id"] = jsonObject.getString("instanceId") ?: ""
        spmInfo["scene"] = FlashAppScene.POST_DETAIL.scene
        jsonObject["spmInfo"] = spmInfo
        logger.info("ensureSpmInfo, created spmInfo from templateData fields")
    }

    // ---- The route params of the two post-detail launches, filled by the launch pieces ----

    @JvmStatic
    fun launchPostDetail(templateData: String, contentId: String, spmInfo: JSONObject, position: Int, visitId: String, category: String, editorSource: String, sceneCode: String, params: MutableMap<String, String>): Any {
        // Every value is stored as a string, and spmInfo is serialised to JSON text.
        params["templateData"] = templateData
        params["contentId"] = contentId
        params["spmInfo"] = spmInfo.toString()
        params["position"] = position.toString()
        params["visitId"] = visitId.toString()
        params["category"] = category
        // editorSource is skipped when blank, including whitespace-only, but sceneCode is skipped
        // only when empty, so " " is still forwarded.
        if (editorSource.isNotBlank()) {
            params["editorSource"] = editorSource
        }
        if (sceneCode.isNotEmpty()) {
            params["sceneCode"] = sceneCode
        }
        // Unit is returned as Any, so callers get no result value.
        return Unit
    }

    @JvmStatic
    fun launchPostDetailWithBundle(intentExtras: Bundle?, templateData: String, contentId: String, spmInfo: JSONObject, position: Int, visitId: String, category: String, params: MutableMap<String, String>): Any {
        // Every intent extra is forwarded as a string route param before the detail params are set
        try {
            // getString yields null for non-string extras, so those become "". The detail keys
            // written below replace any extra with the same name. If copying throws, the keys
            // already copied stay in params.
            intentExtras?.keySet()?.forEach { key ->
                params[key] = intentExtras.getString(key) ?: ""
            }
        } catch (e: Exception) {
            logger.error("launchWithIntentExtras error", e)
        }

        params["templateData"] = templateData
        params["contentId"] = contentId
        params["spmInfo"] = spmInfo.toString()
        params["position"] = position.toString()
        params["visitId"] = visitId
        params["category"] = category
        return Unit
    }

    /**
     * Only the Function1 interface is checked at runtime. A is erased, so a parameter type
     * mismatch only shows when the function is invoked.
     */
    @Suppress("UNCHECKED_CAST") private fun <A> fn1(f: Any) = f as (A) -> Unit
}
