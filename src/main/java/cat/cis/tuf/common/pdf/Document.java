package cat.cis.tuf.common.pdf;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PageLayout;
import org.apache.pdfbox.pdmodel.PageMode;

import cat.cis.tuf.common.pdf.element.Table;

/**
 * A PDF document: the root of a tree of pages that hold lines of text and tables. writeTo lays them
 * out on Letter sheets in tree order and writes the file through PDFBox.
 */
public class Document extends Pages {
    /**
     * Set by Pages.addPage on any node of the tree, which is why it is package-private.
     */
    Page lastPage;
    private final PageProperties pageProperties = new PageProperties();
    private Name pageLayout;
    private Name pageMode;

    /** A document of the text of an HTML file: the named file, else the class-path resource of that name. */
    public static Document getConverter(String fileName) {
        String html;
        try {
            // A file of that name takes precedence over a class-path resource of the same name.
            InputStream in = new File(fileName).isFile() ? new FileInputStream(fileName)
                    : Document.class.getClassLoader().getResourceAsStream(fileName);
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0;) {
                bytes.write(buffer, 0, n);
            }
            in.close();
            // The bytes are always decoded as UTF-8.
            html = bytes.toString("UTF-8");
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        // white space runs become one space, block tags break lines, other tags go
        String text = html.replaceAll("(?is)<(head|script|style)\\b.*?</\\1\\s*>", "").replaceAll("\\s+", " ")
                .replaceAll("(?i)</?(p|h[1-6]|ul|ol|table|div)\\b[^>]*>", "\n\n").replaceAll("(?i)<(br|li|tr)\\b[^>]*>", "\n")
                .replaceAll("(?i)<t[dh]\\b[^>]*>", " ").replaceAll("<[^>]*>", "")
                .replaceAll(" *\n *", "\n").replaceAll("\n{3,}", "\n\n").trim();
        // Entities are decoded after the tags are removed, so "&lt;b&gt;" stays as literal text
        // instead of being stripped as a tag.
        Matcher entity = Pattern.compile("&(#?)(\\w+);").matcher(text);
        StringBuffer decoded = new StringBuffer();
        while (entity.find()) {
            String name = entity.group(2);
            // Numeric entities are read as decimal, so "&#65;" gives "A". Named entities other
            // than these five stay as written.
            String c = entity.group(1).length() > 0 ? String.valueOf((char) Integer.parseInt(name)) : name.equals("lt") ? "<"
                    : name.equals("gt") ? ">" : name.equals("amp") ? "&" : name.equals("quot") ? "\"" : name.equals("nbsp") ? " " : entity.group();
            // quoteReplacement makes appendReplacement take a decoded "$" or "\" literally.
            entity.appendReplacement(decoded, Matcher.quoteReplacement(c));
        }
        entity.appendTail(decoded);
        Document doc = new Document();
        // All of the text goes into one println, so each "\n" starts a new line on the same page.
        doc.println(decoded.toString());
        return doc;
    }

    public PageProperties getPageProperties() {
        return pageProperties;
    }

    /** The page added last, anywhere in the tree; a first page if there is none. */
    public Page getLastPage() {
        // On an empty document this adds a first page to the root.
        return lastPage != null ? lastPage : addPage();
    }

    public void println(String text) {
        getLastPage().println(text);
    }

    public void println(Table table) {
        getLastPage().println(table);
    }

    public void setPageLayout(Name layout) {
        pageLayout = layout;
    }

    public void setPageMode(Name mode) {
        pageMode = mode;
    }

    public void writeTo(OutputStream out) throws IOException {
        PDDocument pdf = new PDDocument();
        try {
            Vector pages = new Vector();
            // Pages come in tree order, and each one starts a new sheet in Layout.print.
            collectPages(pages);
            Layout layout = new Layout(pdf, pageProperties);
            for (int i = 0; i < pages.size(); i++) {
                layout.print((Page) pages.get(i));
            }
            // Headers and footers are drawn only after every sheet exists, because %t needs the
            // count of sheets.
            layout.close();
            if (pageLayout != null) {
                // The PDF name must be one PDFBox knows, for example "TwoColumnLeft".
                pdf.getDocumentCatalog().setPageLayout(PageLayout.fromString(pageLayout.name));
            }
            if (pageMode != null) {
                pdf.getDocumentCatalog().setPageMode(PageMode.fromString(pageMode.name));
            }
            pdf.save(out);
        } finally {
            // The PDDocument is closed even when layout or save fails.
            pdf.close();
        }
    }
}
