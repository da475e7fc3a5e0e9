/*
 * Abstract PointerInputEventHandler that adds no handling of its own, only a static redirect hook.
 */
package pager;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import com.alipay.instantrun.ChangeQuickRedirect;

public abstract class PointerHandlerBase implements PointerInputEventHandler {
  public static ChangeQuickRedirect changeQuickRedirect;
}
