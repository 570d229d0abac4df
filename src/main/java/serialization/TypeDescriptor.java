/*
 * Describes a serialized type by its name, its kind and its indexed elements. Implementers supply
 * element names, descriptors, annotations and optionality. Nullability and inline status default
 * to false, and type-level annotations default to an empty list.
 */
package serialization;

import java.util.List;

import kotlin.collections.EmptyList;

public interface TypeDescriptor {

    String getSerialName();

    app.ui4.AccountScreens getKind();

    int getElementsCount();

    String getElementName(int index);

    default boolean isNullable() { return false; }

    default List getAnnotations() {
        return EmptyList.INSTANCE;
    }

    List getElementAnnotations(int index);

    TypeDescriptor getElementDescriptor(int index);

    default boolean isInline() { return false; }

    boolean isElementOptional(int index);

    int getElementIndex(String name);
}
