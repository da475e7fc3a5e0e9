package com.alipay.mobile.antui.badge;

/** Which corner of a text badge is drawn as an arrow (sharp) corner. */
public enum AUBadgeArrowEnum { STYLE_ARROW_NONE, STYLE_ARROW_LEFT, STYLE_ARROW_RIGHT }
