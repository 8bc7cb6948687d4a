package com.zenvevel.common.view.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The actions the account may take in one module. Fields are plain Java, because the permission
 * checks read them after their own null checks and reset them.
 */
public class OperatePermissionE implements Serializable {
    public String module_parent_eng;
    public List<String> action_list;
    public List<ActionDetail> action_invisible_detail_list;
    public List<ActionDetail> action_visible_detail_list;

    public static class ActionDetail implements Serializable {
        public String action_eng;
    }
}
