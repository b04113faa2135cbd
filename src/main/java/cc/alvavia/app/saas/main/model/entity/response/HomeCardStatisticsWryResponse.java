/*
 * A Serializable holder for site, over and factor counts, two counts labelled twenty-four hours
 * ago, and a list of OverListDTO rows. It has no logic beyond accessors. The list is stored and
 * returned as given and may be null.
 */
package cc.alvavia.app.saas.main.model.entity.response;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class HomeCardStatisticsWryResponse implements Serializable {
    private BigDecimal siteCount;
    private BigDecimal overCount;
    private BigDecimal factorCount;
    /**
     * The top-level counts are BigDecimal, but OverListDTO below keeps its own
     * twentyFourHourAgoWarningCount as a String. The two differ in type, and nothing ties their
     * values together.
     */
    private BigDecimal twentyFourHourAgoWarningCount;
    private BigDecimal twentyFourHourAgoMissingCount;
    /**
     * overCount is set separately from this list, so overCount need not match overList.size().
     */
    private List<OverListDTO> overList;


    public BigDecimal getTwentyFourHourAgoWarningCount() {
        return twentyFourHourAgoWarningCount;
    }

    public void setTwentyFourHourAgoWarningCount(BigDecimal twentyFourHourAgoWarningCount) {
        this.twentyFourHourAgoWarningCount = twentyFourHourAgoWarningCount;
    }

    public BigDecimal getSiteCount() {
        return siteCount;
    }

    public void setSiteCount(BigDecimal siteCount) {
        this.siteCount = siteCount;
    }

    public BigDecimal getOverCount() {
        return overCount;
    }

    public void setOverCount(BigDecimal overCount) {
        this.overCount = overCount;
    }

    public BigDecimal getFactorCount() {
        return factorCount;
    }

    public void setFactorCount(BigDecimal factorCount) {
        this.factorCount = factorCount;
    }

    public BigDecimal getTwentyFourHourAgoMissingCount() {
        return twentyFourHourAgoMissingCount;
    }

    public void setTwentyFourHourAgoMissingCount(BigDecimal twentyFourHourAgoMissingCount) {
        this.twentyFourHourAgoMissingCount = twentyFourHourAgoMissingCount;
    }

    public List<OverListDTO> getOverList() {
        return overList;
    }

    public void setOverList(List<OverListDTO> overList) {
        this.overList = overList;
    }

    /**
     * Each row holds four Strings. Implementing Serializable here lets the enclosing class, which
     * holds a List of these rows, be serialized when the list implementation is serializable too.
     */
    public static class OverListDTO implements Serializable {

        private String monitorPollutant;
        private String monitorSiteName;
        /**
         * monitorValue is text, so values are not parsed or range-checked here.
         */
        private String monitorValue;
        private String twentyFourHourAgoWarningCount;

        public String getMonitorSiteName() {
            return monitorSiteName;
        }

        public void setMonitorSiteName(String monitorSiteName) {
            this.monitorSiteName = monitorSiteName;
        }

        public String getMonitorPollutant() {
            return monitorPollutant;
        }

        public void setMonitorPollutant(String monitorPollutant) {
            this.monitorPollutant = monitorPollutant;
        }

        public String getMonitorValue() {
            return monitorValue;
        }

        public void setMonitorValue(String monitorValue) {
            this.monitorValue = monitorValue;
        }

        public String getTwentyFourHourAgoWarningCount() {
            return twentyFourHourAgoWarningCount;
        }

        public void setTwentyFourHourAgoWarningCount(String twentyFourHourAgoWarningCount) {
            this.twentyFourHourAgoWarningCount = twentyFourHourAgoWarningCount;
        }
    }
}
