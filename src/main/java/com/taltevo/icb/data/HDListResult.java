package com.taltevo.icb.data;

import java.util.List;

/**
 * The current promotions; each is a {@link DataBean} with its banner picture and the address of its
 * page.
 */
public class HDListResult extends HttpResponse<List<HDListResult.DataBean>> {

    public static class DataBean {

        private String picture;
        private String link;

        public String getPicture() {
            return picture;
        }

        public String getLink() {
            return link;
        }
    }
}
