/*
 * Shows the app's fixed Portuguese-language alert dialogs and short toasts, each through its own
 * static method. Every dialog method first returns without doing anything when the activity is
 * null or finishing, then builds an AlertDialog with that activity and shows it at once. Callers
 * supply the button listeners, and a null listener makes that button only close the dialog. Some
 * dialogs turn off back-press and outside-touch dismissal so that a button always decides the
 * outcome. The two toast methods catch WindowManager.BadTokenException and only print it, so a
 * failed toast never reaches the caller.
 */
package telvelin.globo.com.globosatplay.refactor.Utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.WindowManager;
import android.widget.Toast;

import telvelin.globo.com.globosatplay.R;

public class AlertUtils {

    /**
     * Shows the caller's own message under the generic "Atenção" title. The single "OK" is a
     * negative button with no listener, and the dialog stays cancelable, so back or an outside tap
     * also closes it with no callback.
     */
    public static void playbackFailed(Activity activity, String message) {

        // Skips the dialog when there is no activity or its window is going away, since a dialog
        // shown on a finishing activity's window can raise BadTokenException. The same guard opens
        // every dialog method below.
        if (activity == null || activity.isFinishing()) {
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("Atenção");
        builder.setMessage(message);
        builder.setNegativeButton("OK", null);
        AlertDialog alertDialog = builder.create();
        alertDialog.show();

    }

    /**
     * Offers a retry after a connection failure, with the message taken from
     * R.string.without_connection_message2. "CANCELAR" has no listener here, so the caller only
     * learns about a retry, never about a cancel.
     */
    public static void contentError(Activity activity, DialogInterface.OnClickListener retryListener) {
        if (activity == null || activity.isFinishing()) {
            return;
        }

        String cancelString = "CANCELAR";

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);

        // Back and outside taps can't close this dialog, so the user must press one of the two
        // buttons.
        builder.setCancelable(false);

        builder.setMessage(activity.getResources().getString(R.string.without_connection_message2));
        builder.setPositiveButton("TENTAR NOVAMENTE", retryListener);


        builder.setNegativeButton(cancelString, null);

        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Same dialog as the overload above, except that cancelListener also runs when "CANCELAR" is
     * pressed.
     */
    public static void contentError(Activity activity,DialogInterface.OnClickListener cancelListener,
                                    DialogInterface.OnClickListener retryListener) {
        if (activity == null || activity.isFinishing()) {
            return;
        }

        String cancelString = "CANCELAR";

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);

        builder.setCancelable(false);

        builder.setMessage(activity.getResources().getString(R.string.without_connection_message2));
        builder.setPositiveButton("TENTAR NOVAMENTE", retryListener);


        builder.setNegativeButton(cancelString, cancelListener);

        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Non-cancelable retry/exit choice: "TENTAR NOVAMENTE" runs retryListener and "SAIR" runs
     * exitListener. One of them always fires because there is no other way to close it.
     */
    public static void contentNotFound(Activity activity, DialogInterface.OnClickListener retryListener, DialogInterface.OnClickListener exitListener) {
        if (activity == null || activity.isFinishing()) {
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage("Conteúdo não encontrado");

        builder.setCancelable(false);

        builder.setPositiveButton("TENTAR NOVAMENTE", retryListener);
        builder.setNegativeButton("SAIR", exitListener);
        builder.setCancelable(false);

        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * This dialog keeps the default cancelable setting, so a back press closes it without calling
     * exitListener or retryListener. Callers must not rely on one of the two always running.
     */
    public static void streamingPauseTooLong(Activity activity, DialogInterface.OnClickListener exitListener, DialogInterface.OnClickListener retryListener) {
        if (activity == null || activity.isFinishing()) {
            return;
        }

        new AlertDialog.Builder(activity)
                .setTitle("Atenção")
                .setMessage("Este vídeo ficou pausado por muito tempo. Deseja continuar assistindo?")
                .setNegativeButton("FECHAR", exitListener)
                .setPositiveButton("CONTINUAR", retryListener)
                .create()
                .show();
    }

    /**
     * Any Context works here, because a toast is not tied to an activity window. For example,
     * listName "Favoritos" shows "Adicionado à lista Favoritos".
     */
    public static void addToListToast(Context context, String listName) {
        try {
            Toast.makeText(context, "Adicionado à lista " + listName, Toast.LENGTH_SHORT).show();
        } catch (WindowManager.BadTokenException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Same toast handling as addToListToast, with the "Removido da lista" prefix.
     */
    public static void removedFromListToast(Context context, String listName) {
        try {
            Toast.makeText(context, "Removido da lista " + listName, Toast.LENGTH_SHORT).show();
        } catch (WindowManager.BadTokenException ex) {
            ex.printStackTrace();
        }

    }


    /**
     * Asks to confirm a removal. The name is quoted and the list name is not: name "Ep 1" and
     * listName "Favoritos" give: Deseja remover "Ep 1" da lista Favoritos?
     */
    public static void removeFromListAlert(Activity activity, String name, String listName, DialogInterface.OnClickListener removeListener, DialogInterface.OnClickListener cancelListener) {
        if (activity == null || activity.isFinishing()) {
            return;
        }

        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle("Remover")
                .setMessage(String.format("Deseja remover \"%s\" da lista %s?", name, listName))
                .setPositiveButton("Remover", removeListener)
                .setNegativeButton("Cancelar", cancelListener)
                .create();

        dialog.show();
    }

    /**
     * Informational only: the "OK" positive button has no listener, so nothing is reported back.
     */
    public static void loginErrorAlert(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }

        new AlertDialog.Builder(activity)
                .setTitle("Atenção")
                .setMessage("Não foi possível realizar o login.")
                .setPositiveButton("OK", null)
                .create().show();
    }

    /**
     * Overload without listeners: non-cancelable, so only "OK" closes it, and the caller is not
     * notified.
     */
    public static void contentNotFound(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }

        new AlertDialog.Builder(activity)
                .setTitle("Atenção")
                .setMessage("Conteúdo não encontrado")
                .setPositiveButton("OK", null)
                .setCancelable(false)
                .create().show();
    }

    /**
     * Only "SIM" runs the listener; "NÃO", back and outside taps just close the dialog.
     */
    public static void logout(Activity activity, DialogInterface.OnClickListener listener) {
        if (activity == null || activity.isFinishing()) {
            return;
        }

        new AlertDialog.Builder(activity)
                .setTitle("Atenção")
                .setMessage("Deseja realmente sair?")
                .setNegativeButton("NÃO", null)
                .setPositiveButton("SIM", listener)
                .create().show();
    }

    /**
     * Non-cancelable notice; pressing "OK" only closes it.
     */
    public static void channelNotInPackage(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("Atenção");
        builder.setMessage("Este canal não está incluído no seu pacote de TV por assinatura. Entre em contato com sua operadora para mais informações.");
        builder.setPositiveButton("OK", null);
        builder.setCancelable(false);

        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    public static void contentRatingDenied(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("Controle dos Pais");
        // The three literals are joined with their trailing spaces, forming one paragraph.
        builder.setMessage("Este vídeo não pode ser exibido por causa de sua classificação indicativa. " +
                "Acesse o site para alterar a configuração de Controle dos Pais vigente " +
                "em sua conta e faça login novamente");
        builder.setPositiveButton("OK", null);
        builder.setCancelable(false);

        AlertDialog alertDialog = builder.create();
        alertDialog.show();

    }

    /**
     * Retry prompt for user data that can still be closed by back or an outside tap. "CANCELAR"
     * has no listener.
     */
    public static void contentErrorUser(Activity activity,DialogInterface.OnClickListener retryListener) {
        if (activity == null || activity.isFinishing()) {
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("Atenção");
        builder.setMessage("Não foi possível carregar os dados do usuário. Verifique sua conexão com a internet");
        builder.setPositiveButton("TENTAR NOVAMENTE", retryListener);
        builder.setNegativeButton("CANCELAR", null);
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    public static void simultaneousAccess(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("Atenção");
        builder.setMessage("Os vídeos não podem ser assistidos ao mesmo tempo em 2 ou mais dispositivos. Por favor, escolha apenas um e tente novamente.");
        builder.setNegativeButton("OK", null);
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    public static void connectionless(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("Atenção");
        // Uses R.string.without_connection_message, not the "2" variant that contentError shows.
        builder.setMessage(activity.getResources().getString(R.string.without_connection_message));
        builder.setNegativeButton("OK", null);

        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

}
