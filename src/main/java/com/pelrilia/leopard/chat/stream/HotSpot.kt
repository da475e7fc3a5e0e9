/*
 * Mutable holder pairing four edge coordinates of a region with href and text strings.
 */
package com.pelrilia.leopard.chat.stream

public class HotSpot() {
    var bottom = 0f
    var href: String = ""
    var left: Float = 0f
    var right: Float = 0f
    var text: String = ""
    var top: Float = 0f
}
