/*
 * Picks Google or Facebook ads from the stored "PREF_DESCRIPTION" value, "1" for Google and "0"
 * for Facebook, and loads banners or interstitials with unit IDs read from PrefsManager, so its
 * singleton must be constructed first. Banners are built on each call into the given view's
 * bannerbotm container. Interstitials live in static fields that the load methods create and the
 * show methods reuse. When an interstitial closes, its callback loads a new ad, clears the
 * matching Welcom_Act display flag and starts that screen's timer, so later showing depends on
 * Welcom_Act.
 */
package com.nortarix.pmloan;

import android.content.Context;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.nortarix.pmloan.MinActvt.Welcom_Act;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.InterstitialAd;

public class AdManager {
    public static String TAG = "Ads";
    public static AdView facebookBanner;
    public static InterstitialAd googleInterstitial;
    /**
     * Built in loadGoogleInterstitial and reused for every later reload of the Google
     * interstitial, including the one after it closes.
     */
    public static AdRequest adRequest;

    /**
     * Any value other than "1" or "0" shows nothing, and each branch is gated by a Welcom_Act flag
     * that the close or dismiss callbacks below set to false.
     */
    public static void showInterstitial(Context c) {
        String adsStatus = PrefsManager.getInstance().get("PREF_DESCRIPTION");
        if (adsStatus.matches("1")) {
            if (Welcom_Act.isAdDisplay)
                showGoogleInterstitial();
        } else if (adsStatus.matches("0")) {
            // This branch does not show the ad itself: it attaches the listener whose onAdLoaded
            // calls show, so display happens when a load started by loadFacebookInterstitial
            // completes.
            if (Welcom_Act.isFbAdDisplay) {
                setFacebookInterstitialListener(c);
            }

        }
    }


    public static void showBanner(Context activity, View view) {
        String adsStatus = PrefsManager.getInstance().get("PREF_DESCRIPTION");
        if (adsStatus.matches("1")) {
            RelativeLayout relativeLayout = view.findViewById(R.id.bannerbotm);
            loadGoogleBanner(activity, relativeLayout);
        } else if (adsStatus.matches("0")) {
            RelativeLayout relativeLayout = view.findViewById(R.id.bannerbotm);
            loadFacebookBanner(activity, relativeLayout);
        }
    }
    /**
     * Builds a new Google AdView inside the container on every call; the container is set GONE on
     * a failed load or a missing unit ID and VISIBLE once onAdLoaded fires.
     */
    public static void loadGoogleBanner(Context context, final RelativeLayout container) {
        RelativeLayout clickOverlay = new RelativeLayout(context);
        // Converts 50 dp to pixels for the current screen, e.g. density 2.0 gives 100 px; the cast
        // truncates the float result.
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, context.getResources().getDisplayMetrics());
        clickOverlay.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        final com.google.android.gms.ads.AdView googleBanner = new com.google.android.gms.ads.AdView(context);

        // The overlay is added after the banner, so it is drawn above it at the container's
        // top-left, full width and 50 dp high, and its click listener below only logs.
        container.addView(googleBanner);
        container.addView(clickOverlay);
        googleBanner.setAdSize(AdSize.SMART_BANNER);

        String admobBannerID = PrefsManager.getInstance().get("PREF_BANNER_GOOGLE");


        // With no stored ID the container is hidden and no unit ID is set, but the load request
        // below is still issued.
        if (admobBannerID != null) {
            googleBanner.setAdUnitId(admobBannerID);
            Log.w("ADMOB_BANNER_SERVER_ID:", "" + admobBannerID);
        } else {
            container.setVisibility(View.GONE);
            Log.w("ADMOB_BANNER_LOCAL_ID", "");
        }

        googleBanner.loadAd(new AdRequest.Builder().build());
        googleBanner.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                // The error code only changes the log message; every failure path ends by hiding
                // the container.
                if (i == AdRequest.ERROR_CODE_NO_FILL) {
                    Log.e("ADMOB", "BANNER_ERROR_CODE_NO_FILL");
                } else if (i == AdRequest.ERROR_CODE_INTERNAL_ERROR) {
                    Log.e("ADMOB", "BANNER_ERROR_CODE_INTERNAL_ERROR");
                } else if (i == AdRequest.ERROR_CODE_INVALID_REQUEST) {
                    Log.e("ADMOB", "BANNER_CODE_INVALID_REQUEST");
                } else if (i == AdRequest.ERROR_CODE_NETWORK_ERROR) {
                    Log.e("ADMOB", "BANNER_ERROR_CODE_NETWORK_ERROR");
                } else
                    Log.e("ADMOB", "onAdFailedToLoad:" + i);

                container.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                Log.e("Admob_Loaded_notclick", "---------------------------------");

                container.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
                Log.e("Admob_Touch", "===========");
            }
        });
        clickOverlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.w("Clicked_Banner_Ads", "-------");
            }
        });
    }
    /**
     * Each call overwrites the static facebookBanner field. Unlike the Google banner, the
     * container is not hidden on error here; it is only made visible on load.
     */
    public static void loadFacebookBanner(Context context, final RelativeLayout container) {
        String setupAdFBBannerID = PrefsManager.getInstance().get("PREF_BANNER_FB");
        facebookBanner = new AdView(context, setupAdFBBannerID, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
        container.addView(facebookBanner);
        facebookBanner.loadAd();
        facebookBanner.setAdListener(new com.facebook.ads.AdListener() {

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("FBADMOB", "onAdFailedToLoad:" + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.e("FBADMOB", "ONLOAD_fb:");


                container.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdClicked(Ad ad) {
                Log.e("FBADMOB", "CLIK_fb:");
            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
    }

    /**
     * Must run before showGoogleInterstitial, since that method uses googleInterstitial and
     * adRequest without creating them.
     */
    public static void loadGoogleInterstitial(Context context) {
        googleInterstitial = new InterstitialAd(context);
        String setupAdGoogleInterID = PrefsManager.getInstance().get("PREF_INTER_GOOGLE");
        googleInterstitial.setAdUnitId(setupAdGoogleInterID);
        adRequest = new AdRequest.Builder()
                .build();
        googleInterstitial.loadAd(adRequest);
        Log.d(TAG, "Send New Ads Request................ :) ");
    }


    public static void loadFacebookInterstitial(Context c) {
        String setupAdFBInterID = PrefsManager.getInstance().get("PREF_INTER_FB");
        facebookInterstitial = new com.facebook.ads.InterstitialAd(c, setupAdFBInterID);
        facebookInterstitial.loadAd();
    }

    /**
     * Shows the ad if it is already loaded; otherwise it requests a new load with the saved
     * adRequest and shows nothing this time. Either way it replaces the listener on
     * googleInterstitial.
     */
    public static void showGoogleInterstitial() {
        if (googleInterstitial.isLoaded()) {
            googleInterstitial.show();
            Log.w(TAG, "Ads Is Show................ :) ");
        } else {
            Log.e("AdsLoaded", "Ads not loaded................ :) ");
            googleInterstitial.loadAd(AdManager.adRequest);
        }
        googleInterstitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
                Log.d(TAG, "onAdLeftApplication....");
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                Log.w(TAG, "Inters_onAdFailedToLoad===" + i);
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
                Log.e(TAG, "onAdOpened....---------------------------------------- :) ");

            }

            @Override
            public void onAdClosed() {
                Log.d(TAG, "onAdClosed");
                // Loads the next ad for a later call, clears isAdDisplay so showInterstitial skips
                // Google ads, and starts the Welcom_Act timer with adShowTime.
                googleInterstitial.loadAd(AdManager.adRequest);
                Welcom_Act.isAdDisplay = false;
                Welcom_Act.startAdTimer(Welcom_Act.adShowTime).start();
                Log.w(TAG, "Send New Ads Request................ :) ");
            }
        });
    }

    public static com.facebook.ads.InterstitialAd facebookInterstitial;

    /**
     * Attaches callbacks that show the Facebook interstitial as soon as it loads and, when it is
     * dismissed, replace it with a new instance that is loading.
     */
    public static void setFacebookInterstitialListener(final Context context) {
        facebookInterstitial.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                Log.e("adds_fb", "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // The dismissed ad is destroyed and a new instance is built with the same stored
                // ID and the context captured from the caller.
                facebookInterstitial.destroy();
                String setupAdFBInterID = PrefsManager.getInstance().get("PREF_INTER_FB");
                facebookInterstitial = new com.facebook.ads.InterstitialAd(context, setupAdFBInterID);

                // Mirrors the Google onAdClosed path, so Facebook ads stay gated until Welcom_Act
                // changes the flag.
                Welcom_Act.isFbAdDisplay = false;
                Welcom_Act.startFbAdTimer(Welcom_Act.adShowTimeFb).start();
                facebookInterstitial.loadAd();
                Log.e("adds_fb", "Interstitial ad dismissed_fb.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                Log.e("adds_fb", "Interstitial ad failed to load: " + adError.getErrorMessage());

            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                facebookInterstitial.show();
                Log.e("adds_fb", "Interstitial ad is loaded and ready to be displayed!");

            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
                Log.e("adds_fb", "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
                Log.e("adds", "Interstitial ad impression logged!");
            }
        });
    }
    /**
     * Returns the decrypted text, or null when EncriptScript throws, for example on null or empty
     * input, which decrypt rejects; the bytes become a String in the platform default charset.
     */
    public static String decryptString(String encrypted) {

        EncriptScript es = new EncriptScript();
        String decrypted = null;
        try {
            decrypted = new String(es.decrypt(encrypted));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return decrypted;
    }
}
