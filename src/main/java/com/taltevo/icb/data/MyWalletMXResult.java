package com.taltevo.icb.data;

import java.util.List;

/**
 * One page of the wallet's entries, each a {@link MingXiBean}; a type below 20 is money in, any
 * other money out.
 */
public class MyWalletMXResult extends HttpResponse<List<MyWalletMXResult.MingXiBean>> {

    public static class MingXiBean {

        private int type;
        private String typeString;
        private double amount;
        private String createTime;

        public int getType() {
            return type;
        }

        public String getTypeString() {
            return typeString;
        }

        public double getAmount() {
            return amount;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
