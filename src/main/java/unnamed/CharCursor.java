package unnamed;

/** A position moving through a range of characters. */
public final class CharCursor {
    public final int end;
    public int position;

    public CharCursor(int position, int end) {
        this.position = position;
        this.end = end;
    }

    public boolean isAtEnd() {
        return position >= end;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
