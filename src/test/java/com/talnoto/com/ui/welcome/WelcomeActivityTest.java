/*
 * Starts WelcomeActivity under different server versions and permission grants and checks where it
 * goes. Two tests set the server version through a system property, and the @After method clears
 * it. Without that property the version matches, and login opens directly. A newer version,
 * written with two or three numbers, shows the update dialog and starts nothing until the offer is
 * declined. A denied camera permission shows the permission dialog instead.
 */
package com.talnoto.com.ui.welcome;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.talnoto.com.AppTestBase;
import com.talnoto.com.R;
import com.talnoto.com.ui.login.LoginInputPhoneNoActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Start-up: permissions, then the server's version decides between the update offer and the login screen. */
public class WelcomeActivityTest extends AppTestBase {

    @After
    public void clearVersion() {
        // System properties last for the whole JVM, so clearing the property keeps a version set
        // by one test from reaching the next.
        System.clearProperty("standin.server.version");
    }

    @Test
    public void sameVersionOpensLogin() {
        // Starts the activity with the launcher intent, as the system does when the app icon is
        // tapped.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        WelcomeActivity welcome = start(WelcomeActivity.class, launch);
        next(welcome, LoginInputPhoneNoActivity.class);
    }

    @Test
    public void newerVersionOffersUpdateAndDecliningOpensLogin() {
        System.setProperty("standin.server.version", "1.40");
        WelcomeActivity welcome = start(WelcomeActivity.class);
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        Dialog offer = ShadowDialog.getLatestDialog();
        assertEquals(welcome.getString(R.string.udate_app), ((TextView) offer.findViewById(R.id.dialog_title)).getText().toString());
        assertNull(shadowOf(welcome).getNextStartedActivity());
        offer.findViewById(R.id.dialog_cancel).performClick();
        next(welcome, LoginInputPhoneNoActivity.class);
    }

    @Test
    public void newerVersionOfThreeNumbersOffersUpdate() {
        // "1.39.1" also counts as newer, so the comparison handles a third number and not only
        // two.
        System.setProperty("standin.server.version", "1.39.1");
        WelcomeActivity welcome = start(WelcomeActivity.class);
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals(welcome.getString(R.string.udate_app),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_title)).getText().toString());
    }

    @Test
    public void deniedPermissionShowsPermissionDialog() {
        // Denying CAMERA alone is enough to stop start-up at the permission dialog.
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA);
        WelcomeActivity welcome = start(WelcomeActivity.class);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(welcome.getString(R.string.permission_apply), shadowOf(dialog).getMessage().toString());
        assertNull(shadowOf(welcome).getNextStartedActivity());
    }
}
