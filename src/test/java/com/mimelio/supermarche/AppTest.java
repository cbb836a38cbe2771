package com.mimelio.supermarche;

import com.mimelio.supermarche.stub.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Runs each test under Robolectric against a fresh backend stand-in, seeded anew.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected Backend backend;

    /**
     * A fresh backend for each test, so a new bill or a changed password never reaches the next
     * test.
     */
    @Before
    public void startBackend() throws Exception {
        backend = Screens.startBackend();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }
}
