package cat.cis.tuf.common.pdf;

import java.util.Vector;

import cat.cis.tuf.common.pdf.element.Table;

/** A page: its lines start a new sheet when the document is written, and run on to more sheets when they overflow. */
public class Page {
    final Vector lines = new Vector();

    Page() {
        // A page starts with one open, empty line, which Layout never prints.
        lines.add(new Line());
    }

    /** The line the next println fills. */
    public Line getCurrentLine() {
        return (Line) lines.lastElement();
    }

    /** Fills the current line, and one more line for each "\n" in the text. */
    public void println(String text) {
        // The -1 keeps trailing empty parts, so "a\nb" fills two lines and leaves a third one
        // open.
        String[] parts = text.split("\n", -1);
        for (int i = 0; i < parts.length; i++) {
            getCurrentLine().text = parts[i];
            lines.add(new Line());
        }
    }

    public void println(Table table) {
        getCurrentLine().table = table;
        lines.add(new Line());
    }
}
