/*
 * Registers the account handlers on a StubServer, each a lambda that reads the request's parameter
 * map, answers through StubServer.ok or StubServer.fail, and shares the server's store.
 * getVerifyCode keeps a random six-digit code per mobile and prints it. login must bring that same
 * code, consumes it, adds the user if unknown and hands out a fresh random token. signed sorts the
 * given values together with APP_KEY, joins them, and compares the lowercase hex MD5 of the result
 * with the sign parameter.
 */
package com.taltevo.icb.stub;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

/**
 * The stand-in server's account calls: SMS code, login, the account refresh, adverts, settings and
 * the addresses of the information pages.
 */
class Accounts {

    /** The key the app joins to the signed values (BaseActivity.AppKey). */
    static final String APP_KEY = "icb.taltevo.appkey";
    private static final Random RANDOM = new Random();

    static void register(StubServer server) {
        server.on("getVerifyCode", p -> {
            String mobile = p.getOrDefault("mobile", "");
            if (!mobile.matches("1\\d{10}")) {
                return StubServer.fail(400, "手机号码有误");
            }
            if (!signed(p.get("sign"), mobile)) {
                return StubServer.fail(403, "签名错误");
            }
            String code = String.format("%06d", RANDOM.nextInt(1000000));
            server.store.codes.put(mobile, code);
            System.out.println("SMS code for " + mobile + ": " + code);
            return StubServer.ok("");
        });
        server.on("login", p -> {
            String mobile = p.getOrDefault("mobile", "");
            String code = p.getOrDefault("code", "");
            if (!signed(p.get("sign"), mobile, code)) {
                return StubServer.fail(403, "签名错误");
            }
            if (!code.equals(server.store.codes.get(mobile))) {
                return StubServer.fail(400, "验证码错误");
            }
            server.store.codes.remove(mobile);
            Store.User user = server.store.users.get(mobile);
            if (user == null) {
                user = server.store.addUser(mobile);
            }
            user.token = UUID.randomUUID().toString();
            user.lastLoginTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
            return StubServer.ok(account(server.store, user));
        });
        server.onUser("GetUserInfo", (user, p) -> StubServer.ok(account(server.store, user)));
        server.on("GetAdvertising", p -> {
            List<Map<String, Object>> ads = new ArrayList<>();
            for (int location : new int[]{1, 2, 3}) {
                Map<String, Object> ad = new HashMap<>();
                ad.put("adLocation", location);
                ad.put("adPic", "http://" + p.get("_host") + "/pages/ad" + location + ".png");
                ads.add(ad);
            }
            return StubServer.ok(ads);
        });
        server.on("GetSystemSettings", p -> {
            Map<String, Object> settings = new HashMap<>();
            settings.put("consumerHotline", "400-800-1234");
            settings.put("deposit", 500.0);
            settings.put("insurance", 10.0);
            settings.put("minimalPrice", 5.0);
            return StubServer.ok(settings);
        });
        server.on("GetInformationUrl", p ->
                StubServer.ok("http://" + p.get("_host") + "/pages/info" + p.getOrDefault("type", "0")));
    }

    /** The user's account as login and GetUserInfo answer it: hasIllegal while a violation is unhandled. */
    static Store.User account(Store store, Store.User user) {
        user.hasIllegal = false;
        for (Store.Violation violation : store.violationsOf(user.mobile)) {
            user.hasIllegal |= Store.Violation.UNHANDLED.equals(violation.handleStatus);
        }
        return user;
    }

    /** A new user gets a usable coupon; a used one and an expired one show the other tabs. */
    static void welcomeCoupons(Store store, String mobile) {
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        long now = System.currentTimeMillis();
        long days = 24L * 3600 * 1000;
        String[][] kinds = {{"新用户用车券", "5", "30", "false"}, {"首单立减券", "3", "30", "true"}, {"限时券", "8", "-1", "false"}};
        for (String[] kind : kinds) {
            Store.Coupon coupon = new Store.Coupon();
            coupon.id = String.valueOf(store.coupons.size() + 1);
            coupon.user = mobile;
            coupon.name = kind[0];
            coupon.amount = Double.parseDouble(kind[1]);
            coupon.startDate = day.format(new Date(now - 10 * days));
            coupon.endDate = day.format(new Date(now + Long.parseLong(kind[2]) * days));
            coupon.used = Boolean.parseBoolean(kind[3]);
            store.coupons.add(coupon);
        }
    }

    /** True when the sign is the MD5 of the values and the app key, sorted and joined. */
    static boolean signed(String sign, String... values) {
        List<String> parts = new ArrayList<>(Arrays.asList(values));
        parts.add(APP_KEY);
        Collections.sort(parts);
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(String.join("", parts).getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest)).equals(sign);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
