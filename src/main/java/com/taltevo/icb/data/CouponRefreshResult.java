package com.taltevo.icb.data;

import java.util.List;

/**
 * One page of one kind of coupon (usable, used or expired) and the usage notes, separated by ';'.
 */
public class CouponRefreshResult {

    private List<CouponResult.CouponList.UsableBean> list;
    private String description;

    public List<CouponResult.CouponList.UsableBean> getList() {
        return list;
    }

    public String getDescription() {
        return description;
    }
}
