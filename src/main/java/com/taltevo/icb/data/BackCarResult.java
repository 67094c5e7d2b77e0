/*
 * Holds the server's answer to returning a car: the status envelope wraps a DataBean with the
 * trip's figures, the amounts and the two payment orders. Values come only from parsing, since
 * every field has a getter and none has a setter. DataBean and WeChatBean implement Serializable,
 * so the whole bill can be put into an Intent extra or a Bundle.
 */
package com.taltevo.icb.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The bill of a returned car: what the trip cost, what the coupon and the wallet take off, what is
 * left to pay, and the signed orders for paying it with Alipay or WeChat.
 */
public class BackCarResult extends HttpResponse<BackCarResult.DataBean> {

    /**
     * The bill of one returned car.
     */
    public static class DataBean implements Serializable {

        private String carUsageId;
        private String carName;
        private String plateNumber;
        private String carPicture;
        private double mileage;
        /**
         * The trip's length in whole minutes; mileage beside it is a decimal.
         */
        private int minutes;
        private double mileageCost;
        private double minutesCost;
        private double insuranceCost;
        private double totalAmount;
        /**
         * "package" is a Java keyword, so Gson's SerializedName maps that JSON key onto packageX.
         */
        @SerializedName("package")
        private double packageX;
        private double wallet;
        private double payAmount;
        /**
         * The Alipay payment order, kept as a single string.
         */
        private String alipay;
        /**
         * The WeChat payment order as separate fields; MoneyResult reuses this type for the
         * deposit.
         */
        private WeChatBean weChat;

        public String getCarUsageId() {
            return carUsageId;
        }

        public String getCarName() {
            return carName;
        }

        public String getPlateNumber() {
            return plateNumber;
        }

        public String getCarPicture() {
            return carPicture;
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

        public double getInsuranceCost() {
            return insuranceCost;
        }

        public double getTotalAmount() {
            return totalAmount;
        }

        public double getPackageX() {
            return packageX;
        }

        public double getWallet() {
            return wallet;
        }

        public double getPayAmount() {
            return payAmount;
        }

        public String getAlipay() {
            return alipay;
        }

        public WeChatBean getWeChat() {
            return weChat;
        }

        /**
         * The fields of a WeChat pay request; timestamp and noncestr are kept as the strings
         * received, not as numbers.
         */
        public static class WeChatBean implements Serializable {

            private String appId;
            private String partnerId;
            private String prepayId;
            private String noncestr;
            private String timestamp;
            private String sign;

            public String getAppId() {
                return appId;
            }

            public String getPartnerId() {
                return partnerId;
            }

            public String getPrepayId() {
                return prepayId;
            }

            public String getNoncestr() {
                return noncestr;
            }

            public String getTimestamp() {
                return timestamp;
            }

            public String getSign() {
                return sign;
            }
        }
    }
}
