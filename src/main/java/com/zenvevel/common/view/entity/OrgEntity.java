package com.zenvevel.common.view.entity;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

/**
 * One organisation of a tree answer: its node and the organisations under it. A row with leaves is
 * a parent row (item type 0, expandable), one without is a child row (item type 1). level is the
 * depth the screens write after loading. Two entries are the same organisation when their node ids
 * are, whatever their checked state, so a selection handed back by a caller matches a freshly loaded
 * tree. Java, because the expandable row's getLevel() and the level property are one member.
 */
public class OrgEntity extends AbstractExpandableItem<OrgEntity> implements MultiItemEntity, Serializable {
    private Node node;
    private List<OrgEntity> leaves;
    private int level;

    public OrgEntity(Node node, List<OrgEntity> leaves) {
        this.node = node;
        this.leaves = leaves;
    }

    public Node getNode() {
        return node;
    }

    public List<OrgEntity> getLeaves() {
        return leaves;
    }

    @Override
    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    @Override
    public List<OrgEntity> getSubItems() {
        return leaves;
    }

    @Override
    public int getItemType() {
        return leaves == null || leaves.isEmpty() ? 1 : 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof OrgEntity)) return false;
        Node other = ((OrgEntity) o).node;
        return node != null && other != null && node.getOrgan_id() == other.getOrgan_id();
    }

    @Override
    public int hashCode() {
        return node == null ? 0 : node.getOrgan_id();
    }
}
