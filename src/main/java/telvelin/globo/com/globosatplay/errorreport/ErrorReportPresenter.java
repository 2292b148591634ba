/*
 * Drives the error-report form. onViewCreated prefills the email from the signed-in account.
 * onClickSend shows loading, reads the form and starts validation with this object as the
 * callback. A passing validation starts the report with this object as the callback again. The
 * report's success or failure hides loading and shows the matching alert, and success alone also
 * logs a send event for the analytics channel.
 */
package telvelin.globo.com.globosatplay.errorreport;

import telvelin.globo.com.globosatplay.domain.analytics.events.UseCaseGaClickSendError;
import telvelin.globo.com.globosatplay.domain.authentication.entity.AccountEntity;
import telvelin.globo.com.globosatplay.domain.authentication.get.GetAccountCallback;
import telvelin.globo.com.globosatplay.domain.authentication.get.GetAccountInteractor;
import telvelin.globo.com.globosatplay.domain.errorreport.report.UseCaseReportError;
import telvelin.globo.com.globosatplay.domain.errorreport.report.UseCaseReportErrorCallback;
import telvelin.globo.com.globosatplay.domain.errorreport.validation.UseCaseValidateErrorReportForm;
import telvelin.globo.com.globosatplay.domain.errorreport.validation.UseCaseValidateErrorReportFormCallback;
import telvelin.globo.com.globosatplay.domain.errorreport.validation.UseCaseValidationEnum;

class ErrorReportPresenter implements UseCaseValidateErrorReportFormCallback,
                                            UseCaseReportErrorCallback{

    private final ErrorReportView view;
    private final UseCaseValidateErrorReportForm validateForm;
    private final UseCaseReportError reportError;
    private final UseCaseGaClickSendError gaClickSendError;
    private final String gaChannel;
    private final GetAccountInteractor getAccount;

    ErrorReportPresenter(ErrorReportView view,
                         UseCaseValidateErrorReportForm validateForm,
                         UseCaseReportError reportError,
                         UseCaseGaClickSendError gaClickSendError,
                         String gaChannel,
                         GetAccountInteractor getAccount) {
        this.view = view;
        this.validateForm = validateForm;
        this.reportError = reportError;
        this.gaClickSendError = gaClickSendError;
        this.gaChannel = gaChannel;
        this.getAccount= getAccount;
    }

    void onViewCreated() {
        getAccount.execute(new GetAccountCallback() {
            @Override
            public void onGetAccountSuccess(AccountEntity account) {
                // Reads the email through account.user.profile; on failure the email field stays
                // as it was.
                view.setEmail(account.user.profile.email);
            }

            @Override
            public void onGetAccountFailure() {
            }
        });
    }

    void onClickSend(){
        // Loading goes on first and stays on until a failed validation or a report result turns it
        // off.
        view.showLoading();
        String email = view.getEmail();
        int subject = view.getSubject();
        String message = view.getMessage();
        validateForm.execute(email, subject, message, this);
    }

    @Override
    public void onValidate(UseCaseValidationEnum validationResult) {
        // Each failed check shows its own message and hides loading, so the form can be sent
        // again.
        switch (validationResult){
            case INVALID_EMAIL:
                view.showToast("E-mail inválido.");
                view.hideLoading();
                break;
            case INVALID_SUBJECT:
                view.showToast("Campo assunto obrigatório.");
                view.hideLoading();
                break;
            case EMPTY_MESSAGE:
                view.showToast("Campo mensagem obrigatório.");
                view.hideLoading();
                break;
            case SUCCESS:
                // On SUCCESS the fields are read again from the view, and
                // SubjectMapper.fromViewModel converts the spinner position before sending.
                // Loading stays on until one of the report callbacks clears it.
                reportError.execute(
                        view.getEmail(),
                        SubjectMapper.fromViewModel(view.getSubject()),
                        view.getMessage(),
                    this);
                break;
        }
    }

    @Override
    public void onReportSuccess() {
        // Loading is hidden before the alert, so the send button is enabled again; the analytics
        // event with gaChannel fires only after a successful report.
        view.hideLoading();
        view.showReportSuccessAlert();
        gaClickSendError.execute(gaChannel);
    }

    @Override
    public void onReportFailure() {
        // Failure shows an alert but sends no analytics event.
        view.hideLoading();
        view.showReportFailureAlert();
    }

}
