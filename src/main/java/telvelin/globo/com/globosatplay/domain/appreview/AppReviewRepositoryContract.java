/*
 * Stores the review-prompt counter and the app version that was saved with it.
 */
package telvelin.globo.com.globosatplay.domain.appreview;

public interface AppReviewRepositoryContract {
    int getCount();
    void saveCount(int count);
    String getSavedAppVersion();
    void saveAppVersion(String version);
}
