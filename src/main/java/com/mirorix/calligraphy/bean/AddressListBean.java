/*
 * One delivery address. AdapterTest expects the place parts joined, then contact and phone below
 * them.
 */
package com.mirorix.calligraphy.bean;

public class AddressListBean {
    public static class ListBean {
        public String province;
        public String city;
        public String district;
        public String address;
        public String contact;
        public String phone;
    }
}
