package com.zenvevel.hardware.request

/**
 * Paging request; 20 rows per page unless stated otherwise.
 */
data class RCamera(

        val organ_id_union: Int,//机构Id int

        val page: Int,//第n页 int

        val page_size: Int = 20//每页大小 int

)
