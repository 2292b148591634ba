/*
 * Builds the interactors that associate and disassociate a user for notifications. Both get the
 * same parts: the executor and UI thread from their getInstance methods, a new
 * UrbanAirshipRepository, and a NotificationUserAssociationRepository configured from string
 * resources.
 */
package telvelin.globo.com.globosatplay.notification;

import android.content.Context;

import telvelin.globo.com.globosatplay.R;
import telvelin.globo.com.globosatplay.UIThread;
import telvelin.globo.com.globosatplay.data.notification.NotificationUserAssociationRepository;
import telvelin.globo.com.globosatplay.data.notification.UrbanAirshipRepository;
import telvelin.globo.com.globosatplay.domain.SlugfyEntity;
import telvelin.globo.com.globosatplay.domain.base.ThreadExecutor;
import telvelin.globo.com.globosatplay.domain.notification.association.associateuser.AssociateUserNotificationInteractor;
import telvelin.globo.com.globosatplay.domain.notification.association.disassociateuser.DisassociateUserNotificationInteractor;

public class NotificationUserAssociationBuilder {

    private static NotificationUserAssociationRepository createRepository(Context context) {
        // The product name resource is slugified first, so the repository gets the slug form
        // rather than the display name.
        String productSlug = SlugfyEntity.slugfy(context.getString(R.string.product_name));

        // Each call builds a new repository from the API base URL and authorization token
        // resources; nothing is cached between calls.
        return new NotificationUserAssociationRepository(context.getString(R.string.urban_airship_api_base_url),
                context.getString(R.string.api_authorization_token), productSlug);
    }

    public static AssociateUserNotificationInteractor createAssociate(Context context) {

        return new AssociateUserNotificationInteractor(ThreadExecutor.getInstance(), UIThread.getInstance(),
                new UrbanAirshipRepository(), createRepository(context));
    }

    public static DisassociateUserNotificationInteractor createDisassociate(Context context) {

        return new DisassociateUserNotificationInteractor(ThreadExecutor.getInstance(), UIThread.getInstance(),
                new UrbanAirshipRepository(), createRepository(context));
    }

}
