/*
 * Groups fixed integer arrays with int constants that give positions inside them, so code can read
 * one entry of an array through a named index instead of a bare number. Every value is a
 * compile-time constant, and nothing is computed. Within each array the values appear in ascending
 * order. Each index constant is a literal, so inserting or removing an entry shifts the positions
 * of later entries without changing the constants, and any such edit must renumber them by hand.
 */
package app.resources;

/**
 * Attribute arrays, each followed by the positions of its attributes inside the array.
 */
public final class StyleableIds {

    /**
     * Two-entry array; no position constants are declared for it here.
     */
    public static final int[] twoAttrs = {
            16843534,
            2130969576
    };

    /**
     * Its six values sit at positions 0, 1, 2, 5, 6 and 7 of tenAttrs, so the index constants of
     * the two arrays are not interchangeable: sixAttrsIndex3 is 3, while the same value sits at
     * tenAttrsIndex5 in the larger array.
     */
    public static final int[] sixAttrs = {
            16843247,
            16843248,
            16843249,
            2130968946,
            2130969669,
            2130969670
    };
    /**
     * Each constant equals its own position, 0 through 5, so sixAttrs[sixAttrsIndexN] reads
     * element N.
     */
    public static final int sixAttrsIndex0 = 0;
    public static final int sixAttrsIndex1 = 1;
    public static final int sixAttrsIndex2 = 2;
    public static final int sixAttrsIndex3 = 3;
    public static final int sixAttrsIndex4 = 4;
    public static final int sixAttrsIndex5 = 5;

    public static final int[] twelveAttrs = {
            16843250,
            16843251,
            16843252,
            16843253,
            16843254,
            16843255,
            2130968939,
            2130968940,
            2130968941,
            2130968945,
            2130969419,
            2130969475
    };
    /**
     * Position constants run from 0 to 11 in order, one per element, so
     * twelveAttrs[twelveAttrsIndex11] is the last value.
     */
    public static final int twelveAttrsIndex0 = 0;
    public static final int twelveAttrsIndex1 = 1;
    public static final int twelveAttrsIndex2 = 2;
    public static final int twelveAttrsIndex3 = 3;
    public static final int twelveAttrsIndex4 = 4;
    public static final int twelveAttrsIndex5 = 5;
    public static final int twelveAttrsIndex6 = 6;
    public static final int twelveAttrsIndex7 = 7;
    public static final int twelveAttrsIndex8 = 8;
    public static final int twelveAttrsIndex9 = 9;
    public static final int twelveAttrsIndex10 = 10;
    public static final int twelveAttrsIndex11 = 11;

    /**
     * A one-element array whose only value is also the last entry of fiveAttrs.
     */
    public static final int[] singleAttr = {
            2130969852
    };
    /**
     * The only valid index into singleAttr; any other position is out of bounds.
     */
    public static final int singleAttrIndex0 = 0;

    /**
     * Positions 0 to 3 hold the same values as fiveAttrsWithoutLast, so those indices agree
     * between the two arrays; position 4 exists only here.
     */
    public static final int[] fiveAttrs = {
            16842930,
            16843256,
            2130968998,
            2130968999,
            2130969852
    };
    public static final int fiveAttrsIndex0 = 0;
    public static final int fiveAttrsIndex1 = 1;
    public static final int fiveAttrsIndex2 = 2;
    public static final int fiveAttrsIndex3 = 3;
    public static final int fiveAttrsIndex4 = 4;

    /**
     * Equal to fiveAttrs without its final entry; its own constants below run from 0 to 3.
     */
    public static final int[] fiveAttrsWithoutLast = {
            16842930,
            16843256,
            2130968998,
            2130968999
    };
    public static final int fiveAttrsWithoutLastIndex0 = 0;
    public static final int fiveAttrsWithoutLastIndex1 = 1;
    public static final int fiveAttrsWithoutLastIndex2 = 2;
    public static final int fiveAttrsWithoutLastIndex3 = 3;

    /**
     * The largest array here, thirty-six values in ascending order, each named by one of the
     * constants below.
     */
    public static final int[] thirtySixAttrs = {
            16842754,
            16842765,
            16842766,
            16842994,
            16843233,
            16843238,
            16843240,
            16843241,
            16843242,
            16843243,
            16843244,
            16843245,
            16843246,
            16843491,
            16844124,
            16844129,
            2130968625,
            2130968627,
            2130968933,
            2130968936,
            2130968986,
            2130968988,
            2130969092,
            2130969121,
            2130969126,
            2130969154,
            2130969184,
            2130969194,
            2130969433,
            2130969463,
            2130969575,
            2130969593,
            2130969610,
            2130969668,
            2130969798,
            2130969870
    };
    /**
     * Constants 0 to 35 match positions one for one; thirtySixAttrsIndex35 is the last valid
     * index.
     */
    public static final int thirtySixAttrsIndex0 = 0;
    public static final int thirtySixAttrsIndex1 = 1;
    public static final int thirtySixAttrsIndex2 = 2;
    public static final int thirtySixAttrsIndex3 = 3;
    public static final int thirtySixAttrsIndex4 = 4;
    public static final int thirtySixAttrsIndex5 = 5;
    public static final int thirtySixAttrsIndex6 = 6;
    public static final int thirtySixAttrsIndex7 = 7;
    public static final int thirtySixAttrsIndex8 = 8;
    public static final int thirtySixAttrsIndex9 = 9;
    public static final int thirtySixAttrsIndex10 = 10;
    public static final int thirtySixAttrsIndex11 = 11;
    public static final int thirtySixAttrsIndex12 = 12;
    public static final int thirtySixAttrsIndex13 = 13;
    public static final int thirtySixAttrsIndex14 = 14;
    public static final int thirtySixAttrsIndex15 = 15;
    public static final int thirtySixAttrsIndex16 = 16;
    public static final int thirtySixAttrsIndex17 = 17;
    public static final int thirtySixAttrsIndex18 = 18;
    public static final int thirtySixAttrsIndex19 = 19;
    public static final int thirtySixAttrsIndex20 = 20;
    public static final int thirtySixAttrsIndex21 = 21;
    public static final int thirtySixAttrsIndex22 = 22;
    public static final int thirtySixAttrsIndex23 = 23;
    public static final int thirtySixAttrsIndex24 = 24;
    public static final int thirtySixAttrsIndex25 = 25;
    public static final int thirtySixAttrsIndex26 = 26;
    public static final int thirtySixAttrsIndex27 = 27;
    public static final int thirtySixAttrsIndex28 = 28;
    public static final int thirtySixAttrsIndex29 = 29;
    public static final int thirtySixAttrsIndex30 = 30;
    public static final int thirtySixAttrsIndex31 = 31;
    public static final int thirtySixAttrsIndex32 = 32;
    public static final int thirtySixAttrsIndex33 = 33;
    public static final int thirtySixAttrsIndex34 = 34;
    public static final int thirtySixAttrsIndex35 = 35;

    /**
     * Same values as fourAttrsCopy, but the two are separate array objects, so writing to an
     * element of one does not change the other.
     */
    public static final int[] fourAttrs = {
            16842994,
            16843049,
            16843050,
            2130968626
    };

    /**
     * Same four values in the same order as fourAttrs; no position constants are declared for
     * either.
     */
    public static final int[] fourAttrsCopy = {
            16842994,
            16843049,
            16843050,
            2130968626
    };

    /**
     * Three-entry array; only positions 1 and 2 are named below, so position 0 has no constant
     * here.
     */
    public static final int[] threeAttrs = {
            16843239,
            2130969148,
            2130969434
    };
    public static final int threeAttrsIndex1 = 1;
    public static final int threeAttrsIndex2 = 2;

    /**
     * Four entries; the named constants below cover only positions 2 and 3.
     */
    public static final int[] otherFourAttrs = {
            16843039,
            16843040,
            2130969342,
            2130969346
    };
    public static final int otherFourAttrsIndex2 = 2;
    public static final int otherFourAttrsIndex3 = 3;

    /**
     * Seventeen values in ascending order, with no position constants declared in this class.
     */
    public static final int[] seventeenAttrs = {
            2130968742,
            2130968942,
            2130968974,
            2130968979,
            2130969476,
            2130969477,
            2130969478,
            2130969479,
            2130969480,
            2130969481,
            2130969482,
            2130969483,
            2130969484,
            2130969485,
            2130969573,
            2130969673,
            2130969674
    };

    /**
     * Seven entries; the constants below name positions 1 through 6 but not 0.
     */
    public static final int[] sevenAttrs = {
            16842994,
            16843062,
            2130968620,
            2130969354,
            2130969572,
            2130969600,
            2130969849
    };
    public static final int sevenAttrsIndex1 = 1;
    public static final int sevenAttrsIndex2 = 2;
    public static final int sevenAttrsIndex3 = 3;
    public static final int sevenAttrsIndex4 = 4;
    public static final int sevenAttrsIndex5 = 5;
    public static final int sevenAttrsIndex6 = 6;

    /**
     * Contains every value of sixAttrs, at positions 0, 1, 2, 5, 6 and 7, with extra values at 3,
     * 4, 8 and 9.
     */
    public static final int[] tenAttrs = {
            16843247,
            16843248,
            16843249,
            16843627,
            16843628,
            2130968946,
            2130969669,
            2130969670,
            2130969677,
            2130969678
    };
    /**
     * Ten constants, 0 to 9, each equal to the position it names.
     */
    public static final int tenAttrsIndex0 = 0;
    public static final int tenAttrsIndex1 = 1;
    public static final int tenAttrsIndex2 = 2;
    public static final int tenAttrsIndex3 = 3;
    public static final int tenAttrsIndex4 = 4;
    public static final int tenAttrsIndex5 = 5;
    public static final int tenAttrsIndex6 = 6;
    public static final int tenAttrsIndex7 = 7;
    public static final int tenAttrsIndex8 = 8;
    public static final int tenAttrsIndex9 = 9;

    /**
     * Same ten values in the same order as tenAttrs, so tenAttrsCopyIndexN and tenAttrsIndexN
     * point to equal values, but the arrays are distinct objects.
     */
    public static final int[] tenAttrsCopy = {
            16843247,
            16843248,
            16843249,
            16843627,
            16843628,
            2130968946,
            2130969669,
            2130969670,
            2130969677,
            2130969678
    };
    public static final int tenAttrsCopyIndex0 = 0;
    public static final int tenAttrsCopyIndex1 = 1;
    public static final int tenAttrsCopyIndex2 = 2;
    public static final int tenAttrsCopyIndex3 = 3;
    public static final int tenAttrsCopyIndex4 = 4;
    public static final int tenAttrsCopyIndex5 = 5;
    public static final int tenAttrsCopyIndex6 = 6;
    public static final int tenAttrsCopyIndex7 = 7;
    public static final int tenAttrsCopyIndex8 = 8;
    public static final int tenAttrsCopyIndex9 = 9;
}
