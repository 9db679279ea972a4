/*
 * Gives subclasses a fixed text form: the labelled key and secret values inside parentheses,
 * written by an object printer.
 */
package unnamed;

public abstract class KeySecretBase {
    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        ObjectPrinter.Printer op = new ObjectPrinter.Printer(sb);
        // Any subclass that is not also a KeySecret throws ClassCastException here.
        KeySecret thiz = (KeySecret) this;
        op.builder.append("(");
        op.closed = false;
        op.label("key");
        op.value(thiz.key);
        op.label("secret");
        op.value(thiz.secret);
        op.builder.append(")");
        op.closed = true;
        return sb.toString();
    }
}
