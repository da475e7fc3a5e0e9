/*
 * Loads animation JSON text from the app's assets, building the file path from the optional
 * assetDir and the requested name. Non-blank text is wrapped in a raw spec tagged with its asset
 * path. Blank files give null. Any open or read failure is logged as a missing asset and also
 * gives null.
 */
package com.pelrilia.leopard.bottomnavi.jsonanim

import android.content.Context
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader
import kotlin.io.readText
import kotlin.io.use
import kotlin.text.Charsets

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务"
)
class LpAssetsAnimSource(
    context: Context,
    private val assetDir: String
) : LpAnimRawSpecSource {

    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("LpAssetsAnimSource")
    /**
     * Holding the application context, not the caller's, keeps this source from retaining an
     * Activity.
     */
    private val context: Context = context.applicationContext

    override fun load(jsonName: String): LpAnimRawSpec? {
        // Example: "tab" becomes "tab.json" when assetDir is blank, and "anim/tab.json" when
        // assetDir is "anim".
        val path = if (assetDir.isBlank()) {
            "$jsonName.json"
        } else {
            "${assetDir}/${jsonName}.json"
        }
        return runCatching {
            context.assets.open(path).use { inputStream ->
                val text = inputStream.bufferedReader(Charsets.UTF_8).use { it.readText() }
                if (text.isBlank()) {
                    null
                } else {
                    // The cache token is the full JSON text, so identical content yields equal
                    // tokens wherever it came from.
                    LpAnimRawSpec(rawJson = text, sourceTag = "assets:$path", cacheToken = text)
                }
            }
        }.getOrElse {
            // Any exception, including a read or decode failure, lands here and is logged as "not
            // found".
            logger.warn("asset animation not found, path=$path")
            null
        }
    }
}
