package telvelin.globo.com.globosatplay.domain.featured.get;

/**
 * The interactor checks whatever reaches the callback and reposts it to the main thread.
 */
public interface GetFeaturedRepositoryContract {
    void getFeatured(GetFeaturedCallback callback);
}
