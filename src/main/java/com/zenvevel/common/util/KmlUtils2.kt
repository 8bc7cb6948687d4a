/*
 * Reads a KML file from the app's assets with dom4j and draws each Placemark with at least two
 * coordinates as a polyline on the given AMap. addLine loads the document and creates a fresh
 * pool. The recursive walk submits one task per Placemark, and each task fills its own Placemark
 * through getPlaceMark and then draws it in parseDraw. A styleUrl is resolved by searching the
 * whole document for a matching id. Colors arrive in KML's aabbggrr order and are reordered before
 * drawing.
 */
package com.zenvevel.common.util

import android.content.Context
import android.graphics.Color
import com.amap.api.maps.AMap
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.PolylineOptions
import java.io.BufferedReader
import java.io.InputStreamReader
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import org.dom4j.Document
import org.dom4j.Element
import org.dom4j.io.SAXReader

class KmlUtils2(private val aMap: AMap, private val context: Context) {
    /**读取assets中的kml文件并绘制线*/
    @Synchronized
    fun addLine(file: String) {
        // loadFile returns null on any read or parse error, so the !! throws for a missing asset
        // or malformed XML.
        val document = loadFile(file, context)
        val rootElt = document!!.rootElement
        // The pool must exist before the walk submits to it; each call replaces the field with a
        // new pool.
        threadPool = Executors.newCachedThreadPool()
        getElementList(rootElt)
        // shutdown lets queued Placemark tasks finish but does not wait, so addLine returns and
        // releases its lock before lines are drawn.
        threadPool.shutdown()
    }

    lateinit var threadPool: ExecutorService

    /**
     * Depth-first walk: a Placemark is handed to the pool and not descended into here; any other
     * element is searched, so Placemarks nested at any depth are found.
     */
    private fun getElementList(element: Element) {
        val list = element.elements() as List<Element>
        if (list.size == 0) {
            return
        } else {
            for (element in list) {
                if ("Placemark" == element.name) {
                    threadPool.execute {
                        analysisPlacemark(element)
                    }
                } else {
                    getElementList(element)
                }
            }
        }
    }

    /**
     * Runs on a pool thread with its own Placemark, so tasks share no parsed state; an empty
     * Placemark is skipped.
     */
    private fun analysisPlacemark(element: Element) {
        //得到该Placemark下的所有子元素
        val list = element.elements() as List<Element>
        if (list.size == 0) {
            return
        } else {
            var placemark = Placemark()
            //遍历出每一个元素节点，并赋值
            placemark = getPlaceMark(placemark, list)

            //进行数据处理
            parseDraw(placemark) //画图方法
        }
    }

    //解析属性并返回
    fun getPlaceMark(placemark: Placemark, elements: List<Element>): Placemark {
        // Later children overwrite fields set by earlier ones, so with both an inline Style and a
        // styleUrl, whichever comes last decides the colors.
        elements.forEach {
            //遍历
            when (if (it.name.isNullOrBlank()) "line" else it.name) {
                "PolyStyle" -> {
                    val list_lineStyle = it.elements() as List<Element>
                    list_lineStyle.forEach { lineSytleChildItem ->
                        if ("color" == lineSytleChildItem.name) {
                            placemark.polyStyle = lineSytleChildItem.textTrim
                        }
                    }
                    val list_elementFirst = it.elements() as List<Element>
                    list_elementFirst.forEach {
                        if ("coordinates" == it.name) {
                            placemark.coordinates = it.textTrim
                        }
                    }
                }
                "LineStyle" -> {
                    val list_lineStyle = it.elements() as List<Element>
                    list_lineStyle.forEach { lineStyleItem ->
                        if ("color" == lineStyleItem.name) {
                            placemark.lineStyle = lineStyleItem.textTrim
                        }
                    }
                }
                "Point", "LineString", "LinearRing" -> {
                    val list_lineStyle = it.elements() as List<Element>
                    list_lineStyle.forEach { lineStyleItem ->
                        if ("coordinates" == lineStyleItem.name) {
                            placemark.coordinates = lineStyleItem.textTrim
                        }
                    }
                }
                "name" -> {
                    placemark.name = it.textTrim
                }
                "styleUrl" -> {
                    // A shared style: "#id" names a Style elsewhere in the document, whose colors
                    // are read as if they were inline.
                    findById(it.document.rootElement, it.textTrim.removePrefix("#"))?.let { style ->
                        getPlaceMark(placemark, listOf(style))
                    }
                }
                else -> {
                    // Unknown or blank-named elements, such as Style or MultiGeometry, are
                    // recursed into so nested LineStyle and geometry children still fill the same
                    // placemark.
                    val list = it.elements() as List<Element>
                    getPlaceMark(placemark, list)
                }
            }
        }

        return placemark
    }

    /**
     * Pre-order search: the element itself, then each child subtree in document order, returning
     * the first match or null when no element carries that id.
     */
    private fun findById(element: Element, id: String): Element? =
        if (element.attributeValue("id") == id) element
        else (element.elements() as List<Element>).asSequence().mapNotNull { findById(it, id) }.firstOrNull()

    //实体类
    inner class Placemark {
        var name: String? = null//名称
        var polyStyle: String? = null
        var lineStyle: String? = null
        var coordinates: String? = null//坐标
    }

    /**
     * Called once per Placemark from a pool thread; when the coordinates give fewer than two
     * points nothing is drawn, and the line color is then never read.
     */
    private fun parseDraw(placemark: Placemark) {
        // Throws when the Placemark had no coordinates. Whitespace separates the "lng,lat[,alt]"
        // tuples, so each list entry holds one point.
        val coordinates = placemark.coordinates!!
            .split(Regex("\\s+")).filter { it.isNotEmpty() }
        //进行每个坐标的转换 加到集合中

        val polylineOptions = PolylineOptions()

        val list1 = ArrayList<LatLng>()
        // Each tuple is split on commas, where index 0 is the longitude and 1 is the latitude.
        // For "120,30,0 121,31,0" the two tuples give (120,30) and (121,31); any altitude is
        // ignored.
        val intRange = (1..coordinates.size)
        intRange.forEach {
            val point = coordinates[it - 1].split(",")
            // A tuple without a comma makes point[1] throw, and a non-numeric part throws
            // NumberFormatException; either ends this Placemark's task.
            val latitude = java.lang.Double.valueOf(point[1])!!.toDouble()
            val longitude =
                java.lang.Double.valueOf(point[0])!!.toDouble()
            list1.add(
                CoordinateConverterGps(
                    LatLng(latitude, longitude), context
                )
            )
        }
        if (list1.size > 1) {

            // Throws when the Placemark has no LineStyle color, inline or shared.
            val colorStr = getColor(placemark.lineStyle!!)

            aMap.addPolyline(
                polylineOptions.addAll(list1).width(10f).color(Color.parseColor("#$colorStr"))
            )
        }
    }

    //交换第2-4位与第6-8位，AABBGGRR转换为AARRGGBB
    private fun getColor(oldStyleUrl: String): String {
        // Needs at least 8 characters or substring throws. For ff0000ff, RR takes "00" and BB
        // takes "ff", and the two replacements give ffff0000, read by parseColor as opaque red.
        val RR = oldStyleUrl.substring(2, 4)
        val BB = oldStyleUrl.substring(6, 8)
        return StringBuilder(oldStyleUrl)
            .replace(2, 4, BB)
            .replace(6, 8, RR).toString()

    }

    companion object {
        //坐标原样返回，不做转换
        fun CoordinateConverterGps(latLng: LatLng, context: Context): LatLng {
            return latLng
        }
    }

    /**从assets中读取kml文件*/
    private fun loadFile(filename: String, context: Context): Document? {
        var document: Document? = null
        try {
            // 步骤1：创建一个SAXReader对象
            val reader = SAXReader()
            // 步骤2：获取字节输入流
            val inputStream = context.resources.assets.open(filename)
            // 步骤3：使用read方法解析XML文档
            document = reader.read(BufferedReader(InputStreamReader(inputStream, "UTF-8")))
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return document
    }
}
