/*
 * Presents each version-check level to the user from an Activity. The simple and medium levels get
 * a non-cancelable dialog that reports the user's choice through simpleOrMediumClickListener. The
 * critical and death levels get a full-screen activity whose texts are passed as Intent extras.
 * Both activity routes finish the calling activity right after starting the new one.
 */
package br.com.alsavel.avcapiclient.presentation;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import br.com.alsavel.avcapiclient.R;
import br.com.alsavel.avcapiclient.domain.redirect.AVCRedirectType;

public class AVCNavigation {

    /**
     * The inflated layout must contain lnFechar and lnAtualizar as LinearLayouts, or the casts or
     * the click setup fail. setCancelable(false) leaves these two buttons as the only way to close
     * the dialog.
     */
    public static void goToSimpleOrMedium(@NonNull final Activity activity, @NonNull final simpleOrMediumClickListener listener) {
        LayoutInflater inflater = activity.getLayoutInflater();
        View alertLayout = inflater.inflate(R.layout.avc_dialog, null);

        final Dialog dialog = new Dialog(activity, R.style.AVCDialog);
        dialog.setContentView(alertLayout);
        dialog.setCancelable(false);

        LinearLayout closeLayout = (LinearLayout) dialog.findViewById(R.id.lnFechar);
        LinearLayout updateLayout = (LinearLayout) dialog.findViewById(R.id.lnAtualizar);

        // Close dismisses the dialog and leaves the calling activity running.
        closeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                listener.onClickClose();
            }
        });

        updateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // Opens this app's store page through the market scheme. If nothing handles it,
                // the activity is not finished and the dialog stays open.
                intent.setData(Uri.parse("market://details?id=" + activity.getPackageName()));
                try {
                    activity.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    return;
                }
                // On success the caller is finished before the dialog is dismissed, and
                // onClickUpdate runs last, after the activity is already finishing.
                activity.finish();
                dialog.dismiss();
                listener.onClickUpdate();
            }
        });

        dialog.show();
    }

    /**
     * Extras are keyed MESSAGE1, MESSAGE2 and PACKAGE_EXTRA, which differ from the *_EXTRA keys
     * goToDeath uses. A null message is simply left out of the Bundle.
     */
    public static void goToCritical(@NonNull Activity activity, @Nullable String message1, @Nullable String message2) {
        Intent intent = new Intent(activity.getApplicationContext(), AVCCriticalActivity.class);

        Bundle bundle = new Bundle();

        if(message1 != null) {
            bundle.putString("MESSAGE1", message1);
        }

        if (message2 != null) {
            bundle.putString("MESSAGE2", message2);
        }

        // The package name is added whether or not any message is present.
        bundle.putString("PACKAGE_EXTRA", activity.getPackageName());

        intent.putExtras(bundle);

        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * Starts AVCDeathActivity with the optional messages plus the redirect type, path and product
     * name. path must be non-null here, although AVCDataMapper leaves a redirect's path null when
     * neither url nor package is set.
     */
    public static void goToDeath(@NonNull Activity activity, @Nullable String message1, @Nullable String message2,
                                 @NonNull AVCRedirectType redirectType, @NonNull String redirectPath, @NonNull String productName) {
        Intent intent = new Intent(activity, AVCDeathActivity.class);

        if(message1 != null) {
            intent.putExtra("MESSAGE1_EXTRA", message1);
        }
        if (message2 != null) {
            intent.putExtra("MESSAGE2_EXTRA", message2);
        }

        intent.putExtra("REDIRECT_TYPE_EXTRA", redirectType);
        intent.putExtra("REDIRECT_PATH_EXTRA", redirectPath);
        intent.putExtra("PRODUCT_NAME_EXTRA", productName);

        activity.startActivity(intent);
        activity.finish();
    }


    /**
     * Each callback runs after its button's dialog dismissal. onClickUpdate fires only when the
     * store page actually opened.
     */
    public interface simpleOrMediumClickListener {
        void onClickClose();
        void onClickUpdate();
    }
}
