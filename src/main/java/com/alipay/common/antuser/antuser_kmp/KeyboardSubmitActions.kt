package com.alipay.common.antuser.antuser_kmp

import com.alipay.common.antuser.antuser_kmp.page.login.launchpage.inputphone.LaunchPhoneDataModel
import com.alipay.common.antuser.antuser_kmp.page.regist.main.phoneregister.RegisterInputDataModel
import kotlin.text.isBlank

/**
 * Keyboard submit action:
 * 1. When the user finishes input and taps the IME "Go/Search/Done",
 *    the system invokes keyboardSubmitActions.
 * 2. This usually represents "user confirms the current input and wants to continue".
 */
fun KeyboardSubmitActions(
    isSubmitting: x.b1.z3<Boolean>,
    length: x.b1.z3<RegisterInputDataModel>,
    presenter: RegisterInputPresenter,
    mText: x.b1.r1<x.c3.o0>,
    mInputKey: x.b1.r1<String>,
): x.v0.a0.() -> Unit = {
    // Keyboard submit
    if (!isSubmitting.value) {
        // Whitespace-only input counts as blank and is dropped without feedback. Nothing runs
        // while isSubmitting is true, so a repeated IME action cannot submit twice.
        if (mText.value.h().isBlank()) {
            // Blank input is ignored
        } else if (length.value.minContentLength > 0 && length.value.maxContentLength > 0 && (mText.value.h().length < length.value.minContentLength || mText.value.h().length > length.value.maxContentLength)) {
            // Length check failed
        } else {
            // Bounds apply only when both are positive. With min 11 and max 11, 10 or 12
            // characters are rejected. With max 0 any non-blank length passes.
            presenter.submit(mInputKey.value, mText.value.h())
        }
    }
}

// Login scene checks
/**
 * Submit action bound to the keyboard:
 * - Checks submission state, input emptiness, and input length.
 * - Calls presenter.submit(name, value) when validation succeeds.
 * - Ignores empty input and out-of-range input.
 */
fun KeyboardSubmitActions(
    isSubmitting: x.b1.z3<Boolean>,
    length: x.b1.z3<LaunchPhoneDataModel>,
    presenter: LaunchPhonePresenter,
    mText: x.b1.r1<x.c3.o0>,
    mInputKey: x.b1.r1<String>,
): x.v0.a0.() -> Unit = {
    // Keyboard submit
    if (!isSubmitting.value) {
        // Same rules as the register variant: blank input and submission in progress both skip.
        if (mText.value.h().isBlank()) {
            // Blank input is ignored
        } else if (length.value.minContentLength > 0 && length.value.maxContentLength > 0 && (mText.value.h().length < length.value.minContentLength || mText.value.h().length > length.value.maxContentLength)) {
            // Length check failed
        } else {
            // Reached only for non-blank input within range, or with either bound not positive.
            presenter.submit(mInputKey.value, mText.value.h())
        }
    }
}
