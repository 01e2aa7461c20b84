package app.survey

import android.icu.text.Transliterator
import android.os.Build

/**
 * The surveyor-name rules shared by the registration panel and the device-info card: the name must be written in
 * Chinese, and the surveyor code (the letters of the collection numbers, "ZS0012") is made from the name's pinyin
 * ("由姓名拼音自动生成，可手动修改", the hint under the code field).
 */
object NameValidator {
    /** Chinese characters only (the middle dot of transliterated minority names "阿依古丽·买买提" allowed), after trimming. */
    @JvmStatic
    fun isChineseName(name: String): Boolean {
        val trimmed = name.trim()
        if (trimmed.isEmpty()) return false
        return trimmed.all { it == '·' || Character.UnicodeScript.of(it.code) == Character.UnicodeScript.HAN }
    }

    /**
     * The surveyor code for a Chinese name: the upper-case first letter of each character's pinyin, "张三" -> "ZS".
     * Characters that are not Chinese are skipped. Empty when nothing is left, or where the platform has no pinyin
     * transliterator (android.icu Transliterator, Android 10+); callers then keep the code they have ("unknown").
     */
    @JvmStatic
    fun normalizeName(name: String): String {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) return ""
        val toLatin = Transliterator.getInstance("Han-Latin; Latin-ASCII")
        val code = StringBuilder()
        for (ch in name.trim()) {
            if (Character.UnicodeScript.of(ch.code) != Character.UnicodeScript.HAN) continue
            val first = toLatin.transliterate(ch.toString()).firstOrNull { it in 'a'..'z' || it in 'A'..'Z' } ?: continue
            code.append(first.uppercaseChar())
        }
        return code.toString()
    }
}
