/*
 * A Serializable holder for a count total, a type name and code, and five BigDecimal quantities.
 * The only logic is in two getters that turn a null BigDecimal into 0.
 */
package cc.alvavia.app.saas.main.model.entity.response;

import java.io.Serializable;
import java.math.BigDecimal;

public class HomeCardStatisticsWfV3Response implements Serializable {

    private String countTotal;
    private String typeName;
    private String type;
    private BigDecimal weighQty;
    private BigDecimal pieceQty;
    private BigDecimal weighPkgNum;
    private BigDecimal piecePkgNum;
    private BigDecimal allPkgNum;

    public String getCountTotal() {
        return countTotal;
    }

    public void setCountTotal(String countTotal) {
        this.countTotal = countTotal;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Returns 0 when weighQty is unset and otherwise its doubleValue, so the getter yields a
     * double while the setter takes a BigDecimal. Precision beyond double is lost: a stored 0.1,
     * for example, reads back as the nearest double. getPieceQty below works the same way.
     */
    public double getWeighQty() {
        return weighQty == null ? 0 : weighQty.doubleValue();
    }

    public void setWeighQty(BigDecimal weighQty) {
        this.weighQty = weighQty;
    }

    public double getPieceQty() {
        return pieceQty == null ? 0 : pieceQty.doubleValue();
    }

    public void setPieceQty(BigDecimal pieceQty) {
        this.pieceQty = pieceQty;
    }

    /**
     * Unlike the two quantity getters, the package-count getters return the raw BigDecimal and can
     * return null.
     */
    public BigDecimal getWeighPkgNum() {
        return weighPkgNum;
    }

    public void setWeighPkgNum(BigDecimal weighPkgNum) {
        this.weighPkgNum = weighPkgNum;
    }

    public BigDecimal getPiecePkgNum() {
        return piecePkgNum;
    }

    public void setPiecePkgNum(BigDecimal piecePkgNum) {
        this.piecePkgNum = piecePkgNum;
    }

    public BigDecimal getAllPkgNum() {
        return allPkgNum;
    }

    public void setAllPkgNum(BigDecimal allPkgNum) {
        this.allPkgNum = allPkgNum;
    }
}
