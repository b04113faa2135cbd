/*
 * Holds tree selection data as a list of top-level nodes. Each node carries a label and value for
 * display and selection, area and code fields, and its level and parent as strings. Each node also
 * has its own children list of the same type, so the tree nests to any depth. The outer list has
 * only a getter, while nodes have getters and setters for every field.
 */
package cc.alvavia.app.baselib.ui.dialog.tree;

import java.util.List;

/**
 * 树形选择数据（assets 中的 JSON 或接口数据）
 */
public class TreeViewEntity {

  private List<DataBean> data;

  public List<DataBean> getData() {
    return data;
  }

  public static class DataBean {
    private String areaId;
    private String fullCode;
    private String label;
    private String level;
    private String parent;
    private String value;
    /**
     * Uses the node type itself, so walking the tree means recursing through this list at every
     * level.
     */
    private List<DataBean> children;

    public String getAreaId() {
      return areaId;
    }

    public void setAreaId(String areaId) {
      this.areaId = areaId;
    }

    public String getFullCode() {
      return fullCode;
    }

    public void setFullCode(String fullCode) {
      this.fullCode = fullCode;
    }

    public String getLabel() {
      return label;
    }

    public void setLabel(String label) {
      this.label = label;
    }

    public String getLevel() {
      return level;
    }

    public void setLevel(String level) {
      this.level = level;
    }

    public String getParent() {
      return parent;
    }

    public void setParent(String parent) {
      this.parent = parent;
    }

    public String getValue() {
      return value;
    }

    public void setValue(String value) {
      this.value = value;
    }

    public List<DataBean> getChildren() {
      return children;
    }

    public void setChildren(List<DataBean> children) {
      this.children = children;
    }
  }
}
