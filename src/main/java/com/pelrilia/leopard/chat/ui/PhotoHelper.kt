/*
 * Opens the image preview screen from chat, with shared-element transitions where possible. The
 * previewPhoto, previewMultiPhoto and previewPhotoForGraffitiResult entry points build one Intent
 * through createPreviewIntent. They then post a start call through UiHandler to startPhotoPreview,
 * startMultiPhotoPreview or startGraffitiPreview. The multi-image paths gather sibling image views
 * into shared pairs and register an exit callback on the activity; when the transition maps its
 * elements, that callback calls mapSharedElements or mapGraffitiSharedElements. The graffiti path
 * starts through a Fragment for a result, tagged with REQUEST_CODE_GRAFFITI.
 */
package com.pelrilia.leopard.chat.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.support.v4.app.Fragment
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.extension.app
import com.pelrilia.leopard.chat.input.InputPanelControl
import com.pelrilia.leopard.chat.input.KeyboardWatcher
import com.pelrilia.leopard.chat.widget.UploadUserImageViewLayout
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.JsonUtil
import com.pelrilia.leopard.utils.UiHandler
import android.support.v4.app.ActivityOptionsCompat
import android.support.v4.util.Pair

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
object PhotoHelper {
    /**
     * Looked up once through the global ServiceLoader when the object is first initialized, so
     * every log line here carries the PhotoHelper tag.
     */
    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("PhotoHelper")
    /**
     * Every graffiti start below passes this request code to startActivityForResult, both with and
     * without transition options.
     */
    const val REQUEST_CODE_GRAFFITI = 0x2001

    /**
     * Starts the preview with a transition that can share several thumbnails at once. It falls
     * back to a single-view transition, or to a plain start, when the thumbnails can't be matched
     * to the list.
     */
    @JvmStatic fun startMultiPhotoPreview(v: View?, context: Context, list: ArrayList<ImageInfo>, transitionName: String?, it: Intent) {

        // makeSceneTransitionAnimation needs an Activity, so a non-Activity context or a missing
        // source view always gets a plain start.
        if (v == null || context !is Activity) {
            context.startActivity(it)
            return
        }

        // 多图可能需要传多个sharedPair
        // 把ItemView都拿一下 传给makeSceneTransitionAnimation
        var imageViews = ArrayList<ImageView>()

        // Goes three levels up from the tapped view to the container that holds all thumbnails;
        // any null parent along the way leaves parentView null and skips collection.
        val parentView = v.parent?.parent?.parent

        if (parentView is ViewGroup) {
            for (index in 0 until parentView.childCount) {
                val childView = parentView.getChildAt(index)
                if (childView is UploadUserImageViewLayout) {
                    imageViews.add(childView.imageView)
                }
            }

            // Fallback layout: in a RecyclerView, each visible row is searched for the multi-image
            // item view by ID, and only rows where that view is an ImageView count.
            if (imageViews.isEmpty() && parentView is RecyclerView) {
                for (index in 0 until parentView.childCount) {
                    val imageView = parentView.getChildAt(index)?.findViewById<View>(R.id.chat_list_creative_multi_image_item_view)
                    if (imageView is ImageView) {
                        imageViews.add(imageView)
                    }
                }
            }
        }

        val sharedPairs = ArrayList<Pair<View, String>>()
        // Pairs are built only when the list is non-empty and has no more images than views found.
        // For example, 3 images and 3 views give 3 pairs, while 4 images and 3 views give none and
        // drop to the single-view branch.
        if (list.size in 1..imageViews.size) {
            imageViews.forEach { imageView ->
                logger.debug("previewMultiPhoto, forEach imageViews, imageView.transitionName=${imageView.transitionName}")
                // The pair name is read from the view itself, so a view whose transitionName is
                // unset still yields a pair with a null name.
                val pair = Pair.create<View, String>(imageView, imageView.transitionName)
                sharedPairs.add(pair)
            }
        }

        logger.debug("previewMultiPhoto, imageViews.size=${imageViews.size}, list.size=${list.size}, pairs=$sharedPairs")

        val optionsCompat = if (sharedPairs.size > 0) {
            // Registered before the start so that, when the transition maps its elements,
            // mapSharedElements can narrow them to the one thumbnail that matches transitionName.
            context.setExitSharedElementCallback(MyShareElementCallback(sharedPairs) { callback, names, sharedElements ->
                mapSharedElements(transitionName, callback, names, sharedElements)
            })
            ActivityOptionsCompat.makeSceneTransitionAnimation(context, *sharedPairs.toTypedArray())
        } else if (transitionName != null) {
            // No usable pairs: animate just the tapped view under the given transition name.
            ActivityOptionsCompat.makeSceneTransitionAnimation(context, v, transitionName)
        } else {
            // Neither pairs nor a name means no transition options can be built, so the Intent
            // starts without a bundle.
            context.startActivity(it)
            return
        }
        context.startActivity(it, optionsCompat.toBundle())
    }

    /**
     * Single-image counterpart of startMultiPhotoPreview; it shares only the tapped view and sets
     * no exit callback.
     */
    @JvmStatic fun startPhotoPreview(v: View?, context: Context, transitionName: String?, it: Intent) {
        if (v == null || context !is Activity || transitionName == null) {
            context.startActivity(it)
            return
        }
        // transitionName is non-null here, because a null name takes the plain start above.
        val optionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(context, v, transitionName)
        context.startActivity(it, optionsCompat.toBundle())
    }

    /**
     * Reduces the mapped shared elements to at most one entry, taken from callback.sharedPairs. It
     * returns Unit typed as Any, which is what the lambda passed to MyShareElementCallback yields.
     */
    @JvmStatic fun mapSharedElements(transitionName: String?, callback: MyShareElementCallback, names: MutableList<String>?, sharedElements: MutableMap<String, View>?): Any {
        logger.debug("setExitSharedElementCallback, onMapSharedElements, start, names=$names, sharedElements=$sharedElements")
        // A null names list or map leaves everything as the framework passed it; only logging
        // happens.
        if (names != null && sharedElements != null) {
            val result = if (names.size > 1) {
                // With several names, the pair picked is the last one whose name equals the
                // transition name given at launch. For example, names [a, b, c] with
                // transitionName b keeps only b.
                callback.sharedPairs.findLast { it.second == transitionName } //多图
            } else if (names.size == 1 && sharedElements.isEmpty()) { //单图且只有退出view
                // With one name and an empty map, the view is looked up among the stored pairs by
                // that name instead.
                callback.sharedPairs.findLast { it.second == names[0] }
            } else {
                // Other shapes, such as one name with a non-empty map or an empty names list,
                // leave the map untouched.
                null
            }
            if (result != null) {
                // Clearing first means the transition animates only the matched view, even if
                // others were mapped.
                sharedElements.clear()
                sharedElements[result.second!!] = result.first!!
            }
        }
        logger.debug("setExitSharedElementCallback, onMapSharedElements, end, names=$names, sharedElements=$sharedElements")
        return Unit
    }


    /**
     * Applies the same selection rules as mapSharedElements; it is the callback that
     * startGraffitiPreview registers.
     */
    @JvmStatic fun mapGraffitiSharedElements(transitionName: String?, callback: MyShareElementCallback, names: MutableList<String>?, sharedElements: MutableMap<String, View>?): Any {

        logger.debug("setExitSharedElementCallback, onMapSharedElements, start, names=$names, sharedElements=$sharedElements")

        if (names != null && sharedElements != null) {
            val result = if (names.size > 1) {
                callback.sharedPairs.findLast { it.second == transitionName } //多图
            } else if (names.size == 1 && sharedElements.isEmpty()) { //单图且只有退出view
                callback.sharedPairs.findLast { it.second == names[0] }
            } else {
                null
            }
            if (result != null) {
                sharedElements.clear()
                sharedElements[result.second!!] = result.first!!
            }
        }
        logger.debug("setExitSharedElementCallback, onMapSharedElements, end, names=$names, sharedElements=$sharedElements")
        return Unit
    }

    /**
     * Graffiti variant of startMultiPhotoPreview. Every start goes through the Fragment with
     * REQUEST_CODE_GRAFFITI, so the result comes back to that fragment.
     */
    @JvmStatic fun startGraffitiPreview(v: View?, list: ArrayList<ImageInfo>, f: Fragment, transitionName: String?, it: Intent) {

        // Unlike the other start methods there is no Activity check here; the transition branches
        // below read f.activity and require it to be non-null.
        if (v == null) {
            f.startActivityForResult(it, REQUEST_CODE_GRAFFITI)
            return
        }

        // 多图可能需要传多个sharedPair
        // 把ItemView都拿一下 传给makeSceneTransitionAnimation
        var imageViews = ArrayList<ImageView>()

        val parentView = v.parent?.parent?.parent

        if (parentView is ViewGroup) {
            for (index in 0 until parentView.childCount) {
                val childView = parentView.getChildAt(index)
                if (childView is UploadUserImageViewLayout) {
                    imageViews.add(childView.imageView)
                }
            }

            if (imageViews.isEmpty() && parentView is RecyclerView) {
                for (index in 0 until parentView.childCount) {
                    val imageView = parentView.getChildAt(index)?.findViewById<View>(R.id.chat_list_creative_multi_image_item_view)
                    if (imageView is ImageView) {
                        imageViews.add(imageView)
                    }
                }
            }
        }

        val sharedPairs = ArrayList<Pair<View, String>>()
        // Same rule as in startMultiPhotoPreview: the list must be non-empty and no longer than
        // the collected view count.
        if (list.size in 1..imageViews.size) {
            imageViews.forEach { imageView ->
                logger.debug("previewMultiPhoto, forEach imageViews, imageView.transitionName=${imageView.transitionName}")
                val pair = Pair.create<View, String>(imageView, imageView.transitionName)
                sharedPairs.add(pair)
            }
        }

        logger.debug("previewMultiPhoto, imageViews.size=${imageViews.size}, list.size=${list.size}, pairs=$sharedPairs")

        val optionsCompat = if (sharedPairs.size > 0) {
            // The exit callback goes on the fragment's host activity, since that activity runs the
            // exit transition.
            f.activity!!.setExitSharedElementCallback(MyShareElementCallback(sharedPairs) { callback, names, sharedElements ->
                mapGraffitiSharedElements(transitionName, callback, names, sharedElements)
            })
            ActivityOptionsCompat.makeSceneTransitionAnimation(f.activity!!, *sharedPairs.toTypedArray())
        } else if (transitionName != null) {
            ActivityOptionsCompat.makeSceneTransitionAnimation(f.activity!!, v, transitionName)
        } else {
            f.startActivityForResult(it, REQUEST_CODE_GRAFFITI)
            return
        }
        // Options from the activity are passed through the fragment, so the result is delivered
        // with REQUEST_CODE_GRAFFITI.
        f.startActivityForResult(it, REQUEST_CODE_GRAFFITI, optionsCompat.toBundle())
    }

    /**
     * Packs every preview argument into extras for ImagePreViewActivity. The image list, cover
     * params and graffiti params are stored as JSON strings.
     */
    fun createPreviewIntent(list: ArrayList<ImageInfo>,
                            position: Int,
                            transitionName: String?,
                            transitionNamePrefix: String? = null,
                            locationX: Int,
                            locationY: Int,
                            refChatContent: String,
                            needWatermark: Boolean,
                            flashAppCoverParams: Map<String, String>,
                            style: Int,
                            graffitiParamsExtras : Map<String, String>? = null,
                            inputPanelScene: String? = null,
    ): Intent {
        // The Intent is built from app() rather than from the caller's context, so it does not
        // depend on which screen asks for the preview.
        return Intent(app(), ImagePreViewActivity::class.java).apply {
            putExtra("imageList", JsonUtil.toJson(list))
            // A null name or prefix is stored as an empty string, so the extra is always present.
            putExtra("transitionName", transitionName ?: "")
            putExtra("transitionNamePrefix", transitionNamePrefix ?: "")
            putExtra("previewPosition", position)
            putExtra("locationX", locationX)
            putExtra("locationY", locationY)
            putExtra("refChatContent", refChatContent)
            putExtra("needWatermark", needWatermark)
            putExtra("flashAppCoverParams", JsonUtil.toJson(flashAppCoverParams))
            putExtra("style", style)
            // inputPanelScene is the one optional extra: it is added only when non-null.
            inputPanelScene?.let {
                putExtra("inputPanelScene", it)
            }
            putExtra("graffitiParams", JsonUtil.toJson(graffitiParamsExtras))
        }
    }

    /**
     * Entry point for multi-image preview; it hides the keyboard first when KeyboardWatcher
     * reports it open.
     */
    fun previewMultiPhoto(list: ArrayList<ImageInfo>,
                          position: Int,
                          context: Context,
                          transitionName: String? = null,
                          transitionNamePrefix: String? = null,
                          sharedElementView: View? = null,
                          locationX: Int = -1,
                          locationY: Int = -1,
                          refChatContent: String,
                          needWatermark: Boolean,
                          style: Int,
                          graffitiParamsExtras:Map<String, String>? = null
    ) {
        logger.info("previewMultiPhoto: $position, transitionNamePrefix=$transitionNamePrefix, transitionName: $transitionName, locationX: $locationX, locationY: $locationY, style: $style, refChatContent: $refChatContent")
        // Always passes an empty cover-params map and no inputPanelScene.
        val intent = createPreviewIntent(list, position, transitionName, transitionNamePrefix, locationX, locationY, refChatContent, needWatermark, mutableMapOf(), style, graffitiParamsExtras)
        // 键盘未收起时先收起键盘，再延迟跳转
        if (!KeyboardWatcher.instance.keyboardClosed) {
            val service = ServiceLoader.findService(InputPanelControl::class, "chat")
            service?.onSwitchKeyBoardState(false)
        }
        // The delay is read after the close request: it is 300 ms if KeyboardWatcher still reports
        // the keyboard open at that point, otherwise 0.
        UiHandler.postDelayed({
            startMultiPhotoPreview(sharedElementView, context, list, transitionName, intent)
        }, if (KeyboardWatcher.instance.keyboardClosed) 0L else 300L)
    }

    /**
     * Fills in null graffiti params and forwards to the overload that takes graffitiParamsExtras.
     */
    fun previewPhoto(list: ArrayList<ImageInfo>,
                     position: Int,
                     context: Context,
                     transitionName: String? = null,
                     sharedElementView: View? = null,
                     locationX: Int = -1,
                     locationY: Int = -1,
                     refChatContent: String,
                     needWatermark: Boolean,
                     style: Int,
                     inputPanelScene: String? = null)
    {

        // With 12 positional arguments, the style Int in tenth place cannot match a Map parameter,
        // so this resolves to the overload below with graffitiParamsExtras.
        previewPhoto(list, position, context, transitionName, sharedElementView, locationX, locationY, refChatContent, needWatermark, style, null, inputPanelScene)
    }

    fun previewPhotoForGraffitiResult(list: ArrayList<ImageInfo>,
                     position: Int,
                     fragment: Fragment,
                     transitionName: String? = null,
                     sharedElementView: View? = null,
                     refChatContent: String,
                     graffitiParamsExtras:Map<String, String>? = null,
    )
    {
        // Forwards with an empty prefix, watermark off and STYLE_FULL, so the graffiti preview
        // always opens in full style from this entry.
        previewPhotoForGraffitiResult(list, position, fragment, transitionName, "", sharedElementView, refChatContent, false, PreviewStyle.STYLE_FULL.value, graffitiParamsExtras)
    }

    /**
     * True for exactly four PreviewStyle values: photo camera, flash-app cover, unsent-query
     * multi-image and input-thumb save/delete.
     */
    fun useOldUI(style: Int):Boolean{
        return style == PreviewStyle.STYLE_PHOTO_CAMERA.value ||
                style == PreviewStyle.STYLE_FLASH_APP_COVER.value ||
                style == PreviewStyle.STYLE_UNSEND_QUERY_MULTI_IMAGE.value ||
                style == PreviewStyle.STYLE_INPUT_THUMB_SAVE_DELETE.value
    }

    fun previewPhoto(list: ArrayList<ImageInfo>,
                     position: Int,
                     context: Context,
                     transitionName: String? = null,
                     sharedElementView: View? = null,
                     locationX: Int = -1,
                     locationY: Int = -1,
                     refChatContent: String,
                     needWatermark: Boolean,
                     style: Int,
                     graffitiParamsExtras:Map<String, String>? = null,
                     inputPanelScene: String? = null)
    {
        // Null goes into flashAppCoverParams and the remaining two are passed by name, which
        // selects the full previewPhoto overload.
        previewPhoto(list, position, context, transitionName, sharedElementView, locationX, locationY, refChatContent, needWatermark, null, style, graffitiParamsExtras = graffitiParamsExtras, inputPanelScene = inputPanelScene)
    }

    /**
     * Full single-image entry point that all previewPhoto overloads reach. It does no keyboard
     * handling.
     */
    fun previewPhoto(list: ArrayList<ImageInfo>,
                     position: Int,
                     context: Context,
                     transitionName: String? = null,
                     sharedElementView: View? = null,
                     locationX: Int = -1,
                     locationY: Int = -1,
                     refChatContent: String,
                     needWatermark: Boolean,
                     flashAppCoverParams: Map<String, String>? = null,
                     style: Int,
                     graffitiParamsExtras:Map<String, String>? = null,
                     inputPanelScene: String? = null) {
        logger.info("previewPhoto: $position, transitionName: $transitionName, locationX: $locationX, locationY: $locationY, style: $style, refChatContent: $refChatContent, flashAppCoverParams=${flashAppCoverParams}, inputPanelScene=$inputPanelScene")
        val intent = createPreviewIntent(list, position, transitionName, null, locationX, locationY, refChatContent, needWatermark, flashAppCoverParams
                ?: mutableMapOf(), style, graffitiParamsExtras, inputPanelScene)
        // Even with zero delay, the start is posted through UiHandler rather than called inline.
        UiHandler.postDelayed({
            startPhotoPreview(sharedElementView, context, transitionName, intent)
        }, 0L)
    }

    /**
     * Full graffiti entry point. Location is fixed at -1, the cover params are empty and no
     * inputPanelScene is set.
     */
    fun previewPhotoForGraffitiResult(list: ArrayList<ImageInfo>,
                     position: Int,
                     fragment: Fragment,
                     transitionName: String? = null,
                     transitionNamePrefix: String?= null,
                     sharedElementView: View? = null,
                     refChatContent: String,
                     needWatermark: Boolean,
                     style: Int,
                      graffitiParamsExtras:Map<String, String>? = null) {
        val intent = createPreviewIntent(list, position, transitionName, transitionNamePrefix, -1, -1, refChatContent, needWatermark, mutableMapOf(), style, graffitiParamsExtras)
        // 键盘未收起时先收起键盘，再延迟跳转
        if (!KeyboardWatcher.instance.keyboardClosed) {
            val service = ServiceLoader.findService(InputPanelControl::class, "chat")
            service?.onSwitchKeyBoardState(false)
        }
        // Same keyboard timing as previewMultiPhoto: 300 ms if the keyboard is still reported open
        // after the close request, else 0.
        UiHandler.postDelayed({
            startGraffitiPreview(sharedElementView, list, fragment, transitionName, intent)
        }, if (KeyboardWatcher.instance.keyboardClosed) 0L else 300L)
    }
}
