/*
 * Maps each login screen model to its Compose content through one wrapper per model type. Each
 * wrapper takes a model and passes a lambda to that model's Render method, and the lambda calls
 * the matching content composable with the same model object. So Render and the content it wraps
 * always work on one shared instance. The helper keeps no state, and no wrapper calls another, so
 * they can be used in any order and any number of times, but only from inside a composition
 * because every one is composable.
 */
package com.alipay.common.antuser.antuser_kmp

import androidx.compose.runtime.Composable

/**
 * Entry points that render the Compose content of each login view model.
 */
class ComposeCompanionHelper {

    /**
     * Keeping the wrappers in the companion object lets callers reach them through the class name,
     * without creating a helper instance.
     */
    companion object {

        @Composable
        fun GetWatchGuideDialogComposeView(viewModel: WatchGuideViewModel) {

            // Render is given the content as a lambda, not as an already built result, so the
            // model's own Render code decides how and when that content is composed.
            viewModel.Render { WatchGuideDialogContent(viewModel) }
        }

        @Composable
        fun GetBackgroundRenderComposeView(viewModel: BackgroundRenderViewModel) {

            viewModel.Render { BackgroundRenderContent(viewModel) }
        }

        @Composable
        fun GetBottomAreaComposeView(viewModel: BottomAreaViewModel) {

            viewModel.Render { BottomAreaContent(viewModel) }
        }

        @Composable
        fun GetCertNoViewComposeView(viewModel: CertNoViewModel) {

            viewModel.Render { CertNoViewContent(viewModel) }
        }

        @Composable
        fun GetInputViewComposeView(viewModel: InputPanelViewModel) {

            viewModel.Render { InputViewContent(viewModel) }
        }

        @Composable
        fun GetLaunchCarrierViewComposeView(viewModel: LaunchCarrierViewModel) {

            viewModel.Render { LaunchCarrierViewContent(viewModel) }
        }

        @Composable
        fun GetLaunchCertificateNumberView(viewModel: LaunchCertificateNumberViewModel) {

            // Unlike its neighbours, this wrapper's name lacks the ComposeView ending, so callers
            // must use it exactly as written.
            viewModel.Render { LaunchCertificateNumberViewContent(viewModel) }
        }

        @Composable
        fun GetLaunchEmailViewComposeView(viewModel: LaunchEmailViewModel) {

            viewModel.Render { LaunchEmailViewContent(viewModel) }
        }

        @Composable
        fun GetLaunchFaceViewComposeView(viewModel: LaunchFaceViewModel) {

            viewModel.Render { LaunchFaceViewContent(viewModel) }
        }

        @Composable
        fun GetLaunchPhoneViewComposeView(viewModel: LaunchPhoneViewModel) {

            viewModel.Render { LaunchPhoneViewContent(viewModel) }
        }

        @Composable
        fun GetLaunchTaobaoViewComposeView(viewModel: LaunchTaobaoViewModel) {

            viewModel.Render { LaunchTaobaoViewContent(viewModel) }
        }

        @Composable
        fun GetLaunchWatchViewComposeView(viewModel: LaunchWatchViewModel) {

            viewModel.Render { LaunchWatchViewContent(viewModel) }
        }

        @Composable
        fun GetLoginHelpDialogComposeView(viewModel: LoginHelpDialogViewModel) {

            viewModel.Render { LoginHelpDialogContent(viewModel) }
        }

        @Composable
        fun GetLoginMethodDialogComposeView(viewModel: LoginMethodDialogViewModel) {

            viewModel.Render { LoginMethodDialogContent(viewModel) }
        }

        @Composable
        fun GetNormalAccountViewComposeView(viewModel: NormalAccountViewModel) {

            viewModel.Render { NormalAccountViewContent(viewModel) }
        }

        @Composable
        fun GetQuickLoginPanelComposeView(viewModel: QuickLoginPanelViewModel) {

            viewModel.Render { QuickLoginPanelContent(viewModel) }
        }

        @Composable
        fun GetRegisterPhoneViewComposeView(viewModel: RegisterInputViewModel) {

            // The model type and the content name differ here: a RegisterInputViewModel drives
            // RegisterPhoneViewContent, and that content receives the register input model
            // directly.
            viewModel.Render { RegisterPhoneViewContent(viewModel) }
        }

        @Composable
        fun GetTrustDeviceAccountViewComposeView(viewModel: TrustDeviceAccountViewModel) {

            viewModel.Render { TrustDeviceAccountViewContent(viewModel) }
        }

        @Composable
        fun GetVerifyAppleIdViewComposeView(viewModel: VerifyAppleIdPresenter) {

            // The parameter is a VerifyAppleIdPresenter rather than a view model type, yet it is
            // used the same way: it must offer Render, and the same object is passed on to the
            // content.
            viewModel.Render { VerifyAppleIdViewContent(viewModel) }
        }

        @Composable
        fun GetVerifyBiologyViewComposeView(viewModel: VerifyBiologyViewModel) {

            viewModel.Render { VerifyBiologyViewContent(viewModel) }
        }

        @Composable
        fun GetVerifyCarrierViewComposeView(viewModel: VerifyCarrierViewModel) {

            viewModel.Render { VerifyCarrierViewContent(viewModel) }
        }

        @Composable
        fun GetVerifyEmailSendViewComposeView(viewModel: VerifyEmailSendViewModel) {

            viewModel.Render { VerifyEmailSendViewContent(viewModel) }
        }

        @Composable
        fun GetVerifyFaceViewComposeView(viewModel: VerifyFaceViewModel) {

            viewModel.Render { VerifyFaceViewContent(viewModel) }
        }

        @Composable
        fun GetVerifyPwdViewComposeView(viewModel: VerifyPwdViewModel) {

            viewModel.Render { VerifyPwdViewContent(viewModel) }
        }

        @Composable
        fun GetVerifyQrCodeViewComposeView(viewModel: VerifyQrCodeViewModel) {

            viewModel.Render { VerifyQrCodeViewContent(viewModel) }
        }

        @Composable
        fun GetVerifyScanCodeViewComposeView(viewModel: VerifyScanCodeViewModel) {

            viewModel.Render { VerifyScanCodeViewContent(viewModel) }
        }

        @Composable
        fun GetVerifySmsSendViewComposeView(viewModel: VerifySmsSendViewModel) {

            // To add another screen, follow the shape shared by every wrapper here: take the
            // model, call its Render, and inside the lambda call the content composable with that
            // same model.
            viewModel.Render { VerifySmsSendViewContent(viewModel) }
        }
    }
}
