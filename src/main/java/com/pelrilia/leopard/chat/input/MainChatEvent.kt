/*
 * Defines the closed set of chat input events as a sealed hierarchy whose members, apart from one,
 * are stateless singletons. A sender passes one of these objects, and a receiver tells them apart
 * only by identity or an `is` check. Any `when` over MainChatEvent without an else branch must
 * list every nested object plus InputPanelEvent's subtypes, so adding a member breaks such `when`s
 * until they are updated. MainChatEvent and each type nested in it carry a nullable static
 * patchRedirect field and the same MpaasClassInfo values. InputPanelEvent extends the hierarchy
 * with one data-carrying event and has neither.
 */
package com.pelrilia.leopard.chat.input

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.mobile.framework.MpaasClassInfo

/**
 * The four annotation values are identical on MainChatEvent and on every nested object. A new
 * nested object that follows this pattern copies them verbatim, while InputPanelEvent and its
 * subtypes omit the annotation entirely.
 */
@MpaasClassInfo(
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务",
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard")
/**
 * Because the class is sealed, subclasses may only be declared in this package and module, and its
 * constructor is not public, so outside code cannot invent new event kinds. InputPanelEvent is
 * such a same-package subclass, declared outside this class body.
 */
sealed class MainChatEvent {
    /**
     * The companion holds only the patchRedirect field. MainChatEvent offers no factory, list or
     * lookup of its events, so callers reference each object directly.
     */
    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    /**
     * 初始化新对话
     */
    @MpaasClassInfo(
        ExportJarName = "api",
        Level = "product",
        Product = "默认业务",
        BundleName = "com-pelrilia-android-phone-lifeassistant-leopard")
    /**
     * Each nested event is an object, so there is exactly one instance per kind. Matching by value
     * in `when` or with == works, and no per-event data can be attached to it.
     */
    object InitNewChat:MainChatEvent(){
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    @MpaasClassInfo(
        ExportJarName = "api",
        Level = "product",
        Product = "默认业务",
        BundleName = "com-pelrilia-android-phone-lifeassistant-leopard")
    /**
     * QueryRecover has no description; like InitNewChat it is a bare singleton with no payload.
     */
    object QueryRecover:MainChatEvent(){
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    /**
     * 单词对话结束
     */
    @MpaasClassInfo(
        ExportJarName = "api",
        Level = "product",
        Product = "默认业务",
        BundleName = "com-pelrilia-android-phone-lifeassistant-leopard")
    /**
     * MessageReceived, UserStopReceiveMessage and PictureUnderstandUnsafe have no fields. A
     * receiver can tell these endings apart only by which object it gets, since the cause lives in
     * the type, not in a value.
     */
    object MessageReceived:MainChatEvent(){
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    /**
     * 单词对话异常结束（用户取消）
     */
    @MpaasClassInfo(
        ExportJarName = "api",
        Level = "product",
        Product = "默认业务",
        BundleName = "com-pelrilia-android-phone-lifeassistant-leopard")
    object UserStopReceiveMessage:MainChatEvent(){
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    /**
     * 单词对话异常结束（敏感词）
     */
    @MpaasClassInfo(
        ExportJarName = "api",
        Level = "product",
        Product = "默认业务",
        BundleName = "com-pelrilia-android-phone-lifeassistant-leopard")
    object PictureUnderstandUnsafe:MainChatEvent(){
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    /**
     * 语音识别提前开始
     */
    @MpaasClassInfo(
        ExportJarName = "api",
        Level = "product",
        Product = "默认业务",
        BundleName = "com-pelrilia-android-phone-lifeassistant-leopard")
    /**
     * UserPrepareASR through ReceiveFinalASR hold no recognised text, audio or timing.
     * ReceiveFinalASR signals the final result without carrying it.
     */
    object UserPrepareASR:MainChatEvent(){
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    /**
     * 用户打算开始语音识别
     */
    @MpaasClassInfo(
        ExportJarName = "api",
        Level = "product",
        Product = "默认业务",
        BundleName = "com-pelrilia-android-phone-lifeassistant-leopard")
    /**
     * Nothing here enforces an order among UserStartASR, UserStopASR and UserCancelASR. Any of
     * them can be sent in any sequence, so ordering rules have to live in whoever handles them.
     */
    object UserStartASR:MainChatEvent(){
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    /**
     * 用户打算停止语音识别
     */
    @MpaasClassInfo(
        ExportJarName = "api",
        Level = "product",
        Product = "默认业务",
        BundleName = "com-pelrilia-android-phone-lifeassistant-leopard")
    object UserStopASR:MainChatEvent(){
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    /**
     * 语音识别提前结束
     */
    @MpaasClassInfo(
        ExportJarName = "api",
        Level = "product",
        Product = "默认业务",
        BundleName = "com-pelrilia-android-phone-lifeassistant-leopard")
    object UserCancelASR:MainChatEvent(){
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    /**
     * 语音识别超时自动中断
     */
    @MpaasClassInfo(
        ExportJarName = "api",
        Level = "product",
        Product = "默认业务",
        BundleName = "com-pelrilia-android-phone-lifeassistant-leopard")
    /**
     * AutoOverTimeInterruptASR and AutoStopASR are separate objects from UserStopASR,
     * UserCancelASR and UserInterruptASR. A handler that matches only the user-triggered ones will
     * not see these.
     */
    object AutoOverTimeInterruptASR:MainChatEvent(){
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    /**
     * 语音识别异常
     */
    @MpaasClassInfo(
        ExportJarName = "api",
        Level = "product",
        Product = "默认业务",
        BundleName = "com-pelrilia-android-phone-lifeassistant-leopard")
    /**
     * ASRError carries no exception or error code, and ASRSilent is a distinct object, so a
     * handler cannot learn the failure detail from the event itself.
     */
    object ASRError:MainChatEvent(){
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    /**
     * 语音未检测到人声
     */
    @MpaasClassInfo(
        ExportJarName = "api",
        Level = "product",
        Product = "默认业务",
        BundleName = "com-pelrilia-android-phone-lifeassistant-leopard")
    object ASRSilent:MainChatEvent(){
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    /**
     * 语音识别自动结束
     */
    @MpaasClassInfo(
        ExportJarName = "api",
        Level = "product",
        Product = "默认业务",
        BundleName = "com-pelrilia-android-phone-lifeassistant-leopard")
    object AutoStopASR:MainChatEvent(){
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    /**
     * 收到最终语音识别结果
     */
    @MpaasClassInfo(
        ExportJarName = "api",
        Level = "product",
        Product = "默认业务",
        BundleName = "com-pelrilia-android-phone-lifeassistant-leopard")
    object ReceiveFinalASR:MainChatEvent(){
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    @MpaasClassInfo(
        ExportJarName = "api",
        Level = "product",
        Product = "默认业务",
        BundleName = "com-pelrilia-android-phone-lifeassistant-leopard")
    /**
     * UserStartType has no description; it is a bare singleton like its neighbours.
     */
    object UserStartType:MainChatEvent(){
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    /**
     * 用户发送消息
     */
    @MpaasClassInfo(
        ExportJarName = "api",
        Level = "product",
        Product = "默认业务",
        BundleName = "com-pelrilia-android-phone-lifeassistant-leopard")
    /**
     * No common supertype groups the send events. A handler that treats every send alike must
     * match UserSendMessage, UserClickSendMessage, UserSendVoiceMessage,
     * UserSendPreLoadingMessage, UserSendPicture and UserLongClickSendMessage one by one.
     */
    object UserSendMessage:MainChatEvent(){
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    /**
     * 用户点击发送消息
     */
    @MpaasClassInfo(
        ExportJarName = "api",
        Level = "product",
        Product = "默认业务",
        BundleName = "com-pelrilia-android-phone-lifeassistant-leopard")
    object UserClickSendMessage:MainChatEvent(){
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    /**
     * 用户发送语音消息
     */
    @MpaasClassInfo(
        ExportJarName = "api",
        Level = "product",
        Product = "默认业务",
        BundleName = "com-pelrilia-android-phone-lifeassistant-leopard")
    object UserSendVoiceMessage:MainChatEvent(){
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    /**
     * 用户点击发送预加载消息
     */
    @MpaasClassInfo(
        ExportJarName = "api",
        Level = "product",
        Product = "默认业务",
        BundleName = "com-pelrilia-android-phone-lifeassistant-leopard")
    object UserSendPreLoadingMessage:MainChatEvent(){
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    /**
     * 用户选择图片
     */
    @MpaasClassInfo(
        ExportJarName = "api",
        Level = "product",
        Product = "默认业务",
        BundleName = "com-pelrilia-android-phone-lifeassistant-leopard")
    /**
     * None of the picture events from here to UserSendPicture carries a URI, index or count. For
     * example, UserDeletePicture does not say which picture to remove.
     */
    object UserSelectPicture:MainChatEvent(){
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    /**
     * 用户上传图片
     */
    @MpaasClassInfo(
        ExportJarName = "api",
        Level = "product",
        Product = "默认业务",
        BundleName = "com-pelrilia-android-phone-lifeassistant-leopard")
    object UserUploadPicture:MainChatEvent(){
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    /**
     * 用户重试发送图片
     */
    @MpaasClassInfo(
        ExportJarName = "api",
        Level = "product",
        Product = "默认业务",
        BundleName = "com-pelrilia-android-phone-lifeassistant-leopard")
    /**
     * UserRetrySendPicture and UserRetryChat are unrelated singletons, so handling one retry does
     * not cover the other.
     */
    object UserRetrySendPicture:MainChatEvent(){
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    /**
     * 用户放弃选择图片
     */
    @MpaasClassInfo(
        ExportJarName = "api",
        Level = "product",
        Product = "默认业务",
        BundleName = "com-pelrilia-android-phone-lifeassistant-leopard")
    object UserQuitSelectPicture:MainChatEvent(){
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    /**
     * 用户点击删除图片
     */
    @MpaasClassInfo(
        ExportJarName = "api",
        Level = "product",
        Product = "默认业务",
        BundleName = "com-pelrilia-android-phone-lifeassistant-leopard")
    object UserDeletePicture:MainChatEvent(){
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    /**
     * 用户点击带图发送
     */
    @MpaasClassInfo(
        ExportJarName = "api",
        Level = "product",
        Product = "默认业务",
        BundleName = "com-pelrilia-android-phone-lifeassistant-leopard")
    object UserSendPicture:MainChatEvent(){
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    /**
     * 用户点击长按发送按钮
     */
    @MpaasClassInfo(
        ExportJarName = "api",
        Level = "product",
        Product = "默认业务",
        BundleName = "com-pelrilia-android-phone-lifeassistant-leopard")
    object UserLongClickSendMessage:MainChatEvent(){
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    /**
     * 用户点击重试
     */
    @MpaasClassInfo(
        ExportJarName = "api",
        Level = "product",
        Product = "默认业务",
        BundleName = "com-pelrilia-android-phone-lifeassistant-leopard")
    object UserRetryChat:MainChatEvent(){
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    /**
     * 用户输入文字
     */
    @MpaasClassInfo(
        ExportJarName = "api",
        Level = "product",
        Product = "默认业务",
        BundleName = "com-pelrilia-android-phone-lifeassistant-leopard")
    /**
     * UserTextTyping holds no text, so the typed content is not available from the event.
     */
    object UserTextTyping:MainChatEvent(){
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    /**
     * 用户手动中断语音识别
     */
    @MpaasClassInfo(
        ExportJarName = "api",
        Level = "product",
        Product = "默认业务",
        BundleName = "com-pelrilia-android-phone-lifeassistant-leopard")
    object UserInterruptASR:MainChatEvent(){
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    /**
     * 清除输入
     */
    @MpaasClassInfo(
        ExportJarName = "api",
        Level = "product",
        Product = "默认业务",
        BundleName = "com-pelrilia-android-phone-lifeassistant-leopard")
    /**
     * InputPanelClear, InputPanelEnable and InputPanelDisable are three separate objects rather
     * than one event with a flag. Toggling the panel therefore means sending a different object,
     * not a different value.
     */
    object InputPanelClear:MainChatEvent(){
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    @MpaasClassInfo(
        ExportJarName = "api",
        Level = "product",
        Product = "默认业务",
        BundleName = "com-pelrilia-android-phone-lifeassistant-leopard")
    object InputPanelEnable:MainChatEvent(){
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    @MpaasClassInfo(
        ExportJarName = "api",
        Level = "product",
        Product = "默认业务",
        BundleName = "com-pelrilia-android-phone-lifeassistant-leopard")
    object InputPanelDisable:MainChatEvent(){
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    /**
     * 图片上传成功
     */
    @MpaasClassInfo(
        ExportJarName = "api",
        Level = "product",
        Product = "默认业务",
        BundleName = "com-pelrilia-android-phone-lifeassistant-leopard")
    /**
     * PictureUploadSuccess and PictureUploadFail carry no result URL or error. They are distinct
     * from InputPanelEvent.ImageUploadComplete, so matching one does not match the other.
     */
    object PictureUploadSuccess:MainChatEvent(){
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    @MpaasClassInfo(
        ExportJarName = "api",
        Level = "product",
        Product = "默认业务",
        BundleName = "com-pelrilia-android-phone-lifeassistant-leopard")
    object PictureUploadFail:MainChatEvent(){
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    @MpaasClassInfo(
        ExportJarName = "api",
        Level = "product",
        Product = "默认业务",
        BundleName = "com-pelrilia-android-phone-lifeassistant-leopard")
    /**
     * PictureWakeup is undocumented. It is the last nested member and, like the rest, a
     * payload-free singleton.
     */
    object PictureWakeup:MainChatEvent(){
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

}

/** Upload-tile events for the panel's state machine; determineNewState keeps the current state for them. */
sealed class InputPanelEvent : MainChatEvent() {
    /**
     * ImageCountChanged is a plain class, not a data class, so equality is by identity:
     * ImageCountChanged(3) == ImageCountChanged(3) is false. Handlers should match it with `is`
     * and read count. The count is not checked, so zero or negative values pass through as given.
     */
    class ImageCountChanged(val count: Int) : InputPanelEvent()
    /**
     * ImageUploadComplete is a singleton like MainChatEvent's nested objects, but it has no
     * patchRedirect field and no MpaasClassInfo annotation.
     */
    object ImageUploadComplete : InputPanelEvent()
}
