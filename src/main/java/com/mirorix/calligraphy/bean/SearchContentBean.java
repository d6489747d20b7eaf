/*
 * A search hit. Unlike on PlateAllDataBean, learnPeople is an int here, and gifts show the badge
 * in AdapterTest.
 */
package com.mirorix.calligraphy.bean;

import java.util.List;

public class SearchContentBean {
    public static class ListBean {
        public String name;
        public int videoNum;
        public double presentPrice;
        public int learnPeople;
        public String imageVertical;
        public List<VideoDetialsBean.BuyOneGetOneFreeListBean> buyOneGetOneFreeList;
    }
}
