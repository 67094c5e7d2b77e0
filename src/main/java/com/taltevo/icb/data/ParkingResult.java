package com.taltevo.icb.data;

import java.util.List;

/**
 * The parking areas where a car may be returned, each a {@link DataBean} with its id and name.
 */
public class ParkingResult extends HttpResponse<List<ParkingResult.DataBean>> {

    public static class DataBean {

        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
