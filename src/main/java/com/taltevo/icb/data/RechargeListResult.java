package com.taltevo.icb.data;

import java.util.List;

/**
 * The amounts the wallet can be topped up with, each a {@link Recharge}: what is paid and what the
 * wallet gets, which is more when a gift comes with it.
 */
public class RechargeListResult extends HttpResponse<List<RechargeListResult.Recharge>> {

    public static class Recharge {

        private int id;
        private double payAmount;
        private double actualAmount;

        public int getId() {
            return id;
        }

        public double getPayAmount() {
            return payAmount;
        }

        public double getActualAmount() {
            return actualAmount;
        }
    }
}
