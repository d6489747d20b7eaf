/*
 * An owned coupon. AdapterTest shows status 1 as usable, 2 as used and 3 as expired.
 */
package com.mirorix.calligraphy.bean;

public class CouponBean {
    public static class ListBean {
        public String endTime;
        public int status;
        public int type;
        public String comboOrCurriclumName;
        public double coupon;
    }
}
