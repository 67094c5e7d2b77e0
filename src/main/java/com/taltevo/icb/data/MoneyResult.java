package com.taltevo.icb.data;

/**
 * The order for paying the deposit: signed for Alipay as one text, and for WeChat as the fields of
 * its pay request.
 */
public class MoneyResult extends HttpResponse<MoneyResult.DataBean> {

    public static class DataBean {

        private String alipay;
        private BackCarResult.DataBean.WeChatBean weChatPay;

        public String getAlipay() {
            return alipay;
        }

        public BackCarResult.DataBean.WeChatBean getWeChatPay() {
            return weChatPay;
        }
    }
}
