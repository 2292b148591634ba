/*
 * Shows a "did you mean" panel with the original query in quotes and one tappable row per
 * suggested query. The host activity must implement the nested listener, which onAttach captures.
 * Closing the panel (tapping the background or the close icon) and picking a suggestion both first
 * slide the bottom panel down. Only when that animation ends is the listener told, so the host
 * reacts after the panel has left the screen. Arguments written by newInstance are read back in
 * onCreate and used in onCreateView.
 */
package telvelin.globo.com.globosatplay.search.search;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import telvelin.globo.com.globosatplay.R;

public class SearchDidYouMeanFragment extends Fragment {

    /**
     * Bundle keys shared by newInstance, which writes them, and onCreate, which reads them back.
     */
    private static final String QUERY_EXTRA = "QUERY_EXTRA";
    private static final String SUGGESTIONS_EXTRA = "SUGGESTIONS_EXTRA";

    public static final String TAG = "SearchDidYouMeanFragment";

    /**
     * Host activity, set in onAttach and cleared in onDetach; the animation-end callbacks call
     * into it.
     */
    private DidYouMeanFragmentInteractionListener mListener;

    private String query;
    /**
     * onCreateView builds one row per entry, so this must be non-null by then, which in practice
     * means the fragment was made through newInstance.
     */
    private List<String> strings;

    /**
     * Arguments go into a Bundle so the fragment can be recreated by the system with the same
     * data. The list is copied into an ArrayList because putStringArrayList only accepts that
     * type, and a null list fails here.
     */
    public static SearchDidYouMeanFragment newInstance(String query, List<String> strings) {

        SearchDidYouMeanFragment fragment = new SearchDidYouMeanFragment();
        Bundle args = new Bundle();
        args.putString(QUERY_EXTRA, query);
        args.putStringArrayList(SUGGESTIONS_EXTRA, new ArrayList<>(strings));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments both fields stay null.
        if (getArguments() != null) {
            query = getArguments().getString(QUERY_EXTRA);
            strings = getArguments().getStringArrayList(SUGGESTIONS_EXTRA);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_search_did_you_mean, container, false);
        final ConstraintLayout rootLayout = view.findViewById(R.id.root_layout);
        ImageView backBtn = view.findViewById(R.id.close_icon);
        final ConstraintLayout bottomLay = view.findViewById(R.id.bottom_lay);

        // One listener is shared by the background and the close icon, so both dismiss the panel
        // the same way.
        View.OnClickListener closeClickListener = new View.OnClickListener() {
            @Override
            public void onClick(final View v) {

                Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.translate_vertical_down);
                anim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Runs at the end of the slide-down, not on the click itself, so the host
                        // removes the fragment only after the panel has visibly left.
                        mListener.onDidYouMeanCloseClick();
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                bottomLay.startAnimation(anim);
            }
        };
        // The root layout surrounds the panel, so tapping outside it also dismisses.
        rootLayout.setOnClickListener(closeClickListener);
        backBtn.setOnClickListener(closeClickListener);

        TextView headTxt = view.findViewById(R.id.head_txt);
        headTxt.setText(getResources().getString(R.string.did_you_mean_header));

        TextView queryTxt = view.findViewById(R.id.query_txt);
        queryTxt.setText("\"" + query + "\"");

        ViewGroup suggestionsLay = view.findViewById(R.id.suggestions_lay);

        // Rows are appended in list order; for example, suggestions ["casa", "cama"] give two
        // rows, "casa" above "cama".
        for(String str : strings) {

            final TextView textView = new TextView(getContext());
            textView.setText(str);
            textView.setTextSize(14);
            textView.setTextColor(Color.WHITE);
            // setPadding takes pixels, while setTextSize(14) above uses scaled pixels by default.
            textView.setPadding(0, 20, 0, 20);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.translate_vertical_down);
                    anim.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            // Reads the row's own text back, so the listener receives exactly the
                            // suggestion that was shown.
                            mListener.onDidYouMeanClicked(textView.getText().toString());
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }
                    });
                    bottomLay.startAnimation(anim);
                }
            });
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            suggestionsLay.addView(textView, params);
        }

        // setAnimation attaches the slide-up so it plays when the panel is first drawn, since the
        // view is not on screen yet; the dismiss paths use startAnimation instead.
        bottomLay.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.translate_vertical_up));

        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Fails at attach time if the host lacks the listener, rather than later on the first
        // click.
        if (context instanceof DidYouMeanFragmentInteractionListener) {
            mListener = (DidYouMeanFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement DidYouMeanFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();

        mListener = null;
    }

    /**
     * Two outcomes for the host: closing without a choice, or receiving the chosen suggestion as
     * the new query.
     */
    public interface DidYouMeanFragmentInteractionListener {

        void onDidYouMeanCloseClick();
        void onDidYouMeanClicked(String query);
    }
}
