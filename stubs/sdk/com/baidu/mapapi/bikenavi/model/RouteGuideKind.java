package com.baidu.mapapi.bikenavi.model;

/** Stand-in for the Baidu navigation SDK's RouteGuideKind: the kind of manoeuvre at a guidance point. */
public enum RouteGuideKind {
    NONE,
    FRONT,
    RIGHT_FRONT,
    RIGHT,
    RIGHT_BACK,
    BACK,
    LEFT_BACK,
    LEFT,
    LEFT_FRONT,
    START,
    END
}
