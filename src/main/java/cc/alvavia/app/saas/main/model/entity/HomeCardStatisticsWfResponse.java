/*
 * Carries the home hazardous-waste card figures as read-only values: a time window as two strings,
 * this month's produced and transferred amounts each split into pieces and weight, a
 * period-over-period figure, today's in-house and outsourced disposal, and a storage amount. Every
 * getter returns null for a field that was not filled.
 */
package cc.alvavia.app.saas.main.model.entity;

import java.math.BigDecimal;

/**
 * 首页危废卡片：本月产生、转移，环比，今日处置，超期贮存。
 */
public class HomeCardStatisticsWfResponse {

    /**
     * The window bounds stay as text; nothing here parses them or checks that start precedes end.
     */
    private String startTime;
    private String endTime;
    /**
     * Each monthly figure comes as a piece and weight pair of BigDecimal values.
     */
    private BigDecimal monthProducePieceQty;
    private BigDecimal monthProduceWeighQty;
    private BigDecimal monthOutPieceQty;
    private BigDecimal monthOutWeighQty;
    private BigDecimal chainNum;
    private BigDecimal todayOneselfDisQty;
    private BigDecimal todayOutsourceDisQty;
    private BigDecimal storageQty;

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public BigDecimal getMonthProducePieceQty() {
        return monthProducePieceQty;
    }

    public BigDecimal getMonthProduceWeighQty() {
        return monthProduceWeighQty;
    }

    public BigDecimal getMonthOutPieceQty() {
        return monthOutPieceQty;
    }

    public BigDecimal getMonthOutWeighQty() {
        return monthOutWeighQty;
    }

    public BigDecimal getChainNum() {
        return chainNum;
    }

    public BigDecimal getTodayOneselfDisQty() {
        return todayOneselfDisQty;
    }

    public BigDecimal getTodayOutsourceDisQty() {
        return todayOutsourceDisQty;
    }

    public BigDecimal getStorageQty() {
        return storageQty;
    }
}
