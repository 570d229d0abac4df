package app.assets2;

public abstract class DefaultStyles {
    public static final w.d_2 defaultIndicatorStyle;

    static {
        BlankScreenContent content = BlankScreenContent.instance;
        // Created once when the class loads and shared by every caller.
        defaultIndicatorStyle = new w.d_2(content, false, -1937921271);
    }
}
