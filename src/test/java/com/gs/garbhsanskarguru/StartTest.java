/*
 * Robolectric tests of the app's first screens: the splash with its first-run language prompt, the
 * storing of remote configuration, and the two cards of the intro screen. Each test builds
 * activities, advances time through the App helpers, and checks dialogs, saved preferences and the
 * next started activity.
 */
package com.gs.garbhsanskarguru;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.gs.garbhsanskarguru.activity.CurrentStageActivity;
import com.gs.garbhsanskarguru.activity.IntroLoginActivity;
import com.gs.garbhsanskarguru.activity.LoginActivityChanged;
import com.gs.garbhsanskarguru.activity.SplashActivity;
import com.gs.garbhsanskarguru.comman.AppController;
import com.gs.garbhsanskarguru.comman.WsUrl;
import com.gs.garbhsanskarguru.testing.App;
import com.gs.garbhsanskarguru.testing.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** The app's start: splash, language choice, remote config, the intro screen. */
@RunWith(AppTestRunner.class)
public class StartTest {

    @Test
    public void firstRunAsksLanguageThenOpensIntroLogin_secondRunGoesStraightThere() {
        SplashActivity left = Robolectric.buildActivity(SplashActivity.class).setup().get();
        left.onBackPressed(); // a splash left with Back asks nothing and opens nothing
        // Idles past the point where the language prompt appears below, which shows that leaving
        // with Back stopped the splash's delayed work.
        App.idle(2200);
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(left).getNextStartedActivity());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // No dialog after 2000 ms but one after 2200 ms, so the language prompt waits for a splash
        // delay that ends between the two.
        App.idle(2000);
        assertNull(ShadowDialog.getLatestDialog());
        App.idle(200);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Picking Gujarati should close the dialog within 1100 ms, save "gu" under "lan", set the
        // intro flag and open the intro login screen while the splash finishes.
        dialog.findViewById(R.id.cardGujarati).performClick();
        App.idle(1100);
        assertFalse(dialog.isShowing());
        assertEquals("gu", AppController.cc.loadPrefString_4("lan"));
        assertTrue(AppController.cc.loadPrefBooleanIntro("isIntro"));
        assertEquals(IntroLoginActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // On a run with the intro flag already set, no new dialog opens; the latest dialog is
        // still the one from the first run.
        SplashActivity second = Robolectric.buildActivity(SplashActivity.class).setup().get();
        App.idle(2200);
        assertSame(dialog, ShadowDialog.getLatestDialog());
        assertEquals(IntroLoginActivity.class.getName(),
                shadowOf(second).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void splashStoresRemoteConfigSoEndpointsPointAtTheBackend() {
        // After App.config, the stored base URL and authorization value point at the local server
        // on AppTestRunner.PORT.
        App.config();
        assertEquals("http://127.0.0.1:" + AppTestRunner.PORT + "/paid/",
                AppController.cc.loadPrefStringFirebaseConfig("gsgurupaid_baseurl"));
        assertEquals("gsguru-local-key", AppController.cc.loadPrefStringFirebaseConfig("gsguru_authorization"));
        // The login endpoint checked here is the stored base URL followed by "login".
        assertEquals("http://127.0.0.1:" + AppTestRunner.PORT + "/paid/login", WsUrl.ServiceType.LOGIN);
    }

    @Test
    public void introLoginCardsOpenCreateAccountAndLogin() {
        IntroLoginActivity intro = Robolectric.buildActivity(IntroLoginActivity.class).setup().get();
        // The create-account card opens the current-stage screen first, not the sign-up wizard.
        intro.findViewById(R.id.cardCreate).performClick();
        Intent create = shadowOf(intro).getNextStartedActivity();
        assertEquals(CurrentStageActivity.class.getName(), create.getComponent().getClassName());
        intro.findViewById(R.id.cardLogin).performClick();
        assertEquals(LoginActivityChanged.class.getName(),
                shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
    }
}
