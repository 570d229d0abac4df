package app.layout;

/**
 * Lets one object serve both as a row and as a column arrangement.
 */
public interface HorizontalVerticalArrangement extends HorizontalArrangement, VerticalArrangement {
    // Both parents supply a default spacing, so the choice is made here.
    @Override
    default float getSpacing() {
        return 0.0f;
    }
}
