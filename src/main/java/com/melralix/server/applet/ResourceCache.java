package com.melralix.server.applet;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.Arrays;
import java.util.Comparator;

import sun.net.www.protocol.http.Handler;

/** Local copies of the files applets load (their jars), kept in a directory of bounded size. */
public class ResourceCache {
  private File directory = new File(System.getProperty("java.io.tmpdir"), "melralix-applet-cache");
  private long maxSize = Long.MAX_VALUE;

  protected ResourceCache() {
  }

  public static ResourceCache getInstance() {
    return AppletCache.getInstance();
  }

  public synchronized void setDirectory(File directory) {
    this.directory = directory;
  }

  public synchronized void setMaxSize(long maxSize) {
    this.maxSize = maxSize;
    trim(null);
  }

  public synchronized void clear() {
    File[] files = directory.listFiles();
    for (int i = 0; files != null && i < files.length; i++) {
      files[i].delete();
    }
  }

  /** The cached copy of the URL's file, fetched first if it is not cached yet. */
  public synchronized CacheEntry lookup(String url) {
    File file = new File(directory, fileName(url));
    if (!file.isFile()) {
      try {
        download(url, file);
      } catch (IOException e) {
        AppletWrapper.logException(e);
        return new CacheEntry(null);
      }
      trim(file);
    }
    return new CacheEntry(file);
  }

  private static String fileName(String url) {
    String name = url.substring(url.lastIndexOf('/') + 1).replaceAll("[^\\w.-]", "_");
    return Integer.toHexString(url.hashCode()) + "-" + name;
  }

  // http goes through a plain handler: the applets' handler would ask this cache again.
  private void download(String url, File file) throws IOException {
    directory.mkdirs();
    URL source = new URL(url);
    if ("http".equalsIgnoreCase(source.getProtocol())) {
      source = new URL(null, url, new Handler());
    }
    File part = new File(file.getPath() + ".part");
    try (InputStream in = source.openStream(); OutputStream out = new FileOutputStream(part)) {
      in.transferTo(out);
    }
    if (!part.renameTo(file)) {
      part.delete();
      throw new IOException(file.getPath());
    }
  }

  // Drops the oldest files until the directory fits the size limit again.
  private void trim(File keep) {
    File[] files = directory.listFiles();
    if (files == null) {
      return;
    }
    long total = 0;
    for (int i = 0; i < files.length; i++) {
      total += files[i].length();
    }
    Arrays.sort(files, Comparator.comparingLong(File::lastModified));
    for (int i = 0; i < files.length && total > maxSize; i++) {
      long length = files[i].length();
      if (!files[i].equals(keep) && files[i].delete()) {
        total -= length;
      }
    }
  }
}
