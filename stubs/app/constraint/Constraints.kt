// Stand-in: ConstraintLayout's ConstraintSet (its constraints by view id), ConstraintSet.Constraint (the view id and
// the layout, property-set, transform and motion attributes read from XML, plus custom attributes) and
// ConstraintAttribute.parse, which reads one custom attribute's name and value.
package app.constraint

import android.content.Context
import android.util.AttributeSet
import org.xmlpull.v1.XmlPullParser

class AttributeGroup {
    val values = LinkedHashMap<String, String>()
    var isGuideline = false
    var helperType = 0

    fun fill(context: Context, attrs: AttributeSet) {
        for (i in 0 until attrs.attributeCount) values[attrs.getAttributeName(i)] = attrs.getAttributeValue(i)
    }
}

class ConstraintHolder(val viewId: Int, val isOverride: Boolean) {
    val layout = AttributeGroup()
    val propertySet = AttributeGroup()
    val transform = AttributeGroup()
    val motion = AttributeGroup()
    val customAttributes = LinkedHashMap<String, String>()
}

class ConstraintSetBuilder {
    val constraints = HashMap<Int, ConstraintHolder>()

    companion object {
        /** A constraint for the element's id ("@+id/name" or "#number"), its attributes read into the layout. */
        @JvmStatic
        fun fromAttributes(context: Context, attrs: AttributeSet, isOverride: Boolean): ConstraintHolder {
            val value = (0 until attrs.attributeCount).firstOrNull { attrs.getAttributeName(it) == "id" }?.let(attrs::getAttributeValue)
            val id = when {
                value == null -> -1
                value.startsWith("#") -> value.substring(1).toInt()
                else -> context.resources.getIdentifier(value.substringAfter('/'), "id", context.packageName)
            }
            // Only layout is filled here; ConstraintSet sorts the same attributes among layout,
            // property-set, transform and motion.
            return ConstraintHolder(id, isOverride).also { it.layout.fill(context, attrs) }
        }
    }
}

object ConstraintParser {
    @JvmStatic
    fun parse(context: Context, parser: XmlPullParser, customAttributes: MutableMap<String, String>) {
        var name: String? = null
        var value: String? = null
        for (i in 0 until parser.attributeCount) {
            val attr = parser.getAttributeName(i)
            // Any other attribute becomes the value as text, the last one winning;
            // ConstraintAttribute.parse reads a typed value instead.
            if (attr == "attributeName" || attr == "methodName") name = parser.getAttributeValue(i) else value = parser.getAttributeValue(i)
        }
        if (name != null) customAttributes[name] = value ?: ""
    }
}
