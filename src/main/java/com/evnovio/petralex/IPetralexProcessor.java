/*
 * Configure with a sample rate and channel count, then process sample buffers under the given
 * options.
 */
package com.evnovio.petralex;

public interface IPetralexProcessor
  {
  boolean configure(int sampleRate, int channels);
  short[] process(short[] input, PetralexOptions petralexOptions);
  }
