/*
 * Holds the car search answer: the status envelope wraps a list of DataBean entries. Each entry is
 * either a car or the trip made with it, and carUsageId and carUsageStatus describe that trip.
 * DataBean implements Serializable so an entry can be passed in an Intent extra. Most fields have
 * only getters; latitude and longitude also have setters, so the point can change after parsing.
 */
package com.taltevo.icb.data;

import java.io.Serializable;
import java.util.List;

/**
 * Cars found around a point. Each car, or the trip made with it, is a {@link DataBean};
 * carUsageStatus tells the trip's state: 0 reserved, 1 driving, 5 returned and not yet paid.
 */
public class FindCarResultNew extends HttpResponse<List<FindCarResultNew.DataBean>> {

    /**
     * One car, or the trip made with it.
     */
    public static class DataBean implements Serializable {

        private String id;
        private String carUsageId;
        /**
         * 0, 1 or 5 as the class comment describes; other values are passed through unchanged.
         */
        private int carUsageStatus;
        private String plateNumber;
        private String carModel;
        private String seatStructure;
        private int carLife;
        private String carIcon;
        private String carPicture;
        private double latitude;
        private double longitude;
        private String location;
        /**
         * Per-kilometre and per-minute rates of this car, as decimals.
         */
        private double perKilometerCost;
        private double perMinutesCost;
        private String startTime;
        /**
         * The link given for this car's use, kept as a string.
         */
        private String usageLink;

        public String getId() {
            return id;
        }

        public String getCarUsageId() {
            return carUsageId;
        }

        public int getCarUsageStatus() {
            return carUsageStatus;
        }

        public String getPlateNumber() {
            return plateNumber;
        }

        public String getCarModel() {
            return carModel;
        }

        public String getSeatStructure() {
            return seatStructure;
        }

        public int getCarLife() {
            return carLife;
        }

        public String getCarIcon() {
            return carIcon;
        }

        public String getCarPicture() {
            return carPicture;
        }

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        /**
         * Replaces the parsed latitude in this object, so every holder of the same entry sees the
         * new point.
         */
        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }

        public String getLocation() {
            return location;
        }

        public double getPerKilometerCost() {
            return perKilometerCost;
        }

        public double getPerMinutesCost() {
            return perMinutesCost;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getUsageLink() {
            return usageLink;
        }
    }
}
