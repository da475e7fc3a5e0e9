/*
 * Render event carrying whether authorization held when the permission layer was dismissed.
 */
package com.pelrilia.leopard.flashApp.fragment.square.render.layer

import com.pelrilia.leopard.flashApp.fragment.square.render.RenderEvent

data class OnAuthPermissionLayerDismissed(val authorized: Boolean) : RenderEvent
