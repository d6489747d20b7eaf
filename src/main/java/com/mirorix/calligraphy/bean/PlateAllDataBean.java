/*
 * A course of a category. learnPeople is a String here, and AdapterTest shows isCheck as ic_circle
 * and its absence as ic_unchecked_.
 */
package com.mirorix.calligraphy.bean;

import java.util.List;

public class PlateAllDataBean {
    public static class ListBean {
        public String name;
        public int videoNum;
        public double presentPrice;
        public String learnPeople;
        public String imageVertical;
        public List<VideoDetialsBean.BuyOneGetOneFreeListBean> buyOneGetOneFreeList;
        public boolean isCheck;
    }
}
