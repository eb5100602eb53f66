/*
 * Reads and writes Gson JsonElement trees through Gson's built-in element adapter and maps stream
 * failures to Gson's unchecked exceptions. asWriter adapts any Appendable, such as a
 * StringBuilder, to a Writer so a JsonWriter can write into it.
 */
package app.json;

import com.google.gson.JsonElement;
import com.google.gson.JsonIOException;
import com.google.gson.JsonNull;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.google.gson.stream.MalformedJsonException;

import java.io.EOFException;
import java.io.IOException;
import java.io.Writer;

import com.google.gson.JsonSyntaxException;
public final class JsonIo
{

    public static JsonElement read(JsonReader reader)
    {
        // isEmpty turns false only after reader.peek() returns, so only an EOFException from that
        // first call yields JsonNull; one thrown later while reading the element is wrapped and
        // rethrown.
        boolean isEmpty = true;
        try {
            reader.peek();
            isEmpty = false;
            JsonElement result = TypeAdapters.JSON_ELEMENT.read(reader);
            return result;
        } catch (EOFException e) {
            // An empty document reads as JSON null.
            if (isEmpty) {
                return JsonNull.INSTANCE;
            }
            throw new JsonSyntaxException(e);
        } catch (MalformedJsonException e) {
            throw new JsonSyntaxException(e);
        } catch (IOException e) {
            throw new JsonIOException(e);
        } catch (NumberFormatException e) {
            throw new JsonSyntaxException(e);
        }
    }

    /**
     * IOExceptions from the writer reach the caller unwrapped.
     */
    public static void write(JsonElement in, JsonWriter writer) throws IOException {
        TypeAdapters.JSON_ELEMENT.write(writer, in);
    }

    public static Writer asWriter(Appendable appendable) {
        // A Writer is returned as is, and any other Appendable gets a new wrapper.
        return appendable instanceof Writer ? (Writer) appendable : new AppendableWriter(appendable);
    }

    public static final class AppendableWriter extends Writer
    {
        public final Appendable appendable;
        public final CharSequenceBuffer buffer;

        public AppendableWriter(Appendable appendable) {
            this.buffer = new CharSequenceBuffer();
            this.appendable = appendable;
        }

        @Override
        public void write(char[] chars, int offset, int length) throws IOException {
            // The buffer is pointed at the caller's array instead of copying it. Each write
            // replaces the array, so one wrapper must not be shared between threads.
            buffer.chars = chars;
            // The end is exclusive. With offset 2 and length 3, chars 2 to 4 are appended.
            appendable.append(buffer, offset, offset + length);
        }

        @Override
        public void flush() {
        }

        /**
         * Closing leaves the wrapped Appendable open.
         */
        @Override
        public void close() {
        }

        @Override
        public void write(int i) throws IOException {
            appendable.append((char) i);
        }

        /**
         * A mutable {@link CharSequence} pointing at a single {@code char[]}.
         */
        public static class CharSequenceBuffer implements CharSequence {
            public char[] chars;

            public char charAt(int i) {
                return chars[i];
            }

            public int length() {
                // The length is that of the whole array, not of the range being written.
                return chars.length;
            }

            public CharSequence subSequence(int start, int end) {
                return new String(chars, start, end - start);
            }
        }
    }
}
