package com.melralix.server.find;

import java.util.Map;

class MapFlagMapper {
    private Map flagMap;

    private MapFlagMapper(Map flagMap) {
        this.flagMap = flagMap;
    }

    public int lookupFlag(Object key) {
        if (key == null) {
            return 0;
        }
        return this.toInt(this.flagMap.get(key));
    }

    public int combineFlags(Object[] keys) {
        int combined = 0;
        if (keys != null) {
            for (int i = 0; i < keys.length; ++i) {
                combined |= this.lookupFlag(keys[i]);
                if (FindService.guardFlag != 0) {
                    break;
                }
            }
        }
        return combined;
    }

    private int toInt(Object value) {
        return (Integer)value;
    }

    MapFlagMapper(Map map, FlagMapperAccessTag tag) {
        this(map);
    }
}
