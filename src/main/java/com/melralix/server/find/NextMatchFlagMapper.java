package com.melralix.server.find;

import com.melralix.server.util.MapBuilder;

/**
 * The engine's flag bits for the directions of a move to the next match.
 */
class NextMatchFlagMapper {

    private static final NextMatchFlagMapper INSTANCE = new NextMatchFlagMapper();

    private final MapFlagMapper mapper = new MapFlagMapper(new MapBuilder()
        .put(MatchDirection.PREVIOUS, Integer.valueOf(1))
        .build(), null);

    public static NextMatchFlagMapper getInstance() {
        return INSTANCE;
    }

    public int toNativeFlags(MatchDirection[] directions) {
        return this.mapper.combineFlags(directions);
    }
}
