/*
 * Converts channel entities into view models for the adapter, one per entity and in list order,
 * copying the colour and the white logo URL. The two methods differ only in the premium flag:
 * false for regular channels and true for premium ones. An empty input gives an empty list.
 */
package telvelin.globo.com.globosatplay.accordion.channels;

import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import telvelin.globo.com.globosatplay.domain.getchannels.ChannelEntity;
import telvelin.globo.com.globosatplay.domain.getchannelspremium.PremiumChannelEntity;

public class ChannelsViewModelMapper {

    public static ArrayList<ChannelViewModel> fromChannelEntity(@NonNull List<ChannelEntity> channels) {

        ArrayList<ChannelViewModel> viewModels = new ArrayList<>();

        for (ChannelEntity channel : channels) {
            ChannelViewModel viewModel = new ChannelViewModel();
            viewModel.backgroundColor = channel.color;
            viewModel.logoUrl = channel.whiteLogoUrl;
            // Regular channels never show the premium indicator.
            viewModel.isPremium = false;
            viewModels.add(viewModel);
        }

        return viewModels;
    }

    public static ArrayList<ChannelViewModel> fromPremiumChannelEntity(@NonNull List<PremiumChannelEntity> channels) {

        ArrayList<ChannelViewModel> viewModels = new ArrayList<>();

        for (PremiumChannelEntity channel : channels) {
            ChannelViewModel viewModel = new ChannelViewModel();
            viewModel.backgroundColor = channel.color;
            viewModel.logoUrl = channel.whiteLogoUrl;
            // Makes the adapter show the premium indicator on these items.
            viewModel.isPremium = true;
            viewModels.add(viewModel);
        }

        return viewModels;
    }
}
