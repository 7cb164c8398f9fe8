package app.ui

/** Category names that mark adult content ("Adultos", "XXX", "+18", ...). */
object CategoryNameFilter {
    private val adult = Regex("adult|xxx|\\+18|18\\+|er[oó]tic|porn", RegexOption.IGNORE_CASE)

    fun matches(name: String): Boolean = adult.containsMatchIn(name)
}
