package com.taltevo.icb.stub;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The stand-in server's state, in memory: users by mobile number, the SMS codes sent, and the cars
 * with their positions (placed around the location that the location stand-in reports).
 */
public class Store {

    /** A user, with the fields of the account that login answers. */
    public static class User {
        public String mobile;
        public String token;
        String headPicture = "";
        int accountStatus;
        String createTime;
        String lastLoginTime;
        int minAmountForRiding = 10;
        double rechargeAmount;
        double incomeAmount;
        double totalAmount;
        double deposit;
        boolean needApprove = true;
        boolean needPayDeposit = true;
        boolean isRiding;
        String fullName = "";
        String nickName = "";
        boolean canManualApprove = true;
        String driversLicenseCopyPicture = "";
        String driversLicenseOriginalPicture = "";
        String handheldIdCardPicture = "";
        String idCardPicture = "";
        boolean hasIllegal;
        int approveModel;
        String reason = "";
        boolean hasOrders;
        String idCard = "";
    }

    /** A car, with the fields of FindCarResultNew.DataBean; the trip fields are set while it is used. */
    public static class Car {
        String id;
        String plateNumber;
        String carModel = "奇瑞eQ";
        String seatStructure = "4座";
        int carLife = 120;
        String carIcon = "";
        String carPicture = "";
        double latitude;
        double longitude;
        String location;
        double perKilometerCost = 1.0;
        double perMinutesCost = 0.1;
        String usageLink;
        String carUsageId;
        int carUsageStatus;
        String startTime;
        transient String user;
    }

    // ---- rental state (Cars) ----

    /**
     * A trip made with a car: from reserving (carUsageStatus 0) and driving (1) to returned and
     * unpaid (5) and paid (6); its bill is filled in while it is driven (Calculate) and when the
     * car is returned. The car's commands and check photos are recorded on it; a reservation
     * cancelled before the trip started keeps its reason and has nothing to pay.
     */
    public static class Trip {
        String carUsageId;
        Car car;
        String user;
        long reservedAt;
        long startedAt;
        long endedAt;
        boolean insurance;
        double mileage;
        int minutes;
        double mileageCost;
        double minutesCost;
        double insuranceCost;
        double totalAmount;
        String couponId;
        double couponAmount;
        double walletAmount;
        double payAmount;
        boolean paid;
        /** The car commands sent, in order: "beep", "open", "close". */
        List<String> commands = new ArrayList<>();
        /** The file names of the check photos, and the note sent with them. */
        List<String> photos = new ArrayList<>();
        String checkNote;
        String cancelReason;
    }

    public final List<Trip> trips = new ArrayList<>();

    // ---- payment state (Payments) ----

    /** An entry of a user's wallet: type below 20 is money in, any other money out. */
    public static class WalletEntry {
        int type;
        String typeString;
        double amount;
        String createTime;
        transient String user;
    }

    /** The wallet entries of all users, oldest first. */
    public final List<WalletEntry> walletEntries = new ArrayList<>();

    // ---- profile state (Profiles) ----

    /** What a user sent: the photos by the account field they fill (Base64 JPEG text), and the Zhima check under way. */
    public static class Profile {
        public final Map<String, String> pictures = new HashMap<>();
        public String bizNo;
    }

    /** Profiles by mobile number. */
    public final Map<String, Profile> profiles = new HashMap<>();

    // ---- record state (Records) ----

    /** A coupon of a user: what it takes off a bill, from when to when, and whether it was used. */
    public static class Coupon {
        String id;
        String user;
        String name;
        double amount;
        String startDate;
        String endDate;
        boolean used;
    }

    public final List<Coupon> coupons = new ArrayList<>();

    /**
     * The route of an ended trip, by its carUsageId: where it started and where the car was
     * returned, each {lat, lng}. The trip record shows it on the map.
     */
    public final Map<String, double[][]> routes = new HashMap<>();

    /** A message to a user: its text and when it was sent. */
    public static class Message {
        transient String user;
        String description;
        String createTime;
    }

    public final List<Message> messages = new ArrayList<>();

    /** An invoice a user asked for: its amount (as text), when, and its state. */
    public static class Invoice {
        transient String user;
        String amount;
        String applyTime;
        String invoiceStatus = "已受理";
    }

    public final List<Invoice> invoices = new ArrayList<>();

    // ---- other state (Extras) ----

    /** A feedback a user sent: its type (an id of Extras.FEEDBACK_TYPES) and its text. */
    public static class Feedback {
        String user;
        int type;
        String content;
    }

    public final List<Feedback> feedbacks = new ArrayList<>();

    /** A traffic violation of a user, with the fields of WeiZhangListResult.DataBean. */
    public static class Violation {
        /** The handleStatus of a violation the user has not yet dealt with. */
        static final String UNHANDLED = "未处理";
        transient String user;
        String illegalTime;
        String illegalAddress;
        String illegalReason;
        double fine;
        int points;
        String handleStatus;

        public Violation(String user, String illegalTime, String illegalAddress, String illegalReason, double fine, int points, String handleStatus) {
            this.user = user;
            this.illegalTime = illegalTime;
            this.illegalAddress = illegalAddress;
            this.illegalReason = illegalReason;
            this.fine = fine;
            this.points = points;
            this.handleStatus = handleStatus;
        }
    }

    public final List<Violation> violations = new ArrayList<>();

    /** The violations of this user, oldest first. */
    List<Violation> violationsOf(String mobile) {
        List<Violation> mine = new ArrayList<>();
        for (Violation violation : violations) {
            if (mobile.equals(violation.user)) {
                mine.add(violation);
            }
        }
        return mine;
    }

    /** The names of the current promotions; each has a page and a picture under /pages/. */
    public final List<String> promotions = new ArrayList<>(java.util.Arrays.asList("spring", "newuser"));
    /** The version code of the newest app. */
    public String appVersion = "2";

    public final Map<String, User> users = new HashMap<>();
    /** The last SMS code sent to each mobile number. */
    public final Map<String, String> codes = new HashMap<>();
    public final List<Car> cars = new ArrayList<>();

    public Store() {
        String[] ll = System.getProperty("icb.location", "30.274100,120.155100").split(",");
        double lat = Double.parseDouble(ll[0].trim());
        double lng = Double.parseDouble(ll[1].trim());
        double[][] offsets = {{0.0008, 0.0010}, {-0.0012, 0.0005}, {0.0015, -0.0020}, {-0.0005, -0.0015}};
        for (int i = 0; i < offsets.length; i++) {
            Car car = new Car();
            car.id = String.valueOf(i + 1);
            car.plateNumber = "浙A" + (10001 + i);
            car.latitude = lat + offsets[i][0];
            car.longitude = lng + offsets[i][1];
            car.location = "停车点" + (i + 1);
            cars.add(car);
        }
    }

    /** Creates the user of this mobile number, with its welcome coupons. */
    public User addUser(String mobile) {
        User user = new User();
        user.mobile = mobile;
        user.token = UUID.randomUUID().toString();
        user.createTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        users.put(mobile, user);
        Accounts.welcomeCoupons(this, mobile);
        return user;
    }

    /** The user holding this token, or null. */
    public User user(String token) {
        for (User user : users.values()) {
            if (token != null && token.equals(user.token)) {
                return user;
            }
        }
        return null;
    }

    /** Metres between two points. */
    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
