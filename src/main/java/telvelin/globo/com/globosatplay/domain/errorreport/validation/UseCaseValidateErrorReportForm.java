/*
 * Validates an error-report form of email, subject code and message, then reports one outcome to a
 * callback through mMainThread. execute stores the inputs in fields and hands this interactor to
 * the executor. run reads those fields, applies the three package-level checks and posts the
 * chosen UseCaseValidationEnum. Only the first failing check is reported.
 */
package telvelin.globo.com.globosatplay.domain.errorreport.validation;

import telvelin.globo.com.globosatplay.domain.base.Interactor;
import telvelin.globo.com.globosatplay.domain.base.InteractorExecutor;
import telvelin.globo.com.globosatplay.domain.base.MainThread;

public class UseCaseValidateErrorReportForm extends Interactor {

    private UseCaseValidateErrorReportFormCallback mCallback;
    private String mEmail;
    private int mSubject;
    private String mMessage;

    public UseCaseValidateErrorReportForm(InteractorExecutor interactorExecutor, MainThread mainThread) {
        super(interactorExecutor, mainThread);
    }

    @Override
    public void run() {
        // Starts as SUCCESS and is replaced only when a check fails.
        UseCaseValidationEnum ucve = UseCaseValidationEnum.SUCCESS;

        // The checks are chained with else-if, so their order sets the priority. A bad email
        // together with an empty message reports INVALID_EMAIL only, and the message check is
        // never reached.
        if (!EmailValidation.isValid(mEmail))
            ucve = UseCaseValidationEnum.INVALID_EMAIL;
        else if (!SubjectValidation.isValid(mSubject))
            ucve = UseCaseValidationEnum.INVALID_SUBJECT;
        else if (!MessageValidation.isValid(mMessage))
            ucve = UseCaseValidationEnum.EMPTY_MESSAGE;

        // ucve may be reassigned above, so the anonymous Runnable cannot capture it directly.
        // Copying it into a final local makes it capturable.
        final UseCaseValidationEnum finalValidation = ucve;

        // The callback is invoked inside a Runnable given to mMainThread, not directly on the
        // thread that ran the checks.
        mMainThread.post(new Runnable() {
            @Override
            public void run() {
                mCallback.onValidate(finalValidation);
            }
        });

    }


    /**
     * The fields must be assigned before the executor is given this object, because run reads them
     * rather than taking parameters.
     */
    public void execute(String email, int subject, String message, UseCaseValidateErrorReportFormCallback callback) {
        this.mCallback = callback;
        this.mEmail = email;
        this.mSubject = subject;
        this.mMessage = message;

        mInteractorExecutor.run(this);
    }

}
