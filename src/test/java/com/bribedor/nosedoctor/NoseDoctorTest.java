/*
 * Robolectric tests that start NoseDoctor from its launcher intent and check its layout, banner
 * ad, analytics calls, the more-apps web page and the exit dialog. Before each test, launch builds
 * a fresh activity and runs it to the resumed state, and the tests then read its fields directly.
 * Analytics is checked through log lines tagged EasyTracker. The tests call idle() to run work
 * posted to the main looper before asserting on it.
 */
package com.bribedor.nosedoctor;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class NoseDoctorTest {
    private Intent launchIntent;
    private ActivityController<NoseDoctor> controller;
    private NoseDoctor activity;

    @Before
    public void launch() {
        Context context = RuntimeEnvironment.getApplication();
        launchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // setup() runs create, start and resume and makes the window visible, so the views exist
        // and activityStart is already logged when a test begins.
        controller = Robolectric.buildActivity(NoseDoctor.class, launchIntent).setup();
        activity = controller.get();
    }

    private static boolean tracked(String message) {
        // The whole line must match, for example activityStart, a space and NoseDoctor's full
        // class name, so a stop entry never counts as a start.
        return ShadowLog.getLogsForTag("EasyTracker").stream()
                .anyMatch(log -> log.msg.equals(message + " " + NoseDoctor.class.getName()));
    }

    private static void idle() {
        // Runnables posted to the main looper stay queued until this runs them.
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void launcherStartsTheGameWithBannerAndAnalytics() {
        assertEquals(NoseDoctor.class.getName(), launchIntent.getComponent().getClassName());
        assertSame(activity, NoseDoctor.instance);
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The game layout is the first child of the content view, and the banner is the first
        // child of the layout in second place.
        assertSame(activity.m_topLayout, content.getChildAt(0));
        AdView banner = (AdView) ((ViewGroup) content.getChildAt(1)).getChildAt(0);
        assertSame(AdSize.BANNER, banner.getAdSize());
        assertEquals("YOUR_AD_UNIT_ID", banner.getAdUnitId());
        assertTrue(tracked("activityStart"));
        // Stop is logged only once the activity has been paused and stopped.
        assertFalse(tracked("activityStop"));
        controller.pause().stop();
        assertTrue(tracked("activityStop"));
    }

    @Test
    public void moreAppsPageShowsOverTheGameAndCloses() {
        activity.openWebview();
        // The page loads from posted work, so the URL is read only after idling.
        idle();
        assertEquals("https://games.example/AndroidApps.aspx", shadowOf(activity.m_webView).getLastLoadedUrl());
        assertTrue(activity.m_webView.getSettings().getJavaScriptEnabled());
        for (View view : new View[] {activity.m_imageView, activity.m_webView, activity.m_backButton}) {
            // Measured: Robolectric's web view provider never applies a laid-out frame.
            assertTrue(view.getMeasuredWidth() > 0 && view.getMeasuredHeight() > 0);
        }
        // Opening again while the page is showing adds nothing, so the top layout still holds a
        // single child.
        activity.openWebview();
        idle();
        assertEquals(1, activity.m_topLayout.getChildCount());
        // The back button removes the overlay, and a later open adds it again.
        activity.m_backButton.performClick();
        assertEquals(0, activity.m_topLayout.getChildCount());
        activity.openWebview();
        idle();
        assertEquals(1, activity.m_topLayout.getChildCount());
    }

    @Test
    public void exitDialogAsksAndHides() {
        // getInstance also queues the exit dialog, which appears once the looper is idled.
        assertSame(activity, NoseDoctor.getInstance());
        idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ShadowAlertDialog shadow = shadowOf(dialog);
        assertEquals("Alert!!!", shadow.getTitle());
        assertEquals("Are you sure you want to exit?", shadow.getMessage());
        assertEquals("Yes", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText());
        assertEquals("No", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText());
        // The dialog must stay open on back and close only through a button.
        dialog.onBackPressed();
        idle();
        assertTrue(dialog.isShowing());
        assertTrue(dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick());
        idle();
        assertFalse(dialog.isShowing());

        // Each getInstance call queues a new dialog, which is read back as the latest one.
        NoseDoctor.getInstance();
        idle();
        AlertDialog again = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(again.isShowing());
        activity.hide_alertbox();
        idle();
        assertFalse(again.isShowing());
    }
}
