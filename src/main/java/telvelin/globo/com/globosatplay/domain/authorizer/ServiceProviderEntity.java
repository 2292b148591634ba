/*
 * Plain holder for a service provider's whiteImage value, which is set directly on the public
 * field.
 */
package telvelin.globo.com.globosatplay.domain.authorizer;

public class ServiceProviderEntity {
    public String whiteImage;

    public ServiceProviderEntity() {}

}
