/*
 * Acts as the launch screen. It registers an ad test device, switches to fullscreen, creates the
 * PrefsManager instance and starts OneSignal, then POSTs to a config endpoint if a network is up.
 * A reply with status "200" carries encrypted data that AdManager decrypts into ad ids, the ads
 * flag, a timer and other keys, all saved through PrefsManager for later screens such as Fst_Act
 * and Sec_Act. Two seconds after any readable reply it opens Welcom_Act and finishes; with no
 * network, an unreadable reply or a failed request, it stays here with a toast.
 */
package com.nortarix.pmloan.MinActvt;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Toast;

import com.nortarix.pmloan.AdManager;
import com.nortarix.pmloan.PrefsManager;
import com.nortarix.pmloan.R;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.facebook.ads.AdSettings;
import com.onesignal.OneSignal;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Strt_Act extends AppCompatActivity {

    /**
     * Replaced with a new queue on each fetchConfig call.
     */
    RequestQueue requestQueue;

    static {
        // Runs once when the class is first loaded, before any onCreate.
        System.loadLibrary("native-lib");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.strt_act);

        AdSettings.addTestDevice("YOUR_TEST_DEVICE_HASH");

        // Hides the status bar so the launch layout fills the screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Created before anything calls PrefsManager.getInstance(), which the response handler
        // does when it saves the config.
        new PrefsManager(this);
        OneSignal.startInit(this).inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification).unsubscribeWhenNotificationsAreDisabled(true).init();
        // Offline starts only show a toast and never navigate on, so the user stays on this
        // screen.
        if (isNetworkAvailable()) {
            fetchConfig();
        } else {
            Toast.makeText(this,
                    "You are not connected to Internet",
                    Toast.LENGTH_LONG).show();
        }

    }

    public void fetchConfig() {
        requestQueue = Volley.newRequestQueue(this);
        final String json_key = "Json";
        // A system property of that name overrides the endpoint; otherwise the built-in default is
        // used.
        String configUrl = System.getProperty("pmloan.config.url", "https://ads.example/apps/apps/ads/13");
        StringRequest jsonRequest = new StringRequest(Request.Method.POST, configUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    final JSONObject responseObject = new JSONObject(response);

                    // status is compared as a string. A value of "200" leads to the saves; any
                    // other value skips them but still schedules Welcom_Act below.
                    String status = responseObject.getString("status");
                    // The value is discarded, but getString still throws when the key is absent,
                    // so a reply without message goes to the catch and never navigates.
                    responseObject.getString("message");

                    if (status.equals("200")) {

                        String encryptedData = responseObject.getString("data");
                        // "data" must decrypt to a JSON object holding every key read below. Data
                        // that can't be decrypted or any missing key throws JSONException, which
                        // skips all the writes and the delayed start of Welcom_Act.
                        String decryptedData = AdManager.decryptString(encryptedData);
                        if (decryptedData == null) throw new JSONException("data can't be decrypted");
                        JSONObject dataObject = new JSONObject(decryptedData);

                        String version = dataObject.getString("version");
                        String ads_status = dataObject.getString("ads_status");
                        String ads_timer = dataObject.getString("timer");
                        String banner_ads = dataObject.getString("banner_ads");
                        String fb_banner_ads = dataObject.getString("fb_banner_ads");
                        String interstitial_key = dataObject.getString("interstitial_key");
                        String fb_interstitial_key = dataObject.getString("fb_interstitial_key");
                        String firebase_key = dataObject.getString("firebase_key");
                        String moreapp = dataObject.getString("moreapp");
                        String nativekey = dataObject.getString("native_key");

                        // Preference names differ from the JSON keys: ads_status becomes
                        // PREF_DESCRIPTION, timer becomes PREF_AD_SHOW_TIME, native_key becomes
                        // PREF_FB_NATIVID and firebase_key becomes PREF_FIREKEY_MORE.
                        PrefsManager.getInstance().put("PREF_DESCRIPTION", ads_status);
                        PrefsManager.getInstance().put("PREF_APP_VERSION", version);
                        PrefsManager.getInstance().put("PREF_AD_SHOW_TIME", ads_timer);
                        PrefsManager.getInstance().put("PREF_BANNER_GOOGLE", banner_ads);
                        PrefsManager.getInstance().put("PREF_INTER_GOOGLE", interstitial_key);
                        PrefsManager.getInstance().put("PREF_BANNER_FB", fb_banner_ads);
                        PrefsManager.getInstance().put("PREF_INTER_FB", fb_interstitial_key);
                        PrefsManager.getInstance().put("PREF_MOREAPP_ID", moreapp);
                        PrefsManager.getInstance().put("PREF_FB_NATIVID", nativekey);
                        PrefsManager.getInstance().put("PREF_FIREKEY_MORE", firebase_key);
                    }

                    // Volley delivers onResponse on the main thread, so this Handler posts back to
                    // it. The 2000 ms delay keeps the launch layout up for two seconds.
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {

                        public void run() {
                            Intent welcomeIntent = new Intent(Strt_Act.this, Welcom_Act.class);
                            startActivity(welcomeIntent);
                            // Finishing removes the launch screen, so Back from Welcom_Act does
                            // not return here.
                            finish();
                        }
                    }, 2000);

                } catch (JSONException e) {
                    e.printStackTrace();
                    // A reply that can't be read is a failed request: the user is asked to try again.
                    Toast.makeText(getApplicationContext(), "Please Try again", Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network failure or timeout ends here without navigating, leaving the user on
                // this screen.
                Toast.makeText(getApplicationContext(), "Please Try again", Toast.LENGTH_SHORT).show();
                Log.e("Volley", "Error");
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                JSONObject jsonObject = new JSONObject();
                Map<String, String> params = new HashMap<String, String>();
                // The body is a single form field, Json, whose value is an empty JSON object,
                // "{}".
                params.put(json_key, jsonObject.toString());
                return params;
            }
        };

        // With zero retries, a request that passes the 20-second timeout goes straight to
        // onErrorResponse.
        jsonRequest.setRetryPolicy(new DefaultRetryPolicy(
                20000, // timeout of 20 seconds
                0, // no retries
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(jsonRequest);
    }

    protected boolean isNetworkAvailable() {
        ConnectivityManager connManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connManager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no active network.
        // isConnectedOrConnecting also accepts a network that is still coming up.
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }

}
