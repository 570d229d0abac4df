package app.list;

import app.color.spec.ColorSpecList;

import java.util.List;

/**
 * This uses the raw List type, so elements come back as Object and callers must cast them.
 */
public interface ExtendedList extends List, ColorSpecList {}
