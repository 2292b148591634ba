package telvelin.globo.com.globosatplay.refactor.Activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import telvelin.globo.com.globosatplay.CustomApplication;
import telvelin.globo.com.globosatplay.R;
import telvelin.globo.com.globosatplay.refactor.Adapter.TrialAdapter;

/**
 * Welcomes a viewer of a Facebook free-trial campaign: one block per campaign in
 * CustomApplication.fbTrials with its channels and its end, and a button that closes the screen.
 */
public class FacebookTrialActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_facebook_trial);

        RecyclerView trials = (RecyclerView) findViewById(R.id.trial_list);
        trials.setLayoutManager(new LinearLayoutManager(this));
        trials.setAdapter(new TrialAdapter(CustomApplication.getInstance().fbTrials, this));

        findViewById(R.id.trial_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
