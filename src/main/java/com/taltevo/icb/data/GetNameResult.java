package com.taltevo.icb.data;

/**
 * The answer to a look-up of a user by phone number: its data is the user's name without the
 * family name, which the giver then types in to confirm the receiver.
 */
public class GetNameResult extends HttpResponse<String> {
}
