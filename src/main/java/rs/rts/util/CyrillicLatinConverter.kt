/*
 * Transliterates text in one pass, looking up each character in a fixed table of Serbian Cyrillic
 * letters. The Latin result for each letter is appended to a builder.
 */
package rs.rts.util

/**
 * Serbian Cyrillic to Latin transliteration; characters outside the alphabet pass unchanged.
 */
object CyrillicLatinConverter {

    /**
     * Three letters become two Latin letters: љ gives lj, њ gives nj, џ gives dž. Their capitals
     * give a capital and a small letter, so Љубав turns into Ljubav and not LJubav, and the output
     * can be longer than the input.
     */
    private val letters = mapOf(
        'а' to "a", 'б' to "b", 'в' to "v", 'г' to "g", 'д' to "d", 'ђ' to "đ", 'е' to "e",
        'ж' to "ž", 'з' to "z", 'и' to "i", 'ј' to "j", 'к' to "k", 'л' to "l", 'љ' to "lj",
        'м' to "m", 'н' to "n", 'њ' to "nj", 'о' to "o", 'п' to "p", 'р' to "r", 'с' to "s",
        'т' to "t", 'ћ' to "ć", 'у' to "u", 'ф' to "f", 'х' to "h", 'ц' to "c", 'ч' to "č",
        'џ' to "dž", 'ш' to "š",
        'А' to "A", 'Б' to "B", 'В' to "V", 'Г' to "G", 'Д' to "D", 'Ђ' to "Đ", 'Е' to "E",
        'Ж' to "Ž", 'З' to "Z", 'И' to "I", 'Ј' to "J", 'К' to "K", 'Л' to "L", 'Љ' to "Lj",
        'М' to "M", 'Н' to "N", 'Њ' to "Nj", 'О' to "O", 'П' to "P", 'Р' to "R", 'С' to "S",
        'Т' to "T", 'Ћ' to "Ć", 'У' to "U", 'Ф' to "F", 'Х' to "H", 'Ц' to "C", 'Ч' to "Č",
        'Џ' to "Dž", 'Ш' to "Š"
    )

    fun cyrilicToLatin(text: String): String {
        // The builder starts at the input length. That fits text without the two-letter cases, and
        // each lj, nj or dž adds one character beyond it.
        val latin = StringBuilder(text.length)
        // A character missing from the map, such as a Latin letter, a digit or punctuation, falls
        // back to itself through the elvis operator.
        for (c in text) latin.append(letters[c] ?: c)
        return latin.toString()
    }
}
