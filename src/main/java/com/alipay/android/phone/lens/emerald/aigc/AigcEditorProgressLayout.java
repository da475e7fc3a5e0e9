/*
 * Shows the AIGC generation progress with a Lottie animation, a progress bar capped at 100, and
 * text that changes by stage. onFinishInflate has to bind the three children by id first.
 * bindAigcState then starts an async load of the animation, picked by aigc type. setProgress
 * starts or stops that animation and updates the bar and the text. If a child is missing,
 * setProgress logs a warning for it and skips it.
 */
package com.alipay.android.phone.lens.emerald.aigc;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alipay.android.phone.lens.emerald.widgets.anim.BaseMutableLottieView;
import com.alipay.android.phone.lens.emerald.widgets.anim.EmeraldEyesAigcEditorProgressAnimView;
import com.alipay.android.phone.lens.obfuscated.ActionClickListener;
import com.alipay.android.phone.lens.obfuscated.LottieInitCallback2;
import com.alipay.android.phone.lens.obfuscated.PlayingRunnable;
import com.alipay.mobile.beehive.lottie.BeeLottiePlayer;
import com.alipay.mobile.beehive.lottie.BeeLottiePlayerBuilder;
import com.alipay.mobile.beehive.lottie.player.LottiePlayer;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.scan.ui.ScanBizType;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public final class AigcEditorProgressLayout extends FrameLayout {
   private static final String TAG = "AigcEditorProgressLayout";
   
   public static final int MODE_DEFAULT = 0;
   
   public EmeraldEyesAigcEditorProgressAnimView animView;
   
   public ProgressBar progressBar;
   
   public TextView progressText;
   
   public AigcEditorProgressLayout(Context context, AttributeSet attrs) {
      super(context, attrs, 0);
      //block
      this.setOnClickListener(new ActionClickListener(0));
   }
   
   public void bindAigcState(IAigcStateModel aigcState) {
      if (this.animView != null) {
         // A null state leaves aigcType null, so the video animation resource is chosen.
         String aigcType = aigcState != null ? aigcState.getAigcType() : null;
         EmeraldEyesAigcEditorProgressAnimView view = this.animView;
         LogCatLog.d("EmeraldEyesAigcEditorProgressAnimView", "initWithAigcType, aigcType=" + aigcType);
         // pick the lottie resource by aigc type
         String djangoId = "IMAGE".equals(aigcType) ? "A*-RxPTLGzU7UAAAAAQGAAAAgAegJ2AQ" : "A*K3kdTb_KMIcAAAAAAAAAAAAAegJ2AQ";
         LogCatLog.d("EmeraldEyesAigcEditorProgressAnimView", "init, hash=" + view.hashCode() + ", djangoId=" + djangoId + ", duration=3600");
         // The duration is written straight into the view as 3600 ms, matching the value logged
         // above.
         view.durationMillis = 3600L;
         view.setClipChildren(false);
         view.setClipToPadding(false);
         view.setWillNotDraw(false);
         BeeLottiePlayerBuilder builder = new BeeLottiePlayerBuilder().setContext(view.getContext())
             .setLottieDjangoId(TextUtils.isEmpty(djangoId) ? "" : djangoId).setPlaceHolderDjangoId(null).setRepeatCount(-1)
             .setBizId(ScanBizType.SCAN_EMERALD_EYES.toBizType())
             .setSource(ScanBizType.SCAN_EMERALD_EYES.toBizType())
             .setScene("EmeraldEyesAigcEditorProgressAnimView");
         if (!TextUtils.isEmpty(null)) {
            builder.setPlaceHolder(null);
         }
         // The player is set up asynchronously through this init callback. Until it finishes,
         // lottieView.player can still be null, which is why setProgress keeps a pending start
         // action.
         builder.setAnimationInitCallback(new LottieInitCallback2(view, builder, 0));
         builder.initLottieAnimationAsync();
      }
   }
   
   public void setProgress(int progress, String aigcType) {
      LogCatLog.d(TAG, "setProgress, aigcType=" + aigcType + ", progress=" + progress);
      
      BaseMutableLottieView lottieView = this.animView;
      if (lottieView != null) {
         // A progress strictly between 0 and 100 asks the animation to run. A progress of 0, 100
         // or more, or a negative value stops it.
         if (progress > 0 && progress < 100) {
            if (lottieView.pendingAction == null) {
               LottiePlayer player = lottieView.player;
               // A start is attempted only when nothing is already pending and the player is
               // absent or idle. If the player is still null, the start action is stored in
               // pendingAction to run once the player is ready.
               if (player == null || !player.isPlaying()) {
                  LogCatLog.i("EmeraldEyesAigcEditorProgressAnimView", "startAnimation");
                  lottieView.pendingAction = null;
                  BeeLottiePlayer beePlayer = lottieView.player;
                  PlayingRunnable startRunnable = lottieView.startAction;
                  if (beePlayer != null) {
                     startRunnable.run();
                  }
                  else {
                     // the player is not ready yet, start once it is
                     lottieView.pendingAction = startRunnable;
                  }
               }
            }
         }
         else {
            LogCatLog.i("EmeraldEyesAigcEditorProgressAnimView", "stopAnimation, immediately=false");
            // Clearing pendingAction makes sure a player that finishes loading later does not
            // start after a stop. stopAction runs only if a player exists.
            lottieView.pendingAction = null;
            if (lottieView.player != null) {
               lottieView.stopAction.run();
            }
         }
      }
      else {
         LogCatLog.w(TAG, "setProgress, mAnimView is null");
      }
      
      if (this.progressBar != null) {
         // The bar's maximum is set to 100 in onFinishInflate, so progress maps directly to a
         // percentage.
         this.progressBar.setProgress(progress);
      }
      else {
         LogCatLog.w(TAG, "setProgress, mProgressBar is null");
      }
      
      if (this.progressText != null) {
         String textContent;
         // There are three stages: below 33, from 33 to 65, and 66 or above. For example, 50 gives
         // stage two. "IMAGE" picks the image strings and any other type the video strings, with
         // progress as the format argument.
         if (progress < 33) {
            textContent = this.getResources().getString(
                TextUtils.equals("IMAGE", aigcType) ? R.string.emerald_eyes_aigc_editor_progress_text_stage1_image : R.string.emerald_eyes_aigc_editor_progress_text_stage1_video,
                progress);
         }
         else if (progress < 66) {
            textContent = this.getResources().getString(
                TextUtils.equals("IMAGE", aigcType) ? R.string.emerald_eyes_aigc_editor_progress_text_stage2_image : R.string.emerald_eyes_aigc_editor_progress_text_stage2_video,
                progress);
         }
         else {
            textContent = this.getResources().getString(
                TextUtils.equals("IMAGE", aigcType) ? R.string.emerald_eyes_aigc_editor_progress_text_stage3_image : R.string.emerald_eyes_aigc_editor_progress_text_stage3_video,
                progress);
         }
         this.progressText.setText(textContent);
      }
      else {
         LogCatLog.w(TAG, "setProgress, mTextView is null");
      }
   }
   
   @Override
   public void onFinishInflate() {
      super.onFinishInflate();
      LogCatLog.d(TAG, "onFinishInflate");
      
      this.animView = findViewById(R.id.aigc_editor_progress_anim);
      
      this.progressBar = findViewById(R.id.aigc_editor_progress_bar);
      // The layout must contain the progress bar and text children, because this method calls
      // methods on both without checking for null.
      this.progressBar.setMax(100);
      
      this.progressText = this.findViewById(R.id.aigc_editor_progress_text);
      Paint textPaint = this.progressText.getPaint();
      if (textPaint != null) {
         // The minimum width is the measured width of the stage-one video text formatted with 100,
         // rounded up. Shorter progress texts therefore never make the view narrower than that.
         String exampleText = this.getResources().getString(R.string.emerald_eyes_aigc_editor_progress_text_stage1_video, 100);
         float textWidth = textPaint.measureText(exampleText);
         LogCatLog.d(TAG, "onFinishInflate, measureText=" + textWidth);
         this.progressText.setMinWidth((int)Math.ceil(textWidth));
      }
      else {
         LogCatLog.w(TAG, "onFinishInflate, textPaint is null");
      }
   }
}
