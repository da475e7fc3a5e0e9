/*
 * Reads and edits the settings, extension and cover data on a FlashAppInfoVOPB, mostly through the
 * "remixSwitch" entry of its settingParams key/value list. canRemix(String) holds the single remix
 * rule, where only the exact value "N" disables remix. canRemix(FlashAppInfoVOPB), getRemixSwitch
 * and canRemixFromSetting all defer to that rule, and getRemixSwitchValue turns its result back
 * into "Y" or "N". updateRemixSwitch, updateCoverImage and fillExtInfo change the passed object in
 * place and create any missing container first. Missing inputs are logged and return a fixed
 * fallback that differs from method to method, and parse errors are caught and logged rather than
 * thrown.
 */
package com.pelrilia.leopard.chat.conversation.model.flash

import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.alipay.cognicore.biz.service.rpc.base.model.ImageItemVOPB
import com.alipay.cognicore.biz.service.rpc.creative.model.FlashAppInfoVOPB
import com.alipay.cognicore.biz.service.rpc.account.req.EntryStringString
import com.alipay.cognicore.biz.service.rpc.account.req.MapStringString
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.flashApp.fragment.square.model.SettingParams
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.JsonUtil

@MpaasClassInfo(
    Level = "product", Product = "默认业务",
    ExportJarName = "api", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard"
)
object FlashAppInfoHelper {
    /**
     * The logger is looked up through the global ServiceLoader once, when this object is first
     * initialised, and every log line from this helper carries the "FlashAppInfoHelper" tag.
     */
    private val logger: Logger =
        ServiceLoader.findGlobalService(Logger::class).tag("FlashAppInfoHelper")

    fun getFlashAppCoverImageHolderResId(): Int {
        return R.drawable.icon_flash_app_default_card;
    }

    /**
     * A null info returns false. If the origin author's id is non-empty and
     * FlashMetadataHelper.isAuthorSelf returns true for it, remix is allowed whatever the switch
     * says. Otherwise the first "remixSwitch" entry decides, and with no such entry the result is
     * true. For example, entries [remixSwitch="N"] with an author who is not self gives false.
     */
    fun canRemix(flashAppInfo: FlashAppInfoVOPB?): Boolean {
        if (flashAppInfo == null){
            logger.info("flash app info is null, skip remix")
            return false
        }
        val author = flashAppInfo.originAuthor
        // A missing author or a missing id both collapse to "", which skips the self check.
        val authorId = author?.alipayUserId?: ""
        if (!TextUtils.isEmpty(authorId)) {
            val author = FlashMetadataHelper.isAuthorSelf(authorId);
            if (author) {
                logger.info("author is self, can remix");
                return true;
            }
        }
        // forEach is inline, so the return inside it leaves canRemix itself. Only the first
        // matching entry is ever read.
        flashAppInfo.settingParams?.entries?.forEach {
            if (it.key == "remixSwitch") {
                logger.info("remix switch: ${it.value}")
                return canRemix(it.value)
            }
        }
        return true
    }

    /**
     * Only an exact, case-sensitive "N" blocks remix. A null value, "", "n" or "Y" all return
     * true.
     */
    fun canRemix(remixSwitch: String?): Boolean {
        if (remixSwitch == null){
            logger.info("remix switch is null, skip remix")
            return true
        }
        return !TextUtils.equals(remixSwitch,"N")
    }

    /**
     * Every failure defaults to allowing remix. An empty string, a null parse result and input
     * that is not JSON (whose exception is caught) each return true.
     */
    fun canRemixFromSetting(settingParams: String?): Boolean {
        if (TextUtils.isEmpty(settingParams)){
            logger.info("setting params is empty, skip remix")
            return true
        }
        try {
            val settingParamsJson = JSON.parseObject(settingParams)
            if (settingParamsJson == null){
                logger.info("setting params is null, skip remix")
                return true
            }
            // getString returns null when the key is absent, and canRemix then treats that null as
            // allowed.
            val remixSwitch = settingParamsJson.getString("remixSwitch")
            return canRemix(remixSwitch)
        }catch (e: Exception){
            logger.error("can remix error",e)
            return true
        }

    }

    /**
     * "" means there is no info or no settings map, which is different from "Y" or "N". A settings
     * map present without a remixSwitch entry yields "Y".
     */
    fun getRemixSwitchValue(flashAppInfo: FlashAppInfoVOPB?): String{
        if (flashAppInfo == null){
            logger.info("flash app info is null, skip get remix switch")
            return ""
        }
        if (flashAppInfo.settingParams == null){
            logger.info("flash app info setting params is null, skip get remix switch")
            return ""
        }
        val canRemixResult = getRemixSwitch(flashAppInfo)
        val value = if(canRemixResult) "Y" else "N"
        logger.info("get remix switch value: $value")
        return value
    }

    /**
     * Uses the same switch lookup as canRemix(FlashAppInfoVOPB) but without the author-self
     * shortcut, so a self-authored app with remixSwitch="N" returns false here. A null info
     * returns false.
     */
    fun getRemixSwitch(flashAppInfo: FlashAppInfoVOPB?): Boolean {
        if (flashAppInfo == null){
            logger.info("flash app info is null, skip remix")
            return false
        }
        flashAppInfo.settingParams?.entries?.forEach {
            if (it.key == "remixSwitch") {
                logger.info("remix switch: ${it.value}")
                return canRemix(it.value)
            }
        }
        return true
    }

    fun updateRemixSwitch(flashAppInfo: FlashAppInfoVOPB?, remixSwitch: Boolean){
        logger.info("update remix switch, remixSwitch: $remixSwitch")
        if (flashAppInfo == null){
            logger.info("flash app info is null, skip update remix switch")
            return
        }
        // Without a settings map, a new map holding only remixSwitch is attached. An existing map
        // has every remixSwitch entry rewritten, and a map without one gets one added.
        val fligSetting = flashAppInfo.settingParams
        if (fligSetting == null){
            val setting = MapStringString()
            val default = EntryStringString()
            default.key = "remixSwitch"
            default.value = if(remixSwitch) "Y" else "N"
            setting.fillTagValue(1,listOf(default))
            flashAppInfo.settingParams = setting
        }
        else  try {
            // `!= true` also catches a null entry list, which becomes a one-element list. The new
            // entry is added without a value, so the loop below must run after it to set "Y" or
            // "N". For example, [a=1] becomes [a=1, remixSwitch=Y].
            if (fligSetting.entries?.any { it.key == "remixSwitch" } != true) {
                fligSetting.entries = fligSetting.entries.orEmpty() + EntryStringString().also { it.key = "remixSwitch" }
            }
            fligSetting.entries?.forEach {
                if (it.key == "remixSwitch") {
                    it.value = if(remixSwitch) "Y" else "N"
                }
            }
        }catch (e: Exception){
            logger.error("update remix switch error",e)
        }
    }

    /**
     * Writes the same three fields either way: into the existing ImageItemVOPB, or into a new one
     * that is then attached to the info.
     */
    fun updateCoverImage(flashAppInfo: FlashAppInfoVOPB?, coverImage: String,width: Int, height: Int){
        logger.info("update cover image, coverImage: $coverImage, width: $width, height: $height")
        if (flashAppInfo == null){
            logger.info("flash app info is null, skip update cover image")
            return
        }
        var coverImageItem =flashAppInfo.coverImage
        if (coverImageItem == null){
            coverImageItem =ImageItemVOPB()
            coverImageItem.imageUrl = coverImage
            coverImageItem.width = width
            coverImageItem.height = height
            flashAppInfo.coverImage = coverImageItem
        }else{
            coverImageItem!!.imageUrl = coverImage
            coverImageItem.width = width
            coverImageItem.height = height
        }
    }

    /**
     * Serialises the whole settingParams object with JsonUtil, unlike convertSettingParamsStr,
     * which keeps only the remixSwitch value.
     */
    fun getSettingParamsString(flashAppInfo: FlashAppInfoVOPB?): String{
        if (flashAppInfo == null){
            logger.info("flash app info is null, skip get setting params")
            return ""
        }
        val settingParams = flashAppInfo.settingParams
        if (settingParams == null){
            logger.info("flash app info setting params is null, skip get setting params")
            return ""
        }
        return JsonUtil.toJson(settingParams)
    }

    /**
     * Returns "" for a null info or null settings, then delegates to the MapStringString overload.
     */
    fun convertSettingParamsStr(flashAppInfo: FlashAppInfoVOPB?): String{
        if (flashAppInfo == null){
            logger.info("flash app info is null, skip convert setting params")
            return ""
        }
        val settingParams = flashAppInfo.settingParams
        if (settingParams == null){
            logger.info("flash app info setting params is null, skip convert setting params")
            return ""
        }
        return convertSettingParamsStr(settingParams)
    }

    // Builds a SettingParams JSON string from the "remixSwitch" entry of the map.
    fun convertSettingParamsStr(mapString: MapStringString?): String{
        try {
            if (mapString == null){
                logger.info("flash app info is null, skip convert setting params")
                return ""
            }
            if (mapString.entries == null){
                logger.info("flash app info setting params is null, skip convert setting params")
                return ""
            }
            // Only the first match is used. A missing key is stored as "" rather than null, so
            // entries [remixSwitch="N"] give a SettingParams with settingValue "N", while an empty
            // list gives settingValue "".
            var value =mapString.entries?.firstOrNull { it.key == "remixSwitch" }?.value
            if (value ==null){
                value = ""
            }
            val setting = SettingParams()
            setting.settingValue = value
            return JsonUtil.toJson(setting)
        }catch (e: Exception){
            logger.error("convert setting params error",e)
            return ""
        }
    }

    /**
     * "Y" is a value that canRemix(String) treats as enabled.
     */
    fun createSelfRemixSetting(): SettingParams{
        val setting = SettingParams()
        setting.settingValue = "Y"
        return setting
    }

    // Copies extInfo, settingParams and originAuthor.extInfo from the source JSON
    // into the flash app info, but only where the target is still empty.
    fun fillExtInfo(flashAppInfo: FlashAppInfoVOPB?, source:String){
        if (TextUtils.isEmpty(source)){
            logger.info("source is empty, skip fill ext info")
            return
        }
        if (flashAppInfo == null){
            logger.info("flash app info is null, skip fill ext info")
            return
        }
        // The empty map is attached before the source is parsed. After any call with a non-empty
        // source and a non-null info, extInfo is therefore non-null, even if parsing later fails.
        if (flashAppInfo.extInfo == null){
            flashAppInfo.extInfo =MapStringString()
        }
        if (TextUtils.isEmpty(source)){
            logger.info("source is empty, skip fill ext info")
            return
        }
        try {
            val sourceJson = JSON.parseObject(source)
            if (sourceJson == null){
                logger.info("source is not json, skip fill ext info")
                return
            }
            val extInfo = sourceJson.get("extInfo")
            if (extInfo == null){
                logger.info("source extInfo is empty, skip fill ext info")
            }else{
                // A present but empty map counts as empty and is replaced, and a non-empty map is
                // left untouched and never merged.
                if(flashAppInfo.extInfo?.entries?.isNotEmpty() == true){
                    logger.info("source extInfo is not empty, skip fill ext info")
                }else{
                    // A source extInfo that is not a JSON object, such as a string, turns into an
                    // empty map.
                    flashAppInfo.extInfo =convertMapStringString(sourceJson.get("extInfo")as? JSONObject ?: JSONObject())
                }
            }

            val settingParams = sourceJson.get("settingParams")
            if (settingParams ==null){
                logger.info("source settingParams is empty, skip fill ext info")
            }else{
                val settingParamsValue =sourceJson.get("settingParams")as? JSONObject ?: JSONObject()
                // A non-object source settingParams likewise becomes an empty map, which then
                // replaces any empty target map.
                if (flashAppInfo.settingParams?.entries?.isNotEmpty() == true){
                    logger.info("source settingParams is not empty, skip fill ext info")
                }else{
                    flashAppInfo.settingParams =convertMapStringString(settingParamsValue)
                }
            }
            val originAuthor = sourceJson.get("originAuthor")
            if (originAuthor ==null){
                logger.info("source originAuthor is empty, skip fill ext info")
            }else{
                val originAuthorValue =originAuthor
                val originExtInfo =flashAppInfo.originAuthor?.extInfo
                if (originExtInfo?.entries?.isNotEmpty() == true){
                    logger.info("source originAuthor is not empty, skip fill ext info")
                }else{
                    val originAuthorValueJson = originAuthorValue as? JSONObject ?: JSONObject()
                    val originAuthorExtInfo = originAuthorValueJson.get("extInfo")as? JSONObject ?: JSONObject()
                    // The safe call writes nothing when the target has no originAuthor, so the
                    // source author's extInfo is dropped in that case.
                    flashAppInfo.originAuthor?.extInfo =convertMapStringString(originAuthorExtInfo)
                }
            }
        }catch (e: Exception){
            logger.error("fill ext info error",e)
        }
    }

    /**
     * Entries with an empty key or a null value are skipped, and every other value is stored as
     * its toString() form. For example, {"a":1,"b":null,"":"x"} gives [a="1"]. The list follows
     * the JSONObject's iteration order.
     */
    fun convertMapStringString(jsonObject: JSONObject): MapStringString{
        val entryList =ArrayList<EntryStringString>()
        jsonObject.entries.forEach{
            if (!TextUtils.isEmpty(it.key) &&it.value != null){
                val entry = EntryStringString()
                entry.fillTagValue(1,it.key ?: "")
                entry.fillTagValue(2,it.value.toString() ?: "")
                entryList.add(entry)
            }
        }
        val mapString = MapStringString()
        mapString.entries = entryList
        return mapString
    }

    /**
     * Returns the value of the first entry whose key matches. Each missing level, whether the
     * info, the map, the list or the key, returns "", so a stored empty value looks the same as an
     * absent key.
     */
    fun findExtValue(flashAppInfo: FlashAppInfoVOPB?, key: String): String{
        if (flashAppInfo == null){
            logger.info("flash app info is null, skip find ext value")
            return ""
        }
        val extParams =flashAppInfo.extInfo
        if (extParams == null){
            logger.info("flash app info ext params is null, skip find ext value")
            return ""
        }
        if (extParams.entries == null){
            logger.info("flash app info ext params entries is null, skip find ext value")
            return ""
        }
        return extParams.entries?.firstOrNull { it.key == key }?.value ?: ""

    }
}
