/*
 * A cart line. In AdapterTest, goods show unitPrice times proNum, a course shows its unitPrice and
 * an isGive line shows ￥0.00.
 */
package com.mirorix.calligraphy.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class ShoppingCartBean {

    /** type, the item type: 0 goods, 1 a course. */
    public static class ListBean implements MultiItemEntity {
        public int type;
        public String productName;
        public int proNum;
        public boolean isGive;
        public double unitPrice;
        public String skuName;
        public String cover;
        public boolean isCheck;
        public int videoNum;
        public int givePhysical;

        /**
         * BaseQuickAdapter's multi-type lists take this as the view type, so each row's layout
         * follows type.
         */
        @Override
        public int getItemType() {
            return type;
        }
    }
}
