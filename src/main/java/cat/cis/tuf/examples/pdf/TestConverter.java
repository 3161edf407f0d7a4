/*
 * Example that builds its document by converting test1.html and sets 50-point margins on each
 * side; main writes it through TestBase.
 */
package cat.cis.tuf.examples.pdf;

import cat.cis.tuf.common.pdf.Document;

public class TestConverter extends TestBase {
  public Document createDocument() {
    Document doc = Document.getConverter( "test1.html" );
    doc.getPageProperties().setMargin(50,50,50,50);
    return doc;
  }
  public static void main(String[] args) {
    new TestConverter().writePDF();
  }
}
