/*
 * Callback the splash fragments require their host activity to implement.
 */
package telvelin.globo.com.globosatplay.splash;

interface SplashInterface {

    void onSplashFinished();
}
