package app.color.spec;

/** The colour contract that ColorModel extends; its callers use no member of it. */
public interface ColorSpec {}
