/*
 * Shows a menu of ten card tiles and a back icon. Each tile opens Sec_Act with a title and up to
 * two text blocks taken from string resources. onCreate shows the bottom banner, loads a native ad
 * only when the stored ads flag allows it, and routes every tile and the back icon to the single
 * onClick handler. The native ad goes from loadNativeAd through the SDK listener into
 * showNativeAd, which fills the nativfil layout inside native_ad_container1, and onDestroy
 * releases it. Each navigation is followed by an interstitial request through AdManager.
 */
package com.nortarix.pmloan.MinActvt;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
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

public class Fst_Act extends AppCompatActivity implements View.OnClickListener {

    ImageView backIcon;
    CardView cardTile1,cardTile2,cardTile3,cardTile4,cardTile5;
    CardView cardTile6,cardTile7,cardTile8,cardTile9,cardTile10;
    /**
     * Rebuilt on every tile click, so it only ever holds the most recent navigation intent.
     */
    Intent detailIntent;

    // Native Ad Layout
    private NativeAd nativeAd;
    /**
     * Assigned only inside showNativeAd, so it stays null until an ad has actually loaded.
     */
    private NativeAdLayout nativeAdLayout;
    private LinearLayout adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fst_act);
        // The banner goes into the bannerbotm view from fst_act, so setContentView must run first
        // or findViewById would return null.
        AdManager.showBanner(this, findViewById(R.id.bannerbotm));

        // Strt_Act writes this value from the config's "ads_status". It is used as a
        // String, so it must have been stored as one. The native ad loads only when the value is
        // exactly "0".
        String adsStatus = PrefsManager.getInstance().get("PREF_DESCRIPTION");
        if (adsStatus.matches("0")) {
            loadNativeAd();
        }

        TextView textView = findViewById(R.id.marque_scrolling_text);
        // A TextView set to marquee scrolls only while it is selected, so selecting it starts the
        // scrolling text.
        textView.setSelected(true);

        backIcon = findViewById(R.id.bcksec);
        cardTile1 = findViewById(R.id.crd_ti_1);
        cardTile2 = findViewById(R.id.crd_ti_2);
        cardTile3 = findViewById(R.id.crd_ti_3);
        cardTile4 = findViewById(R.id.crd_ti_4);
        cardTile5 = findViewById(R.id.crd_ti_5);
        cardTile6 = findViewById(R.id.crd_ti_6);
        cardTile7 = findViewById(R.id.crd_ti_7);
        cardTile8 = findViewById(R.id.crd_ti_8);
        cardTile9 = findViewById(R.id.crd_ti_9);
        cardTile10 = findViewById(R.id.crd_ti_10);

        // The activity is the listener for all eleven views; onClick tells them apart by view id.
        backIcon.setOnClickListener(this);
        cardTile1.setOnClickListener(this);
        cardTile2.setOnClickListener(this);
        cardTile3.setOnClickListener(this);
        cardTile4.setOnClickListener(this);
        cardTile5.setOnClickListener(this);
        cardTile6.setOnClickListener(this);
        cardTile7.setOnClickListener(this);
        cardTile8.setOnClickListener(this);
        cardTile9.setOnClickListener(this);
        cardTile10.setOnClickListener(this);
}

    @Override
    public void onClick(View v) {
        // Each tile case sends its own titl/txt/txt_ string-resource triple. An id not listed here
        // matches no case and does nothing.
        switch (v.getId()){
            case R.id.bcksec:
                // onBackPressed finishes this activity first, and the interstitial is requested
                // afterwards with this activity as context.
                onBackPressed();
                AdManager.showInterstitial(Fst_Act.this);
                break;
            case R.id.crd_ti_1:
                // Sec_Act shows titl_ln as its header and fst_ln and sec_ln as two paragraphs; an
                // empty string hides the matching paragraph.
                detailIntent = new Intent(Fst_Act.this,Sec_Act.class);
                detailIntent.putExtra("titl_ln",getResources().getString(R.string.titl_1));
                detailIntent.putExtra("fst_ln",getResources().getString(R.string.txt1));
                detailIntent.putExtra("sec_ln",getResources().getString(R.string.txt_1));
                startActivity(detailIntent);
                // startActivity only queues the launch, so this interstitial request still runs
                // with this activity as context.
                AdManager.showInterstitial(this);
                break;
            case R.id.crd_ti_2:
                detailIntent = new Intent(Fst_Act.this,Sec_Act.class);
                detailIntent.putExtra("titl_ln",getResources().getString(R.string.titl_2));
                detailIntent.putExtra("fst_ln",getResources().getString(R.string.txt2));
                detailIntent.putExtra("sec_ln",getResources().getString(R.string.txt_2));
                startActivity(detailIntent);
                AdManager.showInterstitial(this);
                break;
            case R.id.crd_ti_3:
                detailIntent = new Intent(Fst_Act.this,Sec_Act.class);
                detailIntent.putExtra("titl_ln",getResources().getString(R.string.titl_3));
                detailIntent.putExtra("fst_ln",getResources().getString(R.string.txt3));
                // Tile 3 has no second text, so sec_ln is "" and Sec_Act hides that paragraph;
                // tiles 5, 8 and 9 do the same.
                detailIntent.putExtra("sec_ln","");
                startActivity(detailIntent);
                AdManager.showInterstitial(this);
                break;
            case R.id.crd_ti_4:
                detailIntent = new Intent(Fst_Act.this,Sec_Act.class);
                detailIntent.putExtra("titl_ln",getResources().getString(R.string.titl_4));
                detailIntent.putExtra("fst_ln",getResources().getString(R.string.txt4));
                detailIntent.putExtra("sec_ln",getResources().getString(R.string.txt_4));
                startActivity(detailIntent);
                AdManager.showInterstitial(this);
                break;
            case R.id.crd_ti_5:
                detailIntent = new Intent(Fst_Act.this,Sec_Act.class);
                detailIntent.putExtra("titl_ln",getResources().getString(R.string.titl_5));
                detailIntent.putExtra("fst_ln",getResources().getString(R.string.txt5));
                detailIntent.putExtra("sec_ln","");
                startActivity(detailIntent);
                AdManager.showInterstitial(this);
                break;
            case R.id.crd_ti_6:
                detailIntent = new Intent(Fst_Act.this,Sec_Act.class);
                detailIntent.putExtra("titl_ln",getResources().getString(R.string.titl_6));
                detailIntent.putExtra("fst_ln",getResources().getString(R.string.txt6));
                detailIntent.putExtra("sec_ln",getResources().getString(R.string.txt_6));
                startActivity(detailIntent);
                AdManager.showInterstitial(this);
                break;
            case R.id.crd_ti_7:
                detailIntent = new Intent(Fst_Act.this,Sec_Act.class);
                detailIntent.putExtra("titl_ln",getResources().getString(R.string.titl_7));
                detailIntent.putExtra("fst_ln",getResources().getString(R.string.txt7));
                detailIntent.putExtra("sec_ln",getResources().getString(R.string.txt_7));
                startActivity(detailIntent);
                AdManager.showInterstitial(this);
                break;
            case R.id.crd_ti_8:
                detailIntent = new Intent(Fst_Act.this,Sec_Act.class);
                detailIntent.putExtra("titl_ln",getResources().getString(R.string.titl_8));
                detailIntent.putExtra("fst_ln",getResources().getString(R.string.txt8));
                detailIntent.putExtra("sec_ln","");
                startActivity(detailIntent);
                AdManager.showInterstitial(this);
                break;
            case R.id.crd_ti_9:
                detailIntent = new Intent(Fst_Act.this,Sec_Act.class);
                detailIntent.putExtra("titl_ln",getResources().getString(R.string.titl_9));
                detailIntent.putExtra("fst_ln",getResources().getString(R.string.txt9));
                detailIntent.putExtra("sec_ln","");
                startActivity(detailIntent);
                AdManager.showInterstitial(this);
                break;
            case R.id.crd_ti_10:
                detailIntent = new Intent(Fst_Act.this,Sec_Act.class);
                detailIntent.putExtra("titl_ln",getResources().getString(R.string.titl_10));
                detailIntent.putExtra("fst_ln",getResources().getString(R.string.txt10));
                detailIntent.putExtra("sec_ln",getResources().getString(R.string.txt_10));
                startActivity(detailIntent);
                AdManager.showInterstitial(this);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Only defers to the default behaviour, which finishes this activity.
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // nativeAd is still null when the ads flag was not "0", hence the check. destroy releases
        // the SDK ad before the activity is torn down.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.onDestroy();
    }

    private void loadNativeAd() {
        // Placement id saved by Strt_Act from the config's native_key.
        String fbnativeid = PrefsManager.getInstance().get("PREF_FB_NATIVID");
        nativeAd = new NativeAd(this, fbnativeid);
        // Errors, clicks, impressions and media downloads are ignored, so a failed load simply
        // leaves the container empty; only onAdLoaded acts.
        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
            }
            @Override
            public void onAdLoaded(Ad ad) {
                // Renders only when the loaded ad is the instance this activity still holds, so a
                // callback for any other NativeAd draws nothing.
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
        // Loading is asynchronous: onCreate carries on, and the ad appears later through
        // onAdLoaded.
        nativeAd.loadAd();
    }

    private void showNativeAd(NativeAd nativeAd) {
        // Clears any earlier registration of views for this ad before they are bound again below.
        nativeAd.unregisterView();
        // Add the Ad view into the ad container.
        nativeAdLayout = findViewById(R.id.native_ad_container1);
        LayoutInflater inflater = LayoutInflater.from(Fst_Act.this);
        // Inflate the Ad view.
        adView = (LinearLayout) inflater.inflate(R.layout.nativfil, nativeAdLayout, false);
        nativeAdLayout.addView(adView);

        // Add the AdOptionsView
        LinearLayout adChoicesContainer = findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(Fst_Act.this, nativeAd, nativeAdLayout);
        // Emptying the container first keeps a single AdOptionsView if this method runs more than
        // once.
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
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift when
        // the ad has no call to action.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        // Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // Only the title and the button react to clicks. The media and icon views are passed to
        // the SDK so it can show the ad's image and icon in them.
        nativeAd.registerViewForInteraction(adView, nativeAdMedia, nativeAdIcon, clickableViews);
    }

}
