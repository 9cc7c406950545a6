/* Stand-in for the native sound processor BELRARO2 (libBELRARO2.so) behind
 * com.evnovio.petralex.Petralex2Bridge. It opens no audio device: it keeps the options and the on/off
 * state that Java sets and returns them, passes audio through nativePetralexProcess with the options'
 * output gain, and records what the microphone gives, which here is silence as time passes, at the
 * stream's sample rate: first to a circular buffer, then to a 16-bit mono WAV file at the path that
 * nativeConfigureWith names. Ticks and amplitudes are read from that audio. */
#include <jni.h>
#include <pthread.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <time.h>

#define RING_SECONDS 10
#define AMP_MS 100 /* one amplitude per 100 ms: the recorder draws four 25 ms slots per amplitude */

enum { IDLE, TO_BUFFER, TO_FILE, PAUSED };

static pthread_mutex_t lock = PTHREAD_MUTEX_INITIALIZER;
static jboolean on, configured, lorranor, dynamic_threshold, compression_freq;
static int state = IDLE, sample_rate = 44100, lorranor_freq = 3000;
static double output_gain = 0.5;
static char path[4096];

static short *ring;
static long ring_cap, ring_pos, ring_count;
static FILE *file;
static long file_frames, total, base_frames;
static struct timespec base;
static float *amps, win_peak, stick;
static long amps_len, amps_cap, amp_file_start, win_fill;
static int marked; /* a mark was added: the amplitude window in progress is stored as -1 */

static jdouble call_double(JNIEnv *env, jobject o, const char *name) {
  jmethodID m = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, o), name, "()D");
  return (*env)->CallDoubleMethod(env, o, m);
}

static jboolean call_boolean(JNIEnv *env, jobject o, const char *name) {
  jmethodID m = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, o), name, "()Z");
  return (*env)->CallBooleanMethod(env, o, m);
}

static void put32(unsigned char *p, unsigned long v) {
  p[0] = v; p[1] = v >> 8; p[2] = v >> 16; p[3] = v >> 24;
}

/* RIFF header of a 16-bit mono PCM file holding `frames` frames */
static void write_header(long frames) {
  unsigned char h[44];
  memcpy(h, "RIFF\0\0\0\0WAVEfmt \20\0\0\0\1\0\1\0\0\0\0\0\0\0\0\0\2\0\20\0data\0\0\0\0", 44);
  put32(h + 4, 36 + frames * 2);
  put32(h + 24, sample_rate);
  put32(h + 28, sample_rate * 2);
  put32(h + 40, frames * 2);
  fseek(file, 0, SEEK_SET);
  fwrite(h, 1, 44, file);
  fseek(file, 0, SEEK_END);
}

static void close_file(void) {
  if (file) {
    write_header(file_frames);
    fclose(file);
    file = NULL;
  }
}

/* takes n frames of captured audio (silence when s is NULL) into the buffer or the file and the amplitudes */
static void capture(const short *s, long n) {
  long window = (long) sample_rate * AMP_MS / 1000;
  for (long i = 0; i < n; i++) {
    short v = s ? s[i] : 0;
    if (state == TO_BUFFER) {
      ring[ring_pos] = v;
      ring_pos = (ring_pos + 1) % ring_cap;
      if (ring_count < ring_cap) ring_count++;
    } else {
      fwrite(&v, 2, 1, file);
      file_frames++;
    }
    float a = v / 32768.0f;
    if ((a < 0 ? -a : a) >= (win_peak < 0 ? -win_peak : win_peak)) win_peak = a;
    if (++win_fill == window) {
      if (amps_len == amps_cap) amps = realloc(amps, (amps_cap = amps_cap * 2 + 64) * sizeof(float));
      amps[amps_len++] = marked ? -1 : win_peak < 0 ? -win_peak : win_peak;
      marked = 0;
      stick = win_peak;
      win_peak = 0;
      win_fill = 0;
    }
  }
  total += n;
}

static long now_frames(void) {
  struct timespec t;
  clock_gettime(CLOCK_MONOTONIC, &t);
  return base_frames + (long) (((t.tv_sec - base.tv_sec) + (t.tv_nsec - base.tv_nsec) / 1e9) * sample_rate);
}

/* the microphone has fed silence since the last call */
static void catch_up(void) {
  if (state == TO_BUFFER || state == TO_FILE) {
    long due = now_frames();
    if (due > total) capture(NULL, due - total);
  }
}

static void restart_clock(void) {
  clock_gettime(CLOCK_MONOTONIC, &base);
  base_frames = total;
}

static long recorded_frames(void) {
  return state == TO_BUFFER ? ring_count : file_frames;
}

/* the arguments in the order BelraroNdk hands them: input option, sample rate, frames per buffer, mic id, channels */
JNIEXPORT jboolean JNICALL Java_com_evnovio_petralex_Petralex2Bridge_nativeConfigureWith(JNIEnv *env,
    jobject self, jint input, jint rate, jint frames, jint mic, jint channels, jstring buffer_path) {
  const char *p = (*env)->GetStringUTFChars(env, buffer_path, NULL);
  pthread_mutex_lock(&lock);
  snprintf(path, sizeof path, "%s", p);
  sample_rate = rate > 0 ? rate : 44100;
  configured = JNI_TRUE;
  pthread_mutex_unlock(&lock);
  (*env)->ReleaseStringUTFChars(env, buffer_path, p);
  return JNI_TRUE;
}

JNIEXPORT jboolean JNICALL Java_com_evnovio_petralex_Petralex2Bridge_nativeConfigureStandalonePetralex(JNIEnv *env,
    jobject self, jint rate, jint channels) {
  return channels == 1;
}

JNIEXPORT void JNICALL Java_com_evnovio_petralex_Petralex2Bridge_nativeProfileUpdated(JNIEnv *env, jobject self) {
}

JNIEXPORT jshortArray JNICALL Java_com_evnovio_petralex_Petralex2Bridge_nativePetralexProcess(JNIEnv *env,
    jobject self, jshortArray in, jobject options) {
  double gain = options ? call_double(env, options, "getOutputGain") : output_gain;
  jsize n = (*env)->GetArrayLength(env, in);
  jshort *s = (*env)->GetShortArrayElements(env, in, NULL);
  for (jsize i = 0; i < n; i++) {
    double v = s[i] * gain;
    s[i] = v > 32767 ? 32767 : v < -32768 ? -32768 : (jshort) v;
  }
  jshortArray out = (*env)->NewShortArray(env, n);
  (*env)->SetShortArrayRegion(env, out, 0, n, s);
  (*env)->ReleaseShortArrayElements(env, in, s, JNI_ABORT);
  return out;
}

JNIEXPORT jboolean JNICALL Java_com_evnovio_petralex_Petralex2Bridge_nativeSetPetralexOn(JNIEnv *env,
    jobject self, jboolean value) {
  return on = value;
}

JNIEXPORT jboolean JNICALL Java_com_evnovio_petralex_Petralex2Bridge_nativePetralexIsOn(JNIEnv *env, jobject self) {
  return on;
}

JNIEXPORT jboolean JNICALL Java_com_evnovio_petralex_Petralex2Bridge_nativeSetPetralexOptions(JNIEnv *env,
    jobject self, jobject options) {
  if (!options) return JNI_FALSE;
  output_gain = call_double(env, options, "getOutputGain");
  lorranor = call_boolean(env, options, "isLorranor");
  dynamic_threshold = call_boolean(env, options, "isDynamicThreshold");
  compression_freq = call_boolean(env, options, "isCompressionFrequency");
  jmethodID m = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, options), "getLorranorFreq", "()I");
  lorranor_freq = (*env)->CallIntMethod(env, options, m);
  return JNI_TRUE;
}

JNIEXPORT jboolean JNICALL Java_com_evnovio_petralex_Petralex2Bridge_nativeStartStreams(JNIEnv *env, jobject self) {
  return configured;
}

JNIEXPORT jboolean JNICALL Java_com_evnovio_petralex_Petralex2Bridge_nativeRestartStreams(JNIEnv *env,
    jobject self, jint old_input, jint buffer_size) {
  return configured;
}

JNIEXPORT jboolean JNICALL Java_com_evnovio_petralex_Petralex2Bridge_nativeRecordToCircularBuffer(JNIEnv *env,
    jobject self) {
  pthread_mutex_lock(&lock);
  jboolean ok = configured && state == IDLE;
  if (ok) {
    ring_cap = (long) sample_rate * RING_SECONDS;
    ring = realloc(ring, ring_cap * sizeof(short));
    ring_pos = ring_count = file_frames = total = amps_len = win_fill = marked = 0;
    win_peak = stick = 0;
    state = TO_BUFFER;
    restart_clock();
  }
  pthread_mutex_unlock(&lock);
  return ok;
}

/* the buffer's audio opens the file, and what follows goes on into it */
static jboolean route_to_file(void) {
  if (state != TO_BUFFER) return JNI_FALSE;
  catch_up();
  file = fopen(path, "w+b");
  if (!file) return JNI_FALSE;
  write_header(0);
  long start = (ring_pos - ring_count + ring_cap) % ring_cap;
  for (long i = 0; i < ring_count; i++) fwrite(&ring[(start + i) % ring_cap], 2, 1, file);
  file_frames = ring_count;
  amp_file_start = amps_len - ring_count / ((long) sample_rate * AMP_MS / 1000);
  state = TO_FILE;
  return JNI_TRUE;
}

JNIEXPORT jboolean JNICALL Java_com_evnovio_petralex_Petralex2Bridge_nativeRouteRecordToFile(JNIEnv *env, jobject self) {
  pthread_mutex_lock(&lock);
  jboolean ok = route_to_file();
  pthread_mutex_unlock(&lock);
  return ok;
}

JNIEXPORT jboolean JNICALL Java_com_evnovio_petralex_Petralex2Bridge_nativePauseRecord(JNIEnv *env, jobject self) {
  pthread_mutex_lock(&lock);
  jboolean ok = state == TO_FILE;
  if (ok) {
    catch_up();
    fflush(file);
    state = PAUSED;
  }
  pthread_mutex_unlock(&lock);
  return ok;
}

JNIEXPORT jboolean JNICALL Java_com_evnovio_petralex_Petralex2Bridge_nativeResumeRecord(JNIEnv *env, jobject self) {
  pthread_mutex_lock(&lock);
  jboolean ok = state == PAUSED && file;
  if (ok) {
    state = TO_FILE;
    restart_clock();
  }
  pthread_mutex_unlock(&lock);
  return ok;
}

JNIEXPORT jboolean JNICALL Java_com_evnovio_petralex_Petralex2Bridge_nativeStopRecord(JNIEnv *env, jobject self) {
  pthread_mutex_lock(&lock);
  catch_up();
  close_file();
  state = IDLE;
  pthread_mutex_unlock(&lock);
  return JNI_TRUE;
}

/* finishes the file (the buffer's audio when nothing was routed yet) and returns its path, or "" */
JNIEXPORT jstring JNICALL Java_com_evnovio_petralex_Petralex2Bridge_nativeSaveRecord(JNIEnv *env, jobject self) {
  pthread_mutex_lock(&lock);
  route_to_file();
  catch_up();
  jboolean saved = file != NULL;
  close_file();
  state = IDLE;
  jstring result = (*env)->NewStringUTF(env, saved ? path : "");
  pthread_mutex_unlock(&lock);
  return result;
}

JNIEXPORT jboolean JNICALL Java_com_evnovio_petralex_Petralex2Bridge_nativeRelease(JNIEnv *env, jobject self) {
  pthread_mutex_lock(&lock);
  close_file();
  state = IDLE;
  on = configured = JNI_FALSE;
  pthread_mutex_unlock(&lock);
  return JNI_TRUE;
}

/* sample rate, position in samples, the last amplitude window's peak with its sign, length in ms */
JNIEXPORT jboolean JNICALL Java_com_evnovio_petralex_Petralex2Bridge_nativeUpdateTick(JNIEnv *env,
    jobject self, jobject tick) {
  pthread_mutex_lock(&lock);
  catch_up();
  int rate = sample_rate;
  double timestamp = total, duration = recorded_frames() * 1000.0 / sample_rate;
  float last = stick;
  pthread_mutex_unlock(&lock);
  jmethodID update = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, tick), "update", "(IDFD)V");
  (*env)->CallVoidMethod(env, tick, update, rate, timestamp, last, duration);
  return !(*env)->ExceptionCheck(env);
}

/* the mark's place in the record, in ms */
JNIEXPORT jdouble JNICALL Java_com_evnovio_petralex_Petralex2Bridge_nativeAddMark(JNIEnv *env, jobject self) {
  pthread_mutex_lock(&lock);
  catch_up();
  double at = recorded_frames() * 1000.0 / sample_rate;
  marked = 1;
  pthread_mutex_unlock(&lock);
  return at;
}

static jfloatArray amplitudes(JNIEnv *env, long from) {
  jfloatArray out = (*env)->NewFloatArray(env, amps_len - from);
  (*env)->SetFloatArrayRegion(env, out, 0, amps_len - from, amps + from);
  return out;
}

JNIEXPORT jfloatArray JNICALL Java_com_evnovio_petralex_Petralex2Bridge_nativeAllAmplitudes(JNIEnv *env, jobject self) {
  pthread_mutex_lock(&lock);
  catch_up();
  jfloatArray out = amplitudes(env, state == TO_BUFFER ? amps_len - ring_count / ((long) sample_rate * AMP_MS / 1000) : amp_file_start);
  pthread_mutex_unlock(&lock);
  return out;
}

JNIEXPORT jfloatArray JNICALL Java_com_evnovio_petralex_Petralex2Bridge_nativeLastAmplitudes(JNIEnv *env,
    jobject self, jint last_millis) {
  pthread_mutex_lock(&lock);
  catch_up();
  long n = last_millis / AMP_MS;
  jfloatArray out = amplitudes(env, n < amps_len ? amps_len - n : 0);
  pthread_mutex_unlock(&lock);
  return out;
}

/* no audio device here to choose: the app routes through the system */
JNIEXPORT jboolean JNICALL Java_com_evnovio_petralex_Petralex2Bridge_nativeCanChooseIODevices(JNIEnv *env,
    jobject self) {
  return JNI_FALSE;
}

JNIEXPORT jboolean JNICALL Java_com_evnovio_petralex_Petralex2Bridge_nativeIsLorranor(JNIEnv *env, jobject self) {
  return lorranor;
}

JNIEXPORT jboolean JNICALL Java_com_evnovio_petralex_Petralex2Bridge_nativeIsDynamicThreshold(JNIEnv *env,
    jobject self) {
  return dynamic_threshold;
}

JNIEXPORT jboolean JNICALL Java_com_evnovio_petralex_Petralex2Bridge_nativeIsFCon(JNIEnv *env, jobject self) {
  return compression_freq;
}

JNIEXPORT jint JNICALL Java_com_evnovio_petralex_Petralex2Bridge_nativeGetLorranorFrequency(JNIEnv *env,
    jobject self) {
  return lorranor_freq;
}
