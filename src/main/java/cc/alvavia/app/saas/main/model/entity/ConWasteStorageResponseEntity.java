/*
 * Holds one storage point's stock statistics, read-only through this class: it inherits the
 * quantity fields of the waste-type statistic and adds the point's name and three lists whose
 * entries are again waste-type statistics. The nested TotalBean is a separate mutable holder, with
 * getter and setter pairs, for summed totals.
 */
package cc.alvavia.app.saas.main.model.entity;

import cc.alvavia.app.saas.main.model.entity.response.ConWasteTypeResponseEntity;

import java.math.BigDecimal;
import java.util.List;

/**
 * 暂存点库存统计。数量字段（weighQty、pieceQty、allPkgNum）与危废类别统计相同，
 * 沿用 ConWasteTypeResponseEntity；produce 为入库，out、use 为出库与利用。
 */
public class ConWasteStorageResponseEntity extends ConWasteTypeResponseEntity {

    private String storageName;
    /**
     * The getters hand back these list references directly rather than copies, and any list is
     * null when it was never filled, so callers must null-check before iterating.
     */
    private List<ProduceBean> produce;
    private List<OutBean> out;
    private List<UseBean> use;

    public String getStorageName() {
        return storageName;
    }

    public List<ProduceBean> getProduce() {
        return produce;
    }

    public List<OutBean> getOut() {
        return out;
    }

    public List<UseBean> getUse() {
        return use;
    }

    /**
     * The three entry types add no fields; being distinct types keeps the produce, out and use
     * lists separately typed while sharing one field set.
     */
    public static class ProduceBean extends ConWasteTypeResponseEntity {
    }

    public static class OutBean extends ConWasteTypeResponseEntity {
    }

    public static class UseBean extends ConWasteTypeResponseEntity {
    }

    /**
     * 合计（由 ConWastePresenter 计算）
     */
    public static class TotalBean {
        /**
         * All eight totals start as null until a setter runs, so code that reads them must handle
         * null before any BigDecimal arithmetic.
         */
        private BigDecimal allWeighQty;
        private BigDecimal allPieceQty;
        private BigDecimal allPkgNum;
        /**
         * Inbound totals: weight, pieces and packages.
         */
        private BigDecimal allInWeighQty;
        private BigDecimal allInPieceQty;
        private BigDecimal allInPkgNum;
        /**
         * Outbound totals cover weight and pieces only; there is no outbound package field.
         */
        private BigDecimal allOutWeighQty;
        private BigDecimal allOutPieceQty;

        public BigDecimal getAllWeighQty() {
            return allWeighQty;
        }

        public void setAllWeighQty(BigDecimal allWeighQty) {
            this.allWeighQty = allWeighQty;
        }

        public BigDecimal getAllPieceQty() {
            return allPieceQty;
        }

        public void setAllPieceQty(BigDecimal allPieceQty) {
            this.allPieceQty = allPieceQty;
        }

        public BigDecimal getAllPkgNum() {
            return allPkgNum;
        }

        public void setAllPkgNum(BigDecimal allPkgNum) {
            this.allPkgNum = allPkgNum;
        }

        public BigDecimal getAllInWeighQty() {
            return allInWeighQty;
        }

        public void setAllInWeighQty(BigDecimal allInWeighQty) {
            this.allInWeighQty = allInWeighQty;
        }

        public void setAllInPieceQty(BigDecimal allInPieceQty) {
            this.allInPieceQty = allInPieceQty;
        }

        public BigDecimal getAllInPkgNum() {
            return allInPkgNum;
        }

        public void setAllInPkgNum(BigDecimal allInPkgNum) {
            this.allInPkgNum = allInPkgNum;
        }

        public BigDecimal getAllOutWeighQty() {
            return allOutWeighQty;
        }

        public void setAllOutWeighQty(BigDecimal allOutWeighQty) {
            this.allOutWeighQty = allOutWeighQty;
        }

        public BigDecimal getAllOutPieceQty() {
            return allOutPieceQty;
        }

        public void setAllOutPieceQty(BigDecimal allOutPieceQty) {
            this.allOutPieceQty = allOutPieceQty;
        }
    }
}
