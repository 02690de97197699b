package com.melralix.server.util;

/**
 * Tag type of the package-private ClassSpec constructor.
 */
class ClassSpecAccess
{
}
