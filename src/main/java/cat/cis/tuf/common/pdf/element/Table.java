/*
 * Draws a table model onto layout sheets: a header block, then the rows in groups, then a footer
 * block. Columns share the layout width equally and the column count comes from the first row, so
 * the model needs at least one row. Each group is reserved as one block, so a cell spanning
 * several rows never breaks across sheets.
 */
package cat.cis.tuf.common.pdf.element;

import java.awt.Color;
import java.io.IOException;
import java.util.Hashtable;

import org.apache.pdfbox.pdmodel.PDPageContentStream;

import cat.cis.tuf.common.pdf.Layout;

/** A table of the model's cells across the text width, its rows breaking onto new sheets, with a header and a footer. */
public class Table {
    private static final DefaultCellRenderer DEFAULT = new DefaultCellRenderer("");
    private final DefaultTableModel model;
    private final Hashtable renderers = new Hashtable();
    private int cellBorder;
    private Color foreground = Color.black;
    private Color background;
    private DefaultCellRenderer header;
    private DefaultCellRenderer footer;

    public Table(DefaultTableModel model) {
        this.model = model;
    }

    /** The width of the cells' border in points; 0 draws none. */
    public void setCellBorder(int width) {
        cellBorder = width;
    }

    /** The colour of the cells' text and border. */
    public void setForeground(Color color) {
        foreground = color;
    }

    /** The colour that fills the cells. */
    public void setBackground(Color color) {
        background = color;
    }

    public void setHeader(DefaultCellRenderer header) {
        this.header = header;
    }

    public void setFooter(DefaultCellRenderer footer) {
        this.footer = footer;
    }

    /** The renderer of the cells whose values are of the type. */
    public void setCellRenderer(Class type, DefaultCellRenderer renderer) {
        renderers.put(type, renderer);
    }

    public void print(Layout layout) throws IOException {
        print(layout, header);
        int rows = model.data.size();
        int columns = ((Object[]) model.data.get(0)).length;
        float width = layout.getWidth() / columns;
        boolean[][] covered = new boolean[rows][columns];
        for (int row = 0; row < rows;) {
            // rows row..end-1 go on one sheet: no span crosses end
            int end = row + 1;
            // end grows while this loop runs, so rows a span pulls in are checked too: if row 0
            // has a cell spanning 3 rows and row 2 one spanning 2, end goes 1, 3, 4 and rows 0 to
            // 3 form one group.
            for (int r = row; r < end; r++) {
                for (int c = 0; c < columns; c++) {
                    end = Math.max(end, r + model.getSpan(r, c)[0]);
                }
            }
            // reserve may start a new sheet, so the group's top is read from getY only after it.
            PDPageContentStream out = layout.reserve((end - row) * model.rowHeight);
            for (int r = row; r < end; r++) {
                for (int c = 0; c < columns; c++) {
                    // A cell under an earlier cell's span is skipped and its value never read; the
                    // spanning cell draws over its whole area, e.g. with 128-point columns a span
                    // of 2 columns is 256 wide.
                    if (!covered[r][c]) {
                        int[] span = model.getSpan(r, c);
                        for (int i = r; i < r + span[0]; i++) {
                            for (int j = c; j < c + span[1]; j++) {
                                covered[i][j] = true;
                            }
                        }
                        drawCell(out, ((Object[]) model.data.get(r))[c], layout.getLeft() + c * width,
                                layout.getY() - (r - row) * model.rowHeight, span[1] * width, span[0] * model.rowHeight);
                    }
                }
            }
            // drawCell leaves the fill colour at the foreground, and text drawn after the table
            // would take it, so it is reset.
            out.setNonStrokingColor(Color.black);
            layout.moveDown((end - row) * model.rowHeight);
            row = end;
        }
        print(layout, footer);
    }

    private void drawCell(PDPageContentStream out, Object value, float x, float top, float width, float height)
            throws IOException {
        // Fill, then border, then text, so each is drawn over the one before.
        if (background != null) {
            out.setNonStrokingColor(background);
            out.addRect(x, top - height, width, height);
            out.fill();
        }
        if (cellBorder > 0) {
            out.setLineWidth(cellBorder);
            out.setStrokingColor(foreground);
            out.addRect(x, top - height, width, height);
            out.stroke();
        }
        out.setNonStrokingColor(foreground);
        // The renderer is found by the value's exact class, so a drawn cell needs a non-null
        // value; other classes fall back to DEFAULT, which prints String.valueOf(value).
        DefaultCellRenderer renderer = (DefaultCellRenderer) renderers.get(value.getClass());
        renderer = renderer != null ? renderer : DEFAULT;
        renderer.draw(out, renderer.getText(value), x, top);
    }

    private static void print(Layout layout, DefaultCellRenderer renderer) throws IOException {
        if (renderer != null) {
            String text = renderer.getText(null);
            float height = renderer.getHeight(text);
            renderer.draw(layout.reserve(height), text, layout.getLeft(), layout.getY());
            layout.moveDown(height);
        }
    }
}
