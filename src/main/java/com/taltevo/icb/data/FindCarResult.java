package com.taltevo.icb.data;

/**
 * The older answer of the car search, whose cars are {@link DataBean.CarsBean}; the screens keep
 * fields of that type but read nothing from it, the cars now come as {@link FindCarResultNew}.
 */
public class FindCarResult extends HttpResponse<FindCarResult.DataBean> {

    public static class DataBean {

        public static class CarsBean {
        }
    }
}
