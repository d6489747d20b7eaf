/*
 * An order. AdapterTest shows type 0 as 实物 and 1 as 课程, and the paid sum as wxPrice plus
 * coinPrice, or as price when both are 0.
 */
package com.mirorix.calligraphy.bean;

public class OrederBean {
    public static class ListBean {
        public long remainingTime;
        public String orderNum;
        public String createdTime;
        public int wxPrice;
        public int aliPrice;
        public int coinPrice;
        public int price;
        public String plateName;
        public int type;
        public int videoNum;
        public String name;
        public String image;
        public int orderStatus;
        public int placeType;
    }
}
