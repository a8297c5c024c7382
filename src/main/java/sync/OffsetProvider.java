package sync;

/** A named marker value, compared by identity; the number tells markers of one name apart. */
public final class OffsetProvider {
    public final String name;
    public final int value;

    public OffsetProvider(String name, int value) {
        this.name = name;
        this.value = value;
    }

    @Override
    public String toString() {
        return "<" + name + ">";
    }
}
