/*
 * A coupon to claim. AdapterTest shows status 0 as 立即领取 and 1 as 已领取.
 */
package com.mirorix.calligraphy.bean;

public class CouponCenterBean {
    public static class ListBean {
        public String endTime;
        public int status;
        public int couponType;
        public String comboOrCurriclumName;
        public int price;
    }
}
