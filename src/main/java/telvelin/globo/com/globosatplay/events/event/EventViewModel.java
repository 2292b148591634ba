/*
 * Plain holder for the tab colors, three tab names, and toolbar and background image URLs shown on
 * the event screen.
 */
package telvelin.globo.com.globosatplay.events.event;

class EventViewModel
{
	public Integer tabsBackGroundColor;
	public Integer tabsSelectorColor;
	public String firstTabName;
	public String secondTabName;
	public String thirdTabName;
	public String toolbarLogoUrl;
	public String backgroundImageUrl;
}
