package com.taltevo.icb.data;

import java.util.List;

/**
 * The kinds of feedback a user can choose from; each is a {@link DataBean} with its id and label.
 */
public class FanKuiTypeResult extends HttpResponse<List<FanKuiTypeResult.DataBean>> {

    public static class DataBean {

        private int id;
        private String description;

        public int getId() {
            return id;
        }

        public String getDescription() {
            return description;
        }
    }
}
