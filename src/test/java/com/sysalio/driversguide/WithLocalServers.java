/*
 * Gives each test method fresh servers. The keystore goes in once per class, and the servers start
 * before each method and close after it, also when the method fails.
 */
package com.sysalio.driversguide;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.RuntimeEnvironment;

/** A test with the stubs/ servers (LocalServers) set up around each test method. */
public abstract class WithLocalServers {
    protected LocalServers servers;

    @BeforeClass
    public static void device() {
        LocalServers.installKeyStore();
    }

    @Before
    public void startServers() throws Exception {
        servers = new LocalServers(RuntimeEnvironment.getApplication());
    }

    @After
    public void stopServers() {
        servers.close();
    }
}
