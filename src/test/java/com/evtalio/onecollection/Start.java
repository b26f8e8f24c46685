package com.evtalio.onecollection;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;

import com.evtalio.onecollection.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import backend.Backend;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (see README): runs the app in its Robolectric host against the backend
 * replacement, from the launcher intent through the splash, and prints the screen it opens.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        Backend backend = Host.startBackend();
        System.out.println("backend replacement at " + backend.url());
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity splash = Host.launch(launcher, SplashActivity.class);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Activity next = Host.follow(splash);
        System.out.println("== " + next.getClass().getSimpleName());
        System.out.print(Host.visibleText(next.getWindow().getDecorView()));
        backend.stop();
    }
}
