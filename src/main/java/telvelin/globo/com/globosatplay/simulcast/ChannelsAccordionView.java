/*
 * Callbacks the accordion presenter uses to reveal both channel lists.
 */
package telvelin.globo.com.globosatplay.simulcast;

interface ChannelsAccordionView {
    void showChannelsAccordion();

    void showPremiumChannelsAccordion();
}
