/*
 * Abstract StateHolder base that adds only a static patch redirect field.
 */
package app.util2;

import com.alipay.instantrun.ChangeQuickRedirect;

import app.state.StateHolder;

public abstract class StateHolderBase implements StateHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
}
