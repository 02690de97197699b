package com.melralix.server.loader;

/**
 * Flag shared by the library loaders; 0 lets every loader run through its whole list.
 */
class LoaderState
{
   static int checkState;
}
