/*
 * Lists the channels in one package, each an AuthChannelEntity.
 */
package telvelin.globo.com.globosatplay.domain.authentication.entity;

import java.util.List;

public class PackageEntity {

    public List<AuthChannelEntity> channels;
    
    public PackageEntity() {
    
    }
}
