/*
 * Builds readable ExoPlayer track names from a Format, using localized string resources.
 * getTrackName first decides the track type from the sample MIME type. If that fails, it tries the
 * codecs string, then falls back to which size or audio fields are set. It then joins labels for
 * that type: role, resolution and bitrate for video; language, channel layout and bitrate for
 * audio; language alone otherwise. joinNonEmpty joins all the parts and skips empty ones, so any
 * label that cannot be worked out simply drops out. A name that ends up fully empty becomes the
 * unknown-track string.
 */
package app.click2;

import android.content.res.Resources;
import android.text.TextUtils;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Format;
import com.fentalix.universal.safe.R;

import java.util.Locale;
import java.util.Objects;

import com.google.android.exoplayer2.util.MimeTypes;
import com.google.android.exoplayer2.util.Util;

public final class TrackNameFormatter implements com.google.android.exoplayer2.ui.TrackNameProvider {

    /**
     * Supplies every label string and the list pattern used to join them. It must be non-null,
     * which the constructor enforces.
     */
    public final Resources resources;

    public TrackNameFormatter(Resources resources) {
        this.resources = Objects.requireNonNull(resources);
    }

    @Override
    public final String getTrackName(Format format) {
        // Codec strings are searched only when getTrackType does not recognise the sample MIME
        // type.
        int trackType = MimeTypes.getTrackType(format.sampleMimeType);
        if (trackType == C.TRACK_TYPE_UNKNOWN) {
            // first codec that maps to a video mime type
            String videoMimeType = null;
            if (format.codecs != null) {
                // Util.splitCodecs splits the comma-separated codecs list. For example,
                // "avc1.64001F,mp4a.40.2" holds a video codec, so the track counts as video.
                for (String codec : Util.splitCodecs(format.codecs)) {
                    String mimeType = MimeTypes.getMediaMimeType(codec);
                    if (mimeType != null && MimeTypes.isVideo(mimeType)) {
                        videoMimeType = mimeType;
                        break;
                    }
                }
            }
            // When the codecs name both video and audio, the track is treated as video, because
            // the video search runs first.
            if (videoMimeType != null) {
                trackType = C.TRACK_TYPE_VIDEO;
            } else {
                // first codec that maps to an audio mime type
                String audioMimeType = null;
                if (format.codecs != null) {
                    for (String codec : Util.splitCodecs(format.codecs)) {
                        String mimeType = MimeTypes.getMediaMimeType(codec);
                        if (mimeType != null && MimeTypes.isAudio(mimeType)) {
                            audioMimeType = mimeType;
                            break;
                        }
                    }
                }
                // If no codec gives a hint, the type is guessed from whether size fields or audio
                // fields are set.
                trackType = audioMimeType != null
                        ? C.TRACK_TYPE_AUDIO
                        : guessTrackTypeFromResolution(format);
            }
        }
        String trackName;
        if (trackType == C.TRACK_TYPE_VIDEO) {
            // role, resolution, bitrate
            trackName =
                    joinNonEmpty(
                            buildRoleLabel(format),
                            buildResolutionLabel(format),
                            buildBitrateLabel(format));
        } else if (trackType == C.TRACK_TYPE_AUDIO) {
            // language, channels, bitrate
            trackName =
                    joinNonEmpty(
                            buildLanguageLabel(format),
                            buildAudioChannelLabel(format),
                            buildBitrateLabel(format));
        } else {
            // any other track: language only
            trackName = buildLanguageLabel(format);
        }
        // Every label builder returns an empty string, never null. So a name that cannot be built
        // falls through to the localized unknown-track text.
        return trackName.length() == 0
                ? resources.getString(R.string.exo_track_unknown)
                : trackName;
    }

    /**
     * Joins the display language with the role labels. For example, a Spanish commentary track
     * gives the language name and the commentary label as a list. If both are empty, it falls back
     * to the format's own label, or to an empty string.
     */
    public final String buildLanguageLabel(Format format) {
        String languageLabel =
                joinNonEmpty(buildLanguageOrLabel(format.language), buildRoleLabel(format));
        return TextUtils.isEmpty(languageLabel)
                ? !TextUtils.isEmpty(format.label) ? format.label : ""
                : languageLabel;
    }

    private String buildAudioChannelLabel(Format format) {
        String trackNameLabel;
        int channelCount = format.channelCount;
        // Maps channel counts to labels: 1 is mono, 2 is stereo, 6 or 7 is 5.1, and 8 is 7.1. Any
        // other positive count gets the generic surround label. NO_VALUE or a count below 1 gives
        // an empty string, which joinNonEmpty then drops.
        if (channelCount == Format.NO_VALUE || channelCount < 1) {
            trackNameLabel = "";
        } else if (channelCount != 1) {
            if (channelCount != 2) {
                if (channelCount == 6 || channelCount == 7) {
                    trackNameLabel = resources.getString(R.string.exo_track_surround_5_point_1);
                } else if (channelCount == 8) {
                    trackNameLabel = resources.getString(R.string.exo_track_surround_7_point_1);
                } else {
                    trackNameLabel = resources.getString(R.string.exo_track_surround);
                }
            } else {
                trackNameLabel = resources.getString(R.string.exo_track_stereo);
            }
        } else {
            trackNameLabel = resources.getString(R.string.exo_track_mono);
        }
        return trackNameLabel;
    }

    private String buildResolutionLabel(Format format) {
        int width = format.width;
        int height = format.height;
        // Both dimensions must be known. A known width with an unknown height still gives an empty
        // string.
        return width == Format.NO_VALUE || height == Format.NO_VALUE
                ? ""
                : resources.getString(R.string.exo_track_resolution, width, height);
    }

    public final String buildBitrateLabel(Format format) {
        int bitrate = format.bitrate;
        // The bitrate field is divided by one million before formatting. For example, 2500000
        // becomes 2.5.
        return bitrate == Format.NO_VALUE
                ? ""
                : resources.getString(R.string.exo_track_bitrate, bitrate / 1_000_000f);
    }

    public final String buildRoleLabel(Format format) {
        String roleFlags = "";
        // Each set role flag adds its label in a fixed order: alternate, then supplementary, then
        // commentary, then captions.
        if ((format.roleFlags & C.ROLE_FLAG_ALTERNATE) != 0) {
            roleFlags = joinNonEmpty(roleFlags, resources.getString(R.string.exo_track_role_alternate));
        }
        if ((format.roleFlags & C.ROLE_FLAG_SUPPLEMENTARY) != 0) {
            roleFlags = joinNonEmpty(roleFlags, resources.getString(R.string.exo_track_role_supplementary));
        }
        if ((format.roleFlags & C.ROLE_FLAG_COMMENTARY) != 0) {
            roleFlags = joinNonEmpty(roleFlags, resources.getString(R.string.exo_track_role_commentary));
        }
        // Caption and describes-music-and-sound both map to the closed-captions label, added once
        // even when both flags are set.
        if ((format.roleFlags & (C.ROLE_FLAG_CAPTION | C.ROLE_FLAG_DESCRIBES_MUSIC_AND_SOUND)) != 0) {
            roleFlags = joinNonEmpty(roleFlags, resources.getString(R.string.exo_track_role_closed_captions));
        }
        return roleFlags;
    }

    /**
     * Joins multiple terms with the list format, accounting for the possibility that individual
     * terms may be empty.
     */
    public final String joinNonEmpty(String... terms) {
        // Each non-empty term is folded into the running result through the list pattern, so A, B,
        // C becomes pattern(pattern(A, B), C). Empty terms are skipped. Terms must not be null,
        // because length is called on them directly.
        String result = "";
        for (String term : terms) {
            if (term.length() > 0) {
                if (TextUtils.isEmpty(result)) {
                    result = term;
                } else {
                    result = resources.getString(R.string.exo_item_list, result, term);
                }
            }
        }
        return result;
    }

    private int guessTrackTypeFromResolution(Format format) {
        // Setting either width or height is enough to count as video. The resolution label, by
        // contrast, needs both.
        if (format.width != Format.NO_VALUE || format.height != Format.NO_VALUE) {
            return C.TRACK_TYPE_VIDEO;
        }
        if (format.channelCount != Format.NO_VALUE || format.sampleRate != Format.NO_VALUE) {
            return C.TRACK_TYPE_AUDIO;
        }
        return C.TRACK_TYPE_UNKNOWN;
    }

    private String buildLanguageOrLabel(String language) {
        // An empty code or the undetermined-language code gives an empty string, so no language
        // appears in the name.
        if (!TextUtils.isEmpty(language) && !C.LANGUAGE_UNDETERMINED.equals(language)) {
            Locale languageLocale =
                    Util.SDK_INT >= 21 ? Locale.forLanguageTag(language) : new Locale(language);
            Locale displayLocale = Util.getDefaultDisplayLocale();
            String languageName = languageLocale.getDisplayName(displayLocale);
            if (!TextUtils.isEmpty(languageName)) {
                try {
                    // Upper-cases the first code point using the display locale, so "español"
                    // becomes "Español". offsetByCodePoints keeps a surrogate pair together.
                    int firstCodePoint = languageName.offsetByCodePoints(0, 1);

                    return languageName.substring(0, firstCodePoint).toUpperCase(displayLocale)
                            + languageName.substring(firstCodePoint);
                } catch (IndexOutOfBoundsException e) {
                    // keep the name as the locale returned it
                    return languageName;
                }
            }
        }
        return "";
    }

}
