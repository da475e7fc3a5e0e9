package com.pelrilia.leopard.chat.conversation.rpc

import android.text.TextUtils
import com.alipay.android.phone.mobilecommon.multimedia.graphics.data.APImageUploadRsp
import com.alipay.cognicore.biz.service.rpc.account.req.UserBaseInfoQueryReqPB
import com.alipay.cognicore.biz.service.rpc.account.result.UserBaseInfoQueryResultPB
import com.alipay.cognicore.biz.service.rpc.base.model.AttachmentVOPB
import com.alipay.cognicore.biz.service.rpc.content.req.ReplyQueryReqPB
import com.alipay.cognicore.biz.service.rpc.content.result.ReplyQueryResultPB
import com.alipay.cognicore.biz.service.rpc.feedback.req.FeedbackSubmitReqPB
import com.alipay.cognicore.rpc.base.hybridpb.MapStringString
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.constant.SceneCode

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
open class Rpc(private val operation: String) {

  /**
   * 消息回复查询
   */
  @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
  class SquareReplyQuery : Rpc("alipay.cognicore.plaza.content.reply.query") {

    fun assembleReq(
      toReplyId: String,
      lastReplyId: String,
      topReplyId: String,
      contentId: String,
      pageSize: Int,
      params: MapStringString? = null
    ): RpcReqRes<ReplyQueryReqPB, ReplyQueryResultPB> {

      val param = ReplyQueryReqPB().also {
        it.toReplyId = toReplyId
        it.contentId = contentId
        it.lastReplyId = lastReplyId
        it.pageSize = pageSize
        it.topReplyId = topReplyId
        it.params = params
      }
      return param2(param)
    }
  }

  /**
   * @Description 反馈提交
   */
  @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
  class SubmitFeedback : Rpc("alipay.cognicore.feedback.submit") {

    fun assembleReq(
      feedbackValue: String,
      sessionId: String,
      queryId: String,
      customFeedbackText: String? = null,
      feedbackTagList: List<String>? = null,
      lensParam: Map<String, String>? = null
    ): RpcReq<FeedbackSubmitReqPB> {
        val param = FeedbackSubmitReqPB().apply {
          // With a lens map the scene code comes only from its "sceneCode" entry, so feedbackValue
          // no longer picks it, and a map without that key leaves it null.
          sceneCode = if (lensParam == null) sceneCode(feedbackValue) else lensParam["sceneCode"]
          this.feedbackValue = feedbackValue
          this.customFeedbackText = customFeedbackText
          targetObjectId = targetObjectId(sessionId, queryId, lensParam)
          this.feedbackTagList = feedbackTagList
        }
        return param(param)
    }

    fun assembleReq2(
        feedbackValue: String,
        sceneCode: String,
        targetObjectId: String? = null,
        customFeedbackText: String? = null,
        picList: List<APImageUploadRsp>? = null,
    ): RpcReq<FeedbackSubmitReqPB> {
        val param = FeedbackSubmitReqPB()
        param.sceneCode = sceneCode
        // Falls back to the default scene whenever the caller passes an empty string.
        if (TextUtils.isEmpty(sceneCode)) {
            param.sceneCode = SceneCode.LEOPARD.value
        }
        param.feedbackValue = feedbackValue
        param.customFeedbackText = customFeedbackText
        param.targetObjectId = targetObjectId
        // A null picList leaves attachmentList unset, while an empty list sends an empty
        // attachment list.
        picList?.let { list ->
          param.attachmentList = ArrayList()
          for (rsp in list) {
            val attachment = AttachmentVOPB()
            attachment.type = "image"
            attachment.fileUrl = rsp.publicUrl
            attachment.fileId = rsp.taskStatus.cloudId
            param.attachmentList.add(attachment)
          }
        }
        return param(param)
    }


    fun assembleReq3(
      feedbackValue: String,
      sessionId: String,
      queryId: String,
      customFeedbackText: String? = null,
      feedbackTagList: List<String>? = null,
      feedbackSceneCode: String? = null
    ): RpcReq<FeedbackSubmitReqPB> {

      val param = FeedbackSubmitReqPB().also {
          // Null and empty both count as absent here, so either one falls back to the value
          // derived from feedbackValue.
          it.sceneCode = if (feedbackSceneCode.isNullOrEmpty()) {
              sceneCode(feedbackValue)
          } else {
              feedbackSceneCode
          }
          it.feedbackValue = feedbackValue
          it.customFeedbackText = customFeedbackText
          // Unlike targetObjectId(), this id has no "LEOPARD" prefix: an empty queryId gives just
          // the sessionId, otherwise "sessionId|queryId".
          it.targetObjectId = if (queryId.isEmpty()) sessionId else "$sessionId|$queryId"
          it.feedbackTagList = feedbackTagList
      }
      return param(param)
    }

    fun assembleReqLiveCall(
      feedbackValue: String,
      sessionId: String,
      tid: String,
      feedbackTagList: List<String>?,
      customFeedbackText: String? = null
    ): RpcReq<FeedbackSubmitReqPB> {
      val param = FeedbackSubmitReqPB()
      param.sceneCode = "LIVE_CALL"
      param.feedbackValue = feedbackValue
      param.customFeedbackText = customFeedbackText
      // Both parts are used unchecked, so an empty tid still yields "sessionId|".
      param.targetObjectId = "${sessionId}|${tid}"
      param.feedbackTagList = feedbackTagList
      return param(param)
    }

    /**
     * Only the exact value "other" maps to the bad-case scene; every other value, including an
     * empty one, counts as a like.
     */
    fun sceneCode(feedbackValue: String) = if ("other" == feedbackValue) {
      "CHAT_BAD_CASE"
    } else {
      "CHAT_ANSWER_LIKE"
    }

    /**
     * Builds a "|"-joined target id. For a lens map, null or empty parts are dropped: CAMERA_LIVE
     * with sessionId "s1", frameId "f2" and no mid gives "s1|f2". Without a lens map the id is
     * "LEOPARD|s1", or "LEOPARD|s1|q9" when queryId is "q9".
     */
    fun targetObjectId(
      sessionId: String,
      queryId: String,
      lensParam: Map<String, String>?
    ) =
      if (lensParam != null) {
        // A lens parameter map without a known scene code yields an empty id
        when (lensParam["sceneCode"]) {
          "CAMERA_TRANSLATE" -> listOf(sessionId, lensParam["traceId"]).filterNot { it.isNullOrEmpty() }.joinToString(separator = "|")
          "CAMERA_FRAME" -> listOf(sessionId, lensParam["traceId"]).filterNot { it.isNullOrEmpty() }.joinToString(separator = "|")
          "CAMERA_LIVE" -> listOf(sessionId, lensParam["frameId"], lensParam["mid"]).filterNot { it.isNullOrEmpty() }.joinToString(separator = "|")
          "CAMERA_VIDEO_EFFECT" -> listOf(sessionId, lensParam["imaginationId"]).filterNot { it.isNullOrEmpty() }.joinToString(separator = "|")
          else -> ""
        }
      } else if (queryId.isEmpty()) {
        "LEOPARD|${sessionId}"
      } else {
        "LEOPARD|${sessionId}|${queryId}"
      }
  }

  @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
  class UserBaseInfoQuery : Rpc("alipay.cognicore.user.queryUserBaseInfo") {

    fun assembleReq(
      sceneCode: String,
      identityToken: String
    ): RpcReqRes<UserBaseInfoQueryReqPB, UserBaseInfoQueryResultPB> {

      val param = UserBaseInfoQueryReqPB().also {
        it.sceneCode = sceneCode
        it.identityToken = identityToken
      }
      return param2(param)
    }
  }

}
