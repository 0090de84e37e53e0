/*
 * Checks the account tab for two hub kinds. With ALARM_HUB it shows the hub name, its icon and a
 * menu whose entries each open a settings screen. With OUTLET_HUB the contacts and outlets entries
 * are relabelled and lead to the timer and overload screens. icon reads back the resource id that
 * the tab's image was built from, and assertOpens clicks an entry and compares the class of the
 * next started activity.
 */
package com.talnoto.com.ui.main;

import android.app.Activity;
import android.widget.ImageView;

import com.talnoto.com.AppTestBase;
import com.talnoto.com.R;
import com.talnoto.com.account.Activity_wifi_mode;
import com.talnoto.com.ui.arm_sys_setting.ArmSystemSetting;
import com.talnoto.com.ui.basics.BasicsActivity;
import com.talnoto.com.ui.contact.ContactListActivity;
import com.talnoto.com.ui.main_outlet.MainOutletTimerActivity;
import com.talnoto.com.ui.main_outlet.OutletOverloadActivity;
import com.talnoto.com.ui.menber.FamilyMembersActivity;
import com.talnoto.com.ui.network_setting.NetWorkActivity;
import com.talnoto.com.ui.outlet.OutletListActivity;
import com.talnoto.com.ui.security_setting.SecuritySettingActivity;
import com.talnoto.com.ui.sensors.SensorsListActivity;
import com.talnoto.com.ui.system_set.SystemSetActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Account tab: the current hub's name and icon, and the settings screens its menu opens. */
public class AccountFragmentTest extends AppTestBase {

    @Test
    public void showsHubAndOpensEachSettingsScreen() throws Exception {
        MainActivity main = signInWithHub(ALARM_HUB);
        accountTab(main);
        assertEquals("Home", text(main, R.id.fragment_account_name));
        assertEquals(R.drawable.bb0103, icon(main));
        assertEquals(main.getString(R.string.contacts), text(main, R.id.fragment_account_contacts));
        assertOpens(main, R.id.fragment_account_basics, BasicsActivity.class);
        assertOpens(main, R.id.fragment_account_contacts, ContactListActivity.class);
        assertOpens(main, R.id.fragment_account_sensors, SensorsListActivity.class);
        assertOpens(main, R.id.fragment_account_outlets, OutletListActivity.class);
        assertOpens(main, R.id.fragment_account_security, SecuritySettingActivity.class);
        assertOpens(main, R.id.fragment_account_network, NetWorkActivity.class);
        assertOpens(main, R.id.fragment_account_wifi, Activity_wifi_mode.class);
        assertOpens(main, R.id.fragment_account_system_set, SystemSetActivity.class);
        // Two different entries both lead to SystemSetActivity.
        assertOpens(main, R.id.fragment_account_set_system, SystemSetActivity.class);
        assertOpens(main, R.id.fragment_arm_system_setting, ArmSystemSetting.class);
        assertOpens(main, R.id.fragment_manage_member, FamilyMembersActivity.class);
    }

    @Test
    public void mainOutletGetsTimerAndOverloadEntries() throws Exception {
        MainActivity main = signInWithHub(OUTLET_HUB);
        accountTab(main);
        assertEquals(R.drawable.outlet, icon(main));
        // The views with the alarm hub's contacts and outlets ids carry other labels here, so both
        // the labels and the targets are checked by id.
        assertEquals(main.getString(R.string.outlets_time), text(main, R.id.fragment_account_contacts));
        assertEquals(main.getString(R.string.overload), text(main, R.id.fragment_account_outlets));
        assertOpens(main, R.id.fragment_account_contacts, MainOutletTimerActivity.class);
        assertOpens(main, R.id.fragment_account_outlets, OutletOverloadActivity.class);
    }

    private static int icon(Activity main) {
        // Robolectric's shadow gives the resource the drawable was created from, which can then be
        // compared with R.drawable constants.
        return shadowOf(((ImageView) main.findViewById(R.id.fragment_account_icon)).getDrawable()).getCreatedFromResId();
    }

    private static void assertOpens(Activity main, int entry, Class<? extends Activity> screen) {
        click(main, entry);
        // Each call takes one intent off the shadow's queue of started activities, so entries must
        // be checked one click at a time. An entry that opens nothing leaves null, and
        // getComponent then throws.
        assertEquals(screen.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
