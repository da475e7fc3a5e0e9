/*
 * Declares the default image load width and height, both 240.
 */
package com.alipay.multiplatform.kmp.widgets.antui.excutor.image

const val DEFAULT_LOAD_W = 240

const val DEFAULT_LOAD_H = 240
