/*
 * Draws an account verification panel for either a face presenter (variant 0) or an SMS presenter
 * (any other variant). invoke calls render, which picks renderFaceVerify or renderSmsVerify. Both
 * read AccountData from accountState: when its tips text is non-blank they draw
 * TeenagerVerifyPanelWithTips with the header and footer texts, and otherwise they draw
 * TeenagerVerifyPanel with a null shown account replaced by "". The two click callbacks are
 * function references to the presenter's onMainBtnClick and onOtherVerifyClick. Each reference is
 * kept in the composer and rebuilt only when composer.u(presenter) is true or the stored object
 * equals Composer.a.a().
 */
package com.alipay.common.antuser.antuser_kmp;

import androidx.compose.runtime.Composer;

import com.alipay.common.antuser.antuser_kmp.page.login.verifypage.AccountData;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

import kotlin.Lazy;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.reflect.KFunction;
import kotlin.text.StringsKt;

public final class VerifyAccountLambda implements Function2 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 0 selects the face path and any other value selects the SMS path; presenter must be of the
     * matching class or the cast in that path throws ClassCastException.
     */
    public final int variant;
    public final androidx.compose.runtime.State accountState;
    /**
     * The first and second strings are passed to CommonUtilKt.localize to produce the account name
     * shown in the panel.
     */
    public final Pair accountNamePair;
    /**
     * headerText and footerText are used only by the with-tips panel; the plain panel ignores
     * them.
     */
    public final String headerText;
    public final String footerText;
    public final androidx.compose.runtime.State enabledState;
    public final AgentType styleConfig;
    public final AccountBaseViewModel presenter;

    public VerifyAccountLambda(androidx.compose.runtime.State accountState, Pair accountNamePair, String headerText, String footerText,
            AccountBaseViewModel presenter, androidx.compose.runtime.State enabledState, AgentType styleConfig, int variant) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0",
                    new Object[]{accountState, accountNamePair, headerText, footerText, presenter, enabledState,
                            styleConfig, Integer.valueOf(variant)});
            if (code != null) {
                // On the hook path, the getFieldValue indices follow field declaration order
                // (variant 0 through presenter 7), not the constructor's parameter order.
                this.variant = (Integer) code.getFieldValue(0);
                this.accountState = (androidx.compose.runtime.State) code.getFieldValue(1);
                this.accountNamePair = (Pair) code.getFieldValue(2);
                this.headerText = (String) code.getFieldValue(3);
                this.footerText = (String) code.getFieldValue(4);
                this.enabledState = (androidx.compose.runtime.State) code.getFieldValue(5);
                this.styleConfig = (AgentType) code.getFieldValue(6);
                this.presenter = (AccountBaseViewModel) code.getFieldValue(7);
                code.afterSuper(this);
                return;
            }
        }
        this.variant = variant;
        this.accountState = accountState;
        this.accountNamePair = accountNamePair;
        this.headerText = headerText;
        this.footerText = footerText;
        this.presenter = presenter;
        this.enabledState = enabledState;
        this.styleConfig = styleConfig;
    }

    /**
     * Face path: builds both click references against VerifyFaceViewModel2 and tags the panel as
     * VerifyFaceView.
     */
    private final void renderFaceVerify(Composer composer, int changed) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] os = new Object[5];
            os[0] = composer;
            os[2] = Composer.class;
            os[1] = changed;
            os[3] = int.class;
            os[4] = void.class;
            if (PatchProxy.proxy(os, this, redirect, "2").isSupported) {
                return;
            }
        }
        // Example: changed = 2 gives 2 & 3 = 2, so if composer.a() is true, only composer.e() runs
        // and no panel is drawn.
        if ((changed & 3) == 2 && composer.a()) {
            composer.e();
            return;
        }
        if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
            androidx.compose.runtime.ComposerKt.traceEventStart(-312996640, changed, -1,
                    "com.alipay.common.antuser.antuser_kmp.page.login.verifypage.face.VerifyFaceView.<anonymous>.<anonymous> (VerifyFaceView.kt:58)");
        }
        androidx.compose.runtime.State accountState = this.accountState;
        // tipsText is read once to choose the branch; the other AccountData values are read again
        // from accountState.getValue() inside each branch.
        String tipsText = ((AccountData) accountState.getValue()).getTipsText();
        AgentType styleConfig = this.styleConfig;
        // The cast runs before the branch choice, so a presenter of any other class fails even
        // before anything is drawn.
        VerifyFaceViewModel2 presenter = (VerifyFaceViewModel2) this.presenter;
        androidx.compose.runtime.State enabledState = this.enabledState;
        Pair accountNamePair = this.accountNamePair;
        // Null or blank tips text, such as "   ", takes the plain-panel branch.
        if (tipsText != null && !StringsKt.isBlank(tipsText)) {
            // Each composer.F(key) call in this branch is matched by a later composer.g(), nested
            // as F(-1730137492) and g() inside this outer pair.
            composer.F(-2095168957);
            // This branch does not replace a null shownAccount with "" before passing it on.
            String shownAccount = ((AccountData) accountState.getValue()).getShownAccount();
            Lazy teclaContext = CommonUtilKt.teclaContext;
            String accountName = CommonUtilKt.localize((String) accountNamePair.getFirst(),
                    (String) accountNamePair.getSecond());
            boolean lastUsed = ((AccountData) accountState.getValue()).getLastUsed();
            String promptText = ((AccountData) accountState.getValue()).getPromptText();
            composer.F(-1730137492);
            boolean mainChanged = composer.u(presenter);
            Object mainRemembered = composer.t();
            // The binder is built only when composer.u(presenter) is true or the stored object
            // equals Composer.a.a(); otherwise the object from composer.t() is reused as the
            // callback.
            if (mainChanged || mainRemembered == Composer.a.a()) {
                // Bound to presenter, with VerifyFaceViewModel2 as the owner class and
                // onMainBtnClick()V as the target; the trailing 28 differs from the 29 used for
                // the other button.
                FaceClickReferenceBinder binder = new FaceClickReferenceBinder(0, presenter, VerifyFaceViewModel2.class,
                        "onMainBtnClick", "onMainBtnClick()V", 0, 28);
                // Stored through composer.L so the next pass gets this same binder back from
                // composer.t().
                composer.L(binder);
                mainRemembered = binder;
            }
            KFunction mainFunction = (KFunction) mainRemembered;
            composer.g();
            Function0 onMainClick = (Function0) mainFunction;
            composer.F(-1730135184);
            boolean otherChanged = composer.u(presenter);
            Object otherRemembered = composer.t();
            // Same pattern as the main button, targeting onOtherVerifyClick()V with the trailing
            // 29.
            if (otherChanged || otherRemembered == Composer.a.a()) {
                FaceClickReferenceBinder binder = new FaceClickReferenceBinder(0, presenter, VerifyFaceViewModel2.class,
                        "onOtherVerifyClick", "onOtherVerifyClick()V", 0, 29);
                composer.L(binder);
                otherRemembered = binder;
            }
            KFunction otherFunction = (KFunction) otherRemembered;
            composer.g();
            Function0 onOtherClick = (Function0) otherFunction;
            // Unboxing means enabledState must hold a non-null Boolean on this branch.
            boolean enabled = (Boolean) enabledState.getValue();
            // Receives the header and footer texts, the two callbacks, the VerifyFaceView tag and
            // styleConfig.
            AccountFormKt.TeenagerVerifyPanelWithTips(shownAccount, accountName, lastUsed, promptText, headerText,
                    footerText, null, onMainClick, onOtherClick, enabled, "VerifyFaceView", null, styleConfig,
                    composer, 0, 6, 2112);
            composer.g();
        } else {
            composer.F(-2094296183);
            String shownAccount = ((AccountData) accountState.getValue()).getShownAccount();
            // On the plain-panel branch, a missing account becomes "", so the panel always
            // receives a string.
            if (shownAccount == null) {
                shownAccount = "";
            }
            Lazy teclaContext = CommonUtilKt.teclaContext;
            String accountName = CommonUtilKt.localize((String) accountNamePair.getFirst(),
                    (String) accountNamePair.getSecond());
            boolean lastUsed = ((AccountData) accountState.getValue()).getLastUsed();
            String promptText = ((AccountData) accountState.getValue()).getPromptText();
            composer.F(-1730111540);
            boolean mainChanged = composer.u(presenter);
            Object mainRemembered = composer.t();
            if (mainChanged || mainRemembered == Composer.a.a()) {
                // The plain branch uses BackButtonFunctionRef with trailing numbers 0 and 1,
                // rather than the FaceClickReferenceBinder used on the tips branch, while keeping
                // the same presenter and target methods.
                BackButtonFunctionRef reference = new BackButtonFunctionRef(0, presenter, VerifyFaceViewModel2.class,
                        "onMainBtnClick", "onMainBtnClick()V", 0, 0);
                composer.L(reference);
                mainRemembered = reference;
            }
            KFunction mainFunction = (KFunction) mainRemembered;
            composer.g();
            Function0 onMainClick = (Function0) mainFunction;
            composer.F(-1730109232);
            boolean otherChanged = composer.u(presenter);
            Object otherRemembered = composer.t();
            if (otherChanged || otherRemembered == Composer.a.a()) {
                BackButtonFunctionRef reference = new BackButtonFunctionRef(0, presenter, VerifyFaceViewModel2.class,
                        "onOtherVerifyClick", "onOtherVerifyClick()V", 0, 1);
                composer.L(reference);
                otherRemembered = reference;
            }
            KFunction otherFunction = (KFunction) otherRemembered;
            composer.g();
            // The enabled value is passed here as a boxed Boolean, not unboxed first; the flags
            // 12582912 and 256 differ from the tips branch.
            AccountFormKt.TeenagerVerifyPanel(shownAccount, accountName, lastUsed, promptText, onMainClick,
                    (Function0) otherFunction, (Boolean) enabledState.getValue(), "VerifyFaceView", null, styleConfig,
                    composer, 12582912, 256);
            composer.g();
        }
        if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
            androidx.compose.runtime.ComposerKt.traceEventEnd();
        }
    }

    /**
     * SMS path: mirrors renderFaceVerify step by step, with VerifySmsSendPresenter as the
     * presenter class, different composer.F keys and the VerifySmsSendView tag.
     */
    private final void renderSmsVerify(Composer composer, int changed) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] os = new Object[5];
            os[0] = composer;
            os[2] = Composer.class;
            os[1] = changed;
            os[3] = int.class;
            os[4] = void.class;
            if (PatchProxy.proxy(os, this, redirect, "3").isSupported) {
                return;
            }
        }
        // Same skip rule as the face path: low two bits equal to 2 together with composer.a()
        // being true.
        if ((changed & 3) == 2 && composer.a()) {
            composer.e();
            return;
        }
        if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
            androidx.compose.runtime.ComposerKt.traceEventStart(383354002, changed, -1,
                    "com.alipay.common.antuser.antuser_kmp.page.login.verifypage.sms.VerifySmsSendView.<anonymous>.<anonymous> (VerifySmsSendView.kt:63)");
        }
        androidx.compose.runtime.State accountState = this.accountState;
        String tipsText = ((AccountData) accountState.getValue()).getTipsText();
        AgentType styleConfig = this.styleConfig;
        // Throws ClassCastException when the instance was built with a presenter that is not a
        // VerifySmsSendPresenter.
        VerifySmsSendPresenter presenter = (VerifySmsSendPresenter) this.presenter;
        androidx.compose.runtime.State enabledState = this.enabledState;
        Pair accountNamePair = this.accountNamePair;
        // Non-blank tips text draws the panel with header and footer; null or blank text falls to
        // the else branch.
        if (tipsText != null && !StringsKt.isBlank(tipsText)) {
            composer.F(-933790412);
            String shownAccount = ((AccountData) accountState.getValue()).getShownAccount();
            Lazy teclaContext = CommonUtilKt.teclaContext;
            String accountName = CommonUtilKt.localize((String) accountNamePair.getFirst(),
                    (String) accountNamePair.getSecond());
            boolean lastUsed = ((AccountData) accountState.getValue()).getLastUsed();
            String promptText = ((AccountData) accountState.getValue()).getPromptText();
            composer.F(1493914968);
            boolean mainChanged = composer.u(presenter);
            Object mainRemembered = composer.t();
            if (mainChanged || mainRemembered == Composer.a.a()) {
                // All four SMS references use BackButtonFunctionRef, with trailing numbers 18 to
                // 21, one per branch and button.
                BackButtonFunctionRef reference = new BackButtonFunctionRef(0, presenter, VerifySmsSendPresenter.class,
                        "onMainBtnClick", "onMainBtnClick()V", 0, 18);
                composer.L(reference);
                mainRemembered = reference;
            }
            KFunction mainFunction = (KFunction) mainRemembered;
            composer.g();
            Function0 onMainClick = (Function0) mainFunction;
            composer.F(1493917276);
            boolean otherChanged = composer.u(presenter);
            Object otherRemembered = composer.t();
            if (otherChanged || otherRemembered == Composer.a.a()) {
                BackButtonFunctionRef reference = new BackButtonFunctionRef(0, presenter, VerifySmsSendPresenter.class,
                        "onOtherVerifyClick", "onOtherVerifyClick()V", 0, 19);
                composer.L(reference);
                otherRemembered = reference;
            }
            KFunction otherFunction = (KFunction) otherRemembered;
            composer.g();
            Function0 onOtherClick = (Function0) otherFunction;
            // Unboxed here as on the face path, so a null enabled value would throw.
            boolean enabled = (Boolean) enabledState.getValue();
            AccountFormKt.TeenagerVerifyPanelWithTips(shownAccount, accountName, lastUsed, promptText, headerText,
                    footerText, null, onMainClick, onOtherClick, enabled, "VerifySmsSendView", null, styleConfig,
                    composer, 0, 6, 2112);
            composer.g();
        } else {
            composer.F(-932914693);
            String shownAccount = ((AccountData) accountState.getValue()).getShownAccount();
            // A null shown account is replaced with "" only on this branch, as on the face path.
            if (shownAccount == null) {
                shownAccount = "";
            }
            Lazy teclaContext = CommonUtilKt.teclaContext;
            String accountName = CommonUtilKt.localize((String) accountNamePair.getFirst(),
                    (String) accountNamePair.getSecond());
            boolean lastUsed = ((AccountData) accountState.getValue()).getLastUsed();
            String promptText = ((AccountData) accountState.getValue()).getPromptText();
            composer.F(1493941016);
            boolean mainChanged = composer.u(presenter);
            Object mainRemembered = composer.t();
            if (mainChanged || mainRemembered == Composer.a.a()) {
                BackButtonFunctionRef reference = new BackButtonFunctionRef(0, presenter, VerifySmsSendPresenter.class,
                        "onMainBtnClick", "onMainBtnClick()V", 0, 20);
                composer.L(reference);
                mainRemembered = reference;
            }
            KFunction mainFunction = (KFunction) mainRemembered;
            composer.g();
            Function0 onMainClick = (Function0) mainFunction;
            composer.F(1493943324);
            boolean otherChanged = composer.u(presenter);
            Object otherRemembered = composer.t();
            if (otherChanged || otherRemembered == Composer.a.a()) {
                BackButtonFunctionRef reference = new BackButtonFunctionRef(0, presenter, VerifySmsSendPresenter.class,
                        "onOtherVerifyClick", "onOtherVerifyClick()V", 0, 21);
                composer.L(reference);
                otherRemembered = reference;
            }
            KFunction otherFunction = (KFunction) otherRemembered;
            composer.g();
            // The flags 12582912 and 256 match the face path's plain panel; only the tag and the
            // presenter differ.
            AccountFormKt.TeenagerVerifyPanel(shownAccount, accountName, lastUsed, promptText, onMainClick,
                    (Function0) otherFunction, (Boolean) enabledState.getValue(), "VerifySmsSendView", null,
                    styleConfig, composer, 12582912, 256);
            composer.g();
        }
        if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
            androidx.compose.runtime.ComposerKt.traceEventEnd();
        }
    }

    /**
     * Only this dispatcher and the two render paths can be redirected by the hook; invoke itself
     * has no hook check.
     */
    public final void render(Composer composer, int changed) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] os = new Object[5];
            os[0] = composer;
            os[2] = Composer.class;
            os[1] = changed;
            os[3] = int.class;
            os[4] = void.class;
            if (PatchProxy.proxy(os, this, redirect, "1").isSupported) {
                return;
            }
        }
        // Example: variant 1 or 2 goes to renderSmsVerify, and only 0 reaches renderFaceVerify.
        if (variant != 0) {
            renderSmsVerify(composer, changed);
            return;
        }
        renderFaceVerify(composer, changed);
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // Both branches make the same call; the choice between face and SMS is made inside render.
        if (variant != 0) {
            render((Composer) composer, ((Number) changed).intValue());
            return Unit.INSTANCE;
        }
        render((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }
}
