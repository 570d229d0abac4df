/*
 * Hands out the shared CategoryCountDtoSerializer.INSTANCE from serializer().
 */
package app.dto;

public final class CategoryCountDtoCompanion {

    public final h9.a_2 serializer() {
        return CategoryCountDtoSerializer.INSTANCE;
    }
}
