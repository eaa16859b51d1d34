/*
 * Displays one detail screen with a scrolling title and up to two paragraphs, received as the
 * titl_ln, fst_ln and sec_ln extras. It also shows a banner, a back icon and, when the stored ads
 * flag is "0", a native ad. The native ad path matches Fst_Act's: loadNativeAd, then the
 * onAdLoaded guard, then showNativeAd into native_ad_container2, with the ad released in
 * onDestroy.
 */
package com.nortarix.pmloan.MinActvt;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nortarix.pmloan.AdManager;
import com.nortarix.pmloan.PrefsManager;
import com.nortarix.pmloan.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;

import java.util.ArrayList;
import java.util.List;

public class Sec_Act extends AppCompatActivity {

    TextView firstInfo,secondInfo;
    ImageView backIcon;

    // Native Ads
    private NativeAd nativeAd;
    private NativeAdLayout nativeAdLayout;
    private LinearLayout adView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sec_act);
        AdManager.showBanner(this, findViewById(R.id.bannerbotm));

        String adsStatus = PrefsManager.getInstance().get("PREF_DESCRIPTION");
        // matches takes a regex, but "0" has no special characters, so this is an exact
        // whole-string test: "0" loads the ad, while "00" or " 0" do not. The flag must be
        // present, since the call is made on it directly.
        if (adsStatus.matches("0")) {
            loadNativeAd();
        }

        Intent intent = getIntent();
        // All three extras must be present because the checks below call methods on them. Fst_Act
        // sends "" rather than leaving one out.
        String title = intent.getStringExtra("titl_ln");
        String fstInfo = intent.getStringExtra("fst_ln");
        String secInfo = intent.getStringExtra("sec_ln");

        TextView textView = findViewById(R.id.marque_scrolling_titl);
        textView.setSelected(true);
        textView.setText(title);

        firstInfo = findViewById(R.id.fst_inf);
        secondInfo = findViewById(R.id.sec_inf);
        backIcon = findViewById(R.id.bckinf);

        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishes this screen, then requests an interstitial with this activity as
                // context.
                onBackPressed();
                AdManager.showInterstitial(Sec_Act.this);
            }
        });

        // equalsIgnoreCase("") is just an emptiness test. GONE also frees the view's space; for
        // example tile 3 in Fst_Act sends an empty sec_ln, so only the first paragraph shows.
        if(fstInfo.equalsIgnoreCase("")){
            firstInfo.setVisibility(View.GONE);
        }else {
            firstInfo.setText(fstInfo);
        }
        if (secInfo.equalsIgnoreCase("")){
            secondInfo.setVisibility(View.GONE);
        }else {
            secondInfo.setText(secInfo);
        }
    }

    @Override
    protected void onDestroy() {
        // Null when no ad was requested; otherwise the SDK ad is released before the activity is
        // torn down.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.onDestroy();
    }

    private void loadNativeAd() {
        // Placement id saved by Strt_Act from the config's native_key.
        String fbnativeid = PrefsManager.getInstance().get("PREF_FB_NATIVID");
        nativeAd = new NativeAd(this, fbnativeid);
        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
            }
            @Override
            public void onAdLoaded(Ad ad) {
                // Ignores a load callback for any NativeAd other than the one this activity holds.
                if (nativeAd == null || nativeAd != ad) {
                    return;
                }
                showNativeAd(nativeAd);
            }
            @Override
            public void onAdClicked(Ad ad) {
            }
            @Override
            public void onLoggingImpression(Ad ad) {
            }
            @Override
            public void onMediaDownloaded(Ad ad) {
            }
        });
        // Asynchronous; the ad is drawn later through onAdLoaded.
        nativeAd.loadAd();
    }

    private void showNativeAd(NativeAd nativeAd) {
        // Drops any earlier view registration before binding again.
        nativeAd.unregisterView();
        // Add the Ad view into the ad container.
        nativeAdLayout = findViewById(R.id.native_ad_container2);
        LayoutInflater inflater = LayoutInflater.from(Sec_Act.this);
        // Inflate the Ad view.
        adView = (LinearLayout) inflater.inflate(R.layout.nativfil, nativeAdLayout, false);
        nativeAdLayout.addView(adView);

        // Add the AdOptionsView
        LinearLayout adChoicesContainer = findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(Sec_Act.this, nativeAd, nativeAdLayout);
        // Prevents a second AdOptionsView if the ad is shown again.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        AdIconView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        // Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // Only the title and call-to-action button are clickable; the SDK fills the media and icon
        // views.
        nativeAd.registerViewForInteraction(adView, nativeAdMedia, nativeAdIcon, clickableViews);
    }

}
