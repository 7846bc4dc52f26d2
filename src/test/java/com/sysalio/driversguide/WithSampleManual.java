/*
 * Gives each test method a fresh SampleManual, created before the method and closed after it even
 * on failure; the keystore is installed once per class.
 */
package com.sysalio.driversguide;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;

/** A test with the sample manual (SampleManual) downloaded and selected before each test method. */
public abstract class WithSampleManual {
    protected SampleManual sample;

    @BeforeClass
    public static void device() {
        LocalServers.installKeyStore();
    }

    @Before
    public void openSample() throws Exception {
        sample = new SampleManual();
    }

    @After
    public void closeSample() {
        sample.close();
    }
}
