package com.gs.garbhsanskarguru.testing;

import backend.BackendServer;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import stubs.keystore.FakeAndroidKeyStore;

/**
 * The host's part, done before any Application is created: the device key store stand-in, the
 * backend replacement on 127.0.0.1:18765 (shared with the sandboxes, not reloaded in each), and the
 * proxy setting that brings the code's fixed content hosts to it.
 */
public class AppTestRunner extends RobolectricTestRunner {
    public static final int PORT = 18765;

    static {
        FakeAndroidKeyStore.install();
        BackendServer.start(PORT);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(PORT));
    }

    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("backend.")
                .doNotAcquirePackage("stubs.keystore.")
                .build();
    }
}
