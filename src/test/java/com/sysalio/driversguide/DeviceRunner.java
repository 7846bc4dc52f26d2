/*
 * Test classes select this runner with @RunWith. It changes only the class-loader configuration
 * for each test method and otherwise runs tests as RobolectricTestRunner does.
 */
package com.sysalio.driversguide;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Robolectric with Build.VERSION_CODES as a device has it (taken from the plain android-all jar):
 * Robolectric adds a field of its own to each class that it loads, and on a device that class
 * holds only its int constants, which DeviceUtils.getAndroidVersionName reads by reflection (the
 * body of the imprint's contact mail).
 */
public class DeviceRunner extends RobolectricTestRunner {
    /**
     * JUnit builds runners through this one-argument constructor, passing the test class.
     */
    public DeviceRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        // Starts from the default configuration for the method, so every other instrumentation
        // rule stays as it is.
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquireClass("android.os.Build$VERSION_CODES")
                .build();
    }
}
