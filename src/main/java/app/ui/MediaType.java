/*
 * Eleven lowercase media type constants, with all listed first.
 */
package app.ui;

public enum MediaType {
    all,
    aural,
    braille,
    embossed,
    handheld,
    print,
    projection,
    screen,
    speech,
    tty,
    tv
}
