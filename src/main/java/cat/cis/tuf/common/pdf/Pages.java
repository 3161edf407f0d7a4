package cat.cis.tuf.common.pdf;

import java.util.Vector;

/** A node of the page tree; the pages are numbered in tree order. */
public class Pages {
    final Vector kids = new Vector();
    final Document document;

    /** The root: the document itself. */
    Pages() {
        // The cast holds only when the root is a Document; any other class throws
        // ClassCastException.
        document = (Document) this;
    }

    /** A node after the parent's present kids (the parent may be the document). */
    public Pages(Pages parent) {
        document = parent.document;
        // Kids keep the order they were added in, and that order is the order of the pages in the
        // file.
        parent.kids.add(this);
    }

    public Page addPage() {
        Page page = new Page();
        kids.add(page);
        // Document.println goes to this page, even when it lies deep in the tree.
        document.lastPage = page;
        return page;
    }

    void collectPages(Vector pages) {
        for (int i = 0; i < kids.size(); i++) {
            if (kids.get(i) instanceof Page) {
                pages.add(kids.get(i));
            } else {
                ((Pages) kids.get(i)).collectPages(pages);
            }
        }
    }
}
