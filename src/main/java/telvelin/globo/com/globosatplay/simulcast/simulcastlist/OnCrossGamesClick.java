/*
 * Opens a fixed games web page in a new task, but only for a click on a pressed view and only when
 * Chrome can handle the intent.
 */
package telvelin.globo.com.globosatplay.simulcast.simulcastlist;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

public class OnCrossGamesClick implements View.OnClickListener {

    @Override
    public void onClick(View v) {

        // Ignores clicks that arrive while the view is not pressed, such as a click fired from
        // code.
        if (v.isPressed()) {

            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://games-portal.example/jogos/"));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Open the games page in Chrome only, if it is installed
            intent.setPackage("com.android.chrome");
            // With no matching activity, startActivity would throw, so the click does nothing.
            if (intent.resolveActivity(v.getContext().getPackageManager()) != null) {
                v.getContext().startActivity(intent);
            }
        }
    }
}
