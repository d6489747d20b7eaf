/*
 * A withdrawal; AdapterTest shows an ISO createdTime as yyyy-MM-dd.
 */
package com.mirorix.calligraphy.bean;

public class WithdrawalListBean {
    public static class ListBean {
        public String createdTime;
        public String aliUserName;
        public double price;
    }
}
