package com.telbenex.thirdsdk.cortana.bean.contact;

import com.telbenex.thirdsdk.cortana.bean.CortanaBean;

import java.util.ArrayList;
import java.util.List;

public class ContactQuery extends CortanaBean {
    public String queryText;
    public String uri;
    public String version;
    public List<Contact> contacts = new ArrayList<>();

    public int getCount() {
        return contacts.size();
    }

    /**
     * The contact whose display name or nickname is the query text, else the first one; a match
     * without a contact when there are none.
     */
    public Match getMatch() {
        Contact found = contacts.isEmpty() ? null : contacts.get(0);
        for (Contact contact : contacts) {
            if (queryText != null
                    && (queryText.equals(contact.displayName) || queryText.equals(contact.nickName))) {
                found = contact;
                break;
            }
        }
        return new Match(found);
    }

    /**
     * True when the matched contact has a number to dial.
     */
    public boolean hasResult() {
        return getMatch().getNumber() != null;
    }

    public static class Match {
        private final Contact contact;

        public Match(Contact contact) {
            this.contact = contact;
        }

        public Contact getContact() {
            return contact;
        }

        /**
         * The contact's first number, or null when there is no contact or it has no number.
         */
        public String getNumber() {
            if (contact == null || contact.phones.isEmpty()) {
                return null;
            }
            return contact.phones.get(0).number;
        }
    }
}
