/*
 * Holds the coupon answer: the status envelope wraps a CouponList. Its usable, used and expired
 * lists share the single UsableBean type, so a spent or expired coupon has the same fields as a
 * usable one. CouponRefreshResult reuses UsableBean for a single page of one kind.
 */
package com.taltevo.icb.data;

import java.util.List;

/**
 * The user's coupons in three lists (usable, used, expired) and the usage notes shared by all of
 * them, separated by ';'.
 */
public class CouponResult extends HttpResponse<CouponResult.CouponList> {

    public static class CouponList {

        private List<UsableBean> usable;
        private List<UsableBean> used;
        private List<UsableBean> expired;
        private String description;

        public List<UsableBean> getUsable() {
            return usable;
        }

        public List<UsableBean> getUsed() {
            return used;
        }

        public List<UsableBean> getExpired() {
            return expired;
        }

        public String getDescription() {
            return description;
        }

        /**
         * One coupon of any of the three lists.
         */
        public static class UsableBean {

            private String id;
            private String name;
            /**
             * The coupon's value, as a decimal amount.
             */
            private double amount;
            /**
             * Start and end dates are kept as the strings received; nothing here parses them.
             */
            private String startDate;
            private String endDate;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public double getAmount() {
                return amount;
            }

            public String getStartDate() {
                return startDate;
            }

            public String getEndDate() {
                return endDate;
            }
        }
    }
}
