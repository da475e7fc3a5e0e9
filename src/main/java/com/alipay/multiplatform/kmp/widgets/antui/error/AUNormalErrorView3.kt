/*
 * Resource-based counterpart of the URL overload, passing a bundled DrawableResource to AUImage in
 * place of an address.
 */
package com.alipay.multiplatform.kmp.widgets.antui.error

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.alipay.multiplatform.kmp.widgets.antui.image.AUImage
import org.jetbrains.compose.resources.DrawableResource
import x.m0.a1
import androidx.compose.ui.unit.Dp as h
import x.u0.i

// Error image from a drawable resource, 255 x 141 and clipped.
@Composable
fun AUNormalErrorView(resource: DrawableResource) {
    // The modifier and content scale match the URL overload exactly, so both variants lay out the
    // same.
    AUImage(
        modifier = x.s1.h.a(a1.p(Modifier, h(255f), h(141f)), i.i()),
        resource = resource,
        contentScale = x.j2.h.a.a(),
    )
}
