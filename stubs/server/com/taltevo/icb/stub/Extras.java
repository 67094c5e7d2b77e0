/*
 * Registers the remaining handlers on a StubServer against its shared store: a few are public
 * through on, and the rest need a logged-in user through onUser. Transfers use three calls.
 * GetUserName gives a registered receiver's name without its first character, ValidUserName checks
 * the full name and returns the mobile as the id, and CommitDonation moves a positive amount no
 * larger than the sender's balance, rounding both balances to cents. GetIllegal pages the user's
 * violations PAGE_SIZE at a time, and clamps the start so that a page past the end gives an empty
 * list. Page and picture addresses are built on the request's _host.
 */
package com.taltevo.icb.stub;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The stand-in server's other calls: feedback, activities, invitations, traffic violations, balance transfer and the app version.
 */
class Extras {

    static final String[] FEEDBACK_TYPES = {"车辆故障", "车内卫生", "计费问题", "停车点问题", "功能建议", "其他"};
    static final String[] GUIDE = {"如何注册与认证", "如何找车与预约", "如何开门与还车", "如何支付与开票"};
    /** Violations answered per page of GetIllegal. */
    static final int PAGE_SIZE = 10;

    static void register(StubServer server) {
        server.on("GetFeedbackType", p -> {
            List<Map<String, Object>> types = new ArrayList<>();
            for (int i = 0; i < FEEDBACK_TYPES.length; i++) {
                Map<String, Object> type = new HashMap<>();
                type.put("id", i + 1);
                type.put("description", FEEDBACK_TYPES[i]);
                types.add(type);
            }
            return StubServer.ok(types);
        });
        server.onUser("SendFeedback", (user, p) -> {
            String type = p.getOrDefault("type", "");
            if (!type.matches("\\d+") || Integer.parseInt(type) < 1 || Integer.parseInt(type) > FEEDBACK_TYPES.length) {
                return StubServer.fail(400, "请选择反馈类型");
            }
            Store.Feedback feedback = new Store.Feedback();
            feedback.user = user.mobile;
            feedback.type = Integer.parseInt(type);
            feedback.content = p.getOrDefault("content", "");
            server.store.feedbacks.add(feedback);
            return ok("感谢您的反馈", true);
        });
        server.on("GetActivitys", p -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (String name : server.store.promotions) {
                Map<String, Object> promotion = new HashMap<>();
                promotion.put("picture", page(p, name + ".png"));
                promotion.put("link", page(p, name));
                list.add(promotion);
            }
            return StubServer.ok(list);
        });
        server.onUser("SharedLink", (user, p) -> {
            String code = "IC" + user.mobile.substring(user.mobile.length() - 6);
            Map<String, Object> share = new HashMap<>();
            share.put("code", code);
            share.put("link", page(p, "invite?code=" + code));
            share.put("title", "邀请您一起用车");
            share.put("content", "注册时填写邀请码" + code + "，领取用车优惠券");
            share.put("picture", page(p, "invite.png"));
            share.put("invitedAmount", 10.0);
            share.put("inviteeAmount", 10.0);
            return StubServer.ok(share);
        });
        server.onUser("GetIllegal", (user, p) -> {
            int index = Integer.parseInt(p.getOrDefault("pageIndex", "1"));
            List<Store.Violation> mine = server.store.violationsOf(user.mobile);
            int from = Math.min(mine.size(), Math.max(0, (index - 1) * PAGE_SIZE));
            return StubServer.ok(mine.subList(from, Math.min(mine.size(), from + PAGE_SIZE)));
        });
        server.onUser("GetUserName", (user, p) -> {
            String mobile = p.getOrDefault("mobile", "");
            if (!Accounts.signed(p.get("sign"), mobile)) {
                return StubServer.fail(403, "签名错误");
            }
            Store.User receiver = server.store.users.get(mobile);
            if (receiver == null) {
                return StubServer.fail(400, "该手机号未注册");
            }
            if (receiver.fullName.length() < 2) {
                return StubServer.fail(400, "该用户未实名认证");
            }
            return StubServer.ok(receiver.fullName.substring(1));
        });
        server.onUser("ValidUserName", (user, p) -> {
            String mobile = p.getOrDefault("mobile", "");
            String name = p.getOrDefault("name", "");
            if (!Accounts.signed(p.get("sign"), mobile, name)) {
                return StubServer.fail(403, "签名错误");
            }
            Store.User receiver = server.store.users.get(mobile);
            if (receiver == null || !receiver.fullName.equals(name)) {
                return StubServer.fail(400, "姓名与账户不符");
            }
            // The stand-in keeps users by mobile number, so that is the receiver's id.
            return StubServer.ok(receiver.mobile);
        });
        server.onUser("CommitDonation", (user, p) -> {
            Store.User receiver = server.store.users.get(p.getOrDefault("userId", ""));
            if (receiver == null || !receiver.mobile.equals(p.get("mobile"))) {
                return StubServer.fail(400, "该手机号未注册");
            }
            if (receiver == user) {
                return StubServer.fail(400, "不能转赠给自己");
            }
            double money;
            try {
                money = Double.parseDouble(p.getOrDefault("money", ""));
            } catch (NumberFormatException e) {
                money = 0;
            }
            if (!(money > 0)) {
                return StubServer.fail(400, "请输入正确的转赠金额");
            }
            if (money > user.totalAmount) {
                return StubServer.fail(400, "余额不足");
            }
            user.totalAmount = Payments.cents(user.totalAmount - money);
            receiver.totalAmount = Payments.cents(receiver.totalAmount + money);
            return ok("转赠成功", true);
        });
        server.onUser("GetAppVersion", (user, p) -> {
            Map<String, Object> version = new HashMap<>();
            version.put("appVersion", server.store.appVersion);
            version.put("appDownLink", page(p, "icb-" + server.store.appVersion + ".apk"));
            return StubServer.ok(version);
        });
        // The user guide is public, like the pages of GetInformationUrl.
        server.on("GetInformationUrl2", p -> {
            List<Map<String, Object>> entries = new ArrayList<>();
            for (String title : GUIDE) {
                Map<String, Object> entry = new HashMap<>();
                entry.put("title", title);
                entries.add(entry);
            }
            return StubServer.ok(entries);
        });
    }

    /** The address of a page that the stand-in serves. */
    private static String page(Map<String, String> p, String name) {
        return "http://" + p.get("_host") + "/pages/" + name;
    }

    /** A success that the app shows with its own message. */
    private static Map<String, Object> ok(String message, Object data) {
        Map<String, Object> answer = StubServer.ok(data);
        answer.put("message", message);
        return answer;
    }
}
