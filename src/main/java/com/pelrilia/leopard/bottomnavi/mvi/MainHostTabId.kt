/*
 * Declares MainHostTabId as an object with no members or state.
 */
package com.pelrilia.leopard.bottomnavi.mvi

object MainHostTabId
