/*
 * Lets the presenter read the form's email, subject position and message, prefill the email, and
 * control loading, toasts and the result alerts.
 */
package telvelin.globo.com.globosatplay.errorreport;

interface ErrorReportView {

    void setEmail(String email);

    String getEmail();

    int getSubject();

    String getMessage(); 

    void showToast(String message);

    void showLoading();

    void hideLoading();

    void showReportSuccessAlert();

    void showReportFailureAlert();

}
