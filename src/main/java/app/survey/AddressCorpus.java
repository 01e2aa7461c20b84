/*
 * Builds and applies a learned corpus of address words for form values stored under keys of the
 * form rights.N.address. Addresses are normalized by removing whitespace and punctuation, then cut
 * into pieces after known address words. analyze adds 1 to the count of each distinct qualifying
 * piece per call, and terms whose count reaches 6 become the frequent terms. The corpus is a JSON
 * file in the config directory: toJson and saveCorpus write it, and parseEntries and
 * loadCorpusTokens read it. findCorrections compares each address's pieces with known terms and
 * replaces close matches; mergeCounts normalizes the entries passed to toJson, saveCorpus,
 * parseEntries, frequentTerms and analyze.
 */
package app.survey;

import app.core.ResultPredicate;
import app.data.TermMapper;
import app.dxf.ChainedComparator;
import app.storage.StorageUtilsKt;
import app.support.TermPredicate;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.Pair;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Triple;
import kotlin.collections.CollectionsKt;
import kotlin.io.FilesKt;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;
import kotlin.text.Charsets;
import kotlin.text.MatchResult;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

/**
 * Every member is static, so callers use the class as a group of helper functions and need no
 * instance.
 */
public abstract class AddressCorpus {
    /**
     * Matches whole keys such as rights.3.address, with the digits in group 1. Callers turn them
     * into an index with toIntOrNull, so an index too large for an int becomes null and that key
     * is skipped.
     */
    public static final Regex rightsAddressPattern = new Regex("^rights\\.(\\d+)\\.address$");

    /**
     * Address words (administrative units, roads, buildings, institutions) that mark where an
     * address piece ends. They are sorted once at class load with AddressCorpusOrder mode 7;
     * containsAddressTerm tests for them and splitAddress cuts after them.
     */
    public static final List<String> addressTerms = CollectionsKt.sortedWith(CollectionsKt.listOf(new String[]{
            "街道办事处", "村民委员会", "居民委员会", "经济技术开发区", "高新技术产业开发区",
            "公安局", "派出所", "管理局", "办事处", "自治县", "自治州", "县级市", "开发区", "高新区", "工业区", "保税区",
            "学校", "卫生院", "省", "市", "县", "区", "镇", "乡", "村", "组", "屯", "庄", "寨", "营",
            "大队", "小队", "农场", "林场", "路", "街", "巷", "道", "弄", "条", "号", "楼", "幢", "栋",
            "单元", "室", "层", "局", "所", "队", "站", "院", "处", "委", "办", "中心", "厅", "署",
            "小学", "中学", "大学", "学院", "医院", "诊所"}), new AddressCorpusOrder(7));

    /**
     * Returns true as soon as any address word occurs in text as a case-sensitive substring, so
     * one single-character suffix word is enough. An empty text gives false.
     */
    public static final boolean containsAddressTerm(String text) {
        List terms = addressTerms;
        if (!(terms instanceof Collection) || !terms.isEmpty()) {
            Iterator it = terms.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                String term = (String) it.next();
                if (StringsKt.contains(text, term, false)) {
                    return true;
                }
            }
        }
        return false;
    }

    // Matches 11-, 15- and 18-character numeric identifiers.
    public static final boolean isIdNumber(String s) {
        Pattern compile = Pattern.compile("^\\d{11}$");
        if (!compile.matcher(s).matches()) {
            Pattern compile2 = Pattern.compile("^\\d{15}$");
            if (!compile2.matcher(s).matches()) {
                // The 18-character form allows X or x as the last character. Each pattern is
                // compiled on every call, and the three forms are tried in turn; false is returned
                // only when none of them matches.
                Pattern compile3 = Pattern.compile("^\\d{17}[\\dXx]$");
                if (!compile3.matcher(s).matches()) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Counts decimal digits with Character.isDigit, which also accepts digits of other scripts.
     * Text counts as mostly digits when digits make up at least half of it; empty or digit-free
     * text gives false. For example "12ab" gives 2/4 = 0.5 and true, while "1abc" gives 0.25 and
     * false.
     */
    public static final boolean isMostlyDigits(String text) {
        int numberCount = 0;
        for (int i = 0; i < text.length(); i++) {
            if (Character.isDigit(text.charAt(i))) {
                numberCount++;
            }
        }
        if (numberCount == 0) {
            return false;
        }
        if (numberCount == text.length()) {
            return true;
        }
        return ((double) numberCount) / ((double) text.length()) >= 0.5d;
    }

    // Reads the "entries" array; falls back to the "terms" array with a count of 1 per term.
    public static final List parseEntries(String json) {
        List emptyList = CollectionsKt.emptyList();
        // Blank or whitespace-only input returns an empty list before any regex work.
        if (StringsKt.isBlank(json)) {
            return emptyList;
        }
        // Flag 32 is Pattern.DOTALL, so the array may span lines. The lazy group captures up to
        // the first closing bracket after "entries".
        Pattern compile = Pattern.compile("\"entries\"\\s*:\\s*\\[(.*?)]", 32);
        Matcher matcher = compile.matcher(json);
        MatchResult arrayMatch = new Regex(compile).find(json, 0);
        String entryText = arrayMatch != null ? (String) CollectionsKt.getOrNull(arrayMatch.getGroupValues(), 1) : null;
        List entrySource;
        // A missing, empty or blank entries array leaves entrySource empty, which triggers the
        // terms fallback below.
        if (entryText != null && !StringsKt.isBlank(entryText)) {
            // Each entry is one object {"term": "...", "count": N}, as StringKeys.entryToJson writes it.
            entrySource = SequencesKt.toList(SequencesKt.mapNotNull(new Regex("\\{\\s*\"term\"\\s*:\\s*\"((?:\\\\.|[^\"\\\\])*)\"\\s*,\\s*\"count\"\\s*:\\s*(-?\\d+)\\s*}").findAll(entryText, 0), StringKeys.matchToEntry));
        } else {
            entrySource = emptyList;
        }
        // The fallback also runs when an entries array exists but no object in it yields an entry.
        if (entrySource.isEmpty()) {
            List terms = emptyList;
            if (!StringsKt.isBlank(json)) {
                Pattern compile2 = Pattern.compile("\"terms\"\\s*:\\s*\\[(.*?)]", 32);
                Matcher matcher2 = compile2.matcher(json);
                MatchResult termsMatch = new Regex(compile2).find(json, 0);
                if (termsMatch != null) {
                    String termText = (String) CollectionsKt.getOrNull(termsMatch.getGroupValues(), 1);
                    if (termText != null) {
                        // Each quoted string is taken raw, unescaped by StringKeys.unescapeValue,
                        // dropped if blank, deduplicated and then sorted in natural String order.
                        Sequence quotedMatches = new Regex("\"((?:\\\\.|[^\"])*)\"").findAll(termText, 0);
                        Sequence rawValues = SequencesKt.map(quotedMatches, StringKeys.matchToValue);
                        Sequence unescapedValues = SequencesKt.map(rawValues, StringKeys.unescapeValue);
                        Sequence filterSequence = SequencesKt.filter(unescapedValues, StringKeys.isNotBlank);
                        ArrayList arrayList = new ArrayList();
                        Iterator it3 = SequencesKt.distinct(filterSequence).iterator();
                        while (it3.hasNext()) {
                            arrayList.add(it3.next());
                        }
                        if (arrayList.size() > 1) {
                            Collections.sort(arrayList);
                        }
                        Iterator sortedIterator = arrayList.iterator();
                        if (sortedIterator.hasNext()) {
                            Object first = sortedIterator.next();
                            if (!sortedIterator.hasNext()) {
                                terms = CollectionsKt.listOf(first);
                            } else {
                                ArrayList allTerms = new ArrayList();
                                terms = allTerms;
                                allTerms.add(first);
                                while (sortedIterator.hasNext()) {
                                    allTerms.add(sortedIterator.next());
                                }
                            }
                        }
                    }
                }
            }
            // Every fallback term gets count 1. After mergeCounts it survives as an entry but
            // stays below the threshold of 6 that frequentTerms uses.
            ArrayList codes = new ArrayList(CollectionsKt.collectionSizeOrDefault(terms, 10));
            entrySource = codes;
            for (Object term : terms) {
                codes.add(new SurveyorCode((String) term, 1));
            }
        }
        // mergeCounts normalizes terms, drops short or digit-heavy terms and counts of zero or
        // less, and keeps the highest count per term, so duplicate entries in the file collapse
        // into one.
        return mergeCounts(entrySource);
    }

    /**
     * Backslashes are doubled first; if this step ran later, the backslashes added for quotes and
     * control characters would be doubled again. For example the text a"b becomes a\"b. Only these
     * five characters are escaped; other control characters pass through unchanged.
     */
    public static final String escapeJson(String text) {
        String result = text;
        return StringsKt.replace(StringsKt.replace(StringsKt.replace(StringsKt.replace(StringsKt.replace(result, "\\", "\\\\", false), "\"", "\\\"", false), "\n", "\\n", false), "\r", "\\r", false), "\t", "\\t", false);
    }

    public static final String unescapeJson(String text) {
        String result = text;
        return StringsKt.replace(StringsKt.replace(StringsKt.replace(StringsKt.replace(StringsKt.replace(StringsKt.replace(result, "\\\"", "\"", false), "\\\\", "\\", false), "\\/", "/", false), "\\n", "\n", false), "\\r", "\r", false), "\\t", "\t", false);
    }

    /**
     * Serializes merged entries in the layout parseEntries reads. terms lists only terms with
     * count 6 or more, and entries lists every merged entry. A limit of -1 means joinToString
     * never truncates, and an empty list still produces empty terms and entries arrays.
     */
    public static final String toJson(List entries) {
        List merged = mergeCounts(entries);
        String termsLines = CollectionsKt.joinToString(frequentTerms(merged), ",\n", "", "", -1, "...", StringKeys.termToJson);
        String termsBlock = StringsKt.isBlank(termsLines) ? "" : "\n" + termsLines + "\n  ";
        String entryLines = CollectionsKt.joinToString(merged, ",\n", "", "", -1, "...", StringKeys.entryToJson);
        // minCount 6 is the same threshold frequentTerms uses to build the terms array.
        return "{\n  \"version\": 2,\n  \"minCount\": 6,\n  \"terms\": [" + termsBlock + "],\n  \"entries\": ["
                + (!StringsKt.isBlank(entryLines) ? "\n" + entryLines + "\n  " : "")
                + "],\n  \"description\": \"身份证通讯地址学习库，出现次数超过5次后参与纠错\"\n}\n";
    }

    // Writes to a temporary file first, keeps a .bak copy of the old corpus, then swaps the files.
    public static final void saveCorpus(File corpusFile, List codes) {
        // Keeps at most 5000 merged entries: the first 5000 in the order AddressCorpusOrder mode 6
        // gives.
        List limited = CollectionsKt.take(mergeCounts(codes), 5000);
        File parentFile = corpusFile.getParentFile();
        if (parentFile != null) {
            parentFile.mkdirs();
        }
        // If corpusFile has no parent path, its temporary and backup files go into the current
        // directory.
        File parentFile2 = corpusFile.getParentFile();
        if (parentFile2 == null) {
            parentFile2 = new File(".");
        }
        File tmp = new File(parentFile2, corpusFile.getName() + ".tmp");
        // The whole JSON is written to name.tmp beside the target before the existing corpus is
        // touched, so a failed write leaves the old file in place.
        FilesKt.writeText(tmp, toJson(limited), Charsets.UTF_8);
        if (corpusFile.exists()) {
            // A failed backup copy is caught and its failure result dropped, so the save goes on
            // without a .bak file. An existing .bak is overwritten.
            try {
                File parentFile3 = corpusFile.getParentFile();
                if (parentFile3 == null) {
                    parentFile3 = new File(".");
                }
                FilesKt.copyTo(corpusFile, new File(parentFile3, corpusFile.getName() + ".bak"), true, 8192);
            } catch (Throwable e) {
                ResultKt.createFailure(e);
            }
            // The old file is deleted before the rename because File.renameTo is not guaranteed to
            // replace an existing target. If the delete fails, the temporary file is removed and
            // the old corpus stays.
            if (!corpusFile.delete()) {
                tmp.delete();
                throw new IllegalStateException("无法替换地址语料库");
            }
        }
        // If the rename fails after the delete, no corpus file remains at the target. The previous
        // content then exists only in the .bak copy, if that copy succeeded.
        if (!tmp.renameTo(corpusFile)) {
            tmp.delete();
            throw new IllegalStateException("无法写入地址语料库");
        }
    }

    /**
     * An existing file is returned as it is, without checking its content. Otherwise parent
     * directories are created and toJson of an empty list is written as the initial corpus.
     */
    public static final File ensureCorpusFile(Context context, String fileName) {
        File corpusFile = corpusFile(fileName);
        if (corpusFile.exists()) {
            return corpusFile;
        }
        File parentFile = corpusFile.getParentFile();
        if (parentFile != null) {
            parentFile.mkdirs();
        }
        FilesKt.writeText(corpusFile, toJson(CollectionsKt.emptyList()), Charsets.UTF_8);
        return corpusFile;
    }

    /**
     * Resolves fileName inside the directory from StorageUtilsKt.getConfigDir; the file does not
     * have to exist yet.
     */
    public static final File corpusFile(String fileName) {
        return new File(StorageUtilsKt.getConfigDir(), fileName);
    }

    // Suggests corrected addresses by replacing address parts that are not in the known terms.
    public static ArrayList findCorrections(List knownTerms, Map values) {
        ArrayList indexedValues = new ArrayList();
        // Only entries whose key is rights.N.address, with N parsing as an int, are examined. The
        // value is the address text, and the index and key are kept for the result.
        Iterator iterator = values.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            String key = (String) entry.getKey();
            String value = (String) entry.getValue();
            MatchResult match = rightsAddressPattern.matchEntire(key);
            String rightsIndex;
            Integer index;
            if (match != null && (rightsIndex = (String) CollectionsKt.getOrNull(match.getGroupValues(), 1)) != null) {
                index = StringsKt.toIntOrNull(rightsIndex);
            } else {
                index = null;
            }
            Triple triple = null;
            if (index != null) {
                triple = new Triple(index, key, value);
            }
            if (triple != null) {
                indexedValues.add(triple);
            }
        }
        // Addresses are handled in the order AddressCorpusOrder mode 3 gives, and corrections are
        // returned in that same order.
        Iterable orderedValues = CollectionsKt.sortedWith(indexedValues, new AddressCorpusOrder(3));
        ArrayList corrections = new ArrayList();
        for (Object item : orderedValues) {
            Triple triple = (Triple) item;
            int index = ((Number) triple.getFirst()).intValue();
            String key = (String) triple.getSecond();
            String address = (String) triple.getThird();
            // splitAddress normalizes again, so these are normalized pieces of at least two
            // characters.
            Iterable addressParts = splitAddress(normalize(address));
            // The known vocabulary is rebuilt for each address from knownTerms. It holds every
            // normalized term of at least two characters that is not mostly digits, plus the
            // pieces splitAddress cuts from that term.
            LinkedHashSet knownSet = new LinkedHashSet();
            for (Object termItem : knownTerms) {
                String term = normalize((String) termItem);
                if (term.length() >= 2 && !isMostlyDigits(term)) {
                    knownSet.add(term);
                    CollectionsKt.addAll(knownSet, splitAddress(term));
                }
            }
            ArrayList candidates = new ArrayList();
            for (Object candidate : knownSet) {
                String text = (String) candidate;
                if (text.length() >= 2 && !isMostlyDigits(text)) {
                    candidates.add(candidate);
                }
            }
            // The deduplicated known parts are sorted with AddressCorpusOrder mode 10; the set
            // copy gives fast membership tests.
            List knownParts = CollectionsKt.sortedWith(CollectionsKt.distinct(candidates), new AddressCorpusOrder(10));
            Set knownPartSet = CollectionsKt.toSet(knownParts);
            ArrayList matchedParts = new ArrayList();
            for (Object part : addressParts) {
                if (knownPartSet.contains((String) part)) {
                    matchedParts.add(part);
                }
            }
            // Only pieces missing from the vocabulary can be replaced; pieces that match exactly
            // are left alone.
            ArrayList unknownParts = new ArrayList();
            for (Object part : addressParts) {
                if (!knownPartSet.contains((String) part)) {
                    unknownParts.add(part);
                }
            }
            ArrayList found = new ArrayList();
            for (Object part : unknownParts) {
                String inputToken = (String) part;
                Pair correction;
                // For each unknown piece of two or more characters, known parts pass through
                // TermPredicate, are mapped by TermMapper to Pair results, filtered by
                // ResultPredicate and sorted by ChainedComparator over mode 2. The first result is
                // the correction; if none is left, there is no correction.
                if (inputToken.length() >= 2 && !knownParts.isEmpty()) {
                    Sequence knownSequence = CollectionsKt.asSequence(knownParts);
                    TermPredicate termPredicate = new TermPredicate(inputToken);
                    Sequence closeTerms = SequencesKt.filter(knownSequence, termPredicate);
                    TermMapper termMapper = new TermMapper(inputToken);
                    Sequence mapped = SequencesKt.map(closeTerms, termMapper);
                    ResultPredicate resultPredicate = new ResultPredicate();
                    Sequence accepted = SequencesKt.filter(mapped, resultPredicate);
                    AddressCorpusOrder baseOrder = new AddressCorpusOrder(2);
                    ChainedComparator order = new ChainedComparator(baseOrder, 4);
                    ArrayList sorted = (ArrayList) SequencesKt.toCollection(accepted, new ArrayList());
                    CollectionsKt.sortWith(sorted, order);
                    Iterator sortedIterator = sorted.iterator();
                    correction = (Pair) (!sortedIterator.hasNext() ? null : sortedIterator.next());
                } else {
                    correction = null;
                }
                if (correction != null) {
                    found.add(correction);
                }
            }
            // Keeps the first correction for each original text (the Pair's first value), so
            // several pieces with the same original text yield one replacement.
            HashSet seenOriginals = new HashSet();
            ArrayList distinctCorrections = new ArrayList();
            for (Object o : found) {
                if (seenOriginals.add(((Pair) o).getFirst())) {
                    distinctCorrections.add(o);
                }
            }
            // Both the replaced text and the replacement must be at least two characters long.
            ArrayList validCorrections = new ArrayList();
            for (Object o : distinctCorrections) {
                Pair correction = (Pair) o;
                if (((String) correction.getFirst()).length() >= 2 && ((String) correction.getSecond()).length() >= 2) {
                    validCorrections.add(o);
                }
            }
            String corrected = normalize(address);
            HashSet seenValid = new HashSet();
            ArrayList uniqueCorrections = new ArrayList();
            for (Object o : validCorrections) {
                if (seenValid.add(((Pair) o).getFirst())) {
                    uniqueCorrections.add(o);
                }
            }
            // Replacements run in the order of AddressCorpusOrder mode 0, each on the text left by
            // the previous ones, and each replaces every occurrence. For example, the pair (A, B)
            // turns the normalized address xAyA into xByB.
            for (Pair<String, String> correction : (List<Pair<String, String>>) CollectionsKt.sortedWith(uniqueCorrections, new AddressCorpusOrder(0))) {
                corrected = StringsKt.replace(corrected, correction.getFirst(), correction.getSecond(), false);
            }
            AddressFieldCorrection addressCorrection;
            // A result is produced only when some correction qualified and the text actually
            // changed. It holds the original address, the corrected normalized text and
            // validCorrections.
            if (!validCorrections.isEmpty() && !corrected.equals(normalize(address))) {
                addressCorrection = new AddressFieldCorrection(index, key, address, corrected, validCorrections);
            } else {
                addressCorrection = null;
            }
            if (addressCorrection != null) {
                corrections.add(addressCorrection);
            }
        }
        return corrections;
    }

    /**
     * Returns the sorted, distinct terms whose merged count is at least 6; counts 5 and 6 give
     * only the term with 6. The input is merged again, so raw entries can be passed in directly.
     */
    public static List frequentTerms(List entries) {
        Iterable normalized = mergeCounts(entries);
        ArrayList frequent = new ArrayList();
        for (Object element : normalized) {
            if (((SurveyorCode) element).count >= 6) {
                frequent.add(element);
            }
        }
        ArrayList terms = new ArrayList(CollectionsKt.collectionSizeOrDefault(frequent, 10));
        for (Object item : frequent) {
            terms.add(((SurveyorCode) item).term);
        }
        return CollectionsKt.sorted(CollectionsKt.distinct(terms));
    }

    /**
     * Removes every run of whitespace, including the ideographic space U+3000, and of the listed
     * ASCII or full-width punctuation, then trims. For example "A 市, B区" becomes "A市B区". Hyphens,
     * slashes and digits are kept.
     */
    public static final String normalize(String input) {
        Pattern compile = Pattern.compile("[\\s\u3000,，。.;；:：、()（）\\[\\]【】{}<>《》\"“”'‘’]+");
        String replaceAll = compile.matcher(input).replaceAll("");
        return StringsKt.trim((CharSequence) replaceAll).toString();
    }

    // Cuts the address after each address term and collects the pieces.
    public static final List splitAddress(String address) {
        // Normalizes first, so callers may pass raw text; a blank result gives an empty list.
        String normalized = normalize(address);
        List emptyList = CollectionsKt.emptyList();
        if (StringsKt.isBlank(normalized)) {
            return emptyList;
        }
        ArrayList positions = new ArrayList();
        // Records the end index of every non-overlapping occurrence of each address word.
        // Different words may overlap, so a word and a longer word with the same ending both
        // record the same end.
        for (String str : addressTerms) {
            int searchFrom = 0;
            while (searchFrom < normalized.length()) {
                int index = StringsKt.indexOf(normalized, str, searchFrom, false);
                if (index < 0) {
                    break;
                }
                int end = index + str.length();
                searchFrom = end;
                positions.add(new Pair(Integer.valueOf(end), str));
            }
        }
        // If no address word occurs, the whole text becomes one piece when it has at least two
        // characters.
        if (positions.isEmpty()) {
            return normalized.length() >= 2 ? CollectionsKt.listOf(normalized) : emptyList;
        }
        // Cuts are sorted with AddressCorpusOrder mode 8. When a cut has the same end as the
        // previous kept cut, only the longer word is kept, so text ending in 开发区 is cut once with
        // 开发区 rather than 区.
        List sortedPositions = CollectionsKt.sortedWith(positions, new AddressCorpusOrder(8));
        ArrayList uniqueTermCuts = new ArrayList();
        for (Object obj : sortedPositions) {
            Pair pair = (Pair) obj;
            int index2 = ((Number) pair.getFirst()).intValue();
            String term2 = (String) pair.getSecond();
            Pair pair2 = (Pair) CollectionsKt.lastOrNull(uniqueTermCuts);
            if (pair2 != null && ((Number) pair2.getFirst()).intValue() == index2) {
                if (term2.length() > ((String) pair2.getSecond()).length()) {
                    uniqueTermCuts.set(CollectionsKt.getLastIndex(uniqueTermCuts), new Pair(Integer.valueOf(index2), term2));
                }
            } else {
                uniqueTermCuts.add(new Pair(Integer.valueOf(index2), term2));
            }
        }
        // Each piece runs from the previous cut to the current one. A piece of two or more
        // characters is kept, and so is its stem without the address word when that stem also has
        // two or more characters. For example 杭州市西湖区 gives 杭州市, 杭州, 西湖区 and 西湖, and the
        // LinkedHashSet removes duplicates.
        Set parts = new LinkedHashSet();
        int start = 0;
        for (Object obj : uniqueTermCuts) {
            Pair pair3 = (Pair) obj;
            int index3 = ((Number) pair3.getFirst()).intValue();
            String term3 = (String) pair3.getSecond();
            String piece = normalized.substring(start, index3);
            if (piece.length() >= 2) {
                parts.add(piece);
                if (StringsKt.endsWith(piece, term3, false)) {
                    String withoutSuffix = StringsKt.removeSuffix(piece, term3);
                    if (withoutSuffix.length() >= 2) {
                        parts.add(withoutSuffix);
                    }
                }
            }
            // start moves on even past a dropped one-character piece, so that character is not
            // added to the next piece.
            start = index3;
        }
        // Text after the last address word becomes a piece of its own if it has at least two
        // characters.
        if (start < normalized.length()) {
            String tail = normalized.substring(start);
            if (tail.length() >= 2) {
                parts.add(tail);
            }
        }
        // If every piece was too short, the whole normalized text is used instead; the final order
        // comes from AddressCorpusOrder mode 9.
        if (parts.isEmpty() && normalized.length() >= 2) {
            parts.add(normalized);
        }
        return CollectionsKt.sortedWith(parts, new AddressCorpusOrder(9));
    }

    // Normalizes terms and keeps the highest count for each term.
    public static final List mergeCounts(List entries) {
        // Drops entries whose normalized term is shorter than two characters or mostly digits, and
        // entries with a count of zero or less.
        ArrayList grouped = new ArrayList();
        for (Object item : entries) {
            SurveyorCode surveyorCode = (SurveyorCode) item;
            String term = normalize(surveyorCode.term);
            Pair pair;
            int count;
            if (term.length() >= 2 && !isMostlyDigits(term) && (count = surveyorCode.count) > 0) {
                Integer valueOf = Integer.valueOf(count);
                pair = new Pair(term, valueOf);
            } else {
                pair = null;
            }
            if (pair != null) {
                grouped.add(pair);
            }
        }
        // Groups counts by normalized term in first-seen order, so terms that differ only in
        // removed punctuation or spaces fall together.
        LinkedHashMap countsByTerm = new LinkedHashMap();
        for (Object item : grouped) {
            Pair pair2 = (Pair) item;
            String str = (String) pair2.getFirst();
            Object counts = countsByTerm.get(str);
            if (counts == null) {
                counts = new ArrayList();
                countsByTerm.put(str, counts);
            }
            ((List) counts).add(Integer.valueOf(((Number) pair2.getSecond()).intValue()));
        }
        ArrayList merged = new ArrayList(countsByTerm.size());
        for (Object item : countsByTerm.entrySet()) {
            Map.Entry entry = (Map.Entry) item;
            // The highest count wins rather than the sum: ("AB市", 3) and ("AB 市", 7) merge to
            // ("AB市", 7).
            Integer maxCount = (Integer) CollectionsKt.maxOrNull((Iterable<Integer>) entry.getValue());
            int count = maxCount != null ? maxCount.intValue() : 0;
            merged.add(new SurveyorCode((String) entry.getKey(), count));
        }
        ArrayList positive = new ArrayList();
        for (Object element : merged) {
            if (((SurveyorCode) element).count > 0) {
                positive.add(element);
            }
        }
        // The result is sorted with AddressCorpusOrder mode 6; saveCorpus keeps the first 5000 in
        // this order.
        return CollectionsKt.sortedWith(positive, new AddressCorpusOrder(6));
    }

    /**
     * Updates corpus counts from one set of form values and reports which terms are frequent now;
     * no file is written here.
     */
    public static CorpusAnalysis analyze(List codes, Map values) {
        List mergeCounts = mergeCounts(codes);
        // Frequent terms before the update, used at the end to pick out newly frequent terms.
        Set knownTerms = CollectionsKt.toSet(frequentTerms(mergeCounts));
        // Term-to-count map seeded from the merged corpus. The LinkedHashMap keeps corpus order
        // and adds new tokens after it.
        LinkedHashMap counts = new LinkedHashMap();
        for (Object item : mergeCounts) {
            SurveyorCode surveyorCode = (SurveyorCode) item;
            counts.put(surveyorCode.term, surveyorCode.count);
        }
        ArrayList indexedValues = new ArrayList();
        // Uses the same rights.N.address key filter as findCorrections but keeps only the values,
        // ordered by AddressCorpusOrder mode 1.
        for (Object item : values.entrySet()) {
            Map.Entry entry = (Map.Entry) item;
            String key = (String) entry.getKey();
            String value = (String) entry.getValue();
            MatchResult match = rightsAddressPattern.matchEntire(key);
            Pair pair = null;
            String rightsIndex;
            Integer index;
            if (match != null && (rightsIndex = (String) CollectionsKt.getOrNull(match.getGroupValues(), 1)) != null) {
                index = StringsKt.toIntOrNull(rightsIndex);
            } else {
                index = null;
            }
            if (index != null) {
                pair = new Pair(index, value);
            }
            if (pair != null) {
                indexedValues.add(pair);
            }
        }
        Iterable orderedValues = CollectionsKt.sortedWith(indexedValues, new AddressCorpusOrder(1));
        ArrayList addresses = new ArrayList(CollectionsKt.collectionSizeOrDefault(orderedValues, 10));
        for (Object item : orderedValues) {
            addresses.add((String) ((Pair) item).getSecond());
        }
        ArrayList tokens = new ArrayList();
        for (Object item : addresses) {
            String address = (String) item;
            String value = normalize(address);
            int length = value.length();
            List listOf;
            // An address is learned only when its normalized length is 4 to 80 characters, it is
            // neither mostly digits nor an ID number, and it contains an address word. Otherwise
            // it adds nothing.
            if (4 <= length && length < 81 && !isMostlyDigits(value) && !isIdNumber(value) && containsAddressTerm(value)) {
                // Candidates are the full address plus its pieces of 2 to 40 characters that pass
                // the same checks. The LinkedHashSet drops a piece equal to the whole address.
                Collection candidates = new LinkedHashSet();
                candidates.add(value);
                Iterable splitParts = splitAddress(value);
                ArrayList acceptedParts = new ArrayList();
                for (Object element : splitParts) {
                    String part = (String) element;
                    int partLength = part.length();
                    if (2 <= partLength && partLength < 41 && !isMostlyDigits(part) && !isIdNumber(part) && containsAddressTerm(part)) {
                        acceptedParts.add(element);
                    }
                }
                for (Object element : acceptedParts) {
                    candidates.add((String) element);
                }
                listOf = CollectionsKt.toList(candidates);
            } else {
                listOf = CollectionsKt.emptyList();
            }
            CollectionsKt.addAll(tokens, listOf);
        }
        // Tokens are deduplicated across all addresses, so a token seen in several addresses in
        // one call still gains only 1. For example, a token at count 5 reaches 6 after one call
        // and becomes frequent.
        List distinctTokens = CollectionsKt.sorted(CollectionsKt.distinct(tokens));
        for (Object item : distinctTokens) {
            String token = (String) item;
            Integer num = (Integer) counts.get(token);
            if (num == null) {
                num = 0;
            }
            counts.put(token, num.intValue() + 1);
        }
        ArrayList updatedCodes = new ArrayList(counts.size());
        for (Object item : counts.entrySet()) {
            Map.Entry entry = (Map.Entry) item;
            String key = (String) entry.getKey();
            int count = ((Number) entry.getValue()).intValue();
            updatedCodes.add(new SurveyorCode(key, count));
        }
        // Merging again normalizes terms and drops counts of zero or less. The codes are then
        // sorted by ChainedComparator over mode 4, cut to 5000 and sorted again with mode 5.
        List mergedCodes = mergeCounts(updatedCodes);
        AddressCorpusOrder baseOrder = new AddressCorpusOrder(4);
        List sortedCodes = CollectionsKt.sortedWith(CollectionsKt.take(CollectionsKt.sortedWith(mergedCodes, new ChainedComparator(baseOrder, 5)), 5000), new AddressCorpusOrder(5));
        List filteredTerms = frequentTerms(sortedCodes);
        // Suggested terms are those frequent after the update but not before, in natural order.
        ArrayList newTerms = new ArrayList();
        Iterator it = filteredTerms.iterator();
        while (it.hasNext()) {
            Object term = it.next();
            if (!knownTerms.contains((String) term)) {
                newTerms.add(term);
            }
        }
        List suggestedTerms = CollectionsKt.sorted(newTerms);
        // Returns the frequent terms, the newly frequent ones, the trimmed updated codes and the
        // distinct tokens found in this call.
        return new CorpusAnalysis(filteredTerms, suggestedTerms, sortedCodes, distinctTokens);
    }

    /**
     * Reads frequent terms from id_address_corpus.json in the config directory, first creating an
     * empty corpus if the file is missing. Any exception during creation or reading yields an
     * empty list instead of being thrown.
     */
    public static List loadCorpusTokens(Context context) {
        Object emptyList = CollectionsKt.emptyList();
        Object loaded;
        try {
            ensureCorpusFile(context, "id_address_corpus.json");
            File file = corpusFile("id_address_corpus.json");
            Object terms;
            try {
                if (!file.exists()) {
                    terms = emptyList;
                } else {
                    // Removes a leading byte order mark (U+FEFF) before parsing, then keeps only
                    // terms with count 6 or more.
                    terms = frequentTerms(parseEntries(StringsKt.removePrefix(FilesKt.readText(file, Charsets.UTF_8), "\ufeff")));
                }
            } catch (Throwable e) {
                terms = ResultKt.createFailure(e);
            }
            loaded = (List) (terms instanceof Result.Failure ? emptyList : terms);
        } catch (Throwable e) {
            loaded = ResultKt.createFailure(e);
        }
        // At both levels a Result.Failure is replaced by the empty list.
        Iterable corpusTerms = (List) (!(loaded instanceof Result.Failure) ? loaded : emptyList);
        // Terms are normalized and filtered again, so the returned list is sorted and distinct and
        // holds only terms of two or more characters that are not mostly digits.
        ArrayList normalizedTerms = new ArrayList(CollectionsKt.collectionSizeOrDefault(corpusTerms, 10));
        for (Object term : corpusTerms) {
            normalizedTerms.add(normalize((String) term));
        }
        ArrayList filtered = new ArrayList();
        for (Object element : normalizedTerms) {
            String term = (String) element;
            if (term.length() >= 2 && !isMostlyDigits(term)) {
                filtered.add(element);
            }
        }
        return CollectionsKt.sorted(CollectionsKt.distinct(filtered));
    }
}
