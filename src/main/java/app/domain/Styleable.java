package app.domain;

import com.aimobappdz.cruo.R;

/**
 * Attribute ids that ArrowTextView reads, in the order of its indices: 0 colour, 1 width,
 * 2 height, 3 subtitle, 4 title.
 */
public final class Styleable {
    public static final int[] ArrowTextView = {
            R.attr.arrowColor, R.attr.arrowWidth, R.attr.arrowHeight, R.attr.subtitle, R.attr.title};
}
