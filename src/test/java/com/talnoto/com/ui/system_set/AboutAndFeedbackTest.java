/*
 * Opens the about page and the feedback screen from the system settings through the systemSet
 * helper, which switches to the account tab first. The about test checks the version text against
 * BuildConfig and checks that the protocol page loads a bundled asset. The feedback test checks
 * that empty text is refused before it sends a real message.
 */
package com.talnoto.com.ui.system_set;

import android.webkit.WebView;

import com.talnoto.com.AppTestBase;
import com.talnoto.com.BuildConfig;
import com.talnoto.com.R;
import com.talnoto.com.account.ActivityAboutAppPermission;
import com.talnoto.com.account.ActivityFeedBack;
import com.talnoto.com.ui.main.MainActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** About page with its protocol page, and sending feedback. */
public class AboutAndFeedbackTest extends AppTestBase {

    @Test
    public void aboutShowsVersionAndOpensProtocol() throws Exception {
        SystemSetActivity set = systemSet(signInWithHub(ALARM_HUB));
        click(set, R.id.system_set_about);
        AboutAppActivity about = next(set, AboutAppActivity.class);
        assertEquals("Version " + BuildConfig.VERSION_NAME, text(about, R.id.about_app_version));

        click(about, R.id.about_app_protocol);
        ActivityAboutAppPermission protocol = next(about, ActivityAboutAppPermission.class);
        WebView page = (WebView) protocol.findViewById(R.id.about_app_permission_web);
        assertEquals("file:///android_asset/protocol.html", shadowOf(page).getLastLoadedUrl());
        // The shadow only records the URL. Opening the asset as well makes sure protocol.html is
        // packaged, because AssetManager.open throws if the file is missing.
        protocol.getAssets().open("protocol.html").close();
    }

    @Test
    public void feedbackRefusesEmptyTextAndSends() throws Exception {
        SystemSetActivity set = systemSet(signInWithHub(ALARM_HUB));
        click(set, R.id.system_set_suggest);
        ActivityFeedBack feedback = next(set, ActivityFeedBack.class);
        click(feedback, R.id.feed_back_send);
        assertEquals(feedback.getString(R.string.input_content_can_not_null), toast());
        assertFalse(feedback.isFinishing());

        type(feedback, R.id.feed_back_content, "The siren is too quiet");
        click(feedback, R.id.feed_back_send);
        // Sending completes asynchronously, so the test waits for the screen to close before it
        // reads the success toast.
        waitUntil(feedback::isFinishing);
        assertEquals(feedback.getString(R.string.feed_back_succeed), toast());
    }

    private static SystemSetActivity systemSet(MainActivity main) {
        // Switches MainActivity to the account tab so that its system settings entry can be
        // clicked.
        accountTab(main);
        click(main, R.id.fragment_account_set_system);
        return next(main, SystemSetActivity.class);
    }
}
