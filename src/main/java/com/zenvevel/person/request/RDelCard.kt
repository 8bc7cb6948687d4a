/*
 * Request body naming the single certificate to delete, by its id.
 */
package com.zenvevel.person.request

data class RDelCard(val worker_credentials_id: Int)
