/*
 * Checks ALARM_HUB's member list from two accounts, PHONE through signInWithHub and OTHER through
 * bindOther. The account bound first shows as Administrator on row 0, so swapping the two calls
 * swaps who may delete. rows takes the RecyclerView as the first child of recycler_view, row joins
 * a member's name and type with a space, and longPressAndConfirm long-presses a row and confirms
 * the dialog.
 */
package com.talnoto.com.ui.menber;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.talnoto.com.AppTestBase;
import com.talnoto.com.R;
import com.talnoto.com.account.ActivityQrCode;
import com.talnoto.com.ui.main.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;

/** Family members: the list with the admin on top, deleting a member, invitations. */
public class FamilyMembersTest extends AppTestBase {

    /**
     * The second member's phone number, which must differ from PHONE.
     */
    private static final String OTHER = "13900000002";

    @Test
    public void adminDeletesAnotherMember() throws Exception {
        MainActivity main = signInWithHub(ALARM_HUB);
        bindOther();
        FamilyMembersActivity members = open(main);
        assertEquals(PHONE + " Administrator", row(members, 0));
        assertEquals(OTHER + " Authorised user", row(members, 1));

        longPressAndConfirm(members, 1);
        // The adapter dropping to one item marks the delete as done, and the server's data array
        // for the hub must then hold one member too.
        waitUntil(() -> rows(members).getAdapter().getItemCount() == 1);
        assertEquals(members.getString(R.string.operate_succeed), toast());
        assertEquals(1, post("00061", "UserName", PHONE, "imei", ALARM_HUB).getAsJsonArray("data").size());
    }

    @Test
    public void nonAdminCannotDeleteAndInviteOpensQrCode() throws Exception {
        bindOther();
        MainActivity main = signInWithHub(ALARM_HUB);
        FamilyMembersActivity members = open(main);
        assertEquals(OTHER + " Administrator", row(members, 0));

        click(members, R.id.invite_onther_fimaly_members);
        ActivityQrCode qr = next(members, ActivityQrCode.class);
        // A non-administrator's QR screen shows the not-admin text.
        assertEquals(qr.getString(R.string.qr_code_not_admin), text(qr, R.id.not_admin_text));

        // As a non-administrator, the long press and confirm are refused with a toast and both
        // rows stay.
        longPressAndConfirm(members, 1);
        assertEquals(members.getString(R.string.not_admin_can_not_set), toast());
        assertEquals(2, rows(members).getAdapter().getItemCount());
    }

    /** Another phone registers and binds the alarm hub. */
    private static void bindOther() throws Exception {
        post("80001", "name", OTHER, "password", PASSWORD);
        post("00003", "UserName", OTHER, "imei", ALARM_HUB, "name", "Cottage");
    }

    private static FamilyMembersActivity open(MainActivity main) {
        accountTab(main);
        click(main, R.id.fragment_manage_member);
        FamilyMembersActivity members = next(main, FamilyMembersActivity.class);
        // Waits for exactly two members, so both accounts must be bound before this is called.
        waitUntil(() -> rows(members).getAdapter().getItemCount() == 2);
        return members;
    }

    private static RecyclerView rows(FamilyMembersActivity members) {
        return (RecyclerView) ((ViewGroup) members.findViewById(R.id.recycler_view)).getChildAt(0);
    }

    /** A row's name and type, as shown. */
    private static String row(FamilyMembersActivity members, int position) {
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, and this
        // then throws.
        RecyclerView.ViewHolder holder = rows(members).findViewHolderForAdapterPosition(position);
        return ((android.widget.TextView) holder.itemView.findViewById(R.id.text_member_name)).getText() + " "
                + ((android.widget.TextView) holder.itemView.findViewById(R.id.text_member_type)).getText();
    }

    private static void longPressAndConfirm(FamilyMembersActivity members, int position) {
        rows(members).findViewHolderForAdapterPosition(position).itemView.performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm).performClick();
        idle();
    }
}
