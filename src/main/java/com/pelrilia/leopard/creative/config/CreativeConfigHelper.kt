/*
 * Turns the image and video quality settings into CreativeConfig lists and maps between an entry's
 * showName and its quality. The settings are JSON arrays read from ConfigService, with built-in
 * defaults. initConfig stores both parsed lists in in-memory caches, which the getters return
 * while non-empty; before that, or when parsing yields nothing, each getter reads and parses the
 * config again. putSelected keeps the user's chosen showName per account in SharedPreferences, and
 * getSelectedQuality reads it back after checking that it still exists in the current config.
 */
package com.pelrilia.leopard.creative.config

import android.content.Context
import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.extension.app
import com.pelrilia.leopard.constant.ConfigConst
import com.pelrilia.leopard.infra.config.api.ConfigService
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.middleware.api.account.AccountManagerService
import com.pelrilia.leopard.spi.api.ServiceLoader

@MpaasClassInfo(ExportJarName = "api", Product = "默认业务", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", Level = "product")
object CreativeConfigHelper {

    private val logger = (ServiceLoader.findGlobalService(Logger::class) as Logger).let { it.tag("CreativeConfigHelper")}

    /**
     * Keys inside the per-user preferences file, so image and video choices are stored separately.
     */
    private val qualityImageKey = "quality_image"

    private val qualityVideoKey = "quality_video"

    /**
     * Prefix of the preferences file name; the account's user id is appended so each account keeps
     * its own choices.
     */
    private val qualitySelectKey = "quality_select"

    /**
     * Fallback passed to ConfigService when no remote video value exists: two entries, with the
     * 540p entry marked selected, so getDefaultSelectedName returns that entry's showName.
     */
    private val videoConfigDefault = "[{\"quality\":\"540p\",\"showName\":\"标清\",\"desc\":\"生成速度快，分辨率较低\",\"img\":\"https://xxxxx\",\"selected\":true,\"showTag\":true}," +
            "{\"quality\":\"720p\",\"showName\":\"高清\",\"desc\":\"生成速度慢，分辨率较高\",\"img\":\"https://xxxxx\",\"selected\":false,\"showTag\":true}]"

    /**
     * Image fallback with three entries whose quality values are 512, 768 and 1024; lookups match
     * either their showName or this quality string.
     */
    private val imageConfigDefault = "[{\"quality\":\"512\",\"showName\":\"普通\",\"desc\":\"生成速度快\",\"img\":\"https://xxxxx\"}," +
            "{\"quality\":\"768\",\"showName\":\"清晰\",\"desc\":\"生成速度中等\",\"img\":\"https://xxxxx\",\"selected\":\"true\"}," +
            "{\"quality\":\"1024\",\"showName\":\"高清\",\"desc\":\"生成速度较慢\",\"img\":\"https://xxxxx\",\"showTag\":true}]"

    /**
     * Exact text that switches a list off: the getters return an empty list for it, and the
     * isXxxDisabled checks return true only for this string.
     */
    private val emptyConfig = "[]"

    /**
     * Filled only by initConfig; the getters return this same list object while it has entries, so
     * changes a caller makes to the returned list show up in later calls.
     */
    private var imageConfigCache = ArrayList<CreativeConfig>()

    private var videoConfigCache = ArrayList<CreativeConfig>()

    fun getCreativeImageConfig(): ArrayList<CreativeConfig> {
        logger.info("getCreativeImageConfig")
        // An empty cache means either initConfig has not run or the config parsed to nothing; both
        // cases fall through to a fresh read, and the result is not stored back.
        if (imageConfigCache.isNotEmpty()) {
            logger.info("getCreativeImageConfig from cache")
            return imageConfigCache
        }
        val list: ArrayList<CreativeConfig> = ArrayList<CreativeConfig>()
        try {
            val creativeImageQualityCfg: String = (ServiceLoader.findGlobalService(ConfigService::class) as ConfigService).getConfigString(ConfigConst.LEOPARD_CREATIVE_IMAGE_QUALITY_CFG, imageConfigDefault)
            logger.info("init config getCreativeImageConfig: $creativeImageQualityCfg")
            // Null, empty or exactly "[]" returns the empty list without any parsing.
            if (creativeImageQualityCfg.isNullOrEmpty() or TextUtils.equals(creativeImageQualityCfg, emptyConfig)) {
                logger.info("init config getCreativeImageConfig empty")
                return list
            }
            // Each array element is turned back into text and bound to CreativeConfig one at a
            // time; fields missing from an element keep the class defaults, so an entry without
            // showTag stays false.
            val listObj: MutableList<Any>? = JSON.parseArray(creativeImageQualityCfg)
            listObj!!.forEach {
                list.add(JSON.parseObject(it.toString(), CreativeConfig::class.java))
            }
            logger.info("init config getCreativeImageConfig size: ${list.size}")
            return list
        } catch (t: Throwable) {
            logger.error("init error", t)
        }
        return ArrayList<CreativeConfig>()
    }

    /**
     * Same flow as getCreativeImageConfig, but with the video key, default and cache.
     */
    fun getCreativeVideoConfig(): ArrayList<CreativeConfig> {
        if (videoConfigCache.isNotEmpty()) {
            logger.info("getCreativeVideoConfig from cache")
            return videoConfigCache
        }
        logger.info("getCreativeVideoConfig")
        val list: ArrayList<CreativeConfig> = ArrayList<CreativeConfig>()
        try {
            val creativeVideoQualityCfg: String = (ServiceLoader.findGlobalService(ConfigService::class) as ConfigService).getConfigString(ConfigConst.LEOPARD_CREATIVE_VIDEO_QUALITY_CFG, videoConfigDefault)
            logger.info("init config getCreativeVideoConfig: $creativeVideoQualityCfg")
            if (creativeVideoQualityCfg.isNullOrEmpty() or TextUtils.equals(creativeVideoQualityCfg, emptyConfig)) {
                logger.info("init config getCreativeVideoConfig empty")
                return list
            }
            val listObj: MutableList<Any>? = JSON.parseArray(creativeVideoQualityCfg)
            listObj!!.forEach {
                list.add(JSON.parseObject(it.toString(), CreativeConfig::class.java))
            }
            logger.info("init config getCreativeVideoConfig size: ${list.size}")
            return list
        } catch (t: Throwable) {
            logger.error("init error", t)
        }
        return ArrayList<CreativeConfig>()
    }

    /**
     * Returns the showName of the first entry whose selected is true, or "" when none is or the
     * list is empty.
     */
    fun getDefaultSelectedName(list: ArrayList<CreativeConfig>): String {
        logger.info("getDefaultConfigSelect, list: $list")
        try {
            list.forEach {
                if (it.selected) {
                    logger.info("getDefaultConfigSelect hit: ${it.showName}")
                    return it.showName
                }
            }
        } catch (t: Throwable) {
            logger.error("init error", t)
        }
        return ""
    }

    /**
     * Maps a display name to its quality by a linear search of the current image list; the first
     * match wins, and unknown names or an empty config give "".
     */
    fun getImageQuality(name: String): String {
        logger.info("getImageQuality, name: $name")
        try {
            val creativeImageQualityCfg = getCreativeImageConfig()
            creativeImageQualityCfg.forEach {
                if (it.showName == name) {
                    logger.info("getImageQuality hit: ${it.showName}")
                    return it.quality
                }
            }
        } catch (t: Throwable) {
            logger.error("init error", t)
        }
        return ""
    }

    /**
     * Reverse of getImageQuality: quality string to showName, "" when absent.
     */
    fun getImageQualityTagName(quality: String): String {
        logger.info("getImageQualityTagNameWithQuality, quality: $quality")
        try {
            val creativeImageQualityCfg = getCreativeImageConfig()
            creativeImageQualityCfg.forEach {
                if (it.quality == quality) {
                    logger.info("getImageQualityTagNameWithQuality hit: ${it.showName}")
                    return it.showName
                }
            }
        } catch (t: Throwable) {
            logger.error("init error", t)
        }
        return ""
    }

    // 读取用户保存的选择，为空或已不在配置中时使用配置的默认选择
    fun getSelectedQuality(isImage: Boolean): String {
        logger.info("getSelect, isImage: $isImage")
        // Same file name that putSelected writes to, so a choice is only seen by the account that
        // saved it.
        val spName = qualitySelectKey + AccountManagerService.getAlipayUserId()
        try {
            val sp = app().getSharedPreferences(spName, Context.MODE_PRIVATE)
            val result = sp.getString(if (isImage) qualityImageKey else qualityVideoKey, "")
            val configDefault = getDefaultSelectedName(if (isImage) getCreativeImageConfig() else getCreativeVideoConfig())
            logger.info("getSelect, user select result: $result, configDefault: $configDefault")
            // The value returned is a showName, not a quality string; convert it with
            // getImageQuality or getVideoQuality when the quality is needed.
            var value = if (result.isNullOrEmpty()) {
                logger.info("getSelect, getSharedPreferences is empty")
                configDefault
            } else {
                // The saved value is validated by looking it up as a name; for example, a stored
                // name that was removed from the remote config maps to "", and the configured
                // default is returned instead.
                if ((if (isImage) getImageQuality(result) else getVideoQuality(result)).isEmpty()) {
                    logger.info("getSelect, user select now is not in config")
                    configDefault
                } else {
                    result
                }
            }
            logger.info("getSelect, result: $value")
            return value
        } catch (e: Exception) {
            logger.error("getSelected error", e)
        }
        return ""
    }

    /**
     * Video counterpart of getImageQuality: showName to quality, "" when not found.
     */
    fun getVideoQuality(name: String): String {
        logger.info("getVideoQuality, name: $name")
        try {
            val creativeVideoQualityCfg: ArrayList<CreativeConfig> = getCreativeVideoConfig()
            creativeVideoQualityCfg.forEach {
                if (it.showName == name) {
                    logger.info("getVideoQuality hit: ${it.showName}")
                    return it.quality
                }
            }
        } catch (t: Throwable) {
            logger.error("init error", t)
        }
        return ""
    }

    /**
     * Video counterpart of getImageQualityTagName: quality to showName, "" when not found.
     */
    fun getVideoQualityTagName(quality: String): String {
        logger.info("getVideoQualityTagNameWithQuality, quality: $quality")
        try {
            val creativeVideoQualityCfg = getCreativeVideoConfig()
            creativeVideoQualityCfg.forEach {
                if (it.quality == quality) {
                    logger.info("getVideoQualityTagNameWithQuality hit: ${it.showName}")
                    return it.showName
                }
            }
        } catch (t: Throwable) {
            logger.error("init error", t)
        }
        return ""
    }

    /**
     * Fills both caches; an empty result leaves that cache empty, so the later getters keep
     * re-reading ConfigService until initConfig runs again and gets entries.
     */
    fun initConfig() {
        logger.info("init config")
        imageConfigCache = getCreativeImageConfig()
        videoConfigCache = getCreativeVideoConfig()
    }

    /**
     * True only when the remote value is exactly "[]"; an empty or unparsable value makes
     * getCreativeImageConfig return nothing but still gives false here, as does any exception.
     */
    fun isImageConfigDisabled(): Boolean {
        try {
            val creativeImageQualityCfg: String = (ServiceLoader.findGlobalService(ConfigService::class) as ConfigService).getConfigString(ConfigConst.LEOPARD_CREATIVE_IMAGE_QUALITY_CFG, imageConfigDefault)
            logger.info("init config isImageConfigDisable: $creativeImageQualityCfg")
            return TextUtils.equals(creativeImageQualityCfg, emptyConfig)
        } catch (t: Throwable) {
            logger.error("init error", t)
        }
        return false
    }

    /**
     * Video version of isImageConfigDisabled, with the same exact-match rule.
     */
    fun isVideoConfigDisabled(): Boolean {
        try {
            val creativeVideoQualityCfg: String = (ServiceLoader.findGlobalService(ConfigService::class) as ConfigService).getConfigString(ConfigConst.LEOPARD_CREATIVE_VIDEO_QUALITY_CFG, videoConfigDefault)
            logger.info("init config isVideoConfigDisable: $creativeVideoQualityCfg")
            return TextUtils.equals(creativeVideoQualityCfg, emptyConfig)
        } catch (t: Throwable) {
            logger.error("init error", t)
        }
        return false
    }

    /**
     * Stores the value under the image or video key in the account's preferences file; it should
     * be a showName so that getSelectedQuality can validate it. apply writes asynchronously, and
     * failures are only logged.
     */
    fun putSelected(isImage: Boolean, value: String) {
        logger.info("putSelected, isImage: $isImage, value: $value")
        val spName = qualitySelectKey + AccountManagerService.getAlipayUserId()
        try {
            val sp = app().getSharedPreferences(spName, Context.MODE_PRIVATE)
            sp.edit().putString(if (isImage) qualityImageKey else qualityVideoKey, value).apply()
        } catch (e: Exception) {
            logger.error("getSelected error", e)
        }
    }

}
