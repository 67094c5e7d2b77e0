package com.taltevo.icb.stub;

import android.content.Context;

import com.google.gson.Gson;
import com.taltevo.icb.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.robolectric.Robolectric;

/**
 * What the payment tests start from: state put into the stand-in server's store, and WeChat's
 * answer to a payment, which only a test gives.
 */
public class PaymentFixtures {

    /** A user with this balance and deposit, logged in as LoginActivity leaves it in the preferences. */
    public static void user(Store store, Context context, String mobile, double balance, boolean depositPaid) {
        Store.User user = new Store.User();
        user.mobile = mobile;
        user.token = "token-" + mobile;
        user.totalAmount = balance;
        user.needPayDeposit = !depositPaid;
        user.deposit = depositPaid ? Payments.DEPOSIT : 0;
        store.users.put(mobile, user);
        context.getSharedPreferences("icb", Context.MODE_PRIVATE).edit().putString("mobile", mobile).putString("token", user.token).commit();
    }

    /** The user's returned, unpaid trip of 75 minutes in the first car; answers its bill as JSON. */
    public static String trip(Store store, String mobile, double total, double wallet) {
        Store.Trip trip = new Store.Trip();
        trip.carUsageId = "U" + (store.trips.size() + 1);
        trip.car = store.cars.get(0);
        trip.user = mobile;
        trip.endedAt = System.currentTimeMillis();
        trip.mileage = 12.5;
        trip.minutes = 75;
        trip.mileageCost = 12.5;
        trip.minutesCost = total - 12.5;
        trip.totalAmount = total;
        trip.walletAmount = wallet;
        trip.payAmount = total - wallet;
        store.trips.add(trip);
        return new Gson().toJson(Payments.bill(trip));
    }

    /** A coupon of the user, worth this much until the day given; answers its id. */
    public static String coupon(Store store, String mobile, double amount, String endDate) {
        Store.Coupon coupon = new Store.Coupon();
        coupon.id = "C" + (store.coupons.size() + 1);
        coupon.user = mobile;
        coupon.name = "用车券";
        coupon.amount = amount;
        coupon.startDate = "2000-01-01";
        coupon.endDate = endDate;
        store.coupons.add(coupon);
        return coupon.id;
    }

    /** Wallet entries 1 to count of the user, even ones money in, odd ones money out, each worth its number. */
    public static void walletEntries(Store store, String mobile, int count) {
        for (int i = 1; i <= count; i++) {
            Store.WalletEntry entry = new Store.WalletEntry();
            entry.user = mobile;
            entry.type = i % 2 == 0 ? 1 : 21;
            entry.typeString = i % 2 == 0 ? "充值" : "用车消费";
            entry.amount = i;
            entry.createTime = "2024-01-01 10:" + (10 + i) + ":00";
            store.walletEntries.add(entry);
        }
    }

    /** WeChat calling the app back with a payment's result (0: paid). */
    public static void weChatAnswers(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Robolectric.buildActivity(WXPayEntryActivity.class).create().get().onResp(resp);
    }
}
