/*
 * Answers tag queries and edits tags through the Urban Airship SDK's shared push manager. Every
 * method reads or writes the SDK's own tag set, and this class stores nothing. Reads fetch the
 * current set on each call. Writes open a tag editor, change one tag and apply the edit.
 */
package telvelin.globo.com.globosatplay.data.notification.tag;

import android.util.Log;

import com.urbanairship.UAirship;
import com.urbanairship.push.PushManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import telvelin.globo.com.globosatplay.domain.notification.gettags.GetTagsRepository;
import telvelin.globo.com.globosatplay.domain.notification.hastag.HasTagRepositoryContract;
import telvelin.globo.com.globosatplay.domain.notification.registertag.RegisterTagRepositoryContract;
import telvelin.globo.com.globosatplay.domain.notification.unregistertag.UnregisterTagRepositoryContract;

public class NotificationTagRepository implements HasTagRepositoryContract, RegisterTagRepositoryContract, UnregisterTagRepositoryContract, GetTagsRepository {

    private static final String TAG = "NotificationRepository";

    @Override
    public List<Boolean> hasTags(List<String> tagsToFind) {
        List<Boolean> result = new ArrayList<Boolean>();
        Set<String> tags = Collections.emptySet();

        PushManager pushManager = UAirship.shared().getPushManager();
        tags = pushManager.getTags();

        // The result keeps the input's order and length, with one flag per requested tag and
        // duplicates included. For example, stored tags {a, b} and input [b, c, b] give [true,
        // false, true].
        for (String tag : tagsToFind) {
            boolean contains = tags.contains(tag);
            result.add(contains);
        }

        return result;
    }

    @Override
    public boolean hasTag(String tagToFind) {
        Set<String> tags = Collections.emptySet();

        PushManager pushManager = UAirship.shared().getPushManager();
        tags = pushManager.getTags();

        return tags.contains(tagToFind);
    }

    @Override
    public void registerTag(String tagName) {
        Log.d(TAG, "reg " + tagName);
        UAirship.shared().getPushManager().editTags().addTag(tagName).apply();
    }

    @Override
    public void unregisterTag(String tagName) {
        Log.d(TAG, "unreg " + tagName);
        UAirship.shared().getPushManager().editTags().removeTag(tagName).apply();
    }

    @Override
    public List<String> getTags() {

        Set<String> tagsList = UAirship.shared().getPushManager().getTags();

        // This copies the set into a new list, so changing the returned list does not touch the
        // set it came from. Order follows the set's iteration order.
        List<String> tags = new ArrayList<>(tagsList);
        return tags;
    }
}
