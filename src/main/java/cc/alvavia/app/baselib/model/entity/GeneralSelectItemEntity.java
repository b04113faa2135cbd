/*
 * Row of a single-choice list built through one of two constructors; the two-argument form leaves
 * obj null. name2 has no setter or constructor argument, so it stays null unless it is filled by
 * reflection.
 */
package cc.alvavia.app.baselib.model.entity;

import java.io.Serializable;

/**
 * 单选列表的一行；obj 为该行对应的原始数据，经 Intent 传递，须可序列化。
 */
public class GeneralSelectItemEntity implements Serializable {

    private String id;
    private String name;
    private String name2;
    /**
     * Declared as Object, so serialising the row fails at run time if the stored value is not
     * itself Serializable.
     */
    private Object obj;

    public GeneralSelectItemEntity(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public GeneralSelectItemEntity(String id, String name, Object obj) {
        this.id = id;
        this.name = name;
        this.obj = obj;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getName2() {
        return name2;
    }

    public Object getObj() {
        return obj;
    }
}
