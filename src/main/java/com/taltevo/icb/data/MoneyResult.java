package com.taltevo.icb.data;

/**
 * The order for paying the deposit: signed for Alipay as one text, and for WeChat as the fields of
 * its pay request.
 */
public class MoneyResult extends HttpResponse<MoneyResult.DataBean> {

    public static class DataBean {

        private String alipay;
        private WeChatPayBean weChatPay;

        public String getAlipay() {
            return alipay;
        }

        public WeChatPayBean getWeChatPay() {
            return weChatPay;
        }

        public static class WeChatPayBean {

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
