/*
 * Holds the answer of the MyTrip call. Gson fills the fields from the server's JSON by their
 * names, since none has a setter or a different serialized name, so renaming a field leaves it at
 * its default. DataBean carries the page's totals and the trips, and each trip carries its route
 * as a list of points.
 */
package com.taltevo.icb.data;

import java.io.Serializable;
import java.util.List;

/**
 * A page of the user's trips, with the amount still open for invoicing and the number of
 * violations; each trip is a {@link DataBean.UsagesBean}.
 */
public class XingchengListResult extends HttpResponse<XingchengListResult.DataBean> {

    /**
     * The data inside the envelope. Keys the JSON leaves out stay 0 or null, so usages can be null
     * as well as empty.
     */
    public static class DataBean {

        private double invoiceAmount;
        private int illegalAmount;
        private List<UsagesBean> usages;

        public double getInvoiceAmount() {
            return invoiceAmount;
        }

        public int getIllegalAmount() {
            return illegalAmount;
        }

        public List<UsagesBean> getUsages() {
            return usages;
        }

        /**
         * Serializable, so a whole trip, route included, can be handed on through Java
         * serialization, such as in an Intent extra.
         */
        public static class UsagesBean implements Serializable {

            private String carModel;
            private String plateNumber;
            private String carPicture;
            private String endTime;
            private String usageStatus;
            private double mileage;
            private int minutes;
            private double mileageCost;
            private double minutesCost;
            /**
             * The total is held as a String, unlike the other amounts, so it has to be parsed
             * before any sum with couponAmount, walletAmount or payAmount.
             */
            private String totalAmount;
            private double couponAmount;
            private double walletAmount;
            private double payAmount;
            /**
             * The route of the trip; it stays null when the JSON has no coordinates array.
             */
            private List<CoordinatesBean> coordinates;

            public String getCarModel() {
                return carModel;
            }

            public String getPlateNumber() {
                return plateNumber;
            }

            public String getCarPicture() {
                return carPicture;
            }

            public String getEndTime() {
                return endTime;
            }

            public String getUsageStatus() {
                return usageStatus;
            }

            public double getMileage() {
                return mileage;
            }

            public int getMinutes() {
                return minutes;
            }

            public double getMileageCost() {
                return mileageCost;
            }

            public double getMinutesCost() {
                return minutesCost;
            }

            public String getTotalAmount() {
                return totalAmount;
            }

            public double getCouponAmount() {
                return couponAmount;
            }

            public double getWalletAmount() {
                return walletAmount;
            }

            public double getPayAmount() {
                return payAmount;
            }

            public List<CoordinatesBean> getCoordinates() {
                return coordinates;
            }

            /**
             * Must stay Serializable, because serializing a UsagesBean writes its coordinates too,
             * and a non-serializable element would fail with NotSerializableException.
             */
            public static class CoordinatesBean implements Serializable {

                private double lat;
                private double lng;

                public double getLat() {
                    return lat;
                }

                public double getLng() {
                    return lng;
                }
            }
        }
    }
}
