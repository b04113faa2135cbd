/*
 * Groups a warning count and spCode with six lists of nested beans, three Air and three Water,
 * each list holding one of the static bean types below. All members are plain fields with getters
 * and setters. No list is created, copied or checked, so every list starts null and the getters
 * hand back whatever list was set.
 */
package cc.alvavia.app.saas.main.model.entity.response;

import java.math.BigDecimal;
import java.util.List;

public class HomeCardStatisticsWryCountV3Response {

    /**
     * warningCount here is a String, while the nested Today and Yesterday beans hold warningCount
     * as a BigDecimal. The top-level value is not computed from them, and a consumer must convert
     * before comparing the two.
     */
    private String warningCount;
    private String spCode;
    private List<AirSiteBean> airSite;
    private List<AirTodayBean> airToday;
    private List<AirYesterdayBean> airYesterday;
    /**
     * The three Water lists mirror the three Air lists field for field, and each is set on its
     * own, so one may be null while another is populated.
     */
    private List<WaterSiteBean> waterSite;
    private List<WaterTodayBean> waterToday;
    private List<WaterYesterdayBean> waterYesterday;

    public String getWarningCount() {
        return warningCount;
    }

    public void setWarningCount(String warningCount) {
        this.warningCount = warningCount;
    }

    public String getSpCode() {
        return spCode;
    }

    public void setSpCode(String spCode) {
        this.spCode = spCode;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it show up in this object, and
     * the same holds for the other list getters.
     */
    public List<AirSiteBean> getAirSite() {
        return airSite;
    }

    public void setAirSite(List<AirSiteBean> airSite) {
        this.airSite = airSite;
    }

    public List<AirTodayBean> getAirToday() {
        return airToday;
    }

    public void setAirToday(List<AirTodayBean> airToday) {
        this.airToday = airToday;
    }

    public List<AirYesterdayBean> getAirYesterday() {
        return airYesterday;
    }

    public void setAirYesterday(List<AirYesterdayBean> airYesterday) {
        this.airYesterday = airYesterday;
    }

    public List<WaterSiteBean> getWaterSite() {
        return waterSite;
    }

    public void setWaterSite(List<WaterSiteBean> waterSite) {
        this.waterSite = waterSite;
    }

    public List<WaterTodayBean> getWaterToday() {
        return waterToday;
    }

    public void setWaterToday(List<WaterTodayBean> waterToday) {
        this.waterToday = waterToday;
    }

    public List<WaterYesterdayBean> getWaterYesterday() {
        return waterYesterday;
    }

    public void setWaterYesterday(List<WaterYesterdayBean> waterYesterday) {
        this.waterYesterday = waterYesterday;
    }

    /**
     * Per-site status counts as BigDecimal plus a latestTime String. Nothing enforces that total
     * equals exceptionCount plus normalCount plus offlineCount: counts of 2, 5 and 1 may sit
     * beside any total.
     */
    public static class AirSiteBean {

        private BigDecimal exceptionCount;
        private String latestTime;
        private BigDecimal normalCount;
        private BigDecimal offlineCount;
        private BigDecimal total;

        public BigDecimal getTotal() {
            return total;
        }

        public void setTotal(BigDecimal total) {
            this.total = total;
        }

        public BigDecimal getExceptionCount() {
            return exceptionCount;
        }

        public void setExceptionCount(BigDecimal exceptionCount) {
            this.exceptionCount = exceptionCount;
        }

        public BigDecimal getOfflineCount() {
            return offlineCount;
        }

        public void setOfflineCount(BigDecimal offlineCount) {
            this.offlineCount = offlineCount;
        }

        public BigDecimal getNormalCount() {
            return normalCount;
        }

        public void setNormalCount(BigDecimal normalCount) {
            this.normalCount = normalCount;
        }

        /**
         * latestTime is a String with no parsing, so its format is whatever the setter received.
         */
        public String getLatestTime() {
            return latestTime;
        }

        public void setLatestTime(String latestTime) {
            this.latestTime = latestTime;
        }
    }

    /**
     * A single-value wrapper for a BigDecimal warningCount. AirYesterdayBean, WaterTodayBean and
     * WaterYesterdayBean have the same shape but are distinct types, so one cannot be put in
     * another's list.
     */
    public static class AirTodayBean {

        private BigDecimal warningCount;

        public BigDecimal getWarningCount() {
            return warningCount;
        }

        public void setWarningCount(BigDecimal warningCount) {
            this.warningCount = warningCount;
        }
    }

    public static class AirYesterdayBean {

        private BigDecimal warningCount;

        public BigDecimal getWarningCount() {
            return warningCount;
        }

        public void setWarningCount(BigDecimal warningCount) {
            this.warningCount = warningCount;
        }
    }

    /**
     * Has the same fields and accessors as AirSiteBean but is a separate class, so a list of one
     * cannot be passed to the other's setter without copying the values across.
     */
    public static class WaterSiteBean {

        private BigDecimal exceptionCount;
        private String latestTime;
        private BigDecimal normalCount;
        private BigDecimal offlineCount;
        private BigDecimal total;

        public BigDecimal getTotal() {
            return total;
        }

        public void setTotal(BigDecimal total) {
            this.total = total;
        }

        public BigDecimal getExceptionCount() {
            return exceptionCount;
        }

        public void setExceptionCount(BigDecimal exceptionCount) {
            this.exceptionCount = exceptionCount;
        }

        public BigDecimal getOfflineCount() {
            return offlineCount;
        }

        public void setOfflineCount(BigDecimal offlineCount) {
            this.offlineCount = offlineCount;
        }

        public BigDecimal getNormalCount() {
            return normalCount;
        }

        public void setNormalCount(BigDecimal normalCount) {
            this.normalCount = normalCount;
        }

        public String getLatestTime() {
            return latestTime;
        }

        public void setLatestTime(String latestTime) {
            this.latestTime = latestTime;
        }
    }

    public static class WaterTodayBean {

        private BigDecimal warningCount;

        public BigDecimal getWarningCount() {
            return warningCount;
        }

        public void setWarningCount(BigDecimal warningCount) {
            this.warningCount = warningCount;
        }
    }

    /**
     * The last of the six nested bean types. Each is static, so instances are created without an
     * enclosing HomeCardStatisticsWryCountV3Response.
     */
    public static class WaterYesterdayBean {

        private BigDecimal warningCount;

        public BigDecimal getWarningCount() {
            return warningCount;
        }

        public void setWarningCount(BigDecimal warningCount) {
            this.warningCount = warningCount;
        }
    }
}
