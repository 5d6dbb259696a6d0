/*
 * Rewrites the numbered word fields of a shared CipherState each time process runs, using one
 * fixed chain of AND, OR, XOR and NOT steps. The processor keeps only a reference to that state,
 * so all results stay in the state object, where anything else holding it can read them. The chain
 * runs in stages: a combined value is XORed into one word, and that word is then paired with a set
 * of other words to form many masked terms that later stages use. Fields are read, overwritten and
 * reused as scratch at fixed points, so the order of the steps matters throughout.
 */
package com.google.android.gms.internal;

/**
 * Holds no data of its own besides the state reference. Every call of process reads and rewrites
 * fields of that shared object, and those fields keep their last values, so a second call starts
 * from what the first left behind. The outcome therefore depends on how many times process has run
 * on the same state.
 */
final class CipherStateProcessor implements BlockProcessor {
    /**
     * The only link between this processor and its data. The shown code assigns it only in the
     * constructor, and every read and write in process goes through it, so any other holder of the
     * same CipherState sees the changes.
     */
    private CipherState state;

    /**
     * Keeps the given reference as is, with no copy and no null check. A null state is accepted
     * here, and the first field access in process then throws NullPointerException.
     */
    CipherStateProcessor(CipherState state) {
        this.state = state;
    }

    /**
     * Mixes the words of the shared state in place with a fixed sequence of
     * bitwise operations. The two arrays are not read.
     */
    @Override
    public final void process(byte[] plain, byte[] encrypted) {
        // The first three steps build one value: XOR word1 into word0, clear the bits set in
        // word2, then XOR in word3. In four-bit terms, with word1=1100, word0=1010, word2=0011 and
        // word3=0001: 1100^1010=0110, 0110&1100=0100, and 0100^0001=0101. This value reaches later
        // steps only through word4, because word0 is overwritten soon after.
        state.word0 = state.word1 ^ state.word0;
        state.word0 = state.word0 & ~state.word2;
        state.word0 = state.word3 ^ state.word0;
        // word4 takes word0^word4, keeps only the bits where word5 is set and that XOR is clear,
        // and is then XORed with word6. The result is folded into word7, which becomes the first
        // pivot for the terms below.
        state.word4 = state.word0 ^ state.word4;
        state.word4 = state.word5 & ~state.word4;
        state.word4 = state.word6 ^ state.word4;
        state.word7 = state.word4 ^ state.word7;
        // From here word4 no longer holds the value just folded into word7. The field is reused
        // for word7 with word8's bits cleared, and every later read of word4 sees this new value.
        state.word4 = state.word7 & ~state.word8;
        state.word6 = state.word9 & state.word4;
        state.word5 = state.word9 & ~state.word7;
        // Overwrites the word0 built at the top, which has already been consumed through word4;
        // from now on word0 starts as word9&word7.
        state.word0 = state.word9 & state.word7;
        state.word3 = state.word7 & state.word8;
        // word3 is word7&word8, so this equals word8&~word7: a bit is 1 only where word8 is 1 and
        // word7 is 0. The same bits are computed again into word22 further down, because word7 and
        // word8 do not change in between.
        state.word1 = state.word8 & ~state.word3;
        state.word10 = state.word3 ^ state.word10;
        // word0 becomes (word9&word7)^(word7&word8). For example, word9=1010, word7=0110 and
        // word8=0011 give 0010^0010=0000.
        state.word0 = state.word3 ^ state.word0;
        // word11 must take word0 before the next step widens it with word12. Both word11 and the
        // widened word0 then stay untouched until word7 is XORed into each of them much later, so
        // writing either field in between would change those later results.
        state.word11 = state.word12 & state.word0;
        state.word0 = state.word0 | state.word12;
        state.word13 = state.word9 & state.word3;
        state.word13 = state.word7 ^ state.word13;
        state.word13 = state.word13 | state.word12;
        // word14 becomes word3^word14. word15 and word16 both combine this with word10, which was
        // already updated above: one through AND with word12, the other through OR with word12.
        // With word12=0101, the new word14=0011 and word10=1000: word15=0001^1000=1001 and
        // word16=0111^1000=1111.
        state.word14 = state.word3 ^ state.word14;
        state.word15 = state.word12 & state.word14;
        state.word15 = state.word10 ^ state.word15;
        state.word16 = state.word14 | state.word12;
        state.word16 = state.word10 ^ state.word16;
        state.word17 = state.word7 ^ state.word17;
        state.word17 = state.word12 & state.word17;
        state.word17 = state.word14 ^ state.word17;
        state.word17 = state.word17 & ~state.word18;
        // The earlier word14 has had its last reads, so the field is reused for word7|word8. Many
        // later steps reuse a field this way right after its final read, and moving a read past
        // such a reuse would pick up the wrong value.
        state.word14 = state.word7 | state.word8;
        state.word10 = state.word9 & ~state.word14;
        state.word10 = state.word8 ^ state.word10;
        state.word10 = state.word12 & state.word10;
        state.word19 = state.word9 & state.word14;
        state.word19 = state.word1 ^ state.word19;
        state.word20 = state.word12 | state.word19;
        state.word20 = state.word21 ^ state.word20;
        state.word10 = state.word19 ^ state.word10;
        state.word10 = state.word10 & ~state.word18;
        // Recomputes word9&word14, which was already formed into word19 a few steps earlier. That
        // copy has since been overwritten by the XOR with word1, and word14 has not changed in
        // between, so both results are the same.
        state.word19 = state.word9 & state.word14;
        // (word7|word8)&~word8 reduces to word7&~word8, so word14 now holds the same bits as
        // word4. For example, word7=0110 and word8=0011 give 0111&1100=0100.
        state.word14 = state.word14 & ~state.word8;
        state.word19 = state.word14 ^ state.word19;
        state.word19 = state.word12 | state.word19;
        state.word21 = state.word9 & ~state.word14;
        state.word21 = state.word4 ^ state.word21;
        state.word21 = state.word21 & ~state.word12;
        // word22 holds word8&~word7, the same bits that word1 took from word8&~word3 above.
        state.word22 = state.word8 & ~state.word7;
        state.word23 = state.word22 ^ state.word23;
        state.word24 = state.word23 & ~state.word12;
        state.word24 = state.word5 ^ state.word24;
        state.word24 = state.word18 | state.word24;
        state.word24 = state.word20 ^ state.word24;
        state.word20 = state.word23 & ~state.word12;
        state.word20 = state.word7 ^ state.word20;
        state.word20 = state.word18 | state.word20;
        state.word5 = state.word9 & state.word22;
        state.word5 = state.word14 ^ state.word5;
        state.word21 = state.word5 ^ state.word21;
        state.word21 = state.word18 | state.word21;
        // word14 is set to word7^word8 using the values both fields have at this point. It keeps
        // this value until it is combined with word9 further down, even though word8 is rewritten
        // in between, so that later use still carries the old word8.
        state.word14 = state.word7 ^ state.word8;
        state.word6 = state.word14 ^ state.word6;
        state.word13 = state.word6 ^ state.word13;
        state.word17 = state.word13 ^ state.word17;
        state.word13 = state.word9 & ~state.word14;
        state.word13 = state.word1 ^ state.word13;
        state.word19 = state.word13 ^ state.word19;
        state.word21 = state.word19 ^ state.word21;
        state.word19 = state.word9 & ~state.word14;
        state.word19 = state.word4 ^ state.word19;
        state.word19 = state.word12 & state.word19;
        state.word19 = state.word23 ^ state.word19;
        state.word19 = state.word19 & ~state.word18;
        state.word19 = state.word15 ^ state.word19;
        // Steps of the form word25&~x keep only the bits where word25 is set and x is clear. With
        // word25=1100 and word19=1010 the result is 0100.
        state.word19 = state.word25 & ~state.word19;
        state.word15 = state.word9 & state.word14;
        state.word15 = state.word4 ^ state.word15;
        state.word15 = state.word15 & ~state.word12;
        state.word15 = state.word3 ^ state.word15;
        state.word15 = state.word15 & ~state.word18;
        state.word15 = state.word16 ^ state.word15;
        state.word15 = state.word15 & state.word25;
        state.word15 = state.word21 ^ state.word15;
        // The assembled word15 is XORed into word26, and the following group derives many terms
        // from the updated word26 together with word27 through word38. Folding a computed value
        // into one word and then building many terms from that word is the pattern each later
        // stage repeats.
        state.word26 = state.word15 ^ state.word26;
        // word27 and word28 must be read here before they are reassigned. word27 is combined with
        // word26 and then with the old word28, and only after that is word28 recomputed from
        // word26&word29.
        state.word27 = state.word27 & state.word26;
        state.word27 = state.word28 ^ state.word27;
        state.word28 = state.word26 & state.word29;
        state.word28 = state.word30 ^ state.word28;
        state.word31 = state.word26 & state.word31;
        state.word31 = state.word32 ^ state.word31;
        state.word31 = state.word33 & state.word31;
        state.word34 = state.word26 | state.word34;
        state.word34 = state.word29 ^ state.word34;
        state.word31 = state.word34 ^ state.word31;
        // word9 still holds the value it had when process started, since nothing has written it
        // yet. It is rewritten only later, after its final use as an input.
        state.word31 = state.word31 ^ state.word9;
        state.word34 = state.word31 & state.word35;
        // With word34 = word31&word35, word35&~word34 reduces to word35&~word31, so word29 and
        // word16 hold the same bits. For example, word31=0110 and word35=0011 give 0011&~0010=0001
        // for both.
        state.word29 = state.word35 & ~state.word34;
        state.word32 = state.word31 & ~state.word35;
        state.word30 = state.word36 & state.word31;
        state.word15 = state.word31 ^ state.word35;
        state.word21 = state.word35 | state.word31;
        state.word16 = state.word35 & ~state.word31;
        state.word37 = state.word26 & ~state.word37;
        state.word37 = state.word38 ^ state.word37;
        state.word37 = state.word33 & ~state.word37;
        state.word37 = state.word27 ^ state.word37;
        state.word39 = state.word37 ^ state.word39;
        state.word37 = state.word39 | state.word40;
        state.word37 = state.word40 ^ state.word37;
        state.word37 = state.word37 & ~state.word41;
        state.word27 = ~state.word39;
        state.word38 = state.word40 & ~state.word39;
        state.word38 = state.word41 | state.word38;
        state.word4 = state.word40 ^ state.word39;
        state.word23 = state.word4 & state.word41;
        state.word13 = state.word39 | state.word40;
        state.word42 = state.word42 & state.word26;
        state.word42 = state.word43 ^ state.word42;
        state.word42 = state.word33 & ~state.word42;
        state.word44 = state.word26 & ~state.word44;
        state.word44 = state.word45 ^ state.word44;
        state.word42 = state.word44 ^ state.word42;
        state.word46 = state.word42 ^ state.word46;
        state.word42 = state.word46 & ~state.word47;
        state.word44 = state.word46 & ~state.word47;
        state.word48 = state.word48 & state.word26;
        state.word48 = state.word49 ^ state.word48;
        state.word48 = state.word33 & ~state.word48;
        state.word48 = state.word28 ^ state.word48;
        state.word50 = state.word48 ^ state.word50;
        state.word48 = state.word51 & ~state.word50;
        state.word28 = ~state.word50;
        state.word49 = state.word9 & ~state.word14;
        state.word49 = state.word8 ^ state.word49;
        state.word49 = state.word49 | state.word12;
        state.word49 = state.word5 ^ state.word49;
        state.word10 = state.word49 ^ state.word10;
        state.word19 = state.word10 ^ state.word19;
        // word19 collects the three partial terms, here word19^word10, and is folded into word2.
        // From this point word2 drives the next group, which combines it with word52 through
        // word86. Every step that needs this value of word2 must stay before the point near the
        // end where word2 is XORed again.
        state.word2 = state.word19 ^ state.word2;
        state.word52 = state.word52 & ~state.word2;
        state.word52 = state.word53 ^ state.word52;
        state.word53 = state.word2 | state.word54;
        state.word53 = state.word55 ^ state.word53;
        state.word53 = state.word56 & ~state.word53;
        state.word53 = state.word57 ^ state.word53;
        // ORing in word58 sets every bit that word58 has, so those bits of word53 become 1
        // whatever they were before; for example, 0100|0011=0111.
        state.word53 = state.word53 | state.word58;
        state.word59 = state.word59 & ~state.word2;
        state.word59 = state.word60 ^ state.word59;
        state.word59 = state.word56 & ~state.word59;
        state.word61 = state.word2 & ~state.word61;
        state.word61 = state.word62 ^ state.word61;
        // word60's value from process entry was read a few steps earlier, into word59; only after
        // that read may the field be reused for word54&~word2.
        state.word60 = state.word54 & ~state.word2;
        state.word60 = state.word62 ^ state.word60;
        state.word63 = state.word2 | state.word63;
        state.word63 = state.word64 ^ state.word63;
        state.word63 = state.word56 & ~state.word63;
        state.word63 = state.word61 ^ state.word63;
        state.word65 = state.word2 | state.word65;
        state.word65 = state.word66 ^ state.word65;
        state.word65 = state.word65 & state.word56;
        state.word65 = state.word60 ^ state.word65;
        state.word65 = state.word65 | state.word58;
        state.word65 = state.word63 ^ state.word65;
        // word67 absorbs this stage's result. The following group pairs it with word31, word34,
        // word35, word36 and word21 to form many masked terms that the word169 stage reads later.
        state.word67 = state.word65 ^ state.word67;
        state.word65 = state.word67 & ~state.word31;
        state.word65 = state.word16 ^ state.word65;
        state.word65 = state.word36 & state.word65;
        state.word63 = state.word67 & ~state.word31;
        // x^(word67&~x) equals x|word67, so word63 here is word31|word67. With word31=0101 and
        // word67=0011: word67&~word31=0010, and 0101^0010=0111, which is 0101|0011. The same shape
        // appears below with word21 and with word35.
        state.word63 = state.word31 ^ state.word63;
        state.word65 = state.word63 ^ state.word65;
        state.word60 = state.word67 & state.word34;
        state.word60 = state.word15 ^ state.word60;
        state.word30 = state.word60 ^ state.word30;
        state.word66 = state.word67 & ~state.word34;
        state.word61 = state.word66 & ~state.word36;
        state.word61 = state.word60 ^ state.word61;
        state.word66 = state.word36 | state.word66;
        state.word66 = state.word63 ^ state.word66;
        state.word63 = state.word67 & ~state.word21;
        state.word63 = state.word21 ^ state.word63;
        state.word63 = state.word63 | state.word36;
        state.word60 = state.word67 & state.word21;
        state.word60 = state.word32 ^ state.word60;
        state.word64 = state.word67 & state.word31;
        state.word64 = state.word15 ^ state.word64;
        state.word15 = state.word67 & ~state.word35;
        state.word15 = state.word35 ^ state.word15;
        state.word62 = state.word67 & ~state.word35;
        state.word62 = state.word62 & ~state.word36;
        state.word62 = state.word15 ^ state.word62;
        state.word15 = state.word67 & state.word34;
        state.word57 = state.word67 & state.word16;
        state.word57 = state.word35 ^ state.word57;
        state.word55 = state.word67 & ~state.word34;
        state.word55 = state.word16 ^ state.word55;
        state.word19 = state.word67 & state.word32;
        state.word10 = state.word67 & state.word35;
        state.word10 = state.word32 ^ state.word10;
        state.word10 = state.word10 & ~state.word36;
        state.word10 = state.word64 ^ state.word10;
        state.word64 = state.word31 ^ state.word67;
        state.word64 = state.word64 ^ state.word36;
        state.word29 = state.word29 ^ state.word67;
        state.word29 = state.word36 & ~state.word29;
        state.word29 = state.word15 ^ state.word29;
        // word21 is overwritten only after its reads in this group. The earlier terms built from
        // word21 keep the old value, so reordering these steps would mix the two values.
        state.word21 = state.word67 & ~state.word21;
        state.word21 = state.word36 | state.word21;
        state.word21 = state.word57 ^ state.word21;
        // word34 is updated last in the group because several of the preceding terms read the
        // value it took from word31&word35.
        state.word34 = state.word67 & state.word34;
        state.word34 = state.word35 ^ state.word34;
        state.word34 = state.word36 & state.word34;
        state.word34 = state.word15 ^ state.word34;
        state.word54 = state.word54 ^ state.word2;
        state.word59 = state.word54 ^ state.word59;
        state.word54 = state.word2 | state.word68;
        state.word54 = state.word69 ^ state.word54;
        state.word70 = state.word54 ^ state.word70;
        state.word70 = state.word70 & ~state.word58;
        state.word54 = state.word71 & ~state.word2;
        state.word54 = state.word72 ^ state.word54;
        // word8, read as an input since the start, is changed here by XOR with word54. Every later
        // read of word8 sees the new value, including its use as a mask in the final stages, while
        // word14 still carries the earlier word8 through its XOR with word7.
        state.word8 = state.word54 ^ state.word8;
        state.word54 = ~state.word8;
        state.word69 = state.word73 & state.word2;
        state.word69 = state.word74 ^ state.word69;
        // word75 is updated and then combined with word51 into several AND, OR and XOR terms that
        // the word99 stage reads later.
        state.word75 = state.word69 ^ state.word75;
        state.word69 = state.word75 & ~state.word51;
        state.word57 = state.word51 & ~state.word75;
        state.word32 = state.word75 & state.word51;
        // word32 is word75&word51, so word51&~word32 equals word51&~word75, the same bits as
        // word57. Likewise, the OR-then-clear that produces word6 two steps on equals
        // word75&~word51, which matches word69.
        state.word49 = state.word51 & ~state.word32;
        state.word5 = state.word75 ^ state.word51;
        state.word45 = state.word5 & state.word50;
        state.word43 = ~state.word75;
        state.word1 = state.word75 | state.word51;
        state.word6 = state.word1 & ~state.word51;
        state.word76 = state.word2 | state.word76;
        state.word76 = state.word77 ^ state.word76;
        state.word76 = state.word76 & state.word56;
        state.word71 = state.word2 & ~state.word71;
        state.word71 = state.word72 ^ state.word71;
        state.word78 = state.word71 ^ state.word78;
        state.word71 = state.word78 & state.word47;
        state.word72 = state.word78 & ~state.word46;
        state.word79 = state.word2 | state.word79;
        state.word79 = state.word80 ^ state.word79;
        state.word81 = state.word79 ^ state.word81;
        state.word70 = state.word81 ^ state.word70;
        // word82 receives the chained result through word79, word81 and word70. It is later one of
        // the main inputs of the stage built from word184.
        state.word82 = state.word70 ^ state.word82;
        state.word83 = state.word83 & state.word2;
        state.word83 = state.word68 ^ state.word83;
        state.word83 = state.word56 & ~state.word83;
        state.word83 = state.word52 ^ state.word83;
        state.word83 = state.word83 & ~state.word58;
        state.word83 = state.word59 ^ state.word83;
        // word84 is updated here and becomes one of the most-read inputs for the rest of the
        // method, in both the word99 stage and the word144 stage.
        state.word84 = state.word83 ^ state.word84;
        state.word83 = state.word84 & state.word39;
        state.word80 = state.word80 & ~state.word2;
        state.word80 = state.word85 ^ state.word80;
        state.word76 = state.word80 ^ state.word76;
        state.word53 = state.word76 ^ state.word53;
        // word7 at this point still holds the value from the opening steps (word4^word7), because
        // it has not yet been reassigned.
        state.word53 = state.word53 ^ state.word7;
        state.word76 = state.word53 | state.word41;
        state.word80 = state.word53 & state.word41;
        state.word85 = ~state.word53;
        state.word73 = state.word2 | state.word73;
        state.word73 = state.word74 ^ state.word73;
        state.word86 = state.word73 ^ state.word86;
        state.word73 = ~state.word86;
        // word9 still has its starting value, and word14 still holds word7^word8 with the old
        // word8, so this term mixes values taken from different points of the sequence.
        state.word14 = state.word9 & state.word14;
        state.word14 = state.word22 ^ state.word14;
        state.word14 = state.word12 & state.word14;
        // word7 is now rewritten as word3^(word9&~word7). After this it is read to update word14
        // and word11 and, much later, word0, before the field is reused for temporaries.
        state.word7 = state.word9 & ~state.word7;
        state.word7 = state.word3 ^ state.word7;
        state.word14 = state.word7 ^ state.word14;
        state.word14 = state.word18 | state.word14;
        state.word11 = state.word7 ^ state.word11;
        state.word14 = state.word11 ^ state.word14;
        state.word14 = state.word25 & ~state.word14;
        state.word14 = state.word17 ^ state.word14;
        // word87 is updated from the word14 chain. Together with word88, word89, word90, word96
        // and word97 it drives the group that ends by updating word99.
        state.word87 = state.word14 ^ state.word87;
        state.word14 = state.word87 | state.word88;
        state.word17 = state.word89 | state.word14;
        state.word17 = state.word87 ^ state.word17;
        // word11 must take word14&word90 before word14 is turned into word90&~word14; swapping
        // these two steps would make word11 read the new word14.
        state.word11 = state.word14 & state.word90;
        state.word14 = state.word90 & ~state.word14;
        state.word14 = state.word17 ^ state.word14;
        state.word17 = state.word88 & ~state.word87;
        // word88&~(word88&~word87) reduces to word88&word87. With word88=1100 and word87=1010:
        // word17=0100, and 1100&~0100=1000, which equals 1100&1010.
        state.word3 = state.word88 & ~state.word17;
        state.word91 = state.word17 ^ state.word91;
        state.word91 = state.word91 & ~state.word90;
        state.word91 = state.word92 ^ state.word91;
        state.word93 = state.word17 ^ state.word93;
        // word9, and in the next step word12, served as inputs since the start. Their last reads
        // in that role are done, so both fields are reused from here for terms built from word87
        // and word88.
        state.word9 = state.word87 & ~state.word88;
        state.word12 = state.word90 & ~state.word9;
        state.word12 = state.word93 ^ state.word12;
        state.word94 = state.word12 ^ state.word94;
        state.word95 = state.word9 ^ state.word95;
        state.word95 = state.word90 & ~state.word95;
        state.word95 = state.word3 ^ state.word95;
        state.word95 = state.word96 & ~state.word95;
        state.word3 = state.word88 | state.word9;
        state.word12 = state.word87 ^ state.word88;
        state.word93 = state.word12 & ~state.word89;
        state.word93 = state.word12 ^ state.word93;
        state.word93 = state.word93 & state.word90;
        state.word93 = state.word92 ^ state.word93;
        state.word93 = state.word96 & ~state.word93;
        state.word93 = state.word14 ^ state.word93;
        // word97 sets bits through OR here, while other steps in this group keep bits with AND or
        // clear them with AND-NOT against the same word.
        state.word93 = state.word97 | state.word93;
        state.word98 = state.word12 ^ state.word98;
        state.word14 = state.word98 & ~state.word90;
        state.word14 = state.word98 ^ state.word14;
        state.word92 = state.word98 & state.word90;
        state.word98 = state.word90 & ~state.word98;
        state.word98 = state.word17 ^ state.word98;
        state.word17 = state.word89 | state.word12;
        state.word17 = state.word9 ^ state.word17;
        state.word17 = state.word90 & ~state.word17;
        state.word9 = state.word12 ^ state.word89;
        state.word11 = state.word9 ^ state.word11;
        state.word95 = state.word11 ^ state.word95;
        state.word93 = state.word95 ^ state.word93;
        // word99 absorbs word93. The long group that follows pairs it with word84, word51, word75,
        // word50, word1, word49 and word5. Nothing writes word99 after this, so all those terms
        // share one value of it.
        state.word99 = state.word93 ^ state.word99;
        state.word93 = state.word84 & ~state.word99;
        state.word11 = state.word99 & state.word1;
        state.word9 = state.word99 & state.word69;
        state.word9 = state.word6 ^ state.word9;
        state.word22 = state.word99 & state.word75;
        state.word22 = state.word5 ^ state.word22;
        state.word22 = state.word22 & state.word50;
        state.word74 = state.word99 ^ state.word84;
        state.word59 = state.word99 & state.word51;
        state.word59 = state.word75 ^ state.word59;
        state.word52 = state.word59 & ~state.word50;
        state.word68 = state.word99 & ~state.word75;
        state.word68 = state.word69 ^ state.word68;
        state.word68 = state.word68 & ~state.word50;
        state.word6 = state.word99 & ~state.word6;
        state.word6 = state.word57 ^ state.word6;
        state.word6 = state.word6 & ~state.word50;
        state.word69 = state.word99 & ~state.word32;
        state.word69 = state.word1 ^ state.word69;
        state.word70 = state.word99 & state.word51;
        state.word52 = state.word70 ^ state.word52;
        state.word70 = state.word99 & ~state.word49;
        state.word70 = state.word5 ^ state.word70;
        state.word81 = state.word50 | state.word70;
        state.word79 = state.word99 & ~state.word75;
        state.word79 = state.word51 ^ state.word79;
        // word77 and word79 both take word50|word79 from the same word79. They diverge afterwards:
        // word77 through XOR with word11, and word79 through XOR with word59.
        state.word77 = state.word50 | state.word79;
        state.word79 = state.word50 | state.word79;
        state.word57 = state.word99 & state.word57;
        state.word57 = state.word50 | state.word57;
        state.word100 = state.word99 & state.word84;
        state.word101 = state.word84 & ~state.word100;
        state.word102 = state.word103 & state.word100;
        state.word104 = state.word99 | state.word84;
        state.word105 = state.word104 & ~state.word84;
        state.word106 = state.word99 & ~state.word84;
        state.word107 = state.word103 & state.word106;
        state.word108 = state.word103 & state.word106;
        state.word109 = state.word99 & ~state.word49;
        state.word109 = state.word1 ^ state.word109;
        state.word57 = state.word109 ^ state.word57;
        state.word81 = state.word109 ^ state.word81;
        state.word109 = state.word99 & ~state.word1;
        // word99&~word1 XOR word1 gives word1|word99, so word109 becomes
        // ((word1|word99)|word50)^word11, where word11 is still word99&word1 from the top of this
        // group.
        state.word109 = state.word1 ^ state.word109;
        state.word109 = state.word50 | state.word109;
        state.word109 = state.word11 ^ state.word109;
        state.word11 = state.word99 & ~state.word49;
        state.word110 = state.word50 | state.word11;
        state.word110 = state.word70 ^ state.word110;
        state.word77 = state.word11 ^ state.word77;
        state.word11 = state.word99 & ~state.word5;
        state.word70 = state.word11 & ~state.word50;
        state.word70 = state.word69 ^ state.word70;
        state.word45 = state.word11 ^ state.word45;
        state.word11 = state.word99 & ~state.word51;
        state.word11 = state.word51 ^ state.word11;
        state.word11 = state.word11 & ~state.word50;
        state.word11 = state.word59 ^ state.word11;
        state.word59 = state.word99 & ~state.word75;
        state.word59 = state.word5 ^ state.word59;
        state.word79 = state.word59 ^ state.word79;
        // word50, used as a mask throughout this group, is overwritten only after its last use
        // here. Its new value, word9^(word59&~word50), is what the word175 stage reads.
        state.word50 = state.word59 & ~state.word50;
        state.word50 = state.word9 ^ state.word50;
        state.word6 = state.word59 ^ state.word6;
        state.word1 = state.word99 & state.word1;
        state.word1 = state.word32 ^ state.word1;
        state.word48 = state.word1 ^ state.word48;
        state.word1 = state.word87 & ~state.word89;
        state.word32 = state.word1 & state.word90;
        state.word32 = state.word96 & state.word32;
        state.word32 = state.word14 ^ state.word32;
        state.word32 = state.word97 | state.word32;
        state.word14 = state.word87 & state.word88;
        state.word111 = state.word14 ^ state.word111;
        state.word111 = state.word111 & state.word90;
        state.word14 = state.word87 & ~state.word89;
        state.word14 = state.word12 ^ state.word14;
        state.word17 = state.word14 ^ state.word17;
        state.word17 = state.word96 & ~state.word17;
        state.word17 = state.word98 ^ state.word17;
        state.word17 = state.word97 & state.word17;
        state.word17 = state.word95 ^ state.word17;
        // word18 is updated from the word17 chain. Its earlier role as a mask used the value from
        // process entry, while the groups from here on, including the word169 and word25 stages,
        // see the new value.
        state.word18 = state.word17 ^ state.word18;
        state.word17 = state.word41 ^ state.word18;
        state.word95 = state.word41 & state.word18;
        state.word98 = state.word41 & ~state.word18;
        state.word14 = state.word18 | state.word98;
        state.word14 = state.word14 & ~state.word53;
        state.word12 = state.word18 & ~state.word41;
        state.word59 = state.word18 & ~state.word12;
        state.word9 = state.word59 & ~state.word53;
        state.word5 = state.word53 | state.word59;
        state.word69 = state.word41 | state.word18;
        state.word113 = ~state.word18;
        state.word114 = state.word89 | state.word87;
        state.word114 = state.word3 ^ state.word114;
        state.word3 = state.word90 | state.word114;
        state.word3 = state.word1 ^ state.word3;
        state.word3 = state.word96 & state.word3;
        state.word3 = state.word91 ^ state.word3;
        state.word32 = state.word3 ^ state.word32;
        // word112 is updated and then, in the word144 stage, both sets bits through OR and clears
        // them through AND-NOT against the terms there.
        state.word112 = state.word32 ^ state.word112;
        state.word32 = ~state.word112;
        state.word111 = state.word114 ^ state.word111;
        state.word111 = state.word96 & state.word111;
        state.word92 = state.word114 ^ state.word92;
        state.word111 = state.word92 ^ state.word111;
        state.word111 = state.word111 & ~state.word97;
        state.word111 = state.word94 ^ state.word111;
        // word115 and word82 are combined into the XOR, AND-NOT, OR and AND terms that the word184
        // stage reads.
        state.word115 = state.word111 ^ state.word115;
        state.word111 = state.word82 & ~state.word115;
        state.word94 = state.word111 & ~state.word47;
        state.word92 = state.word115 ^ state.word82;
        state.word114 = state.word115 & ~state.word82;
        state.word3 = state.word114 | state.word82;
        state.word91 = ~state.word115;
        state.word1 = state.word82 & state.word115;
        // word0 picks up the value it has held since the opening group (the OR with word12) and
        // XORs in word7. This is its first read since then, which is why no step in between may
        // write word0.
        state.word0 = state.word7 ^ state.word0;
        state.word20 = state.word0 ^ state.word20;
        state.word20 = state.word25 & state.word20;
        state.word20 = state.word24 ^ state.word20;
        // word116 absorbs the chain ending in word20 and becomes the pivot of the next large part.
        // This one value is read through the word134, word144, word169, word175 and word179
        // stages, and its last read comes before the field is reused in the final stage.
        state.word116 = state.word20 ^ state.word116;
        state.word20 = state.word116 & ~state.word117;
        state.word20 = state.word118 ^ state.word20;
        state.word24 = state.word116 & ~state.word119;
        state.word24 = state.word120 ^ state.word24;
        state.word24 = state.word24 & ~state.word121;
        state.word24 = state.word122 ^ state.word24;
        state.word0 = state.word116 & ~state.word119;
        // word119^(word116&~word119) equals word116|word119; the result is then ORed with word123
        // and later XORed with word128 before the AND with word129.
        state.word0 = state.word119 ^ state.word0;
        state.word0 = state.word123 | state.word0;
        state.word7 = state.word116 & state.word118;
        state.word7 = state.word119 ^ state.word7;
        state.word124 = state.word116 & state.word125;
        state.word124 = state.word126 ^ state.word124;
        state.word127 = state.word124 ^ state.word127;
        state.word124 = state.word116 & ~state.word118;
        state.word124 = state.word120 ^ state.word124;
        state.word128 = state.word116 & state.word125;
        state.word0 = state.word128 ^ state.word0;
        state.word0 = state.word129 & state.word0;
        state.word128 = state.word116 & ~state.word130;
        state.word128 = state.word121 | state.word128;
        state.word128 = state.word7 ^ state.word128;
        state.word7 = state.word116 & ~state.word117;
        state.word7 = state.word126 ^ state.word7;
        state.word131 = state.word116 & state.word125;
        state.word131 = state.word117 ^ state.word131;
        state.word131 = state.word123 | state.word131;
        state.word132 = state.word116 & ~state.word132;
        state.word132 = state.word133 ^ state.word132;
        // word134 is updated and combined with word40, word39 and word41 into terms that the
        // word179 stage consumes. word40 is itself overwritten inside this group once its reads
        // are finished.
        state.word134 = state.word132 ^ state.word134;
        state.word132 = state.word134 & state.word40;
        state.word132 = state.word132 & ~state.word39;
        state.word132 = state.word40 ^ state.word132;
        state.word23 = state.word132 ^ state.word23;
        state.word133 = state.word40 & ~state.word134;
        state.word133 = state.word133 & ~state.word39;
        state.word133 = state.word40 ^ state.word133;
        state.word186 = state.word134 & ~state.word40;
        state.word135 = state.word186 & ~state.word39;
        state.word135 = state.word186 ^ state.word135;
        state.word37 = state.word135 ^ state.word37;
        state.word135 = state.word39 | state.word186;
        state.word135 = state.word40 ^ state.word135;
        state.word186 = state.word39 | state.word186;
        state.word136 = state.word134 | state.word40;
        state.word136 = state.word136 ^ state.word39;
        state.word136 = state.word136 & state.word41;
        state.word137 = state.word134 & ~state.word39;
        state.word137 = state.word40 ^ state.word137;
        state.word138 = state.word41 | state.word137;
        state.word138 = state.word132 ^ state.word138;
        state.word132 = state.word137 & ~state.word41;
        state.word132 = state.word40 ^ state.word132;
        state.word136 = state.word137 ^ state.word136;
        state.word137 = ~state.word134;
        state.word139 = state.word134 ^ state.word40;
        state.word13 = state.word139 ^ state.word13;
        state.word140 = state.word41 | state.word13;
        state.word140 = state.word186 ^ state.word140;
        state.word13 = state.word13 & ~state.word41;
        state.word186 = state.word39 | state.word139;
        state.word186 = state.word134 ^ state.word186;
        state.word141 = state.word41 | state.word186;
        state.word141 = state.word40 ^ state.word141;
        state.word186 = state.word41 | state.word186;
        state.word186 = state.word135 ^ state.word186;
        state.word135 = state.word39 | state.word139;
        state.word135 = state.word40 ^ state.word135;
        state.word40 = state.word135 & ~state.word41;
        // word40 is rewritten here after its last read as an input. Later reads get
        // (word135&~word41)^word135, which equals word135&word41: with word135=0110 and
        // word41=0011, 0100^0110=0010.
        state.word40 = state.word135 ^ state.word40;
        state.word135 = state.word139 ^ state.word39;
        state.word38 = state.word135 ^ state.word38;
        state.word135 = state.word139 & ~state.word39;
        state.word135 = state.word134 ^ state.word135;
        state.word13 = state.word135 ^ state.word13;
        state.word139 = state.word139 & state.word41;
        state.word139 = state.word4 ^ state.word139;
        state.word134 = state.word134 & ~state.word41;
        state.word134 = state.word133 ^ state.word134;
        state.word142 = state.word116 & ~state.word142;
        state.word142 = state.word143 ^ state.word142;
        // word144 is updated and paired with word84, word103, word39, word86, word104, word106,
        // word146 and word112 in the largest group. word144 itself is overwritten only at the end
        // of the group, after every term that needs its current value.
        state.word144 = state.word142 ^ state.word144;
        state.word142 = state.word103 & state.word144;
        state.word142 = state.word74 ^ state.word142;
        state.word143 = state.word84 & state.word144;
        state.word105 = state.word144 | state.word105;
        state.word105 = state.word93 ^ state.word105;
        state.word133 = state.word144 & ~state.word39;
        state.word4 = state.word133 ^ state.word84;
        state.word135 = state.word84 & state.word133;
        state.word135 = state.word133 ^ state.word135;
        state.word135 = state.word135 & state.word86;
        state.word133 = state.word104 & ~state.word144;
        state.word133 = state.word106 ^ state.word133;
        state.word145 = state.word144 | state.word101;
        state.word145 = state.word146 & ~state.word145;
        state.word100 = state.word100 ^ state.word144;
        state.word102 = state.word100 ^ state.word102;
        state.word102 = state.word146 & ~state.word102;
        state.word102 = state.word142 ^ state.word102;
        state.word142 = state.word144 | state.word104;
        state.word142 = state.word104 ^ state.word142;
        state.word107 = state.word142 ^ state.word107;
        state.word107 = state.word146 & state.word107;
        state.word100 = state.word144 | state.word39;
        state.word147 = state.word84 & ~state.word100;
        // word100^(word84&~word100) equals word84|word100. The result is then ORed with word86,
        // XORed with word150 and stripped of word112's bits.
        state.word147 = state.word100 ^ state.word147;
        state.word147 = state.word86 | state.word147;
        state.word135 = state.word100 ^ state.word135;
        state.word148 = state.word84 & state.word100;
        state.word149 = state.word86 | state.word100;
        state.word150 = state.word84 & state.word100;
        state.word150 = state.word39 ^ state.word150;
        state.word147 = state.word150 ^ state.word147;
        state.word147 = state.word147 & ~state.word112;
        state.word100 = state.word100 & ~state.word39;
        state.word150 = state.word93 & ~state.word144;
        state.word150 = state.word74 ^ state.word150;
        state.word151 = state.word103 & ~state.word150;
        state.word152 = state.word103 & state.word150;
        state.word153 = ~state.word144;
        state.word154 = state.word144 | state.word104;
        state.word154 = state.word101 ^ state.word154;
        state.word154 = state.word103 & state.word154;
        state.word154 = state.word105 ^ state.word154;
        state.word105 = state.word144 | state.word84;
        state.word105 = state.word104 ^ state.word105;
        state.word155 = state.word103 & ~state.word105;
        state.word156 = state.word39 & ~state.word144;
        state.word157 = state.word84 & state.word156;
        state.word157 = state.word157 & ~state.word86;
        state.word158 = state.word86 | state.word156;
        state.word158 = state.word4 ^ state.word158;
        state.word4 = state.word84 & state.word156;
        state.word156 = state.word156 & state.word86;
        state.word159 = state.word106 & ~state.word144;
        state.word159 = state.word146 & ~state.word159;
        state.word160 = state.word144 ^ state.word39;
        state.word161 = state.word160 & ~state.word86;
        state.word162 = state.word84 & ~state.word160;
        state.word162 = state.word39 ^ state.word162;
        state.word156 = state.word162 ^ state.word156;
        state.word156 = state.word112 | state.word156;
        state.word156 = state.word135 ^ state.word156;
        state.word4 = state.word160 ^ state.word4;
        state.word161 = state.word4 ^ state.word161;
        state.word161 = state.word161 & ~state.word112;
        state.word4 = state.word104 & ~state.word144;
        state.word4 = state.word74 ^ state.word4;
        state.word4 = state.word103 & state.word4;
        state.word4 = state.word150 ^ state.word4;
        state.word145 = state.word4 ^ state.word145;
        state.word145 = state.word75 | state.word145;
        state.word74 = state.word74 & ~state.word144;
        state.word152 = state.word74 ^ state.word152;
        state.word101 = state.word144 | state.word101;
        state.word101 = state.word84 ^ state.word101;
        state.word4 = state.word101 | state.word103;
        state.word4 = state.word150 ^ state.word4;
        state.word159 = state.word4 ^ state.word159;
        state.word145 = state.word159 ^ state.word145;
        state.word163 = state.word145 ^ state.word163;
        state.word151 = state.word101 ^ state.word151;
        state.word104 = state.word104 & ~state.word144;
        state.word104 = state.word84 ^ state.word104;
        state.word155 = state.word104 ^ state.word155;
        state.word104 = state.word104 & ~state.word103;
        state.word104 = state.word105 ^ state.word104;
        state.word107 = state.word104 ^ state.word107;
        state.word107 = state.word75 | state.word107;
        state.word104 = state.word144 & state.word39;
        state.word105 = state.word86 | state.word104;
        state.word105 = state.word83 ^ state.word105;
        state.word105 = state.word112 | state.word105;
        state.word148 = state.word104 ^ state.word148;
        state.word83 = state.word84 & state.word104;
        state.word101 = state.word112 | state.word83;
        state.word105 = state.word83 ^ state.word105;
        state.word83 = state.word84 & ~state.word104;
        state.word83 = state.word144 ^ state.word83;
        state.word83 = state.word83 & ~state.word86;
        state.word83 = state.word148 ^ state.word83;
        state.word148 = state.word84 & ~state.word104;
        state.word148 = state.word86 | state.word148;
        state.word148 = state.word160 ^ state.word148;
        state.word101 = state.word148 ^ state.word101;
        state.word143 = state.word104 ^ state.word143;
        state.word148 = state.word84 & ~state.word104;
        state.word148 = state.word39 ^ state.word148;
        state.word157 = state.word148 ^ state.word157;
        state.word157 = state.word157 & ~state.word112;
        state.word157 = state.word158 ^ state.word157;
        state.word104 = state.word39 & ~state.word104;
        state.word104 = state.word84 & ~state.word104;
        state.word104 = state.word100 ^ state.word104;
        state.word104 = state.word86 & ~state.word104;
        state.word100 = state.word84 & state.word144;
        state.word100 = state.word144 ^ state.word100;
        state.word100 = state.word100 & ~state.word86;
        state.word100 = state.word143 ^ state.word100;
        state.word143 = state.word84 & ~state.word144;
        state.word143 = state.word84 ^ state.word143;
        // word39 has been read as an input since the word134 stage. This is its first write since
        // then, and only the steps that finish this chain into word107 see the new value.
        state.word39 = state.word143 & ~state.word103;
        state.word39 = state.word142 ^ state.word39;
        state.word39 = state.word146 & ~state.word39;
        state.word39 = state.word154 ^ state.word39;
        state.word107 = state.word39 ^ state.word107;
        state.word107 = state.word107 ^ state.word119;
        state.word143 = state.word103 & state.word143;
        state.word143 = state.word133 ^ state.word143;
        state.word143 = state.word146 & state.word143;
        state.word143 = state.word155 ^ state.word143;
        state.word143 = state.word143 & ~state.word75;
        state.word143 = state.word102 ^ state.word143;
        state.word164 = state.word143 ^ state.word164;
        // NOT after XOR stores the complement of word143^word164. With 0110 and 0011 the XOR is
        // 0101, and in four bits its complement is 1010. The same XOR-then-NOT shape recurs for
        // several other result words.
        state.word164 = ~state.word164;
        state.word93 = state.word93 & ~state.word144;
        state.word93 = state.word99 ^ state.word93;
        state.word108 = state.word93 ^ state.word108;
        state.word108 = state.word146 & ~state.word108;
        state.word108 = state.word151 ^ state.word108;
        state.word151 = state.word84 & state.word144;
        state.word151 = state.word160 ^ state.word151;
        state.word104 = state.word151 ^ state.word104;
        state.word147 = state.word104 ^ state.word147;
        state.word149 = state.word151 ^ state.word149;
        state.word149 = state.word149 & ~state.word112;
        state.word149 = state.word100 ^ state.word149;
        // word86 has served as a mask through AND-NOT and OR for most of this group, and is
        // rewritten only after those uses.
        state.word86 = state.word151 & ~state.word86;
        state.word86 = state.word162 ^ state.word86;
        state.word86 = state.word112 | state.word86;
        state.word86 = state.word83 ^ state.word86;
        state.word144 = state.word106 ^ state.word144;
        state.word144 = state.word103 & ~state.word144;
        state.word144 = state.word74 ^ state.word144;
        state.word144 = state.word146 & state.word144;
        state.word144 = state.word152 ^ state.word144;
        state.word144 = state.word75 | state.word144;
        state.word144 = state.word108 ^ state.word144;
        // word96, which fed the word87 stage as a mask, now takes this group's result by XOR.
        state.word96 = state.word144 ^ state.word96;
        // word118 was read three times above as an input. This is its first write, and the new
        // value feeds word130 in the chain that leads into word184.
        state.word118 = state.word116 & ~state.word118;
        state.word122 = state.word116 & ~state.word122;
        state.word122 = state.word166 ^ state.word122;
        state.word122 = state.word123 | state.word122;
        state.word122 = state.word124 ^ state.word122;
        state.word122 = state.word129 & ~state.word122;
        state.word124 = state.word116 & ~state.word166;
        // word144 is reused as a temporary here, after the group above has written its final value
        // into word96.
        state.word144 = state.word124 & ~state.word121;
        state.word144 = state.word116 ^ state.word144;
        state.word131 = state.word144 ^ state.word131;
        state.word131 = state.word129 & ~state.word131;
        state.word124 = state.word121 | state.word124;
        state.word120 = state.word116 & state.word120;
        state.word120 = state.word119 ^ state.word120;
        state.word120 = state.word120 & state.word121;
        state.word119 = state.word116 & ~state.word126;
        state.word119 = state.word166 ^ state.word119;
        state.word119 = state.word121 | state.word119;
        state.word119 = state.word20 ^ state.word119;
        state.word119 = state.word123 | state.word119;
        state.word119 = state.word128 ^ state.word119;
        state.word122 = state.word119 ^ state.word122;
        // word165 is updated and its complement is stored in word122. word165 then serves as a
        // mask in the word175 stage before the field is reused in the word25 stage.
        state.word165 = state.word122 ^ state.word165;
        state.word122 = ~state.word165;
        state.word126 = state.word126 ^ state.word116;
        state.word124 = state.word126 ^ state.word124;
        state.word167 = state.word116 & ~state.word167;
        state.word167 = state.word168 ^ state.word167;
        // word169 is updated and combined with the word67-stage terms word19, word30, word65,
        // word55, word16, word62, word15 and word60, several of them masked by word18. The results
        // go to word170, word171, word90 and word172.
        state.word169 = state.word167 ^ state.word169;
        state.word19 = state.word169 & ~state.word19;
        state.word19 = state.word61 ^ state.word19;
        state.word30 = state.word169 & ~state.word30;
        state.word30 = state.word63 ^ state.word30;
        state.word30 = state.word18 & state.word30;
        state.word65 = state.word169 & state.word65;
        state.word65 = state.word29 ^ state.word65;
        state.word30 = state.word65 ^ state.word30;
        state.word170 = state.word30 ^ state.word170;
        state.word170 = ~state.word170;
        state.word55 = state.word169 & state.word55;
        state.word55 = state.word21 ^ state.word55;
        state.word16 = state.word169 & state.word16;
        state.word16 = state.word66 ^ state.word16;
        state.word16 = state.word18 & ~state.word16;
        state.word16 = state.word19 ^ state.word16;
        state.word171 = state.word16 ^ state.word171;
        state.word62 = state.word169 & ~state.word62;
        state.word62 = state.word64 ^ state.word62;
        state.word15 = state.word169 & ~state.word15;
        state.word15 = state.word34 ^ state.word15;
        state.word15 = state.word15 & state.word18;
        state.word15 = state.word62 ^ state.word15;
        state.word90 = state.word15 ^ state.word90;
        state.word60 = state.word169 & state.word60;
        state.word60 = state.word10 ^ state.word60;
        state.word60 = state.word18 & ~state.word60;
        state.word60 = state.word55 ^ state.word60;
        state.word172 = state.word60 ^ state.word172;
        state.word172 = ~state.word172;
        state.word173 = state.word116 & state.word173;
        state.word173 = state.word174 ^ state.word173;
        // word175 is updated and combined with the word99-stage terms. Each result is either ORed
        // with word165 or has word165's bits cleared before it is folded into word166, word33,
        // word176 and word177.
        state.word175 = state.word173 ^ state.word175;
        state.word109 = state.word175 & ~state.word109;
        state.word109 = state.word110 ^ state.word109;
        state.word45 = state.word175 & state.word45;
        state.word45 = state.word50 ^ state.word45;
        state.word45 = state.word165 | state.word45;
        state.word77 = state.word175 & ~state.word77;
        state.word77 = state.word48 ^ state.word77;
        state.word77 = state.word77 & ~state.word165;
        state.word81 = state.word175 & ~state.word81;
        state.word81 = state.word6 ^ state.word81;
        state.word45 = state.word81 ^ state.word45;
        state.word166 = state.word45 ^ state.word166;
        state.word166 = ~state.word166;
        state.word22 = state.word175 & ~state.word22;
        state.word22 = state.word11 ^ state.word22;
        state.word70 = state.word175 & state.word70;
        state.word70 = state.word49 ^ state.word70;
        state.word70 = state.word165 | state.word70;
        state.word70 = state.word109 ^ state.word70;
        state.word33 = state.word70 ^ state.word33;
        state.word33 = ~state.word33;
        state.word68 = state.word175 & ~state.word68;
        state.word68 = state.word57 ^ state.word68;
        state.word77 = state.word68 ^ state.word77;
        state.word176 = state.word77 ^ state.word176;
        state.word52 = state.word175 & state.word52;
        state.word52 = state.word79 ^ state.word52;
        state.word52 = state.word165 | state.word52;
        state.word52 = state.word22 ^ state.word52;
        state.word177 = state.word52 ^ state.word177;
        state.word52 = state.word116 & ~state.word117;
        // word52 is reused here because its value from the word2 stage was already consumed. The
        // field now holds word117^(word116&~word117), which is word116|word117.
        state.word52 = state.word117 ^ state.word52;
        state.word178 = state.word52 ^ state.word178;
        state.word178 = state.word178 & ~state.word123;
        state.word178 = state.word24 ^ state.word178;
        state.word178 = state.word129 & ~state.word178;
        state.word120 = state.word52 ^ state.word120;
        state.word120 = state.word123 | state.word120;
        state.word120 = state.word127 ^ state.word120;
        state.word178 = state.word120 ^ state.word178;
        // word25, used as a mask in several early groups, absorbs the word178 chain. The next
        // group pairs it with word41, word18, word12, word53, word8 and word31 and writes its
        // results to word76, word87, word2 and word26.
        state.word25 = state.word178 ^ state.word25;
        state.word178 = state.word41 ^ state.word25;
        state.word120 = state.word25 | state.word69;
        state.word120 = state.word17 ^ state.word120;
        state.word120 = state.word53 | state.word120;
        state.word127 = state.word25 | state.word18;
        state.word127 = state.word17 ^ state.word127;
        state.word9 = state.word127 ^ state.word9;
        // word12 here is still word18&~word41 from the word18 group, since nothing has written it
        // since then.
        state.word127 = state.word12 & ~state.word25;
        state.word14 = state.word127 ^ state.word14;
        state.word14 = state.word8 | state.word14;
        state.word24 = state.word25 | state.word12;
        state.word24 = state.word18 ^ state.word24;
        state.word117 = state.word17 & ~state.word25;
        state.word69 = state.word25 | state.word69;
        state.word69 = state.word41 ^ state.word69;
        state.word22 = state.word53 | state.word69;
        state.word76 = state.word69 ^ state.word76;
        state.word76 = state.word8 | state.word76;
        state.word165 = state.word95 & ~state.word25;
        state.word165 = state.word165 & ~state.word53;
        state.word165 = state.word8 | state.word165;
        state.word79 = state.word25 | state.word18;
        state.word79 = state.word59 ^ state.word79;
        state.word59 = state.word12 & ~state.word25;
        state.word59 = state.word12 ^ state.word59;
        state.word59 = state.word53 | state.word59;
        state.word77 = state.word18 & ~state.word25;
        state.word59 = state.word77 ^ state.word59;
        state.word77 = state.word25 | state.word18;
        state.word77 = state.word18 ^ state.word77;
        state.word77 = state.word77 & ~state.word53;
        state.word77 = state.word117 ^ state.word77;
        state.word117 = state.word98 & ~state.word25;
        state.word117 = state.word98 ^ state.word117;
        state.word68 = state.word53 | state.word117;
        state.word68 = state.word178 ^ state.word68;
        state.word178 = state.word41 & ~state.word25;
        state.word178 = state.word18 ^ state.word178;
        state.word120 = state.word178 ^ state.word120;
        state.word165 = state.word120 ^ state.word165;
        state.word178 = state.word53 & state.word178;
        state.word178 = state.word127 ^ state.word178;
        state.word76 = state.word178 ^ state.word76;
        state.word76 = state.word76 & ~state.word31;
        // word41 is rewritten only after every step above that needs its earlier value. It is
        // rewritten again a few steps later as the complement of word25.
        state.word41 = state.word25 | state.word41;
        state.word41 = state.word12 ^ state.word41;
        state.word22 = state.word41 ^ state.word22;
        state.word41 = state.word25 | state.word12;
        state.word41 = state.word41 & ~state.word53;
        state.word41 = state.word69 ^ state.word41;
        state.word41 = state.word8 | state.word41;
        state.word41 = state.word77 ^ state.word41;
        state.word76 = state.word41 ^ state.word76;
        // word76 is XORed with word116 and then inverted; word116 still holds the value it took
        // when it absorbed word20.
        state.word76 = state.word76 ^ state.word116;
        state.word76 = ~state.word76;
        state.word41 = ~state.word25;
        state.word77 = state.word12 & ~state.word25;
        state.word77 = state.word95 ^ state.word77;
        state.word95 = state.word53 | state.word77;
        state.word95 = state.word117 ^ state.word95;
        state.word95 = state.word95 & ~state.word8;
        state.word95 = state.word9 ^ state.word95;
        state.word77 = state.word77 & ~state.word53;
        state.word77 = state.word79 ^ state.word77;
        state.word77 = state.word77 & ~state.word8;
        state.word77 = state.word68 ^ state.word77;
        state.word68 = state.word98 & ~state.word25;
        state.word68 = state.word17 ^ state.word68;
        state.word80 = state.word68 ^ state.word80;
        state.word80 = state.word8 | state.word80;
        state.word80 = state.word59 ^ state.word80;
        state.word80 = state.word31 | state.word80;
        state.word80 = state.word95 ^ state.word80;
        state.word87 = state.word80 ^ state.word87;
        // word53 has been the mask in most steps of this group and is rewritten only now. The term
        // it produces reaches word2 through word14.
        state.word53 = state.word68 & ~state.word53;
        state.word53 = state.word24 ^ state.word53;
        state.word14 = state.word53 ^ state.word14;
        state.word14 = state.word14 & ~state.word31;
        state.word14 = state.word77 ^ state.word14;
        state.word2 = state.word14 ^ state.word2;
        state.word12 = state.word25 | state.word12;
        state.word12 = state.word98 ^ state.word12;
        state.word5 = state.word12 ^ state.word5;
        state.word5 = state.word5 & ~state.word8;
        state.word5 = state.word22 ^ state.word5;
        state.word5 = state.word31 | state.word5;
        state.word5 = state.word165 ^ state.word5;
        state.word26 = state.word5 ^ state.word26;
        state.word26 = ~state.word26;
        state.word52 = state.word121 | state.word52;
        state.word52 = state.word52 & ~state.word123;
        state.word52 = state.word124 ^ state.word52;
        state.word131 = state.word52 ^ state.word131;
        // word179 is updated and used to select or mask terms prepared in the word134 and word144
        // stages. The results go to word180, word88, word58, word186, word182, word183, word181
        // and word105.
        state.word179 = state.word131 ^ state.word179;
        state.word161 = state.word179 | state.word161;
        state.word161 = state.word86 ^ state.word161;
        state.word180 = state.word161 ^ state.word180;
        // word186 still holds the value prepared in the word134 stage. This step replaces it with
        // a term built from word179 and word23.
        state.word186 = state.word179 & ~state.word186;
        state.word186 = state.word23 ^ state.word186;
        state.word186 = state.word8 & ~state.word186;
        state.word138 = state.word179 & state.word138;
        state.word138 = state.word136 ^ state.word138;
        state.word138 = state.word138 & ~state.word8;
        state.word134 = state.word179 & state.word134;
        state.word134 = state.word8 | state.word134;
        state.word149 = state.word149 | state.word179;
        state.word149 = state.word147 ^ state.word149;
        state.word88 = state.word149 ^ state.word88;
        state.word40 = state.word179 & ~state.word40;
        state.word40 = state.word38 ^ state.word40;
        state.word138 = state.word40 ^ state.word138;
        state.word58 = state.word138 ^ state.word58;
        state.word58 = ~state.word58;
        // word186 goes through XOR with word40, XOR with word123 and then NOT. word123 at this
        // point is still its value from process entry, because it is not rewritten until the next
        // group.
        state.word186 = state.word40 ^ state.word186;
        state.word186 = state.word186 ^ state.word123;
        state.word186 = ~state.word186;
        state.word140 = state.word179 & state.word140;
        state.word140 = state.word13 ^ state.word140;
        state.word134 = state.word140 ^ state.word134;
        state.word182 = state.word134 ^ state.word182;
        state.word156 = state.word156 & ~state.word179;
        state.word156 = state.word157 ^ state.word156;
        state.word183 = state.word156 ^ state.word183;
        state.word141 = state.word179 & ~state.word141;
        state.word141 = state.word37 ^ state.word141;
        // word8 served as a mask for this group's terms and is overwritten once those uses are
        // done.
        state.word8 = state.word141 & ~state.word8;
        state.word132 = state.word179 & ~state.word132;
        state.word132 = state.word139 ^ state.word132;
        state.word8 = state.word132 ^ state.word8;
        state.word181 = state.word8 ^ state.word181;
        state.word105 = state.word105 & ~state.word179;
        state.word105 = state.word101 ^ state.word105;
        state.word105 = state.word105 ^ state.word121;
        state.word105 = ~state.word105;
        state.word125 = state.word116 & state.word125;
        state.word125 = state.word130 ^ state.word125;
        state.word130 = state.word125 & ~state.word121;
        state.word130 = state.word118 ^ state.word130;
        state.word123 = state.word130 & ~state.word123;
        state.word125 = state.word121 | state.word125;
        state.word125 = state.word7 ^ state.word125;
        state.word123 = state.word125 ^ state.word123;
        state.word0 = state.word123 ^ state.word0;
        // word184 absorbs the word0 chain. The last group combines it with word78, word82, word47,
        // word46, word115, word92 and word175, and writes its outputs to word185 and word56.
        state.word184 = state.word0 ^ state.word184;
        state.word0 = state.word78 & ~state.word184;
        state.word1 = state.word1 & ~state.word184;
        state.word1 = state.word82 ^ state.word1;
        state.word1 = state.word1 & state.word47;
        // word123 is reused once its final value has gone into word0, now holding word46&word184
        // for the masked terms below.
        state.word123 = state.word46 & state.word184;
        state.word125 = state.word123 & ~state.word47;
        state.word125 = state.word78 & state.word125;
        state.word125 = state.word67 & ~state.word125;
        state.word7 = state.word3 & ~state.word184;
        state.word7 = state.word82 ^ state.word7;
        state.word121 = state.word47 | state.word184;
        state.word130 = state.word121 & ~state.word78;
        state.word121 = state.word121 | state.word78;
        state.word118 = state.word82 & ~state.word184;
        state.word118 = state.word114 ^ state.word118;
        state.word118 = state.word47 & ~state.word118;
        // word116 is reused as a temporary from here; every read of the value it absorbed earlier
        // has already happened.
        state.word116 = state.word115 & ~state.word184;
        state.word116 = state.word82 ^ state.word116;
        state.word116 = state.word47 | state.word116;
        state.word116 = state.word92 ^ state.word116;
        state.word116 = state.word175 & ~state.word116;
        state.word101 = state.word184 | state.word82;
        state.word101 = state.word92 ^ state.word101;
        state.word8 = state.word101 & ~state.word47;
        state.word8 = state.word7 ^ state.word8;
        state.word1 = state.word101 ^ state.word1;
        state.word116 = state.word1 ^ state.word116;
        state.word1 = state.word46 & ~state.word184;
        state.word101 = state.word1 & ~state.word47;
        state.word101 = state.word123 ^ state.word101;
        state.word0 = state.word101 ^ state.word0;
        state.word101 = state.word78 & state.word1;
        state.word7 = state.word1 & ~state.word47;
        state.word72 = state.word7 ^ state.word72;
        state.word72 = state.word67 & state.word72;
        state.word72 = state.word130 ^ state.word72;
        state.word72 = state.word72 & ~state.word35;
        state.word1 = state.word1 ^ state.word47;
        state.word1 = state.word1 ^ state.word78;
        state.word130 = state.word184 | state.word92;
        state.word130 = state.word82 ^ state.word130;
        state.word7 = state.word184 | state.word82;
        state.word7 = state.word111 ^ state.word7;
        state.word7 = state.word7 & ~state.word47;
        state.word132 = state.word184 | state.word115;
        state.word132 = state.word82 ^ state.word132;
        state.word132 = state.word47 & ~state.word132;
        state.word132 = state.word92 ^ state.word132;
        state.word132 = state.word175 & state.word132;
        state.word139 = state.word184 & ~state.word47;
        state.word139 = state.word123 ^ state.word139;
        state.word111 = state.word111 & ~state.word184;
        state.word111 = state.word47 | state.word111;
        state.word111 = state.word130 ^ state.word111;
        state.word132 = state.word111 ^ state.word132;
        state.word92 = state.word184 | state.word92;
        state.word92 = state.word115 ^ state.word92;
        state.word7 = state.word92 ^ state.word7;
        state.word7 = state.word175 & state.word7;
        state.word7 = state.word8 ^ state.word7;
        // Both outputs start from the same word7 and word116: word185 takes
        // word116^(word7&word51), and word56 takes word116^(word7|word51). With word7=0110,
        // word51=0011 and word116=1000: 1000^0010=1010 and 1000^0111=1111.
        state.word8 = state.word7 & state.word51;
        state.word8 = state.word116 ^ state.word8;
        state.word185 = state.word8 ^ state.word185;
        state.word7 = state.word51 | state.word7;
        state.word7 = state.word116 ^ state.word7;
        state.word56 = state.word7 ^ state.word56;
        state.word118 = state.word92 ^ state.word118;
        state.word118 = state.word175 & ~state.word118;
        state.word92 = state.word47 | state.word184;
        // Each field keeps the value it was last assigned when process returns. The first step
        // that touches word7 reads it before writing it, so a following call on the same state
        // starts from the value left here, unless other code writes the field first.
        state.word7 = ~state.word184;
    }
}
