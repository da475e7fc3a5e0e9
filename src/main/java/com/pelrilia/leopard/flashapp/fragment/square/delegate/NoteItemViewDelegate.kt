/*
 * Binds note items in a multi-type list to an inflated row with a name, an optional award tag
 * carrying a sweep-light overlay animation, and a summary that cannot be expanded or collapsed.
 * Each bind rebuilds the click listeners around the current item and decides tag visibility from
 * the item's ext info, its award flag and a promo switch. It then limits the name's width to leave
 * room for a visible tag. The sweep light belongs to the holder: it starts on bind or attach when
 * the tag is visible and reset on recycle, on detach, or when the tag is hidden. A lazily read
 * flag decides whether summary layouts are cached on the item.
 */
package com.pelrilia.leopard.flashApp.fragment.square.delegate

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.appwall.config.FlashMarketConfigHelper
import com.pelrilia.leopard.appwall.config.FlashMarketStyleHelper
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.extension.setOnClickListenerWithDebounce
import com.pelrilia.leopard.chat.lui.render.ItemViewDelegate
import com.pelrilia.leopard.chat.lui.render.MultiTypeAdapter
import com.pelrilia.leopard.chat.widget.SimpleExpandableLayoutCache
import com.pelrilia.leopard.chat.widget.SimpleExpandableView
import com.pelrilia.leopard.flashApp.fragment.square.SquareListComponent
import com.pelrilia.leopard.flashApp.fragment.square.config.FlashFeedsConfig
import com.pelrilia.leopard.flashApp.fragment.square.model.NoteItem
import com.pelrilia.leopard.flashApp.fragment.square.view.SweepLightDrawable
import com.pelrilia.leopard.infra.biz.scheme.util.LeopardBizSchemeUtil
import com.pelrilia.leopard.infra.config.api.ConfigService
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.square.callbacks2.NoteImageRunnable
import com.pelrilia.leopard.square.callbacks2.NoteItemClickListener
import com.pelrilia.leopard.square.callbacks2.NoteItemFunction
import com.pelrilia.leopard.square.callbacks2.NoteItemInvoker
import com.pelrilia.leopard.square.callbacks2.NoteItemTapListener

/**
 * NoteItem代理类
 * 负责绑定View和数据，以及回收 view。
 */
@MpaasClassInfo(ExportJarName = "api", Product = "默认业务", Level = "product", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard")
class NoteItemViewDelegate(private val squareListComponent: SquareListComponent) :
    ItemViewDelegate<NoteItem, NoteItemViewDelegate.ViewHolder> {
    
    /**
     * One tagged logger per delegate, shared by the companion callbacks through the passed-in
     * instance.
     */
    private val logger = (ServiceLoader.findGlobalService(Logger::class) as Logger)
        .tag("NoteItemViewDelegate")
    
    /**
     * The initializer runs on first access only and the result is kept for the delegate's
     * lifetime; Kotlin's default lazy mode synchronizes that first call.
     */
    @Suppress("UNCHECKED_CAST")
    private val layoutOptimizeLazy = lazy(NoteItemFunction() as () -> Boolean)
    
    /**
     * 是否开启布局优化
     *
     * @return true: 开启， false: 关闭
     */
    fun isLayoutOptimizeEnabled(): Boolean {
        // The first call here or in a bind evaluates the flag; later calls return the same value.
        return layoutOptimizeLazy.value
    }
    
    override fun onBindViewHolder(
        viewHolder: ViewHolder,
        data: NoteItem,
        viewType: Int,
        payloads: List<Any>?
    ) {
        logger.info("onBindViewHolder, text = ${data.summary}")
        
        // Rebound on every bind so the listener holds the item now shown, not the one this
        // recycled holder showed before.
        viewHolder.infoLayout.setOnClickListenerWithDebounce(NoteItemClickListener(this, data))
        
        // tag show award
        if (TextUtils.isEmpty(data.extInfo) || !data.isAwarded() || !FlashMarketConfigHelper.instance.isPromoOn()) {
            // The tag appears only when ext info is non-empty, the item is awarded and the promo
            // is on; failing any one of the three hides it.
            logger.info("customTags is empty or isAwardFlag is false or promo is off")
            viewHolder.tagView.visibility = View.GONE
            // Hiding alone would leave a recycled holder's animation running and its drawable in
            // the overlay, so both are cleared.
            resetSweepLight(viewHolder)
        } else {
            viewHolder.tagView.visibility = View.VISIBLE
            viewHolder.tagView.setImageResource(FlashMarketStyleHelper.getFlashAwardIconRes())
            viewHolder.tagView.setOnClickListenerWithDebounce(NoteItemTapListener(this))
            // Starting may still do nothing when the flash-light config is off.
            startSweepLight(viewHolder)
        }
        
        viewHolder.nameView.text = data.displayText
        // Must follow the tag visibility change above, because the width limit reads that
        // visibility.
        adjustTitleMaxWidth(viewHolder)
        
        // A null or empty summary hides the content view entirely.
        if (TextUtils.isEmpty(data.summary)) {
            logger.info("summary is empty, contentId = ${data.title}")
            viewHolder.contentView.visibility = View.GONE
        } else {
            viewHolder.contentView.visibility = View.VISIBLE
            // Expansion is turned off on every bind, so the summary stays in its collapsed form.
            viewHolder.contentView.setExpandCollapseEnabled(false)
            viewHolder.contentView.setSkipSameExpandableContentLayout(layoutOptimizeLazy.value)
            // With the optimization off, any cache from an earlier item is dropped by passing
            // null.
            viewHolder.contentView.setLayoutCache(if (layoutOptimizeLazy.value) data.layoutCache else null)
            if (layoutOptimizeLazy.value) {
                @Suppress("UNCHECKED_CAST")
                viewHolder.contentView.setOnLayoutCacheUpdated(NoteItemInvoker(data) as (SimpleExpandableLayoutCache) -> Unit)
            } else {
                // Clearing the callback keeps a reused view from holding a callback built for the
                // item it showed before.
                viewHolder.contentView.setOnLayoutCacheUpdated(null)
            }
            // The content is set last, after the cache, the skip flag and the callback are in
            // place for this item.
            viewHolder.contentView.setExpandableContent(data.summary)
            logger.info("onBindViewHolder expandHeight: ${data.maxLines}, collapseHeight: ${data.collapsedLines}, applyEllipsis: ${data.expanded2}, hasExpend: ${data.pinned}")
        }
    }
    
    override fun onViewRecycled(viewHolder: ViewHolder, data: NoteItem, position: Int) {
        // Recycled holders stop their animation so it does not keep running off screen.
        resetSweepLight(viewHolder)
    }
    
    private fun startSweepLight(holder: ViewHolder) {
        // When the config switch is off, no animation is queued at all.
        if (!FlashFeedsConfig.isFeedsTagFlashLight()) {
            logger.info("feeds tag flash light is disable")
            return
        }
        val imageView = holder.tagView
        // Posting queues the work on the tag view's message queue instead of running it during the
        // bind.
        imageView.post(NoteImageRunnable(imageView, holder))
    }
    
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): MultiTypeAdapter.ViewHolder {
        val context = viewGroup.context
        val view = LayoutInflater.from(context).inflate(R.layout.biz_flash_app_item_note, viewGroup, false)
        // 标签随挂载/移除窗口启动或停止扫光动画
        return ViewHolder(view).also {
            it.tagView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    // A hidden tag is not restarted on reattach.
                    if (v.visibility == View.VISIBLE) {
                        startSweepLight(it)
                    }
                }
                
                override fun onViewDetachedFromWindow(v: View) {
                    resetSweepLight(it)
                }
            })
        }
    }
    
    private fun resetSweepLight(holder: ViewHolder) {
        // Stops the holder's single drawable and removes everything from the tag's overlay.
        holder.sweepLightDrawable.stopAnimation()
        holder.tagView.overlay.clear()
    }
    
    private fun adjustTitleMaxWidth(viewHolder: ViewHolder) {
        if (viewHolder.tagView.visibility == View.VISIBLE) {
            val density = viewHolder.nameView.context.resources.displayMetrics.density
            val widthPixels = viewHolder.nameView.context.resources.displayMetrics.widthPixels
            // Screen width minus 32dp and 50dp; at density 3 on a 1080px screen: 1080 - 96 - 150 =
            // 834px.
            viewHolder.nameView.maxWidth =
                widthPixels - (32 * density).toInt() - (50 * density).toInt()
        } else {
            // Without a visible tag the name has no width limit.
            viewHolder.nameView.maxWidth = Int.MAX_VALUE
        }
    }
    
    /**
     * Views are looked up once when the holder is created and reused across binds.
     */
    @MpaasClassInfo(ExportJarName = "api", Product = "默认业务", Level = "product", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard")
    class ViewHolder(itemView: View) : MultiTypeAdapter.ViewHolder(itemView) {
        /**
         * 名字
         */
        val nameView: TextView = itemView.findViewById(R.id.tv_flash_name)
        
        /**
         * 帖子标签
         */
        val tagView: ImageView = itemView.findViewById(R.id.iv_flash_tag)
        
        val infoLayout: View = itemView.findViewById(R.id.ll_flash_info_layout)
        
        /**
         * 内容View
         */
        val contentView: SimpleExpandableView = itemView.findViewById(R.id.fl_user_post)
        
        /**
         * One drawable per holder, built from 1dp as an int and 9dp as a float; at density 3 that
         * is 3 and 27f.
         */
        val sweepLightDrawable = run {
            val density = itemView.context.resources.displayMetrics.density
            SweepLightDrawable((1 * density).toInt(), 9 * density)
        }
    }
    companion object{
         
         @JvmStatic
         fun checkLayoutOptimize(): Boolean {
            val configService = ServiceLoader.findGlobalService(ConfigService::class) as ConfigService
            // A missing config value counts as enabled.
            return configService.getConfigBoolean("LP_SQUARE_NOTE_REQUEST_LAYOUT_OPTIMIZE", true)
        }
  
          @JvmStatic
          fun updateSweepLight(
            imageView: ImageView,
            holder: ViewHolder
        ) {
            // Returns unless the view is visible.
            imageView.visibility == View.VISIBLE || return
            // A view that has not been laid out yet has zero size, so no empty overlay is added.
            if (imageView.width == 0 || imageView.height == 0) {
                return
            }
            
            val sweepLightDrawable: SweepLightDrawable = holder.sweepLightDrawable

            // Clearing first ensures the holder's drawable is not added to the overlay twice.
            imageView.overlay.clear()
            sweepLightDrawable.setBounds(0, 0, imageView.width, imageView.height)
            imageView.overlay.add(sweepLightDrawable)
            sweepLightDrawable.startAnimation()
        }

        @JvmStatic
        fun applyItemLayoutCache(
            noteItem: NoteItem,
            cache: SimpleExpandableLayoutCache?
        ): Any {
            // Storing the cache on the item lets a later bind pass it back to the content view.
            noteItem.layoutCache = cache 
            return Unit
        }
        
        @JvmStatic
        fun onItemClick(`this`: NoteItemViewDelegate, item: NoteItem, view: View) {
            // The item's title is the value handed to the post jump.
            `this`.squareListComponent.jumpToFlashPost(item.title)
        }
        
        @JvmStatic
        fun onAwardTagClick(`this`: NoteItemViewDelegate, view: View) {
            val configService: ConfigService = ServiceLoader.findGlobalService(ConfigService::class)
            // The config value overrides the built-in default scheme.
            val schemaUrl: String = configService.getConfigString(
                "LP_SQUARE_AWARD_TAG_SCHEMA",
                "leopards://platformapi/startapp?appId=APP_ID_PLACEHOLDER&target=h5&url=https%3A%2F%2Fpages.example%2Factivity.html&transparentTitle=always&showOptionMenu=NO&titlePenetrate=YES&skipAuth=true&backgroundColor=0&pullRefresh=NO&canPullDown=NO&allowsBounceVertical=NO&showProgress=NO&minVersion=1.0.68"
            )
            
            // An empty configured value stops here after logging, so nothing is opened.
            if (TextUtils.isEmpty(schemaUrl)) {
                `this`.logger.info("award tag url is empty")

                return
            }
            
            `this`.logger.info("award tag url = $schemaUrl")
            
            LeopardBizSchemeUtil.goLpSchemeInner(schemaUrl)
             
        }
    }
}
