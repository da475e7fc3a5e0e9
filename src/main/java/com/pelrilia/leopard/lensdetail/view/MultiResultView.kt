/*
 * Builds and manages a horizontally scrolling row of selectable result chips, one per SubEntity.
 * setData rebuilds the row inside the LinearLayout found by id after inflation, with generateView
 * producing each chip (an optional round image plus an optional title) and spacer views between
 * chips. mViewList and mTextViewList are filled in the same order, so setSelectItem can look up a
 * chip and its title by one index. The highlighted chip is tracked in currentView, currentTextView
 * and currentIndex. Tapping a chip selects it and then reports it to the registered
 * OnSelectItemListener; tapping the chip that is already selected does nothing.
 */
package com.pelrilia.leopard.lensdetail.view

import android.content.Context
import android.graphics.Typeface
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.alipay.smartcode.common.service.integration.mobilegw.model.emeraldeyes.SubEntity
import com.pelrilia.android.phone.lifeassistant.product_lensdetail.biz.R
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.lensdetail.util.BitmapUtil
import com.pelrilia.leopard.lensdetail.util.ListUtil
import com.pelrilia.leopard.lensdetail.util.dp
import com.pelrilia.leopard.lensdetail.util.singleClick
import com.pelrilia.leopard.lensdetail.widget.RoundImageView
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.token.ColorToken

/**
 * @desc: 多个识别结果的选择列表
 */
class MultiResultView : HorizontalScrollView {
    private val logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("MultiResultView")

    /**
     * Receives the index of the tapped chip, which is already highlighted, and that chip's view.
     * It is not called for the initial selection of index 0 made by setData.
     */
    interface OnSelectItemListener {
        fun onSelectItem(index: Int, currentView: View)
    }


    /**
     * Id of the child LinearLayout that initViews looks up with findViewById to hold the chips.
     */
    private var containerId = R.id.container

    private var mListener: OnSelectItemListener? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    private var mLinearLayout: LinearLayout? = null

    private var currentView: View? = null
    private var currentTextView: TextView? = null
    /**
     * -1 means nothing is selected yet. The click handler compares this with a chip's index to
     * ignore repeat taps.
     */
    private var currentIndex = -1

    /**
     * Chips by data index; setSelectItem checks its bounds against this list.
     */
    private var mViewList: MutableList<ViewGroup?> = ArrayList<ViewGroup?>()
    // 与 mViewList 按下标对应，没有标题的选项存 null
    private var mTextViewList: MutableList<TextView?> = ArrayList()

    private var unSelectedTextColor = ColorToken.COLOR_TEXT_CAPTION.color
    private var selectedTextColor = ColorToken.COLOR_TEXT_PRIMARY.color
    private var imageBgColor = ColorToken.COLOR_BG_PRIMARY.color

    /**
     * Builds one chip: a 40dp-high horizontal row holding an optional 26dp image, whose eight
     * corner radii are all 13dp (half its side), followed by an optional title. Each call appends
     * exactly one entry to mTextViewList, null when there is no title. That keeps mTextViewList
     * aligned by index with mViewList.
     */
    fun generateView(context: Context, data: SubEntity, index: Int, clientImageUrl: String?): LinearLayout? {
        val linearLayout = LinearLayout(context)
        val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 40.dp())
        layoutParams.gravity = Gravity.TOP
        linearLayout.layoutParams = layoutParams
        linearLayout.orientation = LinearLayout.HORIZONTAL
        linearLayout.gravity = Gravity.CENTER_VERTICAL

        linearLayout.setBackgroundResource(R.drawable.bg_item_multi_result)
        //生成选项图片
        if (!TextUtils.isEmpty(clientImageUrl)) {
            val bitmap = BitmapUtil.convertBase64ToBitmap(clientImageUrl!!)
            if (null != bitmap) {
                val croppedBitmap = BitmapUtil.cropBitmap(bitmap, data.path)
                if (croppedBitmap != null && !croppedBitmap.isRecycled) {
                    val imageView = RoundImageView(context)
                    val radius = FloatArray(8)
                    radius.fill(13.dp().toFloat())
                    imageView.radii = radius
                    imageView.layoutParams = ViewGroup.LayoutParams(26.dp(), 26.dp())
                    imageView.scaleType = ImageView.ScaleType.CENTER_CROP
                    imageView.setImageBitmap(croppedBitmap)
                    linearLayout.addView(imageView)
                }
            }
        }
        //生成title文字
        if (TextUtils.isEmpty(data.displayEntityName)) {
            logger.error("generate TextView fail, title is null")
            mTextViewList.add(null)
        } else {
            val textView = TextView(context)
            textView.text = data.displayEntityName
            textView.setTextColor(unSelectedTextColor)
            // One line, end ellipsis and maxEms 6 together keep long names short.
            textView.setLines(1)
            textView.ellipsize = TextUtils.TruncateAt.END
            val textLayoutParams = ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            textLayoutParams.leftMargin = 6.dp()
            textLayoutParams.rightMargin = 8.dp()
            textView.layoutParams = textLayoutParams
            textView.maxEms = 6
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f)
            linearLayout.addView(textView)
            mTextViewList.add(textView)
        }

        // A tap on the current chip is ignored. Otherwise the chip is highlighted and the listener
        // gets index, now equal to currentIndex, and the tapped view.
        linearLayout.singleClick {
            logger.info("click is multi resurt index $index currentIndex: $currentIndex")
            if (currentIndex == index) {
                logger.error("click is currentIndex return")
                return@singleClick
            }
            setSelectItem(index)
            mListener?.onSelectItem(currentIndex, it)
        }
        return linearLayout
    }


    /**
     * Runs its body only while mLinearLayout is null, so repeat calls do nothing once the
     * container is found. It hides the scrollbar and gives the container the primary background
     * and a 56dp height.
     */
    fun initViews() {
        logger.error("initViews:")
        if (null == mLinearLayout) {
            this.setHorizontalScrollBarEnabled(false)
            mLinearLayout = findViewById(containerId) as LinearLayout?
            mLinearLayout?.setBackgroundColor(ColorToken.COLOR_BG_PRIMARY.getColor())
            mLinearLayout?.layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 56.dp())
        }
    }

    /**
     * Children exist only once inflation finishes, so this is the first point where the container
     * lookup can succeed.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        initViews()
    }

    /**
     * Empty and single-item lists return early without touching the current row, so a previous
     * list stays on screen. Otherwise the container and both lists are cleared and rebuilt. For
     * example, 3 entities give the container 5 children (chip, spacer, chip, spacer, chip), while
     * mViewList holds 3; index 0 then ends up selected.
     */
    fun setData(data: List<SubEntity>, clientImageUrl: String?) {
        logger.error("setData: " + data.size)
        if (ListUtil.isEmpty(data)) {
            return
        }
        //如果只有一个元素 根本就不需要这个了
        if (data.size > 1) {
            if (null == mLinearLayout) {
                initViews()
            }
            mLinearLayout!!.removeAllViews()
            mViewList.clear()
            mTextViewList.clear()
            for (index in 0 until data.size) {
                val item = data.get(index)
                val view = generateView(this.mLinearLayout!!.context, item, index, clientImageUrl)
                view?.let {
                    it.isSelected = false
                    this.mLinearLayout!!.addView(it)
                    this.mViewList.add(index, view)
                }
                // Spacers, 8dp wide, go only between chips and never after the last one, and they
                // are not added to mViewList.
                if (index != data.size - 1) {
                    val separateView = View(mLinearLayout!!.context)
                    val separateLayoutParam = ViewGroup.LayoutParams(8.dp(), ViewGroup.LayoutParams.WRAP_CONTENT)
                    separateView.layoutParams = separateLayoutParam
                    mLinearLayout!!.addView(separateView)
                }
            }
            setSelectItem(0)
        }
    }

    fun setListener(listener: OnSelectItemListener) {
        this.mListener = listener
    }

    /**
     * Out-of-range indexes, including any call while mViewList is empty, are logged and ignored.
     * The previous chip is reset to the unselected color and normal weight before the new one gets
     * the selected color, bold text and isSelected. A chip without a title changes only its
     * isSelected state.
     */
    fun setSelectItem(index: Int) {
        if (index < 0 || index >= mViewList.size) {
            logger.error("setSelectItem fail index异常 $index")
            return
        }
        //恢复旧的item状态
        currentView?.isSelected = false
        currentTextView?.setTextColor(unSelectedTextColor)
        currentTextView?.setTypeface(null, Typeface.NORMAL)

        //更新新的
        currentIndex = index
        currentView = this.mViewList[index]
        currentTextView = this.mTextViewList[index]

        currentTextView?.setTextColor(selectedTextColor)
        currentTextView?.setTypeface(null, Typeface.BOLD)
        currentView?.isSelected = true
    }
}
