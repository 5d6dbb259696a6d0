/*
 * Turns a contact query result, delivered as a JSON string, into a ContactQuery and then opens the
 * matching screen. handleResult feeds the text through parseContactQuery, which fills the query
 * fields and appends one Contact per "contacts" entry, each with its phone numbers. launchActivity
 * then chooses among a contact picker, a single-contact screen, the permission panel or a fallback
 * screen, and reports the path taken as "1", "2" or "3". Any exception during parsing or launching
 * sends control to the fallback with a null query.
 */
package com.telbenex.thirdsdk.cortana.service;

import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.cmcm.launcher.utils.PermissionHelper;
import com.cmcm.launcher.utils.log.LogUtils;
import com.telbenex.thirdsdk.cortana.bean.contact.Contact;
import com.telbenex.thirdsdk.cortana.bean.contact.ContactQuery;
import com.telbenex.thirdsdk.cortana.bean.contact.PhoneNumber;
import com.telbenex.thirdsdk.cortana.util.ActionSender;
import com.telbenex.thirdsdk.cortana.util.JsonUtils;
import com.telbenex.thirdsdk.cortana.util.StatReporter;
import com.telbenex.thirdsdk.cortana.ui.ContactIntentFactory;
import com.telbenex.thirdsdk.cortana.ui.ContactPickerIntentFactory;
import com.telbenex.thirdsdk.cortana.ui.CortanaPanel;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ContactCortanaService extends BaseCortanaService<ContactQuery> {
    final String logTag = "QCGCMDJONOIED";

    public ContactCortanaService() {
        super("Tel");
    }

    public ContactCortanaService(String name) {
        super(name);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    protected ContactQuery createBean() {
        return new ContactQuery();
    }

    @Override
    protected void handleResult(final ContactQuery bean, String resultAction) {
        // Wrapping both parse and launch means a failure in either, such as a non-object array
        // element, ends in launchActivity(null).
        try {
            if (resultAction != null) {
                LogUtils.log(logTag, "resultData:" + resultAction);
                parseContactQuery(bean, resultAction);
            }

            // This runs even when resultAction is null, with the empty bean from createBean.
            launchActivity(bean);
        } catch (Exception e) {
            launchActivity(null);
        }
    }

    private void launchActivity(final ContactQuery bean) {
        Intent intent;
        if (bean != null) {
            if (bean.hasResult()) {
                // A count above one opens the picker with the whole query; otherwise only
                // getMatch() is handed to the single-contact screen.
                if (bean.getCount() > 1) {
                    StatReporter.report(false, "launcher_cortana_call", "value", "2");
                    intent = ContactPickerIntentFactory.create(ContactCortanaService.this, bean);
                } else {
                    StatReporter.report(false, "launcher_cortana_call", "value", "1");
                    intent = ContactIntentFactory.create(ContactCortanaService.this, bean.getMatch());
                }
                // NEW_TASK is needed because the activity is started from a service context rather
                // than from an activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            } else {
                {
                    final CortanaPanel panel = CortanaPanel.getInstance();
                    // Without a matched contact this falls through to the null fallback, which
                    // reports "3".
                    if (bean.getMatch().getContact() == null) {
                        launchActivity(null);
                    } else if (panel != null && !panel.isFinishing()) {
                        panel.show(new PermissionHelper.Callback() {
                                       @Override
                                       public void onResult(int requestCode, boolean result, PermissionHelper.Params params) {
                                           // only react to the request code passed below
                                           boolean pass = (requestCode & 0x10) == 16;
                                           // The mask accepts any code with bit 0x10 set: 16 and
                                           // 17 both give 16, while 32 gives 0 and is ignored.
                                           if (pass) {
                                               // A granted permission sends the matched contact's
                                               // id through ActionSender, and a refusal closes the
                                               // panel.
                                               if (result) {
                                                   ActionSender.send(ContactCortanaService.this, bean.getMatch().getContact().id);
                                                   StatReporter.report(false, "launcher_cortana_call", "value", "1");
                                               } else {
                                                   panel.dismiss();
                                               }
                                           }
                                       }
                                   }
                                , 16, PermissionHelper.PERMISSIONS);
                    }

                }
            }
        } else {
            // Parsing failed or no contact matched.
            intent = ContactIntentFactory.create(ContactCortanaService.this, null);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            StatReporter.report(false, "launcher_cortana_call", "value", "3");
        }
    }

    private void parseContactQuery(ContactQuery bean, String data) throws JSONException {
        // new JSONObject throws for text that is not a JSON object, which handleResult turns into
        // the fallback launch.
        JSONObject jsonObject = new JSONObject(data);
        bean.queryText = JsonUtils.getString(jsonObject, "queryText");
        bean.uri = JsonUtils.getString(jsonObject, "uri");
        bean.version = JsonUtils.getString(jsonObject, "version");

        // Contacts are appended to the bean's existing list in array order, so the bean is
        // expected to come fresh from createBean.
        parseContacts(bean.contacts, jsonObject);
    }

    private void parseContacts(List<Contact> contacts, JSONObject jsonObject)
            throws JSONException {
        JSONArray jsonArray = JsonUtils.getJSONArray(jsonObject, "contacts");
        if (jsonArray != null) {
            // The length is read once, and getJSONObject throws on a non-object element, which
            // aborts the whole query parse.
            for (int i = 0, length = jsonArray.length(); i < length; ++i) {
                JSONObject object = jsonArray.getJSONObject(i);
                Contact contact = parseContact(object);
                contacts.add(contact);
            }
        }
    }

    private Contact parseContact(JSONObject object) throws JSONException {
        Contact contact = new Contact();
        contact.id = JsonUtils.getString(object, "id");
        contact.displayName = JsonUtils.getString(object, "displayName");
        contact.nickName = JsonUtils.getString(object, "nickName");

        // Each phone entry is appended in order, and a missing "phoneNumbers" array leaves the
        // contact's phone list as it was created.
        JSONArray jsonArray = JsonUtils.getJSONArray(object, "phoneNumbers");
        if (jsonArray != null) {
            int length = jsonArray.length();
            LogUtils.log(logTag, "length:" + length);
            for (int i = 0; i < length; ++i) {
                JSONObject obj = jsonArray.getJSONObject(i);
                parsePhones(obj, contact);
            }
        }

        return contact;
    }

    private void parsePhones(JSONObject obj, Contact contact) throws JSONException {
        PhoneNumber phoneNumber = parsePhone(obj);
        contact.phones.add(phoneNumber);
    }

    private PhoneNumber parsePhone(JSONObject obj) throws JSONException {
        PhoneNumber phoneNumber = new PhoneNumber();
        phoneNumber.name = JsonUtils.getString(obj, "name");
        phoneNumber.number = JsonUtils.getString(obj, "number");
        phoneNumber.type = JsonUtils.getString(obj, "type");
        return phoneNumber;
    }

}
