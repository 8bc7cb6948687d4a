/*
 * Immutable record of one project from the project-info query. Dates, position and staff fields
 * are all kept as strings.
 */
package com.zenvevel.g360.entity

data class ProjectInfoE(
        val organ_id_union: Int,
        val project: String,
        val project_build: String,
        val project_desc: String,
        val project_design: String,
        val project_end: String,
        val project_id: Int,
        val project_pos: String,
        val project_start: String,
        val project_substitute: String,
        val project_supervisor: String
)
