package com.taltevo.icb.data;

/**
 * The answer to an invoice request; only its status and message are read.
 */
public class MakeFpResult extends HttpResponse<Object> {
}
