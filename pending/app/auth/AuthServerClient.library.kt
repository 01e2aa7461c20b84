// Library branches of the first commit's app/auth/AuthServerClient.kt, moved out unchanged (not built).
// R8 merged three classes into AuthServerClient (class id in `kind`, the String field shared as baseUrl):
//   kind 0: kotlinx.coroutines.internal.Symbol (toString "<symbol>"),
//   kind 1: androidx.emoji2.text.EmojiProcessor.MarkExclusionCallback (EmojiProcessCallback: getResult,
//           handleEmoji(..., TypefaceEmojiRasterizer) -> setExclusion(true); app.text.SpanFilter/FilterState),
//   kind 2: the app's server client (kept in AuthServerClient.kt).
// Nothing in the app builds kinds 0 or 1 (the two-argument constructor has no caller); the libraries' own
// classes are the ones built.
//
// class AuthServerClient : SpanFilter {   (header as in the first commit; imports android.text.TextUtils,
//                                          app.text.FilterState, app.text.SpanFilter)

    @JvmField
    val kind: Int


    /**
     * Stores baseUrl exactly as given; only the one-argument constructor trims and checks the
     * address.
     */
    constructor(baseUrl: String, kind: Int) {
        this.kind = kind
        this.baseUrl = baseUrl
    }

    // from the one-argument constructor (the app branch's class id):
        kind = 2

    override fun getResult(): Any {
        return this
    }

    /**
     * Returns false only when the matched range equals baseUrl exactly, and the flag update
     * happens only then.
     */
    override fun handleMatch(sequence: CharSequence, start: Int, end: Int, state: FilterState): Boolean {
        if (TextUtils.equals(sequence.subSequence(start, end), baseUrl)) {
            // keep the two low bits and set bit value 4
            state.flags = state.flags and 3 or 4
            return false
        }
        return true
    }

    override fun toString(): String {
        // Only kind 0 prints the bracketed address; the validating constructor sets kind 2, so
        // those clients use the default text.
        return when (kind) {
            0 -> "<$baseUrl>"
            else -> super.toString()
        }
    }

