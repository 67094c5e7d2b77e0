package com.taltevo.icb.data;

/**
 * An answer whose data is one string, such as the user id of the receiver whose full name was
 * confirmed.
 */
public class BaseStringResult extends HttpResponse<String> {
}
