package selmevio.preview;

/** The screen a SelmeVioViewModel belongs to (SelmeVioActivity). */
public interface SelmeVioView {
}
