// Stand-in: Compose UI's LocaleList and Locale (intl): the platform's current locales, the first one primary.
package intl

class LocaleLists private constructor() {
    class Entry(val platformLocale: java.util.Locale)

    class Current(private val locales: List<Entry>) {
        fun primary() = locales[0]
    }

    fun current(): Current {
        val list = android.os.LocaleList.getDefault()
        return Current(List(list.size()) { Entry(list[it]) })
    }

    companion object {
        @JvmField
        val instance = LocaleLists()
    }
}
