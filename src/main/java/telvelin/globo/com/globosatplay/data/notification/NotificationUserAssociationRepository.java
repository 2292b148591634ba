/*
 * Links or unlinks a push channel and a user identifier through one UrbanAirshipApi client. The
 * client is built in the constructor and reused by every later call. Each method logs its three
 * arguments at debug level, then passes them unchanged to the client.
 */
package telvelin.globo.com.globosatplay.data.notification;

import android.util.Log;

import com.example.urbanairshipapi.ApiEnvironment;
import com.example.urbanairshipapi.UrbanAirshipApi;
import com.example.urbanairshipapi.UrbanAirshipEnvironment;

import telvelin.globo.com.globosatplay.domain.notification.association.NotificationUserAssociationRepositoryContract;

public class NotificationUserAssociationRepository implements NotificationUserAssociationRepositoryContract {

    private final UrbanAirshipApi mUrbanAirshipApi;

    private static final String TAG = "UrbanAirshipAssociation";

    /**
     * Both environments are fixed to PROD; only the token and app name come from the caller.
     */
    public NotificationUserAssociationRepository(String baseUrl, String authorizationToken, String appName) {
        UrbanAirshipEnvironment env = UrbanAirshipEnvironment.PROD;
        ApiEnvironment apiEnv = ApiEnvironment.PROD;
        // The base URL, token and app name are passed through as given. None of them is checked
        // for null or emptiness here.
        mUrbanAirshipApi = new UrbanAirshipApi(baseUrl, authorizationToken, appName, env, apiEnv);
    }

    @Override
    public void associate(String channelId, String deviceType, String peid) {
        Log.d(TAG, "|Associate| channelId:" + channelId + " deviceType:" + deviceType + " peid:" + peid);
        // Nothing is returned to the caller, so the outcome of the request stays inside
        // UrbanAirshipApi.
        mUrbanAirshipApi.associate(channelId, deviceType, peid);
    }

    @Override
    public void disassociate(String channelId, String deviceType, String peid) {
        Log.d(TAG, "|Disassociate| channelId:" + channelId + " deviceType:" + deviceType + " peid: " + peid);
        mUrbanAirshipApi.disassociate(channelId, deviceType, peid);
    }
}
