/*
 * Registers two push tags, unregisters one, and checks the repository's single, list and all-tags
 * lookups as well as the push manager's own tag set.
 */
package telvelin.globo.com.globosatplay.data.notification.tag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.urbanairship.UAirship;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** Push tags registered and unregistered through the repository, kept by the Airship stand-in. */
@RunWith(RobolectricTestRunner.class)
public class NotificationTagRepositoryTest {

    @Before
    public void takeOff() {
        // Take-off runs before each test so that UAirship.shared() has an instance when the
        // repository and the final check use it.
        UAirship.takeOff(RuntimeEnvironment.getApplication(), null, null);
    }

    @Test
    public void registeredTagIsFoundUntilUnregistered() {
        NotificationTagRepository repository = new NotificationTagRepository();

        repository.registerTag("destaques");
        repository.registerTag("futebol");
        repository.unregisterTag("futebol");

        assertTrue(repository.hasTag("destaques"));
        // hasTags answers in the order the names were asked: true for the kept tag and false for
        // the removed one.
        assertEquals(Arrays.asList(true, false), repository.hasTags(Arrays.asList("destaques", "futebol")));
        assertEquals(Arrays.asList("destaques"), repository.getTags());
        // Reads the push manager directly to show the removal reached it, not only the
        // repository's view.
        assertFalse(UAirship.shared().getPushManager().getTags().contains("futebol"));
    }
}
