package selmevio.preview;

/** The page a SelmeVioPresenter reports to (SelmeVioPreviewFragment). */
public interface SelmeVioOwner {
}
