/*
 * Publishes a flash app and, on success, sends the user to the square tab of the main chat page
 * with the returned content card. Instance id, title and cover image come from the launching
 * intent through loadIntentExtras, and later calls to updatePublishInfo or updateCoverImage can
 * replace them. publish reads the edit text from the publish-scene edit service, checks two config
 * flags and the nickname, then hands the data to FlashAppPublishDataCenter. Its callback either
 * rebuilds the card JSON and navigates away, or shows a toast chosen by the result code.
 */
package com.pelrilia.leopard.publish

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.FragmentActivity
import android.widget.Toast
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.appwall.config.FlashAppConfigHelper
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.bottomnavi.mvi.MainHostNavDispatcher
import com.pelrilia.leopard.chat.extension.getResourceString
import com.pelrilia.leopard.chat.extension.toast
import com.pelrilia.leopard.constant.SwitchConfig
import com.pelrilia.leopard.flashApp.fragment.record.publish.data.FlashAppPublishDataCenter
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.router.api.Router
import com.pelrilia.leopard.person.EditNicknameDialog
import com.pelrilia.leopard.person.UserProfileHelper
import com.pelrilia.leopard.publish.component.PublishController
import com.pelrilia.leopard.publish.component.PublishEditService
import com.pelrilia.leopard.scene.ComponentScene
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.ToastUtils
import com.alibaba.fastjson.JSON
import com.alipay.cognicore.biz.service.rpc.content.model.ContentCardItemVOPB
import com.alipay.cognicore.biz.service.rpc.creative.result.FlashAppPublishResultPB
import com.pelrilia.leopard.flashApp.fragment.square.SquareDataManager
import com.pelrilia.leopard.utils.JsonUtil
import android.text.TextUtils
import com.pelrilia.leopard.callbacks14.PublishControlMapFunction
import com.pelrilia.leopard.callbacks14.PublishControlSupplier

/**
 * 发布闪应用：校验开关和昵称后发起发布，成功后携带[ContentCardItemVOPB]卡片数据跳转到广场。
 */
@MpaasClassInfo(ExportJarName = "api", Product = "默认业务", Level = "product", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard")
class PublishFunctionControl(private var activity: Activity, private var intent: Intent) {

  /**
   * Assigned once in init with the "PublishFunctionControl" tag.
   */
  private var logger: Logger

  /**
   * Stays empty until loadIntentExtras or updatePublishInfo sets it; publish sends whatever value
   * it holds.
   */
  private var instanceId: String = ""
  private var canRemix = true
  /**
   * Readable from outside, but only this class changes it.
   */
  var coverImageUrl: String = ""
    private set
  /**
   * Width and height are kept as strings; loadIntentExtras turns the int extras into text.
   */
  private var coverImageHeight: String = ""
  private var coverImageWidth: String = ""
  private var title: String = ""
  var subtitle: String = ""

  var remark: String = ""

  init {
    logger = ServiceLoader.findGlobalService(Logger::class).tag("PublishFunctionControl")
  }

  /**
   * Missing string extras become empty strings, and missing sizes become "0" because the int
   * default 0 is turned into text.
   */
  fun loadIntentExtras() {
    instanceId = intent.getStringExtra("instanceId") ?: ""
    coverImageUrl = intent.getStringExtra("coverImageUrl") ?: ""
    coverImageHeight = intent.getIntExtra("coverImageHeight", 0).toString()
    coverImageWidth = intent.getIntExtra("coverImageWidth", 0).toString()
    title = intent.getStringExtra("title") ?: ""
  }

  /**
   * A null card JSON is stored as an empty string in the navigation args.
   */
  private fun jumpFlashAppCenter(contentCardJson: String?) {
    logger.info("jumpFlashAppCenter, contentCardJson=$contentCardJson")
    var args = Bundle();
    args.putString("flashPublishContent", contentCardJson ?: "");
    args.putString("tabId", "square");

    // Posts the square-tab args before routing, so the main host gets the card along with the tab
    // switch.
    MainHostNavDispatcher.postFlashNavigation(args)

    ServiceLoader.findGlobalService(Router::class)
      .from(activity)
      .path("mainChat")
      .params(fn1(PublishControlMapFunction()))
      .navigation()
    // Closes the publish page once navigation has been issued.
    activity.finish()
  }

  fun publish() {
    val scene = ComponentScene.SCENE_PUBLISH
    val editService = ServiceLoader.findService(PublishEditService::class, scene.scene)
    val summary = editService?.inputPanelText
    val mainText = editService?.titleText
    logger.info("publish, summary=$summary, instanceId=$instanceId")

    // Publishing goes ahead only when both flags are true; otherwise the user sees a generic
    // failure toast.
    val isFlashAppPublishEnable = FlashAppConfigHelper.instance.isEnabledByDefault()
    val isFlashAppSquareEnable = FlashAppConfigHelper.instance.isEnabledByDefaultOn()
    logger.info("publish, isFlashAppPublishEnable=${isFlashAppPublishEnable}, isFlashAppSquareEnable=${isFlashAppSquareEnable}")
    if (isFlashAppPublishEnable && isFlashAppSquareEnable) {
      // Regex.matches needs the whole nickname to fit the pattern; a partial match does not count.
      val isPretendNickname = Regex(SwitchConfig.homeRecNamePattern).matches(UserProfileHelper.getNickname())
      if (isPretendNickname) {
        // 昵称仍为默认格式时先让用户修改昵称，修改成功后重新发布
        val dialog = EditNicknameDialog()
        dialog.setSuccessListener(fn0(PublishControlSupplier(this)))
        // Throws ClassCastException if the host activity is not a FragmentActivity.
        dialog.show(activity as FragmentActivity)
      } else {
        val controller = ServiceLoader.findService(PublishController::class, scene.scene)
        // Falls back to an empty string when no controller is registered for the publish scene.
        val remixSwitch = controller?.remixSwitch ?: ""
        logger.info("publish, remixSwitch=$remixSwitch")
        FlashAppPublishDataCenter.instance.addToPublish(activity, instanceId, mainText ?: "", summary ?: "", object : FlashAppPublishDataCenter.AddPublishCallback {
          override fun onAddResult(success: Boolean, instanceId: String, summary: String, resultPB: FlashAppPublishResultPB?) {
            if (success) {
              // A missing content card gives an empty string, so parsing is skipped and an empty
              // payload is passed on.
              var jsonString: String? = if (resultPB?.contentCard == null) "" else JSON.toJSONString(resultPB.contentCard)
              if (!TextUtils.isEmpty(jsonString)) {
                try {
                  var cardData = JSON.parseObject(jsonString, ContentCardItemVOPB::class.java)
                  // The !! throws if parsing gives null; the catch logs it and jsonString keeps
                  // the raw fastjson text.
                  SquareDataManager.instance.supplementPublishCardTemplateDataIfNeeded(cardData!!, remixSwitch)
                  // Runs only after template data has been added, so the forwarded JSON holds the
                  // supplemented card.
                  jsonString = JsonUtil.toJson(cardData)
                } catch (error: Throwable) {
                  logger.error("publish, jsonString=$jsonString", error)
                }
              } else {
                logger.error("publish, jsonString is empty")
              }
              jumpFlashAppCenter(jsonString)
            } else {
              // Result code 180004 shows the unsaved tip; every other failure, including a null
              // result, shows the network error.
              if (resultPB != null && resultPB.resultCode == 180004) {
                showUnsaveTips()
              } else {
                showNetError()
              }
            }
          }
        })
      }
    } else {
      toast("无法完成此操作")
    }
  }

  internal fun showErrorToast(error: String) {
    toast(error)
  }

  private fun showNetError() {
    showErrorToast(getResourceString(R.string.chat_text_card_net_error))
  }

  private fun showUnsaveTips() {
    // Skips the toast if the activity is finishing or already destroyed.
    if (!activity.isFinishing && !activity.isDestroyed) {
      ToastUtils.showCustomToast(activity, getResourceString(R.string.flash_app_publish_unsave_tips),
          R.drawable.icon_red_fail, Toast.LENGTH_SHORT)
    }
  }

  /**
   * Replaces every value that publish and the cover image fields rely on in one call.
   */
  fun updatePublishInfo(id: String, canRemix: Boolean, coverImageUrl: String, title: String, coverImageWidth: String, coverImageHeight: String) {
    logger.info("update, id=$id, canRemix=$canRemix, coverImageUrl=$coverImageUrl")
    instanceId = id
    this.canRemix = canRemix
    this.coverImageUrl = coverImageUrl
    this.title = title
    this.coverImageWidth = coverImageWidth
    this.coverImageHeight = coverImageHeight
  }

  fun updateCoverImage(coverImageUrl: String, width: String, height: String) {
    logger.info("updateCoverImageUrl, coverImageUrl=$coverImageUrl")
    this.coverImageUrl = coverImageUrl
    this.coverImageWidth = width
    this.coverImageHeight = height
  }

  companion object {
    /**
     * The object must implement the matching function interface; the Unit return type is not
     * checked by the cast.
     */
    @Suppress("UNCHECKED_CAST") private fun fn0(f: Any) = f as () -> Unit
    /**
     * Same unchecked cast for a one-argument callback; P is erased, so a wrong argument type fails
     * only when the function is called.
     */
    @Suppress("UNCHECKED_CAST") private fun <P> fn1(f: Any) = f as (P) -> Unit
    @JvmStatic
    fun addClearTopParams(params: MutableMap<String, String>): Any {
      params["routeClearTop"] = "true"
      return Unit
    }

    @JvmStatic
    fun startPublishTask(control: PublishFunctionControl): Any {
      control.publish()
      return Unit
    }
  }
}
