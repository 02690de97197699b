package com.melralix.server.find;

/** Tag type of the package-private MapFlagMapper constructor. */
class FlagMapperAccessTag {
}
