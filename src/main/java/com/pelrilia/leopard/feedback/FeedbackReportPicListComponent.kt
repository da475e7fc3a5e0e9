/*
 * Hosts a fixed, non-scrolling horizontal row of picked feedback images and exposes it to other
 * components as FeedbackReportPicListController. The adapter's string list holds image entries
 * plus an empty-string entry used as a trailing slot. onViewCreated seeds the list with that
 * single slot. deleteIndex restores the slot after each removal and refreshes the "n/4" counter in
 * tv4.
 */
package com.pelrilia.leopard.feedback

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.mobile.framework.app.MicroApplication
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.extension.dp2px
import com.pelrilia.leopard.chat.recyclerview.HorizontalSpaceItemDecoration
import com.pelrilia.leopard.component.api.UIComponent
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader
import kotlin.reflect.KClass

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class FeedbackReportPicListComponent(private val microApplication: MicroApplication) : UIComponent(), FeedbackReportPicListController {
  private lateinit var tv4: TextView
  private lateinit var adapter: FeedbackImageAdapter
  var isAdding: Boolean = false
  private val logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("FeedbackReportPicListComponent")

  override fun defineServices(): Array<KClass<*>>? = arrayOf(FeedbackReportPicListController::class)

  override fun deleteIndex(index: Int) {
    logger.info("deleteIndex: $index")
    adapter.remove(index)
    // Re-adds the empty slot only when none trails the list. Deleting index 1 from [a,b,c,d] gives
    // [a,c,d], which gets "" appended. Deleting from [a,b,""] leaves the existing slot in place.
    if (adapter.data.isEmpty() || adapter.data.last().isNotEmpty())
      adapter.addData("")
    // The counter leaves out the trailing slot, so [a,c,d,""] shows 3/4.
    tv4.text = "${adapter.data.size - 1}/4"
  }


  override fun getImageList(): List<String> {
    return adapter.data
  }


  override fun layoutResource(): Int {
    return R.layout.biz_block_feedback_report_pic_list
  }

  override fun onViewCreated(view: View) {
    super.onViewCreated(view)
    tv4 = view.findViewById(R.id.tv_feedback_report_image)

    val recyclerView = view.findViewById<RecyclerView>(R.id.rv_feedback_report)
    recyclerView.layoutManager = object : LinearLayoutManager(componentContext.context, HORIZONTAL, false) {
      override fun canScrollHorizontally(): Boolean {
        return false
      }
    }

    recyclerView.addItemDecoration(HorizontalSpaceItemDecoration(6.dp2px()))
    adapter = FeedbackImageAdapter(microApplication, tv4, this)
    adapter.setNewData(mutableListOf(""))
    recyclerView.adapter = adapter

  }


}
