/*
 * Describes one channel within a package: its id, name and acl strings.
 */
package telvelin.globo.com.globosatplay.domain.authentication.entity;

import java.util.List;

public class AuthChannelEntity {
	public int idGloboVideos;
    public String name;
	public List<String> acls;
}
