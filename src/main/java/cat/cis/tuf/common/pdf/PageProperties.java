package cat.cis.tuf.common.pdf;

import cat.cis.tuf.common.pdf.element.DefaultCellRenderer;

/** The margins of the document's pages and the header and footer drawn on each of them. */
public class PageProperties {
    /**
     * These are in PDF points (1/72 inch) and default to 50 on each side.
     */
    float top = 50, left = 50, bottom = 50, right = 50;
    /**
     * A null header or footer draws nothing and reserves no space.
     */
    DefaultCellRenderer header;
    DefaultCellRenderer footer;

    /** The margins in points, in the order of java.awt.Insets. */
    public void setMargin(int top, int left, int bottom, int right) {
        this.top = top;
        this.left = left;
        this.bottom = bottom;
        this.right = right;
    }

    /** The header, drawn at the top of every page; %i in its text is the page number, %t the page count. */
    public void setHeader(DefaultCellRenderer header) {
        this.header = header;
    }

    /** The footer, drawn at the bottom of every page; %i in its text is the page number, %t the page count. */
    public void setFooter(DefaultCellRenderer footer) {
        this.footer = footer;
    }
}
