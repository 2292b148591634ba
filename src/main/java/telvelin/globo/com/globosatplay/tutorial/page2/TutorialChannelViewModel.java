/*
 * Plain holder for one channel's white logo URL, stored as a public string.
 */
package telvelin.globo.com.globosatplay.tutorial.page2;

public class TutorialChannelViewModel {
    public String whiteLogoWUrl;
}
