package com.telbenex.thirdsdk.cortana.bean.contact;

import com.telbenex.thirdsdk.cortana.bean.CortanaBean;

import java.util.ArrayList;
import java.util.List;

public class Contact extends CortanaBean {
    /**
     * The phone's own id of this contact (ContactsContract).
     */
    public String id;
    public String displayName;
    public String nickName;
    public List<PhoneNumber> phones = new ArrayList<>();
}
