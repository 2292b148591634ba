/*
 * Answers whether one tag, or each tag of a list, is set.
 */
package telvelin.globo.com.globosatplay.domain.notification.hastag;

import java.util.List;

public interface HasTagRepositoryContract {

    boolean hasTag(String tag);

    List<Boolean> hasTags(List<String> tags);
}
