/*
 * Contract to create, write samples to, and close a native-backed audio file.
 */
package com.evnovio.petralex;

public interface IAACFile{
  boolean create(int sampleRate, int channelCount, int bitRate, String path);
  boolean close();
  boolean isClosed();
  int write(short[] data);

  }
