package res.attrs;

public final class ThemeAttrs {
    // Styleable attribute id arrays: {name, id, tag} and {name, tag}.
    public static final int[] attributeIdsLong = {
            android.R.attr.name,
            android.R.attr.id,
            android.R.attr.tag
    };
    /**
     * Same as the long array minus android.R.attr.id; each attribute's position in the array is
     * its index.
     */
    public static final int[] attributeIdsShort = {
            android.R.attr.name,
            android.R.attr.tag
    };
}
