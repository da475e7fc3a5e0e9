package com.alipay.multiplatform.kmp.widgets.antui.text

/** One parsed piece of AURichText's HTML: a run of styled text (TextElement) or an inline image (ImageElement). */
public sealed class Element
