/*
 * Sends analytics events to the Facebook app events logger. Each key-value parameter is copied as
 * a string into a Bundle, and the event and its parameters are echoed to the debug log before the
 * event is logged.
 */
package telvelin.globo.com.globosatplay.data.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.facebook.appevents.AppEventsLogger;

import java.util.List;

import telvelin.globo.com.globosatplay.domain.analytics.FbParameterEntity;
import telvelin.globo.com.globosatplay.domain.analytics.FbRepositoryContract;

public class FbRepository implements FbRepositoryContract {

    private final AppEventsLogger mAppEventsLogger;

    public FbRepository(Context context) {
        // One logger is created per repository and reused for every event.
        mAppEventsLogger = AppEventsLogger.newLogger(context);
    }

    @Override
    public void sendEvent(String event, List<FbParameterEntity> fbParameterEntities) {
        Bundle parameters = new Bundle();

        Log.d("FACEBOOK ANALYTICS", "=========================================================");
        Log.d("FACEBOOK ANALYTICS", "event - "+ event);
        // A null list throws here. An empty list still sends the event, with an empty Bundle. A
        // duplicate key overwrites the earlier entry, so the last value wins.
        for (FbParameterEntity fbParameterEntity: fbParameterEntities) {
            Log.d("FACEBOOK ANALYTICS", fbParameterEntity.key + " - " + fbParameterEntity.value);
            parameters.putString(fbParameterEntity.key, fbParameterEntity.value);
        }
        Log.d("FACEBOOK ANALYTICS", "=========================================================");
        mAppEventsLogger.logEvent(event, parameters);
    }
}
