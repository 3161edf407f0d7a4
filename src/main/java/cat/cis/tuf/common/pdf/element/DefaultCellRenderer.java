package cat.cis.tuf.common.pdf.element;

import java.io.IOException;

import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.font.PDType1Font;

/** Draws a cell's value as text in Times-Roman 10, or its own text where there is no value (headers, footers). */
public class DefaultCellRenderer {
    /**
     * Size 10 text on a leading of 12, with 2 points of padding on each side.
     */
    private static final float SIZE = 10, LEADING = 12, PAD = 2;
    private final String text;

    public DefaultCellRenderer(String text) {
        this.text = text;
    }

    public String getText(Object value) {
        return value != null ? String.valueOf(value) : text;
    }

    public float getHeight(String text) {
        // For example, two lines give 2*12 + 2*2 = 28 points.
        return text.split("\n", -1).length * LEADING + 2 * PAD;
    }

    /** Draws the lines of the text from the top left corner (x, top), in the present colour. */
    public void draw(PDPageContentStream out, String text, float x, float top) throws IOException {
        String[] lines = text.split("\n", -1);
        for (int i = 0; i < lines.length; i++) {
            out.beginText();
            // This is always Times-Roman 10, whatever font the document's text uses.
            out.setFont(PDType1Font.TIMES_ROMAN, SIZE);
            out.newLineAtOffset(x + PAD, top - PAD - SIZE - i * LEADING);
            out.showText(lines[i]);
            out.endText();
        }
    }
}
