/*
 * A watched course. AdapterTest shows 90 of 360 seconds as 01:30/06:00 and 25.00%.
 */
package com.mirorix.calligraphy.bean;

public class HostoryListBean {
    public static class ListBean {
        public String curriculumImageVertical;
        public String curriculumName;
        public long videoPlayNowTime;
        public long videoTimelen;
        public int videoNum;
        public int episodes;
    }
}
