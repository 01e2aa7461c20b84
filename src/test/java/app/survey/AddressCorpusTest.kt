package app.survey

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.photo.IdAddressCorpusCounter
import app.photo.LabelFormatter
import app.photo.LoadEntryLambda
import app.storage.getConfigDir
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.test.runTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

/**
 * J25: check and correct mailing addresses against the learnt corpus (config/id_address_corpus.json). Saved
 * rights-holder addresses are learnt (IdAddressCorpusCounter); a term seen in 6 saves takes part in corrections
 * (LoadEntryLambda -> AddressCorpus.findCorrections), shown in the dialog "通讯地址建议核对".
 */
@RunWith(RobolectricTestRunner::class)
class AddressCorpusTest {
    private val context: Context get() = ApplicationProvider.getApplicationContext()
    private val corpus get() = File(getConfigDir(), "id_address_corpus.json")
    private val home = "江苏省南京市玄武区孝陵卫街道钟灵村"

    @Before
    fun clearCorpus() {
        getConfigDir().deleteRecursively()
    }

    @Suppress("UNCHECKED_CAST")
    private suspend fun CoroutineScope.run(block: Any) = (block as suspend CoroutineScope.() -> Any?).invoke(this)

    private fun codes(vararg entries: Pair<String, Int>) = entries.map { SurveyorCode(it.first, it.second) }
    private fun List<*>.counts() = map { (it as SurveyorCode).let { c -> c.term to c.count } }

    /** Job: six saves of one address make its terms frequent; a later misspelt address gets the learnt spelling. */
    @Test
    fun savedAddressesAreLearntThenMisspeltOnesCorrected() = runTest {
        val saved = mapOf("rights.0.address" to home, "rights.0.name" to "张三")
        val learnt = (1..6).map { run(IdAddressCorpusCounter(null, context, saved)) }
        assertEquals(listOf(0, 0, 0, 0, 0, 6), learnt) // whole address + 江苏省 南京市 玄武区 孝陵卫街 钟灵村 cross 6
        assertTrue(corpus.readText().contains("{\"term\": \"钟灵村\", \"count\": 6}"))

        val typed = mapOf("rights.1.address" to "江苏省南京市玄武区孝陵卫街道钟零村")
        val fix = run(LoadEntryLambda(typed, context, 1, null)) as AddressFieldCorrection
        assertEquals("rights.1.address", fix.fieldKey)
        assertEquals(home, fix.correctedAddress)
        assertEquals(listOf("钟零村" to "钟灵村", "钟零" to "钟灵"), fix.suggestions)
        @Suppress("UNCHECKED_CAST") // the dialog's "疑似字词：" line joins them with LabelFormatter.PADDED_4
        assertEquals("钟零村→钟灵村，钟零→钟灵", fix.suggestions.joinToString("，", transform = LabelFormatter.PADDED_4 as (Any?) -> String))
        assertNull(run(LoadEntryLambda(typed, context, 0, null)))              // no correction for owner 0
        assertNull(run(LoadEntryLambda(mapOf("rights.0.address" to home), context, null, null)))
    }

    /** Only rights.N.address values of 4..80 characters that hold an address term and are no ID number are learnt;
     *  each save adds 1 per distinct token; only terms crossing 6 in this save are new. */
    @Test
    fun learningRules() {
        val values = mapOf(
            "rights.0.address" to "南京市， 玄武区", "rights.1.address" to "南京市玄武区",
            "rights.2.address" to "320102199001011234", "rights.3.address" to "张三李四", "rights.4.address" to "某区",
            "rights.0.name" to "南京市玄武区",
        )
        val result = AddressCorpus.analyze(codes("南京市" to 5, "玄武区" to 9, "上海市" to 2), values)
        assertEquals(listOf("南京市", "南京市玄武区", "玄武区"), result.learnedTokens)
        assertEquals(listOf("南京市" to 6, "玄武区" to 10, "上海市" to 2, "南京市玄武区" to 1).sortedBy { it.first },
            result.entries.counts().sortedBy { it.first })
        assertEquals(listOf("南京市"), result.newFrequentTerms)           // 玄武区 was frequent before
        assertEquals(listOf("南京市", "玄武区"), result.frequentTerms)
    }

    /** Addresses are normalized (spaces, punctuation, brackets dropped) and cut after each address term; the longer
     *  term wins at one end position, pieces under 2 characters are dropped, a piece also gives its stem. */
    @Test
    fun normalizeAndSplit() {
        assertEquals("北京市朝阳区东", AddressCorpus.normalize(" 北京市, 朝阳区（东）\u3000"))
        assertEquals(listOf("苏州工业园区", "苏州工业园", "江苏省", "江苏"), AddressCorpus.splitAddress("江苏省苏州工业园区"))
        assertEquals(listOf("苏州高新区", "苏州"), AddressCorpus.splitAddress("苏州高新区"))   // 高新区, not 区
        assertEquals(listOf("梧桐树街", "梧桐树"), AddressCorpus.splitAddress("梧桐树街道"))    // 街 cuts; "道" is too short
        assertEquals(listOf("黄山"), AddressCorpus.splitAddress("黄山"))
        assertEquals(emptyList<String>(), AddressCorpus.splitAddress("村"))
    }

    /** Entries merge by normalized term keeping the highest count; short, mostly-digit and non-positive ones drop;
     *  frequent means a count of at least 6. */
    @Test
    fun countsMergeAndThreshold() {
        val merged = AddressCorpus.mergeCounts(codes("北京 市" to 3, "北京市" to 7, "12号楼" to 9, "村" to 9, "新村" to 0, "东村" to 6, "西村" to 5))
        assertEquals(listOf("北京市" to 7, "东村" to 6, "西村" to 5), merged.counts())
        assertEquals(listOf("东村", "北京市"), AddressCorpus.frequentTerms(merged))
    }

    /** The corpus file round-trips through toJson and the entries regex (escapes too); a .bak keeps the old one;
     *  a file with only a terms array gives count-1 entries; an entry without a numeric count is not read. */
    @Test
    fun corpusFilePersistence() {
        AddressCorpus.saveCorpus(corpus, codes("钟灵村" to 6, "王\"家\\庄" to 2)) // quotes normalize away
        val text = corpus.readText()
        assertTrue(text, text.contains("\"minCount\": 6") && text.contains("\"terms\": [\n    \"钟灵村\"\n  ]"))
        assertEquals(listOf("钟灵村" to 6, "王家\\庄" to 2), AddressCorpus.parseEntries(text).counts())

        AddressCorpus.saveCorpus(corpus, codes("钟灵村" to 7))
        assertEquals(text, File(corpus.parentFile, "id_address_corpus.json.bak").readText())
        assertEquals(listOf("钟灵村" to 7), AddressCorpus.parseEntries(corpus.readText()).counts())

        assertEquals(listOf("东村" to 1, "西村" to 1),
            AddressCorpus.parseEntries("{\"terms\": [\"西村\", \"东村\", \"西村\", \" \"], \"entries\": []}").counts())
        corpus.writeText(AddressCorpus.toJson(codes("东村" to 6, "西村" to 5)))
        assertEquals(listOf("东村"), AddressCorpus.loadCorpusTokens(context))
        corpus.writeText("{\"entries\": [{\"term\": \"东村\", \"count\": \"x\"}]}")
        assertEquals(emptyList<String>(), AddressCorpus.loadCorpusTokens(context))
    }

    /** Corrections take the closest known term (ties: the longer one), need tokens of 2+ characters within
     *  max(1, length / 3) edits, replace longer originals first, and read only rights.N.address keys. */
    @Test
    fun correctionRules() {
        val known = listOf("钟灵村", "钟灵新村", "黄山路", "梧桐树街道")
        val fixes = AddressCorpus.findCorrections(known, mapOf<String, String>(
            "rights.2.address" to "钟陵村黄山璐", "rights.0.address" to "梧桐数街道", "rights.1.address" to "钟灵村",
            "rights.3.address" to "钟陵港", "rights.0.phone" to "钟陵村",
        )).map { it as AddressFieldCorrection }
        assertEquals(listOf(0, 2), fixes.map { it.ownerIndex })
        assertEquals("梧桐树街道", fixes[0].correctedAddress)
        assertEquals("钟灵村黄山路", fixes[1].correctedAddress)           // 钟陵港 (2 edits from 钟灵村) is left alone
        // 黄山璐 is one edit from both 黄山路 and 黄山: the longer term wins
        assertEquals(listOf("钟陵村" to "钟灵村", "黄山璐" to "黄山路", "钟陵" to "钟灵"), fixes[1].suggestions)
        assertFalse(AddressCorpus.findCorrections(emptyList<String>(), mapOf("rights.0.address" to "钟陵村")).any())
    }
}
