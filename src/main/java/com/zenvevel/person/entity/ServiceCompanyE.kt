package com.zenvevel.person.entity

/**
 * A service (labour) company a worker of a labour organisation (organ type 70) is hired through.
 */
data class ServiceCompanyE(
    val service_company_id: Int = 0,
    val service_company: String = ""
)
