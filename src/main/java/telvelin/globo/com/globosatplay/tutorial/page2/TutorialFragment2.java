/*
 * Builds the second tutorial page: a three-column grid of channel logos that starts empty and
 * fills in when the channel lookup reports back. The view is inflated and the grid is wired to a
 * fresh adapter, then the channel interactor runs. On success the channels are mapped to logo URLs
 * and handed to the adapter.
 */
package telvelin.globo.com.globosatplay.tutorial.page2;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import telvelin.globo.com.globosatplay.R;
import telvelin.globo.com.globosatplay.accordion.channels.GetChannelsInteractorBuilder;
import telvelin.globo.com.globosatplay.domain.getchannels.ChannelEntity;
import telvelin.globo.com.globosatplay.domain.getchannels.GetChannelsCallback;

public class TutorialFragment2 extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tutorial2, container, false);

        RecyclerView recyclerView    = (RecyclerView) view.findViewById(R.id.channels_list);
        // Declared final so the anonymous callback below can still reach it after onCreateView has
        // returned.
        final TutorialChannelViewModelAdapter adapter = new TutorialChannelViewModelAdapter();

        recyclerView.setHasFixedSize(true);
        // Three logos per row.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        recyclerView.setAdapter(adapter);

        GetChannelsInteractorBuilder
                .createGetChannelInteractor(getActivity())
                .execute(new GetChannelsCallback() {
                    @Override
                    public void onSuccess(List<ChannelEntity> channels) {
                        List<String> viewModels = TutorialChannelViewModelMapper.from(channels);
                        // Fills the grid; the adapter reports zero items until this point.
                        adapter.update(viewModels);
                    }

                    @Override
                    public void onFailure(Throwable e) {

                    }
                });

        return view;
    }
}
