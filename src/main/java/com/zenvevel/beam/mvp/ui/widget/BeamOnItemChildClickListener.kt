/*
 * Declares an empty interface with no members to implement.
 */
package com.zenvevel.beam.mvp.ui.widget

interface BeamOnItemChildClickListener
