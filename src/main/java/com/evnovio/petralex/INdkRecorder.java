/*
 * Recording controls: pause, resume, stop, save, marks, ticks, amplitude readouts, and routing
 * between buffer and file.
 */
package com.evnovio.petralex;

public interface INdkRecorder {
  Tick getCurrentTick();

  boolean pauseRecorder();

  boolean stopRecorder();

  boolean resumeRecorder();

  String saveRecord();

  boolean startRecordToBuffer();

  boolean routeRecordToFile();

  double addMark();
  float[] getAllAmplitudes();
  float[] getLastAmplitudes(int lastIntervalMs);
  void setPath(String path);
  }
