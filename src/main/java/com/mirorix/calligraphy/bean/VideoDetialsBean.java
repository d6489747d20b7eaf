package com.mirorix.calligraphy.bean;

public class VideoDetialsBean {

    /** A course given free with the one bought. */
    public static class BuyOneGetOneFreeListBean {
        public String name;
        public String info;
        public double presentPrice;
        public int learnPeople;
        public String imageVertical;
    }
}
