package com.taltevo.icb.data;

import java.util.List;

/**
 * A page of the user's traffic violations; each is a {@link DataBean} with when and where it
 * happened, what it was, the fine, the licence points and whether it has been dealt with.
 */
public class WeiZhangListResult extends HttpResponse<List<WeiZhangListResult.DataBean>> {

    public static class DataBean {

        private String illegalTime;
        private String illegalAddress;
        private String illegalReason;
        private double fine;
        private int points;
        private String handleStatus;

        public String getIllegalTime() {
            return illegalTime;
        }

        public String getIllegalAddress() {
            return illegalAddress;
        }

        public String getIllegalReason() {
            return illegalReason;
        }

        public double getFine() {
            return fine;
        }

        public int getPoints() {
            return points;
        }

        public String getHandleStatus() {
            return handleStatus;
        }
    }
}
