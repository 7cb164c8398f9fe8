package app.ui

/** Recognises adult categories by their name, for the automatic parental block. */
object CategoryNameFilter {
    private val adultName = Regex("adult|\\+ ?18|18 ?\\+|xxx|erótic|erotic", RegexOption.IGNORE_CASE)

    fun matches(name: String): Boolean = adultName.containsMatchIn(name)
}
