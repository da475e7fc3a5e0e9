/*
 * Service interface that other components use to remove a picked image by its list position and to
 * read the current image entries.
 */
package com.pelrilia.leopard.feedback

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.component.api.ComponentService

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
interface FeedbackReportPicListController : ComponentService {
  fun deleteIndex(index: Int)

  /**
   * 返回当前添加的图片列表
   */
  fun getImageList(): List<String>
}
