/*
 * Shows an error illustration fetched by URL through AUImage, so callers supply only the address.
 */
package com.alipay.multiplatform.kmp.widgets.antui.error

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.alipay.multiplatform.kmp.widgets.antui.image.AUImage
import x.m0.a1
import androidx.compose.ui.unit.Dp as h
import x.u0.i

// Error image loaded from a URL, 255 x 141 and clipped.
@Composable
fun AUNormalErrorView(url: String) {
    // Both sizes are literal dp values, not parameters, so every caller gets the same box.
    AUImage(
        modifier = x.s1.h.a(a1.p(Modifier, h(255f), h(141f)), i.i()),
        url = url,
        contentScale = x.j2.h.a.a(),
    )
}
