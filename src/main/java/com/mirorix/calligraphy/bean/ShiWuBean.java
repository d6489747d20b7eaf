/*
 * A goods item. AdapterTest shows skuPrice 12.5 as ￥12.50 and orderCount followed by 人次.
 */
package com.mirorix.calligraphy.bean;

public class ShiWuBean {
    public static class ListBean {
        public String productName;
        public double skuPrice;
        public String orderCount;
        public String url;
        public String skuName;
    }
}
