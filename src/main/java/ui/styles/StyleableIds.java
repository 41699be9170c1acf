/*
 * Holds fixed int arrays of resource ids in numbered sets, plus int constants that name positions
 * inside some of those arrays. The class has no methods, and all values are set when the class
 * initialises. Members are linked only by naming: INDEX_X_n holds n, which is a position inside
 * the array named X_VALUES. Each such constant shown here equals the number that ends its name and
 * falls inside its array's bounds. A constant stays correct only while its array keeps the same
 * order, so inserting or removing an entry shifts every later position and means renumbering the
 * constants that follow.
 */
package ui.styles;

/**
 * Sets of attribute resource ids, each followed by the indices of its entries.
 */
public final class StyleableIds {

    /**
     * 29 ids at positions 0 to 28, in ascending numeric order. No position constants exist for
     * this set, so an entry is reached by its raw position; for example, position 12 holds
     * 2130968981 and position 13 holds 2130969103. The field is final, but that fixes only the
     * array reference: any caller can still overwrite an element, and every reader would then see
     * the new value.
     */
    public static final int[] ATTR_SET_1_VALUES = new int[]{2130968650, 2130968657, 2130968658, 2130968864, 2130968865,
            2130968866, 2130968867, 2130968868, 2130968869, 2130968922, 2130968947, 2130968948, 2130968981, 2130969103,
            2130969110, 2130969116, 2130969117, 2130969121, 2130969141, 2130969165, 2130969288, 2130969416, 2130969473,
            2130969492, 2130969493, 2130969659, 2130969663, 2130969798, 2130969812};

    /**
     * A one-entry array, so only position 0 is valid. The same id, 16842931, also sits at position
     * 0 of sets 40, 65 and 98.
     */
    public static final int[] ATTR_SET_2_VALUES = new int[]{16842931};

    /**
     * A one-entry array whose single id also opens set 27 at position 0.
     */
    public static final int[] ATTR_SET_3_VALUES = new int[]{16843071};

    /**
     * A zero-length array. A loop over it runs no times, and reading any position, even 0, throws
     * ArrayIndexOutOfBoundsException. It is a separate object from ATTR_SET_14_VALUES, so the two
     * compare unequal with == even though Arrays.equals reports them equal.
     */
    public static final int[] ATTR_SET_4_VALUES = new int[0];

    /**
     * 6 ids. Five of them also appear in set 1, but at other positions: 2130969103 is position 3
     * here and position 13 in set 1. A position taken from one set therefore cannot be reused to
     * index another.
     */
    public static final int[] ATTR_SET_5_VALUES = new int[]{2130968650, 2130968657, 2130968800, 2130969103, 2130969663,
            2130969812};

    /**
     * Two ids, at positions 0 and 1.
     */
    public static final int[] ATTR_SET_6_VALUES = new int[]{2130969009, 2130969147};

    /**
     * 8 ids. The first, 16842994, also appears at position 1 of set 137 and position 1 of set 123.
     */
    public static final int[] ATTR_SET_7_VALUES = new int[]{16842994, 2130968713, 2130968716, 2130969277, 2130969278,
            2130969412, 2130969602, 2130969608};

    /**
     * Six ids whose contents match ATTR_SET_118_VALUES entry for entry. They are still two
     * separate array objects, so writing an element of one leaves the other unchanged.
     */
    public static final int[] ATTR_SET_8_VALUES = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};

    /**
     * Two ids. The second, 16843161, opens set 10 at position 0 and is the only entry of set 119.
     */
    public static final int[] ATTR_SET_9_VALUES = new int[]{16842960, 16843161};

    public static final int[] ATTR_SET_10_VALUES = new int[]{16843161, 16843849, 16843850, 16843851};

    /**
     * 8 ids at positions 0 to 7. Each position has a named constant below, and the entries ascend
     * numerically.
     */
    public static final int[] ATTR_SET_11_VALUES = new int[]{16842964, 16843919, 16844096, 2130968981, 2130969010,
            2130969267, 2130969268, 2130969649};

    /**
     * Selects 16842964. That id also sits at position 0 of sets 71 and 135, but at position 1 of
     * set 98.
     */
    public static final int INDEX_ATTR_SET_11_0 = 0;

    public static final int INDEX_ATTR_SET_11_1 = 1;

    public static final int INDEX_ATTR_SET_11_2 = 2;

    /**
     * Selects 2130968981. The same id is at position 1 in set 22, position 4 in set 46 and
     * position 9 in set 71. This is a worked case of why position constants are tied to one array
     * only.
     */
    public static final int INDEX_ATTR_SET_11_3 = 3;

    public static final int INDEX_ATTR_SET_11_4 = 4;

    public static final int INDEX_ATTR_SET_11_5 = 5;

    public static final int INDEX_ATTR_SET_11_6 = 6;

    /**
     * The last valid position. With 8 entries, a position of 8 would throw
     * ArrayIndexOutOfBoundsException.
     */
    public static final int INDEX_ATTR_SET_11_7 = 7;

    /**
     * Four ids, with no position constants defined in this class.
     */
    public static final int[] ATTR_SET_12_VALUES = new int[]{2130969640, 2130969641, 2130969645, 2130969646};

    /**
     * Three ids. The three constants below cover every position, 0 through 2.
     */
    public static final int[] ATTR_SET_13_VALUES = new int[]{2130969263, 2130969264, 2130969265};

    public static final int INDEX_ATTR_SET_13_0 = 0;

    public static final int INDEX_ATTR_SET_13_1 = 1;

    /**
     * Selects 2130969265, the final entry.
     */
    public static final int INDEX_ATTR_SET_13_2 = 2;

    /**
     * Also zero-length, like set 4. Any index access throws, and iteration yields nothing.
     */
    public static final int[] ATTR_SET_14_VALUES = new int[0];

    /**
     * Four ids, with no position constants.
     */
    public static final int[] ATTR_SET_15_VALUES = new int[]{16843033, 2130969631, 2130969796, 2130969797};

    /**
     * Four ids, with no position constants.
     */
    public static final int[] ATTR_SET_16_VALUES = new int[]{16843074, 2130969792, 2130969793, 2130969794};

    /**
     * 7 ids. Its first id, 16842804, is also position 0 of sets 18, 83, 128 and 130 and of
     * TEXT_VIEW_VALUES.
     */
    public static final int[] ATTR_SET_17_VALUES = new int[]{16842804, 16843117, 16843118, 16843119, 16843120, 16843666,
            16843667};

    /**
     * 22 ids at positions 0 to 21. Its entries 2130969079, 2130969088, 2130969711 and 2130969766
     * also appear in set 125, at positions 12, 13, 14 and 15 there, against 16, 17, 20 and 21
     * here.
     */
    public static final int[] ATTR_SET_18_VALUES = new int[]{16842804, 2130968644, 2130968645, 2130968646, 2130968647,
            2130968648, 2130968960, 2130968961, 2130968962, 2130968963, 2130968965, 2130968966, 2130968967, 2130968968,
            2130968985, 2130969043, 2130969079, 2130969088, 2130969192, 2130969270, 2130969711, 2130969766};

    /**
     * The largest set in the class: 127 ids at positions 0 to 126, in ascending order, with no
     * position constants. It shares 2130969116 with set 1, where that id sits at position 15.
     */
    public static final int[] ATTR_SET_19_VALUES = new int[]{16842839, 16842926, 2130968578, 2130968579, 2130968580,
            2130968581, 2130968582, 2130968583, 2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968589,
            2130968590, 2130968592, 2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599,
            2130968600, 2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608,
            2130968609, 2130968610, 2130968615, 2130968621, 2130968622, 2130968623, 2130968624, 2130968643, 2130968686,
            2130968705, 2130968706, 2130968707, 2130968708, 2130968709, 2130968718, 2130968719, 2130968746, 2130968757,
            2130968813, 2130968814, 2130968815, 2130968817, 2130968818, 2130968819, 2130968820, 2130968838, 2130968840,
            2130968851, 2130968879, 2130968938, 2130968943, 2130968944, 2130968950, 2130968955, 2130968972, 2130968973,
            2130968977, 2130968978, 2130968980, 2130969116, 2130969135, 2130969273, 2130969274, 2130969275, 2130969276,
            2130969279, 2130969280, 2130969281, 2130969282, 2130969283, 2130969284, 2130969285, 2130969286, 2130969287,
            2130969448, 2130969449, 2130969450, 2130969472, 2130969474, 2130969510, 2130969512, 2130969513, 2130969514,
            2130969569, 2130969574, 2130969576, 2130969577, 2130969619, 2130969620, 2130969675, 2130969734, 2130969736,
            2130969737, 2130969738, 2130969740, 2130969741, 2130969742, 2130969743, 2130969754, 2130969755, 2130969815,
            2130969816, 2130969818, 2130969819, 2130969856, 2130969871, 2130969872, 2130969873, 2130969874, 2130969875,
            2130969876, 2130969877, 2130969878, 2130969879, 2130969880};

    /**
     * 12 ids, with no position constants.
     */
    public static final int[] ATTR_SET_20_VALUES = new int[]{2130968651, 2130968661, 2130968662, 2130968664, 2130968665,
            2130968666, 2130969118, 2130969119, 2130969341, 2130969423, 2130969854, 2130969855};

    /**
     * 9 ids. Its id 2130969827 also appears in set 113.
     */
    public static final int[] ATTR_SET_21_VALUES = new int[]{16843065, 2130969108, 2130969142, 2130969356, 2130969594,
            2130969596, 2130969827, 2130969830, 2130969835};

    /**
     * 16 ids, with 2130968981 at position 1. Positions 13 and 14 hold 2130969440 and 2130969441,
     * which also occur in sets 24 and 57.
     */
    public static final int[] ATTR_SET_22_VALUES = new int[]{2130968659, 2130968981, 2130969027, 2130969028, 2130969029,
            2130969030, 2130969031, 2130969032, 2130969033, 2130969111, 2130969349, 2130969415, 2130969438, 2130969440,
            2130969441, 2130969554};

    /**
     * Two ids. The first, 16843072, is also position 1 of set 27.
     */
    public static final int[] ATTR_SET_23_VALUES = new int[]{16843072, 2130969159};

    /**
     * 22 ids at positions 0 to 21. Named constants cover positions 0 to 20. Position 21, which
     * holds 2130969589, has no constant in this class.
     */
    public static final int[] ATTR_SET_24_VALUES = new int[]{16843039, 16843040, 16843840, 2130968659, 2130968673,
            2130968674, 2130968675, 2130968676, 2130968677, 2130968679, 2130968680, 2130968681, 2130969097, 2130969293,
            2130969294, 2130969295, 2130969438, 2130969440, 2130969441, 2130969444, 2130969581, 2130969589};

    /**
     * Selects 16843039. In TEXT_VIEW_VALUES that id is at position 4, and in set 115 it is at
     * position 0.
     */
    public static final int INDEX_ATTR_SET_24_0 = 0;

    public static final int INDEX_ATTR_SET_24_1 = 1;

    public static final int INDEX_ATTR_SET_24_2 = 2;

    public static final int INDEX_ATTR_SET_24_3 = 3;

    /**
     * Selects 2130968673, the first entry after the run of four ids that fill positions 0 to 3.
     */
    public static final int INDEX_ATTR_SET_24_4 = 4;

    public static final int INDEX_ATTR_SET_24_5 = 5;

    public static final int INDEX_ATTR_SET_24_6 = 6;

    public static final int INDEX_ATTR_SET_24_7 = 7;

    /**
     * Selects 2130968677. The next position, 9, holds 2130968679.
     */
    public static final int INDEX_ATTR_SET_24_8 = 8;

    public static final int INDEX_ATTR_SET_24_9 = 9;

    public static final int INDEX_ATTR_SET_24_10 = 10;

    public static final int INDEX_ATTR_SET_24_11 = 11;

    /**
     * Selects 2130969097.
     */
    public static final int INDEX_ATTR_SET_24_12 = 12;

    public static final int INDEX_ATTR_SET_24_13 = 13;

    /**
     * Selects 2130969294. Positions 13 through 19 of this set match positions 0 through 6 of set
     * 57, so set 57's position k equals this set's position k plus 13.
     */
    public static final int INDEX_ATTR_SET_24_14 = 14;

    public static final int INDEX_ATTR_SET_24_15 = 15;

    public static final int INDEX_ATTR_SET_24_16 = 16;

    public static final int INDEX_ATTR_SET_24_17 = 17;

    public static final int INDEX_ATTR_SET_24_18 = 18;

    public static final int INDEX_ATTR_SET_24_19 = 19;

    /**
     * Selects 2130969581, the highest named position for this set.
     */
    public static final int INDEX_ATTR_SET_24_20 = 20;

    /**
     * A single id, so only position 0 is valid.
     */
    public static final int[] ATTR_SET_25_VALUES = new int[]{2130968628};

    /**
     * Two ids, with no position constants.
     */
    public static final int[] ATTR_SET_26_VALUES = new int[]{2130969509, 2130969592};

    /**
     * 13 ids. Its first id is the sole entry of set 3, and its second is the first entry of set
     * 23.
     */
    public static final int[] ATTR_SET_27_VALUES = new int[]{16843071, 16843072, 2130968722, 2130968723, 2130968724,
            2130968726, 2130968727, 2130968728, 2130968870, 2130968871, 2130968873, 2130968874, 2130968876};

    /**
     * Four ids, with no position constants.
     */
    public static final int[] ATTR_SET_28_VALUES = new int[]{16843016, 2130968743, 2130968744, 2130968745};

    /**
     * 42 ids at positions 0 to 41, in ascending order. Constants below name positions 0 to 37 and
     * 39 to 41. Position 38, which holds 2130969589, has none.
     */
    public static final int[] TEXT_VIEW_VALUES = new int[]{16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237,
            2130968749, 2130968750, 2130968754, 2130968755, 2130968758, 2130968759, 2130968760, 2130968762, 2130968763, 2130968764,
            2130968765, 2130968766, 2130968767, 2130968768, 2130968773, 2130968774, 2130968775, 2130968777, 2130968793, 2130968794,
            2130968795, 2130968796, 2130968797, 2130968798, 2130968799, 2130968997, 2130969109, 2130969122, 2130969127, 2130969557,
            2130969581, 2130969589, 2130969598, 2130969756, 2130969771};

    /**
     * Selects 16842804. That id is also position 0 in several other sets.
     */
    public static final int INDEX_TEXT_VIEW_0 = 0;

    /**
     * Selects 16842901, which is position 0 of set 125.
     */
    public static final int INDEX_TEXT_VIEW_1 = 1;

    public static final int INDEX_TEXT_VIEW_2 = 2;

    public static final int INDEX_TEXT_VIEW_3 = 3;

    public static final int INDEX_TEXT_VIEW_4 = 4;

    public static final int INDEX_TEXT_VIEW_5 = 5;

    public static final int INDEX_TEXT_VIEW_6 = 6;

    public static final int INDEX_TEXT_VIEW_7 = 7;

    public static final int INDEX_TEXT_VIEW_8 = 8;

    public static final int INDEX_TEXT_VIEW_9 = 9;

    public static final int INDEX_TEXT_VIEW_10 = 10;

    public static final int INDEX_TEXT_VIEW_11 = 11;

    public static final int INDEX_TEXT_VIEW_12 = 12;

    public static final int INDEX_TEXT_VIEW_13 = 13;

    public static final int INDEX_TEXT_VIEW_14 = 14;

    public static final int INDEX_TEXT_VIEW_15 = 15;

    public static final int INDEX_TEXT_VIEW_16 = 16;

    /**
     * Selects 2130968765. Positions 7 through 31 hold ids from 2130968749 to 2130968799.
     */
    public static final int INDEX_TEXT_VIEW_17 = 17;

    public static final int INDEX_TEXT_VIEW_18 = 18;

    public static final int INDEX_TEXT_VIEW_19 = 19;

    public static final int INDEX_TEXT_VIEW_20 = 20;

    public static final int INDEX_TEXT_VIEW_21 = 21;

    public static final int INDEX_TEXT_VIEW_22 = 22;

    public static final int INDEX_TEXT_VIEW_23 = 23;

    public static final int INDEX_TEXT_VIEW_24 = 24;

    public static final int INDEX_TEXT_VIEW_25 = 25;

    public static final int INDEX_TEXT_VIEW_26 = 26;

    public static final int INDEX_TEXT_VIEW_27 = 27;

    public static final int INDEX_TEXT_VIEW_28 = 28;

    public static final int INDEX_TEXT_VIEW_29 = 29;

    public static final int INDEX_TEXT_VIEW_30 = 30;

    public static final int INDEX_TEXT_VIEW_31 = 31;

    /**
     * Selects 2130968997, the first entry after that run.
     */
    public static final int INDEX_TEXT_VIEW_32 = 32;

    public static final int INDEX_TEXT_VIEW_33 = 33;

    public static final int INDEX_TEXT_VIEW_34 = 34;

    public static final int INDEX_TEXT_VIEW_35 = 35;

    public static final int INDEX_TEXT_VIEW_36 = 36;

    /**
     * Selects 2130969581.
     */
    public static final int INDEX_TEXT_VIEW_37 = 37;

    /**
     * Selects 2130969598. The entry before it, at position 38, is 2130969589.
     */
    public static final int INDEX_TEXT_VIEW_39 = 39;

    public static final int INDEX_TEXT_VIEW_40 = 40;

    /**
     * Selects 2130969771, the final entry. With 42 entries, a position of 42 is out of bounds.
     */
    public static final int INDEX_TEXT_VIEW_41 = 41;

    /**
     * 7 ids. It holds 2130969578 at position 4 and 2130969611 at position 6. In set 72 the same
     * two ids sit at positions 1 and 2.
     */
    public static final int[] TEXT_INPUT_LAYOUT_VALUES = new int[]{2130968748, 2130968769, 2130968770, 2130968771, 2130969578,
            2130969609, 2130969611};

    /**
     * Three ids, with no position constants.
     */
    public static final int[] TEXT_INPUT_LAYOUT_B_VALUES = new int[]{2130969143, 2130969145, 2130969146};

    /**
     * Two ids. Both positions are named below.
     */
    public static final int[] ATTR_SET_29_VALUES = new int[]{2130968789, 2130968792};

    /**
     * Selects 2130968789.
     */
    public static final int INDEX_ATTR_SET_29_0 = 0;

    public static final int INDEX_ATTR_SET_29_1 = 1;

    /**
     * Three ids. Its id 2130969324 is also the sole entry of set 104.
     */
    public static final int[] ATTR_SET_30_VALUES = new int[]{2130968790, 2130969324, 2130969579};

    public static final int INDEX_ATTR_SET_30_0 = 0;

    public static final int INDEX_ATTR_SET_30_1 = 1;

    /**
     * Selects 2130969579, the final entry.
     */
    public static final int INDEX_ATTR_SET_30_2 = 2;

    /**
     * 24 ids, with no position constants. Positions 4 through 11 hold the consecutive ids
     * 2130969012 to 2130969019.
     */
    public static final int[] ATTR_SET_31_VALUES = new int[]{2130968804, 2130968805, 2130968806, 2130968877, 2130969012,
            2130969013, 2130969014, 2130969015, 2130969016, 2130969017, 2130969018, 2130969019, 2130969026, 2130969090,
            2130969344, 2130969564, 2130969566, 2130969650, 2130969798, 2130969800, 2130969801, 2130969808, 2130969811,
            2130969814};

    /**
     * Two ids, with no position constants.
     */
    public static final int[] ATTR_SET_32_VALUES = new int[]{2130969201, 2130969202};

    /**
     * Five ids. It shares 16843173 with sets 55 and 95.
     */
    public static final int[] ATTR_SET_33_VALUES = new int[]{16843173, 16843551, 16844359, 2130968629, 2130969188};

    /**
     * Four ids. Its first three, 16843015, 2130968710 and 2130968720, sit at positions 0, 1 and 2.
     * In set 76 they sit at positions 0, 1 and 5.
     */
    public static final int[] ATTR_SET_34_VALUES = new int[]{16843015, 2130968710, 2130968720, 2130968721};

    /**
     * A long set with no position constants. Much of it repeats runs found in sets 36, 38 and 63.
     * This one includes 2130969221 and 2130969244, which set 38 lacks, so positions in the two
     * sets drift apart after those ids.
     */
    public static final int[] ATTR_SET_35_VALUES = new int[]{16842948, 16842960, 16842972, 16842996, 16842997, 16842999,
            16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554,
            16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968633,
            2130968634, 2130968668, 2130968669, 2130968670, 2130968741, 2130968859, 2130968860, 2130968959, 2130969059,
            2130969060, 2130969061, 2130969062, 2130969063, 2130969064, 2130969065, 2130969066, 2130969067, 2130969068,
            2130969069, 2130969070, 2130969071, 2130969073, 2130969074, 2130969075, 2130969076, 2130969077, 2130969099,
            2130969203, 2130969204, 2130969205, 2130969206, 2130969207, 2130969208, 2130969209, 2130969210, 2130969211,
            2130969212, 2130969213, 2130969214, 2130969215, 2130969216, 2130969217, 2130969218, 2130969219, 2130969220,
            2130969221, 2130969222, 2130969223, 2130969224, 2130969225, 2130969226, 2130969227, 2130969228, 2130969229,
            2130969230, 2130969231, 2130969232, 2130969233, 2130969234, 2130969235, 2130969236, 2130969237, 2130969238,
            2130969239, 2130969240, 2130969241, 2130969242, 2130969243, 2130969244, 2130969245, 2130969246, 2130969247,
            2130969248, 2130969250, 2130969251, 2130969252, 2130969253, 2130969254, 2130969255, 2130969256, 2130969257,
            2130969258, 2130969261, 2130969266, 2130969406, 2130969407, 2130969456, 2130969464, 2130969470, 2130969504,
            2130969505, 2130969506, 2130969838, 2130969840, 2130969842, 2130969861};

    /**
     * A long set, with no position constants. It overlaps heavily with sets 35, 38 and 63, and it
     * ends with 2130969262 and 2130969266.
     */
    public static final int[] ATTR_SET_36_VALUES = new int[]{16842948, 16842965, 16842966, 16842967, 16842968, 16842969,
            16842972, 16842996, 16842997, 16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071,
            16843072, 16843699, 16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130968668, 2130968669,
            2130968670, 2130968741, 2130968781, 2130968782, 2130968783, 2130968784, 2130968785, 2130968856, 2130968859,
            2130968860, 2130969059, 2130969060, 2130969061, 2130969062, 2130969063, 2130969064, 2130969065, 2130969066,
            2130969067, 2130969068, 2130969069, 2130969070, 2130969071, 2130969073, 2130969074, 2130969075, 2130969076,
            2130969077, 2130969099, 2130969195, 2130969203, 2130969204, 2130969205, 2130969206, 2130969207, 2130969208,
            2130969209, 2130969210, 2130969211, 2130969212, 2130969213, 2130969214, 2130969215, 2130969216, 2130969217,
            2130969218, 2130969219, 2130969220, 2130969221, 2130969222, 2130969223, 2130969224, 2130969225, 2130969226,
            2130969227, 2130969228, 2130969229, 2130969230, 2130969231, 2130969232, 2130969233, 2130969234, 2130969235,
            2130969236, 2130969237, 2130969238, 2130969239, 2130969240, 2130969241, 2130969242, 2130969243, 2130969244,
            2130969245, 2130969246, 2130969247, 2130969248, 2130969250, 2130969251, 2130969252, 2130969253, 2130969254,
            2130969255, 2130969256, 2130969257, 2130969258, 2130969261, 2130969262, 2130969266};

    /**
     * Two ids, with no position constants.
     */
    public static final int[] ATTR_SET_37_VALUES = new int[]{2130968862, 2130969469};

    /**
     * A long set, with no position constants. Unlike set 35, it has no 2130969221 or 2130969244,
     * so entries after those points sit at different positions than in set 35.
     */
    public static final int[] ATTR_SET_38_VALUES = new int[]{16842948, 16842960, 16842972, 16842996, 16842997, 16842999,
            16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552,
            16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770,
            16843840, 2130968633, 2130968634, 2130968668, 2130968669, 2130968670, 2130968741, 2130968855, 2130968859,
            2130968860, 2130968937, 2130968959, 2130969059, 2130969060, 2130969061, 2130969062, 2130969063, 2130969064,
            2130969065, 2130969066, 2130969067, 2130969068, 2130969069, 2130969070, 2130969071, 2130969073, 2130969074,
            2130969075, 2130969076, 2130969077, 2130969099, 2130969203, 2130969204, 2130969205, 2130969206, 2130969207,
            2130969208, 2130969209, 2130969210, 2130969211, 2130969212, 2130969213, 2130969214, 2130969215, 2130969216,
            2130969217, 2130969218, 2130969219, 2130969220, 2130969222, 2130969223, 2130969224, 2130969225, 2130969226,
            2130969227, 2130969228, 2130969229, 2130969230, 2130969231, 2130969232, 2130969233, 2130969234, 2130969235,
            2130969236, 2130969237, 2130969238, 2130969239, 2130969240, 2130969241, 2130969242, 2130969243, 2130969245,
            2130969246, 2130969247, 2130969248, 2130969250, 2130969251, 2130969252, 2130969253, 2130969254, 2130969255,
            2130969256, 2130969257, 2130969258, 2130969261, 2130969266, 2130969406, 2130969407, 2130969456, 2130969464,
            2130969470, 2130969506, 2130969840, 2130969842};

    /**
     * Two ids, with no position constants.
     */
    public static final int[] ATTR_SET_39_VALUES = new int[]{2130969187, 2130969648};

    /**
     * 7 ids, starting with 16842931, the sole entry of set 2.
     */
    public static final int[] ATTR_SET_40_VALUES = new int[]{16842931, 2130969198, 2130969199, 2130969200, 2130969249,
            2130969259, 2130969260};

    /**
     * 11 ids, with no position constants.
     */
    public static final int[] ATTR_SET_41_VALUES = new int[]{2130968641, 2130968916, 2130968917, 2130968918, 2130968919,
            2130968920, 2130968921, 2130968923, 2130968924, 2130968925, 2130969353};

    /**
     * 8 ids, with no position constants.
     */
    public static final int[] ATTR_SET_42_VALUES = new int[]{2130968639, 2130968640, 2130968667, 2130968812, 2130968964,
            2130969096, 2130969618, 2130969777};

    /**
     * A single id, 2130968981, which also appears in ten other sets at varying positions.
     */
    public static final int[] ATTR_SET_43_VALUES = new int[]{2130968981};

    /**
     * Six ids, with 2130968981 at position 1.
     */
    public static final int[] ATTR_SET_44_VALUES = new int[]{2130968803, 2130968981, 2130969020, 2130969109, 2130969598,
            2130969603};

    /**
     * Two ids, both named below. Position 0 holds the same id as the only entry of set 47.
     */
    public static final int[] ATTR_SET_45_VALUES = new int[]{2130968671, 2130968672};

    /**
     * Selects 2130968671.
     */
    public static final int INDEX_ATTR_SET_45_0 = 0;

    /**
     * Selects 2130968672.
     */
    public static final int INDEX_ATTR_SET_45_1 = 1;

    /**
     * 17 ids at positions 0 to 16. Constants name positions 0 to 12, 15 and 16. Positions 13 and
     * 14 hold 2130969581 and 2130969589 and have none.
     */
    public static final int[] ATTR_SET_46_VALUES = new int[]{16842766, 2130968659, 2130968660, 2130968685, 2130968981,
            2130968997, 2130969034, 2130969035, 2130969109, 2130969120, 2130969343, 2130969490, 2130969557, 2130969581,
            2130969589, 2130969598, 2130969850};

    /**
     * Selects 16842766. That id is position 0 of sets 86 and 127 and position 1 of set 87.
     */
    public static final int INDEX_ATTR_SET_46_0 = 0;

    public static final int INDEX_ATTR_SET_46_1 = 1;

    public static final int INDEX_ATTR_SET_46_2 = 2;

    public static final int INDEX_ATTR_SET_46_3 = 3;

    /**
     * Selects 2130968981.
     */
    public static final int INDEX_ATTR_SET_46_4 = 4;

    public static final int INDEX_ATTR_SET_46_5 = 5;

    public static final int INDEX_ATTR_SET_46_6 = 6;

    public static final int INDEX_ATTR_SET_46_7 = 7;

    public static final int INDEX_ATTR_SET_46_8 = 8;

    public static final int INDEX_ATTR_SET_46_9 = 9;

    public static final int INDEX_ATTR_SET_46_10 = 10;

    public static final int INDEX_ATTR_SET_46_11 = 11;

    /**
     * Selects 2130969557, the highest named position before the unnamed pair.
     */
    public static final int INDEX_ATTR_SET_46_12 = 12;

    /**
     * Selects 2130969598.
     */
    public static final int INDEX_ATTR_SET_46_15 = 15;

    /**
     * Selects 2130969850, the final entry.
     */
    public static final int INDEX_ATTR_SET_46_16 = 16;

    /**
     * A single id that also fills position 0 of set 45. INDEX_ATTR_SET_47_0 and
     * INDEX_ATTR_SET_45_0 are both 0 and pick the same id from their own arrays.
     */
    public static final int[] ATTR_SET_47_VALUES = new int[]{2130968671};

    public static final int INDEX_ATTR_SET_47_0 = 0;

    /**
     * Two ids, with no position constants.
     */
    public static final int[] ATTR_SET_48_VALUES = new int[]{2130969176, 2130969271};

    /**
     * 7 consecutive ids, from 2130969080 to 2130969086, with no position constants.
     */
    public static final int[] ATTR_SET_49_VALUES = new int[]{2130969080, 2130969081, 2130969082, 2130969083, 2130969084,
            2130969085, 2130969086};

    /**
     * 10 ids, with no position constants.
     */
    public static final int[] ATTR_SET_50_VALUES = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130969078,
            2130969087, 2130969088, 2130969089, 2130969847};

    /**
     * Three ids, all named below.
     */
    public static final int[] ATTR_SET_51_VALUES = new int[]{16843017, 16843264, 2130969091};

    public static final int INDEX_ATTR_SET_51_0 = 0;

    public static final int INDEX_ATTR_SET_51_1 = 1;

    /**
     * Selects 2130969091, the final entry.
     */
    public static final int INDEX_ATTR_SET_51_2 = 2;

    /**
     * Three ids. Set 53 is this array without 16842960, so 16842961 is position 2 here but
     * position 1 there.
     */
    public static final int[] ATTR_SET_52_VALUES = new int[]{16842755, 16842960, 16842961};

    public static final int[] ATTR_SET_53_VALUES = new int[]{16842755, 16842961};

    /**
     * 12 ids, with no position constants.
     */
    public static final int[] ATTR_SET_54_VALUES = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172,
            16843265, 16843275, 16844048, 16844049, 16844050, 16844051};

    /**
     * Two ids, with no position constants.
     */
    public static final int[] ATTR_SET_55_VALUES = new int[]{16843173, 16844052};

    /**
     * 14 ids, with no position constants.
     */
    public static final int[] ATTR_SET_56_VALUES = new int[]{2130968631, 2130968682, 2130968704, 2130968878, 2130968913,
            2130969136, 2130969137, 2130969138, 2130969139, 2130969436, 2130969559, 2130969560, 2130969561, 2130969863};

    /**
     * 7 ids, equal to positions 13 through 19 of set 24, taken in the same order.
     */
    public static final int[] ATTR_SET_57_VALUES = new int[]{2130969293, 2130969294, 2130969295, 2130969438, 2130969440,
            2130969441, 2130969444};

    /**
     * 19 ids, with no position constants.
     */
    public static final int[] ATTR_SET_58_VALUES = new int[]{16843551, 16843552, 16843553, 16843554, 16843555, 16843556,
            16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968915, 2130969093, 2130969406, 2130969408,
            2130969838, 2130969840, 2130969842};

    /**
     * 21 ids. The first 16 match set 61 position by position. The tail here runs 2130969865 to
     * 2130969869, while set 61's tail runs 2130969864 to 2130969868. So 2130969865 is position 16
     * here but position 17 in set 61.
     */
    public static final int[] ATTR_SET_59_VALUES = new int[]{16843551, 16843554, 16843555, 16843556, 16843557, 16843558,
            16843559, 16843560, 16843770, 16843840, 2130968915, 2130969093, 2130969406, 2130969408, 2130969840, 2130969842,
            2130969865, 2130969866, 2130969867, 2130969868, 2130969869};

    /**
     * 12 ids, with no position constants.
     */
    public static final int[] ATTR_SET_60_VALUES = new int[]{2130968915, 2130968959, 2130969093, 2130969185, 2130969408,
            2130969456, 2130969458, 2130969459, 2130969460, 2130969461, 2130969612, 2130969840};

    /**
     * 21 ids, sharing their first 16 entries with set 59. The tail is shifted by one id.
     */
    public static final int[] ATTR_SET_61_VALUES = new int[]{16843551, 16843554, 16843555, 16843556, 16843557, 16843558,
            16843559, 16843560, 16843770, 16843840, 2130968915, 2130969093, 2130969406, 2130969408, 2130969840, 2130969842,
            2130969864, 2130969865, 2130969866, 2130969867, 2130969868};

    /**
     * 13 ids, with no position constants.
     */
    public static final int[] ATTR_SET_62_VALUES = new int[]{2130969093, 2130969408, 2130969409, 2130969410, 2130969426,
            2130969428, 2130969429, 2130969844, 2130969845, 2130969846, 2130969858, 2130969859, 2130969860};

    /**
     * A long set, with no position constants. It shares the 2130969203 to 2130969266 run with sets
     * 35, 36 and 38, though not at matching positions.
     */
    public static final int[] ATTR_SET_63_VALUES = new int[]{16842948, 16842996, 16842997, 16842999, 16843000, 16843001,
            16843002, 16843701, 16843702, 2130968668, 2130968669, 2130968670, 2130968741, 2130968859, 2130968860,
            2130969099, 2130969203, 2130969204, 2130969205, 2130969206, 2130969207, 2130969208, 2130969209, 2130969210,
            2130969211, 2130969212, 2130969213, 2130969214, 2130969215, 2130969216, 2130969217, 2130969218, 2130969219,
            2130969220, 2130969221, 2130969222, 2130969223, 2130969224, 2130969225, 2130969226, 2130969227, 2130969228,
            2130969229, 2130969230, 2130969231, 2130969232, 2130969233, 2130969234, 2130969235, 2130969236, 2130969238,
            2130969239, 2130969240, 2130969241, 2130969242, 2130969243, 2130969244, 2130969245, 2130969246, 2130969247,
            2130969248, 2130969250, 2130969251, 2130969252, 2130969253, 2130969254, 2130969255, 2130969256, 2130969257,
            2130969258, 2130969261, 2130969266, 2130969342, 2130969346, 2130969355, 2130969359};

    /**
     * 9 ids, with no position constants.
     */
    public static final int[] ATTR_SET_64_VALUES = new int[]{16842927, 16842948, 16843046, 16843047, 16843048, 2130968948,
            2130968953, 2130969347, 2130969597};

    /**
     * Four ids, opening with 16842931.
     */
    public static final int[] ATTR_SET_65_VALUES = new int[]{16842931, 16842996, 16842997, 16843137};

    /**
     * Two ids, with no position constants.
     */
    public static final int[] ATTR_SET_66_VALUES = new int[]{2130969140, 2130969144};

    public static final int[] ATTR_SET_67_VALUES = new int[]{16843436, 16843437};

    /**
     * Four consecutive ids, 2130968652 to 2130968655.
     */
    public static final int[] ATTR_SET_68_VALUES = new int[]{2130968652, 2130968653, 2130968654, 2130968655};

    /**
     * Six consecutive ids, 2130969296 to 2130969301.
     */
    public static final int[] ATTR_SET_69_VALUES = new int[]{2130969296, 2130969297, 2130969298, 2130969299, 2130969300,
            2130969301};

    /**
     * Six ids. Each position, 0 to 5, is named below.
     */
    public static final int[] ATTR_SET_70_VALUES = new int[]{16843296, 16843916, 2130969604, 2130969605, 2130969606,
            2130969607};

    /**
     * Selects 16843296, which is position 2 of set 110.
     */
    public static final int INDEX_ATTR_SET_70_0 = 0;

    public static final int INDEX_ATTR_SET_70_1 = 1;

    public static final int INDEX_ATTR_SET_70_2 = 2;

    public static final int INDEX_ATTR_SET_70_3 = 3;

    public static final int INDEX_ATTR_SET_70_4 = 4;

    /**
     * Selects 2130969607, the final entry.
     */
    public static final int INDEX_ATTR_SET_70_5 = 5;

    /**
     * 22 ids at positions 0 to 21. Constants name positions 0 to 16 and 19 to 21. Positions 17 and
     * 18 hold 2130969581 and 2130969589 and have none.
     */
    public static final int[] ATTR_SET_71_VALUES = new int[]{16842964, 16843191, 16843192, 16843193, 16843194, 16843237,
            2130968659, 2130968660, 2130968886, 2130968981, 2130969121, 2130969123, 2130969124, 2130969125, 2130969128,
            2130969129, 2130969557, 2130969581, 2130969589, 2130969651, 2130969652, 2130969813};

    /**
     * Selects 16842964.
     */
    public static final int INDEX_ATTR_SET_71_0 = 0;

    public static final int INDEX_ATTR_SET_71_1 = 1;

    public static final int INDEX_ATTR_SET_71_2 = 2;

    public static final int INDEX_ATTR_SET_71_3 = 3;

    public static final int INDEX_ATTR_SET_71_4 = 4;

    public static final int INDEX_ATTR_SET_71_5 = 5;

    public static final int INDEX_ATTR_SET_71_6 = 6;

    public static final int INDEX_ATTR_SET_71_7 = 7;

    public static final int INDEX_ATTR_SET_71_8 = 8;

    /**
     * Selects 2130968981.
     */
    public static final int INDEX_ATTR_SET_71_9 = 9;

    public static final int INDEX_ATTR_SET_71_10 = 10;

    public static final int INDEX_ATTR_SET_71_11 = 11;

    public static final int INDEX_ATTR_SET_71_12 = 12;

    public static final int INDEX_ATTR_SET_71_13 = 13;

    public static final int INDEX_ATTR_SET_71_14 = 14;

    public static final int INDEX_ATTR_SET_71_15 = 15;

    /**
     * Selects 2130969557.
     */
    public static final int INDEX_ATTR_SET_71_16 = 16;

    /**
     * Selects 2130969651.
     */
    public static final int INDEX_ATTR_SET_71_19 = 19;

    public static final int INDEX_ATTR_SET_71_20 = 20;

    /**
     * Selects 2130969813, the final entry.
     */
    public static final int INDEX_ATTR_SET_71_21 = 21;

    /**
     * Three ids, all named below.
     */
    public static final int[] ATTR_SET_72_VALUES = new int[]{2130968747, 2130969578, 2130969611};

    public static final int INDEX_ATTR_SET_72_0 = 0;

    public static final int INDEX_ATTR_SET_72_1 = 1;

    public static final int INDEX_ATTR_SET_72_2 = 2;

    /**
     * 10 ids at positions 0 to 9. Constants name positions 1 to 4 and 6 to 9. Position 0 holds
     * 16843277 and position 5 holds 2130969422; neither has a constant.
     */
    public static final int[] ATTR_SET_73_VALUES = new int[]{16843277, 2130968926, 2130968927, 2130968928, 2130968929,
            2130969422, 2130969511, 2130969881, 2130969882, 2130969883};

    /**
     * Selects 2130968926, the lowest named position for this set.
     */
    public static final int INDEX_ATTR_SET_73_1 = 1;

    public static final int INDEX_ATTR_SET_73_2 = 2;

    public static final int INDEX_ATTR_SET_73_3 = 3;

    public static final int INDEX_ATTR_SET_73_4 = 4;

    /**
     * Selects 2130969511.
     */
    public static final int INDEX_ATTR_SET_73_6 = 6;

    public static final int INDEX_ATTR_SET_73_7 = 7;

    public static final int INDEX_ATTR_SET_73_8 = 8;

    /**
     * Selects 2130969883, the final entry.
     */
    public static final int INDEX_ATTR_SET_73_9 = 9;

    /**
     * 10 ids, all named below. Its first four ids match positions 1 through 4 of set 71, so
     * INDEX_ATTR_SET_74_0 and INDEX_ATTR_SET_71_1 pick the same id from their own arrays.
     */
    public static final int[] ATTR_SET_74_VALUES = new int[]{16843191, 16843192, 16843193, 16843194, 2130969157,
            2130969169, 2130969170, 2130969177, 2130969178, 2130969182};

    public static final int INDEX_ATTR_SET_74_0 = 0;

    public static final int INDEX_ATTR_SET_74_1 = 1;

    public static final int INDEX_ATTR_SET_74_2 = 2;

    public static final int INDEX_ATTR_SET_74_3 = 3;

    public static final int INDEX_ATTR_SET_74_4 = 4;

    public static final int INDEX_ATTR_SET_74_5 = 5;

    public static final int INDEX_ATTR_SET_74_6 = 6;

    public static final int INDEX_ATTR_SET_74_7 = 7;

    public static final int INDEX_ATTR_SET_74_8 = 8;

    /**
     * Selects 2130969182, the final entry.
     */
    public static final int INDEX_ATTR_SET_74_9 = 9;

    /**
     * 13 ids, with no position constants.
     */
    public static final int[] ATTR_SET_75_VALUES = new int[]{16843237, 2130968725, 2130968749, 2130968751, 2130968752,
            2130968753, 2130968754, 2130969557, 2130969581, 2130969589, 2130969642, 2130969651, 2130969652};

    /**
     * 11 ids. Constants name every position except 5, which holds 2130968720.
     */
    public static final int[] ATTR_SET_76_VALUES = new int[]{16843015, 2130968710, 2130968712, 2130968714, 2130968715,
            2130968720, 2130968740, 2130968756, 2130969000, 2130969006, 2130969851};

    /**
     * Selects 16843015.
     */
    public static final int INDEX_ATTR_SET_76_0 = 0;

    public static final int INDEX_ATTR_SET_76_1 = 1;

    public static final int INDEX_ATTR_SET_76_2 = 2;

    public static final int INDEX_ATTR_SET_76_3 = 3;

    public static final int INDEX_ATTR_SET_76_4 = 4;

    /**
     * Selects 2130968740.
     */
    public static final int INDEX_ATTR_SET_76_6 = 6;

    public static final int INDEX_ATTR_SET_76_7 = 7;

    public static final int INDEX_ATTR_SET_76_8 = 8;

    public static final int INDEX_ATTR_SET_76_9 = 9;

    /**
     * Selects 2130969851. That id is also the sole entry of set 122 and position 1 of set 79.
     */
    public static final int INDEX_ATTR_SET_76_10 = 10;

    /**
     * Two ids, with no position constants.
     */
    public static final int[] ATTR_SET_77_VALUES = new int[]{2130969643, 2130969644};

    /**
     * Five ids, with no position constants.
     */
    public static final int[] ATTR_SET_78_VALUES = new int[]{2130968949, 2130968951, 2130968952, 2130968954, 2130969193};

    /**
     * Two ids, both named below.
     */
    public static final int[] ATTR_SET_79_VALUES = new int[]{2130968720, 2130969851};

    public static final int INDEX_ATTR_SET_79_0 = 0;

    public static final int INDEX_ATTR_SET_79_1 = 1;

    /**
     * Two ids, both named. They match positions 37 and 38 of TEXT_VIEW_VALUES.
     */
    public static final int[] ATTR_SET_80_VALUES = new int[]{2130969581, 2130969589};

    public static final int INDEX_ATTR_SET_80_0 = 0;

    public static final int INDEX_ATTR_SET_80_1 = 1;

    /**
     * Six ids, with no position constants.
     */
    public static final int[] ATTR_SET_81_VALUES = new int[]{2130969780, 2130969781, 2130969782, 2130969831, 2130969832,
            2130969833};

    /**
     * Three ids. It differs from set 83 only at position 0, so positions 1 and 2 of the two sets
     * hold the same ids.
     */
    public static final int[] ATTR_SET_82_VALUES = new int[]{16843958, 16844159, 2130969270};

    public static final int INDEX_ATTR_SET_82_0 = 0;

    public static final int INDEX_ATTR_SET_82_1 = 1;

    public static final int INDEX_ATTR_SET_82_2 = 2;

    /**
     * Three ids. Position 0 holds 16842804, and positions 1 and 2 match set 82.
     */
    public static final int[] ATTR_SET_83_VALUES = new int[]{16842804, 16844159, 2130969270};

    public static final int INDEX_ATTR_SET_83_0 = 0;

    public static final int INDEX_ATTR_SET_83_1 = 1;

    public static final int INDEX_ATTR_SET_83_2 = 2;

    /**
     * Two ids, with no position constants.
     */
    public static final int[] ATTR_SET_84_VALUES = new int[]{2130968791, 2130969186};

    public static final int[] ATTR_SET_85_VALUES = new int[]{2130969289, 2130969291, 2130969415, 2130969660, 2130969799};

    /**
     * Six ids, opening with 16842766.
     */
    public static final int[] ATTR_SET_86_VALUES = new int[]{16842766, 16842960, 16843156, 16843230, 16843231, 16843232};

    /**
     * 23 ids, with 16842766 at position 1 rather than 0.
     */
    public static final int[] ATTR_SET_87_VALUES = new int[]{16842754, 16842766, 16842960, 16843014, 16843156, 16843230,
            16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130968591, 2130968611, 2130968613,
            2130968630, 2130968863, 2130969128, 2130969129, 2130969425, 2130969595, 2130969821};

    /**
     * Nine ids, with no position constants.
     */
    public static final int[] ATTR_SET_88_VALUES = new int[]{16842926, 16843052, 16843053, 16843054, 16843055, 16843056,
            16843057, 2130969489, 2130969653};

    /**
     * Six consecutive ids, 2130969360 to 2130969365.
     */
    public static final int[] ATTR_SET_89_VALUES = new int[]{2130969360, 2130969361, 2130969362, 2130969363, 2130969364,
            2130969365};

    /**
     * 10 ids, with no position constants.
     */
    public static final int[] ATTR_SET_90_VALUES = new int[]{2130968633, 2130968634, 2130968959, 2130969405, 2130969407,
            2130969456, 2130969504, 2130969505, 2130969506, 2130969840};

    public static final int[] ATTR_SET_91_VALUES = new int[]{2130969427, 2130969430};

    public static final int[] ATTR_SET_92_VALUES = new int[]{2130968637, 2130968914, 2130969195, 2130969366, 2130969406,
            2130969599};

    public static final int[] ATTR_SET_93_VALUES = new int[]{2130968930, 2130969196};

    public static final int[] ATTR_SET_94_VALUES = new int[]{2130969708, 2130969709, 2130969710};

    public static final int[] ATTR_SET_95_VALUES = new int[]{16843093, 16843097, 16843173, 2130969292, 2130969581};

    /**
     * 14 ids, with 2130968981 at position 1.
     */
    public static final int[] ATTR_SET_96_VALUES = new int[]{2130968659, 2130968981, 2130969155, 2130969156, 2130969161,
            2130969162, 2130969166, 2130969167, 2130969168, 2130969180, 2130969181, 2130969182, 2130969191, 2130969348};

    public static final int[] ATTR_SET_97_VALUES = new int[]{2130969102, 2130969164, 2130969350, 2130969438, 2130969444};

    /**
     * 35 ids at positions 0 to 34. Constants name positions 0 to 27 and 30 to 34. Positions 28 and
     * 29 hold 2130969581 and 2130969589 and have none.
     */
    public static final int[] ATTR_SET_98_VALUES = new int[]{16842931, 16842964, 16842973, 16843039, 2130968688,
            2130968951, 2130968952, 2130968970, 2130968981, 2130969102, 2130969156, 2130969158, 2130969160, 2130969161,
            2130969162, 2130969163, 2130969168, 2130969169, 2130969170, 2130969171, 2130969172, 2130969173, 2130969174,
            2130969175, 2130969179, 2130969182, 2130969183, 2130969348, 2130969581, 2130969589, 2130969654, 2130969655,
            2130969656, 2130969657, 2130969822};

    /**
     * Selects 16842931.
     */
    public static final int INDEX_ATTR_SET_98_0 = 0;

    public static final int INDEX_ATTR_SET_98_1 = 1;

    public static final int INDEX_ATTR_SET_98_2 = 2;

    public static final int INDEX_ATTR_SET_98_3 = 3;

    /**
     * Selects 2130968688, the first entry after four leading ids.
     */
    public static final int INDEX_ATTR_SET_98_4 = 4;

    public static final int INDEX_ATTR_SET_98_5 = 5;

    public static final int INDEX_ATTR_SET_98_6 = 6;

    public static final int INDEX_ATTR_SET_98_7 = 7;

    /**
     * Selects 2130968981.
     */
    public static final int INDEX_ATTR_SET_98_8 = 8;

    public static final int INDEX_ATTR_SET_98_9 = 9;

    public static final int INDEX_ATTR_SET_98_10 = 10;

    public static final int INDEX_ATTR_SET_98_11 = 11;

    public static final int INDEX_ATTR_SET_98_12 = 12;

    public static final int INDEX_ATTR_SET_98_13 = 13;

    public static final int INDEX_ATTR_SET_98_14 = 14;

    public static final int INDEX_ATTR_SET_98_15 = 15;

    public static final int INDEX_ATTR_SET_98_16 = 16;

    public static final int INDEX_ATTR_SET_98_17 = 17;

    public static final int INDEX_ATTR_SET_98_18 = 18;

    public static final int INDEX_ATTR_SET_98_19 = 19;

    public static final int INDEX_ATTR_SET_98_20 = 20;

    public static final int INDEX_ATTR_SET_98_21 = 21;

    public static final int INDEX_ATTR_SET_98_22 = 22;

    public static final int INDEX_ATTR_SET_98_23 = 23;

    public static final int INDEX_ATTR_SET_98_24 = 24;

    public static final int INDEX_ATTR_SET_98_25 = 25;

    public static final int INDEX_ATTR_SET_98_26 = 26;

    /**
     * Selects 2130969348, the last named position before the unnamed pair.
     */
    public static final int INDEX_ATTR_SET_98_27 = 27;

    /**
     * Selects 2130969654.
     */
    public static final int INDEX_ATTR_SET_98_30 = 30;

    public static final int INDEX_ATTR_SET_98_31 = 31;

    public static final int INDEX_ATTR_SET_98_32 = 32;

    public static final int INDEX_ATTR_SET_98_33 = 33;

    /**
     * Selects 2130969822, the final entry.
     */
    public static final int INDEX_ATTR_SET_98_34 = 34;

    public static final int[] ATTR_SET_99_VALUES = new int[]{2130968788, 2130969707};

    /**
     * 19 ids, with no position constants.
     */
    public static final int[] ATTR_SET_100_VALUES = new int[]{2130968642, 2130968956, 2130968957, 2130968958, 2130969269,
            2130969338, 2130969345, 2130969411, 2130969420, 2130969432, 2130969558, 2130969626, 2130969627, 2130969628,
            2130969629, 2130969630, 2130969823, 2130969824, 2130969825};

    /**
     * Three ids. Its first id, 16843126, is position 1 of set 116.
     */
    public static final int[] ATTR_SET_101_VALUES = new int[]{16843126, 16843465, 2130969435};

    public static final int[] ATTR_SET_102_VALUES = new int[]{2130969639};

    /**
     * Five ids, with no position constants.
     */
    public static final int[] ATTR_SET_103_VALUES = new int[]{16842972, 16843551, 2130969237, 2130969406, 2130969861};

    /**
     * A single id, which is also position 0 of set 30.
     */
    public static final int[] ATTR_SET_104_VALUES = new int[]{2130969324};

    public static final int INDEX_ATTR_SET_104_0 = 0;

    public static final int[] ATTR_SET_105_VALUES = new int[]{2130969357, 2130969853};

    public static final int[] ATTR_SET_106_VALUES = new int[]{2130969437, 2130969443};

    /**
     * 12 ids, with no position constants.
     */
    public static final int[] ATTR_SET_107_VALUES = new int[]{16842948, 16842987, 16842993, 2130969036, 2130969037,
            2130969038, 2130969039, 2130969040, 2130969197, 2130969556, 2130969617, 2130969632};

    /**
     * A single id, with position 0 named below.
     */
    public static final int[] ATTR_SET_108_VALUES = new int[]{2130969149};

    public static final int INDEX_ATTR_SET_108_0 = 0;

    /**
     * A single id, with position 0 named below.
     */
    public static final int[] ATTR_SET_109_VALUES = new int[]{2130968678};

    public static final int INDEX_ATTR_SET_109_0 = 0;

    /**
     * 17 ids, with 16843296 at position 2.
     */
    public static final int[] ATTR_SET_110_VALUES = new int[]{16842970, 16843039, 16843296, 16843364, 2130968793,
            2130968854, 2130968931, 2130969098, 2130969130, 2130969194, 2130969507, 2130969508, 2130969567, 2130969568,
            2130969658, 2130969667, 2130969862};

    /**
     * 10 ids, each position named below.
     */
    public static final int[] ATTR_SET_111_VALUES = new int[]{2130968881, 2130968882, 2130968883, 2130968884, 2130968885,
            2130968887, 2130968888, 2130968889, 2130968890, 2130968891};

    /**
     * Selects 2130968881.
     */
    public static final int INDEX_ATTR_SET_111_0 = 0;

    public static final int INDEX_ATTR_SET_111_1 = 1;

    public static final int INDEX_ATTR_SET_111_2 = 2;

    public static final int INDEX_ATTR_SET_111_3 = 3;

    public static final int INDEX_ATTR_SET_111_4 = 4;

    /**
     * Selects 2130968887.
     */
    public static final int INDEX_ATTR_SET_111_5 = 5;

    public static final int INDEX_ATTR_SET_111_6 = 6;

    public static final int INDEX_ATTR_SET_111_7 = 7;

    public static final int INDEX_ATTR_SET_111_8 = 8;

    /**
     * Selects 2130968891, the final entry.
     */
    public static final int INDEX_ATTR_SET_111_9 = 9;

    /**
     * 11 ids. Constants name positions 0 to 6, 9 and 10. Positions 7 and 8 hold 2130969581 and
     * 2130969589 and have none.
     */
    public static final int[] ATTR_SET_112_VALUES = new int[]{2130968870, 2130968871, 2130968872, 2130968873, 2130968874,
            2130968875, 2130968876, 2130969581, 2130969589, 2130969651, 2130969652};

    public static final int INDEX_ATTR_SET_112_0 = 0;

    public static final int INDEX_ATTR_SET_112_1 = 1;

    public static final int INDEX_ATTR_SET_112_2 = 2;

    public static final int INDEX_ATTR_SET_112_3 = 3;

    public static final int INDEX_ATTR_SET_112_4 = 4;

    public static final int INDEX_ATTR_SET_112_5 = 5;

    public static final int INDEX_ATTR_SET_112_6 = 6;

    /**
     * Selects 2130969651.
     */
    public static final int INDEX_ATTR_SET_112_9 = 9;

    /**
     * Selects 2130969652, the final entry.
     */
    public static final int INDEX_ATTR_SET_112_10 = 10;

    /**
     * 22 ids, with no position constants.
     */
    public static final int[] ATTR_SET_113_VALUES = new int[]{16842766, 16842788, 16843078, 16843486, 16843487, 2130969100,
            2130969101, 2130969189, 2130969190, 2130969778, 2130969779, 2130969783, 2130969784, 2130969785, 2130969789,
            2130969790, 2130969791, 2130969795, 2130969827, 2130969828, 2130969829, 2130969834};

    /**
     * Three ids, with no position constants.
     */
    public static final int[] ATTR_SET_114_VALUES = new int[]{2130969614, 2130969615, 2130969616};

    /**
     * 10 ids, and every position, 0 to 9, is named. This includes 2130969581 at 8 and 2130969589
     * at 9, which several other sets leave unnamed.
     */
    public static final int[] ATTR_SET_115_VALUES = new int[]{16843039, 2130968612, 2130968635, 2130968656, 2130968659,
            2130968660, 2130968981, 2130969339, 2130969581, 2130969589};

    /**
     * Selects 16843039.
     */
    public static final int INDEX_ATTR_SET_115_0 = 0;

    public static final int INDEX_ATTR_SET_115_1 = 1;

    public static final int INDEX_ATTR_SET_115_2 = 2;

    public static final int INDEX_ATTR_SET_115_3 = 3;

    public static final int INDEX_ATTR_SET_115_4 = 4;

    public static final int INDEX_ATTR_SET_115_5 = 5;

    /**
     * Selects 2130968981.
     */
    public static final int INDEX_ATTR_SET_115_6 = 6;

    public static final int INDEX_ATTR_SET_115_7 = 7;

    public static final int INDEX_ATTR_SET_115_8 = 8;

    /**
     * Selects 2130969589, the final entry.
     */
    public static final int INDEX_ATTR_SET_115_9 = 9;

    /**
     * Five ids, with no position constants.
     */
    public static final int[] ATTR_SET_116_VALUES = new int[]{16842930, 16843126, 16843131, 16843362, 2130969473};

    /**
     * Two ids. The second is position 0 of set 133.
     */
    public static final int[] ATTR_SET_117_VALUES = new int[]{16842960, 2130968861};

    /**
     * Six ids matching set 8 entry for entry, but held in a separate array object.
     */
    public static final int[] ATTR_SET_118_VALUES = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};

    public static final int[] ATTR_SET_119_VALUES = new int[]{16843161};

    public static final int[] ATTR_SET_120_VALUES = new int[]{2130968932};

    /**
     * 14 ids, with no position constants.
     */
    public static final int[] ATTR_SET_121_VALUES = new int[]{16843044, 16843045, 16843074, 2130969601, 2130969625,
            2130969671, 2130969672, 2130969676, 2130969786, 2130969787, 2130969788, 2130969826, 2130969836, 2130969837};

    public static final int[] ATTR_SET_122_VALUES = new int[]{2130969851};

    public static final int[] ATTR_SET_123_VALUES = new int[]{16842754, 16842994, 16843087};

    /**
     * 26 ids. Positions 0 through 21 are the consecutive ids 2130969679 to 2130969700.
     */
    public static final int[] ATTR_SET_124_VALUES = new int[]{2130969679, 2130969680, 2130969681, 2130969682, 2130969683,
            2130969684, 2130969685, 2130969686, 2130969687, 2130969688, 2130969689, 2130969690, 2130969691, 2130969692,
            2130969693, 2130969694, 2130969695, 2130969696, 2130969697, 2130969698, 2130969699, 2130969700, 2130969702,
            2130969704, 2130969705, 2130969706};

    /**
     * 16 ids at positions 0 to 15. Constants name positions 0 to 10, 12 and 14. Position 11 holds
     * 16844165, 13 holds 2130969088 and 15 holds 2130969766, and these three have none.
     */
    public static final int[] ATTR_SET_125_VALUES = new int[]{16842901, 16842902, 16842903, 16842904, 16842906, 16842907,
            16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130969079, 2130969088, 2130969711, 2130969766};

    /**
     * Selects 16842901.
     */
    public static final int INDEX_ATTR_SET_125_0 = 0;

    public static final int INDEX_ATTR_SET_125_1 = 1;

    public static final int INDEX_ATTR_SET_125_2 = 2;

    public static final int INDEX_ATTR_SET_125_3 = 3;

    public static final int INDEX_ATTR_SET_125_4 = 4;

    public static final int INDEX_ATTR_SET_125_5 = 5;

    public static final int INDEX_ATTR_SET_125_6 = 6;

    public static final int INDEX_ATTR_SET_125_7 = 7;

    public static final int INDEX_ATTR_SET_125_8 = 8;

    public static final int INDEX_ATTR_SET_125_9 = 9;

    /**
     * Selects 16843692.
     */
    public static final int INDEX_ATTR_SET_125_10 = 10;

    /**
     * Selects 2130969079.
     */
    public static final int INDEX_ATTR_SET_125_12 = 12;

    /**
     * Selects 2130969711.
     */
    public static final int INDEX_ATTR_SET_125_14 = 14;

    public static final int[] ATTR_SET_126_VALUES = new int[]{2130969761};

    public static final int INDEX_ATTR_SET_126_0 = 0;

    /**
     * 67 ids at positions 0 to 66. Constants name positions 0 to 56 and 59 to 66. Positions 57 and
     * 58 hold 2130969581 and 2130969589 and have none.
     */
    public static final int[] ATTR_SET_127_VALUES = new int[]{16842766, 16842906, 16843039, 16843071, 16843088, 16843095,
            16843098, 2130968693, 2130968694, 2130968695, 2130968696, 2130968697, 2130968698, 2130968699, 2130968700,
            2130968701, 2130968702, 2130968703, 2130968892, 2130968893, 2130968894, 2130968895, 2130968896, 2130968897,
            2130968989, 2130968990, 2130968991, 2130968992, 2130968993, 2130968994, 2130969001, 2130969002, 2130969003,
            2130969004, 2130969005, 2130969007, 2130969008, 2130969011, 2130969104, 2130969105, 2130969106, 2130969107,
            2130969112, 2130969113, 2130969114, 2130969115, 2130969451, 2130969452, 2130969453, 2130969454, 2130969455,
            2130969466, 2130969467, 2130969468, 2130969486, 2130969487, 2130969488, 2130969581, 2130969589, 2130969634,
            2130969635, 2130969636, 2130969637, 2130969638, 2130969664, 2130969665, 2130969666};

    /**
     * Selects 16842766.
     */
    public static final int INDEX_ATTR_SET_127_0 = 0;

    public static final int INDEX_ATTR_SET_127_1 = 1;

    public static final int INDEX_ATTR_SET_127_2 = 2;

    public static final int INDEX_ATTR_SET_127_3 = 3;

    public static final int INDEX_ATTR_SET_127_4 = 4;

    public static final int INDEX_ATTR_SET_127_5 = 5;

    public static final int INDEX_ATTR_SET_127_6 = 6;

    /**
     * Selects 2130968693, the start of eleven consecutive ids that fill positions 7 to 17.
     */
    public static final int INDEX_ATTR_SET_127_7 = 7;

    public static final int INDEX_ATTR_SET_127_8 = 8;

    public static final int INDEX_ATTR_SET_127_9 = 9;

    public static final int INDEX_ATTR_SET_127_10 = 10;

    public static final int INDEX_ATTR_SET_127_11 = 11;

    public static final int INDEX_ATTR_SET_127_12 = 12;

    public static final int INDEX_ATTR_SET_127_13 = 13;

    public static final int INDEX_ATTR_SET_127_14 = 14;

    public static final int INDEX_ATTR_SET_127_15 = 15;

    public static final int INDEX_ATTR_SET_127_16 = 16;

    public static final int INDEX_ATTR_SET_127_17 = 17;

    /**
     * Selects 2130968892.
     */
    public static final int INDEX_ATTR_SET_127_18 = 18;

    public static final int INDEX_ATTR_SET_127_19 = 19;

    public static final int INDEX_ATTR_SET_127_20 = 20;

    public static final int INDEX_ATTR_SET_127_21 = 21;

    public static final int INDEX_ATTR_SET_127_22 = 22;

    public static final int INDEX_ATTR_SET_127_23 = 23;

    public static final int INDEX_ATTR_SET_127_24 = 24;

    public static final int INDEX_ATTR_SET_127_25 = 25;

    public static final int INDEX_ATTR_SET_127_26 = 26;

    public static final int INDEX_ATTR_SET_127_27 = 27;

    public static final int INDEX_ATTR_SET_127_28 = 28;

    /**
     * Selects 2130968994.
     */
    public static final int INDEX_ATTR_SET_127_29 = 29;

    public static final int INDEX_ATTR_SET_127_30 = 30;

    public static final int INDEX_ATTR_SET_127_31 = 31;

    public static final int INDEX_ATTR_SET_127_32 = 32;

    public static final int INDEX_ATTR_SET_127_33 = 33;

    public static final int INDEX_ATTR_SET_127_34 = 34;

    public static final int INDEX_ATTR_SET_127_35 = 35;

    public static final int INDEX_ATTR_SET_127_36 = 36;

    public static final int INDEX_ATTR_SET_127_37 = 37;

    public static final int INDEX_ATTR_SET_127_38 = 38;

    public static final int INDEX_ATTR_SET_127_39 = 39;

    public static final int INDEX_ATTR_SET_127_40 = 40;

    public static final int INDEX_ATTR_SET_127_41 = 41;

    public static final int INDEX_ATTR_SET_127_42 = 42;

    public static final int INDEX_ATTR_SET_127_43 = 43;

    public static final int INDEX_ATTR_SET_127_44 = 44;

    public static final int INDEX_ATTR_SET_127_45 = 45;

    public static final int INDEX_ATTR_SET_127_46 = 46;

    public static final int INDEX_ATTR_SET_127_47 = 47;

    public static final int INDEX_ATTR_SET_127_48 = 48;

    public static final int INDEX_ATTR_SET_127_49 = 49;

    public static final int INDEX_ATTR_SET_127_50 = 50;

    public static final int INDEX_ATTR_SET_127_51 = 51;

    public static final int INDEX_ATTR_SET_127_52 = 52;

    public static final int INDEX_ATTR_SET_127_53 = 53;

    public static final int INDEX_ATTR_SET_127_54 = 54;

    public static final int INDEX_ATTR_SET_127_55 = 55;

    /**
     * Selects 2130969488, the last named position before the unnamed pair.
     */
    public static final int INDEX_ATTR_SET_127_56 = 56;

    /**
     * Selects 2130969634.
     */
    public static final int INDEX_ATTR_SET_127_59 = 59;

    public static final int INDEX_ATTR_SET_127_60 = 60;

    public static final int INDEX_ATTR_SET_127_61 = 61;

    public static final int INDEX_ATTR_SET_127_62 = 62;

    public static final int INDEX_ATTR_SET_127_63 = 63;

    public static final int INDEX_ATTR_SET_127_64 = 64;

    public static final int INDEX_ATTR_SET_127_65 = 65;

    /**
     * Selects 2130969666, the final entry.
     */
    public static final int INDEX_ATTR_SET_127_66 = 66;

    /**
     * Three ids, all named below.
     */
    public static final int[] ATTR_SET_128_VALUES = new int[]{16842804, 2130968995, 2130968996};

    public static final int INDEX_ATTR_SET_128_0 = 0;

    public static final int INDEX_ATTR_SET_128_1 = 1;

    public static final int INDEX_ATTR_SET_128_2 = 2;

    /**
     * 30 ids. The six ids 2130968864 to 2130968869 sit at positions 5 to 10 here but at positions
     * 3 to 8 in set 1.
     */
    public static final int[] ATTR_SET_129_VALUES = new int[]{16842927, 16843072, 2130968711, 2130968801, 2130968802,
            2130968864, 2130968865, 2130968866, 2130968867, 2130968868, 2130968869, 2130969288, 2130969290, 2130969340,
            2130969348, 2130969413, 2130969414, 2130969473, 2130969659, 2130969661, 2130969662, 2130969798, 2130969802,
            2130969803, 2130969804, 2130969805, 2130969806, 2130969807, 2130969809, 2130969810};

    /**
     * Eight ids, with no position constants.
     */
    public static final int[] ATTR_SET_130_VALUES = new int[]{16842804, 16842904, 16842965, 16842998, 16843071, 16843072,
            16843087, 2130968659};

    /**
     * 12 ids, with no position constants.
     */
    public static final int[] ATTR_SET_131_VALUES = new int[]{16843552, 16843553, 16843554, 16843555, 16843556, 16843557,
            16843558, 16843559, 16843560, 16843770, 16843840, 2130969838};

    /**
     * 11 ids, with no position constants.
     */
    public static final int[] ATTR_SET_132_VALUES = new int[]{16842960, 2130968649, 2130968857, 2130968858, 2130968975,
            2130969196, 2130969403, 2130969456, 2130969633, 2130969839, 2130969841};

    /**
     * Five ids, opening with 2130968861.
     */
    public static final int[] ATTR_SET_133_VALUES = new int[]{2130968861, 2130969550, 2130969551, 2130969552, 2130969553};

    public static final int[] ATTR_SET_134_VALUES = new int[]{16842752, 16842970, 2130969439, 2130969442, 2130969776};

    /**
     * Three ids. In set 71 they sit at positions 0, 6 and 7.
     */
    public static final int[] ATTR_SET_135_VALUES = new int[]{16842964, 2130968659, 2130968660};

    /**
     * A single id, which is also position 0 of several larger sets.
     */
    public static final int[] ATTR_SET_136_VALUES = new int[]{16842948};

    /**
     * Three ids, with 16842994 at position 1.
     */
    public static final int[] ATTR_SET_137_VALUES = new int[]{16842960, 16842994, 16842995};
}
