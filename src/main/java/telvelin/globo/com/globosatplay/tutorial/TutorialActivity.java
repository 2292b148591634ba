/*
 * Runs a three-page onboarding. The adapter builds the page fragments, each page change relabels
 * the single button, and the button either advances one page or, on the last page, calls done.
 * done records that the tutorial was seen. It starts Dispatch first only when this screen is the
 * root of its task; otherwise it just closes and returns to the screen below.
 */
package telvelin.globo.com.globosatplay.tutorial;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import telvelin.globo.com.globosatplay.Navigation;
import telvelin.globo.com.globosatplay.R;
import telvelin.globo.com.globosatplay.data.tutorial.TutorialUtils;
import telvelin.globo.com.globosatplay.tutorial.page2.TutorialFragment2;
import telvelin.globo.com.globosatplay.tutorial.page3.TutorialFragment3;
import telvelin.globo.com.globosatplay.tutorial.page4.TutorialFragment4;

/**
 * The onboarding: pages 2 to 4 in a pager. Its button goes to the next page, and on the last one
 * marks the tutorial as seen. Started by Dispatch on the first run (which closes itself, so the
 * app goes on through Dispatch) or from the settings (which are still below it).
 */
public class TutorialActivity extends AppCompatActivity {

    private ViewPager mPager;
    private Button mButton;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tutorial);

        mPager = (ViewPager) findViewById(R.id.tutorial_pager);
        mButton = (Button) findViewById(R.id.tutorial_button);

        mPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Positions 0 and 1 give the second and third pages; any other position, which
                // here can only be 2, gives page 4.
                switch (position) {
                    case 0:
                        return new TutorialFragment2();
                    case 1:
                        return new TutorialFragment3();
                    default:
                        return new TutorialFragment4();
                }
            }

            @Override
            public int getCount() {
                // isLastPage reads this count, so adding a page means changing both getCount and
                // getItem.
                return 3;
            }
        });
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateButton();
            }
        });
        mButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isLastPage()) {
                    done();
                } else {
                    // Moving the pager fires onPageSelected, which relabels the button.
                    mPager.setCurrentItem(mPager.getCurrentItem() + 1);
                }
            }
        });
        // The page listener only fires on changes, so the first label is set here by hand.
        updateButton();
    }

    private boolean isLastPage() {
        // With 3 pages, the last index is 2.
        return mPager.getCurrentItem() == mPager.getAdapter().getCount() - 1;
    }

    private void updateButton() {
        mButton.setText(isLastPage() ? R.string.tutorial_done : R.string.tutorial_next);
    }

    private void done() {
        TutorialUtils.sharedInstance(this).setIsNotFirstTime();
        // With nothing below it in the task, finishing alone would leave the app with no screen,
        // so Dispatch is started before finish.
        if (isTaskRoot()) {
            Navigation.goToDispatch(this);
        }
        finish();
    }
}
