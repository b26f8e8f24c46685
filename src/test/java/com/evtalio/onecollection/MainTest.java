package com.evtalio.onecollection;

import android.app.Activity;

import com.evtalio.onecollection.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MainTest {

    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = Host.startBackend();
        Host.gps(39.9219, 116.4432);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void loginOpensMainWithItsTabs() {
        Activity main = Host.login(backend, "13800000002");
        assertTrue(main instanceof MainActivity);
        Host.waitFor("home list", () -> Host.visibleText(main.getWindow().getDecorView()).contains("孙"));
        System.out.println("TEXT " + new java.util.Date() + "\n" + Host.visibleText(main.getWindow().getDecorView()));
    }
}
