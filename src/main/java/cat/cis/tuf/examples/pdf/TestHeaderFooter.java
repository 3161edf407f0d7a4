/*
 * Example that sets a page header and a footer built from page-number placeholders, then prints
 * 120 numbered lines, from "This is the contents -> 0" to "-> 119", into the default pages.
 */
package cat.cis.tuf.examples.pdf;

import cat.cis.tuf.common.pdf.Document;
import cat.cis.tuf.common.pdf.PageProperties;
import cat.cis.tuf.common.pdf.element.DefaultCellRenderer;

public class TestHeaderFooter extends TestBase {
  public Document createDocument() {
    Document doc = new Document();
    PageProperties defaultPage = doc.getPageProperties();
    defaultPage.setMargin( 20, 50, 20, 50);
    defaultPage.setHeader( new DefaultCellRenderer( "This is a header" ) );
    defaultPage.setFooter( new DefaultCellRenderer( "Page - %i of %t" ) );

    String s = "This is the contents";
    for ( int i=0;i<120;i++ ) {
      doc.println( s + " -> " + i );
    }
    return doc;
  }
  public static void main(String[] args) {
    new TestHeaderFooter().writePDF();
  }
}
