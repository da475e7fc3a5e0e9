/*
 * Shows a swipeable full-screen gallery that opens with a shared-element transition from a
 * thumbnail, and lets the user drag an image away to close it. previewPhoto puts the list into the
 * intent as a string, and onCreate parses it back with fastjson. onCreate then installs the
 * transitions, postpones the enter transition and builds the pager. The adapter inflates one
 * ZoomImageView per page, sizes it, registers it in cacheView and starts loading it, and each load
 * result resumes the postponed transition. Touches on each image go to handleTouch, which shares
 * initialX/initialY, downY and the companion originX/originY with resetImagePosition and the
 * adapter's sizing code.
 */
package com.pelrilia.leopard.lensdetail.ui

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.app.Activity
import android.app.Instrumentation
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.support.v4.app.ActivityOptionsCompat
import android.support.v4.app.FragmentActivity
import android.support.v4.app.SharedElementCallback
import android.support.v4.view.PagerAdapter
import android.support.v4.view.ViewPager
import android.transition.AutoTransition
import android.transition.ChangeBounds
import android.transition.ChangeImageTransform
import android.transition.TransitionSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.android.phone.lifeassistant.product_lensdetail.biz.R
import com.pelrilia.leopard.chat.widget.ZoomImageView
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.router.api.Router
import com.pelrilia.leopard.middleware.api.image.ImageService
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.DisplayUtils
import com.pelrilia.leopard.utils.JsonUtil

import kotlin.math.abs

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-product_lensdetail", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-product_lensdetail")
class ImageListPreViewActivity : FragmentActivity() {
    /**
     * Page the activity was opened on; it stays fixed while previewPosition follows the pager, and
     * a tap compares against it to choose between an instant finish and onBackPressed.
     */
    private var initPosition: Int = 0
    /**
     * Page currently shown, updated in onPageSelected and read by the index label, the link click
     * and the shared-element mapping.
     */
    private var previewPosition: Int = 0
    /**
     * Raw Y of the last ACTION_DOWN; ACTION_UP compares the total vertical travel since then with
     * threshold.
     */
    private var downY: Float = 0f
    private var offsetY: Float = 0f

    /**
     * Raw X of the previous touch event during a drag; each move shifts the image by the
     * difference and then overwrites it. Zero here together with zero initialY means no drag is
     * active: resetImagePosition and a scale change clear both, and MOVE and UP events are then
     * ignored.
     */
    private var initialX: Float = 0f

    private var initialY: Float = 0f
    /**
     * Distance in pixels: a release more than this far from the down point closes the activity,
     * and each move's dy is divided by it to fade the image.
     */
    private var threshold: Float = 300f
    private val logger: Logger =
        ServiceLoader.findGlobalService(Logger::class).tag("ImagePreViewActivity")

    /**
     * Root layout that fades as the image is dragged away from originY and is animated back to
     * opaque on reset; it is assigned near the end of onCreate and dereferenced with !! in the
     * touch code.
     */
    private var contentContainer: View? = null

    /**
     * Keeps its empty default if parsing the intent extra throws.
     */
    private var imageList: ArrayList<PreImageInfo> = arrayListOf()

    lateinit var viewPager: ViewPager
    lateinit var tvIndex: TextView
    /**
     * Image views of the pages the ViewPager currently keeps alive, keyed by position: entries are
     * added in instantiateItem and removed in destroyItem.
     */
    var cacheView = mutableMapOf<Int, ZoomImageView>()

    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-product_lensdetail", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-product_lensdetail")
    class PreImageInfo {

        var imageUrl: String = ""
        var transitionName: String = ""
        var sourceUrl: String = ""
        var sourceWidth: Int = 0
        var sourceHeight: Int = 0
    }


    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-product_lensdetail", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-product_lensdetail")
    companion object {
        /**
         * Laid-out position of the most recently sized image, written by reSizeImage after layout
         * and used as the target when a drag is animated back; as companion fields they are shared
         * by every page.
         */
        var originX : Int = 0
        var originY : Int = 0

        /**
         * Starts the gallery with a scene transition from sharedElementView; context is cast to
         * Activity, so passing any other Context throws.
         */
        fun previewPhoto(list: ArrayList<PreImageInfo>, position: Int, context: Context, transitionName: String, sharedElementView: View) {
            val clazz = ImageListPreViewActivity::class.java
            val intent = Intent(context, clazz)
            intent.putExtra("imageList", JsonUtil.toJson(list))
            intent.putExtra("transitionName", transitionName)
            intent.putExtra("previewPosition", position)
            val options = ActivityOptionsCompat.makeSceneTransitionAnimation(context as Activity, sharedElementView, transitionName)
            context.startActivity(
                intent,
                options.toBundle()
            )
        }
    }


    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-product_lensdetail", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-product_lensdetail")
    class ImageListPreViewAdapter(
        val activity: ImageListPreViewActivity,
        val list: List<PreImageInfo>
    ) : PagerAdapter() {
        private var logger: Logger =
            ServiceLoader.findGlobalService(Logger::class).tag("ImageListPreViewAdapter")

        override fun getCount(): Int {
            return list.size
        }

        override fun isViewFromObject(view: View, any: Any): Boolean {
            // instantiateItem returns the inflated view itself as the page key, so an identity
            // check is enough.
            return view === any
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val inflate = LayoutInflater.from(container.context).inflate(
                R.layout.biz_image_list_preview_item,
                container,
                false
            )
            val ivImage = inflate.findViewById<ZoomImageView>(R.id.iv_preview_image_item)
            activity.cacheView[position] = ivImage
            // The shared-element framework pairs this view with the source screen's view of the
            // same name.
            ivImage.transitionName = list[position].transitionName
            ivImage.scaleType = ImageView.ScaleType.CENTER_CROP
            reSizeImage(ivImage, list[position].sourceWidth, list[position].sourceHeight)
            activity.loadImage(ivImage, list[position].imageUrl)
            logger.info("instantiateItem position: $position, url: ${list[position].imageUrl}")
            // A scale change clears initialX and initialY, so a pinch is not carried on as a drag.
            ivImage.setOnNormalTouchListener(object : ZoomImageView.OnExtraListener {
                override fun onLimitReached(isMax: Boolean) {
                }

                override fun onScaleChanged(scale: Float) {
                    activity.initialX = 0f
                    activity.initialY = 0f
                }

                override fun onScaleEnd() {
                }

                override fun onTouchEvent(event: MotionEvent): Boolean {
                    return activity.handleTouch(ivImage, event)
                }

            })


            // A tap on the opening page calls onBackPressed after 50 ms so the return transition
            // can play; a tap on any other page finishes with no animation.
            ivImage.setOnClickListener {
                if (activity.initPosition != position) {
                    activity.finish()
                    activity.overridePendingTransition(0, 0)
                } else {
                    ivImage.postDelayed({
                        activity.onBackPressed()
                    }, 50)
                }
            }
            container.addView(inflate)
            return inflate
        }

        override fun destroyItem(container: ViewGroup, position: Int, any: Any) {
            container.removeView(any as View)
            activity.cacheView.remove(position)
        }

        /**
         * Returns without changes when either source dimension is zero or negative.
         */
        fun reSizeImage(image: ImageView, sourceWidth: Int, sourceHeight: Int) {
            if (sourceWidth <= 0 || sourceHeight <= 0) {
                return
            }
            val screenWidth = DisplayUtils.getRealScreenWidth(image.context as Activity)
            val screenHeight = DisplayUtils.getRealScreenHeight(image.context as Activity)
            val layoutParams = image.layoutParams
            // Square fills the screen width. Landscape fills the width and scales the height, so
            // 2000x1000 on a 1080-wide screen becomes 1080x540. Portrait fills the screen height
            // with width = screenHeight * sourceWidth / min(sourceHeight, screenHeight): on a
            // 2340-high screen 1000x2000 becomes 1170 wide, and 1000x3000 uses 2340 as allHeight
            // and becomes 1000 wide.
            when {
                sourceWidth == sourceHeight -> {
                    layoutParams.width = screenWidth
                    layoutParams.height = screenWidth
                }

                sourceWidth > sourceHeight -> {

                    layoutParams.width = screenWidth
                    layoutParams.height = (screenWidth / (sourceWidth.toFloat() / sourceHeight)).toInt()

                }

                else -> {
                    val allHeight = minOf(sourceHeight, screenHeight)

                    layoutParams.width = (screenHeight / (allHeight.toFloat() / sourceWidth)).toInt()
                    layoutParams.height = screenHeight

                }
            }
            image.layoutParams = layoutParams
            // remember the laid-out position so a drag can be animated back to it
            image.post {
                originX = image.x.toInt()
                originY = image.y.toInt()
            }
        }

    }

    /**
     * Window transitions must be requested before setContentView, and the enter transition is
     * postponed until loadImage reports a result.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.requestFeature(Window.FEATURE_ACTIVITY_TRANSITIONS)
        // 设置activity的背景为透明
        window.setBackgroundDrawableResource(android.R.color.transparent)
        makeStatusBarTransparent()

        // set the transition of shareView to ImageView
        val transitionSet = TransitionSet()
        transitionSet.addTransition(ChangeBounds())
        transitionSet.addTransition(ChangeImageTransform())
        transitionSet.setDuration(200)
        transitionSet.setInterpolator(LinearInterpolator())

        window.setSharedElementEnterTransition(transitionSet)

        // set the transition of shareView to ImageView
        val transitionSet2 = TransitionSet()
        transitionSet2.addTransition(ChangeBounds())
        transitionSet2.addTransition(ChangeImageTransform())
        transitionSet2.setDuration(200)
        transitionSet2.setInterpolator(LinearInterpolator())
        window.setSharedElementReturnTransition(transitionSet2)

        // set the transition of shareView to ImageView
        val transitionSet3 = AutoTransition()
        window.setSharedElementExitTransition(transitionSet3)
        setContentView(R.layout.biz_activity_image_list_preview)
        // Passing 0, 0 turns off the window animation, leaving only the shared-element transition.
        overridePendingTransition(0, 0)

        previewPosition = intent.getIntExtra("previewPosition", 0)
        initPosition = previewPosition
        // A missing or malformed extra is logged and imageList keeps its empty default.
        try {
            imageList = JSON.parseObject(
                intent.getStringExtra("imageList"),
                object : TypeReference<ArrayList<PreImageInfo>>() {})
        } catch (t: Throwable) {
            t.printStackTrace()
            logger.error("imageList is null", t)
        }
        supportPostponeEnterTransition()

        tvIndex = findViewById(R.id.tv_image_list_pre_index)

        this.viewPager = findViewById(R.id.vp_image_list)
        this.viewPager.adapter = ImageListPreViewAdapter(this, imageList)
        viewPager.currentItem = previewPosition
        setIndexText()
        viewPager.transitionName = imageList[previewPosition].transitionName
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                previewPosition = position
                setIndexText()
                // Each page change replaces the enter callback, so a return transition maps the
                // name imageView_<page> to that page's cached image instead of the default
                // mapping. The name is built from the index, and the page's view must be in
                // cacheView when the mapping runs.
                setEnterSharedElementCallback(object : SharedElementCallback() {
                    override fun onMapSharedElements(
                        names: MutableList<String>,
                        sharedElements: MutableMap<String, View>
                    ) {
                        names.clear()
                        sharedElements.clear()
                        val name = "imageView_${previewPosition}"
                        names.add(name)
                        sharedElements[name] = cacheView[previewPosition]!!
                    }
                })
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })

        contentContainer = findViewById(R.id.fl_root)

        // Opens the web route with the sourceUrl of the entry on screen.
        findViewById<LinearLayout>(R.id.ll_image_list_link).setOnClickListener {
            logger.info("click link")
            val info = imageList[previewPosition]
            ServiceLoader.findGlobalService(Router::class).from(this)
                .path("web")
                .params {
                    it["url"] = info.sourceUrl
                }
                .navigation()
        }
    }

    /**
     * A null or empty URL returns before any load, so neither callback runs and this page never
     * resumes the postponed transition.
     */
    private fun loadImage(image: ImageView, imageUrl: String?) {
        if (imageUrl.isNullOrEmpty()) {
            logger.info("image url or uri is empty")
            return
        }

        val imageService = ImageService.build(image.context)
            .withError(com.pelrilia.leopard.biz.R.drawable.icon_image_preview_fail)
            .onReady { drawable, isDownLoad ->
                supportStartPostponedEnterTransition()
            }
            .onError {
                supportStartPostponedEnterTransition()
            }
        logger.info("load image from url: $imageUrl")
        imageService.withUrl(imageUrl).into(image)
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private fun makeStatusBarTransparent() {
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
        val decorView = window.decorView

        val option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        decorView.systemUiVisibility = option
    }

    @SuppressLint("NewApi")
    fun handleTouch(ivImage: ZoomImageView, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                initialX = event.rawX
                initialY = event.rawY
                downY = event.rawY
                return true
            }

            MotionEvent.ACTION_MOVE -> {
                if (initialX == 0f && initialY == 0f) {
                    logger.info("initialX == 0f && initialY == 0f return")
                    return false
                }
                val dx = event.rawX - initialX
                val dy = event.rawY - initialY

                ivImage.x += dx
                ivImage.y += dy

                offsetY = event.y

                // 计算偏移量
                val alpha = 1 - (dy / threshold).coerceIn(0f, 1f)
                ivImage.alpha = alpha

                initialX = event.rawX
                initialY = event.rawY
                // Both factors shrink with the distance from originY. On a 2340 px screen, 585 px
                // away gives container alpha 1 - 585/1170 = 0.5 and image scale 1 - 585/2340 =
                // 0.75.
                val scale = 1f - (abs(originY - ivImage.y) / (DisplayUtils.getRealScreenHeight(this) / 2))
                val scaleY = 1f - (abs(originY - ivImage.y) / DisplayUtils.getRealScreenHeight(this))
                ivImage.scaleX = scaleY
                ivImage.scaleY = scaleY
                contentContainer!!.alpha = scale
                logger.info("move scale: $scaleY alpha: $scale, index Y: ${event.rawY - downY}")
                return true
            }

            MotionEvent.ACTION_UP -> {
                // After a pinch, onScaleChanged has zeroed initialX and initialY, so the release
                // is returned unconsumed.
                if (initialX == 0f && initialY == 0f) { // 缩放中返回
                    logger.info("initialX == 0f && initialY == 0f return")
                    return false
                }
                if (abs(event.rawY - downY) > threshold) {
                    // Plays the shared-element return transition before finishing.
                    finishAfterTransition()
                } else {
                    resetImagePosition(ivImage)
                }
                return true
            }
        }
        return false
    }

    /**
     * Over 300 ms, animates the image to originX/originY at full size and opacity and fades the
     * container back in. It then clears the drag state, so moves without a new DOWN are ignored.
     */
    fun resetImagePosition(ivImage: ZoomImageView) {
        ivImage.animate()
            .x(originX.toFloat())
            .y(originY.toFloat())
            .scaleX(1f)
            .scaleY(1f)
            .alpha(1f)
            .setDuration(300)
            .start()
        contentContainer!!.animate().alpha(1f).setDuration(300).start()

        offsetY = 0f
        initialX = 0f
        initialY = 0f
    }

    fun setIndexText() {
        // Shows a one-based index: page 0 of 5 reads 1/5.
        tvIndex.text = (previewPosition + 1).toString() + "/" + imageList.size
    }

    override fun onStop() {
        // On Android 10 and above, when stopping without finishing, the activity's state is saved
        // through Instrumentation into a new Bundle that is then discarded.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !this.isFinishing) {
            Instrumentation().callActivityOnSaveInstanceState(this, Bundle())
        }

        super.onStop()
    }

    override fun setTheme(resid: Int) {
        // Whatever resid is passed, TransparentTheme is applied and the requested id is only
        // logged.
        super.setTheme(com.pelrilia.leopard.biz.R.style.TransparentTheme)
        logger.info("setTheme: $resid , TransparentTheme ${com.pelrilia.leopard.biz.R.style.TransparentTheme}")
    }


}
