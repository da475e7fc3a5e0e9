/*
 * Turns raw font bytes into a Compose FontFamily on Android by way of a file in the app's files
 * directory. Two chained produceState calls do the work: the first writes the bytes and raises a
 * flag, and the second waits on that flag and builds the family from the file with a weight
 * variation. Callers see FontFamily.Default until the first write finishes.
 */
package com.alipay.multiplatform.kmp.service.resource

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontVariation
import androidx.compose.ui.text.font.FontWeight

/**
 * Writes the font bytes to a cache file, then builds the font family from that file
 * once the write has finished.
 */
@Composable
fun loadFontByByteArray(bytes: ByteArray?, fontWeight: FontWeight, fontFiledName: String): State<FontFamily> {
    val context = LocalContext.current
    val cacheFile = context.filesDir.resolve(fontFiledName)
    // Keyed on bytes, so new bytes restart the write; the flag drops to false first, and null
    // bytes leave it false.
    val written by produceState(false, bytes) {
        value = false
        if (bytes != null) {
            if (cacheFile.exists()) {
                cacheFile.delete()
            }

            cacheFile.writeBytes(bytes)
            value = true
        }
    }
    // Re-runs when the flag or the weight changes, so a new weight rebuilds from the same file.
    return produceState<FontFamily>(FontFamily.Default, written, fontWeight) {
        if (written) {
            val fontSettings = FontVariation.Settings(
                FontVariation.weight(fontWeight.weight),
            )
            val fontFamilyFromFile = Font(cacheFile, variationSettings = fontSettings)
            value = FontFamily(fontFamilyFromFile)
        }
    }
}

@Composable
fun loadFontPlatform(
    byteArray: ByteArray,
    fontWeight: FontWeight,
    fontName: String
): State<FontFamily> = loadFontByByteArray(byteArray, fontWeight, fontName)
