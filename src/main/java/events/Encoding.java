/*
 * Value type wrapping a required name: null is rejected with NullPointerException, and equality,
 * hash and text form depend on the name alone.
 */
package events;

public final class Encoding {
    public final String name;

    public Encoding(String str) {
        if (str != null) {
            this.name = str;
            return;
        }
        throw new NullPointerException("name is null");
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof Encoding)) {
            return false;
        }
        return this.name.equals(((Encoding)o).name);
    }

    @Override
    public final int hashCode() {
        // 0xF4243 is 1000003; for the name "a" the hash is 97 ^ 1000003 = 999970.
        return this.name.hashCode() ^ 0xF4243;
    }

    @Override
    public final String toString() {
        return "Encoding{name=\"" + this.name + "\"}";
    }
}
