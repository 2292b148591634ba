/*
 * Copies event fields into a new EventViewModel: the logo becomes the toolbar image, the main
 * image becomes the background, and the primary and secondary colors become the tab background and
 * selector. Tab names are copied unchanged.
 */
package telvelin.globo.com.globosatplay.events.event;

import telvelin.globo.com.globosatplay.domain.events.EventEntity;

class EventViewModelMapper
{
	static EventViewModel fromEventEntity(EventEntity eventEntity)
	{
		EventViewModel eventViewModel = new EventViewModel();
		eventViewModel.toolbarLogoUrl = eventEntity.logoUrl;
		eventViewModel.backgroundImageUrl = eventEntity.mainImageUrl;
		eventViewModel.tabsBackGroundColor = eventEntity.colorPrimary;
		eventViewModel.tabsSelectorColor = eventEntity.colorSecondary;
		eventViewModel.firstTabName = eventEntity.firstTabName;
		eventViewModel.secondTabName = eventEntity.secondTabName;
		eventViewModel.thirdTabName = eventEntity.thirdTabName;
		return eventViewModel;
	}
}
