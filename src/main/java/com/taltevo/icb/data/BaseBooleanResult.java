package com.taltevo.icb.data;

/**
 * An answer whose data is a yes or no, for calls such as sending feedback or a gift of money.
 */
public class BaseBooleanResult extends HttpResponse<Boolean> {
}
