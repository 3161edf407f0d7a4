/*
 * Minimal example that prints 100 lines, from "(Hello World -> 0) " to "(Hello World -> 99) ",
 * into a default document.
 */
package cat.cis.tuf.examples.pdf;

import cat.cis.tuf.common.pdf.Document;

public class TestSimple extends TestBase {
  public Document createDocument() {
    Document doc = new Document();
    
    for ( int i=0;i<100;i++ ) {
      doc.println( "(Hello World -> " + i + ") " );
    }
    
    return doc;
  }
  public static void main(String[] args) {
    new TestSimple().writePDF();
  }
}
