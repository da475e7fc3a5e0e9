/*
 * Turns synced text that uses "标题：" and "正文：" markers into Markdown. insertImageWithContent splits
 * the text at each title marker and appends one image link to each non-empty section, in list
 * order. It rejoins the sections with the markers and runs the result through convertSyncText2MD,
 * which turns title markers into "# " headings and body markers into blank lines.
 */
package com.pelrilia.leopard.lensdetail.util

import android.text.TextUtils
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.lensdetail.model.SyncImage
import com.pelrilia.leopard.spi.api.ServiceLoader

@MpaasClassInfo(
  BundleName = "com-pelrilia-android-phone-lifeassistant-product_lensdetail",
  ExportJarName = "unknown",
  Level = "product",
  Product = ":com-pelrilia-android-phone-lifeassistant-product_lensdetail"
)
object MarkDownUtil {
  private val logger = ServiceLoader.findGlobalService(Logger::class).tag("MarkDownUtil")

  /**
   * 将同步文本内容转换为MD文档格式
   */
  fun convertSyncText2MD(content: String): String {
    logger.info("convertSyncText2MD content is $content")

    if (content == "标" || content == "标题") {
      // 只有“标题”字样时不做转换
      return content
    }
    var result = content
    // Example: "标题：Hi正文：Text" becomes "# Hi\n\n\n\nText".
    result = result.replace("标题：", "# ")
    result = result.replace("正文：", "\n\n\n\n")
    logger.info("convertSyncText2MD: $result ")
    return result
  }

  fun insertImageWithContent(content: String?, imgList: List<SyncImage>?): String {
    if (content.isNullOrEmpty()) {
      return ""
    }
    if (imgList.isNullOrEmpty()) {
      return convertSyncText2MD(content)
    }


    var imageList = imgList.toList()
    // 每个“标题：”段落后依次插入一张图片
    var contentList = content.split("标题：").toMutableList()
    var imageIndex = 0

    for(i in 0 until contentList.size) {
      // Once the images run out, the remaining sections keep their text without images.
      if (imageIndex >= imageList.size) {
        break
      }
      var text = contentList[i]
      if(text.isEmpty()) {
        continue
      }
      var image = imageList.getOrNull(imageIndex)
      // A missing or blank URL stops insertion, so no later image in the list is used.
      if (image == null || TextUtils.isEmpty(image.url)) {
        break
      }
      imageIndex++
      var addUrl = "\n\n![Link](${image.url})\n\n"
      text += addUrl
      if(i < contentList.size) {
        contentList[i] = text
      }
      logger.info("insertImageWithContent insert Image: ${image.url}")

    }
    var newContent = StringBuilder()
    // Each non-empty section gets a marker in front, so leading text that had none, such as
    // "Intro" in "Intro标题：A", also becomes a heading.
    contentList.forEach {
        if(it.length > 0) {
          newContent.append("标题：")
          newContent.append(it)
        }
    }
    // If every section was empty, the original content is converted instead.
    newContent.toString().let {
      if(it.length > 0) {
        return convertSyncText2MD(newContent.toString())
      } else {
        return convertSyncText2MD(content)
      }
    }
  }
}
