package com.baidu.mapapi.search.core;

/** Stand-in for the Baidu search SDK's SearchResult: the base of all search answers, with its error code. */
public class SearchResult {

    public enum ERRORNO {
        NO_ERROR,
        /** The start or end of a route matched several places. */
        AMBIGUOUS_ROURE_ADDR,
        /** Nothing was found, e.g. no walking route between two points too far apart. */
        RESULT_NOT_FOUND
    }

    public ERRORNO error;

    protected SearchResult(ERRORNO error) {
        this.error = error;
    }
}
