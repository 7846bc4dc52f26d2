/*
 * Holds fixed integer id arrays and small position constants as public static finals, with no
 * methods or state. The class is abstract, so it only groups these values. Some ids recur across
 * arrays: layoutAttrs and textAttrs share their first entry, and both ratioAttrs entries also
 * appear in pointerAttrs.
 */
package app.resids;

/**
 * Attribute ids of typed attrs and their indices.
 */
public abstract class StyleableAttrs
{
    /**
     * Positions 0, 1 and 2 appear under two sets of names: secondIndex equals oneIndex and
     * firstIndex equals zeroIndex, so either name gives the same value.
     */
    public static final int twoIndex = 2;
    public static final int oneIndex = 1;
    public static final int zeroIndex = 0;
    public static final int secondIndex = 1;
    public static final int firstIndex = 0;
    public static final int[] layoutAttrs = {
            16843173,
            16843551,
            16844359,
            2130968626,
            2130969096
    };
    public static final int[] paddingAttrs = {
            2130969002,
            2130969003,
            2130969004,
            2130969005,
            2130969006,
            2130969007,
            2130969008
    };
    public static final int[] toolbarAttrs = {
            16844082,
            16844083,
            16844095,
            16844143,
            16844144,
            2130968999,
            2130969009,
            2130969010,
            2130969011,
            2130969637
    };
    public static final int[] pointerAttrs = {
            16842755,
            16842960,
            16842961
    };
    public static final int[] ratioAttrs = {
            16842755,
            16842961
    };
    public static final int[] iconAttrs = {
            16843165,
            16843166,
            16843169,
            16843170,
            16843171,
            16843172,
            16843265,
            16843275,
            16844048,
            16844049,
            16844050,
            16844051
    };
    public static final int[] textAttrs = {
            16843173,
            16844052
    };
}
