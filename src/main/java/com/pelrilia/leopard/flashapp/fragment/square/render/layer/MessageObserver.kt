/*
 * Holds an optional text callback; null means nothing is notified.
 */
package com.pelrilia.leopard.flashApp.fragment.square.render.layer

class MessageObserver {
    var listener:((text:String)->Unit)? = null
}
