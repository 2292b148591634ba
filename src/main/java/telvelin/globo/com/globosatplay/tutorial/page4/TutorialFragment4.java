/*
 * Builds the fourth tutorial page: a three-column grid of authorizers for the app's product id,
 * with an error label as the fallback. The grid is hidden when the page is created. It becomes
 * visible only after the authorizer interactor succeeds and the adapter has received the mapped
 * strings. On failure, the stack trace is printed and the error label is shown, while the grid
 * stays hidden. The interactor is built from the shared thread executor, the UI thread and an
 * authorizer repository created from the activity.
 */
package telvelin.globo.com.globosatplay.tutorial.page4;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import telvelin.globo.com.globosatplay.R;
import telvelin.globo.com.globosatplay.UIThread;
import telvelin.globo.com.globosatplay.authorizer.AuthorizerAdapter;
import telvelin.globo.com.globosatplay.authorizer.AuthorizerManagerBuilder;
import telvelin.globo.com.globosatplay.authorizer.AuthorizerViewModelMapper;
import telvelin.globo.com.globosatplay.domain.authentication.entity.AuthorizerEntity;
import telvelin.globo.com.globosatplay.domain.authorizer.AuthorizerRepository;
import telvelin.globo.com.globosatplay.domain.authorizer.GetAuthorizer;
import telvelin.globo.com.globosatplay.domain.authorizer.GetAuthorizerInteractor;
import telvelin.globo.com.globosatplay.domain.base.ThreadExecutor;

public class TutorialFragment4 extends Fragment {

    /**
     * Kept as a field so the success callback can fill it after onCreateView returns.
     */
    private AuthorizerAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tutorial4, container, false);
        final RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.authorizers);
        final TextView error = (TextView) view.findViewById(R.id.tutorial_error);

        adapter = new AuthorizerAdapter();

        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));

        // Hidden until data arrives, so an empty grid is not on screen while loading.
        recyclerView.setVisibility(View.GONE);

        // The product id comes from a string resource and selects which authorizers are fetched.
        String productId = getActivity().getString(R.string.auth_product_id);

        AuthorizerRepository authorizerManager = AuthorizerManagerBuilder.create(getActivity());
        GetAuthorizerInteractor getAuthorizers = new GetAuthorizerInteractor(ThreadExecutor.getInstance(),
                UIThread.getInstance(),
                authorizerManager);

        getAuthorizers.execute(productId, new GetAuthorizer() {
            @Override
            public void onGetAuthorizerSuccess(List<AuthorizerEntity> authorizers) {
                List<String> viewModels = AuthorizerViewModelMapper.from(authorizers);
                adapter.update(viewModels);
                // Revealed only after the adapter holds its items.
                recyclerView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onGetAuthorizerFailure(Throwable ex) {
                ex.printStackTrace();
                error.setVisibility(View.VISIBLE);
            }
        });



        return view;
    }
}
