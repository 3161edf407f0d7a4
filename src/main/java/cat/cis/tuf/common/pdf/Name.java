package cat.cis.tuf.common.pdf;

/** A PDF name: a value of the document's page layout or page mode. */
public class Name {
    public static final Name TWO_COLUMN_LEFT = new Name("TwoColumnLeft");
    public static final Name USE_OUTLINES = new Name("UseOutlines");
    final String name;

    /**
     * The constructor is private, so only the constants here exist.
     */
    private Name(String name) {
        this.name = name;
    }
}
