/*
 * Maps a large-file entity to its extraInfo string, which ScanCallback uses as the grouping key
 * for scanned files.
 */
package app.ui.largefile;

import com.fentalix.universal.safe.ui.large.data.LargeFileEntity;

import java.util.function.Function;

public final class GroupKeyExtractor implements Function<LargeFileEntity, String> {

    public static final GroupKeyExtractor instance = new GroupKeyExtractor();
    @Override
    public String apply(LargeFileEntity entity) {
        return entity.extraInfo;
    }
}
