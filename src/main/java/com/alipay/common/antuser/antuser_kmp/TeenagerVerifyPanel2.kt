/*
 * Builds the panel body as a column of nested layout nodes: a title box with an optional subtitle
 * overlay, a tracked verify button box with an optional hint overlay, spacing between them, and a
 * bottom row holding the other-verify button. invoke forwards to panelContent, which reads every
 * field set by the constructor, so the constructor body must have run before composition. Each
 * node opens with composer.C() and closes with composer.A(). Each optional block sits inside a
 * composer.F()/composer.g() group that is opened and closed even when the block is skipped, so the
 * call sequence must stay balanced when editing. The verify button's tracking id comes from
 * viewType, source and verifyMethod.
 */
package com.alipay.common.antuser.antuser_kmp

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.multiplatform.kmp.widgets.antui.text.AUTextViewKt

/**
 * Content of the teenager verify panel without tips: title with optional subtitle, the tracked verify
 * button with an optional hint, and the row for other verify methods.
 */
public class TeenagerVerifyPanel2 : Function2<Composer, Int, Unit> {
  public lateinit var title: String

  /**
   * A null or empty subtitle skips the subtitle node entirely.
   */
  @JvmField
  public var subtitle: String? = null

  public lateinit var viewType: String

  /**
   * Only consulted when viewType is VerifyBiologyView; any value other than "faceid", including
   * null, selects the second tracking id there.
   */
  @JvmField
  public var verifyMethod: String? = null

  /**
   * Only AccountOwner.Agent changes the result, and only for the SMS and face view types.
   */
  @JvmField
  public var source: AccountOwner? = null

  /**
   * When true, a hint node with the can-not-verify text is placed inside the verify button box.
   */
  @JvmField
  public var showExtra: Boolean = false

  @JvmField
  public var tipText: String? = null

  @JvmField
  public var onAction: Function0<Unit>? = null

  /**
   * Forwarded to VerifyPanelContent, and also hides the arrow of the other-verify button when
   * true.
   */
  @JvmField
  public var disabled: Boolean = false

  /**
   * Wrapped in a WrappedAction that panelContent stores through the composer and reuses until
   * onConfirmChanged is reported.
   */
  @JvmField
  public var onConfirm: Function0<Unit>? = null

  public constructor(
    title: String,
    subtitle: String?,
    viewType: String,
    verifyMethod: String?,
    source: AccountOwner?,
    showExtra: Boolean,
    tipText: String?,
    onAction: Function0<Unit>?,
    disabled: Boolean,
    onConfirm: Function0<Unit>?
  ) {
    // If a patch handles construction, no field is assigned here, and the lateinit title and
    // viewType stay unset.
    val redirect = changeQuickRedirect
    if (redirect != null) {
      val code = PatchProxy.proxy(
        redirect, "0",
        arrayOf<Any?>(title, subtitle, viewType, verifyMethod, source, showExtra, tipText, onAction, disabled, onConfirm)
      )
      if (code != null) {
        code.afterSuper(this)
        return
      }
    }
    this.title = title
    this.subtitle = subtitle
    this.viewType = viewType
    this.verifyMethod = verifyMethod
    this.source = source
    this.showExtra = showExtra
    this.tipText = tipText
    this.onAction = onAction
    this.disabled = disabled
    this.onConfirm = onConfirm
  }

  public companion object {
    @JvmField
    public var changeQuickRedirect: ChangeQuickRedirect? = null
  }

  public fun panelContent(composer: Composer, changed: Int) {
    val redirect = changeQuickRedirect
    if (redirect != null) {
      if (PatchProxy.proxy(
          arrayOf<Any?>(composer, changed, Composer::class.java, Int::class.javaPrimitiveType, Void.TYPE),
          this, redirect, "1"
        ).isSupported
      ) {
        return
      }
    }
    // When changed and 3 equals 2 (for example, changed = 6) and composer.a() returns true,
    // composer.e() is called and nothing is emitted. The trace calls are skipped too.
    if ((changed and 3) == 2 && composer.a()) {
      composer.e()
      return
    }
    // V here is paired with U at the very end, and both run only when x.b1.o.M() is true.
    if (x.b1.o.M()) {
      x.b1.o.V(
        -540423197, changed, -1,
        "com.alipay.common.antuser.antuser_kmp.ui.verify.TeenagerVerifyPanelWithoutTips.<anonymous> (TeenagerVerifyPanelWithoutTips.kt:52)"
      )
    }
    val modifierCompanion = Modifier.a_5
    val columnModifier = VerifyWidgets.fillMaxWidth(modifierCompanion)
    val alignment = x.o1.e_2.a
    val horizontalAlignment = alignment.f()
    val arrangement = x.m0.c_2.d

    // Outer column node
    val columnPolicy = x.m0.l.a(arrangement.b(), horizontalAlignment, composer, 54)
    // Every node below follows the same order. Hash and locals are read, the modifier is resolved
    // and composer.C() is called. The factory goes to composer.v only when composer.G() is true.
    // Then policy, locals, hash and modifier are passed through the updater with uiNode's c, e, b
    // and d, and the node ends at a later composer.A().
    val columnHash = x.b1.i.a(composer, 0)
    val columnLocals = composer.y()
    val columnNodeModifier = x.o1.k.e(composer, columnModifier)
    val uiNode = x.l2.h.g2
    val columnFactory = uiNode.a()
    if (composer.I() == null) {
      x.b1.i.c()
    }
    composer.C()
    if (composer.G()) {
      composer.v(columnFactory)
    } else {
      composer.d()
    }
    val columnUpdater = x.b1.d4.a(composer)
    x.b1.d4.b(columnUpdater, columnPolicy, uiNode.c())
    x.b1.d4.b(columnUpdater, columnLocals, uiNode.e())
    val columnSetHash = uiNode.b()
    // The hash is written only for a node where G() is true or whose stored value differs from
    // columnHash, so an unchanged node skips the write.
    if (columnUpdater.G() || columnUpdater.t() != columnHash) {
      columnUpdater.L(columnHash)
      columnUpdater.b(columnHash, columnSetHash)
    }
    x.b1.d4.b(columnUpdater, columnNodeModifier, uiNode.d())
    val columnScope = x.m0.o.a

    // Title box node
    val titleBoxModifier = columnScope.c(modifierCompanion, alignment.f())
    val titleBoxPolicy = x.m0.e_2.g(alignment.n(), false)
    val titleBoxHash = x.b1.i.a(composer, 0)
    val titleBoxLocals = composer.y()
    val titleBoxNodeModifier = x.o1.k.e(composer, titleBoxModifier)
    val titleBoxFactory = uiNode.a()
    if (composer.I() == null) {
      x.b1.i.c()
    }
    composer.C()
    if (composer.G()) {
      composer.v(titleBoxFactory)
    } else {
      composer.d()
    }
    val titleBoxUpdater = x.b1.d4.a(composer)
    x.b1.d4.b(titleBoxUpdater, titleBoxPolicy, uiNode.c())
    x.b1.d4.b(titleBoxUpdater, titleBoxLocals, uiNode.e())
    val titleBoxSetHash = uiNode.b()
    if (titleBoxUpdater.G() || titleBoxUpdater.t() != titleBoxHash) {
      titleBoxUpdater.L(titleBoxHash)
      titleBoxUpdater.b(titleBoxHash, titleBoxSetHash)
    }
    x.b1.d4.b(titleBoxUpdater, titleBoxNodeModifier, uiNode.d())
    val boxScope = x.m0.h.a
    val titleText = title
    val titleSize = x.o3.h.g(30f)
    val weight = FontWeight.e.b()
    val titleModifier = x.m0.a1.h(modifierCompanion, x.o3.h.g(38f))
    val titleColor = AccountAvatarHeader.titleColor(composer)
    val textAlign = TextAlign.c.a()
    AUTextViewKt.AUText_2yCfXXI(
      titleText, titleModifier, titleColor, x.o3.h.d(titleSize), null, weight, null, 0L, null,
      TextAlign.h(textAlign), 0L, 0, false, 1, 0, null, null, composer, 199728, 3072, 122320
    )
    // This group is closed by composer.g() whether or not the subtitle is shown, so both branches
    // leave the composer balanced.
    composer.F(-834058725)
    val subtitle = this.subtitle
    if (!subtitle.isNullOrEmpty()) {
      // Subtitle box node, aligned in the title box and shifted up
      val subtitleModifier = x.m0.j0.c(boxScope.a(modifierCompanion, alignment.m()), 0.0f, x.o3.h.g(-17f), 1, null)
      val subtitlePolicy = x.m0.e_2.g(alignment.n(), false)
      val subtitleHash = x.b1.i.a(composer, 0)
      val subtitleLocals = composer.y()
      val subtitleNodeModifier = x.o1.k.e(composer, subtitleModifier)
      val subtitleFactory = uiNode.a()
      if (composer.I() == null) {
        x.b1.i.c()
      }
      composer.C()
      if (composer.G()) {
        composer.v(subtitleFactory)
      } else {
        composer.d()
      }
      val subtitleUpdater = x.b1.d4.a(composer)
      x.b1.d4.b(subtitleUpdater, subtitlePolicy, uiNode.c())
      x.b1.d4.b(subtitleUpdater, subtitleLocals, uiNode.e())
      val subtitleSetHash = uiNode.b()
      if (subtitleUpdater.G() || subtitleUpdater.t() != subtitleHash) {
        subtitleUpdater.L(subtitleHash)
        subtitleUpdater.b(subtitleHash, subtitleSetHash)
      }
      x.b1.d4.b(subtitleUpdater, subtitleNodeModifier, uiNode.d())
      VerifyWidgets.bottomArrowWidget(subtitle, composer, 0)
      // Closes the subtitle node; the title box itself is closed by the composer.A() after the
      // group ends.
      composer.A()
    }
    composer.g()
    composer.A()

    val paddingTokensLocal = PaddingTokenLocals.localPaddingTokens
    // Gap between the title box and the button box, sized by titleSpacing from the
    // McomPaddingTokens value held in PaddingTokenLocals.localPaddingTokens.
    x.m0.c1.a(
      x.m0.a1.h(
        modifierCompanion,
        x.o3.h.g(((composer.w(paddingTokensLocal) as x.b1.r1<*>).value as McomPaddingTokens).titleSpacing)
      ),
      composer, 0
    )

    // Verify button box node
    val buttonBoxModifier = columnScope.c(modifierCompanion, alignment.f())
    val buttonBoxPolicy = x.m0.e_2.g(alignment.n(), false)
    val buttonBoxHash = x.b1.i.a(composer, 0)
    val buttonBoxLocals = composer.y()
    val buttonBoxNodeModifier = x.o1.k.e(composer, buttonBoxModifier)
    val buttonBoxFactory = uiNode.a()
    if (composer.I() == null) {
      x.b1.i.c()
    }
    composer.C()
    if (composer.G()) {
      composer.v(buttonBoxFactory)
    } else {
      composer.d()
    }
    val buttonBoxUpdater = x.b1.d4.a(composer)
    x.b1.d4.b(buttonBoxUpdater, buttonBoxPolicy, uiNode.c())
    x.b1.d4.b(buttonBoxUpdater, buttonBoxLocals, uiNode.e())
    val buttonBoxSetHash = uiNode.b()
    if (buttonBoxUpdater.G() || buttonBoxUpdater.t() != buttonBoxHash) {
      buttonBoxUpdater.L(buttonBoxHash)
      buttonBoxUpdater.b(buttonBoxHash, buttonBoxSetHash)
    }
    x.b1.d4.b(buttonBoxUpdater, buttonBoxNodeModifier, uiNode.d())
    val viewType = this.viewType
    // For example, viewType VerifySmsSendView with source Agent picks the c443771 id, and any
    // other source picks the c438864 one. An unlisted viewType gives an empty id.
    val source = this.source
    // Tracking id of the verify button, by verify view type
    val spm = when (viewType) {
      "VerifySmsSendView" -> if (source == AccountOwner.Agent) "a311.b134239.c443771.d638248"
      else "a311.b134239.c438864.d630347"

      "VerifyPwdView" -> "a311.b134239.c438866.d630349"

      "VerifyFaceView" -> if (source == AccountOwner.Agent) "a311.b134239.c443767.d638236"
      else "a311.b134239.c438869.d630353"

      "VerifyEmailSendView" -> "a311.b134239.c438867.d630351"

      "VerifyCarrierView" -> "a311.b134239.c438865.d630348"

      "VerifyBiologyView" -> if ("faceid" == verifyMethod) "a311.b134239.c438871.d630355"
      else "a311.b134239.c438870.d630354"

      else -> ""
    }
    val disabled = this.disabled
    // The verify panel content is passed as a composable lambda keyed 1078382789 that captures
    // tipText, onAction and disabled. SpmWrapper receives it together with the chosen spm.
    SpmWrapper.wrap(
      spm, null, false, false, false, false, null, null,
      x.j1.d_2.d(1078382789, true, VerifyPanelContent(tipText, onAction, disabled, 1), composer, 54),
      composer, 100663296, 254
    )
    // Same balance rule as the subtitle group: g() runs on both branches, and the composer.A()
    // after it closes the button box.
    composer.F(-834024252)
    if (showExtra) {
      // Hint box node, aligned in the button box and shifted up
      val extraModifier = x.m0.j0.c(boxScope.a(modifierCompanion, alignment.m()), 0.0f, x.o3.h.g(-8f), 1, null)
      val extraPolicy = x.m0.e_2.g(alignment.n(), false)
      val extraHash = x.b1.i.a(composer, 0)
      val extraLocals = composer.y()
      val extraNodeModifier = x.o1.k.e(composer, extraModifier)
      val extraFactory = uiNode.a()
      if (composer.I() == null) {
        x.b1.i.c()
      }
      composer.C()
      if (composer.G()) {
        composer.v(extraFactory)
      } else {
        composer.d()
      }
      val extraUpdater = x.b1.d4.a(composer)
      x.b1.d4.b(extraUpdater, extraPolicy, uiNode.c())
      x.b1.d4.b(extraUpdater, extraLocals, uiNode.e())
      val extraSetHash = uiNode.b()
      if (extraUpdater.G() || extraUpdater.t() != extraHash) {
        extraUpdater.L(extraHash)
        extraUpdater.b(extraHash, extraSetHash)
      }
      x.b1.d4.b(extraUpdater, extraNodeModifier, uiNode.d())
      val textDelegate = LocaleText.delegate
      val canNotVerifyViaAccount = VerifyTexts.canNotVerifyViaAccount
      // The hint text is built from the two parts of VerifyTexts.canNotVerifyViaAccount.
      VerifyWidgets.bottomTextWidget(
        LocaleText.showCyBottomRightText1(canNotVerifyViaAccount.first, canNotVerifyViaAccount.second),
        composer, 0
      )
      composer.A()
    }
    composer.g()
    composer.A()

    // The gap before the bottom row uses spaceMdDef from the same padding tokens.
    x.m0.c1.a(
      x.m0.a1.h(
        modifierCompanion,
        x.o3.h.g(((composer.w(paddingTokensLocal) as x.b1.r1<*>).value as McomPaddingTokens).spaceMdDef)
      ),
      composer, 0
    )

    // Bottom row node
    val rowModifier = x.m0.a1.h(x.m0.a1.g(modifierCompanion, 0.0f, 1, null), x.o3.h.g(22f))
    val rowPolicy = x.m0.v0.b(arrangement.b(), alignment.h(), composer, 54)
    val rowHash = x.b1.i.a(composer, 0)
    val rowLocals = composer.y()
    val rowNodeModifier = x.o1.k.e(composer, rowModifier)
    val rowFactory = uiNode.a()
    if (composer.I() == null) {
      x.b1.i.c()
    }
    composer.C()
    if (composer.G()) {
      composer.v(rowFactory)
    } else {
      composer.d()
    }
    val rowUpdater = x.b1.d4.a(composer)
    x.b1.d4.b(rowUpdater, rowPolicy, uiNode.c())
    x.b1.d4.b(rowUpdater, rowLocals, uiNode.e())
    val rowSetHash = uiNode.b()
    if (rowUpdater.G() || rowUpdater.t() != rowHash) {
      rowUpdater.L(rowHash)
      rowUpdater.b(rowHash, rowSetHash)
    }
    x.b1.d4.b(rowUpdater, rowNodeModifier, uiNode.d())
    val rowScope = x.m0.y0.a
    val showArrow = !disabled
    composer.F(-833989933)
    val onConfirm = this.onConfirm
    // A new WrappedAction is created and stored with composer.L only when onConfirmChanged is true
    // or composer.t() returns Composer.a.a(). Otherwise the object already stored is reused, so
    // otherVerifyBtn keeps getting the same click lambda while onConfirm stays unchanged.
    val onConfirmChanged = composer.E(onConfirm)
    var confirmAction = composer.t()
    if (onConfirmChanged || confirmAction == Composer.a.a()) {
      confirmAction = WrappedAction(onConfirm, 10)
      composer.L(confirmAction)
    }
    @Suppress("UNCHECKED_CAST")
    val confirmClick = confirmAction as Function0<Unit>
    composer.g()
    OtherVerifyButton.otherVerifyBtn(0, composer, confirmClick, showArrow)
    // The first composer.A() closes the bottom row and the second closes the outer column.
    composer.A()
    composer.A()
    if (x.b1.o.M()) {
      x.b1.o.U()
    }
  }

  /**
   * Entry point used as the composable content; all work happens in panelContent.
   */
  override fun invoke(composer: Composer, changed: Int) {
    panelContent(composer, changed)
  }
}
