package app.page;

/**
 * DEFAULT_VALUE is always 1, whatever u3.d_2.a holds.
 */
public abstract class PageConstants {

    public static final int DEFAULT_VALUE;

    static {
        // Reading the value makes sure u3.d_2 is initialized first.
        float defaultFloat = u3.d_2.a;
        DEFAULT_VALUE = 1;
    }
}
