/*
 * Example that prints a Cyrillic line and a Greek line, each with a TrueType font set to a
 * matching ISO-8859 encoding.
 */
package cat.cis.tuf.examples.pdf;

import cat.cis.tuf.common.pdf.Document;
import cat.cis.tuf.common.pdf.Font;

public class TestEncoding extends TestBase {
  public Document createDocument() {
    Document doc = new Document();
    doc.getPageProperties().setMargin(50, 50, 50, 50);

    printString( doc, "These are some Cyrillic characters..." + "\u0411\u0412\u0413\u0414\u0415", "iso-8859-5" );
    printString( doc, "These are some Greek characters..." + "\u0391\u0392\u0393\u0394\u0395", "iso-8859-7" );
    return doc;
  }
  public static void main(String[] args) {
    new TestEncoding().writePDF();
  }
  private void printString( Document doc, String s, String encoding ) {
    // The font is attached to the current line of the last page before println, so the printed
    // text uses that font and encoding.
    Font f = Font.getFont( "times.ttf", 12 );
    f.setEncoding( encoding );
    doc.getLastPage().getCurrentLine().setFont( f );
    doc.println( s );
  }
}
