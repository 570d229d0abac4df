/*
 * Immutable pair of a BindingKey with an E8.a_2 value.
 */
package pairs;

public final class Binding {
    public final BindingKey key;
    public final E8.a_2 value;

    public Binding(BindingKey bindingKey, E8.a_2 value) {
        this.key = bindingKey;
        this.value = value;
    }
}
