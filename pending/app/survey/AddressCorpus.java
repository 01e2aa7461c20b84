package app.survey;

import app.common.ErrorMessages;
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

public abstract class AddressCorpus {
    public static final c2.g_2 rightsAddressPattern = new c2.g_2("^rights\\.(\\d+)\\.address$");

    public static final List<String> addressTerms = H1.o_2.n1(H1.p_2.I0(new String[]{
            "街道办事处", "村民委员会", "居民委员会", "经济技术开发区", "高新技术产业开发区",
            "公安局", "派出所", "管理局", "办事处", "自治县", "自治州", "县级市", "开发区", "高新区", "工业区", "保税区",
            "学校", "卫生院", "省", "市", "县", "区", "镇", "乡", "村", "组", "屯", "庄", "寨", "营",
            "大队", "小队", "农场", "林场", "路", "街", "巷", "道", "弄", "条", "号", "楼", "幢", "栋",
            "单元", "室", "层", "局", "所", "队", "站", "院", "处", "委", "办", "中心", "厅", "署",
            "小学", "中学", "大学", "学院", "医院", "诊所"}), new BoundingBox(7));

    public static final boolean containsAddressTerm(String text) {
        List terms = addressTerms;
        // An empty term list matches nothing.
        if (!(terms instanceof Collection) || !terms.isEmpty()) {
            Iterator it = terms.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                String term = (String) it.next();
                if (c2.j_2.T0(text, term, false)) {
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
                // In the 18-character form, the last character may be a digit, X or x.
                Pattern compile3 = Pattern.compile("^\\d{17}[\\dXx]$");
                if (!compile3.matcher(s).matches()) {
                    return false;
                }
            }
        }
        return true;
    }

    public static final boolean isMostlyDigits(String text) {
        int numberCount = 0;
        for (int i = 0; i < text.length(); i++) {
            if (Character.isDigit(text.charAt(i))) {
                numberCount++;
            }
        }
        // Text without any digit, including the empty string, is never mostly digits.
        if (numberCount == 0) {
            return false;
        }
        if (numberCount == text.length()) {
            return true;
        }
        // Half the characters being digits is enough. For example, "12ab" gives 2/4 = 0.5, which
        // is true, while "1abc" gives 0.25, which is false.
        return ((double) numberCount) / ((double) text.length()) >= 0.5d;
    }

    // Reads the "entries" array; falls back to the "terms" array with a count of 1 per term.
    public static final List parseEntries(String json) {
        List emptyList = H1.w_2.a;
        if (c2.r_2.O0(json)) {
            return emptyList;
        }
        // Flag 32 is Pattern.DOTALL, so the array may span lines. The lazy match ends the array
        // text at the first ']' after the opening bracket.
        Pattern compile = Pattern.compile("\"entries\"\\s*:\\s*\\[(.*?)]", 32);
        Matcher matcher = compile.matcher(json);
        c2.e_2 arrayMatch = SurveyRecordUtils.findMatch(matcher, 0, json);
        String entryText = arrayMatch != null ? (String) H1.o_2.c1(1, arrayMatch.a()) : null;
        List entrySource;
        if (entryText != null && !c2.r_2.O0(entryText)) {
            entrySource = b2.i_2.K(b2.i_2.J(c2.g_2.a(new c2.g_2(), entryText), StringKeys.matchToEntry));
        } else {
            entrySource = emptyList;
        }
        // The terms array is consulted only when the entries array is missing, empty or yields no
        // entries.
        if (entrySource.isEmpty()) {
            List terms = emptyList;
            if (!c2.r_2.O0(json)) {
                Pattern compile2 = Pattern.compile("\"terms\"\\s*:\\s*\\[(.*?)]", 32);
                Matcher matcher2 = compile2.matcher(json);
                c2.e_2 termsMatch = SurveyRecordUtils.findMatch(matcher2, 0, json);
                if (termsMatch != null) {
                    String termText = (String) H1.o_2.c1(1, termsMatch.a());
                    if (termText != null) {
                        b2.f_2 quotedMatches = c2.g_2.a(new c2.g_2("\"((?:\\\\.|[^\"])*)\""), termText);
                        b2.f_2 rawValues = new b2.f_2(quotedMatches, StringKeys.matchToValue);
                        b2.f_2 unescapedValues = new b2.f_2(rawValues, StringKeys.unescapeValue);
                        b2.e_2 filterSequence = new b2.e_2(unescapedValues, true, StringKeys.isNotBlank);
                        ArrayList arrayList = new ArrayList();
                        Iterator it3 = new b2.b_2(new b2.d(filterSequence));
                        while (it3.hasNext()) {
                            arrayList.add(it3.next());
                        }
                        if (arrayList.size() > 1) {
                            // Terms are put into natural string order before becoming entries.
                            Collections.sort(arrayList);
                        }
                        Iterator sortedIterator = arrayList.iterator();
                        if (sortedIterator.hasNext()) {
                            Object first = sortedIterator.next();
                            if (!sortedIterator.hasNext()) {
                                terms = a.a_2.t0(first);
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
            ArrayList codes = new ArrayList(H1.q_2.O0(terms, 10));
            entrySource = codes;
            for (Object term : terms) {
                // Terms from the fallback array all get a count of 1. A file with only a terms
                // array therefore yields no frequent terms until the counts are raised to 6.
                codes.add(new SurveyorCode((String) term, 1));
            }
        }
        return mergeCounts(entrySource);
    }

    public static final String escapeJson(String text) {
        String result = text;
        return c2.r_2.R0(c2.r_2.R0(c2.r_2.R0(c2.r_2.R0(c2.r_2.R0(result, "\\", "\\\\"), "\"", "\\\""), "\n", "\\n"), "\r", "\\r"), "\t", "\\t");
    }

    public static final String unescapeJson(String text) {
        String result = text;
        return c2.r_2.R0(c2.r_2.R0(c2.r_2.R0(c2.r_2.R0(c2.r_2.R0(c2.r_2.R0(result, "\\\"", "\""), "\\\\", "\\"), "\\/", "/"), "\\n", "\n"), "\\r", "\r"), "\\t", "\t");
    }

    public static final String toJson(List entries) {
        List merged = mergeCounts(entries);
        String termsLines = H1.o_2.f1(frequentTerms(merged), ",\n", null, null, StringKeys.termToJson, 30);
        String termsBlock = c2.r_2.O0(termsLines) ? "" : ErrorMessages.concat("\n", termsLines, "\n  ");
        String entryLines = H1.o_2.f1(merged, ",\n", null, null, StringKeys.entryToJson, 30);
        // The literal minCount of 6 and the description's "more than 5 times" must stay in step
        // with the count >= 6 test in frequentTerms. The terms array written here is derived from
        // the counts, not stored separately.
        return "{\n  \"version\": 2,\n  \"minCount\": 6,\n  \"terms\": [" + termsBlock + "],\n  \"entries\": ["
                + (!c2.r_2.O0(entryLines) ? ErrorMessages.concat("\n", entryLines, "\n  ") : "")
                + "],\n  \"description\": \"身份证通讯地址学习库，出现次数超过5次后参与纠错\"\n}\n";
    }

    // Writes to a temporary file first, keeps a .bak copy of the old corpus, then swaps the files.
    public static final void saveCorpus(File corpusFile, List codes) {
        List limited = H1.o_2.p1(5000, mergeCounts(codes));
        File parentFile = corpusFile.getParentFile();
        if (parentFile != null) {
            parentFile.mkdirs();
        }
        // A bare file name has no parent directory, so the temporary and backup files then go in
        // the current directory.
        File parentFile2 = corpusFile.getParentFile();
        if (parentFile2 == null) {
            parentFile2 = new File(".");
        }
        File tmp = new File(parentFile2, corpusFile.getName() + ".tmp");
        // The full new content is written to the temporary file before the existing corpus is
        // touched.
        R1.l_2.d0(tmp, toJson(limited), c2.a_2.a);
        if (corpusFile.exists()) {
            try {
                File parentFile3 = corpusFile.getParentFile();
                if (parentFile3 == null) {
                    parentFile3 = new File(".");
                }
                // A failed backup copy is caught, and the save still goes on to replace the
                // corpus.
                R1.l_2.X(corpusFile, new File(parentFile3, corpusFile.getName() + ".bak"), true);
            } catch (Throwable e) {
                a.a_2.d0(e);
            }
            // renameTo does not reliably replace an existing file, so the old corpus is deleted
            // first. If the delete fails, the temporary file is removed and the old corpus stays
            // in place.
            if (!corpusFile.delete()) {
                tmp.delete();
                throw new IllegalStateException("无法替换地址语料库");
            }
        }
        // By this point any previous corpus is already deleted. If the rename fails, the .bak copy
        // is what remains of it.
        if (!tmp.renameTo(corpusFile)) {
            tmp.delete();
            throw new IllegalStateException("无法写入地址语料库");
        }
    }

    public static final File ensureCorpusFile(Context context, String fileName) {
        File corpusFile = corpusFile(fileName);
        if (corpusFile.exists()) {
            return corpusFile;
        }
        File parentFile = corpusFile.getParentFile();
        if (parentFile != null) {
            parentFile.mkdirs();
        }
        // A missing corpus is created with empty terms and entries arrays. An existing file is
        // never overwritten here.
        R1.l_2.d0(corpusFile, toJson(H1.w_2.a), c2.a_2.a);
        return corpusFile;
    }

    public static final File corpusFile(String fileName) {
        return new File(StorageUtilsKt.getConfigDir(), fileName);
    }

    // Suggests corrected addresses by replacing address parts that are not in the known terms.
    public static ArrayList findCorrections(List knownTerms, Map values) {
        ArrayList indexedValues = new ArrayList();
        Iterator iterator = values.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            String key = (String) entry.getKey();
            String value = (String) entry.getValue();
            c2.e_2 match = rightsAddressPattern.b(key);
            String rightsIndex;
            Integer index;
            // Only keys of the form rights.N.address produce an index. All other keys are skipped.
            if (match != null && (rightsIndex = (String) H1.o_2.c1(1, match.a())) != null) {
                index = c2.q_2.K0(rightsIndex);
            } else {
                index = null;
            }
            G1.l_2 triple = null;
            if (index != null) {
                triple = new G1.l_2(index, key, value);
            }
            if (triple != null) {
                indexedValues.add(triple);
            }
        }
        Iterable orderedValues = H1.o_2.n1(indexedValues, new BoundingBox(3));
        ArrayList corrections = new ArrayList();
        for (Object item : orderedValues) {
            G1.l_2 triple = (G1.l_2) item;
            int index = ((Number) triple.a).intValue();
            String key = (String) triple.b;
            String address = (String) triple.c;
            Iterable addressParts = splitAddress(normalize(address));
            LinkedHashSet knownSet = new LinkedHashSet();
            for (Object termItem : knownTerms) {
                String term = normalize((String) termItem);
                if (term.length() >= 2 && !isMostlyDigits(term)) {
                    knownSet.add(term);
                    // The split pieces of each known term are added as well. Terms shorter than 2
                    // characters or mostly digits add nothing.
                    H1.u_2.R0(splitAddress(term), knownSet);
                }
            }
            ArrayList candidates = new ArrayList();
            for (Object candidate : knownSet) {
                String text = (String) candidate;
                // This check is repeated because pieces added from splitAddress were not tested
                // for being mostly digits.
                if (text.length() >= 2 && !isMostlyDigits(text)) {
                    candidates.add(candidate);
                }
            }
            List knownParts = H1.o_2.n1(H1.o_2.W0(candidates), new BoundingBox(10));
            Set knownPartSet = H1.o_2.u1(knownParts);
            ArrayList matchedParts = new ArrayList();
            for (Object part : addressParts) {
                if (knownPartSet.contains((String) part)) {
                    matchedParts.add(part);
                }
            }
            ArrayList unknownParts = new ArrayList();
            for (Object part : addressParts) {
                if (!knownPartSet.contains((String) part)) {
                    unknownParts.add(part);
                }
            }
            ArrayList found = new ArrayList();
            for (Object part : unknownParts) {
                String inputToken = (String) part;
                TokenCorrection correction;
                // Tokens shorter than 2 characters, or an empty known-part list, produce no
                // correction.
                if (inputToken.length() >= 2 && !knownParts.isEmpty()) {
                    H1.n_2 knownSequence = H1.o_2.T0(knownParts);
                    TermPredicate termPredicate = new TermPredicate(1, 3, inputToken);
                    b2.e_2 closeTerms = new b2.e_2(knownSequence, true, termPredicate);
                    TermMapper termMapper = new TermMapper(inputToken, 7);
                    b2.f_2 mapped = new b2.f_2(closeTerms, termMapper);
                    ResultPredicate resultPredicate = new ResultPredicate(1, 2);
                    b2.e_2 accepted = new b2.e_2(mapped, true, resultPredicate);
                    BoundingBox baseOrder = new BoundingBox(2);
                    ChainedComparator order = new ChainedComparator(baseOrder, 4);
                    ArrayList sorted = b2.i_2.L(accepted);
                    H1.t_2.Q0(sorted, order);
                    Iterator sortedIterator = sorted.iterator();
                    // Only the first candidate in the sorted order is used; with no candidates the
                    // token is left unchanged.
                    correction = (TokenCorrection) (!sortedIterator.hasNext() ? null : sortedIterator.next());
                } else {
                    correction = null;
                }
                if (correction != null) {
                    found.add(correction);
                }
            }
            HashSet seenOriginals = new HashSet();
            ArrayList distinctCorrections = new ArrayList();
            for (Object o : found) {
                // Only the first correction for each original token is kept.
                if (seenOriginals.add(((TokenCorrection) o).original)) {
                    distinctCorrections.add(o);
                }
            }
            ArrayList validCorrections = new ArrayList();
            for (Object o : distinctCorrections) {
                TokenCorrection correction = (TokenCorrection) o;
                // Both the original and the replacement must have at least 2 characters.
                if (correction.original.length() >= 2 && correction.replacement.length() >= 2) {
                    validCorrections.add(o);
                }
            }
            String corrected = normalize(address);
            HashSet seenValid = new HashSet();
            ArrayList uniqueCorrections = new ArrayList();
            for (Object o : validCorrections) {
                if (seenValid.add(((TokenCorrection) o).original)) {
                    uniqueCorrections.add(o);
                }
            }
            for (TokenCorrection correction : (List<TokenCorrection>) H1.o_2.n1(uniqueCorrections, new BoundingBox(0))) {
                corrected = c2.r_2.R0(corrected, correction.original, correction.replacement);
            }
            AddressCorrection addressCorrection;
            // A result is reported only when some correction applied and the corrected text
            // differs from the normalized address.
            if (!validCorrections.isEmpty() && !corrected.equals(normalize(address))) {
                addressCorrection = new AddressCorrection(index, key, address, corrected, validCorrections);
            } else {
                addressCorrection = null;
            }
            if (addressCorrection != null) {
                corrections.add(addressCorrection);
            }
        }
        return corrections;
    }

    public static List frequentTerms(List entries) {
        Iterable normalized = mergeCounts(entries);
        ArrayList frequent = new ArrayList();
        for (Object element : normalized) {
            // Only terms seen at least 6 times count as frequent. Corrections and suggestions rely
            // on this same threshold, and toJson writes it out as minCount.
            if (((SurveyorCode) element).count >= 6) {
                frequent.add(element);
            }
        }
        ArrayList terms = new ArrayList(H1.q_2.O0(frequent, 10));
        for (Object item : frequent) {
            terms.add(((SurveyorCode) item).term);
        }
        return H1.o_2.m1(H1.o_2.W0(terms));
    }

    public static final String normalize(String input) {
        // Runs of whitespace (including U+3000), ASCII and full-width punctuation, brackets and
        // quotes are removed. This regex step turns "北京市, 朝阳区（东）" into 北京市朝阳区东.
        Pattern compile = Pattern.compile("[\\s\u3000,，。.;；:：、()（）\\[\\]【】{}<>《》\"“”'‘’]+");
        String replaceAll = compile.matcher(input).replaceAll("");
        return c2.j_2.m1(replaceAll).toString();
    }

    // Cuts the address after each address term and collects the pieces.
    public static final List splitAddress(String address) {
        String normalized = normalize(address);
        List emptyList = H1.w_2.a;
        if (c2.r_2.O0(normalized)) {
            return emptyList;
        }
        ArrayList positions = new ArrayList();
        for (String str : addressTerms) {
            int searchFrom = 0;
            while (searchFrom < normalized.length()) {
                int index = c2.j_2.Z0(normalized, str, searchFrom, false, 4);
                if (index < 0) {
                    break;
                }
                int end = index + str.length();
                // Searching resumes after the end of each hit, so overlapping repeats of one term
                // are not recorded twice.
                searchFrom = end;
                positions.add(new G1.g_2(Integer.valueOf(end), str));
            }
        }
        if (positions.isEmpty()) {
            // With no address term in the text, the whole normalized text is the only part,
            // provided it has at least 2 characters.
            return normalized.length() >= 2 ? a.a_2.t0(normalized) : emptyList;
        }
        List sortedPositions = H1.o_2.n1(positions, new BoundingBox(8));
        ArrayList uniqueTermCuts = new ArrayList();
        for (Object obj : sortedPositions) {
            G1.g_2 pair = (G1.g_2) obj;
            int index2 = ((Number) pair.a).intValue();
            String term2 = (String) pair.b;
            G1.g_2 pair2 = (G1.g_2) H1.o_2.h1(uniqueTermCuts);
            // A cut ending at the same position as the previous cut replaces it only if its term
            // is longer. For example, 开发区 wins over 区 when both end at the same position.
            if (pair2 != null && ((Number) pair2.a).intValue() == index2) {
                if (term2.length() > ((String) pair2.b).length()) {
                    uniqueTermCuts.set(H1.p_2.H0(uniqueTermCuts), new G1.g_2(Integer.valueOf(index2), term2));
                }
            } else {
                uniqueTermCuts.add(new G1.g_2(Integer.valueOf(index2), term2));
            }
        }
        Set parts = new LinkedHashSet();
        int start = 0;
        for (Object obj : uniqueTermCuts) {
            G1.g_2 pair3 = (G1.g_2) obj;
            int index3 = ((Number) pair3.a).intValue();
            String term3 = (String) pair3.b;
            // Each piece runs from the previous cut to this one. A piece shorter than 2 characters
            // is dropped, but start still moves past it, so its text is not carried into the next
            // piece. For example, 北京市朝阳区 gives 北京市 (0..3) and 朝阳区 (3..6).
            String piece = normalized.substring(start, index3);
            if (piece.length() >= 2) {
                parts.add(piece);
                if (c2.r_2.M0(piece, term3, false)) {
                    String withoutSuffix = c2.j_2.g1(piece, term3);
                    if (withoutSuffix.length() >= 2) {
                        parts.add(withoutSuffix);
                    }
                }
            }
            start = index3;
        }
        // Text after the last cut is kept as its own part when it has at least 2 characters.
        if (start < normalized.length()) {
            String tail = normalized.substring(start);
            if (tail.length() >= 2) {
                parts.add(tail);
            }
        }
        if (parts.isEmpty() && normalized.length() >= 2) {
            parts.add(normalized);
        }
        return H1.o_2.n1(parts, new BoundingBox(9));
    }

    // Normalizes terms and keeps the highest count for each term.
    public static final List mergeCounts(List entries) {
        ArrayList grouped = new ArrayList();
        for (Object item : entries) {
            SurveyorCode surveyorCode = (SurveyorCode) item;
            String term = normalize(surveyorCode.term);
            G1.g_2 pair;
            int count;
            // Entries are dropped when the normalized term is shorter than 2 characters, is mostly
            // digits, or has a count of 0 or less. Spellings that normalize alike, such as "北京 市"
            // and 北京市, share one key.
            if (term.length() >= 2 && !isMostlyDigits(term) && (count = surveyorCode.count) > 0) {
                Integer valueOf = Integer.valueOf(count);
                pair = new G1.g_2(term, valueOf);
            } else {
                pair = null;
            }
            if (pair != null) {
                grouped.add(pair);
            }
        }
        LinkedHashMap countsByTerm = new LinkedHashMap();
        for (Object item : grouped) {
            G1.g_2 pair2 = (G1.g_2) item;
            String str = (String) pair2.a;
            Object counts = countsByTerm.get(str);
            if (counts == null) {
                counts = new ArrayList();
                countsByTerm.put(str, counts);
            }
            ((List) counts).add(Integer.valueOf(((Number) pair2.b).intValue()));
        }
        ArrayList merged = new ArrayList(countsByTerm.size());
        for (Object item : countsByTerm.entrySet()) {
            Map.Entry entry = (Map.Entry) item;
            Integer maxCount = (Integer) H1.o_2.i1((List) entry.getValue());
            // A missing maximum falls back to 0, and such entries are removed by the count > 0
            // filter below.
            int count = maxCount != null ? maxCount.intValue() : 0;
            merged.add(new SurveyorCode((String) entry.getKey(), count));
        }
        ArrayList positive = new ArrayList();
        for (Object element : merged) {
            if (((SurveyorCode) element).count > 0) {
                positive.add(element);
            }
        }
        return H1.o_2.n1(positive, new BoundingBox(6));
    }

    public static RuntimeAggregate analyze(List codes, Map values) {
        List mergeCounts = mergeCounts(codes);
        // These are the terms already frequent before this run's addresses are counted. They are
        // used below to report only terms that newly cross the threshold.
        Set knownTerms = H1.o_2.u1(frequentTerms(mergeCounts));
        LinkedHashMap counts = new LinkedHashMap();
        for (Object item : mergeCounts) {
            SurveyorCode surveyorCode = (SurveyorCode) item;
            counts.put(surveyorCode.term, surveyorCode.count);
        }
        ArrayList indexedValues = new ArrayList();
        for (Object item : values.entrySet()) {
            Map.Entry entry = (Map.Entry) item;
            String key = (String) entry.getKey();
            String value = (String) entry.getValue();
            c2.e_2 match = rightsAddressPattern.b(key);
            G1.g_2 pair = null;
            String rightsIndex;
            Integer index;
            // Only keys of the form rights.N.address contribute addresses. All other keys are
            // ignored.
            if (match != null && (rightsIndex = (String) H1.o_2.c1(1, match.a())) != null) {
                index = c2.q_2.K0(rightsIndex);
            } else {
                index = null;
            }
            if (index != null) {
                pair = new G1.g_2(index, value);
            }
            if (pair != null) {
                indexedValues.add(pair);
            }
        }
        Iterable orderedValues = H1.o_2.n1(indexedValues, new BoundingBox(1));
        ArrayList addresses = new ArrayList(H1.q_2.O0(orderedValues, 10));
        for (Object item : orderedValues) {
            addresses.add((String) ((G1.g_2) item).b);
        }
        ArrayList tokens = new ArrayList();
        for (Object item : addresses) {
            String address = (String) item;
            String value = normalize(address);
            int length = value.length();
            List listOf;
            // A whole address is used only when its normalized length is 4 to 80 and it is not
            // mostly digits or an ID number. It must also contain at least one address term.
            if (4 <= length && length < 81 && !isMostlyDigits(value) && !isIdNumber(value) && containsAddressTerm(value)) {
                Collection candidates = new LinkedHashSet();
                candidates.add(value);
                Iterable splitParts = splitAddress(value);
                ArrayList acceptedParts = new ArrayList();
                for (Object element : splitParts) {
                    String part = (String) element;
                    int partLength = part.length();
                    // Split parts face the same tests but with a length of 2 to 40.
                    if (2 <= partLength && partLength < 41 && !isMostlyDigits(part) && !isIdNumber(part) && containsAddressTerm(part)) {
                        acceptedParts.add(element);
                    }
                }
                for (Object element : acceptedParts) {
                    candidates.add((String) element);
                }
                listOf = H1.o_2.r1(candidates);
            } else {
                listOf = H1.w_2.a;
            }
            H1.u_2.R0(listOf, tokens);
        }
        List distinctTokens = H1.o_2.m1(H1.o_2.W0(tokens));
        for (Object item : distinctTokens) {
            String token = (String) item;
            Integer num = (Integer) counts.get(token);
            if (num == null) {
                num = 0;
            }
            // Each token adds 1 to its stored count, starting from 0 when unseen. For example, a
            // stored 5 becomes 6, which makes the term frequent and, if it was not known before,
            // suggested.
            counts.put(token, num.intValue() + 1);
        }
        ArrayList updatedCodes = new ArrayList(counts.size());
        for (Object item : counts.entrySet()) {
            Map.Entry entry = (Map.Entry) item;
            String key = (String) entry.getKey();
            int count = ((Number) entry.getValue()).intValue();
            updatedCodes.add(new SurveyorCode(key, count));
        }
        List mergedCodes = mergeCounts(updatedCodes);
        BoundingBox baseOrder = new BoundingBox(4);
        List sortedCodes = H1.o_2.n1(H1.o_2.p1(5000, H1.o_2.n1(mergedCodes, new ChainedComparator(baseOrder, 5))), new BoundingBox(5));
        List filteredTerms = frequentTerms(sortedCodes);
        ArrayList newTerms = new ArrayList();
        Iterator it = filteredTerms.iterator();
        while (it.hasNext()) {
            Object term = it.next();
            // Terms that were already frequent before the update are left out of the suggestions.
            if (!knownTerms.contains((String) term)) {
                newTerms.add(term);
            }
        }
        List suggestedTerms = H1.o_2.m1(newTerms);
        return new RuntimeAggregate(filteredTerms, suggestedTerms, sortedCodes, distinctTokens);
    }

    public static List loadCorpusTokens(Context context) {
        Object emptyList = H1.w_2.a;
        Object loaded;
        try {
            // The corpus file is created first when missing, so a first run reads an empty corpus.
            ensureCorpusFile(context, "id_address_corpus.json");
            File file = corpusFile("id_address_corpus.json");
            Object terms;
            try {
                if (!file.exists()) {
                    terms = emptyList;
                } else {
                    terms = frequentTerms(parseEntries(c2.j_2.f1(R1.l_2.b0(file, c2.a_2.a), "\ufeff")));
                }
            } catch (Throwable e) {
                terms = a.a_2.d0(e);
            }
            loaded = (List) (terms instanceof G1.i_2 ? emptyList : terms);
        } catch (Throwable e) {
            loaded = a.a_2.d0(e);
        }
        Iterable corpusTerms = (List) (!(loaded instanceof G1.i_2) ? loaded : emptyList);
        ArrayList normalizedTerms = new ArrayList(H1.q_2.O0(corpusTerms, 10));
        for (Object term : corpusTerms) {
            normalizedTerms.add(normalize((String) term));
        }
        ArrayList filtered = new ArrayList();
        for (Object element : normalizedTerms) {
            String term = (String) element;
            // Corpus terms that normalize to fewer than 2 characters or to mostly digits are
            // dropped.
            if (term.length() >= 2 && !isMostlyDigits(term)) {
                filtered.add(element);
            }
        }
        return H1.o_2.m1(H1.o_2.W0(filtered));
    }
}
