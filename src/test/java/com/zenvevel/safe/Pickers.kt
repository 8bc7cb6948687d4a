package com.zenvevel.safe

import com.zenvevel.common.view.entity.Node
import com.zenvevel.common.view.entity.OrgEntity
import com.zenvevel.common.view.entity.PersonE

/** What the person pickers hand back, as their callers read it. */
object Pickers {
    /** The person picker's answer: the PersonE under "data". */
    fun person(id: Int, name: String) = PersonE(account = null, account_attend_method = 0, account_id = id, account_id_pic = null,
            account_job = null, account_name = name, account_password = null, account_pic = null, account_special = 0,
            account_status = 1, id_pic_list = null, organ = null, organ_child_node = null, organ_company = null,
            service_company = null, organ_id = 0, organ_id_union = 0, organ_parent_node = null, organ_pid = 0, organ_type = 0,
            staff_status = 1, url = null)

    /** The organisation picker's answer: a list of OrgEntity under "data". */
    fun organs(id: Int, name: String) = arrayListOf(OrgEntity(Node(organ = name, organ_id = id, organ_pid = 1, organ_type = 40, account_counts = 0), null))
}
