package util.drawable

import android.graphics.drawable.Drawable

/** Tints the drawable in place with [color]. */
fun Drawable.tint(color: Int) {
    setTint(color)
}
