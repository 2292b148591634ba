/*
 * Shows the error-report form and serves as the view for ErrorReportPresenter. onCreate binds the
 * widgets and builds the presenter with validation, report-sending, analytics and account use
 * cases. It then attaches the spinner, send-button and keyboard-hiding listeners, and last asks
 * the presenter to prefill the email. A send click goes to the presenter, which reads the fields
 * back through the getters and answers through the loading, toast and alert methods below.
 */
package telvelin.globo.com.globosatplay.errorreport;

import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.selvoro.video.player.Player;

import telvelin.globo.com.globosatplay.R;
import telvelin.globo.com.globosatplay.UIThread;
import telvelin.globo.com.globosatplay.authentication.GetAccountInteractorBuilder;
import telvelin.globo.com.globosatplay.data.analytics.GaRepository;
import telvelin.globo.com.globosatplay.data.android.AndroidRepository;
import telvelin.globo.com.globosatplay.data.authentication.AuthManagerBuilder;
import telvelin.globo.com.globosatplay.data.ip.IpManager;
import telvelin.globo.com.globosatplay.data.root.RootManager;
import telvelin.globo.com.globosatplay.data.zapier.ZapierManager;
import telvelin.globo.com.globosatplay.domain.analytics.events.UseCaseGaClickSendError;
import telvelin.globo.com.globosatplay.domain.base.ThreadExecutor;
import telvelin.globo.com.globosatplay.domain.errorreport.report.UseCaseGetAppVersionRepository;
import telvelin.globo.com.globosatplay.domain.errorreport.report.UseCaseGetDeviceIdRepository;
import telvelin.globo.com.globosatplay.domain.errorreport.report.UseCaseReportError;
import telvelin.globo.com.globosatplay.domain.errorreport.validation.UseCaseValidateErrorReportForm;
import telvelin.globo.com.globosatplay.refactor.Activity.BaseActivity;
import telvelin.globo.com.globosatplay.toolbar.ToolbarFragment;

/**
 * Every view method here touches a widget bound in onCreate, so none of them may be called before
 * onCreate has assigned the fields.
 */
public class ErrorReportActivity extends BaseActivity implements ErrorReportView{

    private Button mSendButton;
    private Spinner mSubjectSpinner;
    private EditText mEmailEditText;
    private EditText mMessageEditText;
    private View mProgressBar;
    /**
     * Created once in onCreate; it keeps this activity as its view and receives the send clicks.
     */
    private ErrorReportPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_error_report);

        // The cast and the call assume activity_error_report contains a ToolbarFragment with this
        // id; if findFragmentById returns null, the call throws.
        ToolbarFragment toolbarFragment = (ToolbarFragment) getSupportFragmentManager().findFragmentById(R.id.toolbar_fragment);
        toolbarFragment.buildBackAndTitle("AJUDE-NOS A MELHORAR");

        mSendButton = (Button) findViewById(R.id.send);
        mSubjectSpinner = (Spinner) findViewById(R.id.subject);
        mEmailEditText = (EditText) findViewById(R.id.et_email);
        mMessageEditText = (EditText) findViewById(R.id.et_message);
        mProgressBar = findViewById(R.id.progressBar);

        // The report use case gets these collaborators: a Zapier endpoint built from resources, an
        // IP lookup, a root check, the app version and device id providers below, the auth
        // manager, and an AndroidRepository bound to this activity.
        mPresenter = new ErrorReportPresenter(this,
                new UseCaseValidateErrorReportForm(ThreadExecutor.getInstance(), UIThread.getInstance()),
                new UseCaseReportError(ThreadExecutor.getInstance(), UIThread.getInstance(),
                        new ZapierManager(getString(R.string.zapier_base_url),
                                getString(R.string.zapier_product_id)),
                                new IpManager(getString(R.string.ip_api_base_url)),
                                new RootManager(),
                                new UseCaseGetAppVersionRepository() {
                                    @Override
                                    public String getAppVersion() {
                                        try {
                                            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
                                            return packageInfo.versionName;
                                        } catch (PackageManager.NameNotFoundException e) {
                                            return "";
                                        }
                                    }
                                },
                                AuthManagerBuilder.create(),
                                new UseCaseGetDeviceIdRepository() {
                                    @Override
                                    public String getDuid() {
                                        // Read from the player library's device data on each call;
                                        // nothing is cached here.
                                        return Player.getDeviceData().getUdid();
                                    }
                                },
                                new AndroidRepository(this)),
                new UseCaseGaClickSendError(ThreadExecutor.getInstance(), UIThread.getInstance(),
                        GaRepository.getInstance()),
                getResources().getString(R.string.ga_channel),
                GetAccountInteractorBuilder.create());
        // The listeners are attached after mPresenter is assigned, so the send listener always
        // finds the presenter set. onViewCreated comes last because its account callback may call
        // setEmail on the bound field.
        buildSpinner();
        buildButton();
        buildHideKeyboard();
        mPresenter.onViewCreated();
    }

    @Override
    public String getEmail() {
        // Returns the raw text without trimming; the validation use case decides whether the
        // address is acceptable.
        return mEmailEditText.getText().toString();
    }

    @Override
    public int getSubject() {
        // Returns the selected index in the assuntos array, where index 0 is the entry the spinner
        // listener leaves uncolored; the presenter maps the index through SubjectMapper.
        return mSubjectSpinner.getSelectedItemPosition();
    }

    @Override
    public String getMessage() {
        return mMessageEditText.getText().toString();
    }

    @Override
    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLoading() {
        // Disabling the send button while the progress bar shows keeps a second click from
        // starting another validation and report; hideLoading enables the button again.
        mProgressBar.setVisibility(View.VISIBLE);
        mSendButton.setEnabled(false);
    }

    @Override
    public void hideLoading() {
        mProgressBar.setVisibility(View.GONE);
        mSendButton.setEnabled(true);
    }

    @Override
    public void showReportSuccessAlert() {
        // Skips the dialog when the activity is already closing or destroyed (as by a rotation),
        // since the dialog would have no live window to attach to.
        if(!isFinishing() && !isDestroyed()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Obrigado!");
            builder.setMessage("Sua mensagem vai nos ajudar a melhorar sua experiência no " +
                    getResources().getString(R.string.app_name) + ". Continue sempre com a gente!  :)");
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // OK on the success alert finishes this activity, so the form closes once the
                    // report is sent.
                    finish();
                }
            });
            builder.create().show();
        }
    }

    @Override
    public void showReportFailureAlert() {
        // Same finishing-or-destroyed guard as the success alert.
        if(!isFinishing() && !isDestroyed()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Erro!");
            builder.setMessage("Não foi possível enviar a mensagem. Tente novamente mais tarde.");
            // A null listener only dismisses the dialog, which leaves the form filled so the user
            // can press send again.
            builder.setPositiveButton("OK", null);
            builder.create().show();
        }
    }

    @Override
    public void setEmail(String email) {
        // Called by the presenter with the account email; it replaces anything the user has
        // already typed.
        mEmailEditText.setText(email);
    }

    private void buildButton() {
        mSendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Validation, sending and all feedback go through the presenter; the button does
                // nothing else.
                mPresenter.onClickSend();
            }
        });
    }

    private void buildSpinner() {
        // The subject entries come from the assuntos string array, and each one is drawn with
        // item_spinner_assunto.
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, R.array.assuntos, R.layout.item_spinner_assunto);
        mSubjectSpinner.setAdapter(adapter);
        mSubjectSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Any entry except the first gets white text; selecting the first leaves the text
                // color as it is.
                if(position!=0){
                    ((TextView)view).setTextColor(Color.WHITE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    private void buildHideKeyboard() {
        // Tapping the change_focus view pulls focus onto that view and away from the text fields,
        // then hides the soft keyboard for the tapped view's window.
        final View changeFocus = findViewById(R.id.change_focus);

        changeFocus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeFocus.requestFocus();
                InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                // Flag 0 hides the keyboard without the implicit-only or not-always restrictions.
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
        });
    }
}
