/*
 * Flow collector that forwards every emitted value to a send channel fixed at construction. It
 * suspends whenever the channel's send suspends. Each emit first consults the static redirect
 * hook, and a supported result replaces the send.
 */
package flow;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt__IntrinsicsKt;

import kotlinx.coroutines.channels.SendChannel;

import x.flow.FlowCollector;

public final class ChannelEmitter implements FlowCollector {
  public static ChangeQuickRedirect changeQuickRedirect;

  private SendChannel channel;

  public ChannelEmitter(SendChannel sendChannel) {
    ChangeQuickRedirect changeQuickRedirect = ChannelEmitter.changeQuickRedirect;
    if (changeQuickRedirect != null) {
      // A non-null constructor code object runs afterSuper on this instance and skips the
      // assignment, so channel stays null unless that step sets it.
      ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{sendChannel});
      if (code != null) {
        code.afterSuper(this);
        return;
      }
    }
    this.channel = sendChannel;
  }

  @Override
  public Object emit(Object obj, Continuation continuation) {
    ChangeQuickRedirect changeQuickRedirect = ChannelEmitter.changeQuickRedirect;
    if (changeQuickRedirect != null) {
      Object[] args = new Object[5];
      args[0] = obj;
      args[2] = Object.class;
      args[1] = continuation;
      args[3] = Continuation.class;
      args[4] = Object.class;
      PatchProxyResult result = PatchProxy.proxy(args, this, changeQuickRedirect, "1");
      if (result.isSupported) {
        return result.result;
      }
    }
    Object send = this.channel.send(obj, continuation);
    // Under the coroutine calling convention, COROUTINE_SUSPENDED must be handed back so the
    // caller suspends. Any other result from send means it finished, and emit reports Unit.
    return send == IntrinsicsKt__IntrinsicsKt.getCOROUTINE_SUSPENDED() ? send : Unit.INSTANCE;
  }
}
