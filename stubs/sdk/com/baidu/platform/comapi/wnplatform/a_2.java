package com.baidu.platform.comapi.wnplatform;

/**
 * Stand-in for the Baidu walk-navigation SDK's route-plan settings singleton (obfuscated name
 * a, here a_2). {@code c()} is the route plan mode; 2 would mean a route through several
 * numbered waypoints. The stand-in plans no navigation routes, so the mode stays 0.
 */
public class a_2 {

    private static final a_2 INSTANCE = new a_2();

    private int routePlanMode;

    private a_2() {
    }

    public static a_2 a() {
        return INSTANCE;
    }

    public int c() {
        return routePlanMode;
    }
}
