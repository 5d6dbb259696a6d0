/*
 * One phone number of a contact; ContactQuery.Match dials the first one's number.
 */
package com.telbenex.thirdsdk.cortana.bean.contact;

import com.telbenex.thirdsdk.cortana.bean.CortanaBean;

public class PhoneNumber extends CortanaBean {
    public String name;
    public String number;
    public String type;
}
