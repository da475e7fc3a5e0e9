/*
 * Wraps another Drawable and draws it translated vertically by offsetY pixels, forwarding alpha,
 * color filter, bounds, padding, state, visibility and intrinsic size to that delegate. Each
 * override first reads the shared static changeQuickRedirect; when it is set and PatchProxy
 * reports the call as supported, the proxied result is returned in place of the method body. draw
 * copies this drawable's bounds onto the delegate before drawing, so the delegate fills the same
 * rectangle and only the canvas translation moves it. Opacity is always TRANSLUCENT unless a
 * proxied call answers instead.
 */
package com.pelrilia.leopard.view

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product", Product = "默认业务"
)
/**
 * offsetY is in canvas pixels: with bounds (0, 0, 100, 40) and offsetY 10 the delegate paints over
 * y 10..50, so the drawn area reaches offsetY past this drawable's own bounds.
 */
class OffsetDrawable(private val delegate: Drawable, private var offsetY: Int) : Drawable() {

    companion object {
        /**
         * Static and shared by every instance; while it is null, every method runs only its own
         * body.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun draw(canvas: Canvas) {
        val redirect = changeQuickRedirect
        // PatchProxy receives the argument, this instance, the redirect, a method key and the
        // parameter and return types; a supported result means draw does nothing further.
        if (redirect != null && PatchProxy.proxy(canvas, this, redirect, "1", Canvas::class.java, Void.TYPE).isSupported) {
            return
        }
        // The save/restore pair keeps the translation from affecting anything drawn on this canvas
        // afterwards.
        canvas.save()
        canvas.translate(0f, offsetY.toFloat())
        // Reassigned on each draw so that the delegate uses this drawable's current rectangle even
        // if its own bounds were changed elsewhere.
        delegate.bounds = bounds
        delegate.draw(canvas)
        canvas.restore()
    }

    override fun setAlpha(alpha: Int) {
        val redirect = changeQuickRedirect
        if (redirect != null && PatchProxy.proxy(alpha, this, redirect, "8", Int::class.javaPrimitiveType, Void.TYPE).isSupported) {
            return
        }
        delegate.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        val redirect = changeQuickRedirect
        if (redirect != null && PatchProxy.proxy(colorFilter, this, redirect, "10", ColorFilter::class.java, Void.TYPE).isSupported) {
            return
        }
        delegate.colorFilter = colorFilter
    }

    override fun getOpacity(): Int {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val result = PatchProxy.proxy(this, redirect, "4", Int::class.javaPrimitiveType)
            if (result.isSupported) {
                // The proxied value is cast directly, so the proxy has to supply an Int here.
                return result.result as Int
            }
        }
        // Fixed regardless of the delegate's real opacity, so a parent never treats this drawable
        // as opaque.
        return PixelFormat.TRANSLUCENT
    }

    override fun getIntrinsicWidth(): Int {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val result = PatchProxy.proxy(this, redirect, "3", Int::class.javaPrimitiveType)
            if (result.isSupported) {
                return result.result as Int
            }
        }
        // The offset is not added: a 24x24 delegate with offsetY 8 still reports 24 by 24.
        return delegate.intrinsicWidth
    }

    override fun getIntrinsicHeight(): Int {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val result = PatchProxy.proxy(this, redirect, "2", Int::class.javaPrimitiveType)
            if (result.isSupported) {
                return result.result as Int
            }
        }
        return delegate.intrinsicHeight
    }

    override fun setBounds(left: Int, top: Int, right: Int, bottom: Int) {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            // Arguments first, then their types, then the return type
            val args = arrayOf<Any?>(
                left, top, right, bottom,
                Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                Void.TYPE
            )
            // The array form of proxy is used because the four values and their types are packed
            // together; a supported call leaves both this drawable's and the delegate's bounds
            // unchanged.
            if (PatchProxy.proxy(args, this, redirect, "9").isSupported) {
                return
            }
        }
        // super runs first so this drawable's own bounds are updated, then the delegate receives
        // the same unshifted rectangle.
        super.setBounds(left, top, right, bottom)
        delegate.setBounds(left, top, right, bottom)
    }

    override fun getPadding(padding: Rect): Boolean {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val result = PatchProxy.proxy(padding, this, redirect, "5", Rect::class.java, Boolean::class.javaPrimitiveType)
            if (result.isSupported) {
                return result.result as Boolean
            }
        }
        // Padding comes straight from the delegate and takes no account of the offset.
        return delegate.getPadding(padding)
    }

    override fun setState(stateSet: IntArray): Boolean {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val result = PatchProxy.proxy(stateSet, this, redirect, "11", IntArray::class.java, Boolean::class.javaPrimitiveType)
            if (result.isSupported) {
                return result.result as Boolean
            }
        }
        // The delegate's result, true when its appearance changed, is passed back unchanged.
        return delegate.setState(stateSet)
    }

    override fun getState(): IntArray {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val result = PatchProxy.proxy(this, redirect, "6", IntArray::class.java)
            if (result.isSupported) {
                return result.result as IntArray
            }
        }
        return delegate.getState()
    }

    override fun setVisible(visible: Boolean, restart: Boolean): Boolean {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            // Arguments first, then their types, then the return type
            val args = arrayOf<Any?>(
                visible, restart,
                Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType
            )
            val result = PatchProxy.proxy(args, this, redirect, "12")
            if (result.isSupported) {
                return result.result as Boolean
            }
        }
        // Only the delegate's visibility is changed; super.setVisible is not called.
        return delegate.setVisible(visible, restart)
    }

    override fun isStateful(): Boolean {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val result = PatchProxy.proxy(this, redirect, "7", Boolean::class.javaPrimitiveType)
            if (result.isSupported) {
                return result.result as Boolean
            }
        }
        // A host View pushes state changes to this wrapper only if the delegate reacts to them.
        return delegate.isStateful
    }

}
