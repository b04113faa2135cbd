/*
 * Recursive organization node: children holds nodes of the same type, so one Serializable object
 * carries a whole subtree; a leaf's children may be null or empty.
 */
package cc.alvavia.app.saas.module.msg.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 组织机构树节点，经 Intent 传给下一级选择页。
 */
public class OrgTreeEntity implements Serializable {

    private String orgId;
    private String name;
    private List<OrgTreeEntity> children;

    public String getOrgId() {
        return orgId;
    }

    public String getName() {
        return name;
    }

    public List<OrgTreeEntity> getChildren() {
        return children;
    }
}
