package com.taltevo.icb.data;

import java.util.List;

/**
 * A page of the user's messages; each is a {@link DataBean} with its text and when it was sent.
 */
public class MyMsgListResult extends HttpResponse<List<MyMsgListResult.DataBean>> {

    public static class DataBean {

        private String description;
        private String createTime;

        public String getDescription() {
            return description;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
