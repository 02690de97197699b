package com.melralix.server.applet;

import java.io.File;

/** What the cache holds for a URL: a local copy, or none. */
public class CacheEntry {
  private final File file;

  CacheEntry(File file) {
    this.file = file;
  }

  /** The local copy, or null when there is none. */
  public File getFile() {
    return file;
  }
}
