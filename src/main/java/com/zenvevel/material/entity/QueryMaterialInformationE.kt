/*
 * Holds the row type that the material information list query returns.
 */
package com.zenvevel.material.entity

/**
 * Flattens organ, inventory detail and material information columns into one row. As a data class,
 * its equality, hashing and copy use all nineteen fields. Every property is declared non-null.
 */
data class QueryMaterialInformationE(
        val organ: String,
        val organ_pid: Int,
        val organ_type: Int,
        val organ_company: String,
        val inventory_details_id: Int,
        val inventory_details_check_id_union: Int, // 盘点主表Id
        val inventory_details_material_info_id_union: Int, // 物料信息表Id
        val inventory_details_name: String,
        val inventory_details_quantity: Double,
        val inventory_details_semi: String,
        val inventory_details_location: String,
        val inventory_details_remark: String, // 备注
        val material_information_id: Int,
        val material_info_organ_id_union: Int,
        val material_information_name: String,
        val material_information_specification: String,
        val material_information_Unit: String,
        val account_id_union: Int,
        val material_information_submit_time: String
)
