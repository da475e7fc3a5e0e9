/*
 * Implements the video view model's Callback interface without declaring any members of its own.
 */
package com.alipay.android.phone.lens.emerald;

public final class VideoViewModelCallback implements EmeraldEyesVideoViewModel.Callback
{
}
