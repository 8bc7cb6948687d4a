/*
 * Second-level entry with PdfRightE children; only select is mutable.
 */
package com.zenvevel.pdf.entity

data class PdfLeftE(
    val tag: Int,
    val node: PdfLeftNodeE,
    val leaves: List<PdfRightE>,
    var select: Boolean
)
