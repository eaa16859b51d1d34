package com.nortarix.pmloan;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nortarix.pmloan.MinActvt.Strt_Act;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import example.ads.ConfigServer;

/**
 * Starts the app as the launcher would: the ad configuration stand-in serves -Dconfig (default
 * stubs/ads.json) unless -Dpmloan.config.url points the app elsewhere, Strt_Act starts, every
 * activity the app starts is followed, and the views named in -Dtaps are tapped in turn. Each
 * screen on top is printed, with the interstitials' log lines, and saved under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunApp {

    /** The app's back stack, the screen on top last. */
    final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private int screens;
    private int logsShown;

    @Test
    public void run() throws Exception {
        // Frames come with looper time, so that the marquees don't run the clock ahead.
        ShadowChoreographer.setPaused(true);
        String givenUrl = System.getProperty("pmloan.config.url");
        ConfigServer server = serve(Paths.get(System.getProperty("config", "stubs/ads.json")));
        if (givenUrl != null) System.setProperty("pmloan.config.url", givenUrl);
        try {
            launch();
            show("launch");
            for (String id : System.getProperty("taps", "").split(",")) {
                if (id.isEmpty()) continue;
                tap(id);
                show("tap " + id);
            }
        } finally {
            server.stop();
        }
    }

    /** Starts the configuration server's stand-in on the file and points the app at it. */
    public static ConfigServer serve(Path config) throws IOException {
        ConfigServer server = new ConfigServer(config);
        System.setProperty("pmloan.config.url", server.url());
        return server;
    }

    /** Starts Strt_Act and waits, within bounds, until it has moved on or said why not. */
    public Activity launch() throws Exception {
        stack.add(Robolectric.buildActivity(Strt_Act.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup());
        for (int i = 0; i < 200 && top() instanceof Strt_Act && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(20);
            settle(100);
        }
        settle(3000);
        return top();
    }

    public Activity tap(String idName) throws Exception {
        Activity top = top();
        View view = top.findViewById(top.getResources().getIdentifier(idName, "id", top.getPackageName()));
        if (view == null) throw new IllegalArgumentException("No view " + idName + " on " + top);
        view.performClick();
        settle(3000);
        return top();
    }

    public Activity top() {
        return stack.get(stack.size() - 1).get();
    }

    /** Lets looper time pass in steps, starting the activities the app asks for and closing those that finish. */
    public void settle(long millis) throws Exception {
        for (long passed = 0; passed < millis; passed += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next;
            while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                stack.get(stack.size() - 1).pause().stop();
                stack.add(Robolectric.buildActivity(
                        Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup());
            }
            ActivityController<? extends Activity> top = stack.get(stack.size() - 1);
            for (ActivityController<? extends Activity> screen : new ArrayList<>(stack)) {
                if (!screen.get().isFinishing()) continue;
                if (screen == top) screen.pause().stop();
                screen.destroy();
                stack.remove(screen);
            }
            if (stack.get(stack.size() - 1) != top) stack.get(stack.size() - 1).restart().resume();
            Thread.sleep(2);
        }
    }

    private void show(String step) throws Exception {
        Activity top = top();
        View root = top.getWindow().getDecorView();
        StringBuilder out = new StringBuilder("== " + step + ": " + top.getClass().getSimpleName() + "\n");
        texts(root, out);
        out.append("   toast: ").append(ShadowToast.getTextOfLatestToast()).append('\n');
        List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
        for (ShadowLog.LogItem item : logs.subList(logsShown, logs.size())) {
            if (item.tag.equals("Ads") || item.tag.equals("adds_fb")) out.append("   ad log: ").append(item.msg).append('\n');
        }
        logsShown = logs.size();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens", String.format("%02d-%s.png", screens++, step.replaceAll("\\W+", "_")));
        file.getParentFile().mkdirs();
        try (OutputStream png = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        System.out.print(out.append("   saved: ").append(file).append('\n'));
    }

    private static void texts(View view, StringBuilder out) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("   ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
