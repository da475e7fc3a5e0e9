/*
 * Emits a box holding an AUImage, optionally made clickable, after an optional PatchProxy bypass.
 * It folds changed and defaults into dirty and resolves the defaulted parameters. The box takes
 * the caller's modifier plus a click modifier, while size, when given, applies only to the image.
 * The click callback lives in the composer's slot as a CallbackAction. A ViewRecomposeAction with
 * the resolved values is registered through o() at the end.
 */
package com.alipay.multiplatform.kmp.widgets.antui.basic

import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.multiplatform.common.kmp_framework_ui.CallbackAction
import com.alipay.multiplatform.common.kmp_framework_ui.ViewRecomposeAction
import com.alipay.multiplatform.kmp.widgets.antui.image.AUImageViewKt
import org.jetbrains.compose.resources.DrawableResource
import app.expr.d4
import app.expr.i
import app.expr.o
import app.expr.x2
import app.expr.y
import x.j2.g0
import x.j2.h
import x.m0.a1
import x.o1.e_2
import x.o1.k

// Hotfix hook, set by the patch loader.
private var changeQuickRedirect: ChangeQuickRedirect? = null

fun AUImageButton(
    onClick: () -> Unit,
    modifier: Modifier?,
    url: String?,
    res: DrawableResource?,
    size: ImageSize?,
    contentScale: h?,
    clickable: Boolean,
    composer: Composer?,
    changed: Int,
    defaults: Int,
) {
    var actualModifier: Modifier? = modifier;
    var actualUrl: String? = url;
    var actualRes: DrawableResource? = res;
    var actualSize: ImageSize? = size;
    var actualContentScale: h? = contentScale;
    var actualClickable: Boolean = clickable;
    val redirect = changeQuickRedirect;
    if (redirect != null) {
        // Twenty-one slots: the ten arguments at 0 to 9, their Java types at 10 to 19 (Function0
        // for onClick), and Void.TYPE at 20.
        val args = arrayOfNulls<Any>(21);
        args[0] = onClick;
        args[10] = Function0::class.java;
        args[1] = modifier;
        args[11] = Modifier::class.java;
        args[2] = url;
        args[12] = String::class.java;
        args[3] = res;
        args[13] = DrawableResource::class.java;
        args[4] = size;
        args[14] = ImageSize::class.java;
        args[5] = contentScale;
        args[15] = h::class.java;
        args[6] = clickable;
        args[16] = Boolean::class.javaPrimitiveType;
        args[7] = composer;
        args[17] = Composer::class.java;
        args[8] = changed;
        args[18] = Int::class.javaPrimitiveType;
        args[9] = defaults;
        args[19] = Int::class.javaPrimitiveType;
        args[20] = Void.TYPE;
        if (PatchProxy.proxy(args, null, redirect, "0").isSupported) {
            return;
        }
    }
    val restartComposer: Composer = composer!!.H(1832405772);
    // Bits of "defaults" mark parameters that take their default value.
    var dirty: Int;
    if ((defaults and 1) != 0) {
        dirty = changed or 6;
    } else if ((changed and 6) == 0) {
        dirty = (if (restartComposer.u(onClick)) 4 else 2) or changed;
    } else {
        dirty = changed;
    }
    val defaultModifier = defaults and 2;
    if (defaultModifier != 0) {
        dirty = dirty or 0x30;
    } else if ((changed and 0x30) == 0) {
        dirty = dirty or (if (restartComposer.E(modifier)) 32 else 16);
    }
    val defaultUrl = defaults and 4;
    if (defaultUrl != 0) {
        dirty = dirty or 0x180;
    } else if ((changed and 0x180) == 0) {
        dirty = (if (restartComposer.E(url)) 256 else 128) or dirty;
    }
    val defaultRes = defaults and 8;
    if (defaultRes != 0) {
        dirty = dirty or 0xc00;
    } else if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (restartComposer.E(res)) 2048 else 1024);
    }
    val defaultSize = defaults and 0x10;
    if (defaultSize != 0) {
        dirty = dirty or 0x6000;
    } else if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (restartComposer.E(size)) 16384 else 8192);
    }
    val defaultContentScale = defaults and 0x20;
    if (defaultContentScale != 0) {
        dirty = dirty or 196608;
    } else if ((changed and 0x30000) == 0) {
        dirty = dirty or (if (restartComposer.E(contentScale)) 131072 else 65536);
    }
    val defaultClickable = defaults and 0x40;
    if (defaultClickable != 0) {
        dirty = dirty or 0x180000;
    } else if ((changed and 0x180000) == 0) {
        dirty = dirty or (if (restartComposer.j(clickable)) 1048576 else 524288);
    }
    // 0x92493 is 599187 and 599186 is 0x92492, so bit 0 must be clear and the lower bit of all
    // seven slots set. A defaulted pair such as 6 satisfies this, while an upper-only value such
    // as 4 or 32 fails.
    if ((dirty and 0x92493) == 599186 && restartComposer.a()) {
        restartComposer.e();
    } else {
        if (defaultModifier != 0) {
            actualModifier = Modifier;
        }
        if (defaultUrl != 0) {
            actualUrl = null;
        }
        if (defaultRes != 0) {
            actualRes = null;
        }
        if (defaultSize != 0) {
            actualSize = null;
        }
        actualContentScale = if (defaultContentScale != 0) h.a.d() else actualContentScale;
        if (defaultClickable != 0) {
            actualClickable = true;
        }
        if (isTraceInProgress()) {
            traceEventStart(1832405772, dirty, -1, "com.alipay.multiplatform.kmp.widgets.antui.basic.AUImageButton (AUImageButton.kt:35)");
        }
        // Size reaches only the image, through a1.p with its width and height; the caller's
        // modifier goes on the box.
        val finalModifier: Modifier = if (actualSize != null) {
            a1.p(Modifier, actualSize.width, actualSize.height)
        } else {
            Modifier
        }
        restartComposer.F(242710953);
        val clickModifier: Modifier;
        if (actualClickable) {
            val companion = Modifier;
            restartComposer.F(242711931);
            // (dirty and 0xe) == 4 only when onClick took the true branch of u(onClick); a
            // default's 6 or a plain 2 does not count. So a new CallbackAction(onClick, 3) is
            // stored with L only then, or when t() gives Composer.a.a().
            val invalid = (dirty and 0xe) == 4;
            // The click callback is remembered across recompositions.
            var callback: Any? = restartComposer.t();
            if (invalid || callback == Composer.a.a()) {
                callback = CallbackAction(onClick, 3);
                restartComposer.L(callback);
            }
            @Suppress("UNCHECKED_CAST")
            val onClickCallback = callback as () -> Unit;
            restartComposer.g();
            clickModifier = x.g0.o.f(companion, false, null, null, onClickCallback, 7, null);
        } else {
            clickModifier = Modifier;
        }
        // This g() matches the F(242710953) before the branch, so each F in this block meets
        // exactly one g() on both clickable paths.
        restartComposer.g();
        // actualModifier must be non-null here or !! throws; the click modifier is appended after
        // it.
        val boxModifier: Modifier = actualModifier!!.then(clickModifier);
        val measurePolicy: g0 = x.m0.e_2.g(e_2.a.d(), false);
        val compositeKeyHash: Int = i.a(restartComposer, 0);
        val localMap: y = restartComposer.y();
        val materializedModifier: Modifier = k.e(restartComposer, boxModifier);
        val nodeFactory = x.l2.h.g2;
        val nodeConstructor = nodeFactory.a();
        // The node is emitted between C() and A(), through v(nodeConstructor) when G() is true and
        // d() otherwise, with AUImage as its only child.
        if (restartComposer.I() == null) {
            i.c();
        }
        restartComposer.C();
        if (restartComposer.G()) {
            restartComposer.v(nodeConstructor);
        } else {
            restartComposer.d();
        }
        val updater: Composer = d4.a(restartComposer);
        d4.b(updater, measurePolicy, nodeFactory.c());
        d4.b(updater, localMap, nodeFactory.e());
        val setKeyHash = nodeFactory.b();
        // The key hash is written through L and b only when G() is true or the stored t() differs;
        // measure policy, locals and modifier go through d4.b every time.
        if (updater.G() || updater.t() != compositeKeyHash) {
            updater.L(compositeKeyHash);
            updater.b(compositeKeyHash, setKeyHash);
        }
        d4.b(updater, materializedModifier, nodeFactory.d());
        val boxScope = x.m0.h.a;
        // (dirty shr 3) and 0x3f0 moves the url and res slots (bits 7 to 12) to bits 4 to 9.
        // (dirty shr 6) and 0x1c00 moves contentScale (16 to 18) to 10 to 12, so each lands at its
        // argument position. 112 is 0x70, bits 4 to 6, the positions of the three null arguments.
        AUImageViewKt.AUImage(finalModifier, actualUrl, actualRes, actualContentScale, null, null, null, restartComposer,
            ((dirty shr 3) and 0x3f0) or ((dirty shr 6) and 0x1c00), 112);
        restartComposer.A();
        if (isTraceInProgress()) {
            traceEventEnd();
        }
    }
    val scope: x2? = restartComposer.o();
    if (scope != null) {
        // Registered on both paths, with the resolved values and the caller's original changed and
        // defaults rather than dirty.
        scope.a(ViewRecomposeAction(onClick, actualModifier, actualUrl, actualRes, actualSize, actualContentScale, actualClickable, changed, defaults));
    }
}
