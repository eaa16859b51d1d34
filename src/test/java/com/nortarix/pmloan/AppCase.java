/*
 * Base for the tests: each one serves a changed copy of stubs/ads.json through ConfigServer,
 * launches the app with a fresh RunApp whose stack it can inspect, and afterwards stops the last
 * server it started.
 */
package com.nortarix.pmloan;

import android.app.Activity;

import com.nortarix.pmloan.MinActvt.Welcom_Act;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import example.ads.ConfigServer;

/** Runs the app from its launcher against the configuration stand-in, as RunApp does. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppCase {
    protected final RunApp app = new RunApp();
    protected ConfigServer server;

    /**
     * The flags are static and outlive a test, so they are reset to let each test's first
     * interstitial show.
     */
    @Before
    public void firstInterstitialMayShow() {
        Welcom_Act.isAdDisplay = true;
        Welcom_Act.isFbAdDisplay = true;
    }

    @After
    public void stopServer() {
        if (server != null) server.stop();
    }

    /** Serves stubs/ads.json with the given key, value pairs changed. */
    protected ConfigServer serve(String... changes) throws Exception {
        String config = new String(Files.readAllBytes(Paths.get("stubs/ads.json")));
        // changes holds key, value pairs, so an odd count throws; a key matches only in the form
        // "key": "value", with one space and a string value.
        for (int i = 0; i < changes.length; i += 2) {
            config = config.replaceAll("\"" + changes[i] + "\": \"[^\"]*\"", "\"" + changes[i] + "\": \"" + changes[i + 1] + "\"");
        }
        Path file = Files.createTempFile("ads", ".json");
        file.toFile().deleteOnExit();
        server = RunApp.serve(Files.write(file, config.getBytes()));
        return server;
    }

    protected Activity launch(String... changes) throws Exception {
        serve(changes);
        return app.launch();
    }

    protected static Object pref(String key) {
        return PrefsManager.getInstance().get(key);
    }
}
