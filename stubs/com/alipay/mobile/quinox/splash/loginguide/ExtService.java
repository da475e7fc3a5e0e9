/*
 * Stand-in for the sign-in SDK's intent keys (the sign-in is not rebuilt): the extra that marks a
 * start asking for the face check of a risky login.
 */
package com.alipay.mobile.quinox.splash.loginguide;

public class ExtService {
    public static final String EXTRA_NEED_INTELLIGENT_ALIVETYLE = "need_intelligent_alivetyle";
}
