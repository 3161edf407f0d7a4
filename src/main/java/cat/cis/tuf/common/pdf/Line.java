package cat.cis.tuf.common.pdf;

import cat.cis.tuf.common.pdf.element.Table;

/** A line of a page: a text in a font (wrapped at the margin when written), or a table. */
public class Line {
    /**
     * Text lines default to Times-Roman 12; a table ignores this font.
     */
    Font font = Font.TEXT;
    String text;
    Table table;

    public void setFont(Font font) {
        this.font = font;
    }
}
