package cat.cis.tuf.common.pdf;

import java.io.File;
import java.io.IOException;
import java.util.ResourceBundle;

import org.apache.pdfbox.cos.COSArray;
import org.apache.pdfbox.cos.COSInteger;
import org.apache.pdfbox.cos.COSName;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.font.PDFont;
import org.apache.pdfbox.pdmodel.font.PDTrueTypeFont;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.pdfbox.pdmodel.font.encoding.DictionaryEncoding;
import org.apache.pdfbox.pdmodel.font.encoding.GlyphList;

/**
 * A font in a size: a TrueType file that the settings (cat.cis.tuf.common.pdf.FontParameters) map the
 * font's file name to, embedded with the 256 characters of its encoding; or standard Times-Roman.
 */
public class Font {
    static final Font TEXT = new Font(PDType1Font.TIMES_ROMAN, null, 12);
    static final Font CELL = new Font(PDType1Font.TIMES_ROMAN, null, 10);
    final float size;
    private final String file;
    private String encoding = "iso-8859-1";
    private PDFont font;
    private PDDocument document;

    private Font(PDFont font, String file, float size) {
        this.font = font;
        this.file = file;
        this.size = size;
    }

    public static Font getFont(String fontFile, int size) {
        return new Font(null, ResourceBundle.getBundle("cat.cis.tuf.common.pdf.FontParameters").getString(fontFile), size);
    }

    /** The single-byte character set (e.g. "iso-8859-5") whose characters the font shows. */
    public void setEncoding(String encoding) {
        this.encoding = encoding;
    }

    PDFont getFont(PDDocument pdf) throws IOException {
        if (file != null && document != pdf) {
            // each code 0-255 names the glyph of the character it stands for in the encoding
            COSArray differences = new COSArray();
            differences.add(COSInteger.ZERO);
            for (int code = 0; code < 256; code++) {
                char c = new String(new byte[] {(byte) code}, encoding).charAt(0);
                differences.add(COSName.getPDFName(GlyphList.getAdobeGlyphList().codePointToName(c)));
            }
            font = PDTrueTypeFont.load(pdf, new File(file), new DictionaryEncoding(COSName.WIN_ANSI_ENCODING, differences));
            document = pdf;
        }
        return font;
    }

    float getWidth(PDDocument pdf, String text) throws IOException {
        return getFont(pdf).getStringWidth(text) / 1000 * size;
    }
}
