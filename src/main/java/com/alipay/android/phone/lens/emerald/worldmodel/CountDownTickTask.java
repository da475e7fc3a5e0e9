/*
 * Runnable that refreshes a countdown label about once a second until the view model's play start
 * time. Each run first checks the view model's connecting flag and does nothing while it is set.
 * Otherwise it rounds the time left to whole seconds and writes a label into the fragment's text
 * view: two string resources with a bold two-digit count between them. It then reposts the view
 * model's shared tick task while any time remains.
 */
package com.alipay.android.phone.lens.emerald.worldmodel;

import android.graphics.Typeface;
import android.os.SystemClock;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;

import com.alipay.mobile.common.logging.LogCatLog;

import java.util.Locale;

public final class CountDownTickTask implements Runnable {
    public WorldModelViewModel viewModel;

    public CountDownTickTask(WorldModelViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void run() {
        WorldModelViewModel viewModel = this.viewModel;
        if (viewModel.mIsConnecting) {
            return;
        }

        // Adding 500 before dividing rounds to the nearest second. For example, 1499 ms left gives
        // 1999/1000 = 1, and 1500 ms gives 2. Once the start time has passed, the value turns
        // negative and is clamped to 0.
        final long remainingSeconds = Math.max(0, (viewModel.mPlayStartTimeMs - SystemClock.elapsedRealtime() + 500) / 1000);
        WorldModelFragment modelFragment = (WorldModelFragment) viewModel.mCallback;
        LogCatLog.d("WorldModelFragment", "onCountDownTick, remainingSeconds=" + remainingSeconds);
        if (modelFragment.mCountDownText != null) {
            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append(modelFragment.getString(698876194));
            int start = builder.length();
            builder.append(String.format(Locale.getDefault(), "%02d", remainingSeconds));
            builder.setSpan(new StyleSpan(Typeface.BOLD), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(modelFragment.getString(698876195));
            modelFragment.mCountDownText.setText(builder);
        } else {
            LogCatLog.w("WorldModelFragment", "onCountDownTick, mCountDownTextView is null");
        }
        if (remainingSeconds > 0) {
            // Reposts the view model's tick field rather than this instance, so removeCallbacks on
            // that field is what cancels the loop.
            viewModel.mMainHandler.postDelayed(viewModel.mCountDownTickTask, 1000L);
        }
    }
}
