/*
 * Drives a drag-helper callback set for one of two drag layouts, and gathers static helpers used
 * on the same screen. DragLayoutController reads layoutType to choose ViewDragLayout (0) or
 * ViewDragLayoutV2 (any other value), and casts parentLayout again on every call. Dragged tops are
 * clamped between 0 and the screen height minus the layout's animAreaHeight. Moves are forwarded
 * to the layout's dragCallback, and a release is judged by whether the view ended within 100 dp of
 * that resting top. The companion holds the helpers: gradient border drawing, an overscrolling
 * LazyColumn, Torch tracking binders, logging, view visibility, and screen size and inset queries,
 * several of them switched by ConfigService flags.
 */
package com.alipay.android.phone.wallet.openplatformapp_kmp

import android.app.Activity
import android.content.Context
import android.os.Build
import android.util.DisplayMetrics
import android.view.View
import android.widget.RelativeLayout
import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathOperation
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.clipPath
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.alipay.android.phone.torchlog.alipay.Torch
import com.alipay.android.phone.wallet.openplatformapp_kmp.biz.activity.AtticActivity
import com.alipay.android.phone.wallet.openplatformapp_kmp.biz.layout.ViewDragLayout
import com.alipay.android.phone.wallet.openplatformapp_kmp.biz.layout.ViewDragLayoutV2
import com.alipay.mobile.antui.utils.ToolUtils
import com.alipay.mobile.common.compat.DisplayMetricsCompat
import com.alipay.mobile.common.logging.LogCatLog
import com.alipay.multiplatform.kmp.service.config.ConfigService

/**
 * Callers must pass a ViewDragLayout when layoutType is 0 and a ViewDragLayoutV2 otherwise,
 * because a mismatch throws ClassCastException at the first cast. The controller keeps no state of
 * its own and reads animAreaHeight, dragHelper and the callbacks from the layout each time.
 */
class DragLayoutController(
    private val parentLayout: RelativeLayout,
    private val layoutType: Int
) {

    /**
     * Keeps a proposed top within 0..screenHeight - animAreaHeight, the same resting top that
     * onViewReleased uses. Example: a 2400 px screen and animAreaHeight 600 give maxTop 1800, so
     * 2000 becomes 1800, -5 becomes 0 and 900 passes through. The upper bound is tested first, so
     * a negative maxTop would itself be returned for any larger top.
     */
    fun clampDragTop(child: View, top: Int): Int {
        if (layoutType != 0) {
            val maxTop = getScreenHeight(parentLayout.context) - (parentLayout as ViewDragLayoutV2).animAreaHeight
            if (top > maxTop) {
                return maxTop
            }
            if (top < 0) {
                return 0
            }
        } else {
            val maxTop = getScreenHeight(parentLayout.context) - (parentLayout as ViewDragLayout).animAreaHeight
            if (top > maxTop) {
                return maxTop
            }
            if (top < 0) {
                return 0
            }
        }
        return top
    }

    /**
     * Both the X and Y queries return the layout's dragHelper.dragRange, and neither reads the
     * child argument.
     */
    fun getDragPositionX(child: View): Int {
        return if (layoutType != 0) (parentLayout as ViewDragLayoutV2).dragHelper.dragRange else (parentLayout as ViewDragLayout).dragHelper.dragRange
    }

    fun getDragPositionY(child: View): Int {
        return if (layoutType != 0) (parentLayout as ViewDragLayoutV2).dragHelper.dragRange else (parentLayout as ViewDragLayout).dragHelper.dragRange
    }

    /**
     * Only top reaches the layout's dragCallback, and only when a callback is set; dy is only
     * logged. The two branches differ only in the cast.
     */
    fun onViewPositionChanged(changedView: View, top: Int, dy: Int) {
        if (layoutType != 0) {
            logDebug("setDragCallback top $top}")
            logDebug("setDragCallback dy $dy}")
            (parentLayout as ViewDragLayoutV2).dragCallback?.invoke(top)
        } else {
            logDebug("setDragCallback top $top}")
            logDebug("setDragCallback dy $dy}")
            (parentLayout as ViewDragLayout).dragCallback?.invoke(top)
        }
    }

    /**
     * On the V2 layout a release is only reported to releasedCallback, while on the original
     * layout the controller also settles the view. Each path acts only when the released view
     * carries its layout's fixed id, and both invalidate the layout afterwards.
     */
    fun onViewReleased(releasedChild: View) {
        if (layoutType != 0) {
            val layout = parentLayout as ViewDragLayoutV2
            if (releasedChild.id == 1025703950) {
                // startTop is the resting top, screen height minus animAreaHeight, and matches the
                // upper bound in clampDragTop.
                val startTop = getScreenHeight(layout.context) - layout.animAreaHeight
                logDebug("onViewReleased starttop $startTop")
                logDebug("onViewReleased top ${releasedChild.top}")
                logDebug("onViewReleased translationY ${releasedChild.translationY}")
                // releasedCallback 为 lateinit，未设置时不回调
                val releasedCallback = try {
                    layout.releasedCallback
                } catch (e: UninitializedPropertyAccessException) {
                    null
                }
                if (releasedCallback != null) {
                    // A release within 100 dp above the resting top reports true, and a farther
                    // one reports false. Example: startTop 1800 at density 3 gives a 300 px
                    // threshold, so top 1600 (gap 200) reports true and top 1000 (gap 800) reports
                    // false. Nothing slides on this path.
                    if (startTop - releasedChild.top < dpToPx(100, layout.context)) {
                        releasedCallback(true)
                    } else {
                        releasedCallback(false)
                    }
                }
            }
            layout.invalidate()
            // Returning here keeps the V2 layout from reaching the ViewDragLayout cast below.
            return
        }
        val layout = parentLayout as ViewDragLayout
        if (releasedChild.id == 1025703945) {
            val startTop = getScreenHeight(layout.context) - layout.animAreaHeight
            logDebug("onViewReleased starttop $startTop")
            logDebug("onViewReleased top ${releasedChild.top}")
            logDebug("onViewReleased translationY ${releasedChild.translationY}")
            // Clearing translationY first means the slide works from the view's laid-out top
            // alone.
            releasedChild.translationY = 0f
            // Uses the same 100 dp rule as the V2 path, but here the controller moves the view. A
            // short drag springs back to startTop, while a longer one slides to top 0 and then
            // fires releasedCallback if one is set. With startTop 1800 and a 300 px threshold, top
            // 1600 returns to 1800 and top 1000 goes to 0.
            if (startTop - releasedChild.top < dpToPx(100, layout.context)) {
                layout.dragHelper.smoothSlideTo(startTop)
            } else {
                layout.dragHelper.smoothSlideTo(0)
                layout.releasedCallback?.invoke()
            }
        }
        layout.invalidate()
    }

    fun onDragStateChanged(state: Int) {
        // 拖动状态变化时不做处理
    }

    companion object {

        /**
         * 计算拖动透明度
         * @param dragDistance 拖动距离
         * @param maxDragDistance 最大拖动距离
         * @return 透明度值
         */
        @JvmStatic
        fun calcDragAlpha(dragDistance: Float, maxDragDistance: Float): Float {
            // A non-positive maximum returns the fully dragged value 0.1 and also avoids dividing
            // by zero.
            if (maxDragDistance <= 0) return 0.1f
            val ratio = (dragDistance / maxDragDistance).coerceIn(0f, 1f)
            // Blends linearly from 0.5 at rest to 0.1 at or past full drag. Distance 50 of 100
            // gives ratio 0.5 and alpha 0.5*0.5 + 0.1*0.5 = 0.3, and a negative distance clamps to
            // 0.5.
            return 0.5f * (1f - ratio) + 0.1f * ratio
        }

        /**
         * 在圆角边框区域内绘制四条渐变边
         * @param areaSize 绘制区域尺寸
         * @param cornerRadius 圆角半径
         * @param borderWidth 边框宽度
         * @param topLeftColor 左上颜色
         * @param topRightColor 右上颜色
         * @param bottomRightColor 右下颜色
         * @param bottomLeftColor 左下颜色
         */
        @JvmStatic
        fun DrawScope.drawComplexGradient(
            areaSize: Size,
            cornerRadius: Float,
            borderWidth: Float,
            topLeftColor: Color,
            topRightColor: Color,
            bottomRightColor: Color,
            bottomLeftColor: Color
        ) {
            val borderPath = Path().apply {
                addRoundRect(RoundRect(0f, 0f, areaSize.width, areaSize.height))
            }
            val outerPath = Path().apply {
                addRoundRect(
                    RoundRect(
                        0f, 0f, areaSize.width, areaSize.height,
                        topLeftCornerRadius = CornerRadius(cornerRadius, cornerRadius),
                        topRightCornerRadius = CornerRadius(cornerRadius, cornerRadius),
                        bottomRightCornerRadius = CornerRadius(cornerRadius, cornerRadius),
                        bottomLeftCornerRadius = CornerRadius(cornerRadius, cornerRadius)
                    )
                )
            }
            // The inner rectangle is inset by borderWidth on every side but keeps the outer corner
            // radius, so the ring is borderWidth thick along the straight edges.
            val innerPath = Path().apply {
                addRoundRect(
                    RoundRect(
                        borderWidth, borderWidth, areaSize.width - borderWidth, areaSize.height - borderWidth,
                        topLeftCornerRadius = CornerRadius(cornerRadius, cornerRadius),
                        topRightCornerRadius = CornerRadius(cornerRadius, cornerRadius),
                        bottomRightCornerRadius = CornerRadius(cornerRadius, cornerRadius),
                        bottomLeftCornerRadius = CornerRadius(cornerRadius, cornerRadius)
                    )
                )
            }
            // 外圆角矩形减去内圆角矩形，得到边框区域
            borderPath.op(outerPath, innerPath, PathOperation.Difference)
            // Clipping to the ring lets each gradient be drawn as a plain rectangle, since only
            // the borderWidth band survives. The top and bottom strips run between the corners;
            // for width 300 and radius 24 that is x 24..276, 252 wide. The left and right strips
            // run the full height and so cover all four corners.
            clipPath(borderPath, ClipOp.Intersect) {
                val doubleRadius = 2 * cornerRadius
                drawRect(
                    brush = Brush.horizontalGradient(listOf(topLeftColor, topRightColor)),
                    topLeft = Offset(cornerRadius, 0f),
                    size = Size(areaSize.width - doubleRadius, cornerRadius)
                )
                drawRect(
                    brush = Brush.horizontalGradient(listOf(bottomLeftColor, bottomRightColor)),
                    topLeft = Offset(cornerRadius, areaSize.height - cornerRadius),
                    size = Size(areaSize.width - doubleRadius, cornerRadius)
                )
                // This strip has no topLeft, so it starts at the origin.
                drawRect(
                    brush = Brush.verticalGradient(listOf(topLeftColor, bottomLeftColor)),
                    size = Size(cornerRadius, areaSize.height)
                )
                drawRect(
                    brush = Brush.verticalGradient(listOf(topRightColor, bottomRightColor)),
                    topLeft = Offset(areaSize.width - cornerRadius, 0f),
                    size = Size(cornerRadius, areaSize.height)
                )
            }
        }

        /**
         * 创建复杂渐变背景修饰符
         */
        @JvmStatic
        fun Modifier.complexGradientBackground(): Modifier {
            val cornerRadius = 24.dp
            val borderWidth = 1.dp
            val startColor = Color(4283065764L)
            val midColor = Color(1277699157)
            val endColor = Color(1715155863)
            val alphaColor = Color(1277699157)
            val highFrame = Color(177910015)
            val standardFrame = Color(642278819)

            // With HOME_SECOND_FLOOR_UI_DOWNGRADE on (default off), a single two-color gradient
            // fills the whole background with no border. Otherwise ComplexGradientDrawer paints
            // behind the content using the frame and fill colors declared above. The flag is read
            // on every call.
            val isSecondFloorUiDowngrade = ConfigService.getConfigBoolean("HOME_SECOND_FLOOR_UI_DOWNGRADE", false)
            return if (isSecondFloorUiDowngrade) {
                // The infinite end offset makes the gradient run from the top-left to the
                // bottom-right corner of whatever size is drawn.
                this.background(
                    brush = Brush.linearGradient(
                        listOf(
                            Color(234881023),
                            Color(654311423),
                        ),
                        Offset(0f, 0f),
                        Offset(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY),
                    ),
                )
            } else {
                this.drawBehind(
                    ComplexGradientDrawer(
                        borderWidth, cornerRadius, highFrame, standardFrame,
                        startColor, midColor, endColor, alphaColor
                    )
                )
            }
        }

        @JvmStatic
        fun isComposeContextNullEnabled(): Boolean {
            // 读取配置开关，默认为关闭
            return ConfigService.getConfigBoolean("COMPOSE_CONTEX_NULL_RB", false)
        }

        /**
         * Returns -1 for a null context, and otherwise truncates dp times density toward zero; 100
         * dp at density 2.75 gives 275 px. onViewReleased takes its 100 dp threshold from this.
         */
        @JvmStatic
        fun dpToPx(dp: Int, context: Context?): Int {
            if (context == null) {
                return -1
            }
            val density = context.resources.displayMetrics.density
            return (dp * density).toInt()
        }

        /**
         * A LazyColumn that can be pulled past its ends. One Animatable offset is shared by two
         * users: the nested-scroll connection receives scroll events along with bottomOffset, the
         * list state and onScrollStop, and the offset modifier built from the same Animatable
         * moves the whole list.
         */
        @JvmStatic
        @Composable
        fun IOSOverscrollLazyColumn(
            modifier: Modifier,
            bottomOffset: Dp = 1080.dp,
            onScrollStop: (Float) -> Unit,
            reverseLayout: Boolean = false,
            verticalArrangement: Arrangement.Vertical,
            content: LazyListScope.() -> Unit
        ) {
            // COMPOSE_REMEMBER_SAVEABLE_RB picks the state holder. rememberLazyListState is
            // saveable, so the scroll position survives activity recreation, while plain remember
            // keeps it only across recompositions.
            val lazyListState = if (ConfigService.getConfigBoolean("COMPOSE_REMEMBER_SAVEABLE_RB", false)) {
                // 开关打开时使用 rememberLazyListState 保存列表状态
                rememberLazyListState()
            } else {
                remember { LazyListState() }
            }
            val overscrollOffset = remember { Animatable(0f) }
            val coroutineScope = rememberCoroutineScope()
            val lifecycleOwner = LocalLifecycleOwner.current
            // This is remembered without keys, so the connection keeps the first bottomOffset and
            // onScrollStop it was given, even if later recompositions pass new ones.
            val nestedScrollConnection = remember {
                OverscrollNestedScrollConnection(
                    overscrollOffset,
                    bottomOffset,
                    coroutineScope,
                    lazyListState,
                    onScrollStop
                )
            }
            // Unless HOME_SECOND_FLOOR_ON_STOP_SCROLL_RB is on, an OnStopScrollEffect built from
            // the lifecycle owner, scope and list state runs as a DisposableEffect. It is rebuilt
            // and restarted whenever any of those three change.
            if (!ConfigService.getConfigBoolean("HOME_SECOND_FLOOR_ON_STOP_SCROLL_RB", false)) {
                val onStopScrollEffect = remember(coroutineScope, lazyListState, lifecycleOwner) {
                    OnStopScrollEffect(lifecycleOwner, coroutineScope, lazyListState)
                }
                DisposableEffect(lifecycleOwner, onStopScrollEffect)
            }
            LazyColumn(
                modifier = modifier
                    .nestedScroll(nestedScrollConnection)
                    .offset(remember(overscrollOffset) { AnimatableOffsetProvider(overscrollOffset, 1) }),
                state = lazyListState,
                reverseLayout = reverseLayout,
                verticalArrangement = verticalArrangement,
                content = content,
            )
        }

        /**
         * Binds exposure tracking to this view with the given spm, an empty scm, no extra params
         * and manual spm on. bind is called last, after every field is set.
         */
        @JvmStatic
        fun View.trackViewEvent(spm: String) {
            Torch.forView(this).setSpm(spm).setScm("").setBizCode("ALIPAYHOME").addExtParam(emptyMap()).addManualSpm(true)
                .bind()
        }

        /**
         * Same binding, except that spm, scm and the extra params come from the TorchStyle.
         */
        @JvmStatic
        fun View.trackViewEvent(event: TorchStyle) {
            Torch.forView(this).setSpm(event.spm).setScm(event.scm).setBizCode("ALIPAYHOME")
                .addExtParam(event.ext).addManualSpm(true)
                .bind()
        }

        /**
         * Page-level binding that uses one fixed spm for whichever activity calls it.
         */
        @JvmStatic
        fun Activity.trackPageEvent() {
            Torch.forPage(this).setSpm("a14.b121952").setScm("").setBizCode("ALIPAYHOME").addExtParam(emptyMap())
                .addManualSpm(true).bind()
        }

        // 以接收者类名为 tag 输出日志
        @JvmStatic
        fun Any.logDebug(msg: String) {
            // javaClass is the runtime class, so calls inside the controller log under
            // DragLayoutController, while activity.logDebug in getRealMetrics2 logs under the
            // activity's class.
            LogCatLog.d(javaClass.name, msg)
        }

        @JvmStatic
        fun Any.logWarn(msg: String) {
            LogCatLog.w(javaClass.name, msg)
        }

        @JvmStatic
        fun View.findViewById(viewId: Int): View {
            // Inside this extension the member View.findViewById takes precedence, so the call
            // goes to the platform lookup instead of recursing.
            return findViewById(viewId)
        }

        @JvmStatic
        fun View.hide() {
            // GONE also frees the view's layout space, unlike INVISIBLE.
            this.setVisibility(View.GONE)
        }

        @JvmStatic
        fun View.show() {
            this.setVisibility(View.VISIBLE)
        }

        @Suppress("DEPRECATION")
        @JvmStatic
        fun getRealMetrics2(activity: Activity): DisplayMetrics {
            val displayMetrics = DisplayMetrics()
            activity.windowManager.defaultDisplay.getRealMetrics(displayMetrics)
            activity.logDebug("getRealMetrics ${displayMetrics.toString()}")
            return displayMetrics
        }

        /**
         * Returns -1 for a non-Activity context, which makes clampDragTop's and onViewReleased's
         * maxTop and startTop negative. On API 30+ the HOME_VOICE_UI_FIX_RB value must read "true"
         * (case-insensitive) to use the current window bounds; a missing value becomes "" and
         * therefore false. All other cases fall back to the real display height.
         */
        @JvmStatic
        fun getScreenHeight(context: Context): Int {
            if (context !is Activity) {
                return -1
            }
            return if (Build.VERSION.SDK_INT >= 30) {
                // 开关打开时使用当前窗口尺寸
                val config = ConfigServiceHelper.getConfigService()?.getConfig("HOME_VOICE_UI_FIX_RB")
                if ((config ?: "").toBoolean()) {
                    context.windowManager.currentWindowMetrics.bounds.height()
                } else {
                    getRealMetrics2(context).heightPixels
                }
            } else {
                getRealMetrics2(context).heightPixels
            }
        }

        /**
         * Looks up the platform dimen by name and returns 0 when the identifier is not found.
         */
        @JvmStatic
        fun getNavigationBarHeight(context: Context): Int {
            // 获取导航栏高度
            val navigationBarHeightId = context.resources.getIdentifier("navigation_bar_height", "dimen", "android")
            return if (navigationBarHeightId > 0) {
                context.resources.getDimensionPixelSize(navigationBarHeightId)
            } else {
                0
            }
        }

        /**
         * Returns -1 for a non-Activity context. Otherwise it returns the DisplayMetricsCompat
         * screen height plus the status bar height, which is 0 when that dimen is missing. The
         * ToolUtils height and the navigation bar height are computed only for the log line.
         */
        @JvmStatic
        fun getTopInset(context: Context): Int {
            if (context !is Activity) {
                return -1
            }
            val screenWidthAndHeight = DisplayMetricsCompat.getScreenWidthAndHeight(context)
            val screenWidthHeight = ToolUtils.getScreenWidth_Height(context)
            val statusBarHeightId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
            val statusBarHeight = if (statusBarHeightId > 0) context.resources.getDimensionPixelSize(statusBarHeightId) else 0
            context.logDebug("navigationBarHeight ${getNavigationBarHeight(context)} +  + heignt2 ${screenWidthHeight[1]}. pair ${screenWidthAndHeight.second} getStatusHeight $statusBarHeight")
            // 屏幕高度加状态栏高度
            return (screenWidthAndHeight.second as Number).toInt() + statusBarHeight
        }

        /**
         * Returns the first TorchStyle whose viewType matches, or null for an empty list or no
         * match.
         */
        @JvmStatic
        fun findTrackByViewType(tracks: List<TorchStyle>, viewType: ViewType2): TorchStyle? {
            return tracks.firstOrNull { it.viewType == viewType }
        }

        /**
         * On API 30+ this is the current window's bounds width. Older releases use
         * Display.getMetrics, which reports the app's display area rather than the real
         * full-screen size.
         */
        @JvmStatic
        fun getScreenWidth(activity: AtticActivity): Int {
            return if (Build.VERSION.SDK_INT >= 30) {
                activity.windowManager.currentWindowMetrics.bounds.width()
            } else {
                DisplayMetrics().also {
                    @Suppress("DEPRECATION")
                    activity.windowManager.defaultDisplay.getMetrics(it)
                }.widthPixels
            }
        }
    }
}
