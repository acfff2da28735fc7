package csv;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;

/**
 * Reads comma-separated records. A field in double quotes may hold commas, line breaks and
 * doubled quotes (""), which stand for one quote. Line ends are \n or \r\n.
 */
public class CsvReader {

    private static final char SEPARATOR = ',';
    private static final char QUOTE = '"';

    private final BufferedReader reader;

    public CsvReader(Reader reader) {
        this.reader = reader instanceof BufferedReader ? (BufferedReader) reader : new BufferedReader(reader);
    }

    /**
     * The next record as its fields, or null at the end of the input.
     */
    public String[] readNext() throws IOException {
        int c = reader.read();
        if (c == -1) {
            return null;
        }
        ArrayList<String> fields = new ArrayList<String>();
        StringBuilder field = new StringBuilder();
        boolean quoted = false;
        while (true) {
            if (quoted) {
                if (c == -1) {
                    throw new IOException("Unterminated quoted field");
                }
                if (c == QUOTE) {
                    reader.mark(1);
                    int next = reader.read();
                    if (next == QUOTE) {
                        field.append(QUOTE);
                    } else {
                        quoted = false;
                        reader.reset();
                    }
                } else {
                    field.append((char) c);
                }
            } else if (c == -1 || c == '\n') {
                break;
            } else if (c == '\r') {
                reader.mark(1);
                if (reader.read() != '\n') {
                    reader.reset();
                }
                break;
            } else if (c == SEPARATOR) {
                fields.add(field.toString());
                field.setLength(0);
            } else if (c == QUOTE && field.length() == 0) {
                quoted = true;
            } else {
                field.append((char) c);
            }
            c = reader.read();
        }
        fields.add(field.toString());
        return fields.toArray(new String[0]);
    }
}
