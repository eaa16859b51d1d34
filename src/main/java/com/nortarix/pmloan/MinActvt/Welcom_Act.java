package com.nortarix.pmloan.MinActvt;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import com.nortarix.pmloan.AdManager;
import com.nortarix.pmloan.PrefsManager;
import com.nortarix.pmloan.R;

/**
 * Welcome screen. It loads the interstitial of the configured network and holds the flags and
 * timers that AdManager uses between interstitials; its start button opens the menu.
 */
public class Welcom_Act extends AppCompatActivity {

    // True while an interstitial may show; AdManager clears them when an ad closes.
    public static boolean isAdDisplay = true;
    public static boolean isFbAdDisplay = true;
    // Milliseconds between interstitials, from the config's "timer" in seconds.
    public static long adShowTime;
    public static long adShowTimeFb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.welcom_act);
        AdManager.showBanner(this, findViewById(R.id.bannerbotm));

        String timer = PrefsManager.getInstance().get("PREF_AD_SHOW_TIME");
        adShowTime = Long.parseLong(timer) * 1000;
        adShowTimeFb = adShowTime;

        String adsStatus = PrefsManager.getInstance().get("PREF_DESCRIPTION");
        if (adsStatus.equals("1")) {
            AdManager.loadGoogleInterstitial(this);
        } else if (adsStatus.equals("0")) {
            AdManager.loadFacebookInterstitial(this);
        }

        Button startButton = findViewById(R.id.strt_btn);
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Welcom_Act.this, Fst_Act.class));
                AdManager.showInterstitial(Welcom_Act.this);
            }
        });
    }

    public static CountDownTimer startAdTimer(long millis) {
        return new CountDownTimer(millis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                isAdDisplay = true;
            }
        };
    }

    public static CountDownTimer startFbAdTimer(long millis) {
        return new CountDownTimer(millis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                isFbAdDisplay = true;
            }
        };
    }
}
