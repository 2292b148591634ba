/*
 * Declares a source that returns the current list of notification tags.
 */
package telvelin.globo.com.globosatplay.domain.notification.gettags;

import java.util.List;

public interface GetTagsRepository {

    public List<String> getTags();
}
