/*
 * Abstract Element whose subclasses supply a Compose Modifier and receive a draw scope, a text
 * field action and a text layout result through abstract hooks. No call order among these hooks is
 * enforced here.
 */
package app.util2;

import androidx.compose.ui.Modifier;

import com.alipay.instantrun.ChangeQuickRedirect;

import app.codec.TextLayoutResult;
import drawscope.DrawScope;
import app.expr.Element;
import app.input.TextFieldAction;

public abstract class ModifierNode implements Element {
    public static ChangeQuickRedirect changeQuickRedirect;

    public abstract void attachTo(DrawScope drawScope);

    public abstract void bindInput(TextFieldAction textFieldAction);

    public abstract void bindOutput(TextLayoutResult textLayoutResult);

    public abstract Modifier getModifier();
}
