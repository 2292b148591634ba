// Stand-in for Urban Airship's PushMessage: a push's extras, with its alert and its actions (a JSON object under "com.urbanairship.actions").
package com.urbanairship.push;

import android.os.Bundle;

import com.urbanairship.actions.ActionValue;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class PushMessage {

    public static final String EXTRA_ALERT = "com.urbanairship.push.ALERT";
    public static final String EXTRA_ACTIONS = "com.urbanairship.actions";

    private final Bundle mPushBundle;

    public PushMessage(Bundle pushBundle) {
        mPushBundle = pushBundle != null ? pushBundle : new Bundle();
    }

    public String getAlert() {
        return mPushBundle.getString(EXTRA_ALERT);
    }

    public Map<String, ActionValue> getActions() {
        Map<String, ActionValue> actions = new HashMap<>();
        String json = mPushBundle.getString(EXTRA_ACTIONS);
        if (json == null) {
            return actions;
        }
        try {
            JSONObject object = new JSONObject(json);
            for (Iterator<String> names = object.keys(); names.hasNext(); ) {
                String name = names.next();
                actions.put(name, new ActionValue(object.get(name)));
            }
        } catch (JSONException e) {
            actions.clear();
        }
        return actions;
    }

    public Bundle getPushBundle() {
        return mPushBundle;
    }
}
