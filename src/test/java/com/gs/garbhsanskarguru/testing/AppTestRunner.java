package com.gs.garbhsanskarguru.testing;

import backend.BackendServer;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.DefaultTestLifecycle;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.TestLifecycle;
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

    /** A phone has an ANDROID_ID (Robolectric's is null, which Volley refuses as a form value) and a SIM. */
    @Override
    protected Class<? extends TestLifecycle> getTestLifecycleClass() {
        return Phone.class;
    }

    public static class Phone extends DefaultTestLifecycle {
        @Override
        public void beforeTest(java.lang.reflect.Method method) {
            android.provider.Settings.Secure.putString(org.robolectric.RuntimeEnvironment.getApplication()
                    .getContentResolver(), android.provider.Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
            org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()
                    .getSystemService(android.telephony.TelephonyManager.class)).setSimCountryIso("in");
        }
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("backend.")
                .doNotAcquirePackage("stubs.keystore.")
                .build();
    }
}
