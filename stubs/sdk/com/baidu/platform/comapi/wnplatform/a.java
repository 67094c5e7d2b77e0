package com.baidu.platform.comapi.wnplatform;

/**
 * Stand-in for the Baidu walk-navigation SDK's route-plan settings singleton (obfuscated name
 * a). {@code c()} is the route plan mode; 2 would mean a route through several
 * numbered waypoints. The stand-in plans no navigation routes, so the mode stays 0.
 */
public class a {

    private static final a INSTANCE = new a();

    private int routePlanMode;

    private a() {
    }

    public static a a() {
        return INSTANCE;
    }

    public int c() {
        return routePlanMode;
    }
}
