/*
 * Drives the contact list and editor opened from the account tab. The first test fills a contact
 * field by field, meeting each missing-field refusal on save. It then reopens the list to check
 * the row, changes the type, and deletes the contact with a long press. The second test seeds an
 * account, a hub and 20 contacts through direct requests. It checks that adding a twenty-first is
 * refused without opening the editor, then deletes all of them.
 */
package com.talnoto.com.ui.contact;

import android.view.View;

import com.talnoto.com.AppTestBase;
import com.talnoto.com.R;
import com.talnoto.com.ui.main.MainActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Contacts: the list (00078), the editor with its checks (80078) and deleting one or all (70078). */
public class ContactTest extends AppTestBase {

    @Test
    public void contactIsAddedEditedAndDeleted() throws Exception {
        MainActivity main = signInWithHub(ALARM_HUB);
        ContactListActivity list = openAccountEntry(main, R.id.fragment_account_contacts, ContactListActivity.class);
        // The empty-list text becomes visible once loading ends with no contacts, so the test
        // waits for it before adding.
        waitUntil(() -> list.findViewById(R.id.contact_text).getVisibility() == View.VISIBLE);
        click(list, R.id.btn_add);
        ContactEditorActivity editor = next(list, ContactEditorActivity.class);
        // The contact_type array is kept so the chosen index can later be compared with the
        // editor's label.
        String[] types = editor.getResources().getStringArray(R.array.contact_type);
        click(editor, R.id.edit_basics_contacts_name);
        enter(R.id.view_dialog_editteext, "Mum", R.id.view_dialog_positive_button);
        click(editor, R.id.edit_contacts_save);
        // With only a name, saving is refused with the cannot-be-empty toast.
        assertEquals(editor.getString(R.string.input_content_can_not_null), toast());
        click(editor, R.id.edit_basics_contacts_phone);
        enter(R.id.view_dialog_editteext, "13912345678", R.id.view_dialog_positive_button);
        click(editor, R.id.edit_contacts_save);
        // With a name and a phone but no type, saving shows the radiogroup toast and keeps the
        // editor open.
        assertEquals(editor.getString(R.string.radiogroup_content_can_not_null), toast());
        assertFalse(editor.isFinishing());
        click(editor, R.id.edit_basics_contacts_type);
        // choose(1) picks index 1 of contact_type, which the list shows as "Only Call".
        choose(1);
        click(editor, R.id.edit_contacts_save);
        // A final copy is needed because the lambda below needs an effectively final editor, and
        // editor is reassigned later.
        ContactEditorActivity added = editor;
        waitUntil(() -> added.isFinishing() && added.getString(R.string.operate_succeed).equals(toast()));

        // The list is opened fresh rather than reused, so it reloads with the saved contact.
        ContactListActivity again = openAccountEntry(main, R.id.fragment_account_contacts, ContactListActivity.class);
        assertEquals("Mum", rowText(again, R.id.recycler, 0, R.id.name_contacts));
        assertEquals("13912345678", rowText(again, R.id.recycler, 0, R.id.number_contacts));
        assertEquals("Only Call", rowText(again, R.id.recycler, 0, R.id.type_contacts));
        row(again.findViewById(R.id.recycler), 0).performClick();
        editor = next(again, ContactEditorActivity.class);
        assertEquals(types[1], text(editor, R.id.edit_basics_type_contacts_textview));
        click(editor, R.id.edit_basics_contacts_type);
        // Index 3 of contact_type appears in the list as "CID".
        choose(3);
        click(editor, R.id.edit_contacts_save);
        waitUntil(editor::isFinishing);

        ContactListActivity third = openAccountEntry(main, R.id.fragment_account_contacts, ContactListActivity.class);
        assertEquals("CID", rowText(third, R.id.recycler, 0, R.id.type_contacts));
        // A long press on the row opens the confirmation dialog for deleting that contact.
        row(third.findViewById(R.id.recycler), 0).performLongClick();
        clickInDialog(R.id.dialog_confirm);
        waitUntil(() -> third.findViewById(R.id.contact_text).getVisibility() == View.VISIBLE);
        // A null row 0 means the recycler no longer holds any contact.
        assertNull(row(third.findViewById(R.id.recycler), 0));
    }

    @Test
    public void twentyFirstIsRefusedAndAllAreDeleted() throws Exception {
        // Sets up the account and the hub named "Home" by request rather than through the screens.
        post("80001", "name", PHONE, "password", PASSWORD);
        post("00003", "UserName", PHONE, "imei", ALARM_HUB, "name", "Home");
        for (int i = 1; i <= 20; i++) {
            // Adds C1 to C20 with numbers "1001" up to "10020", all of type "1".
            post("80078", "imei", ALARM_HUB, "UserName", PHONE, "name", "C" + i, "number", "100" + i, "type", "1");
        }
        ContactListActivity list = openAccountEntry(signIn(), R.id.fragment_account_contacts, ContactListActivity.class);
        // Position 19 is the twentieth row, so all 20 contacts loaded in the order they were
        // added.
        assertEquals("C20", rowText(list, R.id.recycler, 19, R.id.name_contacts));
        click(list, R.id.btn_add);
        assertEquals(list.getString(R.string.add_contact_max), toast());
        // At 20 contacts, the add button only shows the limit toast and opens no editor.
        assertNull(shadowOf(list).getNextStartedActivity());
        click(list, R.id.btn_delete_all);
        // Deleting all goes through the same confirmation dialog as deleting one.
        clickInDialog(R.id.dialog_confirm);
        waitUntil(() -> list.findViewById(R.id.contact_text).getVisibility() == View.VISIBLE);
        assertNull(row(list.findViewById(R.id.recycler), 0));
    }
}
