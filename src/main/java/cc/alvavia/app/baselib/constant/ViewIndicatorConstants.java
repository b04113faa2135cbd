/*
 * Integer view-state codes, 0 through 4, for loading, success, empty, failure and finish, each
 * distinct.
 */
package cc.alvavia.app.baselib.constant;

public class ViewIndicatorConstants {

    public static final int INDICATOR_LOADING = 0;
    public static final int INDICATOR_SUCCESS = 1;
    public static final int INDICATOR_EMPTY = 2;
    public static final int INDICATOR_FAILURE = 3;
    public static final int INDICATOR_FINISH = 4;

}
