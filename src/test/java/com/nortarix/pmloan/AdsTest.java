/*
 * Checks the ads that each configured network puts on the screens: banners, Google and Facebook
 * interstitials with the Welcom_Act flags and timers between them, and Facebook native ads. Each
 * test launches through AppCase with changed config fields, taps views by id through RunApp, and
 * reads the view tree or AdManager's static fields.
 */
package com.nortarix.pmloan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.AdOptionsView;
import com.nortarix.pmloan.MinActvt.Welcom_Act;

import org.junit.Test;

public class AdsTest extends AppCase {

    private static RelativeLayout banner(Activity screen) {
        return screen.findViewById(R.id.bannerbotm);
    }

    @Test
    public void theConfiguredNetworkFillsTheBanner() throws Exception {
        Activity welcome = launch();
        assertTrue(banner(welcome).getChildAt(0) instanceof com.google.android.gms.ads.AdView);
        assertEquals(View.VISIBLE, banner(welcome).getVisibility());
        Activity menu = app.tap("strt_btn");
        assertTrue(banner(menu).getChildAt(0) instanceof com.google.android.gms.ads.AdView);
        assertTrue(banner(app.tap("crd_ti_1")).getChildAt(0) instanceof com.google.android.gms.ads.AdView);

        // Without a stored Google banner unit, loadGoogleBanner hides the container it is given. A
        // fresh layout keeps the welcome screen's own banner out of this check.
        PrefsManager.getInstance().remove("PREF_BANNER_GOOGLE");
        RelativeLayout noUnit = new RelativeLayout(welcome);
        AdManager.loadGoogleBanner(welcome, noUnit);
        assertEquals(View.GONE, noUnit.getVisibility());
    }

    @Test
    public void aFailedGoogleBannerIsHidden() throws Exception {
        // An empty banner_ads field, which is stored as PREF_BANNER_GOOGLE, makes the banner load
        // fail, and the failure hides the container.
        Activity welcome = launch("banner_ads", "");
        assertEquals(View.GONE, banner(welcome).getVisibility());
    }

    @Test
    public void facebookOrNoNetworkByAdsStatus() throws Exception {
        // ads_status is stored as PREF_DESCRIPTION; 0 picks Facebook and 2 picks neither network.
        Activity welcome = launch("ads_status", "0");
        assertTrue(banner(welcome).getChildAt(0) instanceof com.facebook.ads.AdView);
        assertEquals("Facebook ad facebook-banner-placement",
                ((TextView) ((com.facebook.ads.AdView) banner(welcome).getChildAt(0)).getChildAt(0)).getText());
        // The next launch replaces the server field, so this server is stopped here and the stack
        // is emptied so the next launch starts afresh.
        server.stop();
        app.stack.clear();
        assertEquals(0, banner(launch("ads_status", "2")).getChildCount());
    }

    @Test
    public void aGoogleInterstitialShowsThenWaitsForTheTimer() throws Exception {
        launch();
        app.tap("strt_btn");
        // The start tap shows the interstitial and clears the flag; only the timer's onFinish,
        // after adShowTime of looper time, sets it again.
        assertFalse(Welcom_Act.isAdDisplay);
        app.settle(Welcom_Act.adShowTime);
        assertTrue(Welcom_Act.isAdDisplay);

        AdManager.loadGoogleInterstitial(app.top());
        AdManager.showGoogleInterstitial();
        app.settle(1000);
        assertTrue(Welcom_Act.isAdDisplay);
        assertTrue(AdManager.googleInterstitial.isLoaded());
    }

    @Test
    public void aDismissedFacebookInterstitialIsReplacedByAFreshOne() throws Exception {
        launch("ads_status", "0");
        // A shown Facebook interstitial reports itself displayed and then dismissed at once, and
        // the dismissal puts a new interstitial in AdManager, so the instance changes with the
        // tap.
        com.facebook.ads.InterstitialAd first = AdManager.facebookInterstitial;
        app.tap("strt_btn");
        assertFalse(Welcom_Act.isFbAdDisplay);
        com.facebook.ads.InterstitialAd fresh = AdManager.facebookInterstitial;
        assertNotSame(first, fresh);

        // While the flag is clear, the detail tap shows nothing and keeps the same instance; after
        // adShowTimeFb, the back tap shows it, replaces it and clears the flag again.
        app.tap("crd_ti_2");
        assertTrue(fresh == AdManager.facebookInterstitial);
        app.settle(Welcom_Act.adShowTimeFb);
        assertTrue(Welcom_Act.isFbAdDisplay);
        app.tap("bckinf");
        assertNotSame(fresh, AdManager.facebookInterstitial);
        assertFalse(Welcom_Act.isFbAdDisplay);
    }

    @Test
    public void facebookNativeAdsFillTheMenuAndDetail() throws Exception {
        launch("ads_status", "0");
        for (String step : new String[]{"strt_btn", "crd_ti_1"}) {
            Activity screen = app.tap(step);
            LinearLayout ad = screen.findViewById(R.id.ad_choices_container);
            assertTrue(ad.getChildAt(0) instanceof AdOptionsView);
            assertEquals("Advertiser facebook-native-placement", ((TextView) screen.findViewById(R.id.native_ad_title)).getText());
            assertEquals("Sponsored", ((TextView) screen.findViewById(R.id.native_ad_sponsored_label)).getText());
            assertTrue(((TextView) screen.findViewById(R.id.native_ad_body)).getText().length() > 0);
            assertTrue(((TextView) screen.findViewById(R.id.native_ad_social_context)).getText().length() > 0);
            Button callToAction = screen.findViewById(R.id.native_ad_call_to_action);
            assertEquals(View.VISIBLE, callToAction.getVisibility());
            assertEquals("Learn More", callToAction.getText());
            // performClick returns true only when a click listener ran, so these checks show that
            // the native ad registered both views as clickable.
            assertTrue(callToAction.performClick());
            assertTrue(screen.findViewById(R.id.native_ad_title).performClick());
        }
    }
}
