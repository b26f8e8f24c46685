package com.evtalio.onecollection;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;

/**
 * Each test runs against a fresh backend replacement, with the device placed beside the seeded
 * cases; a class's own @Before runs after this one.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class BackendTest {

    protected Backend backend;

    @Before
    public void startBackend() throws Exception {
        backend = Host.startBackend();
        Host.gps(39.9219, 116.4432);
    }

    @After
    public void stopBackend() throws Exception {
        Host.stop(backend);
    }
}
