/*
 * Turns FindFlag arrays into the engine's integer flag word through one shared MapFlagMapper,
 * reached with getInstance.
 */
package com.melralix.server.find;

import com.melralix.server.util.MapBuilder;
import com.melralix.swing.FindFlag;

/**
 * The engine's flag bits for the find flags.
 */
class FindFlagMapper {

    private static final FindFlagMapper INSTANCE = new FindFlagMapper();

    /**
     * Only IGNORE_CASE has an entry, mapped to 1; how flags without an entry are treated rests
     * with MapFlagMapper.
     */
    private final MapFlagMapper mapper = new MapFlagMapper(new MapBuilder()
        .put(FindFlag.IGNORE_CASE, Integer.valueOf(1))
        .build(), null);

    public static FindFlagMapper getInstance() {
        return INSTANCE;
    }

    public int toNativeFlags(FindFlag[] flags) {
        return this.mapper.combineFlags(flags);
    }
}
