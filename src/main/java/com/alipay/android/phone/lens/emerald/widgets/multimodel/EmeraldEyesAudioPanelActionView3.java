/*
 * Drives the status strip at the bottom of the audio panel, where one of four rows is shown at a
 * time: a loading spinner, a listening animation row, a tap-to-interrupt row, or an
 * icon-plus-message row. onFinishInflate binds the child views by id, attaches Torch tracking to
 * the interrupt row, picks the interrupt title, and ends with setActionState("nothing") so every
 * row starts hidden. Callers then drive the strip with state strings through setActionState, which
 * reads the network flags stored by setStateBadNetwork and setStateNoneNetwork to drop some
 * updates. setNoPermissionTipsEnabled decides how the missing-microphone state is worded, and none
 * of the setters redraws on its own.
 */
package com.alipay.android.phone.lens.emerald.widgets.multimodel;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alipay.android.phone.lens.R;
import com.alipay.android.phone.lens.emerald.utils.AutoTrackerUtils;
import com.alipay.android.phone.lens.emerald.widgets.anim.EmeraldEyesAudioPanelActionListeningAnimView3;
import com.alipay.android.phone.lens.obfuscated.ClickDispatcher;
import com.alipay.android.phone.lens.obfuscated.PermissionSpan;
import com.alipay.android.phone.lens.obfuscated.TextLayoutUtils;
import com.alipay.android.phone.lens.utils.AlipayUtils;
import com.alipay.android.phone.torchlog.alipay.Torch;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.antui.v2.load.AUV2LoadingView;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.pelrilia.leopard.mmkit.multimodal.KeyChainLogUtils;
import com.pelrilia.leopard.token.ColorToken;

import java.util.Objects;

/**
 * 语音面板底部状态视图
 * 
 */
@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public final class EmeraldEyesAudioPanelActionView3 extends FrameLayout {

	/**
	 * 事件监听
	 * 
	 */
	@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
	public interface Listener {

	}

	/**
	 * Shared by all instances and checked at the top of each public method: when it is non-null
	 * and PatchProxy.proxy reports the call as supported, the method returns at once and none of
	 * its own body runs.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;

	public Listener listener;

	/**
	 * Set in onFinishInflate and made visible only by the loading state; every other known state
	 * hides it and stops its animation.
	 */
	public AUV2LoadingView loadingView;

	/**
	 * Made visible only by listening_speech and listening_no_speech; every other known state hides
	 * it.
	 */
	public LinearLayout listeningContainer;

	/**
	 * Started only in listening_speech, and stopped only inside the listeningContainer null check,
	 * so it is never stopped when that container is unbound.
	 */
	public EmeraldEyesAudioPanelActionListeningAnimView3 listeningAnimView;

	public ImageView listeningIcon;

	/**
	 * Made visible only by the interrupt state; every other known state hides it and reports the
	 * change to Torch.
	 */
	public LinearLayout interruptContainer;

	/**
	 * Its text is set once in onFinishInflate from the duplex flag and is never changed by
	 * setActionState.
	 */
	public TextView titleView;

	/**
	 * Used by the hint and error states; its visibility and contents change only when it,
	 * statusIcon and messageView are all bound.
	 */
	public LinearLayout stateContainer;

	/**
	 * Made visible only by disconnected, limit_traffic, content_missed and bad_network; the other
	 * message states set it to GONE.
	 */
	public FrameLayout iconFrame;

	public ImageView statusIcon;

	public TextView messageView;

	/**
	 * While true, setActionState drops preparing, listening_speech, no_speech, interrupt,
	 * content_missed and muted.
	 */
	public boolean badNetwork;

	/**
	 * While true, setActionState drops the same states as badNetwork and also drops bad_network.
	 */
	public boolean noneNetwork;

	/**
	 * Read only when the no_audio_permission state is applied.
	 */
	public boolean noPermissionTipsEnabled;

	public Runnable noPermissionClickAction;

	/**
	 * On API 28 and later this is built with TextLayoutUtils.withMediumWeight from the default
	 * typeface; on older versions it is the platform DEFAULT_BOLD.
	 */
	public static final Typeface boldTypeface = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? TextLayoutUtils.withMediumWeight(Typeface.DEFAULT) : Typeface.DEFAULT_BOLD;

	/**
	 * @param context 上下文信息
	 * @param attrs 属性集
	 */
	public EmeraldEyesAudioPanelActionView3(final Context context, final AttributeSet attrs) {
		// Passes 0 as the default style attribute. The child fields stay null until
		// onFinishInflate runs, which is why setActionState null-checks most of them.
		super(context, attrs, 0);
	}

	/**
	 * @param state 面板状态
	 */
	public void setActionState(final String state) {
		// Same PatchProxy guard as the other public methods.
		if(changeQuickRedirect != null && PatchProxy.proxy(state, this, changeQuickRedirect, "3", String.class, void.class).isSupported){
			return;
		}
		// Logs the requested state together with both network flags before any filtering, so
		// dropped updates still show up in the log.
		LogCatLog.d("EmeraldEyesAudioPanelActionView", "setActionState, state=" + state + ", mBadNetwork=" + badNetwork + ", mNoneNetwork=" + noneNetwork);
		//弱网/无网时：
		//1）以下状态不更新；
		//2）当前为无网时，不更新为弱网状态；
		if ((badNetwork || noneNetwork) && (Objects.equals(state, "preparing") || Objects.equals(state, "listening_speech")
				|| Objects.equals(state, "no_speech")
				|| Objects.equals(state, "interrupt")
				|| Objects.equals(state, "content_missed")
				|| Objects.equals(state, "muted")
		)) {
			// For example, with badNetwork true and state "interrupt" the call ends here and the
			// strip keeps what it showed. States not in the list, such as loading,
			// listening_no_speech or disconnected, still go through.
			LogCatLog.d("EmeraldEyesAudioPanelActionView", "setActionState, return first");
			return;
		}
		// Only noneNetwork blocks bad_network. With badNetwork true and noneNetwork false,
		// bad_network passes both checks and shows the weak-network row. While noneNetwork is
		// true, a disconnected row stays and is not replaced by the weak-network one.
		if (noneNetwork && Objects.equals(state, "bad_network")) {
			LogCatLog.d("EmeraldEyesAudioPanelActionView", "setActionState, return second");
			return;
		}
		// A null state passes both filters, because Objects.equals accepts null, but this String
		// switch then throws NullPointerException, so callers must pass a non-null value. Each
		// case first hides the rows that do not belong to it and then shows its own.
		switch (state) {
		// Hides all four rows and stops both animations; onFinishInflate uses it for the initial
		// state.
		case "nothing":
			if (loadingView != null) {
				loadingView.setVisibility(View.INVISIBLE);
				loadingView.stopLoading();
			}
			if (listeningContainer != null) {
				listeningContainer.setVisibility(View.INVISIBLE);
				if (listeningAnimView != null) {
					listeningAnimView.stopLoading();
				}
			}
			// Torch.visibilityChanged is called after each of these hide steps, even when the row
			// was already invisible.
			if (interruptContainer != null) {
				interruptContainer.setVisibility(View.INVISIBLE);
				//通知埋点可见性变化
				Torch.visibilityChanged(interruptContainer);
			}
			if (stateContainer != null) {
				stateContainer.setVisibility(View.INVISIBLE);
			}
			break;
		case "loading":
			if (loadingView != null) {
				loadingView.setVisibility(View.VISIBLE);
				// Logged before startLoading is called, and only when loadingView is bound.
				KeyChainLogUtils.logInfo("设置底部文案:加载中");
				loadingView.startLoading();
			}
			if (listeningContainer != null) {
				listeningContainer.setVisibility(View.INVISIBLE);
				if (listeningAnimView != null) {
					listeningAnimView.stopLoading();
				}
			}
			if (interruptContainer != null) {
				interruptContainer.setVisibility(View.INVISIBLE);
				//通知埋点可见性变化
				Torch.visibilityChanged(interruptContainer);
			}
			if (stateContainer != null) {
				stateContainer.setVisibility(View.INVISIBLE);
			}
			break;
		// Shows only the text row: the icon frame and status icon are set to GONE and the prepare
		// message is shown.
		case "preparing":
			if (loadingView != null) {
				loadingView.setVisibility(View.INVISIBLE);
				loadingView.stopLoading();
			}
			if (listeningContainer != null) {
				listeningContainer.setVisibility(View.INVISIBLE);
				if (listeningAnimView != null) {
					listeningAnimView.stopLoading();
				}
			}
			if (interruptContainer != null) {
				interruptContainer.setVisibility(View.INVISIBLE);
				//通知埋点可见性变化
				Torch.visibilityChanged(interruptContainer);
			}
			// If any of the three views is null, the whole block is skipped and stateContainer
			// keeps its previous visibility and text.
			if ((stateContainer != null) && (statusIcon != null) && (messageView != null)) {
				stateContainer.setVisibility(View.VISIBLE);
				if (iconFrame != null) {
					iconFrame.setVisibility(View.GONE);
				}
				statusIcon.setVisibility(View.GONE);
				KeyChainLogUtils.logInfo("设置底部文案:语音准备中");
				messageView.setText(R.string.HWALENS_SPEECH_RECOGNIZE_PREPARE);
				messageView.setVisibility(View.VISIBLE);
			}
			break;
		// The only state that starts the listening animation; the icon beside it is hidden.
		case "listening_speech":
			if (loadingView != null) {
				loadingView.setVisibility(View.INVISIBLE);
				loadingView.stopLoading();
			}
			if (listeningContainer != null) {
				// Logs only when the row goes from hidden to shown, so repeated listening_speech
				// calls do not repeat the log line.
				if (listeningContainer.getVisibility() != View.VISIBLE) {
					KeyChainLogUtils.logInfo("设置底部文案:我正在听");
				}
				listeningContainer.setVisibility(View.VISIBLE);
				if (listeningIcon != null) {
					listeningIcon.setVisibility(View.GONE);
				}
				if (listeningAnimView != null) {
					listeningAnimView.setVisibility(View.VISIBLE);
					listeningAnimView.startLoading();
				}
			}
			if (interruptContainer != null) {
				interruptContainer.setVisibility(View.INVISIBLE);
				//通知埋点可见性变化
				Torch.visibilityChanged(interruptContainer);
			}
			if (stateContainer != null) {
				stateContainer.setVisibility(View.INVISIBLE);
			}
			break;
		case "no_speech":
			if (loadingView != null) {
				loadingView.setVisibility(View.INVISIBLE);
				loadingView.stopLoading();
			}
			if (listeningContainer != null) {
				listeningContainer.setVisibility(View.INVISIBLE);
				if (listeningAnimView != null) {
					listeningAnimView.stopLoading();
				}
			}
			if (interruptContainer != null) {
				interruptContainer.setVisibility(View.INVISIBLE);
				//通知埋点可见性变化
				Torch.visibilityChanged(interruptContainer);
			}
			if ((stateContainer != null) && (statusIcon != null) && (messageView != null)) {
				stateContainer.setVisibility(View.VISIBLE);
				if (iconFrame != null) {
					iconFrame.setVisibility(View.GONE);
				}
				statusIcon.setVisibility(View.GONE);
				KeyChainLogUtils.logInfo("设置底部文案:未检测到语音，我还在听");
				messageView.setText(R.string.HWALENS_SPEECH_NO_SPEECH);
				messageView.setVisibility(View.VISIBLE);
			}
			break;
		// Shows the listening row but leaves listeningIcon and listeningAnimView untouched. After
		// listening_speech the animation keeps running; after any other known state it stays
		// stopped, because those states called stopLoading.
		case "listening_no_speech":
			if (loadingView != null) {
				loadingView.setVisibility(View.INVISIBLE);
				loadingView.stopLoading();
			}
			if (listeningContainer != null) {
				listeningContainer.setVisibility(View.VISIBLE);
			}
			if (interruptContainer != null) {
				interruptContainer.setVisibility(View.INVISIBLE);
				//通知埋点可见性变化
				Torch.visibilityChanged(interruptContainer);
			}
			if (stateContainer != null) {
				stateContainer.setVisibility(View.INVISIBLE);
			}
			break;
		// Text-only error row, laid out like preparing and no_speech.
		case "recognize_start_error":
			if (loadingView != null) {
				loadingView.setVisibility(View.INVISIBLE);
				loadingView.stopLoading();
			}
			if (listeningContainer != null) {
				listeningContainer.setVisibility(View.INVISIBLE);
				if (listeningAnimView != null) {
					listeningAnimView.stopLoading();
				}
			}
			if (interruptContainer != null) {
				interruptContainer.setVisibility(View.INVISIBLE);
				//通知埋点可见性变化
				Torch.visibilityChanged(interruptContainer);
			}
			if ((stateContainer != null) && (statusIcon != null) && (messageView != null)) {
				stateContainer.setVisibility(View.VISIBLE);
				if (iconFrame != null) {
					iconFrame.setVisibility(View.GONE);
				}
				statusIcon.setVisibility(View.GONE);
				KeyChainLogUtils.logInfo("设置底部文案:语音识别开始失败");
				messageView.setText(R.string.HWALENS_SPEECH_RECOGNIZE_START_ERROR);
				messageView.setVisibility(View.VISIBLE);
			}
			break;
		// The interrupt row is shown only here; no rows other than it are made visible.
		case "interrupt":
			if (loadingView != null) {
				loadingView.setVisibility(View.INVISIBLE);
				loadingView.stopLoading();
			}
			if (listeningContainer != null) {
				listeningContainer.setVisibility(View.INVISIBLE);
				if (listeningAnimView != null) {
					listeningAnimView.stopLoading();
				}
			}
			// Only a hidden row is switched on. Repeating interrupt therefore neither reports
			// visibility to Torch again, nor logs again, nor replaces the click listener.
			if (interruptContainer != null && interruptContainer.getVisibility() != View.VISIBLE) {
				interruptContainer.setVisibility(View.VISIBLE);
				//通知埋点可见性变化
				Torch.visibilityChanged(interruptContainer);
				KeyChainLogUtils.logInfo("设置底部文案:轻触打断");
				// A new ClickDispatcher holding this view is set as the row's click listener each
				// time the row goes from hidden to shown.
				interruptContainer.setOnClickListener(new ClickDispatcher(4, this));
			}
			if (stateContainer != null) {
				stateContainer.setVisibility(View.INVISIBLE);
			}
			break;
		// Not in the network filter, so it is applied even while badNetwork or noneNetwork is
		// true.
		case "disconnected":
			if (loadingView != null) {
				loadingView.setVisibility(View.INVISIBLE);
				loadingView.stopLoading();
			}
			if (listeningContainer != null) {
				listeningContainer.setVisibility(View.INVISIBLE);
				if (listeningAnimView != null) {
					listeningAnimView.stopLoading();
				}
			}
			if (interruptContainer != null) {
				interruptContainer.setVisibility(View.INVISIBLE);
				//通知埋点可见性变化
				Torch.visibilityChanged(interruptContainer);
			}
			if ((stateContainer != null) && (statusIcon != null) && (messageView != null)) {
				stateContainer.setVisibility(View.VISIBLE);
				if (iconFrame != null) {
					iconFrame.setVisibility(View.VISIBLE);
				}
				// The network icon is shown inside the now-visible icon frame.
				statusIcon.setImageResource(R.drawable.feedback_icon_network);
				statusIcon.setVisibility(View.VISIBLE);
				KeyChainLogUtils.logInfo("设置底部文案:网络开小差了，请检查网络连接");
				messageView.setText(R.string.HWALENS_ERROR_NO_NETWORK_SUGGESTION);
				messageView.setVisibility(View.VISIBLE);
			}
			break;
		// With tips disabled the message row is still made visible, but with empty text.
		case "no_audio_permission":
			if (loadingView != null) {
				loadingView.setVisibility(View.INVISIBLE);
				loadingView.stopLoading();
			}
			if (listeningContainer != null) {
				listeningContainer.setVisibility(View.INVISIBLE);
				if (listeningAnimView != null) {
					listeningAnimView.stopLoading();
				}
			}
			if (interruptContainer != null) {
				interruptContainer.setVisibility(View.INVISIBLE);
				//通知埋点可见性变化
				Torch.visibilityChanged(interruptContainer);
			}
			if ((stateContainer != null) && (statusIcon != null) && (messageView != null)) {
				stateContainer.setVisibility(View.VISIBLE);
				if (iconFrame != null) {
					iconFrame.setVisibility(View.GONE);
				}
				statusIcon.setVisibility(View.GONE);
				// The flag is read at this moment, so setNoPermissionTipsEnabled must be called
				// before this state is applied for it to take effect.
				if (noPermissionTipsEnabled) {
					KeyChainLogUtils.logInfo("设置底部文案:请开启麦克风权限 去开启");

					TextView tv = messageView;
					String tip = getResources().getString(R.string.HWALENS_ERROR_NO_VOICE_SUGGESTION_PREFIX);
					String hint = getResources().getString(R.string.HWALENS_ERROR_NO_VOICE_SUGGESTION_OPEN);
					// Builds the text as tip, then one space, then hint. For example, a
					// 5-character tip and a 3-character hint give 9 characters, and the span below
					// covers positions 6 to 9, exactly the hint.
					SpannableStringBuilder ssb = new SpannableStringBuilder(tip).append(" ").append(hint);
					// The span receives this view. SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at
					// either edge from joining the span.
					ssb.setSpan(new PermissionSpan(this), ssb.length() - hint.length(), ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					tv.setText(ssb);
					// Without LinkMovementMethod the TextView does not route taps to clickable
					// spans in its text.
					messageView.setMovementMethod(LinkMovementMethod.getInstance());
					// Color 0 is fully transparent, so pressing the span draws no highlight behind
					// it.
					messageView.setHighlightColor(0);
				} else {
					KeyChainLogUtils.logInfo("设置底部文案:请开启麦克风权限（产品要求不展示文案）");
					// Replaces any earlier spanned text. The movement method set in the other
					// branch stays on messageView.
					messageView.setText("");
				}
				// Set in both branches, so the row is visible even when its text is empty.
				messageView.setVisibility(View.VISIBLE);
			}
			break;
		// Shows the traffic icon in the icon frame with the traffic-limit message; it is not in
		// the network filter.
		case "limit_traffic":
			if (loadingView != null) {
				loadingView.setVisibility(View.INVISIBLE);
				loadingView.stopLoading();
			}
			if (listeningContainer != null) {
				listeningContainer.setVisibility(View.INVISIBLE);
				if (listeningAnimView != null) {
					listeningAnimView.stopLoading();
				}
			}
			if (interruptContainer != null) {
				interruptContainer.setVisibility(View.INVISIBLE);
				//通知埋点可见性变化
				Torch.visibilityChanged(interruptContainer);
			}
			if ((stateContainer != null) && (statusIcon != null) && (messageView != null)) {
				stateContainer.setVisibility(View.VISIBLE);
				if (iconFrame != null) {
					iconFrame.setVisibility(View.VISIBLE);
				}
				// Only this state clears the icon's color filter; the other icon states keep
				// whatever filter is already on statusIcon.
				statusIcon.clearColorFilter();
				statusIcon.setImageResource(R.drawable.feedback_icon_traffic);
				statusIcon.setVisibility(View.VISIBLE);
				KeyChainLogUtils.logInfo("设置底部文案:当前访问人数较多，请稍后重试");
				messageView.setText(R.string.HWALENS_ERROR_LIMIT_TRAFFIC);
				messageView.setVisibility(View.VISIBLE);
			}
			break;
		// Uses the same traffic icon as limit_traffic but a different message, and unlike
		// limit_traffic it is dropped while either network flag is set.
		case "content_missed":
			if (loadingView != null) {
				loadingView.setVisibility(View.INVISIBLE);
				loadingView.stopLoading();
			}
			if (listeningContainer != null) {
				listeningContainer.setVisibility(View.INVISIBLE);
				if (listeningAnimView != null) {
					listeningAnimView.stopLoading();
				}
			}
			if (interruptContainer != null) {
				interruptContainer.setVisibility(View.INVISIBLE);
				//通知埋点可见性变化
				Torch.visibilityChanged(interruptContainer);
			}
			if ((stateContainer != null) && (statusIcon != null) && (messageView != null)) {
				stateContainer.setVisibility(View.VISIBLE);
				if (iconFrame != null) {
					iconFrame.setVisibility(View.VISIBLE);
				}
				statusIcon.setImageResource(R.drawable.feedback_icon_traffic);
				statusIcon.setVisibility(View.VISIBLE);
				KeyChainLogUtils.logInfo("设置底部文案:内容飞到外太空了，请稍后重试");
				messageView.setText(R.string.HWALENS_ERROR_CONTENT_MISSING);
				messageView.setVisibility(View.VISIBLE);
			}
			break;
		// Reached only when noneNetwork is false; shows the weak-network icon and message.
		case "bad_network":
			if (loadingView != null) {
				loadingView.setVisibility(View.INVISIBLE);
				loadingView.stopLoading();
			}
			if (listeningContainer != null) {
				listeningContainer.setVisibility(View.INVISIBLE);
				if (listeningAnimView != null) {
					listeningAnimView.stopLoading();
				}
			}
			if (interruptContainer != null) {
				interruptContainer.setVisibility(View.INVISIBLE);
				//通知埋点可见性变化
				Torch.visibilityChanged(interruptContainer);
			}
			if ((stateContainer != null) && (statusIcon != null) && (messageView != null)) {
				stateContainer.setVisibility(View.VISIBLE);
				if (iconFrame != null) {
					iconFrame.setVisibility(View.VISIBLE);
				}
				statusIcon.setImageResource(R.drawable.feedback_icon_weaknetwork);
				statusIcon.setVisibility(View.VISIBLE);
				KeyChainLogUtils.logInfo("设置底部文案:当前网络不佳");
				messageView.setText(R.string.HWALENS_ERROR_BAD_NETWORK);
				messageView.setVisibility(View.VISIBLE);
			}
			break;
		// Text-only error row with no icon frame.
		case "microphone_error":
			if (loadingView != null) {
				loadingView.setVisibility(View.INVISIBLE);
				loadingView.stopLoading();
			}
			if (listeningContainer != null) {
				listeningContainer.setVisibility(View.INVISIBLE);
				if (listeningAnimView != null) {
					listeningAnimView.stopLoading();
				}
			}
			if (interruptContainer != null) {
				interruptContainer.setVisibility(View.INVISIBLE);
				//通知埋点可见性变化
				Torch.visibilityChanged(interruptContainer);
			}
			if ((stateContainer != null) && (statusIcon != null) && (messageView != null)) {
				stateContainer.setVisibility(View.VISIBLE);
				if (iconFrame != null) {
					iconFrame.setVisibility(View.GONE);
				}
				statusIcon.setVisibility(View.GONE);
				KeyChainLogUtils.logInfo("设置底部文案:暂时无法使用麦克风");
				messageView.setText(R.string.HWALENS_ERROR_MICROPHONE_ERROR);
				messageView.setVisibility(View.VISIBLE);
			}
			break;
		// Makes the state row visible but hides both its icon and message, so the strip shows no
		// content. This is the only message state that writes no KeyChainLogUtils line.
		case "muted":
			if (loadingView != null) {
				loadingView.setVisibility(View.INVISIBLE);
				loadingView.stopLoading();
			}
			if (listeningContainer != null) {
				listeningContainer.setVisibility(View.INVISIBLE);
				if (listeningAnimView != null) {
					listeningAnimView.stopLoading();
				}
			}
			if (interruptContainer != null) {
				interruptContainer.setVisibility(View.INVISIBLE);
				//通知埋点可见性变化
				Torch.visibilityChanged(interruptContainer);
			}
			if ((stateContainer != null) && (statusIcon != null) && (messageView != null)) {
				stateContainer.setVisibility(View.VISIBLE);
				if (iconFrame != null) {
					iconFrame.setVisibility(View.GONE);
				}
				statusIcon.setVisibility(View.GONE);
				messageView.setVisibility(View.GONE);
			}
			break;
		// Text-only row shown when recording hits its time limit; not in the network filter.
		case "record_reach_limit":
			if (loadingView != null) {
				loadingView.setVisibility(View.INVISIBLE);
				loadingView.stopLoading();
			}
			if (listeningContainer != null) {
				listeningContainer.setVisibility(View.INVISIBLE);
				if (listeningAnimView != null) {
					listeningAnimView.stopLoading();
				}
			}
			if (interruptContainer != null) {
				interruptContainer.setVisibility(View.INVISIBLE);
				//通知埋点可见性变化
				Torch.visibilityChanged(interruptContainer);
			}
			if ((stateContainer != null) && (statusIcon != null) && (messageView != null)) {
				stateContainer.setVisibility(View.VISIBLE);
				if (iconFrame != null) {
					iconFrame.setVisibility(View.GONE);
				}
				statusIcon.setVisibility(View.GONE);
				KeyChainLogUtils.logInfo("设置底部文案:已达到语音录入时间上限");
				messageView.setText(R.string.HWALENS_SPEECH_RECOGNIZE_REACH_TIME_LIMIT);
				messageView.setVisibility(View.VISIBLE);
			}
			break;
		// Unknown strings only log a warning and leave every view as it was.
		default:
			LogCatLog.w("EmeraldEyesAudioPanelActionView", "setActionState, unknown state=" + state);
		}
	}

	/**
	 * Runs after the layout has been inflated, so the child lookups below find their views. The
	 * PatchProxy guard still comes first.
	 */
	@Override
	public final void onFinishInflate() {
		if(changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "2", void.class).isSupported){
			return;
		}
		// The superclass call comes before the lookups.
		super.onFinishInflate();

		// The same color is passed for both loadingAnimation arguments.
		int loadingColor = ColorToken.COLOR_ICON_DISABLE.getColor();
		// Not null-checked: the next two lines dereference it, so the layout must contain this id.
		loadingView = findViewById(R.id.hwa_lens_eyes_audio_panel_action_loading);
		// Hides the spinner's built-in tip text so only the animation shows.
		loadingView.getTipView().setVisibility(View.GONE);
		loadingView.loadingAnimation(loadingColor, loadingColor); // 设置加载动画颜色
		listeningContainer = this.<LinearLayout>findViewById(R.id.hwa_lens_eyes_audio_panel_action_listening_container);
		listeningAnimView = this.<EmeraldEyesAudioPanelActionListeningAnimView3>findViewById(R.id.hwa_lens_eyes_audio_panel_action_listening_anim);
		listeningIcon = this.<ImageView>findViewById(R.id.hwa_lens_eyes_audio_panel_action_listening_icon);
		stateContainer = this.<LinearLayout>findViewById(R.id.hwa_lens_eyes_audio_panel_action_state_container);
		iconFrame = this.<FrameLayout>findViewById(R.id.hwa_lens_eyes_audio_panel_action_state_icon_frame);
		statusIcon = this.<ImageView>findViewById(R.id.hwa_lens_eyes_audio_panel_action_state_status_icon);
		messageView = this.<TextView>findViewById(R.id.hwa_lens_eyes_audio_panel_action_state_message);
		interruptContainer = this.<LinearLayout>findViewById(R.id.hwa_lens_eyes_audio_panel_action_interrupt_container);
		// Also dereferenced without a check when its text is set below.
		titleView = this.<TextView>findViewById(R.id.hwa_lens_eyes_audio_panel_action_title);

		// 打断按钮埋点绑定
		Torch.forView(interruptContainer)
			.setBizCode("explore")
			.setSpm("a5053.b128181.c423842.d636142")
			.addExtParam("live_id", AutoTrackerUtils.retrieveLiveId())
			.addExtParam("ama_version", "V1").addManualSpm(true).bind();

		//兼容双工模式
		boolean duplexModeEnabled = AlipayUtils.duplexModeEnabled;
		// The duplex flag is read once here; a later change does not update titleView.
		KeyChainLogUtils.logInfo("EmeraldEyesAudioPanelActionView3 duplex=" + duplexModeEnabled);

		// Picks the duplex or single-mode interrupt tip. This and the closing
		// setActionState("nothing") must come after the lookups above, because both use the bound
		// views.
		titleView.setText(duplexModeEnabled ? R.string.HWALENS_INTERRUPT_TIP : R.string.HWALENS_INTERRUPT_TIP_SINGLE);

		//初始是nothing状态
		setActionState("nothing");
	}

	/**
	 * @param listener 事件监听
	 */
	public void setListener(final Listener listener) {
		// Same PatchProxy guard as the other public methods.
		if(changeQuickRedirect != null && PatchProxy.proxy(listener, this, changeQuickRedirect, "4", Listener.class, void.class).isSupported){
			return;
		}
		// Replaces any previous listener; null is accepted and stored as is.
		this.listener = listener;
	}

	/**
	 * @param enabled 是否提示授权
	 */
	public void setNoPermissionTipsEnabled(final boolean enabled) {
		if(changeQuickRedirect != null && PatchProxy.proxy(Boolean.valueOf(enabled), this, changeQuickRedirect, "5", boolean.class, void.class).isSupported){
			return;
		}
		LogCatLog.d("EmeraldEyesAudioPanelActionView", "setNoPermissionTipsEnabled, enabled=" + enabled);
		// Only stored; it is read the next time no_audio_permission is applied, and an already
		// shown message is not rewritten.
		noPermissionTipsEnabled = enabled;
	}

	/**
	 * @param action 回调动作
	 */
	public void setOnNoPermissionActionClickListener(final Runnable action) {
		if(changeQuickRedirect != null && PatchProxy.proxy(action, this, changeQuickRedirect, "6", Runnable.class, void.class).isSupported){
			return;
		}
		// Only stored; nothing is redrawn and no view listener is changed here.
		noPermissionClickAction = action;
	}

	/**
	 * @param isBadNetwork 是否弱网
	 */
	public void setStateBadNetwork(final boolean isBadNetwork) {
		if(changeQuickRedirect != null && PatchProxy.proxy(Boolean.valueOf(isBadNetwork), this, changeQuickRedirect, "7", boolean.class, void.class).isSupported){
			return;
		}
		LogCatLog.d("EmeraldEyesAudioPanelActionView", "setStateBadNetwork, isBadNetwork=" + isBadNetwork);
		// Only stored; the display changes on the next setActionState call, which uses the flag to
		// drop the filtered states.
		badNetwork = isBadNetwork;
	}

	/**
	 * @param isNoneNetwork 是否无网
	 */
	public void setStateNoneNetwork(final boolean isNoneNetwork) {
		if(changeQuickRedirect != null && PatchProxy.proxy(Boolean.valueOf(isNoneNetwork), this, changeQuickRedirect, "8", boolean.class, void.class).isSupported){
			return;
		}
		LogCatLog.d("EmeraldEyesAudioPanelActionView", "setStateNoneNetwork, isNoneNetwork=" + isNoneNetwork);
		// Only stored; once true, later setActionState calls drop the filtered states and
		// bad_network until it is set back to false.
		noneNetwork = isNoneNetwork;
	}

}
