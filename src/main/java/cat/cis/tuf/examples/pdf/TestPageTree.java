/*
 * Example that builds a nested page tree. The first page hangs off the document; parent2 and
 * parent4 hang off the document, and parent3 hangs off parent2.
 */
package cat.cis.tuf.examples.pdf;

import cat.cis.tuf.common.pdf.Document;
import cat.cis.tuf.common.pdf.PageProperties;
import cat.cis.tuf.common.pdf.Pages;
import cat.cis.tuf.common.pdf.element.DefaultCellRenderer;

public class TestPageTree extends TestBase {
  public Document createDocument() {
    Document doc = new Document();

    PageProperties defaultPage = doc.getPageProperties();
    defaultPage.setMargin( 20, 50, 20, 50);
    defaultPage.setFooter( new DefaultCellRenderer( "Page (%i)" ));

    doc.addPage().println( "I'm in parent 1 on page 1" );

    Pages parent2 = new Pages( doc );
    parent2.addPage().println( "I'm in parent 2 on page 2" );

    Pages parent3 = new Pages( parent2 );
    Pages parent4 = new Pages( doc );

    // The text on each page gives the page number its author expects from its position in the
    // tree, not the order addPage is called. This page is added before parent 3's page but is
    // labelled page 4.
    parent2.addPage().println( "I'm in parent 2 on page 4" );
    parent3.addPage().println( "I'm in parent 3 on page 3" );
    parent4.addPage().println( "I'm in parent 4 on page 5" );

    return doc;
  }
  public static void main(String[] args) {
    new TestPageTree().writePDF();
  }
}
