/*
 * A top-up; AdapterTest shows payType 2 as 微信 and 9 as 后台充值.
 */
package com.mirorix.calligraphy.bean;

public class RecharHistoryBean {
    public static class ListBean {
        public String payTime;
        public int payType;
        public double price;
    }
}
