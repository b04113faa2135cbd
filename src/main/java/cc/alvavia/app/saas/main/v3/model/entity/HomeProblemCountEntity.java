/*
 * Adds a total count string to the inherited type code, name and count, and leaves those
 * unchanged.
 */
package cc.alvavia.app.saas.main.v3.model.entity;

/**
 * 问题页签数量，数量字段为 countTotal。
 */
public class HomeProblemCountEntity extends HomeWarningCountEntity {

    private String countTotal;

    public String getCountTotal() {
        return countTotal;
    }
}
