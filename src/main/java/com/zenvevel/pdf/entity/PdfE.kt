/*
 * Top-level tree entry: a node, its tag and PdfLeftE children.
 */
package com.zenvevel.pdf.entity

data class PdfE(
    val tag: Int,
    val node: PdfNodeE,
    val leaves: List<PdfLeftE>
)
