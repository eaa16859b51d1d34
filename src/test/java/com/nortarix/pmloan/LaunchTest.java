/*
 * Covers startup through Strt_Act: a served config is stored field by field in PrefsManager before
 * Welcom_Act opens, while no network, a failed request and a reply with another status each end
 * differently. It also checks the hex and decryption helpers and how PrefsManager stores each
 * value type.
 */
package com.nortarix.pmloan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.nortarix.pmloan.MinActvt.Strt_Act;
import com.nortarix.pmloan.MinActvt.Welcom_Act;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Collections;

public class LaunchTest extends AppCase {

    @Test
    public void launchStoresTheServedConfigAndOpensWelcome() throws Exception {
        assertTrue(launch() instanceof Welcom_Act);
        // Exactly one request is made, and its form body's Json field is an empty JSON object,
        // URL-encoded.
        assertEquals(Collections.singletonList("Json=%7B%7D&"), server.requests);
        JSONObject config = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/ads.json"))));
        // Each pair is a preference key and the config field whose value it must hold; the key
        // also serves as the failure message.
        String[][] stored = {{"PREF_APP_VERSION", "version"}, {"PREF_DESCRIPTION", "ads_status"},
                {"PREF_AD_SHOW_TIME", "timer"}, {"PREF_BANNER_GOOGLE", "banner_ads"},
                {"PREF_BANNER_FB", "fb_banner_ads"}, {"PREF_INTER_GOOGLE", "interstitial_key"},
                {"PREF_INTER_FB", "fb_interstitial_key"}, {"PREF_FIREKEY_MORE", "firebase_key"},
                {"PREF_MOREAPP_ID", "moreapp"}, {"PREF_FB_NATIVID", "native_key"}};
        for (String[] pair : stored) assertEquals(pair[0], config.getString(pair[1]), pref(pair[0]));
        // Strt_Act finishes when it moves on, so only Welcom_Act is left on the stack.
        assertEquals(1, app.stack.size());
    }

    @Test
    public void withoutANetworkItAsksNothingAndStays() throws Exception {
        // The server is started so that its request list can show the app never asked for its
        // config once it found no active network.
        serve();
        ConnectivityManager connectivity = (ConnectivityManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertTrue(app.launch() instanceof Strt_Act);
        assertEquals("You are not connected to Internet", ShadowToast.getTextOfLatestToast());
        assertTrue(server.requests.isEmpty());
    }

    @Test
    public void aFailedRequestAsksToTryAgainAndStays() throws Exception {
        serve().stop();
        assertTrue(app.launch() instanceof Strt_Act);
        assertEquals("Please Try again", ShadowToast.getTextOfLatestToast());

        // launch() stops waiting once any toast exists, so the earlier toast is cleared, and a new
        // RunApp gives the second launch a fresh stack.
        ShadowToast.reset();
        serve();
        // Points the app at another path on the running server; that reply also ends in the retry
        // toast.
        System.setProperty("pmloan.config.url", server.url().replace("/13", "/14"));
        assertTrue(new RunApp().launch() instanceof Strt_Act);
        assertEquals("Please Try again", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aReplyWithAnotherStatusStoresNothingButMovesOn() throws Exception {
        server = RunApp.serve(Paths.get("stubs/missing.json"));
        Strt_Act splash = Robolectric.buildActivity(Strt_Act.class).setup().get();
        Intent next = null;
        // The reply arrives off the main thread, so real time and looper time both pass, for up to
        // 200 rounds; if nothing started, next stays null and the next line throws.
        for (int i = 0; i < 200 && next == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            next = shadowOf(splash).getNextStartedActivity();
        }
        assertEquals(Welcom_Act.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        assertEquals(1, server.requests.size());
        // A reply with the other status leaves the preferences untouched.
        assertTrue(PrefsManager.getInstance().prefs.getAll().isEmpty());
    }

    @Test
    public void decryptionTakesWholeHexBlocksAndDropsTrailingZeros() throws Exception {
        System.loadLibrary("native-lib");
        // Three bytes with a zero between them encrypt to 32 hex digits, a single 16-byte block,
        // and decrypt back to all three bytes with the inner zero kept.
        byte[] plain = {'{', 0, '}'};
        String hex = example.ads.ConfigServer.encrypt(plain);
        assertEquals(32, hex.length());
        assertEquals(new String(plain), new String(new EncriptScript().decrypt(hex)));
        assertEquals("{\"a\":1}", AdManager.decryptString(example.ads.ConfigServer.encrypt("{\"a\":1}".getBytes())));

        // hexToBytes reads digit pairs: an odd last digit is dropped, and a single digit gives
        // null rather than an empty array.
        assertEquals("[10, -1]", java.util.Arrays.toString(EncriptScript.hexToBytes("0aff")));
        assertEquals("[10]", java.util.Arrays.toString(EncriptScript.hexToBytes("0af")));
        assertNull(EncriptScript.hexToBytes("a"));
        for (String empty : new String[]{null, ""}) {
            try {
                new EncriptScript().decrypt(empty);
                throw new AssertionError("decrypted " + empty);
            } catch (Exception e) {
                assertEquals("Empty string", e.getMessage());
            }
        }
        // decryptString returns null instead of throwing, both for this short hex and for non-hex
        // text.
        assertNull(AdManager.decryptString("0aff"));
        assertNull(AdManager.decryptString("zz"));
    }

    enum Network { Google }

    @Test
    public void settingsKeepEachTypeAndNullDeletes() {
        PrefsManager prefs = new PrefsManager(RuntimeEnvironment.getApplication());
        Object[] values = {true, 7, 1.5f, 9L, "text"};
        for (Object value : values) {
            prefs.put("key", value);
            assertEquals(value, prefs.get("key"));
        }
        prefs.put("key", Network.Google);
        assertEquals("Google", prefs.get("key"));
        prefs.put("key", null);
        assertNull(prefs.get("key"));
        prefs.put("key", "text");
        // A value of no supported type throws, and the get after it shows that the key's earlier
        // text is gone too.
        try {
            prefs.put("key", new Object());
            throw new AssertionError("stored an Object");
        } catch (RuntimeException e) {
            assertEquals("Attempting to save non-primitive preference", e.getMessage());
        }
        assertNull(prefs.get("key"));
        prefs.put("other", 1);
        prefs.remove("other");
        assertNull(prefs.get("other"));
    }
}
