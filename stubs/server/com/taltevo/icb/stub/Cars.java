package com.taltevo.icb.stub;

import java.util.ArrayList;
import java.util.List;

/**
 * The stand-in server's car calls: free cars near a point, the user's current trip and unpaid order.
 */
class Cars {

    /** How far from the point SearchCars looks, in metres. */
    static final double SEARCH_RADIUS = 5000;

    static void register(StubServer server) {
        server.on("SearchCars", p -> {
            double lat = Double.parseDouble(p.getOrDefault("latitude", "0"));
            double lng = Double.parseDouble(p.getOrDefault("longitude", "0"));
            List<Store.Car> near = new ArrayList<>();
            for (Store.Car car : server.store.cars) {
                if (car.user == null && Store.distance(lat, lng, car.latitude, car.longitude) <= SEARCH_RADIUS) {
                    near.add(car);
                }
            }
            return StubServer.ok(near);
        });
        server.on("currentTrip", p -> {
            Store.User user = server.store.user(p.get("token"));
            if (user == null) {
                return StubServer.fail(401, "登录已失效，请重新登录");
            }
            Store.Car car = tripOf(server.store, user);
            return car == null ? StubServer.fail(201, "当前没有行程") : StubServer.ok(car);
        });
        server.on("GetUnpaidOrder", p -> {
            Store.User user = server.store.user(p.get("token"));
            if (user == null) {
                return StubServer.fail(401, "登录已失效，请重新登录");
            }
            return StubServer.fail(201, "没有待支付的订单");
        });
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
}
