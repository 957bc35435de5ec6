/*
 * Checks the ad flow across the splash, main and results screens under Robolectric: the
 * interstitial load at start, the splash screen's own timeout and the banners on two screens. The
 * ad classes here load at once, post onAdLoaded to the main looper and close an interstitial as
 * soon as it is shown, so each test drives the looper to let those callbacks run.
 */
package velrivel.app.date_calculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.google.android.gms.ads.AdView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    /**
     * Both fields are static, so they are cleared before each test to keep one test's ad or splash
     * state from changing the next.
     */
    @Before
    public void resetStatics() {
        MainActivity.Splash_Ads = false;
        SplashActivity.activity = null;
    }

    @Test
    public void interstitialLoadClosesSplashIsShownOnceAndReloads() {
        // Only create() runs on MainActivity, and the splash intent it starts is taken from the
        // started-activity queue and built by hand.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).create().get();
        Intent splashIntent = shadowOf(main).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), splashIntent.getComponent().getClassName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, splashIntent).create().get();
        // The splash is expected to stay open here, because the ad's onAdLoaded has only been
        // posted to the main looper and has not run yet.
        assertFalse(splash.isFinishing());

        // The load's callback closes the splash and shows the ad, whose closing loads the next one.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(splash.isFinishing());
        assertTrue(MainActivity.Splash_Ads);
        // show() clears the loaded flag, so it reads true again only if onAdClosed started a new
        // load.
        assertTrue(MainActivity.mInterstitialAd.isLoaded());
    }

    @Test
    public void splashClosesItselfAfterTwelveSeconds() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The clock moves 11 seconds and then one more, so the close is expected after 11 seconds
        // and by 12.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertFalse(splash.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void bannersOnMainAndDetailScreensAreLoaded() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class).setup().get();
        // AdView.loadAd sets a minimum height of 50 dp, so a height above zero shows that each
        // screen's banner had loadAd called.
        assertTrue(((AdView) main.findViewById(R.id.adView)).getMinimumHeight() > 0);
        assertTrue(((AdView) detail.findViewById(R.id.adView)).getMinimumHeight() > 0);
    }
}
