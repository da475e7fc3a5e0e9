package com.pelrilia.leopard.chat.input

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.OnWindowFocusChangedListener
import com.pelrilia.leopard.chat.input.color.InputPanelColorControl
import com.pelrilia.leopard.chat.input.guide.GuideLevel2Controller
import com.pelrilia.leopard.chat.input.homecreate.HomeCreateActionItem
import com.pelrilia.leopard.chat.input.lensdetail.InputPanelLensDetailControl
import com.pelrilia.leopard.chat.input.widget.ImageUploadPanelView
import com.pelrilia.leopard.chat.model.KeyboardItem
import com.pelrilia.leopard.chat.widget.MicLoadingMarsView
import com.pelrilia.leopard.component.api.UIComponent
import com.pelrilia.leopard.component.api.extension.EventSubscriber
import com.pelrilia.leopard.component.api.extension.OnConfigurationChangedExtension
import com.pelrilia.leopard.component.api.extension.SubComponentAssembler
import com.pelrilia.leopard.constant.SceneCode
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.utils.DisplayUtils
import com.pelrilia.leopard.utils.PhotoSelectHelper
import com.pelrilia.leopard.view.CustomEditText
import kotlin.jvm.internal.Ref

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务"
)
/**
 * This is the chat input panel component. It receives component events, configuration and
 * window-focus changes, and photo-select results. The static helpers in the companion object
 * forward calls into its private members.
 */
class InputPanelComponent : UIComponent(),
    InputPanelControl,
    SubComponentAssembler,
    OnConfigurationChangedExtension,
    PhotoSelectHelper.PhotoSelectCallback,
    EventSubscriber,
    OnWindowFocusChangedListener {
    companion object {
        // Hot-patch redirect; when set, a supported patch replaces the body of the calls below
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * This forwards an upload-recommend item click to the component's recommend-item handler.
         */
        @JvmStatic
        fun onUploadRecommendItemClick(
            inputPanelComponent: InputPanelComponent,
            item: KeyboardItem
        ): Unit {
            // This is the hot-patch check used by every method here. Each call site passes its own
            // string id, and when the patch reports it as supported, the patch result replaces the
            // rest of the body.
            val redirect = changeQuickRedirect
            if (redirect != null) {
                // The array holds the argument values first, then their declared types, then the
                // return type. The order and count must match the method signature, or the patch
                // cannot be matched to this call.
                val result = PatchProxy.proxy(arrayOf<Any?>(inputPanelComponent, item, InputPanelComponent::class.java, KeyboardItem::class.java, Unit::class.java), null, redirect, "426")
                if (result.isSupported) {
                    // A supported patch result is returned as this method's value, so the normal
                    // handler below is skipped.
                    return result.result as Unit
                }
            }
            // This is reached only when no patch handled the call.
            inputPanelComponent.onRecommendItemClick(item)
            return Unit
        }

        @JvmStatic
        fun retryGraffitiPromptsAndShowRecommend(
            inputPanelComponent: InputPanelComponent
        ): Unit {
            val redirect = changeQuickRedirect
            if (redirect != null) {
                val result = PatchProxy.proxy(inputPanelComponent, null, redirect, "433", InputPanelComponent::class.java, Unit::class.java)
                if (result.isSupported) {
                    return result.result as Unit
                }
            }
            // This reissues the graffiti prompts request and then shows the recommend bar.
            inputPanelComponent.requestGraffitiPromptsAndShowRecommend()
            return Unit
        }

        // Uses the default isLoading = true when bit 0 of mask is set
        @JvmStatic
        fun resetInputPanelToDefaultStateWithDefaults(
            inputPanelComponent: InputPanelComponent,
            isLoading: Boolean,
            mask: Int,
            marker: Any?
        ) {
            val redirect = changeQuickRedirect
            // For methods with no return value, a supported patch simply ends the call. Its result
            // is not read.
            if (redirect != null && PatchProxy.proxy(arrayOf<Any?>(inputPanelComponent, isLoading, mask, marker, InputPanelComponent::class.java, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType, Any::class.java, Void.TYPE), null, redirect, "438").isSupported) {
                return
            }
            // Only bit 0 is tested. For example, mask 1 or 3 always passes true, while mask 0 or 2
            // passes the caller's isLoading.
            inputPanelComponent.resetInputPanelToDefaultState(if ((mask and 1) != 0) true else isLoading)
        }

        @JvmStatic
        fun restoreUploadRecommend(
            inputPanelComponent: InputPanelComponent
        ) {
            val redirect = changeQuickRedirect
            if (redirect != null && PatchProxy.proxy(inputPanelComponent, null, redirect, "444", InputPanelComponent::class.java, Void.TYPE).isSupported) {
                return
            }
            // This returns without refreshing and without touching lastRecommendImageCount when a
            // restore is not allowed.
            if (!inputPanelComponent.canRestoreUploadRecommend()) {
                return
            }
            // A missing upload panel counts as zero images, so the recommend bar is still
            // refreshed with a count of 0.
            val imageCount = inputPanelComponent.imageUploadPanel?.imageCount ?: 0
            inputPanelComponent.logger.info("ImageThumbExp: restore upload recommend, count=$imageCount")
            inputPanelComponent.refreshUploadRecommend(
                inputPanelComponent.componentContext.findService(GuideLevel2Controller::class),
                imageCount,
                false
            )
            // This is recorded only after the refresh, so it always holds the count the recommend
            // bar was last built for.
            inputPanelComponent.lastRecommendImageCount = imageCount
        }

        @JvmStatic
        fun fillCreativeRouteParams(
            queryId: String?,
            sessionId: String?,
            traceId: String?,
            cloudId: String?,
            imgUrl: String?,
            imgPath: String?,
            imgList: String?,
            creativeMode: String?,
            params: MutableMap<String, Any?>
        ): Unit {
            val redirect = changeQuickRedirect
            if (redirect != null) {
                val result = PatchProxy.proxy(
                    arrayOf<Any?>(
                        queryId, sessionId, traceId, cloudId, imgUrl, imgPath, imgList, creativeMode, params,
                        String::class.java, String::class.java, String::class.java, String::class.java,
                        String::class.java, String::class.java, String::class.java, String::class.java,
                        Map::class.java, Unit::class.java
                    ), null, redirect, "446"
                )
                if (result.isSupported) {
                    return result.result as Unit
                }
            }
            // Every key is written on each call. Existing entries are overwritten, and null
            // arguments are stored as null values rather than left out.
            params["queryId"] = queryId
            params["sessionId"] = sessionId
            params["traceId"] = traceId
            // The scene code does not come from the arguments; it is always the LEOPARD value.
            params["sceneCode"] = SceneCode.LEOPARD.value
            params["cloudId"] = cloudId
            params["imgUrl"] = imgUrl
            params["imgPath"] = imgPath
            params["imgList"] = imgList
            // The value of this entry is its own key name, set on every call.
            params["needAppendImage"] = "needAppendImage"
            params["creativeMode"] = creativeMode
            return Unit
        }

        @JvmStatic
        fun dispatchHomeCreateAlbumClick(
            inputPanelComponent: InputPanelComponent
        ): Unit {
            val redirect = changeQuickRedirect
            if (redirect != null) {
                val result = PatchProxy.proxy(inputPanelComponent, null, redirect, "447", InputPanelComponent::class.java, Unit::class.java)
                if (result.isSupported) {
                    return result.result as Unit
                }
            }
            // This goes through onEntryPanelAlbumClick instead of calling the component directly,
            // so a patch on that entry point also covers this path.
            return onEntryPanelAlbumClick(inputPanelComponent)
        }

        // Uses the default visibility 8 (GONE) when bit 0 of mask is set
        @JvmStatic
        fun setEtGradientWithDefaults(
            inputPanelComponent: InputPanelComponent,
            visible: Int,
            mask: Int,
            marker: Any?
        ) {
            val redirect = changeQuickRedirect
            if (redirect != null && PatchProxy.proxy(arrayOf<Any?>(inputPanelComponent, visible, mask, marker, InputPanelComponent::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Any::class.java, Void.TYPE), null, redirect, "473").isSupported) {
                return
            }
            // For example, mask 1 hides the gradient whatever visible says, and mask 0 passes
            // visible through unchanged.
            inputPanelComponent.setEtGradient(if ((mask and 1) != 0) 8 else visible)
        }

        @JvmStatic
        fun applyEtInputBarEnable(
            inputPanelComponent: InputPanelComponent,
            enable: Boolean
        ) {
            val redirect = changeQuickRedirect
            if (redirect != null && PatchProxy.proxy(arrayOf<Any?>(inputPanelComponent, enable, InputPanelComponent::class.java, Boolean::class.javaPrimitiveType, Void.TYPE), null, redirect, "476").isSupported) {
                return
            }
            // This does nothing when the input bar has not been set.
            inputPanelComponent.etInputBar?.isEnabled = enable
        }

        @JvmStatic
        fun applyInputBarLeftMargin(
            layout: FrameLayout?,
            marginDp: Float,
            inputPanelComponent: InputPanelComponent
        ) {
            val redirect = changeQuickRedirect
            if (redirect != null && PatchProxy.proxy(arrayOf<Any?>(layout, marginDp, inputPanelComponent, FrameLayout::class.java, Float::class.javaPrimitiveType, InputPanelComponent::class.java, Void.TYPE), null, redirect, "481").isSupported) {
                return
            }
            // The params are changed in place and then assigned back, because assigning
            // layoutParams is what makes the view request a new layout with the new margin.
            val params = layout?.layoutParams as ViewGroup.MarginLayoutParams
            params.leftMargin = DisplayUtils.dpToPx(marginDp)
            layout?.layoutParams = params
            // This runs after the margin is applied, so the start anchor is computed from the new
            // position of the input bar.
            inputPanelComponent.refreshInputBarStartAnchor()
        }

        @JvmStatic
        fun applyInputHint(
            inputPanelComponent: InputPanelComponent,
            hint: Ref.ObjectRef<*>
        ) {
            val redirect = changeQuickRedirect
            if (redirect != null && PatchProxy.proxy(arrayOf<Any?>(inputPanelComponent, hint, InputPanelComponent::class.java, Ref.ObjectRef::class.java, Void.TYPE), null, redirect, "484").isSupported) {
                return
            }
            // The hint is unwrapped from the Ref and cast to CharSequence?, so the ref must hold a
            // CharSequence or null.
            inputPanelComponent.etInputBar?.hint = hint.element as CharSequence?
            inputPanelComponent.etInputBar?.requestLayout()
        }

        @JvmStatic
        fun applyInputText(
            inputPanelComponent: InputPanelComponent,
            text: String?
        ) {
            val redirect = changeQuickRedirect
            if (redirect != null && PatchProxy.proxy(arrayOf<Any?>(inputPanelComponent, text, InputPanelComponent::class.java, String::class.java, Void.TYPE), null, redirect, "492").isSupported) {
                return
            }
            // Any failure while setting the text or the cursor is logged and swallowed, so a bad
            // text value never escapes to the caller.
            try {
                inputPanelComponent.etInputBar?.setText(text)
                val length = inputPanelComponent.etInputBar?.text?.length ?: 0
                // This puts the cursor at the end of the text that was actually set. For "abc" the
                // selection goes to 3; for null or a missing bar the length is 0.
                inputPanelComponent.etInputBar?.setSelection(length)
            } catch (e: Exception) {
                inputPanelComponent.logger.error("setInputText error", e)
            }
        }

        // Uses the default visibility 8 (GONE) when bit 0 of mask is set
        @JvmStatic
        fun setPbLoadingVisibleWithDefaults(
            inputPanelComponent: InputPanelComponent,
            visible: Int,
            mask: Int,
            marker: Any?
        ) {
            val redirect = changeQuickRedirect
            if (redirect != null && PatchProxy.proxy(arrayOf<Any?>(inputPanelComponent, visible, mask, marker, InputPanelComponent::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Any::class.java, Void.TYPE), null, redirect, "504").isSupported) {
                return
            }
            inputPanelComponent.setPbLoadingVisible(if ((mask and 1) != 0) 8 else visible)
        }

        // Uses the default visibility 0 (VISIBLE) when bit 0 of mask is set
        @JvmStatic
        fun setPictureImageViewWithDefaults(
            inputPanelComponent: InputPanelComponent,
            visible: Int,
            mask: Int,
            marker: Any?
        ) {
            val redirect = changeQuickRedirect
            if (redirect != null && PatchProxy.proxy(arrayOf<Any?>(inputPanelComponent, visible, mask, marker, InputPanelComponent::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Any::class.java, Void.TYPE), null, redirect, "506").isSupported) {
                return
            }
            inputPanelComponent.setPictureImageView(if ((mask and 1) != 0) 0 else visible)
        }

        // Uses the default visibility 0 (VISIBLE) when bit 0 of mask is set
        @JvmStatic
        fun setPictureUnsafeWarningVisibleWithDefaults(
            inputPanelComponent: InputPanelComponent,
            visible: Int,
            mask: Int,
            marker: Any?
        ) {
            val redirect = changeQuickRedirect
            if (redirect != null && PatchProxy.proxy(arrayOf<Any?>(inputPanelComponent, visible, mask, marker, InputPanelComponent::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Any::class.java, Void.TYPE), null, redirect, "509").isSupported) {
                return
            }
            inputPanelComponent.setPictureUnsafeWarningVisible(if ((mask and 1) != 0) 0 else visible)
        }

        // Uses the default visibility 0 (VISIBLE) when bit 0 of mask is set
        @JvmStatic
        fun setPictureViewWithDefaults(
            inputPanelComponent: InputPanelComponent,
            visible: Int,
            mask: Int,
            marker: Any?
        ) {
            val redirect = changeQuickRedirect
            if (redirect != null && PatchProxy.proxy(arrayOf<Any?>(inputPanelComponent, visible, mask, marker, InputPanelComponent::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Any::class.java, Void.TYPE), null, redirect, "511").isSupported) {
                return
            }
            inputPanelComponent.setPictureView(if ((mask and 1) != 0) 0 else visible)
        }

        /**
         * The canceled callbacks from the entry panel and the thumb panel both end in the same
         * cancel handler.
         */
        @JvmStatic
        fun onEntryPanelCanceled(
            inputPanelComponent: InputPanelComponent
        ): Unit {
            val redirect = changeQuickRedirect
            if (redirect != null) {
                val result = PatchProxy.proxy(inputPanelComponent, null, redirect, "526", InputPanelComponent::class.java, Unit::class.java)
                if (result.isSupported) {
                    return result.result as Unit
                }
            }
            inputPanelComponent.onHomeCreateEntryPanelCanceled()
            return Unit
        }

        @JvmStatic
        fun onEntryPanelCameraClick(
            inputPanelComponent: InputPanelComponent
        ): Unit {
            val redirect = changeQuickRedirect
            if (redirect != null) {
                val result = PatchProxy.proxy(inputPanelComponent, null, redirect, "527", InputPanelComponent::class.java, Unit::class.java)
                if (result.isSupported) {
                    return result.result as Unit
                }
            }
            inputPanelComponent.onHomeCreateCameraClick()
            return Unit
        }

        @JvmStatic
        fun onEntryPanelAlbumClick(
            inputPanelComponent: InputPanelComponent
        ): Unit {
            val redirect = changeQuickRedirect
            if (redirect != null) {
                val result = PatchProxy.proxy(inputPanelComponent, null, redirect, "528", InputPanelComponent::class.java, Unit::class.java)
                if (result.isSupported) {
                    return result.result as Unit
                }
            }
            inputPanelComponent.onHomeCreateAlbumClick()
            return Unit
        }

        @JvmStatic
        fun onEntryPanelAllPhotosClick(
            inputPanelComponent: InputPanelComponent
        ): Unit {
            val redirect = changeQuickRedirect
            if (redirect != null) {
                val result = PatchProxy.proxy(inputPanelComponent, null, redirect, "529", InputPanelComponent::class.java, Unit::class.java)
                if (result.isSupported) {
                    return result.result as Unit
                }
            }
            inputPanelComponent.onHomeCreateAllPhotosClick()
            return Unit
        }

        @JvmStatic
        fun onEntryPanelSendPhotos(
            inputPanelComponent: InputPanelComponent,
            paths: ArrayList<String>
        ): Unit {
            val redirect = changeQuickRedirect
            if (redirect != null) {
                val result = PatchProxy.proxy(arrayOf<Any?>(inputPanelComponent, paths, InputPanelComponent::class.java, ArrayList::class.java, Unit::class.java), null, redirect, "530")
                if (result.isSupported) {
                    return result.result as Unit
                }
            }
            inputPanelComponent.onHomeCreateSendPhotos(paths)
            return Unit
        }

        @JvmStatic
        fun onEntryPanelActionClick(
            inputPanelComponent: InputPanelComponent,
            item: HomeCreateActionItem
        ): Unit {
            val redirect = changeQuickRedirect
            if (redirect != null) {
                val result = PatchProxy.proxy(arrayOf<Any?>(inputPanelComponent, item, InputPanelComponent::class.java, HomeCreateActionItem::class.java, Unit::class.java), null, redirect, "531")
                if (result.isSupported) {
                    return result.result as Unit
                }
            }
            inputPanelComponent.onHomeCreateActionClick(item)
            return Unit
        }

        /**
         * The thumb panel variants call separate ForThumb handlers for camera, album, all photos
         * and send. Action clicks and cancel share the entry-panel handlers.
         */
        @JvmStatic
        fun onThumbEntryPanelCameraClick(
            inputPanelComponent: InputPanelComponent
        ): Unit {
            val redirect = changeQuickRedirect
            if (redirect != null) {
                val result = PatchProxy.proxy(inputPanelComponent, null, redirect, "533", InputPanelComponent::class.java, Unit::class.java)
                if (result.isSupported) {
                    return result.result as Unit
                }
            }
            inputPanelComponent.onHomeCreateCameraClickForThumb()
            return Unit
        }

        @JvmStatic
        fun onThumbEntryPanelAlbumClick(
            inputPanelComponent: InputPanelComponent
        ): Unit {
            val redirect = changeQuickRedirect
            if (redirect != null) {
                val result = PatchProxy.proxy(inputPanelComponent, null, redirect, "534", InputPanelComponent::class.java, Unit::class.java)
                if (result.isSupported) {
                    return result.result as Unit
                }
            }
            inputPanelComponent.onHomeCreateAlbumClickForThumb()
            return Unit
        }

        @JvmStatic
        fun onThumbEntryPanelAllPhotosClick(
            inputPanelComponent: InputPanelComponent
        ): Unit {
            val redirect = changeQuickRedirect
            if (redirect != null) {
                val result = PatchProxy.proxy(inputPanelComponent, null, redirect, "535", InputPanelComponent::class.java, Unit::class.java)
                if (result.isSupported) {
                    return result.result as Unit
                }
            }
            inputPanelComponent.onHomeCreateAllPhotosClickForThumb()
            return Unit
        }

        @JvmStatic
        fun onThumbEntryPanelSendPhotos(
            inputPanelComponent: InputPanelComponent,
            paths: ArrayList<String>
        ): Unit {
            val redirect = changeQuickRedirect
            if (redirect != null) {
                val result = PatchProxy.proxy(arrayOf<Any?>(inputPanelComponent, paths, InputPanelComponent::class.java, ArrayList::class.java, Unit::class.java), null, redirect, "536")
                if (result.isSupported) {
                    return result.result as Unit
                }
            }
            inputPanelComponent.onHomeCreateSendPhotosForThumb(paths)
            return Unit
        }

        /**
         * This uses the same action handler as onEntryPanelActionClick.
         */
        @JvmStatic
        fun onThumbEntryPanelActionClick(
            inputPanelComponent: InputPanelComponent,
            item: HomeCreateActionItem
        ): Unit {
            val redirect = changeQuickRedirect
            if (redirect != null) {
                val result = PatchProxy.proxy(arrayOf<Any?>(inputPanelComponent, item, InputPanelComponent::class.java, HomeCreateActionItem::class.java, Unit::class.java), null, redirect, "537")
                if (result.isSupported) {
                    return result.result as Unit
                }
            }
            inputPanelComponent.onHomeCreateActionClick(item)
            return Unit
        }

        @JvmStatic
        fun onThumbEntryPanelCanceled(
            inputPanelComponent: InputPanelComponent
        ): Unit {
            val redirect = changeQuickRedirect
            if (redirect != null) {
                val result = PatchProxy.proxy(inputPanelComponent, null, redirect, "538", InputPanelComponent::class.java, Unit::class.java)
                if (result.isSupported) {
                    return result.result as Unit
                }
            }
            inputPanelComponent.onHomeCreateEntryPanelCanceled()
            return Unit
        }

        @JvmStatic
        fun showAsrMicLoadingMarsView(
            inputPanelComponent:InputPanelComponent
        ){
            val redirect = changeQuickRedirect
            if (redirect != null && PatchProxy.proxy(inputPanelComponent, null, redirect, "551", InputPanelComponent::class.java, Void.TYPE).isSupported) {
                return
            }
            // Playback starts before the view is shown. Both steps do nothing when the player is
            // null.
            inputPanelComponent.marsMicPlayer?.play()
            inputPanelComponent.marsMicPlayer?.visibility = View.VISIBLE
        }

        @JvmStatic
        fun openCameraLensColor(
            inputPanelComponent:InputPanelComponent
        ){
            val redirect = changeQuickRedirect
            if (redirect != null && PatchProxy.proxy(inputPanelComponent, null, redirect, "554", InputPanelComponent::class.java, Void.TYPE).isSupported) {
                return
            }
            // This opens the lens color state with both flags set to true. It does nothing when
            // the color control is absent.
            inputPanelComponent.inputPanelColorControl?.setLensOpen(true, true)
        }

        @JvmStatic
        fun onCameraAnimationComplete(
            inputPanelComponent:InputPanelComponent
        ): Unit {
            val redirect = changeQuickRedirect
            if (redirect != null) {
                val result = PatchProxy.proxy(inputPanelComponent, null, redirect, "555", InputPanelComponent::class.java, Unit::class.java)
                if (result.isSupported) {
                    return result.result as Unit
                }
            }
            // This is the final step after the lens-open translate animation finishes.
            inputPanelComponent.onTranslateLensOpenAnimationComplete()
            return Unit
        }

    }
    /**
     * This must be assigned before any helper that logs is called; reading it earlier throws.
     */
    protected lateinit var logger: Logger

    /**
     * These views and controls stay null until they are assigned. Every use goes through a safe
     * call, so helpers become no-ops while they are unset.
     */
    private var etInputBar: CustomEditText? = null
    private var imageUploadPanel: ImageUploadPanelView? = null
    private var inputPanelColorControl: InputPanelColorControl? = null
    private var inputPanelLensDetailControl: InputPanelLensDetailControl? = null
    private var marsMicPlayer: MicLoadingMarsView? = null

    // 最近一次推荐栏对应的图片数量
    private var lastRecommendImageCount: Int = 0

    /**
     * The method name is passed on to the lens detail control with the reset. Nothing happens when
     * that control is absent.
     */
    private fun resetInputMicState(method: String) {
        val redirect = changeQuickRedirect
        if (redirect != null && PatchProxy.proxy(method, this, redirect, "436", String::class.java, Void.TYPE).isSupported) {
            return
        }
        inputPanelLensDetailControl?.resetInputMicState(method)
    }

}
