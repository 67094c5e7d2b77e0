package com.taltevo.icb.stub;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The stand-in server's record calls: the user's trips, coupons, messages and invoices.
 */
class Records {

    /** Rows in one page of a list (pageIndex counts from 1). */
    static final int PAGE_SIZE = 10;
    /** The usage notes of every coupon, separated by ';'. */
    static final String COUPON_NOTES = "仅限本人账号使用;每次用车限用一张;不找零、不兑换现金";

    static void register(StubServer server) {
        server.onUser("MyTrip", (user, p) -> {
            List<Map<String, Object>> usages = new ArrayList<>();
            for (Store.Trip trip : server.store.trips) {
                if (user.mobile.equals(trip.user) && trip.endedAt > 0 && trip.cancelReason == null) {
                    usages.add(0, usage(server.store, trip));
                }
            }
            Map<String, Object> data = new HashMap<>();
            data.put("invoiceAmount", invoiceable(server.store, user));
            data.put("illegalAmount", server.store.violationsOf(user.mobile).size());
            data.put("usages", page(usages, p));
            return StubServer.ok(data);
        });
        server.onUser("MyPackage", (user, p) -> {
            Map<String, String> first = new HashMap<>();
            Map<String, Object> data = new HashMap<>();
            data.put("usable", page(coupons(server.store, user, 0), first));
            data.put("used", page(coupons(server.store, user, 1), first));
            data.put("expired", page(coupons(server.store, user, 2), first));
            data.put("description", COUPON_NOTES);
            return StubServer.ok(data);
        });
        String[] kinds = {"AvailablePackage", "UnavailablePackage", "ExpiredPackage"};
        for (int i = 0; i < kinds.length; i++) {
            final int kind = i;
            server.onUser(kinds[i], (user, p) -> {
                Map<String, Object> data = new HashMap<>();
                data.put("list", page(coupons(server.store, user, kind), p));
                data.put("description", COUPON_NOTES);
                return StubServer.ok(data);
            });
        }
        server.onUser("MyInfo", (user, p) -> {
            List<Store.Message> mine = new ArrayList<>();
            for (Store.Message message : server.store.messages) {
                if (user.mobile.equals(message.user)) {
                    mine.add(0, message);
                }
            }
            return StubServer.ok(page(mine, p));
        });
        server.onUser("RequestInvoice", (user, p) -> {
            for (String key : new String[]{"money", "invoiceName", "userName", "mobile", "area", "address"}) {
                if (p.getOrDefault(key, "").trim().isEmpty()) {
                    return StubServer.fail(400, "请填写完整的发票信息");
                }
            }
            double open = invoiceable(server.store, user);
            double money;
            try {
                money = Double.parseDouble(p.get("money").trim());
            } catch (NumberFormatException e) {
                money = -1;
            }
            if (money <= 0 || money > open) {
                return StubServer.fail(400, "开票金额有误，可开票金额为" + open + "元");
            }
            String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
            Store.Invoice invoice = new Store.Invoice();
            invoice.user = user.mobile;
            invoice.amount = String.format(Locale.US, "%.2f", money);
            invoice.applyTime = now;
            server.store.invoices.add(invoice);
            Store.Message message = new Store.Message();
            message.user = user.mobile;
            message.description = "您申请的" + invoice.amount + "元发票（" + p.get("invoiceName") + "）已受理，将寄往"
                    + p.get("area") + p.get("address");
            message.createTime = now;
            server.store.messages.add(message);
            return StubServer.ok("");
        });
        server.onUser("InvoiceHistory", (user, p) -> {
            List<Store.Invoice> mine = new ArrayList<>();
            for (Store.Invoice invoice : server.store.invoices) {
                if (user.mobile.equals(invoice.user)) {
                    mine.add(0, invoice);
                }
            }
            return StubServer.ok(page(mine, p));
        });
    }

    /** An ended trip as the trip list shows it, with its route when one is kept. */
    private static Map<String, Object> usage(Store store, Store.Trip trip) {
        Map<String, Object> usage = new HashMap<>();
        usage.put("carModel", trip.car.carModel);
        usage.put("plateNumber", trip.car.plateNumber);
        usage.put("carPicture", trip.car.carPicture);
        usage.put("endTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(trip.endedAt)));
        usage.put("usageStatus", trip.paid ? "已完成" : "待支付");
        usage.put("mileage", trip.mileage);
        usage.put("minutes", trip.minutes);
        usage.put("mileageCost", trip.mileageCost);
        usage.put("minutesCost", trip.minutesCost);
        usage.put("totalAmount", String.format(Locale.US, "%.2f", trip.totalAmount));
        usage.put("couponAmount", trip.couponAmount);
        usage.put("walletAmount", trip.walletAmount);
        usage.put("payAmount", trip.payAmount);
        double[][] route = store.routes.get(trip.carUsageId);
        if (route == null) {
            route = new double[][]{{trip.car.latitude, trip.car.longitude}};
        }
        List<Map<String, Double>> coordinates = new ArrayList<>();
        for (double[] point : route) {
            Map<String, Double> coordinate = new HashMap<>();
            coordinate.put("lat", point[0]);
            coordinate.put("lng", point[1]);
            coordinates.add(coordinate);
        }
        usage.put("coordinates", coordinates);
        return usage;
    }

    /** What the user paid for trips and has not yet asked invoices for, in yuan. */
    private static double invoiceable(Store store, Store.User user) {
        double open = 0;
        for (Store.Trip trip : store.trips) {
            if (user.mobile.equals(trip.user) && trip.paid) {
                open += trip.payAmount;
            }
        }
        for (Store.Invoice invoice : store.invoices) {
            if (user.mobile.equals(invoice.user)) {
                open -= Double.parseDouble(invoice.amount);
            }
        }
        return Math.round(open * 100) / 100.0;
    }

    /** The user's coupons of one kind: 0 usable, 1 used, 2 expired (unused past its end date). */
    private static List<Store.Coupon> coupons(Store store, Store.User user, int kind) {
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        List<Store.Coupon> list = new ArrayList<>();
        for (Store.Coupon coupon : store.coupons) {
            int k = coupon.used ? 1 : coupon.endDate.compareTo(today) < 0 ? 2 : 0;
            if (user.mobile.equals(coupon.user) && k == kind) {
                list.add(coupon);
            }
        }
        return list;
    }

    /** The page that "pageIndex" (from 1, default 1) asks for. */
    private static <T> List<T> page(List<T> all, Map<String, String> p) {
        int index = Math.max(1, Integer.parseInt(p.getOrDefault("pageIndex", "1")));
        int from = Math.min(all.size(), (index - 1) * PAGE_SIZE);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + PAGE_SIZE)));
    }
}
