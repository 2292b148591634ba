// Stand-in for Urban Airship's ActionValue: the value of one action carried by a push.
package com.urbanairship.actions;

public class ActionValue {

    private final Object mValue;

    public ActionValue(Object value) {
        mValue = value;
    }

    @Override
    public String toString() {
        return String.valueOf(mValue);
    }
}
