/*
 * Render event carrying a mutable muted flag, false by default.
 */
package com.pelrilia.leopard.flashApp.fragment.square.render.layer

import com.pelrilia.leopard.flashApp.fragment.square.render.RenderEvent

class MuteStateEvent : RenderEvent {
    var muted = false
}
