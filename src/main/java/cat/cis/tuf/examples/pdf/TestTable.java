/*
 * Example that places a spanned, styled table between ordinary text lines. TestModel supplies 50
 * rows of ten string cells and then applies the cell spans. createTable wraps the model with
 * borders, colours, a header, a footer and per-type cell renderers. createDocument sets the layout
 * and page mode and prints text, the table and more text in that order.
 */
package cat.cis.tuf.examples.pdf;

import cat.cis.tuf.common.pdf.Document;
import cat.cis.tuf.common.pdf.Name;
import cat.cis.tuf.common.pdf.PageProperties;
import cat.cis.tuf.common.pdf.element.DefaultCellRenderer;
import cat.cis.tuf.common.pdf.element.DefaultTableModel;
import cat.cis.tuf.common.pdf.element.Table;

import java.awt.Color;

public class TestTable extends TestBase {
  /**
   * Each cell holds text such as "Cell (3, 7)" for row 3, column 7.
   */
  static class TestModel extends DefaultTableModel {
    public TestModel() {
      Object[] rowData = null;
      
      for ( int row=0;row<50;row++ ) {
	rowData = new Object[ 10 ];
	
	for ( int col=0;col<rowData.length;col++ ) {
	  rowData[col] = "Cell (" + row + ", " + col + ")";
	}
	addRow( rowData );
      }
      // Spans are applied only after all 50 rows exist, so every cell they name is already in the
      // model.
      setupSpans();
      setRowHeight( 40 );
    }
    private void setupSpans() {
      setSpan(  0, 0, 3, 2 );
      setSpan(  4, 2, 3, 5 );
      setSpan( 10, 1, 3, 2 );
      setSpan( 12, 0, 2, 1 );
      setSpan( 14, 2, 3, 5 );
      setSpan( 16, 1, 3, 1 );
      setSpan( 20, 1, 3, 2 );
      setSpan( 22, 0, 2, 1 );
      setSpan( 24, 2, 3, 5 );
    }
  }
  public Document createDocument() {
    Document doc = new Document();
    
    doc.setPageLayout( Name.TWO_COLUMN_LEFT );
    doc.setPageMode( Name.USE_OUTLINES );
    
    PageProperties defaultPage = doc.getPageProperties();
    defaultPage.setMargin( 20, 50, 20, 50);
    defaultPage.setFooter( new DefaultCellRenderer( "Page - %i of %t" ));
    
    doc.println( "This is some stuff before\na\nb\nc\nd\ne\nf\ng" );
    doc.println( createTable() );
    doc.println( "This is the very next line." );
    
    return doc;
  }
  
  private Table createTable() {
    Table table = new Table( new TestModel() );
    table.setCellBorder(1);
    table.setForeground( Color.blue );
    table.setBackground( Color.red );
    table.setHeader( new DefaultCellRenderer( "This is a table header\n " ));
    table.setFooter( new DefaultCellRenderer( " \nThis is a table footer" ));
    // Renderers are chosen by the class of each cell value; every TestModel cell is a String.
    table.setCellRenderer(String.class, new DefaultCellRenderer("string"));
    table.setCellRenderer( Double.class, new DefaultCellRenderer("double"));
    return table;
  }
  public static void main(String[] args) {
    new TestTable().writePDF();
  }
}
