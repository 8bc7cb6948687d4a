package com.zenvevel.quality.entity

/**
 * One row of the technical briefing list; the list shows rows without fields.
 */
class TechnicalE
