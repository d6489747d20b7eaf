/*
 * A home-page course. AdapterTest shows the gift badge only for a non-empty buyOneGetOneFreeList,
 * and curriculumLearnPeople with 人次 after it.
 */
package com.mirorix.calligraphy.bean;

import java.util.List;

public class HostIsFree {
    public static class VideoListBean {
        public String plateName;
        public String name;
        public int videoNum;
        public double presentPrice;
        public double originalPrice;
        public String info;
        public String curriculumLearnPeople;
        public String imageVertical;
        public List<VideoDetialsBean.BuyOneGetOneFreeListBean> buyOneGetOneFreeList;
    }
}
