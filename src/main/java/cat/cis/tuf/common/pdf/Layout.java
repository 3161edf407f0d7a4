package cat.cis.tuf.common.pdf;

import java.io.IOException;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;

import cat.cis.tuf.common.pdf.element.DefaultCellRenderer;

/**
 * Lays pages out on Letter sheets of a PDF, from the top (below the header) down to the footer,
 * starting a new sheet where one is full; then draws each sheet's header and footer.
 */
public class Layout {
    private static final PDRectangle SHEET = PDRectangle.LETTER;
    private final PDDocument pdf;
    private final PageProperties properties;
    private PDPageContentStream out;
    /**
     * The top of the free space, in points from the bottom of the sheet. It decreases as content
     * is added.
     */
    private float y;
    /**
     * The lowest y content may reach, which is the top of the footer.
     */
    private float end;

    Layout(PDDocument pdf, PageProperties properties) {
        this.pdf = pdf;
        this.properties = properties;
    }

    public float getLeft() {
        return properties.left;
    }

    public float getWidth() {
        return SHEET.getWidth() - properties.left - properties.right;
    }

    /** The top of the free space on the sheet. */
    public float getY() {
        return y;
    }

    /** Makes room for the height below getY(), on a new sheet if this one is full; answers the sheet's content. */
    public PDPageContentStream reserve(float height) throws IOException {
        // When the height does not fit between y and end, the sheet is closed and a new one
        // started.
        if (y - height < end) {
            newSheet();
        }
        return out;
    }

    public void moveDown(float height) {
        y -= height;
    }

    private void newSheet() throws IOException {
        if (out != null) {
            out.close();
        }
        PDPage sheet = new PDPage(SHEET);
        pdf.addPage(sheet);
        out = new PDPageContentStream(pdf, sheet);
        // Letter is 792 points high. With top 50 and a one-line header (12 + 2*2 = 16 points), y
        // starts at 726.
        y = SHEET.getHeight() - properties.top - height(properties.header);
        end = properties.bottom + height(properties.footer);
    }

    private static float height(DefaultCellRenderer renderer) {
        // The null value makes the renderer's own text count. The height depends only on its
        // number of lines, so %i and %t do not change it.
        return renderer == null ? 0 : renderer.getHeight(renderer.getText(null));
    }

    /** The page's lines, from the top of a new sheet (its last line is still open). */
    void print(Page page) throws IOException {
        // Each page starts a new sheet, even when the previous sheet has room left.
        newSheet();
        // The last line is skipped because println always leaves it empty as the open line.
        for (int i = 0; i < page.lines.size() - 1; i++) {
            Line line = (Line) page.lines.get(i);
            if (line.table != null) {
                line.table.print(this);
            } else {
                print(line.text, line.font);
            }
        }
    }

    /** The text in as many lines as fill the width, broken at spaces. */
    private void print(String text, Font font) throws IOException {
        // A word wider than the text width goes on a line of its own, unbroken.
        String[] words = text.split(" ", -1);
        String line = words[0];
        for (int i = 1; i < words.length; i++) {
            if (font.getWidth(pdf, line + " " + words[i]) > getWidth()) {
                show(line, font);
                line = words[i];
            } else {
                line += " " + words[i];
            }
        }
        show(line, font);
    }

    private void show(String line, Font font) throws IOException {
        // The line height is 1.2 times the font size: 14.4 points for size 12.
        reserve(font.size * 1.2f).beginText();
        out.setFont(font.getFont(pdf), font.size);
        // The baseline is one font size below the top of the free space.
        out.newLineAtOffset(properties.left, y - font.size);
        out.showText(line);
        out.endText();
        moveDown(font.size * 1.2f);
    }

    /** Draws header and footer on every sheet, with %i the sheet's number and %t the count of sheets. */
    void close() throws IOException {
        // This closes the last sheet's stream, which newSheet never closes, before each page is
        // reopened.
        out.close();
        int count = pdf.getNumberOfPages();
        for (int i = 0; i < count; i++) {
            // Appending with resetContext makes the header start from the default graphics state,
            // whatever colour or font the page content left set.
            out = new PDPageContentStream(pdf, pdf.getPage(i), PDPageContentStream.AppendMode.APPEND, true, true);
            draw(properties.header, i + 1, count, SHEET.getHeight() - properties.top);
            // The footer's top is its height above the bottom margin, so it fills the space kept
            // below end.
            draw(properties.footer, i + 1, count, properties.bottom + height(properties.footer));
            out.close();
        }
    }

    private void draw(DefaultCellRenderer renderer, int number, int count, float top) throws IOException {
        if (renderer != null) {
            // The placeholders are replaced as plain text, not as regular expressions.
            String text = renderer.getText(null).replace("%i", String.valueOf(number)).replace("%t", String.valueOf(count));
            renderer.draw(out, text, properties.left, top);
        }
    }
}
