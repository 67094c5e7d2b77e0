package com.taltevo.icb.data;

/**
 * The order for a wallet top-up: signed for Alipay as one text, and for WeChat as the fields of
 * its pay request.
 */
public class RechargeResult {

    private String alipay;
    private WeChatBean weChat;

    public String getAlipay() {
        return alipay;
    }

    public WeChatBean getWeChat() {
        return weChat;
    }

    public static class WeChatBean {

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
