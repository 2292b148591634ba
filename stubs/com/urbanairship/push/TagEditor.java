// Stand-in for Urban Airship's TagEditor: collects tag additions and removals and applies them to the PushManager's tags.
package com.urbanairship.push;

import java.util.HashSet;
import java.util.Set;

public class TagEditor {

    private final PushManager mPushManager;
    private final Set<String> mAdded = new HashSet<>();
    private final Set<String> mRemoved = new HashSet<>();

    TagEditor(PushManager pushManager) {
        mPushManager = pushManager;
    }

    public TagEditor addTag(String tag) {
        mRemoved.remove(tag);
        mAdded.add(tag);
        return this;
    }

    public TagEditor removeTag(String tag) {
        mAdded.remove(tag);
        mRemoved.add(tag);
        return this;
    }

    public void apply() {
        mPushManager.applyTags(mAdded, mRemoved);
    }
}
