/* Stand-in for the old app's native sound engine "petralex" (libpetralex.so) behind
 * com.evnovio.petralex.petralexndk.LooperForNative. It opens no audio device: slesInit makes an engine
 * that keeps the settings it is given, returns it as the handle, the setters change them (0 is success)
 * and the getters return them; slesDestroy frees it. */
#include <jni.h>
#include <stdint.h>
#include <stdlib.h>

typedef struct {
  int sampling_rate, play_buffer, mic_source, play_source, compression, formula, afb, channels;
  float bass, treble, output_gain, balance;
} Engine;

#define ENGINE ((Engine *) (intptr_t) data)

JNIEXPORT jlong JNICALL Java_com_evnovio_petralex_petralexndk_LooperForNative_slesInit(JNIEnv *env, jobject self,
    jint sampling_rate, jint play_buffer, jint mic_source, jint play_source, jfloatArray ht_l, jfloatArray ht_r,
    jfloatArray frequencies, jfloat bass, jfloat treble, jint compression, jint formula, jint afc_on_off,
    jint tag2, jfloat output_gain, jfloat balance, jint active_channels) {
  Engine *e = malloc(sizeof(Engine));
  *e = (Engine) {sampling_rate, play_buffer, mic_source, play_source, compression, formula, afc_on_off,
                 active_channels, bass, treble, output_gain, balance};
  return (jlong) (intptr_t) e;
}

JNIEXPORT jint JNICALL Java_com_evnovio_petralex_petralexndk_LooperForNative_slesDestroy(JNIEnv *env, jobject self,
    jlong data) {
  free(ENGINE);
  return 0;
}

JNIEXPORT jint JNICALL Java_com_evnovio_petralex_petralexndk_LooperForNative_SetOutGain(JNIEnv *env, jobject self,
    jlong data, jfloat value) {
  ENGINE->output_gain = value;
  return 0;
}

JNIEXPORT jfloat JNICALL Java_com_evnovio_petralex_petralexndk_LooperForNative_GetOutGain(JNIEnv *env, jobject self,
    jlong data) {
  return ENGINE->output_gain;
}

JNIEXPORT jint JNICALL Java_com_evnovio_petralex_petralexndk_LooperForNative_SetBalance(JNIEnv *env, jobject self,
    jlong data, jfloat value) {
  ENGINE->balance = value;
  return 0;
}

JNIEXPORT jdouble JNICALL Java_com_evnovio_petralex_petralexndk_LooperForNative_GetBalance(JNIEnv *env, jobject self,
    jlong data) {
  return ENGINE->balance;
}

JNIEXPORT jint JNICALL Java_com_evnovio_petralex_petralexndk_LooperForNative_SetFormulaType(JNIEnv *env,
    jobject self, jlong data, jint value) {
  ENGINE->formula = value;
  return 0;
}

JNIEXPORT jint JNICALL Java_com_evnovio_petralex_petralexndk_LooperForNative_GetFormulaType(JNIEnv *env,
    jobject self, jlong data) {
  return ENGINE->formula;
}

JNIEXPORT jint JNICALL Java_com_evnovio_petralex_petralexndk_LooperForNative_SetCompressionType(JNIEnv *env,
    jobject self, jlong data, jint value) {
  ENGINE->compression = value;
  return 0;
}

JNIEXPORT jint JNICALL Java_com_evnovio_petralex_petralexndk_LooperForNative_GetCompressionType(JNIEnv *env,
    jobject self, jlong data) {
  return ENGINE->compression;
}

JNIEXPORT jdouble JNICALL Java_com_evnovio_petralex_petralexndk_LooperForNative_GetBass(JNIEnv *env, jobject self,
    jlong data) {
  return ENGINE->bass;
}

JNIEXPORT jint JNICALL Java_com_evnovio_petralex_petralexndk_LooperForNative_SetBass(JNIEnv *env, jobject self,
    jlong data, jfloat value) {
  ENGINE->bass = value;
  return 0;
}

JNIEXPORT jdouble JNICALL Java_com_evnovio_petralex_petralexndk_LooperForNative_GetTreb(JNIEnv *env, jobject self,
    jlong data) {
  return ENGINE->treble;
}

JNIEXPORT jint JNICALL Java_com_evnovio_petralex_petralexndk_LooperForNative_SetTreb(JNIEnv *env, jobject self,
    jlong data, jfloat value) {
  ENGINE->treble = value;
  return 0;
}

JNIEXPORT jint JNICALL Java_com_evnovio_petralex_petralexndk_LooperForNative_SetAfb(JNIEnv *env, jobject self,
    jlong data, jint value) {
  ENGINE->afb = value;
  return 0;
}

JNIEXPORT jint JNICALL Java_com_evnovio_petralex_petralexndk_LooperForNative_GetAfb(JNIEnv *env, jobject self,
    jlong data) {
  return ENGINE->afb;
}
