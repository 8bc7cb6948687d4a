/*
 * Its companion object is empty, so no tag constants exist here.
 */
package com.zenvevel.beam

interface EventBusTags {

    companion object {
    }
}
