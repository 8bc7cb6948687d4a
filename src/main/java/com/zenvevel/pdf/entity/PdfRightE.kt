/*
 * A tree node that wraps a PdfRightNodeE with its child leaves and a mutable select flag.
 */
package com.zenvevel.pdf.entity

import java.io.Serializable

data class PdfRightE(
        val tag: Int,
        val node: PdfRightNodeE,
        val leaves: List<PdfRightE>,
        var select: Boolean
) : Serializable
