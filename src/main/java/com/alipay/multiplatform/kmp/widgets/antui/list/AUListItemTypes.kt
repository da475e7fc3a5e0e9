package com.alipay.multiplatform.kmp.widgets.antui.list

/** What a list item shows on its right side. */
enum class RightContentType { RIGHT_TEXT_ARROW, RIGHT_TEXT_PRIMARY, RIGHT_TEXT_PRIMARY_ARROW, RIGHT_CHECK, RIGHT_BUTTON }

/** Where a list item sits in its group (rounded corners, divider). */
enum class PositionStyle { NONE, NORMAL, TOP, CENTER, BOTTOM, LINE }

/** Where a list item's custom image goes. */
enum class CustomImageViewType { NONE, LEFT, CENTER, CENTER_ASSIT, RIGHT }
