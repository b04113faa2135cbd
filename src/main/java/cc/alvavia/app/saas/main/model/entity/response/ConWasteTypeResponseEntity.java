/*
 * Holds one row of per-waste figures: a valuation mode, an id, a name and three quantities,
 * exposed through plain accessors with no validation or computation.
 */
package cc.alvavia.app.saas.main.model.entity.response;

public class ConWasteTypeResponseEntity {

    private String valuationMode;

    private String wasteId;


    private String wasteName;

    /**
     * The three quantities are primitive doubles, so an instance whose quantities were never set
     * reports 0.0 rather than null, and callers cannot tell an absent value from a real zero.
     * allPkgNum is a double too, so fractional values pass through unchanged.
     */
    private double weighQty;

    private double allPkgNum;

    private double pieceQty;


    public String getValuationMode() {
        return valuationMode;
    }

    public void setValuationMode(String valuationMode) {
        this.valuationMode = valuationMode;
    }

    public String getWasteName() {
        return wasteName;
    }

    public void setWasteName(String wasteName) {
        this.wasteName = wasteName;
    }

    public double getWeighQty() {
        return weighQty;
    }

    public void setWeighQty(double weighQty) {
        this.weighQty = weighQty;
    }

    public double getAllPkgNum() {
        return allPkgNum;
    }

    public void setAllPkgNum(double allPkgNum) {
        this.allPkgNum = allPkgNum;
    }

    public double getPieceQty() {
        return pieceQty;
    }

    public void setPieceQty(double pieceQty) {
        this.pieceQty = pieceQty;
    }

    public String getWasteId() {
        return wasteId;
    }

    public void setWasteId(String wasteId) {
        this.wasteId = wasteId;
    }
}
