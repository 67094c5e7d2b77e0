package com.taltevo.icb.data;

import java.util.List;

/**
 * A page of the user's invoice requests; each is a {@link DataBean} with its amount, when it was
 * asked for and its state, all as text to show.
 */
public class KPHisResult extends HttpResponse<List<KPHisResult.DataBean>> {

    public static class DataBean {

        private String amount;
        private String applyTime;
        private String invoiceStatus;

        public String getAmount() {
            return amount;
        }

        public String getApplyTime() {
            return applyTime;
        }

        public String getInvoiceStatus() {
            return invoiceStatus;
        }
    }
}
