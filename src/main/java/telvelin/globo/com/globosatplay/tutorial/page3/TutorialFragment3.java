/*
 * Shows the third tutorial page as a static layout. The layout is inflated without attaching it to
 * the container, so the fragment machinery can attach it itself.
 */
package telvelin.globo.com.globosatplay.tutorial.page3;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import telvelin.globo.com.globosatplay.R;

public class TutorialFragment3 extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_tutorial3, container, false);
    }
}
