package com.taltevo.icb.data;

/**
 * The order for a wallet top-up: signed for Alipay as one text, and for WeChat as the fields of
 * its pay request.
 */
public class RechargeResult {

    private String alipay;
    private BackCarResult.DataBean.WeChatBean weChat;

    public String getAlipay() {
        return alipay;
    }

    public BackCarResult.DataBean.WeChatBean getWeChat() {
        return weChat;
    }
}
