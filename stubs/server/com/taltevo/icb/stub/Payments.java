/*
 * Registers the payment handlers on a StubServer; they share the store with the car calls and meet
 * them through Store.Trip. endTrip and ChooseCoupon both call split, which takes the wallet's
 * share as the smaller of the balance and what the coupon leaves, and leaves the rest as
 * payAmount: a 30.00 total with a 5.00 coupon and a 12.00 balance gives 12.00 from the wallet and
 * 13.00 to pay. ConfirmPayment succeeds only once payAmount is zero; it then marks the trip paid
 * and the coupon used, and takes the wallet share from the balance with a wallet entry of type 21.
 * Amounts pass through cents, which rounds them to two decimals.
 */
package com.taltevo.icb.stub;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The stand-in server's payment calls: the bill of a trip, coupons chosen for it, WeChat/Alipay orders (always unpaid), the wallet and its recharges, and the deposit.
 * The WeChat and Alipay orders are signed texts built from the request; nothing ever pays them here.
 */
class Payments {

    /** The deposit, as GetSystemSettings answers it. */
    static final double DEPOSIT = 500.0;
    /** The app id that the app passes to WXAPIFactory.createWXAPI. */
    static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";
    private static final String WECHAT_PARTNER_ID = "1000000001";
    /** The wallet's top-ups: id, amount paid, amount the wallet gets. */
    private static final double[][] RECHARGES = {{1, 50, 50}, {2, 100, 110}, {3, 200, 230}, {4, 500, 600}};
    /** Entries in a page of myWallet. */
    private static final int PAGE = 10;

    static void register(StubServer server) {
        server.onUser("ChooseCoupon", (user, p) -> {
            Store.Trip trip = unpaidTrip(server.store, user, p.get("carUsageId"));
            if (trip == null) {
                return StubServer.fail(400, "订单不存在或已支付");
            }
            Store.Coupon coupon = coupon(server.store, user, p.get("couponId"));
            String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
            if (coupon == null || coupon.used || today.compareTo(coupon.startDate) < 0 || today.compareTo(coupon.endDate) > 0) {
                return StubServer.fail(400, "优惠券不可用");
            }
            trip.couponId = coupon.id;
            trip.couponAmount = Math.min(coupon.amount, trip.totalAmount);
            split(trip, user);
            return StubServer.ok(bill(trip));
        });
        server.onUser("ConfirmPayment", (user, p) -> {
            Store.Trip trip = unpaidTrip(server.store, user, p.get("carUsageId"));
            if (trip == null) {
                return StubServer.fail(400, "订单不存在或已支付");
            }
            if (trip.payAmount > 0) {
                return StubServer.fail(400, "订单还需支付" + trip.payAmount + "元");
            }
            trip.paid = true;
            Store.Coupon coupon = coupon(server.store, user, trip.couponId);
            if (coupon != null) {
                coupon.used = true;
            }
            if (trip.walletAmount > 0) {
                user.totalAmount = cents(user.totalAmount - trip.walletAmount);
                Store.WalletEntry entry = new Store.WalletEntry();
                entry.user = user.mobile;
                entry.type = 21;
                entry.typeString = "用车消费";
                entry.amount = trip.walletAmount;
                entry.createTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
                server.store.walletEntries.add(entry);
            }
            user.hasOrders = unpaidTrip(server.store, user, null) != null;
            return StubServer.ok(true);
        });
        server.onUser("myWallet", (user, p) -> {
            List<Store.WalletEntry> mine = new ArrayList<>();
            for (int i = server.store.walletEntries.size() - 1; i >= 0; i--) {
                if (user.mobile.equals(server.store.walletEntries.get(i).user)) {
                    mine.add(server.store.walletEntries.get(i));
                }
            }
            int from = Math.min(mine.size(), (Math.max(1, Integer.parseInt(p.getOrDefault("pageIndex", "1"))) - 1) * PAGE);
            return StubServer.ok(new ArrayList<>(mine.subList(from, Math.min(mine.size(), from + PAGE))));
        });
        server.onUser("GetRechargeList", (user, p) -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (double[] recharge : RECHARGES) {
                Map<String, Object> item = new HashMap<>();
                item.put("id", (int) recharge[0]);
                item.put("payAmount", recharge[1]);
                item.put("actualAmount", recharge[2]);
                list.add(item);
            }
            return StubServer.ok(list);
        });
        StubServer.UserCall recharge = (user, p) -> {
            for (double[] choice : RECHARGES) {
                if (String.valueOf((int) choice[0]).equals(p.get("id"))) {
                    String no = "R" + user.mobile + System.currentTimeMillis();
                    Map<String, Object> order = new HashMap<>();
                    order.put("alipay", alipay(no, choice[1], "钱包充值"));
                    order.put("weChat", weChat(no, choice[1]));
                    return StubServer.ok(order);
                }
            }
            return StubServer.fail(400, "请选择充值金额");
        };
        server.onUser("SaveRecharge", recharge);
        server.onUser("GetRechargePayment", recharge);
        server.onUser("payDeposit", (user, p) -> {
            if (!user.needPayDeposit) {
                return StubServer.fail(400, "您已缴纳违约保证金");
            }
            String no = "D" + user.mobile + System.currentTimeMillis();
            Map<String, Object> order = new HashMap<>();
            order.put("alipay", alipay(no, DEPOSIT, "违约保证金"));
            order.put("weChatPay", weChat(no, DEPOSIT));
            return StubServer.ok(order);
        });
        server.onUser("ApplyForDeposit", (user, p) -> {
            if (user.needPayDeposit) {
                return StubServer.fail(400, "您尚未缴纳违约保证金");
            }
            if (Cars.tripOf(server.store, user) != null || unpaidTrip(server.store, user, null) != null) {
                return StubServer.fail(400, "您还有未完成的订单，暂不能退还");
            }
            user.needPayDeposit = true;
            user.deposit = 0;
            return StubServer.ok(true);
        });
    }

    /** The bill of a trip, as BackCarResult.DataBean reads it, with the orders for what is left to pay. */
    static Map<String, Object> bill(Store.Trip trip) {
        Map<String, Object> bill = new HashMap<>();
        bill.put("carUsageId", trip.carUsageId);
        bill.put("carName", trip.car.carModel);
        bill.put("plateNumber", trip.car.plateNumber);
        bill.put("carPicture", trip.car.carPicture);
        bill.put("mileage", trip.mileage);
        bill.put("minutes", trip.minutes);
        bill.put("mileageCost", trip.mileageCost);
        bill.put("minutesCost", trip.minutesCost);
        bill.put("insuranceCost", trip.insuranceCost);
        bill.put("totalAmount", trip.totalAmount);
        bill.put("package", trip.couponAmount);
        bill.put("wallet", trip.walletAmount);
        bill.put("payAmount", trip.payAmount);
        bill.put("alipay", alipay("T" + trip.carUsageId, trip.payAmount, "用车费用"));
        bill.put("weChat", weChat("T" + trip.carUsageId, trip.payAmount));
        return bill;
    }

    /** The user's returned, unpaid trip of this id (any one, for null), or null. */
    static Store.Trip unpaidTrip(Store store, Store.User user, String carUsageId) {
        for (Store.Trip trip : store.trips) {
            if (user.mobile.equals(trip.user) && trip.endedAt > 0 && trip.cancelReason == null && !trip.paid
                    && (carUsageId == null || carUsageId.equals(trip.carUsageId))) {
                return trip;
            }
        }
        return null;
    }

    /** The user's coupon of this id, or null. */
    private static Store.Coupon coupon(Store store, Store.User user, String id) {
        for (Store.Coupon coupon : store.coupons) {
            if (user.mobile.equals(coupon.user) && coupon.id.equals(id)) {
                return coupon;
            }
        }
        return null;
    }

    /** Alipay's signed order text. */
    private static String alipay(String no, double amount, String subject) {
        String content = "out_trade_no=" + no + "&subject=" + subject + "&total_amount=" + String.format(Locale.US, "%.2f", amount);
        return content + "&sign=" + md5(content + Accounts.APP_KEY);
    }

    /** The fields of WeChat's pay request, signed. */
    private static Map<String, Object> weChat(String no, double amount) {
        String prepayId = "wx" + md5(no + amount).substring(0, 24);
        String nonce = md5(no + System.nanoTime()).substring(0, 16);
        String time = String.valueOf(System.currentTimeMillis() / 1000);
        Map<String, Object> order = new HashMap<>();
        order.put("appId", WECHAT_APP_ID);
        order.put("partnerId", WECHAT_PARTNER_ID);
        order.put("prepayId", prepayId);
        order.put("noncestr", nonce);
        order.put("timestamp", time);
        order.put("sign", md5("appid=" + WECHAT_APP_ID + "&noncestr=" + nonce + "&package=Sign=WXPay&partnerid="
                + WECHAT_PARTNER_ID + "&prepayid=" + prepayId + "&timestamp=" + time + "&key=" + Accounts.APP_KEY).toUpperCase());
        return order;
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Splits what the coupon leaves of the trip's total between the user's balance and what is left to pay. */
    static void split(Store.Trip trip, Store.User user) {
        trip.walletAmount = Math.min(user.totalAmount, cents(trip.totalAmount - trip.couponAmount));
        trip.payAmount = cents(trip.totalAmount - trip.couponAmount - trip.walletAmount);
    }

    /** The amount rounded to whole cents. */
    static double cents(double amount) {
        return Math.round(amount * 100) / 100.0;
    }
}
