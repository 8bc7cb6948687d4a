/*
 * Checks that a KML Placemark pointing at a shared Style through styleUrl gets that style's line
 * colour. The KML is written inline, parsed with dom4j and handed to KmlUtils2's getPlaceMark.
 * Robolectric supplies the Android context that the AMap MapView needs.
 */
package com.zenvevel.common.util

import com.amap.api.maps.MapView
import org.dom4j.Element
import org.dom4j.io.SAXReader
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.StringReader

@RunWith(RobolectricTestRunner::class)
class KmlUtils2Test {

    @Test
    fun aPlacemarkTakesItsLineColorFromTheSharedStyleItNames() {
        // The style id is "road" and the placemark names it as "#road". The colour ff0000ff is the
        // value expected back.
        val kml = """<kml xmlns="http://www.opengis.net/kml/2.2"><Document>
            <Style id="road"><LineStyle><color>ff0000ff</color></LineStyle></Style>
            <Placemark><name>滨海大道</name><styleUrl>#road</styleUrl>
              <LineString><coordinates>110.5390,19.6050 110.5465,19.6078</coordinates></LineString></Placemark>
            </Document></kml>"""
        val placemark = SAXReader().read(StringReader(kml)).rootElement.element("Document").element("Placemark")
        val context = RuntimeEnvironment.getApplication()
        val kmlUtils = KmlUtils2(MapView(context).map, context)
        // Passes the Placemark's child elements to be parsed into a fresh Placemark object.
        val parsed = kmlUtils.getPlaceMark(kmlUtils.Placemark(), placemark.elements() as List<Element>)
        // The colour comes back as the same string the Style held.
        assertEquals("ff0000ff", parsed.lineStyle)
    }
}
