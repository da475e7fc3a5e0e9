/*
 * Styles share-panel views by casting each passed View to a specific shape or image type and
 * setting its corner radius, fill, stroke or tint; a view of any other type keeps its shape and
 * fill. Corner sizes come from dimension resources, so most methods need a view with resources
 * attached. applySheet can pass the same root on to applyTextColor, which walks the view tree
 * recursively and colors text and the close icon with ColorToken values. The object holds no
 * state, so calls can come in any order, but a later call overwrites what an earlier one set.
 */
package com.pelrilia.leopard.bizext.share

import android.content.res.ColorStateList
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.android.leopard.bizext.R
import com.pelrilia.leopard.token.ColorToken
import com.pelrilia.leopard.view.RoundImageView
import com.pelrilia.leopard.view.ShapeFrameLayout
import com.pelrilia.leopard.view.ShapeLinearLayout
import com.pelrilia.leopard.view.ShapeRelativeLayout
import com.pelrilia.leopard.view.ShapeTextView

/**
 * 分享面板各部件的 shape 圆角/色值配置。
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext", ExportJarName = "api", Level = "product", Product = "默认业务")
object ShareShapeStyleHelper {

    /**
     * 白色卡片：四角统一圆角 + 白填充 + 可选描边（COLOR_LINE_LIGHT，1px）。
     *
     * 跟 [applySheet] 的差异——
     *   - applySheet 处理 ShapeRelativeLayout / ShapeLinearLayout 的圆角 + sheet 底色，并可对子 view 着色；
     *     这里只处理 ShapeFrameLayout，不动文本色。
     */
    fun applyWhiteFrame(view: View?, cornerDimen: Int = R.dimen.dp_12, withStroke: Boolean = false) {
        if (view == null) return
        val res = view.resources ?: return
        // getDimensionPixelSize converts the dimension to a whole pixel count, which is the
        // integer radius the Shape* setters take.
        val corner = res.getDimensionPixelSize(cornerDimen)
        val sfl = view as? ShapeFrameLayout ?: return
        sfl.setRoundCorner(corner)
        sfl.setSolidColor(0xFFFFFFFF.toInt())
        // When withStroke is false, no stroke call is made, so a stroke set earlier on the same
        // view is not cleared.
        if (withStroke) {
            sfl.setStrokeColor(ColorToken.COLOR_LINE_LIGHT.getColor())
            sfl.setStrokeWidth(1)
        }
    }

    /**
     * "分享" 主按钮：圆角 + 深色填充（COLOR_BUTTON_TOP）。
     */
    fun applyActionButton(view: View?) {
        if (view == null) return
        val res = view.resources ?: return
        val corner = res.getDimensionPixelSize(R.dimen.dp_24)
        val sfrl = view as? ShapeRelativeLayout ?: return
        sfrl.setRoundCorner(corner)
        sfrl.setSolidColor(ColorToken.COLOR_BUTTON_TOP.getColor())
    }

    /**
     * "编辑封面" 次按钮：深色填充 + 描边 + 圆角。
     */
    fun applyEditCoverButton(view: View?) {
        if (view == null) return
        val stv = view as? ShapeTextView ?: return
        val res = stv.resources
        val corner = res.getDimensionPixelSize(R.dimen.dp_29)
        stv.setRoundCorner(corner)
        // Fill and stroke are fixed ARGB literals rather than tokens; the stroke is white with
        // alpha 0x1A, about 10% opacity.
        stv.setSolidColor(0xFF2B2D33.toInt())
        stv.setStrokeColor(0x1AFFFFFF)
        // 描边 0.5dp（按屏幕像素密度换算）
        val density: Float = res.displayMetrics.density.toFloat()
        // 0.5dp is truncated to whole pixels, with a floor of 1px. For example, density 3.0 gives
        // 1 * 3.0 * 0.5 = 1.5, which becomes 1px.
        stv.setStrokeWidth((1 * density * 0.5f).toInt().coerceAtLeast(1))
    }

    /**
     * RoundImageView 圆角化；cornerDimen 为 dimen 资源 id（如 R.dimen.dp_12）。
     */
    fun applyRoundCorner(view: View?, cornerDimen: Int) {
        if (view == null) return
        val res = view.resources ?: return
        // getDimension keeps the fractional pixel value, which matches the Float radius
        // RoundImageView takes, unlike the rounded int used for the Shape* views.
        val px = res.getDimension(cornerDimen)
        val riv = view as? RoundImageView ?: return
        riv.setCornerRadius(px)
    }

    /**
     * 直接以像素设置 RoundImageView 圆角。
     */
    fun applyRoundCornerPx(view: View?, radiusPx: Float) {
        // A null view also fails the safe cast, so this one cast covers the null case.
        val riv = view as? RoundImageView ?: return
        riv.setCornerRadius(radiusPx)
    }

    /**
     * 分享 sheet 容器：圆角 + COLOR_BG_SHEET 填充，可选对子 view 的文本/关闭图标着色。
     * 传 ShapeRelativeLayout 时给顶部圆角；传 ShapeLinearLayout 时给四角圆角。
     */
    fun applySheet(view: View?, cornerDimen: Int = R.dimen.dp_24, withTextColor: Boolean = true) {
        if (view == null) return
        val res = view.resources ?: return
        val corner = res.getDimensionPixelSize(cornerDimen)
        // Only these two container types are reshaped; any other view keeps its fill, but the text
        // coloring below still runs on it.
        when (view) {
            is ShapeRelativeLayout -> {
                // The first two corner arguments get the radius and the last two get 0, so only
                // one edge is rounded.
                view.setRoundCorner(corner, corner, 0, 0)
                view.setSolidColor(ColorToken.COLOR_BG_SHEET.getColor())
            }
            is ShapeLinearLayout -> {
                view.setRoundCorner(corner)
                view.setSolidColor(ColorToken.COLOR_BG_SHEET.getColor())
            }
        }
        if (withTextColor) applyTextColor(view)
    }

    fun applyTextColor(root: View?) {
        if (root == null) return
        val res = root.resources ?: return
        // 文案与分享标题相同的文本=primary、其余文本=body、关闭图标=icon.caption
        val shareText: String = try {
            res.getString(R.string.app_wall_share)
        } catch (_: Throwable) {
            ""
        }
        // The colors are resolved once here and passed down, so the recursion does not read the
        // tokens again for every view.
        applyTextColorTraverse(
            shareText,
            ColorToken.COLOR_TEXT_PRIMARY.getColor(),
            ColorToken.COLOR_TEXT_BODY.getColor(),
            ColorToken.COLOR_ICON_CAPTION.getColor(),
            root
        )
    }

    private fun applyTextColorTraverse(
        shareText: String?,
        primaryColor: Int,
        bodyColor: Int,
        iconCaptionColor: Int,
        view: View?
    ) {
        if (view == null) return
        when (view) {
            is TextView -> {
                // The match is exact and case-sensitive, so a TextView whose text only contains
                // the title gets the body color.
                view.setTextColor(if (view.text?.toString() == shareText) primaryColor else bodyColor)
            }
            is ImageView -> if (view.id == R.id.iv_share_close) {
                view.imageTintList = ColorStateList.valueOf(iconCaptionColor)
            }
            is ViewGroup -> for (i in 0 until view.childCount) applyTextColorTraverse(
                shareText,
                primaryColor,
                bodyColor,
                iconCaptionColor,
                view.getChildAt(i)
            )
        }
    }
}
