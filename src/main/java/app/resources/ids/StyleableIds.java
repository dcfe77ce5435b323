/*
 * Holds fixed arrays of attribute identifiers, together with small int constants that serve as
 * positions within such arrays. Each position only selects the intended entry while the array it
 * is used with keeps its current order and length.
 */
package app.resources.ids;

/**
 * Styleable attribute arrays and attribute indices.
 */
public abstract class StyleableIds {
	// 5 styleable
	public static final int[] attrsFrameLayout = {
		0x010101a5, 0x0101031f, 0x01010647, 0x7f030032, 0x7f030122};
	/**
	 * Values 0 to 2 are array positions, so each stays valid only while its target array has more
	 * elements than that value.
	 */
	public static final int kindFirst = 0;
	public static final int kindSecond = 1;
	public static final int kindThird = 2;
	/**
	 * Restarts at 0, giving a second run of positions that overlaps the kind values numerically.
	 */
	public static final int altFirst = 0;
	public static final int altSecond = 1;
	// 7 styleable
	public static final int[] attrsScrollView = {
		0x7f0300f8, 0x7f0300f9, 0x7f0300fa, 0x7f0300fb, 0x7f0300fc, 0x7f0300fd, 0x7f0300fe};
	// 10 styleable
	public static final int[] attrsTextAppearance = {
		0x01010532, 0x01010533, 0x0101053f, 0x0101056f, 0x01010570, 0x7f0300f6, 0x7f0300ff, 0x7f030100, 0x7f030101, 0x7f030273};
	// 3 styleable
	public static final int[] attrsCustomView = {
		0x01010003, 0x010100d0, 0x010100d1};
	// 2 styleable
	public static final int[] attrsPair = {
		0x01010003, 0x010100d1};
	// 12 styleable
	public static final int[] attrsLabelView = {
		0x0101019d, 0x0101019e, 0x010101a1, 0x010101a2, 0x010101a3, 0x010101a4, 0x01010201, 0x0101020b, 0x01010510, 0x01010511, 0x01010512, 0x01010513};
	// 2 styleable
	public static final int[] attrsGuide = {
		0x010101a5, 0x01010514};

}
