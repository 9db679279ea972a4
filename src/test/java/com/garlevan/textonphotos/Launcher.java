/*
 * Runs the app's screens one after another under Robolectric. It writes a site folder of pages, a
 * components pack and an apps list, serves that folder with LocalServer, and points the app's url
 * properties at it. Starting from the launcher intent, it shows each activity, idles the main
 * looper and runs the services the activity starts, then follows the next activity it started,
 * until a screen starts none. Each screen's name is printed and its window is drawn to a PNG in
 * target/screens.
 */
package com.garlevan.textonphotos;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.IntentService;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import standin.LocalServer;

/**
 * Starts the app as Android does, with Robolectric as its host: the stand-in servers of stubs/
 * serve a made-up components pack, web pages and the apps list on this machine; the manifest's
 * launcher intent starts the first screen; then each screen the app starts is shown and each
 * service it starts is run, until the app waits for the user. Each screen reached is printed and
 * drawn to target/screens/. Not a test of the suite: the README's start command runs it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Launcher {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A fresh temporary folder holds everything the servers hand out.
        File site = Files.createTempDirectory("textonphotos-site").toFile();
        TestPack.write(app, site);
        write(new File(site, "components.json"), "{\"pack\": \"components.zip\"}");
        for (String page : new String[] {"privacy.html", "index.html", "developer.html"}) {
            write(new File(site, page), "<html><body><h1>Text On Photos</h1><p>" + page + "</p></body></html>");
        }
        new File(site, "apps").mkdirs();
        write(new File(site, "apps/index.json"), "[{\"packageName\": \"com.example.app\", \"name\": \"Example\","
                + " \"title\": \"Example\", \"developer\": \"Example\", \"rating\": 4.0, \"installed\": true, \"active\": true}]");
        // Both servers read the same folder; the second is given 80 where the first is given 0.
        LocalServer server = new LocalServer(site, 0);
        LocalServer apps = new LocalServer(site, 80);
        String base = server.url("");
        System.setProperty("textonphotos.componentsUrl", base + "components.json");
        // Drops one trailing slash, so a base ending in / is used here without it.
        System.setProperty("textonphotos.dropboxUrl", base.replaceAll("/$", ""));
        System.setProperty("textonphotos.privacyPolicyUrl", base + "privacy.html");
        System.setProperty("textonphotos.ourWebsiteUrl", base + "index.html");
        System.setProperty("textonphotos.developerWebsiteUrl", base + "developer.html");

        // The manifest's launcher activity. This is null when there is none, and then the loop
        // shows nothing.
        Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        File screens = new File("target/screens");
        screens.mkdirs();
        int shown = 0;
        while (next != null) {
            Activity activity = show(next);
            String name = activity.getClass().getSimpleName();
            System.out.println("SCREEN " + (++shown) + ": " + name);
            screenshot(activity, new File(screens, shown + "-" + name + ".png"));
            // Takes the next activity this screen started and removes it from the record; null
            // ends the loop.
            next = shadowOf(activity).getNextStartedActivity();
        }
        server.stop();
        apps.stop();
    }

    /** Creates, starts and shows the activity, running the services it starts, until all is idle. */
    private static Activity show(Intent intent) throws Exception {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // setup runs create, start, post-create and resume and makes the window visible, so the
        // screen is drawn as it would be in use.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup().visible();
        Application app = RuntimeEnvironment.getApplication();
        // At most 50 rounds of 200 ms of looper time, ten seconds in all; each round runs one
        // started service, if there is one.
        for (int round = 0; round < 50; round++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Intent service = shadowOf(app).getNextStartedService();
            if (service != null) {
                run(service);
            }
            // Stops early once the screen is finishing and has started another; peek leaves that
            // start in place for the caller to take.
            if (controller.get().isFinishing() && shadowOf(controller.get()).peekNextStartedActivity() != null) {
                break;
            }
        }
        return controller.get();
    }

    @SuppressWarnings("unchecked")
    private static void run(Intent intent) throws Exception {
        Class<?> type = Class.forName(intent.getComponent().getClassName());
        // An IntentService runs its handler at once on this thread; any other service is created
        // and sent one start with flags 0 and start id 1.
        if (IntentService.class.isAssignableFrom(type)) {
            Robolectric.buildIntentService((Class<? extends IntentService>) type, intent).create().handleIntent();
        } else {
            Robolectric.buildService((Class<? extends Service>) type, intent).create().startCommand(0, 1);
        }
    }

    private static void screenshot(Activity activity, File file) throws Exception {
        View view = activity.getWindow().getDecorView();
        // Width and height are raised to at least 1, because createBitmap rejects a zero size,
        // which a window has before it is laid out.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void write(File file, String text) throws Exception {
        Files.write(file.toPath(), text.getBytes("UTF-8"));
    }
}
