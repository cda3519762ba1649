package app.special;

/** The screen a CleanPresenter reports to (SpecialCleanActivity). */
public interface CleanView {
}
