/*
 * Shows a premium channel product screen built from a PremiumChannelProduct passed in the
 * launching intent, and acts as the passive view for CrossProductPresenter. onCreate wires up the
 * presenter, the authorizer grid and the toolbar, then hands control to the presenter. The
 * presenter pushes product text, loading state and the authorizer list back through the view
 * methods. Button clicks go to the presenter, which calls back into hasChrome and the navigation
 * methods to choose where to send the user.
 */
package telvelin.globo.com.globosatplay.cross;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import telvelin.globo.com.globosatplay.Navigation;
import telvelin.globo.com.globosatplay.R;
import telvelin.globo.com.globosatplay.UIThread;
import telvelin.globo.com.globosatplay.authorizer.AuthorizerAdapter;
import telvelin.globo.com.globosatplay.authorizer.AuthorizerManagerBuilder;
import telvelin.globo.com.globosatplay.data.analytics.GaRepository;
import telvelin.globo.com.globosatplay.domain.analytics.events.GaClickCross;
import telvelin.globo.com.globosatplay.domain.authorizer.GetAuthorizerInteractor;
import telvelin.globo.com.globosatplay.domain.base.ThreadExecutor;
import telvelin.globo.com.globosatplay.domain.getchannelpremiumproduct.PremiumChannelProduct;
import telvelin.globo.com.globosatplay.refactor.Activity.BaseActivity;
import telvelin.globo.com.globosatplay.refactor.Utils.DeviceUtils;
import telvelin.globo.com.globosatplay.refactor.Utils.ImageUtils;
import telvelin.globo.com.globosatplay.toolbar.ToolbarFragment;

public class CrossProductActivity extends BaseActivity implements CrossProductView {

    /**
     * Intent extra key whose value must be a Serializable PremiumChannelProduct; without it the
     * screen closes at once.
     */
    public static final String PRODUCT_EXTRA = "PRODUCT_EXTRA";

    private CrossProductPresenter mPresenter;

    //View
    private View mProgressBar;
    private View mLogoContainerView;
    private ImageView mLogoImageView;
    private TextView mTitleTextView;
    private TextView mDescriptionTextView;
    private Button mButton;
    /**
     * Backs the authorizer grid; it is created in onCreate and refilled by updateAuthorizer once
     * the presenter's delayed load succeeds.
     */
    private AuthorizerAdapter mAuthorizerAdapter;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_cross_product);

        // Without the product extra nothing else is set up and the activity finishes, so every
        // view field stays null on that path.
        if (getIntent().hasExtra(PRODUCT_EXTRA)) {
            PremiumChannelProduct product = (PremiumChannelProduct) getIntent().getSerializableExtra(PRODUCT_EXTRA);

            ToolbarFragment toolbarFragment = (ToolbarFragment) getSupportFragmentManager().findFragmentById(R.id.toolbar_fragment);

            mPresenter = new CrossProductPresenter(
                    this,
                    product,
                    new GetAuthorizerInteractor(
                            ThreadExecutor.getInstance(),
                            UIThread.getInstance(),
                            AuthorizerManagerBuilder.create(this)),
                    new GaClickCross(
                            ThreadExecutor.getInstance(),
                            UIThread.getInstance(),
                            GaRepository.getInstance())
            );

            mAuthorizerAdapter = new AuthorizerAdapter();

            // The grid has 6 columns on tablets and 3 elsewhere.
            int columns = DeviceUtils.isTablet(this) ? 6 : 3;

            mLogoContainerView = findViewById(R.id.logo_container);
            mLogoImageView = (ImageView) findViewById(R.id.logo_imageview);
            mTitleTextView = (TextView) findViewById(R.id.title_textview);
            mDescriptionTextView = (TextView) findViewById(R.id.description_textview);
            mButton = (Button) findViewById(R.id.button);
            mProgressBar = findViewById(R.id.progressbar);
            RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerview);

            toolbarFragment.buildBackAndTitle("CANAIS PREMIUM");

            recyclerView.setLayoutManager(new GridLayoutManager(this, columns));
            recyclerView.setAdapter(mAuthorizerAdapter);
            // Turning off nested scrolling lets the grid move with its parent instead of scrolling
            // on its own.
            ViewCompat.setNestedScrollingEnabled(recyclerView, false);

            // Called last because the presenter at once calls showProvidersLoading and
            // updateProduct, which use the view fields assigned above.
            mPresenter.onViewCreated();
        } else {
            finish();
        }

    }

    @Override
    public void updateProduct(ProductViewModel productViewModel) {

        ImageUtils.loadFitCenter(this, productViewModel.logoUrl, null, mLogoImageView);

        mTitleTextView.setText(productViewModel.title);
        mDescriptionTextView.setText(productViewModel.description);
        mButton.setText(productViewModel.buttonTitle);
        // The logo container and the button share the product color as their background.
        mLogoContainerView.setBackgroundColor(productViewModel.color);
        mButton.setBackgroundColor(productViewModel.color);
    }

    @Override
    public void showProvidersLoading() {
        mProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProvidersLoading() {
        mProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void updateAuthorizer(List<String> usingAuthorizer) {
        mAuthorizerAdapter.update(usingAuthorizer);
    }

    @Override
    public boolean hasChrome() {
        // Any exception, including a null launch intent when the package is not installed, leaves
        // the result false.
        boolean hasChrome = false;

        try {
            final PackageManager pm = getPackageManager();
            Intent intent = pm.getLaunchIntentForPackage("com.android.chrome");
            if (intent.resolveActivity(pm) != null)
                hasChrome = true;
        } catch (Exception e) {}

        return hasChrome;
    }

    @Override
    public void doCrossViaChrome(@NonNull String url) {
        Navigation.goCrossViaChrome(this, url);
    }

    @Override
    public void openApp(@NonNull String packageName) {
        // If this throws, the presenter falls back to openPlayStore for the same package.
        Navigation.doCrossViaApp(this, packageName);
    }

    @Override
    public void openPlayStore(@NonNull String packageName) {
        Navigation.goToMarket(this, packageName);
    }

    @Override
    public String getGaChannel() {
        // The analytics channel name comes from a string resource, and the presenter passes it
        // with each click event.
        return getString(R.string.ga_channel);
    }

    @SuppressWarnings("unused")
    public void onClickButton(View view) {
        mPresenter.onClickButton();
    }

}
