/*
 * Holds Printer, which appends label = value pairs to a caller's StringBuilder and puts a comma
 * before every label after the first.
 */
package unnamed;

/** Prints an object's fields as label = "value" pairs. */
public final class ObjectPrinter {
    private ObjectPrinter() {
    }

    public static final class Printer {
        public final StringBuilder builder;
        public boolean closed = true;
        public boolean first = true;

        public Printer(StringBuilder builder) {
            this.builder = builder;
        }

        public void label(String name) {
            if (!first) {
                builder.append(", ");
            }
            first = false;
            builder.append(name).append(" = ");
        }

        /**
         * Text is wrapped in double quotes and null is written bare; labels a and b with values x
         * and null give a = "x", b = null.
         */
        public void value(String value) {
            if (value == null) {
                builder.append("null");
            } else {
                builder.append('"').append(value).append('"');
            }
        }
    }
}
