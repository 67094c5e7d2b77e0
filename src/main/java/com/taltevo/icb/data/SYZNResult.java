package com.taltevo.icb.data;

import java.util.List;

/**
 * The entries of the user guide; each is a {@link DataBean} with its title.
 */
public class SYZNResult extends HttpResponse<List<SYZNResult.DataBean>> {

    public static class DataBean {

        private String title;

        public String getTitle() {
            return title;
        }
    }
}
