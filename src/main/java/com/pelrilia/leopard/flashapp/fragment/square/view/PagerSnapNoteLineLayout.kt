/*
 * Lays out one row of three child text views, found by id: a title and a summary placed left to
 * right from the left padding, and an expand view pinned to the right edge, each centered
 * vertically. Measuring first sizes the expand view against the padded width. It then passes the
 * remaining width, both texts' natural single-line widths, their visibility and the summary's left
 * margin to PagerSnapNoteLineWidthAllocator, and measures title and summary at exactly the widths
 * it returns. onLayout reads those measured widths, so it depends on a prior onMeasure. Children
 * must carry MarginLayoutParams, which the layout-params overrides enforce.
 */
package com.pelrilia.leopard.flashApp.fragment.square.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.min

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class PagerSnapNoteLineLayout @JvmOverloads constructor(
    context: Context, 
    attrs: AttributeSet? = null, 
    defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr) {
    // An unspecified width is treated as practically unbounded.
    fun getAvailableWidth(widthMeasureSpec: Int): Int {
        val size = if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) 1000000 else MeasureSpec.getSize(widthMeasureSpec)
        return max(0, (size - this.getPaddingLeft()) - this.getPaddingRight())
    }

    /**
     * A GONE view and an empty or null text both count as having no text.
     */
    fun hasVisibleText(textView: TextView): Boolean {
        if (textView.getVisibility() != View.GONE) {
            return !TextUtils.isEmpty(textView.getText())
        }
        return false
    }

    /**
     * Natural single-line width: the text measured with the view's own paint, rounded up, plus
     * compound padding on both sides. For example, 87.2 px of text with 8 px on each side gives 88
     * + 16 = 104. A view without visible text reports 0, so the allocator sees hidden views as
     * taking no width.
     */
    fun getTextFullWidth(textView: TextView): Int {
        if (!hasVisibleText(textView)) {
            return 0
        }
        return textView.getCompoundPaddingLeft() + ceil(textView.getPaint().measureText(textView.getText().toString())).toInt() + textView.getCompoundPaddingRight()
    }

    /**
     * The cast assumes MarginLayoutParams, which checkLayoutParams and the generateLayoutParams
     * overrides provide for children added through the framework.
     */
    fun getChildHeightWithMargins(view: View): Int {
        if (view.getVisibility() == View.GONE) {
            return 0
        }

        val marginLayoutParams = view.getLayoutParams() as ViewGroup.MarginLayoutParams
        return view.getMeasuredHeight() + marginLayoutParams.topMargin + marginLayoutParams.bottomMargin
    }

    /**
     * allowZeroWidth lets the expand view still count its margins when it measures zero wide.
     * leftMarginOverride lets onMeasure drop the summary's gap when title or summary gets no
     * width.
     */
    fun getChildWidthWithMargins(view: View, allowZeroWidth: Boolean = false, leftMarginOverride: Int? = null): Int {
        if (view.getVisibility() == View.GONE || (!allowZeroWidth && view.getMeasuredWidth() <= 0)) {
            return 0
        }
        val marginLayoutParams = view.getLayoutParams() as ViewGroup.MarginLayoutParams
        return (leftMarginOverride ?: marginLayoutParams.leftMargin) + view.getMeasuredWidth() + marginLayoutParams.rightMargin
    }

    fun getChildLeftMargin(view: View): Int {
        return (view.getLayoutParams() as ViewGroup.MarginLayoutParams).leftMargin
    }

    // Centers the child vertically within the padded, margin-adjusted height.
    fun getChildTopOffset(view: View, marginLayoutParams: ViewGroup.MarginLayoutParams): Int {
        // Example: height 100, padding 10 top and bottom, no margins, child 30 tall gives 10 + (80
        // - 30) / 2 = 35. A child taller than the space is clamped to sit at top padding plus top
        // margin.
        return this.getPaddingTop() + marginLayoutParams.topMargin + max(0, ((this.getHeight() - this.getPaddingTop()) - this.getPaddingBottom()) - marginLayoutParams.topMargin - marginLayoutParams.bottomMargin - view.getMeasuredHeight()) / 2
    }

    /**
     * Returns the next free x, which is the right edge plus the right margin, so calls can be
     * chained. A GONE or zero-width view returns left unchanged and takes no space. Passing false
     * for applyLeftMargin drops the gap when nothing precedes the view.
     */
    fun layoutChildAtLeft(view: View, left: Int, applyLeftMargin: Boolean = true): Int {
        if (view.getVisibility() == View.GONE || view.getMeasuredWidth() <= 0) {
            return left
        }

        val marginLayoutParams = view.getLayoutParams() as ViewGroup.MarginLayoutParams
        val childLeft = left + (if (applyLeftMargin) marginLayoutParams.leftMargin else 0)
        val childTopOffset = getChildTopOffset(view, marginLayoutParams)
        view.layout(childLeft, childTopOffset, view.getMeasuredWidth() + childLeft, view.getMeasuredHeight() + childTopOffset)
        return childLeft + view.getMeasuredWidth() + marginLayoutParams.rightMargin
    }

    fun layoutChildAtEnd(view: View) {
        if (view.getVisibility() == View.GONE) {
            return
        }

        val marginLayoutParams = view.getLayoutParams() as ViewGroup.MarginLayoutParams
        // The view is right-aligned against the padding and right margin, but never starts left of
        // the left padding plus left margin. Example: width 300, right padding 12, no margins,
        // child 40 gives 300 - 12 - 40 = 248.
        val width =
            max(this.getPaddingLeft() + marginLayoutParams.leftMargin, (this.getWidth() - this.getPaddingRight()) - marginLayoutParams.rightMargin - view.getMeasuredWidth())
        val childTopOffset = getChildTopOffset(view, marginLayoutParams)
        view.layout(width, childTopOffset, view.getMeasuredWidth() + width, view.getMeasuredHeight() + childTopOffset)
    }

    fun measureChildAsGone(view: View) {
        // The view is measured to zero by zero so that stale sizes from an earlier visible state
        // do not enter the width and height sums.
        view.measure(MeasureSpec.makeMeasureSpec(0, 1073741824), MeasureSpec.makeMeasureSpec(0, 1073741824))
    }

    fun measureChildWithinWidth(view: View, maxWidth: Int, heightMeasureSpec: Int) {
        if (view.getVisibility() == View.GONE) {
            measureChildAsGone(view)
            return
        }
        val marginLayoutParams = view.getLayoutParams() as ViewGroup.MarginLayoutParams
        // The space left after horizontal margins is floored at 0. A fixed child width is capped
        // to it, so the child cannot overflow the row. Height comes from getChildMeasureSpec after
        // removing padding and vertical margins.
        val width = max(0, (maxWidth - marginLayoutParams.leftMargin) - marginLayoutParams.rightMargin)
        view.measure(
            MeasureSpec.makeMeasureSpec(
                if (marginLayoutParams.width >= 0) min(marginLayoutParams.width, width) else width,
                if (marginLayoutParams.width >= 0 || marginLayoutParams.width == -1) 1073741824 else Int.MIN_VALUE
            ),
            getChildMeasureSpec(heightMeasureSpec, this.getPaddingTop() + this.getPaddingBottom() + marginLayoutParams.topMargin + marginLayoutParams.bottomMargin, marginLayoutParams.height)
        )
    }

    fun measureTextWithinWidth(textView: TextView, width: Int, heightMeasureSpec: Int) {
        if (textView.getVisibility() == View.GONE) {
            measureChildAsGone(textView)
            return
        }
        val marginLayoutParams = textView.getLayoutParams() as ViewGroup.MarginLayoutParams
        // The width is imposed as given, with negatives clamped to 0. How text that does not fit
        // is shown depends on the TextView's own settings.
        textView.measure(
            MeasureSpec.makeMeasureSpec(max(0, width), 1073741824),
            getChildMeasureSpec(heightMeasureSpec, this.getPaddingTop() + this.getPaddingBottom() + marginLayoutParams.topMargin + marginLayoutParams.bottomMargin, marginLayoutParams.height)
        )
    }

    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val availableWidth = getAvailableWidth(widthMeasureSpec)
        // The expand view is measured first because its width with margins is subtracted before
        // the remaining width is split.
        measureChildWithinWidth(this.getExpandView(), availableWidth, heightMeasureSpec)
        val allocation = PagerSnapNoteLineWidthAllocator.allocate(
            max(0, availableWidth - getChildWidthWithMargins(this.getExpandView(), true)),
            getTextFullWidth(this.getTitleView()),
            getTextFullWidth(this.getSummaryView()),
            hasVisibleText(this.getTitleView()),
            hasVisibleText(this.getSummaryView()),
            getChildLeftMargin(this.getSummaryView())
        )
        measureTextWithinWidth(this.getTitleView(), allocation.titleWidth, heightMeasureSpec)
        measureTextWithinWidth(this.getSummaryView(), allocation.summaryWidth, heightMeasureSpec)
        // The summary's left margin counts only when both texts received width. For example, if
        // titleWidth is 0, the summary starts right at the padding with no gap.
        val summaryStartMargin = if (allocation.titleWidth <= 0 || allocation.summaryWidth <= 0) 0 else getChildLeftMargin(this.getSummaryView())
        // The desired width is the padding plus all three children with margins. The desired
        // height is the tallest child plus vertical padding. resolveSize reconciles both with the
        // parent's specs.
        setMeasuredDimension(
            resolveSize(this.getPaddingLeft() + this.getPaddingRight() + getChildWidthWithMargins(this.getTitleView()) + getChildWidthWithMargins(this.getSummaryView(), false, summaryStartMargin) + getChildWidthWithMargins(this.getExpandView(), true), widthMeasureSpec), 
            resolveSize(this.getPaddingTop() + this.getPaddingBottom() + max(getChildHeightWithMargins(this.getTitleView()), max(getChildHeightWithMargins(this.getSummaryView()), getChildHeightWithMargins(this.getExpandView()))), heightMeasureSpec)
        )
    }

    public override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        val layoutChildAtLeft = layoutChildAtLeft(this.getTitleView(), this.getPaddingLeft())
        // The summary's left margin is applied only when the title has a measured width, which
        // mirrors the measuring rule that drops the gap.
        layoutChildAtLeft(this.getSummaryView(), layoutChildAtLeft, this.getTitleView().getMeasuredWidth() > 0)
        // The expand view is placed independently at the right edge, whatever space the texts
        // used.
        layoutChildAtEnd(this.getExpandView())
    }

    public override fun checkLayoutParams(layoutParams: ViewGroup.LayoutParams?): Boolean {
        // Rejecting other types makes the framework convert them through generateLayoutParams, so
        // the MarginLayoutParams casts hold.
        return layoutParams is ViewGroup.MarginLayoutParams
    }

    public override fun generateDefaultLayoutParams(): ViewGroup.LayoutParams {
        return ViewGroup.MarginLayoutParams(-2, -2)
    }

    public override fun generateLayoutParams(attrs: AttributeSet?): ViewGroup.LayoutParams {
        return ViewGroup.MarginLayoutParams(this.getContext(), attrs)
    }

    /**
     * Existing width and height are kept, and margins start at zero. A null input falls back to
     * the default params.
     */
    public override fun generateLayoutParams(layoutParams: ViewGroup.LayoutParams?): ViewGroup.LayoutParams {
        if (layoutParams == null) {
            return generateDefaultLayoutParams()
        }
        return ViewGroup.MarginLayoutParams(layoutParams)
    }


    fun setTextOrHide(textView: TextView, charSequence: CharSequence?) {
        // Null becomes empty text, and empty text hides the view as GONE. hasVisibleText then
        // reports false, and the allocator gets zero width for that view.
        val str: String = charSequence?.toString() ?: ""

        textView.setText(str)
        if (str.isEmpty()) {
            textView.setVisibility(View.GONE)
        } else {
            textView.setVisibility(View.VISIBLE)
        }
    }

    fun getExpandView(): TextView {
        // The view is looked up on every call. Each of the three ids must exist among the
        // descendants, because the return type is non-null.
        return this.findViewById<TextView>(R.id.tv_pager_snap_note_expand)
    }

    fun getSummaryView(): TextView {
        return this.findViewById<TextView>(R.id.tv_pager_snap_note_summary)
    }

    private fun getTitleView(): TextView {
        return this.findViewById<TextView>(R.id.tv_pager_snap_note_title)
    }

    fun setTitleAndSummary(title: CharSequence?, summary: CharSequence?) {
        setTextOrHide(this.getTitleView(), title)
        setTextOrHide(this.getSummaryView(), summary)
        // The expand view is always made visible, whether or not either text is present.
        this.getExpandView().setVisibility(View.VISIBLE)
        // Requesting layout forces a new measure pass, so the width split reflects the new texts.
        this.requestLayout()
    }

    companion object

}
