package com.melralix.server.util;

/**
 * Tag type of the package-private ClassList constructor.
 */
class ClassListAccess
{
}
