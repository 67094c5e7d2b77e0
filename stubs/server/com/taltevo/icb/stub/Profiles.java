package com.taltevo.icb.stub;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * The stand-in server's profile and identity-review calls: nickname, head picture, ID card, driving licence, Zhima and manual review.
 * It keeps the photos each user sends and sets the account state that GetUserInfo answers:
 * accountStatus 2 failed, 3 in manual review, 4 ID card passed, 5 ID card and licence passed, 6 passed;
 * approveModel 1 for the step-by-step checks, 2 for manual review.
 */
class Profiles {

    static void register(StubServer server) {
        server.onUser("SaveNickName", (user, p) -> {
            user.nickName = p.getOrDefault("nickName", "");
            return StubServer.ok(user.nickName);
        });
        server.onUser("SaveHeadPicture", (user, p) -> {
            user.headPicture = keep(server.store, p, user, "headPicture", p.get("picture"));
            return StubServer.ok(user.headPicture);
        });
        server.onUser("ApproveIDCard", (user, p) -> {
            // This stand-in cannot read photos: it answers the name and number already on the
            // account, else ones made plainly from the user's mobile number (the same every time).
            if (user.fullName.isEmpty()) {
                user.fullName = "用户" + user.mobile.substring(7);
            }
            if (user.idCard.isEmpty()) {
                user.idCard = "3301061990" + user.mobile.substring(3);
            }
            user.idCardPicture = keep(server.store, p, user, "idCardPicture", p.get("facePicture"));
            user.accountStatus = 4;
            user.approveModel = 1;
            return StubServer.ok(identity(user));
        });
        server.onUser("ApproveDriverLicense", (user, p) -> {
            if (user.idCard.isEmpty()) {
                return StubServer.fail(400, "请先完成身份证认证");
            }
            user.driversLicenseCopyPicture = keep(server.store, p, user, "driversLicenseCopyPicture", p.get("facePicture"));
            user.driversLicenseOriginalPicture = user.driversLicenseCopyPicture;
            user.accountStatus = 5;
            return StubServer.ok(identity(user));
        });
        server.onUser("ZhimaApprove", (user, p) -> {
            if (user.driversLicenseCopyPicture.isEmpty()) {
                return StubServer.fail(400, "请先完成驾驶证认证");
            }
            Store.Profile profile = profile(server.store, user);
            profile.bizNo = "ZM" + UUID.randomUUID().toString().replace("-", "");
            Map<String, Object> answer = new HashMap<>();
            answer.put("bizNo", profile.bizNo);
            answer.put("returnUrl", "icb://zhima/result");
            answer.put("url", "http://" + p.get("_host") + "/pages/zhima?biz_no=" + profile.bizNo);
            return StubServer.ok(answer);
        });
        server.onUser("NotifyZhimaResult", (user, p) -> {
            // Passed when the result is for the check this user started and says passed;
            // Alipay's sign is not checked here.
            Store.Profile profile = profile(server.store, user);
            boolean passed = profile.bizNo != null && profile.bizNo.equals(p.get("biz_no"))
                    && "true".equals(p.get("passed"));
            profile.bizNo = null;
            user.accountStatus = passed ? 6 : 2;
            user.needApprove = !passed;
            user.reason = passed ? "" : "芝麻认证未通过";
            return StubServer.ok(passed);
        });
        server.onUser("UploadPictureToApprove", (user, p) -> {
            if (!user.canManualApprove) {
                return StubServer.fail(403, "暂不能人工认证");
            }
            Map<String, String> fields = new HashMap<>();
            fields.put("2", "idCardPicture");
            fields.put("4", "driversLicenseOriginalPicture");
            fields.put("5", "handheldIdCardPicture");
            Map<String, String> urls = new HashMap<>();
            for (int i = 0; i < 3; i++) {
                String field = fields.get(p.get("models[" + i + "].type"));
                String picture = p.get("models[" + i + "].picture");
                if (field == null || picture == null || picture.isEmpty()) {
                    return StubServer.fail(400, "请拍摄照片");
                }
                urls.put(field, keep(server.store, p, user, field, picture));
            }
            user.fullName = p.getOrDefault("fullName", "");
            user.idCard = p.getOrDefault("idcard", "");
            user.idCardPicture = urls.get("idCardPicture");
            user.driversLicenseOriginalPicture = urls.get("driversLicenseOriginalPicture");
            user.handheldIdCardPicture = urls.get("handheldIdCardPicture");
            user.accountStatus = 3;
            user.approveModel = 2;
            return StubServer.ok(identity(user));
        });
    }

    private static Store.Profile profile(Store store, Store.User user) {
        return store.profiles.computeIfAbsent(user.mobile, m -> new Store.Profile());
    }

    /** Keeps the photo under the account field it fills and answers the address it is shown at. */
    private static String keep(Store store, Map<String, String> p, Store.User user, String field, String picture) {
        profile(store, user).pictures.put(field, picture);
        return "http://" + p.get("_host") + "/pages/pictures/" + user.mobile + "/" + field + ".jpg";
    }

    /** The name and ID card number, as SFZAuthResult reads them. */
    private static Map<String, String> identity(Store.User user) {
        Map<String, String> data = new HashMap<>();
        data.put("fullName", user.fullName);
        data.put("idCard", user.idCard);
        return data;
    }
}
