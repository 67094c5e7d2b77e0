package com.taltevo.icb.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The stand-in server's car calls: free cars near a point, the parking areas, and a trip from
 * reserving a car (ConfirmCar) through waiting, the check photos and driving to returning it
 * (endTrip), which leaves an unpaid order; the user's current trip and unpaid order.
 */
class Cars {

    /** How far from the point SearchCars looks, in metres. */
    static final double SEARCH_RADIUS = 5000;
    /** Minutes a reserved car waits; the trip then starts by itself, from that whole minute. */
    static final int HOLD_MINUTES = 15;
    /** What the insurance adds to a trip that chose it (the settings' "insurance"). */
    static final double INSURANCE = 10.0;

    /** A call on one of the user's trips that has not ended, named by its carUsageId. */
    interface TripCall {
        Object answer(Store.User user, Store.Trip trip, Map<String, String> p);
    }

    static void register(StubServer server) {
        server.on("SearchCars", p -> {
            double lat = Double.parseDouble(p.getOrDefault("latitude", "0"));
            double lng = Double.parseDouble(p.getOrDefault("longitude", "0"));
            List<Store.Car> near = new ArrayList<>();
            for (Store.Car car : server.store.cars) {
                if (car.user == null && Store.distance(lat, lng, car.latitude, car.longitude) <= SEARCH_RADIUS) {
                    near.add(pictured(car, p));
                }
            }
            return StubServer.ok(near);
        });
        server.onUser("currentTrip", (user, p) -> {
            Store.Car car = tripOf(server.store, user);
            if (car != null) {
                trip(server.store, user, car.carUsageId);
                return StubServer.ok(car);
            }
            Store.Trip unpaid = Payments.unpaidTrip(server.store, user, null);
            if (unpaid == null) {
                return StubServer.fail(201, "当前没有行程");
            }
            Map<String, Object> returned = new HashMap<>();
            returned.put("carUsageId", unpaid.carUsageId);
            returned.put("carUsageStatus", 5);
            returned.put("plateNumber", unpaid.car.plateNumber);
            returned.put("carModel", unpaid.car.carModel);
            return StubServer.ok(returned);
        });
        server.onUser("GetUnpaidOrder", (user, p) -> {
            Store.Trip unpaid = Payments.unpaidTrip(server.store, user, null);
            return unpaid == null ? StubServer.fail(201, "没有待支付的订单") : StubServer.ok(Payments.bill(unpaid));
        });
        server.onUser("GetParkingArea", (user, p) -> {
            List<Map<String, Object>> areas = new ArrayList<>();
            for (Store.Car car : server.store.cars) {
                Map<String, Object> area = new HashMap<>();
                area.put("id", areas.size() + 1);
                area.put("name", car.location);
                areas.add(area);
            }
            return StubServer.ok(areas);
        });
        server.onUser("ConfirmCar", (user, p) -> {
            if (tripOf(server.store, user) != null || Payments.unpaidTrip(server.store, user, null) != null) {
                return StubServer.fail(400, "您还有未完成的行程");
            }
            Store.Car car = null;
            for (Store.Car c : server.store.cars) {
                if (c.id.equals(p.get("carId"))) {
                    car = c;
                }
            }
            if (car == null) {
                return StubServer.fail(404, "车辆不存在");
            }
            if (car.user != null) {
                return StubServer.fail(400, "该车辆已被预约，请选择其他车辆");
            }
            Store.Trip trip = new Store.Trip();
            trip.carUsageId = String.valueOf(server.store.trips.size() + 1);
            trip.car = car;
            trip.user = user.mobile;
            trip.reservedAt = System.currentTimeMillis();
            trip.insurance = Boolean.parseBoolean(p.get("insurance"));
            server.store.trips.add(trip);
            car.user = user.mobile;
            car.carUsageId = trip.carUsageId;
            car.carUsageStatus = 0;
            car.startTime = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(due(trip)));
            car.usageLink = "http://" + p.get("_host") + "/pages/usage";
            user.isRiding = true;
            return StubServer.ok(pictured(car, p));
        });
        onTrip(server, "CallBeep", (user, trip, p) -> {
            trip.commands.add("beep");
            return StubServer.ok(true);
        });
        onTrip(server, "CancelTrip", (user, trip, p) -> {
            if (trip.startedAt != 0) {
                return StubServer.fail(400, "行程已开始，不能取消");
            }
            trip.cancelReason = p.getOrDefault("remark", "");
            trip.endedAt = System.currentTimeMillis();
            free(trip.car);
            user.isRiding = false;
            return StubServer.ok(true);
        });
        onTrip(server, "StartTrip", (user, trip, p) -> {
            if (trip.startedAt == 0) {
                start(trip, System.currentTimeMillis());
            }
            trip.commands.add("open");
            return StubServer.ok(true);
        });
        onTrip(server, "CheckUpCar", (user, trip, p) -> {
            for (JsonElement image : new JsonParser().parse(p.getOrDefault("images", "[]")).getAsJsonArray()) {
                trip.photos.add(image.getAsJsonObject().get("fileName").getAsString());
            }
            trip.checkNote = p.get("content");
            return StubServer.ok(true);
        });
        onTrip(server, "OpenDoor", (user, trip, p) -> door(trip, "open"));
        onTrip(server, "CloseDoor", (user, trip, p) -> door(trip, "close"));
        onTrip(server, "Calculate", (user, trip, p) -> {
            if (trip.startedAt == 0) {
                return StubServer.fail(400, "行程未开始");
            }
            charge(trip, System.currentTimeMillis());
            Map<String, Object> cost = new HashMap<>();
            cost.put("cost", trip.totalAmount);
            cost.put("minutesString", trip.minutes + "分钟");
            cost.put("mileage", trip.mileage);
            cost.put("latitude", trip.car.latitude);
            cost.put("longitude", trip.car.longitude);
            return StubServer.ok(cost);
        });
        onTrip(server, "endTrip", (user, trip, p) -> {
            if (trip.startedAt == 0) {
                return StubServer.fail(400, "行程未开始");
            }
            trip.endedAt = System.currentTimeMillis();
            charge(trip, trip.endedAt);
            Payments.split(trip, user);
            free(trip.car);
            user.isRiding = false;
            user.hasOrders = true;
            return StubServer.ok(Payments.bill(trip));
        });
    }

    /** Registers a call that takes the token and the carUsageId of one of the user's running trips. */
    private static void onTrip(StubServer server, String name, TripCall call) {
        server.onUser(name, (user, p) -> {
            Store.Trip trip = trip(server.store, user, p.get("carUsageId"));
            return trip == null ? StubServer.fail(404, "没有该行程") : call.answer(user, trip, p);
        });
    }

    /** The car with its picture, a page of this server (Picasso refuses an empty address). */
    private static Store.Car pictured(Store.Car car, Map<String, String> p) {
        car.carPicture = "http://" + p.get("_host") + "/pages/car" + car.id + ".png";
        return car;
    }

    /** The car the user is using, or null. */
    static Store.Car tripOf(Store store, Store.User user) {
        for (Store.Car car : store.cars) {
            if (user.mobile.equals(car.user)) {
                return car;
            }
        }
        return null;
    }

    /**
     * The user's trip of this carUsageId that has not ended, or null; a reserved car whose hold
     * time is over has started its trip then.
     */
    static Store.Trip trip(Store store, Store.User user, String carUsageId) {
        for (Store.Trip trip : store.trips) {
            if (trip.carUsageId.equals(carUsageId) && user.mobile.equals(trip.user) && trip.endedAt == 0) {
                if (trip.startedAt == 0 && System.currentTimeMillis() >= due(trip)) {
                    start(trip, due(trip));
                }
                return trip;
            }
        }
        return null;
    }

    /** When the reserved car stops waiting: the whole minute HOLD_MINUTES after reserving. */
    static long due(Store.Trip trip) {
        return (trip.reservedAt / 60000 + HOLD_MINUTES) * 60000;
    }

    private static void start(Store.Trip trip, long at) {
        trip.startedAt = at;
        trip.car.carUsageStatus = 1;
    }

    private static Object door(Store.Trip trip, String command) {
        if (trip.startedAt == 0) {
            return StubServer.fail(400, "行程未开始");
        }
        trip.commands.add(command);
        return StubServer.ok(true);
    }

    private static void free(Store.Car car) {
        car.user = null;
        car.carUsageId = null;
        car.carUsageStatus = 0;
        car.startTime = null;
    }

    /** The bill up to now: every minute begun and every kilometre at the car's prices, and the insurance. */
    private static void charge(Store.Trip trip, long now) {
        trip.minutes = (int) Math.max(1, (now - trip.startedAt + 59999) / 60000);
        trip.minutesCost = Payments.cents(trip.minutes * trip.car.perMinutesCost);
        trip.mileageCost = Payments.cents(trip.mileage * trip.car.perKilometerCost);
        trip.insuranceCost = trip.insurance ? INSURANCE : 0;
        trip.totalAmount = Payments.cents(trip.minutesCost + trip.mileageCost + trip.insuranceCost);
    }

}
